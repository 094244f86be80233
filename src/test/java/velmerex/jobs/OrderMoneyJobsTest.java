package velmerex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velmerex.jobs.AppTestSupport.find;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import crmstub.Store;
import velmerex.com.cn.R;

/**
 * Jobs (CRM3 orders and money, CRM4 printing) from the launcher: login on the app's screens, the main
 * screen's tiles and the buttons a user taps, against the stub server. Order lists, order detail,
 * tracking, collecting money, after-sale, delivery notes, fast delivery, printing,
 * customised orders.
 */
@RunWith(AppTestSupport.AppRunner.class)
public class OrderMoneyJobsTest {
    private AppTestSupport app;

    @Before
    public void setUp() throws Exception {
        app = new AppTestSupport();
        // a new app start: the options and processes a tenant's main screen cached (cleared when it ends) are not kept
        velmerex.crm3.tools.AppCache.clearMainData();
        // 真机上有 nativeLibraryDir；Fresco.initialize（订单详情）的 SoLoader 需要它
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        // 打印预览把单据的 PDF 下载到存储卡
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** Logs in on the app's login screen and opens the main screen it goes on to. */
    private Activity home(String mCode, String user) throws Exception {
        app.login(mCode, user, "123456");
        return follow();
    }

    private static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<Activity>> screens = new java.util.HashMap<>();

    /** Builds the screen an Intent of the app names. */
    @SuppressWarnings("unchecked")
    private static Activity start(Intent i) throws Exception {
        org.robolectric.android.controller.ActivityController<Activity> c =
                Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup();
        screens.put(c.get(), c);
        return c.get();
    }

    /** Back from the screen a started for a result: a gets that result and comes to the front again. */
    private static void backTo(Activity a, Intent request, Activity from) {
        org.robolectric.android.controller.ActivityController<Activity> c = screens.get(a);
        c.pause().stop();
        shadowOf(a).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        c.restart().resume();
    }

    /** Builds the screen the app asked to start last (30 s at most). */
    @SuppressWarnings("unchecked")
    private static Activity follow() throws Exception {
        Intent next = null;
        for (long end = System.currentTimeMillis() + 30000; next == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            AppTestSupport.idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no screen was started", next);
        return start(next);
    }

    /** Taps a tile of the home menu (the screen laid out tall enough for every menu group to have its rows). */
    private static Activity tile(Activity main, String name) throws Exception {
        View home = main.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> {
            layout(home, 20000);
            return find(home, name) != null;
        });
        tapText(home, name);
        return follow();
    }

    private static void layout(View v, int height) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, height);
    }

    /** The list once it holds n rows, laid out. */
    private static RecyclerView rows(View root, int id, int n) throws Exception {
        RecyclerView rv = root.findViewById(id);
        AppTestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        layout(rv, 4000);
        return rv;
    }

    private static RecyclerView rows(Activity a, int id, int n) throws Exception {
        return rows(a.getWindow().getDecorView(), id, n);
    }

    /** The laid-out row at position p. */
    private static View row(RecyclerView rv, int p) {
        rv.scrollToPosition(p);
        layout(rv, 4000);
        return rv.findViewHolderForAdapterPosition(p).itemView;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    /**
     * Taps as a user does a moment after the last tap: the app's click guards keep the last click in statics
     * (wall clock and ButterKnife's debounce), and ToastUtil drops a toast within 2.5 s of the last one.
     */
    private static void tap(View v) throws Exception {
        // only what this tap starts is followed
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        if (v.getContext() instanceof Activity) while (shadowOf((Activity) v.getContext()).getNextStartedActivityForResult() != null) ;
        AppTestSupport.resetClickGuards();
        repository.widget.toast.ToastUtil.getInstance().setLasttime(0);
        assertTrue(v.performClick());
        AppTestSupport.idle();
    }

    /** Taps the shown text's clickable view (itself or the nearest parent that listens). */
    private static void tapText(View root, String text) throws Exception {
        View v = find(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        tap(v);
    }

    /** Taps a button of the dialog on top once it shows. */
    private static void dialog(String label) throws Exception {
        AppTestSupport.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && find(d.getWindow().getDecorView(), label) != null;
        });
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
    }

    /** Text of the app's last toast (ToastUtil shows it in its own view). */
    private static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return "";
        View tv = t.getView() == null ? null : t.getView().findViewById(R.id.toast_tv);
        return tv != null ? ((TextView) tv).getText().toString().trim() : ShadowToast.getTextOfLatestToast();
    }

    private JsonObject stored(String coll, String... kv) {
        return app.server.store.find(coll, kv);
    }

    /** The 待收款单据 tile lists the order still owing; a tap opens its detail. */
    private Activity unpaidOrderDetail() throws Exception {
        return unpaidOrderDetail(home("sfim", "c3user"));
    }

    private Activity unpaidOrderDetail(Activity main) throws Exception {
        Activity orders = tile(main, "待收款单据");
        tap(row(rows(orders, R.id.recyclerView, 1), 0).findViewById(R.id.rlf_orderdetail));
        Activity detail = follow();
        AppTestSupport.waitFor(() -> text(detail, R.id.txt_customer).equals("王先生"));
        return detail;
    }

    /**
     * 全部销售单据 lists every order, newest first (the paid one offers no 去收款 and no 转要货; its amount due is named
     * 应收); the search finds a customer's order and lists it alone.
     */
    @Test
    public void salesOrderListIsSearched() throws Exception {
        Activity all = tile(home("sfim", "c3user"), "全部销售单据");
        View first = row(rows(all, R.id.recyclerView, 3), 0);
        assertEquals("XS20240310003", text(first, R.id.txt_orderno));
        assertEquals("¥ 23000", text(first, R.id.tv_receivable));
        assertNotNull(find(first, "应收:"));
        assertEquals(View.GONE, first.findViewById(R.id.btn_qushoukuan).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.btn_turn_askgoods).getVisibility());
        tap(all.findViewById(R.id.ll_search_receivables));
        Intent i = shadowOf(all).getNextStartedActivityForResult().intent;
        Activity search = start(i);
        tap(search.findViewById(R.id.tvf_search)); // 未输入：不搜索
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        AppTestSupport.type(search, R.id.edt_search_receivables, "李女士");
        tap(search.findViewById(R.id.tvf_search));
        AppTestSupport.waitFor(search::isFinishing);
        shadowOf(all).receiveResult(i, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("XS20240305002", text(row(rows(all, R.id.recyclerView, 1), 0), R.id.txt_orderno));
        assertEquals("李女士", text(all, R.id.tv_search_rec));
    }

    /** Rule: a second tap on 按金额 turns the amount order around. */
    @Test
    public void salesOrderListSortsByAmount() throws Exception {
        Activity all = tile(home("sfim", "c3user"), "全部销售单据");
        rows(all, R.id.recyclerView, 3);
        tap(all.findViewById(R.id.rlf_anjine)); // 金额降序
        AppTestSupport.waitFor(() -> text(row(rows(all, R.id.recyclerView, 3), 0), R.id.txt_orderno).equals("XS20240310003"));
        tap(all.findViewById(R.id.rlf_anjine)); // 升序
        AppTestSupport.waitFor(() -> text(row(rows(all, R.id.recyclerView, 3), 0), R.id.txt_orderno).equals("XS20240305002"));
    }

    /** An order whose goods line has a decimal quantity (1.5) is still listed with its amounts. */
    @Test
    public void salesOrderWithADecimalQuantityIsListed() throws Exception {
        stored("salesOrders", Store.TENANT, "sfim", "ordNo", "XS20240310003").getAsJsonArray("orditem").get(0).getAsJsonObject().addProperty("qty", "1.5");
        Activity all = tile(home("sfim", "c3user"), "全部销售单据");
        View first = row(rows(all, R.id.recyclerView, 3), 0);
        assertEquals("XS20240310003", text(first, R.id.txt_orderno));
        assertEquals("¥ 23000", text(first, R.id.tv_receivable));
    }

    /** The detail of an order owing money (awaiting audit) offers 去收款/订单跟踪/取消订单/审核; 查看收款 shows its amounts and receipts. */
    @Test
    public void orderDetailShowsTheMoneyReceived() throws Exception {
        Activity detail = unpaidOrderDetail();
        assertEquals("待收款", text(detail, R.id.txt_orderstate));
        assertEquals("审核", text(detail, R.id.btn_approve));
        for (int id : new int[]{R.id.btn_qushoukuan, R.id.btn_dingdangenzong, R.id.btn_quxiaodingdan, R.id.btn_approve}) {
            assertEquals(View.VISIBLE, detail.findViewById(id).getVisibility());
        }
        tap(detail.findViewById(R.id.txt_lookshoukuan));
        Activity money = follow();
        AppTestSupport.waitFor(() -> text(money, R.id.txt_orderno).equals("XS20240301001"));
        assertEquals("¥ 12000.00", text(money, R.id.txt_yingshoujine));
        assertEquals("¥ 2000.00", text(money, R.id.txt_yishoujine));
        assertEquals("¥ 10000.00", text(money, R.id.txt_daishoujine));
        assertEquals("+ ¥ 2000.00", text(row(rows(money, R.id.rv_shoukuanDetail, 1), 0), R.id.txt_jine));
    }

    /** 审核 approves the order; the detail, loaded again, offers 反审核. */
    @Test
    public void orderDetailApprovesTheOrder() throws Exception {
        Activity detail = unpaidOrderDetail();
        tap(detail.findViewById(R.id.btn_approve));
        AppTestSupport.waitFor(() -> text(detail, R.id.btn_approve).equals("反审核"));
        assertEquals("8", Store.str(stored("salesOrders", "ordID", "5001"), "receivestate"));
    }

    /**
     * 李女士's order, paid and wholly sent, offers 查看送货单 (no 产生送货单, no 去收款), which opens her open note; once
     * its completion is registered there, the order's 送货 step reads its completion date.
     */
    @Test
    public void sentOrderShowsItsDeliveryNote() throws Exception {
        Activity all = tile(home("sfim", "c3user"), "全部销售单据");
        tap(row(rows(all, R.id.recyclerView, 3), 1).findViewById(R.id.rlf_orderdetail)); // XS20240305002
        Activity detail = follow();
        AppTestSupport.waitFor(() -> text(detail, R.id.txt_orderstate).equals("待送货完工"));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_gen_delvnote).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_qushoukuan).getVisibility());
        tap(detail.findViewById(R.id.btn_check_delvnote));
        dialog("确定"); // SH-DLV-9001
        Activity note = follow();
        AppTestSupport.waitFor(() -> text(note, R.id.tv_deliev_status).equals("待送货完工"));
        tap(note.findViewById(R.id.tv_completion_regist));
        Activity reg = start(shadowOf(note).getNextStartedActivityForResult().intent);
        AppTestSupport.type(reg, R.id.et_finish_remark, "柜子装好");
        tap(reg.findViewById(R.id.tv_submit));
        AppTestSupport.waitFor(reg::isFinishing);
        screens.get(detail).pause().stop().restart().resume(); // back on the detail
        AppTestSupport.waitFor(() -> text(detail, R.id.txt_orderstate).equals("已完工"));
        tap(detail.findViewById(R.id.btn_dingdangenzong));
        Activity track = follow();
        View step = row(rows(track, R.id.rv_tracks, 2), 1);
        assertEquals("SH-DLV-9001", text(step, R.id.txt_yaohuoDanhao));
        assertEquals("完成日期：", text(step, R.id.txt_dateType));
        assertEquals(new java.text.SimpleDateFormat("MM/dd").format(new java.util.Date()), text(step, R.id.txt_date)); // 完成日期
    }

    /** Rule: 取消订单 asks first; confirming cancels the order on the server and closes the detail. */
    @Test
    public void orderDetailCancelsTheOrder() throws Exception {
        Activity detail = unpaidOrderDetail();
        tap(detail.findViewById(R.id.btn_quxiaodingdan));
        dialog("确定");
        AppTestSupport.waitFor(() -> Store.str(stored("salesOrders", "ordID", "5001"), "state").equals("5"));
        AppTestSupport.waitFor(detail::isFinishing);
    }

    /** 订单跟踪 shows the order's steps; the 收款 step opens its receipts. */
    @Test
    public void orderTrackingOpensTheReceipts() throws Exception {
        Activity detail = unpaidOrderDetail();
        // 主界面载入的订单流程（AssignOrderProcess）给步骤起名
        AppTestSupport.waitFor(() -> velmerex.crm3.tools.AppCache.getProcessLineNames("A0401") != null);
        tap(detail.findViewById(R.id.btn_dingdangenzong));
        Activity track = follow();
        RecyclerView steps = rows(track, R.id.rv_tracks, 2);
        assertEquals("接单", text(row(steps, 0), R.id.txt_step));
        assertEquals("¥ 2000.00", text(row(steps, 1), R.id.txt_shouKuanJine));
        tapText(row(steps, 1), "查看收款记录");
        Activity money = follow();
        AppTestSupport.waitFor(() -> text(money, R.id.txt_yishoujine).equals("¥ 2000.00"));
    }

    /** Opens the detail's 去收款, types the amount and picks the pay type in the popup. */
    private Activity receipt(Activity detail, String amount, String payType) throws Exception {
        tap(detail.findViewById(R.id.btn_qushoukuan));
        Activity receipt = follow();
        AppTestSupport.type(receipt, R.id.etf_receipt, amount);
        tap(receipt.findViewById(R.id.rlf_choise_paytype));
        java.lang.reflect.Field shown = receipt.getClass().getDeclaredField("popupWindow");
        shown.setAccessible(true);
        AppTestSupport.waitFor(() -> shown.get(receipt) != null);
        View popup = ((android.widget.PopupWindow) shown.get(receipt)).getContentView();
        layout(popup, 2000);
        tapText(popup, payType);
        assertEquals(payType, text(receipt, R.id.tvf_pay_type));
        return receipt;
    }

    /**
     * 去收款 of the whole 10000 still owed, by 支付宝, shows the pay code; the app polls while the customer has not
     * paid (or is still paying), and once the platform reports it paid the receipt is booked on the order and the result names the shop
     * and Alipay; 完成 goes back to the order, paid now: 等待送货, no 去收款 and no 取消订单; his 我的客户 row owes nothing.
     */
    @Test
    public void collectingMoneyIsBookedOncePaid() throws Exception {
        Activity main = home("sfim", "c3user");
        Activity detail = unpaidOrderDetail(main);
        Activity receipt = receipt(detail, "10000", "支付宝");
        tap(receipt.findViewById(R.id.btnf_submit_a_receipt));
        Activity scan = follow();
        assertEquals("支付宝收款", text(scan, R.id.title));
        assertEquals("¥ 10000.00", text(scan, R.id.tvf_receiptmoney));
        assertEquals(View.GONE, scan.findViewById(R.id.tv_btn_payed_create).getVisibility());
        JsonObject trade = stored("payTrades", "ordNo", "XS20240301001");
        assertEquals("2", Store.str(trade, "payMode"));
        // 顾客还没付：轮询两次，不记账
        for (int i = 0; i < 2; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            AppTestSupport.waitFor(() -> !requestUnderWay());
        }
        assertNull(shadowOf(scan).peekNextStartedActivity());
        assertEquals("2000.00", Store.str(stored("salesOrders", "ordID", "5001"), "receivedAmt"));
        trade.addProperty("payStatus", "1"); // 顾客已扫码，正在付款：显示支付中，继续轮询
        repository.widget.toast.ToastUtil.getInstance().setLasttime(0);
        AppTestSupport.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return toast().equals("支付中...");
        });
        assertNull(shadowOf(scan).peekNextStartedActivity());
        trade.addProperty("payStatus", "2"); // 顾客扫码付款后，支付平台把交易置为已支付
        AppTestSupport.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(scan).peekNextStartedActivity() != null;
        });
        Activity result = follow();
        assertEquals("+ 10000.00", text(result, R.id.tvf_payamt));
        assertEquals("一号店", text(result, R.id.tvf_gather));
        assertEquals("支付宝", text(result, R.id.tvf_paytype));
        assertEquals("12000.00", Store.str(stored("salesOrders", "ordID", "5001"), "receivedAmt"));
        assertEquals(2, app.server.store.list("gatherings", Store.TENANT, "sfim", "ordID", "5001").size());
        // 订单跟踪多一步收款（收款单号、金额）
        assertEquals("10000.00", Store.str(stored("orderTimelines", "ordID", "5001", "orderNo", Store.str(trade, "receiptNo")), "depositPrice"));
        tapText(result.getWindow().getDecorView(), "完成");
        assertTrue(result.isFinishing());
        screens.get(detail).pause().stop().restart().resume(); // back on the detail, which loads the order again
        AppTestSupport.waitFor(() -> text(detail, R.id.txt_orderstate).equals("等待送货"));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_qushoukuan).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_quxiaodingdan).getVisibility());
        View row = customerRow(main, "王先生");
        assertEquals("待收款 ￥0.00", text(row, R.id.tv_moneyType) + " " + text(row, R.id.tv_pre_money));
    }

    private static boolean requestUnderWay() {
        for (StackTraceElement[] st : Thread.getAllStackTraces().values()) {
            for (StackTraceElement e : st) if (e.getClassName().equals("com.loopj.android.http.AsyncHttpRequest")) return true;
        }
        return false;
    }

    /** Rule: an amount above what the order still owes is cut back and refused with its toast, also one pasted at once that needs several cuts. */
    @Test
    public void receiptAmountStaysWithinTheDueAmount() throws Exception {
        Activity receipt = receipt(unpaidOrderDetail(), "100001", "支付宝");
        assertEquals("10000", text(receipt, R.id.etf_receipt));
        assertEquals("收款单金额不得超过待收金额", ShadowToast.getTextOfLatestToast());
        assertEquals("10000.00", text(receipt, R.id.tvf_receipt_acount));
        AppTestSupport.type(receipt, R.id.etf_receipt, "99999.99");
        assertEquals("9999", text(receipt, R.id.etf_receipt));
        assertEquals("9999.00", text(receipt, R.id.tvf_receipt_acount));
    }

    /** (home 待收款): only the order still owing is offered; 确定 without a choice opens nothing, with it the detail. */
    @Test
    public void collectMoneyStartsFromAnOrderStillOwing() throws Exception {
        Activity pick = tile(home("sfim", "c3user"), "待收款");
        RecyclerView rv = rows(pick, R.id.recyclerView, 1);
        tap(pick.findViewById(R.id.tv_sure)); // 未选订单：不跳转
        assertNull(shadowOf(pick).peekNextStartedActivity());
        tap(row(rv, 0).findViewById(R.id.cb_select));
        tap(pick.findViewById(R.id.tv_sure));
        Activity detail = follow();
        AppTestSupport.waitFor(() -> text(detail, R.id.txt_customer).equals("王先生"));
    }

    /** Today's receipts, summed and grouped by customer. */
    @Test
    public void todaysReceiptsAreSummedByCustomer() throws Exception {
        home("erp", "shopkeeper");
        // 今天在郑先生的 7001 上收了一笔（收款单）
        app.server.store.insert("gatherings", null, Store.obj(Store.TENANT, "erp", "ordID", "7001", "fGthID", "8002", "fGthNo", "SK-TODAY", "fGthAmt", "1500.00",
                "fGthDt", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
        Activity a = AppTestSupport.start("velmerex.crm3.activity.customer.MoneyReceiptActivity");
        AppTestSupport.waitFor(() -> text(a, R.id.tv_sum).equals("¥1500.00"));
        android.widget.ExpandableListAdapter groups = ((android.widget.ExpandableListView) a.findViewById(R.id.expListView)).getExpandableListAdapter();
        assertEquals(1, groups.getGroupCount());
        assertEquals(1, groups.getChildrenCount(0));
    }

    /** An after-sale order's 售后详情 lists its bill; the bill shows its detail and processing results. */
    @Test
    public void afterSaleBillShowsItsDetail() throws Exception {
        Activity all = tile(home("sfim", "c3user"), "全部销售单据");
        tap(row(rows(all, R.id.recyclerView, 3), 0).findViewById(R.id.btn_shouhouxiangqing)); // XS20240310003 待售后
        Activity bills = follow();
        tap(row(rows(bills, R.id.recyclerView, 1), 0).findViewById(R.id.rlfItem));
        Activity detail = follow();
        AppTestSupport.waitFor(() -> shows(detail, "SH20240320001") && shows(detail, "柜门不平"));
        assertTrue(shows(detail, "电话")); // 处理结果：售后类型
    }

    /** 我的客户 (home tile): the row of customer's button is tapped; returns the screen it opens. */
    private Activity customerRowButton(String customer, String button) throws Exception {
        tapText(customerRow(home("sfim", "c3user"), customer), button);
        return follow();
    }

    /** The customer's row of 我的客户, opened from the main screen. */
    private static View customerRow(Activity main, String customer) throws Exception {
        Activity list = tile(main, "我的客户");
        RecyclerView rv = list.findViewById(R.id.recyclerView2);
        View[] row = new View[1];
        AppTestSupport.waitFor(() -> {
            layout(rv, 4000);
            for (int i = 0; i < rv.getChildCount(); i++) if (find(rv.getChildAt(i), customer) != null) row[0] = rv.getChildAt(i);
            return row[0] != null;
        });
        return row[0];
    }

    /** The customer row's 产生送货单 (王先生, waiting for delivery of order XS20240301001). */
    private Activity deliveryNote() throws Exception {
        Activity a = customerRowButton("王先生", "产生送货单");
        assertEquals("velmerex.crm3.activity.delivery.GenerateDeliveryNoteActivity", a.getClass().getName());
        return a;
    }

    /** A delivery note of the order's packages in the chosen warehouse, with a booked time, is stored. */
    @Test
    public void deliveryNoteIsGeneratedForTheOrder() throws Exception {
        Activity a = deliveryNote();
        tap(a.findViewById(R.id.rlf_warehouse));
        dialog("确定"); // 总仓
        AppTestSupport.waitFor(() -> text(a, R.id.tvf_packages_num).equals("2"));
        assertEquals("1.55m³", text(a, R.id.tvf_bulk_volume));
        tap(a.findViewById(R.id.rlf_booking_delivery_time));
        dialog("确定");
        tap(a.findViewById(R.id.llf_save));
        AppTestSupport.waitFor(a::isFinishing);
        JsonObject saved = stored("dlvPacks", "cstID", "5001");
        assertEquals("1", Store.str(saved, "stkID"));
        assertEquals(2, saved.getAsJsonArray("dlvPackSaveItem").size());
    }

    /** Rule: without a warehouse the note is refused with its toast and nothing is stored. */
    @Test
    public void deliveryNoteNeedsAWarehouse() throws Exception {
        Activity a = deliveryNote();
        tap(a.findViewById(R.id.llf_save));
        assertEquals("请选择仓库!", toast());
        assertTrue(!a.isFinishing());
        assertEquals(0, app.server.store.list("dlvPacks").size());
    }

    /** The receipt check of a delivery (the customer row's 收货: 李女士's delivery SH-DLV-9001), its warehouse not chosen yet, its packages all picked. */
    private Activity receiptCheck() throws Exception {
        Activity a = customerRowButton("李女士", "收货");
        AppTestSupport.waitFor(() -> text(a, R.id.tv_ordNo).equals("SH-DLV-9001"));
        tap(row(rows(a, R.id.recyclerView2, 1), 0).findViewById(R.id.tv_selectDeliveryPackage));
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_allSelect) != null);
        Dialog packs = ShadowDialog.getLatestDialog();
        tap(packs.findViewById(R.id.tv_allSelect));
        tap(packs.findViewById(R.id.tv_ok));
        return a;
    }

    /** Received goods are checked into the chosen warehouse (none chosen: nothing is sent). */
    @Test
    public void receivedGoodsAreCheckedIntoAWarehouse() throws Exception {
        Activity a = receiptCheck();
        tap(a.findViewById(R.id.tv_comfirDeliver)); // 未选仓库：不提交
        assertEquals(0, app.server.store.list("recSaves").size());
        tap(a.findViewById(R.id.tv_selectEntrepot));
        dialog("确定"); // 总仓 ZC
        assertEquals("ZC", text(a, R.id.tv_selectEntrepot));
        tap(a.findViewById(R.id.tv_comfirDeliver));
        AppTestSupport.waitFor(a::isFinishing);
        assertEquals("1", Store.str(stored("recSaves", "fdlvno", "SH-DLV-9001"), "fstkid"));
    }

    /** A package's 异常申报 (refused without its description) is stored with type, party, parts (each quantity typed into 1..delivered) and its uploaded photo. */
    @Test
    public void deliveryExceptionIsDeclared() throws Exception {
        Activity check = receiptCheck();
        RecyclerView packs = row(rows(check, R.id.recyclerView2, 1), 0).findViewById(R.id.recyclerView);
        tap(row(rows(packs, R.id.recyclerView, 2), 0).findViewById(R.id.tv_ex_apply)); // 分包 P1 柜体
        Activity declare = follow();
        tap(declare.findViewById(R.id.tv_Declare));
        assertEquals("异常描述不能为空!", toast());
        AppTestSupport.type(declare, R.id.ed_exDes, "柜门破损");
        tap(declare.findViewById(R.id.tv_declareType));
        dialog("确定"); // 破损
        tap(declare.findViewById(R.id.tv_duty));
        dialog("确定"); // 工厂
        tap(declare.findViewById(R.id.tv_selectDeliveryPackage));
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok) != null);
        // 柜门 (2 delivered) ticked: eleven digits are held at 2, a selected quantity is replaced, 0 counts as 1
        RecyclerView parts = rows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.recyclerview, 1);
        tap(row(parts, 0).findViewById(R.id.cb_select));
        ((TextView) row(parts, 0).findViewById(R.id.ed_qtyinput)).setText("12345678901");
        AppTestSupport.idle();
        android.widget.EditText qty = row(parts, 0).findViewById(R.id.ed_qtyinput);
        assertEquals("2", qty.getText().toString());
        qty.setSelection(0, qty.length());
        qty.getText().replace(qty.getSelectionStart(), qty.getSelectionEnd(), "1");
        assertEquals("1", qty.getText().toString());
        qty.setText("0");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(declare.findViewById(R.id.tv_takePhoto));
        java.io.File pic = java.io.File.createTempFile("broken", ".png");
        java.nio.file.Files.write(pic.toPath(), new byte[]{1, 2, 3});
        shadowOf(declare).receiveResult(shadowOf(declare).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(pic)));
        velmerex.crm3.evaluate.view.UploadImageView photos = declare.findViewById(R.id.uploadImagView);
        AppTestSupport.waitFor(() -> photos.getImgList().get(0).getUrl() != null);
        tap(declare.findViewById(R.id.tv_Declare));
        AppTestSupport.waitFor(declare::isFinishing);
        JsonObject saved = stored("abnormals", "fabnormaldesc", "柜门破损");
        assertEquals("1", Store.str(saved, "fabnormaltype"));
        assertEquals("1", Store.str(saved, "fresponsibleparty"));
        assertEquals(1, saved.getAsJsonArray("abnormalimg").size());
        assertEquals("1", Store.str(saved.getAsJsonArray("abnormalitem").get(0).getAsJsonObject(), "fqty"));
    }

    /** The shopkeeper's shortcut panel ("+" on the home; 快捷送货 shown in its settings) -> the fast-delivery note list. */
    private Activity fastDeliveryNotes() throws Exception {
        app.server.store.update("shortcuts", Store.obj("visible", 1), Store.TENANT, "erp", "userId", "U21", "code", "S4");
        Activity main = home("erp", "shopkeeper");
        AppTestSupport.waitFor(() -> main.findViewById(R.id.iv_add) != null);
        tap(main.findViewById(R.id.iv_add));
        Activity panel = follow();
        android.widget.GridView grid = panel.findViewById(R.id.gridview);
        AppTestSupport.waitFor(() -> {
            layout(grid, 2000);
            return find(grid, "快捷送货") != null;
        });
        View cell = find(grid, "快捷送货");
        while (cell.getParent() != grid) cell = (View) cell.getParent();
        grid.performItemClick(cell, grid.indexOfChild(cell), 0);
        return follow();
    }

    /** A note opened from the list is signed by the customer on its detail, then its completion is registered. */
    @Test
    public void fastDeliveryNoteIsSignedAndCompleted() throws Exception {
        Activity list = fastDeliveryNotes();
        tap(row(rows(list, R.id.rv_dlvnote_list, 1), 0).findViewById(R.id.ll_item));
        Activity note = follow();
        AppTestSupport.waitFor(() -> text(note, R.id.tv_deliev_status).equals("待送货完工"));
        tap(note.findViewById(R.id.tv_cust_sign));
        Intent signing = shadowOf(note).getNextStartedActivityForResult().intent;
        Activity sign = start(signing);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        View pad = sign.findViewById(R.id.view_Sign);
        layout(sign.getWindow().getDecorView(), 1920);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 40 + action * 30, 60 + action * 20, 0));
        }
        AppTestSupport.type(sign, R.id.et_custom_remark, "货已收到");
        tap(sign.findViewById(R.id.tv_sure_sign));
        AppTestSupport.waitFor(sign::isFinishing);
        JsonObject stored = stored("dlvNotes", "dlvNo", "SH-DLV-9101");
        assertEquals("1", Store.str(stored, "revStatusSign"));
        assertEquals("货已收到", Store.str(stored, "revStatusRemark"));
        backTo(note, signing, sign);
        AppTestSupport.waitFor(() -> text(note, R.id.tv_custom_opinions).equals("货已收到"));
        tap(note.findViewById(R.id.tv_completion_regist));
        Intent finishing = shadowOf(note).getNextStartedActivityForResult().intent;
        Activity reg = start(finishing);
        AppTestSupport.type(reg, R.id.et_finish_remark, "安装完毕");
        tap(reg.findViewById(R.id.tv_submit));
        AppTestSupport.waitFor(reg::isFinishing);
        assertEquals("1", Store.str(stored, "revStatus"));
        assertEquals("4", Store.str(stored("salesOrders", "ordID", "7001"), "ordDeliverState")); // 已完工
        backTo(note, finishing, reg);
        AppTestSupport.waitFor(() -> text(note, R.id.tv_deliev_status).equals("已送货完工"));
        assertEquals("安装完毕", text(note, R.id.tv_completion_remark));
    }

    /** A note's 客户签收 on the list opens the customer's signing; once signed, the row no longer offers it. */
    @Test
    public void fastDeliveryNoteIsSignedFromTheList() throws Exception {
        Activity list = fastDeliveryNotes();
        tap(row(rows(list, R.id.rv_dlvnote_list, 1), 0).findViewById(R.id.tv_dlv_sign));
        Intent signing = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity sign = start(signing);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        View pad = sign.findViewById(R.id.view_Sign);
        layout(sign.getWindow().getDecorView(), 1920);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 40 + action * 30, 60 + action * 20, 0));
        }
        tap(sign.findViewById(R.id.tv_sure_sign));
        AppTestSupport.waitFor(sign::isFinishing);
        assertEquals("1", Store.str(stored("dlvNotes", "dlvNo", "SH-DLV-9101"), "revStatusSign"));
        backTo(list, signing, sign);
        RecyclerView rv = rows(list, R.id.rv_dlvnote_list, 1);
        AppTestSupport.waitFor(() -> row(rv, 0).findViewById(R.id.tv_dlv_sign).getVisibility() == View.GONE);
    }

    /** A note not yet signed or completed is deleted from the list after the confirmation. */
    @Test
    public void fastDeliveryNoteIsDeleted() throws Exception {
        Activity list = fastDeliveryNotes();
        RecyclerView rv = rows(list, R.id.rv_dlvnote_list, 1);
        tap(row(rv, 0).findViewById(R.id.tv_dlv_delete));
        dialog("确定");
        AppTestSupport.waitFor(() -> stored("dlvNotes", "dlvID", "9101") == null);
        rows(list, R.id.rv_dlvnote_list, 0);
    }

    /** Rule: 确认签收 without a signature is refused with its toast. */
    @Test
    public void fastDeliverySignNeedsASignature() throws Exception {
        home("sfim", "c3user");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        velmerex.crm3.activity.fastdelivery.FastCustomSignActivity.start(host, "SH-DLV-9001", -1, 0);
        Activity sign = start(shadowOf(host).getNextStartedActivityForResult().intent);
        tap(sign.findViewById(R.id.tv_sure_sign));
        assertEquals("请先签名!", toast());
        assertEquals("", Store.str(stored("dlvNotes", "dlvNo", "SH-DLV-9001"), "revStatusSign"));
    }

    /**
     * 产生送货单 on an order owing money, its 床头柜 x2 and one of its 书柜 x2 sent on an earlier note: only its open items
     * are listed (书柜's ＋ stops at the one left), and in the order's warehouse become a note waiting for signing, a 送货
     * step of the order; the order, wholly sent, no longer offers 产生送货单.
     */
    @Test
    public void fastDeliveryNoteIsGeneratedFromTheOrder() throws Exception {
        Activity detail = unpaidOrderDetail();
        stored("salesOrders", "ordID", "5001").getAsJsonArray("orditem").add(Store.obj("orditemid", "500102", "goodsID", "G5011",
                "goodsName", "床头柜", "qty", "2", "up", "500.00"));
        stored("salesOrders", "ordID", "5001").getAsJsonArray("orditem").add(Store.obj("orditemid", "500103", "goodsID", "G5012",
                "goodsName", "书柜", "qty", "2", "up", "800.00"));
        app.server.store.insert("dlvNotes", "dlvID", Store.obj(Store.TENANT, "sfim", "ordID", "5001", "dlvNo", "SH-DLV-9002", "revStatus", "0",
                "dlvitem", Store.array(java.util.Arrays.asList(Store.obj("ordItemID", "500102", "planQty", "2"), Store.obj("ordItemID", "500103", "planQty", "1")))));
        tap(detail.findViewById(R.id.btn_gen_delvnote));
        Activity gen = follow();
        AppTestSupport.waitFor(() -> text(gen, R.id.tv_warehouse).equals("总仓"));
        RecyclerView items = rows(gen, R.id.rvf_delivery_detail, 2);
        assertEquals("衣柜", text(row(items, 0), R.id.tv_delive_name));
        assertEquals("书柜 1 1", text(row(items, 1), R.id.tv_delive_name) + " " + text(row(items, 1), R.id.tv_inventory_count) + " " + text(row(items, 1), R.id.tv_notdelive_count));
        tap(row(items, 1).findViewById(R.id.fl_add));
        assertEquals("不能超过可用库存数量哦!", toast());
        assertEquals("1", text(row(items, 1), R.id.tv_edit_delive_count));
        tap(gen.findViewById(R.id.tv_save_note));
        AppTestSupport.waitFor(gen::isFinishing);
        JsonObject note = stored("dlvNotes", "ordID", "5001", "dlvAmt", "12800.00"); // 衣柜 and the one 书柜 left
        assertEquals("0", Store.str(note, "revStatus"));
        assertEquals("0", Store.str(note, "revStatus"));
        Activity result = follow();
        assertEquals("已产生送货单", text(result, R.id.tv_msg));
        assertEquals("送货单", Store.str(stored("orderTimelines", "ordID", "5001", "orderNo", Store.str(note, "dlvNo")), "orderType"));
        screens.get(detail).pause().stop().restart().resume(); // back on the detail, which loads the order again
        AppTestSupport.waitFor(() -> detail.findViewById(R.id.btn_gen_delvnote).getVisibility() == View.GONE);
        assertEquals("3", Store.str(stored("salesOrders", "ordID", "5001"), "ordDeliverState")); // 待送货完工
    }

    /** The detail's 产生送货单, the item at untick (-1: none) unticked and remark typed, saved; back on the detail. */
    private void newNote(Activity detail, int untick, String remark) throws Exception {
        tap(detail.findViewById(R.id.btn_gen_delvnote));
        Activity gen = follow();
        AppTestSupport.waitFor(() -> text(gen, R.id.tv_warehouse).equals("总仓"));
        if (untick >= 0) tap(row(rows(gen, R.id.rvf_delivery_detail, 2), untick).findViewById(R.id.ll_select));
        AppTestSupport.type(gen, R.id.et_remark, remark);
        tap(gen.findViewById(R.id.tv_save_note));
        AppTestSupport.waitFor(gen::isFinishing);
        follow(); // 已产生送货单
        screens.get(detail).pause().stop().restart().resume();
    }

    /**
     * 王先生's paid order, its 衣柜 and 书柜 sent on two notes, the first deleted (查看送货单 -> 删除) and the 衣柜
     * put on a new note: the tracking lists the sales order, its receipt and the two notes left, the new one under a
     * number of its own that opens it.
     */
    @Test
    public void deletedNoteLeavesTheTrackingAndItsNumber() throws Exception {
        JsonObject order = stored("salesOrders", "ordID", "5001");
        order.addProperty("state", "3"); // paid
        order.getAsJsonArray("orditem").add(Store.obj("orditemid", "500103", "goodsID", "G5012", "goodsName", "书柜", "qty", "1", "up", "800.00"));
        Activity all = tile(home("sfim", "c3user"), "全部销售单据");
        tap(row(rows(all, R.id.recyclerView, 3), 2).findViewById(R.id.rlf_orderdetail)); // XS20240301001
        Activity detail = follow();
        AppTestSupport.waitFor(() -> text(detail, R.id.txt_orderstate).equals("等待送货"));
        newNote(detail, 1, "");
        AppTestSupport.waitFor(() -> text(detail, R.id.txt_orderstate).equals("部分送货完工"));
        newNote(detail, -1, "");
        AppTestSupport.waitFor(() -> text(detail, R.id.txt_orderstate).equals("待送货完工"));
        tap(detail.findViewById(R.id.btn_check_delvnote));
        dialog("确定"); // the first note
        Activity first = follow();
        tap(first.findViewById(R.id.tv_delete));
        dialog("确定");
        AppTestSupport.waitFor(first::isFinishing);
        screens.get(detail).pause().stop().restart().resume();
        AppTestSupport.waitFor(() -> text(detail, R.id.txt_orderstate).equals("部分送货完工"));
        newNote(detail, -1, "补送衣柜");
        tap(detail.findViewById(R.id.btn_dingdangenzong));
        RecyclerView steps = rows(follow(), R.id.rv_tracks, 4); // the deleted note's step gone with it
        tapText(row(steps, 3), "查看送货单");
        Activity note = follow();
        AppTestSupport.waitFor(() -> text(note, R.id.tv_remark).equals("补送衣柜"));
    }

    /** On CRM 4.0: 我要代收款 for the open sales bill, 其它支付 现金; returns the collection's result screen. */
    private Activity collected() throws Exception {
        Activity add = tile(home("crm4", "c4user"), "我要代收款");
        AppTestSupport.waitFor(() -> "定金".equals(text(add, R.id.tv_receipt_type)));
        tap(add.findViewById(R.id.rl_receipt_source));
        dialog("确定");
        tap(add.findViewById(R.id.rl_selorders));
        Intent sel = shadowOf(add).getNextStartedActivityForResult().intent;
        Activity bills = start(sel);
        tap(row(rows(bills, R.id.rv_datasList, 1), 0).findViewById(R.id.selpadt));
        shadowOf(add).receiveResult(sel, shadowOf(bills).getResultCode(), shadowOf(bills).getResultIntent());
        AppTestSupport.type(add, R.id.etf_receipt, "2000");
        tap((View) find(rows(add, R.id.rvf_paytype, 3), "其它支付").getParent());
        tap(find(rows(add, R.id.rvf_others, 2), "现金"));
        tap(add.findViewById(R.id.tv_btnf_submit_a_receipt));
        return follow();
    }

    /**
     * The result's 打印 shows the bill's preview, a PDF of the bill downloaded to 单据打印 (shown in the PDF view, which
     * cannot draw here: pdfium has no native library under Robolectric) that 分享 offers to the share platforms; 立即打印 sends it to the user's
     * bound print service.
     */
    @Test
    public void collectionIsPrintedOnTheBoundService() throws Exception {
        Activity result = collected();
        tap(result.findViewById(R.id.tv_btn_print));
        Activity preview = follow();
        AppTestSupport.waitFor(() -> preview.findViewById(R.id.pdfView).getVisibility() == View.VISIBLE);
        String pdf = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                repository.widget.richeditor.utils.SDCardUtil.SDCardRoot, "单据打印", "O41.pdf")), "ISO-8859-1");
        java.util.function.Function<String, String> ucs2 = t -> t.chars().mapToObj(c -> String.format("%04X", c)).collect(java.util.stream.Collectors.joining());
        assertTrue(pdf, pdf.startsWith("%PDF-") && pdf.contains(ucs2.apply("XS20261101001")) && pdf.contains(ucs2.apply("李先生")));
        tapText(preview.getWindow().getDecorView(), "分享");
        AppTestSupport.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制链接") != null); // the platform choice
        tapText(preview.getWindow().getDecorView(), "立即打印");
        dialog("立即打印"); // 确定打印该订单吗？
        AppTestSupport.waitFor(() -> stored("printJobs", "businessId", "O41") != null);
        JsonObject job = stored("printJobs", "businessId", "O41");
        assertEquals("PS41", Store.str(job, "serviceId"));
        assertEquals("2000.00", Store.str(job, "collectedAmt"));
    }

    /** Rule: a bill printed before asks first (再次打印); cancelling prints nothing more. */
    @Test
    public void printedBillAsksBeforePrintingAgain() throws Exception {
        home("crm4", "c4user");
        app.server.store.insert("printJobs", "id", Store.obj(Store.TENANT, "crm4", "businessId", "O41", "businessType", "1", "serviceId", "PS41"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        velmerex.crm3.activity.print.PrintPreviewActivity.show(host, "O41", "1", "0", null);
        Activity preview = follow();
        tapText(preview.getWindow().getDecorView(), "立即打印");
        dialog("取消"); // 该单据已打印过，确定再次打印吗？
        assertEquals(1, app.server.store.list("printJobs", Store.TENANT, "crm4").size());
    }

    /**
     * The shopkeeper's 订制销售单 lists the order to audit; its detail shows the amounts, its 收款记录 the payments, and 审核通过 approves it (审核成功);
     * listed under 已审核 then, its detail no longer offers 审核通过.
     */
    @Test
    public void customisedOrderIsApprovedFromItsDetail() throws Exception {
        Activity main = home("erp", "shopkeeper");
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlf_dzxsd) != null);
        tap(main.findViewById(R.id.rlf_dzxsd));
        Activity list = follow();
        tap(row(rows(list, R.id.rv_sales_order, 1), 0));
        Activity detail = follow();
        AppTestSupport.waitFor(() -> text(detail, R.id.tv_name).equals("周先生"));
        assertEquals("待审核", text(detail, R.id.tv_status));
        assertEquals("10000", text(detail, R.id.already_money));
        tapText(detail.getWindow().getDecorView(), "收款记录");
        Activity money = follow();
        rows(money, R.id.recyclerView, 2);
        assertTrue(shows(money, "收款总额: ¥ 10000") && shows(money, "SK20240408001") && shows(money, "¥ 4000"));
        tap(detail.findViewById(R.id.btn_order_detail_status));
        AppTestSupport.waitFor(() -> Store.str(stored("customOrders", "orderId", "6001"), "auditStatus").equals("1"));
        AppTestSupport.waitFor(() -> toast().equals("审核成功"));
        tap(list.findViewById(R.id.ll_sales_status));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        layout(popup, 400);
        android.widget.ListView states = popup.findViewById(R.id.listView);
        View item = find(popup, "已审核");
        while (item.getParent() != states) item = (View) item.getParent();
        states.performItemClick(item, states.getPositionForView(item), 0);
        RecyclerView rv = rows(list, R.id.rv_sales_order, 2); // 吴女士's and 周先生's
        View zhou = find(rv, "周先生");
        while (zhou.getParent() != rv) zhou = (View) zhou.getParent();
        tap(zhou);
        Activity again = follow();
        AppTestSupport.waitFor(() -> text(again, R.id.tv_name).equals("周先生"));
        assertEquals("已审核", text(again, R.id.tv_status));
        assertEquals(View.GONE, again.findViewById(R.id.btn_order_detail_status).getVisibility());
    }

    /** Rule: a pull on 订制销售单 reloads the status it shows (待审核): an order come in since is listed, the 已审核 one stays out. */
    @Test
    public void customisedOrderListRefreshKeepsItsStatus() throws Exception {
        Activity main = home("erp", "shopkeeper");
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlf_dzxsd) != null);
        tap(main.findViewById(R.id.rlf_dzxsd));
        Activity list = follow();
        RecyclerView rv = rows(list, R.id.rv_sales_order, 1);
        JsonObject order = new com.google.gson.JsonParser().parse(stored("customOrders", "orderId", "6001").toString()).getAsJsonObject();
        order.addProperty("orderId", "6003");
        order.addProperty("orderNo", "DZ20240403003");
        order.addProperty("customerName", "郑先生");
        app.server.store.insert("customOrders", null, order);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) list.findViewById(R.id.smart_sales_order)).autoRefresh(); // 下拉刷新
        AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() > 1);
        assertEquals(2, rv.getAdapter().getItemCount());
        layout(rv, 4000);
        assertTrue(find(rv, "郑先生") != null && find(rv, "吴女士") == null);
    }

    /** Rule: an order number the server does not know leaves the detail empty instead of failing. */
    @Test
    public void unknownCustomisedOrderShowsNoDetail() throws Exception {
        home("erp", "shopkeeper");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        velmerex.crm3.activity.customer.OrderDetailActivity.start("DZ404", host, 0, "", 7, 0);
        Activity detail = follow();
        AppTestSupport.waitFor(() -> !requestUnderWay());
        AppTestSupport.idle();
        assertEquals("", text(detail, R.id.tv_name));
    }

    /** Without a bound print service 立即打印 opens the binding screen; the scanned service is bound and prints the bill. */
    @Test
    public void printingBindsAServiceFirst() throws Exception {
        home("crm4", "c4user");
        app.server.store.remove("printBindings", Store.TENANT, "crm4");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        velmerex.crm3.activity.print.PrintPreviewActivity.show(host, "O41", "1", "2000.00", null);
        Activity preview = follow();
        tapText(preview.getWindow().getDecorView(), "立即打印");
        AppTestSupport.waitFor(() -> shadowOf(preview).peekNextStartedActivityForResult() != null);
        Intent binding = shadowOf(preview).getNextStartedActivityForResult().intent;
        Activity bind = start(binding);
        tap(bind.findViewById(R.id.btn_print_scan));
        shadowOf(bind).receiveResult(shadowOf(bind).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(com.google.zxing.client.android.Intents.Scan.RESULT, "printserver:PS43"));
        assertTrue(bind.isFinishing());
        backTo(preview, binding, bind);
        dialog("立即打印"); // 绑定成功
        AppTestSupport.waitFor(() -> stored("printJobs", "businessId", "O41") != null);
        assertEquals("PS43", Store.str(stored("printJobs", "businessId", "O41"), "serviceId"));
        assertNotNull(stored("printBindings", "userId", "U41", "serviceId", "PS43"));
    }

    /** Rule: with two bound services online the user picks one in the choice dialog and the bill prints there. */
    @Test
    public void printGoesToTheChosenOfTwoServices() throws Exception {
        home("crm4", "c4user");
        app.server.store.insert("printBindings", null, Store.obj(Store.TENANT, "crm4", "userId", "U41", "serviceId", "PS42", "serviceName", "仓库打印机"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        velmerex.crm3.activity.print.PrintPreviewActivity.show(host, "O41", "1", "0", null);
        Activity preview = follow();
        tapText(preview.getWindow().getDecorView(), "立即打印");
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof velmerex.crm4.widget.print.PrintServiceChoiceDialog);
        View choice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        layout(choice, 1920);
        tapText(choice, "仓库打印机");
        tapText(choice, "确定");
        dialog("立即打印");
        AppTestSupport.waitFor(() -> stored("printJobs", "businessId", "O41") != null);
        assertEquals("PS42", Store.str(stored("printJobs", "businessId", "O41"), "serviceId"));
    }
}
