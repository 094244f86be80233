/*
 * Receives paged XhkdEntity lists: setDatas takes the first page and setDataMap takes preloaded
 * later pages. It also gets add-to-cart and cart-count results, plus the qiandao check and its
 * result.
 */
package velmerex.crm3.presenter.sales_moudel;

import java.util.List;

import velmerex.crm3.base.IBaseView;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.XhkdEntity;

public interface INewXhkdView extends IBaseView {
    void setDatas(boolean is, PageTurnBean pd, List<XhkdEntity> list, String msg);
    void addCarsResult(boolean isSuccess, XhkdEntity weixinTimeUtil, String errorMsg);
    void backCartNum(boolean isSuccess, String errorMsg);
    void qiandaoResult(String msg);
    void isNeedQiandao(boolean is);
    void setDataMap(boolean success, PageTurnBean pageTurnBean, List<XhkdEntity> list, String s);
    void setError(String error);
}
