/*
 * Result callbacks for a screen that creates an order, loads its detail rows, and pays for it. The
 * calls report the collection type, the order barcode, the created order, pay types, a submitted
 * payment, a payment query and the final submission. Most of them carry a success flag with an
 * error message.
 */
package velmerex.crm3.presenter.sales_moudel;

import android.support.annotation.Nullable;

import java.util.List;

import velmerex.crm3.base.IBaseView;
import velmerex.crm3.bean.ReceivablesEntity;
import velmerex.crm3.bean.pay.PayResultBean;

public interface IAddAReceiptView extends IBaseView {
    @Nullable void setGetCollectType(boolean isSuccess, String error_msg, int posion);
    @Nullable void setGetOrdBarcode(String barcode);
    @Nullable void setCreatOrder(String[] data, String error_msg);
    @Nullable void setGetOrderDetail(List<ReceivablesEntity> datas);
    @Nullable void setGetPayTypes(boolean isSuccess, String errorMsg, String datas);
    @Nullable void setPostToPays(boolean isSuccess, String errorMsg, String outTradeNo,String outTransactionId);
    @Nullable void setQueryResult(boolean isSuccess, PayResultBean resultBean, String errorMsg);
    @Nullable void setSubmitColltion(boolean isSuccess,String errorMsg);
}
