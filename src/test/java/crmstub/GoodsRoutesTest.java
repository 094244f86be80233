/*
 * Runs a StubServer on a free port for each test and drives its cart routes over real HTTP, with a
 * bearer token for user U22 of tenant erp. The test adds one goods item twice and checks that the
 * quantities add up. It then checks that an order without a customer name is refused, and that an
 * order with one creates a sales order with the summed quantity and removes the cart row. Reading
 * that row's detail afterwards must give msgcode 1 with null data. Each step is confirmed by
 * reading the stub's store directly.
 */
package crmstub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Stub routes: the cart adds up quantities, and placing an order needs a customer and empties the cart rows
 * (whose detail then answers data null).
 */
public class GoodsRoutesTest {
    private StubServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        // Port 0 asks for any free port; call reads the chosen port back through getPort.
        server.start(0);
        // Every call sends this token in the Authorization header.
        token = server.auth.newToken("erp", "U22");
    }

    @After
    public void tearDown() {
        // Each test starts a new server, so every test begins from the stub's initial data.
        server.stop();
    }

    @Test
    public void orderFromCartNeedsCustomerAndTakesTheRowsOut() throws Exception {
        call("POST", "/sfapi/Cart/AddCart", "{\"fgoodsid\":\"9001\",\"fqty\":1}");
        JsonObject added = call("POST", "/sfapi/Cart/AddCart", "{\"fgoodsid\":\"9001\",\"fqty\":2}");
        // Adding 1 and then 2 of the same goods id gives fcarqty 3, so the second add merged into
        // the existing row instead of creating a new one.
        assertEquals(3, added.getAsJsonObject("data").get("fcarqty").getAsInt());
        // The cart id is read from the store, because the add reply is only checked for the
        // quantity.
        String cartId = Store.str(server.store.find("carts", "fGoodsID", "9001"), "fCartID");

        // The empty fcname is what triggers the refusal message checked below.
        JsonObject refused = call("POST", "/sfapi/Cart/GenOrder", "{\"cartids\":\"" + cartId + "\",\"fcname\":\"\"}");
        assertEquals("请选择客户", refused.get("msg").getAsString());

        JsonObject placed = call("POST", "/sfapi/Cart/GenOrder", "{\"cartids\":\"" + cartId + "\",\"fcname\":\"王女士\",\"fmobile\":\"13800000000\"}");
        // data is an array of orders, and its first element carries the new order id.
        String fordid = placed.getAsJsonArray("data").get(0).getAsJsonObject().get("fordid").getAsString();
        JsonObject order = server.store.find("salesOrders", "ordID", fordid);
        assertNotNull(order);
        assertEquals("王女士", Store.str(order, "customerName"));
        // The order line keeps the summed quantity of 3, read back here as text.
        assertEquals("3", Store.str(order.getAsJsonArray("orditem").get(0).getAsJsonObject(), "qty"));
        // Placing the order removed the cart row from the store.
        assertNull(server.store.find("carts", "fCartID", cartId));
        // the placed line's detail is gone: msgcode 1 with data null, which the detail's bean parses (a text would not)
        JsonObject gone = call("POST", "/sfapi/Cart/GetCartDetail", "{\"fcartid\":\"" + cartId + "\"}");
        assertEquals(1, gone.get("msgcode").getAsInt());
        assertTrue(gone.get("data").isJsonNull());
    }

    /**
     * Every call posts JSON with the token and parses the reply as a JSON object. An HTTP error
     * status makes getInputStream throw, which fails the test.
     */
    private JsonObject call(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + token);
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(json.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream, and the > 0 test stops on that as well.
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        }
        return new JsonParser().parse(b.toString("UTF-8")).getAsJsonObject();
    }
}
