/*
 * Contract for paging through sea customers by query and grabbing one customer.
 */
package velmerex.crm3.presenter.customer.seacustomer;

import velmerex.crm3.presenter.base.IBasePresenter;

public interface ISeaCustomPresenter extends IBasePresenter {
    void getSeaCustomer(String ids, int pageNo);

    void grabCustomer(String customId);
}
