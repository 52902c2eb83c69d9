// Stand-in backend for the app's unreachable servers: test/start use only, never shipped with the app.
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** One request as the stand-in saw it: its path, and the query and form parameters merged. */
public final class Request {
    /** Path without the query, repeated slashes collapsed ("//app/jsbf/collect" -> "/app/jsbf/collect"). */
    public final String path;
    /** Query parameters, then form parameters (the first value of a name wins). */
    public final Map<String, String> params;

    /** headers: lower-case names. */
    Request(String pathAndQuery, Map<String, String> headers, byte[] body) {
        int q = pathAndQuery.indexOf('?');
        String rawPath = q < 0 ? pathAndQuery : pathAndQuery.substring(0, q);
        String p = decode(rawPath, false).replaceAll("/{2,}", "/");
        this.path = p.isEmpty() ? "/" : p;
        String form = new String(body, StandardCharsets.UTF_8);
        Map<String, String> all = new LinkedHashMap<>();
        parseParams(q < 0 ? "" : pathAndQuery.substring(q + 1), false, all);
        String type = headers.getOrDefault("content-type", "").toLowerCase(Locale.ROOT);
        if (type.startsWith("application/x-www-form-urlencoded") || (type.isEmpty() && form.contains("="))) {
            parseParams(form, true, all);
        }
        this.params = Collections.unmodifiableMap(all);
    }

    /** A parameter by name, or null. */
    public String param(String name) {
        return params.get(name);
    }

    /** The "data" parameter as a map (see {@link #parseData}); empty when absent or not JSON. */
    public Map<String, Object> data() {
        return parseData(params.get("data"));
    }

    /** A parameter, else the same key inside "data"; numbers without a trailing ".0"; null when absent. */
    public String arg(String name) {
        String value = params.get(name);
        if (value != null) {
            return value;
        }
        Object fromData = data().get(name);
        return fromData == null ? null : text(fromData);
    }

    /** Split on '&', then on the first '='; each side percent-decoded leniently. */
    static void parseParams(String s, boolean form, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq), form);
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1), form);
            into.putIfAbsent(name, value);
        }
    }

    /**
     * Percent-decodes as UTF-8; a '%' not followed by two hex digits stays as it is. '+' means a space
     * only in form bodies (the app builds its query strings raw, so a '+' there is a plus).
     */
    static String decode(String s, boolean form) {
        if (s.indexOf('%') < 0 && !(form && s.indexOf('+') >= 0)) {
            return s;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
                bytes.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
                i += 2;
            } else if (c == '+' && form) {
                bytes.write(' ');
            } else {
                int j = i;
                if (Character.isHighSurrogate(c) && i + 1 < s.length()) {
                    i++;
                }
                byte[] utf8 = s.substring(j, i + 1).getBytes(StandardCharsets.UTF_8);
                bytes.write(utf8, 0, utf8.length);
            }
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    private static int hex(char c) {
        return Character.digit(c, 16);
    }

    /**
     * Parses the app's JSON "data" either way it comes: plain ({"k":"v"}), backslash-escaped
     * ({\"k\":\"v\"}), or as a JSON string holding either. Never null.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> parseData(String raw) {
        if (raw == null || raw.trim().isEmpty()) {
            return new LinkedHashMap<>();
        }
        String s = raw.trim();
        for (int attempt = 0; attempt < 3; attempt++) {
            try {
                JsonElement e = JsonParser.parseString(s);
                if (e.isJsonObject()) {
                    return new Gson().fromJson(e, LinkedHashMap.class);
                }
                if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
                    s = e.getAsString().trim();
                    continue;
                }
            } catch (RuntimeException ignored) {
                // try unescaped below
            }
            String unescaped = s.replace("\\\"", "\"").replace("\\\\", "\\");
            if (unescaped.equals(s)) {
                break;
            }
            s = unescaped;
        }
        return new LinkedHashMap<>();
    }

    /** A JSON value as text: whole numbers without ".0", strings as they are, others as JSON. */
    public static String text(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value) && !((Double) value).isInfinite()) {
            return String.valueOf(((Double) value).longValue());
        }
        return value instanceof String ? (String) value : new Gson().toJson(value);
    }
}
