/*
 * Receives a page of customer entries for selection, with paging state and a message, or an error
 * message.
 */
package velmerex.crm3.presenter.sales_moudel;

import java.util.List;

import velmerex.crm3.base.IBaseView;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.SelectCustomEntity;

public interface ISelectCustomView extends IBaseView {
    void setDatas(PageTurnBean pageTurnBean, List<SelectCustomEntity> entityList, String msg);
    void setError(String msg);
}
