/*
 * Drives the home screen: it builds the grouped menu grid from a server menu payload, fills the
 * user header and banner, shows badge counts per menu, and lets the user switch role, shop, zone
 * or organisation. The fragment passes itself to GetHomeDataCompl and issues every request through
 * it, and the view callbacks below consume the results. Shared fields carry state between those
 * steps. changedRole and bGrpBean hold a dialog choice until its success callback runs. shopid and
 * shopname go with every badge refresh. isChangeGrp picks which follow-up requests run 500 ms
 * after a menu load.
 */
package velmerex.main.home.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import repository.tools.DataTools;
import repository.widget.qrcodelib.common.QrManager;
import repository.widget.toast.MyToast;

import velmerex.app.AppInscape;
import velmerex.com.cn.R;
import velmerex.crm3.activity.sales_moudel.NewXhkdActivity;
import velmerex.crm3.bean.Dealer.DealerShopBean;
import velmerex.crm3.bean.UserBean;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.tools.EnumeUtils;
import velmerex.crm3.tools.Toast;
import velmerex.crm3.widget.floatactionbutton.DraggableFloatingButton;
import velmerex.crm4.sfim.util.RxBus;
import velmerex.crm4.training.model.GrpBean;
import velmerex.crm4.training.model.HomeActBnnerBean;
import velmerex.crm4.training.model.HomeDataBean;
import velmerex.crm4.training.model.MeMineBean;
import velmerex.crm4.training.model.MenuData;
import velmerex.crm4.training.model.NewHomeData;
import velmerex.crm4.training.presenter.HomeMainDataCompl;
import velmerex.crm4.training.presenter.ICrm4HomeBannerListener;
import velmerex.crm4.training.presenter.IHeadAdapterListener;
import velmerex.crm4.training.presenter.IMenuAdapterListener;
import velmerex.crm4.training.views.HomeActBannerMenuView;
import velmerex.crm4.training.views.HomeHeadView;
import velmerex.crm4.web.WebActivity;
import velmerex.crm4.widget.choise_widget.ChoiseGroupDialog;
import velmerex.crm4.widget.choise_widget.ChoiseGroupView;
import velmerex.main.home.HomeUtils;
import velmerex.main.home.IView.IHomeFragmentView;
import velmerex.main.home.activity.CustomEntranceActivity;
import velmerex.main.home.adapter.RoleSwicthAdapter;
import velmerex.main.home.adapter.RvItemDecoration;
import velmerex.main.home.adapter.ShopSwithAdapyter;
import velmerex.main.home.adapter.ZoneSwitchAdapter;
import velmerex.main.home.bean.CustomerStaticBean;
import velmerex.main.home.bean.HomeRoleList;
import velmerex.main.home.bean.HomeZoneList;
import velmerex.main.home.presenter.GetHomeDataCompl;
import velmerex.main.mine.activity.PersonalInformationActivity;

public class Crm3HomeFragment extends Fragment implements IHomeFragmentView, View.OnClickListener, IHeadAdapterListener, ICrm4HomeBannerListener, IMenuAdapterListener {
    /**
     * Top-level groups holding only their non-hidden items. onClickMenuSetting treats a null or
     * empty list as "menu not loaded yet".
     */
    private List<NewHomeData> allVisibleMenus;
    /**
     * Every top-level group with all its child menus, hidden ones included. It is sent whole to
     * CustomEntranceActivity.
     */
    private List<NewHomeData> homeDatas;
    private View view;
    /**
     * An empty string means all shops; it is the same id as the synthetic dealerShopBean entry. It
     * is sent with every getCustomerStatic call and badge repaint.
     */
    private String shopid = "";
    private String shopname = "";
    /**
     * Every getHomeMenuData4 call in this class sets this to true first; the delayed task in
     * setHomeMenuData3 reads it to choose its branch.
     */
    private boolean isChangeGrp = false;// 是否切换了组织
    private String appType = "1";
    /**
     * Stays true from initView until the first onResume, so that onResume does not repeat the menu
     * load initData has just started.
     */
    private boolean isCreate = true;
    private CompositeDisposable compositeDisposable;
    DraggableFloatingButton fab;
    private GetHomeDataCompl compl;
    private LoadingDialog mLoadingDialog;
    /**
     * Set when a role is tapped in showRoleDialog and read by setIsCanChangeLogin to build the new
     * UserBean.
     */
    private HomeRoleList.HomeRole changedRole; //角色切换成功后回调显示在首页
    private DealerShopBean dealerShopBean;
    private List<DealerShopBean> shopList;
    private List<HomeZoneList.Zone> zones;
    /**
     * Badge counts keyed by the integer ids HomeUtils assigns. Entries are only added or
     * overwritten, never cleared in this class, so counts from earlier loads persist until
     * replaced.
     */
    HashMap<Integer, Integer> keyMap = new HashMap();
    private Activity mActivity;
    private HomeHeadView headView;
    ChoiseGroupDialog cgDialog;
    private List<GrpBean> grpBeanList;
    private HomeActBannerMenuView actMenuView;
    /**
     * Organisation picked in the group dialog. afterChangeGrp and the delayed menu task both read
     * it, so it must be set before those run.
     */
    GrpBean bGrpBean;


    /**
     * Builds the fragment with an empty argument bundle; no arguments are read back in this class.
     */
    public static Crm3HomeFragment getInstance() {
        Bundle args = new Bundle();
        Crm3HomeFragment fragment = new Crm3HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public Crm3HomeFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 将布局文件映射成view对象
        if (view == null) {
            // The inflated view is kept in a field and reused on later onCreateView calls.
            view = inflater.inflate(R.layout.fragment_new_home, container, false);
        }
        mActivity = (Activity) this.getActivity();
        appType = AppInscape.getInstance().getAppType();
        // initView and initData run on every onCreateView, even when the view is reused, so compl
        // is recreated and the initial requests are sent again each time.
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        // Marks a fresh creation so the onResume that follows skips its reload.
        isCreate = true; //first create
        compl = new GetHomeDataCompl(getActivity(), this);
        headView = (HomeHeadView) view.findViewById(R.id.hhview);
        // The header receives this fragment as its listener, which routes its clicks into the
        // IHeadAdapterListener methods below.
        headView.initHomeHeadView(getActivity(), false, this);
        fab = (DraggableFloatingButton) view.findViewById(R.id.fab);
        actMenuView = (HomeActBannerMenuView) view.findViewById(R.id.habView);
        actMenuView.initBannerMenuView(getActivity(), this, this);
    }

    private void initData() {
        // The add button is hidden whenever the API name contains AppCache.SFAPI; otherwise it is
        // shown and handled in onClick.
        if (AppCache.APINAME.contains(AppCache.SFAPI)) {
            fab.setVisibility(View.GONE);
        } else {
            fab.setVisibility(View.VISIBLE);
            fab.setOnClickListener(this);
        }
        // Synthetic "all shops" entry with count "0" and an empty shop id. onClickSelectShop puts
        // it first in the shop list, and choosing it resets shopid to "".
        dealerShopBean = new DealerShopBean();
        dealerShopBean.setFsname("全部门店");
        dealerShopBean.setFcstnum("0");
        dealerShopBean.setFshopid("");

        // Paints the cached menu list from the HomeMainDataCompl singleton at once. The network
        // reload below replaces it, and setHomeMenuData3 writes the new list back to that cache.
        actMenuView.updateMenuData(HomeMainDataCompl.getInstance().getHomeDataList());
        headView.updateHeadInfo();

        isChangeGrp = true;
        compl.getHomeMenuData4(appType, true);
        compl.getAllOptionType();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped on the first resume after creation; every later resume reloads the menu on the
        // organisation path.
        if (!isCreate) {
            isChangeGrp = true;
            compl.getHomeMenuData4(appType, true);
        }
        isCreate = false;
    }

    /**
     * 角色切换弹框
     *
     * @param lists 角色列表
     */
    private void showRoleDialog(List<HomeRoleList.HomeRole> lists) {
        // The dialog cannot be cancelled by the back key or by touching outside it. Only the close
        // button or picking a role dismisses it.
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_custom);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_roles, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        view.findViewById(R.id.rl_choose_roles_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView roleRecycler = (RecyclerView) view.findViewById(R.id.rv_roles_choose);
        roleRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        RoleSwicthAdapter adapter = new RoleSwicthAdapter(getActivity());
        adapter.setRoleListener(new RoleSwicthAdapter.RoleItemClickListener() {
            @Override
            public void roleSwitch(HomeRoleList.HomeRole homeRole) {
                changedRole = homeRole;
                // The login key joins the stored mCode with the role's user id. For example, "A01"
                // and 57 give "A01_57". Hawk returns "" when mCode is absent, which gives "_57".
                compl.switchLogin(Hawk.get("mCode", "") + "_" + homeRole.getUserID());
                dialog.dismiss();
            }
        });
        roleRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged(lists);
        dialog.show();
    }

    /**
     * 切换角色成功  保存用户信息
     *
     * @param bean 用户信息
     */
    private void saveUserInfo(UserBean bean) {
        //判断用户角色
        if (bean.getUsrType().equals("") || bean.getUsrType().equals("2")) {
            if (bean.getIfManager().equals("1")) {
                Hawk.put(UserInfo.IFMANAGER, true);// 是经理
                EnumeUtils.setCurrentRole(1);
            } else {
                Hawk.put(UserInfo.IFMANAGER, false);// 不是经理
                EnumeUtils.setCurrentRole(2);
            }
        } else if (bean.getUsrType().equals("3")) {//经销商
            EnumeUtils.setCurrentRole(3);
            if (bean.getIfManager().equals("1")) {
                Hawk.put(UserInfo.IFMANAGER, true);// 是经理
            } else {
                Hawk.put(UserInfo.IFMANAGER, false);// 不是经理
            }
        }
        Hawk.put(UserInfo.USERCODE, bean.getUserId());
        Hawk.put(UserInfo.USERNAME, bean.getUserName());
        Hawk.put(UserInfo.SHAREHEADUSER, bean);
    }

    @Override
    public void showLoadingDialog() {
        // The loading dialog is built once and reused. Dismissing a visible one before show keeps
        // repeated calls to a single dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog.Builder(getActivity()).setMessage("加载中，请稍后").setCancelable(true).setCancelOutside(true).create();
        }
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog.show();
    }

    @Override
    public void hideDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void setHomeMenuData4(JSONArray array) {

    }

    @Override
    public void setHomeMenuData3(HomeDataBean.DataBean dataBean) {
        // Builds the grid from a flat menu list. Example: A(id 1, parent 0), B(id 5, parent 1,
        // ifHide "0", comUsed "1") and C(id 6, parent 1, ifHide "1"). These give
        // homeDatas=[A:{B,C}], allVisibleMenus=[A:{B}] and a displayed list of ["我常用的":{B},
        // A:{B}]. A null dataBean leaves every list and the button map as they were.
        if (dataBean == null) {
            return;
        }
        // The button map is replaced, not merged, so buttons from a previous role or organisation
        // disappear. Keys are menu descriptions, so two menus with the same description keep only
        // the later one's buttons.
        AppCache.mBtnMap = new HashMap<>();
        homeDatas = new ArrayList();
        allVisibleMenus = new ArrayList<>();
        List<MenuData> myOftenList = new ArrayList<>();

        for (MenuData tmpMenu : dataBean.getMenu()) {
            if (tmpMenu.getParentID() == 0) {
                List<MenuData> menuDatas = new ArrayList<>();
                NewHomeData newHomeData = new NewHomeData();
                newHomeData.setMenuTitle(tmpMenu.getDesc());
                newHomeData.setMenuId(tmpMenu.getMenuID());
                // Only menus whose parent is a top-level menu join a group. A deeper menu still
                // gets a button map and can appear among the frequent items, but it is placed in
                // no group.
                for (MenuData d : dataBean.getMenu()) {
                    if (tmpMenu.getMenuID() == d.getParentID()) {
                        menuDatas.add(d);
                    }
                }
                newHomeData.setMenus(menuDatas);
                homeDatas.add(newHomeData);
            } else {
                //预处理 我常用的
                if (tmpMenu.getIfComUsed().equals("1")) {//常用菜单，添加到我常用的中
                    myOftenList.add(tmpMenu);
                }

                Map<String, HomeDataBean.DataBean.BtnBean> mMap = new HashMap<>();
                for (HomeDataBean.DataBean.BtnBean btn : dataBean.getBtn()) {//按钮处理
                    if (tmpMenu.getMenuID() == btn.getParentID()) {
                        // Buttons are keyed by description within one menu; a duplicate
                        // description keeps the last button seen.
                        mMap.put(btn.getDesc(), btn);
                    }
                }
                AppCache.mBtnMap.put(tmpMenu.getDesc(), mMap);// 保存该菜单下的按钮
            }
        }

        // Top-level detail menus also get button maps in the same AppCache.mBtnMap, so a detail
        // menu whose description matches a regular menu replaces that menu's entry.
        for (HomeDataBean.DataBean.DetailMenuBean dt : dataBean.getDetailMenu()) {//按钮处理2
            if (dt.getParentID() == 0) {
                Map<String, HomeDataBean.DataBean.BtnBean> mMap2 = new HashMap<>();
                for (HomeDataBean.DataBean.BtnBean btn : dataBean.getBtn()) {//按钮处理
                    if (dt.getMenuID() == btn.getParentID()) {
                        mMap2.put(btn.getDesc(), btn);
                    }
                }
                AppCache.mBtnMap.put(dt.getDesc(), mMap2);// 保存该菜单下的按钮
            }
        }

        List<NewHomeData> tHomeDatas = new ArrayList<>();
        // The frequent group goes first and uses menu id 0. It is omitted when no menu is marked
        // as frequent.
        if (myOftenList.size() != 0) {
            NewHomeData newHomeData = new NewHomeData();
            newHomeData.setMenus(myOftenList);
            newHomeData.setMenuTitle("我常用的");
            newHomeData.setMenuId(0);
            tHomeDatas.add(newHomeData);
        }

        for (NewHomeData data : homeDatas) {
            NewHomeData tempData = new NewHomeData();
            List<MenuData> nList = new ArrayList<>();
            for (MenuData menuData : data.getMenus()) {
                if (menuData.getIfHide().equals("0")) {//不隐藏
                    nList.add(menuData);
                }
            }
            // A group whose items are all hidden is dropped from both the visible and the
            // displayed lists, but it stays in homeDatas.
            if (nList.size() > 0) {
                tempData.setMenuId(data.getMenuId());
                tempData.setMenus(nList);
                tempData.setMenuTitle(data.getMenuTitle());
                allVisibleMenus.add(tempData);

                if (nList.size() != 0) tHomeDatas.add(tempData);
            }

        }

        // A fresh menu load always returns badge counts to the all-shops scope.
        shopid = "";

        actMenuView.updateMenuData(tHomeDatas);

        // Follow-up requests run 500 ms later on a Handler bound to the calling thread's looper.
        // The task caches the new list, reloads zones, shops and counts for all shops, then takes
        // the organisation branch or the cached-profile branch depending on isChangeGrp.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                HomeMainDataCompl.getInstance().setHomeDataList(tHomeDatas);
                compl.getMyZoneList();//切换区域集合数据获取
                compl.getShopList("");//切换到门店获取
                compl.getCustomerStatic(shopid);
                if (isChangeGrp) {
                    hideDialog();

                    if (bGrpBean != null)
                        shopname = bGrpBean.getGrpName();
                    compl.getUserRole();
                } else {
                    // This dataBean is the cached profile stored under "sp_mine_info" and shadows
                    // the method parameter; it may be null, in which case shopname becomes "".
                    MeMineBean.DataBean dataBean = (MeMineBean.DataBean) Hawk.get("sp_mine_info", null); //个人信息

                    shopname = dataBean == null ? "" : dataBean.getStoreName();
                    compl.getUserInfo(dataBean);
                    compl.getAllOptionType();
                }
            }
        }, 500);
    }

    @Override
    public void setMenuCount(List<CustomerStaticBean.DataBean.ListBean> list) {
        // Each item name is turned into a key of keyMap by HomeUtils.setHashMap. The whole map,
        // not only the new entries, is then repainted with the current shop scope. A null list
        // throws.
        for (CustomerStaticBean.DataBean.ListBean listBean : list) {
            for (CustomerStaticBean.DataBean.ListBean.ItemsBean itemsBean : listBean.getItems()) {
                HomeUtils.setHashMap(itemsBean.getName(), keyMap, itemsBean.getValue());
            }
        }

        if (actMenuView != null)
            actMenuView.updateMenuCornerMarker(keyMap, shopid, shopname);
    }

    @Override
    public void setEvaTaskCount(int total, int eva, int quick) {
        // The three task counts use fixed HomeUtils keys, so each call overwrites the previous
        // values.
        keyMap.put(HomeUtils.wdbdid, total);
        keyMap.put(HomeUtils.wfpdid, eva);
        keyMap.put(HomeUtils.qdcid, quick);
        if (actMenuView != null)
            actMenuView.updateMenuCornerMarker(keyMap, shopid, shopname);
    }

    @Override
    public void setMineData(MeMineBean.DataBean dataBean) {
        // shopname takes the organisation name, while the header shop label shows the store name.
        // Later badge repaints therefore use the organisation name.
        shopname = dataBean.getGrpName();
        headView.setTvfNickName(dataBean.getName());
        headView.setTvfShopName(dataBean.getStoreName());
        if (dataBean.getAvatar() != null && !dataBean.getAvatar().equals(""))
            headView.setImgfUserHeader(dataBean.getAvatar());
        // An empty role name falls back to a label for roles 3, 2, 1 or 0. Shop selection is
        // enabled only for roles 3 and 0. Any other role value leaves the role label and the shop
        // selector untouched.
        if (EnumeUtils.getCurrentRole() == 3) {// 经销商
            headView.setTvfRoleName(dataBean.getRoleName().equals("") ? "经销商" : dataBean.getRoleName());
            headView.setLlShopEnable(true);
            headView.setSelShopIsVisiable(View.VISIBLE);
        } else if (EnumeUtils.getCurrentRole() == 2) {// 导购
            headView.setTvfRoleName(dataBean.getRoleName().equals("") ? "导购" : dataBean.getRoleName());
            headView.setLlShopEnable(false);
            headView.setSelShopIsVisiable(View.GONE);
        } else if (EnumeUtils.getCurrentRole() == 1) {// 店长
            headView.setTvfRoleName(dataBean.getRoleName().equals("") ? "店长" : dataBean.getRoleName());
            headView.setLlShopEnable(false);
            headView.setSelShopIsVisiable(View.GONE);
        } else if (EnumeUtils.getCurrentRole() == 0) {// 大区经理
            headView.setTvfRoleName(dataBean.getRoleName().equals("") ? "大区经理" : dataBean.getRoleName());
            headView.setLlShopEnable(true);
            headView.setSelShopIsVisiable(View.VISIBLE);
        }
    }

    @Override
    public void setGetRoleList(List<HomeRoleList.HomeRole> roleList) {
        showRoleDialog(roleList);
    }

    @Override
    public void setGetMyZoneList(List<HomeZoneList.Zone> zoneList) {
        // A null zone list keeps onClickSelectShop on its "no other zone" toast for role 0.
        zones = zoneList;
    }

    @Override
    public void setGetDealerShopBean(List<DealerShopBean> beanList) {
        // This list is modified later by onClickSelectShop, which inserts the all-shops entry at
        // its front.
        shopList = beanList;
    }

    @Override
    public void setIsCanChangeLogin() {
        // Runs after the switchLogin started in showRoleDialog. It rebuilds the user from
        // changedRole, saves it through saveUserInfo, and reloads the menu and store settings, so
        // the role used in the branches below is the new one.
        AppCache.clearMainData();
        UserBean userBean = new UserBean(changedRole.getUserID(), changedRole.getUserName(), String.valueOf(changedRole.getSalesID()),
                "", changedRole.getRoleName(), changedRole.getUsrType(), changedRole.getIfManager());
        saveUserInfo(userBean);

        //角色切换成功，刷新首页
        compl.getHomeMenuData3(appType);
        compl.getStoreJps();

        shopid = "";
        // Each of roles 0 to 3 requests counts for all shops; a role outside that range sends no
        // count request here.
        if (EnumeUtils.getCurrentRole() == 3) {// 经销商
            compl.getCustomerStatic(shopid);
            headView.setLlShopEnable(true);
            headView.setSelShopIsVisiable(View.VISIBLE);
        } else if (EnumeUtils.getCurrentRole() == 2) {// 导购
            headView.setLlShopEnable(false);
            headView.setSelShopIsVisiable(View.GONE);
            compl.getCustomerStatic(shopid);
        } else if (EnumeUtils.getCurrentRole() == 1) {// 店长
            headView.setLlShopEnable(false);
            headView.setSelShopIsVisiable(View.GONE);
            compl.getCustomerStatic(shopid);
        } else if (EnumeUtils.getCurrentRole() == 0) {// 大区经理
            headView.setLlShopEnable(true);
            headView.setSelShopIsVisiable(View.VISIBLE);
            compl.getCustomerStatic(shopid);
        }

        headView.setTvfNickName(userBean.getUserName());
        headView.setTvfRoleName(userBean.getRoleName());

        if (changedRole != null && changedRole.getHeadPic() != null)
            headView.setImgfUserHeader(changedRole.getHeadPic());

        // Shop scope is cleared, and the existing keyMap counts are repainted right away, before
        // the new counts arrive.
        shopid = "";
        shopname = "";
        if (actMenuView != null)
            actMenuView.updateMenuCornerMarker(keyMap, shopid, shopname);
    }


    /**
     * 区域切换Dialog
     */
    private void showZoneSwitchDialog(List<HomeZoneList.Zone> homeDatas) {
        // Shares the layout with the store dialog. Picking a zone only closes the dialog; no
        // fragment state or request changes.
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_custom);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_zone_switch, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        view.findViewById(R.id.rl_zone_siwtch_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((TextView) view.findViewById(R.id.tv_switch_title)).setText("区域切换");
        RecyclerView zoneRecycler = (RecyclerView) view.findViewById(R.id.rc_zone_siwtch);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        zoneRecycler.setLayoutManager(manager);
        zoneRecycler.addItemDecoration(new RvItemDecoration(getActivity(), 2));
        ZoneSwitchAdapter adapter = new ZoneSwitchAdapter(getActivity());
        adapter.setShopItemClickListener(new ZoneSwitchAdapter.ZoneItemClickListener() {
            @Override
            public void shopClick(HomeZoneList.Zone zone) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        zoneRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged(homeDatas);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * RxBus订阅
     */
    private void initRxBus() {
        // Each subscription is added to compositeDisposable in onSubscribe, so onDestroy's clear()
        // releases it. An "onResume" string on the bus reloads store settings, the menu and the
        // badge counts for the current shopid.
        compositeDisposable = new CompositeDisposable();
        RxBus.getInstance().toObservable(String.class).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(String action) {
                if (action.equals("onResume")) {
                    //重新获取排序和角标配置
                    compl.getStoreJps();
                    compl.getHomeMenuData3(appType);
                    //刷新角标数
                    compl.getCustomerStatic(shopid);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });
    }

    //门店切换弹窗
    private void showStoresDialog(List<DealerShopBean> lists) {
        // The same layout as the zone dialog, retitled. Choosing an entry sets the header label,
        // shopname and shopid and requests counts for that shop; the all-shops entry sends "".
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_custom);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_zone_switch, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        view.findViewById(R.id.rl_zone_siwtch_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((TextView) view.findViewById(R.id.tv_switch_title)).setText("门店切换");
        RecyclerView storeRecycler = (RecyclerView) view.findViewById(R.id.rc_zone_siwtch);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        storeRecycler.setLayoutManager(manager);
        ShopSwithAdapyter adapyter = new ShopSwithAdapyter(getActivity());
        storeRecycler.setAdapter(adapyter);
        storeRecycler.addItemDecoration(new RvItemDecoration(getActivity(), 2));
        adapyter.notifyDataSetChanged(lists);
        adapyter.setShopItemClickListener(new ShopSwithAdapyter.ShopItemClickListener() {
            @Override
            public void storeClcik(DealerShopBean shopBean) {
                dialog.dismiss();
                headView.setTvfShopName(shopBean.getFsname());
                shopname = shopBean.getFsname();
                shopid = shopBean.getFshopid();
                compl.getCustomerStatic(shopid);
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any RxBus subscriptions collected in compositeDisposable.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab:
                // DoubleClickU filters rapid repeat taps on the fab id. The "isFromMyCustom" flag
                // is deleted before the sales screen opens.
                if (!DoubleClickU.isFastDoubleClick(R.id.fab)) {
                    Hawk.delete("isFromMyCustom");
                    NewXhkdActivity.startTActivity(getActivity(), new Intent(), 0);
                }
                break;
        }
    }

    @Override
    public void onLoadMenuImage(Activity activity, ImageView imageView, MenuData menu) {
        HomeUtils.setImageViewBitmap(activity, imageView, menu.getMenuID(), menu.getIcon());
    }

    @Override
    public void onItemListener(Activity activity, MenuData menu, String tabPosition, String itemPosition) {
        // Opening a screen is delegated to HomeUtils, which receives the menu's parent id, id,
        // value, description and the tapped tab and item positions.
        HomeUtils.startCrm3Activities(activity, menu.getParentID(), menu.getMenuID(), menu.getValue(), menu.getDesc(), tabPosition, itemPosition);
    }


    @Override
    public void onClickPersionInfo() {
        getActivity().startActivity(new Intent(getContext(), PersonalInformationActivity.class));
    }

    @Override
    public void onClickMenuSetting() {
        // Both menu lists come from setHomeMenuData3; until it has produced at least one visible
        // group, only a warning toast is shown.
        if (null == allVisibleMenus || allVisibleMenus.size() == 0) {
            MyToast.showCaveatToast(mActivity, "界面尚未加载完成，请稍候...");
            return;
        }

        Intent intent = new Intent(getActivity(), CustomEntranceActivity.class);
        Bundle bundle = new Bundle();
        // The casts to Serializable succeed because setHomeMenuData3 builds both lists as
        // ArrayList.
        bundle.putSerializable("menus", (Serializable) homeDatas);
        bundle.putSerializable("visibleMenus", (Serializable) allVisibleMenus);
        intent.putExtra("bundle", bundle);
        // The request goes through the activity, so the result for request code 1989 reaches the
        // host activity's onActivityResult, not this fragment's.
        getActivity().startActivityForResult(intent, 1989);
    }

    @Override
    public void onClickQuickAccessSetting() {

    }

    @Override
    public void scanLogin() {
        QrManager.getInstance().openCamera(getActivity(), 0);
    }

    @Override
    public void onClickSelectShop() {
        // Role 3 picks among shops and role 0 among zones; other roles ignore the click.
        if (EnumeUtils.getCurrentRole() == 3) {
            if (shopList == null) {
                MyToast.showToast(getActivity(), "暂无其他门店可选");
                return;
            }
            // The same dealerShopBean instance is put at index 0 unless contains already reports
            // it, so repeated opens do not add it again.
            if (!shopList.contains(dealerShopBean)) {
                shopList.add(0, dealerShopBean);
            }
            showStoresDialog(shopList);
        } else if (EnumeUtils.getCurrentRole() == 0) {
            if (zones == null) {
                MyToast.showToast(getActivity(), "暂无其他区域可选");
                return;
            }
            showZoneSwitchDialog(zones);
        }
    }

    @Override
    public void onClickRoleName() {
        // Fast repeat taps on the role name are dropped before the role list is requested.
        if (!DoubleClickU.isFastDoubleClick(R.id.tv_home_role_name)) {
            compl.getMendianRoles();
        }
    }

    @Override
    public void showSelGrpList(List<GrpBean> grpBeanList, boolean isFirst) {
        // The list is stored only when isFirst is true; the dialog is created once and filled
        // again with the given list on each call.
        if (isFirst) {
            this.grpBeanList = grpBeanList;
        }
        if (cgDialog == null) {
            cgDialog = new ChoiseGroupDialog(getActivity());
        }

        cgDialog.initData("切换组织", grpBeanList, new ChoiseGroupView.CallBack() {
            @Override
            public void sure(GrpBean bean, List<GrpBean> allList) {
                // The choice is kept in bGrpBean before the update request, because afterChangeGrp
                // and the delayed menu task read it.
                bGrpBean = bean;
                cgDialog.dismiss();

                compl.updateUserGrp(bean.getGrpId());
            }

            @Override
            public void cancle() {
                cgDialog.dismiss();
            }
        });

        cgDialog.show();
    }

    @Override
    public void afterChangeGrp() {
        // Relies on bGrpBean having been set by the dialog. The cached profile under
        // "sp_mine_info" is updated to the new organisation only if it exists, and the header
        // label is always updated.
        MeMineBean.DataBean dataBean = (MeMineBean.DataBean) Hawk.get("sp_mine_info", null);
        if (dataBean != null) {
            dataBean.setGrpId(bGrpBean.getGrpId());
            dataBean.setGrpName(bGrpBean.getGrpName());
            Hawk.put("sp_mine_info", dataBean);
        }

        headView.setTvfShopName(bGrpBean.getGrpName());


        // Cached home data and the button map are cleared so that nothing from the old
        // organisation is reused while the menu reloads.
        HomeMainDataCompl.getInstance().setHomeDataBean(null);
        AppCache.mBtnMap = new HashMap<>();

        //切换组织 请求动态菜单  isChangeGrp = true
        isChangeGrp = true;
        compl.getHomeMenuData4(appType, true);
    }

    @Override
    public void afterGetRoles(UserBean bean) {
        // A null bean skips the save, but the user info request is still sent.
        if (bean != null)
            this.saveUserInfo(bean);

        compl.getUserInfo(null);
    }

    @Override
    public void afterGetBannerData(List<HomeActBnnerBean> list) {
        // The divider under the header is hidden when the banner data is shown.
        headView.hideLineView(View.GONE);
        actMenuView.updateBannerView(list);
    }

    @Override
    public void onItemBannerClick(HomeActBnnerBean dataBean) {
        // The banner url is resolved through DataTools.getH5Url before the web page opens.
        String url = DataTools.getH5Url(dataBean.getUrl());
        WebActivity.start(mActivity, url, "活动");
    }

    @Override
    public void onItemBannerBtnClick(HomeActBnnerBean dataBean, HomeActBnnerBean.BtnBean btn) {
        // Button codes are compared without regard to case. SIGN opens the scanner. SHARE opens
        // the page. SALES is blocked while sign-in is required. Any other code opens its url as an
        // activity page.
        if (btn.getBtnCode().equalsIgnoreCase("SIGN")) {
            scanLogin();
        } else if (btn.getBtnCode().equalsIgnoreCase("SHARE")) {
            String url = DataTools.getH5Url(btn.getBtnUrl());
            WebActivity.start(getActivity(), url, "活动", "", true);
        } else if (btn.getBtnCode().equalsIgnoreCase("SALES")) {
            if (dataBean.isIfNeedSign()) { // 必须签到
                Toast.show(mActivity, "请先扫码签到！", 0);
            } else {
                String url = DataTools.getH5Url(btn.getBtnUrl());
                WebActivity.start(getActivity(), url, "下单", "", true);
            }
        } else {
            String url = DataTools.getH5Url(btn.getBtnUrl());
            WebActivity.start(getActivity(), url, "活动", "", true);
        }
    }

    @Override
    public void onLoadActBannerDatas() {

    }
}
