/*
 * Presenter contract for the add-task screen, adding task saving to the base.
 */
package velmerex.crm3.presenter.customer.addtask2;

import velmerex.crm3.bean.SaveTaskBean;
import velmerex.crm3.presenter.base.IBasePresenter;

public interface IAddTask2Presenter  extends IBasePresenter {
    public void saveTask(SaveTaskBean saveTaskBean);
}
