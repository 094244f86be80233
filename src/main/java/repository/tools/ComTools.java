/*
 * Collects static helpers for the app's screens: null-safe text and number formatting, money
 * rounding, dp and screen sizes, paging, input checks, picture addresses and Glide loading,
 * location and phone-call checks, the clipboard and system sharing. Relative picture paths are
 * joined to DataTools address 3, which must be configured before pictures load. The call helpers
 * check runtime permissions themselves, and isMultiSim returns an empty list without
 * READ_PHONE_STATE.
 */
package repository.tools;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.widget.ImageView;

import com.amap.api.location.AMapLocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import velmerex.com.cn.R;

/**
 * 公共工具: 取值格式化, 尺寸换算, 图片地址, 拨号
 */
public class ComTools {

    /** null 或 "null" 给 "" */
    public static String formatStr(String str) {
        return str == null || str.equals("null") ? "" : str;
    }

    /** null, "null" 或 "" 给 "0" */
    public static String formatNum(String number) {
        return number == null || number.equals("null") || number.equals("") ? "0" : number;
    }

    /** 同 formatStr, 另外去掉首尾空白 */
    public static String formatString(String str) {
        return formatStr(str).trim();
    }

    /** null 给 "", 其他取 toString() */
    public static String ToString(Object obj) {
        // An object whose toString is the text "null" also gives "".
        return obj == null || "null".equals(obj.toString()) ? "" : obj.toString();
    }

    /** 不是整数的文字给 0 */
    public static int formatStringToInt(String str) {
        try {
            // Parsing as a double first accepts decimals and truncates toward zero: "3.9" gives 3,
            // "-2.5" gives -2, null gives 0, and "abc" falls into the catch and gives 0.
            return (int) Double.parseDouble(formatNum(str).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** 金额保留两位小数 (四舍五入) */
    public static String big2(double d) {
        // Double.toString keeps the short decimal form, so 2.675 rounds to 2.68. Building the
        // BigDecimal straight from the double would see 2.67499... and give 2.67.
        return new BigDecimal(Double.toString(d)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String big2(String d) {
        try {
            // null, "null" and "" become "0" and give "0.00". Text that is not a number is caught
            // and also gives "0.00".
            return big2(Double.parseDouble(formatNum(d)));
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }

    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 rounds to the nearest pixel: 18dp at density 2.75 is 49.5, which gives 50.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWidthPix(Context context) {
        return getScreenWidth(context);
    }

    /** 总页数, 不足一页按一页 */
    public static int getPageCount(int rowCount, int pageSize) {
        if (pageSize <= 0) return 0;
        // Ceiling division: 25 rows at 10 per page gives (25+9)/10 = 3, and 0 rows gives 0 pages.
        return (rowCount + pageSize - 1) / pageSize;
    }

    public static boolean isIncludeChinese(String str) {
        // Matches any character in the basic CJK unified ideograph range.
        return str != null && Pattern.compile("[\u4e00-\u9fa5]").matcher(str).find();
    }

    public static boolean isPhoneLegal(String phone) {
        // 大陆 11 位 1 开头, 或香港 8 位 5/6/8/9 开头
        return phone != null && phone.trim().matches("^1\\d{10}$|^[5689]\\d{7}$");
    }

    public static String getShi(String cityName) {
        return formatStr(cityName);
    }

    /** 售后单状态名称 */
    public static String getNameByState(String state) {
        if ("0".equals(state)) return "未处理";
        if ("1".equals(state)) return "已处理";
        if ("2".equals(state)) return "处理中";
        return "";
    }

    /** 超过 length 个字时截断并加 "..." */
    public static String getSubString(String str, int length) {
        if (str == null) return "";
        // Example: ("abcdef", 3) gives "abc...". A string of exactly length characters is returned
        // unchanged.
        return str.length() > length ? str.substring(0, length) + "..." : str;
    }

    /** GPS 或网络定位打开其一即可 */
    public static boolean isOPenGps(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** 单次定位, 返回地址 */
    public static AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        option.setGpsFirst(true);
        // Uses a 30,000 ms network timeout. With setOnceLocation, the client stops after the first
        // fix.
        option.setHttpTimeOut(30000);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        return option;
    }

    /** 两位小数 (四舍五入) */
    public static double format2Double(Double d) {
        // null gives 0. Other values round like big2 but come back as a double, so 1.5 stays 1.5
        // rather than "1.50".
        return d == null ? 0 : new BigDecimal(Double.toString(d)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** 应用是否不在前台 */
    public static boolean isRunBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or process list counts as background, and so does finding no process
        // with this package name.
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list == null) return true;
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (info.processName.equals(context.getPackageName())) {
                // Only IMPORTANCE_FOREGROUND counts as foreground; visible but unfocused states
                // count as background.
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    public static void copyContentToClipboard(String content, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Nothing is copied when the clipboard service is unavailable.
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("Label", content));
    }

    /** 图片的完整地址: 已是 http 地址或本机文件的原样返回, 否则拼上图片服务器地址 */
    public static String backGlideLoadPicPath(Context context, String path) {
        path = formatStr(path);
        // Empty input, any address starting with http in any letter case, and the path of an
        // existing local file are all returned unchanged.
        if (path.equals("") || path.toLowerCase().startsWith("http") || new File(path).isFile()) return path;
        String base = DataTools.getServiceAddress(3);
        // A separating slash is added only when neither the base nor the path supplies one, so
        // "img/a.png" becomes base + "/img/a.png".
        if (base.endsWith("/") || path.startsWith("/")) return base + path;
        return base + "/" + path;
    }

    /** 缩略图地址: 宽, 高, 缩放方式 */
    public static String backGlideLoadPicPath_sl(Context context, String path, int width, int height, String mode) {
        String url = backGlideLoadPicPath(context, path);
        if (url.equals("")) return url;
        // The size values are appended as query parameters, joined with & when the address already
        // has a query. An empty address stays empty.
        return url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height + "&m=" + mode;
    }

    public static void loadPicByGlide(Context context, ImageView imageView, String path) {
        // The launcher icon is shown while the picture loads and again if loading fails.
        Glide.with(context).load(backGlideLoadPicPath(context, path))
                .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher))
                .into(imageView);
    }

    /** 可用于拨号的 SIM 卡; 没有电话权限时为空 */
    public static List<PhoneAccountHandle> isMultiSim(Context context) {
        List<PhoneAccountHandle> list = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return list;
        }
        TelecomManager tm = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        // Only call-capable accounts are returned. The list is empty when the telecom service is
        // unavailable.
        if (tm != null && tm.getCallCapablePhoneAccounts() != null) list.addAll(tm.getCallCapablePhoneAccounts());
        return list;
    }

    /** 确认后用指定的卡拨号, 通话结束回到 requestCode */
    public static void showCallPhoneDialog(final Activity activity, final String simId, final String phone, final int requestCode) {
        new AlertDialog.Builder(activity)
                .setMessage("拨打 " + phone + " ?")
                .setNegativeButton("取消", null)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // CALL_PHONE is checked at the moment the user confirms. Without it, a
                        // toast is shown and no call starts.
                        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            repository.widget.toast.MyToast.showToast(activity, "请打开电话权限");
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        intent.putExtra("simId", simId);
                        // The handle whose id equals simId is attached as the phone account so the
                        // call uses that SIM. Without a match, only the plain simId extra is set.
                        for (PhoneAccountHandle handle : isMultiSim(activity)) {
                            if (handle.getId().equals(simId)) {
                                intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, handle);
                            }
                        }
                        // startActivityForResult hands requestCode back to the activity's
                        // onActivityResult when the call screen returns.
                        activity.startActivityForResult(intent, requestCode);
                    }
                }).show();
    }

    /** 系统分享: 文字和链接, 有图片时一起分享 */
    public static void shareMsg(Context context, String activityTitle, String msgText, String url, File imgFile) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The url is appended directly after msgText, with no separator; a null url adds nothing.
        String text = msgText + (url == null ? "" : url);
        // When the image exists, it is shared through a FileProvider content URI with temporary
        // read permission. Otherwise only text is sent.
        if (imgFile != null && imgFile.exists()) {
            intent.setType("image/*");
            Uri uri = FileProvider.getUriForFile(context, velmerex.app.AppInscape.getInstance().getFileProvider(context), imgFile);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, activityTitle));
    }
}
