// Stand-in backend for the app's unreachable servers: test/start use only, never shipped with the app.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in's state: the seed data (stubs/data.json, read afresh at each start) plus what the
 * requests changed. Routes.handle holds this object's lock while a handler runs, so handlers
 * read and change it freely; a test that reads it from another thread locks it too.
 */
public final class Store {
    /** Seed tables by name ("ads", "users", ...); handlers may change them. */
    public final JsonObject data;
    /** Platforms (MACs) activated so far. */
    public final Set<String> activations = new LinkedHashSet<>();
    /** Orders by number, oldest first: kind, userId, amount and what was bought; created unpaid. */
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** Order numbers a test marked paid (billing: nothing else pays an order). */
    public final Set<String> paidOrders = java.util.Collections.synchronizedSet(new LinkedHashSet<>());

    private Store(JsonObject data) {
        this.data = data;
    }

    static Store load(File file) throws IOException {
        if (!file.isFile()) {
            throw new IOException(file.getAbsolutePath() + " is missing (set -Dstandin.data or run from the project folder)");
        }
        JsonElement root = JsonParser.parseString(Files.readString(file.toPath(), StandardCharsets.UTF_8));
        return new Store(root.getAsJsonObject());
    }

    /** The seed table of that name, created empty when the data has none. */
    public JsonArray table(String name) {
        if (!data.has(name) || !data.get(name).isJsonArray()) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first row of a table whose field equals value (compared as text), or null. */
    public JsonObject find(String table, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement row : table(table)) {
            JsonObject o = row.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString())) {
                return o;
            }
        }
        return null;
    }

    public JsonObject user(String userId) {
        return find("users", "userId", userId);
    }

    /** The user holding that userKey (handed out at login), or null. */
    public JsonObject userByKey(String userKey) {
        return find("users", "userKey", userKey);
    }

    /** Stores a new unpaid order (kind, userId, amount and the order's own fields) and returns its number. */
    public String newOrder(JsonObject order) {
        String number = "LT" + java.time.LocalDate.now().toString().replace("-", "") + String.format("%05d", orders.size() + 1);
        order.addProperty("orderNumber", number);
        orders.put(number, order);
        return number;
    }

    /** The user whose userId and userKey (handed out at login) both match, or null. */
    public JsonObject signedIn(String userId, String userKey) {
        JsonObject user = user(userId);
        return user != null && user.get("userKey").getAsString().equals(userKey) ? user : null;
    }

    public JsonObject userByName(String userName) {
        return find("users", "userName", userName);
    }
}
