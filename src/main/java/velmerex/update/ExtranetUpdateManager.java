package velmerex.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import repository.widget.toast.MyToast;

public class ExtranetUpdateManager {
    private Context context;
    private File file;
    private ProgressDialog m_pDialog;

    private ExtranetUpdateManager() {
    }

    /**
     * Holder-class idiom: INSTANCE is created when updateHolder is first initialized, on the first
     * call here. The JVM runs class initialization once, even with concurrent callers.
     */
    public static final ExtranetUpdateManager getInstance() {
        return updateHolder.INSTANCE;
    }

    public void CheckAndGetClick(Context context, String versionName) {
        //判断是否安装了QQ应用商店
        if (isAvilible(context, "com.tencent.android.qqdownloader")) {
            //跳转QQ应用商店
            launchAppDetail(context.getApplicationContext(), "velmerex.com.cn", "com.tencent.android.qqdownloader");
        } else {
            MyToast.showToast(context, "亲，还没有安装应用市场哦！");
            //用户浏览器去下载
            Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=velmerex.com.cn");
            // This start adds no FLAG_ACTIVITY_NEW_TASK, so the context passed in should be an
            // Activity. The market branch instead uses the application context together with that
            // flag.
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }

    }

    //跳转指定的应用市场进行升级
    public static void launchAppDetail(Context ctx, String appPkg, String marketPkg) {
        try {
            // An empty package name returns silently without opening anything.
            if (TextUtils.isEmpty(appPkg)) return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);

            // Needed because the caller passes an application context, which cannot start an
            // activity in an existing task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } catch (Exception e) {
            // Failures such as no app handling the intent are printed and swallowed, so the caller
            // gets no signal.
            e.printStackTrace();
        }
    }

    //判断指定应用是否已安装
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从packageInfos中将包名字逐一取出，压入packageNames中
        if(packageInfos != null){
            // Collects every installed package name, then checks for an exact, case-sensitive
            // match. A null package list yields false.
            for(int i = 0; i < packageInfos.size(); i++){
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    //单例持有者单利模式
    private static class updateHolder {
        private static final ExtranetUpdateManager INSTANCE = new ExtranetUpdateManager();
    }
}
