package velmerex.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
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

import java.lang.reflect.Field;
import java.net.URL;
import java.util.Scanner;

import crmstub.Store;
import repository.widget.toast.ToastUtil;
import velmerex.com.cn.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs against the stub server (tenant erp: shopkeeper, guide, dealer; sfim: c3user), each from the login
 * through the main screen and the views a user taps.
 */
@RunWith(AppTestSupport.AppRunner.class)
public class ShopkeeperAndDealerJobsTest {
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

    /** Logs in on the app's screens and builds the main screen the login opened. */
    private Activity home(String mCode, String user) throws Exception {
        Activity l = app.login(mCode, user, "123456");
        AppTestSupport.waitFor(l::isFinishing);
        Activity main = follow();
        AppTestSupport.waitFor(() -> shows(main.getWindow().getDecorView(), null) != null);
        return main;
    }

    @SuppressWarnings("unchecked")
    private static Activity open(String cls, Intent i) throws Exception {
        return Robolectric.buildActivity((Class<Activity>) Class.forName(cls), i).setup().get();
    }

    /** Builds the screen the app started last (the queue drained up to it; intents to other apps left out). */
    private static Activity follow() throws Exception {
        Intent[] last = new Intent[1];
        AppTestSupport.waitFor(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) if (i.getComponent() != null) last[0] = i;
            return last[0] != null;
        });
        return open(last[0].getComponent().getClassName(), last[0]);
    }

    /** Taps the shown view reading text (a button of that text before a title or label of it), as a user does. */
    private static void tap(View root, String text) throws Exception {
        View[] v = new View[1];
        AppTestSupport.waitFor(() -> (v[0] = shows(root, text)) != null);
        View button = clickable(root, text);
        click(button != null ? button : v[0]);
    }

    /** The shown clickable TextView under v reading text, or null. */
    private static View clickable(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && v.isClickable() && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = clickable(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static void tap(Activity a, String text) throws Exception {
        tap(a.getWindow().getDecorView(), text);
    }

    private static void click(View v) throws Exception {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        AppTestSupport.resetClickGuards();
        ToastUtil.getInstance().setLasttime(0);
        v.performClick();
        AppTestSupport.idle();
    }

    /** The shown TextView under v whose text is text (any text when null), or null. */
    private static View shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && (text == null ? ((TextView) v).length() > 0 : text.equals(((TextView) v).getText().toString().trim()))) return v;
        if (v instanceof RecyclerView) layout((RecyclerView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = shows(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static boolean showing(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text) != null;
    }

    private static boolean showing(View v, String text) {
        return v != null && shows(v, text) != null;
    }

    /** Lays a list out on a tall screen so that its rows are there to read. */
    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
    }

    private static String toast() {
        return ShadowToast.getLatestToast() == null ? "" : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString().trim();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private JsonObject row(String coll, String key, String value) {
        return app.server.store.find(coll, "mCode", "erp", key, value);
    }

    /** The shopkeeper urges the executor of a return visit; the executor finds the notice in 通知. */
    @Test
    public void shopkeeperUrgesAReturnVisitsExecutor() throws Exception {
        Activity main = home("erp", "shopkeeper");
        click(main.findViewById(R.id.goalltask));
        Activity tasks = follow();
        tap(tasks, "周先生");
        Activity detail = follow();
        assertEquals("velmerex.crm3.activity.shopkeeper.StoreTaskDetail2Activity", detail.getClass().getName());
        AppTestSupport.waitFor(() -> showing(detail, "天河花园-周先生"));
        tap(detail, "催单");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "催!");
        AppTestSupport.waitFor(() -> "催单成功".equals(toast()));

        Activity guide = home("erp", "guide");
        click(guide.findViewById(R.id.rb_message));
        click(guide.findViewById(R.id.rl_notice));
        Activity notices = follow();
        AppTestSupport.waitFor(() -> showing(notices, "任务催办") && showing(notices, "钱店长催办任务ET005（周先生）"));
    }

    /** The shopkeeper hands a running task to another staff member. */
    @Test
    public void shopkeeperChangesATasksExecutor() throws Exception {
        Activity main = home("erp", "shopkeeper");
        click(main.findViewById(R.id.goalltask));
        Activity tasks = follow();
        tap(tasks, "李女士");
        Activity detail = follow();
        AppTestSupport.waitFor(() -> showing(detail, "天河花园-李女士"));
        tap(detail, "改派");
        Activity a = follow();
        ListView staff = a.findViewById(R.id.lv_staff);
        AppTestSupport.waitFor(() -> staff.getAdapter() != null && staff.getAdapter().getCount() == 2);
        staff.performItemClick(null, 0, 0);
        tap(a, "确定");
        AppTestSupport.waitFor(() -> "11".equals(Store.str(row("storeTasks", "taskNo", "ET004"), "executorId")));
    }

    /** Rule: a return visit in the snatch pool opens its detail (serviceprjid is a number) with 抢单, the phone hidden. */
    @Test
    public void returnVisitInThePoolShowsItsDetail() throws Exception {
        Activity main = home("erp", "shopkeeper");
        click(main.findViewById(R.id.goalltask));
        Activity tasks = follow();
        tap(tasks, "孙先生");
        Activity a = follow();
        assertEquals("velmerex.crm3.activity.shopkeeper.ReturnVisitActivity", a.getClass().getName());
        AppTestSupport.waitFor(() -> showing(a, "天河花园-孙先生") && showing(a, "服务项目：整体衣柜"));
        assertTrue(showing(a, "马上抢单"));
        assertEquals(View.GONE, a.findViewById(R.id.txtPhone).getVisibility());
    }

    /** The manager opens a task of the snatch pool from the home menu and grabs it; the task carries his name. */
    @Test
    public void managerGrabsAPoolTask() throws Exception {
        Activity main = home("sfim", "c3user");
        tap(main, "抢单池");
        Activity pool = follow();
        tap(pool, "冯女士");
        Activity a = follow();
        tap(a, "马上抢单");
        AppTestSupport.waitFor(a::isFinishing);
        JsonObject t = app.server.store.find("storeTasks", "mCode", "sfim", "taskNo", "ET002");
        assertEquals("U31", Store.str(t, "executorId"));
        assertEquals("赵经理", Store.str(t, "ececuterName"));
    }

    /** Opens the shopkeeper's work-log screen from the home screen on the given tab. */
    private Activity workLogs(String tab) throws Exception {
        Activity main = home("erp", "shopkeeper");
        click(main.findViewById(R.id.relativeWorkLog));
        Activity logs = follow();
        tap(logs, tab);
        return logs;
    }

    /** Opens a new log from the add button of the work-log tab labelled tab. */
    private Activity newLog(String tab) throws Exception {
        Activity logs = workLogs(tab);
        android.support.v4.view.ViewPager pager = logs.findViewById(R.id.viewpager);
        click(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.ibt_add));
        return follow();
    }

    /** The guide's 工作 tab -> 工作日志: the 我发出的 tab lists the log he wrote. */
    @Test
    public void guidesSentTabListsHisOwnLog() throws Exception {
        Activity main = home("erp", "guide");
        click(main.findViewById(R.id.rb_work));
        click(main.findViewById(R.id.relativeWorkLog));
        Activity logs = follow();
        tap(logs, "我发出的");
        android.support.v4.view.ViewPager pager = logs.findViewById(R.id.viewPager);
        AppTestSupport.waitFor(() -> showing(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView(), "孙导购"));
    }

    /** The shopkeeper writes a day's log in five steps; the day's attendance comes from the attendance lists. */
    @Test
    public void shopkeeperWritesADailyLog() throws Exception {
        Activity a = newLog("我发出的");
        AppTestSupport.waitFor(() -> "周量尺等1人".equals(text(a, R.id.tvDutyPersonnel)));
        AppTestSupport.type(a, R.id.editToday, "接待五位客户");
        AppTestSupport.type(a, R.id.editTomorrow, "回访李女士");
        tap(a, "下一步");
        AppTestSupport.type(a, R.id.editInStore, "5");
        for (int i = 0; i < 3; i++) tap(a, "下一步");
        assertTrue(showing(a, "吴设计等1人"));
        tap(a, "完成");
        AppTestSupport.waitFor(a::isFinishing);
        assertEquals("保存成功", toast());
        JsonObject log = app.server.store.find("workLogs", "mCode", "erp", "userId", "U21");
        assertEquals("钱店长", Store.str(log, "userName"));
        assertEquals("接待五位客户", log.getAsJsonObject("planSummary").get("todayDone").getAsString());
        assertEquals("5", log.getAsJsonObject("customerSituation").get("inStore").getAsString());
        assertEquals("周量尺等1人", log.getAsJsonObject("attenSituation").getAsJsonObject("tomorrow").get("staff").getAsString());
    }

    /** The counts and the single-order forecast a shopkeeper writes read back under their own labels in the sent log. */
    @Test
    public void sentLogShowsItsFiguresUnderTheirLabels() throws Exception {
        Activity a = newLog("我发出的");
        AppTestSupport.waitFor(() -> "周量尺等1人".equals(text(a, R.id.tvDutyPersonnel)));
        AppTestSupport.type(a, R.id.editToday, "接待五位客户");
        AppTestSupport.type(a, R.id.editTomorrow, "回访李女士");
        tap(a, "下一步");
        AppTestSupport.type(a, R.id.editCoCurrentPhone, "3");
        AppTestSupport.type(a, R.id.editPhoneResources, "7");
        tap(a, "下一步");
        AppTestSupport.type(a, R.id.editEstimatedSingleValue, "5000");
        AppTestSupport.type(a, R.id.editReservedOrderEstimatedValue, "8000");
        for (int i = 0; i < 2; i++) tap(a, "下一步");
        tap(a, "完成");
        AppTestSupport.waitFor(a::isFinishing);
        Activity logs = workLogs("我发出的");
        android.support.v4.view.ViewPager pager = logs.findViewById(R.id.viewpager);
        tap(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView(), "查看详情");
        Activity d = follow();
        AppTestSupport.waitFor(() -> showing(d, "接待五位客户"));
        click(d.findViewById(R.id.stepsView));
        assertEquals("3", text(d, R.id.editCoCurrentPhone));
        assertEquals("7", text(d, R.id.editPhoneResources));
        click(d.findViewById(R.id.stepsView));
        assertEquals("5000", text(d, R.id.editEstimatedSingleValue));
    }

    /** Rule: a log without today's work stays on its first step with a toast. */
    @Test
    public void dailyLogNeedsTodaysWork() throws Exception {
        Activity a = newLog("我收到的");
        AppTestSupport.type(a, R.id.editTomorrow, "回访李女士");
        tap(a, "下一步");
        assertEquals("请填写今日工作", toast());
        assertTrue(a.findViewById(R.id.linearOne).isShown());
    }

    /** Rule: a staff member on today's duty given 请假 on the attendance list is taken off duty, with that status. */
    @Test
    public void staffOnLeaveLeavesTodaysDuty() throws Exception {
        Activity a = newLog("我收到的");
        AppTestSupport.waitFor(() -> "周量尺等1人".equals(text(a, R.id.tvDutyPersonnel)));
        AppTestSupport.type(a, R.id.editToday, "盘点");
        AppTestSupport.type(a, R.id.editTomorrow, "培训");
        for (int i = 0; i < 4; i++) tap(a, "下一步");
        tap(a, "周量尺等1人");
        Activity staff = follow();
        AppTestSupport.waitFor(() -> showing(staff, "周量尺"));
        tap(staff, "编辑");
        tap(staff, "修改状态");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppTestSupport.waitFor(() -> "设置成功".equals(toast()));
        JsonObject s = app.server.store.find("attendance", "mCode", "erp", "userId", "11", "isToday", "1");
        assertEquals("0", Store.str(s, "isAttendance"));
        assertEquals("2", Store.str(s, "statusType"));
        assertNotNull(app.server.store.find("attendance", "mCode", "erp", "userId", "11", "isToday", "0", "isAttendance", "1"));
        AppTestSupport.waitFor(() -> !showing(staff, "周量尺"));
    }

    /** The shopkeeper reads a received work log and comments on it; the comment shows under his name. */
    @Test
    public void shopkeeperCommentsOnAReceivedLog() throws Exception {
        Activity logs = workLogs("我收到的");
        tap(logs, "查看详情");
        Activity a = follow();
        AppTestSupport.waitFor(() -> showing(a, "接待三位客户"));
        AppTestSupport.type(a, R.id.editComments, "继续保持");
        tap(a, "点评");
        AppTestSupport.waitFor(() -> showing(a, "继续保持") && showing(a, "钱店长"));
        assertEquals("钱店长", row("workLogs", "logId", "701").getAsJsonArray("comments").get(0).getAsJsonObject().get("userName").getAsString());
    }

    /** Work approval moves from the pending expense claims to a claim's card and on to transferring it. */
    @Test
    public void approvalMovesFromListToDetailToTransfer() throws Exception {
        Activity main = home("erp", "shopkeeper");
        click(main.findViewById(R.id.relativeWorkApproval));
        Activity a = follow();
        tap(a, "员工报销单");
        Activity l = follow();
        assertEquals("员工报销单", text(l, R.id.title));
        RecyclerView rv = l.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearClick));
        Activity d = follow();
        tap(d, "转办");
        Activity t = follow();
        assertEquals("velmerex.crm3.activity.work.TurnAroundActivity", t.getClass().getName());
        assertTrue(showing(t, "确定"));
    }

    /** A claim's 通过 asks for an opinion: half a second later the keyboard comes up for it. */
    @Test
    public void approvalOpinionBringsUpTheKeyboard() throws Exception {
        Activity main = home("erp", "shopkeeper");
        click(main.findViewById(R.id.relativeWorkApproval));
        tap(follow(), "员工报销单");
        Activity l = follow();
        RecyclerView rv = l.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearClick));
        Activity d = follow();
        tap(d, "通过");
        assertTrue(showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertTrue(shadowOf((android.view.inputmethod.InputMethodManager) d.getSystemService(Activity.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    /** Opens the shopkeeper's related settings from the home screen, then the row labelled row. */
    private Activity setting(String row) throws Exception {
        Activity main = home("erp", "shopkeeper");
        click(main.findViewById(R.id.relativeRelatedSettings));
        Activity settings = follow();
        tap(settings, row);
        return follow();
    }

    /** The shopkeeper changes how delivery tasks are allotted; the setting is stored. */
    @Test
    public void shopkeeperChangesTaskAllocation() throws Exception {
        Activity a = setting("任务分配方式设置");
        android.widget.RadioGroup deliver = a.findViewById(R.id.rb5);
        AppTestSupport.waitFor(() -> deliver.getCheckedRadioButtonId() == R.id.rb52);
        click(a.findViewById(R.id.rb51));
        tap(a, "提交");
        AppTestSupport.waitFor(() -> "0".equals(Store.str(row("taskConfigs", "ruleId", "1"), "delivertaskasigntype")));
    }

    /** The shopkeeper types the reminder times and picks a unit; the rule is stored with them. */
    @Test
    public void shopkeeperSetsTaskTiming() throws Exception {
        Activity a = setting("任务分配规则设置");
        AppTestSupport.waitFor(() -> "1".equals(text(a, R.id.timeuntake1)) && "小时".equals(text(a, R.id.t1)));
        AppTestSupport.type(a, R.id.timeuntake1, "30");
        AppTestSupport.type(a, R.id.timeafterassign, "4");
        click(a.findViewById(R.id.t1));
        ListView units = (ListView) shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分钟").getParent();
        units.performItemClick(null, 0, 0);
        assertEquals("分钟", text(a, R.id.t1));
        tap(a, "提交");
        AppTestSupport.waitFor(() -> "30".equals(Store.str(row("taskConfigs", "ruleId", "1"), "timeUnTask1")));
        JsonObject c = row("taskConfigs", "ruleId", "1");
        assertEquals("0", Store.str(c, "timeUnTaskUnit1"));
        assertEquals("4", Store.str(c, "timeAfterAsign"));
        assertEquals("1", Store.str(c, "timeUnTaskUnit2"));
    }

    /** Rule: a reminder time left empty is refused with the server's message; the stored rule keeps its time. */
    @Test
    public void taskTimingWithAnEmptyTimeIsRefused() throws Exception {
        Activity a = setting("任务分配规则设置");
        AppTestSupport.waitFor(() -> "1".equals(text(a, R.id.timeuntake1)));
        AppTestSupport.type(a, R.id.timeuntake1, "");
        tap(a, "提交");
        AppTestSupport.waitFor(() -> "请填写完整的提醒时间".equals(toast()));
        assertEquals("1", Store.str(row("taskConfigs", "ruleId", "1"), "timeUnTask1"));
    }

    /** Rule: 提交 tapped before the stored timing rule has come in sends nothing; the stored rule keeps its times and units. */
    @Test
    public void taskTimingSubmittedBeforeItsLoadKeepsTheRule() throws Exception {
        Activity main = home("erp", "shopkeeper");
        click(main.findViewById(R.id.relativeRelatedSettings));
        tap(follow(), "任务分配规则设置");
        final Activity a;
        synchronized (app.server.store) { // the server answers once the tap is made
            a = follow();
            click(a.findViewById(R.id.bt_title_right));
        }
        AppTestSupport.waitFor(() -> "1".equals(text(a, R.id.timeuntake1)));
        JsonObject c = row("taskConfigs", "ruleId", "1");
        assertEquals("2", Store.str(c, "timeAfterAsign"));
        assertEquals("1", Store.str(c, "timeUnTaskUnit1"));
    }

    /** The sea-customer rule: days counted up, claiming limited weekly to two; 提交 stores it. */
    @Test
    public void shopkeeperSetsSeaCustomerRules() throws Exception {
        Activity a = setting("公海客户相关规则设置");
        for (int i = 0; i < 3; i++) click(a.findViewById(R.id.tvCyclePlus));
        click(a.findViewById(R.id.tvCycleLess));
        click(a.findViewById(R.id.switch1));
        assertTrue(a.findViewById(R.id.linearVisible).isShown());
        tap(a, "每周");
        click(a.findViewById(R.id.tvClientPlus));
        click(a.findViewById(R.id.tvClientPlus));
        assertEquals("2", text(a, R.id.tvClient));
        tap(a, "提交");
        AppTestSupport.waitFor(() -> "提交成功".equals(toast()));
        JsonObject rule = app.server.store.find("seaRules", "mCode", "erp");
        assertEquals("2", Store.str(rule, "recycleDays"));
        assertEquals("1", Store.str(rule, "limitPeriod"));
        assertEquals("2", Store.str(rule, "limitCount"));
    }

    /** Rule: a claiming limit of no customers is refused with the server's message; the counters stop at 0. */
    @Test
    public void seaCustomerLimitNeedsACount() throws Exception {
        Activity a = setting("公海客户相关规则设置");
        click(a.findViewById(R.id.tvClientLess));
        assertEquals("0", text(a, R.id.tvClient));
        click(a.findViewById(R.id.switch1));
        tap(a, "提交");
        AppTestSupport.waitFor(() -> "请设置领取客户数".equals(toast()));
        assertEquals(null, app.server.store.find("seaRules", "mCode", "erp"));
    }

    /** The address the web screen was last asked to load, and the page the server answers there. */
    private static String webPage() throws Exception {
        Field f = Class.forName("velmerex.crm4.web.WebActivity").getDeclaredField("loadUrl");
        f.setAccessible(true);
        try (Scanner in = new Scanner(new URL((String) f.get(null)).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** The shopkeeper's 经营报告 and 统计报表 open the web screen on the H5 pages the server serves. */
    @Test
    public void shopkeeperOpensTheReports() throws Exception {
        Activity main = home("erp", "shopkeeper");
        click(main.findViewById(R.id.relativeAttendance));
        assertEquals("velmerex.crm4.web.WebActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(webPage().contains("<h1>经营报告</h1>"));
        click(main.findViewById(R.id.relativeStatisticalReport));
        assertEquals("velmerex.crm4.web.WebActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(webPage().contains("<h1>统计报表</h1>"));
    }

    /**
     * The manager reads the evaluations his customers gave him from the home menu: 已评价 and 未评价 each list his
     * customer, not those of his sales person's (冯女士, 陈先生). 褚先生's detail -> 评价客户 -> 提交评价: 我对客户的评价's
     * 待评价 (scrolled to its end) no longer lists 褚先生 of that task, its 已评价 does.
     */
    @Test
    public void managerReadsTheCustomersEvaluations() throws Exception {
        app.server.store.insert("salesEvaluates", null, Store.obj("mCode", "sfim", "id", "SE8", "userId", "U31", "status", "1", "customerName", "褚先生", "taskno", "ST8SE8"));
        app.server.store.insert("cusEvaluates", null, Store.obj("mCode", "sfim", "id", "CE8", "userId", "U31", "status", "0", "customerName", "褚先生", "taskno", "ST8SE8"));
        app.server.store.insert("salesEvaluates", null, Store.obj("mCode", "sfim", "id", "SE9", "userId", "U31", "status", "0", "customerName", "卫女士"));
        Activity main = home("sfim", "c3user");
        tap(main, "客户评价");
        Activity a = follow();
        AppTestSupport.waitFor(() -> showing(a, "褚先生"));
        assertTrue(!showing(a, "冯女士"));
        tap(a, "未评价");
        AppTestSupport.waitFor(() -> showing(a, "卫女士"));
        assertTrue(!showing(a, "陈先生"));
        tap(a, "已评价");
        tap(a, "褚先生");
        Activity detail = follow();
        tap(detail, "评价客户");
        Activity eval = follow();
        AppTestSupport.type(eval, R.id.etfEvalContent, "褚先生很爽快");
        tap(eval, "提交评价");
        AppTestSupport.waitFor(eval::isFinishing);
        tap(main, "评价客户");
        Activity mine = follow();
        View[] pending = new View[1];
        AppTestSupport.waitFor(() -> (pending[0] = shows(mine.getWindow().getDecorView(), "冯女士")) != null);
        while (!(pending[0] instanceof RecyclerView)) pending[0] = (View) pending[0].getParent();
        RecyclerView rv = (RecyclerView) pending[0];
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        assertTrue(!showing(rv, "褚先生"));
        tap(mine, "已评价");
        AppTestSupport.waitFor(() -> showing(mine, "褚先生"));
    }

    /** Rule: 查看服务 on an evaluated walk-in (客到) task opens that task's detail. */
    @Test
    public void evaluatedWalkInOpensItsTask() throws Exception {
        app.server.store.insert("salesEvaluates", null, Store.obj("mCode", "sfim", "id", "SE7", "userId", "U31", "status", "1", "customerName", "陈先生", "tasktype", "5", "taskno", "ET003"));
        Activity main = home("sfim", "c3user");
        tap(main, "客户评价");
        Activity a = follow();
        AppTestSupport.waitFor(() -> showing(a, "陈先生"));
        tap(orderRow(a, "陈先生"), "查看服务");
        Activity detail = follow();
        assertEquals("velmerex.crm3.activity.shopkeeper.StoreTaskDetail2Activity", detail.getClass().getName());
        AppTestSupport.waitFor(() -> showing(detail, "天河花园-陈先生"));
    }

    /**
     * The manager evaluates a customer from 评价客户, which lists his own (冯女士, not his sales person's); the
     * evaluation is stored and the customer counts as evaluated.
     */
    @Test
    public void managerEvaluatesACustomer() throws Exception {
        app.server.store.insert("cusEvaluates", null, Store.obj("mCode", "sfim", "id", "CE9", "userId", "U32", "status", "0", "customerName", "褚先生"));
        Activity main = home("sfim", "c3user");
        tap(main, "评价客户");
        Activity list = follow();
        AppTestSupport.waitFor(() -> showing(list, "冯女士"));
        assertTrue(!showing(list, "褚先生"));
        tap(list, "冯女士");
        Activity a = follow();
        AppTestSupport.type(a, R.id.etfEvalContent, "客户很爽快");
        tap(a, "提交评价");
        AppTestSupport.waitFor(a::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        JsonObject e = app.server.store.find("cusEvaluates", "mCode", "sfim", "id", "CE1");
        assertEquals("1", Store.str(e, "status"));
        assertEquals("客户很爽快", Store.str(e, "content"));
    }

    /**
     * 评价排名 from 我的 heads the list with the caller's own place and his own rates: 好评率 of the evaluations
     * customers gave him (his 好评 and a 差评: 50%, as his row of the ranking reads), 回访率 of his return visits (his
     * open one and three done: 75%). The rows are placed by their own 好评率: 钱店长's 好评 (100%) before the guide.
     * The Me page shows the row on an sfapi backend only, whose main screen has no Me page: the row is clicked as it stands.
     */
    @Test
    public void guideReadsHisOwnEvaluationRanking() throws Exception {
        app.server.store.insert("salesEvaluates", null, Store.obj("mCode", "erp", "id", "SE9", "userId", "U22", "status", "1", "overall", "差评"));
        app.server.store.insert("salesEvaluates", null, Store.obj("mCode", "erp", "id", "SE10", "userId", "U21", "status", "1", "overall", "好评"));
        for (String no : new String[]{"ET6", "ET7", "ET8"}) {
            app.server.store.insert("storeTasks", null, Store.obj("mCode", "erp", "taskNo", no, "taskType", "5", "statusCode", 6, "executorId", "U22"));
        }
        Activity main = home("erp", "guide");
        tap(main, "我的");
        AppTestSupport.waitFor(() -> main.findViewById(R.id.llfToRankView) != null);
        click(main.findViewById(R.id.llfToRankView));
        Activity a = follow();
        AppTestSupport.waitFor(() -> "2".equals(text(a, R.id.tvfMyRanking)));
        assertEquals("50%", text(a, R.id.tvfClientGood));
        assertEquals("75%", text(a, R.id.tvfRevistV));
        assertEquals("钱店长 100%", text(a, R.id.tvfMiddleName) + " " + text(a, R.id.tvfMiddleGoodRate));
        assertEquals("孙导购 50%", text(a, R.id.tvfLeftName) + " " + text(a, R.id.tvfLeftGoodRate)); // his place reads the same rate
    }

    /**
     * The sales person replies to 冯女士's evaluation (an empty reply refused); the reply shows under 对我的评价 with
     * the time it was made, and no longer offers 回复, while 回访结果, not replied to, still offers it.
     */
    @Test
    public void salesRepliesToAnEvaluation() throws Exception {
        Activity main = home("sfim", "c3sales");
        tap(main, "客户评价");
        Activity list = follow();
        tap(list, "冯女士");
        Activity detail = follow();
        AppTestSupport.waitFor(() -> showing(detail, "服务很热情"));
        tap(detail, "回复");
        Intent asked = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity reply = follow();
        tap(reply, "提交");
        assertEquals("请填写回复内容", ShadowToast.getTextOfLatestToast());
        AppTestSupport.type(reply, R.id.etfEvalContent, "谢谢冯女士的认可");
        String before = String.format("%tF %<tR", System.currentTimeMillis());
        tap(reply, "提交");
        AppTestSupport.waitFor(reply::isFinishing);
        String after = String.format("%tF %<tR", System.currentTimeMillis());
        shadowOf(detail).receiveResult(asked, shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
        AppTestSupport.waitFor(() -> showing(detail, "谢谢冯女士的认可"));
        String time = text(detail, R.id.tvfReplyTime);
        assertTrue(time, time.compareTo(before) >= 0 && time.compareTo(after) <= 0);
        assertTrue(!showing(detail, "回复"));
        tap(detail, "回访结果");
        AppTestSupport.waitFor(() -> showing(detail, "回复") && !showing(detail, "谢谢冯女士的认可"));
    }

    /** Rule: an evaluation without content is refused on the screen and nothing is sent. */
    @Test
    public void evaluationNeedsContent() throws Exception {
        Activity main = home("sfim", "c3user");
        tap(main, "评价客户");
        Activity list = follow();
        tap(list, "冯女士");
        Activity a = follow();
        tap(a, "提交评价");
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
        assertEquals(0, app.server.store.list("evaluations").size());
    }

    /** Opens the dealer's order list from the home tile labelled tile and waits for the row of customer. */
    private Activity dealerOrders(String tile, String customer) throws Exception {
        Activity main = home("erp", "dealer");
        tap(main, tile);
        Activity list = follow();
        AppTestSupport.waitFor(() -> showing(list, customer));
        return list;
    }

    /** The order row (its card) that shows customer, or null while the list has no such row. */
    private static View orderRow(Activity list, String customer) {
        View v = shows(list.getWindow().getDecorView(), customer);
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The dealer confirms an order's quote, then pays the factory from the balance; the pay result shows. */
    @Test
    public void dealerConfirmsAQuoteAndPaysTheFactory() throws Exception {
        Activity list = dealerOrders("所有订单", "赵先生");
        assertTrue(showing(list, "钱女士") && showing(list, "李女士"));
        tap(orderRow(list, "赵先生"), "确认报价");
        Activity quote = follow();
        AppTestSupport.waitFor(() -> "赵先生".equals(text(quote, R.id.tv_name)));
        tap(quote, "确认报价");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        AppTestSupport.waitFor(quote::isFinishing);
        AppTestSupport.waitFor(() -> orderRow(list, "赵先生") != null && shows(orderRow(list, "赵先生"), "付款") != null);
        tap(orderRow(list, "赵先生"), "付款");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Activity done = follow();
        assertTrue(showing(done, "已付工厂款") && showing(done, "¥8000.0"));
        assertEquals("1", Store.str(row("saleOrders", "orderNo", "D001"), "paid"));
        assertEquals("2000.0", Store.str(row("balances", "userId", "U23"), "balance"));
        // the payment is the order's 收款 step in its deal progress
        tap(orderRow(list, "赵先生"), "成交进度");
        Activity progress = follow();
        AppTestSupport.waitFor(() -> showing(progress, "SKD001"));
        assertTrue(showing(progress, "收款") && showing(progress, "¥ 8000.00"));
        // its 查看收款记录 lists the payment among the order's gatherings
        tap(progress, "查看收款记录");
        Activity money = follow();
        AppTestSupport.waitFor(() -> "D001".equals(text(money, R.id.txt_orderno)));
        assertEquals("¥ 8000.00", text(money, R.id.txt_yishoujine));
        assertEquals("¥ 0.00", text(money, R.id.txt_daishoujine));
        assertTrue(showing(money, Store.str(app.server.store.find("orderTimelines", "mCode", "erp", "orderNo", "SKD001"), "taskCompleteDate")));
        // 订单详情 reads it as received, and its 收款记录 lists it
        click(orderRow(list, "赵先生"));
        Activity detail = follow();
        AppTestSupport.waitFor(() -> "8000".equals(text(detail, R.id.already_money)));
        assertEquals("0", text(detail, R.id.tv_weishou_money));
        tap(detail, "收款记录");
        Activity receipts = follow();
        AppTestSupport.waitFor(() -> showing(receipts, "SKD001") && showing(receipts, "¥ 8000") && showing(receipts, "收款人 周经销"));
        // the list, not reloaded, still offers 付款: paying again is refused and takes nothing
        tap(orderRow(list, "赵先生"), "付款");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppTestSupport.waitFor(() -> "订单已付款".equals(toast()));
        assertEquals("2000.0", Store.str(row("balances", "userId", "U23"), "balance"));
        assertEquals(1, app.server.store.list("orderTimelines", "mCode", "erp", "orderNo", "SKD001").size());
    }

    /** The dealer turns an order to the factory with an engineer picked from the list. */
    @Test
    public void dealerTurnsAnOrderToTheFactory() throws Exception {
        Activity list = dealerOrders("所有订单", "钱女士");
        tap(orderRow(list, "钱女士"), "转工厂");
        Activity a = follow();
        ListView engineers = a.findViewById(R.id.lv_engineer);
        AppTestSupport.waitFor(() -> engineers.getAdapter().getCount() == 2);
        engineers.performItemClick(null, 0, 0);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppTestSupport.waitFor(() -> "郑工".equals(Store.str(row("saleOrders", "orderNo", "D002"), "factoryEngineer")));
        assertEquals("待工厂评审", Store.str(row("saleOrders", "orderNo", "D002"), "statusName"));
    }

    /** Rule: the type menu's 待收货 lists only the orders of that CustType. */
    @Test
    public void dealerFiltersOrdersByType() throws Exception {
        Activity list = dealerOrders("所有订单", "李女士");
        assertTrue(showing(orderRow(list, "赵先生"), "待扣款"));
        tap(list, "所有");
        RecyclerView types = list.findViewById(R.id.recyclerView);
        tap(types, "待收货");
        tap(list, "确定");
        AppTestSupport.waitFor(() -> showing(list, "李女士") && !showing(list, "赵先生"));
        assertEquals("待收货", text(list, R.id.bt_expanded_menu));
    }

    /**
     * An order row's 成交进度 opens the order's deal progress, which finds the order by its customer and lists its
     * steps: 接单 with the deposit's date, and the paid order's 收款 with its receipt and amount.
     */
    @Test
    public void dealerOpensAnOrdersProgress() throws Exception {
        Activity list = dealerOrders("所有订单", "李女士");
        tap(orderRow(list, "李女士"), "成交进度");
        Activity a = follow();
        assertEquals("成交进度", text(a, R.id.title));
        assertNotNull(((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.container));
        AppTestSupport.waitFor(() -> showing(a, "D004") && showing(a, "接单"));
        assertTrue(!showing(a, "暂无成交记录") && !showing(a, "查无数据"));
        assertTrue(showing(a, "交定金日期：") && showing(a, "11/24"));
        assertTrue(showing(a, "收款") && showing(a, "SKD004") && showing(a, "¥ 6000.00"));
    }

    /**
     * Rule: paying more than the balance asks for a recharge of the order's amount; the recharge shows its result. Its
     * 返回列表 opens a recharge by amount (no order), whose result shows the sum paid.
     */
    @Test
    public void dealerRechargesWhenTheBalanceIsShort() throws Exception {
        Activity list = dealerOrders("待付款订单", "孙先生");
        assertTrue(!showing(list, "李女士"));
        tap(orderRow(list, "孙先生"), "付款");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去充值") != null);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去充值");
        Activity recharge = follow();
        assertEquals("30000.0", text(recharge, R.id.et_moneyInput));
        tap(recharge, "去支付");
        Activity done = follow();
        assertTrue(showing(done, "充值成功"));
        assertEquals("40000.0", Store.str(row("balances", "userId", "U23"), "balance"));
        assertEquals("0", Store.str(row("saleOrders", "orderNo", "D003"), "paid"));
        tap(done, "返回列表");
        Activity byAmount = follow();
        AppTestSupport.waitFor(() -> byAmount.findViewById(R.id.btn_pay).isEnabled());
        AppTestSupport.type(byAmount, R.id.et_moneyInput, "500");
        tap(byAmount, "去支付");
        Activity paid = follow();
        assertTrue(showing(paid, "充值成功") && showing(paid, "¥500.0"));
        assertEquals("40500.0", Store.str(row("balances", "userId", "U23"), "balance"));
    }

    /** An order row's progress names its done steps in the completed colour: 孙先生's order, at 扣货款, has done the three before it. */
    @Test
    public void dealerOrderRowColoursItsDoneSteps() throws Exception {
        Activity list = dealerOrders("待付款订单", "孙先生");
        ViewGroup labels = orderRow(list, "孙先生").findViewById(R.id.rl_text_container);
        AppTestSupport.waitFor(() -> labels.getChildCount() == 4);
        int done = android.support.v4.content.ContextCompat.getColor(list, R.color.blue);
        int open = android.support.v4.content.ContextCompat.getColor(list, R.color.line);
        StringBuilder colours = new StringBuilder();
        for (int i = 0; i < 4; i++) colours.append(((TextView) labels.getChildAt(i)).getCurrentTextColor() == done ? "done " : ((TextView) labels.getChildAt(i)).getCurrentTextColor() == open ? "open " : "? ");
        assertEquals("done done done open ", colours.toString());
    }

    /** Rule: an order that has entered no step yet opens its detail from its row as the others do. */
    @Test
    public void dealerOpensAnOrderWithoutAStep() throws Exception {
        JsonObject o = row("saleOrders", "orderNo", "D004").deepCopy();
        o.remove("customerStage");
        o.addProperty("orderNo", "D005");
        o.addProperty("ordId", "5");
        o.addProperty("customerName", "周先生");
        app.server.store.insert("saleOrders", null, o);
        Activity list = dealerOrders("所有订单", "周先生");
        click(orderRow(list, "周先生"));
        Activity detail = follow();
        AppTestSupport.waitFor(() -> "D005".equals(text(detail, R.id.tv_order_id)));
    }

    /** The dealer allots a public-pool customer to a shop's sales person. */
    @Test
    public void dealerAllotsAPoolCustomer() throws Exception {
        Activity main = home("erp", "dealer");
        tap(main, "公海客户");
        Activity pool = follow();
        AppTestSupport.waitFor(() -> showing(pool, "公海张三"));
        tap(orderRow(pool, "公海张三"), "分配");
        Activity a = follow();
        ListView list = a.findViewById(R.id.lv_shop);
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        AppTestSupport.waitFor(() -> "选择导购".equals(text(a, R.id.title)) && list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        AppTestSupport.waitFor(a::isFinishing);
        assertEquals("U23", row("customers", "customerId", "C301").get("chargeManId").getAsString());
        assertEquals("velmerex.crm3.activity.dealer.DealerAllotFinshActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** 选择 opens the bottom bar; its 分配 needs a chosen customer, then offers the shops for the chosen ones. */
    @Test
    public void dealerAllotsChosenPoolCustomers() throws Exception {
        Activity main = home("erp", "dealer");
        tap(main, "公海客户");
        Activity pool = follow();
        AppTestSupport.waitFor(() -> showing(pool, "公海张三"));
        tap(pool, "选择");
        View screen = pool.getWindow().getDecorView(), bar = pool.findViewById(R.id.Ly_bottom);
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        assertTrue(bar.isShown() && bar.getHeight() > 0);
        tap(bar, "分配");
        assertEquals("请先选择分配的客户", toast());
        click(orderRow(pool, "公海张三").findViewById(R.id.cb_select));
        tap(bar, "分配");
        assertEquals("velmerex.crm3.activity.dealer.DealerSelectShopActivity", follow().getClass().getName());
    }

    /** Rule: the pool's search lists only the customers whose name holds the typed text. */
    @Test
    public void dealerSearchesThePool() throws Exception {
        Activity main = home("erp", "dealer");
        tap(main, "公海客户");
        Activity pool = follow();
        AppTestSupport.waitFor(() -> showing(pool, "公海张三") && showing(pool, "公海李四"));
        AppTestSupport.type(pool, R.id.editSearch, "李四");
        click(pool.findViewById(R.id.iv_search));
        AppTestSupport.waitFor(() -> showing(pool, "公海李四") && !showing(pool, "公海张三"));
    }

    /** Rule: 全选 ticks every pool customer's box; unticking one clears 全选. */
    @Test
    public void dealerSelectsTheWholePool() throws Exception {
        Activity main = home("erp", "dealer");
        tap(main, "公海客户");
        Activity pool = follow();
        AppTestSupport.waitFor(() -> showing(pool, "公海张三") && showing(pool, "公海李四"));
        tap(pool, "选择");
        CheckBox all = pool.findViewById(R.id.cb_selectCheck);
        click(all);
        assertTrue(((CheckBox) orderRow(pool, "公海张三").findViewById(R.id.cb_select)).isChecked());
        assertTrue(((CheckBox) orderRow(pool, "公海李四").findViewById(R.id.cb_select)).isChecked());
        click(orderRow(pool, "公海张三").findViewById(R.id.cb_select));
        assertTrue(!((CheckBox) orderRow(pool, "公海张三").findViewById(R.id.cb_select)).isChecked() && !all.isChecked());
    }

    /** The guide's focus list; tapping a row unfollows it. */
    @Test
    public void guideUnfollowsFromTheFocusList() throws Exception {
        login("guide");
        Activity a = open("velmerex.crm3.activity.shopkeeper.FocusListActivity", new Intent());
        ListView list = a.findViewById(R.id.lv_focus);
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        AppTestSupport.waitFor(() -> row("focusTasks", "taskNo", "ET004") == null);
    }
}
