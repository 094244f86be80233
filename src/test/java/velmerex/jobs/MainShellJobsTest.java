package velmerex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velmerex.jobs.AppTestSupport.find;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import com.google.zxing.client.android.Intents;
import com.orhanobut.hawk.Hawk;

import crmstub.Store;
import repository.widget.toast.ToastUtil;
import velmerex.com.cn.R;
import velmerex.crm3.tools.AppCache;

/** The three main screens reached from the login, with their server menus. */
@RunWith(AppTestSupport.AppRunner.class)
public class MainShellJobsTest {
    private AppTestSupport app;

    @Before
    public void setUp() throws Exception {
        app = new AppTestSupport();
        // The app's click guards keep the last click time in statics, while Robolectric's clock starts
        // afresh in every test: a time left from an earlier test would swallow this test's clicks.
        for (String c : new String[]{"repository.tools.NoDoubleClickUtils", "velmerex.crm3.tools.DoubleClickU"}) {
            Field f = Class.forName(c).getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0);
        }
    }

    @After
    public void tearDown() {
        screens.clear();
        app.stop();
    }

    /** Logs in and starts the screen the login screen opens next (permission requests, with no component, passed over). */
    @SuppressWarnings("unchecked")
    private Activity mainAfterLogin(String mCode, String user) throws Exception {
        Activity login = app.login(mCode, user, "123456");
        Intent next = null;
        long end = System.currentTimeMillis() + 30000;
        while ((next == null || next.getComponent() == null) && System.currentTimeMillis() < end) {
            AppTestSupport.idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) Thread.sleep(20);
        }
        assertNotNull(next);
        Activity a = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        AppTestSupport.idle();
        return a;
    }

    /** The screens follow built, by screen, to bring one to the front again. */
    private static final Map<Activity, ActivityController<Activity>> screens = new HashMap<>();

    /** Builds the screen the app asked to start last (set up and idled); permission requests (no component) are passed over. */
    @SuppressWarnings("unchecked")
    static Activity follow() throws Exception {
        Intent next;
        do next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); while (next != null && next.getComponent() == null);
        assertNotNull(next);
        ActivityController<Activity> c = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup();
        screens.put(c.get(), c);
        AppTestSupport.idle();
        return c.get();
    }

    /** Back on a (built by follow) from the screen it opened: it stops and comes to the front again. */
    private static void backTo(Activity a) {
        screens.get(a).pause().stop().restart().resume();
        AppTestSupport.idle();
    }

    /** True when a shown TextView under v reads text. */
    static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static void waitShown(Activity a, String... texts) throws Exception {
        AppTestSupport.waitFor(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(600));
            for (String t : texts) if (!shows(a.getWindow().getDecorView(), t)) return false;
            return true;
        });
    }

    /** CRM 4.0 home with the server's bottom tabs and its menu grid. */
    @Test
    public void crm4HomeShowsTheServersMenu() throws Exception {
        Activity a = mainAfterLogin("crm4", "c4user");
        assertEquals("velmerex.main.home.activity.Crm4MainActivity", a.getClass().getName());
        waitShown(a, "客户管理", "来店登记");
    }

    /** Lets the screen's delayed work run and lays it out tall, so that lists bind all their rows (a phone scrolls to them). */
    static boolean tall(Activity a) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 480, 8000);
        return true;
    }

    /** The badge of a home menu tile ("" while hidden: a zero count hides it). */
    private static String badge(Activity a, String tile) {
        TextView n = ((View) find(a.getWindow().getDecorView(), tile).getParent()).findViewById(R.id.tv_second_item_num);
        return n.getVisibility() == View.VISIBLE ? n.getText().toString() : "";
    }

    /**
     * CRM 3.0 (sfapi) home of a dealer with two shops: the step badges count all his shops' customers (not a
     * shop he does not run), as many as their lists hold, then only those of the shop chosen in the header (a step none of
     * its customers is at shows no badge), and with 全部门店 picked again all his shops' again.
     */
    @Test
    public void sfapiHomeBadgesFollowTheChosenShop() throws Exception {
        app.server.store.insert("customers", null, Store.obj("mCode", "sfim", "customerId", "C399", "customerName", "三店客",
                "customerType", "1", "registerDate", "2026-12-10", "chargeManId", "", "shopID", "G33", "processState", "待设计"));
        AppCache.clearMainData(); // no option types of an earlier login, as in a fresh app process
        Activity a = mainAfterLogin("sfim", "c3dealer");
        assertEquals("velmerex.main.home.activity.Crm3MainActivity", a.getClass().getName());
        AppTestSupport.waitFor(() -> tall(a) && shows(a.getWindow().getDecorView(), "待设计") && badge(a, "待量尺").equals("1") && badge(a, "待设计").equals("2")
                && AppCache.getAllOptionBean() != null);
        View tile = find(a.getWindow().getDecorView(), "待设计");
        while (!tile.isClickable()) tile = (View) tile.getParent();
        tile.performClick();
        Activity list = follow();
        AppTestSupport.waitFor(() -> tall(list) && shows(list.getWindow().getDecorView(), "设计周九") && shows(list.getWindow().getDecorView(), "二店钱七"));
        assertEquals(2, ((android.support.v7.widget.RecyclerView) list.findViewById(R.id.recyclerView2)).getAdapter().getItemCount());
        AppTestSupport.resetClickGuards();
        a.findViewById(R.id.ll_shop).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "一号店"));
        ((View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "一号店").getParent()).performClick();
        AppTestSupport.waitFor(() -> tall(a) && badge(a, "待量尺").equals("1") && badge(a, "待设计").equals("1") && badge(a, "待确图").isEmpty());
        assertEquals("一号店", ((TextView) a.findViewById(R.id.tv_shopname)).getText().toString());
        AppTestSupport.resetClickGuards();
        a.findViewById(R.id.ll_shop).performClick(); // 全部门店 again: all his shops' badges, as the lists hold
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "全部门店"));
        ((View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "全部门店").getParent()).performClick();
        AppTestSupport.waitFor(() -> tall(a) && badge(a, "待量尺").equals("1") && badge(a, "待设计").equals("2"));
    }

    /** CRM 3.0 (sfapi) home: 我要代收款, the first menu entry tapped since the app started, opens 添加收款单. */
    @Test
    public void sfapiHomeCollectionOpensTheReceiptForm() throws Exception {
        Field held = Class.forName("velmerex.main.home.HomeUtils").getDeclaredField("intent");
        held.setAccessible(true);
        held.set(null, null); // no menu entry tapped before, as in a fresh app process
        AppCache.clearMainData();
        Activity a = mainAfterLogin("sfim", "c3user");
        AppTestSupport.waitFor(() -> tall(a) && shows(a.getWindow().getDecorView(), "我要代收款"));
        View tile = find(a.getWindow().getDecorView(), "我要代收款");
        while (!tile.isClickable()) tile = (View) tile.getParent();
        tile.performClick();
        Activity add = follow();
        assertEquals("添加收款单", text(add, R.id.bt_title));
    }

    /** CRM 3.0 (sfapi) home: the role switch in the header moves to the shift user, whose name the header then shows. */
    @Test
    public void sfapiRoleSwitchShowsTheOtherRolesName() throws Exception {
        Activity a = mainAfterLogin("sfim", "c3user");
        AppTestSupport.waitFor(() -> tall(a) && text(a, R.id.tv_home_nickname).equals("赵经理"));
        a.findViewById(R.id.tv_home_role_name).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 480, 800);
        ViewGroup roles = d.findViewById(R.id.rv_roles_choose);
        assertEquals(1, roles.getChildCount());
        roles.getChildAt(0).performClick();
        AppTestSupport.waitFor(() -> text(a, R.id.tv_home_nickname).equals("赵经理(导购)"));
        assertEquals("导购", text(a, R.id.tv_home_role_name));
    }

    /**
     * Today's business in the ERP tenant: in 门店一 a visitor with a phone (her sales person's) and one without, an order,
     * a payment; in 经销商一 the dealer's visitor with an order.
     */
    private void todaysBusiness() {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        Store st = app.server.store;
        st.insert("customers", null, Store.obj("mCode", "erp", "customerId", "C390", "customerName", "今日来客", "phone", "13900000090",
                "customerType", "1", "registerDate", today, "chargeManId", "U21"));
        st.insert("customers", null, Store.obj("mCode", "erp", "customerId", "C391", "customerName", "路过", "phone", "",
                "customerType", "1", "registerDate", today, "chargeManId", "", "shopID", "G21"));
        st.insert("salesOrders", null, Store.obj("mCode", "erp", "ordID", "7090", "ordNo", "XS-TODAY", "customerId", "C390", "state", "2",
                "allAmt", "25000.00", "afterAllAmt", "25000.00", "receivableAmt", "25000.00", "receivedAmt", "5000.00", "unReceiveAmt", "20000.00",
                "ordRdate", today + " 10:00:00", "fshopid", "G21", "sex", "1"));
        st.insert("gatherings", null, Store.obj("mCode", "erp", "ordID", "7090", "fGthID", "G90", "fGthDt", today + " 10:30:00", "fGthAmt", "5000"));
        st.insert("customers", null, Store.obj("mCode", "erp", "customerId", "C393", "customerName", "经销来客", "phone", "13900000093",
                "customerType", "1", "registerDate", today, "chargeManId", "U23"));
        st.insert("salesOrders", null, Store.obj("mCode", "erp", "ordID", "7093", "ordNo", "XS-DEALER", "customerId", "C393", "state", "2",
                "allAmt", "8000.00", "receivedAmt", "0.00", "unReceiveAmt", "8000.00", "ordRdate", today + " 11:00:00", "fshopid", "G22", "sex", "1"));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The shopkeeper's ERP home counts his shop's visitors, new customers and orders of the day and its customers by
     * stage (not 经销商一's); 我的订单 counts and lists his shop's orders, each row with its pieces and amounts.
     */
    @Test
    public void erpShopkeeperHomeCountsTodaysBusiness() throws Exception {
        todaysBusiness();
        Activity a = mainAfterLogin("erp", "shopkeeper");
        assertEquals("velmerex.main.home.activity.Crm3DefaultMainActivity", a.getClass().getName());
        AppTestSupport.waitFor(() -> tall(a) && text(a, R.id.tvPassenger).equals("2") && text(a, R.id.tvHighSeasCustomers).equals("3"));
        assertEquals("1", text(a, R.id.tvNewCustomer));
        assertEquals("1", text(a, R.id.tv_new_order));
        assertEquals("2.50", text(a, R.id.tvOrderAmount)); // 万元
        assertEquals("0.50", text(a, R.id.tvPaidFor));
        assertEquals("3", text(a, R.id.tvPotentialCustomer)); // C303, C304 and today's
        assertEquals("2", text(a, R.id.tvIntentionCustomer)); // C303 and today's, not the public pool's
        assertEquals("1", text(a, R.id.tvDealCustomer));
        a.findViewById(R.id.rb_work).performClick(); // 我的客户 / 客户
        AppTestSupport.idle();
        View orders = a.findViewById(R.id.recyclerView6);
        AppTestSupport.waitFor(() -> tall(a) && shows(orders, "待收款"));
        assertEquals("2", tile(orders, "待收款")); // XS-TODAY and the seeded XS20240401001
        ((View) find(orders, "待收款").getParent()).performClick();
        Activity list = follow();
        AppTestSupport.waitFor(() -> tall(list) && shows(list.getWindow().getDecorView(), "XS20240401001"));
        android.support.v7.widget.RecyclerView rv = list.findViewById(R.id.recyclerView);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("XS-TODAY", ((TextView) rv.getChildAt(0).findViewById(R.id.txt_orderno)).getText().toString());
        // each row's line 共 n 件 合计 ¥ 应收 ¥ (its items' rows have a count of their own)
        View today = (View) find(rv.getChildAt(0), "共").getParent(), seeded = (View) find(rv.getChildAt(1), "共").getParent();
        assertEquals("¥ 25000", ((TextView) today.findViewById(R.id.txt_price)).getText().toString());
        assertEquals("¥ 25000", ((TextView) today.findViewById(R.id.tv_receivable)).getText().toString());
        assertEquals("1", ((TextView) seeded.findViewById(R.id.txt_count)).getText().toString());
        assertEquals("¥ 9000", ((TextView) seeded.findViewById(R.id.txt_price)).getText().toString());
        assertEquals("¥ 9000", ((TextView) seeded.findViewById(R.id.tv_receivable)).getText().toString());
    }

    /** The number shown on the funnel tile named name inside the list (its item's tv_number; "" while hidden). */
    private static String tile(View list, String name) {
        TextView n = ((View) find(list, name).getParent()).findViewById(R.id.tv_number);
        return n.getVisibility() == View.VISIBLE ? n.getText().toString() : "";
    }

    /**
     * The guide's ERP home: her customers by stage, her orders by state (not another guide's) and her customers'
     * pending steps; back on 首页 after another tab the funnel shows again.
     */
    @Test
    public void erpGuideHomeShowsHerFunnel() throws Exception {
        app.server.store.insert("customers", null, Store.obj("mCode", "erp", "customerId", "C392", "customerName", "待量的", "phone", "13900000092",
                "customerType", "1", "registerDate", "2026-12-10", "chargeManId", "U22", "processState", "待量尺"));
        app.server.store.insert("salesOrders", null, Store.obj("mCode", "erp", "ordID", "7092", "ordNo", "XS-OTHER", "state", "2",
                "allAmt", "3000.00", "unReceiveAmt", "3000.00", "fshopid", "G21", "fnavusrid", "U24", "sex", "2"));
        Activity a = mainAfterLogin("erp", "guide");
        AppTestSupport.waitFor(() -> tall(a) && shows(a.findViewById(R.id.recyclerView1), "待量尺"));
        a.findViewById(R.id.rb_work).performClick();
        AppTestSupport.idle();
        a.findViewById(R.id.rb_customer).performClick();
        AppTestSupport.idle();
        View mine = a.findViewById(R.id.recyclerView5), orders = a.findViewById(R.id.recyclerView6), intent = a.findViewById(R.id.recyclerView1);
        AppTestSupport.waitFor(() -> tall(a) && shows(mine, "意向客户") && shows(orders, "待收款") && shows(intent, "待量尺"));
        assertEquals("3", tile(mine, "潜在客户"));
        assertEquals("2", tile(mine, "意向客户"));
        assertEquals("1", tile(mine, "成交客户"));
        assertEquals("1", tile(orders, "待收款"));
        assertEquals("", tile(orders, "已完成"));
        assertEquals("1", tile(intent, "待量尺"));
        assertEquals("", tile(intent, "待设计"));
        ((View) find(orders, "待收款").getParent()).performClick(); // the list of her 待收款 orders, as counted
        Activity list = follow();
        AppTestSupport.waitFor(() -> tall(list) && shows(list.getWindow().getDecorView(), "XS20240401001"));
        assertEquals(1, ((android.support.v7.widget.RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /**
     * The dealer's ERP home shows the day's figures of his own organisation (not the shop's), what is still to be
     * received, the public pool's count on 公海客户, and his organisation's orders under 我的订单.
     */
    @Test
    public void erpDealerHomeShowsTodaysFigures() throws Exception {
        todaysBusiness();
        Activity a = mainAfterLogin("erp", "dealer");
        AppTestSupport.waitFor(() -> tall(a) && text(a, R.id.D_tvPassenger).equals("1") && a.findViewById(R.id.txtGhkhfp).isShown());
        assertEquals("1", text(a, R.id.D_tvNewCustomer));
        assertEquals("1", text(a, R.id.D_tv_new_order));
        assertEquals("0.80", text(a, R.id.D_unrecevidMoneyNum));
        TextView sea = a.findViewById(R.id.rl_seaClient).findViewById(R.id.txtGhkhfp);
        assertEquals("3", sea.getText().toString()); // C301, C302 and today's 路过
        a.findViewById(R.id.rb_work).performClick(); // 我的客户 / 客户
        AppTestSupport.idle();
        View orders = a.findViewById(R.id.recyclerView6);
        AppTestSupport.waitFor(() -> tall(a) && shows(orders, "待收款"));
        assertEquals("1", tile(orders, "待收款")); // XS-DEALER, not 门店一's
    }

    /**
     * The dealer with two organisations: his 客户 tab has a tab per shop beside 总计, and a customer he registers for
     * his second shop (来店登记 with the shop and a guide picked) counts under that shop's 我的客户, not the first's,
     * and is the one its 潜在客户 lists.
     */
    @Test
    public void erpDealerCustomerTabCountsEachShop() throws Exception {
        velmerex.crm4.customer.temporary.CheckInStatus.getInstance().clear(); // the check-in form's state, as in a fresh app
        Store st = app.server.store;
        st.insert("groups", null, Store.obj("mCode", "erp", "grpId", "G23", "grpName", "经销商二", "grpType", "3"));
        com.google.gson.JsonArray ids = new com.google.gson.JsonArray();
        ids.add("G22");
        ids.add("G23");
        st.find("users", "mCode", "erp", "userName", "dealer").add("grpIds", ids);
        st.insert("users", null, Store.obj("mCode", "erp", "userId", "U29", "userName", "guide2", "name", "二店导购", "usrType", "2", "grpId", "G23"));
        for (String id : new String[]{"C394", "C395"}) {
            st.insert("customers", null, Store.obj("mCode", "erp", "customerId", id, "customerName", "一店客", "customerType", "1", "chargeManId", "U23", "fshopid", "0"));
        }
        Activity a = mainAfterLogin("erp", "dealer");
        a.findViewById(R.id.rb_work).performClick(); // 我的客户 / 客户
        AppTestSupport.idle();
        AppTestSupport.waitFor(() -> tall(a) && a.findViewById(R.id.tablayout) != null && ((TabLayout) a.findViewById(R.id.tablayout)).getTabCount() == 3
                && shows(a.findViewById(R.id.recyclerView5), "潜在客户") && tile(a.findViewById(R.id.recyclerView5), "潜在客户").equals("2"));
        TabLayout tabs = a.findViewById(R.id.tablayout);
        View mine = a.findViewById(R.id.recyclerView5);
        assertEquals("经销商二", tabs.getTabAt(2).getText().toString());
        a.findViewById(R.id.ll_checkin).performClick();
        Activity form = follow();
        pick(form.findViewById(R.id.ll_choice_dealer_shop), 1); // 经销商二
        pick(form.findViewById(R.id.ll_choise_dealer_shopguide), 0);
        AppTestSupport.type(form, R.id.et_name, "二店客");
        AppTestSupport.type(form, R.id.et_phone, "13955550001");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3)); // the form copies itself into the check-in state every 2 s
        AppTestSupport.idle();
        AppTestSupport.resetClickGuards();
        find(form.getWindow().getDecorView(), "登记为客户").performClick();
        AppTestSupport.waitFor(() -> st.find("customers", "phone", "13955550001") != null && form.isFinishing());
        follow(); // the customer list the registration opens
        tabs.getTabAt(2).select();
        AppTestSupport.waitFor(() -> tall(a) && tile(mine, "潜在客户").equals("1"));
        AppTestSupport.resetClickGuards();
        ((View) find(mine, "潜在客户").getParent()).performClick();
        Activity list = follow();
        AppTestSupport.waitFor(() -> tall(list) && shows(list.getWindow().getDecorView(), "客户 - 经销商二") && shows(list.getWindow().getDecorView(), "二店客"));
        assertEquals(1, ((android.support.v7.widget.RecyclerView) list.findViewById(R.id.recyclerView2)).getAdapter().getItemCount());
        tabs.getTabAt(1).select();
        AppTestSupport.waitFor(() -> tall(a) && tile(mine, "潜在客户").equals("2"));
        tabs.getTabAt(0).select();
        AppTestSupport.waitFor(() -> tall(a) && tile(mine, "潜在客户").equals("3"));
    }

    /** Taps row and confirms its picker (once its list has come) on the item at index. */
    private static void pick(View row, int index) throws Exception {
        AppTestSupport.resetClickGuards();
        row.performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && firstOf(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.NumberPicker.class) != null);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        firstOf(picker, android.widget.NumberPicker.class).setValue(index);
        find(picker, "确定").performClick();
        AppTestSupport.idle();
    }

    /** Home "edit menu" hides an entry and saves it on the server. */
    @Test
    public void customisingTheHomeMenuStoresTheHiddenEntry() throws Exception {
        Activity main = mainAfterLogin("crm4", "c4user");
        waitShown(main, "来店登记");
        main.findViewById(R.id.rl_menu_custom).performClick();
        Activity edit = follow();
        waitShown(edit, "来店登记");
        ((View) find(edit.getWindow().getDecorView(), "来店登记").getParent()).performClick();
        edit.findViewById(R.id.tv_save_entrance).performClick();
        AppTestSupport.waitFor(() -> edit.isFinishing());
        assertEquals("1", Store.str(app.server.store.find("menuPrefs", "userId", "U41", "menuID", "1"), "ifHide"));
    }

    /** "edit menu" -> 整栏隐藏 on a section hides the whole section: it then offers 整栏展开, and the save stores its entries hidden. */
    @Test
    public void hidingAWholeSectionStoresItsEntriesHidden() throws Exception {
        Activity main = mainAfterLogin("crm4", "c4user");
        waitShown(main, "来店登记");
        main.findViewById(R.id.rl_menu_custom).performClick();
        Activity edit = follow();
        waitShown(edit, "客户管理", "来店登记");
        TextView hide = ((View) find(edit.getWindow().getDecorView(), "客户管理").getParent()).findViewById(R.id.tv_home_item_hide);
        assertEquals("整栏隐藏", hide.getText().toString());
        hide.performClick();
        AppTestSupport.idle();
        assertEquals("整栏展开", hide.getText().toString());
        edit.findViewById(R.id.tv_save_entrance).performClick();
        AppTestSupport.waitFor(() -> edit.isFinishing());
        assertEquals("1", Store.str(app.server.store.find("menuPrefs", "userId", "U41", "menuID", "1"), "ifHide"));
        assertEquals("1", Store.str(app.server.store.find("menuPrefs", "userId", "U41", "menuID", "21"), "ifHide"));
    }

    /**
     * The "+" panel lists the user's shown shortcuts; its settings list the shown and the hidden ones, and showing a
     * hidden one again saves it after the shown ones, the still hidden one after it (no two with the same place).
     */
    @Test
    public void shortcutPanelAndItsSettings() throws Exception {
        Activity main = mainAfterLogin("erp", "shopkeeper");
        main.findViewById(R.id.iv_add).performClick();
        Activity panel = follow();
        waitShown(panel, "销售漏斗", "添加任务");
        panel.findViewById(R.id.bt_title_right).performClick();
        Activity settings = follow();
        waitShown(settings, "快捷送货", "销售漏斗", "接待记录");
        View row = (View) find(settings.getWindow().getDecorView(), "快捷送货").getParent();
        row.findViewById(R.id.ibtAdd).performClick();
        AppTestSupport.idle();
        settings.findViewById(R.id.bt_title_right).performClick();
        AppTestSupport.waitFor(() -> "1".equals(Store.str(app.server.store.find("shortcuts", "userId", "U21", "code", "S4"), "visible")));
        assertEquals("4", Store.str(app.server.store.find("shortcuts", "userId", "U21", "code", "S4"), "index"));
        assertEquals("5", Store.str(app.server.store.find("shortcuts", "userId", "U21", "code", "S5"), "index"));
        assertEquals("0", Store.str(app.server.store.find("shortcuts", "userId", "U21", "code", "S5"), "visible"));
    }

    /** The text of the app's latest toast (ToastUtil's own view). */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? "" : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString().trim();
    }

    /** 我的业绩, the screen workPointsCentre opens the centre from. */
    private Activity achievement;

    /** CRM 3.0 (sfapi) me tab -> 我的业绩 -> the work-points tile: the work-points centre with its prizes. */
    private Activity workPointsCentre() throws Exception {
        Activity main = mainAfterLogin("sfim", "c3user");
        main.findViewById(R.id.rb_mine_crm3).performClick();
        AppTestSupport.waitFor(() -> tall(main) && "80".equals(text(main, R.id.tv_points))); // the sum of the user's work points
        main.findViewById(R.id.rl_wdyj).performClick();
        achievement = follow();
        AppTestSupport.waitFor(() -> tall(achievement) && text(achievement, R.id.tvPersonalExcellence).equals("3.0万")); // the month target
        achievement.findViewById(R.id.ll_work_point).performClick();
        Activity centre = follow();
        assertEquals("80", text(centre, R.id.tv_work_points));
        AppTestSupport.waitFor(() -> tall(centre) && shows(centre.getWindow().getDecorView(), "小米充电宝"));
        return centre;
    }

    /**
     * A draw from the work-points centre costs the prize's points on the server and shows the server's text; a second
     * draw the same day, points enough, is refused by the prize's rule (每天可抽1次) and spends nothing. 工分明细 (its first
     * 10 rows) lists the draw, the newest of twelve.
     */
    @Test
    public void drawingAPrizeCostsItsPoints() throws Exception {
        Activity centre = workPointsCentre();
        for (int i = 0; i < 10; i++) { // ten older rows of 10 points: points enough for a second draw
            app.server.store.insert("workPointDetails", null, Store.obj("mCode", "sfim", "userId", "U31", "workPoints", 10,
                    "description", "完成来店登记", "createTime", "2026-10-1" + i + " 10:00:00"));
        }
        centre.findViewById(R.id.bt_lottery_one).performClick();
        Activity rule = follow();
        AppTestSupport.waitFor(() -> text(rule, R.id.tv_lottery_name).equals("小米充电宝"));
        ToastUtil.getInstance().setLasttime(0);
        rule.findViewById(R.id.bt_lottery).performClick();
        AppTestSupport.waitFor(() -> toast().contains("小米充电宝"));
        assertEquals("-50", Store.str(app.server.store.list("workPointDetails", "mCode", "sfim", "userId", "U31").get(11), "workPoints"));
        ToastUtil.getInstance().setLasttime(0);
        rule.findViewById(R.id.bt_lottery).performClick();
        AppTestSupport.waitFor(() -> toast().equals("每天可抽1次,已用完")); // the toast shows full-width signs half-width
        assertEquals(12, app.server.store.list("workPointDetails", "mCode", "sfim", "userId", "U31").size());
        // back on the centre and on 我的业绩, the points are the server's; 工分明细 lists the draw as a spend
        backTo(centre);
        AppTestSupport.waitFor(() -> "130".equals(text(centre, R.id.tv_work_points)));
        backTo(achievement);
        assertEquals("130", text(achievement, R.id.tv_points));
        achievement.findViewById(R.id.ll_work_point).performClick();
        Activity again = follow();
        ((android.support.v4.view.ViewPager) again.findViewById(R.id.viewpager)).setCurrentItem(1);
        AppTestSupport.waitFor(() -> tall(again) && shows(again.getWindow().getDecorView(), "抽奖: 小米充电宝  -50工分  " + Store.str(app.server.store.list("workPointDetails", "mCode", "sfim", "userId", "U31").get(11), "createTime")));
    }

    /** The exchange button opens its prize's rule; with too few points the exchange is refused and nothing is spent. */
    @Test
    public void exchangeWithTooFewPointsIsRefused() throws Exception {
        Activity centre = workPointsCentre();
        centre.findViewById(R.id.bt_lottery_three).performClick();
        Activity rule = follow();
        AppTestSupport.waitFor(() -> text(rule, R.id.tv_lottery_name).equals("电影票"));
        ToastUtil.getInstance().setLasttime(0);
        rule.findViewById(R.id.bt_lottery).performClick();
        AppTestSupport.waitFor(() -> toast().equals("工分不足"));
        assertEquals(1, app.server.store.list("workPointDetails", "mCode", "sfim", "userId", "U31").size());
    }

    /** Me tab -> settings -> log out: the token is dropped and the login screen opens. */
    @Test
    public void logoutFromSettings() throws Exception {
        Activity main = mainAfterLogin("crm4", "c4user");
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rl_new_setting) != null); // the me tab comes with the server's tabs
        main.findViewById(R.id.rl_new_setting).performClick();
        Activity set = follow();
        set.findViewById(R.id.rlfExit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        AppTestSupport.idle();
        assertEquals("", Hawk.get("uuid", ""));
        assertEquals("velmerex.login.activity.LoginActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The settings show the size of the app's cache: a cache of 10 MB reads 10.00MB. */
    @Test
    public void settingsShowTheCacheSize() throws Exception {
        Activity main = mainAfterLogin("crm4", "c4user");
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rl_new_setting) != null);
        long used = 0;
        for (java.io.File dir : new java.io.File[]{main.getCacheDir(), main.getExternalCacheDir()}) {
            if (dir == null || !dir.exists()) continue;
            try (java.util.stream.Stream<java.nio.file.Path> s = java.nio.file.Files.walk(dir.toPath())) {
                used += s.filter(java.nio.file.Files::isRegularFile).mapToLong(f -> f.toFile().length()).sum();
            }
        }
        try (java.io.RandomAccessFile f = new java.io.RandomAccessFile(new java.io.File(main.getCacheDir(), "pictures.tmp"), "rw")) {
            f.setLength(10 * 1024 * 1024 - used);
        }
        main.findViewById(R.id.rl_new_setting).performClick();
        Activity set = follow();
        assertEquals("10.00MB", text(set, R.id.tvfCache));
    }

    /** A server that puts 我的 first: the home opens on the me tab, whose header shows the user. */
    @Test
    public void meTabFirstShowsTheUser() throws Exception {
        app.server.store.update("rootMenus", Store.obj("sort", 0), Store.TENANT, "crm4", "code", "personalCenter");
        Activity main = mainAfterLogin("crm4", "c4user");
        AppTestSupport.waitFor(() -> main.findViewById(R.id.tv_new_name) != null && "张店长".equals(text(main, R.id.tv_new_name)));
    }

    /** The me tab's menu row 扫码安装 (tapped on its row) opens the app-install QR code, which shows the generated code. */
    @Test
    public void appInstallQrCode() throws Exception {
        Activity main = mainAfterLogin("crm4", "c4user");
        AppTestSupport.waitFor(() -> tall(main) && main.findViewById(R.id.rb_mine_crm4) != null && main.findViewById(R.id.rb_mine_crm4).isShown());
        main.findViewById(R.id.rb_mine_crm4).performClick();
        AppTestSupport.waitFor(() -> tall(main) && shows(main.getWindow().getDecorView(), "扫码安装"));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // the screens opened before
        View row = (View) find(main.getWindow().getDecorView(), "扫码安装").getParent();
        assertEquals(R.id.rl_mine_item, row.getId());
        row.performClick();
        Activity qr = follow();
        AppTestSupport.waitFor(() -> ((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable() != null);
    }

    /** Me tab avatar -> personal information -> nickname: the new nickname is stored on the server. */
    @Test
    public void nicknameIsChanged() throws Exception {
        Activity main = mainAfterLogin("crm4", "c4user");
        waitShown(main, "来店登记");
        AppTestSupport.waitFor(() -> AppCache.getAllOptionBean() != null);
        main.findViewById(R.id.iv_header).performClick();
        Activity info = follow();
        info.findViewById(R.id.relative_nick_name).performClick();
        Activity nick = follow();
        AppTestSupport.type(nick, R.id.edit_nick_name, "小张");
        nick.findViewById(R.id.bt_save).performClick();
        AppTestSupport.waitFor(() -> "小张".equals(Store.str(app.server.store.find("users", "userId", "U41"), "nickName")));
    }

    /** The gender picked on the personal information is stored as the user's gender and read back on the next visit. */
    @Test
    public void genderIsStoredAsTheGender() throws Exception {
        Activity main = mainAfterLogin("crm4", "c4user");
        waitShown(main, "来店登记");
        AppTestSupport.waitFor(() -> AppCache.getAllOptionBean() != null);
        main.findViewById(R.id.iv_header).performClick();
        Activity info = follow();
        AppTestSupport.waitFor(() -> text(info, R.id.tv_gender).equals("先生"));
        info.findViewById(R.id.relative_gender).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        android.widget.NumberPicker wheel = firstOf(picker, android.widget.NumberPicker.class);
        wheel.setValue(1); // 女士
        find(picker, "确定").performClick();
        AppTestSupport.waitFor(() -> "2".equals(Store.str(app.server.store.find("users", "userId", "U41"), "sex")));
        assertNull(app.server.store.find("users", "userId", "U41").get("1"));
        info.finish();
        AppTestSupport.resetClickGuards();
        main.findViewById(R.id.iv_header).performClick();
        Activity again = follow();
        AppTestSupport.waitFor(() -> text(again, R.id.tv_gender).equals("女士"));
    }

    /** The first view of this class under v (depth first), or null. */
    static <T extends View> T firstOf(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = firstOf(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** My performance shows the month and total amounts the server sums. */
    @Test
    public void myPerformanceShowsTheTotals() throws Exception {
        app.login("crm4", "c4user", "123456");
        Activity a = AppTestSupport.start("velmerex.main.mine.activity.MyPerformanceActivity");
        AppTestSupport.waitFor(() -> ((TextView) a.findViewById(R.id.tv_performance_amount)).getText().toString().startsWith("600"));
    }

    /**
     * The ERP me tab ranks the shopkeeper between the sales person ahead and the one behind, and its sales target,
     * performance and growth entries open their screens (the target month shows the server's target).
     */
    @Test
    public void erpMeTabRanksAndOpensItsEntries() throws Exception {
        app.server.store.insert("performances", null, Store.obj("mCode", "erp", "userId", "U22", "perfDate", "2026-12-01 10:00:00",
                "customerName", "周先生", "orderAmount", 8000, "amount", 400, "species", "提成"));
        Activity main = mainAfterLogin("erp", "shopkeeper");
        main.findViewById(R.id.rb_my).performClick();
        AppTestSupport.waitFor(() -> tall(main) && "No.2".equals(text(main, R.id.tv_sales_me_rankingS)));
        assertEquals("No.1", text(main, R.id.tv_sales_left_rankingS)); // 孙导购, 1000
        assertEquals("No.3", text(main, R.id.tv_sales_right_rankingS));
        assertEquals(View.VISIBLE, main.findViewById(R.id.middleKuanS).getVisibility());
        main.findViewById(R.id.linear_sales_target).performClick();
        Activity target = follow();
        AppTestSupport.waitFor(() -> tall(target) && text(target, R.id.tvIndividualBasicGoals).startsWith("1.0万元/"));
        String[] opened = {"linear_my_performance", "MyPerformanceActivity", "linear_growth", "MyGrowthActivity"};
        for (int i = 0; i < opened.length; i += 2) {
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // the screens opened before
            AppTestSupport.idle(); // ButterKnife lets the next click through once the last one's frame ran
            main.findViewById(main.getResources().getIdentifier(opened[i], "id", main.getPackageName())).performClick();
            assertEquals("velmerex.main.mine.activity." + opened[i + 1],
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * The ERP main screen's message tab: the unread badge and counts, and the recent chats though the tab showed
     * before the chat socket was connected.
     */
    @Test
    public void erpMessageTabShowsCountsAndRecentChats() throws Exception {
        Activity main = mainAfterLogin("erp", "shopkeeper");
        AppTestSupport.waitFor(() -> main.findViewById(R.id.tv_numberCount).isShown() && text(main, R.id.tv_numberCount).equals("2"));
        main.findViewById(R.id.rb_message).performClick();
        AppTestSupport.idle();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (service != null && !service.getComponent().getClassName().endsWith("WebSocketService")) {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull(service); // started by the main screen
        Robolectric.buildService(velmerex.crm4.sfim.websocket.WebSocketService.class, service).create().startCommand(0, 1);
        AppTestSupport.waitFor(() -> tall(main) && shows(main.getWindow().getDecorView(), "孙导购")
                && shows(main.getWindow().getDecorView(), "今天的客户都登记了"));
        assertEquals("2", text(main, R.id.tv_notification_unread));
    }

    /** A refund notice in the notifications opens the refund's detail, with the server's amount and customer. */
    @Test
    public void refundNoticeOpensTheRefund() throws Exception {
        Activity main = mainAfterLogin("erp", "shopkeeper");
        main.findViewById(R.id.rb_message).performClick();
        AppTestSupport.waitFor(() -> tall(main) && main.findViewById(R.id.rl_notice) != null);
        main.findViewById(R.id.rl_notice).performClick();
        Activity list = follow();
        AppTestSupport.waitFor(() -> tall(list) && shows(list.getWindow().getDecorView(), "退款待审核"));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        ((View) find(list.getWindow().getDecorView(), "退款待审核").getParent().getParent().getParent()).performClick();
        Activity refund = follow();
        AppTestSupport.waitFor(() -> text(refund, R.id.tv_money).equals("\u00a51200.0"));
        assertEquals("阳光花园-郑先生", text(refund, R.id.tv_name));
        assertEquals("TK20261201001", text(refund, R.id.tv_refundOrderNO));
    }

    /** Home "scan" -> a PC-login QR code -> confirm: the server records the PC login for this user. */
    @Test
    public void scanFromHomeLogsInOnThePc() throws Exception {
        Activity main = mainAfterLogin("crm4", "c4user");
        waitShown(main, "来店登记");
        main.findViewById(R.id.rl_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(scan);
        // the code the PC's login page shows, as the server issued it
        String qr = new com.google.gson.JsonParser().parse(new String(new java.net.URL(app.address() + "/auth/sso/pcQrcode?merchantCode=crm4")
                .openStream().readAllBytes(), "UTF-8")).getAsJsonObject().get("data").getAsString();
        String code = new com.google.gson.JsonParser().parse(qr).getAsJsonObject().get("qrcode").getAsString();
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, qr));
        AppTestSupport.idle();
        Activity pc = follow();
        pc.findViewById(R.id.tv_login_pc).performClick();
        AppTestSupport.waitFor(() -> app.server.store.find("pcLogins", "qrcode", code, "userId", "U41", "status", "1") != null);
    }

    /** Log out asks first: "cancel" keeps the session and opens nothing. */
    @Test
    public void cancelledLogoutKeepsTheSession() throws Exception {
        app.login("crm4", "c4user", "123456");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // the login's main screen
        Activity set = AppTestSupport.start("velmerex.main.mine.activity.PersonalSetActivity");
        set.findViewById(R.id.rlfExit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        AppTestSupport.idle();
        assertTrue(!((String) Hawk.get("uuid", "")).isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** An empty nickname is refused on the phone: nothing reaches the server and the screen stays. */
    @Test
    public void emptyNicknameIsNotSent() throws Exception {
        app.login("crm4", "c4user", "123456");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), velmerex.main.mine.activity.ModifyNickNmeActivity.class).putExtra("IsNotifyPhone", false).putExtra("data_content", "张店长");
        Activity nick = Robolectric.buildActivity(velmerex.main.mine.activity.ModifyNickNmeActivity.class, i).setup().get();
        AppTestSupport.type(nick, R.id.edit_nick_name, "");
        nick.findViewById(R.id.bt_save).performClick();
        AppTestSupport.idle();
        assertEquals("", Store.str(app.server.store.find("users", "userId", "U41"), "nickName"));
        assertTrue(!nick.isFinishing());
    }

    /** The shortcut panel routes by the shortcut's command: "sales" opens the sales funnel. */
    @Test
    public void shortcutOpensTheScreenOfItsCommand() throws Exception {
        app.login("erp", "shopkeeper", "123456");
        Activity panel = AppTestSupport.start("velmerex.main.home.activity.ShortcutFunctionActivity");
        waitShown(panel, "销售漏斗");
        GridView grid = panel.findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("velmerex.crm3.activity.customer.SaleFunnelActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
