/*
 * Contract for a statistics view that receives the data part of ConversionStatisticsBean, on top
 * of IBaseView.
 */
package velmerex.crm3.presenter.customer.conversionstatistics;

import velmerex.crm3.bean.ConversionStatisticsBean;
import velmerex.crm3.presenter.base.IBaseView;

public interface IConversionStatisticsView extends IBaseView {

    void setData(ConversionStatisticsBean.DataBean bean);
}
