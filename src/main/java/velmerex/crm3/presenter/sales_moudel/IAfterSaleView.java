/*
 * Receives a page of after-sale entries together with its paging state and a message, or an error
 * message on failure.
 */
package velmerex.crm3.presenter.sales_moudel;

import java.util.List;

import velmerex.crm3.base.IBaseView;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.AfterSaleEntity;

public interface IAfterSaleView  extends IBaseView {
    void setDatas(PageTurnBean pageTurnBean, List<AfterSaleEntity> entityList, String msg);
    void setError(String msg);
}
