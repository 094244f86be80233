/*
 * Shares the bitmap of a ShareBean straight to a WeChat screen, using an explicit ACTION_SEND
 * intent wrapped in a chooser. getInstance keeps one instance but replaces its Activity on every
 * call, so each share runs against the most recent caller. shareImgToWx saves the bitmap to a file
 * first and attaches it by URI.
 */
package repository.tools.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

import repository.tools.FileUtils;
import repository.widget.share.ShareBean;

import velmerex.app.AppInscape;

public class SystemShareUtils {

    private static SystemShareUtils mInstance;

    private Activity activity;

    public SystemShareUtils(Activity activity){
        this.activity=activity;
    }

    public static SystemShareUtils getInstance(Activity activity){
        if(mInstance == null){
            synchronized(SystemShareUtils.class){
                mInstance = new SystemShareUtils(activity);
            }
        }
        mInstance.activity = activity;
        return mInstance;
    }



    public void shareImgToWx(ShareBean shareBean, int shareType) {
        // Without a bitmap, nothing is saved and no intent is sent.
        if (shareBean.getBitmap() != null) {
            File file = FileUtils.saveBitmapFile(activity,shareBean.getBitmap(), shareBean.getUrl(), 100);
            Intent intent = new Intent();
            String NUI = "com.tencent.mm.ui.tools.";
            // A shareType of 1 picks the ShareToTimeLineUI screen; any other value picks
            // ShareImgUI.
            String ui = NUI + (shareType == 1 ? "ShareToTimeLineUI" : "ShareImgUI");
            // 设置分享到微信的指定页面
            ComponentName comp = new ComponentName("com.tencent.mm", ui);
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_SEND);
            // 文件类型为图片
            intent.setType("image/*");
            // 调用系统的分享,需要获取到文件的uri
            if (file.exists() && file.isFile()) {
                Uri uri;
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(activity, AppInscape.getInstance().getFileProvider(activity), file);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            }
            intent.putExtra(Intent.EXTRA_SUBJECT, shareBean.getName());
            intent.putExtra("Kdescription",shareBean.getContent());
            intent.putExtra(Intent.EXTRA_TEXT, shareBean.getContent());
            intent.putExtra("android.intent.extra.SUBJECT", shareBean.getName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(Intent.createChooser(intent, shareBean.getName()));
        }
    }


}
