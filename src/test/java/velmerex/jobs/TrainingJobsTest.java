package velmerex.jobs;

import static org.junit.Assert.assertEquals;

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

    /** J4: the home shows the server's training menus; the knowledge menu (811) opens the knowledge base. */
    @Test
    public void trainingHomeShowsMenusAndOpensTheKnowledgeBase() throws Exception {
        Activity a = JJobsTest.open("repository.ui.activity.main.RepositoryMainActivity", new Intent());
        android.view.View menu = JJobsTest.waitText(a, "产品知识");
        JJobsTest.drain(a);
        ((android.view.View) menu.getParent()).performClick();
        AppTestSupport.idle();
        Intent i = JJobsTest.started("repository.ui.activity.knowledge.KnowledgeBaseActivity");
        assertEquals(811, i.getIntExtra("data_menuid", 0));
    }
}
