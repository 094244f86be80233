/*
 * View contract that receives the data section of a parsed customer-statistics reply.
 */
package velmerex.crm3.presenter.customer.customerstatistics;

import velmerex.crm3.bean.CustomerStatisticsBean;
import velmerex.crm3.presenter.base.IBaseView;

public interface ICustomerStatisticsView extends IBaseView {
    void setData(CustomerStatisticsBean.DataBean dataBean);
}
