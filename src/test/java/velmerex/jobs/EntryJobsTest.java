package velmerex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import com.google.zxing.client.android.Intents;

import crmstub.Store;
import repository.widget.toast.ToastUtil;
import velmerex.com.cn.R;

/**
 * Jobs from the app's own screens: server settings, login, forced password change,
 * forgotten password, app update, inviting and approving members.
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

    /**
     * The next screen a started, waiting for the app's callbacks to start it; intents with no component (a home's
     * permission requests) are passed over, or a stale one would stand for the screen not started yet.
     */
    private static Intent next(Activity a) throws Exception {
        Intent[] out = new Intent[1];
        AppTestSupport.waitFor(() -> (out[0] = shadowOf(a).getNextStartedActivity()) != null && out[0].getComponent() != null);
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

    /** Taps v once ToastUtil's 2.5 s window is forgotten, so the toast the tap brings shows. */
    private static void tap(View v) {
        ToastUtil.getInstance().setLasttime(0);
        v.performClick();
    }

    /** Lays the list out and taps its row at position. */
    private static void tapRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        tap(list.getChildAt(position));
    }

    private JsonObject captcha() {
        return app.server.store.find("captcha");
    }

    @Test
    public void serverSettingsStoreAddressAndServiceCode() throws Exception {
        app.pointApp("erp");
        assertEquals("127.0.0.1:" + app.server.getPort(), Hawk.get("serveradr", ""));
        assertEquals("erp", Hawk.get("mCode", ""));
    }

    /** The token is the server's and the role's home screen opens. */
    @Test
    public void loginStoresTheServersTokenAndOpensTheHomeScreen() throws Exception {
        Activity login = app.login("erp", "shopkeeper", "123456");
        String[] who = app.server.auth.lookup((String) Hawk.get("uuid", ""));
        assertEquals("U21", who[1]);
        assertEquals("velmerex.main.home.activity.Crm3DefaultMainActivity", next(login).getComponent().getClassName());
        assertNull(shadowOf(login).getNextStartedActivity()); // once, not twice
    }

    /** A wrong password: the server refuses, no token is kept and the screen says why. */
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

    /** A user of two organisations picks one at login (tapping its row); the server keeps it and the home opens. */
    @Test
    public void loginPicksTheOrganisationTapped() throws Exception {
        app.pointApp("crm4");
        Activity a = AppTestSupport.start("velmerex.login.activity.LoginActivity");
        AppTestSupport.type(a, R.id.tv_login_username, "c4multi");
        AppTestSupport.type(a, R.id.tv_login_password, "123456");
        a.findViewById(R.id.bt_login).performClick();
        Dialog[] picker = new Dialog[1];
        AppTestSupport.waitFor(() -> (picker[0] = ShadowDialog.getLatestDialog()) != null && picker[0].isShowing()
                && picker[0].findViewById(R.id.rv_groups) != null);
        assertEquals("选择组织", ((TextView) picker[0].findViewById(R.id.tv_choise_group_title)).getText().toString());
        RecyclerView groups = picker[0].findViewById(R.id.rv_groups);
        assertEquals(2, groups.getAdapter().getItemCount());
        groups.measure(0, 0);
        groups.layout(0, 0, 1000, 2000);
        assertEquals("二号店", ((TextView) groups.getChildAt(1).findViewById(R.id.tv_grpname)).getText().toString());
        groups.getChildAt(1).performClick();
        assertEquals("velmerex.main.home.activity.Crm4MainActivity", next(a).getComponent().getClassName());
        assertEquals("G42", Store.str(user("crm4", "c4multi"), "grpId"));
    }

    /** A first login must change the password; the server keeps the new one. */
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

    /** With 记住密码 unticked, a first login that asks for a new password keeps no password for the next login screen. */
    @Test
    public void passwordNotRememberedIsNotKeptWhenTheFirstLoginAsksToChangeIt() throws Exception {
        app.pointApp("erp");
        Activity a = AppTestSupport.start("velmerex.login.activity.LoginActivity");
        a.findViewById(R.id.check_is_remember).performClick(); // untick 记住密码
        AppTestSupport.type(a, R.id.tv_login_username, "c3new");
        AppTestSupport.type(a, R.id.tv_login_password, "123456");
        a.findViewById(R.id.bt_login).performClick();
        assertEquals("velmerex.login.activity.ChangePawActivity", next(a).getComponent().getClassName());
        // the user leaves without changing it; the login screen shows again
        Activity again = AppTestSupport.start("velmerex.login.activity.LoginActivity");
        assertEquals("c3new", ((EditText) again.findViewById(R.id.tv_login_username)).getText().toString());
        assertEquals("", ((EditText) again.findViewById(R.id.tv_login_password)).getText().toString());
    }

    /** A wrong old password leaves the password as it was and keeps the screen open. */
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

    /** The home screen finds a newer version for this company, downloads the APK and installs it. */
    @Test
    public void homeScreenDownloadsAndInstallsANewerApp() throws Exception {
        // the update host publishes version 12 of the standard app for this company (the build is 11)
        JsonObject v = app.server.store.find("appVersions", "path", "standard");
        v.addProperty("vercode", "12");
        v.addProperty("company", "erp");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        Activity home = open(next(app.login("erp", "shopkeeper", "123456")));
        installsUpdate(home, "velmerex_crm");
    }

    /** The home's update dialog reads 立即更新 / 以后再说; 立即更新 downloads SFMDGJ_APK/<apk>.apk and opens its install. */
    static void installsUpdate(Activity home, String apk) throws Exception {
        Dialog[] update = new Dialog[1];
        AppTestSupport.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.save) != null) update[0] = d;
            }
            return update[0] != null;
        });
        assertEquals("立即更新", ((TextView) update[0].findViewById(R.id.save)).getText().toString());
        assertEquals("以后再说", ((TextView) update[0].findViewById(R.id.cancel)).getText().toString());
        update[0].findViewById(R.id.save).performClick();
        Intent[] install = new Intent[1];
        AppTestSupport.waitFor(() -> (install[0] = shadowOf(home).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File file = new File(Environment.getExternalStorageDirectory(), "SFMDGJ_APK/" + apk + ".apk");
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").startsWith("APK " + apk));
    }

    /** A picture with no QR code in it: the screen says so and keeps the address. */
    @Test
    public void pictureWithoutQrCodeIsNotRecognised() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity a = AppTestSupport.start("velmerex.login.activity.ServerSettingsActivity");
        AppTestSupport.type(a, R.id.tv_server_address, app.address());
        a.findViewById(R.id.ibt_scan).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_from_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(4000, pick.requestCode);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(photo, new ByteArrayInputStream("no picture".getBytes("UTF-8")));
        ToastUtil.getInstance().setLasttime(0);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        waitForToast("此图片无法识别");
        assertEquals(app.address(), ((EditText) a.findViewById(R.id.tv_server_address)).getText().toString());
    }

    /**
     * After three wrong passwords the server asks for the captcha: the right password alone is refused and the
     * captcha row shows its image; a wrong captcha is refused; the captcha of the image shown logs in.
     */
    @Test
    public void captchaIsAskedAfterThreeFailedLogins() throws Exception {
        app.pointApp("erp");
        Activity a = AppTestSupport.start("velmerex.login.activity.LoginActivity");
        View row = a.findViewById(R.id.ll_validate);
        assertEquals(View.GONE, row.getVisibility());
        AppTestSupport.type(a, R.id.tv_login_username, "shopkeeper");
        for (int i = 1; i <= 3; i++) {
            AppTestSupport.type(a, R.id.tv_login_password, "000000");
            ShadowToast.reset(); // the toast awaited below is this login's, not the same text of the one before
            tap(a.findViewById(R.id.bt_login));
            int failures = i;
            AppTestSupport.waitFor(() -> captcha() != null && captcha().get("failures").getAsInt() == failures);
            waitForToast("用户名或密码错误");
        }
        AppTestSupport.type(a, R.id.tv_login_password, "123456");
        tap(a.findViewById(R.id.bt_login));
        waitForToast("验证码已过期");
        assertEquals(View.VISIBLE, row.getVisibility());
        AppTestSupport.waitFor(() -> !Store.str(captcha(), "code").isEmpty()); // the image the row loads
        AppTestSupport.type(a, R.id.tv_validate, "abcd");
        tap(a.findViewById(R.id.bt_login));
        waitForToast("验证码错误");
        assertEquals("", Hawk.get("uuid", ""));
        AppTestSupport.waitFor(() -> !Store.str(captcha(), "code").isEmpty()); // the refusal shows a new image
        AppTestSupport.type(a, R.id.tv_validate, Store.str(captcha(), "code"));
        tap(a.findViewById(R.id.bt_login));
        assertEquals("velmerex.main.home.activity.Crm3DefaultMainActivity", next(a).getComponent().getClassName());
        assertEquals(0, captcha().get("failures").getAsInt());
    }

    /** The shopkeeper's home 员工注册/邀请 lists the server's organisations and types; inviting gets a signature. */
    @Test
    public void shopkeeperInvitesIntoAnOrganisation() throws Exception {
        Activity home = open(next(app.login("erp", "shopkeeper", "123456")));
        AppTestSupport.waitFor(() -> home.findViewById(R.id.rlf_register) != null);
        home.findViewById(R.id.rlf_register).performClick();
        Activity inv = open(next(home));
        RecyclerView orgs = inv.findViewById(R.id.rv_userinvitation);
        RecyclerView types = inv.findViewById(R.id.rc_type_list);
        AppTestSupport.waitFor(() -> orgs.getAdapter().getItemCount() == 2 && types.getAdapter().getItemCount() == 4);
        inv.findViewById(R.id.rl_arrow_down).performClick();
        assertEquals(View.VISIBLE, inv.findViewById(R.id.ll_type_list).getVisibility());
        tapRow(types, 2);
        assertEquals("门店", ((TextView) inv.findViewById(R.id.tv_type_title)).getText().toString());
        tapRow(orgs, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_inner).performClick();
        Intent i = next(inv);
        JsonObject invite = app.server.store.find("invites", "grpId", "G21");
        assertEquals("1", Store.str(invite, "userType"));
        assertEquals(Store.str(invite, "signature"), i.getStringExtra("signurate"));
        Activity members = open(i);
        members.findViewById(R.id.rl_qr_code).performClick();
        Intent qr = next(members);
        assertEquals(app.address() + "?signature=" + Store.str(invite, "signature") + "&source=3", qr.getStringExtra("qrcodeUrl"));
        Activity card = open(qr);
        assertEquals("门店一", ((TextView) card.findViewById(R.id.tv_qr_groupname)).getText().toString());
        assertTrue(((ImageView) card.findViewById(R.id.iv_qrcode)).getDrawable() != null);
    }

    /** After a type is picked from the type panel, the arrow opens the panel again at the first tap. */
    @Test
    public void invitationTypePanelOpensAgainAfterAPick() throws Exception {
        Activity home = open(next(app.login("erp", "shopkeeper", "123456")));
        AppTestSupport.waitFor(() -> home.findViewById(R.id.rlf_register) != null);
        home.findViewById(R.id.rlf_register).performClick();
        Activity inv = open(next(home));
        RecyclerView types = inv.findViewById(R.id.rc_type_list);
        AppTestSupport.waitFor(() -> types.getAdapter().getItemCount() == 4);
        inv.findViewById(R.id.rl_arrow_down).performClick();
        tapRow(types, 2);
        assertEquals(View.GONE, inv.findViewById(R.id.ll_type_list).getVisibility());
        inv.findViewById(R.id.rl_arrow_down).performClick();
        assertEquals(View.VISIBLE, inv.findViewById(R.id.ll_type_list).getVisibility());
    }

    /** Join requests: a refusal needs a reason (an empty one, or spaces alone, is refused on the phone); approving stores the member. */
    @Test
    public void shopkeeperDecidesJoinRequests() throws Exception {
        next(app.login("erp", "shopkeeper", "123456"));
        Activity members = AppTestSupport.start("velmerex.register.AddMembersActivity");
        RecyclerView list = members.findViewById(R.id.rv_applylist);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        tapRow(list, 1);
        Activity detail = open(next(members));
        assertEquals("钱安装", ((TextView) detail.findViewById(R.id.tv_detail_name)).getText().toString());
        detail.findViewById(R.id.btn_refuse).performClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        waitForToast("请输入拒绝理由");
        ShadowToast.reset(); // spaces alone are refused the same way
        detail.findViewById(R.id.btn_refuse).performClick();
        Dialog blank = ShadowDialog.getLatestDialog();
        ((EditText) blank.findViewById(R.id.etf_refuseReason)).setText("   ");
        tap(blank.findViewById(R.id.btn_confirm));
        waitForToast("请输入拒绝理由");
        detail.findViewById(R.id.btn_refuse).performClick();
        Dialog refuse = ShadowDialog.getLatestDialog();
        ((EditText) refuse.findViewById(R.id.etf_refuseReason)).setText("名额已满");
        tap(refuse.findViewById(R.id.btn_confirm));
        waitForToast("已拒绝");
        JsonObject ru2 = app.server.store.find("registerUsers", "id", "RU2");
        assertEquals("名额已满", Store.str(ru2, "rejectReason"));
        assertEquals(3, ru2.get("status").getAsInt());
        // the first request: 同意 on its row opens the member's form, filled from the server
        list.getChildAt(0).findViewById(R.id.btn_agree_apply).performClick();
        Activity form = open(next(members));
        AppTestSupport.waitFor(() -> "赵新员".equals(((EditText) form.findViewById(R.id.ed_register_name)).getText().toString()));
        tap(form.findViewById(R.id.btn_confirm_register));
        waitForToast("审核通过");
        assertEquals(2, app.server.store.find("registerUsers", "id", "RU1").get("status").getAsInt());
        assertEquals("440100199001010011", Store.str(app.server.store.find("employees", "userId", "RU1"), "idCard"));
    }

    /**
     * Home scan: a print server's code binds it to the user beside the service bound before; a PC-login code
     * confirmed once cannot be used again.
     */
    @Test
    public void scanFromHomeBindsThePrintServerAndRefusesAUsedPcCode() throws Exception {
        Activity home = open(next(app.login("crm4", "c4user", "123456")));
        AppTestSupport.waitFor(() -> home.findViewById(R.id.rl_scan) != null);
        home.findViewById(R.id.rl_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        ToastUtil.getInstance().setLasttime(0);
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "printServer:"));
        waitForToast("打印服务编号为空(400)"); // a code with no id binds nothing
        assertEquals(1, app.server.store.list("printBindings", "userId", "U41").size()); // the seeded PS41 alone
        ToastUtil.getInstance().setLasttime(0);
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "printserver:PS9"));
        waitForToast("打印服务绑定成功!"); // ToastUtil shows full-width signs half-width
        assertNotNull(app.server.store.find("printBindings", "userId", "U41", "serviceId", "PS9"));
        assertNotNull(app.server.store.find("printBindings", "userId", "U41", "serviceId", "PS41")); // seeded, still bound
        // a PC's login code, already confirmed
        JsonObject used = app.server.store.insert("pcLogins", null, Store.obj("mCode", "crm4", "qrcode", "PC1", "status", "1"));
        String qr = "{\"type\":\"1\",\"optType\":\"post\",\"url\":\"/sfapi/Users/ScanLoginPc\",\"qrcode\":\"PC1\",\"data\":{\"qrcode\":\"PC1\"}}";
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, qr));
        AppTestSupport.idle();
        Activity pc = open(next(home));
        tap(pc.findViewById(R.id.tv_login_pc));
        waitForToast("该二维码已登录");
        assertFalse(pc.isFinishing());
        assertEquals("", Store.str(used, "userId"));
    }

    /** Me tab -> settings: 清除缓存 asks through the confirm dialog, then clears; 隐私政策 opens its page. */
    @Test
    public void settingsClearTheCacheAndOpenThePrivacyPolicy() throws Exception {
        Activity home = open(next(app.login("crm4", "c4user", "123456")));
        AppTestSupport.waitFor(() -> home.findViewById(R.id.rl_new_setting) != null); // the me tab comes with the server's tabs
        home.findViewById(R.id.rl_new_setting).performClick();
        Activity set = open(next(home));
        set.findViewById(R.id.llfClearCache).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", ((TextView) ask.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("确定", ((TextView) ask.findViewById(R.id.btn_pos)).getText().toString());
        tap(ask.findViewById(R.id.btn_pos));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        waitForToast("清理完成!");
        assertFalse(ask.isShowing());
        set.findViewById(R.id.llf_privacy_policy).performClick();
        Activity page = open(next(set));
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.title)).getText().toString());
    }
}
