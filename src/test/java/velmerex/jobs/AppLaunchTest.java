package velmerex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import velmerex.com.cn.R;

/** The app started as the launcher does: the Application, then the manifest's launcher activity. */
@RunWith(AppTestSupport.AppRunner.class)
public class AppLaunchTest {

    @SuppressWarnings("unchecked")
    private static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        assertEquals("velmerex.login.activity.StartActivity", launch.getComponent().getClassName());
        Activity start = Robolectric.buildActivity((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch)
                .setup().get();
        AppTestSupport.idle();
        return start;
    }

    /** What StartActivity asks for before it goes on (the user allows). */
    private static void grantStartPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * On first run the privacy dialog shows its own content and its agreement link opens the page; consent
     * leads to the login screen, which opens the server settings (no address yet).
     */
    @Test
    @SuppressWarnings("unchecked")
    public void firstRunAsksConsentThenLeadsToLoginAndServerSettings() throws Exception {
        Activity start = launch();
        assertNotNull(start.findViewById(R.id.imgfStart));
        // first run, no server address yet: the privacy dialog asks for consent
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        assertEquals("同意", ((TextView) policy.findViewById(R.id.btn_pos)).getText().toString());
        assertEquals("不同意", ((TextView) policy.findViewById(R.id.btn_neg)).getText().toString());
        // its link 服务使用协议 opens the agreement page
        TextView link = policy.findViewById(R.id.tv_link);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        Intent web = shadowOf(start).getNextStartedActivity();
        Activity page = Robolectric.buildActivity((Class<Activity>) Class.forName(web.getComponent().getClassName()), web).setup().get();
        assertEquals("服务使用协议", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.wv_webview)).getLastLoadedUrl().endsWith("/agreement/sf_server_agreement.htm"));
        grantStartPermissions();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent login = shadowOf(start).getNextStartedActivity();
        assertEquals("velmerex.login.activity.LoginActivity", login.getComponent().getClassName());
        Activity a = Robolectric.buildActivity((Class<Activity>) Class.forName(login.getComponent().getClassName()), login)
                .setup().get();
        assertEquals("velmerex.login.activity.ServerSettingsActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** With the account of an earlier login stored, the start screen logs in again and opens the home screen. */
    @Test
    public void startScreenLogsInWithTheStoredAccount() throws Exception {
        AppTestSupport app = new AppTestSupport();
        try {
            Activity login = app.login("crm4", "c4user", "123456");
            AppTestSupport.waitFor(login::isFinishing);
            while (shadowOf(login).getNextStartedActivity() != null) ; // the login's own home screen, not the start screen's
            grantStartPermissions();
            Activity start = launch();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent[] next = new Intent[1];
            AppTestSupport.waitFor(() -> (next[0] = shadowOf(start).getNextStartedActivity()) != null && next[0].getComponent() != null);
            assertEquals("velmerex.main.home.activity.Crm4MainActivity", next[0].getComponent().getClassName());
        } finally {
            app.stop();
        }
    }
}
