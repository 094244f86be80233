/*
 * Callbacks through which knowledge-list results reach the screen. Each setter takes a success
 * flag plus the loaded data or an error message, and analysisData takes a raw string.
 */
package repository.widget.knowledge;

import java.util.ArrayList;
import java.util.List;

import repository.base.IBaseView;
import repository.model.home.BannerPicsBean;
import repository.model.knowledge.KnowledgeBean;
import repository.model.page.PageTurn;

/**
 * 知识库列表页: 分类, 顶部轮播图, 知识列表, 热门列表, 点赞
 */
public interface IKnowledgeView extends IBaseView {
    void analysisData(String data);

    void setGetCategory(boolean isSuccess, String errMsg);

    /** picList: 轮播图地址 */
    void setGetTopPics(boolean isSuccess, List<BannerPicsBean> picsBeanList, ArrayList<String> picList);

    /**
     * position identifies the list item whose like request finished.
     */
    void setAfterLike(boolean isSuccess, int position);

    void setGetHotList(boolean isSuccess, PageTurn hotPage, ArrayList<KnowledgeBean> hotList, String errMsg);

    void setGetHnowledwList(boolean isSuccess, PageTurn pageTurn, ArrayList<KnowledgeBean> knowledgeBeanList, String errMsg);
}
