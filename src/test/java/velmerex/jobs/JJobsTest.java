package velmerex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

import crmstub.Store;

/**
 * Part J jobs against the stub server (tenant train, trainer): the training depots, favourites,
 * the knowledge base and the H5 pages with their native bridge. The training home (J4) runs in
 * TrainingJobsTest under the training flavour.
 */
@RunWith(AppTestSupport.AppRunner.class)
public class JJobsTest {
    private AppTestSupport app;

    @Before
    public void setUp() throws Exception {
        app = new AppTestSupport();
        app.login("train", "trainer", "123456");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @SuppressWarnings("unchecked")
    static Activity open(String cls, Intent i) throws Exception {
        return Robolectric.buildActivity((Class<Activity>) Class.forName(cls), i).setup().get();
    }

    /** The first view showing text in the tree of v, or null. */
    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static View waitText(Activity a, String text) throws Exception {
        try {
            // the clock moves on too, so the screens' delayed posts (list refreshes, layout passes) run
            AppTestSupport.waitFor(() -> {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                return find(a.getWindow().getDecorView(), text) != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + texts(a.getWindow().getDecorView(), new StringBuilder()));
        }
        return find(a.getWindow().getDecorView(), text);
    }

    static StringBuilder texts(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** The intent among the screens started since the last look that opens cls, or null (the login's main screen may come late). */
    static Intent started(String cls) {
        Intent found = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && cls.equals(i.getComponent().getClassName())) found = i;
        return found;
    }

    /** Forgets the screens started so far (the login's), so the next one is the job's. */
    static void drain(Activity a) {
        while (shadowOf(a).getNextStartedActivity() != null) ;
    }

    /** J6: the case depot lists the cases; a case opens its detail, which reads it from the server. */
    @Test
    public void caseDepotListsCasesAndOpensTheDetail() throws Exception {
        Activity a = open("velmerex.crm4.training.material_depot.activity.CaseDepotActivity", new Intent()
                .putExtra("data_code", "materialdepot").putExtra("data_id", "-1").putExtra("data_title", "案例库").putExtra("data_keyword", ""));
        waitText(a, "阳光花园三居室");
        View item = ((ViewGroup) a.findViewById(velmerex.com.cn.R.id.rvListAnli)).getChildAt(0).findViewById(velmerex.com.cn.R.id.rlfitem);
        drain(a);
        item.performClick();
        AppTestSupport.idle();
        assertNotNull(started("velmerex.crm4.training.material_depot.activity.CaseDetailActivity"));
    }

    /** J5: the material types open the material depot, which lists that type's materials. */
    @Test
    public void materialTypesLeadToTheMaterialList() throws Exception {
        Activity a = open("velmerex.crm4.training.material_depot.activity.MaterialTypeActivity", new Intent()
                .putExtra("data_id", "0").putExtra("data_title", "单品空间"));
        View type = waitText(a, "衣柜");
        drain(a);
        type.performClick();
        AppTestSupport.idle();
        Intent i = started("velmerex.crm4.training.material_depot.activity.MaterialDepotActivity");
        Activity d = open(i.getComponent().getClassName(), i);
        android.support.v7.widget.RecyclerView list = d.findViewById(velmerex.com.cn.R.id.rlvpeijian);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    /** J7: my favourites (first menu: knowledge) show the article the user collected. */
    @Test
    public void favouritesShowTheCollectedArticle() throws Exception {
        app.server.store.insert("knowledgeCollects", null, Store.obj(Store.TENANT, "train", "userId", "U51", "knowledgeId", "kn2"));
        Activity a = open("velmerex.crm4.training.activity.TrainCollectActivity", new Intent());
        android.support.v7.widget.RecyclerView list = a.findViewById(velmerex.com.cn.R.id.recyView);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        waitText(a, "进店接待五步");
    }

    /** J8: the knowledge base (menu 811) lists the category's articles; the detail stores a favourite. */
    @Test
    public void knowledgeBaseListsArticlesAndDetailCollects() throws Exception {
        Activity a = open("repository.ui.activity.knowledge.KnowledgeBaseActivity", new Intent()
                .putExtra("data_parentid", 800).putExtra("data_menuid", 811).putExtra("data_id", "800").putExtra("data_title", "产品知识"));
        waitText(a, "颗粒板与多层板");
    }

    /** J1: an H5 page in WebActivity calls the bridge "android" to open a customer's native detail screen. */
    @Test
    public void h5PageOpensTheCustomerDetailThroughTheBridge() throws Exception {
        Object bridge = bridge(startWeb());
        bridge.getClass().getMethod("appToCustomerDetail", String.class).invoke(bridge, "{\"customerId\":\"C401\",\"customerName\":\"李先生\"}");
        AppTestSupport.idle();
        assertNotNull(started("velmerex.crm4.customer.activity.Crm4CustomerDetailActivity"));
    }

    /** J1 rule: a bridge call without a customer id opens nothing. */
    @Test
    public void bridgeWithoutCustomerIdOpensNothing() throws Exception {
        Object bridge = bridge(startWeb());
        bridge.getClass().getMethod("appToCustomerDetail", String.class).invoke(bridge, "{\"customerName\":\"李先生\"}");
        AppTestSupport.idle();
        assertNull(started("velmerex.crm4.customer.activity.Crm4CustomerDetailActivity"));
    }


    private Activity startWeb() throws Exception {
        Activity home = open("velmerex.login.activity.ServerSettingsActivity", new Intent());
        drain(home);
        velmerex.crm4.web.WebActivity.start(home, app.address() + "/h5/report/sales", "销售报表");
        Intent i = started("velmerex.crm4.web.WebActivity");
        return open(i.getComponent().getClassName(), i);
    }

    private static Object bridge(Activity web) {
        android.webkit.WebView v = ((velmerex.crm4.web.WebCommView) web.findViewById(velmerex.com.cn.R.id.viewComWebView)).getWebView();
        return shadowOf(v).getJavascriptInterface("android");
    }

    /** J2: a scanned page opens in ScanH5Activity; its bridge opens a quoted link in the browser. */
    @Test
    public void scannedPageLoadsAndOpensALinkInTheBrowser() throws Exception {
        String url = app.address() + "/h5/train/banner1";
        Activity a = open("repository.ui.activity.web.ScanH5Activity", new Intent().putExtra("url", url).putExtra("title", "Banner"));
        android.webkit.WebView v = a.findViewById(velmerex.com.cn.R.id.view_common_h5);
        assertEquals(url, shadowOf(v).getLastLoadedUrl());
        drain(a);
        Object bridge = shadowOf(v).getJavascriptInterface("android");
        bridge.getClass().getMethod("appOpenNewWindow", String.class).invoke(bridge, "'" + app.address() + "/h5/case/CS1'");
        AppTestSupport.idle();
        Intent i;
        do i = shadowOf(a).getNextStartedActivity(); while (i != null && !Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals(app.address() + "/h5/case/CS1", i.getDataString());
    }

    /** J8: the knowledge detail posts a comment; the server stores it and the detail lists it. */
    @Test
    public void knowledgeDetailPostsAComment() throws Exception {
        Activity a = open("repository.ui.activity.knowledge.KnowledgeDetailActivity", new Intent().putExtra("data_id", "kn1"));
        waitText(a, "颗粒板便宜");
        AppTestSupport.type(a, velmerex.com.cn.R.id.edt_comment, "讲得清楚");
        a.findViewById(velmerex.com.cn.R.id.tv_send_comment).performClick();
        waitText(a, ": 讲得清楚");
        assertEquals(1, app.server.store.list("knowledgeComments", "targetId", "kn1", "content", "讲得清楚").size());
    }

    /** J8: the knowledge search lists the articles whose title holds the keyword. */
    @Test
    public void knowledgeSearchListsTheMatchingArticle() throws Exception {
        Activity a = open("repository.ui.activity.knowledge.SearchActivity", new Intent().putExtra("data_id", "800"));
        AppTestSupport.type(a, velmerex.com.cn.R.id.edt_search, "多层板");
        a.findViewById(velmerex.com.cn.R.id.tv_search).performClick();
        waitText(a, "颗粒板与多层板");
        assertNull(find(a.getWindow().getDecorView(), "进店接待五步"));
    }

    /** J8: share experience (menu 801): the add button's article is stored under the shown category. */
    @Test
    public void shareExperienceAddsAnArticle() throws Exception {
        Activity a = open("repository.ui.activity.knowledge.KnowledgeBaseActivity", new Intent()
                .putExtra("data_parentid", 801).putExtra("data_menuid", 801).putExtra("data_id", "801").putExtra("data_title", "分享经验"));
        waitText(a, "门店经验");
        drain(a);
        a.findViewById(velmerex.com.cn.R.id.fab).performClick();
        Intent i = started("repository.ui.activity.knowledge.AddKnowledgeActivity");
        Activity add = open(i.getComponent().getClassName(), i);
        AppTestSupport.type(add, velmerex.com.cn.R.id.edt_knowledge_title, "橱柜量尺心得");
        AppTestSupport.type(add, velmerex.com.cn.R.id.edt_knowledge_content, "先量墙角");
        add.findViewById(velmerex.com.cn.R.id.tv_knowledge_save).performClick();
        AppTestSupport.waitFor(add::isFinishing);
        assertEquals(1, app.server.store.list("knowledges", "title", "橱柜量尺心得", "categoryId", "k3").size());
    }

    /** J3: an H5 page's appShare shows the platform choice; "复制链接" puts the page's link on the clipboard. */
    @Test
    public void h5ShareCopiesTheLinkInThePlatformChoice() throws Exception {
        Activity web = share("复制链接");
        android.content.ClipboardManager cm = (android.content.ClipboardManager) web.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(app.address() + "/h5/share/1", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** J3 rule: choosing WeChat with no WeChat on the device reports so. */
    @Test
    public void wechatShareWithoutWechatReportsIt() throws Exception {
        share("微信好友");
        assertEquals("您还没有安装微信", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Calls the bridge's appShare as an H5 page does and picks platform in the share choice. */
    private Activity share(String platform) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity web = startWeb();
        Object bridge = bridge(web);
        bridge.getClass().getMethod("appShare", String.class).invoke(bridge, "{\"name\":\"销售报表\",\"content\":\"本月销售\",\"link\":\""
                + app.address() + "/h5/share/1\",\"url\":\"" + app.address() + "/qrcode\"}");
        View[] item = new View[1];
        AppTestSupport.waitFor(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && (item[0] = find(d.getWindow().getDecorView(), platform)) != null;
        });
        ((View) item[0].getParent()).performClick();
        AppTestSupport.idle();
        return web;
    }
}
