/*
 * View callbacks for a finished task result update, receiving the reply's data string on success.
 */
package velmerex.crm3.presenter.customer.updatetaskresult;

public interface IUpdateTastResulView {
    void closeLoadingDialog();
    void afterUpdateSuccessful(String newTaskId);
}
