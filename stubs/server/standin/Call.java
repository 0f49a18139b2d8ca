// Stand-in for the app's backend, which can't be had here: one HTTP request as the endpoints see it.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Call {
    public final String path;
    public final JsonObject body;
    public final String token;
    public final Map<String, List<String>> query = new HashMap<>();
    public final byte[] raw;
    public final String method;
    final Headers headers;
    final Map<String, String> reply = new LinkedHashMap<>();
    int status = 200;
    private final Store store;

    Call(Store store, String method, String path, String rawQuery, Headers headers, byte[] raw) {
        this.store = store;
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.raw = raw;
        token = headers.getFirst("Authorization-Token");
        if (rawQuery != null) for (String p : rawQuery.split("&")) {
            int i = p.indexOf('=');
            query.computeIfAbsent(dec(i < 0 ? p : p.substring(0, i)), k -> new ArrayList<>()).add(i < 0 ? "" : dec(p.substring(i + 1)));
        }
        JsonObject b = new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (e.isJsonObject()) b = e.getAsJsonObject();
        } catch (RuntimeException ignored) {
        }
        body = b;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    public JsonObject user() {
        JsonObject u = store.userByToken(token);
        if (u == null) throw new Refused("Invalid Authorization-Token");
        return u;
    }

    public String str(String key) {
        return Store.s(body, key);
    }

    String q(String key) {
        List<String> v = query.get(key);
        return v == null ? "" : v.get(0);
    }
}
