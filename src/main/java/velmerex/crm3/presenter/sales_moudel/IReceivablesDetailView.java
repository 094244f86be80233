/*
 * Receives the confirmed-order entities that make up one receivables detail.
 */
package velmerex.crm3.presenter.sales_moudel;

import java.util.List;

import velmerex.crm3.base.IBaseView;
import velmerex.crm3.bean.ConfirmOrderEntity;

public interface IReceivablesDetailView extends IBaseView {
    void setDatas(List<ConfirmOrderEntity> orders);
}
