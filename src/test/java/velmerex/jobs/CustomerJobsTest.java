package velmerex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velmerex.jobs.AppTestSupport.find;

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
 * Jobs (CRM 3.0 customers), each from the login through the main screen's tiles and the screens' own views:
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
        velmerex.crm3.tools.AppCache.clearMainData(); // as after a logout: no option types or button permissions of an earlier login
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { } // nor the screens it asked for
        app.login(mCode, user, "123456");
        Activity main = follow();
        waitShown(main, shown);
        AppTestSupport.waitFor(() -> velmerex.crm3.tools.AppCache.getAllOptionBean() != null); // the home loads the option types
        return main;
    }

    /** Builds the screen the app asked to start last (skipping intents with no screen: permission requests). */
    @SuppressWarnings("unchecked")
    private static Activity follow() throws Exception {
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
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
        waitShown(a, text);
        AppTestSupport.resetClickGuards();
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        AppTestSupport.idle();
    }

    /** The list row (child of its RecyclerView) that shows text. */
    private static View rowOf(Activity a, String text) throws Exception {
        waitShown(a, text);
        View v = find(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Hands the result of the finished screen back to the screen that started it for a result. */
    private static void returnResult(Activity child, Activity parent) {
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        shadowOf(parent).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppTestSupport.idle();
    }

    /** A finger put down on the view (the portrait tags act on the touch, not on a click). */
    private static void touch(View v) {
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        AppTestSupport.idle();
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
        if (ShadowToast.getLatestToast() == null) return "";
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString().trim();
    }

    /** ToastUtil drops a toast within 2.5 s of the last one; a user's next toast comes later. */
    private static void allowToast() throws Exception {
        Class<?> c = Class.forName("repository.widget.toast.ToastUtil");
        Object util = c.getMethod("getInstance").invoke(null);
        c.getMethod("setLasttime", long.class).invoke(util, 0L);
    }

    /** The badge of a home menu tile ("" while hidden: a zero count hides it). */
    private static String badge(Activity a, String tile) {
        TextView n = ((View) find(a.getWindow().getDecorView(), tile).getParent()).findViewById(R.id.tv_second_item_num);
        return n.getVisibility() == View.VISIBLE ? n.getText().toString() : "";
    }

    /** The count on the funnel tile named name inside list ("" while hidden: a zero count hides it). */
    private static String tile(View list, String name) {
        TextView n = ((View) find(list, name).getParent()).findViewById(R.id.tv_number);
        return n.getVisibility() == View.VISIBLE ? n.getText().toString() : "";
    }

    private static int rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The guide's + -> 销售漏斗 (the shortcut grid's item). */
    private static Activity funnel(Activity main) throws Exception {
        main.findViewById(R.id.iv_add).performClick();
        Activity shortcuts = follow();
        waitShown(shortcuts, "销售漏斗");
        android.widget.GridView grid = shortcuts.findViewById(R.id.gridview);
        int i = 0;
        while (find(grid.getChildAt(i), "销售漏斗") == null) i++;
        grid.performItemClick(grid.getChildAt(i), i, i);
        return follow();
    }

    // ---- visit / add customer ----

    /**
     * 来店登记 -> a portrait tag, name, phone, 男 -> 登记为客户: the customer is the user's, with the sex's code, the tag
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
        View row = rowOf(follow(), "来客孙八"); // the customer list opens: registered just now, not marked 重要
        assertTrue(((TextView) row.findViewById(R.id.txtCDate)).getText().toString().matches("(刚刚|\\d分钟前) 登记"));
        assertEquals(View.GONE, row.findViewById(R.id.tvfPcOrCrm).getVisibility());
    }

    /**
     * Without a phone 登记为客户 is refused on the phone; 离店 stores the visit without one, not listed in 我的客户
     * nor counted on the user's 客户盘点 row (潜在 7, as 我的客户 lists).
     */
    @Test
    public void aVisitorLeavesWithoutAPhone() throws Exception {
        Activity main = mainScreen("sfim", "c3user", "来店登记");
        Activity form = open(main, "来店登记");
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
        Activity list = open(main, "我的客户");
        waitShown(list, "意向王五");
        assertEquals(null, find(list.getWindow().getDecorView(), "路过的客人"));
        assertEquals(7, rows(list, R.id.recyclerView2));
        Activity inventory = open(main, "客户盘点");
        assertEquals("7", ((TextView) rowOf(inventory, "赵经理").findViewById(R.id.tvPotentialCustomer)).getText().toString());
    }

    /**
     * (a dealer, sfapi): 门店 offers his shops, 导购员 the chosen shop's people; the guide is stored with the customer,
     * whose detail names the shop and guide, and the customer is in the guide's 我的客户.
     */
    @Test
    public void dealerRegistersAVisitForAShopsGuide() throws Exception {
        Activity main = mainScreen("sfim", "c3dealer", "来店登记");
        Activity form = open(main, "来店登记");
        tap(form, "门店");
        Crm4FollowUpTaskAndCollectionJobsTest.wheel("一号店");
        tap(form, "导购员");
        Crm4FollowUpTaskAndCollectionJobsTest.wheel("赵经理(导购)");
        AppTestSupport.type(form, R.id.et_name, "来客周九");
        AppTestSupport.type(form, R.id.et_phone, "13912345679");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3)); // the form copies itself into the check-in state every 2 s
        AppTestSupport.idle();
        tap(form, "登记为客户");
        AppTestSupport.waitFor(() -> !stored("customers", "phone", "13912345679").isEmpty());
        JsonObject c = stored("customers", "phone", "13912345679").get(0);
        assertEquals("G31 U32", Store.str(c, "fshopid") + " " + Store.str(c, "fnavusrid"));
        rowOf(open(main, "我的客户"), "来客周九").performClick();
        Activity detail = follow();
        AppTestSupport.waitFor(() -> "一号店 赵经理(导购)".equals(text(detail, R.id.tv_shopname) + " " + text(detail, R.id.tv_shopguidename)));
        waitShown(open(mainScreen("sfim", "c3sales", "我的客户"), "我的客户"), "来客周九");
    }

    // ---- customer lists ----

    /**
     * (sfapi): the 待量尺 tile lists the customers waiting to be measured, 待送货 and 待收货 those at that step, as
     * many as their badges count; 门店客户 lists the shop's with shop and guide.
     */
    @Test
    public void customerListsByStage() throws Exception {
        Activity main = mainScreen("sfim", "c3user", "待量尺");
        AppTestSupport.waitFor(() -> {
            waitShown(main, "待量尺", "待送货", "待收货"); // the grid laid out again as its counts come
            return badge(main, "待量尺").equals("1");
        });
        assertEquals("1", badge(main, "待送货"));
        assertEquals("1", badge(main, "待收货"));
        Activity waiting = open(main, "待量尺");
        waitShown(waiting, "意向王五");
        assertEquals(1, rows(waiting, R.id.recyclerView2));
        Activity delivering = open(main, "待送货");
        waitShown(delivering, "王先生");
        assertEquals(1, rows(delivering, R.id.recyclerView2));
        Activity receiving = open(main, "待收货");
        waitShown(receiving, "李女士");
        assertEquals(1, rows(receiving, R.id.recyclerView2));

        Activity shop = open(main, "门店客户");
        waitShown(shop, "成交赵六", "所属 一号店");
        assertEquals(7, rows(shop, R.id.recyclerView2)); // 意向王五, 成交赵六, the delivery customers 王先生, 李女士 and the staged 复尺孙八, 设计周九, 放样吴十
    }

    /** A row's 更多 -> 添加预订单 opens the pre-order form for that row's customer. */
    @Test
    public void aRowsMoreActsOnItsCustomer() throws Exception {
        Activity list = open(mainScreen("sfim", "c3user", "我的客户"), "我的客户");
        rowOf(list, "王先生").findViewById(R.id.tvf_more).performClick();
        AppTestSupport.idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        popup.layout(0, 0, popup.getMeasuredWidth(), popup.getMeasuredHeight());
        android.widget.ListView items = popup.findViewById(R.id.lv_list);
        View item = find(popup, "添加预订单");
        while (item.getParent() != items) item = (View) item.getParent();
        items.performItemClick(item, items.getPositionForView(item), 0);
        Activity form = follow();
        AppTestSupport.waitFor(() -> text(form, R.id.tv_name).equals("王先生"));
    }

    /** 我的客户: a staged customer's row shows every step of its process inside the row. */
    @Test
    public void aRowsProcessStepsShowInsideIt() throws Exception {
        Activity list = open(mainScreen("sfim", "c3user", "我的客户"), "我的客户");
        View row = rowOf(list, "王先生");
        velmerex.crm3.widget.stepview.GravityStepsViewIndicator steps = row.findViewById(R.id.steps_indicator);
        List<Float> centres = steps.getCircleCenterPointPositionList();
        assertTrue(steps.isShown() && centres.size() > 1);
        assertTrue(steps.getWidth() <= row.getWidth());
        assertTrue(centres.get(centres.size() - 1) + steps.getCircleRadius() <= steps.getWidth());
    }

    /** (default backend): the guide's 全部客户 -> the 意向客户 tab lists the intending customer only. */
    @Test
    public void guideListsCustomersOfAStage() throws Exception {
        Activity list = open(mainScreen("erp", "guide", "全部客户"), "全部客户");
        waitShown(list, "成交赵六");
        tap(list, "意向客户");
        AppTestSupport.waitFor(() -> rows(list, R.id.recyclerView2) == 1);
        waitShown(list, "意向王五");
    }

    /** (default backend): 所有 -> 确定, then 待交付客户 -> 取消: 确定 again keeps listing every customer under 所有. */
    @Test
    public void aCancelledTypeIsNotApplied() throws Exception {
        Activity list = open(mainScreen("erp", "guide", "全部客户"), "全部客户");
        waitShown(list, "成交赵六");
        int all = rows(list, R.id.recyclerView2);
        pickType(list, "所有", "确定");
        pickType(list, "待交付客户", "取消");
        list.findViewById(R.id.ll_down).performClick();
        tap(list, "确定");
        assertEquals("所有", text(list, R.id.tv_type));
        waitShown(list, "成交赵六");
        assertEquals(all, rows(list, R.id.recyclerView2));
    }

    /** (sfapi): 我的客户 -> 待设计 -> 取消 before any 确定: 确定 then applies the first type, not 待设计. */
    @Test
    public void aTypeCancelledFirstIsNotAppliedOnSfapi() throws Exception {
        Activity list = open(mainScreen("sfim", "c3user", "我的客户"), "我的客户");
        waitShown(list, "意向王五");
        pickType(list, "待设计", "取消");
        list.findViewById(R.id.ll_down).performClick();
        tap(list, "确定");
        assertEquals("潜在客户", text(list, R.id.tv_type));
    }

    /** The customer list's type picker: opens it, taps type in its grid, then the button (确定 or 取消). */
    private static void pickType(Activity list, String type, String button) throws Exception {
        list.findViewById(R.id.ll_down).performClick();
        waitShown(list, type);
        View v = find(list.findViewById(R.id.recyclerView), type);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        tap(list, button);
    }

    /**
     * (default backend): the shopkeeper's 我的客户 counts the customers its tiles and 全部客户 list, his own (not his
     * guide's 意向王五 and 成交赵六); sfim's manager keeps his own under 我的客户, the shop's under 门店客户 (customerListsByStage).
     */
    @Test
    public void shopkeepersCountsAreWhatHisListsShow() throws Exception {
        app.server.store.insert("customers", "customerId", Store.obj(Store.TENANT, "erp", "customerName", "石听澜",
                "phone", "13911114444", "customerType", "1", "registerDate", "2026-12-10", "chargeManId", "U21"));
        Activity main = mainScreen("erp", "shopkeeper", "我的客户");
        main.findViewById(R.id.rb_work).performClick();
        AppTestSupport.waitFor(() -> {
            waitShown(main, "全部客户");
            View mine = main.findViewById(R.id.recyclerView5);
            return find(mine, "意向客户") != null && tile(mine, "潜在客户").equals("1") && tile(mine, "意向客户").equals("1");
        });
        View mine = main.findViewById(R.id.recyclerView5);
        assertEquals("", tile(mine, "成交客户"));
        ((View) find(mine, "意向客户").getParent()).performClick();
        Activity list = follow();
        waitShown(list, "石听澜");
        assertEquals(1, rows(list, R.id.recyclerView2));
        Activity all = open(main, "全部客户");
        waitShown(all, "石听澜");
        assertEquals(1, rows(all, R.id.recyclerView2));
    }

    // ---- detail, portrait, follow record ----

    /**
     * 我的客户 -> a row opens the customer's detail; 修改 -> a new name, the area cleared -> 保存: the server keeps it
     * with the phone.
     */
    @Test
    public void editACustomerFromItsDetail() throws Exception {
        Activity list = open(mainScreen("sfim", "c3user", "我的客户"), "我的客户");
        rowOf(list, "意向王五").performClick();
        Activity detail = follow();
        waitShown(detail, "客户详情-意向王五", "13900000003");
        Activity edit = open(detail, "修改");
        assertEquals("13900000003", text(edit, R.id.tv_phone_number));
        AppTestSupport.type(edit, R.id.tv_name, "");
        allowToast();
        tap(edit, "保存");
        AppTestSupport.waitFor(() -> "保存失败,请输入客户姓名".equals(toast())); // the server's refusal, its reason once
        AppTestSupport.type(edit, R.id.tv_name, "王五先生");
        AppTestSupport.type(edit, R.id.tv_square, ""); // no area given
        allowToast();
        tap(edit, "保存");
        AppTestSupport.waitFor(() -> "保存成功".equals(toast()));
        AppTestSupport.waitFor(() -> "王五先生".equals(Store.str(stored("customers", "customerId", "C303").get(0), "customerName")));
        assertEquals("13900000003", Store.str(stored("customers", "customerId", "C303").get(0), "phone"));
    }

    /**
     * The detail's 共享 -> 赵经理(导购): his 我的客户 lists the customer too, the caller's still does; 转给 -> him: the
     * customer is his only; 流失 -> a reason and a remark: the customer is stored lost with them and leaves the list.
     * 客户盘点 and his home's badges count them as the lists hold them.
     */
    @Test
    public void shareTransferAndLoseFromTheDetail() throws Exception {
        Activity main = mainScreen("sfim", "c3user", "我的客户");
        Activity list = open(main, "我的客户");
        rowOf(list, "意向王五").performClick();
        Activity shared = follow();
        tap(shared, "共享");
        Crm4FollowUpTaskAndCollectionJobsTest.wheel("赵经理(导购)");
        AppTestSupport.waitFor(() -> "分享成功".equals(toast()));
        rowOf(list, "成交赵六").performClick();
        Activity moved = follow();
        tap(moved, "转给");
        Crm4FollowUpTaskAndCollectionJobsTest.wheel("赵经理(导购)");
        AppTestSupport.waitFor(() -> "转给成功".equals(toast()));
        rowOf(list, "复尺孙八").performClick();
        Activity lost = follow();
        tap(lost, "流失");
        Crm4FollowUpTaskAndCollectionJobsTest.wheel("选了别家");
        ((android.widget.EditText) Crm4FollowUpTaskAndCollectionJobsTest.first(Crm4FollowUpTaskAndCollectionJobsTest.dialog(), android.widget.EditText.class)).setText("嫌工期长");
        Crm4FollowUpTaskAndCollectionJobsTest.clickDialog("确定流失");
        AppTestSupport.waitFor(() -> "保存成功".equals(toast()));
        JsonObject c = stored("customers", "customerId", "C306").get(0);
        assertEquals("1 2 选了别家 嫌工期长", String.join(" ", Store.str(c, "lost"), Store.str(c, "lostReasonID"),
                Store.str(c, "lostReasonDesc"), Store.str(c, "lostReasonRemark")));
        Activity mine = open(main, "我的客户");
        waitShown(mine, "意向王五");
        AppTestSupport.waitFor(() -> rows(mine, R.id.recyclerView2) == 5); // 7 but 成交赵六 (his now) and 复尺孙八 (lost)
        Activity inventory = open(main, "客户盘点");
        waitShown(inventory, "赵经理(导购)");
        assertEquals("5 2", ((TextView) rowOf(inventory, "赵经理").findViewById(R.id.tvPotentialCustomer)).getText() + " "
                + ((TextView) rowOf(inventory, "赵经理(导购)").findViewById(R.id.tvPotentialCustomer)).getText());
        Activity salesHome = mainScreen("sfim", "c3sales", "待量尺");
        AppTestSupport.waitFor(() -> {
            waitShown(salesHome, "待量尺");
            return badge(salesHome, "待量尺").equals("1"); // 意向王五, shared with him
        });
        Activity his = open(salesHome, "我的客户");
        waitShown(his, "意向王五", "成交赵六");
        assertEquals(2, rows(his, R.id.recyclerView2));
    }

    /** Buttons the server switches off are not offered: the detail without 共享 and 流失, 公海客户's rows without 抢客. */
    @Test
    public void switchedOffButtonsAreNotOffered() throws Exception {
        for (String b : new String[]{"共享", "流失", "抢客"}) app.server.store.update("btns", Store.obj("runEnabled", "0"), Store.TENANT, "sfim", "desc", b);
        Activity main = mainScreen("sfim", "c3user", "我的客户");
        rowOf(open(main, "我的客户"), "意向王五").performClick();
        Activity detail = follow();
        waitShown(detail, "客户详情-意向王五", "13900000003", "修改", "转给");
        assertEquals(View.GONE, detail.findViewById(R.id.ll_share).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_liushi).getVisibility());
        Activity sea = open(main, "公海客户");
        assertEquals(View.GONE, rowOf(sea, "公海张三").findViewById(R.id.tv_get_customer).getVisibility());
    }

    /**
     * (and the detail's follow tab): the detail's 跟进记录 -> 添加跟进记录 -> type and text -> 保存: the tab lists the new record;
     * 客户盘点 counts it on the customer's guide's row only.
     */
    @Test
    public void addAFollowRecordFromTheDetail() throws Exception {
        Activity main = mainScreen("sfim", "c3user", "我的客户");
        Activity list = open(main, "我的客户");
        rowOf(list, "意向王五").performClick();
        Activity detail = follow();
        tap(detail, "跟进记录");
        Activity add = open(detail, "添加跟进记录");
        android.widget.Spinner type = add.findViewById(R.id.sp_follow_type);
        AppTestSupport.waitFor(() -> type.getAdapter() != null && type.getAdapter().getCount() == 2);
        type.setSelection(1);
        AppTestSupport.type(add, R.id.et_content, "约了周末到店");
        tap(add, "保存");
        AppTestSupport.waitFor(add::isFinishing);
        JsonObject record = stored("communicates", "customerId", "C303").get(0);
        assertEquals("2", Store.str(record, "communicateType"));
        returnResult(add, detail);
        waitShown(detail, "约了周末到店", "赵经理");
        Activity inventory = open(main, "客户盘点");
        assertEquals("1", ((TextView) rowOf(inventory, "赵经理").findViewById(R.id.tvFollowCustomers)).getText().toString());
        assertEquals("0", ((TextView) rowOf(inventory, "赵经理(导购)").findViewById(R.id.tvFollowCustomers)).getText().toString());
    }

    /** From the row: without text nothing is sent and the user is told why; with text the row's 最近跟进 shows it. */
    @Test
    public void aFollowRecordNeedsText() throws Exception {
        Activity list = open(mainScreen("sfim", "c3user", "我的客户"), "我的客户");
        assertEquals("未有记录", ((TextView) rowOf(list, "意向王五").findViewById(R.id.tv_follow)).getText().toString());
        find(rowOf(list, "意向王五"), "添加跟进").performClick();
        Activity add = follow();
        android.widget.Spinner type = add.findViewById(R.id.sp_follow_type);
        AppTestSupport.waitFor(() -> type.getAdapter() != null);
        allowToast();
        tap(add, "保存");
        assertEquals("请输入跟进内容", toast());
        assertTrue(stored("communicates").isEmpty());
        AppTestSupport.type(add, R.id.et_content, "电话约量尺");
        tap(add, "保存");
        AppTestSupport.waitFor(add::isFinishing);
        returnResult(add, list);
        AppTestSupport.waitFor(() -> !((TextView) rowOf(list, "意向王五").findViewById(R.id.tv_follow)).getText().toString().equals("未有记录"));
    }

    /** A row's portrait icon -> two custom tags -> 保存; opened again, the screen shows them (a re-save keeps them). */
    @Test
    public void customPortraitTagsStay() throws Exception {
        Activity list = open(mainScreen("sfim", "c3user", "我的客户"), "我的客户");
        rowOf(list, "意向王五").findViewById(R.id.iv_profile).performClick();
        Activity edit = follow();
        AppTestSupport.waitFor(() -> rows(edit, R.id.rv_profiles) == 1);
        tap(edit, "自定义");
        android.app.AlertDialog d = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) shadowOf(d).getView()).setText("爱喝茶 有小孩");
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        tap(edit, "保存");
        AppTestSupport.waitFor(() -> stored("portraits", "customerId", "C303").size() == 2);

        rowOf(list, "意向王五").findViewById(R.id.iv_profile).performClick();
        Activity again = follow();
        AppTestSupport.waitFor(() -> rows(again, R.id.rv_selects) == 2);
        waitShown(again, "爱喝茶", "有小孩");
    }

    // ---- sea customers ----

    /** 公海客户 lists the unowned customers with their register dates; 抢客 makes one the user's. */
    @Test
    public void grabASeaCustomer() throws Exception {
        Activity sea = open(mainScreen("sfim", "c3user", "公海客户"), "公海客户");
        waitShown(sea, "公海张三", "26-12-01");
        allowToast();
        rowOf(sea, "公海张三").findViewById(R.id.tv_get_customer).performClick();
        AppTestSupport.waitFor(() -> rows(sea, R.id.recyclerView) == 1);
        assertEquals("U31", Store.str(stored("customers", "customerId", "C301").get(0), "chargeManId"));
        assertEquals("抢客成功", toast());
    }

    /** (default backend, a fresh app process): the guide's 客户 tab -> 公海客户 lists the unowned customers; 抢客 makes one hers. */
    @Test
    public void erpGuideGrabsASeaCustomer() throws Exception {
        Activity sea = open(mainScreen("erp", "guide", "公海客户"), "公海客户");
        allowToast();
        rowOf(sea, "公海李四").findViewById(R.id.tv_get_customer).performClick();
        AppTestSupport.waitFor(() -> "抢客成功".equals(toast()));
        assertEquals("U22", Store.str(stored("customers", "customerId", "C302").get(0), "chargeManId"));
    }

    // ---- inventory, focus list ----

    /** 客户盘点 lists the shop's guides; a guide's row opens the stock-taking of the guide's customers; 完成盘点 is stored. */
    @Test
    public void stockTakingOfAGuide() throws Exception {
        Activity inventory = open(mainScreen("sfim", "c3user", "客户盘点"), "客户盘点");
        AppTestSupport.waitFor(() -> rows(inventory, R.id.recyclerView) == 2);
        rowOf(inventory, "赵经理").performClick();
        Activity guide = follow();
        waitShown(guide, "盘点赵经理的客户", "意向王五", "成交赵六");
        allowToast();
        tap(guide, "完成盘点");
        AppTestSupport.waitFor(guide::isFinishing);
        assertEquals("U31", Store.str(stored("inventoryChecks").get(0), "guideId"));
        assertEquals("盘点完成", toast());
    }

    /** The inventory's 关注客户 count opens the focus list; a row's 取消关注 unfollows it on the server. */
    @Test
    public void unfollowFromTheFocusList() throws Exception {
        Activity inventory = open(mainScreen("sfim", "c3user", "客户盘点"), "客户盘点");
        waitShown(inventory, "关注客户 2");
        Activity focus = open(inventory, "关注客户 2");
        waitShown(focus, "意向王五  积极跟踪  进行中", "成交赵六  回访  待指派");
        allowToast();
        View row = find(focus.getWindow().getDecorView(), "意向王五  积极跟踪  进行中");
        android.widget.ListView lv = focus.findViewById(R.id.lv_focus);
        lv.performItemClick((View) row.getParent(), 0, 0);
        AppTestSupport.waitFor(() -> stored("focusTasks").size() == 1);
        assertEquals("ST002", Store.str(stored("focusTasks").get(0), "taskNo"));
        AppTestSupport.waitFor(() -> lv.getAdapter().getCount() == 1);
        assertEquals("取消关注成功", toast());
    }

    // ---- pre-order ----

    /** 添加预订单 -> 选择客户 (one added through the app, its sex not given) -> address, budget, needs -> 提交预订单. */
    @Test
    public void addAPreOrder() throws Exception {
        Activity main = mainScreen("sfim", "c3user", "添加预订单");
        app.server.store.insert("customers", "customerId", Store.obj(Store.TENANT, "sfim", "customerName", "新客周九",
                "phone", "13900000009", "sexType", "", "customerType", "1", "registerDate", "2026-12-05", "chargeManId", "U31"));
        Activity form = open(main, "添加预订单");
        Activity picker = open(form, "选择客户");
        AppTestSupport.type(picker, R.id.edt_search, "周九");
        ((TextView) picker.findViewById(R.id.edt_search)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        rowOf(picker, "新客周九").findViewById(R.id.llf_item).performClick();
        AppTestSupport.waitFor(picker::isFinishing);
        returnResult(picker, form);
        assertEquals("新客周九", text(form, R.id.tv_name));
        AppTestSupport.type(form, R.id.et_floor, "翠湖小区3栋");
        AppTestSupport.type(form, R.id.et_bugget, "50000");
        AppTestSupport.type(form, R.id.et_request, "全屋定制");
        tap(form, "提交预订单");

        AppTestSupport.waitFor(() -> !stored("preOrders", "customerName", "新客周九").isEmpty());
        JsonObject o = stored("preOrders", "customerName", "新客周九").get(0);
        assertEquals("翠湖小区3栋", Store.str(o, "address"));
        assertEquals("全屋定制", Store.str(o, "needs"));
        assertEquals("0", Store.str(o, "status"));
    }

    /**
     * 来店登记 in a shop of 广州市天河区 (深圳市 also in the region list, each city with a building): 选择小区 opens the
     * building picker on 天河区's building.
     */
    private Activity tianheBuildingPicker() throws Exception {
        app.server.store.update("groups", Store.obj("provinceID", "440000", "cityID", "440100", "districtID", "440106"),
                Store.TENANT, "sfim", "grpId", "G31");
        app.server.store.insert("cities", null, Store.obj(Store.TENANT, "sfim", "fCityID", "440300", "fCityCode", "440300",
                "fCityName", "深圳市", "fProvinceID", "440000"));
        app.server.store.insert("buildings", null, Store.obj(Store.TENANT, "sfim", "buildID", "B31", "buildName", "天河花园",
                "firstSpell", "T", "provinceID", "440000", "cityID", "440100", "districtID", "440106"));
        app.server.store.insert("buildings", null, Store.obj(Store.TENANT, "sfim", "buildID", "B32", "buildName", "蛇口花园",
                "firstSpell", "S", "provinceID", "440000", "cityID", "440300", "districtID", "440305"));
        Activity form = open(mainScreen("sfim", "c3user", "来店登记"), "来店登记");
        AppTestSupport.waitFor(() -> { // the region list the main screen caches
            ShadowSystemClock.advanceBy(Duration.ofMillis(600));
            AppTestSupport.idle();
            velmerex.crm3.bean.PCDEntity pcd = com.orhanobut.hawk.Hawk.get("PCDEntity", null);
            return pcd != null && pcd.getCity().size() == 2;
        });
        waitShown(form, "自建房");
        AppTestSupport.resetClickGuards();
        form.findViewById(R.id.rb_xiaoqu).performClick(); // 选择小区
        Activity picker = follow();
        waitShown(picker, "T\n天河花园"); // a row: its letter, then its name
        return picker;
    }

    /** The building picker's 切换城市 -> 深圳市 lists 深圳市's building instead. */
    @Test
    public void theBuildingPickerSwitchesToAnotherCity() throws Exception {
        Activity picker = tianheBuildingPicker();
        Activity cities = open(picker, "切换城市");
        waitShown(cities, "深圳市");
        rowOf(cities, "深圳市").performClick();
        AppTestSupport.waitFor(cities::isFinishing);
        shadowOf(picker).receiveResult(new Intent(picker, cities.getClass()), shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        waitShown(picker, "S\n蛇口花园");
        assertEquals(null, find(picker.getWindow().getDecorView(), "T\n天河花园"));
    }

    /** The building picker located in 深圳市 (its city name tapped) lists 深圳市's building instead. */
    @Test
    public void theBuildingPickerLocatedInAnotherCity() throws Exception {
        Activity picker = tianheBuildingPicker();
        com.amap.api.location.AMapLocation fix = new com.amap.api.location.AMapLocation("gps"); // the AMap SDK's answer
        fix.setProvince("广东省");
        fix.setCity("深圳市");
        fix.setDistrict("南山区");
        AppTestSupport.locate(picker, fix);
        waitShown(picker, "S\n蛇口花园");
        assertEquals(null, find(picker.getWindow().getDecorView(), "T\n天河花园"));
    }

    /**
     * Rules: the back arrow leaves a form with a customer picked and typed in; 添加预订单 opens again with no customer,
     * offering 选择客户, and 提交 asks for one.
     */
    @Test
    public void aPreOrderNeedsACustomerAndBackLeaves() throws Exception {
        Activity main = mainScreen("sfim", "c3user", "添加预订单");
        Activity form = open(main, "添加预订单");
        Activity picker = open(form, "选择客户");
        rowOf(picker, "成交赵六").findViewById(R.id.llf_item).performClick();
        returnResult(picker, form);
        AppTestSupport.type(form, R.id.et_floor, "翠湖小区5栋2单元1502");
        AppTestSupport.type(form, R.id.et_bugget, "88000");
        form.findViewById(R.id.iv_back).performClick();
        assertTrue(form.isFinishing());

        Activity again = open(main, "添加预订单");
        allowToast();
        tap(again, "提交预订单");
        assertEquals("请选择客户", toast());
        waitShown(again, "选择客户");
        assertEquals("", text(again, R.id.tv_name));
        assertEquals(2, stored("preOrders").size()); // the seeded two: nothing was submitted
    }

    // ---- pre-order receive and audit ----

    /** 预订单接收 lists the pending pre-orders; one's 收款记录 shows its payments and their total. */
    @Test
    public void aPreOrdersPayments() throws Exception {
        Activity pending = open(mainScreen("sfim", "c3user", "预订单接收"), "预订单接收");
        rowOf(pending, "意向王五").findViewById(R.id.itemClick).performClick();
        Activity order = follow();
        waitShown(order, "YD1001", "意向王五");
        Activity payments = open(order, "收款记录");
        waitShown(payments, "收款总额: ¥ 5000", "SK20261205001", "SK20261206001", "收款人 赵经理");
        assertEquals(2, rows(payments, R.id.recyclerView));
    }

    /** A refused pre-order (拒绝 on its page) leaves the receiving list and is not among the orders to audit (审批 -> 预订单审核). */
    @Test
    public void aRefusedPreOrderIsNotAudited() throws Exception {
        Activity main = mainScreen("sfim", "c3user", "预订单接收");
        Activity pending = open(main, "预订单接收");
        rowOf(pending, "意向王五").findViewById(R.id.itemClick).performClick();
        Activity order = follow();
        waitShown(order, "YD1001");
        tap(order, "拒绝");
        AppTestSupport.waitFor(() -> "2".equals(Store.str(stored("preOrders", "orderNo", "YD1001").get(0), "status")));

        Activity approval = open(main, "审批");
        AppTestSupport.waitFor(() -> approval.findViewById(R.id.relative_advance_order) != null);
        AppTestSupport.resetClickGuards();
        approval.findViewById(R.id.relative_advance_order).performClick();
        Activity audit = follow();
        waitShown(audit, "成交赵六");
        assertEquals(1, rows(audit, R.id.recyclerView));
    }

    // ---- passenger flow, statistics ----

    /** The shopkeeper's 客流 counts today's visits of his shop once each (全部客流) and those registered with a phone (已登记). */
    @Test
    public void shopPassengerFlow() throws Exception {
        Activity main = mainScreen("erp", "shopkeeper", "我的客户");
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        app.server.store.insert("customers", "customerId", Store.obj(Store.TENANT, "erp", "customerName", "今天来的",
                "phone", "13911112222", "registerDate", today, "chargeManId", "U21"));
        app.server.store.insert("customers", "customerId", Store.obj(Store.TENANT, "erp", "customerName", "只看看",
                "phone", "", "registerDate", today, "chargeManId", "U21"));
        app.server.store.insert("customers", "customerId", Store.obj(Store.TENANT, "erp", "customerName", "别家的",
                "phone", "13911113333", "registerDate", today, "chargeManId", "U23", "shopID", "G22"));
        AppTestSupport.waitFor(() -> main.findViewById(R.id.ly_Passenger) != null);
        AppTestSupport.resetClickGuards();
        main.findViewById(R.id.ly_Passenger).performClick();
        Activity flow = follow();
        waitShown(flow, "全部客流(2)", "已登记(1)", "今天来的");
    }

    /** The guide's + -> 销售漏斗 shows the guide's customers per stage (all, intending, dealt). */
    @Test
    public void customerStatistics() throws Exception {
        Activity funnel = funnel(mainScreen("erp", "guide", "全部客户"));
        AppTestSupport.waitFor(() -> text(funnel, R.id.tvPotentialCustomer).equals("2"));
        assertEquals("1", text(funnel, R.id.tvIntentionCustomer));
        assertEquals("1", text(funnel, R.id.tvDealCustomer));
        tap(funnel, "转化率统计"); // the dealt customer went through 量尺 and 设计: 1 of 2 intending ones
        waitShown(funnel, "意向客户  2  50%", "完成量尺  1  100%", "完成设计  1  100%", "成交  1  0%");
    }

    // ---- QR business card ----

    /** (sfapi): the home's card button opens 我的二维码名片: the card link is made and the user's name shows. */
    @Test
    public void myQrBusinessCard() throws Exception {
        Activity main = mainScreen("sfim", "c3user", "来店登记");
        View fab = main.findViewById(R.id.fabBarCode);
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        Activity card = follow();
        AppTestSupport.waitFor(() -> !stored("qrCards", "userId", "U31").isEmpty());
        waitShown(card, "赵经理");
    }

    /** (default backend): me -> 二维码 -> a picked picture is uploaded as the guide's card, served where the app loads it. */
    @Test
    public void uploadAQrCard() throws Exception {
        Activity main = mainScreen("erp", "guide", "全部客户");
        ((android.widget.RadioButton) main.findViewById(R.id.rb_my)).setChecked(true);
        AppTestSupport.waitFor(() -> main.findViewById(R.id.ibt_code) != null);
        AppTestSupport.resetClickGuards();
        main.findViewById(R.id.ibt_code).performClick();
        Activity info = follow();
        AppTestSupport.resetClickGuards();
        info.findViewById(R.id.bt_upload).performClick();
        java.io.File pic = java.io.File.createTempFile("card", ".png");
        java.nio.file.Files.write(pic.toPath(), new byte[]{7, 8, 9});
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(pic)));
        AppTestSupport.waitFor(() -> !Store.str(stored("users", "userId", "U22").get(0), "qrCard").isEmpty());
        String card = Store.str(stored("users", "userId", "U22").get(0), "qrCard");
        String shown = velmerex.crm3.http.api.UserInfo.getDownloadFile() + card;
        org.junit.Assert.assertArrayEquals(new byte[]{7, 8, 9}, new java.net.URL(shown).openStream().readAllBytes());
    }

    /**
     * (default backend): the guide's 来店登记 -> 离店 without a phone stores the visit; the home opened again and the
     * 销售漏斗 count the guide's two customers, not the visitor.
     */
    @Test
    public void guideRegistersALeavingVisitor() throws Exception {
        Activity main = mainScreen("erp", "guide", "来店登记");
        Activity form = open(main, "来店登记");
        AppTestSupport.type(form, R.id.et_name, "路过的客人");
        tap(form, "女");
        allowToast();
        tap(form, "离店");
        AppTestSupport.waitFor(() -> !stored("customers", "customerName", "路过的客人").isEmpty());
        assertEquals("2", Store.str(stored("customers", "customerName", "路过的客人").get(0), "sexType"));
        AppTestSupport.waitFor(() -> "已离店".equals(toast()));

        Activity home = Robolectric.buildActivity(main.getClass(), main.getIntent()).setup().get();
        assertNotNull(find(rowOf(home, "潜在客户"), "2"));
        Activity funnel = funnel(home);
        AppTestSupport.waitFor(() -> text(funnel, R.id.tvPotentialCustomer).equals("2"));
        assertEquals("1", text(funnel, R.id.tvIntentionCustomer));
    }
}
