/*
 * Hosts a WebH5View and acts as the native side of its JavaScript bridge. Requests from the page
 * arrive at the app* methods, which open activities, ask for permissions, run AMap location,
 * record audio, scan codes, pick or upload files, and relay chat messages. Results go back to the
 * page through presenter.evaluateJavascript with a named JS function such as webScanCallback or
 * getLocationCallBack. getPresenter(activity) must run before intWebCommView, because it sets
 * mActivity, the presenter and the recorder that the bridge and the callbacks use. The host
 * forwards onActivityResult, new intents (NewIntent), resume (Resume) and teardown (Destory).
 * Fields such as scanBean, isAppOpenCamera, payOrderno and callCustomer carry state from a request
 * to the activity result that completes it.
 */
package velmerex.crm4.web;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.github.dfqin.grantor.PermissionListener;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.orhanobut.hawk.Hawk;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.database.BeSentMsg;
import repository.database.DaoUtilsStore;
import repository.model.file.FileUploadBean;
import repository.model.knowledge.FileBean;
import repository.model.network.NetworkBean;
import repository.tools.ComTools;
import repository.tools.DataTools;
import repository.tools.LoadingDailog;
import repository.tools.NetworkUtil;
import repository.tools.share.QQShareUtils;
import repository.ui.activity.web.FullWebActivity;
import repository.widget.pdf.OpenFileUtil;
import repository.widget.qrcodelib.common.QrManager;
import repository.widget.qrcodelib.zxing.BuildConfig;
import repository.widget.richeditor.utils.ImageUtils;
import repository.widget.share.ShareBean;
import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.app.AppInscape;
import velmerex.app.PermissionsCheckUtil;
import velmerex.app.ScreenBarUtils;
import velmerex.com.cn.R;
import velmerex.crm3.activity.customer.CheckInRecordingActivity;
import velmerex.crm3.activity.customer.LocationActivity;
import velmerex.crm3.activity.print.PrintPreviewActivity;
import velmerex.crm3.activity.sales_moudel.ConfirmOrderActivity;
import velmerex.crm3.activity.sales_moudel.ScanResultActivity;
import velmerex.crm3.activity.salesorder.MySalesOrdersActivity;
import velmerex.crm3.bean.ConfirmOrderItems;
import velmerex.crm3.bean.CustomBean;
import velmerex.crm3.bean.MapLocationBean;
import velmerex.crm3.bean.SelectCustomEntity;
import velmerex.crm3.bean.collection.CollectBindBean;
import velmerex.crm3.bean.collection.CollectFileBean;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.ActivityRunningUtils;
import velmerex.crm3.tools.AudioRecoderUtils;
import velmerex.crm3.tools.IntentStartActivityUtils;
import velmerex.crm3.tools.UploadFileUtils;
import velmerex.crm3.widget.imageview.ImageVtActivity;
import velmerex.crm4.collection.activity.Crm4AddAReceiptActivity;
import velmerex.crm4.collection.activity.Crm4PCReceiptActivity;
import velmerex.crm4.customer.activity.Crm4AddFollowRecordActivity;
import velmerex.crm4.customer.activity.Crm4CustomerDetailActivity;
import velmerex.crm4.customer.activity.Crm4SelectBuildActivity;
import velmerex.crm4.sfim.util.PopupWindowFactory;
import velmerex.crm4.sfim.websocket.WsUtil;
import velmerex.crm4.training.activity.TrainAnnouncementActivity;
import velmerex.crm4.widget.map.Crm4SelectBuildingBean;
import velmerex.crm4.widget.reception.AudioRecoderTool;
import velmerex.crm4.widget.reception.ReceptionManger;
import velmerex.main.message.activity.AnnouncementActivity;

/**
 * Implements the view callbacks for the presenter and the JS bridge, and the WsUtil listener that
 * pushes incoming chat messages into the page.
 */
public class WebCommView extends LinearLayout implements WebCrm4IView, IWebView,WsUtil.OnMessageReciviedAtH5Listener{

    /**
     * Stays null until getPresenter is called, and nearly every method below dereferences it.
     */
    private Activity mActivity;
    private WebH5View webView;
    private WebPersenter presenter;
    private LoadingDailog mLoadingDialog;
    private WebCommListener webCommListener;
    /**
     * Replaced by NewIntent whenever an intent carries a "data" extra, so it only reflects the
     * most recent intent.
     */
    private WebResulteBean resulteBean=new WebResulteBean();
    private WebH5View.CromeClientListener cromeClientListener;
    /**
     * Works together with payOrderno: Resume opens the pay-result page only when this is true and
     * an order number is stored.
     */
    private boolean isPayed;
    /**
     * Passed unchanged to presenter.addToWishList when the page asks to add to the wish list.
     */
    private String whitchViewAfterFinish =null;
    private int parentViewType=0;
    /**
     * Set by skipToBankApp and cleared by Resume once the pay-result page has been loaded.
     */
    private String payOrderno="";
    private String payTokenid="";
    private String printOrderId = "";
    /**
     * Kept from appScan until the REQUEST_CAMERA_SCAN result, so the callback JSON echoes the
     * page's bean with the scanned value filled in.
     */
    private WebScanBean scanBean=null;
    /**
     * Starts at -1; only the value 1 from appCheckIfOnline triggers flushing stored chat messages
     * to the page.
     */
    private int ifOnlineView=-1;

    /**
     * Not an activity request code: it tags the audio upload so the upload callback can recognise
     * its own result.
     */
    public static final int REQUEST_RECORD = 5999;
    /**
     * Request codes that onActivityResult dispatches on; they must stay distinct from each other,
     * from 1002 and from PictureConfig.CHOOSE_REQUEST.
     */
    public static final int REQUEST_SELECT_BUILDING=3999;
    public static final int REQUEST_CAMERA_SCAN=3997;
    public static final int REQUEST_CHOOSE_FILE=6999;
    public static final int REQUEST_CALL_CUSTOMER_PHONE=7000;
    /**
     * Set when the app itself opens the camera or gallery, so that a CHOOSE_REQUEST result is
     * uploaded by the app instead of being handed to the page's file chooser. It stays set until
     * such a result consumes it.
     */
    private boolean isAppOpenCamera=false;

    ProgressBar pbar;
    /**
     * Reset by each openAndFile call before the new body is parsed.
     */
    FileBean fileBean;
    //定位相关
    private AMapLocationClient locationClient=null;
    /**
     * Created afresh by initLocation on every appGetMapPoint and released in destroyLocation.
     */
    private AMapLocationClientOption locationOption=null;
    /**
     * Holds the current uploader only while an upload runs; the success callback sets it back to
     * null.
     */
    UploadFileUtils uploadFileUtils;

    private AudioRecoderUtils mAudioRecoderUtils;

    /**
     * Remembered by appCallphone so the REQUEST_CALL_CUSTOMER_PHONE result can open a follow-up
     * record for that customer; Destory clears it.
     */
    CustomBean.DataBean.ListBean callCustomer;

    /**
     * Inflates view_web into this layout and clears cache and history, so each instance starts
     * with no stale pages.
     */
    public WebCommView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View v=inflate(context, R.layout.view_web,this);
        webView=v.findViewById(R.id.webView);
        webView.clearCache(true);
        webView.clearHistory();

    }

    /**
     * Must be the first call after construction: it stores the activity, builds the presenter with
     * this view as its callback and prepares the audio recorder.
     */
    public WebPersenter getPresenter(Activity mActivity) {
        this.mActivity=mActivity;
        presenter=new WebPersenter(mActivity, this);
        initAudioRecord();
        return presenter;
    }

    public void setParentViewType(int parentViewType) {
        this.parentViewType = parentViewType;
    }

    public void setCromeClientListener(WebH5View.CromeClientListener cromeClientListener) {
        this.cromeClientListener = cromeClientListener;
    }

    public WebH5View getWebView() {
        return webView;
    }

    public void setPayed(boolean payed) {
        isPayed = payed;
    }

    public void setWhitchViewAfterFinish(String whitchViewAfterFinish) {
        this.whitchViewAfterFinish = whitchViewAfterFinish;
    }

    /**
     * The client listener is attached and the bridge is registered under the name "android" before
     * loadUrl. This makes both available to the first page. Registering as the WsUtil H5 listener
     * routes incoming chat messages to onMessgaeAtH5Reciever.
     */
    public void intWebCommView(String URL, LoadingDailog loadingDailog, WebCommListener webCommListener){
        this.mLoadingDialog=loadingDailog;
        this.webCommListener=webCommListener;
        if(cromeClientListener!=null){
            webView.setCallBacklListener(cromeClientListener);
        }
        webView.addJavascriptInterface(new WebCrm4JsInterface(this,mActivity),"android");
        WsUtil.getInstance().setH5RecivieMessageListener(this);
        webView.loadUrl(URL);
    }

    /**
     * Called when the host resumes after a bank payment. For example, with payOrderno "A1" it
     * loads DataTools.getH5Url("/payResult/A1") and clears the token and order number, so later
     * resumes do nothing.
     */
    public void Resume(){
        if(isPayed&&payOrderno.length()>0){//从H5付款页跳回之后，调用H5支付结果页面
            isPayed=false;
            payTokenid="";
            String url=DataTools.getH5Url("/payResult"+"/"+payOrderno);
            webView.loadUrl(url);
            payOrderno="";
        }
    }

    /**
     * Tells the page through webWindowDefocus, with an empty argument, that the window lost focus.
     */
    public void windowLoseFocus(){
        presenter.evaluateJavascript(webView,"webWindowDefocus","",false,"");
    }

    /**
     * Order matters: location is stopped first, which also closes the dialog. The WsUtil listener
     * is then cleared so no message reaches a destroyed page, and the bridge is removed before the
     * WebView is destroyed. webView is null afterwards, so other methods here must not run after
     * this.
     */
    public void Destory(){
        destroyLocation();
        WsUtil.getInstance().setH5RecivieMessageListener(null);
        if(webView!=null){
            webView.removeJavascriptInterface("android");
            webView.clearCache(true);
            webView.destroy();
            webView=null;
        }
        callCustomer=null;
    }

    public void NewIntent(Intent intent){
        if(intent!=null&&intent.getSerializableExtra("data")!=null)
        {
            resulteBean=(WebResulteBean) intent.getSerializableExtra("data");
            if(resulteBean.getRefresh()){
                resulteBean.setRefresh(false);
                webView.reload();
                return;
            }
            if(!TextUtils.isEmpty(resulteBean.getUrl())){
                Uri uri=Uri.parse(resulteBean.getUrl());
                if(webView.getUrl().contains(uri.getPath())){
                    webView.reload();
                }else {
                    webView.loadUrl(resulteBean.getUrl());
                }
            }
        }
    }

    public void loadUrl( String url){
        webView.loadUrl(url);
    }

    @Override
    public void appExitH5() {
        webCommListener.exitWebView();
    }

    @Override
    public void abcPayed(boolean isPayed) {
        this.isPayed=isPayed;
    }


    /**
     * Both strings must be non-empty. The URL is kept as the token handed to presenter.goToBank,
     * and the order number is kept for Resume's pay-result page. Otherwise the page's failure text
     * is shown.
     */
    @Override
    public void skipToBankApp(String url, String orderNo, String failtip) {
        if(!url.equals("")&&!orderNo.equals("")){
            payTokenid=url;
            payOrderno=orderNo;
            presenter.goToBank(payTokenid);
        }else{
            ToastUtil.show(mActivity,failtip);
        }
    }

    /**
     * Does nothing if the activity is no longer running. The Handler is created inside the UI
     * runnable, so it posts to the main thread, and it closes the dialog after 15 seconds as a
     * fallback when no result arrives.
     */
    @Override
    public void showLoadingDialog() {
        if(ActivityRunningUtils.isRunning(mActivity)){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(mLoadingDialog!=null&&!mLoadingDialog.isShowing()){
                        mLoadingDialog.show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closeLoadingDialog();
                            }
                        }, 15*1000);
                    }
                }
            });
        }
    }

    /**
     * May be called from any thread, because the dismiss is posted to the UI thread; an exception
     * from dismiss is ignored.
     */
    @Override
    public void closeLoadingDialog() {
        if(ActivityRunningUtils.isRunning(mActivity)){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(mLoadingDialog!=null&&mLoadingDialog.isShowing()){
                        try{
                            mLoadingDialog.dismiss();
                        }catch(Exception e){
                        }
                    }
                }
            });
        }
    }

    /**
     * Opens a new web activity for the wish list and finishes the current one, so back does not
     * return here.
     */
    @Override
    public void toWishList(String title, String cataId, String skuCode) {
        WebActivity.start(mActivity, title, cataId, skuCode, true);
        mActivity.finish();
    }

    /**
     * The bean is stored before the camera opens, because the scan result arrives later in
     * onActivityResult.
     */
    @Override
    public void appScan(WebScanBean bean) {

        this.scanBean=bean;

        scanBarCode(REQUEST_CAMERA_SCAN);

    }

    /**
     * The scanner reports back through onActivityResult with the given request code.
     */
    private void scanBarCode(int requestCode){
        QrManager.getInstance().openCamera(mActivity, requestCode);
    }

    @Override
    public void appShare(ShareBean shareBean) {
        presenter.share(webView,shareBean);
    }

    @Override
    public void audioPlayFinsh() {
        presenter.evaluateJavascript(webView,"webStopPlay","",false,"");
    }

    @Override
    public void appAddToWishList(String id) {
        presenter.addToWishList(id,whitchViewAfterFinish);
    }

    /**
     * Shows the loading dialog before the presenter saves the ids.
     */
    @Override
    public void saveToLocalWishList(String ids) {
        showLoadingDialog();
        presenter.saveToLocalWishList(ids);
    }

    @Override
    public void appGetCustomer(String url) {
        presenter.evaluateJavascript(webView,"webCustomerAddress",url,false,"");
    }

    /**
     * Stores the customer first, because the follow-up screen opened on
     * REQUEST_CALL_CUSTOMER_PHONE reads it.
     */
    @Override
    public void appCallphone(String phone, CustomBean.DataBean.ListBean customer) {
        callCustomer = customer;
        presenter.callPhone(phone, customer);

    }

    /**
     * After SEND_SMS is granted, opens the SMS composer addressed to phone with content prefilled;
     * a denial or a launch exception is silently ignored.
     */
    @Override
    public void appSMS(String phone, String content) {
        PermissionsCheckUtil.requestPermission(mActivity, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                try {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("smsto:" + phone));
                    intent.putExtra("sms_body", content);
                    mActivity.startActivity(intent);
                } catch (Exception ignored) {
                }
            }
            @Override
            public void permissionDenied(@NonNull String[] permissions) {
            }
        }, Manifest.permission.SEND_SMS);
    }

    @Override
    public void appOpenFullView(String url) {
        FullWebActivity.start(mActivity,url);
    }

    /**
     * Keys missing from the JSON stay empty. For example, {"customerId":"12"} opens the detail
     * with name, pageCode and entryType all "". Malformed JSON leaves customerId empty, so a toast
     * is shown instead.
     */
    @Override
    public void appToCustomerDetail(String params) {
        String customerId="",customerName="",fromPageCode="",entryType="";
        try {
            JSONObject jsonObject = new JSONObject(params);
            if (jsonObject.has("customerId")) {
                customerId = jsonObject.getString("customerId");
            }
            if (jsonObject.has("customerName")) {
                customerName = jsonObject.getString("customerName");
            }
            if (jsonObject.has("pageCode")) {
                fromPageCode = jsonObject.getString("pageCode");
            }
            if (jsonObject.has("entryType")) {
                entryType = jsonObject.getString("entryType");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(customerId!=null&&!customerId.equals("")){
            Crm4CustomerDetailActivity.start(mActivity, customerId, customerName, "", "",fromPageCode,entryType,false);
        }else{
            MyToast.showFailToast(mActivity,"客户ID为空");
        }
    }

    @Override
    public void appToReception() {
        Intent intent = new Intent();
        CheckInRecordingActivity.startActivity(mActivity, intent);
    }

    @Override
    public void appScreenshot() {
        ImageUtils.intercept(mActivity,webView);
    }

    /**
     * sku must be a numeric string, because it is passed through Integer.parseInt.
     */
    @Override
    public void appOpenSalesOrderList(String sku, String status, String storeId) {
        MySalesOrdersActivity.openActivity(mActivity, Integer.parseInt(sku), storeId, status);
    }

    /**
     * The host saves the selected customer before the order screen opens; the bundle key comes
     * from items.getKey(), so the receiving screen must look it up by that key.
     */
    @Override
    public void appPlaceTheOrder(ConfirmOrderItems items) {
        webCommListener.saveSelectCustomer();
        Bundle bundle = new Bundle();
        bundle.putSerializable(items.getKey(), items);
        ConfirmOrderActivity.toActivity(mActivity, bundle);
    }

    /**
     * payeeType 0 opens the add-receipt screen; any other value opens the PC receipt screen with
     * the same bundle.
     */
    @Override
    public void appToMakeCollections(Bundle bundle, CollectBindBean receiptAccountInfo) {
        if(receiptAccountInfo.getPayeeType()==0){
            Crm4AddAReceiptActivity.startTActivity(mActivity, bundle);
        } else{
            Intent intent = new Intent(mActivity, Crm4PCReceiptActivity.class);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        }
    }

    @Override
    public void appToSalesOrderTack(Bundle bundle) {
        IntentStartActivityUtils.startToOrderTrackActivity(mActivity,bundle);
    }

    @Override
    public void appPrintOrder(String orderId,String pageCode, String type, JSONArray settings) {
        // Printing needs a non-empty orderId; otherwise only a failure toast is shown.
        if (orderId != null && !orderId.equals("")) {
            PrintPreviewActivity.show(mActivity, orderId, type, "0", settings);
        } else {
            MyToast.showFailToast(mActivity,"订单id为空，无法打印！");
        }
    }

    @Override
    public void appJumpPage(String type) {
        webCommListener.appJumpPage(type);
    }

    /**
     * The client is built before permission is asked, because startLocation uses it once
     * permission is granted. The result comes back through locationListener.
     */
    @Override
    public void appGetMapPoint() {
        initLocation();
        requestLocationPermissions();
    }

    @Override
    public void appOpenMapAndLocate(String latitude,String longitude) {

        Bundle bundle = new Bundle();
        bundle.putString("latitude", "");
        bundle.putString("longtitude", "");
        bundle.putString("location", latitude);
        bundle.putString("title", longitude);


        Intent intent = new Intent(mActivity, LocationActivity.class);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    /**
     * A null or empty list gets a toast; otherwise the image viewer opens at position with saving
     * enabled.
     */
    @Override
    public void appSavePicsToDevice(ArrayList<String> list, int position) {
        if(list==null||list.size()==0){
            MyToast.showFailToast(mActivity,"未传url,无法保存");
        }else{
            ImageVtActivity.startTActivity(mActivity,list, position, true);
        }
    }

    /**
     * Empty input is rejected early. Otherwise the body is parsed as a FileBean and OpenFileUtil
     * drives the loading dialog through the start and end callbacks.
     */
    @Override
    public void openAndFile(String thebody) {
        if (thebody == null || thebody.equals("")) {
            MyToast.showFailToast(mActivity, "外部链接Url为空");
            return;
        }

        fileBean=null;
        pbar=null;

        try{
            fileBean = new Gson().fromJson(thebody, FileBean.class);

        }catch (Exception e){
            e.printStackTrace();
            MyToast.showFailToast(mActivity, "H5返回内容格式不正确:" + thebody);
        }
        OpenFileUtil.show(mActivity, fileBean, new OpenFileUtil.CallBack() {
            @Override
            public void startLoadingDialog() {
                showLoadingDialog();
            }

            @Override
            public void endLoadingDialog() {
                closeLoadingDialog();
            }

            @Override
            public void onDownloadProgress() {
            }
        });
    }

    /**
     * Anything not starting with "http" (in any case, so https too) is taken to be wrapped in one
     * character at each end. For example, "\"tel:123\"" becomes "tel:123". A string shorter than
     * two characters throws inside the try and is left as it is.
     */
    @Override
    public void appOpenNewWindow(String url) {
        if(url==null||url.equals("")){
            MyToast.showFailToast(mActivity, "外部链接Url为空");
            return;
        }
        if(!url.toLowerCase().startsWith("http")){
            try{
                url=url.substring(1,url.length()-1);
            }catch(Exception e){
                e.fillInStackTrace();
            }
        }
        try {
            // Opened with ACTION_VIEW so the system picks the handler; if no activity can take it,
            // the URL is shown in a toast.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            mActivity.startActivity(intent);
        }catch (Exception e){
            e.fillInStackTrace();
            MyToast.showFailToast(mActivity, url);
        }

    }

    /**
     * Type 2 opens a file picker for any MIME type under REQUEST_CHOOSE_FILE, and type 3 does
     * nothing. Type 1 opens the gallery with a camera button for up to maxSelCount images, and
     * type 0 takes a single photo. Both report under PictureConfig.CHOOSE_REQUEST. Any other value
     * asks for permissions but opens nothing.
     */
    @Override
    public void appOpenCamera(int cameraType, int maxSelCount) {
        // 类型3不做处理
        if(cameraType==2){
            PermissionsCheckUtil.requestPermission(mActivity, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    mActivity.startActivityForResult(intent,REQUEST_CHOOSE_FILE);
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {

                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);

        }else if(cameraType!=3){
            // Set before the permission prompt, so the flag stays set even if permission is
            // denied.
            isAppOpenCamera=true;
            PermissionsCheckUtil.requestPermission(mActivity, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    if(cameraType==1){
                        PictureSelector.create(mActivity)
                                .openGallery(PictureMimeType.ofImage())

                                .isCamera(true)

                                .imageSpanCount(3)// 每行显示个数 int

                                .compress(true)

                                .maxSelectNum(maxSelCount)// 最大图片选择数量 int

                                .isCamera(true)
                                // 是否显示拍照按钮 true or false

                                .selectionMode(PictureConfig.MULTIPLE)
                                // 多选 or 单选 PictureConfig.MULTIPLE
                                // or PictureConfig.SINGLE

                                .selectionMedia(null)

                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }else if(cameraType==0){
                         //单独拍照
                        PictureSelector.create(mActivity)
                                .openCamera(PictureMimeType.ofImage())
                                .enableCrop(false)
                                .compress(false)
                                .circleDimmedLayer(false)
                                .rotateEnabled(false)
                                .withAspectRatio(1, 1).forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {

                }
            },Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        }
    }

    /**
     * Removes the stored isFromMyCustom key from Hawk.
     */
    @Override
    public void appDelSelCustomer() {
        Hawk.delete("isFromMyCustom");
    }

    @Override
    public void appSelectBuilding(Crm4SelectBuildingBean bean) {
        // The building picker answers under REQUEST_SELECT_BUILDING and is handled in
        // onActivityResult.
        Crm4SelectBuildActivity.startTActivity(mActivity, bean, 1, REQUEST_SELECT_BUILDING);
    }

    @Override
    public void appIsUseAppNavbar(int use) {
        webCommListener.appIsUseAppNavbar(use);
    }

    /**
     * With value 1, every chat message stored in the database is pushed to the page at once. They
     * are deleted only when the page later calls finishWebGetMessage.
     */
    @Override
    public void appCheckIfOnline(int ifOnlineIM) {
        ifOnlineView=ifOnlineIM;
        if(ifOnlineView==1){
            List<BeSentMsg> list=DaoUtilsStore.getInstance().getUserDaoUtils().queryAll();
            if(list.size()>0){
                sendIMmsgToH5(list);
            }
        }

    }

    @Override
    public void appSendMessage(String msg) {
        // Passes this view as the listener, so replies come back through onMessgaeAtH5Reciever.
        WsUtil.getInstance().h5SendMessage(msg,this);
    }

    @Override
    public void appToCustomerWishList(String customerId,String customerName) {
        Crm4CustomerDetailActivity.start(mActivity, customerId, customerName, "", "", "2","",false);
    }

    /**
     * Cleared first so a stale value from an earlier call cannot resume reception later.
     */
    @Override
    public void appAudioRecordStart(String filePath) {
        isReceptionRecording=false;

        PermissionsCheckUtil.requestPermission(mActivity, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                if (webCommListener != null) {
                    // A running reception recording is paused so the two recordings do not
                    // overlap; the flag records that this call paused it.
                    if (ReceptionManger.getInstance().isRecepting()) {
                        isReceptionRecording = true;
                        ReceptionManger.getInstance().pauseRecord();
                    }

                    // Recording only starts when a host listener is set.
                    mAudioRecoderUtils.startRecord();

                }
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                MyToast.showToast(mActivity, "您拒绝了麦克风权限，无法进行录音");
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);

    }

    /**
     * Resumes reception only if this view paused it and it is still paused, then stops the page's
     * recording; the recorder's onStop triggers the upload.
     */
    @Override
    public void appAudioRecordEnd() {
        if(isReceptionRecording){
            if(ReceptionManger.getInstance().recordStatus== AudioRecoderTool.recodPasue){
                ReceptionManger.getInstance().startRecord();
            }
        }
        mAudioRecoderUtils.stopRecord();
        isReceptionRecording=false;
    }

    @Override
    public void appScreenInfo() {
        // Sends the screen information to the page through webScreenInfo.
        presenter.evaluateJavascript(webView,"webScreenInfo",ScreenBarUtils.getInstance().getScreenInfo(mActivity),false,"");
    }

    @Override
    public void appToAnnouncementList() {
        // Training builds get the training announcement list; all others get the general one.
        if (AppInscape.getInstance().isTrainingApp()) {
            TrainAnnouncementActivity.enterActivity(mActivity);
        } else {
            AnnouncementActivity.enterActivity(mActivity);
        }
    }

    @Override
    public void appNetworkInfo() {
        //判断wifi得先判断定位权限
        PermissionsCheckUtil.requestPermission(mActivity, new PermissionListener() {
            // Location permission is requested before reading Wi-Fi details, and on grant the
            // NetworkBean is sent as JSON through webNetworkInfo.
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                NetworkBean networkBean = NetworkUtil.getNetworkInfo(mActivity);
                String json = new Gson().toJson(networkBean);
                presenter.evaluateJavascript(webView,"webNetworkInfo",json,false,"");
            }
            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                ToastUtil.show(mActivity,"Wifi打开需要定位权限");
            }

        }, Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION);

    }

    @Override
    public void onMessgaeAtH5Reciever(String message) {
        // Each incoming message is wrapped with the current time and pushed right away, whatever
        // ifOnlineView holds.
        BeSentMsg msg=new BeSentMsg(System.currentTimeMillis(),message);
        List<BeSentMsg> list=new ArrayList<>();
        list.add(msg);
        sendIMmsgToH5(list);
    }



    //把聊天信息发送给H5
    private void sendIMmsgToH5(List<BeSentMsg> list) {

        // The whole list goes to the page as one JSON array in a single webGetMessage call.
        presenter.evaluateJavascript(webView, "webGetMessage",new Gson().toJson(list),true,"");

    }

    @Override
    public void finishWebGetMessage() {//H5处理完信息后，清空本地保存的所有消息
        DaoUtilsStore.getInstance().getUserDaoUtils().deleteAll();
    }





    /**
     * A back value of "1" (after trimming) leaves navigation to the page. Otherwise URLs
     * containing one of the listed order or mall paths, compared in lower case, go back through
     * urlGoBack with specialURL, and the rest use webGoBack.
     */
    @Override
    public void checkDrawerIfShow(WebView wv, String isBackStr, boolean isContainGoBack,String specialURL) {

        if (isBackStr == null || !isBackStr.trim().equals("1")) {
            String url=wv.getUrl().toLowerCase();
            if(url.contains("/salesorder?")||url.contains("/destinationorderstart")||url.contains("/factorysearch")||url.contains("/salesordershoppingcart")||url.contains("/mallsellgoodlist")){
                presenter.urlGoBack(wv,specialURL);
            }else{
                presenter.webGoBack(wv,isContainGoBack);
            }


        }

    }


    private void requestLocationPermissions() {
        // RxPermissions emits one Boolean that is true only when both location permissions are
        // granted; exceptions in the callback are ignored.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new RxPermissions(mActivity).request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                try {
                                    if (aBoolean) {
                                        startLocation();
                                    } else {
                                        MyToast.showToast(mActivity, "您拒绝了定位权限");
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });

            }
        });
    }

    /**
     * Any earlier client is destroyed first so two clients never report to the same listener.
     */
    private void initLocation() {
        if (null != locationClient) {
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(mActivity.getApplicationContext());
        locationOption = ComTools.getDefaultOption();  //init locationOption class
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
    }

    /**
     * Without GPS enabled only a toast is shown. Otherwise the dialog stays up until
     * locationListener closes it or the 15-second fallback fires.
     */
    private void startLocation() {
        if(ComTools.isOPenGps(mActivity)){
            showLoadingDialog();
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();//开始定位
        }else {
            ToastUtil.show(mActivity,"请开启GPS开关");
        }
    }

    /**
     * Error code 0 means success: longitude, latitude, address and region fields are packed into a
     * MapLocationBean and sent as JSON through getLocationCallBack. A null or failed result closes
     * the dialog and shows a failure toast on the UI thread.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            try {
                if (amapLocation != null) {
                    StringBuffer sb = new StringBuffer();
                    if (amapLocation.getErrorCode() == 0) {//可在其中解析amapLocation获取相应内容。
                        closeLoadingDialog();

                        MapLocationBean bean = new MapLocationBean(amapLocation.getLongitude(),amapLocation.getLatitude(),
                                amapLocation.getAddress(),amapLocation.getProvince(),amapLocation.getCity(),
                                amapLocation.getCityCode(),amapLocation.getDistrict());
                        presenter.evaluateJavascript(webView,"getLocationCallBack",new Gson().toJson(bean),false,"");
                    } else {
                        closeLoadingDialog();
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyToast.showFailToast(mActivity,"定位失败");
                            }
                        });
                    }
                } else {
                    closeLoadingDialog();
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.showFailToast(mActivity,"定位失败");
                        }
                    });
                }
            } catch (Exception e) {
                closeLoadingDialog();
            }

        }
    };

    /**
     * Closes any loading dialog left by location; onDestroy must be called on the client before
     * the references are dropped.
     */
    private void destroyLocation(){
        closeLoadingDialog();
        if (null != locationClient) {
            // 销毁时必须调用AMapLocationClient的onDestroy
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }
    /**
     * True only while this view has paused a reception recording for the page's own recording.
     */
    boolean isReceptionRecording=false;



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_CAMERA_SCAN) {
            // A cancelled or empty scan returns without calling the page.
            if(resultCode!= Activity.RESULT_OK || data==null){
                return;
            }
            String scanResult = BuildConfig.getScanResult(data);
            // An empty decode opens the error screen under request 1003; otherwise the trimmed
            // value goes into the stored bean, or a new one if appScan never ran.
            if (scanResult == null || scanResult.equals("")) {
                Bundle b = new Bundle();
                b.putString("msgCode", "您扫描的二维码有误，请核对后重新扫描!");
                ScanResultActivity.toActivity(mActivity, b, 1003);
            } else {
                scanResult = scanResult.trim();
                if(scanBean==null){
                    scanBean=new WebScanBean();
                }
                scanBean.setValue(scanResult);

                Gson gson = new Gson();
                String json = gson.toJson(scanBean);
                presenter.evaluateJavascript(webView,"webScanCallback",json,false,"");
            }
        } else if (requestCode == 1002) {//选择完客户回传的
            // Result of customer selection (request 1002): the SelectCustomEntity extra is sent as
            // JSON through webCustomerAddress.
            if (data != null) {
                Gson gson = new Gson();

                SelectCustomEntity customEntity;
                customEntity = data.getParcelableExtra("SelectCustomEntity");
                String json = gson.toJson(customEntity);
                presenter.evaluateJavascript(webView,"webCustomerAddress",json,false,"");
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {

            //给H5进行上传图片路径的
            if (webView != null && webView.isAccessAlbumByH5()) {
                // Checked in this order: an album request started by the page, then a pick started
                // by the app, then the WebView's file-chooser callbacks for older and newer
                // Android versions.
                webView.onActivityResult(requestCode, resultCode, data);
            }

            //app主动选图后上传
            else if(isAppOpenCamera){
                // The flag is consumed before the list is checked, so an empty or cancelled pick
                // still resets it.
                isAppOpenCamera=false;
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                if(list==null||list.size()==0){
                    return;
                }
                uploadFileUtils=new UploadFileUtils(mActivity, 0, new UploadFileUtils.AfterUploaded() {
                    @Override
                    public void uploadSuccess(String json) {
                        // The JSON from the upload goes to afterAppUploadFiles, and the uploader
                        // reference is dropped.
                        presenter.evaluateJavascript(webView, "afterAppUploadFiles", json,false,"");
                        uploadFileUtils=null;
                    }
                    @Override
                    public void uploadSuccess(ArrayList<CollectFileBean> list) {
                    }
                });
                uploadFileUtils.setLocalPics(list);
                uploadFileUtils.postFile();
            }

            else if (webView.getmUploadCallbackBelow() != null) {
                webView.chooseBelow(data);
            } else if (webView.getmUploadCallbackAboveL() != null) {
                webView.chooseAbove(data);
            } else {
                MyToast.makeText(mActivity, "发生错误", Toast.LENGTH_SHORT);
            }


        }

        else if (requestCode == REQUEST_CHOOSE_FILE) {//选择文件
            // Uploads only when a FileBean can be built from the returned data.
            uploadFileUtils=new UploadFileUtils(mActivity, 0, new UploadFileUtils.AfterUploaded() {
                @Override
                public void uploadSuccess(String json) {
                    presenter.evaluateJavascript(webView, "afterAppUploadFiles", json,false,"");
                    uploadFileUtils=null;
                }
                @Override
                public void uploadSuccess(ArrayList<CollectFileBean> list) {
                }
            });
            FileBean localFileBean = uploadFileUtils.getLoaclFileBean(mActivity, data);
            if(localFileBean!=null){
                List<FileBean> list=new ArrayList<>();
                list.add(localFileBean);
                uploadFileUtils.setLocalFiles(list);
                uploadFileUtils.postFile();
            }

        }

        else if (requestCode == REQUEST_SELECT_BUILDING) {//地图上选择楼盘名字
            // Only an OK result is forwarded; the data_bean string goes to afterSelectBuilding as
            // it is.
            if(resultCode==Activity.RESULT_OK){
                String bean=data.getStringExtra("data_bean");
                presenter.evaluateJavascript(webView,"afterSelectBuilding",bean,false,"");
            }

        }

        else if(requestCode==REQUEST_CALL_CUSTOMER_PHONE){
            // Depends on callCustomer set by appCallphone, and opens the follow-up record for that
            // customer.
            Crm4AddFollowRecordActivity.startTActivity(mActivity, 1, true, callCustomer.getCustomerId(), callCustomer.getCustomerName(), 0);
        }

        else {
            // getInstance runs first, and the result is forwarded only when QQShareUtils.mTencent
            // is non-null.
            QQShareUtils.getInstance(mActivity);
            if (QQShareUtils.mTencent != null) {
                QQShareUtils.getInstance(mActivity).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void initAudioRecord() {
        mAudioRecoderUtils = new AudioRecoderUtils();
        //录音回调
        mAudioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            // Holds the time from the latest onUpdate, so after onStop it gives the recording
            // length sent to the page.
            private long duration=0;

            @Override
            public void onUpdate(double db, long time) {
                duration=time;
            }

            @Override
            public void onStop(String filePath) {
                // Each stopped recording is uploaded with the REQUEST_RECORD tag.
                RequestV2.postCrm4File(mActivity, filePath, new AsyncUtilsV2.UploadFileCallback() {
                    @Override
                    public void success(int what, String message, FileUploadBean uploadFile) {
                        // Results with other tags are ignored, and duration is kept in that case.
                        if(what==REQUEST_RECORD) {
                            JSONArray jsonArray=new JSONArray();
                            JSONObject jsonObject=new JSONObject();
                            try{
                                // Builds a one-element array describing the audio attachment; size
                                // and duration are sent as strings.
                                jsonObject.put("attachType",1);
                                jsonObject.put("attachName",uploadFile.getFileName());
                                jsonObject.put("attachUrl",uploadFile.getFilepath());
                                jsonObject.put("attachSize",uploadFile.getFileSize()+"");
                                jsonObject.put("audioDuration",duration+"");
                                jsonArray.put(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                MyToast.showFailToast(mActivity,e.getMessage());
                            }

                            presenter.evaluateJavascript(webView,"webAudioRecordResult",jsonArray.toString(),false,"");
                            duration=0;
                        }
                    }

                    @Override
                    public void fail(int what, String failMsg) {
                        // Reset on failure too, so the next recording does not inherit this
                        // length.
                        duration=0;
                        MyToast.showFailToast(mActivity,failMsg);
                    }
                }, REQUEST_RECORD);
            }
        });
    }

    /**
     * Single callback for a print check.
     */
    public interface PrintListener {
        void checkPrint();
    }

    /**
     * Callbacks the hosting screen implements for navigation bar use, page jumps, exit, saving the
     * selected customer, audio recording and focus loss.
     */
    public interface WebCommListener {
        void appIsUseAppNavbar(int isUseStr);

        void appJumpPage(String page);

        void exitWebView();

        boolean startAudioRecord(PopupWindowFactory bottomPopupWindow);

        void saveSelectCustomer();

        void onWindowMissFocus();

    }
}
