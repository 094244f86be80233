/*
 * Callbacks for a view that shows a goods item, or a package with its member goods and suites.
 * Other calls report add-to-cart, cart count, the custom property list, the suite number and
 * favourite results.
 */
package velmerex.crm3.presenter.sales_moudel;

import java.util.List;

import velmerex.crm3.base.IBaseView;
import velmerex.crm3.bean.CommodityDetailsEntity;
import velmerex.crm3.bean.CommodityDetailsTaoCansEntity;
import velmerex.crm3.bean.CommonDetailBean;

public interface ISameGoodsView extends IBaseView {
    void setGoodsDatas(boolean isSuccess, CommodityDetailsEntity entity, String msg);
    void addCarsResult(String msg);
    void backCartNum(boolean isSuccess, String msg);
    void setPackageDetails(boolean isSuccess, List<CommodityDetailsEntity> goods, List<CommodityDetailsTaoCansEntity> suites, String msg);
    void showPropList(List<CommonDetailBean.DataBean.GoodscustpropBean> datas);
    void showSuiteNoView(String suiteNo);
    void backFavoriteResult(String msg);//收藏成功
}
