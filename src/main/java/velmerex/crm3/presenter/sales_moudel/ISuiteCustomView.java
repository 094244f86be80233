/*
 * Callbacks for customising a suite and its member goods. They deliver the suite itself,
 * suite-level property lists, and per-goods property lists keyed by string. They also report
 * upload status with a price, computed property results, rewritten custom ids, cart count and
 * add-to-cart results, and errors.
 */
package velmerex.crm3.presenter.sales_moudel;

import java.util.List;
import java.util.Map;

import velmerex.crm3.base.IBaseView;
import velmerex.crm3.bean.Customized.Propitem;
import velmerex.crm3.bean.suitecustom.CalSuitePropResultBean;
import velmerex.crm3.bean.suitecustom.GoodsUpResultBean;
import velmerex.crm3.bean.suitecustom.Gsuiteitem;
import velmerex.crm3.bean.suitecustom.SuiteBean;

public interface ISuiteCustomView extends IBaseView {
    void setSuiteDetail(boolean s, SuiteBean suiteBean);
    void setSuiteProp(boolean result, List<Propitem> entities);
    void setSuiteGoodsProp(boolean result, Map<String, List<Propitem>> entities);
    void setGetSuiteGoodsUp(int status, List<GoodsUpResultBean> resultBeans, List<Gsuiteitem> gsuiteitems, double footprice);
    void calSuiteProps(List<CalSuitePropResultBean> calSuitePropResultBean);
    void setError(String s);
    void rewriteGoodsCustId(List<Gsuiteitem> rewritedList);
    void rewriteSuiteCustId(String title);
    void backCartNum(boolean isSuccess, String msg);
    void addCarsResult(boolean isSuccess, String msg);
    /**
     * The requestCode, subPropId, goodsSchId and propitem arguments identify which property the
     * isExsit flag refers to.
     */
    void checkPropsIsExsitNull(int requestCode, boolean isExsit, int subPropId, int goodsSchId, Propitem propitem);
}
