/*
 * Callbacks for a paged receivables list: page data or a load failure, and one order's detail
 * rows. Other calls report order cancellation, print-service binding, delivery lookup and
 * sales-order approval, plus status filter options with the current status id and loading-dialog
 * control.
 */
package velmerex.crm3.presenter.sales_moudel;

import java.util.List;

import velmerex.crm3.base.IBaseView;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.ConditionEntity;
import velmerex.crm3.bean.ReceivablesEntity;

public interface IReceivablesView extends IBaseView {
    void setDatas(PageTurnBean pd, List<ReceivablesEntity> list, String msg);
    void setDatasFail(String msg);
    void setOrderDetailDatas(boolean is, List<ReceivablesEntity> list, String msg);
    void backCancelOrd(String data);
    void bindPrintServieFinsh(String errorMsg, Boolean appSucc);
    void afterGetDlvByOrd(boolean isSuccess,String errorMsg);
    void afterApproveSalesOrder(boolean isSuccess,String errorMsg);
    void showOrderStatusData(List<ConditionEntity> list, int status_id);
    void setError(String error);
    void showLoadingDialog();
    void closeLoadingDialog();
}
