/*
 * Fetches the user's collect menu and collected items, sends like and uncollect requests, and
 * turns each reply into a call on ITrainCollectView. Every request uses this object as its
 * callback except the like requests. Those go through a wrapper that records the item position in
 * Like_Pos and then forwards to the same success and fail methods. Replies are told apart only by
 * an integer code. getCollectList stands apart: it converts the raw list JSON that setDatas
 * delivered into CollectBean objects.
 */
package velmerex.crm4.training.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import repository.base.BasePresenter;
import repository.http.api.Request;
import repository.http.httptools.AsyncUtils;
import repository.model.knowledge.KnowledgeBean;
import repository.model.page.PageTurn;
import repository.tools.HomeSkipUtils;

import velmerex.crm4.training.material_depot.bean.CaseBean;
import velmerex.crm4.training.material_depot.bean.CollectBean;
import velmerex.crm4.training.material_depot.bean.MaterialBean;
import velmerex.crm4.training.views.popupwindow.ConditionBean;

public class TrainCollectPresenter extends BasePresenter<ITrainCollectView> implements AsyncUtils.AsyncCallback {
    private ITrainCollectView view;
    /**
     * These codes are attached to this class's own requests so success and fail can route the
     * replies. The other codes matched there are literals not defined in this class.
     */
    private final int REQUESTCODE_COLLECT = 1421;
    private final int REQUESTCODE_CASEDETAIL = 1422;
    private final int REQUESTCODE_MATERIALDETAIL = 1423;
    private final int REQUESTCODE_DETAILCOLLECTS = 1425;
    /**
     * Position of the item whose like reply is being handled; likeCallback sets it just before
     * success or fail reads it.
     */
    private int Like_Pos;

    public TrainCollectPresenter(ITrainCollectView view) {
        this.view = view;
    }

    public void getCollectMenu(Context context) {
        Request.Training.getCollectMenuList(context, this);
    }

    //点赞
    public void like(Context context, int position, String knowLedgeId, int ifLike) {
        // like and saveLike share the position-recording wrapper, so both report through
        // setAfterLike with the tapped position.
        Request.Knowledge.Like(context, knowLedgeId, ifLike, likeCallback(position));
    }

    //保存点赞
    public void saveLike(Context context, int position, String menuId, int menuCode, int isLike) {
        Request.Training.saveLikesInMaterial(context, menuId, menuCode, likeCallback(position), isLike);
    }

    /**
     * Each request gets its own wrapper holding its position. That value is copied into Like_Pos
     * only when the reply arrives, just before the shared handler reads it, so the handler needs
     * no position parameter.
     */
    private AsyncUtils.AsyncCallback likeCallback(final int position) {
        return new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int code, String s) {
                Like_Pos = position;
                TrainCollectPresenter.this.success(code, s);
            }

            @Override
            public void fail(int code, int i, String s) {
                Like_Pos = position;
                TrainCollectPresenter.this.fail(code, i, s);
            }
        };
    }

    //查询收藏
    public void getMyCollectList(Context context, int menuType, String cataid, String tags, int page) {

        // menuType 0 queries general favourites with a fixed page size of 10. Type 4 queries case
        // collects with tags, and any other value queries material collects. All three reply under
        // REQUESTCODE_COLLECT.
        if (menuType == 0) {
            Request.getMyFavorite(context, cataid, page, 10, REQUESTCODE_COLLECT, this);
            return;
        }

        if (menuType == 4)
            Request.Training.getCollectList_CASE(context, cataid, page, tags, REQUESTCODE_COLLECT, this);
        else
            Request.Training.getCollectList_Material(context, cataid, page, REQUESTCODE_COLLECT, this);
    }

    //转化为需要的数据
    public List<CollectBean> getCollectList(String menuType, String cataId, String list) {
        // Builds one CollectBean per element of the JSON array in list. Each CollectBean gets a
        // menu id taken from the HomeSkipUtils value whose code equals cataId, or 0 if none
        // matches. menuType and cataId must be non-null because equals is called on them.
        List<CollectBean> collectBeans = new ArrayList<>();
        Gson gson = new Gson();
        boolean isMaterial = false;
        int id = 0;
        if (menuType.equals("1")) { //知识库
            if (cataId.equals(HomeSkipUtils.fodder_code)) {
                id = HomeSkipUtils.fodder;
            } else if (cataId.equals(HomeSkipUtils.video_code)) {
                id = HomeSkipUtils.video;
            } else if (cataId.equals(HomeSkipUtils.activity_code)) {
                id = HomeSkipUtils.activity;
            } else if (cataId.equals(HomeSkipUtils.guide_code)) {
                id = HomeSkipUtils.guide;
            } else if (cataId.equals(HomeSkipUtils.install_code)) {
                id = HomeSkipUtils.install;
            } else if (cataId.equals(HomeSkipUtils.designer_code)) {
                id = HomeSkipUtils.designer;
            }
            // A parse error stops the loop but keeps the beans already built: a bad element at
            // index 2 returns the first two. A list that is not a JSON array returns an empty
            // result.
            try {
                JSONArray array = new JSONArray(list);
                for (int i = 0; i < array.length(); i++) {
                    KnowledgeBean bean = gson.fromJson(array.getJSONObject(i).toString(), KnowledgeBean.class);
                    CollectBean collectBean = new CollectBean();
                    collectBean.setType(1);
                    collectBean.setMenuid(id);
                    collectBean.setKnowledgeBean(bean);
                    collectBeans.add(collectBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else { //素材库
            if (cataId.equals(HomeSkipUtils.rooms_code)) {
                id = HomeSkipUtils.rooms;
            } else if (cataId.equals(HomeSkipUtils.customMade_code)) {
                id = HomeSkipUtils.customMade;
            } else if (cataId.equals(HomeSkipUtils.simpleSpace_code)) {
                id = HomeSkipUtils.simpleSpace;
                isMaterial = true;
            } else if (cataId.equals(HomeSkipUtils.colour_code)) {
                id = HomeSkipUtils.colour;
                isMaterial = true;
            } else if (cataId.equals(HomeSkipUtils.part_code)) {
                id = HomeSkipUtils.part;
                isMaterial = true;
            }

            // Only simpleSpace, colour and part set isMaterial and parse as MaterialBean with type
            // 3. Rooms, customMade and unknown codes parse as CaseBean with type 2.
            if (isMaterial) {
                try {
                    JSONArray array = new JSONArray(list);
                    for (int i = 0; i < array.length(); i++) {
                        MaterialBean bean = gson.fromJson(array.getJSONObject(i).toString(), MaterialBean.class);
                        CollectBean collectBean = new CollectBean();
                        collectBean.setType(3);
                        collectBean.setMenuid(id);
                        collectBean.setMaterialBean(bean);
                        collectBeans.add(collectBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONArray array = new JSONArray(list);
                    for (int i = 0; i < array.length(); i++) {
                        CaseBean bean = gson.fromJson(array.getJSONObject(i).toString(), CaseBean.class);
                        CollectBean collectBean = new CollectBean();
                        collectBean.setType(2);
                        collectBean.setMenuid(id);
                        collectBean.setCaseBean(bean);
                        collectBeans.add(collectBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return collectBeans;
    }

    /*取消收藏*/
    public void delFavorite(Context context, ArrayList<String> infoIDs) {
        Request.delMyFavorite(context, infoIDs, this);
    }

    public void delCollects(Context context, ArrayList<String> ids, int pos) {
        // The reply is matched under REQUESTCODE_DETAILCOLLECTS and reported through afterDel; pos
        // is only forwarded to the request.
        Request.Training.saveCollects(context, ids, 0, REQUESTCODE_DETAILCOLLECTS, this, pos);
    }

    @Override
    public void success(int code, String s) {
        Gson gson = new Gson();

        // Codes 110 and 1420 both report a successful like at the position the wrapper stored.
        // 1416 delivers the menu, REQUESTCODE_COLLECT delivers a page, and 113 and
        // REQUESTCODE_DETAILCOLLECTS report a delete. Any other code is ignored.
        switch (code) {
            case 110:
            case 1420:
                view.setAfterLike(true, null, Like_Pos);
                break;

            case 1416:
                List<ConditionBean> menuIds = null;
                // A parse failure is swallowed and leaves menuIds null, which reaches showMenu as
                // null.
                try {
                    menuIds = gson.fromJson(s, new TypeToken<List<ConditionBean>>() {
                    }.getType());
                } catch (Exception e) {
                }

                if (menuIds != null && menuIds.size() > 0) {
                    // Sorting uses ConditionBean's own ordering. Positions are then renumbered 0
                    // to n-1 in sorted order, so each bean's position equals its list index.
                    Collections.sort(menuIds);
                    for (int i = 0; i < menuIds.size(); i++) {
                        menuIds.get(i).setPosition(i);
                    }
                }
                view.showMenu(menuIds);
                break;
            case REQUESTCODE_COLLECT:
                try {
                    // The reply must be an object with a pageTurn object and a list field. list is
                    // passed on as a raw JSON string for getCollectList. A missing field falls
                    // into the catch and reports failure with a fixed message.
                    JSONObject object = new JSONObject(s);
                    PageTurn pageTurn = gson.fromJson(object.getString("pageTurn"), new TypeToken<PageTurn>() {
                    }.getType());
                    view.setDatas(true, pageTurn, object.getString("list"), null);
                } catch (Exception e) {
                    e.printStackTrace();
                    view.setDatas(false, null, null, "请求出错");
                }
                break;
            // For deletes, the raw reply text is handed to the view as the message.
            case 113:
                view.closeLoadingDialog();
                view.afterDel(true, s);
                break;
            case REQUESTCODE_DETAILCOLLECTS:
                view.closeLoadingDialog();
                view.afterDel(true, s);
                break;
        }
    }

    @Override
    public void fail(int code, int i, String s) {
        // s must be non-null. Any failure whose text contains the network-error phrase goes to
        // showNetError, whatever its code, so setAfterLike or closeLoadingDialog is not called for
        // it.
        if (s.contains("网络异常"))
            view.showNetError(s);
        else if (code == 1416)
            view.showMenu(null);
        else if (code == REQUESTCODE_COLLECT)
            view.setDatas(false, null, null, s);
        else if (code == 110)
            view.setAfterLike(false, s, Like_Pos);
        else if (code == 1420)
            view.setAfterLike(false, s, Like_Pos);
        else if (code == 113) {
            view.closeLoadingDialog();
            view.afterDel(false, s);
        } else if (code == REQUESTCODE_DETAILCOLLECTS) {
            view.closeLoadingDialog();
            view.afterDel(false, s);
        } else {
            // Codes that match nothing above close the dialog and show the text as a no-data hint.
            view.closeLoadingDialog();
            view.showNoDataHint(s);
        }
    }
}
