package crmstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement for the CRM backend server (not served; written from the app's own
 * calls). A JDK HTTP server on 127.0.0.1 that serves every path from one origin, with real
 * state: what a save posts is stored and read back; nothing is canned.
 *
 * <p>Start: {@code mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt}, then
 * {@code java -cp "target/test-classes:$(cat target/cp.txt)" crmstub.StubServer 8080} (the pom's exec
 * plugin is fixed to the app's main class), then in the app's server settings enter
 * {@code http://127.0.0.1:8080} and a service code below. In tests: {@code s = new StubServer();
 * s.start(0); ... s.getPort() ... s.stop();} and read or seed state through {@code s.store}.
 *
 * <p>Adding endpoints (one file per feature area): write {@code class XyzRoutes implements
 * Routes.Feature} whose {@code register(Routes r)} calls {@code r.post("/path", req -> ...)},
 * {@code r.get}, {@code r.any} or {@code r.open} (no token needed), and add it to {@link #FEATURES}.
 * A handler gets a {@link Req} (method, path, query, form, JSON body, {@code req.user} of the Bearer
 * token, {@code req.tenant}) and returns {@code Reply.ok(data)}, {@code Reply.fail(code, msg)},
 * {@code Reply.ok(Reply.page(req, rows))} for the paged list shape, or a {@code Reply.Raw}.
 * State lives in {@link Store} collections of JSON objects; {@code req.list/find/insert/update/remove}
 * work inside the caller's tenant. Seed data: stubs/server/resources/crmstub/seed.json (one entry
 * per tenant; each array there becomes a collection of that name).
 * Without a valid token a non-open route answers msgcode 710001 (session ended); an unknown path
 * answers HTTP 404 with a Spring-style error body (and is logged on stderr).
 *
 * <p>Tenants: the service code (Hawk "mCode", sent as merchantCode at login) picks a tenant; each
 * has its own system codes (so its own app flavour), users, organisations and menus. Seeded
 * (password of every account: 123456):
 * <ul>
 * <li>{@code crm4}: CRM 4.0 (App_CRMVersion V4.0). c4user (store manager, one organisation),
 * c4multi (two organisations: the organisation picker), c4new (must change the password first).</li>
 * <li>{@code sfim}: CRM 3.0 "sfapi" (APP_OTSInterfaceVersion sfim). c3user (manager; can switch to
 * c3sales), c3sales (sales).</li>
 * <li>{@code erp}: CRM 3.0 default backend. shopkeeper (role 1), guide (role 2), dealer (role 3),
 * c3new (must change the password first).</li>
 * </ul>
 * System-code values may hold {origin} and {ws}: they are answered as this server's own address
 * (http://host:port, ws://host:port) as the client addressed it.
 */
public class StubServer {

    /** Every feature area; add yours here. */
    static final List<Routes.Feature> FEATURES = new ArrayList<>();
    static {
        FEATURES.add(new LoginRoutes());
        FEATURES.add(new HomeRoutes());
        FEATURES.add(new MeRoutes());
        FEATURES.add(new OptionRoutes());
        FEATURES.add(new RegisterRoutes());
        FEATURES.add(new Crm4CustomerRoutes());
        FEATURES.add(new TaskRoutes());
        FEATURES.add(new Crm4TaskRoutes());
        FEATURES.add(new GoodsRoutes());
        FEATURES.add(new CustomerRoutes());
        FEATURES.add(new PreOrderRoutes());
        FEATURES.add(new OrderRoutes());
        FEATURES.add(new ImRoutes());
        FEATURES.add(new TrainingRoutes());
        FEATURES.add(new CaseRoutes());
        FEATURES.add(new WorkRoutes());
        FEATURES.add(new DealerRoutes());
        FEATURES.add(new ReceiptRoutes());
        FEATURES.add(new FileRoutes());
        FEATURES.add(new H5Routes());
    }

    public final Store store = Store.seeded();
    public final Auth auth = new Auth();
    private final Routes routes = new Routes();
    private HttpServer http;
    private ExecutorService pool;
    /** the public port: the IM websocket (/ws) and a pipe to the HTTP server */
    private ImSocket front;

    public StubServer() {
        for (Routes.Feature f : FEATURES) f.register(routes);
    }

    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("crmstub listening on http://127.0.0.1:" + s.getPort());
        Thread.currentThread().join();
    }

    /** Listens on 127.0.0.1:port (0 = any free port). */
    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        front = new ImSocket(this, port, http.getAddress().getPort());
    }

    public int getPort() {
        return front.getPort();
    }

    public void stop() {
        front.close();
        http.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Req req = new Req(this, ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()),
                    ex.getRequestHeaders().getFirst("Host"), ex.getRequestHeaders().getFirst("Authorization"));
            identify(req);
            Routes.Route route = routes.find(req.method, path);
            Object result;
            int status = 200;
            if (route == null) {
                System.err.println("crmstub: no route for " + req.method + " " + path);
                status = 404;
                result = Store.obj("status", 404, "error", "Not Found", "message", "no route: " + path);
            } else if (!route.open && req.user == null) {
                result = Reply.fail(Reply.SESSION_ENDED, "登录已过期，请重新登录");
            } else {
                try {
                    result = route.handler.handle(req);
                } catch (Exception e) {
                    e.printStackTrace();
                    status = 500;
                    result = Store.obj("status", 500, "error", "Internal Server Error", "message", String.valueOf(e));
                }
            }
            if (result instanceof Reply.Raw) {
                Reply.Raw raw = (Reply.Raw) result;
                send(ex, raw.status, raw.contentType, raw.body);
            } else {
                JsonElement json = result == null ? Reply.ok(null) : (JsonElement) result;
                send(ex, status, "application/json;charset=UTF-8", json.toString().getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    /** Finds the tenant and user of the request: by token, else by a merchantCode/mCode parameter, else the first tenant. */
    private void identify(Req req) {
        String[] who = auth.lookup(req.token);
        if (who != null) {
            req.tenant = who[0];
            req.user = store.find("users", Store.TENANT, who[0], "userId", who[1]);
            if (req.user != null) return;
        }
        for (String code : new String[]{req.str("merchantCode"), req.str("mCode")}) {
            if (!code.isEmpty() && store.find("tenants", Store.TENANT, code) != null) {
                req.tenant = code;
                return;
            }
        }
        JsonObject first = store.find("tenants");
        req.tenant = Store.str(first, Store.TENANT);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
