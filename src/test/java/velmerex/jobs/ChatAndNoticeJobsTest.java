package velmerex.jobs;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import crmstub.Store;
import velmerex.com.cn.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velmerex.jobs.AppTestSupport.find;

/**
 * Jobs against the stub server (tenant crm4: c4user), each from the login through the CRM 4.0 main screen and
 * the views a user taps there (the message tab's contacts / new group / search, a recent chat, the chat's panels).
 */
@RunWith(AppTestSupport.AppRunner.class)
public class ChatAndNoticeJobsTest {
    private AppTestSupport app;
    /** The chat socket's service that main() started. */
    private org.robolectric.android.controller.ServiceController<velmerex.crm4.sfim.websocket.WebSocketService> socket;

    @Before
    public void setUp() throws Exception {
        app = new AppTestSupport();
    }

    @After
    public void tearDown() {
        velmerex.crm4.sfim.websocket.WsUtil.getInstance().disConnect(); // as at logout: the singleton's retry stays off the next test's server
        app.stop();
    }

    // ---------- helpers ----------

    /** Logs in and waits until the login screen went on to the main screen; that start is taken off the queue. */
    private void login(String user) throws Exception {
        Activity l = app.login("crm4", user, "123456");
        AppTestSupport.waitFor(l::isFinishing);
        while (shadowOf(l).getNextStartedActivity() != null) ;
    }

    /** Logs in as c4user and builds the main screen the login opens, with the chat socket it starts. */
    private Activity main() throws Exception {
        // a phone always holds the system's last connectivity broadcast, which reaches the socket service's receiver at its start
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        Activity login = app.login("crm4", "c4user", "123456");
        AppTestSupport.waitFor(login::isFinishing);
        Activity main = follow();
        Intent service;
        while (!(service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).getComponent().getClassName().endsWith("WebSocketService")) ;
        velmerex.crm4.sfim.websocket.WsUtil.getInstance().setWsurl(""); // the singleton still holds the previous test's address
        socket = Robolectric.buildService(velmerex.crm4.sfim.websocket.WebSocketService.class, service).create().startCommand(0, 1).startCommand(0, 2);
        connected();
        return main;
    }

    /** The main screen's message tab, once the recent chats are shown. */
    private Activity messageTab() throws Exception {
        Activity main = main();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rb_message_crm4).isShown());
        main.findViewById(R.id.rb_message_crm4).performClick();
        waitShown(main, "李经理");
        return main;
    }

    /** Builds the screen the app asked to start last (waits for it). */
    @SuppressWarnings("unchecked")
    static Activity follow() throws Exception {
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) next[0] = i;
            return next[0] != null;
        });
        return Robolectric.buildActivity((Class<Activity>) Class.forName(next[0].getComponent().getClassName()), next[0]).setup().get();
    }

    /** Lays the screen out tall, so that every row of its lists is bound. */
    static void layout(Activity a) {
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 480, 6000);
    }

    static boolean shows(View v, String t) {
        return find(v, t) != null;
    }

    /** Waits until the screen shows every text (laid out tall, the clock moving on for posted work). */
    static void waitShown(Activity a, String... texts) throws Exception {
        AppTestSupport.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            layout(a);
            for (String t : texts) if (!shows(a.getWindow().getDecorView(), t)) return false;
            return true;
        });
    }

    /** Taps the text a user sees: the nearest view holding it that takes taps. */
    static void tap(Activity a, String text) throws Exception {
        waitShown(a, text);
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        AppTestSupport.idle();
    }

    @SuppressWarnings("unchecked")
    private static Activity open(String cls, Intent i) throws Exception {
        return Robolectric.buildActivity((Class<Activity>) Class.forName(cls), i).setup().get();
    }

    private static View firstRow(Activity a, int id) throws Exception {
        RecyclerView rv = a.findViewById(id);
        AppTestSupport.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until this test's server answered the socket's announce (cmd 17) of c4user. */
    private static void connected() throws Exception {
        AppTestSupport.waitFor(() -> "U41".equals(Hawk.get("xfz_userid", "")));
    }

    /** The chat with 李经理 opened from the recent chat on the message tab. */
    private Activity chatWithLi() throws Exception {
        Activity main = messageTab();
        tap(main, "李经理");
        Activity chat = follow();
        waitShown(chat, "明天几点开会?");
        return chat;
    }

    /** The chat's rows. */
    private static int rows(Activity chat) {
        return ((RecyclerView) chat.findViewById(R.id.chat_list)).getAdapter().getItemCount();
    }

    /** Types text into the chat and taps 发送. */
    private static void send(Activity chat, String text) {
        AppTestSupport.type(chat, R.id.ed_chat_input, text);
        chat.findViewById(R.id.btn_send).performClick();
    }

    // ---------- chat ----------

    /**
     * Message tab -> recent chat 李经理: the history shows the other side by name; two sends add two rows (the
     * list grew 1 -> 4 -> 10 before) and the server stores both.
     */
    @Test
    public void chatSendsTwoMessagesAndShowsTheOtherSideByName() throws Exception {
        Activity chat = chatWithLi();
        assertEquals("李经理", text(chat, R.id.title_name).substring(0, 3));
        waitShown(chat, "报价单.txt"); // his earlier file, in the left bubble's file box
        assertEquals(2, rows(chat));
        RecyclerView list = chat.findViewById(R.id.chat_list);
        assertEquals("李经理", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chat_left_username)).getText().toString());
        send(chat, "今晚盘点");
        AppTestSupport.waitFor(() -> rows(chat) == 3);
        send(chat, "八点开始");
        AppTestSupport.waitFor(() -> app.server.store.find("imMessages", "content", "八点开始") != null);
        waitShown(chat, "今晚盘点", "八点开始");
        assertEquals(4, rows(chat));
        assertEquals("U42", Store.str(app.server.store.find("imMessages", "content", "今晚盘点"), "to"));
    }

    /** Rule: blank input is not sent: no row, nothing stored, the input keeps what was typed. */
    @Test
    public void blankMessageIsNotSent() throws Exception {
        Activity chat = chatWithLi();
        int stored = app.server.store.list("imMessages").size();
        send(chat, "   ");
        AppTestSupport.idle();
        assertEquals(2, rows(chat));
        assertEquals("   ", text(chat, R.id.ed_chat_input));
        assertEquals(stored, app.server.store.list("imMessages").size());
    }

    /** Opens the IM socket of user 42 (李经理) on the stub server and sends one message of msgType to c4user. */
    private void liSends(int msgType, String text) throws Exception {
        String token = app.server.auth.newToken("crm4", "U42");
        okhttp3.OkHttpClient c = new okhttp3.OkHttpClient();
        okhttp3.WebSocket[] ws = new okhttp3.WebSocket[1];
        java.util.concurrent.CountDownLatch open = new java.util.concurrent.CountDownLatch(1);
        ws[0] = c.newWebSocket(new okhttp3.Request.Builder().url(app.address().replace("http", "ws") + "/ws?token=" + token).build(),
                new okhttp3.WebSocketListener() {
                    @Override
                    public void onOpen(okhttp3.WebSocket s, okhttp3.Response r) {
                        open.countDown();
                    }
                });
        assertTrue(open.await(20, java.util.concurrent.TimeUnit.SECONDS));
        ws[0].send("{\"cmd\":\"11\",\"chatType\":2,\"to\":\"U41\",\"msgType\":" + msgType + ",\"content\":\"" + text + "\"}");
        AppTestSupport.waitFor(() -> app.server.store.find("imMessages", "content", text) != null);
        ws[0].close(1000, "");
    }

    /**
     * What 李经理 sends while the chat is open shows in it under his name, his picture too, and raises a chat
     * notice (one that can be swiped away) naming him: a text with its words, a link by its message type, a file (a simple notice) by its name.
     */
    @Test
    public void incomingMessageShowsWithItsSenderAndRaisesANotice() throws Exception {
        Activity chat = chatWithLi();
        liSends(0, "车到楼下了");
        waitShown(chat, "车到楼下了");
        assertEquals(3, rows(chat));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        AppTestSupport.waitFor(() -> shadowOf(nm).size() > 0);
        Notification n = shadowOf(nm).getAllNotifications().get(shadowOf(nm).size() - 1);
        assertEquals("李经理", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("车到楼下了", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(0, n.flags & Notification.FLAG_ONGOING_EVENT); // it can be swiped away
        liSends(1, "upc/files?id=1");
        AppTestSupport.waitFor(() -> rows(chat) == 4);
        liSends(9, app.address() + "/h5/share/1");
        AppTestSupport.waitFor(() -> "[链接]".equals(String.valueOf(shadowOf(nm).getAllNotifications()
                .get(shadowOf(nm).size() - 1).extras.getCharSequence(Notification.EXTRA_TEXT))));
        liSends(7, "报价单.pdf");
        AppTestSupport.waitFor(() -> shadowOf(nm).getAllNotifications().stream().anyMatch(x -> "报价单.pdf".equals(String.valueOf(x.extras.getCharSequence(Notification.EXTRA_TEXT)))
                && "李经理".equals(String.valueOf(x.extras.getCharSequence(Notification.EXTRA_TITLE)))));
    }

    /** The emotion panel puts an emoji into the input; it is sent as text. */
    @Test
    public void emojiFromThePanelIsSent() throws Exception {
        Activity chat = chatWithLi();
        chat.findViewById(R.id.iv_chat_emoj).performClick();
        assertTrue(chat.findViewById(R.id.emotion_layout).isShown());
        layout(chat);
        android.widget.GridView grid = grid(chat.findViewById(R.id.emotion_layout));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        String typed = text(chat, R.id.ed_chat_input);
        assertTrue(typed.length() > 0);
        chat.findViewById(R.id.btn_send).performClick();
        AppTestSupport.waitFor(() -> app.server.store.find("imMessages", "content", typed) != null);
    }

    /** The emotion panel's grid. */
    private static android.widget.GridView grid(View v) {
        if (v instanceof android.widget.GridView) return (android.widget.GridView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.widget.GridView g = grid(((ViewGroup) v).getChildAt(i));
            if (g != null) return g;
        }
        return null;
    }

    /** A small file in the app's cache, as the picker hands one back. */
    private static Uri file(String name, String content) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        java.nio.file.Files.write(f.toPath(), content.getBytes("UTF-8"));
        return Uri.fromFile(f);
    }

    /** 更多 -> 文件: the picked file is uploaded and sent as a file message naming it; the server keeps the file. */
    @Test
    public void pickedFileIsUploadedAndSent() throws Exception {
        Activity chat = chatWithLi();
        chat.findViewById(R.id.emotion_add).performClick();
        tap(chat, "文件");
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(file("盘点表.txt", "货架A 12")));
        AppTestSupport.waitFor(() -> app.server.store.list("imMessages", "msgType", "7", "from", "U41").size() == 1);
        JsonObject m = app.server.store.find("imMessages", "msgType", "7", "from", "U41");
        assertEquals("盘点表.txt", Store.str(new com.google.gson.JsonParser().parse(Store.str(m, "content")).getAsJsonObject(), "name"));
        assertNotNull(app.server.store.find("uploads", "fileName", "盘点表.txt"));
    }

    /** 更多 -> 视频: the picked video's first frame and the video are uploaded, then sent as a video message (msgType 3). */
    @Test
    public void pickedVideoIsUploadedAndSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Uri video = file("visit.mp4", "mp4");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, // the device decoder's first frame
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888));
        Activity chat = chatWithLi();
        chat.findViewById(R.id.emotion_add).performClick();
        tap(chat, "视频");
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(video));
        AppTestSupport.waitFor(() -> app.server.store.find("imMessages", "msgType", "3") != null);
        JsonObject sent = new com.google.gson.JsonParser().parse(Store.str(app.server.store.find("imMessages", "msgType", "3"), "content")).getAsJsonObject();
        assertTrue(Store.str(sent, "url").startsWith("upc/files?id="));
        assertTrue(Store.str(sent, "imgurl").startsWith("upc/files?id="));
        assertNotNull(app.server.store.find("uploads", "fileName", "visit.mp4"));
    }

    /** 更多 -> 视频, then back out of the picker without a video: nothing is sent and no bubble is added. */
    @Test
    public void cancelledVideoPickSendsNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity chat = chatWithLi();
        chat.findViewById(R.id.emotion_add).performClick();
        tap(chat, "视频");
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertNotNull(pick);
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        AppTestSupport.idle();
        assertEquals(2, rows(chat));
    }

    /**
     * A long chat opens on its last 20 messages; scrolling up to the top loads the 20 before them, each once
     * (the newest of them was left out before), and scrolling up again the rest (that page came again before).
     */
    @Test
    public void scrollingToTheTopLoadsEarlierMessagesOnce() throws Exception {
        for (int i = 1; i <= 45; i++) liMessage(7000 + i, 0, "旧消息" + i, 1765350000000L + i * 60000L);
        Activity main = messageTab();
        tap(main, "李经理");
        Activity chat = follow();
        RecyclerView list = chat.findViewById(R.id.chat_list);
        waitShown(chat, "旧消息45");
        assertEquals(20, rows(chat));
        upToTheTop(chat, list);
        AppTestSupport.waitFor(() -> rows(chat) > 20);
        waitShown(chat, "旧消息25", "旧消息6");
        assertEquals(40, rows(chat));
        upToTheTop(chat, list);
        AppTestSupport.waitFor(() -> rows(chat) > 40);
        waitShown(chat, "旧消息1", "明天几点开会?");
        assertEquals(47, rows(chat));
    }

    /** Lays the chat out phone-sized and scrolls its list up to the top, as a finger does. */
    private static void upToTheTop(Activity chat, RecyclerView list) {
        View d = chat.getWindow().getDecorView();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        d.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 480, 800);
        list.scrollBy(0, -100000);
    }

    /**
     * 语音: the talk button takes the place of the input; a recording (the recorder's file, as the voice button
     * posts it) is uploaded and sent as a voice message with its length.
     */
    @Test
    public void recordedVoiceIsUploadedAndSent() throws Exception {
        Activity chat = chatWithLi();
        chat.findViewById(R.id.iv_chat_speak).performClick();
        assertTrue(chat.findViewById(R.id.voice_text).isShown());
        Uri voice = file("voice_1.amr", "#!AMR");
        velmerex.crm4.sfim.util.RxBus.getInstance().post(new velmerex.crm4.sfim.websocket.bean.VoiceInfo(voice.getPath(), 3));
        AppTestSupport.waitFor(() -> app.server.store.find("imMessages", "msgType", "2") != null);
        JsonObject m = app.server.store.find("imMessages", "msgType", "2");
        JsonObject sent = new com.google.gson.JsonParser().parse(Store.str(m, "content")).getAsJsonObject();
        assertTrue(Store.str(sent, "url").startsWith("upc/files?id="));
        assertEquals(3, sent.get("duration").getAsInt());
    }

    /**
     * 更多 -> 图片: the picked picture is uploaded and sent as its server address (msgType 1); it shows once, and
     * his own bubble shows the picture (a red one), not the placeholder; tapped, it opens full size from the phone.
     */
    @Test
    public void pickedPictureIsUploadedAndSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity chat = chatWithLi();
        chat.findViewById(R.id.emotion_add).performClick();
        tap(chat, "图片");
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertNotNull(pick);
        Uri png = file("shelf.png", "");
        android.graphics.Bitmap red = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        red.eraseColor(android.graphics.Color.RED);
        try (java.io.OutputStream os = new java.io.FileOutputStream(png.getPath())) {
            red.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, os);
        }
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(png));
        AppTestSupport.waitFor(() -> app.server.store.find("imMessages", "msgType", "1") != null);
        AppTestSupport.waitFor(() -> {
            layout(chat);
            android.graphics.drawable.Drawable d = ((android.widget.ImageView) ((RecyclerView) chat.findViewById(R.id.chat_list))
                    .findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.chat_item_content_image)).getDrawable();
            return d instanceof android.graphics.drawable.BitmapDrawable
                    && ((android.graphics.drawable.BitmapDrawable) d).getBitmap().getPixel(0, 0) == android.graphics.Color.RED;
        });
        assertTrue(Store.str(app.server.store.find("imMessages", "msgType", "1"), "content").startsWith("upc/files?id="));
        layout(chat);
        assertTrue(!((RecyclerView) chat.findViewById(R.id.chat_list)).findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.chat_item_progress).isShown()); // sent: its spinner stopped (it kept turning before)
        opensFull(((RecyclerView) chat.findViewById(R.id.chat_list)).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.chat_item_content_image));
        liSends(0, "收到"); // comes after the server's echo of the picture
        waitShown(chat, "收到");
        assertEquals(4, rows(chat));
    }


    /** His file in the chat: tapping its box downloads it from the server and hands it to a viewer. */
    @Test
    public void fileInTheChatIsDownloadedAndOpened() throws Exception {
        Activity chat = chatWithLi();
        tap(chat, "报价单.txt");
        AppTestSupport.waitFor(() -> shows(chat.getWindow().getDecorView(), "已下载"));
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("衣柜 12800 元\n", new String(java.nio.file.Files.readAllBytes(new File(
                repository.widget.richeditor.utils.SDCardUtil.SDCardRoot + "UcpFiles/报价单.txt").toPath()), "UTF-8"));
    }

    /** Back in the chat from his info screen, losing the network shows the chat's 网络不可用 banner. */
    @Test
    public void chatShowsTheLostNetworkAfterHisInfoCloses() throws Exception {
        Activity main = messageTab();
        tap(main, "李经理");
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<velmerex.crm4.sfim.ui.activity.GroupChatActivityHttp> chatCtl =
                Robolectric.buildActivity(velmerex.crm4.sfim.ui.activity.GroupChatActivityHttp.class, i).setup();
        Activity chat = chatCtl.get();
        waitShown(chat, "明天几点开会?");
        chat.findViewById(R.id.img_right).performClick();
        AppTestSupport.idle();
        chatCtl.pause();
        i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<velmerex.crm4.sfim.ui.activity.PersonalInfoActivity> infoCtl =
                Robolectric.buildActivity(velmerex.crm4.sfim.ui.activity.PersonalInfoActivity.class, i).setup();
        TextView nick = infoCtl.get().findViewById(R.id.tvfFlowerName);
        AppTestSupport.waitFor(() -> nick.getText().length() > 0); // his info came
        chatCtl.stop();
        infoCtl.pause(); // back to the chat
        chatCtl.restart().resume();
        infoCtl.stop().destroy();
        Context ctx = RuntimeEnvironment.getApplication();
        shadowOf((android.net.ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ctx.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        waitShown(chat, "网络不可用，点击设置");
    }

    /** Once he logged out (me -> settings -> 退出登录), what 李经理 sends raises no chat notice on this phone. */
    @Test
    public void loggedOutUserGetsNoChatNotices() throws Exception {
        Activity main = main();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rl_new_setting) != null);
        main.findViewById(R.id.rl_new_setting).performClick();
        Activity set = follow();
        set.findViewById(R.id.rlfExit).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        AppTestSupport.idle();
        socket.destroy(); // the system ends the service the logout stopped
        long end = System.currentTimeMillis() + 5000; // its socket closes
        while (velmerex.crm4.sfim.websocket.WsUtil.getInstance().isConnected() && System.currentTimeMillis() < end) {
            AppTestSupport.idle();
            Thread.sleep(50);
        }
        liSends(0, "下班了");
        end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            AppTestSupport.idle();
            Thread.sleep(50);
        }
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(nm).getAllNotifications().stream().noneMatch(n -> "下班了".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
    }

    // ---------- contacts and search ----------

    /** Message tab 搜索 -> a name: the contacts section lists him; tapping him opens the chat with him. */
    @Test
    public void contactSearchFindsAPersonAndOpensTheChat() throws Exception {
        Activity main = messageTab();
        main.findViewById(R.id.llf_search).performClick();
        AppTestSupport.idle();
        Activity search = follow();
        TextView box = search.findViewById(R.id.etf_search_contact);
        box.setText("王");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitShown(search, "联系人", "王新人");
        assertNull(find(search.getWindow().getDecorView(), "李经理"));
        tap(search, "王新人");
        Activity chat = follow();
        assertEquals("velmerex.crm4.sfim.ui.activity.GroupChatActivityHttp", chat.getClass().getName());
        assertTrue(text(chat, R.id.title_name).startsWith("王新人"));
    }

    /** Rule: a keyword nobody matches shows the empty hint in place of the list (mEmptyLayout was never found). */
    @Test
    public void contactSearchWithoutMatchShowsTheEmptyHint() throws Exception {
        login("c4user");
        Activity search = open("velmerex.crm4.sfim.ui.activity.SearchContactsFirstActivity", new Intent());
        TextView box = search.findViewById(R.id.etf_search_contact);
        box.setText("赵");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitShown(search, "未匹配到相关数据");
        assertTrue(!search.findViewById(R.id.rcfView).isShown());
    }

    /** Message tab 通讯录 -> organisation tab: the stores are listed; opening one loads its staff; a person opens the chat with him. */
    @Test
    public void contactsTreeOpensAStoresStaff() throws Exception {
        Activity main = messageTab();
        main.findViewById(R.id.imgfLinkman).performClick();
        AppTestSupport.idle();
        Activity a = follow();
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewPagerXfz)).setCurrentItem(1);
        tap(a, "旗舰店");
        waitShown(a, "张店长", "李经理", "王新人");
        View v = find(((velmerex.crm4.sfim.ui.activity.ContactsActivity) a).fragment2.getView(), "王新人"); // his row in the tree
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        assertTrue(text(follow(), R.id.title_name).startsWith("王新人"));
    }

    // ---------- groups ----------

    /** Ticks the member of the opened shop whose name is shown. */
    private static void tick(Activity a, String name) throws Exception {
        waitShown(a, name);
        View v = find(a.getWindow().getDecorView(), name);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        AppTestSupport.idle();
    }

    /** 发起群聊: two ticked colleagues and a name make a group; its chat opens and its info lists all three. */
    @Test
    public void groupChatIsCreatedWithPickedMembers() throws Exception {
        velmerex.crm4.sfim.util.FrameworkData.getInstance().setfBeans(null); // 进程里缓存的组织树
        velmerex.crm4.sfim.util.FrameworkData.getInstance().setFwMap(null);
        Activity main = messageTab();
        main.findViewById(R.id.imgfAddLinkman).performClick();
        AppTestSupport.idle();
        Activity pick = follow();
        tap(pick, "旗舰店");
        tick(pick, "李经理");
        tick(pick, "王新人");
        assertEquals("立即创建（2）", text(pick, R.id.tvfCreateGChat));
        pick.findViewById(R.id.tvfCreateGChat).performClick();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) d.findViewById(R.id.etfInput)).setText("盘点群");
        d.findViewById(R.id.btn_pos).performClick();
        Activity chat = follow(); // 建好后转到群聊
        assertEquals("盘点群", text(chat, R.id.title_name));
        JsonObject g = app.server.store.find("imGroups", "name", "盘点群");
        assertEquals("[\"U41\",\"U42\",\"U43\"]", g.get("users").toString());
        chat.findViewById(R.id.img_right).performClick();
        Activity info = follow();
        waitShown(info, "张店长", "李经理", "王新人", "共3人");
    }

    /** 发起群聊 -> 搜索 -> a name: the found colleague shows a tick box, ticked once tapped (it had none before). */
    @Test
    public void groupSearchTicksThePickedColleague() throws Exception {
        Activity main = messageTab();
        main.findViewById(R.id.imgfAddLinkman).performClick();
        AppTestSupport.idle();
        Activity pick = follow();
        pick.findViewById(R.id.llf_search).performClick();
        Activity search = follow();
        TextView box = search.findViewById(R.id.etf_search_contact);
        box.setText("王");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitShown(search, "王新人");
        tap(search, "王新人");
        layout(search);
        android.widget.CompoundButton tick = firstRow(search, R.id.rcfView).findViewById(R.id.check_search);
        assertTrue(tick.isShown());
        assertTrue(tick.isChecked());
    }

    /** Rule: with nobody picked, creating asks for a member and opens no name dialog. */
    @Test
    public void groupNeedsAPickedMember() throws Exception {
        login("c4user");
        Activity a = open("velmerex.crm4.sfim.ui.activity.CreateGroupChatActivity", new Intent()
                .putExtra(velmerex.crm4.sfim.util.ActivityStartUtils.COM_PICKUSER_VIEWTYPE, 1));
        repository.widget.toast.ToastUtil.getInstance().setLasttime(0); // 2.5 s 内的第二个提示会被丢掉
        a.findViewById(R.id.tvfCreateGChat).performClick();
        android.widget.Toast t = ShadowToast.getLatestToast();
        assertEquals("请至少选中一位联系人", ((TextView) t.getView().findViewById(R.id.toast_tv)).getText().toString().trim());
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.etfInput)); // 没有群名对话框
    }

    /** Stores 盘点群 (c4user and 李经理) and taps it under 通讯录's 群组 (message tab): its chat starts next. */
    private JsonObject groupFromContacts() throws Exception {
        JsonObject g = app.server.store.insert("imGroups", "groupId", Store.obj(Store.TENANT, "crm4", "name", "盘点群", "owner", "U41",
                "users", new com.google.gson.JsonParser().parse("[\"U41\",\"U42\"]"), "top", 0));
        velmerex.crm4.sfim.util.FrameworkData.getInstance().setfBeans(null);
        velmerex.crm4.sfim.util.FrameworkData.getInstance().setFwMap(null);
        Activity main = messageTab();
        main.findViewById(R.id.imgfLinkman).performClick();
        AppTestSupport.idle();
        Activity contacts = follow();
        ((android.support.v4.view.ViewPager) contacts.findViewById(R.id.viewPagerXfz)).setCurrentItem(2);
        tap(contacts, "盘点群");
        return g;
    }

    /**
     * The group's info (通讯录 -> 群组 -> the group -> its chat -> 群信息): after inviting 王新人 and after removing
     * 李经理 the info shows the server's new members (it kept the old ones before).
     */
    @Test
    public void groupInfoFollowsInvitedAndRemovedMembers() throws Exception {
        JsonObject g = groupFromContacts();
        Activity chat = follow();
        chat.findViewById(R.id.img_right).performClick();
        AppTestSupport.idle();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<velmerex.crm4.sfim.ui.activity.GroupInfoActivityHttp> infoCtl =
                Robolectric.buildActivity(velmerex.crm4.sfim.ui.activity.GroupInfoActivityHttp.class, i).setup();
        Activity info = infoCtl.get();
        waitShown(info, "李经理", "共2人");
        tap(info, "邀请");
        infoCtl.pause().stop();
        Activity pick = follow();
        tap(pick, "旗舰店");
        tick(pick, "王新人");
        pick.findViewById(R.id.tvfCreateGChat).performClick();
        AppTestSupport.waitFor(pick::isFinishing);
        infoCtl.restart().resume();
        waitShown(info, "王新人", "共3人");
        tap(info, "删除");
        infoCtl.pause().stop();
        Activity del = follow();
        tap(del, "李经理");
        assertEquals("确定删除(1)", text(del, R.id.tv_text_delete));
        del.findViewById(R.id.rl_deletemember).performClick();
        AppTestSupport.waitFor(() -> {
            synchronized (app.server.store) {
                return "[\"U41\",\"U43\"]".equals(g.get("users").toString());
            }
        });
        del.finish();
        infoCtl.restart().resume();
        waitShown(info, "共2人");
        assertNull(find(info.getWindow().getDecorView(), "李经理"));
    }

    /** 群信息's 置顶 switched on and then off stays off once the server confirms (it came back on before). */
    @Test
    public void groupPinSwitchedOffStaysOff() throws Exception {
        JsonObject g = groupFromContacts();
        Activity chat = follow();
        chat.findViewById(R.id.img_right).performClick();
        Activity info = follow();
        waitShown(info, "共2人");
        android.widget.CompoundButton pin = info.findViewById(R.id.wswitch_top);
        assertTrue(!pin.isChecked());
        pin.performClick();
        AppTestSupport.waitFor(() -> {
            synchronized (app.server.store) {
                return g.get("top").getAsInt() == 1;
            }
        });
        pin.performClick();
        AppTestSupport.waitFor(() -> {
            synchronized (app.server.store) {
                return g.get("top").getAsInt() == 0;
            }
        });
        long end = System.currentTimeMillis() + 1500; // the server's 置顶 notice comes right after
        while (System.currentTimeMillis() < end) {
            AppTestSupport.idle();
            Thread.sleep(50);
        }
        assertTrue(!pin.isChecked());
    }

    /**
     * Group chat -> 群信息 -> a member's chat, then back to the group chat: an emoji from the panel goes into its
     * input (it went into the closed chat's input before, and with that input let go the tap crashed).
     */
    @Test
    public void emojiGoesIntoTheChatReturnedTo() throws Exception {
        groupFromContacts();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<velmerex.crm4.sfim.ui.activity.GroupChatActivityHttp> aCtl =
                Robolectric.buildActivity(velmerex.crm4.sfim.ui.activity.GroupChatActivityHttp.class, i).setup();
        Activity a = aCtl.get();
        a.findViewById(R.id.img_right).performClick();
        AppTestSupport.idle();
        aCtl.pause();
        Intent ii = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<velmerex.crm4.sfim.ui.activity.GroupInfoActivityHttp> infoCtl =
                Robolectric.buildActivity(velmerex.crm4.sfim.ui.activity.GroupInfoActivityHttp.class, ii).setup();
        aCtl.stop();
        Activity info = infoCtl.get();
        waitShown(info, "李经理", "共2人");
        tap(info, "李经理");
        infoCtl.pause();
        Intent bi = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<velmerex.crm4.sfim.ui.activity.GroupChatActivityHttp> bCtl =
                Robolectric.buildActivity(velmerex.crm4.sfim.ui.activity.GroupChatActivityHttp.class, bi).setup();
        infoCtl.stop();
        waitShown(bCtl.get(), "明天几点开会?");
        bCtl.pause(); // back to the group's info
        infoCtl.restart().resume();
        bCtl.stop().destroy();
        infoCtl.pause(); // back to the group chat
        aCtl.restart().resume();
        infoCtl.stop().destroy();
        a.findViewById(R.id.iv_chat_emoj).performClick();
        layout(a);
        android.widget.GridView grid = grid(a.findViewById(R.id.emotion_layout));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(text(a, R.id.ed_chat_input).length() > 0);
    }

    // ---------- chat history and files ----------

    /** A message of 李经理 to c4user, stored on the server. */
    private void liMessage(int id, int msgType, String content, long time) {
        app.server.store.insert("imMessages", null, Store.obj(Store.TENANT, "crm4", "id", id, "chatType", 2, "from", "U42", "to", "U41",
                "groupId", "", "content", content, "msgType", msgType, "createTime", time, "fromName", "李经理", "fromAvatar", "", "unread", new com.google.gson.JsonArray()));
    }

    /** How many shown texts under v read text. */
    private static int count(View v, String text) {
        int n = v instanceof TextView && text.equals(((TextView) v).getText().toString().trim()) ? 1 : 0;
        for (int i = 0; v.isShown() && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) n += count(((ViewGroup) v).getChildAt(i), text);
        return v.isShown() ? n : 0;
    }

    /** How many texts of the tab read text, the screen laid out tall enough to bind every row of a long list. */
    private static int count(Activity a, View tab, String text) {
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 480, 60000);
        return count(tab, text);
    }

    /** A pull of dy pixels on a tab's refresh layout: down (dy > 0) refreshes, up loads the next page. */
    private static void pull(Activity a, View tab, int dy) {
        drag(a, tab.findViewById(R.id.smart_refresh), dy);
    }

    /** A pull of dy pixels on a refresh layout. */
    private static void drag(Activity a, View refresh, int dy) {
        layout(a);
        long t = android.os.SystemClock.uptimeMillis();
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, actions[i], 200, 1000 + dy * i / 2f, 0));
        }
    }

    /**
     * The chat's person info -> 聊天记录 lists the earlier messages with his name; 聊天文件 lists each file under
     * its own date (both stood under both dates before). His picture opens full size and the 视频 tab's player gets
     * the file (both under /upc/download, 404 before); my own picture from the server opens full size in the chat and
     * in 聊天记录 (its bare path before); 文件's next page lists each file once (the whole list twice before) and
     * continues the date the first page ended with (shown twice before); a second pull-up reaches the third page
     * (two pages at most, and the first pull-up never ended, before); pulled down after its last page, a pull-up
     * loads page 2 again (the footer stayed at no-more-data before); a pull-down refresh of 图片 lists each date once
     * (every group was added again before).
     */
    @Test
    public void chatHistoryAndFilesOfAContact() throws Exception {
        app.server.store.insert("imMessages", null, Store.obj(Store.TENANT, "crm4", "id", 5002, "chatType", 2, "from", "U41", "to", "U42",
                "groupId", "", "content", "{\"url\": \"upc/files?id=PQ42\", \"name\": \"十二月盘点表.txt\"}", "msgType", 7,
                "createTime", System.currentTimeMillis(), "fromName", "张店长", "fromAvatar", "", "unread", new com.google.gson.JsonArray()));
        long day = 86400000L, x = 1765350000000L;
        liMessage(5003, 1, "upc/files?id=PQ41", x);
        liMessage(5004, 1, "upc/files?id=PQ41", x + day);
        liMessage(5005, 3, "{\"url\": \"upc/files?id=PQ42\", \"duration\": 3, \"imgurl\": \"\"}", x + day);
        app.server.store.insert("imMessages", null, Store.obj(Store.TENANT, "crm4", "id", 5006, "chatType", 2, "from", "U41", "to", "U42",
                "groupId", "", "content", "upc/files?id=PQ41", "msgType", 1, "createTime", x + day, "fromName", "张店长", "fromAvatar", "", "unread", new com.google.gson.JsonArray()));
        Activity chat = chatWithLi();
        layout(chat);
        opensFull(((RecyclerView) chat.findViewById(R.id.chat_list)).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.chat_item_content_image));
        layout(chat);
        opensFull(((RecyclerView) chat.findViewById(R.id.chat_list)).findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.chat_item_content_image));
        chat.findViewById(R.id.img_right).performClick();
        Activity person = follow();
        waitShown(person, "李经理");
        tap(person, "聊天记录");
        Activity records = follow();
        assertEquals("与李经理聊天记录", text(records, R.id.tvfTitile));
        waitShown(records, "明天几点开会?", "报价单.txt");
        opensFull(((RecyclerView) records.findViewById(R.id.rvfChattingRecords)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chat_item_content_image));
        for (int i = 1; i <= 58; i++) liMessage(6000 + i, 7, "{\"url\": \"upc/files?id=PQ42\", \"name\": \"清单" + i + ".txt\"}", x + 5 * day);
        tap(person, "聊天文件");
        Activity files = follow();
        ((android.support.v4.view.ViewPager) files.findViewById(R.id.viewPagerXfz)).setCurrentItem(1);
        waitShown(files, "报价单.txt", "十二月盘点表.txt");
        View dec5 = dateOf(files, "报价单.txt");
        assertEquals(String.format("%tF", 1764899940000L), ((TextView) dec5.findViewById(R.id.tvfProduceDate)).getText().toString().trim());
        assertNull(find(dec5, "十二月盘点表.txt"));
        assertNull(find(dateOf(files, "十二月盘点表.txt"), "报价单.txt"));
        velmerex.crm4.sfim.ui.activity.ChatFileActivity tabs = (velmerex.crm4.sfim.ui.activity.ChatFileActivity) files;
        pull(files, tabs.fragment2.getView(), -300);
        waitShown(files, "清单38.txt");
        assertEquals(1, count(files, tabs.fragment2.getView(), "清单20.txt"));
        assertEquals(1, count(files, tabs.fragment2.getView(), "清单1.txt"));
        assertEquals(1, count(files, tabs.fragment2.getView(), String.format("%tF", x + 5 * day)));
        assertEquals(1, count(files, tabs.fragment2.getView(), "报价单.txt"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        pull(files, tabs.fragment2.getView(), -300);
        waitShown(files, "清单58.txt");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        RecyclerView fl = tabs.fragment2.getView().findViewById(R.id.rvfContacts);
        layout(files);
        fl.scrollBy(0, 100000); // to the list's end
        pull(files, tabs.fragment2.getView(), -300); // past the last page: nothing more to load
        fl.scrollToPosition(0);
        pull(files, tabs.fragment2.getView(), 300);
        AppTestSupport.waitFor(() -> count(files, tabs.fragment2.getView(), "清单38.txt") == 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        layout(files);
        fl.scrollBy(0, 100000);
        pull(files, tabs.fragment2.getView(), -300);
        waitShown(files, "清单38.txt");
        assertEquals(0, count(files, tabs.fragment2.getView(), "清单58.txt"));
        ((android.support.v4.view.ViewPager) files.findViewById(R.id.viewPagerXfz)).setCurrentItem(0);
        liMessage(6100, 1, "upc/files?id=PQ41", x + 2 * day);
        pull(files, tabs.fragment1.getView(), 300);
        AppTestSupport.waitFor(() -> {
            layout(files);
            return count(tabs.fragment1.getView(), String.format("%tF", x + 2 * day)) == 1;
        });
        assertEquals(1, count(tabs.fragment1.getView(), String.format("%tF", x)));
        assertEquals(1, count(tabs.fragment1.getView(), String.format("%tF", x + day)));
        ((android.support.v4.view.ViewPager) files.findViewById(R.id.viewPagerXfz)).setCurrentItem(3);
        AppTestSupport.waitFor(() -> {
            layout(files);
            return tabs.fragment4.getView().findViewById(R.id.videoplayer) != null;
        });
        View player = tabs.fragment4.getView().findViewById(R.id.videoplayer);
        player.performClick();
        String url = shadowOf((android.widget.VideoView) ((ViewGroup) player).getChildAt(0)).getVideoURIString();
        assertEquals("衣柜 12800 元\n", new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute().body().string());
    }

    /**
     * 聊天记录 of a long chat lists the last 20 messages; pulled down it adds the earlier ones (it answered
     * 暂无更多聊天内容 before), and pulled down again it says there are no more.
     */
    @Test
    public void chatHistoryPullsInEarlierMessages() throws Exception {
        Activity chat = chatWithLi();
        for (int i = 1; i <= 25; i++) liMessage(7000 + i, 0, "记录" + i, 1765350000000L + i * 60000L);
        chat.findViewById(R.id.img_right).performClick();
        Activity person = follow();
        tap(person, "聊天记录");
        Activity records = follow();
        waitShown(records, "记录25", "记录6");
        assertNull(find(records.getWindow().getDecorView(), "记录5"));
        RecyclerView list = records.findViewById(R.id.rvfChattingRecords);
        drag(records, records.findViewById(R.id.smart_xfz), 300);
        waitShown(records, "记录5", "明天几点开会?");
        assertEquals(27, list.getAdapter().getItemCount());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        repository.widget.toast.ToastUtil.getInstance().setLasttime(0);
        list.scrollToPosition(0);
        drag(records, records.findViewById(R.id.smart_xfz), 300);
        AppTestSupport.idle();
        assertEquals("暂无更多聊天内容", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString().trim());
        assertEquals(27, list.getAdapter().getItemCount());
    }

    /**
     * 聊天记录: his file and mine already in UcpFiles show 已下载 and, tapped, open that file (they showed 未下载 and
     * were fetched again, and the viewer, handed the bare name, took the UcpFiles folder and crashed before).
     */
    @Test
    public void chatHistoryOpensAnAlreadyDownloadedFile() throws Exception {
        app.server.store.insert("imMessages", null, Store.obj(Store.TENANT, "crm4", "id", 5002, "chatType", 2, "from", "U41", "to", "U42",
                "groupId", "", "content", "{\"url\": \"upc/files?id=PQ42\", \"name\": \"十二月盘点表.txt\"}", "msgType", 7,
                "createTime", System.currentTimeMillis(), "fromName", "张店长", "fromAvatar", "", "unread", new com.google.gson.JsonArray()));
        for (String name : new String[]{"报价单.txt", "十二月盘点表.txt"}) {
            File saved = new File(repository.widget.richeditor.utils.SDCardUtil.SDCardRoot + "UcpFiles/" + name);
            saved.getParentFile().mkdirs();
            java.nio.file.Files.write(saved.toPath(), "衣柜 12800 元\n".getBytes("UTF-8"));
        }
        Activity chat = chatWithLi();
        chat.findViewById(R.id.img_right).performClick();
        Activity person = follow();
        tap(person, "聊天记录");
        Activity records = follow();
        waitShown(records, "报价单.txt", "已下载");
        tap(records, "报价单.txt");
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("报价单.txt", view.getData().getLastPathSegment());
        assertEquals(2, count(records, records.getWindow().getDecorView(), "已下载"));
        tap(records, "十二月盘点表.txt");
        assertEquals("十二月盘点表.txt", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().getLastPathSegment());
    }

    /** In the chat and in 聊天记录, my own video's player gets the file from the server (its bare relative path before). */
    @Test
    public void chatHistoryPlaysMyOwnVideo() throws Exception {
        app.server.store.insert("imMessages", null, Store.obj(Store.TENANT, "crm4", "id", 5002, "chatType", 2, "from", "U41", "to", "U42",
                "groupId", "", "content", "{\"url\": \"upc/files?id=PQ42\", \"duration\": 3, \"imgurl\": \"\"}", "msgType", 3,
                "createTime", System.currentTimeMillis(), "fromName", "张店长", "fromAvatar", "", "unread", new com.google.gson.JsonArray()));
        Activity chat = chatWithLi();
        layout(chat);
        plays(((RecyclerView) chat.findViewById(R.id.chat_list)).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.chat_right_video));
        chat.findViewById(R.id.img_right).performClick();
        Activity person = follow();
        tap(person, "聊天记录");
        Activity records = follow();
        waitShown(records, "明天几点开会?");
        plays(((RecyclerView) records.findViewById(R.id.rvfChattingRecords)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chat_right_video));
    }

    /** Taps a video's player and checks that the address it plays gives the seeded file. */
    private static void plays(View player) throws Exception {
        player.performClick();
        String url = shadowOf((android.widget.VideoView) ((ViewGroup) player).getChildAt(0)).getVideoURIString();
        assertEquals("衣柜 12800 元\n", new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute().body().string());
    }

    /** Taps a picture and waits until the full view it opens shows it. */
    private static void opensFull(View picture) throws Exception {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        picture.performClick();
        Activity full = follow();
        AppTestSupport.waitFor(() -> ((android.widget.ImageView) full.findViewById(R.id.full_drag_imageview)).getDrawable() != null);
    }

    /** The date group (its date and files) in which the file is first listed. */
    private static View dateOf(Activity a, String file) {
        View v = find(a.getWindow().getDecorView(), file);
        while (v.findViewById(R.id.tvfProduceDate) == null) v = (View) v.getParent();
        return v;
    }

    // ---------- probe notices ----------

    /** The main screen starts the probe poll; the notice shows in the app's own notification view and can be swiped away. */
    @Test
    public void probeNoticeIsShownFromTheMainScreensPoll() throws Exception {
        Hawk.put("query_time", "2026-01-01 00:00:00");
        Activity main = main();
        // the poll's singleton keeps the context that first asked for it (an earlier test's main screen): its alarm service
        java.lang.reflect.Field f = velmerex.crm4.home.notices.NoticesAlarmManagerUtils.class.getDeclaredField("am");
        f.setAccessible(true);
        android.app.AlarmManager[] am = new android.app.AlarmManager[1];
        Intent[] poll = new Intent[1];
        AppTestSupport.waitFor(() -> {
            if ((am[0] = (android.app.AlarmManager) f.get(velmerex.crm4.home.notices.NoticesAlarmManagerUtils.getInstance(main))) == null) return false;
            for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm al : shadowOf(am[0]).getScheduledAlarms()) {
                Intent i = shadowOf(al.operation).getSavedIntent();
                if (i.getComponent().getClassName().endsWith("GetNoticesService")) poll[0] = i;
            }
            return poll[0] != null;
        });
        Intent poll0 = poll[0];
        Robolectric.buildService(velmerex.crm4.home.notices.service.GetNoticesService.class, poll0).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        AppTestSupport.waitFor(() -> shadowOf(nm).size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        View v = n.contentView.apply(RuntimeEnvironment.getApplication(), new android.widget.FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("探针提醒", ((TextView) v.findViewById(R.id.tvNotifyTitle)).getText().toString());
        assertEquals("李先生再次进店，请及时跟进", ((TextView) v.findViewById(R.id.tvNotifyContent)).getText().toString());
        assertEquals("门店管家", ((TextView) v.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals(0, n.flags & Notification.FLAG_ONGOING_EVENT); // it can be swiped away
        assertTrue(((String) Hawk.get("query_time")).compareTo("2026-11-05") > 0);
    }

    // ---------- quick access ----------

    /** The quick-access settings opened from the home's 快捷入口 (the overlay permission granted). */
    private Activity quickAccessSettings() throws Exception {
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        Activity main = main();
        tap(main, "快捷入口");
        Activity set = follow();
        waitShown(set, "选择");
        return set;
    }

    /**
     * Home 快捷入口 -> 选择 -> 添加客户 -> a short name -> 保存: the server keeps the entry with its menu's code
     * (every crm4 menu had code "" and the save kept nothing).
     */
    @Test
    public void quickAccessEntryIsChosenAndSaved() throws Exception {
        Activity set = quickAccessSettings();
        tap(set, "选择");
        Activity choose = follow();
        tap(choose, "添加客户");
        choose.findViewById(R.id.tv_confirm_save).performClick();
        AppTestSupport.idle();
        shadowOf(set).receiveResult(shadowOf(set).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        waitShown(set, "添加客户");
        View row = ((RecyclerView) set.findViewById(R.id.rv_fast_access_setting)).findViewHolderForAdapterPosition(0).itemView;
        ((TextView) row.findViewById(R.id.et_fast_access_name)).setText("加客");
        AppTestSupport.resetClickGuards(); // 保存 guards against a second tap within a second of the last one
        set.findViewById(R.id.tv_confirm_setting).performClick();
        AppTestSupport.waitFor(set::isFinishing);
        JsonObject q = app.server.store.find("quickAccess", "userId", "U41", "name", "加客");
        assertEquals("tjkh", Store.str(q, "code"));
        assertEquals("添加客户", Store.str(q, "desc"));
    }

    /**
     * 选择 -> 我要代收款, then a search that hides it -> 添加客户, search cleared -> 保存: the row gets the program
     * checked last (the hidden one stayed checked and won).
     */
    @Test
    public void quickAccessPickerReturnsTheProgramCheckedLast() throws Exception {
        Activity set = quickAccessSettings();
        tap(set, "选择");
        Activity choose = follow();
        tap(choose, "我要代收款");
        TextView search = ((velmerex.crm3.widget.NjSearchView) choose.findViewById(R.id.viewSearch)).getEditText();
        search.setText("添加客户");
        waitShown(choose, "添加客户");
        View item = find(choose.findViewById(R.id.rv_quick_select), "添加客户"); // the list's, not the search field's
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        search.setText("");
        AppTestSupport.idle();
        choose.findViewById(R.id.tv_confirm_save).performClick();
        AppTestSupport.idle();
        shadowOf(set).receiveResult(shadowOf(set).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        RecyclerView rows = set.findViewById(R.id.rv_fast_access_setting);
        java.util.concurrent.Callable<String> program = () -> ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_fast_access_program)).getText().toString();
        AppTestSupport.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            layout(set);
            return !program.call().isEmpty();
        });
        assertEquals("添加客户", program.call());
    }

    /** Rule: saving with no program chosen stores nothing and asks for one. */
    @Test
    public void quickAccessWithoutAProgramIsRefused() throws Exception {
        Activity set = quickAccessSettings();
        repository.widget.toast.ToastUtil.getInstance().setLasttime(0);
        AppTestSupport.resetClickGuards();
        set.findViewById(R.id.tv_confirm_setting).performClick();
        AppTestSupport.idle();
        assertEquals("请至少设置一个有效的快捷入口!", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString().trim());
        assertTrue(!set.isFinishing());
        assertEquals(0, app.server.store.list("quickAccess", "userId", "U41").size());
    }

    /**
     * The main screen's quick-access float goes with its service: once the service is stopped no float stays over
     * the app, and a save in the quick-access settings starts the service again (the stopped service kept its float
     * and was still asked to spread it).
     */
    @Test
    public void quickAccessFloatGoesWithItsService() throws Exception {
        app.server.store.insert("quickAccess", null, Store.obj("mCode", "crm4", "userId", "U41", "code", "tjkh", "name", "加客", "sort", 1, "enable", 1));
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        Activity main = main();
        Intent start = floatServiceStart();
        org.robolectric.android.controller.ServiceController<?> s = Robolectric.buildService(velmerex.crm4.widget.quick_access.service.FloatQuickAService.class, start).create().startCommand(0, 1);
        org.robolectric.shadows.ShadowWindowManagerImpl wm = (org.robolectric.shadows.ShadowWindowManagerImpl) shadowOf((android.view.WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        java.util.concurrent.Callable<java.util.List<View>> floats = () -> {
            java.util.List<View> l = new java.util.ArrayList<>(wm.getViews());
            l.removeIf(v -> !(v instanceof velmerex.crm4.widget.quick_access.FloatLayoutQuickAccess));
            return l;
        };
        AppTestSupport.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return floats.call().size() == 1 && floats.call().get(0).findViewById(R.id.iv_quick_access).getVisibility() == View.VISIBLE;
        });
        s.destroy();
        assertEquals(0, floats.call().size());
        tap(main, "快捷入口");
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertNotNull(floatServiceStart());
    }

    /** The last start of the quick-access float's service the app asked for (waits for it). */
    private static Intent floatServiceStart() throws Exception {
        Intent[] start = new Intent[1];
        AppTestSupport.waitFor(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
                if (i.getComponent().getClassName().endsWith("FloatQuickAService")) start[0] = i;
            return start[0] != null;
        });
        return start[0];
    }

    /** With tracking switched on, the work-track service uploads the location fix it gets. */
    @Test
    public void workTrackServiceUploadsAFix() throws Exception {
        login("c4user");
        // the setting as the main screen stores it from /xmb/WordTrack/SettingDetail (U41 in its list)
        Hawk.put("store_worktrack", new com.google.gson.Gson().fromJson("{interval:5,usrlst:[{usrid:'U41'}]}",
                velmerex.crm4.home.bean.WorkTrackSettingBean.class));
        Robolectric.buildService(velmerex.crm4.home.worktrack.service.UploadWorkTrackService.class, new Intent()).create().startCommand(0, 1);
        velmerex.crm4.home.worktrack.UploadWorkTrackManger m = velmerex.crm4.home.worktrack.UploadWorkTrackManger.getInstance(RuntimeEnvironment.getApplication());
        AMapLocation fix = new AMapLocation("gps"); // the AMap SDK's answer (no location service under Robolectric)
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        fix.setAddress("上海市浦东新区");
        AppTestSupport.locate(m, fix);
        AppTestSupport.waitFor(() -> ((velmerex.crm4.home.bean.WorkTrackSettingBean) Hawk.get("store_worktrack")).getLastUploadTime() > 0);
        assertEquals("上海市浦东新区", Store.str(app.server.store.find("workTracks", "userId", "U41"), "address"));
    }

    /** The message tab of the CRM4 main screen shows the recent chats and the unread notice / announcement counts. */
    @Test
    public void messageTabShowsRecentChatsAndCounts() throws Exception {
        Activity login = app.login("crm4", "c4user", "123456");
        AppTestSupport.waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        Activity main = open(next.getComponent().getClassName(), next);
        Intent service;
        while (!(service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).getComponent().getClassName().endsWith("WebSocketService")) ;
        velmerex.crm4.sfim.websocket.WsUtil.getInstance().setWsurl("");
        Robolectric.buildService(velmerex.crm4.sfim.websocket.WebSocketService.class, service).create().startCommand(0, 1).startCommand(0, 2);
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
        main.findViewById(R.id.imgfAddLinkman).performClick(); // 发起群聊
        AppTestSupport.idle(); // ButterKnife 的防连点在下一帧才放开, 留着会吞掉下个测试的点击
        assertEquals(velmerex.crm4.sfim.ui.activity.CreateGroupChatActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The notifications list shows the user's notice; tapping it marks it read on the server. */
    @Test
    public void notificationIsListedAndMarkedRead() throws Exception {
        login("c4user");
        Activity a = open("velmerex.main.message.activity.MessageActivity", new Intent());
        android.view.View row = firstRow(a, R.id.recycler_view);
        assertEquals("新订单待审核", ((android.widget.TextView) row.findViewById(R.id.tv_notification_title)).getText().toString());
        row.performClick();
        AppTestSupport.waitFor(() -> "1".equals(Store.str(app.server.store.find("notifyMessages", "id", "901"), "iffinish")));
    }

    /** The announcements list opens an announcement's detail, which the server counts as read. */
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

}
