package crmstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One parsed request: method, path, query and form parameters, the JSON body, and who sent it
 * (the tenant and user of the Bearer token). The store helpers here are scoped to the tenant.
 */
public final class Req {
    public final StubServer server;
    public final String method;
    public final String path;
    public final Map<String, String> query;
    /** Form fields of an application/x-www-form-urlencoded body (else empty). */
    public final Map<String, String> form = new LinkedHashMap<>();
    public final byte[] body;
    public final String contentType;
    /** The body parsed as JSON (object, array or primitive), or null. */
    public final JsonElement json;
    /** "http://host:port" as the client addressed us. */
    public final String origin;
    public final String token;
    /** Service code of the tenant: the token's, else a merchantCode/mCode parameter, else the first tenant. */
    public String tenant;
    /** The stored user record of the token, or null. */
    public JsonObject user;

    Req(StubServer server, String method, String rawPath, String rawQuery, String contentType, byte[] body,
        String host, String authorization) {
        this.server = server;
        this.method = method;
        this.path = rawPath;
        this.query = parseForm(rawQuery);
        this.contentType = contentType == null ? "" : contentType.toLowerCase();
        this.body = body;
        this.origin = "http://" + (host == null ? "127.0.0.1:" + server.getPort() : host);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        JsonElement parsed = null;
        if (this.contentType.startsWith("application/x-www-form-urlencoded")) {
            form.putAll(parseForm(text));
        } else if (!this.contentType.startsWith("multipart/") && !text.isEmpty()) {
            try {
                parsed = new JsonParser().parse(text);
            } catch (RuntimeException notJson) {
                parsed = null;
            }
        }
        this.json = parsed;
        String t = authorization == null ? "" : authorization.trim();
        this.token = t.regionMatches(true, 0, "Bearer ", 0, 7) ? t.substring(7).trim() : null;
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                m.put(k, v);
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                m.put(pair, "");
            }
        }
        return m;
    }

    /** The JSON body as an object (empty when it is not one). */
    public JsonObject obj() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** A parameter from the form, the JSON object body or the query ("" when absent); also finds keys sent with a trailing space. */
    public String str(String name) {
        String[] keys = {name, name + " "};
        for (String k : keys) {
            if (form.containsKey(k)) return form.get(k);
            JsonObject o = obj();
            if (o.has(k)) return Store.str(o, k);
            if (query.containsKey(k)) return query.get(k);
        }
        return "";
    }

    public int num(String name, int def) {
        try {
            return Integer.parseInt(str(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public Store store() {
        return server.store;
    }

    /** The tenant's records matching key/value pairs. */
    public List<JsonObject> list(String coll, String... kv) {
        return store().list(coll, scoped(kv));
    }

    public JsonObject find(String coll, String... kv) {
        return store().find(coll, scoped(kv));
    }

    /** Stores obj in the tenant (generating idField when empty). */
    public JsonObject insert(String coll, String idField, JsonObject obj) {
        obj.addProperty(Store.TENANT, tenant);
        return store().insert(coll, idField, obj);
    }

    public int update(String coll, JsonObject patch, String... kv) {
        return store().update(coll, patch, scoped(kv));
    }

    public int remove(String coll, String... kv) {
        return store().remove(coll, scoped(kv));
    }

    public String userId() {
        return Store.str(user, "userId");
    }

    private String[] scoped(String[] kv) {
        String[] s = new String[kv.length + 2];
        s[0] = Store.TENANT;
        s[1] = tenant;
        System.arraycopy(kv, 0, s, 2, kv.length);
        return s;
    }
}
