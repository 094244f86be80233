/*
 * Declares how a knowledge detail view receives the detail data, the results of download, like and
 * collect actions with their updated counts, and a page of comments with its paging state.
 */
package repository.widget.knowledge;

import java.util.ArrayList;

import repository.base.IBaseView;
import repository.model.knowledge.CommentBean;
import repository.model.knowledge.KnowledgeDetailBean;
import repository.model.page.PageTurn;

public interface IKnowledgeDetailView extends IBaseView {

    void showDetailData(KnowledgeDetailBean knowledgeDetailBean);

    void setAfterDownloads(boolean success, String message);

    void setAfterLike(boolean success, int likeCount);

    void setAfterCollect(boolean success, int collectCount);

    void setGetComments(PageTurn page, ArrayList<CommentBean> commentsList, boolean isonResume);
}
