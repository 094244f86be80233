/*
 * Receives either one loaded after-sale detail entity or an error message.
 */
package velmerex.crm3.presenter.sales_moudel;

import velmerex.crm3.base.IBaseView;
import velmerex.crm3.bean.AfterSaleDetailEntity;

public interface IAfterSaleDetailView extends IBaseView {
    void setDatas(AfterSaleDetailEntity afterSaleEntity);
    void setError(String msg);
}
