package velmerex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import velmerex.app.AppInscape;

/** The training app: started from the launcher under a package name holding "energize". */
@RunWith(EnergizeRunner.class)
public class TrainingFlavourTest {

    /** The app caches its flavour in a static singleton that outlives the test: make it read Hawk again. */
    @After
    public void forgetTheFlavour() {
        AppInscape.getInstance().setTheApp("");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void startPicksTheTrainingFlavourFromThePackageName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup();
        AppTestSupport.idle();
        assertEquals("energize", AppInscape.getInstance().getTheApp());
        assertTrue(AppInscape.getInstance().isTrainingApp());
    }
}
