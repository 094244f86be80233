package velmerex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** Part L: the three main screens reached from the login, with their server menus. */
@RunWith(AppTestSupport.AppRunner.class)
public class MainShellJobsTest {
    private AppTestSupport app;

    @Before
    public void setUp() throws Exception {
        app = new AppTestSupport();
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
        long end = System.currentTimeMillis() + 10000;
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

    /** L1: CRM 3.0 (sfapi) home with its menu grid. */
    @Test
    public void sfapiHomeShowsTheServersMenu() throws Exception {
        Activity a = mainAfterLogin("sfim", "c3user");
        assertEquals("velmerex.main.home.activity.Crm3MainActivity", a.getClass().getName());
        waitShown(a, "客户", "来店登记");
    }

    /** L2: CRM 3.0 (ERP) home of a shopkeeper. */
    @Test
    public void erpShopkeeperHome() throws Exception {
        Activity a = mainAfterLogin("erp", "shopkeeper");
        assertEquals("velmerex.main.home.activity.Crm3DefaultMainActivity", a.getClass().getName());
    }
}
