/*
 * Launches the app's screens by choosing between two activity families: a CRM4 activity when the
 * CRM4 check (AppInscape, or AppCrmVersions for check-in) is true, otherwise a CRM3 activity. For
 * main and customer-list screens the CRM3 choice also depends on whether the API name contains
 * AppCache.SFAPI. Most methods set the target class on an Intent the caller supplies, so extras
 * the caller already added go along with it, then start it from the given context. Methods with a
 * finish flag cast the context to Activity, so a non-Activity context needs that flag false. It
 * also builds the H5 report address from Hawk settings and finishes whichever main activity is in
 * use.
 */
package velmerex.crm3.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import repository.tools.HttpAgreement;
import repository.tools.NoDoubleClickUtils;
import repository.widget.toast.MyToast;

import velmerex.app.AppInscape;
import velmerex.crm3.activity.customer.CheckInActivity;
import velmerex.crm3.activity.customer.CheckInRecordingActivity;
import velmerex.crm3.activity.customer.CustomerDetailActivity;
import velmerex.crm3.activity.customer.MyCustomerActivity;
import velmerex.crm3.activity.customer.NewMyCustomerActivity;
import velmerex.crm3.activity.sales_moudel.OrderTrackingActivity;
import velmerex.crm3.activity.task.activity.UserMyTaskActivity;
import velmerex.crm3.bean.CustomBean;
import velmerex.crm3.bean.UserBean;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm4.customer.activity.Crm4CheckInActivity;
import velmerex.crm4.customer.activity.Crm4CustomerDetailActivity;
import velmerex.crm4.customer.activity.Crm4MyCustomerActivity;
import velmerex.crm4.customer.activity.Crm4OrderTrackingActivity;
import velmerex.crm4.task.activity.Crm4UserAllTaskActivity;
import velmerex.crm4.web.WebActivity;
import velmerex.crm4.web.WebResulteBean;
import velmerex.login.activity.LoginActivity;
import velmerex.main.home.activity.Crm3DefaultMainActivity;
import velmerex.main.home.activity.Crm3MainActivity;
import velmerex.main.home.activity.Crm4MainActivity;

/**
 * @描述： Activity跳转
 */
public class IntentStartActivityUtils {

    /**
     * Picks the main screen in this order: CRM4 main, then the CRM3 main when AppCache.APINAME
     * contains SFAPI, else the default CRM3 main. With flag true the caller is finished after the
     * launch, and a non-Activity context would throw ClassCastException there.
     */
    public static void startMainActivity(Context context, Intent intent, boolean flag) {
        if (AppInscape.getInstance().isCrm4()) {
            intent.setClass(context, Crm4MainActivity.class);
        } else {
            if (AppCache.APINAME.contains(AppCache.SFAPI)) {
                intent.setClass(context, Crm3MainActivity.class);
            } else {
                intent.setClass(context, Crm3DefaultMainActivity.class);
            }
        }
        context.startActivity(intent);
        if (flag) ((Activity) context).finish();
    }

    /**
     * Unlike startMainActivity, the CRM3 branch reads the API name from the Hawk key "apname"
     * (default "sfapi") rather than AppCache.APINAME. A non-SFAPI user whose usrType is "0" is
     * sent to LoginActivity instead of a main screen. A null userBean skips that check and opens
     * Crm3DefaultMainActivity, and the calling activity is finished in every case.
     */
    public static void loginToMainActivity(Activity activity, Intent intent, UserBean userBean) {
        if (AppInscape.getInstance().isCrm4()) {
            intent.setClass(activity, Crm4MainActivity.class);
        } else {
            if (Hawk.get("apname", "sfapi").contains(AppCache.SFAPI)) {
                intent.setClass(activity, Crm3MainActivity.class);
            } else {
                if (userBean != null && userBean.getUsrType().equals("0")) {
                    intent.setClass(activity, LoginActivity.class);
                } else
                    intent.setClass(activity, Crm3DefaultMainActivity.class);
            }
        }
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * @Method startCheckInActivity
     * @Describe 启动签到界面，CRM3 CRM4
     **/
    public static void startCheckInActivity(Context context, Intent intent) {
        // The CRM4 branch hands the intent to CheckInRecordingActivity's own launcher and sets no
        // data_viewType, so view type 0 is set only for the CRM3 check-in screen.
        if (AppCrmVersions.isCrm4()) {
            CheckInRecordingActivity.startActivity(context, intent);
        } else {
            intent.setClass(context, CheckInActivity.class);
            intent.putExtra("data_viewType", 0);
            context.startActivity(intent);
        }
    }

    /**
     * @Method startAddCustomerActivity
     * @Describe 启动新增客户界面，CRM3 CRM4
     **/
    public static void startAddCustomerActivity(Context context, Intent intent) {
        // Both versions reuse a check-in screen, and data_viewType 4 separates this add-customer
        // mode from the plain check-in mode 0 that startCheckInActivity sets.
        if (AppCrmVersions.isCrm4()) {
            intent.putExtra("data_viewType", 4);
            Crm4CheckInActivity.startActivity(context, intent);
        } else {
            intent.setClass(context, CheckInActivity.class);
            intent.putExtra("data_viewType", 4);
            context.startActivity(intent);
        }
    }

    /**
     * @Method startMyCustomActivity
     * @Describe 启动客户列表
     **/
    public static void startMyCustomActivity(Context context, Intent intent, boolean isFinish, int dataType) {
        // A rapid second tap returns before anything is set, so no activity starts and isFinish
        // has no effect for that call.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        if (AppInscape.getInstance().isCrm4()) {
            intent.setClass(context, Crm4MyCustomerActivity.class);
        } else {
            if (AppCache.APINAME.contains(AppCache.SFAPI)) {
                intent.setClass(context, NewMyCustomerActivity.class);
            } else {
                intent.setClass(context, MyCustomerActivity.class);
            }
        }
        // dataType goes under data_type to whichever of the three list activities was chosen.
        intent.putExtra("data_type", dataType);
        context.startActivity(intent);
        if (isFinish) ((Activity) context).finish();
    }

    /**
     * There is no CRM4 branch here, so the target is always one of the two CRM3 list activities,
     * picked by the SFAPI check. The result comes back to the caller's onActivityResult with the
     * given code.
     */
    public static void startMyCustomActivityForResult(Activity context, Intent intent, int code) {
        if (AppCache.APINAME.contains(AppCache.SFAPI)) {
            intent.setClass(context, NewMyCustomerActivity.class);
        } else {
            intent.setClass(context, MyCustomerActivity.class);
        }
        context.startActivityForResult(intent, code);
    }

    /**
     * @Method startCustomerDetailActivity
     * @Describe 跳转到客户详情
     **/
    public static void startCustomerDetailActivity(Context context, String customerID, String oppid, String custtel
            , String salesMenMobile, boolean clickble) {
        // The two starters take their arguments in different orders: the CRM4 one takes custtel
        // before oppid plus two empty strings, and the CRM3 one takes the context second.
        if (AppInscape.getInstance().isCrm4()) {
            Crm4CustomerDetailActivity.start(context, customerID, custtel, oppid, salesMenMobile, "", "", clickble);
        } else {
            CustomerDetailActivity.start(customerID, context, oppid, custtel, salesMenMobile, clickble);
        }
    }

    public static void startCustomerDetailActivityForResult(Activity context, String customerID, String oppid
            , String custtel, CustomBean.DataBean.ListBean bean, boolean disIntercept, int requestCode) {
        if (AppInscape.getInstance().isCrm4()) {
            // For CRM4 the list row is also written as JSON under the Hawk key isFromMyCustom
            // before the launch, in addition to being passed to the starter.
            Hawk.put("isFromMyCustom", new Gson().toJson(bean, CustomBean.DataBean.ListBean.class));
            Crm4CustomerDetailActivity.startForResult(context, customerID, oppid, custtel, bean
                    , disIntercept, requestCode);
        } else {
             CustomerDetailActivity.startForResult(context, customerID, oppid, custtel, bean
                     , disIntercept, requestCode);
        }
    }

    /**
     * @Method startReportActivity
     * @Describe 调转到H5报表
     **/
    public static void startCrm3ReportActivity(final Activity activity, String url, String title) {
        // An empty H5PATH setting shows a toast and opens nothing.
        String h5 = Hawk.get("H5PATH", "");
        if (!h5.equals("")) {
            if (!h5.toLowerCase().startsWith("http")) h5 = HttpAgreement.getInstance().getRequestAgreement() + h5;
            h5 = h5.endsWith("/") ? h5 : h5 + "/";
            h5 += url + Hawk.get(UserInfo.UUID, "") + "&apiurl=http://" + String.valueOf((Object) Hawk.get(UserInfo.SERVERADR)) + "/";
            WebActivity.start(activity, h5, title, 1);
        } else {
            MyToast.showToast(activity, "未配置H5服务器地址，请联系管理员！");
        }
    }

    /**
     * @Method startUserAllTaskActivity
     * @Describe 任务中心
     **/
    public static void startUserMyTaskActivity(Activity activity, int currentTab, boolean isClear) {
        // CRM4 counts tabs from one under data_type and CRM3 from zero under tab, so currentTab 0
        // sends data_type 1 or tab 0.
        if (AppInscape.getInstance().isCrm4()) {
            Intent intent = new Intent(activity, Crm4UserAllTaskActivity.class);
            intent.putExtra("data_type", currentTab + 1);
            if (isClear) {
                //将目标activity之上的activity全部finish掉再跳转
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                //目标activity已在栈顶时不重新创建
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, UserMyTaskActivity.class);
            intent.putExtra("tab", currentTab);
            if (isClear) {
                //将目标activity之上的activity全部finish掉再跳转
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                //目标activity已在栈顶时不重新创建
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            activity.startActivity(intent);
        }
    }

    /**
     * @Method toWebActivity
     * @Describe 跳转web
     **/
    public static void toWebActivity(Activity activity, String url, String title) {
        // While a WebActivity is still running, that instance is brought to the front with
        // clear-top and told to load url with refresh set, and title is not used. A second web
        // screen is stacked only when none is running.
        if (ActivityRunningUtils.isRunning(WebActivity.webActivity)) {
            WebResulteBean webResulteBean = new WebResulteBean();
            webResulteBean.setUrl(url);
            webResulteBean.setRefresh(true);
            WebActivity.startActivityClearTop(activity, webResulteBean, false);
        } else {
            WebActivity.start(activity, url, title);
        }
    }

    /**
     * The bundle is passed unchanged to the matching version's own toActivity.
     */
    public static void startToOrderTrackActivity(Context context, Bundle bundle) {
        if (AppInscape.getInstance().isCrm4()) {
            Crm4OrderTrackingActivity.toActivity(context, bundle);
        } else {
            OrderTrackingActivity.toActivity(context, bundle);
        }
    }

    /**
     * Must pick the same main activity that was started so the right one is finished. It uses
     * AppCache.APINAME like startMainActivity, not the Hawk "apname" value that
     * loginToMainActivity reads.
     */
    public static void FinishMainActivity() {
        if (AppInscape.getInstance().isCrm4()) {
            Crm4MainActivity.FinishMainActivity();
        } else {
            if (AppCache.APINAME.contains(AppCache.SFAPI)) {
                Crm3MainActivity.FinishMainActivity();
            } else {
                Crm3DefaultMainActivity.FinishMainActivity();
            }
        }
    }
}
