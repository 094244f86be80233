package velmerex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


import java.util.List;

import com.google.gson.JsonObject;

import crmstub.Store;
import repository.tools.NoDoubleClickUtils;
import repository.widget.toast.ToastUtil;
import velmerex.com.cn.R;
import velmerex.crm3.tools.AppCache;
import velmerex.crm4.collection.activity.Crm4ShowBarCodeForPayActivity;

/**
 * Jobs (CRM4 follow-ups, visits, tasks, collection), each opened the way the CRM4 home menu
 * does (a tap on its entry of the seeded crm4 menu -> HomeUtils.startCrm4Activities), against the stub server.
 */
@RunWith(AppTestSupport.AppRunner.class)
public class Crm4FollowUpTaskAndCollectionJobsTest {
    private AppTestSupport app;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        endSession();
        app = new AppTestSupport();
        app.login("crm4", "c4user", "123456");
        // the main screen the login opens; it loads the menu and the option lists
        Intent[] home = new Intent[1];
        AppTestSupport.waitFor(() -> (home[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        main = Robolectric.buildActivity(velmerex.main.home.activity.Crm4MainActivity.class, home[0]).setup().get();
        AppTestSupport.waitFor(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(600));
            return find(home(), "我要代收款") != null;
        });
        AppTestSupport.waitFor(() -> AppCache.getAllOptionBean() != null);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the main screen started on its own
        }
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** What the main screen clears when a session ends (Crm4MainActivity.destroy_2): other test classes leave theirs open. */
    private static void endSession() {
        AppCache.clearMainData();
        velmerex.crm4.customer.temporary.FollowStoreDataUtil.getInstance().clear();
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents(); // a filter another test posted, as after a restart
    }

    /** The main screen laid out tall enough for every menu group to have its rows. */
    private View home() {
        View d = main.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 8000);
        return d;
    }

    /** Taps the home menu entry (module id of the seeded crm4 menu) and starts the screen it opens. */
    private Activity openModule(int module, String title) throws Exception {
        View v = find(home(), title);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        tap(v);
        return next(main);
    }

    @SuppressWarnings("unchecked")
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<Activity> c = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    static RecyclerView waitRows(Activity a, int id, int n) throws Exception {
        RecyclerView rv = (RecyclerView) a.findViewById(id);
        AppTestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** The text of the latest toast (the app's toasts carry their own view). */
    static String toast() {
        return ShadowToast.getLatestToast() == null ? null : text(ShadowToast.getLatestToast().getView(), R.id.toast_tv).trim();
    }

    /** A user's tap: the app's double-click guard (500 ms between any two taps) is not in the way. */
    static void tap(View v) throws Exception {
        java.lang.reflect.Field f = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, 0);
        ToastUtil.getInstance().setLasttime(0); // nor is the app's toast throttle (one toast in 2.5 s)
        assertTrue(v.performClick());
        AppTestSupport.idle();
    }

    /** Taps the button with this text on the latest dialog, once one shows it (pickers: 确定). */
    static void clickDialog(String label) throws Exception {
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(dialog(), label) != null);
        tap(find(dialog(), label));
    }

    /** The latest dialog's content, laid out (its lists have rows then). */
    static View dialog() {
        View v = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        return v;
    }

    static View find(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private List<JsonObject> stored(String coll, String... kv) {
        return app.server.store.list(coll, kv);
    }

    /**
     * The visit records (module 505) list only the field visits; by date, then the records of a date; 选择人员 offers
     * the shop's people and, with 王新人 chosen, lists his (none).
     */
    @Test
    public void visitRecordsListTheFieldVisitsByDate() throws Exception {
        Activity visits = openModule(505, "拜访记录");
        RecyclerView rv = waitRows(visits, R.id.rv_recordlist, 1);
        assertEquals("上门量房", text(rv.getChildAt(0), R.id.tv_text));
        tap(visits.findViewById(R.id.rl_right_more));
        Activity dates = next(visits);
        RecyclerView drv = waitRows(dates, R.id.rv_list, 1);
        assertEquals("1人提交", text(drv.getChildAt(0), R.id.tv_submit_people));
        tap(drv.getChildAt(0).findViewById(R.id.rl_item));
        Activity day = next(dates);
        waitRows(day, R.id.rv_recordlist, 1);
        tap(day.findViewById(R.id.bt_title_right));
        Intent pick = shadowOf(day).getNextStartedActivityForResult().intent;
        Activity people = next(pick);
        tap(row(waitRows(people, R.id.rv_chargelist, 3), "王新人").findViewById(R.id.selpadt));
        shadowOf(day).receiveResult(pick, shadowOf(people).getResultCode(), shadowOf(people).getResultIntent());
        waitRows(day, R.id.rv_recordlist, 0);
    }

    /** From the follow records (module 504) + -> 会话沟通 -> the add screen: customer, time, way, text, save; the list shows it. */
    @Test
    public void addFollowRecordIsStoredAndListed() throws Exception {
        Activity follows = openModule(504, "跟进记录");
        waitRows(follows, R.id.rv_recordlist, 0);
        tap(follows.findViewById(R.id.fab_addtask));
        tap((View) find(dialog(), "会话沟通").getParent());
        Activity add = next(follows);
        tap(add.findViewById(R.id.ll_customer));
        clickDialog("确定");
        assertEquals("李先生", text(add.getWindow().getDecorView(), R.id.tv_custom));
        tap(add.findViewById(R.id.rl_time));
        clickDialog("确定");
        tap(add.findViewById(R.id.ll_type));
        clickDialog("确定");
        assertEquals("电话沟通", text(add.getWindow().getDecorView(), R.id.tv_follow_type));
        AppTestSupport.type(add, R.id.et_desc, "客户想看样板间");
        tap(add.findViewById(R.id.tv_save));
        AppTestSupport.waitFor(add::isFinishing);
        JsonObject rec = stored("followRecords", "communicateRemark", "客户想看样板间").get(0);
        assertEquals("C41", Store.str(rec, "customerId"));
        assertEquals("电话沟通", Store.str(rec, "communicateTypeDesc"));
        assertEquals("张店长", text(waitRows(follows, R.id.rv_recordlist, 1).getChildAt(0), R.id.tv_name)); // the list reloaded
    }

    /** From the visit records (module 505) + -> field visit: customer, time, position (the map screen's result), text, save. */
    @Test
    public void fieldVisitIsStoredWithItsPlace() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        Activity visits = openModule(505, "拜访记录");
        waitRows(visits, R.id.rv_recordlist, 1);
        tap(visits.findViewById(R.id.fab_addtask));
        Activity add = next(visits);
        tap(add.findViewById(R.id.ll_customer));
        clickDialog("确定");
        tap(add.findViewById(R.id.rl_time));
        clickDialog("确定");
        tap(add.findViewById(R.id.tv_reposition));
        Intent map = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals("velmerex.crm4.customer.activity.MapRepositionActivity", map.getComponent().getClassName());
        shadowOf(add).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("data_address", "广东省广州市天河区天河花园3栋"));
        AppTestSupport.type(add, R.id.et_desc, "现场看了户型");
        tap(add.findViewById(R.id.tv_save));
        AppTestSupport.waitFor(add::isFinishing);
        JsonObject rec = stored("followRecords", "communicateRemark", "现场看了户型").get(0);
        assertEquals("4", Store.str(rec, "communicateType"));
        assertEquals("广东省广州市天河区天河花园3栋", Store.str(rec, "address"));
    }

    /**
     * Add task (module 6001), tab 普通任务: title, start now, end a year ahead, 优先级 紧急, 定时提醒 picked and taken
     * back, executor = me, save; 我的待办 lists it and its detail names its 任务类型 and 优先级, and no reminder.
     */
    @Test
    public void addNormalTaskIsStored() throws Exception {
        Activity add = openModule(6001, "添加任务");
        View form = tab(add, velmerex.crm4.task.fragment.Crm4CustomNormalTaskFragment.class);
        assertEquals("张店长", text(form, R.id.tv_daogou_name));
        ((android.widget.EditText) form.findViewById(R.id.et_title)).setText("整理样板间");
        tap(form.findViewById(R.id.rl_start_time));
        clickDialog("确定"); // now: 我的待办 shows today's tasks
        tap(form.findViewById(R.id.rl_end_time));
        yearAhead(1);
        find(form, "紧急").performClick(); // a radio button: it checks, no click listener
        tap(form.findViewById(R.id.rl_notice));
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && find(dialog(), "提前1小时") != null);
        tap((View) find(dialog(), "提前1小时").getParent());
        tap(form.findViewById(R.id.rl_notice)); // the reminder taken back: tapped again, it clears
        tap((View) find(dialog(), "提前1小时").getParent());
        assertEquals("", text(form, R.id.tv_notice));
        tap(form.findViewById(R.id.tv_save));
        AppTestSupport.waitFor(() -> !stored("crm4Tasks", "title", "整理样板间").isEmpty());
        JsonObject task = stored("crm4Tasks", "title", "整理样板间").get(0);
        assertEquals("U41", Store.str(task, "operator"));
        AppTestSupport.waitFor(add::isFinishing);
        Activity tasks = openModule(6002, "我的待办");
        tap(row(waitRows(tasks, R.id.rv_tasklist, 3), "整理样板间"));
        View d = next(tasks).getWindow().getDecorView();
        AppTestSupport.waitFor(() -> "普通任务".equals(text(d, R.id.tv_task_type)));
        assertEquals("紧急", text(d, R.id.tv_priority));
        assertEquals("", text(d, R.id.tv_notice));
    }

    /** The view of the add-task screen's tab (fragment) of this class. */
    private static View tab(Activity add, Class<?> c) {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) add).getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) return f.getView();
        }
        return null;
    }

    /**
     * Add task from a customer (我的客户 -> 李先生 -> 我的任务 -> 添加任务), tab 客户跟进任务: the customer is his, the executor is me
     * by name, 执行人 offers the shop's people (王新人 picked); 跟进类型 and 定时提醒 offer their options by name and show
     * the one picked; saved with a title and times, his 我的任务 lists it with its 优先级 and its detail names its
     * 跟进类型, its executor and his phone.
     */
    @Test
    public void followTaskFormOffersTheTypesByName() throws Exception {
        Activity tasks = customerTasks(1);
        tap(tasks.findViewById(R.id.tv_add_process));
        Activity add = next(tasks);
        View form = tab(add, velmerex.crm4.task.fragment.Crm4CustomFollowTaskFragment.class);
        assertEquals("李先生", text(form, R.id.tv_customer));
        assertEquals("张店长", text(form, R.id.tv_daogou_name));
        tap(form.findViewById(R.id.ll_daogou));
        wheel("王新人");
        assertEquals("王新人", text(form, R.id.tv_daogou_name));
        tap(form.findViewById(R.id.ll_task_type));
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && find(dialog(), "客户来访") != null);
        assertTrue(find(dialog(), "会话沟通") != null);
        tap((View) find(dialog(), "外勤").getParent());
        assertEquals("外勤", text(form, R.id.tv_task_type));
        tap(form.findViewById(R.id.ll_notice));
        AppTestSupport.waitFor(() -> find(dialog(), "提前1小时") != null);
        tap((View) find(dialog(), "提前1小时").getParent());
        assertEquals("提前1小时", text(form, R.id.tv_notice));
        ((android.widget.EditText) form.findViewById(R.id.et_title)).setText("上门复尺");
        tap(form.findViewById(R.id.ll_start_time));
        yearAhead(1);
        tap(form.findViewById(R.id.ll_end_time));
        yearAhead(2);
        tap(form.findViewById(R.id.tv_save));
        AppTestSupport.waitFor(add::isFinishing);
        Activity detail = customerTasks(2);
        View task = row((ViewGroup) detail.findViewById(R.id.rv_tasks), "上门复尺");
        assertEquals("一般", text(task, R.id.tv_priority));
        tap(task.findViewById(R.id.root));
        View d = next(detail).getWindow().getDecorView();
        AppTestSupport.waitFor(() -> "外勤".equals(text(d, R.id.tv_task_type)));
        assertEquals("一般", text(d, R.id.tv_priority));
        assertEquals("王新人 13900000041", text(d, R.id.tv_ececuter_name) + " " + text(d, R.id.tv_phone));
    }

    /** Turns the wheel of the picker that shows to this entry and confirms. */
    static void wheel(String label) throws Exception {
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && first(dialog(), android.widget.NumberPicker.class) != null);
        android.widget.NumberPicker w = first(dialog(), android.widget.NumberPicker.class);
        w.setValue(java.util.Arrays.asList(w.getDisplayedValues()).indexOf(label));
        clickDialog("确定");
    }

    /** 我的客户 (module 3) -> 李先生's row -> his detail on the tab 我的任务, once it lists his n open tasks. */
    private Activity customerTasks(int n) throws Exception {
        Activity detail = customerTab("我的任务");
        waitRows(detail, R.id.rv_tasks, n);
        return detail;
    }

    /** 我的客户 (module 3) -> 李先生's row -> his detail on this tab. */
    private Activity customerTab(String tab) throws Exception {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the screens before started on their own (the follow form's permission request)
        }
        Activity list = openModule(3, "我的客户");
        tap(row(waitRows(list, R.id.rv_customlist, 2), "李先生").findViewById(R.id.root));
        Activity detail = next(list);
        View d = detail.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> find(d, tab) != null);
        find(d, tab).performClick();
        return detail;
    }

    /** Sets the year wheel of the time picker that shows now to this many years from now, then confirms. */
    private static void yearAhead(int years) throws Exception {
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && first(dialog(), android.widget.NumberPicker.class) != null);
        android.widget.NumberPicker year = first(dialog(), android.widget.NumberPicker.class);
        year.setValue(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + years);
        clickDialog("确定");
    }

    static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = first(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Task centre (module 6002) lists my open tasks; a task I created for myself opens with its executor, its
     * reminder and its actions: 修改任务 saves a new title and end, 完成任务 -> result, time, text -> done: under 已完成 its
     * detail shows the result.
     */
    @Test
    public void taskCentreEditsAndCompletesATask() throws Exception {
        app.server.store.update("crm4Tasks", Store.obj("remindTime", 2, "remindWay", "[1]"), "id", "T41"); // as the add form posts them
        Activity tasks = openModule(6002, "我的待办");
        RecyclerView rv = waitRows(tasks, R.id.rv_tasklist, 2);
        tap(row(rv, "整理展厅样品"));
        Activity detail = next(tasks);
        View d = detail.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> "张店长".equals(text(d, R.id.tv_ececuter_name)) && find(d, "修改任务") != null);
        assertEquals("提前1小时", text(d, R.id.tv_notice));
        assertEquals("系统消息", text(d, R.id.tv_notice_way));
        tap(find(d, "修改任务"));
        Activity edit = next(detail);
        AppTestSupport.type(edit, R.id.et_task_title, "整理展厅样品和灯光");
        tap(edit.findViewById(R.id.rl_end_time)); // the task's own start counts: no need to pick it again
        yearAhead(1);
        tap(edit.findViewById(R.id.tv_save));
        AppTestSupport.waitFor(() -> "整理展厅样品和灯光".equals(Store.str(stored("crm4Tasks", "id", "T41").get(0), "title")));
        String year = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1);
        assertTrue(Store.str(stored("crm4Tasks", "id", "T41").get(0), "endDate").startsWith(year));
        AppTestSupport.waitFor(edit::isFinishing);
        assertEquals(4, stored("crm4Tasks").size());
        tap(find(d, "完成任务"));
        Activity update = next(detail);
        tap(update.findViewById(R.id.ll_end_time));
        clickDialog("确定");
        AppTestSupport.type(update, R.id.et_desc, "样品已归位");
        tap(update.findViewById(R.id.tv_save_fn_task));
        AppTestSupport.waitFor(() -> "2".equals(Store.str(stored("crm4Tasks", "id", "T41").get(0), "taskQueryStatus")));
        View done = doneDetail(tasks, "整理展厅样品和灯光");
        assertEquals("完成时间 样品已归位", text(done, R.id.tv_finish_time_title) + " " + text(done, R.id.tv_result_descrition));
        assertTrue(text(done, R.id.tv_finish_time).startsWith(String.format("%tF", System.currentTimeMillis()))); // the time picked: now
    }

    /** 完成任务 of a task: 任务结果 offers the tenant's result types (成功, 失败), and one tapped is the one checked. */
    @Test
    public void taskResultOffersTheTenantsTypes() throws Exception {
        Activity tasks = openModule(6002, "我的待办");
        tap(row(waitRows(tasks, R.id.rv_tasklist, 2), "整理展厅样品"));
        Activity detail = next(tasks);
        View d = detail.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> find(d, "完成任务") != null && "整理展厅样品".equals(text(d, R.id.tv_task_title)));
        tap(find(d, "完成任务"));
        View results = next(detail).findViewById(R.id.prg_task_result);
        assertTrue(find(results, "成功") != null);
        find(results, "失败").performClick(); // a radio button: it checks, no click listener
        assertTrue(((android.widget.RadioButton) find(results, "失败")).isChecked() && !((android.widget.RadioButton) find(results, "成功")).isChecked());
    }

    /**
     * 完成任务 of a follow task -> its follow form (time, way 到店面谈 as the form offers it, text): under 已完成 its
     * detail shows the follow, and its record the way's name.
     */
    @Test
    public void completedFollowTaskShowsItsFollow() throws Exception {
        Activity tasks = openModule(6002, "我的待办");
        tap(row(waitRows(tasks, R.id.rv_tasklist, 2), "量尺跟进"));
        Activity detail = next(tasks);
        View d = detail.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> find(d, "完成任务") != null && "量尺跟进".equals(text(d, R.id.tv_task_title))); // its detail came
        assertTrue(!d.findViewById(R.id.ll_follow_way).isShown()); // pending: no 跟进方式 row
        tap(find(d, "完成任务"));
        Activity fn = next(detail);
        tap(fn.findViewById(R.id.rl_time));
        clickDialog("确定");
        tap(fn.findViewById(R.id.ll_type));
        wheel("到店面谈");
        AppTestSupport.type(fn, R.id.et_desc, "答应周日上午来店");
        tap(fn.findViewById(R.id.tv_save));
        AppTestSupport.waitFor(() -> "2".equals(Store.str(stored("crm4Tasks", "id", "T42").get(0), "taskQueryStatus")));
        View done = doneDetail(tasks, "量尺跟进");
        assertEquals("到店面谈 答应周日上午来店", text(done, R.id.tv_follow_way) + " " + text(done, R.id.tv_result_descrition));
        assertTrue(find(done.findViewById(R.id.ll_result), "到店面谈").isShown()); // in 任务结果
        assertEquals("到店面谈", Store.str(stored("followRecords", "taskId", "T42").get(0), "communicateTypeDesc"));
        Activity follows = openModule(504, "跟进记录"); // today's: this one; 跟进方式 到店面谈 lists it, 电话沟通 none
        waitRows(follows, R.id.rv_recordlist, 1);
        tap(follows.findViewById(R.id.ll_select_type));
        tap(row(waitRows(follows, R.id.rv_filter_list, 6), "电话沟通").findViewById(R.id.rl_data_item));
        waitRows(follows, R.id.rv_recordlist, 0);
        tap(follows.findViewById(R.id.ll_select_type));
        tap(row(waitRows(follows, R.id.rv_filter_list, 6), "到店面谈").findViewById(R.id.rl_data_item));
        assertEquals("到店面谈", text(follows.getWindow().getDecorView(), R.id.tv_type_m));
        assertEquals("答应周日上午来店", text(waitRows(follows, R.id.rv_recordlist, 1).getChildAt(0), R.id.tv_text));
    }

    /**
     * 完成任务 of a 客户来访 follow task -> 完成跟进任务-客户来访 (no 跟进方式 row, no 到店保存): time and text are enough,
     * the way is 客户来访; under 已完成 its detail and its record name it, and so does the customer's 跟进记录 tab.
     */
    @Test
    public void customerVisitTaskCompletesAsAVisit() throws Exception {
        app.server.store.update("crm4Tasks", Store.obj("followTaskType", "3"), "id", "T42"); // as the follow task form posts it
        Activity tasks = openModule(6002, "我的待办");
        tap(row(waitRows(tasks, R.id.rv_tasklist, 2), "量尺跟进"));
        Activity detail = next(tasks);
        View d = detail.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> find(d, "完成任务") != null && "量尺跟进".equals(text(d, R.id.tv_task_title))); // its detail came
        tap(find(d, "完成任务"));
        Activity fn = next(detail);
        View f = fn.getWindow().getDecorView();
        assertTrue(find(f, "完成跟进任务-客户来访") != null);
        assertTrue(!f.findViewById(R.id.ll_type).isShown() && !f.findViewById(R.id.tv_save_to_store).isShown());
        tap(fn.findViewById(R.id.rl_time));
        clickDialog("确定");
        AppTestSupport.type(fn, R.id.et_desc, "客户来店看了岛台");
        tap(fn.findViewById(R.id.tv_save));
        AppTestSupport.waitFor(() -> "2".equals(Store.str(stored("crm4Tasks", "id", "T42").get(0), "taskQueryStatus")));
        View done = doneDetail(tasks, "量尺跟进");
        assertEquals("客户来访 客户来店看了岛台", text(done, R.id.tv_follow_way) + " " + text(done, R.id.tv_result_descrition));
        assertEquals("客户来访", Store.str(stored("followRecords", "taskId", "T42").get(0), "communicateTypeDesc"));
        Activity cst = customerTab("跟进记录");
        assertEquals("客户来访", text(row(waitRows(cst, R.id.rv_records, 3), "客户来店看了岛台"), R.id.tv_source_type));
    }

    /** 完成任务 of a follow task without a customer: the customer picked on its follow form (李先生) is the record's. */
    @Test
    public void followTaskWithoutCustomerTakesThePickedOne() throws Exception {
        app.server.store.update("crm4Tasks", Store.obj("cstId", "", "cstName", "", "mobile", ""), "id", "T42");
        Activity tasks = openModule(6002, "我的待办");
        tap(row(waitRows(tasks, R.id.rv_tasklist, 2), "量尺跟进"));
        Activity detail = next(tasks);
        View d = detail.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> find(d, "完成任务") != null && "量尺跟进".equals(text(d, R.id.tv_task_title)));
        tap(find(d, "完成任务"));
        Activity fn = next(detail);
        tap(fn.findViewById(R.id.ll_customer));
        clickDialog("确定");
        assertEquals("李先生", text(fn.getWindow().getDecorView(), R.id.tv_custom));
        tap(fn.findViewById(R.id.rl_time));
        clickDialog("确定");
        tap(fn.findViewById(R.id.ll_type));
        clickDialog("确定");
        AppTestSupport.type(fn, R.id.et_desc, "约了周六量尺");
        tap(fn.findViewById(R.id.tv_save));
        AppTestSupport.waitFor(() -> "2".equals(Store.str(stored("crm4Tasks", "id", "T42").get(0), "taskQueryStatus")));
        assertEquals("C41", Store.str(stored("followRecords", "taskId", "T42").get(0), "customerId"));
    }

    /** The task centre switched to 已完成的任务, the detail of its task with this title once its result shows. */
    private static View doneDetail(Activity tasks, String title) throws Exception {
        tap(tasks.findViewById(R.id.ll_task_title));
        RecyclerView types = tasks.findViewById(R.id.rv_task_p);
        AppTestSupport.waitFor(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 3);
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        types.layout(0, 0, 1080, types.getMeasuredHeight());
        tap(find(types, "已完成的任务"));
        RecyclerView list = tasks.findViewById(R.id.rv_tasklist);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && waitRows(tasks, R.id.rv_tasklist, list.getAdapter().getItemCount()) != null && find(list, title) != null);
        tap(row(list, title));
        View d = next(tasks).getWindow().getDecorView();
        AppTestSupport.waitFor(() -> d.findViewById(R.id.ll_result).getVisibility() == View.VISIBLE);
        return d;
    }

    /**
     * Filters: the title's list switches to 我指派的任务 (the task I gave 王新人, with the executor's name); after
     * 时间 本月 the filter drawer's 执行人 张店长 + 确定 leaves none of them.
     */
    @Test
    public void taskCentreFiltersByQueryTypeAndExecutor() throws Exception {
        Activity tasks = openModule(6002, "我的待办");
        waitRows(tasks, R.id.rv_tasklist, 2);
        tap(tasks.findViewById(R.id.ll_task_title));
        RecyclerView types = tasks.findViewById(R.id.rv_task_p);
        AppTestSupport.waitFor(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 3);
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        types.layout(0, 0, 1080, types.getMeasuredHeight());
        tap(find(types, "我指派的任务"));
        RecyclerView rv = waitRows(tasks, R.id.rv_tasklist, 1);
        assertEquals("整理样品册", text(rv.getChildAt(0), R.id.tv_content));
        assertEquals("指派给 王新人", text(rv.getChildAt(0), R.id.txtbzpr));
        tap(tasks.findViewById(R.id.ll_select_time));
        tap(row(waitRows(tasks, R.id.rv_filter_list, 5), "本月").findViewById(R.id.rl_data_item));
        assertTrue(tasks.findViewById(R.id.ll_down).isShown()); // 筛选 still offered after a time filter
        tap(tasks.findViewById(R.id.ll_down)); // 筛选
        AppTestSupport.waitFor(() -> tasks.findViewById(R.id.ll_select_chargers) != null);
        tap(tasks.findViewById(R.id.ll_select_chargers));
        Intent pick = shadowOf(tasks).getNextStartedActivityForResult().intent;
        Activity people = next(pick);
        RecyclerView staff = waitRows(people, R.id.rv_chargelist, 3);
        tap(row(staff, "张店长").findViewById(R.id.selpadt));
        tap(people.findViewById(R.id.tv_sure_checked));
        shadowOf(tasks).receiveResult(pick, shadowOf(people).getResultCode(), shadowOf(people).getResultIntent());
        tap(tasks.findViewById(R.id.btn_sure));
        waitRows(tasks, R.id.rv_tasklist, 0);
    }

    /** The task centre with its 筛选 drawer opened, then rebuilt (as on a rotation): 筛选 -> 确定 closes it on the list. */
    @Test
    public void taskFilterWorksAfterTheScreenIsRebuilt() throws Exception {
        View entry = find(home(), "我的待办");
        while (!entry.hasOnClickListeners()) entry = (View) entry.getParent();
        tap(entry);
        org.robolectric.android.controller.ActivityController<velmerex.crm4.task.activity.Crm4UserAllTaskActivity> c = Robolectric
                .buildActivity(velmerex.crm4.task.activity.Crm4UserAllTaskActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        waitRows(c.get(), R.id.rv_tasklist, 2);
        tap(c.get().findViewById(R.id.ll_down));
        AppTestSupport.waitFor(() -> c.get().findViewById(R.id.btn_sure) != null);
        c.recreate();
        Activity tasks = c.get();
        waitRows(tasks, R.id.rv_tasklist, 2);
        tap(tasks.findViewById(R.id.ll_down));
        AppTestSupport.waitFor(() -> tasks.findViewById(R.id.btn_sure) != null);
        tap(tasks.findViewById(R.id.btn_sure));
        assertTrue(!((android.support.v4.widget.DrawerLayout) tasks.findViewById(R.id.dl_customer_filter)).isDrawerOpen(android.view.Gravity.RIGHT));
        waitRows(tasks, R.id.rv_tasklist, 2);
    }

    /** The child of list (a row) that shows this text. */
    static View row(ViewGroup list, String label) {
        View v = find(list, label);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /** Rule: a task edited without a title is refused on the phone and stays as it was. */
    @Test
    public void taskWithoutTitleIsNotSaved() throws Exception {
        Activity tasks = openModule(6002, "我的待办");
        tap(row(waitRows(tasks, R.id.rv_tasklist, 2), "量尺跟进"));
        Activity detail = next(tasks);
        View d = detail.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> "李先生".equals(text(d, R.id.tv_name)) && find(d, "修改任务") != null);
        tap(find(d, "修改任务"));
        Activity edit = next(detail);
        assertEquals("李先生", text(edit.getWindow().getDecorView(), R.id.tv_name));
        AppTestSupport.type(edit, R.id.et_task_title, " ");
        tap(edit.findViewById(R.id.tv_save));
        assertEquals("请先填写标题", toast());
        assertEquals("量尺跟进", Store.str(stored("crm4Tasks", "id", "T42").get(0), "title"));
        assertTrue(!edit.isFinishing());
    }

    /** Rule: a field visit is not saved before its place is known. */
    @Test
    public void fieldVisitWithoutPlaceIsRefused() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        Activity visits = openModule(505, "拜访记录");
        waitRows(visits, R.id.rv_recordlist, 1);
        tap(visits.findViewById(R.id.fab_addtask));
        Activity add = next(visits);
        tap(add.findViewById(R.id.ll_customer));
        clickDialog("确定");
        tap(add.findViewById(R.id.rl_time));
        clickDialog("确定");
        AppTestSupport.type(add, R.id.et_desc, "没有定位");
        tap(add.findViewById(R.id.tv_save));
        assertEquals("请先定位拜访地点", toast());
        assertTrue(stored("followRecords", "communicateRemark", "没有定位").isEmpty());
        assertTrue(!add.isFinishing());
    }

    /** Opens 我要代收款 (module 612) and picks the source 销货单. */
    private Activity receiptOfASalesOrder() throws Exception {
        Activity add = openModule(612, "我要代收款");
        AppTestSupport.waitFor(() -> "定金".equals(text(add.getWindow().getDecorView(), R.id.tv_receipt_type)));
        tap(add.findViewById(R.id.rl_receipt_source));
        clickDialog("确定");
        return add;
    }

    /** Opens 我要代收款 (module 612), picks the source 销货单 and, on the order list, its open order. */
    private Activity receiptWithOrder() throws Exception {
        Activity add = receiptOfASalesOrder();
        tap(add.findViewById(R.id.rl_selorders));
        Intent sel = shadowOf(add).getNextStartedActivityForResult().intent;
        Activity list = next(sel);
        tap(waitRows(list, R.id.rv_datasList, 1).getChildAt(0).findViewById(R.id.selpadt));
        shadowOf(add).receiveResult(sel, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("XS20261101001", text(add.getWindow().getDecorView(), R.id.tvf_order));
        return add;
    }

    @SuppressWarnings("unchecked")
    private static Activity next(Intent intent) throws Exception {
        Class<Activity> c = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Picks a pay type (微信支付 code, 支付宝 online, 其它支付) and then, when given, one of the other pay modes. */
    private static void pay(Activity add, String type, String mode) throws Exception {
        tap((View) find(waitRows(add, R.id.rvf_paytype, 3), type).getParent());
        if (mode != null) tap(find(waitRows(add, R.id.rvf_others, 2), mode));
    }

    /** Collect money (module 612): source, order, amount, 其它支付 现金, submit -> result -> the bill's detail. */
    @Test
    public void collectPaymentIsStoredAndShownAsABill() throws Exception {
        Activity add = receiptWithOrder();
        AppTestSupport.type(add, R.id.etf_receipt, "2000");
        pay(add, "其它支付", "现金");
        tap(add.findViewById(R.id.tv_btnf_submit_a_receipt));
        AppTestSupport.waitFor(add::isFinishing);
        JsonObject c = stored("collections", "oribillid", "O41").get(0);
        assertEquals("2000.00", Store.str(c, "collectamt"));
        assertEquals("现金", Store.str(c, "paymethodname"));
        assertEquals("定金", Store.str(c, "collecttypename"));
        assertEquals("13000.00", Store.str(stored("oriBills", "oriBillId", "O41").get(0), "unReceiveAmt"));
        Activity result = next(add);
        String no = Store.str(c, "collectno");
        assertEquals(no, text(result.getWindow().getDecorView(), R.id.tvf_gather_order));
        tap(result.findViewById(R.id.tv_btn_detail));
        View bill = next(result).getWindow().getDecorView();
        AppTestSupport.waitFor(() -> no.equals(text(bill, R.id.tv_receipt_no)));
        assertEquals("¥ 2000.00", text(bill, R.id.tv_receiptmoney));
        assertEquals("李先生", text(bill, R.id.tv_customer));
    }

    /** Pay code: 微信支付 (preselected; the shop's uploaded code) -> the code screen shows the served code; 我已收到款 -> bill, result. */
    @Test
    public void wechatPayShowsTheShopCodeThenStoresTheBill() throws Exception {
        Activity add = receiptWithOrder();
        AppTestSupport.type(add, R.id.etf_receipt, "500");
        tap(add.findViewById(R.id.tv_btnf_submit_a_receipt));
        Activity pay = next(add);
        assertEquals("¥ 500.00", text(pay.getWindow().getDecorView(), R.id.tvf_receiptmoney));
        AppTestSupport.waitFor(() -> "wxp://f2f0Shop41Pay".equals(qr(pay.findViewById(R.id.img_genbarcode))));
        tap(pay.findViewById(R.id.tv_btn_payed_create));
        AppTestSupport.waitFor(pay::isFinishing);
        JsonObject c = stored("collections", "oribillid", "O41").get(0);
        assertEquals("微信支付", Store.str(c, "paymethodname"));
        assertEquals(Store.str(c, "collectno"), text(next(pay).getWindow().getDecorView(), R.id.tvf_gather_order));
        assertTrue(add.isFinishing());
    }

    /** Pay code: 其它支付 商场收银 (asks a till number), then 微信支付 instead; the shop's code, a full web address, is shown. */
    @Test
    public void wechatPayAfterATillModeShowsTheShopCode() throws Exception {
        stored("payModes", "value", "7").get(0).addProperty("payQrcode", app.address() + "/upc/files?id=PQ41");
        Activity add = receiptWithOrder();
        AppTestSupport.type(add, R.id.etf_receipt, "500");
        pay(add, "其它支付", "商场收银");
        pay(add, "微信支付", null);
        tap(add.findViewById(R.id.tv_btnf_submit_a_receipt));
        Intent shown = shadowOf(add).getNextStartedActivity();
        assertEquals(toast(), Crm4ShowBarCodeForPayActivity.class.getName(), shown == null ? null : shown.getComponent().getClassName());
        Activity pay = next(shown);
        AppTestSupport.waitFor(() -> "wxp://f2f0Shop41Pay".equals(qr(pay.findViewById(R.id.img_genbarcode))));
    }

    /** Order list: a search that matches no order empties the list, so the earlier order can't be picked. */
    @Test
    public void orderSearchWithoutMatchEmptiesTheList() throws Exception {
        Activity add = receiptOfASalesOrder();
        tap(add.findViewById(R.id.rl_selorders));
        Activity list = next(shadowOf(add).getNextStartedActivityForResult().intent);
        waitRows(list, R.id.rv_datasList, 1);
        AppTestSupport.type(list, R.id.editSearch, "YD2099");
        tap(list.findViewById(R.id.tv_search));
        waitRows(list, R.id.rv_datasList, 0);
    }

    /** Online pay (支付宝): the gateway's trade code is shown and its result polled until the customer paid -> result, bill. */
    @Test
    public void onlinePayIsPolledUntilPaid() throws Exception {
        Activity add = receiptWithOrder();
        AppTestSupport.type(add, R.id.etf_receipt, "500");
        pay(add, "支付宝", null);
        tap(add.findViewById(R.id.tv_btnf_submit_a_receipt));
        AppTestSupport.waitFor(add::isFinishing);
        JsonObject trade = stored("payTrades").get(0);
        Activity scan = next(add);
        assertEquals(Store.str(trade, "qrCode"), qr(scan.findViewById(R.id.img_genbarcode)));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppTestSupport.waitFor(() -> "旗舰店".equals(text(scan.getWindow().getDecorView(), R.id.tvf_merchant)));
        while (shadowOf(scan).getNextStartedActivity() != null) {
            // the order list the receipt screen opened: the unpaid trade opened nothing
        }
        assertTrue(shadowOf(scan).peekNextStartedActivity() == null && stored("collections").isEmpty());
        trade.addProperty("payStatus", "2"); // the customer paid: the gateway's notice
        AppTestSupport.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(scan).peekNextStartedActivity() != null;
        });
        JsonObject c = stored("collections", "oribillid", "O41").get(0);
        assertEquals("500.00", Store.str(c, "collectamt"));
        assertEquals("14500.00", Store.str(stored("oriBills", "oriBillId", "O41").get(0), "unReceiveAmt"));
        assertEquals(Store.str(c, "collectno"), text(next(scan).getWindow().getDecorView(), R.id.tvf_gather_order));
    }

    /** The text of the QR code an ImageView shows, or null. */
    static String qr(android.widget.ImageView v) {
        if (!(v.getDrawable() instanceof android.graphics.drawable.BitmapDrawable)) return null;
        android.graphics.Bitmap b = ((android.graphics.drawable.BitmapDrawable) v.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                    new com.google.zxing.RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    /** Rule: 其它支付 with none of its modes ticked is refused on the phone. */
    @Test
    public void collectWithoutPayModeIsRefused() throws Exception {
        Activity add = receiptWithOrder();
        AppTestSupport.type(add, R.id.etf_receipt, "2000");
        pay(add, "其它支付", null);
        tap(add.findViewById(R.id.tv_btnf_submit_a_receipt));
        assertEquals("请选择支付方式！", ShadowToast.getTextOfLatestToast());
        assertTrue(stored("collections").isEmpty());
        assertTrue(!add.isFinishing());
    }

    /** Rule: no amount entered, no receipt. */
    @Test
    public void collectWithoutAmountIsRefused() throws Exception {
        Activity add = receiptWithOrder();
        pay(add, "其它支付", "现金");
        tap(add.findViewById(R.id.tv_btnf_submit_a_receipt));
        assertEquals("预收款单金额需大于0", ShadowToast.getTextOfLatestToast());
        assertTrue(stored("collections").isEmpty());
    }
}
