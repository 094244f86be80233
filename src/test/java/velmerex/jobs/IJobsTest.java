package velmerex.jobs;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import crmstub.Store;
import velmerex.com.cn.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Part I jobs against the stub server (tenant crm4: c4user, c4multi), each from the screen or service its route starts. */
@RunWith(AppTestSupport.AppRunner.class)
public class IJobsTest {
    private AppTestSupport app;

    @Before
    public void setUp() throws Exception {
        app = new AppTestSupport();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** Logs in and waits until the login screen went on to the main screen; that start is taken off the queue. */
    private void login(String user) throws Exception {
        Activity l = app.login("crm4", user, "123456");
        AppTestSupport.waitFor(l::isFinishing);
        while (shadowOf(l).getNextStartedActivity() != null) ;
    }

    /** I8: the polling service fetches the probe notices and shows each as a local notification. */
    @Test
    public void noticePollShowsAProbeNotice() throws Exception {
        login("c4user");
        Hawk.put("query_time", "2026-01-01 00:00:00");
        Robolectric.buildService(velmerex.crm4.home.notices.service.GetNoticesService.class, new Intent()).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        AppTestSupport.waitFor(() -> shadowOf(nm).size() == 1);
        assertEquals("N41", shadowOf(nm).getAllNotifications().get(0).getChannelId()); // 通知内容是自定义视图
        assertEquals("探针提醒", nm.getNotificationChannel("N41").getName());
        assertTrue(((String) Hawk.get("query_time")).compareTo("2026-11-05") > 0);
    }

    /** I9: with tracking switched on, the work-track service uploads the location fix it gets. */
    @Test
    public void workTrackServiceUploadsAFix() throws Exception {
        login("c4user");
        // the setting as the main screen stores it from /xmb/WordTrack/SettingDetail (U41 in its list)
        Hawk.put("store_worktrack", new com.google.gson.Gson().fromJson("{interval:5,usrlst:[{usrid:'U41'}]}",
                velmerex.crm4.home.bean.WorkTrackSettingBean.class));
        Robolectric.buildService(velmerex.crm4.home.worktrack.service.UploadWorkTrackService.class, new Intent()).create().startCommand(0, 1);
        velmerex.crm4.home.worktrack.UploadWorkTrackManger m = velmerex.crm4.home.worktrack.UploadWorkTrackManger.getInstance(RuntimeEnvironment.getApplication());
        java.lang.reflect.Field f = m.getClass().getDeclaredField("locationListener");
        f.setAccessible(true);
        AMapLocation fix = new AMapLocation("gps"); // the AMap SDK's answer (no location service under Robolectric)
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        fix.setAddress("上海市浦东新区");
        ((AMapLocationListener) f.get(m)).onLocationChanged(fix);
        AppTestSupport.waitFor(() -> ((velmerex.crm4.home.bean.WorkTrackSettingBean) Hawk.get("store_worktrack")).getLastUploadTime() > 0);
        assertEquals("上海市浦东新区", Store.str(app.server.store.find("workTracks", "userId", "U41"), "address"));
    }

    @SuppressWarnings("unchecked")
    private static Activity open(String cls, Intent i) throws Exception {
        return Robolectric.buildActivity((Class<Activity>) Class.forName(cls), i).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    private static android.view.View firstRow(Activity a, int id) throws Exception {
        android.support.v7.widget.RecyclerView rv = a.findViewById(id);
        AppTestSupport.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    /** I2: the notifications list shows the user's notice; tapping it marks it read on the server. */
    @Test
    public void notificationIsListedAndMarkedRead() throws Exception {
        login("c4user");
        Activity a = open("velmerex.main.message.activity.MessageActivity", new Intent());
        android.view.View row = firstRow(a, R.id.recycler_view);
        assertEquals("新订单待审核", ((android.widget.TextView) row.findViewById(R.id.tv_notification_title)).getText().toString());
        row.performClick();
        AppTestSupport.waitFor(() -> "1".equals(Store.str(app.server.store.find("notifyMessages", "id", "901"), "iffinish")));
    }

    /** I3: the announcements list opens an announcement's detail, which the server counts as read. */
    @Test
    public void announcementOpensItsDetail() throws Exception {
        login("c4user");
        Activity list = open("velmerex.main.message.activity.AnnouncementActivity", new Intent());
        firstRow(list, R.id.recycler_view).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        Activity a = open(next.getComponent().getClassName(), next);
        AppTestSupport.waitFor(() -> text(a, R.id.tv_views).equals("阅读量：4"));
        assertEquals("年终盘点通知", text(a, R.id.tv_annoucement_title));
    }

    /** L6: the quick-access settings save a chosen program under a short name, and the switch turns the float off. */
    @Test
    public void quickAccessEntryIsSaved() throws Exception {
        login("c4user");
        java.util.List<?> menus = new com.google.gson.Gson().fromJson("[{menuTitle:'客户管理',menuId:100,menus:[{code:'2',desc:'添加客户',menuID:2}]}]",
                new com.google.gson.reflect.TypeToken<java.util.ArrayList<velmerex.crm4.training.model.NewHomeData>>() {}.getType());
        android.os.Bundle b = new android.os.Bundle();
        b.putSerializable("visibleMenus", (java.io.Serializable) menus);
        Activity a = open("velmerex.main.home.activity.QuickAccessSettingActivity", new Intent().putExtras(b));
        android.view.View row = firstRow(a, R.id.rv_fast_access_setting);
        ((android.widget.EditText) row.findViewById(R.id.et_fast_access_program)).setText("添加客户");
        ((android.widget.EditText) row.findViewById(R.id.et_fast_access_name)).setText("加客");
        a.findViewById(R.id.iv_enable).performClick(); // 已开启的悬浮入口关掉
        AppTestSupport.idle();
        java.lang.reflect.Field last = repository.tools.NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L); // 上一个测试的点击时间留在静态字段里
        a.findViewById(R.id.tv_confirm_setting).performClick();
        AppTestSupport.waitFor(a::isFinishing);
        JsonObject q = app.server.store.find("quickAccess", "userId", "U41", "name", "加客");
        assertEquals("添加客户", Store.str(q, "desc"));
        assertEquals("0", Store.str(q, "enable"));
    }

    /** True when v is or holds a shown TextView with this text. */
    private static boolean shows(android.view.View v, String t) {
        if (v.getVisibility() != android.view.View.VISIBLE) return false;
        if (v instanceof android.widget.TextView && t.contentEquals(((android.widget.TextView) v).getText())) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(i), t)) return true;
            }
        }
        return false;
    }

    /** I5: the contacts' organisation tab lists the stores; opening one loads its staff. */
    @Test
    public void contactsTreeOpensAStoresStaff() throws Exception {
        login("c4user");
        Activity a = open("velmerex.crm4.sfim.ui.activity.ContactsActivity", new Intent());
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewPagerXfz)).setCurrentItem(1);
        android.view.View tab = ((velmerex.crm4.sfim.ui.activity.ContactsActivity) a).fragment2.getView();
        android.support.v7.widget.RecyclerView rv = tab.findViewById(R.id.rvfContacts);
        AppTestSupport.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null && shows(rv.findViewHolderForAdapterPosition(0).itemView, "旗舰店"));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llfPDetpName).performClick();
        AppTestSupport.waitFor(() -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 480, 4000);
            return shows(rv, "张店长");
        });
    }

    /** I4: a private chat message goes over the websocket; the server stores it and the chat shows it. */
    @Test
    public void privateChatMessageIsSent() throws Exception {
        login("c4user");
        startSocket();
        Activity a = open("velmerex.crm4.sfim.ui.activity.GroupChatActivityHttp", new Intent()
                .putExtra(velmerex.crm4.sfim.util.ActivityStartUtils.CHAT_TYPE, 2)
                .putExtra(velmerex.crm4.sfim.util.ActivityStartUtils.COM_CONTACT_PRIVATE, "U42")
                .putExtra(velmerex.crm4.sfim.util.ActivityStartUtils.CHAT_NAME, "李经理"));
        ((android.widget.EditText) a.findViewById(R.id.ed_chat_input)).setText("今晚盘点");
        a.findViewById(R.id.btn_send).performClick();
        AppTestSupport.waitFor(() -> app.server.store.find("imMessages", "content", "今晚盘点") != null);
        JsonObject m = app.server.store.find("imMessages", "content", "今晚盘点");
        assertEquals("U41", Store.str(m, "from"));
        assertEquals("U42", Store.str(m, "to"));
        android.support.v7.widget.RecyclerView rv = a.findViewById(R.id.chat_list);
        AppTestSupport.waitFor(() -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 480, 4000);
            return shows(rv, "今晚盘点");
        });
    }

    /** I7: the chat history with a contact lists the earlier messages from the server. */
    @Test
    public void chatHistoryListsEarlierMessages() throws Exception {
        login("c4user");
        Activity a = open("velmerex.crm4.sfim.ui.activity.ChattingRecordsActivity", new Intent()
                .putExtra(velmerex.crm4.sfim.util.ActivityStartUtils.CHAT_ID, "U42")
                .putExtra(velmerex.crm4.sfim.util.ActivityStartUtils.CHAT_USER_NAME, "李经理")
                .putExtra(velmerex.crm4.sfim.util.ActivityStartUtils.CHAT_TYPE, 2));
        assertEquals("与李经理聊天记录", text(a, R.id.tvfTitile));
        android.support.v7.widget.RecyclerView rv = a.findViewById(R.id.rvfChattingRecords);
        AppTestSupport.waitFor(() -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 480, 4000);
            return shows(rv, "明天几点开会?");
        });
    }

    /** Waits until this test's server answered the socket's announce (cmd 17) of c4user. */
    private static void connected() throws Exception {
        AppTestSupport.waitFor(() -> "U41".equals(Hawk.get("xfz_userid", "")));
    }

    /**
     * Starts the socket service as the main screen does; its first start only builds the address from the login's
     * codes (the WsUtil singleton still holds the previous test's address: cleared first).
     */
    private static void startSocket() throws Exception {
        velmerex.crm4.sfim.websocket.WsUtil.getInstance().setWsurl("");
        Robolectric.buildService(velmerex.crm4.sfim.websocket.WebSocketService.class, new Intent()).create().startCommand(0, 1).startCommand(0, 2);
        connected();
    }

    /** I1: the message tab of the CRM4 main screen shows the recent chats and the unread notice / announcement counts. */
    @Test
    public void messageTabShowsRecentChatsAndCounts() throws Exception {
        Activity login = app.login("crm4", "c4user", "123456");
        AppTestSupport.waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        Activity main = open(next.getComponent().getClassName(), next);
        Intent service;
        while (!(service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).getComponent().getClassName().endsWith("WebSocketService")) ;
        Robolectric.buildService(velmerex.crm4.sfim.websocket.WebSocketService.class, service).create().startCommand(0, 1);
        connected();
        // 主页收到底部页签和未读数(角标合计 2)后, 用户点消息页签
        AppTestSupport.waitFor(() -> main.findViewById(R.id.tv_count_message_crm4).isShown() && text(main, R.id.tv_count_message_crm4).equals("2"));
        main.findViewById(R.id.rb_message_crm4).performClick();
        android.support.v7.widget.RecyclerView rv = main.findViewById(R.id.notify_frag_recyview);
        AppTestSupport.waitFor(() -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 480, 4000);
            return shows(rv, "李经理") && shows(rv, "明天几点开会?");
        });
        assertEquals("1", text(main, R.id.tv_notification_unread)); // 未读通知 901
        assertEquals("1", text(main, R.id.tv_announcement_unread)); // 公告 801
        main.findViewById(R.id.imgfAddLinkman).performClick(); // 发起群聊 (I6 的入口)
        AppTestSupport.idle(); // ButterKnife 的防连点在下一帧才放开, 留着会吞掉下个测试的点击
        assertEquals(velmerex.crm4.sfim.ui.activity.CreateGroupChatActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Ticks the member of the opened shop whose name is shown. */
    private static void tick(android.support.v7.widget.RecyclerView tree, String name) throws Exception {
        AppTestSupport.waitFor(() -> {
            tree.measure(0, 0);
            tree.layout(0, 0, 480, 4000);
            return shows(tree, name);
        });
        android.support.v7.widget.RecyclerView members = tree.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rvfMember);
        for (int i = 0; i < members.getChildCount(); i++) {
            if (shows(members.getChildAt(i), name)) members.getChildAt(i).performClick();
        }
    }

    /** Opens the contact picker on this intent and unfolds its first shop (旗舰店). */
    private static Activity openPicker(Intent i) throws Exception {
        velmerex.crm4.sfim.util.FrameworkData.getInstance().setfBeans(null); // 进程里缓存的组织树 (别的测试展开过的门店)
        velmerex.crm4.sfim.util.FrameworkData.getInstance().setFwMap(null);
        Activity a = open("velmerex.crm4.sfim.ui.activity.CreateGroupChatActivity", i);
        firstRow(a, R.id.rvfCreateGroup).findViewById(R.id.llfPDetpName).performClick();
        return a;
    }

    /** Clicks the shown row of rv that shows this text and returns the screen that click started. */
    private static Intent clickRow(Activity a, android.support.v7.widget.RecyclerView rv, String t) throws Exception {
        AppTestSupport.waitFor(() -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 480, 4000);
            return shows(rv, t);
        });
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (shows(rv.getChildAt(i), t)) rv.getChildAt(i).performClick();
        }
        return shadowOf(a).getNextStartedActivity();
    }

    /** I6: from the group info the owner invites a contact and then removes a member; the server's group follows. */
    @Test
    public void groupMembersAreInvitedAndRemoved() throws Exception {
        login("c4user");
        startSocket();
        JsonObject g = app.server.store.insert("imGroups", "groupId", Store.obj(Store.TENANT, "crm4", "name", "盘点群", "owner", "U41",
                "users", new com.google.gson.JsonParser().parse("[\"U41\",\"U42\"]"), "top", 0));
        Activity info = open("velmerex.crm4.sfim.ui.activity.GroupInfoActivityHttp", new Intent()
                .putExtra(velmerex.crm4.sfim.util.ActivityStartUtils.COM_CONTACT_GROUP, Store.str(g, "groupId")));
        android.support.v7.widget.RecyclerView grid = info.findViewById(R.id.rvfGroup);
        Activity pick = openPicker(clickRow(info, grid, "邀请"));
        tick(pick.findViewById(R.id.rvfCreateGroup), "王新人");
        pick.findViewById(R.id.tvfCreateGChat).performClick();
        AppTestSupport.waitFor(pick::isFinishing);
        assertEquals("[\"U41\",\"U42\",\"U43\"]", g.get("users").toString());
        Activity del = open("velmerex.crm4.sfim.ui.activity.DeleteMemberActivity", clickRow(info, grid, "删除"));
        clickRow(del, del.findViewById(R.id.rvfGroup), "李经理");
        assertEquals("确定删除(1)", text(del, R.id.tv_text_delete));
        del.findViewById(R.id.rl_deletemember).performClick();
        AppTestSupport.waitFor(() -> "[\"U41\",\"U43\"]".equals(g.get("users").toString()));
    }

    /** I6: a group chat is created with the picked members; the server keeps it and its info screen lists them. */
    @Test
    public void groupChatIsCreatedWithPickedMembers() throws Exception {
        login("c4user");
        startSocket();
        Activity a = openPicker(new Intent().putExtra(velmerex.crm4.sfim.util.ActivityStartUtils.COM_PICKUSER_VIEWTYPE, 1));
        android.support.v7.widget.RecyclerView tree = a.findViewById(R.id.rvfCreateGroup);
        tick(tree, "李经理");
        tick(tree, "王新人");
        assertEquals("立即创建（2）", text(a, R.id.tvfCreateGChat));
        a.findViewById(R.id.tvfCreateGChat).performClick();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) d.findViewById(R.id.etfInput)).setText("盘点群");
        d.findViewById(R.id.btn_pos).performClick();
        AppTestSupport.waitFor(a::isFinishing); // 建好后转到群聊
        JsonObject g = app.server.store.find("imGroups", "name", "盘点群");
        assertEquals("[\"U41\",\"U42\",\"U43\"]", g.get("users").toString());
        Activity info = open("velmerex.crm4.sfim.ui.activity.GroupInfoActivityHttp", new Intent()
                .putExtra(velmerex.crm4.sfim.util.ActivityStartUtils.COM_CONTACT_GROUP, Store.str(g, "groupId")));
        android.support.v7.widget.RecyclerView rv = info.findViewById(R.id.rvfGroup);
        AppTestSupport.waitFor(() -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 480, 4000);
            return shows(rv, "张店长") && shows(rv, "李经理") && shows(rv, "王新人");
        });
        info.findViewById(R.id.rlfAllGroupMember).performClick(); // 全部群成员: 群信息随 Intent 带过去
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals("群聊成员（3）", text(open(next.getComponent().getClassName(), next), R.id.title_name));
    }

    /** I6 rule: with nobody picked, creating asks for a member and opens no name dialog. */
    @Test
    public void groupNeedsAPickedMember() throws Exception {
        login("c4user");
        Activity a = open("velmerex.crm4.sfim.ui.activity.CreateGroupChatActivity", new Intent()
                .putExtra(velmerex.crm4.sfim.util.ActivityStartUtils.COM_PICKUSER_VIEWTYPE, 1));
        repository.widget.toast.ToastUtil.getInstance().setLasttime(0); // 2.5 s 内的第二个提示会被丢掉
        a.findViewById(R.id.tvfCreateGChat).performClick();
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertEquals("请至少选中一位联系人", ((android.widget.TextView) t.getView().findViewById(R.id.toast_tv)).getText().toString().trim());
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.etfInput)); // 没有群名对话框
    }
}
