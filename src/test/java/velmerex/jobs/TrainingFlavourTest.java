package velmerex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import velmerex.app.AppInscape;
import velmerex.com.cn.R;

/** The training app: started from the launcher under a package name holding "energize". */
@RunWith(EnergizeRunner.class)
public class TrainingFlavourTest {

    /** The app caches its flavour in a static singleton that outlives the test: make it read Hawk again. */
    @After
    public void forgetTheFlavour() {
        AppInscape.getInstance().setTheApp("");
    }

    /** It asks for no permissions, so consent on the privacy dialog leads straight on to the login screen. */
    @Test
    @SuppressWarnings("unchecked")
    public void startPicksTheTrainingFlavourFromThePackageName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity start = Robolectric.buildActivity((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch)
                .setup().get();
        AppTestSupport.idle();
        assertEquals("energize", AppInscape.getInstance().getTheApp());
        assertTrue(AppInscape.getInstance().isTrainingApp());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("velmerex.login.activity.LoginActivity", shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    /** The training home finds training build 57 for its company, 立即更新 downloads the APK and opens its install. */
    @Test
    @SuppressWarnings("unchecked")
    public void homeDownloadsAndInstallsTheNewerTrainingApp() throws Exception {
        AppTestSupport app = new AppTestSupport();
        try {
            JsonObject v = app.server.store.find("appVersions", "path", "apk");
            v.addProperty("vercode", "57");
            v.addProperty("company", "train");
            Application a = RuntimeEnvironment.getApplication();
            shadowOf(a).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            shadowOf(a.getPackageManager()).setCanRequestPackageInstalls(true);
            Intent launch = a.getPackageManager().getLaunchIntentForPackage(a.getPackageName());
            Robolectric.buildActivity((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup();
            AppTestSupport.idle();
            app.login("train", "trainer", "123456");
            Activity home = ChatAndNoticeJobsTest.follow();
            EntryJobsTest.installsUpdate(home, "velmerex_training");
        } finally {
            app.stop();
        }
    }
}
