/*
 * Receives the create-log template for each role; each presenter call passes either a parsed bean
 * with a null msg, or null with an error message.
 */
package velmerex.crm3.presenter.work.log.add;

import velmerex.crm3.bean.GetGuideCreateWorkDailyBean;
import velmerex.crm3.bean.GetHeadCreateWorkDailyBean;
import velmerex.crm3.presenter.base.IBaseView;

public interface IAddWorkLogView extends IBaseView {
    void setGuideData(GetGuideCreateWorkDailyBean bean, String msg);

    void setHeadData(GetHeadCreateWorkDailyBean bean, String msg);
}
