/*
 * Builds a WeChat mini program share from a ShareBean and hands it to the WeChat SDK. The single
 * instance is created with the first Activity passed to getInstance and keeps that Activity on
 * later calls. shareWxApplet copies the bean's title, content, thumbnail bytes and mini program
 * user name and path into the request.
 */
package repository.tools.share;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import repository.widget.share.ShareBean;

public class AppletShareUtils {

    private static AppletShareUtils mInstance;

    private Activity activity;

    public AppletShareUtils(Activity activity){
        this.activity=activity;
    }

    public static AppletShareUtils getInstance(Activity activity){
        if(mInstance == null){
            synchronized(AppletShareUtils.class){
                mInstance = new AppletShareUtils(activity);
            }
        }
        return mInstance;
    }

    public void shareWxApplet(ShareBean shareBean) {

        // A new API object is created on each share, bound to the stored Activity.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
        WXMiniProgramObject program = new WXMiniProgramObject();
        program.webpageUrl = "http://www.qq.com";
        // userName and path select the mini program and the page inside it that the share opens.
        program.userName = shareBean.getAppletUsername();
        program.path = shareBean.getAppletPath();
        WXMediaMessage msg = new WXMediaMessage(program);
        msg.title = shareBean.getName();
        msg.description = shareBean.getContent();
        msg.thumbData = shareBean.getFileByts();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        req.scene = 0;
        req.message = msg;
        api.sendReq(req);
    }


}
