/*
 * Contract for loading an order's detail and sending an approval for an order.
 */
package velmerex.crm3.presenter.customer.orderdetail;

import velmerex.crm3.presenter.base.IBasePresenter;

public interface IOrderDetailPresenter extends IBasePresenter {
    void getOrderDetail(String ordid);
    //审批
    void approve(int ordId,int type);
}
