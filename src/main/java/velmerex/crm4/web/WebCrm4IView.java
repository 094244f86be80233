/*
 * Lists every request an H5 page can make of the native app, grouped by what the page needs. Some
 * methods answer queries such as network state, screen info, location or online status. Others
 * drive device features: audio recording, screenshots, camera, scanning, sharing, saving images,
 * calls and SMS. The rest open native screens for customers, wish lists, orders, collections,
 * printing and bank payments. Parameters arrive as strings, beans or a JSONArray, so each
 * implementer converts the page's data itself.
 */
package velmerex.crm4.web;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONArray;

import repository.widget.share.ShareBean;

import velmerex.crm3.bean.ConfirmOrderItems;
import velmerex.crm3.bean.CustomBean;
import velmerex.crm3.bean.collection.CollectBindBean;
import velmerex.crm4.widget.map.Crm4SelectBuildingBean;

/**
 * An implementing class must provide all of these methods; none has a default body.
 */
public interface WebCrm4IView {

    /**
     * H5语音播放结束
     */
    void audioPlayFinsh();

    /**
     * H5获取APP网络环境
     */
    void appNetworkInfo();

    /**
     * H5获取APP屏幕信息
     */
    void appScreenInfo();

    /**
     * H5端进行语音录制
     * 开始录音
     */
    void appAudioRecordStart(String param);

    /**
     * H5端进行语音录制
     * 结束录音
     */
    void appAudioRecordEnd();

    /**
     * H5获取当前坐标
     */
    void appGetMapPoint();

    /**
     * 跳转到其他页面
     */
    void appJumpPage(String url);

    /**
     * android app 截图
     */
    void appScreenshot();

    /**
     * android H5获取当前在线状态
     */
    void appCheckIfOnline(int callbackId);

    /**
     * android 保存图片到本地
     */
    void appSavePicsToDevice(ArrayList<String> pics, int index);

    /**
     * android 分享到  回调
     */
    void appShare(ShareBean shareBean);

    /**
     * android 扫描 回调
     */
    void appScan(WebScanBean webScanBean);

    /**
     * android 系统选择地址 回调
     */
    void appSelectBuilding(Crm4SelectBuildingBean crm4SelectBuildingBean);

    /**
     * 打开地图并标注地址
     */
    void appOpenMapAndLocate(String latitude, String longitude);

    /**
     * h5本身没有导航栏，移动端控制是否显示，type=1显示，其他不显示
     *
     * @param type 1|2
     */
    void appIsUseAppNavbar(int type);

    /**
     * H5页面直接关闭时，APP监听回调
     */
    void appExitH5();

    /**
     * APP监听  获取客户  方法
     */
    void appGetCustomer(String selectType);

    /**
     * H5发起电话
     */
    void appCallphone(String tel, CustomBean.DataBean.ListBean customersBean);

    /**
     * H5发起短信功能
     */
    void appSMS(String tel, String message);


    /**
     * 群发信息  回调
     */
    void appSendMessage(String receiverList);

    /**
     * 删除已选客户
     */
    void appDelSelCustomer();

    /**
     * 跳转到接待
     */
    void appToReception();

    /**
     * 添加愿望单
     */
    void appAddToWishList(String cartString);

    /**
     * 添加到本地愿望单
     */
    void saveToLocalWishList(String cartString);

    /**
     * 跳转至客户详情
     */
    void appToCustomerDetail(String customerId);

    /**
     * 跳转至愿望单
     */
    void appToCustomerWishList(String token, String orderCode);

    /**
     * 跳转至销售订单跟踪
     */
    void appToSalesOrderTack(Bundle bundle);

    /**
     * 跳转至公告列表
     */
    void appToAnnouncementList();

    /**
     * 跳转至代收款
     */
    void appToMakeCollections(Bundle bundle, CollectBindBean collectBindBean);

    /**
     * 打开销售订单列表
     */
    void appOpenSalesOrderList(String status, String showKeywords, String keywordsType);

    /**
     * 打开全屏网页
     */
    void appOpenFullView(String webUrl);

    /**
     * 打开新窗口
     */
    void appOpenNewWindow(String url);

    /**
     * 跳转到银行app
     */
    void skipToBankApp(String directPaymentCount, String organizationId, String directPaiment);

    /**
     * Unlike its neighbours it has no Javadoc, so the meaning of its two ints is set only by each
     * implementing class.
     */
    void appOpenCamera(int mode, int minNumber);

    /**
     * 跳转至下单页面
     */
    void appPlaceTheOrder(ConfirmOrderItems confirmOrderItems);

    /**
     * 跳转至打印信息
     */
    void appPrintOrder(String type, String printData, String printUrl, JSONArray list);

    /**
     * 打开文件
     */
    void openAndFile(String filePath);
}
