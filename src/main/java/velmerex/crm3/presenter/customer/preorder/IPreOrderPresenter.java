/*
 * Contract for a presenter that can also load one pre-order by its id.
 */
package velmerex.crm3.presenter.customer.preorder;

import velmerex.crm3.presenter.base.IBasePresenter;

public interface IPreOrderPresenter extends IBasePresenter {
    void getPreOrder(String id);
}
