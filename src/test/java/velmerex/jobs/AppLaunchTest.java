package velmerex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import velmerex.com.cn.R;

/** The app started as the launcher does: the Application, then the manifest's launcher activity. */
@RunWith(AppTestSupport.AppRunner.class)
public class AppLaunchTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherOpensTheStartScreenWithThePrivacyDialogOnFirstRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        assertEquals("velmerex.login.activity.StartActivity", launch.getComponent().getClassName());

        Activity start = Robolectric.buildActivity((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch)
                .setup().get();
        AppTestSupport.idle();
        assertNotNull(start.findViewById(R.id.imgfStart));
        // first run, no server address yet: the privacy dialog asks for consent
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
