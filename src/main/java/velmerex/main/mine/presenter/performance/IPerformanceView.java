/*
 * Performance view contract: setData receives the total-performance result, and setListData
 * receives the month-performance list data.
 */
package velmerex.main.mine.presenter.performance;

import velmerex.crm3.bean.MyPerformanceBean;
import velmerex.crm3.bean.PerformanceBean;
import velmerex.crm3.presenter.base.IBaseView;

public interface IPerformanceView extends IBaseView {
    void setData(MyPerformanceBean bean);
    void setListData(PerformanceBean.DataBean bean);
}
