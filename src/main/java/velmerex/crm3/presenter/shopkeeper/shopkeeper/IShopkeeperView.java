/*
 * Callbacks through which ShopkeeperPresenter hands parsed home-screen data to its view; it calls
 * the report and overview methods only from its success handling.
 */
package velmerex.crm3.presenter.shopkeeper.shopkeeper;

import velmerex.crm3.bean.StoreCustomerBean;
import velmerex.crm3.bean.SystemCodeBean;
import velmerex.crm3.bean.TodayReportBean;
import velmerex.crm3.presenter.base.IBaseView;

// 店长首页的回调（ShopkeeperFragment 以 @Override 实现它们）
public interface IShopkeeperView extends IBaseView {
    void showH5uri(SystemCodeBean bean);

    void showTodayReport(TodayReportBean bean);

    void showCustomerReport(StoreCustomerBean bean);

    void setEvaTaskOverView(ShopkeeperPresenter.EvaTaskOverView value);
}
