package velmerex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import crmstub.Store;
import velmerex.app.AppInscape;
import velmerex.com.cn.R;

/**
 * In the training app (flavour energize, tenant train: trainer), each job from the launcher through the login
 * to the training home and the views a user taps there: home, material depots, case depot, favourites,
 * knowledge base.
 */
@RunWith(EnergizeRunner.class)
public class TrainingJobsTest {
    private AppTestSupport app;

    @Before
    public void setUp() throws Exception {
        app = new AppTestSupport();
    }

    /** The app caches its flavour in a static singleton that outlives the test: make it read Hawk again. */
    @After
    public void tearDown() {
        app.stop();
        AppInscape.getInstance().setTheApp("");
    }

    /** Starts the launcher (the flavour comes from the package name), logs in as trainer and builds the training home. */
    @SuppressWarnings("unchecked")
    private Activity home() throws Exception {
        Application a = RuntimeEnvironment.getApplication();
        Intent launch = a.getPackageManager().getLaunchIntentForPackage(a.getPackageName());
        Robolectric.buildActivity((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup();
        AppTestSupport.idle();
        app.login("train", "trainer", "123456");
        Activity main = ChatAndNoticeJobsTest.follow();
        ChatAndNoticeJobsTest.waitShown(main, "产品知识", "十二月新品培训通知");
        return main;
    }

    /** The shown TextView under v whose text holds t (a list row may show a title with its summary), or null. */
    static TextView find(View v, String t) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(t)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView f = find(((ViewGroup) v).getChildAt(i), t);
            if (f != null) return f;
        }
        return null;
    }

    private static TextView find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    static void waitShown(Activity a, String... texts) throws Exception {
        AppTestSupport.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            ChatAndNoticeJobsTest.layout(a);
            for (String t : texts) if (find(a, t) == null) return false;
            return true;
        });
    }

    /** Taps the text a user sees: the nearest view holding it that takes taps (a user's taps are a second apart). */
    static void tap(Activity a, String text) throws Exception {
        AppTestSupport.resetClickGuards();
        waitShown(a, text);
        View v = find(a, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        AppTestSupport.idle();
    }

    // ---------- training home ----------

    /**
     * The home shows the banner (its picture served), the 分享经验 group with its two items, and the ticker;
     * 更多 opens the announcements list with both announcements, an announcement opens its detail.
     */
    @Test
    public void trainingHomeBannerGroupsAndAnnouncements() throws Exception {
        Activity home = home();
        waitShown(home, "分享经验", "门店经验", "设计心得", "素材库", "案例库");
        com.youth.banner.Banner banner = home.findViewById(R.id.banner);
        assertTrue(banner.isShown());
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(app.address() + "/img/banner1.png").openConnection();
        assertEquals(200, c.getResponseCode());
        assertEquals("image/png", c.getContentType());
        tap(home, "更多");
        Activity list = ChatAndNoticeJobsTest.follow();
        assertEquals("velmerex.crm4.training.activity.TrainAnnouncementActivity", list.getClass().getName());
        waitShown(list, "十二月新品培训通知", "元旦门店值班安排");
        tap(list, "元旦门店值班安排");
        Activity detail = ChatAndNoticeJobsTest.follow();
        waitShown(detail, "一月一日起各店轮流值班。");
    }

    /**
     * With more announcements than a page holds, a pull-up at the list's end adds the next page below the first,
     * and a row of that page opens its own detail.
     */
    @Test
    public void nextPageOfAnnouncementsIsAddedAndOpens() throws Exception {
        for (int i = 1; i <= 20; i++)
            app.server.store.insert("knowledges", null, Store.obj(Store.TENANT, "train", "id", "kw" + i, "categoryId", "4",
                    "title", "第" + i + "期周报", "summary", "周报", "content", "第" + i + "期周报正文。", "likeCount", "0", "collectCount", "0"));
        Activity home = home();
        tap(home, "更多");
        Activity list = ChatAndNoticeJobsTest.follow();
        waitShown(list, "十二月新品培训通知");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        AppTestSupport.idle();
        long t = android.os.SystemClock.uptimeMillis();
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) // a pull up at the end of the list
            list.findViewById(R.id.swipe_refresh).dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, actions[i], 200, 400 - 150 * i, 0));
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() > 20);
        rows.scrollToPosition(0);
        waitShown(list, "十二月新品培训通知");
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        tap(list, "第20期周报");
        waitShown(ChatAndNoticeJobsTest.follow(), "第20期周报正文。");
    }

    /** The ticker's announcement opens its detail. */
    @Test
    public void tickerOpensTheAnnouncement() throws Exception {
        Activity home = home();
        tap(home, "十二月新品培训通知");
        Activity detail = ChatAndNoticeJobsTest.follow();
        waitShown(detail, "周五下午两点在二楼培训室。");
    }

    // ---------- knowledge base ----------

    /**
     * 分享经验 -> 门店经验 lists its article; 发布 stores a new one under that category and the list shows it when
     * the screen is shown again.
     */
    @Test
    public void shareExperienceAddsAnArticle() throws Exception {
        Activity home = home();
        tap(home, "门店经验");
        Activity base = ChatAndNoticeJobsTest.follow();
        waitShown(base, "老客户回访的三个时机");
        tap(base, "发布");
        Activity add = ChatAndNoticeJobsTest.follow();
        AppTestSupport.type(add, R.id.edt_knowledge_title, "橱柜量尺心得");
        AppTestSupport.type(add, R.id.edt_knowledge_content, "先量墙角");
        add.findViewById(R.id.tv_knowledge_save).performClick();
        AppTestSupport.waitFor(add::isFinishing);
        assertEquals(1, app.server.store.list("knowledges", "title", "橱柜量尺心得", "categoryId", "k3").size());
        base.findViewById(R.id.swipe_refresh); // 下拉刷新
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) base.findViewById(R.id.swipe_refresh)).autoRefresh();
        waitShown(base, "橱柜量尺心得");
    }

    /** Rule: an article without a title is not sent and the screen asks for both fields. */
    @Test
    public void articleWithoutTitleIsRefused() throws Exception {
        Activity home = home();
        tap(home, "设计心得");
        Activity base = ChatAndNoticeJobsTest.follow();
        waitShown(base, "小户型收纳设计");
        tap(base, "发布");
        Activity add = ChatAndNoticeJobsTest.follow();
        AppTestSupport.type(add, R.id.edt_knowledge_content, "先量墙角");
        repository.widget.toast.ToastUtil.getInstance().setLasttime(0);
        add.findViewById(R.id.tv_knowledge_save).performClick();
        AppTestSupport.idle();
        assertEquals("请填写标题和内容", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString().trim());
        assertTrue(!add.isFinishing());
        assertEquals(1, app.server.store.list("knowledges", "categoryId", "k5").size());
    }

    /** 产品知识 -> search icon -> a keyword lists the matching article; its detail takes a comment the server keeps. */
    @Test
    public void knowledgeSearchOpensAnArticleThatTakesAComment() throws Exception {
        Activity home = home();
        tap(home, "产品知识");
        Activity base = ChatAndNoticeJobsTest.follow();
        waitShown(base, "颗粒板与多层板", "销售技巧");
        base.findViewById(R.id.imgfRight).performClick();
        Activity search = ChatAndNoticeJobsTest.follow();
        AppTestSupport.type(search, R.id.edt_search, "多层板");
        search.findViewById(R.id.tv_search).performClick();
        waitShown(search, "颗粒板与多层板");
        assertNull(find(search, "进店接待五步"));
        tap(search, "颗粒板与多层板");
        Activity detail = ChatAndNoticeJobsTest.follow();
        waitShown(detail, "颗粒板便宜, 多层板更稳定。");
        AppTestSupport.type(detail, R.id.edt_comment, "讲得清楚");
        detail.findViewById(R.id.tv_send_comment).performClick();
        waitShown(detail, "吴讲师: 讲得清楚");
        assertEquals(1, app.server.store.list("knowledgeComments", "targetId", "kn1", "content", "讲得清楚").size());
    }

    /**
     * In 分享经验 -> 门店经验 the choice 门店经验 - 回访 shows the 回访 and 接待 tabs; after swiping to 接待, 发布 stores
     * the article under 接待.
     */
    @Test
    public void articleIsPublishedUnderTheSubcategorySwipedTo() throws Exception {
        app.server.store.insert("knowledgeCategories", null, Store.obj(Store.TENANT, "train", "id", "k31", "name", "回访", "parentId", "k3"));
        app.server.store.insert("knowledgeCategories", null, Store.obj(Store.TENANT, "train", "id", "k32", "name", "接待", "parentId", "k3"));
        Activity home = home();
        tap(home, "门店经验");
        Activity base = ChatAndNoticeJobsTest.follow();
        waitShown(base, "老客户回访的三个时机");
        AppTestSupport.resetClickGuards();
        base.findViewById(R.id.rl_state).performClick();
        AppTestSupport.idle();
        find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "门店经验 - 回访").performClick();
        waitShown(base, "回访", "接待");
        ((android.support.v4.view.ViewPager) base.findViewById(R.id.viewPager)).setCurrentItem(1); // swipe to 接待
        AppTestSupport.idle();
        tap(base, "发布");
        Activity add = ChatAndNoticeJobsTest.follow();
        AppTestSupport.type(add, R.id.edt_knowledge_title, "进店先倒水");
        AppTestSupport.type(add, R.id.edt_knowledge_content, "先请客户坐下");
        add.findViewById(R.id.tv_knowledge_save).performClick();
        AppTestSupport.waitFor(add::isFinishing);
        assertEquals("k32", Store.str(app.server.store.find("knowledges", "title", "进店先倒水"), "categoryId"));
    }

    /** The home banner opens its H5 page; the page's attachment (a PDF) is downloaded and shown. */
    @Test
    public void bannerPageOpensItsPdf() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = home();
        View picture = clickable(home.findViewById(R.id.banner));
        AppTestSupport.resetClickGuards();
        picture.performClick();
        AppTestSupport.idle();
        Activity page = ChatAndNoticeJobsTest.follow();
        android.webkit.WebView web = page.findViewById(R.id.view_common_h5);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(app.address() + "/h5/train/banner1", url);
        String html = new String(readAll(url), "UTF-8");
        assertTrue(html.contains("板材手册.pdf"));
        // the page's link calls the bridge with its file, as the WebView would run it
        String file = html.replaceAll("(?s).*openAndFile\\('(.*?)'\\).*", "$1").replace("&quot;", "\"");
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        bridge.getClass().getMethod("openAndFile", String.class).invoke(bridge, file);
        AppTestSupport.idle();
        Activity pdf = ChatAndNoticeJobsTest.follow();
        assertEquals("板材手册.pdf", ((TextView) pdf.findViewById(R.id.tvfTitile)).getText().toString());
        AppTestSupport.waitFor(() -> !pdf.findViewById(R.id.tv_progress).isShown());
        java.io.File saved = new java.io.File(repository.widget.richeditor.utils.SDCardUtil.SDCardRoot + "UcpFiles/板材手册.pdf");
        assertTrue(new String(java.nio.file.Files.readAllBytes(saved.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    /** The first view under v that takes taps (the banner's picture). */
    private static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = clickable(((ViewGroup) v).getChildAt(i));
            if (c != null) return c;
        }
        return null;
    }

    private static byte[] readAll(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toByteArray();
        }
    }

    // ---------- material depots ----------

    /**
     * 单品空间 lists the material types; 衣柜 lists its two materials; one opens its detail; the depot's search
     * icon finds both by 衣柜, and a result opens its detail.
     */
    @Test
    public void materialTypeListsItsMaterialsAndOpensTheDetail() throws Exception {
        Activity home = home();
        tap(home, "单品空间");
        Activity types = ChatAndNoticeJobsTest.follow();
        tap(types, "衣柜");
        Activity depot = ChatAndNoticeJobsTest.follow();
        waitShown(depot, "白橡推拉门衣柜", "胡桃木平开门衣柜");
        tap(depot, "胡桃木平开门衣柜");
        Activity detail = ChatAndNoticeJobsTest.follow();
        waitShown(detail, "胡桃木平开门衣柜", "衣柜", "详情");
        depot.findViewById(R.id.imgfRight).performClick();
        Activity search = ChatAndNoticeJobsTest.follow();
        AppTestSupport.type(search, R.id.edt_search, "衣柜");
        search.findViewById(R.id.tv_search).performClick();
        waitShown(search, "白橡推拉门衣柜", "胡桃木平开门衣柜");
        tap(search, "白橡推拉门衣柜");
        waitShown(ChatAndNoticeJobsTest.follow(), "白橡推拉门衣柜", "详情");
    }

    /** 赞 tapped in a material's detail shows on its row in the depot when the user goes back. */
    @Test
    public void likeInTheMaterialDetailShowsOnItsRow() throws Exception {
        Activity home = home();
        tap(home, "单品空间");
        tap(ChatAndNoticeJobsTest.follow(), "衣柜");
        Activity depot = ChatAndNoticeJobsTest.follow();
        waitShown(depot, "胡桃木平开门衣柜", "赞 0");
        tap(depot, "胡桃木平开门衣柜");
        Activity detail = ChatAndNoticeJobsTest.follow();
        tap(detail, "赞 0");
        waitShown(detail, "已赞 1");
        detail.findViewById(R.id.ivfLeft).performClick(); // the back arrow
        shadowOf(depot).receiveResult(shadowOf(depot).getNextStartedActivityForResult().intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        waitShown(depot, "已赞 1");
    }

    /**
     * 色板 lists the colour plates, its search icon finds one by 浅灰; 配件 lists the parts and its search box narrows
     * them; its search icon finds a part by 铰链, which opens its detail.
     */
    @Test
    public void colourPlatesAndPartsWithTheirSearch() throws Exception {
        Activity home = home();
        tap(home, "色板");
        Activity plates = ChatAndNoticeJobsTest.follow();
        waitShown(plates, "暖白色板", "浅灰色板");
        plates.findViewById(R.id.imgfRight).performClick();
        Activity search = ChatAndNoticeJobsTest.follow();
        AppTestSupport.type(search, R.id.edt_search, "浅灰");
        search.findViewById(R.id.tv_search).performClick();
        waitShown(search, "浅灰色板");
        assertNull(find(search, "暖白色板"));
        tap(home, "配件");
        Activity parts = ChatAndNoticeJobsTest.follow();
        waitShown(parts, "缓冲铰链", "静音滑轨");
        TextView box = parts.findViewById(R.id.edtSearch);
        box.setText("滑轨");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.waitFor(() -> {
            ChatAndNoticeJobsTest.layout(parts);
            return find(parts, "缓冲铰链") == null && find(parts, "静音滑轨") != null;
        });
        parts.findViewById(R.id.imgfRight).performClick();
        Activity partSearch = ChatAndNoticeJobsTest.follow();
        AppTestSupport.type(partSearch, R.id.edt_search, "铰链");
        partSearch.findViewById(R.id.tv_search).performClick();
        waitShown(partSearch, "缓冲铰链");
        tap(partSearch, "缓冲铰链");
        waitShown(ChatAndNoticeJobsTest.follow(), "缓冲铰链", "详情");
    }

    /** 色板 with its 筛选 drawer opened, then rebuilt (as on a rotation): 筛选 (素色) -> 确定 lists the plates. */
    @Test
    public void colourPlateFilterWorksAfterTheScreenIsRebuilt() throws Exception {
        filterAfterRebuild(home(), "色板", R.id.new_menu_peijian_frame, "素色", "暖白色板", "浅灰色板");
    }

    /** 案例库 with its 筛选 drawer opened, then rebuilt (as on a rotation): 筛选 (优点) -> 确定 lists the cases. */
    @Test
    public void caseFilterWorksAfterTheScreenIsRebuilt() throws Exception {
        filterAfterRebuild(home(), "案例库", R.id.new_menu_anli_frame, "优点", "阳光花园三居室", "天河公寓一居室");
    }

    /** 配件 with its 筛选 drawer opened, then rebuilt (as on a rotation): 筛选 (铰链) -> 确定 lists the parts. */
    @Test
    public void partsFilterWorksAfterTheScreenIsRebuilt() throws Exception {
        filterAfterRebuild(home(), "配件", R.id.new_menu_peijian_frame, "铰链", "缓冲铰链", "静音滑轨");
    }

    /**
     * The depot under label on the home, its 筛选 drawer (the fragment in frame) opened until it shows shown, then the
     * screen rebuilt (as on a rotation); it lists rows, and 筛选 (once it shows shown again) -> 确定 lists them again.
     */
    @SuppressWarnings("unchecked")
    private static void filterAfterRebuild(Activity home, String label, int frame, String shown, String... rows) throws Exception {
        tap(home, label);
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        org.robolectric.android.controller.ActivityController<Activity> c = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(next[0].getComponent().getClassName()), next[0]).setup();
        c.get().findViewById(R.id.imgfilter).performClick();
        inDrawer(c.get(), frame, shown);
        Activity a = c.recreate().get();
        waitShown(a, rows);
        AppTestSupport.resetClickGuards();
        a.findViewById(R.id.imgfilter).performClick();
        inDrawer(a, frame, shown);
        tapInDrawer(a, frame, "确定");
        waitShown(a, rows);
    }

    /** The text in the drawer's fragment (in frame), once shown there (the closed drawer itself is hidden). */
    private static View inDrawer(Activity a, int frame, String text) throws Exception {
        View[] v = new View[1];
        AppTestSupport.waitFor(() -> {
            ViewGroup f = a.findViewById(frame);
            ChatAndNoticeJobsTest.layout(a);
            return f.getChildCount() > 0 && (v[0] = find(f.getChildAt(0), text)) != null;
        });
        return v[0];
    }

    private static void tapInDrawer(Activity a, int frame, String text) throws Exception {
        AppTestSupport.resetClickGuards();
        View v = inDrawer(a, frame, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        AppTestSupport.idle();
    }

    // ---------- case depot ----------

    /**
     * 案例库 lists the cases; one opens its detail with the case's fields; 赞 is counted on the server; two comments
     * sent there are listed, and the case's row in 案例库 counts them.
     */
    @Test
    public void caseDepotOpensTheCaseDetail() throws Exception {
        Activity home = home();
        tap(home, "案例库");
        Activity depot = ChatAndNoticeJobsTest.follow();
        waitShown(depot, "阳光花园三居室", "天河公寓一居室");
        tap(depot, "阳光花园三居室");
        Activity detail = ChatAndNoticeJobsTest.follow();
        waitShown(detail, "阳光花园三居室", "客厅", "现代", "三室两厅 120㎡", "10-15万", "2026-11-20");
        tap(detail, "赞 0");
        AppTestSupport.waitFor(() -> app.server.store.find("likes", "userId", "U51", "targetId", "CS1") != null);
        waitShown(detail, "已赞 1");
        comment(detail, "收纳做得好");
        comment(detail, "配色耐看");
        waitShown(detail, "收纳做得好", "配色耐看");
        tap(home, "案例库");
        Activity again = ChatAndNoticeJobsTest.follow();
        waitShown(again, "阳光花园三居室");
        View row = find(again, "阳光花园三居室");
        while (row.findViewById(R.id.replyVolumetxt) == null) row = (View) row.getParent();
        assertEquals("2", ((TextView) row.findViewById(R.id.replyVolumetxt)).getText().toString());
    }

    /** Types a comment into the detail's 写评论 box and taps 发送. */
    private static void comment(Activity detail, String text) throws Exception {
        android.widget.EditText box = (android.widget.EditText) hinted(detail.getWindow().getDecorView(), "写评论");
        box.setText(text);
        tap(detail, "发送");
        AppTestSupport.waitFor(() -> box.getText().length() == 0);
    }

    /** The shown TextView under v with this hint, or null. */
    private static TextView hinted(View v, String hint) {
        if (v instanceof TextView && ((TextView) v).getHint() != null && hint.contentEquals(((TextView) v).getHint())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView f = hinted(((ViewGroup) v).getChildAt(i), hint);
            if (f != null) return f;
        }
        return null;
    }

    // ---------- favourites ----------

    /**
     * An article collected and commented on in its detail shows under 我的 -> 我的收藏 (知识) with its comment
     * count; 编辑, ticking it and 删除 takes it off the server's favourites.
     */
    @Test
    public void collectedArticleIsListedAndDeleted() throws Exception {
        Activity home = home();
        tap(home, "产品知识");
        Activity base = ChatAndNoticeJobsTest.follow();
        tap(base, "颗粒板与多层板");
        Activity detail = ChatAndNoticeJobsTest.follow();
        tap(detail, "收藏 0");
        AppTestSupport.waitFor(() -> app.server.store.find("knowledgeCollects", "userId", "U51", "knowledgeId", "kn1") != null);
        AppTestSupport.type(detail, R.id.edt_comment, "值得收藏");
        detail.findViewById(R.id.tv_send_comment).performClick();
        waitShown(detail, "吴讲师: 值得收藏");
        AppTestSupport.find(home.getWindow().getDecorView(), "我的").performClick(); // the tab
        tap(home, "我的收藏"); // the me-menu row
        Activity fav = ChatAndNoticeJobsTest.follow();
        waitShown(fav, "颗粒板与多层板");
        RecyclerView list = fav.findViewById(R.id.recyView);
        assertEquals("1", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvfComment)).getText().toString());
        tap(fav, "编辑");
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlleft).performClick();
        fav.findViewById(R.id.bt_delFavorite).performClick();
        AppTestSupport.waitFor(() -> app.server.store.find("knowledgeCollects", "userId", "U51", "knowledgeId", "kn1") == null);
    }

    /**
     * A case and a material collected in their details: 我的收藏's 案例 lists the case with its views, 单品 opens
     * the page of the collected materials.
     */
    @Test
    public void collectedCaseAndMaterialAreListed() throws Exception {
        Activity home = home();
        tap(home, "案例库");
        tap(ChatAndNoticeJobsTest.follow(), "阳光花园三居室");
        tap(ChatAndNoticeJobsTest.follow(), "收藏 0");
        tap(home, "单品空间");
        tap(ChatAndNoticeJobsTest.follow(), "衣柜");
        tap(ChatAndNoticeJobsTest.follow(), "胡桃木平开门衣柜");
        tap(ChatAndNoticeJobsTest.follow(), "收藏 0");
        AppTestSupport.waitFor(() -> app.server.store.list("collects", "userId", "U51").size() == 2);
        AppTestSupport.find(home.getWindow().getDecorView(), "我的").performClick(); // the tab
        tap(home, "我的收藏");
        Activity fav = ChatAndNoticeJobsTest.follow();
        pick(fav, 1); // 案例
        waitShown(fav, "阳光花园三居室");
        RecyclerView list = fav.findViewById(R.id.recyView);
        assertEquals("10", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvfViews)).getText().toString());
        pick(fav, 2); // 单品
        String page = new String(readAll(shadowOf((android.webkit.WebView) fav.findViewById(R.id.view_common_h5)).getLastLoadedUrl()), "UTF-8");
        assertTrue(page, page.contains("胡桃木平开门衣柜"));
        assertTrue(!page.contains("白橡推拉门衣柜"));
    }

    /** Opens the favourites' menu (shown once it has loaded) and picks its entry at position. */
    private static void pick(Activity fav, int position) throws Exception {
        AppTestSupport.waitFor(() -> fav.findViewById(R.id.rlfSelect).isShown());
        fav.findViewById(R.id.rlfSelect).performClick();
        android.widget.GridView grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gvfChidlItem);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        AppTestSupport.idle();
    }
}
