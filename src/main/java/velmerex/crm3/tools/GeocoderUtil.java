/*
 * Reverse-geocodes a Location to one Address and passes a display string to Utiliew.showLocation.
 * If the lookup fails or finds nothing, showLocation is not called.
 */
package velmerex.crm3.tools;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import velmerex.crm3.widget.Utiliew;

/**
 * 根据经纬度获取地理位置
 */

public class GeocoderUtil {
    public static void getAddress(Context mContext, Utiliew utiliew, Location location) {
        Geocoder gc = new Geocoder(mContext, Locale.getDefault());
        List<Address> locationList = null;
        try {
            // getFromLocation blocks until the lookup returns, and maxResults 1 asks for a single
            // match.
            locationList = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (locationList == null || locationList.isEmpty()) {
            return;
        }
        Address address = locationList.get(0);//得到Address实例

        Log.i("test", address.toString());

        if (address.getMaxAddressLineIndex() >= 0) {
            Log.i("test", "address.getMaxAddressLineIndex()>=0");
            // When the first address line is just "中国", the feature name is shown instead. The
            // feature name is also used when the address has no lines at all (index -1).
            if ("中国".equals(address.getAddressLine(0))) {
                // 当前位置
                utiliew.showLocation(address.getFeatureName());
            } else {
                utiliew.showLocation(address.getAddressLine(0));
            }
        } else {
            Log.i("test", "else");
            // 当前位置
            utiliew.showLocation(address.getFeatureName());
        }
    }
}
