/*
 * Static helpers for the sales screens. They cover a two-button confirm dialog that runs an order
 * action chosen by type, and the toast text for a server "no data" message. They also give a
 * display name for an order state code and look up a code's name in a list kept in Hawk storage.
 * For type 1 the dialog's confirm button calls ReceivablesPresenter.cancelOrd, so the result comes
 * back through that presenter's 3007 handling.
 */
package velmerex.crm3.presenter.sales_moudel;

import android.app.Activity;
import android.os.Bundle;

import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.sales_moudel.AfterSaleActivity;
import velmerex.crm3.bean.Options;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.tools.IntentStartActivityUtils;
import velmerex.crm3.tools.Toast;

public class SalesMoudelUtils {

    /**
     * 非Fragment弹出dialog
     *
     * @param title            标题
     * @param message          内容
     * @param type             1 取消订单  2 订单跟踪 3 删除订单 4 售后单
     * @param ordid            订单id
     * @param ordno            订单号
     * @param cusName          客户姓名
     * @param cusPhone         电话
     * @param cusAdress        客户地址
     */
    public static void showMessageNegativeDialog(final Activity activity, String title, String message,
                                                 final int type, final ReceivablesPresenter receivablesPresenter,
                                                 final String ordid, final String ordno, final String cusName,
                                                 final String cusPhone, final String cusAdress) {
        // A type outside 1 to 4 leaves the confirm label empty, and pressing that button then only
        // dismisses the dialog.
        String determineStr = "";
        switch (type) {
            case 1:
                determineStr = "确定";
                break;
            case 2:
                determineStr = "订单跟踪";
                break;
            case 3:
                determineStr = "删除订单";
                break;
            case 4:
                determineStr = "售后单";
                break;
        }

        new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle(title)
                .setMessage(message)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, determineStr, 2, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Dismissed first, so the dialog is gone before the cancel request, the
                        // navigation or the toast runs.
                        dialog.dismiss();
                        switch (type) {
                            case 1://取消订单
                                receivablesPresenter.cancelOrd(ordid);
                                break;
                            case 2://订单跟踪
                                // Passes the order id, order number and the customer's name, phone
                                // and address to the tracking screen under these keys.
                                Bundle trackBundle = new Bundle();
                                trackBundle.putString("ordid", ordid);
                                trackBundle.putString("ordno", ordno);
                                trackBundle.putString("customer", cusName);
                                trackBundle.putString("customerphone", cusPhone);
                                trackBundle.putString("customeradress", cusAdress);
                                IntentStartActivityUtils.startToOrderTrackActivity(activity, trackBundle);
                                break;
                            case 3://删除订单
                                // Delete only shows a toast; no request is sent.
                                Toast.show(activity, "删除订单", 0);
                                break;
                            case 4://售后单
                                AfterSaleActivity.toActivity(activity, ordid, 0);
                                break;
                        }
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * msg must be non-null, since contains is called on it. Any message containing the
     * page-out-of-range text maps to "no more data", and every other message to "no data".
     */
    public static String formatNoData(String msg) {
        if (msg.contains("页码超出范围")) {
            return "没有更多数据";
        } else {
            return "没有数据";
        }
    }

    /**
     * 获取订单状态名称
     *
     *           0 [未处理]
     *           1 [已处理]
     *           2 [处理中]
     */
    public static String getNameByState(String state) {
        // state must be non-null. Codes other than "0", "1" and "2" give an empty name.
        if (state.equals("0")) {
            return "未处理";
        } else if (state.equals("1")) {
            return "已处理";
        } else if (state.equals("2")) {
            return "处理中";
        } else
            return "";
    }

    public static String getClmType(String code) {
        // Reads the stored Options list under UserInfo.CLMTYPE and returns the name of the first
        // entry whose code equals code. If nothing is stored or nothing matches, it returns an
        // empty string. code must be non-null, since equals is called on it.
        List<Options> clmTypeList = Hawk.get(UserInfo.CLMTYPE);

        if (clmTypeList != null) {
            for (Options entity : clmTypeList) {
                if (code.equals(entity.getCode())) {
                    return entity.getName();
                }
            }
        }
        return "";
    }
}
