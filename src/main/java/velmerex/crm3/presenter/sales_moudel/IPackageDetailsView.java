/*
 * Callbacks for a package detail screen. The package arrives as stored in the cart, as found by
 * scan, or as its member goods and suites together. The other methods report wish-list count and
 * adds, cart count and adds, custom property lists, the suite number and favourite results, and
 * close the loading dialog.
 */
package velmerex.crm3.presenter.sales_moudel;

import java.util.List;

import velmerex.crm3.base.IBaseView;
import velmerex.crm3.bean.CommodityDetailsEntity;
import velmerex.crm3.bean.CommodityDetailsTaoCansEntity;
import velmerex.crm3.bean.CommonDetailBean;
import velmerex.crm3.bean.XhkdEntity;

public interface IPackageDetailsView extends IBaseView {
    void setPackageDetailsInCart(boolean isSuccess, CommonDetailBean.DataBean entity, String msg);
    void setGetSuiteByScan(boolean isSuccess, XhkdEntity entity, String errorMsg);
    void setPackageDetails(boolean isSuccess, List<CommodityDetailsEntity> goods, List<CommodityDetailsTaoCansEntity> suites, String msg);

    void refreshWishListNum(boolean isSuccess, int num);
    void addWishListResult(String msg);
    void backCartNum(boolean isSuccess, String msg);
    void addCarsResult(String msg);

    void closeLoadingDialog();
    void showPropList(List<CommonDetailBean.DataBean.GoodscustpropBean> datas);
    void showSuiteNoView(String suiteNo);
    void backFavoriteResult(String msg);//收藏成功
}
