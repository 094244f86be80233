/*
 * View contract for the received-log list, which gets one WorkLogBean.DataBean through setData.
 */
package velmerex.crm3.presenter.work.log.received;

import velmerex.crm3.bean.WorkLogBean;
import velmerex.crm3.presenter.base.IBaseView;

public interface IReceivedLogView extends IBaseView{

    void setData(WorkLogBean.DataBean listBean);

}
