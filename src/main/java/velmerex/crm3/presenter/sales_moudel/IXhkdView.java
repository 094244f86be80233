/*
 * Receives a page of XhkdEntity items, add-to-cart and cart-count results, and the qiandao check
 * and result. Unlike INewXhkdView, setDatas has no success flag and there is no preload callback.
 */
package velmerex.crm3.presenter.sales_moudel;

import java.util.List;

import velmerex.crm3.base.IBaseView;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.XhkdEntity;

public interface IXhkdView extends IBaseView {
    void setDatas(PageTurnBean pd, List<XhkdEntity> list, String msg);
    void addCarsResult(boolean isSuccess, XhkdEntity weixinTimeUtil, String errorMsg);
    void backCartNum(boolean isSuccess, String errorMsg);
    void qiandaoResult(String msg);
    void isNeedQiandao(boolean is);
    void setError(String error);
}
