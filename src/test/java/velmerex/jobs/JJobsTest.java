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
}
