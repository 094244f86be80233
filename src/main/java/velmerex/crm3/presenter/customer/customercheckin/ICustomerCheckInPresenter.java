/*
 * Presenter contract for the check-in screen: pre-order submission and customer detail lookup,
 * added to IBasePresenter's paging calls.
 */
package velmerex.crm3.presenter.customer.customercheckin;

import velmerex.crm3.bean.AddPreOrderBean;
import velmerex.crm3.presenter.base.IBasePresenter;

public interface ICustomerCheckInPresenter extends IBasePresenter {

    void addPreOrder(AddPreOrderBean addPreOrderBean);

    void getCustomDetail(String customerId);
}
