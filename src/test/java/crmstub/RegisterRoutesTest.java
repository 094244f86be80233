/*
 * Starts a StubServer for each test and checks its registration, password-reset and update-host
 * routes over HTTP. The first test pages join requests as two users, approves one request with an
 * employee profile and rejects another with a reason, then reads the stub's store for the new
 * status, approver and employee record. The second test requests a reset code, reads it from the
 * store, and checks that a wrong code is refused while the right one sets the password, which is
 * sent RSA-encrypted with the stub's public key. The third test fetches plain files from the
 * update host. All requests, whether JSON, form or plain text, go through send.
 */
package crmstub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Stub routes: join-request approval and refusal, password reset by code, the update host. */
public class RegisterRoutesTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        // There is no shared token: each test makes the one it needs, and the reset test needs
        // none.
        server.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void approvingAnEmployeeStoresTheProfileAndRefusingKeepsTheReason() throws Exception {
        String token = server.auth.newToken("erp", "U21");
        JsonObject page = call("/manage/user/pageRegisterUser", "{\"pageNo\":1,\"pageSize\":20}", token);
        // User U21 sees two requests on the first page of 20, taken from the stub's initial data.
        assertEquals(2, page.getAsJsonObject("data").getAsJsonArray("list").size());
        // the dealer sees only the requests into his own organisation
        server.store.insert("registerUsers", null, Store.obj(Store.TENANT, "erp", "id", "RU9", "name", "李申请", "status", 1, "grpId", "G22"));
        // RU9 is inserted into G22 first, and U23's page then holds RU9 alone.
        JsonObject dealers = call("/manage/user/pageRegisterUser", "{\"pageNo\":1,\"pageSize\":20}", server.auth.newToken("erp", "U23"));
        assertEquals(1, dealers.getAsJsonObject("data").getAsJsonArray("list").size());
        assertEquals("RU9", Store.str(dealers.getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject(), "id"));

        // Approving saves an employee record with the given phone and moves request RU1 to status
        // 2, recording the approving user's name.
        call("/manage/employee/save", "{\"userId\":\"RU1\",\"phone\":\"13900000001\",\"grpId\":\"G21\"}", token);
        // Store.str returns text, so the int status 2 is compared as "2".
        assertEquals("2", Store.str(server.store.find("registerUsers", "id", "RU1"), "status"));
        assertEquals("钱店长", Store.str(server.store.find("registerUsers", "id", "RU1"), "approverName"));
        assertEquals("13900000001", Store.str(server.store.find("employees", "userId", "RU1"), "phone"));

        // Rejecting sets status 3 and stores the reason on the request itself.
        call("/manage/user/reject", "{\"id\":\"RU2\",\"rejectReason\":\"资料不全\"}", token);
        JsonObject refused = server.store.find("registerUsers", "id", "RU2");
        assertEquals("3", Store.str(refused, "status"));
        assertEquals("资料不全", Store.str(refused, "rejectReason"));
    }

    @Test
    public void passwordResetNeedsTheSentCode() throws Exception {
        form("/auth/sso/sendResetCode", "merchantCode=erp&phone=guide");
        // The code is read from the store, not from the send response.
        String code = Store.str(server.store.find("resetCodes", "phone", "guide"), "code");
        JsonObject wrong = form("/auth/sso/resetPassword", "merchantCode=erp&phone=guide&code=x&newPassword=" + enc("654321"));
        assertEquals("验证码错误", wrong.get("msg").getAsString());
        JsonObject ok = form("/auth/sso/resetPassword", "merchantCode=erp&phone=guide&code=" + code + "&newPassword=" + enc("654321"));
        assertEquals(0, ok.get("msgcode").getAsInt());
        // The stub decrypts the RSA text and stores the plain password, which this store read
        // shows.
        assertEquals("654321", Store.str(server.store.find("users", "userName", "guide"), "password"));
    }

    @Test
    public void updateHostServesVersionAndApk() throws Exception {
        String version = text("/standard/version.txt");
        // The message argument shows the fetched text if the check fails.
        assertTrue(version, version.contains("\"apkname\":\"velmerex_crm\""));
        assertTrue(text("/standard/velmerex_crm.apk").startsWith("APK"));
        assertTrue(text("/agreement/sf_private_policy.htm").contains("隐私政策"));
    }

    /**
     * Encrypts the password as a client would. The stub's Base64 X.509 public key is used with RSA
     * and PKCS#1 v1.5 padding. The result is then Base64-encoded and URL-encoded so that +, / and
     * = survive in a form body.
     */
    private String enc(String password) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.getDecoder().decode(server.auth.publicKeyText())));
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.ENCRYPT_MODE, key);
        return java.net.URLEncoder.encode(Base64.getEncoder().encodeToString(c.doFinal(password.getBytes(StandardCharsets.UTF_8))), "UTF-8");
    }

    private JsonObject form(String path, String body) throws Exception {
        return new JsonParser().parse(send(path, body, "application/x-www-form-urlencoded", null)).getAsJsonObject();
    }

    private JsonObject call(String path, String json, String token) throws Exception {
        return new JsonParser().parse(send(path, json, "application/json", token)).getAsJsonObject();
    }

    /**
     * With no body and no token, the connection makes a plain GET.
     */
    private String text(String path) throws Exception {
        return send(path, null, null, null);
    }

    private String send(String path, String body, String type, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
        // The header is sent only when a token is given; the form routes go without one.
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        // setDoOutput makes the request a POST; without a body it stays a GET.
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            // The reply is decoded as UTF-8 so the Chinese messages compare correctly.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
