/*
 * Sales-target view contract: it receives the parsed target bean for display.
 */
package velmerex.main.mine.presenter.salestarget;

import velmerex.crm3.bean.SaleTargetBean;
import velmerex.crm3.presenter.base.IBaseView;

/**
 * 销售目标
 */

public interface ISalesTargetView extends IBaseView {
    void setData(SaleTargetBean saleTargetBean);
}
