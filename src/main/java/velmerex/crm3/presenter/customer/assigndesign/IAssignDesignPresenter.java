/*
 * Adds dispatching an assignment and fetching task points for an org center and time to the base
 * presenter calls.
 */
package velmerex.crm3.presenter.customer.assigndesign;

import velmerex.crm3.bean.AssignBean;
import velmerex.crm3.presenter.base.IBasePresenter;

public interface IAssignDesignPresenter extends IBasePresenter {

    void assign(AssignBean bean);

    void getTaskPoint(String orgCenterId, String time);
}
