/*
 * View contract that receives a parsed task detail for display.
 */
package velmerex.crm3.presenter.customer.taskdetail;

import velmerex.crm3.bean.TaskDetailBean;
import velmerex.crm3.presenter.base.IBaseView;

public interface ITaskDetailView extends IBaseView {
    void showTaskDetail(TaskDetailBean bean);
}
