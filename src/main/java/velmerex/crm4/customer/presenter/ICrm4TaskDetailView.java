/*
 * View callbacks for showing a task detail bean, reporting a cancel message, and ending loading or
 * requests.
 */
package velmerex.crm4.customer.presenter;

import velmerex.crm4.task.bean.Crm4TaskDetailBean;

/**
 * CRM 任务详情
 *
 */

public interface ICrm4TaskDetailView {
    void showTaskDetail(Crm4TaskDetailBean response);
    void hideLLoading();
    void cancelTaskSucess(String msg);
    void finishRequest();
}
