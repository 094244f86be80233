/*
 * Personal-information view contract: setPerson's flag marks cached data (false) or server data
 * (true), and two methods open and close the loading dialog.
 */
package velmerex.main.mine.presenter.person;

import velmerex.crm3.presenter.base.IBaseView;
import velmerex.crm4.training.model.MeMineBean;

/**
 * 个人信息
 */
public interface IPersonView extends IBaseView {
    void setPerson(MeMineBean.PersonBean personBean, boolean isNet);
    void showLoadingDialog();
    void closeLoadingDialog();

}
