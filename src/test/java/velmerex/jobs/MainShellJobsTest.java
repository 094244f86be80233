package velmerex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import com.google.zxing.client.android.Intents;
import com.orhanobut.hawk.Hawk;

import crmstub.Store;
import velmerex.com.cn.R;
import velmerex.crm3.tools.AppCache;
import velmerex.main.mine.activity.WorkPointsCenterActivity;

/** Part L: the three main screens reached from the login, with their server menus. */
@RunWith(AppTestSupport.AppRunner.class)
public class MainShellJobsTest {
    private AppTestSupport app;

    @Before
    public void setUp() throws Exception {
        app = new AppTestSupport();
        // The app's click guards keep the last click time in statics, while Robolectric's clock starts
        // afresh in every test: a time left from an earlier test would swallow this test's clicks.
        for (String c : new String[]{"repository.tools.NoDoubleClickUtils", "velmerex.crm3.tools.DoubleClickU"}) {
            Field f = Class.forName(c).getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0);
        }
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** Logs in and starts the screen the login screen opens next. */
    @SuppressWarnings("unchecked")
    private Activity mainAfterLogin(String mCode, String user) throws Exception {
        Activity login = app.login(mCode, user, "123456");
        Intent next = null;
        long end = System.currentTimeMillis() + 30000;
        while (next == null && System.currentTimeMillis() < end) {
            AppTestSupport.idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) Thread.sleep(20);
        }
        assertNotNull(next);
        Activity a = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        AppTestSupport.idle();
        return a;
    }

    /** Builds the screen the app asked to start last (set up and idled). */
    @SuppressWarnings("unchecked")
    static Activity follow() throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        Activity a = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        AppTestSupport.idle();
        return a;
    }

    /** The shown TextView under v reading text, or null. */
    static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** True when a shown TextView under v reads text. */
    static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static void waitShown(Activity a, String... texts) throws Exception {
        AppTestSupport.waitFor(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(600));
            for (String t : texts) if (!shows(a.getWindow().getDecorView(), t)) return false;
            return true;
        });
    }

    /** L3: CRM 4.0 home with the server's bottom tabs and its menu grid. */
    @Test
    public void crm4HomeShowsTheServersMenu() throws Exception {
        Activity a = mainAfterLogin("crm4", "c4user");
        assertEquals("velmerex.main.home.activity.Crm4MainActivity", a.getClass().getName());
        waitShown(a, "客户管理", "来店登记");
    }

    /** L1: CRM 3.0 (sfapi) home with its menu grid and the pending-step badge counted by the server. */
    @Test
    public void sfapiHomeShowsTheServersMenu() throws Exception {
        Activity a = mainAfterLogin("sfim", "c3user");
        assertEquals("velmerex.main.home.activity.Crm3MainActivity", a.getClass().getName());
        waitShown(a, "客户", "来店登记", "待量尺");
        View tile = (View) find(a.getWindow().getDecorView(), "待量尺").getParent();
        AppTestSupport.waitFor(() -> "1".equals(((TextView) tile.findViewById(R.id.tv_second_item_num)).getText().toString()));
    }

    /** L2: CRM 3.0 (ERP) home of a shopkeeper. */
    @Test
    public void erpShopkeeperHome() throws Exception {
        Activity a = mainAfterLogin("erp", "shopkeeper");
        assertEquals("velmerex.main.home.activity.Crm3DefaultMainActivity", a.getClass().getName());
    }

    /** L4: home "edit menu" hides an entry and saves it on the server. */
    @Test
    public void customisingTheHomeMenuStoresTheHiddenEntry() throws Exception {
        Activity main = mainAfterLogin("crm4", "c4user");
        waitShown(main, "来店登记");
        main.findViewById(R.id.rl_menu_custom).performClick();
        Activity edit = follow();
        waitShown(edit, "来店登记");
        ((View) find(edit.getWindow().getDecorView(), "来店登记").getParent()).performClick();
        edit.findViewById(R.id.tv_save_entrance).performClick();
        AppTestSupport.waitFor(() -> edit.isFinishing());
        assertEquals("1", Store.str(app.server.store.find("menuPrefs", "userId", "U41", "menuID", "1"), "ifHide"));
    }

    /** L5: the "+" panel lists the user's shortcuts; its settings show a hidden one again on the server. */
    @Test
    public void shortcutPanelAndItsSettings() throws Exception {
        Activity main = mainAfterLogin("erp", "shopkeeper");
        main.findViewById(R.id.iv_add).performClick();
        Activity panel = follow();
        waitShown(panel, "销售漏斗", "添加任务");
        panel.findViewById(R.id.bt_title_right).performClick();
        Activity settings = follow();
        waitShown(settings, "快捷送货");
        View row = (View) find(settings.getWindow().getDecorView(), "快捷送货").getParent();
        row.findViewById(R.id.ibtAdd).performClick();
        AppTestSupport.idle();
        settings.findViewById(R.id.bt_title_right).performClick();
        AppTestSupport.waitFor(() -> "1".equals(Store.str(app.server.store.find("shortcuts", "userId", "U21", "code", "S4"), "visible")));
    }

    /** M3: the work-points centre (opened with the points the achievements screen shows) lists the server's prizes. */
    @Test
    public void workPointsCentreListsThePrizes() throws Exception {
        app.login("sfim", "c3user", "123456");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WorkPointsCenterActivity.class).putExtra("points", "80");
        Activity a = Robolectric.buildActivity(WorkPointsCenterActivity.class, i).setup().get();
        assertEquals("80", ((TextView) a.findViewById(R.id.tv_work_points)).getText().toString());
        waitShown(a, "小米充电宝");
    }

    /** A8: me tab -> settings -> log out: the token is dropped and the login screen opens. */
    @Test
    public void logoutFromSettings() throws Exception {
        Activity main = mainAfterLogin("crm4", "c4user");
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rl_new_setting) != null); // the me tab comes with the server's tabs
        main.findViewById(R.id.rl_new_setting).performClick();
        Activity set = follow();
        set.findViewById(R.id.rlfExit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        AppTestSupport.idle();
        assertEquals("", Hawk.get("uuid", ""));
        assertEquals("velmerex.login.activity.LoginActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A7: settings -> app-install QR code shows the generated code. */
    @Test
    public void appInstallQrCode() throws Exception {
        app.login("crm4", "c4user", "123456");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // the login's main screen
        Activity set = AppTestSupport.start("velmerex.main.mine.activity.PersonalSetActivity");
        set.findViewById(R.id.llf_install_barcode).performClick();
        Activity qr = follow();
        AppTestSupport.waitFor(() -> ((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable() != null);
    }

    /** M1: me tab avatar -> personal information -> nickname: the new nickname is stored on the server. */
    @Test
    public void nicknameIsChanged() throws Exception {
        Activity main = mainAfterLogin("crm4", "c4user");
        waitShown(main, "来店登记");
        AppTestSupport.waitFor(() -> AppCache.getAllOptionBean() != null);
        main.findViewById(R.id.iv_header).performClick();
        Activity info = follow();
        info.findViewById(R.id.relative_nick_name).performClick();
        Activity nick = follow();
        AppTestSupport.type(nick, R.id.edit_nick_name, "小张");
        nick.findViewById(R.id.bt_save).performClick();
        AppTestSupport.waitFor(() -> "小张".equals(Store.str(app.server.store.find("users", "userId", "U41"), "nickName")));
    }

    /** M2: my performance shows the month and total amounts the server sums. */
    @Test
    public void myPerformanceShowsTheTotals() throws Exception {
        app.login("crm4", "c4user", "123456");
        Activity a = AppTestSupport.start("velmerex.main.mine.activity.MyPerformanceActivity");
        AppTestSupport.waitFor(() -> ((TextView) a.findViewById(R.id.tv_performance_amount)).getText().toString().startsWith("600"));
    }

    /** A9: home "scan" -> a PC-login QR code -> confirm: the server records the PC login for this user. */
    @Test
    public void scanFromHomeLogsInOnThePc() throws Exception {
        Activity main = mainAfterLogin("crm4", "c4user");
        waitShown(main, "来店登记");
        main.findViewById(R.id.rl_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(scan);
        // the code the PC's login page shows, as the server issued it
        String qr = new com.google.gson.JsonParser().parse(new String(new java.net.URL(app.address() + "/auth/sso/pcQrcode?merchantCode=crm4")
                .openStream().readAllBytes(), "UTF-8")).getAsJsonObject().get("data").getAsString();
        String code = new com.google.gson.JsonParser().parse(qr).getAsJsonObject().get("qrcode").getAsString();
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, qr));
        AppTestSupport.idle();
        Activity pc = follow();
        pc.findViewById(R.id.tv_login_pc).performClick();
        AppTestSupport.waitFor(() -> app.server.store.find("pcLogins", "qrcode", code, "userId", "U41", "status", "1") != null);
    }

    /** Log out asks first: "cancel" keeps the session and opens nothing. */
    @Test
    public void cancelledLogoutKeepsTheSession() throws Exception {
        app.login("crm4", "c4user", "123456");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // the login's main screen
        Activity set = AppTestSupport.start("velmerex.main.mine.activity.PersonalSetActivity");
        set.findViewById(R.id.rlfExit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        AppTestSupport.idle();
        assertTrue(!((String) Hawk.get("uuid", "")).isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** An empty nickname is refused on the phone: nothing reaches the server and the screen stays. */
    @Test
    public void emptyNicknameIsNotSent() throws Exception {
        app.login("crm4", "c4user", "123456");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), velmerex.main.mine.activity.ModifyNickNmeActivity.class).putExtra("IsNotifyPhone", false).putExtra("data_content", "张店长");
        Activity nick = Robolectric.buildActivity(velmerex.main.mine.activity.ModifyNickNmeActivity.class, i).setup().get();
        AppTestSupport.type(nick, R.id.edit_nick_name, "");
        nick.findViewById(R.id.bt_save).performClick();
        AppTestSupport.idle();
        assertEquals("", Store.str(app.server.store.find("users", "userId", "U41"), "nickName"));
        assertTrue(!nick.isFinishing());
    }

    /** The shortcut panel routes by the shortcut's command: "sales" opens the sales funnel. */
    @Test
    public void shortcutOpensTheScreenOfItsCommand() throws Exception {
        app.login("erp", "shopkeeper", "123456");
        Activity panel = AppTestSupport.start("velmerex.main.home.activity.ShortcutFunctionActivity");
        waitShown(panel, "销售漏斗");
        GridView grid = panel.findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("velmerex.crm3.activity.customer.SaleFunnelActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
