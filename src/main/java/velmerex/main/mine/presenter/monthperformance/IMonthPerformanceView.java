/*
 * View contract through which the month presenter hands parsed performance data to its screen.
 */
package velmerex.main.mine.presenter.monthperformance;

import velmerex.crm3.bean.PerformanceBean;
import velmerex.crm3.presenter.base.IBaseView;

public interface IMonthPerformanceView extends IBaseView {
    void setListData(PerformanceBean.DataBean bean);
}
