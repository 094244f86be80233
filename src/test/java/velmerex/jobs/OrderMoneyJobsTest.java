package velmerex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import crmstub.Store;
import velmerex.com.cn.R;

/**
 * Part E jobs (CRM3 orders and money) from the screens their routes open, against the stub server:
 * E1 sales order lists, E2 order detail (cancel), E3 order tracking, E5 after-sale, E8 printing, E9
 * customised sales-order audit. Screens are reached by class name and Intent, as the app starts them.
 */
@RunWith(AppTestSupport.AppRunner.class)
public class OrderMoneyJobsTest {
    private AppTestSupport app;

    @Before
    public void setUp() throws Exception {
        app = new AppTestSupport();
        // 真机上有 nativeLibraryDir；Fresco.initialize（订单详情）的 SoLoader 需要它
        org.robolectric.RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
    }

    @After
    public void tearDown() {
        if (app != null) app.stop();
    }

    /** Logs in and waits until the login flow has opened the main screen (user data stored), so its start is not taken for a later one. */
    private void login(String mCode, String user) throws Exception {
        app.login(mCode, user, "123456");
        AppTestSupport.waitFor(() -> {
            Intent i = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return i != null && i.getComponent().getClassName().contains("MainActivity");
        });
    }

    /** Opens the home module the way the CRM3 menu does (HomeUtils.startCrm3Activities) and starts the screen it asks for. */
    private Activity openModule(int module, String title) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Class.forName("velmerex.main.home.HomeUtils").getMethod("startCrm3Activities", Activity.class, int.class, int.class,
                String.class, String.class, String.class, String.class).invoke(null, host, 0, module, "", title, "S1", "一号店");
        return next(host);
    }

    /** Starts the activity the given one asked for, with its Intent. */
    @SuppressWarnings("unchecked")
    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<Activity> c = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private static RecyclerView list(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    private static void waitRows(RecyclerView rv, int n) throws Exception {
        AppTestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the button of the latest dialog that shows this text. */
    private static void clickDialog(String label) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(click(d.getWindow().getDecorView(), label));
        AppTestSupport.idle();
    }

    /** Waits for a shown dialog with this button (a picker opens once its list came back) and clicks it. */
    private static void clickDialogWhenShown(String label) throws Exception {
        AppTestSupport.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && click(d.getWindow().getDecorView(), label);
        });
        AppTestSupport.idle();
    }

    private static boolean click(View v, String label) {
        if (v instanceof Button && label.contentEquals(((Button) v).getText())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), label)) return true;
            }
        }
        return false;
    }

    private String state(String ordID) {
        return Store.str(app.server.store.find("salesOrders", "ordID", ordID), "state");
    }

    /** The detail screen of the one order of the 待收款 list (E1 -> E2). */
    private Activity unpaidOrderDetail() throws Exception {
        login("sfim", "c3user");
        Activity orders = openModule(605, "待收款单据");
        RecyclerView rv = list(orders, R.id.recyclerView);
        waitRows(rv, 1);
        tap(rv.getChildAt(0).findViewById(R.id.rlf_orderdetail));
        Activity detail = next(orders);
        AppTestSupport.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.txt_customer).contains("王先生"));
        return detail;
    }

    @Test
    public void salesOrderListShowsTheOrdersOfItsType() throws Exception {
        login("sfim", "c3user");
        Activity all = openModule(699, "全部销售单据");
        RecyclerView rv = list(all, R.id.recyclerView);
        waitRows(rv, 3);
        // newest first
        assertEquals("XS20240310003", text(rv.getChildAt(0), R.id.txt_orderno));
    }

    @Test
    public void orderDetailCancelsTheOrder() throws Exception {
        Activity detail = unpaidOrderDetail();
        tap(detail.findViewById(R.id.btn_quxiaodingdan));
        clickDialog("确定");
        AppTestSupport.waitFor(() -> state("5001").equals("5"));
        AppTestSupport.waitFor(detail::isFinishing);
    }

    @Test
    public void orderTrackingShowsTheTimeline() throws Exception {
        Activity detail = unpaidOrderDetail();
        tap(detail.findViewById(R.id.btn_dingdangenzong));
        Activity track = next(detail);
        waitRows(list(track, R.id.rv_tracks), 2);
    }

    @Test
    public void printingSendsTheOrderToTheBoundPrinter() throws Exception {
        Activity detail = unpaidOrderDetail();
        Hawk.put("hawkprintcode", "QP01");
        tap(detail.findViewById(R.id.btn_print));
        clickDialog("立即打印");
        AppTestSupport.waitFor(() -> app.server.store.find("printJobs", "fprimaryvalues", "5001") != null);
        assertEquals("QP01", Store.str(app.server.store.find("printJobs", "fprimaryvalues", "5001"), "fqpserviceno"));
    }

    @Test
    public void salesOrderListSortsByAmount() throws Exception {
        login("sfim", "c3user");
        Activity all = openModule(699, "全部销售单据");
        RecyclerView rv = list(all, R.id.recyclerView);
        waitRows(rv, 3);
        tap(all.findViewById(R.id.rlf_anjine)); // 金额降序
        AppTestSupport.waitFor(() -> {
            waitRows(rv, 3);
            return text(rv.getChildAt(1), R.id.txt_orderno).equals("XS20240301001");
        });
        tap(all.findViewById(R.id.rlf_anjine)); // 再点一次升序
        AppTestSupport.waitFor(() -> {
            waitRows(rv, 3);
            return text(rv.getChildAt(0), R.id.txt_orderno).equals("XS20240305002");
        });
    }

    @Test
    public void afterSaleBillsOfAnOrderOpenTheirDetail() throws Exception {
        login("sfim", "c3user");
        Activity all = openModule(699, "全部销售单据");
        RecyclerView rv = list(all, R.id.recyclerView);
        waitRows(rv, 3);
        tap(rv.getChildAt(0).findViewById(R.id.btn_shouhouxiangqing)); // XS20240310003 待售后
        Activity bills = next(all);
        RecyclerView billList = list(bills, R.id.recyclerView);
        waitRows(billList, 1);
        tap(billList.getChildAt(0).findViewById(R.id.rlfItem));
        Activity detail = next(bills);
        AppTestSupport.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.txt_afterSaleBill).contains("SH20240320001"));
    }

    @Test
    public void customisedSalesOrderIsApproved() throws Exception {
        login("erp", "shopkeeper");
        // 店长首页"订制销售单"不带 extras 启动
        Activity a = AppTestSupport.start("velmerex.crm3.activity.salesorder.SalesOrderListActivity");
        RecyclerView rv = list(a, R.id.rv_sales_order);
        waitRows(rv, 1); // 待审核
        tap(rv.getChildAt(0).findViewById(R.id.btn_sales_status));
        AppTestSupport.waitFor(() -> Store.str(app.server.store.find("customOrders", "orderId", "6001"), "auditStatus").equals("1"));
    }

    @Test
    public void fastDeliveryNoteIsDeleted() throws Exception {
        login("sfim", "c3user");
        Activity a = AppTestSupport.start("velmerex.crm3.activity.fastdelivery.FastDlvNoteListActivity");
        RecyclerView rv = list(a, R.id.rv_dlvnote_list);
        waitRows(rv, 1);
        tap(rv.getChildAt(0).findViewById(R.id.tv_dlv_delete));
        clickDialog("确定");
        AppTestSupport.waitFor(() -> app.server.store.find("dlvNotes", "dlvID", "9001") == null);
        waitRows(rv, 0);
    }

    @Test
    public void collectingMoneyByScanBooksThePayment() throws Exception {
        Activity detail = unpaidOrderDetail();
        tap(detail.findViewById(R.id.btn_qushoukuan));
        Activity receipt = next(detail);
        AppTestSupport.type(receipt, R.id.etf_receipt, "1000");
        tap(receipt.findViewById(R.id.rlf_choise_paytype));
        java.lang.reflect.Field shown = receipt.getClass().getDeclaredField("popupWindow");
        shown.setAccessible(true);
        AppTestSupport.waitFor(() -> shown.get(receipt) != null);
        View popup = ((android.widget.PopupWindow) shown.get(receipt)).getContentView();
        RecyclerView types = (RecyclerView) popup.findViewById(R.id.rvf_paytype);
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        types.layout(0, 0, 1080, 2000);
        assertTrue(clickText(types, "微信支付"));
        tap(receipt.findViewById(R.id.btnf_submit_a_receipt));
        AppTestSupport.waitFor(() -> shadowOf(receipt).peekNextStartedActivity() != null);
        Activity scan = next(receipt);
        // 顾客扫码付款后，支付平台把交易置为已支付
        app.server.store.find("payTrades", "ordNo", "XS20240301001").addProperty("payStatus", "2");
        AppTestSupport.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return shadowOf(scan).peekNextStartedActivity() != null;
        });
        assertEquals("3000.00", Store.str(app.server.store.find("salesOrders", "ordID", "5001"), "receivedAmt"));
    }

    @Test
    public void deliveryNoteIsGeneratedForTheOrder() throws Exception {
        login("sfim", "c3user");
        // 客户列表行菜单"产生送货单"带着该行的 CustomBean 打开
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), velmerex.crm3.activity.delivery.GenerateDeliveryNoteActivity.class);
        intent.putExtra("CUSTERBEAN_LISTBEAN", new com.google.gson.Gson().fromJson(
                "{\"customerId\":\"5001\",\"customerName\":\"王先生\",\"orderNo\":\"XS20240301001\"}",
                velmerex.crm3.bean.CustomBean.DataBean.ListBean.class));
        Activity a = Robolectric.buildActivity(velmerex.crm3.activity.delivery.GenerateDeliveryNoteActivity.class, intent).setup().get();
        tap(a.findViewById(R.id.rlf_warehouse));
        clickDialogWhenShown("确定"); // 总仓
        AppTestSupport.waitFor(() -> text(a.getWindow().getDecorView(), R.id.tvf_packages_num).equals("2"));
        clickLater(a, R.id.rlf_booking_delivery_time);
        clickDialog("确定");
        clickLater(a, R.id.llf_save);
        AppTestSupport.waitFor(a::isFinishing);
        com.google.gson.JsonObject saved = app.server.store.find("dlvPacks", "cstID", "5001");
        assertEquals("1", Store.str(saved, "stkID"));
        assertEquals(2, saved.getAsJsonArray("dlvPackSaveItem").size());
    }

    @Test
    public void collectMoneyStartsFromAnOrderStillOwing() throws Exception {
        login("sfim", "c3user");
        Activity pick = openModule(22, "收款");
        RecyclerView rv = list(pick, R.id.recyclerView);
        waitRows(rv, 1); // 只有 XS20240301001 还欠款
        tap(pick.findViewById(R.id.tv_sure)); // 未选订单：不跳转
        assertEquals(null, shadowOf(pick).peekNextStartedActivity());
        tap(rv.getChildAt(0).findViewById(R.id.cb_select));
        tap(pick.findViewById(R.id.tv_sure));
        Activity detail = next(pick);
        AppTestSupport.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.txt_customer).contains("王先生"));
    }

    @Test
    public void todaysReceiptsAreSummedByCustomer() throws Exception {
        login("erp", "shopkeeper");
        // 今天在郑先生的 7001 上收了一笔（收款单）
        app.server.store.insert("gatherings", null, Store.obj(Store.TENANT, "erp", "ordID", "7001", "fGthID", "8002", "fGthNo", "SK-TODAY", "fGthAmt", "1500.00",
                "fGthDt", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
        Activity a = AppTestSupport.start("velmerex.crm3.activity.customer.MoneyReceiptActivity");
        AppTestSupport.waitFor(() -> text(a.getWindow().getDecorView(), R.id.tv_sum).equals("¥1500.00"));
        android.widget.ExpandableListAdapter groups = ((android.widget.ExpandableListView) a.findViewById(R.id.expListView)).getExpandableListAdapter();
        assertEquals(1, groups.getGroupCount());
        assertEquals(1, groups.getChildrenCount(0));
    }

    @Test
    public void receivedGoodsAreCheckedIntoAWarehouse() throws Exception {
        login("sfim", "c3user");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), velmerex.crm3.activity.delivery.DeliveryCheckActivity.class)
                .putExtra("recNo", "SH-DLV-9001").putExtra("orderNo", "XS20240305002");
        Activity a = Robolectric.buildActivity(velmerex.crm3.activity.delivery.DeliveryCheckActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> text(a.getWindow().getDecorView(), R.id.tv_ordNo).equals("SH-DLV-9001"));
        tap(a.findViewById(R.id.tv_comfirDeliver)); // 未选仓库：不提交
        AppTestSupport.idle();
        assertEquals(0, app.server.store.list("recSaves").size());
        tap(a.findViewById(R.id.tv_selectEntrepot));
        clickDialogWhenShown("确定"); // 总仓 ZC
        assertEquals("ZC", text(a.getWindow().getDecorView(), R.id.tv_selectEntrepot));
        // 选这张订单到货的分包（全选）
        // 行里的包件列表也叫 recyclerView：取页面绑定的那个
        java.lang.reflect.Field f = a.getClass().getDeclaredField("recyclerView");
        f.setAccessible(true);
        RecyclerView rows = (RecyclerView) f.get(a);
        waitRows(rows, 1);
        tap(rows.getChildAt(0).findViewById(R.id.tv_selectDeliveryPackage));
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_allSelect) != null);
        Dialog packs = ShadowDialog.getLatestDialog();
        tap(packs.findViewById(R.id.tv_allSelect));
        tap(packs.findViewById(R.id.tv_ok));
        tap(a.findViewById(R.id.tv_comfirDeliver));
        AppTestSupport.waitFor(a::isFinishing);
        assertEquals("1", Store.str(app.server.store.find("recSaves", "fdlvno", "SH-DLV-9001"), "fstkid"));
    }

    @Test
    public void fastDeliveryCompletionIsRegistered() throws Exception {
        login("sfim", "c3user");
        Activity a = AppTestSupport.start("velmerex.crm3.activity.fastdelivery.FastDlvNoteListActivity");
        RecyclerView rv = list(a, R.id.rv_dlvnote_list);
        waitRows(rv, 1);
        tap(rv.getChildAt(0).findViewById(R.id.tv_dlv_completion_regist));
        Activity reg = next(a);
        AppTestSupport.type(reg, R.id.et_finish_remark, "安装完毕");
        tap(reg.findViewById(R.id.tv_submit)); // 无照片：直接提交
        AppTestSupport.waitFor(reg::isFinishing);
        assertEquals("安装完毕", Store.str(app.server.store.find("dlvNotes", "dlvNo", "SH-DLV-9001"), "finishRemark"));
    }

    /** Clicks a view guarded by DoubleClickU (800 ms between two clicks) as a user would a moment later. */
    private static void clickLater(Activity a, int id) throws Exception {
        tap(a.findViewById(id));
        AppTestSupport.idle();
    }

    /**
     * Clicks as a user does a moment after the last tap: the app's click guards (DoubleClickU,
     * NoDoubleClickUtils) keep the wall-clock time of the last click in statics, which outlive a test.
     */
    private static boolean tap(View v) throws Exception {
        for (Class<?> c : new Class<?>[]{velmerex.crm3.tools.DoubleClickU.class, repository.tools.NoDoubleClickUtils.class}) {
            java.lang.reflect.Field last = c.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        }
        return v.performClick();
    }

    /** Clicks the clickable view that holds (or is) a TextView with this text. */
    private static boolean clickText(View v, String label) throws Exception {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
            View c = v;
            while (c != null && !c.hasOnClickListeners()) {
                c = c.getParent() instanceof View ? (View) c.getParent() : null;
            }
            return c != null && tap(c);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), label)) return true;
            }
        }
        return false;
    }
}
