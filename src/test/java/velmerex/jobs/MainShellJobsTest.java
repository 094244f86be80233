package velmerex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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

    @Test
    public void crm4() throws Exception {
        Activity a = mainAfterLogin("crm4", "c4user");
        assertEquals("velmerex.main.home.activity.Crm4MainActivity", a.getClass().getName());
    }

    @Test
    public void sfim() throws Exception {
        Activity a = mainAfterLogin("sfim", "c3user");
        assertEquals("velmerex.main.home.activity.Crm3MainActivity", a.getClass().getName());
    }

    @Test
    public void erp() throws Exception {
        Activity a = mainAfterLogin("erp", "shopkeeper");
        assertEquals("velmerex.main.home.activity.Crm3DefaultMainActivity", a.getClass().getName());
    }
}
