package velmerex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import crmstub.Store;
import repository.widget.toast.ToastUtil;
import velmerex.com.cn.R;

/**
 * Part A jobs from the app's own screens: server settings (A2), login (A3), forced password change
 * (A4), forgotten password (A5), app update (A6), inviting and approving members (A10).
 */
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

    @SuppressWarnings("unchecked")
    private static Activity open(Intent i) throws Exception {
        return Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    /** The next activity a started, waiting for the app's callbacks to start it. */
    private static Intent next(Activity a) throws Exception {
        Intent[] out = new Intent[1];
        AppTestSupport.waitFor(() -> (out[0] = shadowOf(a).getNextStartedActivity()) != null);
        return out[0];
    }

    /** Waits for the app's toast (ToastUtil's own view) with this text; ToastUtil's 2.5 s window starts afresh. */
    private static void waitForToast(String text) throws Exception {
        AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && text.equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString().trim()));
    }

    private JsonObject user(String mCode, String name) {
        return app.server.store.find("users", "mCode", mCode, "userName", name);
    }

    /** A2 */
    @Test
    public void serverSettingsStoreAddressAndServiceCode() throws Exception {
        app.pointApp("erp");
        assertEquals("127.0.0.1:" + app.server.getPort(), Hawk.get("serveradr", ""));
        assertEquals("erp", Hawk.get("mCode", ""));
    }

    /** A3: the token is the server's and the role's home screen opens. */
    @Test
    public void loginStoresTheServersTokenAndOpensTheHomeScreen() throws Exception {
        Activity login = app.login("erp", "shopkeeper", "123456");
        String[] who = app.server.auth.lookup((String) Hawk.get("uuid", ""));
        assertEquals("U21", who[1]);
        assertEquals("velmerex.main.home.activity.Crm3DefaultMainActivity", next(login).getComponent().getClassName());
        assertNull(shadowOf(login).getNextStartedActivity()); // once, not twice
    }

    /** A3: a wrong password: the server refuses, no token is kept and the screen says why. */
    @Test
    public void wrongPasswordIsRefused() throws Exception {
        app.pointApp("erp");
        ToastUtil.getInstance().setLasttime(0);
        Activity a = AppTestSupport.start("velmerex.login.activity.LoginActivity");
        AppTestSupport.type(a, R.id.tv_login_username, "shopkeeper");
        AppTestSupport.type(a, R.id.tv_login_password, "000000");
        a.findViewById(R.id.bt_login).performClick();
        waitForToast("用户名或密码错误");
        assertEquals("", Hawk.get("uuid", ""));
        assertFalse(a.isFinishing());
    }

    /** A4: a first login must change the password; the server keeps the new one. */
    @Test
    public void firstLoginChangesThePassword() throws Exception {
        Activity login = app.login("erp", "c3new", "123456");
        Intent i = next(login);
        assertEquals("velmerex.login.activity.ChangePawActivity", i.getComponent().getClassName());
        Activity a = open(i);
        AppTestSupport.type(a, R.id.etf_old_password, "123456");
        AppTestSupport.type(a, R.id.edit_new_password, "654321");
        AppTestSupport.type(a, R.id.edit_again_new_password, "654321");
        a.findViewById(R.id.bt_change_password).performClick();
        AppTestSupport.waitFor(a::isFinishing);
        assertEquals("654321", Store.str(user("erp", "c3new"), "password"));
        assertEquals("1", Store.str(user("erp", "c3new"), "ifModifiedPwd"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    /** A4: a wrong old password leaves the password as it was and keeps the screen open. */
    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        Activity a = open(next(app.login("erp", "c3new", "123456")));
        ToastUtil.getInstance().setLasttime(0);
        AppTestSupport.type(a, R.id.etf_old_password, "111111");
        AppTestSupport.type(a, R.id.edit_new_password, "654321");
        AppTestSupport.type(a, R.id.edit_again_new_password, "654321");
        a.findViewById(R.id.bt_change_password).performClick();
        waitForToast("原密码错误");
        assertEquals("123456", Store.str(user("erp", "c3new"), "password"));
        assertFalse(a.isFinishing());
    }

    /** A5 */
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
        AppTestSupport.waitFor(() -> "654321".equals(Store.str(user("erp", "guide"), "password")));
    }

    /** A6: the home screen finds a newer version for this company, downloads the APK and installs it. */
    @Test
    public void homeScreenDownloadsAndInstallsANewerApp() throws Exception {
        // the update host publishes version 2 of the standard app for this company
        JsonObject v = app.server.store.find("appVersions", "path", "standard");
        v.addProperty("vercode", "2");
        v.addProperty("company", "erp");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        Activity home = open(next(app.login("erp", "shopkeeper", "123456")));
        Dialog[] update = new Dialog[1];
        AppTestSupport.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.save) != null) update[0] = d;
            }
            return update[0] != null;
        });
        update[0].findViewById(R.id.save).performClick();
        Intent[] install = new Intent[1];
        AppTestSupport.waitFor(() -> (install[0] = shadowOf(home).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(Environment.getExternalStorageDirectory(), "SFMDGJ_APK/velmerex_crm.apk");
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("APK velmerex_crm"));
    }

    /** A10: the shopkeeper invites into an organisation (its QR code), then refuses a join request with a reason. */
    @Test
    public void shopkeeperInvitesAndDecidesAJoinRequest() throws Exception {
        next(app.login("erp", "shopkeeper", "123456")); // the home screen the login opens
        Activity inv = AppTestSupport.start("velmerex.register.UserInvitationActivity");
        RecyclerView orgs = inv.findViewById(R.id.rv_userinvitation);
        AppTestSupport.waitFor(() -> orgs.getAdapter().getItemCount() > 0);
        orgs.measure(0, 0);
        orgs.layout(0, 0, 1000, 2000);
        orgs.getChildAt(0).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.rl_inner).performClick();
        Activity members = open(next(inv));
        assertEquals(1, app.server.store.list("invites").size());
        members.findViewById(R.id.rl_qr_code).performClick();
        Intent qr = next(members);
        assertTrue(qr.getStringExtra("qrcodeUrl").endsWith("&source=3"));
        Activity card = open(qr);
        assertEquals(qr.getStringExtra("groupName"), ((TextView) card.findViewById(R.id.tv_qr_groupname)).getText().toString());
        assertTrue(((ImageView) card.findViewById(R.id.iv_qrcode)).getDrawable() != null);
        RecyclerView list = members.findViewById(R.id.rv_applylist);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        Activity detail = open(next(members));
        detail.findViewById(R.id.btn_refuse).performClick();
        Dialog refuse = ShadowDialog.getLatestDialog();
        ((EditText) refuse.findViewById(R.id.etf_refuseReason)).setText("名额已满");
        refuse.findViewById(R.id.btn_confirm).performClick();
        AppTestSupport.waitFor(() -> "名额已满".equals(Store.str(app.server.store.find("registerUsers", "id", "RU1"), "rejectReason")));
        assertEquals(3, app.server.store.find("registerUsers", "id", "RU1").get("status").getAsInt());
    }
}
