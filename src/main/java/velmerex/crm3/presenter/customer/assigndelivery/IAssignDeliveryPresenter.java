/*
 * Presenter contract for dispatch assignment: submitting, task points, staff lists and
 * delivery-detail lookup.
 */
package velmerex.crm3.presenter.customer.assigndelivery;

import velmerex.crm3.bean.AssignBean;
import velmerex.crm3.presenter.base.IBasePresenter;

public interface IAssignDeliveryPresenter extends IBasePresenter {
    void assign(AssignBean bean);

    void getTaskPoint(String taskId, String value);

    void getStaffs();

    void getDeliveryInfo(String deliveryNo);
}
