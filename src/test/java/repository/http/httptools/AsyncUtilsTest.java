/*
 * A com.sun HttpServer on a free loopback port answers three paths with fixed bodies, and setUp
 * points the client at it through the stored "serveradr" and the http scheme. call issues
 * AsyncUtils.get with request code 7 and turns whichever callback arrives into a string. It then
 * idles the Robolectric main looper until a callback has run. The tests compare those strings.
 */
package repository.http.httptools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import repository.tools.HttpAgreement;

/** The repository client against a loopback server: the JSON envelope and the error body. */
@RunWith(RobolectricTestRunner.class)
public class AsyncUtilsTest {
    private HttpServer server;
    /**
     * Null means no callback has run yet; call resets it before each request.
     */
    private String got;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // data is a string holding "[1,2]", and success must pass it on unchanged.
        reply("/ok", 200, "{\"msgcode\":0,\"success\":true,\"msg\":\"\",\"data\":\"[1,2]\"}");
        // HTTP 200 but success false: the client must call fail with status -1 and the msg text.
        reply("/refused", 200, "{\"msgcode\":5,\"success\":false,\"msg\":\"no rights\",\"data\":null}");
        // A 400 reply's result must be the first error's defaultMessage.
        reply("/broken", 400, "{\"errors\":[{\"defaultMessage\":\"name missing\"}]}");
        server.start();
        // The port is known only after binding to port 0, so the address is stored after start.
        Hawk.put("serveradr", "127.0.0.1:" + server.getAddress().getPort());
        HttpAgreement.getInstance().setRequestAgreement("http://");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void reply(String path, final int status, String body) {
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        server.createContext(path, exchange -> {
            // The length is the UTF-8 byte count, not the character count.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    private String call(String path) throws Exception {
        got = null;
        Context context = RuntimeEnvironment.getApplication();
        AsyncUtils.get(context, path, 7, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int requestCode, String result) {
                got = "ok " + requestCode + " " + result;
            }

            @Override
            public void fail(int requestCode, int statusCode, String result) {
                got = "fail " + statusCode + " " + result;
            }
        });
        // Callbacks run through the main looper, so it is idled between sleeps; 200 rounds of 25
        // ms bound the wait to about 5 seconds, after which null is returned.
        for (int i = 0; i < 200 && got == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return got;
    }

    @Test
    public void successPassesDataOnRefusalPassesMessage() throws Exception {
        assertEquals("ok 7 [1,2]", call("/ok"));
        // The fail string holds the status code instead of the request code, so -1 here is the
        // status.
        assertEquals("fail -1 no rights", call("/refused"));
    }

    @Test
    public void errorBodyGivesItsDefaultMessage() throws Exception {
        assertEquals("fail 400 name missing", call("/broken"));
    }
}
