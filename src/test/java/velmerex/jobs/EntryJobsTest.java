package velmerex.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import crmstub.Store;
import velmerex.com.cn.R;

/** Part A jobs from the app's own screens: server settings (A2), login (A3), forgotten password (A5). */
@RunWith(AppTestSupport.AppRunner.class)
public class EntryJobsTest {
    private AppTestSupport app;

    @Before
    public void setUp() throws Exception {
        app = new AppTestSupport();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void serverSettingsStoreAddressAndServiceCode() throws Exception {
        app.pointApp("erp");
        assertEquals("127.0.0.1:" + app.server.getPort(), Hawk.get("serveradr", ""));
        assertEquals("erp", Hawk.get("mCode", ""));
    }

    @Test
    public void loginStoresTheServersToken() throws Exception {
        app.login("erp", "shopkeeper", "123456");
        String[] who = app.server.auth.lookup((String) Hawk.get("uuid", ""));
        assertEquals("U21", who[1]);
    }

    @Test
    public void forgottenPasswordIsResetWithTheSentCode() throws Exception {
        app.pointApp("erp");
        Activity a = AppTestSupport.start("velmerex.login.activity.ForgetPasswordActivity");
        AppTestSupport.type(a, R.id.tv_forget_phone_number, "guide");
        a.findViewById(R.id.bt_get_code).performClick();
        AppTestSupport.waitFor(() -> app.server.store.find("resetCodes", "phone", "guide") != null);
        String code = Store.str(app.server.store.find("resetCodes", "phone", "guide"), "code");
        AppTestSupport.type(a, R.id.edit_code, code);
        AppTestSupport.type(a, R.id.edit_new_password, "654321");
        AppTestSupport.type(a, R.id.edit_again_new_password, "654321");
        a.findViewById(R.id.bt_change_password).performClick();
        AppTestSupport.waitFor(() -> "654321".equals(Store.str(app.server.store.find("users", "userName", "guide"), "password")));
    }
}
