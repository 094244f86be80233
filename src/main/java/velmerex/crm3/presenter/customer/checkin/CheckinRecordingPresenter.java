/*
 * Finishes a customer reception by saving its wished-for goods and then leaving the shop flow.
 * requestLevel builds the save payload from ReceptionManger's currentRptBean and picks the crm4
 * call or the crm3 call from the app mode. success and fail route the reply by request code,
 * update the same currentRptBean and call levelShop. levelShop stops the recording, queues the
 * record for upload and returns to the main screen. The loading dialog opened in requestLevel is
 * closed in both callbacks.
 */
package velmerex.crm3.presenter.customer.checkin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.app.AppInscape;
import velmerex.crm3.activity.customer.CheckInRecordingActivity;
import velmerex.crm3.base.HeadBean;
import velmerex.crm3.bean.SaveCustomerBean;
import velmerex.crm3.bean.XhkdEntity;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.AppCrmVersions;
import velmerex.crm3.tools.IntentStartActivityUtils;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm4.customer.bean.Crm4SaveCustomerBean;
import velmerex.crm4.widget.float_lib.FloatActionController;
import velmerex.crm4.widget.reception.ReceptHistoryDataManger;
import velmerex.crm4.widget.reception.ReceptionManger;
import velmerex.update.ActivityUtils;

public class CheckinRecordingPresenter implements AsyncUtils.AsyncCallback, AdapterView.OnItemClickListener {

    /**
     * The activity serves as the Context for requests and toasts, and as the host whose dialog is
     * opened and closed.
     */
    private CheckInRecordingActivity view;

    public CheckinRecordingPresenter(CheckInRecordingActivity view) {
        this.view = view;
    }

    public void requestLevel() {
        view.showLoadingDialog();
        if (AppInscape.getInstance().isCrm4()) {
            // crm4.0
            Crm4SaveCustomerBean orderBean = new Crm4SaveCustomerBean();
            orderBean.setInType(1);
            List<XhkdEntity> wishGoodList = ReceptionManger.getInstance().currentRptBean.getWishGoodList();
            for (XhkdEntity entity : wishGoodList) {
                Crm4SaveCustomerBean.WishGoodList wishGoods = new Crm4SaveCustomerBean.WishGoodList();
                wishGoods.setGoodsid(entity.getFgoodsid());
                wishGoods.setQty(entity.getFqty());
                wishGoods.setGoodsType(entity.getfCartGoodsType());
                // Entries go into the list held by the bean's reception object, and only that
                // reception object is passed to levelCustomer.
                orderBean.getReception().getWishGoodList().add(wishGoods);
            }
            Request.CRMALL4_0.levelCustomer(view, this, orderBean.getReception());
        } else {
            // crm3.x
            SaveCustomerBean orderBean = new SaveCustomerBean();
            orderBean.setInType(1);
            // Wish goods are attached only when isCanUse(1.0, 0) is true; otherwise the customer
            // is saved with an empty wish-goods list.
            if (AppCrmVersions.isCanUse(1.0, 0)) {
                List<XhkdEntity> wishGoodList = ReceptionManger.getInstance().currentRptBean.getWishGoodList();
                for (XhkdEntity entity : wishGoodList) {
                    SaveCustomerBean.WishGoodList wishGoods = new SaveCustomerBean.WishGoodList();
                    // Every entry carries the fixed cstid "0" and type "1", whatever the goods
                    // are.
                    wishGoods.setCstid("0");
                    wishGoods.setGoodsid(entity.getFgoodsid());
                    wishGoods.setQty(entity.getFqty());
                    wishGoods.setType("1");
                    wishGoods.setWishgoodstype(entity.getfCartGoodsType());
                    wishGoods.setDiscountid(String.valueOf(entity.getFdiscountid()));
                    orderBean.getWishgoods().add(wishGoods);
                }
            }
            // Request code 2006 is the value success and the catch branch test for this save.
            Request.saveCustomer(view, this, orderBean, 2006);
        }
    }

    public void requestGetSubscribe() {
        Request.CRMALL4_0.GetSubscribe(view, this);
    }

    @Override
    public void success(int requestCode, JSONObject responseJSON) {
        try {
            HeadBean headBean = JsonUtils.getHeadBean(responseJSON.toString());
            if (requestCode == 2006 || requestCode == 4011) {
                if (requestCode == 2006) {
                    if (headBean.getMsgcode() == 0) {
                        ReceptionManger.getInstance().currentRptBean.setType("1");
                        ReceptionManger.getInstance().currentRptBean.setClientName("");
                        ReceptionManger.getInstance().currentRptBean.setCustomerId(headBean.getData());
                        levelShop();
                    } else {
                        ToastUtil.show(view, headBean.getFaileMsg());
                    }
                } else {
                    if (headBean.getMsgcode() == 0) {
                        ReceptionManger.getInstance().currentRptBean.setType("1");
                        ReceptionManger.getInstance().currentRptBean.setClientName("");
                        ReceptionManger.getInstance().currentRptBean.setCustomerId("");
                        ReceptionManger.getInstance().currentRptBean.setId(headBean.getData());
                    }
                    levelShop();
                }
            }
        } catch (Exception e) {
            // If parsing throws, a 2006 reply shows a toast and keeps the user here, while any
            // other code still leaves through levelShop.
            if (requestCode == 2006) {
                ToastUtil.show(view, "保存离线客户失败");
            } else {
                levelShop();
            }
        }
        // Reached after every branch, including the catch, so the dialog closes once per reply.
        view.closeLoadingDialog();

    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] header, Throwable throwable, JSONObject responseJSON) {
        view.closeLoadingDialog();
        String errorStr = AsyncUtils.showFailText(statusCode, throwable, responseJSON);
        if (errorStr != null && !errorStr.equals("")) {
            MyToast.showToast(view, errorStr);
        }
        if (requestCode == 4011) {
            levelShop();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    private void levelShop() {
        // Upload waits for the encode callback, but the code below runs at once without waiting,
        // so navigation does not depend on encoding finishing.
        ReceptionManger.getInstance().stopRecord(new ReceptionManger.RptMangerInterface() {
            @Override
            public void encodeAudioFinsh() {
                ReceptHistoryDataManger.getInstance().addRecord(ReceptionManger.getInstance().currentRptBean);
                ReceptHistoryDataManger.getInstance().requestUploadAllFile(view);
            }
        });
        FloatActionController.getInstance().hide();
        FloatActionController.getInstance().stopMonkServer(view);
        // Navigation happens only while the activity is still running; CLEAR_TOP drops the screens
        // stacked above the main activity.
        if (ActivityUtils.isRunning(view)) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            IntentStartActivityUtils.startMainActivity(view, intent, true);
        }
    }
}
