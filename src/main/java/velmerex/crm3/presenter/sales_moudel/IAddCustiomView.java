/*
 * Callbacks that hand a customer-entry view a PCDEntity, a list of buildings, and a customer
 * record looked up by phone number.
 */
package velmerex.crm3.presenter.sales_moudel;

import java.util.List;

import velmerex.crm3.base.IBaseView;
import velmerex.crm3.bean.Buildings;
import velmerex.crm3.bean.PCDEntity;
import velmerex.crm3.bean.SelectCustomEntity;

public interface IAddCustiomView  extends IBaseView {
    void setPcd(PCDEntity pcd);
    void setBuilds(List<Buildings> entities);
    void setCustomerInfoByPhone(SelectCustomEntity customer);
}
