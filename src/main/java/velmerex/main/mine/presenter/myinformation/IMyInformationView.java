/*
 * View contract for the profile screen; flag tells whether data came fresh from server.
 */
package velmerex.main.mine.presenter.myinformation;

import velmerex.crm3.presenter.base.IBaseView;
import velmerex.crm4.training.model.MeMineBean;

public interface IMyInformationView extends IBaseView {
    void setData(MeMineBean.PersonBean bean, boolean flag);
}
