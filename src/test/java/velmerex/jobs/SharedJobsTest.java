package velmerex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static velmerex.jobs.AppTestSupport.find;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import velmerex.com.cn.R;

/** Issue 19's shared pieces as a user meets them: the ButterKnife bindings and the option types of the server. */
@RunWith(AppTestSupport.AppRunner.class)
public class SharedJobsTest {
    private AppTestSupport app;

    @Before
    public void setUp() throws Exception {
        app = new AppTestSupport();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** Builds the screen the app asked to start last. */
    @SuppressWarnings("unchecked")
    private static Activity follow() throws Exception {
        Intent next = null;
        for (long end = System.currentTimeMillis() + 30000; next == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            AppTestSupport.idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next);
        return Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
    }

    /** The laid-out row at position p. */
    private static View row(RecyclerView rows, int p) {
        rows.scrollToPosition(p);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
        return rows.findViewHolderForAdapterPosition(p).itemView;
    }

    /**
     * The guide's home (CustomerFragment) opens 全部客户 (MyCustomerActivity) from its tile; each of the guide's
     * customers shows the name of its CustType option.
     */
    @Test
    public void guideHomeTileListsTheCustomersWithTheirType() throws Exception {
        app.login("erp", "guide", "123456");
        Activity main = follow();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.ll_my) != null);
        main.findViewById(R.id.ll_my).performClick();
        Activity list = follow();
        assertEquals("velmerex.crm3.activity.customer.MyCustomerActivity", list.getClass().getName());
        RecyclerView rows = list.findViewById(R.id.recyclerView2);
        AppTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertNotNull(find(row(rows, 0), "意向王五"));
        assertNotNull(find(row(rows, 0), "意向客户"));
        assertNotNull(find(row(rows, 1), "成交赵六"));
        assertNotNull(find(row(rows, 1), "成交客户"));
    }
}
