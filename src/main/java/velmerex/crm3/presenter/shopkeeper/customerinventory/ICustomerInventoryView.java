/*
 * View contract for a customer inventory screen, receiving one page of inventory data and a count.
 */
package velmerex.crm3.presenter.shopkeeper.customerinventory;

import velmerex.crm3.bean.CustomerInventoryBean;
import velmerex.crm3.presenter.base.IBaseView;

/**
 * 客户库存
 */

public interface ICustomerInventoryView extends IBaseView{
    void setData(CustomerInventoryBean.DataBean data);
    void setCount(int count);

}
