/*
 * Supplies a view with the lists it needs to confirm an order: order types, tax entries, and
 * terminals, the last with a changeType flag.
 */
package velmerex.crm3.presenter.sales_moudel;

import java.util.List;

import velmerex.crm3.base.IBaseView;
import velmerex.crm3.base.OrderTypeBean;
import velmerex.crm3.bean.TaxListEntity;
import velmerex.crm3.bean.TerminalBean;

public interface IConfirmOrderView  extends IBaseView {
    void setGetOrderType(List<OrderTypeBean> entities);
    void setTaxList(List<TaxListEntity> entities);
    void setTerminalData(List<TerminalBean> enties,boolean changeType);
}
