package velmerex.crm3.presenter.customer.assignlinepresenter;

import velmerex.crm3.bean.AssignBean;
import velmerex.crm3.presenter.base.IBasePresenter;

/**
 * Presenter contract for the line screen: dispatch, a staff load named getMeasurer, and task point
 * lookup over the base calls.
 */
public interface IAssignLinePresenter extends IBasePresenter {

    void assign(AssignBean bean);

    void getMeasurer();

    void getTaskPoint(String orgCenterId, String time);
}
