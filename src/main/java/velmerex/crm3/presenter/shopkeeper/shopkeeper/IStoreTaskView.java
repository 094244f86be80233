/*
 * Callbacks from StoreTaskPresenter to the task list screen. showErrorMsg carries a title and
 * detail for no data, failed requests and parse errors. showPageTurn is called just before
 * showStoreTaskList with the same page bean.
 */
package velmerex.crm3.presenter.shopkeeper.shopkeeper;

import java.util.List;

import velmerex.crm3.bean.PageTurnBeanBase;
import velmerex.crm3.bean.StoreTaskBean;
import velmerex.crm3.presenter.base.IBaseView;

// 门店任务列表的回调（StoreTaskActivity 以 @Override 实现它们）
public interface IStoreTaskView extends IBaseView {
    void showErrorMsg(String errorTitle, String errorMsg);

    void showTaskOverViewParam(StoreTaskPresenter.TaskOverViewParam param);

    void showStoreTaskList(List<StoreTaskBean> datas, PageTurnBeanBase pageTurnBeanBase);

    void showPageTurn(PageTurnBeanBase pageTurnBeanBase);
}
