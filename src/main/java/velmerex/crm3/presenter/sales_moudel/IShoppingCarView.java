/*
 * Receives the paged shopping cart contents or an error, and the messages that follow updating or
 * removing cart entries.
 */
package velmerex.crm3.presenter.sales_moudel;

import java.util.List;

import velmerex.crm3.base.IBaseView;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.ShoppingCarEntity;

public interface IShoppingCarView  extends IBaseView {
    void setDatas(PageTurnBean pageTurnBean, List<ShoppingCarEntity> entityList, String msg);
    void setError(String msg);
    void updateCarResult(String msg);
    void removeCarResult(String msg);
}
