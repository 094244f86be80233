package velmerex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Base64;
import java.util.List;

import crmstub.Store;
import repository.widget.toast.ToastUtil;
import velmerex.com.cn.R;
import velmerex.crm3.bean.UserBean;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.IntentStartActivityUtils;
import velmerex.crm3.widget.NjSearchView;
import velmerex.crm4.customer.activity.Crm4MyCustomerActivity;
import velmerex.crm4.customer.temporary.CheckInStatus;
import velmerex.crm4.customer.temporary.CustomerStoreDataUtil;
import velmerex.crm4.training.views.SearchHistoryActivity;
import velmerex.crm4.widget.reception.FileUtils;
import velmerex.crm4.widget.reception.ReceptHistoryDataManger;
import velmerex.crm4.widget.reception.ReceptRecordBean;
import velmerex.crm4.widget.reception.ReceptionManger;
import velmerex.main.home.HomeUtils;

/**
 * Jobs (CRM4 customers) as the crm4 store manager c4user, each opened by the module id the
 * CRM4 home menu passes to HomeUtils.startCrm4Activities.
 */
@RunWith(AppTestSupport.AppRunner.class)
public class Crm4CustomerJobsTest {
    private AppTestSupport app;

    @Before
    public void setUp() throws Exception {
        // the microphone: blocks like a device's, 64000 bytes a second of real time (16 kHz stereo 16 bit) of silence
        // (SystemClock.sleep would only move the test's clock)
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(Math.max(1, size / 64));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        CheckInStatus.getInstance().clear(); // the check-in form's state, as in a fresh app
        app = new AppTestSupport();
        app.login("crm4", "c4user", "123456");
        // the main screen loads the option lists (house types, ages ...) the customer screens read
        AppTestSupport.start("velmerex.main.home.activity.Crm4MainActivity");
        AppTestSupport.waitFor(() -> AppCache.getAllOptionBean() != null);
    }

    @After
    public void tearDown() {
        ReceptionManger.getInstance().stopRecord(null); // a reception recording ends with the test (as at a new login)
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

    /** Lays the view out on a 1080 x 4000 screen (list rows are made and bound on layout). */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    /** The child of list (a row) that shows this text. */
    static View row(ViewGroup list, String text) {
        View v = withText(list, text);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /** The open check-in form (Crm4CheckInActivity) that the click on from starts, once it offers its house types. */
    /** The detail of 钱先生 (C401) as a customer row opens it, once its data is shown. */
    private static Activity qianDetail() throws Exception {
        return detail("C401", "13900004001", "钱先生");
    }

    /** The detail of a customer as a customer row opens it, once its name is shown. */
    private static Activity detail(String id, String phone, String name) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        drain(host);
        IntentStartActivityUtils.startCustomerDetailActivity(host, id, "", phone, "", true);
        Activity detail = next(host);
        AppTestSupport.waitFor(() -> withText(detail.getWindow().getDecorView(), name) != null);
        drain(host);
        return detail;
    }

    private static Activity checkInForm(Activity from, int click) throws Exception {
        // the house types come on the form's own thread and show when they are cached by then:
        // the second form offers them
        drain(from);
        from.findViewById(click).performClick();
        Activity first = next(from);
        AppTestSupport.waitFor(() -> CustomerStoreDataUtil.getInstance().getOptionStore().housTypes != null);
        first.onBackPressed();
        from.findViewById(click).performClick();
        Activity a = next(from);
        AppTestSupport.waitFor(() -> withText(a.getWindow().getDecorView(), "全屋定制") != null);
        return a;
    }

    /** A finger put down on the view (the tag lists act on the touch, not on a click). */
    static void touch(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        AppTestSupport.idle();
    }

    @Test
    public void addCustomer() throws Exception {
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
        withText(a.getWindow().getDecorView(), "保存客户").performClick();
        AppTestSupport.waitFor(() -> !stored("customers", "phone", "13911112222").isEmpty());
        AppTestSupport.waitFor(a::isFinishing);
        // with no region picked it has the region of the user's shop, which its edit form shows and saves
        String id = Store.str(stored("customers", "phone", "13911112222").get(0), "customerId");
        Activity detail = detail(id, "13911112222", "赵女士");
        AppTestSupport.resetClickGuards(); // a user's tap, not a repeat of 保存客户
        detail.findViewById(R.id.ll_update_customer).performClick();
        Activity edit = next(detail);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the region is shown 1.5 s later
        assertTrue(((TextView) edit.findViewById(R.id.tv_pcd)).getText().toString().startsWith("广东省广州市"));
        edit.findViewById(R.id.tv_save).performClick();
        AppTestSupport.waitFor(edit::isFinishing);
        assertEquals("440100", Store.str(stored("customers", "customerId", id).get(0), "cityID"));
    }

    /** The detail's 跟进记录 tab lists the customer's follow-ups, its 我的任务 tab the customer's tasks. */
    @Test
    public void detailTabsListFollowUpsAndTasks() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        drain(host);
        IntentStartActivityUtils.startCustomerDetailActivity(host, "C41", "", "13900000041", "", true);
        Activity detail = next(host);
        View root = detail.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> withText(root, "李先生") != null);
        withText(root, "跟进记录").performClick();
        AppTestSupport.waitFor(() -> {
            layout(root);
            return withText(root, "约周末到店") != null && withText(root, "上门量房") != null;
        });
        withText(root, "我的任务").performClick();
        AppTestSupport.waitFor(() -> {
            layout(root);
            return withText(root, "量尺跟进") != null;
        });
    }

    /** With 共享 and 流失 switched off by the server, 钱先生's detail shows him and offers 转给 and 修改 only. */
    @Test
    public void switchedOffButtonsAreNotOffered() throws Exception {
        for (String b : new String[]{"共享", "流失"}) app.server.store.update("btns", Store.obj("runEnabled", "0"), Store.TENANT, "crm4", "desc", b);
        AppTestSupport.start("velmerex.main.home.activity.Crm4MainActivity"); // the home reads the buttons again
        AppTestSupport.waitFor(() -> AppCache.getMBtnMap("客户详情").size() == 2);
        Activity detail = qianDetail();
        AppTestSupport.waitFor(() -> withText(detail.getWindow().getDecorView(), "13900004001") != null);
        assertEquals(View.GONE, detail.findViewById(R.id.ll_share).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_liushi).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_change).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_update_customer).getVisibility());
    }

    /**
     * 钱先生's detail -> 共享 -> the store's two other guides -> 确定: both have him too; 流失 -> a reason -> 确定流失:
     * he is stored lost with it and the detail closes.
     */
    @Test
    public void shareWithTwoGuidesThenLose() throws Exception {
        Activity detail = qianDetail();
        AppTestSupport.resetClickGuards();
        detail.findViewById(R.id.ll_share).performClick();
        AppTestSupport.waitFor(() -> onDialog("王新人", R.id.rl_customer_choise) != null);
        onDialog("李经理", R.id.rl_customer_choise).performClick();
        onDialog("王新人", R.id.rl_customer_choise).performClick();
        AppTestSupport.resetClickGuards();
        ToastUtil.getInstance().setLasttime(0);
        onDialog("确定", R.id.tv_sure_choise_customer).performClick();
        AppTestSupport.waitFor(() -> "共享成功".equals(toast()));
        assertEquals("[{\"usrID\":\"U42\",\"personName\":\"李经理\"},{\"usrID\":\"U43\",\"personName\":\"王新人\"}]",
                stored("customers", "customerId", "C401").get(0).get("sharedList").toString());
        AppTestSupport.resetClickGuards();
        detail.findViewById(R.id.ll_liushi).performClick();
        AppTestSupport.waitFor(() -> onDialog("暂不装修", R.id.rl_data_item) != null);
        onDialog("暂不装修", R.id.rl_data_item).performClick();
        onDialog("确定流失", R.id.ll_sure_pop).performClick();
        AppTestSupport.waitFor(detail::isFinishing);
        JsonObject c = stored("customers", "customerId", "C401").get(0);
        assertEquals("1 3 暂不装修", Store.str(c, "lost") + " " + Store.str(c, "lostReasonID") + " " + Store.str(c, "lostReasonDesc"));
    }

    /** 我的客户 -> 钱先生 -> 转给 -> 王新人: 转给成功, the detail closes; back on 我的客户 only 李先生 is left. */
    @Test
    public void transferLeavesMyCustomers() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        drain(host);
        HomeUtils.startCrm4Activities(host, "", "", 3, "我的客户", "", 0, "S1", "一号店", false, false);
        ActivityController<Crm4MyCustomerActivity> list = Robolectric.buildActivity(Crm4MyCustomerActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        RecyclerView rv = list.get().findViewById(R.id.rv_customlist);
        AppTestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        layout(rv);
        AppTestSupport.resetClickGuards();
        row(rv, "钱先生").findViewById(R.id.root).performClick();
        Activity detail = next(list.get());
        list.pause().stop();
        AppTestSupport.waitFor(() -> withText(detail.getWindow().getDecorView(), "13900004001") != null);
        AppTestSupport.resetClickGuards();
        detail.findViewById(R.id.ll_change).performClick();
        AppTestSupport.waitFor(() -> onDialog("王新人", R.id.rl_customer_choise) != null);
        ToastUtil.getInstance().setLasttime(0);
        onDialog("王新人", R.id.rl_customer_choise).performClick(); // a single choice: the tap picks him
        AppTestSupport.waitFor(() -> "转给成功".equals(toast()));
        assertTrue(detail.isFinishing());
        list.restart().resume();
        AppTestSupport.waitFor(() -> {
            layout(rv);
            return rv.getChildCount() == 1 && withText(rv.getChildAt(0), "李先生") != null;
        });
    }

    /** The view with this id holding the text on a dialog that shows, or null. */
    private static View onDialog(String text, int id) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            View root = d.getWindow().getDecorView();
            layout(root);
            View v = d.isShowing() ? withText(root, text) : null;
            while (v != null && v.getId() != id) v = v.getParent() instanceof View ? (View) v.getParent() : null;
            if (v != null) return v;
        }
        return null;
    }

    /** The detail's 客户画像 opens the customer's portrait; 添加联系人 there saves a linked person. */
    @Test
    public void portraitAddsALinkedPerson() throws Exception {
        Activity detail = qianDetail();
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

    /**
     * The detail's 修改 opens the CRM4 edit form, his 商品房 showing his building; 客户等级 offers the tenant's levels;
     * 保存 stores the chosen one and keeps the building, which his row in 我的客户 still shows.
     */
    @Test
    public void editSavesTheRating() throws Exception {
        Activity edit = qianEdit();
        edit.findViewById(R.id.ll_customer_rating).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && withText(dialog(), "B级") != null);
        row((ViewGroup) ((View) withText(dialog(), "B级").getParent()).getParent(), "B级").findViewById(R.id.rl_data_item).performClick();
        assertEquals("B级", ((TextView) edit.findViewById(R.id.tv_customer_rating)).getText().toString());
        edit.findViewById(R.id.tv_save).performClick();
        AppTestSupport.waitFor(edit::isFinishing);
        JsonObject c = stored("customers", "customerId", "C401").get(0);
        assertEquals("2", Store.str(c, "cstLevel"));
        assertEquals("B级", Store.str(c, "cstLevelName"));
        AppTestSupport.resetClickGuards(); // a user's tap, not a repeat of 保存
        Activity list = module(3, "我的客户");
        RecyclerView rv = list.findViewById(R.id.rv_customlist);
        AppTestSupport.waitFor(() -> {
            layout(rv);
            return rv.getChildCount() == 2 && withText(row(rv, "钱先生"), "滨江花园") != null;
        });
    }

    /**
     * 我的客户: 钱先生 without a mobile, his 下单 asks for one; 去补充 opens the edit form, 保存 stores the mobile
     * typed there and closes the form; back on the list his row shows the mobile.
     */
    @Test
    public void rowOrderGetsTheMissingMobile() throws Exception {
        app.server.store.update("customers", Store.obj("phone", ""), Store.TENANT, "crm4", "customerId", "C401");
        Activity a = module(3, "我的客户");
        RecyclerView rv = a.findViewById(R.id.rv_customlist);
        AppTestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        layout(rv);
        drain(a);
        ((View) withText(row(rv, "钱先生"), "下单").getParent()).performClick(); // the row's action buttons
        AppTestSupport.waitFor(() -> onDialog("去补充", R.id.tvf_sure) != null);
        onDialog("去补充", R.id.tvf_sure).performClick();
        Intent open = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity edit = next(a);
        View form = edit.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> withText(form, "全屋定制") != null);
        touch(withText(form, "全屋定制"));
        AppTestSupport.type(edit, R.id.tv_phone_number, "13900004009");
        AppTestSupport.resetClickGuards();
        edit.findViewById(R.id.tv_save).performClick();
        AppTestSupport.waitFor(edit::isFinishing);
        assertEquals("13900004009", Store.str(stored("customers", "customerId", "C401").get(0), "phone"));
        shadowOf(a).receiveResult(open, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        AppTestSupport.waitFor(() -> {
            layout(rv);
            return withText(row(rv, "钱先生"), "13900004009") != null;
        });
    }

    /** 职业 on the edit form of a 医生: 教师 ticked, then a search for 医 that hides it, 确定: the form shows 教师. */
    @Test
    public void professionTickedBeforeASearchIsKept() throws Exception {
        Activity edit = professionDialog("2");
        touch(withText(dialog(), "教师"));
        ((NjSearchView) dialog().findViewById(R.id.view_search_profession)).getEditText().setText("医");
        AppTestSupport.resetClickGuards();
        dialog().findViewById(R.id.tv_sure_choise_profession).performClick();
        assertEquals("教师", ((TextView) edit.findViewById(R.id.tv_profession)).getText().toString());
    }

    /** 职业 on the edit form of a 教师: a search for 医, 医生 ticked, 确定: the form shows 医生 (one profession). */
    @Test
    public void professionTickedAfterASearchReplacesTheHiddenOne() throws Exception {
        Activity edit = professionDialog("1");
        ((NjSearchView) dialog().findViewById(R.id.view_search_profession)).getEditText().setText("医");
        touch(withText(dialog(), "医生"));
        AppTestSupport.resetClickGuards();
        dialog().findViewById(R.id.tv_sure_choise_profession).performClick();
        assertEquals("医生", ((TextView) edit.findViewById(R.id.tv_profession)).getText().toString());
    }

    /** 钱先生, stored with this profession, on his edit form with its 职业 dialog open, offering the tenant's professions. */
    private Activity professionDialog(String professionType) throws Exception {
        app.server.store.update("customers", Store.obj("professionType", professionType), Store.TENANT, "crm4", "customerId", "C401");
        Activity edit = qianEdit();
        AppTestSupport.waitFor(() -> ((TextView) edit.findViewById(R.id.tv_profession)).getText().length() > 0);
        AppTestSupport.resetClickGuards();
        edit.findViewById(R.id.rl_profession).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && withText(dialog(), "教师") != null
                && withText(dialog(), "医生") != null);
        return edit;
    }

    /** 钱先生 with no region, edited by a user whose shop has none either: 保存 stores him with none (id "0"). */
    @Test
    public void editSavesACustomerWithoutARegion() throws Exception {
        app.server.store.update("groups", Store.obj("provinceID", "", "cityID", "", "districtID", ""), Store.TENANT, "crm4", "grpId", "G41");
        app.server.store.update("customers", Store.obj("provinceID", "0", "cityID", "0", "districtID", "0"), Store.TENANT, "crm4", "customerId", "C401");
        app.login("crm4", "c4user", "123456");
        AppTestSupport.waitFor(() -> ((UserBean) Hawk.get(UserInfo.SHAREHEADUSER)).getProvinceName().isEmpty());
        Activity edit = qianEdit();
        AppTestSupport.resetClickGuards();
        edit.findViewById(R.id.tv_save).performClick();
        AppTestSupport.waitFor(edit::isFinishing);
        assertEquals("0", Store.str(stored("customers", "customerId", "C401").get(0), "provinceID"));
    }

    /** 钱先生's detail -> 修改: the CRM4 edit form showing his 滨江花园, 终端项目 全屋定制 ticked. */
    private Activity qianEdit() throws Exception {
        Activity detail = qianDetail();
        detail.findViewById(R.id.ll_update_customer).performClick();
        Activity edit = next(detail);
        View form = edit.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> withText(form, "全屋定制") != null && withText(form, "滨江花园") != null);
        touch(withText(form, "全屋定制"));
        return edit;
    }

    /**
     * His building on the edit form opens the building picker, which lists the buildings of his region; 天河花园
     * picked there replaces 滨江花园 on the form and is saved.
     */
    @Test
    public void editPicksAnotherBuilding() throws Exception {
        Activity edit = qianEdit();
        View form = edit.getWindow().getDecorView();
        drain(edit);
        touch(withText(form, "滨江花园"));
        Intent open = shadowOf(edit).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(velmerex.crm4.customer.activity.Crm4SelectBuildActivity.class, open).setup().get();
        RecyclerView rv = picker.findViewById(R.id.recycler_view);
        AppTestSupport.waitFor(() -> {
            layout(rv);
            return rv.getChildCount() == 2;
        });
        View tianhe = ((TextView) rv.getChildAt(0)).getText().toString().endsWith("天河花园") ? rv.getChildAt(0) : rv.getChildAt(1);
        assertTrue(((TextView) tianhe).getText().toString().endsWith("天河花园"));
        tianhe.performClick();
        assertTrue(picker.isFinishing());
        shadowOf(edit).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(withText(form, "天河花园") != null && withText(form, "滨江花园") == null);
        edit.findViewById(R.id.tv_save).performClick();
        AppTestSupport.waitFor(edit::isFinishing);
        JsonObject c = stored("customers", "customerId", "C401").get(0);
        assertEquals("天河花园", Store.str(c, "buildName"));
        assertEquals("B41", Store.str(c, "buildID"));
    }

    /** The building picker located in his region (广州市天河区, in the region list): the wait ends with its buildings listed. */
    @Test
    public void pickerLocatedInItsRegionListsItsBuildings() throws Exception {
        AppTestSupport.waitFor(() -> { // the region list the main screen caches (half a second after it starts)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return Hawk.get("PCDEntity") != null;
        });
        Activity edit = qianEdit();
        drain(edit);
        touch(withText(edit.getWindow().getDecorView(), "滨江花园"));
        Intent open = shadowOf(edit).getNextStartedActivityForResult().intent;
        velmerex.crm3.activity.BaseActivity picker = (velmerex.crm3.activity.BaseActivity)
                Robolectric.buildActivity(velmerex.crm4.customer.activity.Crm4SelectBuildActivity.class, open).setup().get();
        RecyclerView rv = picker.findViewById(R.id.recycler_view);
        AppTestSupport.waitFor(() -> {
            layout(rv);
            return rv.getChildCount() == 2 && !picker.mLoadingDialog.isShowing();
        });
        locateInTianhe(picker);
        assertEquals("广东省广州市天河区", ((TextView) picker.findViewById(R.id.txtCityName)).getText().toString());
        AppTestSupport.waitFor(() -> {
            layout(rv);
            return rv.getChildCount() == 2 && !picker.mLoadingDialog.isShowing();
        });
    }

    /** Once the region store is filled, the building picker gets a location fix in 广东省广州市天河区. */
    static void locateInTianhe(Activity picker) throws Exception {
        AppTestSupport.waitFor(() -> CustomerStoreDataUtil.getInstance().getPcdStore() != null
                && CustomerStoreDataUtil.getInstance().getPcdStore().getDistrictList().size() > 0);
        com.amap.api.location.AMapLocation fix = new com.amap.api.location.AMapLocation("gps"); // the AMap SDK's answer
        fix.setProvince("广东省");
        fix.setCity("广州市");
        fix.setDistrict("天河区");
        AppTestSupport.locate(picker, fix);
    }

    /** The building picker an H5 page opens with no area, located in 广东省广州市天河区 (in the region list), lists its buildings. */
    @Test
    public void pickerWithoutAnAreaListsTheLocatedOnesBuildings() throws Exception {
        AppTestSupport.waitFor(() -> { // the region list the main screen caches (half a second after it starts)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return Hawk.get("PCDEntity") != null;
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        drain(host);
        velmerex.crm4.customer.activity.Crm4SelectBuildActivity.startTActivity(host, new com.google.gson.Gson().fromJson(
                "{\"houseType\":\"1\"}", velmerex.crm4.widget.map.Crm4SelectBuildingBean.class), 1, 0); // as the H5 bridge does
        Activity picker = next(host);
        RecyclerView rv = picker.findViewById(R.id.recycler_view);
        locateInTianhe(picker);
        AppTestSupport.waitFor(() -> {
            layout(rv);
            return rv.getChildCount() == 2;
        });
    }

    /** The latest dialog's content, laid out. */
    static View dialog() {
        View v = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        layout(v);
        return v;
    }

    /** The detail's 修改 opens the CRM4 edit form; a mobile another customer has is refused at once. */
    @Test
    public void editChecksTheMobile() throws Exception {
        Activity detail = qianDetail();
        detail.findViewById(R.id.ll_update_customer).performClick();
        Activity edit = next(detail);
        ToastUtil.getInstance().setLasttime(0);
        AppTestSupport.type(edit, R.id.tv_phone_number, "13900004003");
        AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null && ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.toast_tv)).getText().toString().contains("手机号已存在: 孙女士"));
    }

    /**
     * The edit form's 意向系列 opens the intents popup; the popup rebuilt (as on a rotation), 确定 and 保存 keep the
     * customer's series (the rebuilt popup had lost them and emptied all three groups).
     */
    @Test
    @SuppressWarnings("unchecked")
    public void intentsPopupRebuiltKeepsTheSeries() throws Exception {
        app.server.store.update("customers", Store.obj("intentionProductNew", new com.google.gson.JsonParser().parse(
                "{series:[{id:'SR1',name:'简欧系列'}],styles:[],customs:[]}")), "mCode", "crm4", "customerId", "C401");
        Activity edit = qianEdit();
        assertNotNull(withText(edit.getWindow().getDecorView(), "简欧系列"));
        edit.findViewById(R.id.rl_intent_series).performClick();
        Intent open = shadowOf(edit).getNextStartedActivity();
        ActivityController<Activity> popup = Robolectric.buildActivity((Class<Activity>) Class.forName(open.getComponent().getClassName()), open).setup();
        popup.recreate();
        AppTestSupport.resetClickGuards();
        popup.get().findViewById(R.id.tv_sure_choise).performClick();
        AppTestSupport.idle();
        AppTestSupport.resetClickGuards();
        edit.findViewById(R.id.tv_save).performClick();
        AppTestSupport.waitFor(edit::isFinishing);
        JsonObject c = stored("customers", "customerId", "C401").get(0);
        assertEquals("[\"SR1\"]", c.getAsJsonObject("intentionProduct").get("series").toString());
    }

    /**
     * Store visit (module 1): the recording reception screen's 登记客户 opens the check-in form; 登记为客户 stores
     * the visitor and the visit, closes the recording screen and opens the customer list.
     */
    @Test
    public void visitRegistersTheVisitor() throws Exception {
        Activity rec = module(1, "来店登记");
        assertEquals("velmerex.crm3.activity.customer.CheckInRecordingActivity", rec.getClass().getName());
        Activity a = checkInForm(rec, R.id.tv_checkin);
        touch(withText(a.getWindow().getDecorView(), "全屋定制"));
        touch(withText(a.getWindow().getDecorView(), "自建房"));
        AppTestSupport.type(a, R.id.et_name, "周先生");
        AppTestSupport.type(a, R.id.et_phone, "13911113333");
        drain(a);
        withText(a.getWindow().getDecorView(), "登记为客户").performClick();
        AppTestSupport.waitFor(rec::isFinishing);
        String cid = Store.str(stored("customers", "phone", "13911113333").get(0), "customerId");
        JsonObject visit = stored("receptions", "customerId", cid).get(0);
        assertEquals("U41", Store.str(visit, "userId"));
        assertEquals(Store.str(stored("customers", "customerId", cid).get(0), "inTime"), Store.str(visit, "receptionDate"));
        assertEquals("velmerex.crm4.customer.activity.Crm4MyCustomerActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * My customers (module 3): newest registered first; 筛选 -> 登记时间 升序 -> 确定 puts the oldest first; the search
     * box opens the search history, a 楼盘 typed there finds its customer; its 添加任务 opens the add-task form; the row
     * opens the detail.
     */
    @Test
    public void myCustomersFilterSearchAndOpen() throws Exception {
        Activity a = module(3, "我的客户");
        RecyclerView rv = a.findViewById(R.id.rv_customlist);
        AppTestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        layout(rv);
        assertTrue(withText(rv.getChildAt(0), "钱先生") != null);
        a.findViewById(R.id.ll_down).performClick(); // 筛选
        AppTestSupport.waitFor(() -> a.findViewById(R.id.rb_ascend) != null);
        a.findViewById(R.id.rb_ascend).performClick();
        a.findViewById(R.id.btn_sure).performClick();
        AppTestSupport.waitFor(() -> {
            layout(rv);
            return rv.getChildCount() == 2 && withText(rv.getChildAt(0), "李先生") != null;
        });
        drain(a);
        ((NjSearchView) a.findViewById(R.id.view_search)).getEditText().performClick();
        Intent open = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity search = Robolectric.buildActivity(SearchHistoryActivity.class, open).setup().get();
        AppTestSupport.type(search, R.id.edt_search_receivables, "滨江");
        search.findViewById(R.id.tvf_search).performClick();
        assertTrue(search.isFinishing());
        shadowOf(a).receiveResult(open, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        AppTestSupport.waitFor(() -> {
            layout(rv);
            return rv.getAdapter().getItemCount() == 1 && withText(rv.getChildAt(0), "钱先生") != null;
        });
        drain(a);
        AppTestSupport.resetClickGuards();
        ((View) withText(rv.getChildAt(0), "添加任务").getParent()).performClick(); // the row's action buttons
        assertEquals("velmerex.crm4.task.activity.Crm4AddTaskActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        AppTestSupport.resetClickGuards();
        rv.getChildAt(0).findViewById(R.id.root).performClick();
        Activity detail = next(a);
        AppTestSupport.waitFor(() -> withText(detail.getWindow().getDecorView(), "13900004001") != null);
    }

    /** My customers with its 筛选 drawer opened, then the screen rebuilt (as on a rotation): 筛选 -> 升序 -> 确定 still sorts. */
    @Test
    public void filterWorksAfterTheScreenIsRebuilt() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        drain(host);
        HomeUtils.startCrm4Activities(host, "", "", 3, "我的客户", "", 0, "S1", "一号店", false, false);
        ActivityController<Crm4MyCustomerActivity> c = Robolectric.buildActivity(Crm4MyCustomerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        c.get().findViewById(R.id.ll_down).performClick(); // 筛选
        AppTestSupport.waitFor(() -> c.get().findViewById(R.id.rb_ascend) != null);
        c.recreate();
        Activity a = c.get();
        RecyclerView rv = a.findViewById(R.id.rv_customlist);
        AppTestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        AppTestSupport.resetClickGuards();
        a.findViewById(R.id.ll_down).performClick();
        AppTestSupport.waitFor(() -> a.findViewById(R.id.rb_ascend) != null);
        a.findViewById(R.id.rb_ascend).performClick();
        a.findViewById(R.id.btn_sure).performClick();
        AppTestSupport.waitFor(() -> {
            layout(rv);
            return rv.getChildCount() == 2 && withText(rv.getChildAt(0), "李先生") != null;
        });
    }

    /** A row's 添加跟进 -> 会话沟通 opens the follow form for that row's customer, on the second row too. */
    @Test
    public void rowAddFollowIsForThatRowsCustomer() throws Exception {
        Activity a = module(3, "我的客户");
        RecyclerView rv = a.findViewById(R.id.rv_customlist);
        AppTestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        layout(rv);
        drain(a);
        for (String name : new String[]{"钱先生", "李先生"}) {
            AppTestSupport.resetClickGuards();
            ((View) withText(row(rv, name), "添加跟进").getParent()).performClick(); // the row's action buttons
            AppTestSupport.waitFor(() -> onDialog("会话沟通", R.id.rl_follow_choise) != null);
            onDialog("会话沟通", R.id.rl_follow_choise).performClick();
            Activity add = next(a);
            assertEquals(name, ((TextView) add.findViewById(R.id.tv_custom)).getText().toString());
        }
    }

    /**
     * A reception recorded for two seconds at the microphone's real rate; 先去逛逛 ends it, the voice is encoded
     * and kept; the upload screen lists it, uploads it and the reception gets the file and its length.
     */
    @Test
    public void receptionRecordingIsUploaded() throws Exception {
        Activity rec = module(1, "来店登记");
        for (int i = 0; i < 21; i++) { // two seconds pass, for the microphone and for the screen's clock
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("00:02", ((TextView) rec.findViewById(R.id.tv_record_time)).getText().toString());
        rec.findViewById(R.id.tv_leave).performClick();
        AppTestSupport.waitFor(() -> ReceptHistoryDataManger.getInstance().getHistoryDatas().size() == 1);
        ReceptRecordBean kept = ReceptHistoryDataManger.getInstance().getHistoryDatas().get(0);
        byte[] aac = Files.readAllBytes(Paths.get(FileUtils.getRecordSdcardAACFile(kept.getVoiceFile())));
        Activity a = AppTestSupport.start("velmerex.crm4.widget.reception.activity.RecepAudioUploadActivity");
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        layout(rv);
        AppTestSupport.waitFor(() -> withText(rv, "完成") != null);
        JsonObject reception = stored("receptions", "id", kept.getId()).get(0);
        long len = Long.parseLong(Store.str(reception, "voiceFileLong"));
        assertTrue(len >= 2000 && len < 3000);
        String file = Store.str(reception, "voiceFile");
        byte[] up = Base64.getDecoder().decode(Store.str(stored("uploads", "id", file.substring(file.indexOf("id=") + 3)).get(0), "data"));
        assertTrue(aac.length > 0 && java.util.Arrays.equals(aac, up));
    }

    /**
     * Two receptions kept, a second apart; as their uploads go on, the upload screen shows each row with its own
     * reception's time.
     */
    @Test
    public void uploadRowsShowTheirOwnReception() throws Exception {
        List<ReceptRecordBean> history = ReceptHistoryDataManger.getInstance().getHistoryDatas();
        int before = history.size(); // receptions other tests of this class kept
        for (int n = 1; n <= 2; n++) {
            final int kept = before + n;
            module(1, "来店登记").findViewById(R.id.tv_leave).performClick();
            AppTestSupport.waitFor(() -> history.size() == kept);
            Thread.sleep(1100); // the next reception starts a second later
        }
        try {
            assertTrue(!history.get(before).getDate().equals(history.get(before + 1).getDate()));
            Activity up = AppTestSupport.start("velmerex.crm4.widget.reception.activity.RecepAudioUploadActivity");
            RecyclerView rv = up.findViewById(R.id.recyclerView);
            AppTestSupport.waitFor(() -> {
                layout(rv);
                return rv.getChildCount() == before + 2 && withText(rv.getChildAt(before), "完成") != null
                        && withText(rv.getChildAt(before + 1), "完成") != null;
            });
            for (int i = before; i < before + 2; i++) {
                assertEquals(history.get(i).getDate(), ((TextView) rv.getChildAt(i).findViewById(R.id.tvTime)).getText().toString());
            }
        } finally {
            history.subList(before, history.size()).clear(); // g6ReceptionRecordingIsUploaded counts from none
        }
    }

    /**
     * A store visit's reception shows its float over the app; once the float's service is stopped (as leaving the
     * main screen stops it) the float goes with it (it stayed on the screen, and the next reception added another).
     */
    @Test
    public void receptionFloatGoesWithItsService() throws Exception {
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        Activity rec = module(1, "来店登记");
        Intent[] start = new Intent[1];
        AppTestSupport.waitFor(() -> {
            Intent i;
            while ((i = shadowOf(rec).getNextStartedService()) != null)
                if (i.getComponent().getClassName().endsWith("FloatReceptService")) start[0] = i;
            return start[0] != null;
        });
        org.robolectric.android.controller.ServiceController<?> s = Robolectric.buildService(velmerex.crm4.widget.float_lib.service.FloatReceptService.class, start[0]).create();
        org.robolectric.shadows.ShadowWindowManagerImpl wm = (org.robolectric.shadows.ShadowWindowManagerImpl) shadowOf((android.view.WindowManager) rec.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE));
        java.util.concurrent.Callable<Long> floats = () -> wm.getViews().stream().filter(v -> v instanceof velmerex.crm4.widget.float_lib.view.FloatLayoutReception).count();
        assertEquals(1L, (long) floats.call());
        s.destroy();
        assertEquals(0L, (long) floats.call());
    }

    // ---- the rules the jobs rest on ----

    /** The check-in form's 先去逛逛 saves just the reception (no customer) and closes the form as left. */
    @Test
    public void checkInLeaveSavesTheReceptionOnly() throws Exception {
        Activity rec = module(1, "来店登记");
        Activity a = checkInForm(rec, R.id.tv_checkin);
        int customers = stored("customers").size();
        withText(a.getWindow().getDecorView(), "先去逛逛").performClick();
        AppTestSupport.waitFor(a::isFinishing);
        assertEquals(customers, stored("customers").size());
        List<JsonObject> visits = stored("receptions", "userId", "U41", "customerId", "");
        assertEquals(1, visits.size());
        assertEquals(0, visits.get(0).getAsJsonArray("wishGoodList").size());
    }

    /** The detail's 客户画像, its edit: tags chosen on the edit-portrait screen are saved and the portrait shows them again. */
    @Test
    public void portraitTagsAreSavedAndShownAgain() throws Exception {
        Activity detail = qianDetail();
        detail.findViewById(R.id.tv_portrait).performClick();
        Activity portrait = next(detail);
        AppTestSupport.waitFor(() -> withText(portrait.getWindow().getDecorView(), "高预算") != null);
        drain(portrait);
        portrait.findViewById(R.id.img_edit).performClick();
        Activity edit = next(portrait);
        ExpandableListView groups = edit.findViewById(R.id.exp_leftList);
        AppTestSupport.waitFor(() -> groups.getExpandableListAdapter().getGroupCount() == 1);
        layout(groups);
        groups.performItemClick(groups.getChildAt(0), 0, 0); // 消费特征
        layout(groups);
        row(groups, "风格偏好").performClick();
        RecyclerView options = edit.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> {
            layout(options);
            return withText(options, "现代简约") != null;
        });
        row(options, "现代简约").performClick();
        edit.findViewById(R.id.tv_save).performClick();
        AppTestSupport.waitFor(() -> withText(portrait.getWindow().getDecorView(), "现代简约") != null);
        assertTrue(edit.isFinishing());
        assertEquals(2, stored("cusTags", "cid", "C401").size());
        assertEquals(1, stored("cusTags", "cid", "C401", "tagId", "T21").size());
    }

    /** A customer in a process stage shows the stage's steps (the process names the main screen cached). */
    @Test
    public void stagedCustomerShowsItsStage() throws Exception {
        app.server.store.update("customers", Store.obj("customerStage", Store.obj("mainProcess", "P02", "subProcess", "P0201", "status", 0)),
                Store.TENANT, "crm4", "customerId", "C401");
        AppTestSupport.waitFor(() -> AppCache.getProcessLineNames("P0201") != null);
        Activity a = module(3, "我的客户");
        RecyclerView rv = a.findViewById(R.id.rv_customlist);
        AppTestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        layout(rv);
        View row = row(rv, "钱先生");
        assertTrue(withText(row, "预约量尺") != null);
        assertTrue(withText(row, "量尺完成") != null);
    }

    /** The customer list opened for the stage 待量尺 (its tab cached by the main screen) lists that stage's customers only. */
    @Test
    public void listOpenedForAStageShowsThatStage() throws Exception {
        app.server.store.insert("options", null, Store.obj(Store.TENANT, "crm4", "optionType", "CustType", "code", "14", "name", "待量尺"));
        app.server.store.update("customers", Store.obj("processState", "待量尺"), Store.TENANT, "crm4", "customerId", "C41");
        AppCache.clearMainData();
        AppTestSupport.start("velmerex.main.home.activity.Crm4MainActivity");
        AppTestSupport.waitFor(() -> AppCache.getAllOptionBean() != null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        drain(host);
        Intent open = new Intent();
        open.putExtra("custType", "待量尺");
        IntentStartActivityUtils.startMyCustomActivity(host, open, false, 0);
        Activity a = next(host);
        RecyclerView rv = a.findViewById(R.id.rv_customlist);
        AppTestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        layout(rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(withText(rv.getChildAt(0), "李先生") != null);
    }

    /** The detail's 成交进度 tab lists the customer's orders and the first order's progress log. */
    @Test
    public void dealProcessListsTheOrders() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        drain(host);
        IntentStartActivityUtils.startCustomerDetailActivity(host, "C401", "", "13900004001", "", true);
        Activity detail = next(host);
        withText(detail.getWindow().getDecorView(), "成交进度").performClick();
        View root = detail.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> {
            layout(root);
            return withText(root, "SO401") != null && withText(root, "创建订单") != null;
        });
    }

    /** The text of the latest toast (the app's toasts carry their own view). */
    static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString().trim();
    }

    /** Filter drawer: a custom follow-up period's end cannot be picked before its start. */
    @Test
    public void customFollowPeriodNeedsItsStartFirst() throws Exception {
        Activity a = module(3, "我的客户");
        RecyclerView rv = a.findViewById(R.id.rv_customlist);
        AppTestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        a.findViewById(R.id.ll_down).performClick();
        AppTestSupport.waitFor(() -> {
            layout(a.getWindow().getDecorView());
            return a.findViewById(R.id.rv_date_follow) != null && withText(a.findViewById(R.id.rv_date_follow), "自定义日期") != null;
        });
        withText(a.findViewById(R.id.rv_date_follow), "自定义日期").performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_customizing).getVisibility());
        ToastUtil.getInstance().setLasttime(0);
        AppTestSupport.resetClickGuards();
        a.findViewById(R.id.tv_end_time_f).performClick();
        assertEquals("请先选择开始时间", toast());
        assertEquals("", ((TextView) a.findViewById(R.id.tv_end_time_f)).getText().toString());
    }

    /** A linked person's mobile must have 11 digits; nothing is stored otherwise. */
    @Test
    public void linkmanWithShortMobileIsRefused() throws Exception {
        Activity detail = qianDetail();
        detail.findViewById(R.id.tv_portrait).performClick();
        Activity portrait = next(detail);
        portrait.findViewById(R.id.tv_add_linkman).performClick();
        Activity add = next(portrait);
        AppTestSupport.type(add, R.id.et_cname, "钱太太");
        AppTestSupport.type(add, R.id.et_phone, "1390000400");
        ToastUtil.getInstance().setLasttime(0);
        add.findViewById(R.id.tv_save).performClick();
        assertTrue(toast().startsWith("请输入有效的手机号码"));
        AppTestSupport.idle();
        assertTrue(stored("linkmen", "cid", "C401").isEmpty() && !add.isFinishing());
    }
}
