/*
 * A customer from the stub server's store is copied until the dealer's pool holds two pages. The
 * test then drives the real screen with synthetic touch drags on its refresh layout. It reads
 * pageNo_base after each load to check the next page number.
 */
package velmerex.crm3.activity;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import velmerex.com.cn.R;
import velmerex.jobs.AppTestSupport;

/** The crm3 base screen's paging (pageNo_base, calculatePageNo) on the dealer's customer pool, 10 rows a page. */
@RunWith(AppTestSupport.AppRunner.class)
public class BaseActivityPagingTest {

    /** A pull of dy pixels on the refresh layout, the list scrolled to its end (pull up) or start (pull down). */
    private static void pull(View v, RecyclerView rv, int dy) {
        // The refresh layout treats a drag as load more only with the list at its end, and as
        // refresh only at its start.
        rv.scrollToPosition(dy < 0 ? rv.getAdapter().getItemCount() - 1 : 0);
        // A fixed measure and layout give the view a size, so touch points fall inside it.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 10000);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Starts mid-view at y 5000 and moves in two steps, half of dy and then all of it; a
        // negative dy drags upward.
        float[] ys = {5000, 5000 + dy / 2f, 5000 + dy, 5000 + dy};
        for (int i = 0; i < actions.length; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 500, ys[i], 0));
        }
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshStartsAgainAtPageOne() throws Exception {
        AppTestSupport app = new AppTestSupport();
        try {
            // The seeded pool customer C301 of mCode erp is the template for the extra rows.
            JsonObject pooled = app.server.store.find("customers", "mCode", "erp", "customerId", "C301");
            // Copies with ids P0 to P9 make 12 rows in all: 10 on page one and 2 on page two.
            for (int i = 0; i < 10; i++) { // 2 seeded + 10: two pages
                JsonObject c = pooled.deepCopy();
                c.addProperty("customerId", "P" + i);
                app.server.store.insert("customers", null, c);
            }
            app.login("erp", "dealer", "123456");
            BaseActivity<?> a = (BaseActivity<?>) AppTestSupport.start("velmerex.crm3.activity.dealer.DealerSeasClientActivity");
            RecyclerView rv = a.findViewById(R.id.recyclerView2);
            AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 10);
            // After the first page, pageNo_base already holds the next page to request, 2.
            assertEquals(2, a.pageNo_base);
            pull(a.mSwipeRefresh, rv, -300);
            AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 12);
            // The appended page moves it to 3.
            assertEquals(3, a.pageNo_base);
            pull(a.mSwipeRefresh, rv, 300);
            AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 10);
            // Refresh reloads page one in place of the list, so 10 rows and page 2 again.
            assertEquals(2, a.pageNo_base);
        } finally {
            app.stop();
        }
    }
}
