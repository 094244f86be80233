/*
 * Sends content to WeChat through its Open SDK, choosing the kind of message from the fields of a
 * ShareBean. share first checks that WeChat is installed, then picks a path: a non-empty applet
 * username goes to shareApplet, and otherwise shareType picks file (99), text (2), image (1,
 * handed to SystemShareUtils) or webpage (anything else). Each path fills a WXMediaMessage with a
 * media object, a title or description and sometimes a thumbnail, wraps it in a
 * SendMessageToWX.Req with a transaction tag and a scene, and sends it through the static api. The
 * type argument picks the scene: on the file, text and webpage paths, 1 means Timeline and any
 * other value means a chat Session.
 */
package repository.tools.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import repository.widget.richeditor.utils.ImageUtils;
import repository.widget.share.ShareBean;
import repository.widget.toast.MyToast;

public class WxShareUtils {
    /**
     * Passed to createWXAPI and registerApp, and also copied into userOpenId on the file, image
     * and text requests.
     */
    public static final String WxAppId = "YOUR_WX_APP_ID";
    /**
     * Static, so every instance shares it; it stays null until registerWeChat runs from
     * getInstance.
     */
    private static IWXAPI api;
    private static volatile WxShareUtils mInstance;
    /**
     * Shows the toasts and is handed to SystemShareUtils; each getInstance call replaces it.
     */
    private Activity activity;

    public WxShareUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only the first call builds the instance and registers with WeChat. Each call sets the activity
     * used for later shares. The api field is set only here, so share() needs this to
     * have run first.
     */
    public static WxShareUtils getInstance(Activity activity) {
        if (mInstance == null) {
            synchronized (WxShareUtils.class) {
                mInstance = new WxShareUtils(activity);
                // Registers with the application context rather than the activity that was passed
                // in.
                registerWeChat(activity.getApplicationContext());
            }
        }
        mInstance.activity = activity;
        return mInstance;
    }

    private static void registerWeChat(Context context) {
        // The false argument is the SDK's signature-check flag.
        api = WXAPIFactory.createWXAPI(context, WxAppId, false);
        api.registerApp(WxAppId);
    }

    public void share(ShareBean shareBean, int type) {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // The applet test runs before any shareType test, so a bean with shareType 2 and a
        // non-empty applet username is sent as an applet, not as text. getAppletUsername must not
        // return null here.
        if (!shareBean.getAppletUsername().equals("")) {
            shareApplet(shareBean, type);
        } else if (shareBean.getShareType() == 99) {
            shareFile(shareBean, type);
        } else if (shareBean.getShareType() == 2) {
            shareText(shareBean, type);
        } else if (shareBean.getShareType() == 1) {
            // Image shares go to SystemShareUtils; the shareImg method in this class is not used
            // on this path.
            SystemShareUtils.getInstance(activity).shareImgToWx(shareBean, type);
        } else {
            // Every other shareType, such as 0 or 3, ends up here as a webpage.
            shareWeb(shareBean, type);
        }
    }

    private void shareFile(ShareBean shareBean, int type) {
        WXFileObject webpage = new WXFileObject();
        // Both the raw bytes and the URL string are put on the file object.
        webpage.fileData = shareBean.getFileByts();
        webpage.filePath = shareBean.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareBean.getName();
        msg.setThumbImage(shareBean.getBitmap());

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction字段用于唯一标识一个请求
        req.transaction = buildTransaction(shareBean.getShareType());
        req.message = msg;
        req.scene = (type == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
        req.userOpenId = WxAppId;
        api.sendReq(req);
    }

    private void shareImg(ShareBean shareBean, int type) {
        WXMediaMessage msg = new WXMediaMessage();

        // A bitmap takes priority over the byte array; if both are null, mediaObject stays null.
        if (shareBean.getBitmap() != null) {
            try {
                msg.mediaObject = new WXImageObject(shareBean.getBitmap());
            } catch (Exception e) {
                MyToast.showFailToast(activity, "未获取到分享图片");
            }
        } else if (shareBean.getFileByts() != null) {
            msg.mediaObject = new WXImageObject(shareBean.getFileByts());
        }

        try {
            Bitmap thumbBmp;
            // The thumbnail always comes from the bitmap, even when the media came from bytes. A
            // null bitmap makes this call throw, and the catch below leaves the message without a
            // thumbnail.
            thumbBmp = Bitmap.createScaledBitmap(shareBean.getBitmap(), 150, 150, true);
            msg.thumbData = ImageUtils.bmpToByteArray(thumbBmp, true);
            // Frees the scaled copy once its bytes have been taken.
            thumbBmp.recycle();
        } catch (Exception e) {
            msg.thumbData = null;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(shareBean.getShareType());
        req.message = msg;
        req.scene = (type == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
        req.userOpenId = WxAppId;
        api.sendReq(req);
    }

    private void shareText(ShareBean shareBean, int type) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = shareBean.getContent();

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        // The same content string is used as both the message text and its description.
        msg.description = shareBean.getContent();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction字段用于唯一标识一个请求
        req.transaction = buildTransaction(2);
        req.message = msg;
        req.scene = (type == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
        req.userOpenId = WxAppId;
        api.sendReq(req);
    }

    private void shareWeb(ShareBean shareBean, int type) {
        WXWebpageObject webpage = new WXWebpageObject();
        // The link is set for shareType 0 and for applet beans. Other types that fall through to
        // here send a page with no URL.
        if (shareBean.getShareType() == 0 || !shareBean.getAppletUsername().equals(""))
            webpage.webpageUrl = shareBean.getLink();

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareBean.getName();
        msg.description = shareBean.getContent();
        Bitmap bmp = shareBean.getBitmap();
        if (bmp != null) {
            Bitmap thumbBmp;
            try {
                // Scales the thumbnail to 150 by 150 with filtering; any failure leaves thumbData
                // null instead of stopping the share.
                thumbBmp = Bitmap.createScaledBitmap(shareBean.getBitmap(), 150, 150, true);
                msg.thumbData = ImageUtils.bmpToByteArray(thumbBmp, true);
            } catch (Exception e) {
                msg.thumbData = null;
            }
        } else {
            msg.thumbData = null;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction字段用于唯一标识一个请求
        req.transaction = buildTransaction(shareBean.getShareType());
        req.message = msg;
        req.scene = (type == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
        api.sendReq(req);
    }

    private void shareApplet(ShareBean shareBean, int type) {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // An applet shared to Timeline is sent as a webpage instead. Because the username is
        // non-empty, shareWeb still sets the link.
        if (type == 1) {
            shareWeb(shareBean, 1);
        } else {
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            miniProgram.webpageUrl = shareBean.getLink();
            miniProgram.userName = shareBean.getAppletUsername();
            miniProgram.path = shareBean.getAppletPath(); //小程序页面路径
            WXMediaMessage msg = new WXMediaMessage(miniProgram);
            msg.title = shareBean.getName();
            msg.description = shareBean.getContent();
            // A null bitmap stops the applet share with a toast, after the message has already
            // been built.
            if (shareBean.getBitmap() == null) {
                MyToast.showFailToast(activity, "缩略图为空，无法分享!");
                return;
            }
            try {
                // Applet thumbnails are scaled to 200 by 200, larger than the 150 used for
                // webpages.
                msg.thumbData = ImageUtils.bmpToByteArray(Bitmap.createScaledBitmap(
                        shareBean.getBitmap(), 200, 200, true), true);
            } catch (Exception e) {
                msg.thumbData = null;
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "";
            // On the applet path, type 2 sends to Favorites and any other value sends to a chat
            // Session.
            req.scene = (type == 2) ? SendMessageToWX.Req.WXSceneFavorite : SendMessageToWX.Req.WXSceneSession;
            req.message = msg;
            api.sendReq(req);
        }
    }

    public boolean checkVersionValid(Context context) {
        boolean isCompactVersion = false;
        // True only when the SDK's reported support level is at least this constant; the context
        // parameter is not read.
        if (api.getWXAppSupportAPI() >= 0x27000D00) {//判断微信支持的API版本是否足够新
            isCompactVersion = true;
        }
        return isCompactVersion;
    }

    public boolean checkAndroidNotBelowN() {
        boolean isNotBelowN = false;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断android版本是否不低于7.0
            isNotBelowN = true;
        }
        return isNotBelowN;
    }

    /**
     * Puts a type prefix in front of the current time in millis, e.g. type 2 at 1000 ms gives
     * "text1000". Types outside 0 to 3 get no prefix, and two calls in the same millisecond with
     * the same type return the same tag.
     */
    private static String buildTransaction(final int type) {
        if (type == 0)
            return "webpage" + System.currentTimeMillis();
        else if (type == 1)
            return "img" + System.currentTimeMillis();
        else if (type == 2)
            return "text" + System.currentTimeMillis();
        else if (type == 3)
            return "file" + System.currentTimeMillis();
        else
            return String.valueOf(System.currentTimeMillis());
    }
}
