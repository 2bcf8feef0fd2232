// Stand-in for the shop's REST API (not the real server): request parsing, refusals and JSON helpers.
package app.rendafen.stubapi;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import java.io.*;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;

abstract class Api {
    /** Answered as success false, the message, messageId and any extra key/value pairs. */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1;
        final int id;
        final Object[] extra;
        Refusal(String msg) { this(msg, 1); }
        Refusal(String msg, int id, Object... extra) { super(msg); this.id = id; this.extra = extra; }
    }

    /** One request: headers, query, raw body and (on demand) its JSON body. */
    static final class Req {
        final HttpExchange ex;
        final String host;
        final byte[] body;
        private final Map<String, String> query = new HashMap<>();
        private JsonObject json;

        Req(HttpExchange ex, int port) throws IOException {
            this.ex = ex;
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null || h.isEmpty() ? "127.0.0.1:" + port : h;
            String raw = ex.getRequestURI().getRawQuery();
            for (String kv : raw == null ? new String[0] : raw.split("&")) {
                int i = kv.indexOf('=');
                if (!kv.isEmpty()) query.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) b.write(buf, 0, n);
            body = b.toByteArray();
        }

        String header(String name) { String v = ex.getRequestHeaders().getFirst(name); return v == null ? "" : v.trim(); }
        boolean ar() { return header("lang").toLowerCase(Locale.ROOT).startsWith("ar"); }
        String q(String name) { String v = query.get(name); return v == null ? "" : v.trim(); }
        String needQ(String name) { return Api.need(name, q(name)); }
        int qInt(String name) { return toInt(name, q(name)); }

        JsonObject body() {
            try {
                if (json == null) json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                return json;
            } catch (RuntimeException e) {
                throw new Refusal("Request body must be a JSON object");
            }
        }

        String s(String k) { return str(body(), k); }
        int i(String k) { return num(body(), k); }
        String need(String k) { return Api.need(k, s(k)); }
    }

    static String need(String name, String v) {
        if (v.isEmpty()) throw new Refusal(name + " is required");
        return v;
    }

    static int toInt(String name, String v) {
        try { return v.isEmpty() ? 0 : (int) Double.parseDouble(v); } catch (NumberFormatException e) { throw new Refusal(name + " must be a number"); }
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    static int num(JsonObject o, String k) { return toInt(k, str(o, k)); }
    static double dbl(JsonObject o, String k) { String v = str(o, k); return v.isEmpty() ? 0 : Double.parseDouble(v); }
    static boolean bool(JsonObject o, String k) { return Boolean.parseBoolean(str(o, k)); }

    static List<JsonObject> each(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) l.add(x.isJsonObject() ? x.getAsJsonObject() : o("v", x));
        return l;
    }

    /** The Arabic text (key + "Ar") when lang is ar and the data has one, else the English text. */
    static String t(JsonObject o, String k, boolean ar) {
        String a = ar ? str(o, k + "Ar") : "";
        return a.isEmpty() ? str(o, k) : a;
    }

    /** Adds key/value pairs: JsonElement, Number, Boolean, Collection (of JsonElement) or text. */
    static JsonObject put(JsonObject j, Object... kv) {
        for (int i = 0; kv != null && i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement) j.add(k, (JsonElement) v);
            else if (v instanceof Number) j.addProperty(k, (Number) v);
            else if (v instanceof Boolean) j.addProperty(k, (Boolean) v);
            else if (v instanceof Collection) {
                JsonArray a = new JsonArray();
                for (Object x : (Collection<?>) v) a.add((JsonElement) x);
                j.add(k, a);
            } else j.addProperty(k, v == null ? "" : v.toString());
        }
        return j;
    }

    static JsonObject o(Object... kv) { return put(new JsonObject(), kv); }
    static JsonObject ok(String msg, Object... kv) { return put(o("success", true, "message", msg, "messageId", 0), kv); }
    static JsonObject fail(String msg, int id) { return o("success", false, "message", msg, "messageId", id); }
    static double r3(double v) { return Math.round(v * 1000) / 1000.0; }
    static String money(double v) { return String.format(Locale.ROOT, "%.3f", v); }
    static long now() { return System.currentTimeMillis(); }
    /** Order dates, as the screens parse them. */
    static String iso(long t) { return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(new Date(t)); }
    /** AppConstants.dateFormat, for dates shown as sent (notifications). */
    static String display(long t) { return new SimpleDateFormat("MMM dd yyyy hh:mm a", Locale.ENGLISH).format(new Date(t)); }
}
