/*
 * Loads the training home screen: banners and an announcement marquee after a short delay, and the
 * user's menu tree. All requests reply to this object's success and fail, routed by request code.
 * The menu reply is regrouped into one NewHomeData per top-level menu with its visible children,
 * stored in HomeMainDataCompl and shown. getMenuList first shows any list already held by
 * TrainingMainDataCompl, so the screen is filled before the reply. finishRefresh is called only on
 * the marquee reply, a marquee failure, or an exception while handling a reply.
 */
package velmerex.crm4.training.presenter;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.base.BasePresenter;
import repository.http.api.Request;
import repository.http.api.UserInfo;
import repository.http.httptools.AsyncUtils;
import repository.model.knowledge.KnowledgeBean;

import velmerex.crm4.sfim.websocket.GsonUtil;
import velmerex.crm4.training.material_depot.bean.BannerBean;
import velmerex.crm4.training.model.HomeDataBean;
import velmerex.crm4.training.model.MeMineBean;
import velmerex.crm4.training.model.MenuData;
import velmerex.crm4.training.model.NewHomeData;
import velmerex.crm4.training.views.TrainingMainDataCompl;

public class TrainingHomePresenter extends BasePresenter<ITrainingHomeView> implements AsyncUtils.AsyncCallback {
    /**
     * Each reply is tagged with one of these codes; the 301 case in success is a literal outside
     * this set.
     */
    private static final int REQUEST_CODE_HEADINFO = 7102;
    private static final int REQUEST_CODE_PAGELIST = 7103;
    private static final int REQUEST_CODE_BANNER = 7101;
    private static final int REQUEST_CODE_MARQUESS = 7104;

    private ITrainingHomeView view;

    public TrainingHomePresenter(ITrainingHomeView view) {
        this.view = view;
    }

    /**
     * 获取Banner数据，随后获取公告列表
     */
    public void getBanners(Context context, boolean isSwipe) {
        // new Handler() binds to the calling thread's Looper, so getBanners must be called on a
        // thread that has one. The requests are sent 300 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();
                try {
                    // The page size is sent as the string "5", not a number.
                    object.put("pageSize", "5");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AsyncUtils.post(context, UserInfo.Training.GET_BANNERS, object.toString(), REQUEST_CODE_BANNER, TrainingHomePresenter.this);
                // The marquee request goes out right after the banner request in the same delayed
                // run, so their replies can arrive in either order.
                getMarqueeList(context);
            }
        }, 300);
    }

    public void getMarqueeList(Context context) {
        JSONArray array = new JSONArray();
        try {
            // The filter array holds one string element. Page 1 with a size of 1000 fetches up to
            // 1000 entries in one reply.
            array.put(0, "4");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request.Knowledge.getKnowledgeList(context, array, 1, 1000, REQUEST_CODE_MARQUESS, this);
    }

    public void getMenuList(Context context, int appType) {

        // 有缓存则先显示缓存
        List<NewHomeData> newHomeDataList = TrainingMainDataCompl.getInstance().getHomeDataList();
        // The stored list is shown at once; a successful menu reply later replaces it.
        if (newHomeDataList != null && newHomeDataList.size() > 0) {
            view.showMenuList(newHomeDataList);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appType", appType + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncUtils.post(context, "/sfapi/Users/GetUsrRight", jsonObject.toString(), REQUEST_CODE_PAGELIST, this);
    }

    @Override
    public void success(int i, String s) {
        Gson gson = new Gson();
        List<NewHomeData> newHomeDatas;
        try {
            // Any exception in a branch, such as a missing "list" field or a null IfHide, lands in
            // the catch. The catch only logs and finishes the refresh, so the view gets no data
            // for that reply.
            switch (i) {
                case REQUEST_CODE_BANNER:
                    List<BannerBean> bannerBeans = gson.fromJson(s, new TypeToken<List<BannerBean>>() {
                    }.getType());
                    view.showBannerView(bannerBeans);
                    break;
                case REQUEST_CODE_MARQUESS:
                    JSONObject jsonObject = new JSONObject(s);
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        ArrayList<KnowledgeBean> knowledgeBeans = new ArrayList<>();
                        List<String> annonce = new ArrayList<>();
                        for (int j = 0; j < jsonArray.length(); j++) {
                            KnowledgeBean anBean = gson.fromJson(jsonArray.getJSONObject(j).toString(), new TypeToken<KnowledgeBean>() {
                            }.getType());
                            knowledgeBeans.add(anBean);
                            annonce.add(anBean.getTitle());
                        }
                        // Announcements are shown only when at least one element was parsed.
                        if (knowledgeBeans.size() > 0)
                            view.showAnnouncements(knowledgeBeans, annonce);
                    }
                    // Only the marquee reply, a marquee failure and the catch block call finishRefresh.
                    view.finishRefresh();
                    break;
                case 301:
                    MeMineBean.DataBean dataBean = gson.fromJson(s, MeMineBean.DataBean.class);
                    view.showHeadView(dataBean);
                    break;
                case REQUEST_CODE_PAGELIST:
                    // A null result skips the menu update, leaving whatever list is already on
                    // screen.
                    HomeDataBean.DataBean bean = GsonUtil.parseJsonWithGson(s, HomeDataBean.DataBean.class);
                    if (bean != null) {
                        // The raw bean is stored before the list is built. If building then
                        // throws, HomeMainDataCompl holds the new bean alongside the older list.
                        HomeMainDataCompl.getInstance().setHomeDataBean(bean);
                        List<NewHomeData> hl = new ArrayList<>();
                        // Each menu with ParentID 0 becomes a section, filled by a second pass
                        // over all menus whose ParentID equals its MenuID. Menus A (id 5, parent
                        // 0), B (parent 5) and C (parent 5) give one section titled A with [B, C].
                        // A menu whose parent is itself a child joins no section.
                        for (MenuData menuData : bean.getMenu()) {
                            if (menuData.getParentID() == 0) {
                                NewHomeData subData = new NewHomeData();
                                List<MenuData> menuDatas = new ArrayList<>();  //获取该menuid下的数据
                                subData.setMenuTitle(menuData.getDesc());
                                subData.setMenuId(menuData.getMenuID());
                                for (MenuData mu : bean.getMenu()) {
                                    if (menuData.getMenuID() == mu.getParentID()) {
                                        menuDatas.add(mu);
                                    }
                                }
                                subData.setMenus(menuDatas);  //设置首页真实数据
                                hl.add(subData);
                            } else {
                                Map<String, HomeDataBean.DataBean.BtnBean> btnBeanMap = new HashMap<>();
                                for (HomeDataBean.DataBean.BtnBean btnBean : bean.getBtn()) {
                                    if (menuData.getMenuID() == btnBean.getParentID()) {
                                        btnBeanMap.put(btnBean.getDesc(), btnBean);
                                    }
                                }
                            }
                        }
                        List<HomeDataBean.DataBean.DetailMenuBean> detailMenuBeans = bean.getDetailMenu();
                        if (detailMenuBeans.size() > 0) {
                            for (HomeDataBean.DataBean.DetailMenuBean detailMenuBean : detailMenuBeans) {
                                if (detailMenuBean.getParentID() == 0) {
                                    Map<String, HomeDataBean.DataBean.BtnBean> btnBeanMap = new HashMap<>();
                                    for (HomeDataBean.DataBean.BtnBean btnBean : bean.getBtn()) {
                                        if (detailMenuBean.getMenuID() == btnBean.getParentID()) {
                                            btnBeanMap.put(btnBean.getDesc(), btnBean);
                                        }
                                    }
                                }
                            }
                        }

                        // Each section is copied keeping only children whose IfHide is "0". A
                        // section whose children are all hidden is still kept, with an empty list.
                        newHomeDatas = new ArrayList<>();
                        for (NewHomeData ho : hl) {
                            NewHomeData newHomeData = new NewHomeData();
                            List<MenuData> menus = new ArrayList<>();
                            for (MenuData data : ho.getMenus()) {
                                if (data.getIfHide().equals("0")) { //需要浮现的数据
                                    menus.add(data);
                                }
                            }
                            newHomeData.setMenuId(ho.getMenuId());
                            newHomeData.setMenus(menus);
                            newHomeData.setMenuTitle(ho.getMenuTitle());
                            newHomeDatas.add(newHomeData);
                        }
                        //缓存 新的类对象
                        HomeMainDataCompl.getInstance().setHomeDataList(newHomeDatas);
                        // With the raw bean set earlier and at least one section, isHasHomeData
                        // now returns true.
                        view.showMenuList(newHomeDatas);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.finishRefresh();
        }
    }

    @Override
    public void fail(int i, int i1, String s) {
        // Banner failures reach the view as showBannerView(null); a marquee failure finishes the
        // refresh. Other failures are not reported.
        switch (i) {
            case REQUEST_CODE_BANNER:
                view.showBannerView(null);
                break;
            case REQUEST_CODE_MARQUESS:
                view.finishRefresh();
                break;
        }
    }

}
