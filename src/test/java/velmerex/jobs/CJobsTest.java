package velmerex.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import velmerex.com.cn.R;

/**
 * Part C jobs against the stub server (tenant sfim, c3user): C5 a task's detail, C4 a goods-receipt
 * note. Skipped while the app's start path is not in the build.
 */
@RunWith(AppTestSupport.AppRunner.class)
public class CJobsTest {
    private AppTestSupport app;

    @Before
    public void setUp() throws Exception {
        app = new AppTestSupport();
        app.login("sfim", "c3user", "123456");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @SuppressWarnings("unchecked")
    private static Activity open(String cls, String key, String value) throws Exception {
        Intent i = new Intent().putExtra(key, value);
        return Robolectric.buildActivity((Class<Activity>) Class.forName(cls), i).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** C5: my task opens its detail, read from the server. */
    @Test
    public void taskDetailShowsTheStoredTask() throws Exception {
        Activity a = open("velmerex.crm3.activity.task.activity.TaskDetailActivity", "taskNo", "T900");
        AppTestSupport.waitFor(() -> "回访赵客户".equals(text(a, R.id.tv_task_title)));
    }

    /** C4: the receipt note of a delivery with its abnormal package. */
    @Test
    public void receiptNoteShowsItsPackages() throws Exception {
        Activity a = open("velmerex.crm3.activity.customer.ReceiveGoodDetailActivity", "orderNo", "SH001");
        AppTestSupport.waitFor(() -> "SH001".equals(text(a, R.id.tv_number)));
        assertEquals("周量尺", text(a, R.id.tv_receiver));
    }
}
