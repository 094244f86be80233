/*
 * A view contract through which a knowledge search reports, in one call, success, paging state,
 * the result list and an error message.
 */
package repository.widget.seekhelp;

import java.util.ArrayList;

import repository.base.IBaseView;
import repository.model.knowledge.KnowledgeBean;
import repository.model.page.PageTurn;

public interface IOnlinServiceView extends IBaseView {

    void showSearchKnowLedge(boolean isSuccess, PageTurn pageTurn, ArrayList<KnowledgeBean> knowledgeBeans, String errorMessage);

}
