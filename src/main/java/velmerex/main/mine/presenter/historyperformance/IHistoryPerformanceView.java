/*
 * View contract through which the history presenter hands the parsed performance data to its
 * screen.
 */
package velmerex.main.mine.presenter.historyperformance;

import velmerex.crm3.bean.PerformanceBean;
import velmerex.crm3.presenter.base.IBaseView;

public interface IHistoryPerformanceView extends IBaseView {
    void setListData(PerformanceBean.DataBean bean);
}
