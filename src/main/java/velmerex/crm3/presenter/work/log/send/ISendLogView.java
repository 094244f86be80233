/*
 * View contract for the sent-log list, which gets one WorkLogBean.DataBean through setData.
 */
package velmerex.crm3.presenter.work.log.send;

import velmerex.crm3.bean.WorkLogBean;
import velmerex.crm3.presenter.base.IBaseView;

public interface ISendLogView extends IBaseView {

    void setData(WorkLogBean.DataBean listBean);

}
