/*
 * Maps the zone list reply for Gson, keeping only each zone's name from the data array.
 */
package velmerex.main.home.bean;

import java.util.List;

/**
 * 片区/大区列表 (/sfapi/Users/GetMyZoneList).
 */
public class HomeZoneList {
    private int msgcode;
    private List<Zone> data;

    public List<Zone> getData() {
        return data;
    }

    public static class Zone {
        private String zoneName;

        public String getZoneName() {
            return zoneName;
        }
    }
}
