/*
 * Tells whether the device is online and whether a typed server address looks valid. Both network
 * methods go through activeInfo, which yields null when the connectivity service or an active
 * network is missing.
 */
package repository.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.regex.Pattern;

import repository.model.network.NetworkBean;

/**
 * 网络状态与服务器地址校验
 */
public class NetworkUtil {
    /** 域名或 IP, 可带端口与路径前缀, 不带协议: a.b.com, 127.0.0.1:8080, host:8080/api/ */
    private static final Pattern URL = Pattern.compile(
            "^(localhost|[a-z0-9]([a-z0-9-]*[a-z0-9])?(\\.[a-z0-9]([a-z0-9-]*[a-z0-9])?)+)(:\\d{1,5})?(/[\\w\\-./%~]*)?$",
            Pattern.CASE_INSENSITIVE);

    public static boolean isMatcheUrl(String address) {
        return address != null && URL.matcher(address.trim()).matches();
    }

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** 当前网络的类型, 名称, 是否连接 (供 H5 使用) */
    public static NetworkBean getNetworkInfo(Context context) {
        NetworkBean bean = new NetworkBean();
        NetworkInfo info = activeInfo(context);
        // With no active network, the bean keeps its defaults.
        if (info != null) {
            bean.setmNetworkType(info.getType());
            bean.setmNetworkTypeDesc(info.getTypeName());
            bean.setmNetworkName(info.getExtraInfo() == null ? "" : info.getExtraInfo());
            bean.setIsContented(info.isConnected());
        }
        return bean;
    }

    public static boolean isNetworkConnected(Context context) {
        // A null context reads as offline.
        if (context == null) return false;
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }
}
