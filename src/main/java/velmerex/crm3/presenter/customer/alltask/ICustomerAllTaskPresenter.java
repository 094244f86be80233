/*
 * Presenter contract for paging a customer's tasks by result type.
 */
package velmerex.crm3.presenter.customer.alltask;

import velmerex.crm3.presenter.base.IBasePresenter;

public interface ICustomerAllTaskPresenter extends IBasePresenter {

    void getAllTask(String taskResultType, int pageIndex, boolean isLoadmore);
}
