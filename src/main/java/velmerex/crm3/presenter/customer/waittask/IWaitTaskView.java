/*
 * Callbacks through which WaitTaskPresenter reports task lists, a completed cancellation, and
 * errors with optional detail.
 */
package velmerex.crm3.presenter.customer.waittask;

import velmerex.crm3.bean.WaitTaskBean;

public interface IWaitTaskView {
    void showErrorMsg(String msg,String errorInfo);
    void cancelTaskSucess();
    void showBeAssignTask(WaitTaskBean bean);
    void showBeDealtTask(WaitTaskBean bean);
}
