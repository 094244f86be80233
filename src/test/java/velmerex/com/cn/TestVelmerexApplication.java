package velmerex.com.cn;

import com.amap.api.maps2d.MapsInitializer;

/**
 * The app under Robolectric (Robolectric takes a "Test" + application class of the same package in its place):
 * the AMap 2D map (field visit, map screens) gets the SDK's own switch off, so it fetches no tiles and no key
 * check from AMap's hosts; no test request leaves the machine.
 */
public class TestVelmerexApplication extends VelmerexApplication {
    @Override
    public void onCreate() {
        MapsInitializer.setNetworkEnable(false);
        super.onCreate();
    }
}
