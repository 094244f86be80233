package velmerex.jobs;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Scanner;

import velmerex.com.cn.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Part F jobs against the stub server (tenant erp: shopkeeper, guide, dealer), each from the screen
 * its route opens.
 */
@RunWith(AppTestSupport.AppRunner.class)
public class FJobsTest {
    private AppTestSupport app;

    @Before
    public void setUp() throws Exception {
        app = new AppTestSupport();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Logs in and waits until the login screen has gone on to the main screen (after the system codes,
     * e.g. H5PATH, the role and the user's info came in); the main screen's start is taken off the queue.
     */
    private void login(String user) throws Exception {
        Activity l = app.login("erp", user, "123456");
        AppTestSupport.waitFor(l::isFinishing);
        while (shadowOf(l).getNextStartedActivity() != null) ;
    }

    @SuppressWarnings("unchecked")
    private static Activity open(String cls, Intent i) throws Exception {
        return Robolectric.buildActivity((Class<Activity>) Class.forName(cls), i).setup().get();
    }

    private static Serializable bean(String cls, String json) throws Exception {
        return (Serializable) new Gson().fromJson(json, Class.forName(cls));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private JsonObject row(String coll, String key, String value) {
        return app.server.store.find(coll, "mCode", "erp", key, value);
    }

    /** F1: the shopkeeper hands a store task to another staff member. */
    @Test
    public void shopkeeperChangesATasksExecutor() throws Exception {
        login("shopkeeper");
        Activity tasks = open("velmerex.crm3.activity.shopkeeper.StoreTaskActivity", new Intent().putExtra("pointIndex", "进行中"));
        android.support.v7.widget.RecyclerView rv = tasks.findViewById(R.id.rlvDatasList);
        AppTestSupport.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(tasks).getNextStartedActivity();
        assertEquals("ET004", next.getStringExtra("taskid"));
        Activity detail = open(next.getComponent().getClassName(), next);
        detail.findViewById(R.id.ClickChangExcuPerson).performClick();
        next = shadowOf(detail).getNextStartedActivity();
        Activity a = open(next.getComponent().getClassName(), next);
        ListView staff = a.findViewById(R.id.lv_staff);
        AppTestSupport.waitFor(() -> staff.getAdapter() != null && staff.getAdapter().getCount() == 2);
        staff.performItemClick(null, 0, 0);
        a.findViewById(R.id.tv_sure).performClick();
        AppTestSupport.waitFor(() -> "11".equals(crmstub.Store.str(row("storeTasks", "taskNo", "ET004"), "executorId")));
    }

    /** F2: the guide opens a task of the snatch pool and grabs it. */
    @Test
    public void guideGrabsAPoolTask() throws Exception {
        login("guide");
        Activity pool = open("velmerex.crm3.activity.work.SnatchPoolActivity", new Intent());
        android.support.v7.widget.RecyclerView rv = pool.findViewById(R.id.rlvDatasList);
        AppTestSupport.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(pool).getNextStartedActivity();
        assertEquals("ET002", next.getStringExtra("taskNo"));
        Activity a = open(next.getComponent().getClassName(), next);
        assertEquals("马上抢单", text(a, R.id.txtzhipai));
        a.findViewById(R.id.txtzhipai).performClick();
        AppTestSupport.waitFor(() -> a.isFinishing());
        assertEquals("U22", row("storeTasks", "taskNo", "ET002").get("executorId").getAsString());
    }

    /** F3: the shopkeeper reads a received work log and comments on it. */
    @Test
    public void shopkeeperCommentsOnAReceivedLog() throws Exception {
        login("shopkeeper");
        Activity logs = open("velmerex.crm3.activity.shopkeeper.ShopkeeperWorkLogActivity", new Intent());
        android.support.v7.widget.RecyclerView rv = logs.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemTvMore).performClick();
        Intent next = shadowOf(logs).getNextStartedActivity();
        assertEquals("Manager", next.getStringExtra("Character"));
        Activity a = open(next.getComponent().getClassName(), next);
        AppTestSupport.waitFor(() -> text(a, R.id.tvTodayContext).contains("接待三位客户"));
        AppTestSupport.type(a, R.id.editComments, "继续保持");
        a.findViewById(R.id.tvComments).performClick();
        AppTestSupport.waitFor(() -> row("workLogs", "logId", "701").has("comments"));
        assertEquals("继续保持", row("workLogs", "logId", "701").getAsJsonArray("comments").get(0).getAsJsonObject().get("content").getAsString());
    }

    /** F7: the dealer opens an order waiting for its quote; the order detail is shown. */
    @Test
    public void dealerSeesTheOrderToConfirm() throws Exception {
        login("dealer");
        Activity a = open("velmerex.crm3.activity.dealer.DealerEnsurePriceActivity",
                new Intent().putExtra("orderNo", "D001").putExtra("status", 0).putExtra("subProcess", ""));
        AppTestSupport.waitFor(() -> "赵先生".equals(text(a, R.id.tv_name)));
        assertEquals("孙导购", text(a, R.id.tv_dagou_name));
    }

    /** F9: the guide evaluates a customer; the evaluation is stored and the customer counts as evaluated. */
    @Test
    public void guideEvaluatesACustomer() throws Exception {
        login("guide");
        Activity list = open("velmerex.crm3.evaluate.activity.Evaluate_IToCustomersActivity", new Intent());
        android.support.v7.widget.RecyclerView rv = list.findViewById(R.id.recyView);
        AppTestSupport.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llfItem).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        Activity a = open(next.getComponent().getClassName(), next);
        AppTestSupport.type(a, R.id.etfEvalContent, "客户很爽快");
        a.findViewById(R.id.tvfSave).performClick();
        AppTestSupport.waitFor(() -> a.isFinishing());
        assertEquals("1", row("cusEvaluates", "id", "CE1").get("status").getAsString());
    }

    /** F9 rule: an evaluation without content is refused on the screen and nothing is sent. */
    @Test
    public void evaluationNeedsContent() throws Exception {
        login("guide");
        Activity a = open("velmerex.crm3.evaluate.activity.EvaluateCustomersActivity", new Intent().putExtra("RequestTemplateDto",
                bean("velmerex.crm3.evaluate.bean.RequestTemplateDto", "{\"id\":\"CE1\",\"fserviceprjid\":\"CE1\"}")));
        a.findViewById(R.id.tvfSave).performClick();
        AppTestSupport.idle();
        assertEquals(0, app.server.store.list("evaluations").size());
    }

    /** F10: the guide's focus list; tapping a row unfollows it. */
    @Test
    public void guideUnfollowsFromTheFocusList() throws Exception {
        login("guide");
        Activity a = open("velmerex.crm3.activity.shopkeeper.FocusListActivity", new Intent());
        ListView list = a.findViewById(R.id.lv_focus);
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        AppTestSupport.waitFor(() -> row("focusTasks", "taskNo", "ET004") == null);
    }

    /** F6: the statistics report opens the app's web screen on the H5 page the server serves. */
    @Test
    public void statisticsReportOpensTheServersPage() throws Exception {
        login("shopkeeper");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Class.forName("velmerex.crm3.tools.IntentStartActivityUtils")
                .getMethod("startCrm3ReportActivity", Activity.class, String.class, String.class)
                .invoke(null, host, "a02.html?uid=", "统计报表");
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("velmerex.crm4.web.WebActivity", next.getComponent().getClassName());
        Field f = Class.forName("velmerex.crm4.web.WebActivity").getDeclaredField("loadUrl");
        f.setAccessible(true);
        String url = (String) f.get(null);
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            assertTrue(in.useDelimiter("\\A").next().contains("统计报表"));
        }
    }

    /** F8: the dealer allots a public-pool customer to a shop's sales person. */
    @Test
    public void dealerAllotsAPoolCustomer() throws Exception {
        login("dealer");
        Activity pool = open("velmerex.crm3.activity.dealer.DealerSeasClientActivity", new Intent());
        android.support.v7.widget.RecyclerView rv = pool.findViewById(R.id.recyclerView2);
        AppTestSupport.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_allot).performClick();
        Intent next = shadowOf(pool).getNextStartedActivity();
        String id = next.getStringArrayListExtra("customerIds").get(0);
        Activity a = open(next.getComponent().getClassName(), next);
        ListView list = a.findViewById(R.id.lv_shop);
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        AppTestSupport.waitFor(() -> "选择导购".equals(text(a, R.id.title)) && list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        AppTestSupport.waitFor(() -> a.isFinishing());
        assertEquals("U23", row("customers", "customerId", id).get("chargeManId").getAsString());
        assertEquals("velmerex.crm3.activity.dealer.DealerAllotFinshActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** F5: the shopkeeper changes how delivery tasks are allotted; the setting is stored. */
    @Test
    public void shopkeeperChangesTaskAllocation() throws Exception {
        login("shopkeeper");
        Activity settings = open("velmerex.crm3.activity.shopkeeper.RelatedSettingsActivity", new Intent());
        settings.findViewById(R.id.relativeTaskAssignment).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        Activity a = open(next.getComponent().getClassName(), next);
        android.widget.RadioGroup deliver = a.findViewById(R.id.rb5);
        AppTestSupport.waitFor(() -> deliver.getCheckedRadioButtonId() == R.id.rb52);
        deliver.check(R.id.rb51);
        a.findViewById(R.id.bt_title_right).performClick();
        AppTestSupport.waitFor(() -> "0".equals(crmstub.Store.str(row("taskConfigs", "ruleId", "1"), "delivertaskasigntype")));
    }

    /** F4: work approval: the pending tab's expense claims list, one claim's detail. */
    @Test
    public void shopkeeperOpensAPendingExpenseClaim() throws Exception {
        login("shopkeeper");
        Activity a = open("velmerex.crm3.activity.work.WorkApprovalActivity", new Intent());
        a.findViewById(R.id.relativeReimbursement).performClick();
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals("员工报销单", list.getStringExtra("TITLE_STRING"));
        Activity l = open(list.getComponent().getClassName(), list);
        assertEquals("员工报销单", text(l, R.id.title));
        android.support.v7.widget.RecyclerView rv = l.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearClick).performClick();
        Intent detail = shadowOf(l).getNextStartedActivity();
        Activity d = open(detail.getComponent().getClassName(), detail);
        assertTrue(((android.widget.AdapterView<?>) d.findViewById(R.id.gallery)).getAdapter() != null);
    }
}
