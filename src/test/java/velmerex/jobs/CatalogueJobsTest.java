package velmerex.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.client.android.Intents;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import crmstub.Store;
import velmerex.com.cn.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velmerex.jobs.AppTestSupport.find;

/**
 * Jobs (catalogue, goods detail, cart and order placing, wish list, promotions, goods applications) against
 * the stub server, tenant erp, user guide: from the login through the main screen's catalogue button (or the "+"
 * panel) and the screens' own rows and buttons.
 */
@RunWith(AppTestSupport.AppRunner.class)
public class CatalogueJobsTest {
    private AppTestSupport app;
    /** The main screen the login started. */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        app = new AppTestSupport();
        Activity l = app.login("erp", "guide", "123456");
        AppTestSupport.waitFor(l::isFinishing);
        Intent main = null;
        for (Intent i; (i = shadowOf(l).getNextStartedActivity()) != null; ) main = i;
        home = open(main);
        // Fresco's SoLoader (goods detail) needs a native library folder, which the host's application info lacks
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent i) throws Exception {
        return Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    /** The screen a started last (intents to other apps, such as a permission request, left out), set up. */
    private static Activity next(Activity a) throws Exception {
        return nextController(a).get();
    }

    /** As next, the controller that set it up, to rebuild the screen (as on a rotation). */
    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> nextController(Activity a) throws Exception {
        Intent last = null;
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) if (i.getComponent() != null) last = i;
        return Robolectric.buildActivity((Class<Activity>) Class.forName(last.getComponent().getClassName()), last).setup();
    }

    /** Taps v (or the clickable view holding it) as a user does, and idles. */
    private static void tap(View v) throws Exception {
        AppTestSupport.resetClickGuards();
        Thread.sleep(510); // NoDoubleClickUtils counts wall-clock time between taps
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        AppTestSupport.idle();
    }

    private static void tap(Activity a, int id) throws Exception {
        tap(a.findViewById(id));
    }

    /** The row of rv that shows text, scrolled to and laid out. */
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

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static void allowToast() throws Exception {
        Class<?> c = Class.forName("repository.widget.toast.ToastUtil");
        c.getMethod("setLasttime", long.class).invoke(c.getMethod("getInstance").invoke(null), 0L);
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString().trim();
    }

    /** A scan that read content, as the scanner hands it back to the screen that asked. */
    private static void scanned(Activity a, String content) {
        Intent scanner = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).getNextStartedActivity(); // the scanner's start
        shadowOf(a).receiveResult(scanner, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, content));
        AppTestSupport.idle();
    }

    private JsonObject stored(String coll, String... kv) {
        String[] q = new String[kv.length + 2];
        q[0] = Store.TENANT;
        q[1] = "erp";
        System.arraycopy(kv, 0, q, 2, kv.length);
        return app.server.store.find(coll, q);
    }

    /** The catalogue from the main screen's button, once it lists the goods. */
    private Activity catalogue() throws Exception {
        tap(home, R.id.fabXhkd);
        Activity a = next(home);
        AppTestSupport.waitFor(() -> rows(a, R.id.recyclerView) == 5);
        return a;
    }

    /** The catalogue lists the goods; a search by name narrows the list. */
    @Test
    public void catalogueListsAndSearchesGoods() throws Exception {
        Activity a = catalogue();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        assertEquals("¥ 3200.00", ((TextView) row(rv, "实木衣柜").findViewById(R.id.txt_price)).getText().toString());
        AppTestSupport.type(a, R.id.edt_search, "沙发");
        tap(a, R.id.rlfSearch);
        AppTestSupport.waitFor(() -> rows(a, R.id.recyclerView) == 1);
        row(rv, "布艺沙发");
    }

    /** A catalogue row opens the goods detail; its picture opens the picture viewer. */
    @Test
    public void catalogueRowOpensGoodsDetail() throws Exception {
        Activity a = catalogue();
        tap(row(a.findViewById(R.id.recyclerView), "布艺沙发").findViewById(R.id.rlfItem));
        Activity d = next(a);
        assertEquals("velmerex.crm3.activity.sales_moudel.GoodsDetailActivity", d.getClass().getName());
        AppTestSupport.waitFor(() -> text(d, R.id.txt_title).startsWith("布艺沙发"));
        assertEquals("2400*900*800 SF-B02", text(d, R.id.txt_guige) + " " + text(d, R.id.txt_pinhao));
        assertTrue(find(d.getWindow().getDecorView(), "分享") != null);
    }

    /**
     * Package: a catalogue package row opens its detail, which lists its items with name, size, price and quantity;
     * its 去定制 opens the package's customisation with those items.
     */
    @Test
    public void catalogueRowOpensPackageDetail() throws Exception {
        Activity a = catalogue();
        tap(row(a.findViewById(R.id.recyclerView), "全屋套餐").findViewById(R.id.rlfItem));
        Activity p = next(a);
        View item = row(p.findViewById(R.id.rlList), "定制书柜");
        assertEquals("按尺寸定制 ¥ 2600.00 X1", ((TextView) item.findViewById(R.id.txt_size)).getText() + " "
                + ((TextView) item.findViewById(R.id.txt_price)).getText() + " " + ((TextView) item.findViewById(R.id.txt_count)).getText());
        assertEquals("¥ 3200.00", ((TextView) row(p.findViewById(R.id.rlList), "实木衣柜").findViewById(R.id.txt_price)).getText().toString());
        assertEquals("去定制", text(p, R.id.btn_todingzhi));
        tap(p, R.id.btn_todingzhi);
        Activity c = next(p);
        assertEquals("velmerex.crm3.activity.sales_moudel.SuiteCustomActivity", c.getClass().getName());
        row(c.findViewById(R.id.rvfGoodsList), "定制书柜");
        row(c.findViewById(R.id.rvfGoodsList), "实木衣柜");
    }

    /** Share: the detail's 分享 hands the goods' text and link (and its picture) to the system's share. */
    @Test
    public void goodsDetailIsShared() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity a = catalogue();
        tap(row(a.findViewById(R.id.recyclerView), "布艺沙发").findViewById(R.id.rlfItem));
        Activity d = next(a);
        AppTestSupport.waitFor(() -> text(d, R.id.txt_title).startsWith("布艺沙发"));
        tap(find(d.getWindow().getDecorView(), "分享"));
        Intent[] started = new Intent[1];
        AppTestSupport.waitFor(() -> {
            for (Intent i; started[0] == null && (i = shadowOf(d).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_CHOOSER.equals(i.getAction())) started[0] = i;
            }
            return started[0] != null;
        });
        Intent chooser = started[0];
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("布艺沙发") && shared.contains("id=9002"));
    }

    /** Same-style goods: the row's 同款 lists the other goods of its style (not itself); its card opens its detail. */
    @Test
    public void sameStyleGoodsOfARow() throws Exception {
        Activity a = catalogue();
        tap(row(a.findViewById(R.id.recyclerView), "实木衣柜").findViewById(R.id.txt_samegoods));
        Activity s = next(a);
        assertEquals("找同款", text(s, R.id.title));
        assertTrue(text(s, R.id.txt_title).startsWith("实木衣柜"));
        RecyclerView[] rv = new RecyclerView[1];
        AppTestSupport.waitFor(() -> {
            for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) s).getSupportFragmentManager().getFragments()) {
                if (f instanceof velmerex.crm3.activity.sales_moudel.fragment.samegoods.SameGoodsFragment && f.getView() != null) {
                    rv[0] = f.getView().findViewById(R.id.recyclerView);
                }
            }
            return rv[0] != null && rv[0].getAdapter() != null && rv[0].getAdapter().getItemCount() == 1;
        });
        row(rv[0], "实木衣柜(白)");
        // its own card on top opens its detail
        tap(s, R.id.rlfItem);
        Activity d = next(s);
        assertEquals("velmerex.crm3.activity.sales_moudel.GoodsDetailActivity", d.getClass().getName());
        AppTestSupport.waitFor(() -> text(d, R.id.txt_title).startsWith("实木衣柜"));
    }

    /** The catalogue with its 筛选 drawer and the 分类 picker in it opened, then rebuilt (as on a rotation): 筛选 -> 确定 lists the goods again. */
    @Test
    public void catalogueFilterWorksAfterTheScreenIsRebuilt() throws Exception {
        tap(home, R.id.fabXhkd);
        ActivityController<Activity> screen = nextController(home);
        AppTestSupport.waitFor(() -> rows(screen.get(), R.id.recyclerView) == 5);
        tap(screen.get(), R.id.llf_saixuan);
        AppTestSupport.waitFor(() -> rows(screen.get(), R.id.rv_goodstype) > 0);
        tap(screen.get(), R.id.rlfshowall); // 分类
        AppTestSupport.waitFor(() -> screen.get().findViewById(R.id.exp_fenlei) != null);
        screen.recreate();
        Activity cat = screen.get();
        AppTestSupport.waitFor(() -> rows(cat, R.id.recyclerView) == 5);
        tap(cat, R.id.llf_saixuan);
        AppTestSupport.waitFor(() -> rows(cat, R.id.rv_goodstype) > 0);
        tap(cat, R.id.btn_queding);
        AppTestSupport.waitFor(() -> rows(cat, R.id.recyclerView) == 5);
    }

    /** Plain goods: the row's cart button, then the cart's order, refused without a customer, for a chosen customer; 查看账单 shows it (its discount rate a bare percentage). */
    @Test
    public void cartPlacesAnOrder() throws Exception {
        Activity cat = catalogue();
        tap(row(cat.findViewById(R.id.recyclerView), "实木衣柜").findViewById(R.id.txt_jrgwc));
        AppTestSupport.waitFor(() -> stored("carts", "fGoodsID", "9001") != null);
        assertEquals("1", Store.str(stored("carts", "fGoodsID", "9001"), "fQty"));
        tap(cat, R.id.fab);
        Activity car = next(cat);
        AppTestSupport.waitFor(() -> rows(car, R.id.rv_carlist) == 1);
        assertEquals(true, ((android.widget.CheckBox) car.findViewById(R.id.rb_quanxuan)).isChecked());
        tap(car, R.id.btn_xiadan);
        Activity confirm = next(car);
        allowToast();
        tap(confirm, R.id.btn_submitOrder);
        assertEquals("请选择客户", toast());
        tap(confirm, R.id.rl_select);
        Activity pick = next(confirm);
        tap(row(pick.findViewById(R.id.rv_customs), "意向王五").findViewById(R.id.llf_item));
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivityForResult().intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        AppTestSupport.idle();
        assertEquals("意向王五", text(confirm, R.id.txt_customer));
        tap(confirm, R.id.btn_submitOrder);
        AppTestSupport.waitFor(confirm::isFinishing);
        assertNull(stored("carts", "fGoodsID", "9001"));
        // the result screen's 查看账单 opens the customer's new sales order
        Activity result = next(confirm);
        String no = text(result, R.id.txt_ordno).replace("订单号: ", "");
        assertEquals(no, Store.str(stored("salesOrders", "customerId", "C303"), "ordNo"));
        tap(result, R.id.btn_lookbill);
        Activity bill = next(result);
        AppTestSupport.waitFor(() -> text(bill, R.id.txt_orderno).equals(no));
        assertEquals("意向王五", text(bill, R.id.txt_customer));
        assertEquals("待收款", text(bill, R.id.txt_orderstate));
        assertEquals("¥ 3200.00", text(bill, R.id.txt_yingshouAmt));
        assertEquals("整单折扣率：100%", text(bill, R.id.tv_discount_whole)); // a rate, no currency sign
        assertEquals("x1", ((TextView) row(bill.findViewById(R.id.rv_orderDetail), "实木衣柜").findViewById(R.id.txt_count)).getText().toString());
        // its 订单跟踪 lists the order's 接单 step
        tap(bill, R.id.btn_dingdangenzong);
        Activity track = next(bill);
        AppTestSupport.waitFor(() -> rows(track, R.id.rv_tracks) == 1);
        View step = row(track.findViewById(R.id.rv_tracks), no);
        assertEquals("接单", ((TextView) step.findViewById(R.id.txt_step)).getText().toString());
        result.finish(); // its polling of the order's payment ends with the screen
    }

    /** The result screen of an order of 实木衣柜 for 意向王五, placed through the catalogue's cart. */
    private Activity orderResult() throws Exception {
        Activity cat = catalogue();
        tap(row(cat.findViewById(R.id.recyclerView), "实木衣柜").findViewById(R.id.txt_jrgwc));
        AppTestSupport.waitFor(() -> stored("carts", "fGoodsID", "9001") != null);
        tap(cat, R.id.fab);
        Activity car = next(cat);
        AppTestSupport.waitFor(() -> rows(car, R.id.rv_carlist) == 1);
        tap(car, R.id.btn_xiadan);
        Activity confirm = next(car);
        tap(confirm, R.id.rl_select);
        Activity pick = next(confirm);
        tap(row(pick.findViewById(R.id.rv_customs), "意向王五").findViewById(R.id.llf_item));
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivityForResult().intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        tap(confirm, R.id.btn_submitOrder);
        AppTestSupport.waitFor(confirm::isFinishing);
        Activity result = next(confirm);
        return result;
    }

    /** Back on the order's result screen before its first payment poll has answered: the screen closes once it answers. */
    @Test
    public void orderResultClosesOnBackBeforeItsFirstPoll() throws Exception {
        Activity result = orderResult();
        tap(result, R.id.iv_back);
        AppTestSupport.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return result.isFinishing();
        });
    }

    /** A payment poll answered without the order (an empty list) after one that named its state: the result screen stays and polls on. */
    @Test
    public void orderResultOutlivesAPollAnswerWithoutTheOrder() throws Exception {
        Activity result = orderResult();
        // the poll's answers as the server sends them: the order awaiting payment, then no order
        velmerex.crm3.http.httptools.AsyncUtilsV2.AsyncCallback poll = (velmerex.crm3.http.httptools.AsyncUtilsV2.AsyncCallback) result;
        poll.success(3002, new org.json.JSONObject("{\"msgcode\":0,\"msg\":\"\",\"data\":[{\"receivestate\":\"7\",\"receivedAmt\":\"0.00\"}],\"success\":true}"));
        poll.success(3002, new org.json.JSONObject("{\"msgcode\":0,\"msg\":\"\",\"data\":[],\"success\":true}"));
        assertTrue(!result.isFinishing());
        result.finish(); // its polling of the order's payment ends with the screen
    }

    /** In the cart's 编辑 mode, 删除 removes the ticked goods; the cart says so and lists none. */
    @Test
    public void cartDeletesTickedGoods() throws Exception {
        Activity cat = catalogue();
        tap(row(cat.findViewById(R.id.recyclerView), "实木衣柜").findViewById(R.id.txt_jrgwc));
        AppTestSupport.waitFor(() -> stored("carts", "fGoodsID", "9001") != null);
        tap(cat, R.id.fab);
        Activity car = next(cat);
        AppTestSupport.waitFor(() -> rows(car, R.id.rv_carlist) == 1);
        tap(car, R.id.bt_title_right);
        allowToast();
        tap(car, R.id.btn_del);
        AppTestSupport.waitFor(() -> rows(car, R.id.rv_carlist) == 0);
        assertEquals("删除成功", toast());
        assertNull(stored("carts", "fGoodsID", "9001"));
    }

    /** A goods application's cart line (申请) left alone after the line above it is deleted shows no price of that line. */
    @Test
    public void cartApplicationLineShowsNoPriceOfADeletedLine() throws Exception {
        app.server.store.insert("goods", null, Store.obj(Store.TENANT, "erp", "fgoodsid", "9006", "fgoodscode", "SQ-T06", "fgoodsname", "申请茶几",
                "fsizedesc", "", "fstdsellup", 0.0, "fstdunit", "件", "fgoodstype", "6", "fstyleid", "0", "fsimplepicfile", "", "fCartGoodsType", "1"));
        tap(home, R.id.fabXhkd);
        Activity cat = next(home);
        AppTestSupport.waitFor(() -> rows(cat, R.id.recyclerView) == 6);
        tap(row(cat.findViewById(R.id.recyclerView), "实木衣柜").findViewById(R.id.txt_jrgwc));
        AppTestSupport.waitFor(() -> stored("carts", "fGoodsID", "9001") != null);
        tap(row(cat.findViewById(R.id.recyclerView), "申请茶几").findViewById(R.id.rlfItem));
        Activity form = next(cat);
        AppTestSupport.type(form, R.id.etf_goodsname, "申请茶几");
        AppTestSupport.type(form, R.id.etf_goodssizedesc, "1200*600");
        AppTestSupport.type(form, R.id.etf_goodsprice, "800");
        AppTestSupport.type(form, R.id.etf_goods_custominfo, "胡桃木色");
        tap(form, R.id.tvf_add_to_cart);
        AppTestSupport.waitFor(() -> stored("carts", "fGoodsID", "9006") != null);
        tap(cat, R.id.fab);
        Activity car = next(cat);
        AppTestSupport.waitFor(() -> rows(car, R.id.rv_carlist) == 2);
        RecyclerView rv = car.findViewById(R.id.rv_carlist);
        assertEquals("¥ 3200.00", ((TextView) row(rv, "实木衣柜").findViewById(R.id.txt_price)).getText().toString());
        tap(car, R.id.bt_title_right);
        tap(row(rv, "申请茶几").findViewById(R.id.view_check));
        tap(car, R.id.btn_del);
        AppTestSupport.waitFor(() -> rows(car, R.id.rv_carlist) == 1);
        assertEquals("", ((TextView) row(rv, "申请茶几").findViewById(R.id.txt_price)).getText().toString());
    }

    /** The promotion list shows each activity's end date and discount type; 去签到 signs in by the activity's QR code. */
    @Test
    public void promotionSignIn() throws Exception {
        Activity cat = catalogue();
        AppTestSupport.waitFor(() -> cat.findViewById(R.id.rlvQianDao).isShown());
        tap(cat, R.id.rlvQianDao);
        Activity a = next(cat);
        View r = row(a.findViewById(R.id.recyclerView), "周年庆");
        assertEquals("截止日期: 20301231", ((TextView) r.findViewById(R.id.disabledate)).getText().toString());
        assertEquals("优惠类型: 活动折扣", ((TextView) r.findViewById(R.id.fdiscounttypedesc)).getText().toString());
        tap(a, R.id.bt_title_right);
        scanned(a, app.address() + "/sfapi/Goods/SignActivity?fdiscountid=1");
        Intent[] shown = new Intent[1];
        AppTestSupport.waitFor(() -> {
            for (Intent i; shown[0] == null && (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) shown[0] = i;
            }
            return shown[0] != null;
        });
        Activity result = open(shown[0]);
        assertEquals("恭喜您是第 1 位签到的人员", text(result, R.id.qiandaonum));
        assertEquals("U22", Store.str(stored("activitySigns", "fdiscountid", "1"), "usrid"));
    }

    /** Rule: a scanned code of no activity signs nothing and says why. */
    @Test
    public void signInWithAnUnknownActivity() throws Exception {
        Activity cat = catalogue();
        AppTestSupport.waitFor(() -> cat.findViewById(R.id.rlvQianDao).isShown());
        tap(cat, R.id.rlvQianDao);
        Activity a = next(cat);
        tap(a, R.id.bt_title_right);
        scanned(a, app.address() + "/sfapi/Goods/SignActivity?fdiscountid=99");
        AppTestSupport.waitFor(() -> find(a.findViewById(R.id.empty_layout), "活动不存在") != null);
        assertNull(stored("activitySigns"));
    }

    /**
     * The wish list screen: the catalogue's package opens its detail; a scanned goods code (9001, handed back as the
     * scanner does) opens the goods detail in wish-list mode, which adds the goods and opens the wish list.
     */
    private Activity wishList() throws Exception {
        velmerex.crm4.widget.reception.ReceptionManger.getInstance().currentRptBean.getWishGoodList().clear();
        Activity cat = catalogue();
        tap(row(cat.findViewById(R.id.recyclerView), "全屋套餐").findViewById(R.id.rlfItem));
        Activity p = next(cat);
        assertEquals("velmerex.crm3.activity.sales_moudel.PackageDetailActivity", p.getClass().getName());
        AppTestSupport.waitFor(() -> text(p, R.id.txt_title).startsWith("全屋套餐"));
        shadowOf(p).callOnActivityResult(3999, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "9001"));
        AppTestSupport.idle();
        assertTrue(p.isFinishing());
        Activity d = next(p);
        AppTestSupport.waitFor(() -> text(d, R.id.txt_title).startsWith("实木衣柜"));
        assertTrue(d.findViewById(R.id.btn_add_Wishlist).isShown());
        tap(d, R.id.btn_add_Wishlist);
        assertEquals("1", text(d, R.id.tvf_Wishlist_size));
        tap(d, R.id.rl_Wishlist);
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals("velmerex.crm3.activity.wish_list.WishListActivity", next.getComponent().getClassName());
        return open(next);
    }

    /** Goods added from the detail are ticked in the wish list and saved to a chosen customer; the server stores them with the reception. */
    @Test
    public void wishListSavesGoodsToCustomer() throws Exception {
        Activity w = wishList();
        View r = row(w.findViewById(R.id.rv_carlist), "实木衣柜");
        tap(r.findViewById(R.id.view_check));
        assertEquals("¥ 3200.00", text(w, R.id.txt_sumprice));
        android.widget.Button save = w.findViewById(R.id.btnSaveWishList);
        assertEquals(true, save.isShown() && save.isEnabled());
        tap(save);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        AppTestSupport.idle();
        Activity s = next(w);
        tap(row(s.findViewById(R.id.rv_customs), "意向王五").findViewById(R.id.llf_item));
        // the reply closes the picker's loading dialog
        AppTestSupport.waitFor(() -> stored("receptions", "customerId", "C303") != null && !((velmerex.crm3.base.BaseActivity) s).mLoadingDialog.isShowing());
        JsonObject good = stored("receptions", "customerId", "C303").getAsJsonArray("wishgoods").get(0).getAsJsonObject();
        assertEquals("9001 1 C303", Store.str(good, "goodsid") + " " + Store.str(good, "qty") + " " + Store.str(good, "cstid"));
    }

    /** Removal: in edit mode the ticked goods are deleted from the reception's wish list, which the check-in saves. */
    @Test
    public void wishListDeletesTickedGoods() throws Exception {
        Activity w = wishList();
        row(w.findViewById(R.id.rv_carlist), "实木衣柜");
        tap(w, R.id.bt_title_right);
        assertEquals("完成", text(w, R.id.bt_title_right));
        tap(w, R.id.view_quanxuan);
        tap(w, R.id.btn_del);
        assertEquals(0, rows(w, R.id.rv_carlist));
        assertEquals(0, velmerex.crm4.widget.reception.ReceptionManger.getInstance().currentRptBean.getWishGoodList().size());
        tap(w, R.id.bt_title_right);
        assertEquals("¥ 0.00", text(w, R.id.txt_sumprice));
        assertEquals(false, w.findViewById(R.id.btnSaveWishList).isEnabled());
    }

    /** In the customisation screen c: the property row prop opens its values in the drawer; value is picked. */
    private static void choose(Activity c, String prop, String value) throws Exception {
        tap(row(c.findViewById(R.id.lvf_propmst), prop).findViewById(R.id.ll_customization_item));
        pick(c, value);
    }

    /** Turned while a property's values are open in the drawer, the customisation comes back and its values are picked again. */
    @Test
    public void customisationTurnedWithItsValuesOpen() throws Exception {
        Activity cat = catalogue();
        tap(row(cat.findViewById(R.id.recyclerView), "定制书柜").findViewById(R.id.txt_dz));
        ActivityController<Activity> screen = nextController(cat);
        AppTestSupport.waitFor(() -> rows(screen.get(), R.id.lvf_propmst) == 2);
        tap(row(screen.get().findViewById(R.id.lvf_propmst), "板材颜色").findViewById(R.id.ll_customization_item));
        screen.recreate();
        Activity c = screen.get();
        AppTestSupport.waitFor(() -> rows(c, R.id.lvf_propmst) == 2);
        choose(c, "板材颜色", "胡桃木");
        AppTestSupport.waitFor(() -> "胡桃木".equals(((TextView) row(c.findViewById(R.id.lvf_propmst), "板材颜色").findViewById(R.id.tv_search)).getText().toString()));
    }

    /** In the customisation screen c (goods or package): value is picked in the drawer of the property's values. */
    private static void pick(Activity c, String value) throws Exception {
        RecyclerView[] values = new RecyclerView[1];
        AppTestSupport.waitFor(() -> {
            for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) c).getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && f.getView().findViewById(R.id.rvf_propertys) != null) values[0] = f.getView().findViewById(R.id.rvf_propertys);
            }
            return values[0] != null;
        });
        tap(row(values[0], value).findViewById(R.id.tvfItemN));
    }

    /** A custom goods row's 定制 opens its properties; the chosen values are priced and the item is put in the cart. */
    @Test
    public void customisedGoodsIntoTheCart() throws Exception {
        Activity cat = catalogue();
        tap(row(cat.findViewById(R.id.recyclerView), "定制书柜").findViewById(R.id.txt_dz));
        Activity c = next(cat);
        AppTestSupport.waitFor(() -> rows(c, R.id.lvf_propmst) == 2);
        tap(c, R.id.img_jia); // ＋ before any price
        assertEquals("2 ¥ 0.00", text(c, R.id.txt_count) + " " + text(c, R.id.txt_heji));
        choose(c, "板材颜色", "胡桃木");
        tap(c, R.id.btn_jisuanjiage);
        assertEquals("宽度不能为空", ShadowToast.getTextOfLatestToast());
        choose(c, "宽度", "1600毫米");
        tap(c, R.id.btn_jisuanjiage);
        AppTestSupport.waitFor(() -> "¥ 3300.00".equals(text(c, R.id.txt_danjia)) && "规格：胡桃木;1600毫米".equals(text(c, R.id.txt_specific)));
        tap(c, R.id.btn_jiarugouwuche);
        AppTestSupport.waitFor(() -> stored("carts", "fGoodsID", "9004") != null);
        JsonObject line = stored("carts", "fGoodsID", "9004");
        assertEquals("胡桃木;1600毫米 3300.0", Store.str(line, "fSizeDesc") + " " + Store.str(line, "fcstafup"));
        // 下单 from the cart: 确认订单 prices the line at its customised price
        tap(cat, R.id.fab);
        Activity car = next(cat);
        AppTestSupport.waitFor(() -> rows(car, R.id.rv_carlist) == 1);
        tap(car, R.id.btn_xiadan);
        Activity confirm = next(car);
        AppTestSupport.waitFor(() -> rows(confirm, R.id.rv_shangpins) == 1);
        assertEquals("3300", ((TextView) row(confirm.findViewById(R.id.rv_shangpins), "定制书柜").findViewById(R.id.txt_price)).getText().toString());
        assertEquals("共2件 6600.00", text(confirm, R.id.txt_gongNum) + " " + text(confirm, R.id.txt_gongPrices));
    }

    /** In the package customisation c: the item row item's property row prop opens its values in the drawer; value is picked. */
    private static void chooseInSuite(Activity c, String item, String prop, String value) throws Exception {
        RecyclerView props = row(c.findViewById(R.id.rvfGoodsList), item).findViewById(R.id.rvf_goodsprops);
        if (!props.isShown()) tap(row(c.findViewById(R.id.rvfGoodsList), item).findViewById(R.id.ll_showgoodsprops));
        tap(row(props, prop).findViewById(R.id.ll_customization_item));
        pick(c, value);
        AppTestSupport.waitFor(() -> value.equals(((TextView) row(props, prop).findViewById(R.id.tv_search)).getText().toString()));
    }

    /** Package: a package row's 定制 lists its items; an item's chosen values price the package, which goes into the cart. */
    @Test
    public void customisedPackageIntoTheCart() throws Exception {
        Activity cat = catalogue();
        tap(row(cat.findViewById(R.id.recyclerView), "全屋套餐").findViewById(R.id.txt_dz));
        Activity c = next(cat);
        assertEquals("velmerex.crm3.activity.sales_moudel.SuiteCustomActivity", c.getClass().getName());
        AppTestSupport.waitFor(() -> rows(c, R.id.rvfGoodsList) == 2 && velmerex.crm3.activity.sales_moudel.SuiteCustomActivity.goodspropMap != null);
        tap(c, R.id.img_jian); // 减 before any price
        assertEquals("不能再少了 ¥ 0.00", ShadowToast.getTextOfLatestToast() + " " + text(c, R.id.txt_heji));
        chooseInSuite(c, "定制书柜", "板材颜色", "胡桃木");
        tap(c, R.id.btn_jisuanjiage);
        assertEquals("宽度不能为空", ShadowToast.getTextOfLatestToast());
        chooseInSuite(c, "定制书柜", "宽度", "1600毫米");
        tap(c, R.id.btn_jisuanjiage);
        AppTestSupport.waitFor(() -> "¥ 6500.00".equals(text(c, R.id.txt_danjia)));
        assertEquals("¥ 3300.00", ((TextView) row(c.findViewById(R.id.rvfGoodsList), "定制书柜").findViewById(R.id.txt_fcusup)).getText().toString());
        tap(c, R.id.btn_jiarugouwuche);
        AppTestSupport.waitFor(() -> stored("carts", "fGoodsID", "9005") != null);
        JsonObject line = stored("carts", "fGoodsID", "9005");
        assertEquals("6500.0 2 2", Store.str(line, "fcstafup") + " " + Store.str(line, "fcartgoodstype") + " " + line.getAsJsonArray("propdata").size());
        // the cart line (its style read) 修改定制 opens the package with the values the line chose
        tap(cat, R.id.fab);
        Activity car = next(cat);
        assertEquals("款式：北欧", ((TextView) row(car.findViewById(R.id.rv_carlist), "全屋套餐").findViewById(R.id.txt_goodscode)).getText().toString());
        tap(row(car.findViewById(R.id.rv_carlist), "全屋套餐").findViewById(R.id.txt_custom_modify));
        Activity m = next(car);
        AppTestSupport.waitFor(() -> rows(m, R.id.rvfGoodsList) == 2);
        View item = row(m.findViewById(R.id.rvfGoodsList), "定制书柜");
        if (!item.findViewById(R.id.rvf_goodsprops).isShown()) tap(item.findViewById(R.id.ll_showgoodsprops));
        AppTestSupport.waitFor(() -> "胡桃木".equals(((TextView) row(item.findViewById(R.id.rvf_goodsprops), "板材颜色").findViewById(R.id.tv_search)).getText().toString()));
        // changed to 白橡木 and put in the cart, the line is replaced: the cart lists and counts the new one alone
        chooseInSuite(m, "定制书柜", "板材颜色", "白橡木");
        tap(m, R.id.btn_jisuanjiage);
        AppTestSupport.waitFor(() -> "¥ 6200.00".equals(text(m, R.id.txt_danjia)));
        tap(m, R.id.btn_jiarugouwuche);
        AppTestSupport.waitFor(() -> app.server.store.list("carts", Store.TENANT, "erp", "fGoodsID", "9005").size() == 1
                && "6200.0".equals(Store.str(stored("carts", "fGoodsID", "9005"), "fcstafup")));
        tap(cat, R.id.fab);
        Activity again = next(cat);
        AppTestSupport.waitFor(() -> rows(again, R.id.rv_carlist) == 1 && "¥ 6200.00".equals(text(again, R.id.txt_sumprice)));
    }

    /** Package: an item's typed property that offers its values as suggestions takes one of them without a 不存在 warning when the next property is opened. */
    @Test
    public void packageItemTakesATypedValueItOffers() throws Exception {
        JsonObject colour = stored("goodsProps", "fgoodsid", "9004").getAsJsonArray("propmst").get(0).getAsJsonObject();
        colour.addProperty("fprotype", "1"); // 板材颜色 typed, its values offered as suggestions
        colour.addProperty("fifbuildinpropvalue", "0");
        Activity cat = catalogue();
        tap(row(cat.findViewById(R.id.recyclerView), "全屋套餐").findViewById(R.id.txt_dz));
        Activity c = next(cat);
        AppTestSupport.waitFor(() -> rows(c, R.id.rvfGoodsList) == 2 && velmerex.crm3.activity.sales_moudel.SuiteCustomActivity.goodspropMap != null);
        View item = row(c.findViewById(R.id.rvfGoodsList), "定制书柜");
        if (!item.findViewById(R.id.rvf_goodsprops).isShown()) tap(item.findViewById(R.id.ll_showgoodsprops));
        RecyclerView props = item.findViewById(R.id.rvf_goodsprops);
        android.widget.EditText typed = row(props, "板材颜色").findViewById(R.id.edt_search);
        typed.requestFocus();
        typed.setText("胡桃木");
        AppTestSupport.idle();
        tap(row(props, "宽度").findViewById(R.id.ll_customization_item));
        assertNull(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Turned while an item property's values are open in the drawer, the package customisation comes back and its values are picked again. */
    @Test
    public void packageCustomisationTurnedWithItsValuesOpen() throws Exception {
        Activity cat = catalogue();
        tap(row(cat.findViewById(R.id.recyclerView), "全屋套餐").findViewById(R.id.txt_dz));
        ActivityController<Activity> screen = nextController(cat);
        AppTestSupport.waitFor(() -> rows(screen.get(), R.id.rvfGoodsList) == 2 && velmerex.crm3.activity.sales_moudel.SuiteCustomActivity.goodspropMap != null);
        View item = row(screen.get().findViewById(R.id.rvfGoodsList), "定制书柜");
        if (!item.findViewById(R.id.rvf_goodsprops).isShown()) tap(item.findViewById(R.id.ll_showgoodsprops));
        tap(row(item.findViewById(R.id.rvf_goodsprops), "板材颜色").findViewById(R.id.ll_customization_item));
        screen.recreate();
        Activity c = screen.get();
        AppTestSupport.waitFor(() -> rows(c, R.id.rvfGoodsList) == 2);
        chooseInSuite(c, "定制书柜", "板材颜色", "胡桃木");
    }

    /** The goods applications from the "+" panel's 申请商品查询, once they are listed. */
    private Activity applications() throws Exception {
        tap(home, R.id.iv_add);
        Activity panel = next(home);
        AppTestSupport.waitFor(() -> {
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(600)); // the panel's opening animation
            return find(panel.getWindow().getDecorView(), "申请商品查询") != null;
        });
        android.widget.GridView grid = panel.findViewById(R.id.gridview); // a tap on the grid's cell
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (find(grid.getChildAt(i), "申请商品查询") != null) grid.performItemClick(grid.getChildAt(i), grid.getFirstVisiblePosition() + i, i);
        }
        AppTestSupport.idle();
        Activity list = next(panel);
        AppTestSupport.waitFor(() -> rows(list, R.id.rvf_applygoods) == 2);
        return list;
    }

    /** A hand-made application's 修改 opens its form; a blank size is named, the changed size is stored; 提交申请 submits it. */
    @Test
    public void goodsApplicationIsEditedAndSubmitted() throws Exception {
        Activity list = applications();
        RecyclerView rv = list.findViewById(R.id.rvf_applygoods);
        tap(row(rv, "定制鞋柜").findViewById(R.id.tvf_modify_application));
        Activity form = next(list);
        assertEquals("定制鞋柜", text(form, R.id.etf_goodsname));
        AppTestSupport.type(form, R.id.etf_goodssizedesc, " ");
        allowToast();
        tap(form, R.id.tvf_add_to_cart);
        assertEquals("规格描述未输入", toast());
        AppTestSupport.type(form, R.id.etf_goodssizedesc, "900*350*1100");
        tap(form, R.id.tvf_add_to_cart);
        AppTestSupport.waitFor(form::isFinishing);
        assertEquals("900*350*1100", Store.str(stored("fgApplies", "id", "2"), "sizedesc"));
        tap(row(rv, "定制鞋柜").findViewById(R.id.tvf_submit_application));
        tap(find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        AppTestSupport.waitFor(() -> "申请中".equals(Store.str(stored("fgApplies", "id", "2"), "applystatusdesc")));
    }

    /** Rule: a new application (a catalogue row of goods to apply for) priced "." is refused with its toast; nothing goes into the cart. */
    @Test
    public void newGoodsApplicationNeedsAPrice() throws Exception {
        app.server.store.insert("goods", null, Store.obj(Store.TENANT, "erp", "fgoodsid", "9006", "fgoodscode", "SQ-T06", "fgoodsname", "申请茶几",
                "fsizedesc", "", "fstdsellup", 0.0, "fstdunit", "件", "fgoodstype", "6", "fstyleid", "0", "fsimplepicfile", "", "fCartGoodsType", "1"));
        tap(home, R.id.fabXhkd);
        Activity cat = next(home);
        AppTestSupport.waitFor(() -> rows(cat, R.id.recyclerView) == 6);
        tap(row(cat.findViewById(R.id.recyclerView), "申请茶几").findViewById(R.id.rlfItem));
        Activity form = next(cat);
        AppTestSupport.type(form, R.id.etf_goodsname, "申请茶几");
        AppTestSupport.type(form, R.id.etf_goodssizedesc, "1200*600");
        AppTestSupport.type(form, R.id.etf_goodsprice, ".");
        AppTestSupport.type(form, R.id.etf_goods_custominfo, "胡桃木色");
        allowToast();
        tap(form, R.id.tvf_add_to_cart);
        assertEquals("请输入正确的金额", toast());
        assertTrue(!form.isFinishing());
        assertNull(stored("carts", "fGoodsID", "9006"));
    }

    /** Detail: an application's row opens its detail, read from the server. */
    @Test
    public void goodsApplicationDetail() throws Exception {
        Activity list = applications();
        tap(row(list.findViewById(R.id.rvf_applygoods), "定制酒柜").findViewById(R.id.ll_pitem));
        Activity d = next(list);
        AppTestSupport.waitFor(() -> find(d.getWindow().getDecorView(), "定制酒柜") != null);
        assertTrue(find(d.getWindow().getDecorView(), "1200*400*2000") != null);
    }
}
