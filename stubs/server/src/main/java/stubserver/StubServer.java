/*
 * Stand-in for the app's own backend server (the real one can't be had), following
 * ../shared/notes/api.md: the /appApi/... and /appApi/v1/... JSON endpoints (routed on the path
 * only, any host, any HTTP method; parameters from the query string and a form, multipart or
 * JSON body), envelope {"status":1,"message":"…","flage":"","data":…}, with its data kept in
 * memory (Store) from seed files and changed by the requests.
 *
 * Start: mvn -q -f stubs/server/pom.xml            (compile exec:java, port 8089)
 *        mvn -q -f stubs/server/pom.xml compile exec:java -Dexec.args=PORT
 *    or: StubServer.start(0) in-process (any free port), then baseUrl(), store, stop().
 * Seeded users: 13800138000 (promoter, points, orders; token "token-13800138000"), 13800138001 (a refused
 * promoter application; token "token-13800138001"),
 * 13800138002 (its team), 13800138009 (disabled), a WeChat-only user (code "wechat-user-1",
 * token "token-wechat-user-1").
 *
 * Rules for the other stand-ins and for tests:
 *  - Login token: header "User-Token: <token>" (also "Authorization: Bearer <token>", a "token"
 *    header or a "token" parameter). Login-only endpoints without a valid token answer
 *    {"status":401,"message":"请先登录","flage":"","data":""}; a disabled account 403.
 *  - Geetest: getGeetest issues {success:1, gt, challenge, new_captcha:true}; getCode/sendCode
 *    accept geetest_challenge = an issued challenge, geetest_validate = challenge + "-ok",
 *    geetest_seccode = validate + "|jordan".
 *  - SMS: no gateway; the code is printed ("[stub-server] SMS code for <phone>: <code>") and
 *    kept in store.lastSmsCode(phone).
 *  - WeChat auth: any non-empty code; openid = "wx_" + code (the same code is the same WeChat
 *    user); a new WeChat user has no phone, so the app asks to bind one.
 *  - Payment: orderAdd answers mweb_url = <base>/pay/h5?order_sn=…, a page saying the order is
 *    unpaid; nothing over HTTP marks an order paid (goods costing 0 after coupon/points are
 *    taken at once, is_pay = 1). Tests may set store.order(sn) "order_status" to 2.
 *  - Upload (Qiniu form upload): qiniuInfo token "stub:<sign>:<base64url policy>", the policy
 *    JSON holding "upload_url" (<base>/upload); POST /upload (multipart token/key/file, or a raw
 *    body with ?token=&key=) answers {"key","hash"}; the file is served at <base>/files/<key>.
 *  - Live rooms (the room SDKs and the RTC engine): livePath issues per user and lesson a
 *    student_code, room_id and access_token; <base>/live/liveRoom?code=<student_code> (or
 *    ?room_id=&token=<access_token>), with action=join|leave for the RTC room's members, answers
 *    the room {room_id, title, goods_name, live_status, uid, nickname, members} for an issued code.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static stubserver.J.*;

public final class StubServer {
    /** The in-memory data of this instance (fresh seed copy per start). */
    public final Store store = new Store();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Map<String, Route> routes = new HashMap<>();

    interface H { Object run(Req r) throws Exception; }

    private record Route(boolean login, H h) {}

    /** A success answer with its own message. */
    record Msg(String message, Object data) {}

    /** A failure answer: envelope with this status and message. */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String msg) { super(msg); this.status = status; }
    }

    static ApiError fail(String msg) { return new ApiError(0, msg); }

    /** One request: method, path, parameters, the caller (null for guests) and this server's base URL. */
    static final class Req {
        final String method, path, base;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Headers h;
        JsonObject user;

        Req(String method, String path, String base, Headers h) { this.method = method; this.path = path; this.base = base; this.h = h; }

        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

        int i(String k, int def) {
            try { return (int) Double.parseDouble(s(k)); } catch (NumberFormatException e) { return def; }
        }

        boolean has(String k) { return !s(k).isEmpty(); }

        JsonObject me() { return user; }
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        Shop shop = new Shop(this);
        shop.register();
        new Exam(this).register();
        new Trade(this, shop).register();
        http.start();
    }

    /** Starts a server with fresh seed data on the port (0 = any free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://localhost:" + port(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("[stub-server] listening on " + s.baseUrl());
    }

    void route(String name, boolean login, H h) { routes.put(name, new Route(login, h)); }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            Req r = new Req(ex.getRequestMethod(), path, host == null || host.isEmpty() ? baseUrl() : "http://" + host, ex.getRequestHeaders());
            parseForm(ex.getRequestURI().getRawQuery(), r.p);
            parseBody(ex, r);
            if (path.startsWith("/static/")) {
                InputStream in = StubServer.class.getClassLoader().getResourceAsStream("static/" + path.substring(8).replace("..", ""));
                if (in == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else try (in) { send(ex, 200, type(path), in.readAllBytes()); }
                return;
            }
            synchronized (store) {
                if (path.startsWith("/files/")) {
                    byte[] f = store.files.get(URLDecoder.decode(path.substring(7), StandardCharsets.UTF_8));
                    send(ex, f == null ? 404 : 200, type(path), f == null ? new byte[0] : f);
                } else if (path.equals("/upload")) upload(ex, r);
                else if (path.startsWith("/download/")) send(ex, 200, "application/vnd.android.package-archive", apk());
                else if (path.startsWith("/pay/")) payPage(ex, r);
                else if (path.endsWith(".html") || path.startsWith("/h5/")) page(ex, r);
                else api(ex, r, path.substring(path.lastIndexOf('/') + 1));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", G.toJson(o("status", 500, "message", "服务器错误：" + e, "flage", "", "data", "")).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, Req r, String name) throws IOException {
        Route rt = routes.get(name);
        JsonObject env;
        if (rt == null) env = o("status", 404, "message", "接口不存在：" + name, "flage", "", "data", "");
        else {
            r.user = store.userByToken(token(r));
            try {
                if (rt.login && r.user == null) throw new ApiError(401, "请先登录");
                if (rt.login && i(r.user, "disabled") == 1) throw new ApiError(403, "账号已被禁用");
                Object res = rt.h.run(r);
                String msg = "获取成功！";
                if (res instanceof Msg m) { msg = m.message(); res = m.data(); }
                env = o("status", 1, "message", msg, "flage", "", "data", res == null ? "" : res);
            } catch (ApiError e) {
                env = o("status", e.status, "message", e.getMessage(), "flage", "", "data", "");
            } catch (Exception e) {
                e.printStackTrace();
                env = o("status", 500, "message", "服务器错误：" + e, "flage", "", "data", "");
            }
        }
        send(ex, 200, "application/json; charset=utf-8", G.toJson(env).replace("{base}", r.base).getBytes(StandardCharsets.UTF_8));
    }

    private static String token(Req r) {
        String t = r.h.getFirst("User-Token");
        String auth = r.h.getFirst("Authorization");
        if ((t == null || t.isEmpty()) && auth != null && auth.startsWith("Bearer ")) t = auth.substring(7).trim();
        if (t == null || t.isEmpty()) t = r.h.getFirst("token");
        return t == null || t.isEmpty() ? r.s("token") : t.trim();
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void parseBody(HttpExchange ex, Req r) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        if (body.length == 0) return;
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (ct.startsWith("multipart/")) multipart(body, ct, r);
        else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (ct.contains("json") || text.startsWith("{")) {
                try {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet())
                        r.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                } catch (RuntimeException e) { r.files.put("body", body); }
            } else if (ct.contains("form-urlencoded") || (!ct.contains("octet") && text.contains("="))) parseForm(text, r.p);
            else r.files.put("body", body);
        }
    }

    private static void multipart(byte[] body, String ct, Req r) {
        byte[] sep = ("--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2, next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) break;
            int hdrEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (hdrEnd < 0 || hdrEnd > next) break;
            String hdr = new String(body, start, hdrEnd - start, StandardCharsets.UTF_8);
            byte[] val = java.util.Arrays.copyOfRange(body, hdrEnd + 4, Math.max(hdrEnd + 4, next - 2));
            String name = attr(hdr, "name");
            if (name != null) {
                if (attr(hdr, "filename") != null) r.files.put(name, val);
                else r.p.put(name, new String(val, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String hdr, String a) {
        int i = hdr.indexOf(" " + a + "=\"");
        if (i < 0) i = hdr.indexOf(";" + a + "=\"");
        if (i < 0) return null;
        int s = i + a.length() + 3;
        return hdr.substring(s, hdr.indexOf('"', s));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String type(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg" : p.endsWith(".wav") ? "audio/wav"
                : p.endsWith(".mp3") ? "audio/mpeg" : p.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private static void html(HttpExchange ex, String title, String body) throws IOException {
        send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    // ---- non-JSON pages: payment, share / agreement pages, upload, APK ----

    /** Stand-in of the payment provider's page: it only shows the order, which stays unpaid. */
    private void payPage(HttpExchange ex, Req r) throws IOException {
        JsonObject o = store.order(r.s("order_sn"));
        if (o == null) { html(ex, "支付", "<p>订单不存在</p>"); return; }
        html(ex, "订单支付", "<h3>订单支付</h3><p>订单号：" + s(o, "order_sn") + "</p><p>商品：" + s(store.goods(s(o, "goods_sn")), "goods_name")
                + "</p><p>应付金额：¥" + s(o, "pay_price") + "</p><p id=\"state\">" + (i(o, "order_status") == 2 ? "已支付" : "未支付") + "</p>"
                + "<p>支付服务不可用（替身页面），订单保持未支付状态。</p>");
    }

    private void page(HttpExchange ex, Req r) throws IOException {
        JsonObject ag = obj(store.settings, "agreements");
        if (r.path.endsWith("/user.html")) html(ex, "用户协议", s(ag, "user"));
        else if (r.path.endsWith("/privacy.html")) html(ex, "隐私政策", s(ag, "privacy"));
        else html(ex, "分享", "<p>" + r.path.substring(r.path.lastIndexOf('/') + 1) + " " + G.toJson(r.p) + "</p>");
    }

    private void upload(HttpExchange ex, Req r) throws IOException {
        byte[] f = r.files.containsKey("file") ? r.files.get("file") : r.files.get("body");
        JsonObject res;
        int code = 200;
        if (!store.uploadTokens.contains(r.s("token"))) { code = 401; res = o("error", "invalid token"); }
        else if (f == null) { code = 400; res = o("error", "file is empty"); }
        else {
            String key = r.has("key") ? r.s("key") : md5(f);
            store.files.put(key, f);
            res = o("key", key, "hash", md5(f));
        }
        send(ex, code, "application/json", G.toJson(res).getBytes(StandardCharsets.UTF_8));
    }

    private byte[] apk() throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            ZipEntry e = new ZipEntry("README.txt");
            e.setTime(0);   // the same bytes on every request (the entry's time would follow the clock)
            z.putNextEntry(e);
            z.write(("placeholder package of version " + s(obj(store.settings, "public"), "android_version_name")).getBytes(StandardCharsets.UTF_8));
        }
        return b.toByteArray();
    }

    /** Qiniu-style upload token whose policy names this server's upload URL. */
    String uploadToken(String base) {
        String policy = G.toJson(o("scope", "stub", "deadline", now() + 3600, "upload_url", base + "/upload"));
        String tk = "stub:" + store.random(16) + ":" + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        store.uploadTokens.add(tk);
        return tk;
    }
}
