/*
 * Display contract for the log details screen: one log's details go to setData, and a sent-log
 * reply's data goes to setStoreManager.
 */
package velmerex.crm3.presenter.work.log.details;

import velmerex.crm3.bean.PurchaserWorkLogBean;
import velmerex.crm3.bean.StoreManagerDetailsBean;
import velmerex.crm3.presenter.base.IBaseView;

public interface IWorkLogDetailsView extends IBaseView {

    void setData(PurchaserWorkLogBean purchaserWorkLogBean);
    void setStoreManager(StoreManagerDetailsBean.DataBean bean);
}
