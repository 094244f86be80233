/*
 * Runs a home screen fragment with a header of user, role and organization details above a banner
 * and menu grid, backed by a GetHomeDataCompl presenter that replies through the IHomeFragmentView
 * callbacks. Creation shows the cached menu list, then asks for fresh menus. setHomeMenuData3
 * groups the flat menu list into sections, fills AppCache.mBtnMap, and after a 500 ms delay
 * fetches counts plus either the role or the user info, chosen by isChangeGrp. Role and
 * organization switches both go through a dialog, a presenter call and a callback that reloads
 * data. Badge counts build up in keyMap and go to the menu view together with shopid and shopname.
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
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import velmerex.crm4.widget.quick_access.float_lib.QuickAFloatActionController;
import velmerex.main.home.HomeUtils;
import velmerex.main.home.IView.IHomeFragmentView;
import velmerex.main.home.activity.CustomEntranceActivity;
import velmerex.main.home.activity.QuickAccessSettingActivity;
import velmerex.main.home.adapter.RoleSwicthAdapter;
import velmerex.main.home.bean.CustomerStaticBean;
import velmerex.main.home.bean.HomeRoleList;
import velmerex.main.home.bean.HomeZoneList;
import velmerex.main.home.presenter.GetHomeDataCompl;
import velmerex.main.mine.activity.PersonalInformationActivity;

/**
 * Serves as listener for its own clicks, the header view, the banner and the menu view, so user
 * actions on every sub-view come back here and are forwarded to the presenter.
 */
public class Crm4HomeFragment extends Fragment implements IHomeFragmentView,
        View.OnClickListener,
        IHeadAdapterListener,
        ICrm4HomeBannerListener,
        IMenuAdapterListener {

    /**
     * Organization picked in the group dialog; afterChangeGrp reads its id and name without
     * checking, so sure() must set it before that callback arrives.
     */
    GrpBean bGrpBean;
    /**
     * Every assignment in this class sets it to "", so statistics requests and badge updates
     * always run with an empty shop id.
     */
    private String shopid = "";
    private String shopname = "";
    private DealerShopBean dealerShopBean;
    private List<GrpBean> grpBeanList;
    private List<NewHomeData> homeDatas;
    private LoadingDialog mLoadingDialog;
    /**
     * Chooses the branch in the delayed menu callback: true hides the dialog, takes shopname from
     * bGrpBean and fetches the role; false reads the cached mine info and fetches user info.
     * initData and afterChangeGrp set it true; a role switch and the "onResume" bus event set it
     * false.
     */
    private boolean isChangeGrp = false;
    private GetHomeDataCompl compl;
    private HomeHeadView headView;
    /**
     * Role tapped in the role dialog; setIsCanChangeLogin reads it once the presenter accepts the
     * switch.
     */
    private HomeRoleList.HomeRole changedRole;
    /**
     * Replaced in onCreateView by the app-wide type, and passed to every getHomeMenuData4 call.
     */
    private String appType="1";

    /**
     * Stops the first onResume after creation from reloading, since initData has just sent the
     * same requests.
     */
    private boolean isCreate = true;


    /**
     * Built once and reused; each showSelGrpList call gives it a fresh list and callback.
     */
    ChoiseGroupDialog cgDialog;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public Crm4HomeFragment() {
    }


    @Override
    public void onClick(View v) {
        // Only the floating button is handled; the debounce keyed on its id drops a second tap
        // that comes too soon.
        switch (v.getId()) {
            case R.id.fab:
                if (!DoubleClickU.isFastDoubleClick(R.id.fab)) {
                    // Removes the stored "isFromMyCustom" flag before opening the order screen, so
                    // that screen starts without it.
                    Hawk.delete("isFromMyCustom");
                    NewXhkdActivity.startTActivity(getActivity(), new Intent(), 0);
                }
                break;
        }

    }


    /**
     * Visible sections without the common group; it stays null until menu data arrives, and both
     * settings entry points check it before opening.
     */
    private List<NewHomeData> allVisibleMenus;
    public static Crm4HomeFragment getInstance() {
        Bundle args = new Bundle();
        Crm4HomeFragment fragment = new Crm4HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }
    private View view;
    private HomeActBannerMenuView actMenuView;
    private Activity mActivity;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, but initView and initData still run on
        // every call, so listeners and requests are set up again each time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_new_home, container, false);
        }
        mActivity = getActivity();
        appType= AppInscape.getInstance().getAppType();
        initView(view);
        initData();
        return view;
    }


    /**
     * Binds a new presenter to this fragment and passes this fragment as listener to both views;
     * isCreate is set here so the next onResume skips its reload.
     */
    private void initView(View view) {
        isCreate = true;
        compl = new GetHomeDataCompl(getActivity(),this);

        headView = view.findViewById(R.id.hhview);
        headView.initHomeHeadView(getActivity(), true, this);

        actMenuView = view.findViewById(R.id.habView);
        actMenuView.initBannerMenuView(getActivity(), this, this);
    }



    /**
     * Builds a default "全部门店" dealer shop with empty id and zero count.
     */
    private void initData() {
        dealerShopBean = new DealerShopBean();
        dealerShopBean.setFsname("全部门店");
        dealerShopBean.setFcstnum("0");
        dealerShopBean.setFshopid("");

        // Shows the last cached menu list right away so the grid has content before the network
        // reply.
        actMenuView.updateMenuData(HomeMainDataCompl.getInstance().getHomeDataList());

        headView.updateHeadInfo();
        // Set before the request so the delayed callback in setHomeMenuData3 takes the role-fetch
        // path.
        isChangeGrp = true;
        compl.getHomeMenuData4(appType,true);
        compl.getAllOptionType();

    }

    @Override
    public void onResume() {
        super.onResume();
        // On later resumes the menus are reloaded, and banners too unless the app is the training
        // or project treasure variant.
        if(!isCreate){
            compl.getHomeMenuData4(appType,true);
            if(!AppInscape.getInstance().isTrainingApp() && !AppInscape.getInstance().isProjectTreasure()){
                compl.getBannerData();
            }
        }
        isCreate = false;
    }

    /**
     * 设置所有切换角色显示框
     */
    private void showRoleDialog(List<HomeRoleList.HomeRole> data) {
        // Cannot be closed by back press or outside touch; only the close button or picking a role
        // closes it.
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog_custom);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_roles, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        //关闭
        RelativeLayout close = (RelativeLayout) contentView.findViewById(R.id.rl_choose_roles_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //角色列表
        RecyclerView roles = (RecyclerView) contentView.findViewById(R.id.rv_roles_choose);
        roles.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        RoleSwicthAdapter rAdapter = new RoleSwicthAdapter(getActivity());
        rAdapter.setRoleListener(new RoleSwicthAdapter.RoleItemClickListener() {
            @Override
            public void roleSwitch(HomeRoleList.HomeRole role) {
                changedRole = role;
                // Login key is the stored "mCode" value, an underscore and the role's user id;
                // mCode "A1" with user id 42 gives "A1_42".
                compl.switchLogin(Hawk.get("mCode", "") + "_" + role.getUserID());
                dialog.dismiss();
            }
        });
        roles.setAdapter(rAdapter);
        rAdapter.notifyDataSetChanged(data);
        dialog.show();
    }

    /**
     * 保存用户基本信息
     */
    private void saveUserInfo(UserBean b) {
        // usrType "" or "2" sets role 1 for a manager ("1") or role 2 otherwise; "3" sets role 3
        // and stores the manager flag; any other type changes neither. usrType and ifManager must
        // be non-null. Example: usrType "2", ifManager "0" gives IFMANAGER false and role 2.
        if (!b.getUsrType().equals("") && !b.getUsrType().equals("2")) {
            if (b.getUsrType().equals("3")) {
                EnumeUtils.setCurrentRole(3);
                if (b.getIfManager().equals("1")) {
                    Hawk.put(UserInfo.IFMANAGER, true);
                } else {
                    Hawk.put(UserInfo.IFMANAGER, false);
                }
            }

        } else {
            if (b.getIfManager().equals("1")) {
                Hawk.put(UserInfo.IFMANAGER, true);
                EnumeUtils.setCurrentRole(1);

            } else {
                Hawk.put(UserInfo.IFMANAGER, false);
                EnumeUtils.setCurrentRole(2);
            }

        }
        // Whatever the type, the user id, name and whole bean are stored.
        Hawk.put(UserInfo.USERCODE, b.getUserId());
        Hawk.put(UserInfo.USERNAME, b.getUserName());
        Hawk.put(UserInfo.SHAREHEADUSER, b);
    }


    @Override
    public void showLoadingDialog() {
        // Built lazily and reused; a dialog already showing is dismissed and shown again.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog.Builder(getActivity())
                    .setMessage("加载中，请稍后")
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .create();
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
    public void setGetDealerShopBean(List<DealerShopBean> data) {
    }

    @Override
    public void setGetMyZoneList(List<HomeZoneList.Zone> data) {
    }

    @Override
    public void setHomeMenuData3(HomeDataBean.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        // Replaced outright, so buttons from earlier menu data are dropped; duplicate descriptions
        // overwrite earlier entries.
        AppCache.mBtnMap = new HashMap<String, Map<String, HomeDataBean.DataBean.BtnBean>>();
        homeDatas = new ArrayList<>();
        allVisibleMenus = new ArrayList<>();
        //首先循环一遍,寻找parentid为0的项目,把菜单展开
        // 拿出常用菜单显示的项目
        List<MenuData> commonMenus = new ArrayList<>();
        for (MenuData data : dataBean.getMenu()) {
            if (data.getParentID() == 0) {
                List<MenuData> temp = new ArrayList<>();
                NewHomeData d = new NewHomeData();
                d.setMenuTitle(data.getDesc());
                d.setMenuId(data.getMenuID());
                for (MenuData cData : dataBean.getMenu()) {
                    if (data.getMenuID() == cData.getParentID()) {
                        temp.add(cData);
                    }
                }
                d.setMenus(temp);
                homeDatas.add(d);
            } else {
                if (data.getIfComUsed().equals("1")) {
                    commonMenus.add(data);
                }
                Map<String, HomeDataBean.DataBean.BtnBean> map = new HashMap<>();
                for (HomeDataBean.DataBean.BtnBean btn : dataBean.getBtn()) {
                    if (data.getMenuID() == btn.getParentID()) {
                        map.put(btn.getDesc(), btn);
                    }
                }
                AppCache.mBtnMap.put(data.getDesc(), map);
            }
        }
        // Top-level detail menus add their own button maps, keyed by description, and can
        // overwrite a menu entry with the same description.
        for (HomeDataBean.DataBean.DetailMenuBean bean : dataBean.getDetailMenu()) {
            if (bean.getParentID() == 0) {
                Map<String, HomeDataBean.DataBean.BtnBean> map = new HashMap<>();
                for (HomeDataBean.DataBean.BtnBean btn : dataBean.getBtn()) {
                    if (bean.getMenuID() == btn.getParentID()) {
                        map.put(btn.getDesc(), btn);
                    }
                }
                AppCache.mBtnMap.put(bean.getDesc(), map);
            }
        }
        // Final grid order is the "我常用的" group with id 0, when it has any items, followed by the
        // visible sections in server order.
        List<NewHomeData> temp = new ArrayList<>();
        if (commonMenus.size() != 0) {
            NewHomeData data = new NewHomeData();
            data.setMenus(commonMenus);
            data.setMenuTitle("我常用的");
            data.setMenuId(0);
            temp.add(data);
        }
        //过滤不显示的功能
        for (NewHomeData d : homeDatas) {
            NewHomeData data = new NewHomeData();
            List<MenuData> vm = new ArrayList<>();
            for (MenuData md : d.getMenus()) {
                // Only items whose ifHide is "0" are kept; a section left with none is dropped
                // from both the grid and allVisibleMenus.
                if (md.getIfHide().equals("0")) {
                    vm.add(md);
                }
            }
            if (vm.size() > 0) {
                data.setMenuId(d.getMenuId());
                data.setMenus(vm);
                data.setMenuTitle(d.getMenuTitle());
                allVisibleMenus.add(data);
                if (vm.size() != 0) {
                    temp.add(data);
                }
            }
        }
        shopid = "";
        actMenuView.updateMenuData(temp);
        //处理完设置数据之后开始请求数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                HomeMainDataCompl.getInstance().setHomeDataList(temp);
                compl.getCustomerStatic(shopid);
                if (isChangeGrp) {
                    hideDialog();
                    if (bGrpBean != null) {
                        shopname = bGrpBean.getGrpName();
                    }
                    compl.getUserRole();
                } else {
                    // Cached mine info may be missing; then shopname becomes "" and getUserInfo
                    // receives null.
                    MeMineBean.DataBean dataBean1 = Hawk.get("sp_mine_info", null);
                    shopname = dataBean1 == null ? "" : dataBean1.getStoreName();
                    compl.getUserInfo(dataBean1);
                    //获取数据字典
                    compl.getAllOptionType();
                }
            }
        }, 500);
    }

    /**
     * Badge counts shared by setMenuCount, setEvaTaskCount and the role switch; entries are
     * overwritten, never removed, and the whole map is sent on every update.
     */
    HashMap<Integer, Integer> keyMap=new HashMap<>();
    @Override
    public void setMenuCount(List<CustomerStaticBean.DataBean.ListBean> customerStaticList) {
        // Each item's name and value go through HomeUtils.setHashMap into keyMap before the full
        // map is pushed to the menu view.
        for(CustomerStaticBean.DataBean.ListBean listBean:customerStaticList){
            List<CustomerStaticBean.DataBean.ListBean.ItemsBean> items=listBean.getItems();
            for(CustomerStaticBean.DataBean.ListBean.ItemsBean item:items){
                HomeUtils.setHashMap(item.getName(),keyMap,item.getValue());
            }
        }
        if(actMenuView!=null){
            actMenuView.updateMenuCornerMarker(keyMap,shopid,shopname);
        }
    }

    @Override
    public void setEvaTaskCount(int Tbcust, int Tucust, int Pbcust) {
        // The three task counts are stored under fixed HomeUtils keys, next to the counts from
        // setMenuCount.
        keyMap.put(HomeUtils.wdbdid,Tbcust);
        keyMap.put(HomeUtils.wfpdid,Tucust);
        keyMap.put(HomeUtils.qdcid,Pbcust); //潜店池
        if(actMenuView!=null){
            actMenuView.updateMenuCornerMarker(keyMap,shopid,shopname);
        }
    }

    @Override
    public void setHomeMenuData4(JSONArray array) {

    }

    @Override
    public void setMineData(MeMineBean.DataBean dataBean) {
        // shopname takes the group name while the header shows the store name; a null or empty
        // avatar leaves the previous picture.
        shopname = dataBean.getGrpName();
        headView.setTvfNickName(dataBean.getName());
        headView.setTvfShopName(dataBean.getStoreName());
        if (dataBean.getAvatar() != null && !dataBean.getAvatar().equals("")) {
            headView.setImgfUserHeader(dataBean.getAvatar());
        }
        headView.setTvfRoleName(dataBean.getRoleName());
        headView.setLlShopEnable(true);
        headView.setSelShopIsVisiable(View.VISIBLE);
    }

    @Override
    public void setGetRoleList(List<HomeRoleList.HomeRole> data) {
        showRoleDialog(data);
    }

    /**
     * 切换账号后
     */
    @Override
    public void setIsCanChangeLogin() {
        //获取菜单，和 用户信息
        //重置AppCache 主数据
        AppCache.clearMainData();
        // changedRole must be set from the role dialog; the sales id is turned into a string and
        // the fourth field is left empty.
        UserBean bean = new UserBean(changedRole.getUserID(),
                changedRole.getUserName(),
                String.valueOf(changedRole.getSalesID()),
                "",
                changedRole.getRoleName(),
                changedRole.getUsrType(),
                changedRole.getIfManager());
        saveUserInfo(bean);
        // False sends the delayed menu callback down the user-info path instead of fetching the
        // role again.
        isChangeGrp = false;
        compl.getHomeMenuData4(appType,false);
        compl.getStoreJps();
        shopid = "";
        // Roles 3 and 0 show the shop selector and roles 1 and 2 hide it; each fetches customer
        // statistics, and any other role value fetches none.
        if (EnumeUtils.getCurrentRole() == 3) {
            compl.getCustomerStatic(shopid);
            headView.setLlShopEnable(true);
            headView.setSelShopIsVisiable(View.VISIBLE);
        } else if (EnumeUtils.getCurrentRole() == 2) {
            headView.setLlShopEnable(false);
            headView.setSelShopIsVisiable(View.GONE);
            compl.getCustomerStatic(shopid);
        } else if (EnumeUtils.getCurrentRole() == 1) {
            headView.setLlShopEnable(false);
            headView.setSelShopIsVisiable(View.GONE);
            compl.getCustomerStatic(shopid);
        } else if (EnumeUtils.getCurrentRole() == 0) {
            headView.setLlShopEnable(true);
            headView.setSelShopIsVisiable(View.VISIBLE);
            compl.getCustomerStatic(shopid);
        }
        headView.setTvfNickName(bean.getUserName());
        headView.setTvfRoleName(bean.getRoleName());
        if (changedRole != null && changedRole.getHeadPic() != null) {
            headView.setImgfUserHeader(changedRole.getHeadPic());
        }
        // Badges are refreshed with empty shop id and name after the switch.
        shopid = "";
        shopname="";
        if(actMenuView!=null){
            actMenuView.updateMenuCornerMarker(keyMap,shopid,shopname);
        }
    }

    private CompositeDisposable compositeDisposable;

    private void initRxBus() {
        // Subscriptions go into compositeDisposable so onDestroy can release them; an "onResume"
        // event reloads store data, menus on the user-info path, and statistics.
        compositeDisposable = new CompositeDisposable();
        RxBus.getInstance().toObservable(String.class)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        if (s.equals("onResume")) {
                            compl.getStoreJps();
                            isChangeGrp = false;
                            compl.getHomeMenuData4(appType,false);
                            compl.getCustomerStatic(shopid);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(compositeDisposable != null
                && !compositeDisposable.isDisposed()) {
            // clear() disposes current subscriptions but leaves the container usable.
            compositeDisposable.clear();
        }
    }


    @Override
    public void onLoadActBannerDatas() {
        // Banner view requests data here; the presenter is checked because it exists only after
        // initView.
        if(compl != null){
            compl.getBannerData();
        }
    }


    @Override
    public void onLoadMenuImage(Activity mActivity, ImageView iv, MenuData bean) {
        HomeUtils.setImageViewBitmap(mActivity, iv, bean.getMenuID(), bean.getIcon());
    }


    @Override
    public void onItemListener(Activity mActivity, MenuData bean, String url, String token) {
        // url and token come from the menu view, while the remaining arguments come from the bean;
        // the two false flags go to HomeUtils unchanged.
        HomeUtils.startCrm4Activities(mActivity, bean.getUrl(), bean.getCode(), bean.getMenuID(), bean.getDesc(), bean.getValue(), bean.getParentID(), url, token, false, false);
    }

    @Override
    public void onClickPersionInfo() {
        getActivity().startActivity(new Intent(getContext(), PersonalInformationActivity.class));
    }

    @Override
    public void onClickQuickAccessSetting() {
        if (allVisibleMenus != null && allVisibleMenus.size() != 0) {
            if (!QuickAFloatActionController.getInstance().checkFloatPermission(mActivity)) {
                // Without overlay permission the user is sent to grant it with request code 1012
                // instead of opening the settings screen.
                QuickAFloatActionController.getInstance().goOpenFloatPermission(mActivity, 1012);
            } else {
                QuickAccessSettingActivity.openActivity(mActivity, allVisibleMenus);
            }
        } else {
            MyToast.showCaveatToast(mActivity, "界面尚未加载完成，请稍候...");
        }
    }

    /**
     * Opens the quick access settings with no permission or emptiness check.
     */
    public void goToQuickAccessSettingActivity(){
        QuickAccessSettingActivity.openActivity(mActivity, allVisibleMenus);
    }

    @Override
    public void onClickMenuSetting() {
        if (allVisibleMenus != null && allVisibleMenus.size() != 0) {
            Intent intent = new Intent(getActivity(), CustomEntranceActivity.class);
            Bundle bundle = new Bundle();
            // The casts work because both lists are created as ArrayList in setHomeMenuData3.
            bundle.putSerializable("menus", (Serializable) homeDatas);
            bundle.putSerializable("visibleMenus", (Serializable) allVisibleMenus);
            intent.putExtra("bundle", bundle);
            // Started from the activity, so the 1989 result is delivered to the activity's
            // onActivityResult, not this fragment's.
            getActivity().startActivityForResult(intent, 1989);
        } else {
            MyToast.showCaveatToast(mActivity, "界面尚未加载完成，请稍候...");
        }
    }

    @Override
    public void scanLogin() {
        // Opens the QR camera with request argument 0; SIGN banner buttons use it too.
        QrManager.getInstance().openCamera(getActivity(), 0);
    }

    /**
     * 点击切换门店事件
     */
    @Override
    public void onClickSelectShop() {
        // Passes the cached group list, null until showSelGrpList has stored one.
        compl.getUserGrpList(grpBeanList);
    }

    /**
     * 点击切换角色，调用接口获取角色
     */
    @Override
    public void onClickRoleName() {
        if (!DoubleClickU.isFastDoubleClick(R.id.tv_home_role_name)) {
            compl.getMendianRoles();
        }
    }



    @Override
    public void showSelGrpList(List<GrpBean> list, boolean isUsed) {
        // Only a list marked as used is cached for later selector openings; the dialog shows the
        // given list either way.
        if (isUsed) {
            grpBeanList = list;
        }
        if (cgDialog == null) {
            cgDialog = new ChoiseGroupDialog(getActivity());
        }
        cgDialog.initData("切换组织", list, new ChoiseGroupView.CallBack() {
            @Override
            public void sure(GrpBean bean, List<GrpBean> list) {
                // The choice is stored before the server update so afterChangeGrp can read its id
                // and name.
                bGrpBean = bean;
                cgDialog.dismiss();
                //更改服务器的组织id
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
        // Cached mine info gets the new group id and name when present; the header shows the new
        // name either way.
        MeMineBean.DataBean dataBean = Hawk.get("sp_mine_info", null);
        if (dataBean != null) {
            dataBean.setGrpId(bGrpBean.getGrpId());
            dataBean.setGrpName(bGrpBean.getGrpName());
            Hawk.put("sp_mine_info", dataBean);
        }
        headView.setTvfShopName(bGrpBean.getGrpName());
        //清除HomeMainDataCompl
        HomeMainDataCompl.getInstance().setHomeDataBean(null);
        AppCache.mBtnMap = new HashMap<String, Map<String, HomeDataBean.DataBean.BtnBean>>();
        isChangeGrp = true;
        compl.getHomeMenuData4(appType,true);
    }

    @Override
    public void afterGetRoles(UserBean bean) {
        // A null bean skips saving, but user info is still requested, with null.
        if (bean != null) {
            saveUserInfo(bean);
        }
        compl.getUserInfo(null);
    }

    @Override
    public void afterGetBannerData(List<HomeActBnnerBean> beannList) {
        // Arriving banners hide the header's divider line before the banner view updates.
        headView.hideLineView(View.GONE);
        actMenuView.updateBannerView(beannList);
    }

    @Override
    public void onItemBannerClick(HomeActBnnerBean bean) {
        String url = DataTools.getH5Url(bean.getUrl());
        WebActivity.start(mActivity, url, "活动");
    }

    @Override
    public void onItemBannerBtnClick(HomeActBnnerBean pBaseEntity, HomeActBnnerBean.BtnBean btnBean) {

        // Button codes are compared ignoring case: SIGN opens the scanner, SHARE opens an "活动"
        // page, SALES opens an order page unless the banner needs sign-in first, and any other
        // code opens an "活动" page.
        if(btnBean.getBtnCode().equalsIgnoreCase("SIGN")){
            scanLogin();
        }else {
            if(btnBean.getBtnCode().equalsIgnoreCase("SHARE")){
                String url = DataTools.getH5Url(btnBean.getBtnUrl());
                WebActivity.start(getActivity(), url,"活动", "", true);
            } else if(btnBean.getBtnCode().equalsIgnoreCase("SALES")){
                if(pBaseEntity.isIfNeedSign()){
                    Toast.show(mActivity, "请先扫码签到！",0);
                }else{
                    String url = DataTools.getH5Url(btnBean.getBtnUrl());
                    WebActivity.start(getActivity(), url,"下单", "", true);
                }
            }else{
                String url = DataTools.getH5Url(btnBean.getBtnUrl());
                WebActivity.start(getActivity(), url,"活动", "", true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
