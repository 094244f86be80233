package velmerex.crm3.presenter.customer.editcustomerprofile;

import velmerex.crm3.presenter.base.IBasePresenter;

/**
 * @class:描述:编辑客户画像的接口层
 */

public interface IEditCustomerProfilePresenter extends IBasePresenter {
    /**
     * 保存客户画像
     * @param data
     */
    void saveProfile(String data);
}
