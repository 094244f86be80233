/*
 * View contract for the points screen: show or close a loading dialog, and receive parsed points
 * data.
 */
package velmerex.main.mine.presenter.workpoints;

import velmerex.crm3.bean.WorkPointsBean;
import velmerex.crm3.presenter.base.IBaseView;

public interface IWorkPointsView extends IBaseView {
    void showLoadingDialog();

    void closeLoadingDialog();

    void setData(WorkPointsBean bean);
}
