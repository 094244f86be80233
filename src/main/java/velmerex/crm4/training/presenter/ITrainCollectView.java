/*
 * View side of TrainCollectPresenter. It receives the sorted collect menu, a page of unparsed list
 * JSON with its paging, like results with the item position, and delete results.
 */
package velmerex.crm4.training.presenter;

import java.util.List;

import repository.base.IBaseView;
import repository.model.page.PageTurn;

import velmerex.crm4.training.views.popupwindow.ConditionBean;

public interface ITrainCollectView extends IBaseView {

    void showMenu(List<ConditionBean> CollectMenu);

    void setDatas(boolean b, PageTurn pageTurn, String list, String msg);

    void setAfterLike(boolean b, String msg, int position);

    void afterDel(boolean b, String msg);

    void setAfterGetDetail(int code, String json, int iconUrlPos);
}
