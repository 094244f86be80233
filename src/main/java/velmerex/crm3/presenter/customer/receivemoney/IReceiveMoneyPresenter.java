/*
 * Contract declaring a fetch of all received-money records by id.
 */
package velmerex.crm3.presenter.customer.receivemoney;

import velmerex.crm3.presenter.base.IBasePresenter;

public interface IReceiveMoneyPresenter extends IBasePresenter{
    void getAllReceiveMoney(String id);
}
