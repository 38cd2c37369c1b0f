// Part of the stand-in for the app's own backend server (the real one can't be had); see StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.J.*;

/**
 * Part of the stand-in for the app's backend server: the in-memory data of one server instance,
 * loaded from a fresh copy of the seed files (src/main/resources/seed) on every start. Tables are
 * lists of Gson objects whose keys are the JSON keys of api.md. Tests may read and change them
 * directly, e.g. {@code store.order(sn).addProperty("order_status", 2)} marks an order paid
 * (nothing reachable over HTTP does that).
 */
public final class Store {
    /** Key string the app passes to util/AESUtils for video annex_path (api.md §14). */
    public static String aesKey = "YOUR_AES_KEY";
    /** Length of the SMS codes issued by getCode / sendCode. */
    public static int smsCodeLength = 6;
    static final String[] TYPE_TEXT = {"", "视频课", "音频课", "直播课", "图文课", "系列课", "套餐", "会员卡", "", "题库", "电子书"};
    private static final Set<String> TIME_KEYS = Set.of("create_time", "pay_time", "update_time", "publish_time", "start",
            "apply_start_time", "apply_end_time", "created", "last_login", "expire");

    public final JsonObject settings;
    public final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** Last SMS code issued per phone number. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Uploaded files by key (served at /files/&lt;key&gt;). */
    public final Map<String, byte[]> files = new HashMap<>();
    final Set<String> challenges = new HashSet<>(), uploadTokens = new HashSet<>();
    final long loadedAt = now();
    private final SecureRandom rnd = new SecureRandom();
    private long seq = 100;

    Store() {
        JsonObject st = null;
        for (String f : new String[]{"settings", "goods", "bank", "news", "users"}) {
            JsonObject root = read("seed/" + f + ".json");
            fix(root);
            if (f.equals("settings")) st = root;
            else for (Map.Entry<String, JsonElement> e : root.entrySet()) t(e.getKey()).addAll(objs(e.getValue().getAsJsonArray()));
        }
        settings = st;
        // question-bank chapters and papers with a price are goods of goods_type 9
        for (String tb : new String[]{"chapters", "papers"})
            for (JsonObject c : t(tb)) {
                if (s(c, "goods_sn").isEmpty()) continue;
                JsonObject subject = find("subjects", "id", i(c, "subject_id"));
                JsonObject bank = find("banks", "id", i(subject, "bank_id"));
                t("goods").add(o("id", (tb.equals("papers") ? 9500 : 9000) + i(c, "id"), "goods_sn", s(c, "goods_sn"), "goods_type", 9,
                        "goods_name", s(c, "title"), "price", s(c, "price"), "thumb", s(bank, "thumb"), "mode", has(c, "mode") ? i(c, "mode") : 1,
                        "ref_id", i(c, "id"), "subject_id", i(c, "subject_id"), "subject_title", s(subject, "title"), "people_number", 0));
            }
    }

    private static JsonObject read(String res) {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(res)) {
            if (in == null) throw new IllegalStateException("missing resource " + res);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "@name.png" becomes a URL of this server; small numbers in time keys are seconds relative to now. */
    private void fix(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                JsonElement x = a.get(i);
                if (x.isJsonPrimitive() && x.getAsString().startsWith("@")) a.set(i, new JsonPrimitive("{base}/static/" + x.getAsString().substring(1)));
                else fix(x);
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement x = en.getValue();
                if (x.isJsonPrimitive() && x.getAsJsonPrimitive().isString() && x.getAsString().startsWith("@"))
                    en.setValue(new JsonPrimitive("{base}/static/" + x.getAsString().substring(1)));
                else if (x.isJsonPrimitive() && x.getAsJsonPrimitive().isNumber() && TIME_KEYS.contains(en.getKey())
                        && x.getAsLong() != 0 && Math.abs(x.getAsLong()) < 1_000_000_000L)
                    en.setValue(new JsonPrimitive(loadedAt + x.getAsLong()));
                else fix(x);
            }
        }
    }

    // ---- generic access ----

    public List<JsonObject> t(String name) { return tables.computeIfAbsent(name, k -> new ArrayList<>()); }

    public JsonObject find(String table, String key, Object value) {
        String v = String.valueOf(value);
        for (JsonObject o : t(table)) if (s(o, key).equals(v)) return o;
        return null;
    }

    int nextId(String table, String key) {
        int m = 0;
        for (JsonObject o : t(table)) m = Math.max(m, i(o, key));
        return m + 1;
    }

    String random(int hexChars) {
        StringBuilder b = new StringBuilder();
        while (b.length() < hexChars) b.append(Integer.toHexString(rnd.nextInt(16)));
        return b.toString();
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(rnd.nextInt(10));
        return b.toString();
    }

    String newOrderSn() { return time(now(), "yyyyMMddHHmmss") + (++seq); }

    // ---- helpers for tests and handlers ----

    public String lastSmsCode(String phone) { return smsCodes.get(phone); }

    public JsonObject order(String orderSn) { return find("orders", "order_sn", orderSn); }

    public JsonObject user(String mobile) { return mobile == null || mobile.isEmpty() ? null : find("users", "mobile", mobile); }

    public JsonObject userById(int id) { return find("users", "id", id); }

    public JsonObject goods(String goodsSn) { return goodsSn == null || goodsSn.isEmpty() ? null : find("goods", "goods_sn", goodsSn); }

    public String issueToken(JsonObject user) {
        String tk = random(32);
        t("tokens").add(o("token", tk, "user_id", i(user, "id")));
        return tk;
    }

    public JsonObject userByToken(String token) {
        JsonObject t = token == null || token.isEmpty() ? null : find("tokens", "token", token);
        return t == null ? null : userById(i(t, "user_id"));
    }

    // ---- ownership, VIP, live state ----

    static boolean alone(JsonObject g) { return !"0".equals(s(g, "is_alone")); }

    static double price(JsonObject g) { return d(g, "price"); }

    boolean paid(JsonObject u, String sn) {
        for (JsonObject o : t("orders"))
            if (i(o, "user_id") == i(u, "id") && s(o, "goods_sn").equals(sn) && i(o, "order_status") == 2) return true;
        return false;
    }

    JsonObject unpaidOrder(JsonObject u, String sn) {
        if (u == null) return null;
        for (JsonObject o : t("orders"))
            if (i(o, "user_id") == i(u, "id") && s(o, "goods_sn").equals(sn) && i(o, "order_status") == 1) return o;
        return null;
    }

    /** Series and packages that contain the goods. */
    List<JsonObject> parentsOf(String sn) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject g : t("goods")) if (lessonRefs(g).contains(sn) || strs(a(g, "courses")).contains(sn)) r.add(g);
        return r;
    }

    /** Lesson references of a series: a goods_sn, or "#id" for an annex (resource) lesson. */
    static List<String> lessonRefs(JsonObject g) {
        List<String> r = new ArrayList<>();
        if (g.has("chapters")) for (JsonObject c : objs(g.getAsJsonArray("chapters"))) r.addAll(strs(a(c, "items")));
        if (g.has("items")) r.addAll(strs(g.getAsJsonArray("items")));
        return r;
    }

    /** Free goods, or bought (a paid order for it or a series/package holding it, or VIP-free for a member). */
    public boolean owns(JsonObject u, JsonObject g) { return g != null && ((alone(g) && price(g) == 0) || bought(u, g)); }

    boolean bought(JsonObject u, JsonObject g) {
        if (u == null || g == null) return false;
        if (paid(u, s(g, "goods_sn"))) return true;
        if (i(g, "is_vip_free") == 1 && vipExpire(u) > now()) return true;
        for (JsonObject p : parentsOf(s(g, "goods_sn"))) if (owns(u, p)) return true;
        return false;
    }

    /** VIP expiry (epoch seconds, 0 = never a member) from the user's paid VIP-card orders. */
    public long vipExpire(JsonObject u) {
        if (u == null) return 0;
        List<JsonObject> os = new ArrayList<>();
        for (JsonObject o : t("orders")) if (i(o, "user_id") == i(u, "id") && i(o, "order_status") == 2 && i(goods(s(o, "goods_sn")), "goods_type") == 7) os.add(o);
        os.sort((x, y) -> Long.compare(payTime(x), payTime(y)));
        long exp = 0;
        for (JsonObject o : os) {
            long start = Math.max(payTime(o), exp);
            exp = LocalDateTime.ofEpochSecond(start, 0, java.time.ZoneOffset.UTC).plusMonths(Math.max(1, i(goods(s(o, "goods_sn")), "expire_month")))
                    .toEpochSecond(java.time.ZoneOffset.UTC);
        }
        return exp;
    }

    static long payTime(JsonObject o) { return l(o, "pay_time") > 0 ? l(o, "pay_time") : l(o, "create_time"); }

    boolean enrolled(JsonObject u, String sn) {
        if (u == null) return false;
        for (JsonObject e : t("enrolments")) if (i(e, "user_id") == i(u, "id") && s(e, "goods_sn").equals(sn)) return true;
        return paid(u, sn);
    }

    /** Live courses of the user's timetable: bought or enrolled. */
    boolean scheduled(JsonObject u, JsonObject g) { return bought(u, g) || enrolled(u, s(g, "goods_sn")); }

    /** May the user enter the rooms of this live course? */
    boolean liveAccess(JsonObject u, JsonObject g) {
        return u != null && owns(u, g) && (i(g, "course_mode") != 2 || enrolled(u, s(g, "goods_sn")));
    }

    List<JsonObject> lessons(String sn) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject lv : t("lives")) if (s(lv, "goods_sn").equals(sn)) r.add(lv);
        r.sort((x, y) -> Long.compare(l(x, "start"), l(y, "start")));
        return r;
    }

    static long liveEnd(JsonObject lv) { return l(lv, "start") + 60 * l(lv, "minutes"); }

    /** 1 live now, 2 not started, 3 ended, 4 playback. */
    static int liveStatus(JsonObject lv) {
        long n = now();
        return n < l(lv, "start") ? 2 : n < liveEnd(lv) ? 1 : i(lv, "playback") == 1 ? 4 : 3;
    }

    /** The lesson that represents the course: live now, else next, else last playback, else last. */
    JsonObject currentLesson(String sn) {
        List<JsonObject> ls = lessons(sn);
        if (ls.isEmpty()) return null;
        for (int want : new int[]{1, 2}) for (JsonObject lv : ls) if (liveStatus(lv) == want) return lv;
        for (int k = ls.size() - 1; k >= 0; k--) if (liveStatus(ls.get(k)) == 4) return ls.get(k);
        return ls.get(ls.size() - 1);
    }

    /** Enrolment window: 1 open, 2 not started, 3 closed. */
    static int windowStatus(JsonObject g) {
        long n = now();
        return n < l(g, "apply_start_time") ? 2 : n <= l(g, "apply_end_time") ? 1 : 3;
    }

    int applyNumber(JsonObject g) {
        int n = i(g, "apply_number");
        for (JsonObject e : t("enrolments")) if (s(e, "goods_sn").equals(s(g, "goods_sn"))) n++;
        return n;
    }

    int peopleNumber(JsonObject g) {
        int n = i(g, "people_number");
        for (JsonObject o : t("orders")) if (s(o, "goods_sn").equals(s(g, "goods_sn")) && i(o, "order_status") == 2 && i(o, "counted") == 1) n++;
        return n;
    }

    JsonObject study(JsonObject u, String key) {
        if (u == null) return null;
        for (JsonObject r : t("study")) if (i(r, "user_id") == i(u, "id") && s(r, "key").equals(key)) return r;
        return null;
    }

    void addPoints(JsonObject u, int setType, int point, String remark) {
        if (point <= 0) return;
        u.addProperty("point", i(u, "point") + (setType == 1 ? point : -point));
        if (setType == 1) u.addProperty("total_point", i(u, "total_point") + point);
        t("points").add(o("id", nextId("points", "id"), "user_id", i(u, "id"), "set_type", setType, "point", point, "remark", remark, "create_time", now()));
    }
}
