/*
 * Presenter contract for the task edit screen, adding a task save call.
 */
package velmerex.crm3.presenter.customer.taskdetail;

import velmerex.crm3.bean.SaveTaskBean;
import velmerex.crm3.presenter.base.IBasePresenter;

public interface IEditTaskPresenter extends IBasePresenter {
    void saveTask(SaveTaskBean bean);
}
