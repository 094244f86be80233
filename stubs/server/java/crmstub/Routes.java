package crmstub;

import java.util.HashMap;
import java.util.Map;

/**
 * The path registry. Paths match case-insensitively (the app writes "/sfapi/users/.." and
 * "/sfapi/Users/.."); method "*" matches any method. Routes need a valid Bearer token unless added
 * with the open* methods. A path ending in "/*" takes any last segment (an id in the path).
 */
public final class Routes {
    /** Answers one request: a JsonElement (usually from Reply.ok/fail) or a Reply.Raw. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** One feature area: registers its paths. List it in StubServer.FEATURES. */
    public interface Feature {
        void register(Routes r);
    }

    static final class Route {
        final Handler handler;
        final boolean open;

        Route(Handler handler, boolean open) {
            this.handler = handler;
            this.open = open;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();

    public void get(String path, Handler h) {
        add("GET", path, false, h);
    }

    public void post(String path, Handler h) {
        add("POST", path, false, h);
    }

    /** Any method. */
    public void any(String path, Handler h) {
        add("*", path, false, h);
    }

    /** Without a token (login, captcha, files ...). */
    public void open(String method, String path, Handler h) {
        add(method, path, true, h);
    }

    public void add(String method, String path, boolean open, Handler h) {
        String key = key(method, path);
        if (routes.containsKey(key)) throw new IllegalStateException("route registered twice: " + key);
        routes.put(key, new Route(h, open));
    }

    Route find(String method, String path) {
        Route r = routes.get(key(method, path));
        if (r == null) r = routes.get(key("*", path));
        // a path that ends in an id (".../query/<id>"): the route added as ".../query/*"
        int slash = path.lastIndexOf('/');
        return r != null || slash <= 0 || path.endsWith("/*") ? r : find(method, path.substring(0, slash) + "/*");
    }

    private static String key(String method, String path) {
        return method.toUpperCase() + " " + path.toLowerCase();
    }
}
