/*
 * Callbacks the task edit presenter uses to show shop users, close its loading dialog and display
 * remind time or remind way lists.
 */
package velmerex.crm3.presenter.customer.taskdetail;

import java.util.List;

import velmerex.crm3.bean.Crm4BaseData;
import velmerex.crm3.bean.ShopUserBean;
import velmerex.crm3.presenter.base.IBaseView;

public interface IEditTaskView extends IBaseView {
    void setBeans(List<ShopUserBean> beans);

    void closeLoadingDialog();

    void showNotice(int type, List<Crm4BaseData> datas);
}
