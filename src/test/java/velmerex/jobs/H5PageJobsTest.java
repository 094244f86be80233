package velmerex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
 * Jobs of the shop-manager app against the stub server (tenant crm4, c4user): the H5 pages of the server's menus
 * with their native bridge, scanned pages and the scan failure, sharing from a page. The training app's
 * jobs run in TrainingJobsTest under the training flavour.
 */
@RunWith(AppTestSupport.AppRunner.class)
public class H5PageJobsTest {
    private AppTestSupport app;

    @Before
    public void setUp() throws Exception {
        app = new AppTestSupport();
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

    /** The report page calls the bridge "android" to open a customer's native detail screen. */
    @Test
    public void h5PageOpensTheCustomerDetailThroughTheBridge() throws Exception {
        Object bridge = bridge(startWeb());
        bridge.getClass().getMethod("appToCustomerDetail", String.class).invoke(bridge, "{\"customerId\":\"C401\",\"customerName\":\"李先生\"}");
        AppTestSupport.idle();
        assertNotNull(started("velmerex.crm4.customer.activity.Crm4CustomerDetailActivity"));
    }

    /** Rule: a bridge call without a customer id opens nothing. */
    @Test
    public void bridgeWithoutCustomerIdOpensNothing() throws Exception {
        Object bridge = bridge(startWeb());
        bridge.getClass().getMethod("appToCustomerDetail", String.class).invoke(bridge, "{\"customerName\":\"李先生\"}");
        AppTestSupport.idle();
        assertNull(started("velmerex.crm4.customer.activity.Crm4CustomerDetailActivity"));
    }


    /** Logs in as c4user and builds the CRM 4.0 main screen the login opens. */
    private Activity main() throws Exception {
        app.login("crm4", "c4user", "123456");
        Activity main = ChatAndNoticeJobsTest.follow();
        ChatAndNoticeJobsTest.waitShown(main, "销售报表");
        return main;
    }

    /** The home's report menu 销售报表: its H5 page in WebActivity. */
    private Activity startWeb() throws Exception {
        Activity main = main();
        ChatAndNoticeJobsTest.tap(main, "销售报表");
        return ChatAndNoticeJobsTest.follow();
    }

    /** What the server answers for an address: status and body. */
    private static String fetch(String url, int[] status) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        status[0] = c.getResponseCode();
        try (java.io.InputStream in = status[0] < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** Home 销售报表 opens the menu's H5 page, which the server serves under the menu's name. */
    @Test
    public void reportMenuOpensItsServedPage() throws Exception {
        Activity web = startWeb();
        assertEquals("velmerex.crm4.web.WebActivity", web.getClass().getName());
        android.webkit.WebView v = ((velmerex.crm4.web.WebCommView) web.findViewById(velmerex.com.cn.R.id.viewComWebView)).getWebView();
        String url = shadowOf(v).getLastLoadedUrl();
        assertTrue(url, url.startsWith(app.address() + "/h5/report/sales?token="));
        int[] status = new int[1];
        assertTrue(fetch(url, status).contains("<title>销售报表</title>"));
        assertEquals(200, status[0]);
        for (String page : new String[]{"/h5/probe", "/h5/shareWorkbench", "/h5/wx/personnel", "/h5/case/CS1", "/h5/material/MA1"}) {
            fetch(app.address() + page, status); // the tabs', me-menu's, cases' and materials' pages
            assertEquals(page, 200, status[0]);
        }
        fetch(app.address() + "/h5/report/none", status);
        assertEquals(404, status[0]);
    }

    /** Scans this content on the home's 扫一扫 and builds the screen the scan opens. */
    private Activity scan(String content) throws Exception {
        Activity main = main();
        main.findViewById(velmerex.com.cn.R.id.rl_scan).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult cam = shadowOf(main).getNextStartedActivityForResult();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // the camera
        AppTestSupport.resetClickGuards(); // scanning takes the user more than the second the tap guard holds
        shadowOf(main).receiveResult(cam.intent, Activity.RESULT_OK, new Intent().putExtra(com.google.zxing.client.android.Intents.Scan.RESULT, content));
        AppTestSupport.idle();
        return ChatAndNoticeJobsTest.follow();
    }

    /** A scanned page address opens in ScanH5Activity, which loads it; the server serves it; its bridge opens a link in the browser. */
    @Test
    public void scannedAddressOpensItsPage() throws Exception {
        String url = app.address() + "/h5/train/banner1";
        Activity a = scan(url);
        assertEquals("repository.ui.activity.web.ScanH5Activity", a.getClass().getName());
        android.webkit.WebView v = a.findViewById(velmerex.com.cn.R.id.view_common_h5);
        assertEquals(url, shadowOf(v).getLastLoadedUrl());
        int[] status = new int[1];
        assertTrue(fetch(url, status).contains("新品培训"));
        Object bridge = shadowOf(v).getJavascriptInterface("android");
        bridge.getClass().getMethod("appOpenNewWindow", String.class).invoke(bridge, "'" + app.address() + "/h5/case/CS1'");
        AppTestSupport.idle();
        Intent i;
        do i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); while (i != null && !Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals(app.address() + "/h5/case/CS1", i.getDataString());
    }

    /** Rule: a scanned page that fails to load gives way to ScanFailActivity, whose tap scans again. */
    @Test
    public void scannedPageThatFailsShowsTheScanFailure() throws Exception {
        Activity a = scan(app.address() + "/h5/none");
        android.webkit.WebView v = a.findViewById(velmerex.com.cn.R.id.view_common_h5);
        android.webkit.WebResourceRequest main = new android.webkit.WebResourceRequest() { // the device's load error of the page
            public android.net.Uri getUrl() { return android.net.Uri.parse(app.address() + "/h5/none"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
        shadowOf(v).getWebViewClient().onReceivedError(v, main, null);
        Activity fail = ChatAndNoticeJobsTest.follow();
        assertEquals("velmerex.crm4.web.ScanFailActivity", fail.getClass().getName());
        assertTrue(a.isFinishing());
        assertEquals("提示", ((TextView) fail.findViewById(velmerex.com.cn.R.id.title)).getText().toString());
        AppTestSupport.resetClickGuards();
        fail.findViewById(velmerex.com.cn.R.id.rl_scan_fail).performClick();
        assertNotNull(shadowOf(fail).getNextStartedActivityForResult());
    }

    private static Object bridge(Activity web) {
        android.webkit.WebView v = ((velmerex.crm4.web.WebCommView) web.findViewById(velmerex.com.cn.R.id.viewComWebView)).getWebView();
        return shadowOf(v).getJavascriptInterface("android");
    }

    /** An H5 page's appShare shows the platform choice; "复制链接" puts the page's link on the clipboard. */
    @Test
    public void h5ShareCopiesTheLinkInThePlatformChoice() throws Exception {
        Activity web = share("复制链接");
        android.content.ClipboardManager cm = (android.content.ClipboardManager) web.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(app.address() + "/h5/share/1", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Rule: choosing WeChat with no WeChat on the device reports so. */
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
