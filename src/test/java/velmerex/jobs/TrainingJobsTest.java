package velmerex.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** J4 in the training app (flavour energize): the training home, its menus and announcements. */
@RunWith(EnergizeRunner.class)
public class TrainingJobsTest {
    private AppTestSupport app;

    @Before
    public void setUp() throws Exception {
        app = new AppTestSupport();
        app.login("train", "trainer", "123456");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** J4: the home shows the server's training menus and the announcement; a material menu opens its depot. */
    @Test
    public void trainingHomeShowsMenusAndOpensTheMaterialTypes() throws Exception {
        Activity a = JJobsTest.open("repository.ui.activity.main.RepositoryMainActivity", new Intent());
        JJobsTest.waitText(a, "十二月新品培训通知");
        android.view.View menu = JJobsTest.waitText(a, "单品空间");
        JJobsTest.drain(a);
        menu.performClick();
        AppTestSupport.idle();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("velmerex.crm4.training.material_depot.activity.MaterialTypeActivity", i.getComponent().getClassName());
    }
}
