/*
 * Receives what a goods detail screen shows: the item loaded normally or from the cart, and an
 * item found by scan. Other calls report wish-list count and add results, cart count and add
 * results, the custom property list, the suite number and the favourite result. closeLoadingDialog
 * ends a loading state.
 */
package velmerex.crm3.presenter.sales_moudel;

import java.util.List;

import velmerex.crm3.base.IBaseView;
import velmerex.crm3.bean.CommodityDetailsEntity;
import velmerex.crm3.bean.CommonDetailBean;
import velmerex.crm3.bean.XhkdEntity;

public interface IGoodsDetailsView extends IBaseView {
    void setGoodsDatasInCart(boolean isSuccess, CommonDetailBean.DataBean entity, String msg);
    void setGoodsDatas(boolean isSuccess, CommodityDetailsEntity entity, String msg);
    void refreshWishListNum(boolean isSuccess, int num);
    void addWishListResult(String msg);
    void backCartNum(boolean isSuccess, String msg);
    void addCarsResult(String msg);
    void closeLoadingDialog();
    void showPropList(List<CommonDetailBean.DataBean.GoodscustpropBean> datas);
    void showSuiteNoView(String suiteNo);
    void backFavoriteResult(String msg);//收藏成功
    void setGetGoodsByScan(boolean isSuccess, XhkdEntity entity, String errorMsg);
}
