/*
 * Points-details view contract: it receives the parsed detail data and controls its own loading
 * dialog.
 */
package velmerex.main.mine.presenter.pointsget;

import velmerex.crm3.bean.PointsDetailsBean;
import velmerex.crm3.presenter.base.IBaseView;

public interface IPointsGetView extends IBaseView {
    void setData(PointsDetailsBean.DataBean dataBean);
    void showLoadingDialog();
    void closeLoadingDialog();
}
