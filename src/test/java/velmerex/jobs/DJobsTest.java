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
