/*
 * Contract for the work-points exchange view: loading-dialog toggling plus delivery of fetched
 * WorkPointsBean.
 */
package velmerex.main.mine.exchange;

import velmerex.crm3.bean.WorkPointsBean;
import velmerex.crm3.presenter.base.IBaseView;

/**
 * 员工工分兑换
 */

public interface IExchangeView extends IBaseView {
    void showLoadingDialog();
    void closeLoadingDialog();
    void setData(WorkPointsBean bean);
}
