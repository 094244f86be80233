/*
 * Presenter contract for sending a task result, offering three request forms that the
 * implementation routes to different server calls.
 */
package velmerex.crm3.presenter.customer.updatetaskresult;

import velmerex.crm3.bean.UpdateTaskResultBean;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.crm4.task.bean.FnNormalTaskBean;

public interface IUpdateTaskResultPresenter extends IBasePresenter {
    void updateTaskResult(UpdateTaskResultBean bean);

    void updateCrm4TaskResult(FnNormalTaskBean bean);

    void updateTaskResultNews(UpdateTaskResultBean bean);
}
