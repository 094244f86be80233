package velmerex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import crmstub.Store;
import velmerex.crm3.tools.AppCache;
import velmerex.crm4.training.model.HomeDataBean;
import velmerex.main.home.HomeUtils;
import velmerex.com.cn.R;

/**
 * Part B jobs (CRM3 customers) as the sfapi shop manager c3user, against the stub server. Screens are
 * named, not imported, so the tests compile while the core they need is still left out of the build.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {
    private AppTestSupport app;

    @Before
    public void setUp() throws Exception {
        assumeTrue(AppTestSupport.appBuilt());
        app = new AppTestSupport();
        app.login("sfim", "c3user", "123456");
    }

    @After
    public void tearDown() {
        if (app != null) app.stop();
    }

    private static final String CUSTOMER = "velmerex.crm3.activity.customer.";

    /** Starts a screen with the Intent extras its route gives (the test is skipped while the screen is not built). */
    @SuppressWarnings("unchecked")
    private static Activity open(String activityClass, Intent intent) throws Exception {
        Class<Activity> c;
        try {
            c = (Class<Activity>) Class.forName(activityClass);
        } catch (ClassNotFoundException e) {
            assumeTrue(activityClass + " is not in the build yet", false);
            return null;
        }
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** ToastUtil drops a toast within 2.5 s of the last one; tests that read a toast start the window afresh. */
    private static void allowToast() throws Exception {
        Class<?> c = Class.forName("repository.widget.toast.ToastUtil");
        Object util = c.getMethod("getInstance").invoke(null);
        c.getMethod("setLasttime", long.class).invoke(util, 0L);
    }

    private List<JsonObject> stored(String coll, String... kv) {
        String[] scoped = new String[kv.length + 2];
        scoped[0] = Store.TENANT;
        scoped[1] = "sfim";
        System.arraycopy(kv, 0, scoped, 2, kv.length);
        return app.server.store.list(coll, scoped);
    }

    /** Text of the app's last toast (ToastUtil shows it in its own view). */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString().trim();
    }

    private static int rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /**
     * The buttons the home screen allows per menu: it keeps the server's GetUsrRight "btn" entries in
     * AppCache.mBtnMap by menu name (Crm3HomeFragment.setHomeMenuData3); the seeded 公海客户 menu allows 抢客.
     * The home screen itself is part L's and not started here.
     */
    private static Activity home() throws Exception {
        HomeDataBean.DataBean.BtnBean grab = new HomeDataBean.DataBean.BtnBean();
        grab.setDesc("抢客");
        grab.setRunEnabled("1");
        AppCache.mBtnMap = new HashMap<>();
        AppCache.mBtnMap.put("公海客户", new HashMap<>(Collections.singletonMap("抢客", grab)));
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens a home module the way the CRM3 menu does and starts the screen it asks for. */
    private Activity module(int module) throws Exception {
        Activity h = home();
        HomeUtils.startCrm3Activities(h, 0, module, "", "", "G31", "一号店");
        Intent i = shadowOf(h).getNextStartedActivity();
        return open(i.getComponent().getClassName(), i);
    }

    /** B6: home module 4 opens the sea customers in grab mode; grabbing one makes it the user's. */
    @Test
    public void grabASeaCustomer() throws Exception {
        allowToast();
        Activity a = module(4);
        AppTestSupport.waitFor(() -> rows(a) == 2);

        RecyclerView rv = a.findViewById(R.id.recyclerView);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_get_customer).performClick();

        AppTestSupport.waitFor(() -> rows(a) == 1);
        assertEquals("U31", Store.str(stored("customers", "customerId", "C301").get(0), "chargeManId"));
        assertEquals("抢客成功", toast());
    }

    /** B5: a follow record with the chosen follow type and text is saved for the customer. */
    @Test
    public void addAFollowRecord() throws Exception {
        Intent intent = new Intent().putExtra("customerId", "C303").putExtra("customerName", "意向王五");
        Activity a = open(CUSTOMER + "AddFollowRecordActivity", intent);
        Spinner type = a.findViewById(R.id.sp_follow_type);
        AppTestSupport.waitFor(() -> type.getAdapter() != null && type.getAdapter().getCount() == 2);

        type.setSelection(1);
        ((EditText) a.findViewById(R.id.et_content)).setText("约了周末到店");
        a.findViewById(R.id.tv_save).performClick();

        AppTestSupport.waitFor(a::isFinishing);
        JsonObject record = stored("communicates", "customerId", "C303").get(0);
        assertEquals("2", Store.str(record, "communicateType"));
        assertEquals("约了周末到店", Store.str(record, "communicateRemark"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    /** B5 error path: without text nothing is sent and the user is told why. */
    @Test
    public void aFollowRecordNeedsText() throws Exception {
        Intent intent = new Intent().putExtra("customerId", "C303");
        Activity a = open(CUSTOMER + "AddFollowRecordActivity", intent);
        Spinner type = a.findViewById(R.id.sp_follow_type);
        AppTestSupport.waitFor(() -> type.getAdapter() != null);

        allowToast();
        a.findViewById(R.id.tv_save).performClick();
        AppTestSupport.idle();

        assertEquals("请输入跟进内容", toast());
        assertTrue(stored("communicates").isEmpty());
    }

    /** B11: the sales dynamics screen shows the user's customers per stage. */
    @Test
    public void customerStatistics() throws Exception {
        Activity a = open(CUSTOMER + "SaleFunnelActivity", new Intent());
        AppTestSupport.waitFor(() -> ((TextView) a.findViewById(R.id.tvPotentialCustomer)).getText().toString().equals("2"));
        assertEquals("1", ((TextView) a.findViewById(R.id.tvIntentionCustomer)).getText().toString());
        assertEquals("1", ((TextView) a.findViewById(R.id.tvDealCustomer)).getText().toString());
    }

    /** B7: stock-taking lists every guide of the store with their customer counts. */
    @Test
    public void customerInventory() throws Exception {
        Activity a = open("velmerex.crm3.activity.shopkeeper.CustomerInventoryActivity", new Intent());
        AppTestSupport.waitFor(() -> rows(a) == 2);
    }

    /** L7: the guide's QR business card gets its card link made on first open and shows the guide's name. */
    @Test
    public void myQrBusinessCard() throws Exception {
        Activity a = open(CUSTOMER + "MyQrCodeCardActivity", new Intent());
        AppTestSupport.waitFor(() -> !stored("qrCards", "userId", "U31").isEmpty());
        assertEquals("赵经理", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
    }
}
