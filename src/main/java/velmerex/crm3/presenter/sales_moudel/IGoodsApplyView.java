/*
 * Callbacks for the FgApply flow: results of FgApply, SaveFgApply and UnFgApply, adding to cart,
 * and the cart count. They also deliver a paged application list or one application's detail.
 * Unlike the other views here, it does not extend IBaseView.
 */
package velmerex.crm3.presenter.sales_moudel;

import java.util.List;

import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.GoodsApplyBean;

public interface IGoodsApplyView {
    void FgApply(boolean isSuccess, String errorMsg, String applyId);
    void SaveFgApply(boolean isSuccess, String errorMsg, String applyId);
    void UnFgApply(boolean isSuccess, String errorMsg, String data);
    void setGetCartNums(String errorMsg);
    void addcar(boolean isSuccess, String errorMsg, String data);
    void setGetApplList(boolean isSuccess, List<GoodsApplyBean> data, String errorMsg, PageTurnBean pageTurn);
    void setGetApplyDetail(boolean isSuccess, GoodsApplyBean data, String errorMsg, String applyId);
}
