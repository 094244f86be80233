/*
 * A view contract for a search screen: it receives title suggestions, a page of knowledge results
 * with paging state, and the outcome of a like action tied to a list position.
 */
package repository.widget.seekhelp;

import java.util.ArrayList;
import java.util.List;

import repository.base.IBaseView;
import repository.model.knowledge.KnowledgeBean;
import repository.model.knowledge.SearchTitleBean;
import repository.model.page.PageTurn;

public interface ISearchView extends IBaseView {

    void showSearchTitle(boolean isSuc, List<SearchTitleBean> searchTitleBeanList);

    void showSearchKnowLedge(boolean isSuc, PageTurn pageTurn, ArrayList<KnowledgeBean> knowledgeBeans);

    void setAfterLike(boolean isSuc, int position);
}
