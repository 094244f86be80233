/*
 * Reports whether an active network is connected, and gives false when there is no connectivity
 * service or no active network. getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission.
 */
package velmerex.crm3.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态。
 */
public class NetUtils {
    public static boolean getNetworkIsAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
