package velmerex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import crmstub.Store;
import repository.widget.toast.ToastUtil;
import velmerex.com.cn.R;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.IntentStartActivityUtils;
import velmerex.crm4.customer.temporary.CustomerStoreDataUtil;
import velmerex.main.home.HomeUtils;

/**
 * Part G jobs (CRM4 customers) as the crm4 store manager c4user, each opened by the module id the
 * CRM4 home menu passes to HomeUtils.startCrm4Activities.
 */
@RunWith(AppTestSupport.AppRunner.class)
public class GJobsTest {
    private AppTestSupport app;

    @Before
    public void setUp() throws Exception {
        app = new AppTestSupport();
        app.login("crm4", "c4user", "123456");
        // the main screen loads the option lists (house types, ages ...) the customer screens read
        AppTestSupport.start("velmerex.main.home.activity.Crm4MainActivity");
        AppTestSupport.waitFor(() -> AppCache.getAllOptionBean() != null);
    }

    @After
    public void tearDown() {
        if (app != null) app.stop();
    }

    /** The screen the CRM4 home menu opens for this module. */
    private static Activity module(int module, String title) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        drain(host);
        HomeUtils.startCrm4Activities(host, "", "", module, title, "", 0, "S1", "一号店", false, false);
        return next(host);
    }

    /** Forgets the screens started so far (the started-activity queue is the application's). */
    static void drain(Activity a) {
        while (shadowOf(a).getNextStartedActivity() != null) ;
    }

    @SuppressWarnings("unchecked")
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<Activity> c = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private List<JsonObject> stored(String coll, String... kv) {
        String[] scoped = new String[kv.length + 2];
        scoped[0] = Store.TENANT;
        scoped[1] = "crm4";
        System.arraycopy(kv, 0, scoped, 2, kv.length);
        return app.server.store.list(coll, scoped);
    }

    /** The first view under root that shows this text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** A finger put down on the view (the tag lists act on the touch, not on a click). */
    static void touch(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        AppTestSupport.idle();
    }

    @Test
    public void g1AddCustomer() throws Exception {
        // the screen loads the house types on its own thread and shows them when they are cached
        // by then: the second visit offers them
        Activity first = module(2, "添加客户");
        AppTestSupport.waitFor(() -> CustomerStoreDataUtil.getInstance().getOptionStore().housTypes != null);
        first.onBackPressed();
        assertTrue(first.isFinishing());
        Activity a = module(2, "添加客户");
        AppTestSupport.waitFor(() -> withText(a.getWindow().getDecorView(), "全屋定制") != null);
        touch(withText(a.getWindow().getDecorView(), "全屋定制")); // 终端项目
        touch(withText(a.getWindow().getDecorView(), "自建房")); // 房屋类型, 自建房 needs no building
        AppTestSupport.type(a, R.id.et_name, "赵女士");
        AppTestSupport.type(a, R.id.et_phone, "13911112222");
        a.findViewById(R.id.tv_save).performClick();
        AppTestSupport.waitFor(() -> !stored("customers", "phone", "13911112222").isEmpty());
        AppTestSupport.waitFor(a::isFinishing);
    }

    /** G5: the detail's 客户画像 opens the customer's portrait; 添加联系人 there saves a linked person. */
    @Test
    public void g5PortraitAddsALinkedPerson() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        drain(host);
        IntentStartActivityUtils.startCustomerDetailActivity(host, "C401", "", "13900004001", "", true);
        Activity detail = next(host);
        AppTestSupport.waitFor(() -> withText(detail.getWindow().getDecorView(), "钱先生") != null);
        drain(host);
        detail.findViewById(R.id.tv_portrait).performClick();
        Activity portrait = next(detail);
        AppTestSupport.waitFor(() -> withText(portrait.getWindow().getDecorView(), "高预算") != null);
        portrait.findViewById(R.id.tv_add_linkman).performClick();
        Activity add = next(portrait);
        AppTestSupport.type(add, R.id.et_cname, "钱太太");
        AppTestSupport.type(add, R.id.et_phone, "13900004002");
        add.findViewById(R.id.tv_save).performClick();
        AppTestSupport.waitFor(add::isFinishing);
        assertEquals("13900004002", Store.str(stored("linkmen", "cid", "C401").get(0), "mobile"));
        shadowOf(portrait).receiveResult(new Intent(portrait, add.getClass()), Activity.RESULT_CANCELED, null);
        AppTestSupport.waitFor(() -> withText(portrait.getWindow().getDecorView(), "钱太太") != null);
    }

    /** G4: the detail's 修改 opens the CRM4 edit form; a mobile another customer has is refused at once. */
    @Test
    public void g4EditChecksTheMobile() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        drain(host);
        IntentStartActivityUtils.startCustomerDetailActivity(host, "C401", "", "13900004001", "", true);
        Activity detail = next(host);
        AppTestSupport.waitFor(() -> withText(detail.getWindow().getDecorView(), "钱先生") != null);
        drain(host);
        detail.findViewById(R.id.ll_update_customer).performClick();
        Activity edit = next(detail);
        ToastUtil.getInstance().setLasttime(0);
        AppTestSupport.type(edit, R.id.tv_phone_number, "13900004003");
        AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null && ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.toast_tv)).getText().toString().contains("手机号已存在: 孙女士"));
    }

    /** G1 store visit (module 1) opens the CRM4 recording check-in screen. */
    @Test
    public void g1VisitOpensTheRecordingCheckIn() throws Exception {
        Activity a = module(1, "来店登记");
        assertEquals("velmerex.crm3.activity.customer.CheckInRecordingActivity", a.getClass().getName());
        assertTrue(!a.isFinishing());
    }

    /** G2 my customers (module 3) lists the user's customers; G3 a row opens its detail. */
    @Test
    public void g2MyCustomersOpenTheDetail() throws Exception {
        Activity a = module(3, "我的客户");
        RecyclerView rv = a.findViewById(R.id.rv_customlist);
        AppTestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        assertTrue(withText(rv.getChildAt(0), "李先生") != null);
        drain(a);
        rv.getChildAt(0).findViewById(R.id.root).performClick();
        Activity detail = next(a);
        AppTestSupport.waitFor(() -> withText(detail.getWindow().getDecorView(), "13900000041") != null);
    }

    /** G6: the recordings-to-upload screen opens (no recording is waiting). */
    @Test
    public void g6ReceptionUploadsOpen() throws Exception {
        Activity a = AppTestSupport.start("velmerex.crm4.widget.reception.activity.RecepAudioUploadActivity");
        AppTestSupport.idle();
        assertTrue(!a.isFinishing());
    }
}
