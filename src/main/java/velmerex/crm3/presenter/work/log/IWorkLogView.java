/*
 * View contract that receives one page payload of work-log data.
 */
package velmerex.crm3.presenter.work.log;

import velmerex.crm3.bean.WorkLogBean;
import velmerex.crm3.presenter.base.IBaseView;

public interface IWorkLogView extends IBaseView{
    void setData(WorkLogBean.DataBean data);
}
