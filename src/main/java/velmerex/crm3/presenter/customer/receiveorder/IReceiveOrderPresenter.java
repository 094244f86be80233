/*
 * Contract for fetching one received-order record by its id.
 */
package velmerex.crm3.presenter.customer.receiveorder;

import velmerex.crm3.presenter.base.IBasePresenter;

public interface IReceiveOrderPresenter extends IBasePresenter{
    void getReceiveOrder(String id);
}
