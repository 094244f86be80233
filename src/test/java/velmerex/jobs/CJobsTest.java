package velmerex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;

/**
 * Part C jobs against the stub server (tenant sfim, c3user), each from the screen its route opens:
 * C1 dispatch, C2 a dispatched task's progress, C3 contract upload, C4 a goods-receipt note, C5 my tasks,
 * C6 add a task.
 */
@RunWith(AppTestSupport.AppRunner.class)
public class CJobsTest {
    private AppTestSupport app;
    /** The main screen the login went on to (not started). */
    private Intent main;

    @Before
    public void setUp() throws Exception {
        app = new AppTestSupport();
    }

    /**
     * login returns once the token is stored; the login screen goes on to the main screen after its
     * remaining requests: wait for that, and keep the main screen's start (not started).
     */
    private void login(String mCode, String user) throws Exception {
        Activity l = app.login(mCode, user, "123456");
        AppTestSupport.waitFor(l::isFinishing);
        for (Intent i; (i = shadowOf(l).getNextStartedActivity()) != null; ) main = i;
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent i) throws Exception {
        return Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    private static Activity open(String cls, String key, String value) throws Exception {
        return open(new Intent().setClassName(RuntimeEnvironment.getApplication(), cls).putExtra(key, value));
    }

    /** A screen to start others from (the app's static start(...) methods). */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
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

    /** NoDoubleClickUtils drops a click within half a second (wall clock) of the last one, in any test. */
    private static void pastDoubleClickGuard() throws InterruptedException {
        Thread.sleep(510);
    }

    /** Confirms the picker dialog on top, its first wheel (year) moved on by years. */
    private static void pick(int years) throws InterruptedException {
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(root, NumberPicker.class, wheels);
        wheels.get(0).setValue(wheels.get(0).getValue() + years);
        List<Button> buttons = new ArrayList<>();
        collect(root, Button.class, buttons);
        for (Button b : buttons) if ("确定".contentEquals(b.getText())) b.performClick();
        AppTestSupport.idle();
    }

    /** C1: a measuring dispatch from the customer's row: staff and time picked, stored with its assigner. */
    @Test
    public void measureDispatchIsStored() throws Exception {
        login("sfim", "c3user");
        Activity h = host();
        velmerex.crm3.activity.customer.AssignLineActivity.start("意向王五", "翠湖小区", "13900000003", 1, "D001", h, "C303", "P02");
        Activity a = open(shadowOf(h).getNextStartedActivity());
        java.lang.reflect.Field staff = a.getClass().getDeclaredField("beans"); // the staff list, loaded apart
        staff.setAccessible(true);
        AppTestSupport.waitFor(() -> "5.0".equals(text(a, R.id.tv_work_points)) && staff.get(a) != null);
        a.findViewById(R.id.ll_person).performClick();
        pick(0);
        a.findViewById(R.id.ll_visit_time).performClick();
        pick(1);
        a.findViewById(R.id.tv_save).performClick();
        AppTestSupport.waitFor(a::isFinishing);
        JsonObject d = app.server.store.find("dispatches", "mCode", "sfim", "orderNo", "D001");
        assertNotNull(d);
        assertEquals("measure", d.get("taskType").getAsString());
        assertEquals("11", d.get("taskPersonId").getAsString());
        assertEquals("U31", d.get("assignerId").getAsString());
    }

    /** C1 rule: without an executor the dispatch is not sent. */
    @Test
    public void dispatchNeedsAnExecutor() throws Exception {
        login("sfim", "c3user");
        Activity h = host();
        velmerex.crm3.activity.customer.AssignLineActivity.start("意向王五", "翠湖小区", "13900000003", 0, "D001", h, "C303", "P02");
        Activity a = open(shadowOf(h).getNextStartedActivity());
        a.findViewById(R.id.ll_visit_time).performClick();
        pick(1);
        a.findViewById(R.id.tv_save).performClick();
        AppTestSupport.idle();
        assertEquals("复尺派工", text(a, R.id.title));
        assertTrue(!a.isFinishing());
        assertEquals(0, app.server.store.list("dispatches").size());
    }

    /** C2: a measuring task's progress: status, measurer and work points from the server. */
    @Test
    public void measureTaskShowsItsProgress() throws Exception {
        login("sfim", "c3user");
        open(main); // the main screen loads the order processes (the task's steps)
        AppTestSupport.waitFor(() -> velmerex.crm3.tools.AppCache.getProcessLineNames("P0201") != null);
        Activity h = host();
        velmerex.crm3.activity.customer.LineTaskDetailActivity.start(null, "M001", "D001", 0, h, false, "指派的");
        Activity a = open(shadowOf(h).getNextStartedActivity());
        AppTestSupport.waitFor(() -> "周量尺".equals(text(a, R.id.tv_measurer)));
        assertEquals("进行中", text(a, R.id.tv_task_status));
        assertEquals("5.0", text(a, R.id.tv_work_points));
    }

    /** C6: a normal task added on the add-task screen's second tab, stored as the user's own task. */
    @Test
    public void normalTaskIsAdded() throws Exception {
        login("sfim", "c3user");
        open(main); // the main screen loads the option lists (task priorities)
        AppTestSupport.waitFor(() -> velmerex.crm3.tools.AppCache.getAllOptionBean() != null);
        android.support.v4.app.FragmentActivity a = (android.support.v4.app.FragmentActivity)
                open("velmerex.crm3.activity.task.activity.AddTaskActivity", "", "");
        View f = null;
        for (android.support.v4.app.Fragment x : a.getSupportFragmentManager().getFragments()) {
            if (x instanceof velmerex.crm3.activity.customer.fragment.CustomNormalTaskFragment) f = x.getView();
        }
        ((TextView) f.findViewById(R.id.et_title)).setText("整理样品间");
        ((TextView) f.findViewById(R.id.et_desc)).setText("周五前完成");
        pastDoubleClickGuard();
        f.findViewById(R.id.ll_start_time).performClick();
        pick(1);
        pastDoubleClickGuard();
        f.findViewById(R.id.ll_end_time).performClick();
        pick(2);
        pastDoubleClickGuard();
        f.findViewById(R.id.tv_save).performClick();
        AppTestSupport.waitFor(a::isFinishing);
        JsonObject t = app.server.store.find("tasks", "mCode", "sfim", "taskTitle", "整理样品间");
        assertEquals("周五前完成", t.get("taskDesc").getAsString());
        assertEquals("U31", t.get("executorId").getAsString());
        assertEquals("1", t.get("priorityType").getAsString());
    }

    /** C3 (CRM 3.0 ERP): a signed contract's picture picked in the gallery, uploaded and stored for the order. */
    @Test
    public void contractPictureIsUploaded() throws Exception {
        uploadContract("erp", "guide");
    }

    /** C3 (CRM 3.0 sfapi): its main screen, too, learns the CRM address the contract picture goes to. */
    @Test
    public void contractPictureIsUploadedOnSfapi() throws Exception {
        uploadContract("sfim", "c3user");
    }

    private void uploadContract(String mCode, String user) throws Exception {
        login(mCode, user);
        open(main); // the main screen learns the CRM address the files go to
        AppTestSupport.waitFor(() -> velmerex.crm3.http.api.UserInfo.UPLOAD_FILE.startsWith(app.address()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity h = host();
        velmerex.crm3.activity.customer.ContractUploadActivity.startForResult(h, "XS001", true, null, 1);
        Activity a = open(shadowOf(h).getNextStartedActivityForResult().intent);
        a.findViewById(R.id.iv_picture).performClick();
        AppTestSupport.idle();
        java.io.File pic = java.io.File.createTempFile("contract", ".png");
        java.nio.file.Files.write(pic.toPath(), new byte[]{1, 2, 3});
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(pic)));
        a.findViewById(R.id.tv_upload).performClick();
        AppTestSupport.waitFor(() -> app.server.store.find("contracts", "mCode", mCode, "orderNo", "XS001") != null);
        JsonObject c = app.server.store.find("contracts", "mCode", mCode, "orderNo", "XS001");
        assertEquals(pic.getName(), c.get("attachName").getAsString());
        assertTrue(c.get("attachUrl").getAsString().startsWith(app.address() + "/upc/files"));
        // the address loads the picture, also where the app puts it after the CRM's file download
        String url = c.get("attachUrl").getAsString();
        org.junit.Assert.assertArrayEquals(new byte[]{1, 2, 3}, new java.net.URL(url).openStream().readAllBytes());
        org.junit.Assert.assertArrayEquals(new byte[]{1, 2, 3},
                new java.net.URL(velmerex.crm3.http.api.UserInfo.getDownloadFile() + url).openStream().readAllBytes());
    }

    /** C5: my to-do list (the first tab) lists my task; a tap opens its detail, read from the server. */
    @Test
    public void myTaskOpensItsDetail() throws Exception {
        login("sfim", "c3user");
        Activity list = AppTestSupport.start("velmerex.crm3.activity.task.activity.UserMyTaskActivity");
        android.support.v7.widget.RecyclerView rv = list.findViewById(R.id.recycler_view);
        AppTestSupport.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("回访赵客户", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        pastDoubleClickGuard();
        row.performClick();
        Activity a = open(shadowOf(list).getNextStartedActivity());
        AppTestSupport.waitFor(() -> "回访赵客户".equals(text(a, R.id.tv_task_title)));
    }

    /** C4: the receipt note of a delivery with its abnormal package. */
    @Test
    public void receiptNoteShowsItsPackages() throws Exception {
        login("sfim", "c3user");
        Activity a = open("velmerex.crm3.activity.customer.ReceiveGoodDetailActivity", "orderNo", "SH001");
        AppTestSupport.waitFor(() -> "周量尺".equals(text(a, R.id.tv_receiver)));
        assertEquals("SH001", text(a, R.id.tv_number));
    }
}
