package velmerex.jobs;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import crmstub.Store;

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
        assertEquals("李先生再次进店，请及时跟进", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText());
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
}
