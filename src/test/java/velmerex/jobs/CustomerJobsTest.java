package velmerex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

import java.util.List;

import crmstub.Store;
import velmerex.crm3.tools.AppCache;
import velmerex.crm4.customer.temporary.CustomerStoreDataUtil;
import velmerex.main.home.HomeUtils;
import velmerex.main.home.presenter.GetHomeDataCompl;
import velmerex.com.cn.R;

/**
 * Part B jobs (CRM3 customers) as the sfapi shop manager c3user (the shopkeeper jobs B9/B10 as the default
 * backend's shopkeeper), against the stub server; home modules are opened through HomeUtils from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {
    private AppTestSupport app;
    private String tenant = "sfim";
    private Intent main;

    @Before
    public void setUp() throws Exception {
        app = new AppTestSupport();
        signIn("sfim", "c3user");
    }

    @After
    public void tearDown() {
        if (app != null) app.stop();
    }

    private static final String CUSTOMER = "velmerex.crm3.activity.customer.";

    /** Starts a screen with the Intent extras its route gives. */
    @SuppressWarnings("unchecked")
    private static Activity open(String activityClass, Intent intent) throws Exception {
        return Robolectric.buildActivity((Class<Activity>) Class.forName(activityClass), intent).setup().get();
    }

    /** NoDoubleClickUtils / DoubleClickU ignore a tap within 500 / 800 ms of the last one (of any screen, any test); a user's tap comes later. */
    private static void freshTap() throws Exception {
        for (Class<?> c : new Class<?>[]{repository.tools.NoDoubleClickUtils.class, velmerex.crm3.tools.DoubleClickU.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.set(null, 0L);
        }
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
        scoped[1] = tenant;
        System.arraycopy(kv, 0, scoped, 2, kv.length);
        return app.server.store.list(coll, scoped);
    }

    /** Text of the app's last toast (ToastUtil shows it in its own view). */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString().trim();
    }

    private static int rows(Activity a) {
        return rows(a, R.id.recyclerView);
    }

    private static int rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Logs in and waits until the login has stored the user and opened the main screen. */
    private void signIn(String mCode, String user) throws Exception {
        Activity login = app.login(mCode, user, "123456");
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        main = shadowOf(login).getNextStartedActivity();
        shadowOf(login).clearNextStartedActivities();
        tenant = mCode;
        // What the main screen does when it opens (part L's, not started here): drop the last
        // session's caches, then the home loads all option lists.
        AppCache.clearMainData();
        CustomerStoreDataUtil.getInstance().init();
        new GetHomeDataCompl(login, null).getAllOptionType();
        AppTestSupport.waitFor(() -> AppCache.getAllOptionBean() != null);
    }

    /** Logs in again as the CRM 3.0 default backend's shopkeeper (role 1). */
    private void shopkeeper() throws Exception {
        signIn("erp", "shopkeeper");
    }

    /** Lays the list out and clicks the given view of a row. */
    private static void clickRow(Activity a, int list, int row, int view) {
        RecyclerView rv = a.findViewById(list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        View item = rv.findViewHolderForAdapterPosition(row).itemView;
        shadowOf(a).clearNextStartedActivities();
        (view == 0 ? item : item.findViewById(view)).performClick();
    }

    /** The main screen the login opened, once its home has loaded what the modules read. */
    private Activity home() throws Exception {
        Activity h = open(main.getComponent().getClassName(), main);
        // CRM 3.0 sfapi's home grid (Crm3HomeFragment) keeps the buttons per menu; the default backend's tabs have none.
        if (tenant.equals("sfim")) AppTestSupport.waitFor(() -> AppCache.getMBtnMap("公海客户").containsKey("抢客"));
        else AppTestSupport.idle();
        freshTap();
        return h;
    }

    /** Opens a home module the way the CRM3 menu does and starts the screen it asks for. */
    private Activity module(int module) throws Exception {
        Activity h = home();
        shadowOf(h).clearNextStartedActivities();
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

    /** B2 and B3: module 3 lists the user's own customers; a row opens the customer's detail. */
    @Test
    public void myCustomersOpenADetail() throws Exception {
        Activity a = module(3);
        AppTestSupport.waitFor(() -> rows(a, R.id.recyclerView2) == 2);
        clickRow(a, R.id.recyclerView2, 0, R.id.root);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(CUSTOMER + "CustomerDetailActivity", i.getComponent().getClassName());
        Activity d = open(CUSTOMER + "CustomerDetailActivity", i);
        assertEquals("客户详情-意向王五", ((TextView) d.findViewById(R.id.title)).getText().toString());
    }

    /** B10: the shopkeeper's passenger flow counts today's visits, and lists those registered with a phone. */
    @Test
    public void shopPassengerFlow() throws Exception {
        shopkeeper();
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        app.server.store.insert("customers", "customerId", Store.obj(Store.TENANT, "erp", "customerName", "今天来的",
                "phone", "13911112222", "registerDate", today, "chargeManId", "U21"));
        app.server.store.insert("customers", "customerId", Store.obj(Store.TENANT, "erp", "customerName", "只看看",
                "phone", "", "registerDate", today, "chargeManId", "U21"));
        Activity a = open(CUSTOMER + "ShopPassengerFlowActivity", new Intent().putExtra("title", "门店客流"));
        android.support.design.widget.TabLayout tabs = a.findViewById(R.id.tablayout);
        AppTestSupport.waitFor(() -> tabs.getTabAt(1).getText().toString().equals("已登记(1)"));
        AppTestSupport.waitFor(() -> tabs.getTabAt(0).getText().toString().equals("全部客流(3)"));
    }

    /** B9: module 84 lists the pending pre-orders; the shopkeeper opens one and rejects it. */
    @Test
    public void rejectAPreOrder() throws Exception {
        shopkeeper();
        app.server.store.insert("preOrders", null, Store.obj(Store.TENANT, "erp", "orderId", 1, "orderNo", "YD1001",
                "customerName", "预订周七", "mobile", "13900000007",
                "distributeDate", String.valueOf(System.currentTimeMillis()), "status", "0", "auditStatus", "0"));
        Activity a = module(84);
        AppTestSupport.waitFor(() -> rows(a) == 1);
        clickRow(a, R.id.recyclerView, 0, R.id.itemClick);
        Intent i = shadowOf(a).getNextStartedActivity();
        Activity p = open(i.getComponent().getClassName(), i);
        AppTestSupport.waitFor(() -> ((TextView) p.findViewById(R.id.tv_name)).getText().toString().contains("预订周七"));
        p.findViewById(R.id.tv_reject).performClick();
        AppTestSupport.waitFor(() -> "2".equals(Store.str(stored("preOrders", "orderNo", "YD1001").get(0), "status")));
    }

    /** B4: the portrait screen loads the portrait options; two custom tags typed in are saved for the customer. */
    @Test
    public void editACustomerPortrait() throws Exception {
        Intent intent = new Intent().putExtra("customerId", "C303").putExtra("customerName", "意向王五");
        Activity a = open(CUSTOMER + "EditCustomerProfileActivity", intent);
        AppTestSupport.waitFor(() -> rows(a, R.id.rv_profiles) == 1);

        a.findViewById(R.id.bt_title_right).performClick();
        android.app.AlertDialog d = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText("爱喝茶 有小孩");
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        assertEquals(2, rows(a, R.id.rv_selects));
        freshTap();
        a.findViewById(R.id.tv_save).performClick();

        AppTestSupport.waitFor(() -> stored("portraits", "customerId", "C303").size() == 2);
        assertEquals("有小孩", Store.str(stored("portraits", "customerId", "C303", "index", "1").get(0), "portraitName"));
    }

    /** B1: module 2 opens the check-in form to add a customer; the customer typed in is saved as the user's. */
    @Test
    public void addACustomer() throws Exception {
        Activity a = module(2);
        AppTestSupport.idle();
        AppTestSupport.type(a, R.id.et_name, "新客孙八");
        AppTestSupport.type(a, R.id.et_phone, "13912345678");
        a.findViewById(R.id.tv_save).performClick();

        AppTestSupport.waitFor(() -> !stored("customers", "phone", "13912345678").isEmpty());
        JsonObject c = stored("customers", "phone", "13912345678").get(0);
        assertEquals("新客孙八", Store.str(c, "customerName"));
        assertEquals("U31", Store.str(c, "chargeManId"));
        AppTestSupport.waitFor(a::isFinishing);
    }

    /** B8: for a customer (as the customer's detail opens it), a pre-order with address, budget and needs is submitted for that customer. */
    @Test
    public void addAPreOrder() throws Exception {
        Activity a = open(CUSTOMER + "CustomerCheckInActivity", new Intent().putExtra("customerId", "C303"));
        AppTestSupport.waitFor(() -> ((TextView) a.findViewById(R.id.tv_name)).getText().toString().equals("意向王五"));
        AppTestSupport.type(a, R.id.et_floor, "翠湖小区3栋");
        AppTestSupport.type(a, R.id.et_bugget, "50000");
        AppTestSupport.type(a, R.id.et_request, "全屋定制");
        freshTap();
        a.findViewById(R.id.tv_save).performClick();

        AppTestSupport.waitFor(() -> !stored("preOrders", "customerId", "C303").isEmpty());
        JsonObject o = stored("preOrders", "customerId", "C303").get(0);
        assertEquals("翠湖小区3栋", Store.str(o, "address"));
        assertEquals("全屋定制", Store.str(o, "needs"));
        assertEquals("0", Store.str(o, "status"));
    }

    /** B8 error path: module 21 opens the form without a customer, and submitting asks for one. */
    @Test
    public void aPreOrderNeedsACustomer() throws Exception {
        Activity a = module(21);
        AppTestSupport.idle();
        allowToast();
        freshTap();
        a.findViewById(R.id.tv_save).performClick();
        AppTestSupport.idle();
        assertEquals("请选择客户", toast());
        assertTrue(stored("preOrders").isEmpty());
    }

    /** B3: the customer's detail opens the edit screen with its data; a changed name is saved. */
    @Test
    public void editACustomer() throws Exception {
        Intent detail = new Intent().putExtra("customerId", "C303").putExtra("name", "意向王五");
        Activity d = open(CUSTOMER + "CustomerDetailActivity", detail);
        AppTestSupport.waitFor(() -> ((TextView) d.findViewById(R.id.tv_name)).getText().toString().equals("意向王五"));
        shadowOf(d).clearNextStartedActivities();
        d.findViewById(R.id.ll_update_customer).performClick();
        Intent i = shadowOf(d).getNextStartedActivity();
        Activity a = open(i.getComponent().getClassName(), i);
        assertEquals("13900000003", ((TextView) a.findViewById(R.id.tv_phone_number)).getText().toString());

        AppTestSupport.type(a, R.id.tv_name, "王五先生");
        freshTap();
        a.findViewById(R.id.tv_save).performClick();
        AppTestSupport.waitFor(() -> "王五先生".equals(Store.str(stored("customers", "customerId", "C303").get(0), "customerName")));
        assertEquals("13900000003", Store.str(stored("customers", "customerId", "C303").get(0), "phone"));
    }
}
