/*
 * Drives the knowledge list screen. It sends the banner, category and paged list requests with
 * itself as the callback, then turns each reply into a call on the IKnowledgeView. success and
 * fail tell replies apart only by request code. The category reply is passed to the view unparsed.
 * analysisData parses that same JSON shape and stores the result in the static fields of
 * DataTools, which the rest of the list screen reads.
 */
package repository.presenter.knowledge;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import repository.base.BasePresenter;
import repository.http.api.Request;
import repository.http.httptools.AsyncUtils;
import repository.model.home.BannerPicsBean;
import repository.model.knowledge.CategoryBean;
import repository.model.knowledge.KnowledgeBean;
import repository.model.page.PageTurn;
import repository.tools.DataTools;
import repository.widget.knowledge.IKnowledgeView;

/**
 * 知识库列表页: 轮播图 (1421), 分类 (1101), 按分类分页的知识列表 (1102)
 */
public class KnowledgePresenter extends BasePresenter<IKnowledgeView> implements AsyncUtils.AsyncCallback {
    /**
     * These request codes are passed to Request.Knowledge and matched again in success and fail.
     * The banner reply is matched by the literal 1421.
     */
    private static final int REQUEST_CATEGORY = 1101;
    private static final int REQUEST_LIST = 1102;

    private IKnowledgeView view;

    public KnowledgePresenter(IKnowledgeView view) {
        this.view = view;
    }

    public void getPicsByMenuId(Context context, String menuId) {
        Request.Training.getPicsByMenuId(context, menuId, this);
    }

    /** 分类: parentId 下的一级分类及其二级分类 */
    public void getTabTitles(Context context, String parentId) {
        Request.Knowledge.getCategory(context, parentId, REQUEST_CATEGORY, this);
    }

    public void getDatas(Context context, JSONArray categoryIds, int pageNo, boolean isMore) {
        // Always asks for 10 items per page; pageNo is passed on as given.
        Request.Knowledge.getKnowledgeList(context, categoryIds, pageNo, 10, REQUEST_LIST, this);
    }

    /**
     * 分类数据 [{id,name,children:[{id,name}]}] 存进 DataTools: fTypes 为一级分类, sTypes 为每个一级分类的
     * 二级分类, 首位是 "全部"
     */
    public void analysisData(String data, boolean isSelect) {
        try {
            JSONArray array = new JSONArray(data);
            List<CategoryBean> fTypes = new ArrayList<>();
            HashMap<String, List<CategoryBean>> sTypes = new HashMap<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject f = array.getJSONObject(i);
                CategoryBean fType = new CategoryBean(f.getString("id"), f.getString("name"));
                fTypes.add(fType);
                List<CategoryBean> children = new ArrayList<>();
                children.add(new CategoryBean("all", "全部", fType.getId(), fType.getName()));
                // optJSONArray returns null when children is missing, and the loop condition
                // treats that as no second-level entries.
                JSONArray c = f.optJSONArray("children");
                for (int j = 0; c != null && j < c.length(); j++) {
                    children.add(new CategoryBean(c.getJSONObject(j).getString("id"), c.getJSONObject(j).getString("name"), fType.getId(), fType.getName()));
                }
                sTypes.put(fType.getId(), children);
            }
            // These fields are assigned only after the whole array has parsed, so a JSONException
            // leaves the earlier DataTools categories in place.
            DataTools.fTypes = fTypes;
            DataTools.sTypes = sTypes;
            // An empty array still replaces the stored categories with empty ones before the view
            // is told there are none.
            if (fTypes.size() == 0) {
                view.setGetCategory(false, "暂无分类");
            } else {
                view.setGetCategory(true, "");
            }
        } catch (JSONException e) {
            view.setGetCategory(false, "分类数据有误");
        }
    }

    @Override
    public void success(int requestCode, String result) throws JSONException {
        switch (requestCode) {
            case 1421:
                // Gson returns null for an empty reply. In that case the loop is skipped and the
                // view gets a null bean list with an empty pics list.
                List<BannerPicsBean> picsBeanList = new Gson().fromJson(result, new TypeToken<List<BannerPicsBean>>() {
                }.getType());
                ArrayList<String> pics = new ArrayList<>();
                if (picsBeanList != null) {
                    for (BannerPicsBean bean : picsBeanList) {
                        // 相对路径加上文件服务器地址
                        if (!bean.getImgUrl().startsWith("http"))
                            bean.setImgUrl(DataTools.getServiceAddress(3) + "/" + bean.getImgUrl());
                        // setImgUrl changed the bean itself, so the bean list and pics hold the
                        // same full addresses.
                        pics.add(bean.getImgUrl());
                    }
                }
                view.setGetTopPics(true, picsBeanList, pics);
                break;
            case REQUEST_CATEGORY:
                view.analysisData(result);
                break;
            case REQUEST_LIST:
                // The reply is parsed once for each key. A missing pageTurn or list makes
                // getJSONObject or getJSONArray throw JSONException out of this method.
                PageTurn pageTurn = new Gson().fromJson(new JSONObject(result).getJSONObject("pageTurn").toString(), PageTurn.class);
                ArrayList<KnowledgeBean> list = new Gson().fromJson(new JSONObject(result).getJSONArray("list").toString(), new TypeToken<ArrayList<KnowledgeBean>>() {
                }.getType());
                view.setGetHnowledwList(true, pageTurn, list, "");
                break;
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, String result) {
        // Each failure reports false with null data and an empty list, so the view never has to
        // null-check the list. The banner failure drops the server message.
        switch (requestCode) {
            case 1421:
                view.setGetTopPics(false, null, new ArrayList<String>());
                break;
            case REQUEST_CATEGORY:
                view.setGetCategory(false, result);
                break;
            case REQUEST_LIST:
                view.setGetHnowledwList(false, null, new ArrayList<KnowledgeBean>(), result);
                break;
        }
    }
}
