/*
 * Activity-rule view contract: it receives the parsed prize rule for display.
 */
package velmerex.main.mine.presenter.prizerule;

import velmerex.crm3.bean.PrizeRuleBean;
import velmerex.crm3.presenter.base.IBaseView;

/**
 * 活动规则
 */

public interface IPrizeRuleView extends IBaseView {
    void setData(PrizeRuleBean bean);
}
