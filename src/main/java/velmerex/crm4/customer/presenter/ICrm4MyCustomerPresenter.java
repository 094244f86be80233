/*
 * Extends the base presenter contract with a paged customer query, filtered by several string keys
 * and a refresh flag, and a customer update call.
 */
package velmerex.crm4.customer.presenter;

import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.crm4.customer.bean.Crm4SaveCustomerBean;

/**
 * 客户列表接口
 */

public interface ICrm4MyCustomerPresenter extends IBasePresenter {
    void getCustomer(String cKey,String customerType,String cStatus,int page,int pageSize,boolean isRefresh,String istalls);
    void changeCustomer(Crm4SaveCustomerBean saveCustomerBean);
}
