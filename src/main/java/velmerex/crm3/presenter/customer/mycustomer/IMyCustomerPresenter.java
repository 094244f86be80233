/*
 * Contract for a customer-list presenter: a filtered, paged customer query and a save that changes
 * a customer's record.
 */
package velmerex.crm3.presenter.customer.mycustomer;

import velmerex.crm3.bean.SaveCustomerBean;
import velmerex.crm3.presenter.base.IBasePresenter;

/**
 *@class:描述:接收请求,处理数据
 */
public interface IMyCustomerPresenter extends IBasePresenter{
    void getCustomer(String custName, String custMobile, String custType,int pageIndex,int pageNo ,boolean change,String shopID);

    void changeCustomer(SaveCustomerBean bean);
}
