/*
 * Receives the list of order-tracking entries, or an error message when loading fails.
 */
package velmerex.crm3.presenter.sales_moudel;

import java.util.List;

import velmerex.crm3.base.IBaseView;
import velmerex.crm3.bean.OrderTrackingEntity;

public interface IOrderTrackingView  extends IBaseView {
    void setDatas(List<OrderTrackingEntity> list);
    void setError(String msg);
}
