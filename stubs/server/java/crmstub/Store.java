package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * In-memory collections of JSON objects. Every record carries the service code of its tenant in
 * "mCode" (Req's helpers add it); filters are key/value pairs compared as strings.
 * Lists hand out the stored objects themselves: copy (deepCopy) before changing a reply.
 */
public final class Store {
    public static final String TENANT = "mCode";

    private final Map<String, List<JsonObject>> colls = new LinkedHashMap<>();
    private long nextId = 1000;

    /** Loads seed.json: {"tenants":[{"mCode":..,"sysCodes":{code:value},"<collection>":[..]}]}. */
    public static Store seeded() {
        Store s = new Store();
        try (InputStream in = Store.class.getResourceAsStream("/crmstub/seed.json")) {
            if (in == null) throw new IllegalStateException("crmstub/seed.json not on the class path");
            JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement t : seed.getAsJsonArray("tenants")) {
                JsonObject tenant = t.getAsJsonObject();
                String code = tenant.get(TENANT).getAsString();
                JsonObject info = new JsonObject();
                for (Entry<String, JsonElement> e : tenant.entrySet()) {
                    if (e.getValue().isJsonArray()) {
                        for (JsonElement rec : e.getValue().getAsJsonArray()) {
                            JsonObject o = rec.getAsJsonObject();
                            o.addProperty(TENANT, code);
                            s.insert(e.getKey(), null, o);
                        }
                    } else if (e.getKey().equals("sysCodes")) {
                        for (Entry<String, JsonElement> c : e.getValue().getAsJsonObject().entrySet()) {
                            s.insert("sysCodes", null, obj(TENANT, code, "code", c.getKey(), "value", c.getValue().getAsString()));
                        }
                    } else {
                        info.add(e.getKey(), e.getValue());
                    }
                }
                s.insert("tenants", null, info);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return s;
    }

    /** A JSON object from key/value pairs (values: String, Number, Boolean or JsonElement). */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v == null ? "" : v.toString());
        }
        return o;
    }

    /** The field as text ("" when missing or null). */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean matches(JsonObject o, String... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            if (!str(o, kv[i]).equals(kv[i + 1])) return false;
        }
        return true;
    }

    /** Records whose fields equal the given key/value pairs, in insertion order. */
    public synchronized List<JsonObject> list(String coll, String... kv) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = colls.get(coll);
        if (all != null) {
            for (JsonObject o : all) if (matches(o, kv)) out.add(o);
        }
        return out;
    }

    public synchronized JsonObject find(String coll, String... kv) {
        List<JsonObject> l = list(coll, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Stores obj; when idField is given and obj has no value there, a new id is generated. */
    public synchronized JsonObject insert(String coll, String idField, JsonObject obj) {
        if (idField != null && str(obj, idField).isEmpty()) obj.addProperty(idField, newId());
        List<JsonObject> l = colls.get(coll);
        if (l == null) colls.put(coll, l = new ArrayList<>());
        l.add(obj);
        return obj;
    }

    /** Copies the fields of patch into every record matching kv; returns how many matched. */
    public synchronized int update(String coll, JsonObject patch, String... kv) {
        List<JsonObject> l = list(coll, kv);
        for (JsonObject o : l) {
            for (Entry<String, JsonElement> e : patch.entrySet()) o.add(e.getKey(), e.getValue());
        }
        return l.size();
    }

    public synchronized int remove(String coll, String... kv) {
        List<JsonObject> l = list(coll, kv);
        if (!l.isEmpty()) colls.get(coll).removeAll(l);
        return l.size();
    }

    public synchronized String newId() {
        return String.valueOf(++nextId);
    }

    /** Copies of the records without their tenant field, as a JSON array (for replies). */
    public static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) {
            JsonObject c = o.deepCopy();
            c.remove(TENANT);
            a.add(c);
        }
        return a;
    }
}
