/*
 * Presenter contract for the install screen: staff loads, delivery info by order number, dispatch
 * and task point lookup on top of the base calls.
 */
package velmerex.crm3.presenter.customer.assignintall;

import velmerex.crm3.bean.AssignBean;
import velmerex.crm3.presenter.base.IBasePresenter;

public interface IAssignInstallPresenter extends IBasePresenter {

    void getStaffs();

    void getDeliveryInfo(String orderNo);

    void assign(AssignBean bean);

    void getTaskPoint(String orgCenterId, String time);
}
