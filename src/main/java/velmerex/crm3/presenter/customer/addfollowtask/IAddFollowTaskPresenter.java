/*
 * Presenter contract for the follow-up screen, adding a save call to the base presenter.
 */
package velmerex.crm3.presenter.customer.addfollowtask;

import velmerex.crm3.bean.SaveCommunicateBean;
import velmerex.crm3.presenter.base.IBasePresenter;

public interface IAddFollowTaskPresenter extends IBasePresenter {
    void saveFollowTask(SaveCommunicateBean saveCommunicateBean);
}
