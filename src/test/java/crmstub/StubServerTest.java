/*
 * Each test runs against a fresh StubServer on a free port, stopped again afterwards, and talks to
 * it over real HTTP. All requests go through call, which sends a JSON or form body with an
 * optional bearer token, requires status 200 and parses the reply as a JSON object. login is the
 * client side of the password scheme: it fetches the key for a merchantCode and userName form,
 * encrypts the password into RSA blocks, posts the login form and returns the reply, whose data is
 * the session token. The token field carries that token between the calls of one test.
 */
package crmstub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stub server over HTTP, with the app's login scheme (RSA blocks of the served key, Base64, form post). */
public class StubServerTest {
    /**
     * The restart test replaces this instance, so tearDown stops whichever server is current.
     */
    private StubServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        // Port 0 lets the system choose a free port; call asks getPort on every request, so
        // requests follow a restarted server to its new port.
        server.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginChecksThePasswordAndTheServiceCode() throws Exception {
        JsonObject ok = login("crm4", "c4user", "123456");
        assertEquals(0, ok.get("msgcode").getAsInt());
        assertTrue(ok.get("data").getAsString().length() > 10);

        JsonObject wrong = login("crm4", "c4user", "654321");
        assertEquals(Reply.LOGIN_FAILED, wrong.get("msgcode").getAsInt());
        assertEquals("用户名或密码错误", wrong.get("data").getAsString());

        // An unknown merchantCode is already refused at the key request, with a non-zero msgcode
        // rather than an HTTP error.
        JsonObject unknown = call("POST", "/auth/sso/publicKey", "merchantCode=nope&userName=c4user", null);
        assertTrue(unknown.get("msgcode").getAsInt() != 0);
    }

    @Test
    public void menuChoiceIsStoredAndTokenOutlivesARestart() throws Exception {
        token = login("sfim", "c3user", "123456").get("data").getAsString();
        assertEquals(0, call("POST", "/sfapi/Users/SetMenuIfHide", "{\"menu\":[{\"ifHide\":\"1\",\"menuID\":4}]}", token)
                .get("msgcode").getAsInt());
        JsonObject right = call("POST", "/sfapi/Users/GetUsrRight", "{\"apptype\":\"1\"}", token);
        // Every entry other than menuID 4 must still read "0", so the stored choice touches only
        // the menu it names.
        for (JsonElement e : right.getAsJsonObject("data").getAsJsonArray("menu")) {
            JsonObject m = e.getAsJsonObject();
            assertEquals(m.get("menuID").getAsInt() == 4 ? "1" : "0", m.get("ifHide").getAsString());
        }

        server.stop();
        server = new StubServer();
        // The fresh instance still has to resolve the earlier token to U31, so sessions must
        // outlive the server object that issued them.
        server.start(0);
        JsonObject user = call("GET", "/sfapi/Users/GetCurrentUser", null, token);
        assertEquals("U31", user.getAsJsonObject("data").get("userId").getAsString());
        // An unknown bearer gets an envelope with SESSION_ENDED under status 200; call would fail
        // the test on any other status.
        assertEquals(Reply.SESSION_ENDED, call("GET", "/sfapi/Users/GetCurrentUser", null, "stale").get("msgcode").getAsInt());
    }

    @Test
    public void savedOrganisationReadsBack() throws Exception {
        token = login("crm4", "c4multi", "123456").get("data").getAsString();
        assertEquals(2, call("POST", "/manage/common/getUserGrpList", "{}", token).getAsJsonArray("data").size());
        // The update's reply goes unchecked; GetMine must then name the group G42 in grpName.
        call("POST", "/manage/common/updateUserDefaultGrp", "{\"grpId\":\"G42\"}", token);
        JsonObject mine = call("GET", "/sfapi/Users/GetMine", null, token).getAsJsonObject("data");
        assertEquals("二号店", mine.get("grpName").getAsString());
    }

    private JsonObject login(String mCode, String user, String password) throws Exception {
        // The values are not URL-encoded, which holds only for the plain ASCII codes and user
        // names passed here.
        String form = "merchantCode=" + mCode + "&userName=" + user;
        String keyText = call("POST", "/auth/sso/publicKey", form, null).get("data").getAsString();
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(keyText)));
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.ENCRYPT_MODE, key);
        byte[] plain = password.getBytes(StandardCharsets.UTF_8);
        // PKCS#1 v1.5 padding takes 11 bytes of each block, e.g. a 1024-bit key gives 128 - 11 =
        // 117 plaintext bytes; "123456" is 6 bytes, so one block.
        int chunk = ((RSAPublicKey) key).getModulus().bitLength() / 8 - 11;
        ByteArrayOutputStream enc = new ByteArrayOutputStream();
        // Each slice is encrypted on its own and the ciphertexts are concatenated; Math.min
        // shortens the last slice.
        for (int i = 0; i < plain.length; i += chunk) enc.write(c.doFinal(plain, i, Math.min(chunk, plain.length - i)));
        // Base64 can contain '+', '/' and '=', and form decoding would turn an unencoded '+' into
        // a space.
        String pw = URLEncoder.encode(Base64.getEncoder().encodeToString(enc.toByteArray()), "UTF-8");
        return call("POST", "/auth/sso/login", form + "&captcha=&clientType=2&loginClientType=2&loginType=1&password=" + pw, null);
    }

    /** body starting with '{' is sent as JSON, otherwise as a form. */
    private JsonObject call(String method, String path, String body, String bearer) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
        con.setRequestMethod(method);
        if (bearer != null) con.setRequestProperty("Authorization", "Bearer " + bearer);
        if (body != null) {
            con.setDoOutput(true);
            // The body's first character picks the content type, so a form body must never start
            // with '{'.
            con.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
            try (OutputStream os = con.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Any status but 200 fails here, before the body is read.
        assertEquals(200, con.getResponseCode());
        try (InputStream in = con.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads until read reports no more data, then decodes the whole reply as UTF-8.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new JsonParser().parse(new String(out.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
