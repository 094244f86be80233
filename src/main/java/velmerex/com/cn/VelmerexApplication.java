/*
 * Startup runs in a fixed order: store the app context, build Hawk without encryption, initialise
 * the database manager, then rebuild the server host from the values saved in Hawk.
 */
package velmerex.com.cn;

import android.app.Application;
import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

import repository.database.DaoManager;
import repository.tools.HttpAgreement;
import repository.tools.Tokens;
import velmerex.crm3.http.api.UserInfo;

/**
 * 应用入口: 本地存储 (Hawk), 数据库, 以及重启后的服务器地址
 */
public class VelmerexApplication extends Application {
    /** 应用的 Context, 供没有界面的地方 (通知, 长连接) 使用 */
    public static Context appContext;
    /** 点了消息通知: 主页打开后切到消息页 */
    public static boolean ifOpenMesPage = false;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        Hawk.init(this).setEncryption(new NoEncryption()).build();
        DaoManager.getInstance().init(this);
        // Must come after Hawk.init, because restoreHost reads from Hawk.
        restoreHost();
    }

    /**
     * UserInfo.HOST_STRING 只在服务器设置页赋值, 重启后由保存的 serveradr 和协议重新拼出
     */
    public static void restoreHost() {
        String address = Hawk.get(UserInfo.SERVERADR, "");
        // With no saved address HOST_STRING keeps its current value, and refreshUpdateService
        // still runs in either case.
        if (!address.equals("")) {
            UserInfo.HOST_STRING = HttpAgreement.getInstance().getRequestAgreement() + address;
        }
        Tokens.refreshUpdateService();
    }
}
