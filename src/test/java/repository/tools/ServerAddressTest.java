/*
 * The tests check the server address rules with fixed inputs. They set the stored address, scheme,
 * H5 base and token through Hawk and HttpAgreement, then read back the built bases, including
 * after restoreHost.
 */
package repository.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velmerex.com.cn.VelmerexApplication;
import velmerex.crm3.http.api.UserInfo;

/** The server address rules: what the settings screen accepts, and how the bases are built from it. */
@RunWith(RobolectricTestRunner.class)
public class ServerAddressTest {

    @Test
    public void addressCheckAcceptsHostPortAndPrefixRejectsJunk() {
        assertTrue(NetworkUtil.isMatcheUrl("127.0.0.1:8080"));
        // A host followed by a path is accepted; a port with no host or a non-numeric port is
        // rejected.
        assertTrue(NetworkUtil.isMatcheUrl("crm.shop.example/api/"));
        assertTrue(NetworkUtil.isMatcheUrl("localhost:9000"));
        assertFalse(NetworkUtil.isMatcheUrl("not a host"));
        assertFalse(NetworkUtil.isMatcheUrl(":8080"));
        assertFalse(NetworkUtil.isMatcheUrl("host:port"));
    }

    @Test
    public void basesComeFromStoredAddressAndSchemeAndSurviveRestart() {
        Hawk.put("serveradr", "127.0.0.1:8080");
        HttpAgreement.getInstance().setRequestAgreement("https://");
        Hawk.put("ServerAdr_H5URL", "http://127.0.0.1:8080/h5");
        Hawk.put(Tokens.UUID, "tk");
        // The service address is the scheme plus the stored host and port, with no trailing slash.
        assertEquals("https://127.0.0.1:8080", DataTools.getServiceAddress(0));
        // Paths with or without a leading slash join the H5 base with one '/', and the token goes
        // after "?", or after "&" when a query is already there.
        assertEquals("http://127.0.0.1:8080/h5/order/detail/7?token=tk", DataTools.getH5Url("order/detail/7"));
        assertEquals("http://127.0.0.1:8080/h5/wishOrder?customerId=3&token=tk", DataTools.getH5Url("/wishOrder?customerId=3"));

        // Cleared first, so the assertion after it shows restoreHost rebuilt the value from
        // storage.
        UserInfo.HOST_STRING = "";
        VelmerexApplication.restoreHost();
        assertEquals("https://127.0.0.1:8080", UserInfo.HOST_STRING);
        // the update/agreement pages live on the configured server, not on a fixed host
        assertEquals("https://127.0.0.1:8080", Tokens.UPDATE_SERVICE);

        Hawk.delete("ServerAdr_H5URL");
        // Without a stored H5 base the result is "", not a URL missing its base.
        assertEquals("", DataTools.getH5Url("/salesOrder"));
    }
}
