/*
 * Callbacks through which Crm4UserAllTaskPresenter hands task pages, cancel results, errors and
 * request completion to the screen.
 */
package velmerex.crm4.task.presenter;

import java.util.List;

import velmerex.crm4.task.bean.Crm4TaskBean;

public interface IUserAllTaskView {
    void showTaskList(int pageNum, int pageSize, List<Crm4TaskBean> taskBeans);

    void cancelTaskSucess(String taskId);

    void showLoadingDialog();

    void finishRequest();

    void showErrorMsg(String title, String errorMsg);
}
