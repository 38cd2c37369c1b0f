// Part of the stand-in for the app's own backend server (the real one can't be had); see StubServer.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Part of the stand-in for the app's backend server: small JSON, time and money helpers. */
final class J {
    static final Gson G = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final ZoneId ZONE = ZoneId.systemDefault();

    private J() {}

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Iterable<?> it) {
            JsonArray a = new JsonArray();
            for (Object x : it) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        try { return Double.parseDouble(s(o, k)); } catch (NumberFormatException x) { return 0; }
    }

    static long l(JsonObject o, String k) { return Math.round(d(o, k)); }

    static int i(JsonObject o, String k) { return (int) l(o, k); }

    static boolean has(JsonObject o, String k) { return o != null && o.has(k) && !o.get(k).isJsonNull(); }

    static JsonArray a(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) return e.getAsJsonArray();
        JsonArray n = new JsonArray();
        if (o != null) o.add(k, n);
        return n;
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : a) r.add(e.getAsJsonObject());
        return r;
    }

    static List<String> strs(JsonArray a) {
        List<String> r = new ArrayList<>();
        for (JsonElement e : a) r.add(e.getAsString());
        return r;
    }

    static boolean contains(JsonArray a, Object v) {
        String sv = v.toString();
        for (JsonElement e : a) if (!e.isJsonNull() && e.getAsString().equals(sv)) return true;
        return false;
    }

    static void remove(JsonArray a, Object v) {
        for (int i = a.size() - 1; i >= 0; i--) if (a.get(i).getAsString().equals(v.toString())) a.remove(i);
    }

    /** Laravel-style page: total, per_page, current_page, last_page (at least 1), data. */
    static JsonObject page(List<?> all, int page, int limit) {
        if (limit <= 0) limit = 10;
        if (page < 1) page = 1;
        int last = Math.max(1, (all.size() + limit - 1) / limit);
        int from = Math.min(all.size(), (page - 1) * limit), to = Math.min(all.size(), from + limit);
        // Laravel's paginator also sends from, to, path and the first, last, next and previous
        // page URLs; this stub builds only these five fields.
        return o("total", all.size(), "per_page", limit, "current_page", page, "last_page", last, "data", all.subList(from, to));
    }

    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    static double r2(double v) { return Math.round(v * 100) / 100.0; }

    static long now() { return System.currentTimeMillis() / 1000; }

    static String time(long epoch, String pattern) {
        return epoch <= 0 ? "" : DateTimeFormatter.ofPattern(pattern).withZone(ZONE).format(Instant.ofEpochSecond(epoch));
    }

    static LocalDate day(long epoch) { return Instant.ofEpochSecond(epoch).atZone(ZONE).toLocalDate(); }

    static String md5(String s) { return md5(s.getBytes(StandardCharsets.UTF_8)); }

    static String md5(byte[] data) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
