package velmerex.crm3.tools;

import android.content.Context;
import android.content.Intent;

import com.orhanobut.hawk.Hawk;

import velmerex.crm3.http.api.UserInfo;
import velmerex.login.activity.LoginActivity;

public class LoginManger {

    /**
     * 退出登陆，清除缓存的用户信息
     */
    public static void outLogin(Context context) {
        // Clears the session UUID and cached check-in data. LoginActivity is started before the
        // main activity is finished.
        Hawk.delete(UserInfo.UUID);
        Hawk.put("records", null);
        Hawk.delete("CheckInTmpBean");
        Hawk.delete("CheckInCustomerProfileBean");
        Intent intent = new Intent(context, LoginActivity.class);
        // a session that ends on a request made with the application context has no task to join
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        IntentStartActivityUtils.FinishMainActivity();
    }
}
