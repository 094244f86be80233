/*
 * Sends the home screen's network requests through AsyncUtils and Request, and passes itself as
 * the callback, so every reply comes back to success or fail and is routed by its request code.
 * Each branch parses the reply, writes shared results to Hawk, AppCache or the HomeMainDataCompl
 * singleton, and hands the rest to the IHomeFragmentView. Some flows are chained: the all-options
 * reply triggers the process-option request, and the user-info reply ends a group switch begun by
 * getHomeMenuData4. Cached values ("sp_mine_info", the option beans, the "mine" menu) let several
 * calls skip the network.
 */
package velmerex.main.home.presenter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.http.api.UserInfo;
import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.app.AppInscape;
import velmerex.crm3.base.HeadBean;
import velmerex.crm3.bean.AllOptionBean;
import velmerex.crm3.bean.AssignProcessBean;
import velmerex.crm3.bean.Dealer.DealerShopBean;
import velmerex.crm3.bean.UserBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm4.sfim.websocket.GsonUtil;
import velmerex.crm4.training.model.GrpBean;
import velmerex.crm4.training.model.HomeActBnnerBean;
import velmerex.crm4.training.model.HomeDataBean;
import velmerex.crm4.training.model.MeMineBean;
import velmerex.crm4.training.model.TrainMenuBean;
import velmerex.crm4.training.presenter.HomeMainDataCompl;
import velmerex.crm4.training.views.TrainingMainDataCompl;
import velmerex.main.home.IView.IGetHomeDataPresenter;
import velmerex.main.home.IView.IHomeFragmentView;
import velmerex.main.home.bean.BaseData;
import velmerex.main.home.bean.CustomerStaticBean;
import velmerex.main.home.bean.HomeRoleList;
import velmerex.main.home.bean.HomeZoneList;
import velmerex.main.home.bean.StoreJpsCount;

/**
 * Issues the home screen requests and handles every reply in success/fail by request code. The
 * codes 104, 108, 109 and 1406 must not collide with the constants below.
 */
public class GetHomeDataCompl implements IGetHomeDataPresenter, AsyncUtils.AsyncCallback {

    /**
     * Used for every request and every toast raised from the replies.
     */
    private Context mContext;
    /**
     * Receives all parsed results and controls the loading dialog, which several branches must
     * hide on both success and failure.
     */
    private IHomeFragmentView mView;

    public GetHomeDataCompl(Context context, IHomeFragmentView iv) {
        mContext = context;
        mView = iv;
    }

    /**
     * Endpoint for the home menu rights, answered under GET_HOMEMENU_DATA3.
     */
    private String url = "/sfapi/Users/GetUsrRight";

    private String switchUrl = "/auth/sso/switchRole";

    private String roleUrl = "/sfapi/Users/GetShiftUsrList";

    private String zoneUrl = "/sfapi/Users/GetMyZoneList"; // 获取片区/大区的链接

    private String shopUrl = "/sfapi/Users/GetMyShop"; //获取当前业务员下面的门店数据的链接

    // 用户中心的数据
    private String userinfoUrl = "/sfapi/Users/GetMine";

    private String getCustomerStaticUrl = "/sfapi/Customers/GetCustomerStatistic";

    private String getStoreJpsUrl = "/storejps/evatask/getEvaTaskOverView";

    private String getActBanner = "/sfapi/PromotionActivity/GetActCarousel";

    /**
     * These codes are public static and not final; success and fail match replies against their
     * current values, so changing one at runtime re-routes replies.
     */
    public static int GET_HOMEMENU_DATA3 = 10009;

    public static int GET_ROLE_LIST = 10011;

    public static int GET_ZONE_LIST = 10012;

    public static int GET_USER_INFO = 10013;

    public static int GET_SHOP_INFOS = 10014;

    public static int SWITCH_LOGIN = 10015;

    public static int GET_STORE_JPS = 10016;

    public static int GETCUSTOMERSTATIC = 10017;

    public static int GET_ALL_OPTION_TYPE = 1019; //获取所有基础数据选项

    public static int GET_OPTION = 1020; //获取流程基础数据选项

    public static int GET_ACT_BANNER = 1021; //获取活动的banner


    /**
     * Set by getHomeMenuData4 and reset only in the GET_USER_INFO success branch; while it is true
     * the menu reply does not hide the dialog, so the user-info reply hides it instead.
     */
    private boolean isChangeGrp = false; //用来标记是否是Fragment Home 中的切换组织

    /**
     * A JSONException while building the body is only printed, and the request is still sent.
     */
    @Override
    public void getHomeMenuData3(String apptype) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("apptype", apptype);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncUtils.post(mContext, url, obj.toString(), GET_HOMEMENU_DATA3, this);
    }
    /**
     * 用户我的数据
     * @param apptype
     */
    @Override
    public void getHomeMenuData4(String apptype,boolean isChangeGrp){
        // Set before the request goes out, so the menu reply sees the flag for this call.
        this.isChangeGrp = isChangeGrp;
        getHomeMenuData3(apptype);
        //延时加载“我的”菜单数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs one second after the menu request on the Handler of the calling thread; the
                // "mine" menu is requested only when TrainingMainDataCompl holds no list yet.
                List<TrainMenuBean> newsList = TrainingMainDataCompl.getInstance().getMineMuenList();
                if (newsList == null || newsList.size() == 0) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("appType", "1");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The endpoint depends on whether the app is the training app; both replies
                    // arrive under code 1406.
                    String url = AppInscape.getInstance().isTrainingApp() ? UserInfo.Training.GETMINELIST : UserInfo.Personal.GET_ME_MENU;
                    AsyncUtils.post(mContext, url, obj.toString(), 1406, GetHomeDataCompl.this);
                }
            }
        }, 1000L);
    }
    @Override
    public void getMendianRoles() {
        JSONObject obj = new JSONObject();
        // The role list request posts an empty JSON object, "{}".
        AsyncUtils.post(mContext, roleUrl, obj.toString(), GET_ROLE_LIST, this);
    }

    @Override
    public void getMyZoneList() {
        JSONObject obj = new JSONObject();
        AsyncUtils.post(mContext, zoneUrl, obj.toString(), GET_ZONE_LIST, this);
    }

    @Override
    public void getShopList(String shopName) {
        // A null or empty shop name still sends the parameter with no value, "?sname=".
        String url = shopUrl + "?sname=" + (TextUtils.isEmpty(shopName) ? "" : shopName);
        AsyncUtils.get(mContext, url, GET_SHOP_INFOS, this);
    }

    /**
     * 获取当前登录用户的组织
     */
    public void getUserGrpList(List<GrpBean> grpBeanList) {
        // With no cached groups the list is fetched, and the reply under Request.GET_USERGRPLIST
        // decides what to show.
        if (grpBeanList == null || grpBeanList.size() == 0) {
            mView.showLoadingDialog();
            Request.getUserGrpList(mContext, this);
        } else {
            // A single group gives nothing to switch to, so only a toast is shown.
            if (grpBeanList.size() == 1) {
                //只有一个组织的时候
                MyToast.showFailToast(mContext, "当前用户只有一个组织");
            } else {
                // The current group comes from the cached "sp_mine_info" written by the user-info
                // reply; with no cache an empty id is used.
                MeMineBean.DataBean info = Hawk.get("sp_mine_info", null);
                String grpId = info == null ? "" : info.getGrpId();
                // Exactly the group whose id equals the current one is marked checked (1) and all
                // others 0, so the view can highlight it.
                for (int i = 0, size = grpBeanList.size(); i < size; i++) {
                    if (grpId.equals(grpBeanList.get(i).getGrpId())) {
                        grpBeanList.get(i).setIfchecked(1);
                    } else {
                        grpBeanList.get(i).setIfchecked(0);
                    }
                }

                // false marks a list taken from the caller's cache, while the network path passes
                // true.
                mView.showSelGrpList(grpBeanList, false);
            }
        }
    }

    /**
     * 更新当前登录用户的默认组织
     */
    public void updateUserGrp(String grpId) {
        // The dialog opened here is hidden by the Request.POST_UPDATEUSERGRP reply only on
        // failure; on success hiding it is left to the view's afterChangeGrp.
        mView.showLoadingDialog();
        Request.updateUserDefaultGrp(mContext, grpId, this);
    }

    /**
     * 获取当前用户角色
     */
    @Override
    public void getUserRole() {
        Request.getRole(mContext, this);
    }

    /**
     * 获取当前用户信息
     */
    @Override
    public void getUserInfo(MeMineBean.DataBean cacheUserBean) {
        // A cached bean is shown directly and no request is made, so the Hawk user record is not
        // refreshed in this case.
        if (cacheUserBean != null) {
            mView.setMineData(cacheUserBean);
        } else {
            AsyncUtils.get(mContext, userinfoUrl, GET_USER_INFO, this);
        }
    }

    /**
     * 切换用户
     */
    @Override
    public void switchLogin(String userId) {
        mView.showLoadingDialog();
        // Unlike the other posts, the user id is sent as form parameters, not as a JSON body.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        AsyncUtils.post(mContext, switchUrl, params, SWITCH_LOGIN, this);
    }

    @Override
    public void getStoreJps() {
        JSONObject obj = new JSONObject();
        AsyncUtils.post(mContext, getStoreJpsUrl, obj.toString(), GET_STORE_JPS, this);
    }

    @Override
    public void getCustomerStatic(String shopId) {
        JSONObject obj = new JSONObject();
        // The shop filter is added only when an id is given; otherwise "{}" is posted.
        if (!TextUtils.isEmpty(shopId)) {
            try {
                obj.put("shopID", shopId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AsyncUtils.post(mContext, getCustomerStaticUrl, obj.toString(), GETCUSTOMERSTATIC, this);
    }

    /**
     * 获取基础数据
     */
    @Override
    public void getAllOptionType() {
        // Chain: without cached all-options data the full list is fetched and its reply, success
        // or failure, calls getOption; with the cache present getOption runs at once.
        if (AppCache.getAllOptionBean() == null) {
            AsyncUtils.get(mContext, "/sfapi/Options/GetAllOptionsList", GET_ALL_OPTION_TYPE, this);
        } else {
            //根据参数类型来获取相应的基础参数
            getOption("AssignOrderProcess");
        }
    }

    /**
     * 获取基础数据
     */
    @Override
    public void getOption(String optionType) {
        // Skips the request when AppCache already has a process bean; the option type is appended
        // to the base path, for example "AssignOrderProcess".
        if (AppCache.getProcessBean() == null)
            AsyncUtils.get(mContext, velmerex.crm3.http.api.UserInfo.GET_OPTION + optionType, GET_OPTION, this);
    }

    @Override
    public void getBannerData() {
        AsyncUtils.post(mContext, getActBanner, new JSONObject().toString(), GET_ACT_BANNER, this);
    }


    /**
     * Each holds the thread started by a reply branch and is set back to null when that thread
     * finishes parsing.
     */
    private Thread allOptionThread = null;
    private Thread processThread = null;

    /**
     * Dispatches on the request code; a code with no matching branch is ignored.
     */
    @Override
    public void success(int requestCode, JSONObject response) {
        // 单独封装请求返回的字符串
        final String allOptionResult = response.toString();
        // The reply text is captured once as a final string so the anonymous threads and callbacks
        // below can read it; the 1406 branch builds the "mine" menu.
        if (requestCode == 1406) {
            List<TrainMenuBean> list = new ArrayList<>();
            HeadBean mHeadBean = JsonUtils.getHeadBean(allOptionResult);
            if (mHeadBean != null) {
                if (mHeadBean.getData() != null) {
                    try {
                        // The data is a list of child menus; it is wrapped in one TrainMenuBean,
                        // so the stored list always has a single entry.
                        List<TrainMenuBean.MenuChildBean> menuChildBeans = new Gson().fromJson(mHeadBean.getData()
                                , new TypeToken<List<TrainMenuBean.MenuChildBean>>() {
                            }.getType());
                        // An empty list or a parse error leaves the previously stored menu in
                        // place, since the exception is swallowed.
                        if (menuChildBeans != null && menuChildBeans.size() > 0) {
                            TrainMenuBean trainMenuBean = new TrainMenuBean();
                            trainMenuBean.setChildren(menuChildBeans);
                            list.add(trainMenuBean);
                            HomeMainDataCompl.getInstance().setMineMuenList(list);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }else if(requestCode == GET_HOMEMENU_DATA3){
            HomeDataBean mHomeDataBean = null;
            // During a group switch the dialog stays open until the user-info reply arrives.
            if(!isChangeGrp){
                mView.hideDialog();
            }
            try {
                mHomeDataBean = GsonUtil.parseJsonWithGson(response.toString(), HomeDataBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 对权限的获取进行权限的排序
            HomeDataBean.DataBean dataBean = mHomeDataBean == null ? null : mHomeDataBean.getData();
            // Sorting relies on the menu items being Comparable; a missing data bean or list
            // throws inside this try and the sort is skipped, but a parsed bean is still shown
            // below.
            try {
                Collections.sort(dataBean.getMenu());
                // Button and detail menu lists are sorted only in the crm3 app.
                if (AppInscape.getInstance().isCrm3()) {
                    Collections.sort(dataBean.getBtn());
                    Collections.sort(dataBean.getDetailMenu());
                }
            } catch (Exception e) {

            }
            // The data is stored in HomeMainDataCompl before the view gets it, so other screens
            // read the same sorted menus.
            if (mHomeDataBean != null && mHomeDataBean.getData() != null) {
                HomeMainDataCompl.getInstance().setHomeDataBean(mHomeDataBean.getData());
                mView.setHomeMenuData3(mHomeDataBean.getData());
            }
        } else if (requestCode == Request.GET_ROLE) { //获取当前用户的关联角色
            UserBean userBean = null;
            try {
                HeadBean mHeadBean = JsonUtils.getHeadBean(response.toString());
                if (mHeadBean != null) {
                    int MsgCode = mHeadBean.getMsgcode();
                    // The data object is parsed only when msgcode is 0; in every other case
                    // userBean stays null.
                    if (MsgCode == 0) {
                        try {
                            JSONObject object = response.getJSONObject("data");
                            userBean = new Gson().fromJson(object.toString(), UserBean.class);
                        } catch (Exception e) {

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The view is always called, with null on any failure; the fail handler does the same.
            mView.afterGetRoles(userBean);

        }else if(requestCode == GETCUSTOMERSTATIC){
            CustomerStaticBean mCustomerStaticBean = null;
            try {
                mCustomerStaticBean = GsonUtil.parseJsonWithGson(allOptionResult, CustomerStaticBean.class);
            } catch (Exception e) {

            }
            // Counts are passed only when the list exists and has at least one entry; otherwise
            // the view is not updated.
            if (mCustomerStaticBean!=null&&mCustomerStaticBean.getData()!=null&& mCustomerStaticBean.getData().getList()!=null&& mCustomerStaticBean.getData().getList().size()!=0){
                List<CustomerStaticBean.DataBean.ListBean> listBeans = mCustomerStaticBean.getData().getList();
                //设置客户数量数据
                mView.setMenuCount(listBeans);
            }
        }else if(requestCode == GET_STORE_JPS){
            // The three task counts are handed to the view in the order pre-assign, assign, dual.
            StoreJpsCount mCount = GsonUtil.parseJsonWithGson(allOptionResult, StoreJpsCount.class);
            int preAssignTask = mCount.getData().getPreAssignTask();
            int assignTask = mCount.getData().getAssignTask();
            int dualTask = mCount.getData().getDualTask();
            mView.setEvaTaskCount(preAssignTask,assignTask,dualTask);
        }else if(requestCode == GET_ZONE_LIST){
            HomeZoneList bean = null;
            try {
                 bean = GsonUtil.parseJsonWithGson(allOptionResult, HomeZoneList.class);
            } catch (Exception e) {

            }
            if(bean!=null && bean.getData()!=null){
                mView.setGetMyZoneList(bean.getData());
            }

        }else if(requestCode == GET_ROLE_LIST){
            HomeRoleList bean = null;
            try {
                bean = GsonUtil.parseJsonWithGson(allOptionResult, HomeRoleList.class);
            } catch (Exception e) {

            }
            // A missing or empty role list shows a caveat toast instead of calling the view.
            if(bean != null && bean.getData()!= null && bean.getData().size()>0){
                mView.setGetRoleList(bean.getData());
            } else {
                MyToast.showCaveatToast(mContext, "当前用户没有可切换的角色！");
            }
        }else if(requestCode == GET_USER_INFO){
            //获取用户信息
            MeMineBean bean = null;
            try {
                bean = GsonUtil.parseJsonWithGson(allOptionResult, MeMineBean.class);
            } catch (Exception e) {

            }
            // On msgcode 0 the group id and group type from the reply are written into the stored
            // user, and its role name and role id list are copied into the mine bean.
            if(bean!=null && bean.getMsgcode()==0){
                MeMineBean.DataBean mineBean = bean.getData();
                UserBean user = Hawk.get(velmerex.crm3.http.api.UserInfo.SHAREHEADUSER , null);
                if(user!=null){
                    user.setGrpId(mineBean.getGrpId());
                    user.setGrpType(mineBean.getGrpType());
                    Hawk.put(velmerex.crm3.http.api.UserInfo.SHAREHEADUSER,user);
                    mineBean.setRoleName(user.getRoleName());
                    mineBean.setRoleIdList(user.getRoleIdList());
                }
                // This cache is what getUserGrpList and the group-list reply use to mark the
                // current group.
                Hawk.put("sp_mine_info", mineBean);
                mView.setMineData(bean.getData());
            }
            // Runs whatever the msgcode, so the group-switch flag is cleared and the dialog hidden
            // even when parsing failed.
            isChangeGrp=false;
            mView.hideDialog();
        }else if(requestCode == GET_SHOP_INFOS){
            //获取门店信息
            BaseData bean = GsonUtil.parseJsonWithGson(allOptionResult, BaseData.class);
            // The data field is itself a JSON array of shops, parsed in a second step; an empty
            // array or a parse error leaves the view unchanged.
            if(bean!=null && bean.getMsgcode()==0){
                List<DealerShopBean> dealerShopBeanList = null;
                try {
                    String shopInfo = bean.getData();
                    dealerShopBeanList = new Gson().fromJson(shopInfo, new TypeToken<List<DealerShopBean>>() {
                    }.getType());
                } catch (Exception e) {

                }

                if(dealerShopBeanList!=null && dealerShopBeanList.size()>0){
                    mView.setGetDealerShopBean(dealerShopBeanList);
                }
            }
        }else if(requestCode == SWITCH_LOGIN){
            //切换用户时
            HeadBean headBean =JsonUtils.getHeadBean(allOptionResult);
            // A non-zero msgcode shows the server's failure message, and an unreadable header
            // shows a generic one; the dialog is hidden in every case.
            if(headBean!=null){
                if(headBean.getMsgcode() == 0) {
                    mView.setIsCanChangeLogin();
                }else{
                    ToastUtil.show(mContext,headBean.getFaileMsg());
                }
            }else{
                ToastUtil.show(mContext,"切换用户不成功！");
            }
            mView.hideDialog();
        }else if(requestCode == GET_ALL_OPTION_TYPE){
            // The options are parsed and stored on a background thread; on msgcode 0 the bean goes
            // into Hawk and PROFILE_COLORS is deleted.
            allOptionThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    AllOptionBean mAllOptionBean = new Gson().fromJson(allOptionResult
                            , AllOptionBean.class);
                    if (mAllOptionBean != null) {
                        if (mAllOptionBean.getMsgcode() == 0) {
                            Hawk.put(AppCache.AppCache_allOptionBean, mAllOptionBean);
                            Hawk.delete(AppCache.PROFILE_COLORS);
                        }
                    }
                    allOptionThread=null;
                }
            });
            // getOption runs right after the thread starts, without waiting; it checks only the
            // process bean, so it does not depend on this thread.
            allOptionThread.start();
            //根据参数类型来获取相应的基础参数
            getOption("AssignOrderProcess");
        }else if(requestCode == GET_OPTION){
            // Parses the process options off the main thread and stores them only when msgcode is
            // 0.
            processThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    AssignProcessBean mProcessBean = new Gson().fromJson(allOptionResult
                            , new TypeToken<AssignProcessBean>(){}.getType());
                    if (mProcessBean != null) {
                        if (mProcessBean.getMsgcode() == 0) {
                            Hawk.put(AppCache.AppCache_processBean, mProcessBean);
                        }
                    }
                    processThread=null;
                }
            });
            processThread.start();
        }else if(requestCode == Request.GET_USERGRPLIST){
            //获取用户组织列表
            HeadBean headBean = JsonUtils.getHeadBean(response.toString());
            // Every outcome of this branch hides the dialog before showing the list or a toast.
            if(headBean!=null){
                if(headBean.getMsgcode()==0){
                    List<GrpBean> list = new ArrayList<>();
                    try {
                        // The data is an array of group objects, each parsed on its own; an
                        // exception part-way keeps the groups already added.
                        JSONArray jsonArray = new JSONArray(headBean.getData());
                        Gson gson = new Gson();
                        // The current group id comes from the same cache as in getUserGrpList, so
                        // both paths mark the checked group the same way.
                        MeMineBean.DataBean info = Hawk.get("sp_mine_info", null);
                        String grpId = info == null ? "" : info.getGrpId();
                        for(int i=0;i<jsonArray.length();i++){
                            GrpBean grpBean = gson.fromJson(jsonArray.getString(i),GrpBean.class);
                            if(grpId.equals(grpBean.getGrpId())){
                                grpBean.setIfchecked(1);
                            }else{
                                grpBean.setIfchecked(0);
                            }
                            list.add(grpBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Zero groups and one group each end with a toast; only two or more open the
                    // selection list, with true marking a freshly fetched list.
                    if(list.size()==0){
                        mView.hideDialog();
                       MyToast.showFailToast(mContext,"暂无可切换的组织");
                    }else if (list.size() == 1){
                        mView.hideDialog();
                        MyToast.showFailToast(mContext,"当前用户只有一个组织");
                    }else{
                        mView.hideDialog();
                        mView.showSelGrpList(list, true);
                    }
                }else{
                    mView.hideDialog();
                    MyToast.showFailToast(mContext,headBean.getFaileMsg());
                }
            }else{
                mView.hideDialog();
                MyToast.showFailToast(mContext,"请求组织列表报错!");
            }
        }else if(requestCode == Request.POST_UPDATEUSERGRP){
            //更新当前登录用户默认组织
            HeadBean headBean =JsonUtils.getHeadBean(response.toString());
            // On msgcode 0 the dialog is left open for afterChangeGrp; any other result hides it
            // and shows a toast.
            if(headBean!=null){
                if(headBean.getMsgcode()==0){
                    mView.afterChangeGrp();
                }else{
                    mView.hideDialog();
                    MyToast.showFailToast(mContext,headBean.getFaileMsg());
                }
            }else{
                mView.hideDialog();
                MyToast.showFailToast(mContext,"登录用户更新组织信息失败!");
            }
        }else if (requestCode == GET_ACT_BANNER) { //获取活动banner
            // analysisJsonHead calls doingInSuccess with the data string; an empty list and the
            // failure callback both leave the banner unchanged.
            JsonUtils.analysisJsonHead(allOptionResult, new JsonUtils.OperateData() {
                @Override
                public void doingInSuccess(String data) {
                    List<HomeActBnnerBean> mBeanList = new Gson().fromJson(data,
                            new TypeToken<List<HomeActBnnerBean>>() {
                            }.getType());
                    if (mBeanList != null && mBeanList.size() > 0) {
                        mView.afterGetBannerData(mBeanList);
                    }
                }

                @Override
                public void backInFailure(String msg) {

                }
            });
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        // The error text is built once for every code; branches with an empty value fall back to
        // their own message.
        String errorInfo = AsyncUtils.showFailText(statusCode, throwable, response);
        // A failed menu request does nothing here, so the dialog stays as it is.
        if (requestCode == GET_HOMEMENU_DATA3) {
        } else if (requestCode == Request.GET_ROLE) {
            // Passing null keeps the view's role handling running on failure too.
            mView.afterGetRoles(null);
        }else if(requestCode == GET_ROLE_LIST){
            mView.hideDialog();
            if (TextUtils.isEmpty(errorInfo)) {
                errorInfo = "暂无可切换的角色";
            }
            MyToast.showFailToast(mContext, errorInfo);
        }else if(requestCode == GET_ALL_OPTION_TYPE){
            // The process options are still requested after the full list fails, keeping the chain
            // from getAllOptionType going.
            getOption("AssignOrderProcess");
        }else if(requestCode == GET_ZONE_LIST){
        }else if(requestCode == GET_SHOP_INFOS){

        }else if(requestCode == GET_USER_INFO){
            //获取用户信息
            mView.hideDialog();
        }else if(requestCode == SWITCH_LOGIN){
            //切换用户不成功
            mView.hideDialog();
            if(TextUtils.isEmpty(errorInfo)){
                errorInfo="切换用户不成功";
            }
            ToastUtil.show(mContext,errorInfo);
        }else if(requestCode == GETCUSTOMERSTATIC){

        }else if(requestCode == GET_STORE_JPS){

        }else if(requestCode == Request.GET_USERGRPLIST){
            //暂无可切换的组织
            mView.hideDialog();
            if(TextUtils.isEmpty(errorInfo)){
                errorInfo="暂无可切换的组织!";
            }
            ToastUtil.show(mContext,errorInfo);
        }else if(requestCode == Request.POST_UPDATEUSERGRP){
            //登录用户更新组织信息失败
            mView.hideDialog();
            if(TextUtils.isEmpty(errorInfo)){
                errorInfo="登录用户更新组织信息失败!";
            }
            ToastUtil.show(mContext,errorInfo);
        }


    }


}
