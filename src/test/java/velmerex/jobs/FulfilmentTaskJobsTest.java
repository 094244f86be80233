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
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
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

import java.util.ArrayList;
import java.util.List;

import crmstub.Store;
import velmerex.com.cn.R;

/**
 * Jobs against the stub server (tenant sfim, c3user): from the login through the main screen's tiles and
 * the screens' own rows and buttons. Dispatch from a customer row, a task's progress from the deal process,
 * contract upload, a goods-receipt note and its exception, my tasks (update, edit), add a task.
 */
@RunWith(AppTestSupport.AppRunner.class)
public class FulfilmentTaskJobsTest {
    private AppTestSupport app;

    @Before
    public void setUp() throws Exception {
        app = new AppTestSupport();
        velmerex.crm3.tools.AppCache.clearMainData(); // a new app start keeps no processes cached (订单跟踪 names its steps by them)
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** Logs in as c3user and opens the main screen the login starts, once its tiles are shown. */
    private Activity home() throws Exception {
        Activity l = app.login("sfim", "c3user", "123456");
        AppTestSupport.waitFor(l::isFinishing);
        Intent main = null;
        for (Intent i; (i = shadowOf(l).getNextStartedActivity()) != null; ) main = i;
        Activity h = open(main);
        waitShown(h, "我的客户");
        // the home keeps the buttons per menu and the order processes (a row's steps)
        AppTestSupport.waitFor(() -> velmerex.crm3.tools.AppCache.getMBtnMap("待送货").containsKey("送货派工")
                && velmerex.crm3.tools.AppCache.getProcessLineNames("A0201") != null);
        return h;
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent i) throws Exception {
        return Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    /** The screen the app started last from a (set up). */
    private static Activity next(Activity a) throws Exception {
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null) i = shadowOf(a).getNextStartedActivityForResult().intent;
        return open(i);
    }

    /** Waits until a shows text, scrolling its lists to each row as a user would (the home's groups lie below). */
    private static void waitShown(Activity a, String text) throws Exception {
        AppTestSupport.waitFor(() -> {
            View decor = a.getWindow().getDecorView();
            List<RecyclerView> lists = new ArrayList<>();
            collect(decor, RecyclerView.class, lists);
            for (RecyclerView rv : lists) {
                for (int p = 0; find(decor, text) == null && rv.getAdapter() != null && p < rv.getAdapter().getItemCount(); p++) {
                    rv.scrollToPosition(p);
                    AppTestSupport.idle();
                }
            }
            return find(decor, text) != null;
        });
    }

    /** Taps what reads text (the view itself, or the tile/row holding the label) and opens the screen it starts. */
    private static Activity tap(Activity a, String text) throws Exception {
        waitShown(a, text);
        AppTestSupport.resetClickGuards();
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        AppTestSupport.idle();
        return next(a);
    }

    /** The row of the list rv that shows text, scrolled to and laid out. */
    private static View row(RecyclerView rv, String text) throws Exception {
        View[] found = new View[1];
        AppTestSupport.waitFor(() -> {
            for (int p = 0; rv.getAdapter() != null && p < rv.getAdapter().getItemCount() && found[0] == null; p++) {
                rv.scrollToPosition(p);
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 1080, 1920);
                RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(p);
                if (h != null && find(h.itemView, text) != null) found[0] = h.itemView;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** How many rows of the list rv show text. */
    private static int count(RecyclerView rv, String text) throws Exception {
        row(rv, text); // once the list shows it
        int n = 0;
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            rv.scrollToPosition(p);
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            if (find(rv.findViewHolderForAdapterPosition(p).itemView, text) != null) n++;
        }
        return n;
    }

    /** Taps the button reading button in the row showing text and opens the screen it starts. */
    private static Activity tapInRow(Activity a, RecyclerView rv, String text, String button) throws Exception {
        AppTestSupport.resetClickGuards();
        View v = find(row(rv, text), button);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        AppTestSupport.idle();
        return next(a);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    /** Confirms the picker dialog on top, its first wheel (the item, or the year) moved on by steps. */
    private static void pick(int steps) {
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(root, NumberPicker.class, wheels);
        if (!wheels.isEmpty()) wheels.get(0).setValue(wheels.get(0).getValue() + steps); // a list picker: its first item
        List<Button> buttons = new ArrayList<>();
        collect(root, Button.class, buttons);
        for (Button b : buttons) if ("确定".contentEquals(b.getText())) b.performClick();
        AppTestSupport.idle();
    }

    private static void click(Activity a, int id) throws Exception {
        AppTestSupport.resetClickGuards();
        a.findViewById(id).performClick();
        AppTestSupport.idle();
    }

    /** ToastUtil drops a toast within 2.5 s of the last one: start the window afresh before reading one. */
    private static void allowToast() throws Exception {
        Class<?> c = Class.forName("repository.widget.toast.ToastUtil");
        c.getMethod("setLasttime", long.class).invoke(c.getMethod("getInstance").invoke(null), 0L);
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString().trim();
    }

    private JsonObject stored(String coll, String... kv) {
        String[] q = new String[kv.length + 2];
        q[0] = Store.TENANT;
        q[1] = "sfim";
        System.arraycopy(kv, 0, q, 2, kv.length);
        return app.server.store.find(coll, q);
    }

    /** 我的客户 from the home tile. */
    private Activity myCustomers() throws Exception {
        return tap(home(), "我的客户");
    }

    /** 意向王五's row offers 量尺派工; the dispatch is stored, becomes a task, and the row no longer offers it. */
    @Test
    public void measureDispatchFromTheCustomerRow() throws Exception {
        Activity list = myCustomers();
        RecyclerView rv = list.findViewById(R.id.recyclerView2);
        Activity a = tapInRow(list, rv, "意向王五", "量尺派工");
        assertEquals("量尺派工", text(a, R.id.title));
        java.lang.reflect.Field staff = a.getClass().getDeclaredField("beans"); // the staff list, loaded apart
        staff.setAccessible(true);
        AppTestSupport.waitFor(() -> "5.0".equals(text(a, R.id.tv_work_points)) && staff.get(a) != null);
        click(a, R.id.ll_person);
        pick(0);
        click(a, R.id.ll_visit_time);
        pick(1);
        AppTestSupport.type(a, R.id.et_profile, "带卷尺");
        click(a, R.id.tv_save);
        AppTestSupport.waitFor(a::isFinishing);
        JsonObject d = stored("dispatches", "orderNo", "D001");
        assertEquals("measure 11 U31 带卷尺", Store.str(d, "taskType") + " " + Store.str(d, "taskPersonId") + " "
                + Store.str(d, "assignerId") + " " + Store.str(d, "subscribeDescribe"));
        JsonObject step = stored("orderTimelines", "ordID", "D001", "taskType", "measure");
        assertEquals("周量尺", Store.str(step, "personName"));
        assertNotNull(stored("taskInfos", "taskNo", Store.str(step, "taskNo")));
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        AppTestSupport.waitFor(() -> find(row(rv, "意向王五"), "量尺派工") == null);
    }

    /** 意向王五's order at its 量尺's second step (量尺完成) with stage status 2: his row offers 量尺派工 again. */
    @Test
    public void measureDispatchAtTheSecondStep() throws Exception {
        app.server.store.update("customers", Store.obj("customerStage", Store.obj("mainProcess", "A02", "subProcess", "A0202", "status", 2)),
                Store.TENANT, "sfim", "customerName", "意向王五");
        Activity list = myCustomers();
        assertNotNull(find(row(list.findViewById(R.id.recyclerView2), "意向王五"), "量尺派工"));
    }

    /**
     * The dispatch rule, then its progress: button on customer's row opens its dispatch form (of class form), which refuses a save without
     * executor and time; dispatched to the second staff member, the row no longer offers it and the deal process's step
     * opens the task.
     */
    private Activity dispatchedTask(Activity list, String customer, String button, String step, Class<?> form) throws Exception {
        RecyclerView rv = list.findViewById(R.id.recyclerView2);
        Activity a = tapInRow(list, rv, customer, button);
        java.lang.reflect.Field staff = form.getDeclaredField("beans");
        staff.setAccessible(true);
        AppTestSupport.waitFor(() -> staff.get(a) != null);
        allowToast();
        click(a, R.id.tv_save);
        assertEquals("请先填写完整", toast());
        click(a, R.id.ll_person);
        pick(1);
        click(a, R.id.ll_visit_time);
        pick(1);
        click(a, R.id.tv_save);
        AppTestSupport.waitFor(a::isFinishing);
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        AppTestSupport.waitFor(() -> find(row(rv, customer), button) == null);
        Activity d = tapInRow(list, rv, customer, "成交进度");
        return tapInRow(d, d.findViewById(R.id.recyclerView_detail), step, step);
    }

    /** The customers at 待复尺 and 待设计 offer those dispatches; 复尺孙八's 复尺 becomes his task. */
    @Test
    public void remeasureDispatchBecomesATask() throws Exception {
        Activity list = myCustomers();
        assertNotNull(find(row(list.findViewById(R.id.recyclerView2), "设计周九"), "设计派工"));
        Activity t = dispatchedTask(list, "复尺孙八", "复尺派工", "复尺", velmerex.crm3.activity.customer.AssignLineActivity.class);
        AppTestSupport.waitFor(() -> "吴设计".equals(text(t, R.id.tv_measurer)));
        assertEquals("复尺孙八", text(t, R.id.tv_name));
        assertEquals("remeasure", Store.str(stored("dispatches", "orderNo", "D006"), "taskType"));
    }

    /** 放样吴十 at 待放样 offers 放样派工 (its form sends no customer: the order names him); it becomes his task. */
    @Test
    public void markDispatchBecomesATask() throws Exception {
        Activity t = dispatchedTask(myCustomers(), "放样吴十", "放样派工", "放样", velmerex.crm3.activity.customer.AssignFormActivity.class);
        AppTestSupport.waitFor(() -> "吴设计".equals(text(t, R.id.tv_measurer)));
        assertEquals("放样吴十", text(t, R.id.tv_name));
    }

    /**
     * 王先生's delivery dispatch is refused while his order has no delivery note; once his row's 产生送货单 has made one
     * (of his order's goods: the order detail no longer offers 产生送货单; the row's 产生送货单 again lists no package and
     * files nothing), the form shows its number and the dispatch (with
     * 是否安装: an installer and time) takes his row's dispatches away; signed for, he is 待安装 with his install booked:
     * no 安装派工 either. Meanwhile his deal process lists the note's one 送货 step, which opens its task (the note's
     * number, 包数 and 体积), and the 安装 step, whose task keeps the form's 备注; his order's tracking lists the 送货 step
     * once under the note's number, whose 查看送货单 opens the note, and the 安装 step, whose 查看送货单 names the deliverer,
     * installer, install date and the goods with their 数量.
     */
    @Test
    public void signedDeliveryEndsTheDeliveryStep() throws Exception {
        Activity h = home();
        Activity none = deliveryForm(tap(h, "我的客户"));
        allowToast();
        click(none, R.id.tv_save);
        AppTestSupport.waitFor(none::isFinishing);
        assertEquals("派工失败,未产生送货单号,请在pc端添加后再派工", toast());
        assertNull(stored("dispatches"));
        Activity first = tap(h, "我的客户");
        Activity gen = tapInRow(first, first.findViewById(R.id.recyclerView2), "王先生", "产生送货单"); // his 2 packages in 总仓
        click(gen, R.id.rlf_warehouse);
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        pick(0);
        AppTestSupport.waitFor(() -> "2".equals(text(gen, R.id.tvf_packages_num)));
        click(gen, R.id.rlf_booking_delivery_time);
        pick(0);
        click(gen, R.id.llf_save);
        AppTestSupport.waitFor(gen::isFinishing);
        String no = Store.str(stored("dlvNotes", "ordID", "5001"), "dlvNo");
        Activity second = tap(h, "我的客户");
        Activity gen2 = tapInRow(second, second.findViewById(R.id.recyclerView2), "王先生", "产生送货单");
        click(gen2, R.id.rlf_warehouse);
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        allowToast();
        pick(0);
        AppTestSupport.waitFor(() -> "请求数据为空!".equals(toast()));
        assertEquals("", text(gen2, R.id.tvf_packages_num));
        click(gen2, R.id.rlf_booking_delivery_time);
        pick(0);
        allowToast();
        click(gen2, R.id.llf_save);
        assertEquals("送货明细为空!", toast());
        assertEquals(1, app.server.store.list("dlvNotes", Store.TENANT, "sfim", "ordID", "5001").size());
        Activity list = tap(h, "我的客户");
        RecyclerView rv = list.findViewById(R.id.recyclerView2);
        Activity a = deliveryForm(list);
        assertEquals(no, text(a, R.id.tv_package_no));
        click(a, R.id.ll_is_install);
        click(a, R.id.ll_install_time);
        pick(1);
        click(a, R.id.ll_install_person);
        pick(1);
        AppTestSupport.type(a, R.id.et_beizhu, "走货梯");
        click(a, R.id.tv_save);
        AppTestSupport.waitFor(a::isFinishing);
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        AppTestSupport.waitFor(() -> find(row(rv, "王先生"), "产生送货单") == null);
        Activity d = tapInRow(list, rv, "王先生", "成交进度");
        assertEquals(1, count(d.findViewById(R.id.recyclerView_detail), "送货"));
        Activity t = tapInRow(d, d.findViewById(R.id.recyclerView_detail), "送货", "送货");
        AppTestSupport.waitFor(() -> "王先生".equals(text(t, R.id.tv_name)));
        assertEquals(no + " 2 1.55", text(t, R.id.tv_package_no) + " " + text(t, R.id.tv_bag_number) + " " + text(t, R.id.tv_space));
        Activity it = tapInRow(d, d.findViewById(R.id.recyclerView_detail), "安装", "安装");
        AppTestSupport.waitFor(() -> "走货梯".equals(text(it, R.id.tv_beizhu)));
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir"); // Fresco (order detail)
        Activity orders = tap(h, "全部销售单据");
        Activity detail = tapInRow(orders, orders.findViewById(R.id.recyclerView), "XS20240301001", "XS20240301001");
        AppTestSupport.waitFor(() -> "王先生".equals(text(detail, R.id.txt_customer)));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_gen_delvnote).getVisibility());
        Activity track = tap(detail, "订单跟踪");
        assertEquals(1, count(track.findViewById(R.id.rv_tracks), "送货"));
        View step = row(track.findViewById(R.id.rv_tracks), "送货");
        assertEquals(no, ((TextView) step.findViewById(R.id.txt_yaohuoDanhao)).getText().toString());
        find(step, "查看送货单").performClick();
        Activity note = next(track);
        AppTestSupport.waitFor(() -> "王先生".equals(text(note, R.id.tv_delive_customer)));
        assertEquals(no, text(note, R.id.tv_deliev_no));
        find(row(track.findViewById(R.id.rv_tracks), "安装"), "查看送货单").performClick();
        Activity sheet = next(track);
        AppTestSupport.waitFor(() -> "周量尺".equals(text(sheet, R.id.tv_deliver)));
        assertEquals("吴设计 " + Store.str(stored("dispatches", "orderNo", no), "intallDate"), text(sheet, R.id.tv_installer) + " " + text(sheet, R.id.tv_install_time));
        assertEquals("1", ((TextView) row(sheet.findViewById(R.id.rv_delivery_detail), "衣柜").findViewById(R.id.tv_delive_amount)).getText().toString());
        signFor(no);
        View again = row(tap(h, "我的客户").findViewById(R.id.recyclerView2), "王先生");
        assertNotNull(find(again, "待安装"));
        assertNull(find(again, "安装派工"));
        assertNull(find(again, "产生送货单"));
    }

    /**
     * A note carries the goods its packages hold: 王先生's order also has 藤编椅 x2, boxed in 二号仓; his row's
     * 产生送货单 from 总仓 and then from 二号仓 files two notes, whose 查看送货单 in 订单跟踪 list 衣柜 (送货数 1) and 藤编椅 (2).
     * His row's 送货派工 then sends the 总仓 note and, offered again, the 二号仓 note; one note signed for leaves him 待送货,
     * both make him 待安装.
     */
    @Test
    public void notesByWarehouseCarryTheirGoods() throws Exception {
        app.server.store.insert("recStocks", null, Store.obj(Store.TENANT, "sfim", "fstkid", 2, "fstkcode", "EH", "fstkname", "二号仓"));
        stored("salesOrders", "ordID", "5001").getAsJsonArray("orditem").add(Store.obj("goodsID", "G5009", "goodsName", "藤编椅", "qty", "2", "up", "600.00", "orditemid", "500102"));
        app.server.store.insert("dlvPackItems", null, Store.obj(Store.TENANT, "sfim", "ordNo", "XS20240301001", "stkID", "2", "ordID", "5001",
                "ordItemID", "500102", "spSortName", "椅", "spCode", "P53", "packCuft", "0.40", "barCode", "BC5001-3"));
        Activity h = home();
        for (int stock = 0; stock < 2; stock++) {
            Activity list = tap(h, "我的客户");
            Activity gen = tapInRow(list, list.findViewById(R.id.recyclerView2), "王先生", "产生送货单");
            click(gen, R.id.rlf_warehouse);
            AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
            pick(stock);
            AppTestSupport.waitFor(() -> !text(gen, R.id.tvf_packages_num).isEmpty());
            click(gen, R.id.rlf_booking_delivery_time);
            pick(0);
            click(gen, R.id.llf_save);
            AppTestSupport.waitFor(gen::isFinishing);
        }
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir"); // Fresco (order detail)
        Activity orders = tap(h, "全部销售单据");
        Activity detail = tapInRow(orders, orders.findViewById(R.id.recyclerView), "XS20240301001", "XS20240301001");
        Activity track = tap(detail, "订单跟踪");
        String[][] notes = {{"总仓", "衣柜", "1", "藤编椅"}, {"二号仓", "藤编椅", "2", "衣柜"}};
        for (int i = 0; i < 2; i++) {
            find(row(track.findViewById(R.id.rv_tracks), Store.str(app.server.store.list("dlvNotes", Store.TENANT, "sfim", "ordID", "5001").get(i), "dlvNo")), "查看送货单").performClick();
            Activity note = next(track);
            AppTestSupport.waitFor(() -> "王先生".equals(text(note, R.id.tv_delive_customer)));
            List<RecyclerView> lines = new ArrayList<>();
            collect(note.findViewById(R.id.viewFastDeliveryDetail), RecyclerView.class, lines);
            assertEquals(notes[i][0], text(note, R.id.tv_warehouse));
            assertEquals(notes[i][2], ((TextView) row(lines.get(0), notes[i][1]).findViewById(R.id.tv_delive_count)).getText().toString());
            assertNull(find(lines.get(0), notes[i][3]));
        }
        List<JsonObject> made = app.server.store.list("dlvNotes", Store.TENANT, "sfim", "ordID", "5001");
        for (JsonObject note : made) {
            Activity a = deliveryForm(tap(h, "我的客户"));
            assertEquals(Store.str(note, "dlvNo"), text(a, R.id.tv_package_no));
            click(a, R.id.tv_save);
            AppTestSupport.waitFor(a::isFinishing);
        }
        assertNull(find(row(tap(h, "我的客户").findViewById(R.id.recyclerView2), "王先生"), "送货派工"));
        signFor(Store.str(made.get(1), "dlvNo"));
        assertNotNull(find(row(tap(h, "我的客户").findViewById(R.id.recyclerView2), "王先生"), "待送货"));
        signFor(Store.str(made.get(0), "dlvNo"));
        assertNotNull(find(row(tap(h, "我的客户").findViewById(R.id.recyclerView2), "王先生"), "待安装"));
    }

    /**
     * 王先生's note made on his order detail's 产生送货单 (the order names him C5001; his order's 藤编椅 unticked), then
     * his row's 送货派工 with 是否安装: 订单跟踪 lists one 送货 step, and the 安装 step's 查看送货单 (its screen reads the note's
     * ids as numbers) names the deliverer and installer and lists the goods. That note signed leaves him 待送货 (藤编椅 is on
     * no note yet); the 藤编椅's note, made on the detail then and deleted (查看送货单 -> 删除), leaves him no 送货派工 (his one
     * note is sent); made again, it is the one his row's 送货派工 sends, and signed makes him 待安装.
     */
    @Test
    public void orderDetailNoteIsDispatched() throws Exception {
        stored("salesOrders", "ordID", "5001").getAsJsonArray("orditem").add(Store.obj("goodsID", "G5009", "goodsName", "藤编椅", "qty", "2", "up", "600.00", "orditemid", "500102"));
        Activity h = home();
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir"); // Fresco (order detail)
        Activity orders = tap(h, "全部销售单据");
        Activity detail = tapInRow(orders, orders.findViewById(R.id.recyclerView), "XS20240301001", "XS20240301001");
        AppTestSupport.waitFor(() -> "王先生".equals(text(detail, R.id.txt_customer)));
        click(detail, R.id.btn_gen_delvnote);
        Activity gen = next(detail);
        AppTestSupport.waitFor(() -> "总仓".equals(text(gen, R.id.tv_warehouse)));
        row(gen.findViewById(R.id.rvf_delivery_detail), "藤编椅").findViewById(R.id.ll_select).performClick();
        click(gen, R.id.tv_save_note);
        AppTestSupport.waitFor(gen::isFinishing);
        Activity a = deliveryForm(tap(h, "我的客户"));
        click(a, R.id.ll_is_install);
        click(a, R.id.ll_install_time);
        pick(1);
        click(a, R.id.ll_install_person);
        pick(1);
        click(a, R.id.tv_save);
        AppTestSupport.waitFor(a::isFinishing);
        Activity track = tap(detail, "订单跟踪");
        assertEquals(1, count(track.findViewById(R.id.rv_tracks), "送货"));
        find(row(track.findViewById(R.id.rv_tracks), "安装"), "查看送货单").performClick();
        Activity sheet = next(track);
        AppTestSupport.waitFor(() -> "周量尺".equals(text(sheet, R.id.tv_deliver)));
        assertEquals("吴设计", text(sheet, R.id.tv_installer));
        assertNotNull(row(sheet.findViewById(R.id.rv_delivery_detail), "衣柜"));
        signFor(Store.str(app.server.store.list("dlvNotes", Store.TENANT, "sfim", "ordID", "5001").get(0), "dlvNo"));
        assertNotNull(find(row(tap(h, "我的客户").findViewById(R.id.recyclerView2), "王先生"), "待送货"));
        Activity list = tap(h, "全部销售单据");
        Activity again = tapInRow(list, list.findViewById(R.id.recyclerView), "XS20240301001", "XS20240301001");
        AppTestSupport.waitFor(() -> "王先生".equals(text(again, R.id.txt_customer)));
        click(again, R.id.btn_gen_delvnote);
        Activity gen2 = next(again);
        row(gen2.findViewById(R.id.rvf_delivery_detail), "藤编椅");
        click(gen2, R.id.tv_save_note);
        AppTestSupport.waitFor(gen2::isFinishing);
        Dialog shown = ShadowDialog.getLatestDialog();
        click(again, R.id.btn_check_delvnote);
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != shown && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        pick(1); // the 藤编椅's note, deleted on its screen
        Activity note = next(again);
        AppTestSupport.waitFor(() -> "待送货完工".equals(text(note, R.id.tv_deliev_status)));
        click(note, R.id.tv_delete);
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        View ok = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        while (!ok.isClickable()) ok = (View) ok.getParent();
        ok.performClick();
        AppTestSupport.waitFor(note::isFinishing);
        assertNull(find(row(tap(h, "我的客户").findViewById(R.id.recyclerView2), "王先生"), "送货派工"));
        click(again, R.id.btn_gen_delvnote);
        Activity gen3 = next(again);
        row(gen3.findViewById(R.id.rvf_delivery_detail), "藤编椅");
        click(gen3, R.id.tv_save_note);
        AppTestSupport.waitFor(gen3::isFinishing);
        Activity b = deliveryForm(tap(h, "我的客户"));
        assertEquals(Store.str(app.server.store.list("dlvNotes", Store.TENANT, "sfim", "ordID", "5001").get(1), "dlvNo"), text(b, R.id.tv_package_no));
        click(b, R.id.tv_save);
        AppTestSupport.waitFor(b::isFinishing);
        signFor(text(b, R.id.tv_package_no));
        assertNotNull(find(row(tap(h, "我的客户").findViewById(R.id.recyclerView2), "王先生"), "待安装"));
    }

    /** 王先生's 送货派工 form, its staff loaded, a delivery time and person chosen. */
    private static Activity deliveryForm(Activity list) throws Exception {
        Activity a = tapInRow(list, list.findViewById(R.id.recyclerView2), "王先生", "送货派工");
        java.lang.reflect.Field staff = a.getClass().getDeclaredField("beans2");
        staff.setAccessible(true);
        java.lang.reflect.Field installers = a.getClass().getDeclaredField("beans1");
        installers.setAccessible(true);
        AppTestSupport.waitFor(() -> staff.get(a) != null && installers.get(a) != null);
        click(a, R.id.ll_deliver_time);
        pick(1);
        click(a, R.id.ll_deliver_person);
        pick(0);
        return a;
    }

    /** The customer signs for the delivery note dlvNo on its signing screen. */
    private static void signFor(String dlvNo) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        velmerex.crm3.activity.fastdelivery.FastCustomSignActivity.start(host, dlvNo, -1, 0);
        Activity sign = open(shadowOf(host).getNextStartedActivityForResult().intent);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        View decor = sign.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP}) {
            sign.findViewById(R.id.view_Sign).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 40 + action * 30, 60 + action * 20, 0));
        }
        click(sign, R.id.tv_sure_sign);
        AppTestSupport.waitFor(sign::isFinishing);
    }

    /**
     * Install dispatch (the installer and time as intallPersonId / intallDate): 成交赵六's 安装派工 is stored as a task;
     * dispatched ahead of his 送货 step, it leaves him there (his row still offers 送货派工 and 订合同).
     */
    @Test
    public void installDispatchFromTheCustomerRow() throws Exception {
        Activity h = home();
        Activity list = tap(h, "我的客户");
        Activity a = tapInRow(list, list.findViewById(R.id.recyclerView2), "成交赵六", "安装派工");
        java.lang.reflect.Field staff = a.getClass().getDeclaredField("beans");
        staff.setAccessible(true);
        AppTestSupport.waitFor(() -> staff.get(a) != null && "SH002".equals(text(a, R.id.tv_package_no)));
        click(a, R.id.ll_install_time);
        pick(1);
        click(a, R.id.ll_install_person);
        pick(1);
        AppTestSupport.type(a, R.id.et_beizhu, "先打电话");
        click(a, R.id.tv_save);
        AppTestSupport.waitFor(a::isFinishing);
        JsonObject d = stored("dispatches", "orderNo", "SH002");
        assertEquals("install 12 先打电话", Store.str(d, "taskType") + " " + Store.str(d, "intallPersonId") + " " + Store.str(d, "remark"));
        JsonObject info = stored("taskInfos", "taskNo", Store.str(stored("orderTimelines", "ordID", "D005", "taskType", "install"), "taskNo")).getAsJsonObject("data");
        assertEquals("吴设计 SH002", Store.str(info.getAsJsonObject("deliveryInfo"), "deliveryMan") + " "
                + Store.str(info.getAsJsonObject("deliveryInfo"), "deliveryNo"));
        View again = row(tap(h, "我的客户").findViewById(R.id.recyclerView2), "成交赵六");
        assertNotNull(find(again, "送货派工"));
        assertNotNull(find(again, "订合同"));
    }

    /**
     * Rules: no dispatch without time and executor; the delivery dispatch sends its remark and takes 成交赵六's 安装派工
     * away until his delivery note SH002 is signed for.
     */
    @Test
    public void dispatchNeedsTimeAndPersonAndSendsItsRemark() throws Exception {
        Activity h = home();
        Activity list = tap(h, "我的客户");
        Activity a = tapInRow(list, list.findViewById(R.id.recyclerView2), "成交赵六", "送货派工");
        java.lang.reflect.Field staff = a.getClass().getDeclaredField("beans2");
        staff.setAccessible(true);
        AppTestSupport.waitFor(() -> staff.get(a) != null && "SH002".equals(text(a, R.id.tv_package_no)));
        assertTrue(!a.findViewById(R.id.ll_install).isShown());
        allowToast();
        click(a, R.id.tv_save);
        assertEquals("请先填写完整", toast());
        assertNull(stored("dispatches"));
        click(a, R.id.ll_deliver_time);
        pick(1);
        click(a, R.id.ll_deliver_person);
        pick(0);
        AppTestSupport.type(a, R.id.et_beizhu, "走货梯");
        click(a, R.id.tv_save);
        AppTestSupport.waitFor(a::isFinishing);
        assertEquals("走货梯", Store.str(stored("dispatches", "orderNo", "SH002"), "subscribeDescribe"));
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        AppTestSupport.waitFor(() -> find(row(list.findViewById(R.id.recyclerView2), "成交赵六"), "安装派工") == null);
        signFor("SH002");
        assertNotNull(find(row(tap(h, "我的客户").findViewById(R.id.recyclerView2), "成交赵六"), "安装派工"));
    }

    /** Deal process of the customer whose row shows text. */
    private Activity dealProcess(String customer) throws Exception {
        Activity list = myCustomers();
        Activity d = tapInRow(list, list.findViewById(R.id.recyclerView2), customer, "成交进度");
        AppTestSupport.waitFor(() -> ((RecyclerView) d.findViewById(R.id.recyclerView_detail)).getAdapter().getItemCount() > 0);
        return d;
    }

    /**
     * The deal process of 成交赵六's order lists its steps; its measuring step opens the task's progress; with two
     * units measured, the second unit's picture opens the picture viewer at that picture.
     */
    @Test
    public void measureTaskProgressFromTheDealProcess() throws Exception {
        com.google.gson.JsonArray units = stored("taskCompleteInfos", "taskNo", "M001").getAsJsonObject("data").getAsJsonArray("measureInfo");
        units.get(0).getAsJsonObject().addProperty("unitsPicture", "unit1.png");
        units.add(Store.obj("unitName", "两室一厅", "unitsPicture", "unit2.png", "rooms", new com.google.gson.JsonArray()));
        Activity d = dealProcess("成交赵六");
        Activity a = tapInRow(d, d.findViewById(R.id.recyclerView_detail), "量尺", "量尺");
        AppTestSupport.waitFor(() -> "周量尺".equals(text(a, R.id.tv_measurer)));
        assertEquals("成交赵六", text(a, R.id.tv_name));
        assertEquals("进行中", text(a, R.id.tv_task_status));
        assertEquals("5.0", text(a, R.id.tv_work_points));
        android.support.v4.view.ViewPager pictures = a.findViewById(R.id.iv_house);
        AppTestSupport.waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == 2);
        pictures.setCurrentItem(1, false); // swiped to the second unit
        pictures.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        pictures.layout(0, 0, 1080, 600);
        for (int i = 0; i < pictures.getChildCount(); i++) {
            if (pictures.getChildAt(i).getLeft() == pictures.getScrollX()) pictures.getChildAt(i).performClick();
        }
        AppTestSupport.idle();
        Activity viewer = next(a);
        assertNotNull(find(viewer.getWindow().getDecorView(), "2/2"));
    }

    /** 李女士's deal process lists the steps of her sales order; its 送货 step opens the progress of her delivery. */
    @Test
    public void dealProcessOfASalesOrderCustomer() throws Exception {
        Activity d = dealProcess("李女士");
        Activity a = tapInRow(d, d.findViewById(R.id.recyclerView_detail), "送货", "送货");
        AppTestSupport.waitFor(() -> "李女士".equals(text(a, R.id.tv_name)));
        assertEquals("幸福路5002号 13900000002", text(a, R.id.tv_location) + " " + text(a, R.id.tv_phone_number));
        assertEquals("SH-DLV-9001 周量尺 2", text(a, R.id.tv_deliver_no) + " " + text(a, R.id.tv_deliver_person) + " " + text(a, R.id.tv_bag_number));
    }

    /** The receiving step opens its receipt note; the abnormal package opens its exception. */
    @Test
    public void receiptNoteAndItsException() throws Exception {
        Activity d = dealProcess("成交赵六");
        Activity r = tapInRow(d, d.findViewById(R.id.recyclerView_detail), "收货", "收货");
        AppTestSupport.waitFor(() -> "衣柜门板划伤".equals(text(r, R.id.tv_excetion_notice))); // the number shows the extra at once
        assertEquals("SH002", text(r, R.id.tv_number));
        Activity e = tapInRow(r, r.findViewById(R.id.recyclerView), "衣柜门板", "查看异常");
        AppTestSupport.waitFor(() -> "破损".equals(text(e, R.id.tv_exception_type)));
        assertEquals("物流", text(e, R.id.tv_installer));
    }

    /** A receipt note not completed yet opens with its number, notice and packages, and no completion date. */
    @Test
    public void aReceiptNoteNotCompletedYet() throws Exception {
        stored("receipts", "fdlvno", "SH002").getAsJsonObject("data").addProperty("completeTime", "");
        Activity d = dealProcess("成交赵六");
        Activity r = tapInRow(d, d.findViewById(R.id.recyclerView_detail), "收货", "收货");
        AppTestSupport.waitFor(() -> "衣柜门板划伤".equals(text(r, R.id.tv_excetion_notice))); // the number shows the extra at once
        assertEquals("SH002", text(r, R.id.tv_number));
        assertEquals("", text(r, R.id.tv_time));
        RecyclerView packages = r.findViewById(R.id.recyclerView);
        assertEquals(2, packages.getAdapter() == null ? 0 : packages.getAdapter().getItemCount()); // 衣柜柜体, 衣柜门板
    }

    /** 成交赵六's row offers 订合同; the chosen picture (a Chinese file name) is uploaded and stored for the order. */
    @Test
    public void contractFromTheCustomerRow() throws Exception {
        Activity list = myCustomers();
        AppTestSupport.waitFor(() -> velmerex.crm3.http.api.UserInfo.UPLOAD_FILE.startsWith(app.address()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity a = tapInRow(list, list.findViewById(R.id.recyclerView2), "成交赵六", "订合同");
        click(a, R.id.iv_picture);
        java.io.File pic = new java.io.File(java.nio.file.Files.createTempDirectory("c3").toFile(), "购销合同.png");
        java.nio.file.Files.write(pic.toPath(), new byte[]{1, 2, 3});
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(pic)));
        click(a, R.id.tv_upload);
        AppTestSupport.waitFor(() -> stored("contracts", "orderNo", "D005") != null);
        assertEquals("购销合同.png", Store.str(stored("contracts", "orderNo", "D005"), "attachName"));
    }

    /** From the home tile: my to-do task opens its detail; 更新结果 stores the result the user picked and wrote. */
    @Test
    public void myTaskResultIsUpdated() throws Exception {
        Activity list = tap(home(), "我待办单");
        Activity d = tapInRow(list, list.findViewById(R.id.recycler_view), "回访赵客户", "回访赵客户");
        AppTestSupport.waitFor(() -> "回访赵客户".equals(text(d, R.id.tv_task_title)) && d.findViewById(R.id.ll_bottom).isShown());
        Activity u = tap(d, "更新结果");
        assertEquals("回访赵客户", text(u, R.id.tv_title));
        click(u, R.id.ll_end_time);
        pick(1);
        allowToast();
        click(u, R.id.tv_save);
        assertEquals("请先填写完整", toast()); // no result text yet
        click(u, R.id.rb_unfinish);
        AppTestSupport.type(u, R.id.et_desc, "客户出差, 下周再约");
        click(u, R.id.tv_save);
        AppTestSupport.waitFor(() -> "客户出差, 下周再约".equals(Store.str(stored("tasks", "taskNo", "T900"), "note")));
        assertEquals("2", Store.str(stored("tasks", "taskNo", "T900"), "taskResultType")); // 未完成
    }

    /** Edit: the detail's 修改任务 opens the task's form filled in; the changed title is stored. */
    @Test
    public void myTaskIsEdited() throws Exception {
        Activity list = tap(home(), "我待办单");
        Activity d = tapInRow(list, list.findViewById(R.id.recycler_view), "回访赵客户", "回访赵客户");
        AppTestSupport.waitFor(() -> "回访赵客户".equals(text(d, R.id.tv_task_title)));
        Activity e = tap(d, "修改任务");
        assertEquals("回访赵客户", text(e, R.id.tv_task_title));
        assertTrue(((android.widget.RadioButton) e.findViewById(R.id.rb_highest)).isChecked());
        AppTestSupport.type(e, R.id.tv_task_title, "");
        allowToast();
        click(e, R.id.tv_save);
        assertEquals("请先填写标题", toast());
        AppTestSupport.type(e, R.id.tv_task_title, "回访赵客户并约量尺");
        click(e, R.id.tv_save);
        AppTestSupport.waitFor(() -> "回访赵客户并约量尺".equals(Store.str(stored("tasks", "taskNo", "T900"), "taskTitle")));
        assertEquals("2030-01-02 18:00 0", Store.str(stored("tasks", "taskNo", "T900"), "taskCompleteDate") + " "
                + Store.str(stored("tasks", "taskNo", "T900"), "priorityType")); // still 最高
    }

    /** The add-task screen from the home tile, and its fragment of the given class. */
    private View addTaskTab(android.support.v4.app.FragmentActivity a, Class<?> tab) {
        for (android.support.v4.app.Fragment x : a.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(x)) return x.getView();
        }
        return null;
    }

    private static void clickIn(View f, int id) throws Exception {
        AppTestSupport.resetClickGuards();
        Thread.sleep(510); // NoDoubleClickUtils counts wall-clock time between taps
        f.findViewById(id).performClick();
        AppTestSupport.idle();
    }

    /** Follow-up task: customer, title, times and text; stored for that customer with its end date. */
    @Test
    public void followUpTaskIsAdded() throws Exception {
        android.support.v4.app.FragmentActivity a = (android.support.v4.app.FragmentActivity) tap(home(), "添加任务");
        View f = addTaskTab(a, velmerex.crm3.activity.customer.fragment.CustomFollowTaskFragment.class);
        clickIn(f, R.id.ll_customer);
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pick(0);
        ((TextView) f.findViewById(R.id.et_title)).setText("约量尺");
        ((TextView) f.findViewById(R.id.et_desc)).setText("确认周六上门");
        clickIn(f, R.id.ll_start_time);
        pick(1);
        clickIn(f, R.id.ll_end_time);
        pick(2);
        clickIn(f, R.id.tv_save);
        AppTestSupport.waitFor(a::isFinishing);
        JsonObject t = stored("tasks", "taskTitle", "约量尺");
        String customer = ((TextView) f.findViewById(R.id.tv_customer)).getText().toString();
        assertEquals(customer + " 确认周六上门", Store.str(t, "customerName") + " " + Store.str(t, "taskDesc"));
        assertEquals(((TextView) f.findViewById(R.id.tv_end_time)).getText().toString(), Store.str(t, "taskCompleteDate"));
    }

    /** Normal task: title, times and text on the second tab, a save without times refused first; stored as the user's own task. */
    @Test
    public void normalTaskIsAdded() throws Exception {
        android.support.v4.app.FragmentActivity a = (android.support.v4.app.FragmentActivity) tap(home(), "添加任务");
        View f = addTaskTab(a, velmerex.crm3.activity.customer.fragment.CustomNormalTaskFragment.class);
        ((TextView) f.findViewById(R.id.et_title)).setText("整理样品间");
        ((TextView) f.findViewById(R.id.et_desc)).setText("周五前完成");
        allowToast();
        clickIn(f, R.id.tv_save);
        assertEquals("请先填写完整", toast());
        clickIn(f, R.id.ll_start_time);
        pick(1);
        clickIn(f, R.id.ll_end_time);
        pick(2);
        clickIn(f, R.id.tv_save);
        AppTestSupport.waitFor(a::isFinishing);
        JsonObject t = stored("tasks", "taskTitle", "整理样品间");
        assertEquals("周五前完成 U31 0", Store.str(t, "taskDesc") + " " + Store.str(t, "executorId") + " " + Store.str(t, "priorityType"));
    }

    /** Reassign (CRM 3.0 ERP): the shopkeeper's measuring task to assign opens its progress; 指派 hands it to a staff member. */
    @Test
    public void shopkeeperAssignsAMeasuringTask() throws Exception {
        Activity l = app.login("erp", "shopkeeper", "123456");
        AppTestSupport.waitFor(l::isFinishing);
        Intent main = null;
        for (Intent i; (i = shadowOf(l).getNextStartedActivity()) != null; ) main = i;
        Activity h = open(main);
        AppTestSupport.waitFor(() -> h.findViewById(R.id.goalltask) != null);
        AppTestSupport.resetClickGuards();
        h.findViewById(R.id.goalltask).performClick();
        AppTestSupport.idle();
        Activity tasks = next(h);
        Activity t = tapInRow(tasks, tasks.findViewById(R.id.rlvDatasList), "吴先生", "吴先生");
        AppTestSupport.waitFor(() -> "周量尺".equals(text(t, R.id.tv_measurer)));
        assertEquals("吴先生", text(t, R.id.tv_name));
        Activity a = tap(t, "指派");
        android.widget.ListView staff = a.findViewById(R.id.lv_staff);
        AppTestSupport.waitFor(() -> staff.getAdapter() != null && staff.getAdapter().getCount() == 2);
        allowToast();
        find(a.getWindow().getDecorView(), "确定").performClick();
        assertEquals("请选择人员", toast());
        staff.performItemClick(null, 1, 1);
        AppTestSupport.type(a, R.id.et_desc, "周五前上门");
        find(a.getWindow().getDecorView(), "确定").performClick();
        AppTestSupport.waitFor(a::isFinishing);
        JsonObject task = app.server.store.find("storeTasks", Store.TENANT, "erp", "taskNo", "M001");
        assertEquals("12 吴设计 周五前上门", Store.str(task, "executorId") + " " + Store.str(task, "ececuterName") + " " + Store.str(task, "assignDesc"));
    }
}
