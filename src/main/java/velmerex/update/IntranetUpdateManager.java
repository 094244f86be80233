/*
 * Checks an update server for a newer APK, downloads it behind a progress dialog and hands the
 * file to the system installer. getServerVerCode fetches a JSON version file from a base URL
 * chosen by app variant, and stores the APK name and download URL in fields that createDownDialog,
 * Pause and Resume later use, so it must run first. Download state arrives as DownloadInfo events
 * through EventBus (registered in the constructor, unregistered in Destory); update turns them
 * into messages for mhandler, which moves the bar, installs on completion or reports an error. On
 * Android 8.0+ checkIsAndroid0 first makes sure the app may install unknown-source packages.
 */
package velmerex.update;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.github.dfqin.grantor.PermissionListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import repository.tools.Tokens;
import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.app.AppInscape;
import velmerex.app.PermissionsCheckUtil;
import velmerex.com.cn.R;
import velmerex.update.download.DownloadInfo;
import velmerex.update.download.DownloadManager;

public class IntranetUpdateManager {

 /* 下载目录*/
    // the FileProvider's external-path root (a_update_paths.xml), which /sdcard only links to
    private String savePath = Environment.getExternalStorageDirectory().getPath() + "/SFMDGJ_APK/";     //apk保存到SD卡的路径
    /**
     * Set by setFileProVider from the app variant and passed to FileProvider.getUriForFile, so it
     * must match the provider authority declared for that variant.
     */
    private String fileproviderName; //针对Android7.0的FileProvider authorities
    /**
     * Full path of the finished APK, set only when an "over" event arrives; installApk builds its
     * File from it.
     */
    private String saveFileName;  //提供给installApk调用
    /**
     * Latest DownloadInfo from a "download" event; it supplies the file name on completion, the
     * status for Resume and the target for cancelling.
     */
    private DownloadInfo downloadInfo;
    /**
     * Index 0 is the version file URL, index 1 the directory prefix the APK name is appended to;
     * getServerVerCode may rewrite both to https.
     */
    private String[] url;

    private ProgressBar mProgressBar;
    private Dialog downloadDialog;    //下载对话框
    private Dialog cusDialog;

    private String apkName = "";   //安装包文件名，由服务端请求时返回
    /**
     * url[1] + apkName, left null until the server returns a non-empty apkname; download, pause
     * and resume all address the transfer by this string.
     */
    private String apkUrl;

    /**
     * Already scaled to the progress bar's max; written in update and read by mhandler.
     */
    private int progress = 0;        //当前进度值
    /**
     * Message codes for mhandler, one per download outcome.
     */
    private final int DOWNLOAD_ING = 1;
    private final int DOWNLOAD_OVER = 2;
    private final int DOWNLOAD_ERROR = 3;

    /**
     * Host Activity used for dialogs, permission requests and startActivityForResult, held for the
     * manager's lifetime.
     */
    private Activity mContext;

    //8.0系统请求安装未知应用来源权限的状态：0 未请求，1 已请求
    private int IfOpenInstallNoResApp = 0;
    public static final int INSTALL_PACKAGES_REQUESTCODE = 10013;//8.0系统 Android App中 请求安装未知应用来源 Activity 请求码


    public IntranetUpdateManager(Activity mContext) {
        this.mContext = mContext;
        // Training and project-treasure variants share the /apk/ folder; every other variant uses
        // /standard/, e.g. UPDATE_SERVICE + "/standard/version.txt".
        if (AppInscape.getInstance().isTrainingApp() || AppInscape.getInstance().isProjectTreasure()) {
            url = new String[]{Tokens.UPDATE_SERVICE + "/apk/version.txt", Tokens.UPDATE_SERVICE + "/apk/"};
        } else {
            url = new String[]{Tokens.UPDATE_SERVICE + "/standard/version.txt", Tokens.UPDATE_SERVICE + "/standard/"};
        }

        setFileProVider();
        // Without registration update never receives download events; Destory must be called
        // later, since EventBus keeps a reference to this object and, through it, the Activity.
        EventBus.getDefault().register(this);

    }

    /**
     * Picks the authority by variant, with the standard one as the fallback.
     */
    private void setFileProVider() {
        if (AppInscape.getInstance().isTrainingApp()) { //企业
            fileproviderName = "com.velmerex.energize.updatefileprovider"; //企业App
        } else if (AppInscape.getInstance().isProjectTreasure()) {//工程宝
            fileproviderName = "com.velmerex.protreasure.updatefileprovider"; //工程宝
        } else {//标准版
            fileproviderName = "velmerex.com.cn.updatefileprovider";
        }

    }

    private String getFileProVider() {
        // Re-resolves lazily in case the field is empty when installApk needs it.
        if (TextUtils.isEmpty(fileproviderName)) {
            setFileProVider();
        }
        return fileproviderName;
    }

    /**
     * 获取当前客户端版本信息
     */
    public int getLocalVerCode() {
        PackageManager manager = mContext.getPackageManager();
        // Returns -1 when the package lookup fails, so callers can tell a lookup failure from a
        // real version code.
        int vercode = -1;
        try {
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            vercode = info.versionCode;
        } catch (Exception e) {
            vercode = -1;
        }
        return vercode;
    }

    /**
     * 获取服务器上最新版本信息
     */
    public Version getServerVerCode() {
        // Any failure leaves vercode 0, isMustUpdate 0 and company "", so a failed check reads as
        // server version 0; side effects are apkName, apkUrl, DownloadManager.FILE_PATH and
        // possibly https URLs.
        Version version = new Version();

        int vercode = 0;
        int isMUST = 0;
        String company = "";
        try {
            // Blocks on network I/O, so this method belongs off the main thread.
            String verjson = getUrlContent(url[0]);
            if (!verjson.equals("") && verjson.contains("https")) {
                url[0] = url[0].replace("http://", "https://");
                url[1] = url[1].replace("http://", "https://");
                verjson = getUrlContent(url[0]);
            }
            // Only the first array element is read; an empty response makes the JSONArray
            // constructor throw, so all defaults are kept.
            JSONArray array = new JSONArray(verjson);
            if (array.length() > 0) {
                JSONObject obj = array.getJSONObject(0);
                // getString throws when the key is missing, which skips every field below.
                apkName = obj.getString("apkname");
                if (apkName != null && !apkName.equals("")) {
                    // A name such as "app_2" becomes "app_2.apk" before it is joined to the URL.
                    if (!apkName.endsWith(".apk")) {
                        apkName = apkName + ".apk";
                    }
                    try {
                        apkUrl = url[1] + apkName;
                        // DownloadManager writes the file into the same folder that installApk
                        // later reads from.
                        DownloadManager.FILE_PATH = savePath;
                    } catch (Exception e) {

                    }
                }
                // Both codes are strings in the JSON; if isMustUpdate fails to parse, vercode
                // keeps its parsed value while isMustUpdate stays 0.
                vercode = Integer.parseInt(obj.getString("vercode").trim());
                isMUST = Integer.parseInt(obj.getString("isMustUpdate").trim());
                // company is optional; a missing key leaves "".
                try {
                    company = obj.getString("company");
                } catch (Exception e) {

                }
            }
        } catch (Exception e) {

        }
        version.setVercode(vercode);
        version.setIsMustUpdate(isMUST);
        version.setCompany(company);
        return version;
    }

    /**
     * 显示版本更新通知对话框
     */
    public void showDownloadDialog() {
        // 6.0动态申请权限
        PermissionsCheckUtil.requestPermission(mContext, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] ps) {
                // Unlike checkIsAndroid0, this path skips the Android 8.0 install-permission check
                // and does nothing when permission is denied.
                createDownDialog();
            }

            @Override
            public void permissionDenied(@NonNull String[] ps) {
            }

        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Requires apkUrl from getServerVerCode; the dialog is shown and the download starts at once,
     * with progress arriving later through update.
     */
    private void createDownDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("软件更新");
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.progress, null);
        // Kept in a field because update and mhandler both read the bar.
        mProgressBar = (ProgressBar) v.findViewById(R.id.updateProgress);
        builder.setView(v);
        // Not cancelable, so only the "取消更新" button closes it.
        builder.setCancelable(false);
        builder.setNegativeButton("取消更新", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                downloadDialog.dismiss();
                if (mProgressBar != null) {
                    mProgressBar.setProgress(0);
                }
                // Passes the most recent DownloadInfo received from the download events.
                DownloadManager.getInstance().cancelDownload(downloadInfo);
            }
        });
        downloadDialog = builder.create();
        downloadDialog.show();

        DownloadManager.getInstance().download(apkUrl, true);
    }

    /**
     * Preferred entry point for starting a download: storage permission first, then on API 26+ the
     * unknown-sources check, which opens a settings prompt instead of downloading when install is
     * not yet allowed.
     */
    public void checkIsAndroid0() {

        PermissionsCheckUtil.requestPermission(mContext, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] ps) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean b = mContext.getPackageManager().canRequestPackageInstalls();
                    if (b) {
                        createDownDialog();
                    } else {
                        IfOpenRightForInstallNoResApp(mContext);//请求安装未知应用来源的权限
                    }
                } else {
                    createDownDialog();
                }
            }

            @Override
            public void permissionDenied(@NonNull String[] ps) {
                ToastUtil.show(mContext,"您拒绝了SD卡读写权限，无法使自动更新App功能！");
            }

        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 安装APK
     */
    public void installApk() {
        // saveFileName comes from the "over" event; if the file is absent the method returns
        // without any message.
        File apkfile = new File(saveFileName);
        if (!apkfile.exists()) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(mContext, getFileProVider(), apkfile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
            }
            mContext.startActivity(intent);
        } catch (Exception e) {
            // On failure the exception text is toasted and a dialog names the file to install by
            // hand, shown only while the Activity is still running.
            if (ActivityUtils.isRunning(mContext)) {
                MyToast.showCaveatToast(mContext, e.toString());
                cusDialog = CustomDialog.createCancleDialog(mContext, "因未知原因导致暂不能自动安装，请到【SFMDGJ_APK】文件夹下点击" + apkName + "进行手动安装！", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cusDialog.dismiss();
                    }
                });
                cusDialog.show();
            }
        }

    }

    /**
     * Reads the whole body as UTF-8 with a six-second connect timeout; any exception, including an
     * HTTP error status that makes getInputStream throw, yields "".
     */
    public static String getUrlContent(String url) {
        String result = "";
        HttpURLConnection conn = null;
        InputStream is = null;
        BufferedReader br = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(6 * 1000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.connect();
            is = conn.getInputStream();
            br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line = "";
            StringBuffer sb = new StringBuffer();
            while ((line = br.readLine()) != null) {
                // Line breaks are dropped, which leaves JSON content unchanged.
                sb.append(line);
            }
            result = sb.toString();
            is.close();
            br.close();
            conn.disconnect();
        } catch (Exception e) {
            result = "";
        } finally {
            // Closing the reader also closes the wrapped stream, so the stream is closed directly
            // only when the reader was never created.
            try {
                if (br != null) {
                    br.close();
                } else if (is != null) {
                    is.close();
                }
            } catch (Exception ignored) {
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        return result;
    }

    /**
     * 判断是否需要打开API26(Android8.0) 安装未知应用来源权限进行安装APk
     *
     * @param context
     */
    public void IfOpenRightForInstallNoResApp(final Activity context) {
        // "设置" opens the unknown-sources settings screen; "知道了" only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setIcon(0)
                .setTitle("  开启安装权限")
                .setMessage("您的设备未开启安装应用权限，暂不能更新App，是否前去设置允许？")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                        boolean b = ActivityUtils.isRunning(context);
                        if (b) {
                            // Records that the settings screen was opened, so after returning the
                            // host can see the request through getIfOpenInstallNoResApp and check
                            // again.
                            setIfOpenInstallNoResApp(1);
                            // The result goes to mContext, not to the context argument, under
                            // INSTALL_PACKAGES_REQUESTCODE.
                            mContext.startActivityForResult(intent, INSTALL_PACKAGES_REQUESTCODE);
                        }

                    }
                })
                .setNegativeButton("知道了", null).show();
    }

    public int getIfOpenInstallNoResApp() {
        return IfOpenInstallNoResApp;
    }

    public void setIfOpenInstallNoResApp(int ifOpenInstallNoResApp) {
        IfOpenInstallNoResApp = ifOpenInstallNoResApp;
    }

    /**
     * True only while the download dialog exists and is showing.
     */
    public boolean getDownDialogStatus() {
        boolean b = false;
        if (downloadDialog != null) {
            b = downloadDialog.isShowing();
        }
        return b;
    }

    /**
     * Delivered on the main thread, so the views can be touched here; the status string selects
     * the branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(DownloadInfo info) {

        try {
            if ("download".equals(info.getDownloadStatus())) {  //下载中
                this.downloadInfo = info;
                if (info.getTotal() == 0) {
                    progress = 0;
                } else {
                    // Example: 512 of 2048 done with a bar max of 100 gives 512*100/2048 = 25; the
                    // zero-total check avoids dividing by zero.
                    progress = (int) (info.getProgress() * mProgressBar.getMax() / info.getTotal());
                }
                mhandler.sendEmptyMessage(DOWNLOAD_ING);
            } else if ("over".equals(info.getDownloadStatus())) { //下载完成
                downloadDialog.dismiss();
                // The file name comes from the DownloadInfo stored by the last "download" event,
                // not from this event.
                saveFileName = savePath + downloadInfo.getFileName();
                mhandler.sendEmptyMessage(DOWNLOAD_OVER);
            } else if ("pause".equals(info.getDownloadStatus())) {  //下载暂停
                Log.e("pause", "下载暂停");
            } else if ("cancel".equals(info.getDownloadStatus())) { //下载取消

            } else if ("error".equals(info.getDownloadStatus())) {  //下载错误
                if (null != mhandler) {
                    mhandler.sendEmptyMessage(DOWNLOAD_ERROR);
                }
            }
        } catch (Exception e) {
            // Exceptions are swallowed, so an event that fails here is simply dropped.
            e.fillInStackTrace();
        }
    }

    /**
     * Before any event arrives the status is reported as "download".
     */
    public String getDownloadStatus() {
        String status;
        if (downloadInfo == null) {
            status = "download";
        } else {
            status = downloadInfo.getDownloadStatus();
        }
        return status;
    }

    public void Pause() {
        DownloadManager.getInstance().pauseDownload(apkUrl);
    }

    /**
     * Restarts only when the last known status is "pause", passing false where createDownDialog
     * passes true.
     */
    public void Resume() {
        if (getDownloadStatus().equals("pause")) {
            DownloadManager.getInstance().download(apkUrl, false);
        }
    }

    /**
     * Stops event delivery; call it when the host is finished with the manager.
     */
    public void Destory() {
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DOWNLOAD_ING: // 下载中
                    mProgressBar.setProgress(progress);
                    break;
                case DOWNLOAD_OVER: // 下载完成
                    downloadDialog.dismiss();
                    // Installation starts straight after the dialog closes, with no prompt.
                    installApk();
                    break;
                case DOWNLOAD_ERROR:
                    if ((downloadDialog != null) && (downloadDialog.isShowing())) {
                        downloadDialog.dismiss();
                    }
                    ToastUtil.show(mContext, "Apk下载出错！");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 弹出提示对话框
     *
     * @param hintText
     */
    private void showHint(final String hintText) {
        // Shows the hint through a Handler on the calling thread's Looper, and only while the
        // Activity is still running.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (ActivityUtils.isRunning(mContext)) {
                    cusDialog = CustomDialog.createCancleDialog(mContext, hintText, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cusDialog.dismiss();
                        }
                    });
                    cusDialog.show();
                }
            }
        }.sendEmptyMessage(1);

    }

}
