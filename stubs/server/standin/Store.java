// Stand-in for the app's backend, which can't be had here: the server's data (seed records plus what the app posted).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Store {
    private static final SecureRandom RND = new SecureRandom();
    public final JsonObject data;
    public final List<String> outbox = new CopyOnWriteArrayList<>();
    public final Map<String, byte[]> blobs = new HashMap<>();

    Store(JsonObject data) {
        this.data = data;
    }

    public JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    public JsonObject map(String name) {
        if (!data.has(name)) data.add(name, new JsonObject());
        return data.getAsJsonObject(name);
    }

    public String nextId(String counterName) {
        JsonObject c = map("counters");
        long n = c.has(counterName) ? c.get(counterName).getAsLong() + 1 : 10001;
        c.addProperty(counterName, n);
        return String.valueOf(n);
    }

    public JsonObject userByToken(String token) {
        JsonObject t = map("tokens");
        return token == null || !t.has(token) ? null : find("users", "userID", t.get(token).getAsString());
    }

    /** First object of the collection whose key holds the value. */
    public JsonObject find(String list, String key, String value) {
        for (JsonElement e : list(list)) if (s(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    /** Records a message handed to an SMS/notification gateway. */
    public void send(String code, String mobile, String text) {
        String m = "+" + code + mobile + ": " + text;
        outbox.add(m);
        System.out.println("[standin] " + m);
    }

    /** A fresh 4-digit one-time password. */
    public static String otp() {
        return String.format("%04d", RND.nextInt(10000));
    }

    public static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    /** An object from key/value pairs; String and Boolean values become primitives. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : v == null ? JsonNull.INSTANCE : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    public static JsonObject ok(JsonElement response) {
        return obj("hasErrors", false, "errors", "", "response", response);
    }

    public static JsonObject ok(String response) {
        return ok(new JsonPrimitive(response));
    }

    public static JsonObject fail(String errors) {
        return obj("hasErrors", true, "errors", errors, "response", null);
    }
}
