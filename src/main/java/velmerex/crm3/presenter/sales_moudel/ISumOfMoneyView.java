/*
 * Receives a loaded SumOfMoneyEntity with a message, or an error message on failure.
 */
package velmerex.crm3.presenter.sales_moudel;

import velmerex.crm3.base.IBaseView;
import velmerex.crm3.bean.SumOfMoneyEntity;

public interface ISumOfMoneyView  extends IBaseView {
    void setDatas(SumOfMoneyEntity sumOfMoneyEntity, String msg);
    void setError(String msg);
}
