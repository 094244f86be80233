package velmerex.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import velmerex.com.cn.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Part D jobs (catalogue, goods detail, cart and order placing ...) against the stub server, tenant erp, user guide,
 * each from the screen its route opens.
 */
@RunWith(AppTestSupport.AppRunner.class)
public class DJobsTest {
    private AppTestSupport app;

    @Before
    public void setUp() throws Exception {
        app = new AppTestSupport();
        Activity l = app.login("erp", "guide", "123456");
        AppTestSupport.waitFor(l::isFinishing);
        while (shadowOf(l).getNextStartedActivity() != null) ;
        // the click guards drop a tap within 500 / 800 ms (wall clock) of the last one, also of the previous test
        for (Class<?> c : new Class<?>[]{repository.tools.NoDoubleClickUtils.class, velmerex.crm3.tools.DoubleClickU.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0L);
        }
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @SuppressWarnings("unchecked")
    private static Activity open(String cls, Intent i) throws Exception {
        return Robolectric.buildActivity((Class<Activity>) Class.forName(cls), i).setup().get();
    }

    private static String itemText(RecyclerView rv, int pos, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    /** D1: the catalogue lists the goods; a search narrows the list. */
    @Test
    public void catalogueListsAndSearchesGoods() throws Exception {
        Activity a = open("velmerex.crm3.activity.sales_moudel.NewXhkdActivity", new Intent());
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 2 && rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals("实木衣柜", itemText(rv, 0, R.id.txt_title));
        AppTestSupport.type(a, R.id.edt_search, "沙发");
        a.findViewById(R.id.rlfSearch).performClick();
        AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals("布艺沙发", itemText(rv, 0, R.id.txt_title));
    }

    private Activity catalogue() throws Exception {
        Activity a = open("velmerex.crm3.activity.sales_moudel.NewXhkdActivity", new Intent());
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 2 && rv.findViewHolderForAdapterPosition(0) != null);
        return a;
    }

    /** D2: a catalogue row opens the goods detail, which loads and shows the goods. */
    @Test
    public void catalogueRowOpensGoodsDetail() throws Exception {
        Activity a = catalogue();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlfItem).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // Fresco's SoLoader needs a native library folder, which the host's application info lacks
        a.getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        Activity d = open(next.getComponent().getClassName(), next);
        assertEquals("velmerex.crm3.activity.sales_moudel.GoodsDetailActivity", d.getClass().getName());
        TextView title = d.findViewById(R.id.txt_title);
        AppTestSupport.waitFor(() -> title.getText().toString().startsWith("实木衣柜"));
    }

    /** D3 (plain goods): the catalogue's cart button puts the goods in the cart; the server counts it. */
    @Test
    public void catalogueAddsGoodsToCart() throws Exception {
        Activity a = catalogue();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_jrgwc).performClick();
        AppTestSupport.waitFor(() -> app.server.store.find("carts", "mCode", "erp", "fGoodsID", "9001") != null);
        assertEquals("1", crmstub.Store.str(app.server.store.find("carts", "mCode", "erp", "fGoodsID", "9001"), "fQty"));
    }

    /** D4: the cart's goods are ordered for a chosen customer; the server stores the order and empties the cart. */
    @Test
    public void cartPlacesAnOrder() throws Exception {
        Activity cat = catalogue();
        ((RecyclerView) cat.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_jrgwc).performClick();
        AppTestSupport.waitFor(() -> app.server.store.find("carts", "mCode", "erp", "fGoodsID", "9001") != null);
        Activity car = open("velmerex.crm3.activity.sales_moudel.ShoppingCarActivity", new Intent());
        RecyclerView rv = car.findViewById(R.id.rv_carlist);
        AppTestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        assertEquals(true, ((android.widget.CheckBox) car.findViewById(R.id.rb_quanxuan)).isChecked());
        car.findViewById(R.id.btn_xiadan).performClick();
        Intent next = shadowOf(car).getNextStartedActivity();
        Activity confirm = open(next.getComponent().getClassName(), next);
        confirm.findViewById(R.id.rl_select).performClick();
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        velmerex.crm3.bean.SelectCustomEntity c = new velmerex.crm3.bean.SelectCustomEntity();
        c.setCustomerId("C303");
        c.setCustomerName("意向王五");
        c.setPhone("13900000003");
        shadowOf(confirm).receiveResult(pick, 1001, new Intent().putExtra("SelectCustomEntity", c));
        AppTestSupport.idle();
        confirm.findViewById(R.id.btn_submitOrder).performClick();
        AppTestSupport.waitFor(confirm::isFinishing);
        com.google.gson.JsonObject order = app.server.store.find("orders", "mCode", "erp", "fcname", "意向王五");
        assertEquals("C303", crmstub.Store.str(order, "fcstid"));
        assertEquals(null, app.server.store.find("carts", "mCode", "erp", "fGoodsID", "9001"));
    }

    /** The wish list screen as the goods detail (wish list mode, as a scan opens it) starts it, after adding goods 9001 there. */
    private Activity wishList() throws Exception {
        velmerex.crm4.widget.reception.ReceptionManger.getInstance().currentRptBean.getWishGoodList().clear();
        velmerex.crm3.bean.XhkdEntity scanned = new velmerex.crm3.bean.XhkdEntity();
        scanned.setFgoodsid("9001");
        Intent i = new Intent().putExtra("data_goodsdetail", scanned).putExtra("data_viewtype", true).putExtra("data_boolean", true);
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        Activity d = open("velmerex.crm3.activity.sales_moudel.GoodsDetailActivity", i);
        AppTestSupport.waitFor(() -> ((TextView) d.findViewById(R.id.txt_title)).getText().toString().startsWith("实木衣柜"));
        d.findViewById(R.id.btn_add_Wishlist).performClick();
        assertEquals("1", ((TextView) d.findViewById(R.id.tvf_Wishlist_size)).getText().toString());
        AppTestSupport.idle();
        d.findViewById(R.id.rl_Wishlist).performClick();
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals("velmerex.crm3.activity.wish_list.WishListActivity", next.getComponent().getClassName());
        return open(next.getComponent().getClassName(), next);
    }

    /** D5: goods added from the detail are ticked in the wish list and saved to a chosen customer; the server stores them with the reception. */
    @Test
    public void wishListSavesGoodsToCustomer() throws Exception {
        Activity w = wishList();
        RecyclerView rv = w.findViewById(R.id.rv_carlist);
        AppTestSupport.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals("实木衣柜", itemText(rv, 0, R.id.txt_title));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_check).performClick();
        AppTestSupport.idle();
        assertEquals("¥ 3200.00", ((TextView) w.findViewById(R.id.txt_sumprice)).getText().toString());
        android.widget.Button save = w.findViewById(R.id.btnSaveWishList);
        assertEquals(true, save.isShown() && save.isEnabled());
        save.performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        AppTestSupport.idle();
        Intent pick = shadowOf(w).getNextStartedActivity();
        Activity s = open(pick.getComponent().getClassName(), pick);
        RecyclerView customers = s.findViewById(R.id.rv_customs);
        AppTestSupport.waitFor(() -> customers.findViewHolderForAdapterPosition(0) != null);
        assertEquals("意向王五", itemText(customers, 0, R.id.txt_customer));
        customers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llf_item).performClick();
        // the reply closes the picker's loading dialog
        AppTestSupport.waitFor(() -> app.server.store.find("receptions", "customerId", "C303") != null && !((velmerex.crm3.base.BaseActivity) s).mLoadingDialog.isShowing());
        com.google.gson.JsonObject good = app.server.store.find("receptions", "customerId", "C303").getAsJsonArray("wishgoods").get(0).getAsJsonObject();
        assertEquals("9001 1 C303", crmstub.Store.str(good, "goodsid") + " " + crmstub.Store.str(good, "qty") + " " + crmstub.Store.str(good, "cstid"));
    }

    /** D5 removal: in edit mode the ticked goods are deleted from the reception's wish list, which the check-in saves. */
    @Test
    public void wishListDeletesTickedGoods() throws Exception {
        Activity w = wishList();
        RecyclerView rv = w.findViewById(R.id.rv_carlist);
        AppTestSupport.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        w.findViewById(R.id.bt_title_right).performClick();
        AppTestSupport.idle();
        assertEquals("完成", ((TextView) w.findViewById(R.id.bt_title_right)).getText().toString());
        w.findViewById(R.id.view_quanxuan).performClick();
        w.findViewById(R.id.btn_del).performClick();
        AppTestSupport.idle();
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(0, velmerex.crm4.widget.reception.ReceptionManger.getInstance().currentRptBean.getWishGoodList().size());
    }

    /** D6: the promotion list shows the running activities. */
    @Test
    public void promotionListShowsActivities() throws Exception {
        Activity a = open("velmerex.crm3.activity.sales_moudel.ActivityInfoActivity", new Intent());
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals("周年庆", itemText(rv, 0, R.id.name));
    }

    /** D7: the goods application list shows the user's applications. */
    @Test
    public void goodsApplicationListShowsApplications() throws Exception {
        Activity a = open("velmerex.crm3.activity.goodsapply.GoodsApplyMainActivity", new Intent());
        RecyclerView rv = a.findViewById(R.id.rvf_applygoods);
        AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals("1200*400*2000", itemText(rv, 0, R.id.tvf_sizedesc));
        assertEquals("待审核", itemText(rv, 0, R.id.tvf_apply_status));
    }
}
