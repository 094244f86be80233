package velmerex.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import crmstub.StubServer;
import velmerex.com.cn.R;

/**
 * Shared by the job tests: the stub server in-process on a free port, the app pointed at it on its
 * own server-settings screen, a login on the app's login screen, and a bounded wait for loopj
 * callbacks (they run on loopj's threads and post to the paused main looper).
 */
public final class AppTestSupport {
    public final StubServer server = new StubServer();

    public AppTestSupport() throws Exception {
        resetClickGuards();
        server.start(0);
    }

    /**
     * The click guards keep the last click in statics that outlive a test (a wall-clock time, and ButterKnife's
     * "enabled" that a posted runnable sets again): forget them, so a test's first click never counts as a repeat.
     */
    public static void resetClickGuards() throws Exception {
        for (String c : new String[] {"repository.tools.NoDoubleClickUtils", "velmerex.crm3.tools.DoubleClickU"}) {
            java.lang.reflect.Field f = Class.forName(c).getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0);
        }
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Lets the app's requests still under way end in this test before the server stops: a late reply or failure
     * would otherwise reach the next test's main looper (loopj retries a refused connection for seconds).
     */
    public void stop() {
        try {
            waitFor(() -> !requestUnderWay());
            idle();
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            server.stop();
        }
    }

    /** True while a loopj thread runs a request. */
    private static boolean requestUnderWay() {
        for (StackTraceElement[] st : Thread.getAllStackTraces().values()) {
            for (StackTraceElement e : st) if (e.getClassName().equals("com.loopj.android.http.AsyncHttpRequest")) return true;
        }
        return false;
    }

    /** The shown TextView under v reading text, or null. */
    public static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    public String address() {
        return "http://127.0.0.1:" + server.getPort();
    }

    /** The Robolectric runner of the job tests (other parts' runners extend it). */
    public static class AppRunner extends RobolectricTestRunner {
        public AppRunner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    @SuppressWarnings("unchecked")
    public static Activity start(String activityClass) throws Exception {
        return Robolectric.buildActivity((Class<Activity>) Class.forName(activityClass)).setup().get();
    }

    /** Types the address and service code on ServerSettingsActivity and saves, as a user does. */
    public void pointApp(String mCode) throws Exception {
        Activity a = start("velmerex.login.activity.ServerSettingsActivity");
        type(a, R.id.tv_server_address, address());
        type(a, R.id.tv_mcode, mCode);
        a.findViewById(R.id.bt_save).performClick();
        idle();
    }

    /**
     * Logs in on LoginActivity and waits until the token (Hawk "uuid") is stored and the login has gone on to its
     * next screen, so that no request of the login is still in flight when the test (and its server) ends: its late
     * failure would reach the next test's main looper and delete that test's token. Returns the login screen.
     */
    public Activity login(String mCode, String user, String password) throws Exception {
        pointApp(mCode);
        Activity a = start("velmerex.login.activity.LoginActivity");
        type(a, R.id.tv_login_username, user);
        type(a, R.id.tv_login_password, password);
        a.findViewById(R.id.bt_login).performClick();
        waitFor(() -> !((String) Hawk.get("uuid", "")).isEmpty()
                && (a.isFinishing() || shadowOf(a).peekNextStartedActivity() != null));
        return a;
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands fix to holder's AMap locationListener, as the AMap SDK would (it gives no location under Robolectric). */
    public static void locate(Object holder, com.amap.api.location.AMapLocation fix) throws Exception {
        java.lang.reflect.Field f = holder.getClass().getDeclaredField("locationListener");
        f.setAccessible(true);
        ((com.amap.api.location.AMapLocationListener) f.get(holder)).onLocationChanged(fix);
    }

    /** Idles the main looper until cond holds (60 s at most: a loaded slow machine's first screen takes long). */
    public static void waitFor(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            idle();
            if (cond.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            Thread.sleep(20);
        }
    }
}
