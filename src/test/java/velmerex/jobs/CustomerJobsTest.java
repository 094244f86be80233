package velmerex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import crmstub.Store;
import velmerex.com.cn.R;
import velmerex.crm4.customer.temporary.CheckInStatus;

/**
 * Part B jobs (CRM 3.0 customers), each from the login through the main screen's tiles and the screens' own views:
 * the sfapi shop manager c3user (Crm3MainActivity's menu grid) and the default backend's guide and shopkeeper
 * (Crm3DefaultMainActivity's tabs), against the stub server.
 */
@RunWith(AppTestSupport.AppRunner.class)
public class CustomerJobsTest {
    private AppTestSupport app;
    private String tenant;

    @Before
    public void setUp() throws Exception {
        CheckInStatus.getInstance().clear(); // the check-in form's state, as in a fresh app
        app = new AppTestSupport();
    }

    @After
    public void tearDown() {
        if (app != null) app.stop();
    }

    // ---- helpers: the screens a user reaches ----

    /** Logs in and opens the main screen the login goes on to, once its menu shows. */
    private Activity mainScreen(String mCode, String user, String shown) throws Exception {
        tenant = mCode;
        app.login(mCode, user, "123456");
        Activity main = follow();
        waitShown(main, shown);
        return main;
    }

    /** Builds the screen the app asked to start last. */
    @SuppressWarnings("unchecked")
    private static Activity follow() throws Exception {
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Activity a = Robolectric.buildActivity((Class<Activity>) Class.forName(next[0].getComponent().getClassName()), next[0])
                .setup().get();
        AppTestSupport.idle();
        return a;
    }

    /** Taps the shown view reading text (or the view holding it, for a tile's label) and opens the screen it starts. */
    private static Activity open(Activity from, String text) throws Exception {
        tap(from, text);
        return follow();
    }

    private static void tap(Activity a, String text) throws Exception {
        AppTestSupport.resetClickGuards();
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        AppTestSupport.idle();
    }

    /** A finger put down on the view (the portrait tags act on the touch, not on a click). */
    private static void touch(View v) {
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        AppTestSupport.idle();
    }

    /** The shown TextView under v reading text. */
    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Waits (letting the clock run: delayed posts, lists laid out) until every text shows. */
    private static void waitShown(Activity a, String... texts) throws Exception {
        AppTestSupport.waitFor(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(600));
            View root = a.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 6000);
            for (String t : texts) if (find(root, t) == null) return false;
            return true;
        });
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private List<JsonObject> stored(String coll, String... kv) {
        String[] scoped = new String[kv.length + 2];
        scoped[0] = Store.TENANT;
        scoped[1] = tenant;
        System.arraycopy(kv, 0, scoped, 2, kv.length);
        return app.server.store.list(coll, scoped);
    }

    /** Text of the app's last toast (ToastUtil shows it in its own view). */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString().trim();
    }

    /** ToastUtil drops a toast within 2.5 s of the last one; a user's next toast comes later. */
    private static void allowToast() throws Exception {
        Class<?> c = Class.forName("repository.widget.toast.ToastUtil");
        Object util = c.getMethod("getInstance").invoke(null);
        c.getMethod("setLasttime", long.class).invoke(util, 0L);
    }

    private static int rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    // ---- B1 visit / add customer ----

    /**
     * B1: 来店登记 -> a portrait tag, name, phone, 男 -> 登记为客户: the customer is the user's, with the sex's code, the tag
     * among its portraits and no placeholder stored as data.
     */
    @Test
    public void registerAVisitAsACustomer() throws Exception {
        Activity form = open(mainScreen("sfim", "c3user", "来店登记"), "来店登记");
        tap(form, "客户画像");
        waitShown(form, "爽快");
        touch(find(form.getWindow().getDecorView(), "爽快"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6)); // the portrait tab keeps its picks for the form every 5 s
        tap(form, "基本信息");
        AppTestSupport.type(form, R.id.et_name, "来客孙八");
        AppTestSupport.type(form, R.id.et_phone, "13912345678");
        tap(form, "男");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3)); // the form copies itself into the check-in state every 2 s
        AppTestSupport.idle();
        allowToast();
        tap(form, "登记为客户");

        AppTestSupport.waitFor(() -> !stored("customers", "phone", "13912345678").isEmpty());
        JsonObject c = stored("customers", "phone", "13912345678").get(0);
        assertEquals("来客孙八", Store.str(c, "customerName"));
        assertEquals("1", Store.str(c, "sexType"));
        assertEquals("U31", Store.str(c, "chargeManId"));
        assertEquals("", Store.str(c, "buildName"));
        assertEquals("", Store.str(c, "estimateDate"));
        assertEquals("爽快", Store.str(stored("portraits", "customerId", Store.str(c, "customerId")).get(0), "portraitName"));
        AppTestSupport.waitFor(() -> "客户登记成功".equals(toast()));
    }

    /** B1: without a phone 登记为客户 is refused on the phone; 离店 stores the visit without one. */
    @Test
    public void aVisitorLeavesWithoutAPhone() throws Exception {
        Activity form = open(mainScreen("sfim", "c3user", "来店登记"), "来店登记");
        AppTestSupport.type(form, R.id.et_name, "路过的客人");
        allowToast();
        tap(form, "登记为客户");
        assertEquals("请填写手机", toast());
        assertTrue(stored("customers", "customerName", "路过的客人").isEmpty());

        allowToast();
        tap(form, "离店");
        AppTestSupport.waitFor(() -> !stored("customers", "customerName", "路过的客人").isEmpty());
        assertEquals("", Store.str(stored("customers", "customerName", "路过的客人").get(0), "phone"));
        AppTestSupport.waitFor(() -> "已离店".equals(toast()));
    }
}
