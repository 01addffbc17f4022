package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The server's data: the collections of seed.json (customers, items, bids, orders, ...) as JSON
 * objects, kept in memory with all that the app posts. Field names are those the app's models
 * read.
 */
public class Data {
    public final JsonObject root;

    public Data(JsonObject root) {
        this.root = root;
    }

    public static Data seed() {
        try (InputStream in = Data.class.getResourceAsStream("seed.json")) {
            return new Data(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    /** Puts the seed's data back, dropping all that was posted since. */
    public void reset() {
        for (String key : new ArrayList<>(root.keySet())) {
            root.remove(key);
        }
        seed().root.entrySet().forEach(e -> root.add(e.getKey(), e.getValue()));
    }

    /** A settings object of the seed, such as "appVersion". */
    public JsonObject object(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonObject());
        }
        return root.getAsJsonObject(name);
    }

    /** A collection of the seed, made empty when the seed has none. */
    public JsonArray list(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    public List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) {
            if (test.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    public JsonObject first(String name, Predicate<JsonObject> test) {
        List<JsonObject> found = where(name, test);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The row of a collection whose field equals the value, compared as text. */
    public JsonObject find(String name, String field, Object value) {
        return first(name, o -> o.has(field) && !o.get(field).isJsonNull()
                && o.get(field).getAsString().equalsIgnoreCase(String.valueOf(value)));
    }

    /** Adds a row under the next free number of its id field and returns it. */
    public JsonObject insert(String name, String idField, JsonObject row) {
        int max = 0;
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(idField) && !o.get(idField).isJsonNull()) {
                max = Math.max(max, o.get(idField).getAsInt());
            }
        }
        row.addProperty(idField, max + 1);
        list(name).add(row);
        return row;
    }

    /** A field's text, or "" when the row has none. */
    public static String text(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public boolean remove(String name, Predicate<JsonObject> test) {
        JsonArray list = list(name);
        boolean removed = false;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (test.test(list.get(i).getAsJsonObject())) {
                list.remove(i);
                removed = true;
            }
        }
        return removed;
    }
}
