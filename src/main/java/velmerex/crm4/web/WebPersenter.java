/*
 * Bridges a WebView page and its hosting activity: it calls named JavaScript functions in the page
 * on the UI thread, reads their results, and hands outcomes back through IWebView callbacks, most
 * often closing the loading dialog. Back navigation is page-first: urlGoBack asks the page, then
 * goBackAction picks a target activity, the page history, a drawer check via checkDrawerIfShow, or
 * finishing the activity. Native actions requested by the page include sharing, opening a bank
 * app, calling a number and wish-list handling. Both wish-list paths work on the current reception
 * held by the ReceptionManger singleton.
 */
package velmerex.crm4.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.telecom.PhoneAccountHandle;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.jesse.nativelogger.NLogger;

import com.github.dfqin.grantor.PermissionListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.ActivityUtils;
import repository.tools.ComTools;
import repository.tools.DataTools;
import repository.tools.FileUtils;
import repository.tools.Tokens;
import repository.widget.share.ShareBean;
import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.app.PermissionsCheckUtil;
import velmerex.crm3.activity.sales_moudel.SelectCustomActivity;
import velmerex.crm3.base.IBasePresenter;
import velmerex.crm3.bean.CustomBean;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.bean.SelectCustomEntity;
import velmerex.crm3.bean.XhkdEntity;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.ActivityRunningUtils;
import velmerex.crm3.tools.AppCrmVersions;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.tools.PayUtils;
import velmerex.crm3.tools.Toast;
import velmerex.crm4.customer.activity.Crm4CheckInActivity;
import velmerex.crm4.widget.float_lib.FloatActionController;
import velmerex.crm4.widget.reception.ReceptHistoryDataManger;
import velmerex.crm4.widget.reception.ReceptionManger;

public class WebPersenter implements IBasePresenter, AsyncUtilsV2.AsyncCallback {
    /**
     * Host activity used for UI-thread posting, dialogs, permission requests, starting activities
     * and finishing the screen.
     */
    private Activity mActivity;
    /**
     * Receives the outcomes: loading-dialog closing, drawer decisions, payment results and
     * navigation to the wish-list page.
     */
    private IWebView view;

    public WebPersenter(Activity mActivity, IWebView view) {
        this.mActivity = mActivity;
        this.view = view;
    }

    /**
     * webView js通信
     *
     * @param webView
     * @param methodName
     * @param parameters
     * @param isNeedBackslash 是否需要对参数中的反斜杠转义
     */
    public void evaluateJavascript(final WebView webView, final String methodName, final String parameters, final boolean isNeedBackslash, String whitchViewAfterFinish) {
        // Nothing runs when the activity is no longer running or there is no WebView, so no
        // callback fires and no dialog is closed then.
        if (ActivityRunningUtils.isRunning(mActivity) && webView != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String parameter = parameters;
                    // Doubling every backslash first makes quoteForScript copy each pair through,
                    // so a backslash reaches JavaScript as a literal character; a\b becomes a\\b
                    // and the page sees a\b.
                    if (isNeedBackslash) {
                        parameter = parameters.replace("\\", "\\\\");
                    }
                    // A null parameter without isNeedBackslash reaches the page as the text null.
                    parameter = quoteForScript(String.valueOf(parameter));
                    // Below API 18 the script runs as a javascript: URL, which returns no result,
                    // so neither finishWebGetMessage nor closeLoadingDialog is called on that
                    // path.
                    if (Build.VERSION.SDK_INT < 18) {
                        // Percent signs are encoded as %25 because the javascript: URL is
                        // percent-decoded before it runs; 50% would otherwise be read as an escape
                        // sequence.
                        webView.loadUrl(String.format("javascript:%s('%s')", methodName, parameter.replace("%", "%25")));
                    } else {
                        try {
                            webView.evaluateJavascript(String.format("javascript:%s('%s')", methodName, parameter), new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    // Only calls whose function name contains webGetMessage report
                                    // completion, and only when the page returned exactly true.
                                    if (methodName.contains("webGetMessage")) {
                                        if (value != null && value.equals("true")) {
                                            view.finishWebGetMessage();
                                        }
                                    }
                                    // Every call that gets a result closes the loading dialog,
                                    // whatever the method.
                                    view.closeLoadingDialog();
                                }
                            });
                        } catch (Exception e) {
                            e.fillInStackTrace();
                            view.closeLoadingDialog();
                        }
                    }
                }
            });
        }
    }

    /**
     * 将参数写入单引号包裹的 js 字符串：保留已有的转义序列，转义未转义的单引号和换行符
     */
    private static String quoteForScript(String value) {
        // The extra capacity of 16 leaves room for the escapes added below without regrowing on
        // short inputs.
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // A backslash and the character after it are copied as a pair, so sequences already
            // escaped, such as \' or \n, pass unchanged and the next character is not examined
            // again.
            if (c == '\\') {
                if (i + 1 < value.length()) {
                    sb.append(c).append(value.charAt(++i));
                } else {
                    sb.append("\\\\");
                }
            } else if (c == '\'') {
                sb.append("\\'");
            } else if (c == '\n') {
                sb.append("\\n");
            } else if (c == '\r') {
                sb.append("\\r");
            } else if (c == '\u2028') {
                sb.append("\\u2028");
            } else if (c == '\u2029') {
                sb.append("\\u2029");
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * webview 确认侧滑菜单是否显示
     *
     * @param webView
     * @param canGoBack
     */
    public void checkDrawerIfShow(final WebView webView, final boolean canGoBack, String whitchViewAfterFinish) {
        if (ActivityRunningUtils.isRunning(mActivity) && webView != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Old API levels give no result, so "0" is passed as the drawer state and the
                    // view still decides the back action.
                    if (Build.VERSION.SDK_INT < 18) {
                        webView.loadUrl(String.format("javascript:%s('%s')", "checkDrawerIfShow", ""));
                        view.checkDrawerIfShow(webView,"0",canGoBack,whitchViewAfterFinish);
                    } else {
                        try {
                            webView.evaluateJavascript(String.format("javascript:%s('%s')", "checkDrawerIfShow", ""), new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    // Passes the page's raw result, with whether history exists
                                    // and the target activity, so the view can close a drawer or
                                    // go back.
                                    view.checkDrawerIfShow(webView,value,canGoBack,whitchViewAfterFinish);
                                    view.closeLoadingDialog();
                                }
                            });
                        } catch (Exception e) {
                            // On failure the same "0" fallback as on old API levels is used.
                            e.fillInStackTrace();
                            view.checkDrawerIfShow(webView,"0",canGoBack,whitchViewAfterFinish);
                            view.closeLoadingDialog();
                        }
                    }
                }
            });
        }
    }

    /**
     * Lets the page handle back first by calling its urlGoBack function and acting on the returned
     * value.
     */
    public void urlGoBack(final WebView webView, final String whitchViewAfterFinish) {
        if (ActivityRunningUtils.isRunning(mActivity) && webView != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT < 18) {
                        // Old API levels get no result, so this path only notifies the page and
                        // takes no native back step.
                        webView.loadUrl(String.format("javascript:%s('%s')", "urlGoBack", ""));
                    } else {
                        try {
                            webView.evaluateJavascript(String.format("javascript:%s('%s')", "urlGoBack", ""), new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    // An empty result after ComTools.formatStr finishes the
                                    // activity at once; "true" hands over to goBackAction without
                                    // a drawer check; any other value, such as "false", leaves
                                    // navigation to the page.
                                    if (ComTools.formatStr(value).equals("")) {//未处理，直接关闭
                                        mActivity.finish();
                                    } else {//已处理
                                        if (value.equals("true")) {
                                            goBackAction(webView, whitchViewAfterFinish, false);
                                        }
                                    }
                                    view.closeLoadingDialog();
                                }
                            });
                        } catch (Exception e) {
                            e.fillInStackTrace();
                            view.closeLoadingDialog();
                        }
                    }
                }
            });
        }
    }

    public void goBackAction(WebView webView, String whitchViewAfterFinish, boolean listenerDrawer){
        // 返回前一个页面
        if (!webView.canGoBack()) {
            if (null != whitchViewAfterFinish && whitchViewAfterFinish.length() > 0) {
                try {
                    // whitchViewAfterFinish must be a fully qualified activity class name;
                    // CLEAR_TOP with SINGLE_TOP returns to an existing instance in the task
                    // instead of stacking a new one.
                    Intent intent = new Intent(mActivity, Class.forName(whitchViewAfterFinish));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mActivity.startActivity(intent);
                    mActivity.finish();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                checkIfCanGoBack(webView, listenerDrawer,false,whitchViewAfterFinish);
            }
        } else {
            checkIfCanGoBack(webView, listenerDrawer,true,whitchViewAfterFinish);
        }
    }
    /**
     * 判断是否可以返回
     * @param webView
     * @param chenckDrawerIfShow
     * @param canGoBak
     */
    private void checkIfCanGoBack(WebView webView, boolean chenckDrawerIfShow, boolean canGoBak, String whitchViewAfterFinish) {
        // A drawer check is made only when the page has a URL and the caller asked for one;
        // otherwise webGoBack acts directly. With a loaded page, history and chenckDrawerIfShow
        // true, control goes to checkDrawerIfShow(webView, true, ...).
        if (webView.getUrl() != null) {
            if (chenckDrawerIfShow) {
                checkDrawerIfShow(webView,canGoBak,whitchViewAfterFinish);
            } else {
                webGoBack(webView,canGoBak);
            }
        } else {
            webGoBack(webView,canGoBak);
        }
    }

    /**
     * webView 返回或者退出view
     *
     * @param canGoBack
     */
    public void webGoBack(WebView webView,boolean canGoBack) {
        // true steps back through WebView history; false finishes the activity.
        if (canGoBack) {
            // Preferring cached content shows the previous page as it was without a fresh network
            // load; the mode stays set on these settings for later loads as well.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.goBack();
        } else {
            // 退出当前view
            mActivity.finish();
        }
    }

    /**
     * 分享
     * @param webView
     * @param sbean
     */
    public void share(WebView webView,ShareBean sbean) {
        // Storage read and write permissions are requested before sharing; a denial shows a toast
        // and nothing is shared.
        PermissionsCheckUtil.requestPermission(mActivity, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                // WebView methods must run on the UI thread, so the page URL is read inside this
                // posted task.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String link = sbean.getLink().trim();
                        // With no link given, the current page URL is shared, tagged with the
                        // stored UUID and type=1; the separator depends on an existing query, so
                        // /a?x=1 becomes /a?x=1&uuid=<uuid>&type=1 and /a becomes
                        // /a?uuid=<uuid>&type=1.
                        if (link.equals("")) {
                            String url = webView.getUrl();
                            // A missing or empty page URL ends the share with a toast.
                            if(null == url || url.equals("")){
                                MyToast.showToast(mActivity, "分享内容链接为空,分享失败");
                                return;
                            }else{
                                if (url.contains("?")) {
                                    link = url + "&uuid=" + Hawk.get(Tokens.UUID, "") + "&type=1";
                                } else {
                                    link = url + "?uuid=" + Hawk.get(Tokens.UUID, "") + "&type=1";
                                }
                            }
                        }

                        String url = sbean.getUrl().trim();
                        // 网页分享
                        if (url.startsWith("http") || url.startsWith("data:")) {
                        } else {
                            if (!url.startsWith("/")) {
                                url = "/" + url;
                            }
                            url = DataTools.getServiceAddress(3) + url;
                        }
                        // The normalised link and image URL are written back into the bean before
                        // the async task downloads the image and shares it.
                        sbean.setLink(link);
                        sbean.setUrl(url);
                        new FileUtils.downloadImageAndShareAsyncTask(mActivity).execute(sbean);
                    }
                });
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                MyToast.showToast(mActivity, "您拒绝了读取权限，无法进行分享！");
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Opens a bank app through PayUtils, passing this web activity's class name and the page
     * parameters; a completed payment is reported with view.abcPayed(true), an unavailable app is
     * ignored here, and any exception is only logged.
     */
    public void goToBank(String params) {
        try {
            //调用农行掌银
            PayUtils.openABCApp(mActivity, "velmerex.crm4.web.WebActivity", params, new PayUtils.BankListener() {
                @Override
                public void isBankABCUnavaiable() {
                }

                @Override
                public void abcPayed() {
                    view.abcPayed(true);
                }
            });

        } catch (Exception e) {
            NLogger.e("打开农行掌银报错", e.getMessage());
        }
    }

    /**
     * 加入心愿单
     */
    public void addToWishList(final String params,String whitchViewAfterFinish) {
        // A customer stored under the Hawk key isFromMyCustom means the choice is already made, so
        // the reception is created directly without asking.
        String customerJson = Hawk.get("isFromMyCustom",null);
        if(null != customerJson && !customerJson.equals("")){
            SelectCustomEntity customE  = new Gson().fromJson(customerJson,SelectCustomEntity.class);
            // If the stored JSON parses to null, nothing happens.
            if(null!= customE){
                addReception(customE,params,whitchViewAfterFinish);
            }
        }else{
            // Otherwise the user picks: create a new customer in Crm4CheckInActivity
            // (data_viewType 2) or choose an existing one in SelectCustomActivity (type 2, request
            // code 0); both carry the goods JSON as the wishList extra.
            new AlertDialog.Builder(mActivity).setTitle("请选择把心愿单保存给哪个客户").setNeutralButton("新建一个客户", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intentCus = new Intent();
                    intentCus.putExtra("wishList", params);
                    intentCus.putExtra("data_viewType", 2);
                    Crm4CheckInActivity.startActivity(mActivity, intentCus);
                }
            }).setNegativeButton("选择一个客户", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intentMy = new Intent();
                    intentMy.putExtra("wishList", params);
                    intentMy.putExtra("type", 2);
                    SelectCustomActivity.startActivity(mActivity, intentMy, 0);
                }
            }).show();
        }
    }

    // 保存到当前接待的本地心愿单
    public void saveToLocalWishList(final String params) {
        // Taps that DoubleClickU judges a fast double click are dropped, so one quick double tap
        // cannot add the same product twice.
        if (!DoubleClickU.isFastDoubleClick()){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(null != params && !params.trim().equals("")){
                        XhkdEntity xhkdEntity = null;
                        try {
                            // A JSON array contributes only its first element; an empty array
                            // throws on get(0) and, like any parse error, ends with the failure
                            // toast below.
                            if(params.startsWith("[")){
                                Gson gson = new Gson();
                                java.lang.reflect.Type type = new TypeToken<List<XhkdEntity>>() {}.getType();
                                List<XhkdEntity> data =  gson.fromJson(params,type);
                                xhkdEntity = data.get(0);
                            }else{
                                xhkdEntity = new Gson().fromJson(params,XhkdEntity.class);
                            }
                        }catch (Exception e){
                            e.fillInStackTrace();
                        }
                        if(null == xhkdEntity ){
                            ToastUtil.show(mActivity, "加入心愿单失败！");
                            return;
                        }
                        boolean isHaveOldData = false;
                        int num = 0;
                        // A product already in the current reception's wish list has its quantity
                        // raised by one instead of getting a second entry; fqty "2" becomes "3",
                        // whatever quantity the new entry carries.
                        List<XhkdEntity>  xhkdEntitys = ReceptionManger.getInstance().currentRptBean.getWishGoodList();
                        for(int i=0;i<xhkdEntitys.size();i++){
                            String goodIds = xhkdEntitys.get(i).getFgoodsid();
                            if(goodIds.equals(xhkdEntity.getFgoodsid())){
                                num = Integer.parseInt(xhkdEntitys.get(i).getFqty());
                                xhkdEntitys.get(i).setFqty(num+1+"");
                                isHaveOldData = true;
                                break;
                            }

                        }
                        // Setting the list back applies only to the merge case; a new product is
                        // appended with addWishGood.
                        if(isHaveOldData){
                            ReceptionManger.getInstance().currentRptBean.setWishGoodList(xhkdEntitys);
                        }else{
                            ReceptionManger.getInstance().currentRptBean.addWishGood(xhkdEntity);
                        }
                        // Posts EVENT_UPDATE_RTP_WISHLIST so other screens can react to the
                        // changed list, then closes the loading dialog and finishes this screen.
                        EventBus.getDefault().post(new EventMessageBean("", EventMessageBean.EVENT_UPDATE_RTP_WISHLIST));
                        ToastUtil.show(mActivity, "已加入心愿单！");
                        view .closeLoadingDialog();
                        mActivity.finish();
                    }else{
                        ToastUtil.show(mActivity, "未获取到商品信息，无法加入心愿单！");
                    }
                }
            });
        }
    }

    /**
     * 心愿单生成接待
     */
    public void addReception(final SelectCustomEntity customer, final String json, final String whitchViewAfterFinish) {
        try {
            // Every failure path below closes this dialog; the success path does not close it
            // here.
            view.showLoadingDialog();
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("customerId", customer.getCustomerId());
            JSONArray jsonArray = new JSONArray();
            // Goods come either from the page's JSON array or, when json is null, from the checked
            // items of the current reception's wish list.
            if(null != json ){
                // A json that is not an array throws JSONException, caught at the end, which
                // closes the dialog and sends nothing.
                JSONArray  goodsArr = new JSONArray(json);
                if(goodsArr.length() > 0){
                    for(int i=0;i<goodsArr.length();i++){
                        JSONObject goodObj = goodsArr.getJSONObject(i);
                        JSONObject obj = new JSONObject();
                        // A missing key stops filling this item, but the partly filled object is
                        // still added, so its later keys are absent from the request.
                        try {
                            obj.put("customerId", customer.getCustomerId());
                            // Page keys fGoodsID, fQty, fdiscountid and fcartgoodstype are renamed
                            // to goodsId, qty, discountid and goodsType.
                            String fGoodsId = goodObj.getString("fGoodsID");
                            obj.put("goodsId", ComTools.formatStr(fGoodsId));
                            String fqty = goodObj.getString("fQty");
                            obj.put("qty", ComTools.formatStr(fqty));
                            String fdiscountid = goodObj.getString("fdiscountid");
                            obj.put("discountid",ComTools.formatStr(fdiscountid));
                            String goodsType = goodObj.getString("fcartgoodstype");
                            obj.put("goodsType",ComTools.formatStr(goodsType));
                        }catch (Exception e){
                            e.fillInStackTrace();
                        }
                        jsonArray.put(obj);
                    }
                }
                jsonObject.put("wishGoodList", jsonArray);
            }else{
                for (XhkdEntity xhkdEntity : ReceptionManger.getInstance().currentRptBean.getWishGoodList()) {
                    if (xhkdEntity.isChecked()) {
                        JSONObject obj = new JSONObject();
                        // The request shape depends on the app version: crm4 uses camelCase keys
                        // under wishGoodList, the other version uses cstid, goodsid, a fixed type
                        // 0 and wishgoodstype under wishgoods.
                        if (AppCrmVersions.isCrm4()) {
                            obj.put("customerId", customer.getCustomerId());
                            obj.put("goodsId", xhkdEntity.getFgoodsid());
                            obj.put("qty", xhkdEntity.getFqty());
                            obj.put("discountid",ComTools.formatStr(xhkdEntity.getFdiscount()));
                            obj.put("goodsType",xhkdEntity.getfCartGoodsType());
                        } else {
                            obj.put("cstid", customer.getCustomerId());
                            obj.put("goodsid", xhkdEntity.getFgoodsid());
                            obj.put("qty", xhkdEntity.getFqty());
                            obj.put("type", 0);
                            obj.put("discountid", ComTools.formatStr(xhkdEntity.getFdiscount()));
                            obj.put("wishgoodstype", xhkdEntity.getfCartGoodsType());
                        }
                        jsonArray.put(obj);
                    }
                }
                jsonObject.put(AppCrmVersions.isCrm4()?"wishGoodList":"wishgoods", jsonArray);
            }
            RequestV2.getEditReception(mActivity, jsonObject, new AsyncUtilsV2.AsyncCallback() {
                @Override
                public void success(int statusCode, JSONObject data) {
                    try {
                        // msgcode 0 means the reception was saved; any other code closes the
                        // dialog and shows the server's msg.
                        if (data.getInt("msgcode") == 0) {
                            // Recording stops first; once audio encoding finishes, crm4 stores the
                            // returned reception id from data, then the reception is added to
                            // history and an upload of all files is requested.
                            ReceptionManger.getInstance().stopRecord(new ReceptionManger.RptMangerInterface() {
                                @Override
                                public void encodeAudioFinsh() {
                                    if (AppCrmVersions.isCrm4()) {
                                        try {
                                            ReceptionManger.getInstance().currentRptBean.setId(data.getString("data"));//记录接待id
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    ReceptHistoryDataManger.getInstance().addRecord(ReceptionManger.getInstance().currentRptBean);
                                    ReceptHistoryDataManger.getInstance().requestUploadAllFile(mActivity);
                                }
                            });
                            // Type "0" and the chosen customer's name and id are set on the
                            // current reception right after stopRecord is called.
                            ReceptionManger.getInstance().currentRptBean.setType("0");
                            ReceptionManger.getInstance().currentRptBean.setClientName(customer.getCustomerName());
                            ReceptionManger.getInstance().currentRptBean.setCustomerId(customer.getCustomerId());

                            // Hides the floating control and stops its service before leaving the
                            // reception.
                            FloatActionController.getInstance().hide();
                            FloatActionController.getInstance().stopMonkServer(mActivity);// 关闭管家
                            // Only crm4 opens the wishOrder page for this customer, titled with
                            // the customer's name.
                            if(AppCrmVersions.isCrm4()){
                                String wishUrl = "/wishOrder?customerId=" + customer.getCustomerId();
                                wishUrl = DataTools.getH5Url(wishUrl);
                                view.toWishList(wishUrl, customer.getCustomerName() + "-心愿单",whitchViewAfterFinish);
                            }
                        } else {
                            view.closeLoadingDialog();
                            Toast.show(mActivity, data.getString("msg"), 1);
                        }
                    } catch (JSONException e) {
                        view.closeLoadingDialog();
                        e.printStackTrace();
                    }

                }

                @Override
                public void fail(int statusCode, int errorNo, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    view.closeLoadingDialog();
                }
            });
        } catch (JSONException e) {
            view.closeLoadingDialog();
            e.printStackTrace();
        }
    }
    /**
     * IBasePresenter hooks with no work in this presenter.
     */
    @Override
    public void getData(boolean show) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * Success responses arriving through this presenter's own callback are ignored.
     */
    @Override
    public void success(int requestCode, JSONObject response) {

    }

    @Override
    public void fail(int requestCode, int errorNo, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // A failure that arrives after the activity stopped is dropped, so no dialog or toast
        // touches a finished screen.
        if(!ActivityUtils.isRunning(mActivity)){
            return;
        }
        view.closeLoadingDialog();
        // The message built by AsyncUtilsV2.showFailText is shown only when it is non-empty.
        String failStr = AsyncUtilsV2.showFailText(errorNo, throwable, errorResponse);
        if (!failStr.equals("")) {
            ToastUtil.show(mActivity, failStr);
        }
    }

    /**
     * 拨打电话
     *
     * @param phone
     */
    public void callPhone(String phone,CustomBean.DataBean.ListBean customerBean) {
        // A number rejected by ComTools.isPhoneLegal only gets a toast quoting it; a valid one
        // needs READ_PHONE_STATE before dialling.
        if (ComTools.isPhoneLegal(phone)) {
            PermissionsCheckUtil.requestPermission(mActivity, new PermissionListener() {
                @SuppressLint("NewApi")
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    // The first phone account from ComTools.isMultiSim is always used; an empty
                    // list means no usable SIM and shows a toast.
                    List<PhoneAccountHandle> isMultiSims = ComTools.isMultiSim(mActivity);
                    if (isMultiSims.size() != 0) {
                        // The last dialog argument is 7000 when a customer with a non-empty id is
                        // attached and 0 otherwise.
                        if(customerBean!= null && !customerBean.getCustomerId().equals("")){
                            ComTools.showCallPhoneDialog(mActivity,isMultiSims.get(0).getId(), phone,7000);
                        }else{
                            ComTools.showCallPhoneDialog(mActivity,isMultiSims.get(0).getId(), phone,0);
                        }
                    } else {
                        Toast.show(mActivity,"没有可用的SIM卡",1);
                    }
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    Toast.show(mActivity,"用户拒绝了电话权限",0);
                }
            }, Manifest.permission.READ_PHONE_STATE);
        } else {
            Toast.show(mActivity,"手机号码【" + phone + "】格式不正确",0);
        }
    }
}
