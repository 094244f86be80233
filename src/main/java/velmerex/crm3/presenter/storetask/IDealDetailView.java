/*
 * Callbacks a detail screen implements: one result method per request, with isSuccess flagging
 * failures, plus control of the loading dialog.
 */
package velmerex.crm3.presenter.storetask;

import java.util.List;

import velmerex.crm3.bean.taskdetail.DisposeBean;
import velmerex.crm3.evaluate.bean.ReVisitBean;

public interface IDealDetailView {
    void setDisposeView(boolean isSuccess, DisposeBean disposeBean,String msg);

    void setGetReturnVisit(boolean isSuccess, List<ReVisitBean> reVisitBeans);

    void showLoadingDialog();

    void closeLoadingDialog();

}
