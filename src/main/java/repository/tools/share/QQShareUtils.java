/*
 * Shares a ShareBean to QQ chat or to Qzone through the Tencent SDK. shareWeb creates the Tencent
 * client into the static mTencent and stops with a toast when QQ is not installed. It then fills a
 * Bundle according to the bean's own share type and posts the SDK call to the main thread. The
 * hosting Activity passes its result to onActivityResult, which forwards it to mTencent and clears
 * the field half a second later, so it works only after shareWeb has set the client.
 */
package repository.tools.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import repository.widget.share.ShareBean;
import repository.widget.toast.MyToast;

import velmerex.app.AppInscape;

public class QQShareUtils {

    public static final String QQAppKey = "YOUR_QQ_APP_KEY";

    private static volatile QQShareUtils mInstance;

    /**
     * Shared by shareWeb and onActivityResult; null until a share starts, and null again 500 ms
     * after a result is forwarded.
     */
    public static Tencent mTencent;

    private Activity activity;

    public QQShareUtils(Activity activity){
        this.activity=activity;
    }

    /**
     * Returns the first instance ever created; the Activity argument is used only on that first
     * call.
     */
    public static QQShareUtils getInstance(Activity activity){
        if(mInstance == null){
            synchronized(QQShareUtils.class){
                mInstance = new QQShareUtils(activity);
            }
        }
        return mInstance;
    }

    public static void shareWeb(final Activity activity, ShareBean shareBean, int shareType) {

        // A fresh client is created on each share from the application context, replacing any
        // earlier one.
        mTencent = Tencent.createInstance(QQAppKey,activity.getApplicationContext());
        if (mTencent == null) {
            return;
        }

        if (!mTencent.isQQInstalled(activity)) {
            Toast.makeText(activity, "您还没有安装QQ", Toast.LENGTH_SHORT).show();
            return;
        }

        Bundle params = new Bundle();

        // A shareType of 1 targets Qzone; any other value targets QQ chat, which also receives the
        // app name.
        if (shareType == 1) {//QQ空间
            // An empty bean name is replaced with a fixed default title.
            params.putString("title", shareBean.getName().equals("")?"分享":shareBean.getName());
            // Bean share types 0 and 99 send a link with its summary, 1 sends only an image URL,
            // and 2 only a summary; any other value sends just the title.
            if(shareBean.getShareType() == 0 || shareBean.getShareType() == 99){
                params.putString("targetUrl",shareBean.getLink());
                params.putString("summary", shareBean.getContent());
            }else if(shareBean.getShareType() == 1){
                params.putString("imageUrl", shareBean.getUrl());
            }else if(shareBean.getShareType() == 2){
                params.putString("summary", shareBean.getContent());
            }
            shareToQQzone(activity, mTencent, params);
        } else {
            params.putString("title", shareBean.getName().equals("")?"分享":shareBean.getName());
            if(shareBean.getShareType() == 0 || shareBean.getShareType() == 99){
                params.putString("targetUrl",shareBean.getLink());
                params.putString("summary", shareBean.getContent());
            }else if(shareBean.getShareType() == 1){
                params.putString("imageUrl", shareBean.getUrl());
            }else if(shareBean.getShareType() == 2){
                params.putString("summary", shareBean.getContent());
            }
            params.putString("appName", AppInscape.getInstance().getAppName());
            showToQQ(activity, mTencent, params);
        }
    }


    private static void showToQQ(final Activity context, final Tencent mTencent, final Bundle params) {
        // Posting to the Activity's main looper runs the SDK call on the UI thread even when
        // shareWeb is called from another thread.
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only a completed share shows a toast; error, cancel and warning are just logged.
                mTencent.shareToQQ(context, params, new IUiListener() {
                    @Override
                    public void onComplete(Object arg0) {
                        MyToast.showCaveatToast(context,"正在打开QQ，请稍后......");
                    }

                    @Override
                    public void onError(UiError arg0) {
                        Log.e("TAG1","分享异常");
                    }

                    @Override
                    public void onCancel() {
                        Log.e("TAG1","取消分享");
                    }

                    @Override
                    public void onWarning(int arg0) {
                        Log.e("TAG1","分享"+arg0);
                    }


                });
            }
        });

    }


    private static void shareToQQzone(final Activity context, final Tencent mTencent, final Bundle params) {

        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mTencent.shareToQzone(context, params, new IUiListener() {

                    public void onCancel() {
                        Log.e("TAG1","取消分享");

                    }

                    public void onComplete(Object response) {
                        MyToast.showCaveatToast(context,"正在打开QQ，请稍后......");
                    }

                    public void onError(UiError e) {
                        Log.e("TAG1","分享异常");

                    }

                    public void onWarning(int arg0) {
                        Log.e("TAG1","分享"+arg0);
                    }

                });
            }
        });

    }


    public void onActivityResult(int requestCode, int resultCode, Intent data){

        // mTencent must be non-null here, so this call belongs after shareWeb in the same share
        // flow.
        mTencent.onActivityResult(requestCode,resultCode,data);

        // The Handler binds to the calling thread's looper, and after 500 ms the static client is
        // cleared; the next shareWeb creates a new one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTencent = null;
            }
        },500);
    }

}
