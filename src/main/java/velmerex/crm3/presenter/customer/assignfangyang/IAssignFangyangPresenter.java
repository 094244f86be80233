/*
 * Presenter contract for the fangyang screen, adding dispatch, an explicit staff load and task
 * point lookup to the base calls.
 */
package velmerex.crm3.presenter.customer.assignfangyang;

import velmerex.crm3.bean.AssignBean;
import velmerex.crm3.presenter.base.IBasePresenter;

public interface IAssignFangyangPresenter extends IBasePresenter {

    void assign(AssignBean bean);

    void getStaff();

    void getTaskPoint(String orgCenterId, String time);
}
