/*
 * View contract for the customers-to-me evaluation screen: show and close a loading dialog, and
 * receive two lists with a success flag, paging data and a message.
 */
package velmerex.crm3.evaluate.presenter;

import java.util.List;

import velmerex.crm3.evaluate.base.PageTurnEvalBean;
import velmerex.crm3.evaluate.bean.Evaluate_CustomersToMeBean;

public interface IEvaluate_CustomerToMeView {
    void showLoadingDialog();

    void closeLoadingDialog();

    /**
     * Both list callbacks take the same parameters, so a failed load can still carry the paging
     * bean and message.
     */
    void showYList(boolean isSuccess, PageTurnEvalBean pageTurnEvalBean, List<Evaluate_CustomersToMeBean> list, String message);
    void showNList(boolean isSuccess, PageTurnEvalBean pageTurnEvalBean, List<Evaluate_CustomersToMeBean> list, String message);
}
