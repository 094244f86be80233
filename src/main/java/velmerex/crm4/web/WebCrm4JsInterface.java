/*
 * Bridges a WebView page to native screens: page script calls these annotated methods by name with
 * a string argument, which is usually JSON. Each handler parses its argument with org.json or Gson
 * and then does one of three things: forwards the result to the WebCrm4IView callbacks, launches a
 * native Activity with the values packed into an Intent or Bundle, or shows a toast. The view and
 * activity given to the constructor are the only shared state, and no handler keeps anything
 * between calls. Most parse failures are caught and logged, and the handler then either falls back
 * to defaults or returns without doing anything. The WebView runs these methods on its own
 * background thread, not the main thread.
 */
package velmerex.crm4.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.jesse.nativelogger.NLogger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.ComTools;
import repository.tools.DataTools;
import repository.tools.NoDoubleClickUtils;
import repository.widget.share.ShareBean;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.sales_moudel.AddCustomActivity;
import velmerex.crm3.activity.sales_moudel.SelectCustomActivity;
import velmerex.crm3.bean.ConfirmOrderItems;
import velmerex.crm3.bean.CustomBean;
import velmerex.crm3.bean.SelectCustomEntity;
import velmerex.crm3.bean.ShoppingCarEntity;
import velmerex.crm3.bean.XhkdEntity;
import velmerex.crm3.bean.collection.CollectBindBean;
import velmerex.crm3.bean.collection.CollectionDetailBean;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.tools.LogUtils;
import velmerex.crm4.collection.activity.Crm4AddAReceiptActivity;
import velmerex.crm4.collection.activity.Crm4CollectBillDetailActivity;
import velmerex.crm4.customer.activity.Crm4CheckInActivity;
import velmerex.crm4.customer.activity.Crm4EditCustomerDetailActivity;
import velmerex.crm4.customer.activity.Crm4MyCustomerActivity;
import velmerex.crm4.widget.map.Crm4SelectBuildingBean;
import velmerex.crm4.widget.reception.MediaUtil;

public class WebCrm4JsInterface {
    /**
     * Receives the parsed results; most handlers end by calling one of its methods.
     */
    private WebCrm4IView view;
    /**
     * Used as the Context for toasts, for starting activities and for media playback.
     */
    private Activity activity;
    public WebCrm4JsInterface(WebCrm4IView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @JavascriptInterface//分享
    public void appShare(String data) {
        try {
            if (!TextUtils.isEmpty(data)) {
                ShareBean shareBean = new Gson().fromJson(data, ShareBean.class);
                view.appShare(shareBean);
            } else {
                MyToast.showFailToast(activity, "参数为空，分享失败!");
            }
        } catch (Exception e) {
            MyToast.showFailToast(activity, "参数不正确，分享失败！（" + data + "）");
        }
    }

    @JavascriptInterface//app下单-销货/宝贝清单
    public void appPlaceTheOrder(String json) {
        // Repeated taps are dropped before anything is logged or parsed.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        LogUtils.e("JS调用原生方法：appPlaceTheOrder参数:" + json);
        try {
            JSONObject object = new JSONObject(json);
            // getString turns a JSON array value into its JSON text, so "data" may come either as
            // an array or as a JSON-encoded string. A missing "data" or "type" key jumps to the
            // catch, and nothing is forwarded.
            String data = object.getString("data");
            List<ShoppingCarEntity> wishList = new Gson().fromJson(data, new TypeToken<List<ShoppingCarEntity>>() {
            }.getType());
            ConfirmOrderItems confirmOrder = new ConfirmOrderItems();
            confirmOrder.setKey("confirmItems");
            confirmOrder.setType(object.getString("type"));
            confirmOrder.setItems(wishList);
            view.appPlaceTheOrder(confirmOrder);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface//监听WebView开始办理入住
    public void appAddCustom(String json) {
        LogUtils.e("JS调用原生方法：appAddCustom参数:" + json);
        List<ShoppingCarEntity> list = new Gson().fromJson(json, new TypeToken<List<ShoppingCarEntity>>() {
        }.getType());
        if (list == null) {
            return;
        }
        List<XhkdEntity> wishList = new ArrayList<>();
        for (ShoppingCarEntity entity : list) {
            XhkdEntity xhkd = new XhkdEntity();
            // Copies six fields of each cart entry into a check-in entry under the setter names
            // used here; for example, getFcustid feeds setCstLotNo.
            xhkd.setFgoodsid(entity.getfGoodsID());
            xhkd.setFqty(entity.getfQty());
            xhkd.setfCartGoodsType(entity.getFcartgoodstype());
            xhkd.setFdiscountid(entity.getFdiscountid());
            xhkd.setCstLotNo(entity.getFcustid());
            xhkd.setCustomUp(entity.getFcstafup());
            wishList.add(xhkd);
        }
        Intent intent = new Intent();
        // ArrayList is Serializable, so the cast selects the Serializable overload of putExtra.
        intent.putExtra("wishList", (Serializable) wishList);
        intent.putExtra("data_viewType", 2);
        Crm4CheckInActivity.startActivity(activity, intent);
    }

    @JavascriptInterface//自定义-编辑客户详情
    public void appEditCustomerInfo(String data) {
        Intent intent = new Intent();
        intent.putExtra("data_customer_detail", data);
        intent.putExtra("data_viewType", 2);
        Crm4EditCustomerDetailActivity.startActivity(activity, intent);
    }

    @JavascriptInterface//打开客户列表
    public void appGoToCustomList(String data) {
        String shopID = "";
        String shopName = "";
        try {
            JSONObject object = new JSONObject(data);
            if (object.has("shopId")) {
                shopID = object.getString("shopId");
            }
            if (object.has("shopName")) {
                shopName = object.getString("shopName");
            }
        } catch (Exception e) {
        }
        Intent intent = new Intent(activity, Crm4MyCustomerActivity.class);
        intent.putExtra("shopID", shopID);
        intent.putExtra("shopName", shopName);
        activity.startActivity(intent);
    }

    @JavascriptInterface//监听WebView 选择客户/添加客户
    public void appCustomerAddress(String data) {
        // The TypeToken for a non-generic type is the same as passing SelectCustomEntity.class.
        // putParcelable compiles only because the entity is Parcelable.
        SelectCustomEntity selectCustomEntity = new Gson().fromJson(data, new TypeToken<SelectCustomEntity>() {
        }.getType());
        Bundle bundle = new Bundle();
        bundle.putParcelable("SelectCustomEntity", selectCustomEntity);
        Intent intent = new Intent(activity, AddCustomActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @JavascriptInterface//监听下单流程
    public void appConfirmOrderFinish(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Bundle bundle = new Bundle();
            bundle.putInt("VITE_TYPE", 3);
            bundle.putDouble("data_receivables", object.getDouble("money"));
            bundle.putDouble("data_duein", object.getDouble("money"));
            bundle.putString("data_fordid", object.getString("fordid"));
            bundle.putString("data_fordno", object.getString("fordno"));
            bundle.putString("data_fbarcode", object.getString("fbarcode"));
            Crm4AddAReceiptActivity.startTActivity(activity, bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface//收货人列表
    public void appSelectCustomers(String json) {
        LogUtils.e("JS调用原生方法：appSelectCustomers参数:" + json);
        Intent intent = new Intent();
        intent.putExtra("wishList", json);
        intent.putExtra("type", 2);
        SelectCustomActivity.startActivity(activity, intent, 0);//收货人
    }

    @JavascriptInterface//收货人删除--选择收货人原生与h5同步功能
    public void appDelSelCustomer(String json) {
        view.appDelSelCustomer();
    }

    @JavascriptInterface//H5列表暂时保存至本地，方便下次进列表原样展示
    public void appSaveToWishList(String json) {
        LogUtils.e("JS调用原生方法：appSaveToWishList参数:" + json);
        view.saveToLocalWishList(json);
    }

    @JavascriptInterface//添加到宝贝清单
    public void appAddToWishList(String json) {
        LogUtils.e("JS调用原生方法：appAddToWishList参数:" + json);
        if (DoubleClickU.isFastDoubleClick(R.id.btnSaveWishList)) {
            return;
        }
        view.appAddToWishList(json);
    }

    @JavascriptInterface//开启扫一扫
    public void appScan(String json) {
        LogUtils.e("JS调用原生方法：appScan参数:" + json);
        // Script that passes nothing may deliver the literal text "undefined", so that text, null
        // and "" all forward null to appScan.
        if (TextUtils.isEmpty(json) || json.equals("undefined")) {
            view.appScan(null);
            return;
        }
        WebScanBean bean = new Gson().fromJson(json, new TypeToken<WebScanBean>() {
        }.getType());
        view.appScan(bean);
    }

    @JavascriptInterface//编辑订单
    public void appEditOrder(String json) {
        LogUtils.e("JS调用原生方法：appEditOrder参数:" + json);
    }

    @JavascriptInterface
    public void appToAudioPlay(String data) {
        LogUtils.e("JS调用原生方法：appToAudioPlay参数:" + data);
        try {
            JSONObject js = new JSONObject(data);
            int type = js.getInt("type");
            if (type == 1) {
                String audiourl = js.getString("audiourl");
                MediaUtil.play(activity, audiourl, new MediaUtil.MediPlaterListener() {
                    @Override
                    public void onPrepared(int time) {
                    }

                    @Override
                    public void onCompletion() {
                        view.audioPlayFinsh();
                    }
                });
            } else {
                MediaUtil.stop();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface//跳转银行App支付
    public void appPay(String data) {
        String token = "";
        String ordId = "";
        try {
            JSONObject object = new JSONObject(data);
            token = object.getString("tokenId");
            ordId = object.getString("orderNo");
        } catch (JSONException e) {
            e.printStackTrace();
            NLogger.e("调取农行支付解析报错", e.getMessage());
        }
        view.skipToBankApp(token, ordId, data);
    }


    @JavascriptInterface//获取当前选中的客户
    public void appGetCustomer(String data) {
        Gson gson = new Gson();
        String selectCustomer = Hawk.get("isFromMyCustom", null);
        if (selectCustomer != null) {
            SelectCustomEntity entity = gson.fromJson(selectCustomer, new TypeToken<SelectCustomEntity>() {
                    }.getType()
            );
            view.appGetCustomer(gson.toJson(entity));
        }
    }

    @JavascriptInterface//拨打电话
    public void appCallphone(String phoneNum) {
        try {
            if (phoneNum.contains("{")) {
                CustomBean.DataBean.ListBean listBean = new Gson().fromJson(phoneNum, CustomBean.DataBean.ListBean.class);
                view.appCallphone(phoneNum, listBean);
            } else {
                view.appCallphone(phoneNum, null);
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @JavascriptInterface//发送短信给客户
    public void appSMS(String json) {
        String msg = "";
        String phone = "";
        try {
            JSONObject js = new JSONObject(json);
            if (js.has("phone")) {
                phone = js.getString("phone").trim();
            }
            if (js.has("msg")) {
                msg = js.getString("msg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (phone.equals("")) {
            MyToast.showCaveatToast(activity, "手机号码为空,无法发短信!");
        } else {
            view.appSMS(phone, msg);
        }
    }

    @JavascriptInterface
    public void appOpenFullView(String data) {
        view.appOpenFullView(data);
    }

    @JavascriptInterface//文件预览
    public void openAndFile(String data) {
        view.openAndFile(data);
    }

    @JavascriptInterface//文件预览
    public void appFileData(String data) {
        view.openAndFile(data);
    }

    @JavascriptInterface
    public void appOpenNewWindow(String json) {
        view.appOpenNewWindow(json);
    }

    @JavascriptInterface
    public void appToCustomerDetail(String data) {
        view.appToCustomerDetail(data);
    }

    @JavascriptInterface//接待
    public void appToReception(String json) {
        view.appToReception();
    }

    @JavascriptInterface//截屏
    public void appScreenshot(String json) {
        view.appScreenshot();
    }

    @JavascriptInterface//销货单/项目单列表
    public void appOpenSalesOrderList(String json) {
        String orderType = "";
        String name = "";
        String shopID = "";
        try {
            JSONObject js = new JSONObject(json);
            if (js.has("orderType")) {
                orderType = js.getString("orderType");
            }
            if (js.has("name")) {
                name = js.getString("name");
            }
            if (js.has("shopID")) {
                shopID = js.getString("shopID");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (orderType == null || orderType.trim().equals("")) {
            orderType = "1";
        }
        if (name == null || name.trim().equals("")) {
            name = "销货单";
        }
        if (shopID == null || shopID.trim().equals("")) {
            shopID = "0";
        }
        view.appOpenSalesOrderList(orderType, name, shopID);
    }

    @JavascriptInterface//收款
    public void appToMakeCollections(String json) {
        // An empty argument makes Gson return null, and the method returns. An ordType that is
        // empty or "0" selects VITE_TYPE 4; any other value, such as "1", selects 2. The view
        // receives both the Bundle and the bean.
        CollectBindBean collectBindBean = new Gson().fromJson(json, CollectBindBean.class);
        if (collectBindBean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(collectBindBean.ordType) || collectBindBean.ordType.equals("0")) {
            bundle.putInt("VITE_TYPE", 4);
        } else {
            bundle.putInt("VITE_TYPE", 2);
        }
        bundle.putSerializable("data_collect_bindbean", collectBindBean);
        view.appToMakeCollections(bundle, collectBindBean);
    }

    @JavascriptInterface//进入收款单详情
    public void appToCollectDetail(String data) {
        // Only "id" is read. Valid JSON without it opens nothing and shows no toast; an empty
        // argument shows a warning toast.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject object = new JSONObject(data);
                if (object.has("id")) {
                    CollectionDetailBean bean = new CollectionDetailBean();
                    bean.setId(object.getString("id"));
                    Crm4CollectBillDetailActivity.startTActivity(activity, bean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else MyToast.showCaveatToast(activity, "参数为空");
    }

    @JavascriptInterface//销货单详情，跳转到销货追踪
    public void appToSalesOrderTack(String json) {
        String ordid = "";
        String ordno = "";
        String customerName = "";
        String customerphone = "";
        String customeradress = "";
        // The order ids and the customer fields are parsed in separate tries, so a failure in the
        // second block keeps ids already read. Malformed JSON fails both blocks, leaves the ids
        // "", and gives the "order number empty" toast.
        try {
            JSONObject js = new JSONObject(json);
            if (js.has("ordId")) {
                ordid = js.getString("ordId");
            }
            if (js.has("ordNo")) {
                ordno = js.getString("ordNo");
            }
        } catch (JSONException e) {
            e.fillInStackTrace();
        }
        try {
            JSONObject js = new JSONObject(json);
            if (js.has("customer")) {
                customerName = js.getString("customer");
            }
            if (js.has("customerphone")) {
                customerphone = js.getString("customerphone");
            }
            if (js.has("customeraddress")) {
                customeradress = js.getString("customeraddress");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both ids are required; the customer fields may stay "". The key "customeraddress" is
        // passed on as "customeradress".
        if (ordno.equals("") || ordid.equals("")) {
            MyToast.showFailToast(activity, "订单号为空");
        } else {
            Bundle params = new Bundle();
            params.putString("ordid", ordid);
            params.putString("ordno", ordno);
            params.putString("customer", customerName);
            params.putString("customerphone", customerphone);
            params.putString("customeradress", customeradress);
            view.appToSalesOrderTack(params);
        }
    }

    @JavascriptInterface//商家打印小票
    public void appPrintOrder(String json) {
        String orderId = "";
        String serviceId = "";
        String businessType = "1";
        JSONArray businessItemIds = null;
        // Keys are read in order, and a failure keeps earlier values. If "businessItemIds" is not
        // an array, orderId, serviceId and businessType survive while the ids stay null. The view
        // is called even when parsing fails, with businessType defaulting to "1".
        try {
            JSONObject object = new JSONObject(json);
            if (object.has("orderId")) {
                orderId = object.getString("orderId");
            }
            if (object.has("serviceId")) {
                serviceId = object.getString("serviceId");
            }
            if (object.has("businessType")) {
                businessType = object.getString("businessType");
            }
            if (object.has("businessItemIds")) {
                businessItemIds = object.getJSONArray("businessItemIds");
            }
        } catch (JSONException e) {
            e.fillInStackTrace();
        }
        view.appPrintOrder(orderId, serviceId, businessType, businessItemIds);
    }

    @JavascriptInterface//保存图片文件至本地
    public void appSavePicsToDevice(String json) {
        int index = 0;
        ArrayList<String> urls = null;
        // A null argument does nothing. The view call sits inside the try, so unparsable JSON
        // skips it. index defaults to 0, and urls stays null when absent; "urls" may arrive as an
        // array or as JSON text, because getString turns an array value into text.
        if (json != null) {
            try {
                JSONObject object = new JSONObject(json);
                if (object.has("index"))
                    index = object.getInt("index");
                if (object.has("urls"))
                    urls = new Gson().fromJson(object.getString("urls"), new TypeToken<ArrayList<String>>() {
                    }.getType());
                view.appSavePicsToDevice(urls, index);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface//页面跳转
    public void appJumpPage(String json) {
        // The argument goes through DataTools.getH5Url before it reaches the view.
        view.appJumpPage(DataTools.getH5Url(json));
    }

    @JavascriptInterface//地图获取定位点位置
    public void appGetMapPoint(String json) {
        view.appGetMapPoint();
    }

    @JavascriptInterface//地图打开并定位至指定坐标
    public void appOpenMapAndLocate(String json) {
        try {
            // Both "address" and "title" are required; a missing one skips the map. Only the
            // address is trimmed.
            JSONObject object = new JSONObject(json);
            String address = object.getString("address").trim();
            String title = object.getString("title");
            view.appOpenMapAndLocate(address, title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface//退出H5，关闭/销毁WebView
    public void appExitH5(String json) {
        view.appExitH5();
    }

    @JavascriptInterface//外部打开摄像头
    public void appOpenCamera(String json) {
        if (json != null) {
            try {
                JSONObject object = new JSONObject(json);
                // Values are read as text and then parsed, so {"type":"2","maxNum":5} gives 2 and
                // 5. Non-numeric text is caught, and the camera is not opened.
                int type = Integer.parseInt(object.getString("type").trim());
                int scanNum = Integer.parseInt(object.getString("maxNum").trim());//可扫描的最大数量
                view.appOpenCamera(type, scanNum);
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface//app  选择楼盘获取楼盘信息
    public void appSelectBuilding(String json) {
        if (json != null) {
            // Unparsable JSON is swallowed and leaves bean null, so nothing is forwarded.
            Crm4SelectBuildingBean bean = null;
            try {
                bean = new Gson().fromJson(json, Crm4SelectBuildingBean.class);
            } catch (Exception e) {
                e.fillInStackTrace();
            }
            if (bean != null)
                view.appSelectBuilding(bean);
        }
    }

    @JavascriptInterface//是否启用原生导航栏
    public void appIsUseAppNavbar(String json) {
        // Stays 0 when the argument is null, the key is missing or the JSON is bad. getInt also
        // accepts numeric text such as "1". The view is always called.
        int isUse = 0;//禁用原生导航栏
        if (json != null) {
            try {
                JSONObject object = new JSONObject(json);
                isUse = object.getInt("isUse");//是否使用原生导航栏
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        view.appIsUseAppNavbar(isUse);
    }

    @JavascriptInterface//检测网络
    public void appCheckIfOnline(String json) {
        if (!TextUtils.isEmpty(json)) {
            // The argument must be bare integer text such as "1", not a JSON object; empty or null
            // input is ignored.
            view.appCheckIfOnline(Integer.parseInt(json));
        }
    }

    @JavascriptInterface//发送消息
    public void appSendMessage(String json) {
        if (!TextUtils.isEmpty(json)) {
            // Empty or null input is dropped; anything else goes to the view unparsed.
            view.appSendMessage(json);
        }
    }

    @JavascriptInterface//客户宝贝清单
    public void appToCustomerWishList(String json) {
        String customerId = "";
        String customerName = "";
        if (!TextUtils.isEmpty(json)) {
            // customerId is read before customerName. If only the name is missing, the id survives
            // and the view gets a name of "". If the id is missing or the JSON is bad, the
            // "customer id empty" toast shows. Null or empty input does nothing.
            try {
                JSONObject jsonObject = new JSONObject(json);
                customerId = ComTools.formatStr(jsonObject.getString("customerId"));
                customerName = ComTools.formatStr(jsonObject.getString("customerName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (customerId.equals("")) {
                MyToast.showFailToast(activity, "客户id为空");
            } else {
                view.appToCustomerWishList(customerId, customerName);
            }
        }
    }

    @JavascriptInterface//开始录音
    public void appAudioRecordStart(String json) {
        // The raw argument is handed to the view. appAudioRecordEnd below ignores its argument.
        view.appAudioRecordStart(json);
    }

    @JavascriptInterface//结束录音
    public void appAudioRecordEnd(String json) {
        view.appAudioRecordEnd();
    }

    @JavascriptInterface//复制到剪切板
    public void appSaveToClipboard(String json) {
        // The raw argument text is copied as it is, without any JSON parsing.
        ComTools.copyContentToClipboard(json, activity);
    }

    @JavascriptInterface//获取屏幕尺寸
    public void appScreenInfo(String json) {
        view.appScreenInfo();
    }

    @JavascriptInterface//打开公告列表
    public void appToAnnouncementList(String json) {
        view.appToAnnouncementList();
    }

    @JavascriptInterface//获取网络信息
    public void appNetworkInfo(String json) {
        view.appNetworkInfo();
    }
}
