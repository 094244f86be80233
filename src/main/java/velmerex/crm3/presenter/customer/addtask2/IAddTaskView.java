/*
 * Callbacks the add-task presenter uses to toggle loading and deliver shop members.
 */
package velmerex.crm3.presenter.customer.addtask2;

import java.util.List;

import velmerex.crm3.bean.ShopUserBean;

public interface IAddTaskView {
    void showLoadingDialog();
    void setGetShopMemberList(List<ShopUserBean> members);
    void hideLoadingDialog();

}
