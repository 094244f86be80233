/*
 * Presenter contract that loads one task's detail by its id.
 */
package velmerex.crm3.presenter.customer.taskdetail;

import velmerex.crm3.presenter.base.IBasePresenter;

public interface ITaskDetailPresenter extends IBasePresenter {
    void getTaskDetail(String taskId);
}
