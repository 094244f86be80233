/*
 * Result callbacks for customising a goods item: the generated name and prices, and property flags
 * keyed by integer id. Other calls report upload and verification outcomes, cart count and
 * add-to-cart results, and errors.
 */
package velmerex.crm3.presenter.sales_moudel;

import java.util.Map;

import velmerex.crm3.base.IBaseView;

public interface ICustomizationView extends IBaseView {
    void creategoodsnamebyschResult(boolean result, String goodsname, String unitprice, String marketprice, String msg);
    void setCustomizatProp(Map<Integer, Boolean> entities);
    void genCstGoodsUpResult(boolean result, String msg);
    void VerificationCustiomsizePropResult(boolean is, String msg);
    void backCartNum(boolean result, String msg);
    void addCarsResult(boolean result, String msg);
    void setError(String msg);
}
