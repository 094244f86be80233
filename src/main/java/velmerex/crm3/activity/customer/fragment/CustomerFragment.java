/*
 * Shows a sales-funnel dashboard of customer and order counts in six sections. Each section is a
 * four-column grid fed by a SaleFunnelAdapter and backed by one of the bean1 to bean6 lists.
 * initViews resets the sections and sends the requests, and the answers come back through success
 * or fail, which fill the grids. Taps on grid items arrive in itemOnClick and open customer or
 * sales-order lists. For role 3 users a TabLayout shows a total tab plus one tab per cached shop,
 * the chosen shop id is kept in the host activity, and RxBus "update" posts refresh the counts
 * without the loading dialog.
 */
package velmerex.crm3.activity.customer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.NoDoubleClickUtils;
import repository.widget.qrcodelib.common.QrManager;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment;
import velmerex.crm3.activity.customer.CustomerCheckInActivity;
import velmerex.crm3.activity.customer.SeaCustomerActivity;
import velmerex.crm3.activity.salesorder.MySalesOrdersActivity;
import velmerex.crm3.adapter.SaleFunnelAdapter;
import velmerex.crm3.bean.CustomerStatiticBean;
import velmerex.crm3.bean.Dealer.DealerShopBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.AppCrmVersions;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.tools.EnumeUtils;
import velmerex.crm3.tools.IntentStartActivityUtils;
import velmerex.crm3.widget.EditDealerChoiseShopView;
import velmerex.crm4.sfim.util.RxBus;
import velmerex.crm4.sfim.util.RxBusPostBean;
import velmerex.main.home.activity.Crm3DefaultMainActivity;

/**
 * Acts as its own network callback (success, fail) and as the click listener for every grid
 * adapter, so all responses and item taps pass through the methods below, told apart by request
 * code or item label.
 */
public class CustomerFragment extends BaseFragment implements AsyncUtils.AsyncCallback, SaleFunnelAdapter.ItemOnClickListener {


    @BindView(R.id.ll_potential)
    LinearLayout ll_potential;

    @BindView(R.id.ll_yixiang)
    LinearLayout llYixiang;

    @BindView(R.id.ll_chengjiao)
    LinearLayout llChengjiao;

    @BindView(R.id.ll_jiaofu)
    LinearLayout llJiaofu;

    @BindView(R.id.ll_shouhou)
    LinearLayout llShouhou;
    @BindView(R.id.ll_mykehu)
    LinearLayout ll_mykehu;

    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;

    /**
     * Each numbered set belongs together: recyclerViewN shows beanN through adapterN, laid out by
     * managerN. Sets 5 and 6 are built in initViews; sets 1 to 4 are built only when a statistics
     * response first contains their section.
     */
    private GridLayoutManager manager1;
    private SaleFunnelAdapter adapter1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;

    private GridLayoutManager manager2;
    private SaleFunnelAdapter adapter2;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    private GridLayoutManager manager3;
    private SaleFunnelAdapter adapter3;
    @BindView(R.id.recyclerView4)
    RecyclerView recyclerView4;
    private GridLayoutManager manager4;
    private SaleFunnelAdapter adapter4;
    @BindView(R.id.recyclerView5)
    RecyclerView recyclerView5;
    private GridLayoutManager manager5;
    private SaleFunnelAdapter adapter5;
    @BindView(R.id.recyclerView6)
    RecyclerView recyclerView6;
    private GridLayoutManager manager6;
    private SaleFunnelAdapter adapter6;
    /**
     * Items from the latest statistics response for each section. A section missing from a later
     * response keeps its old list here, because only a matching type label reassigns the field.
     */
    private List<CustomerStatiticBean.DataBean.ListBean.ItemsBean> bean1;
    private List<CustomerStatiticBean.DataBean.ListBean.ItemsBean> bean2;
    private List<CustomerStatiticBean.DataBean.ListBean.ItemsBean> bean3;
    private List<CustomerStatiticBean.DataBean.ListBean.ItemsBean> bean4;
    private List<CustomerStatiticBean.DataBean.ListBean.ItemsBean> bean5;
    private List<CustomerStatiticBean.DataBean.ListBean.ItemsBean> bean6;
    /**
     * Static, so every instance shares one value and each newInstance call overwrites it.
     */
    private static int fragment_position;

    @BindView(R.id.tablayout)
    TabLayout tabLayout;


    @BindView(R.id.ll_mydingdan)
    LinearLayout ll_mydingdan;

    @BindView(R.id.Ly_shopTopView)
    LinearLayout ly_shopTopView;

    @BindView(R.id.ll_addYuDingDan)
    LinearLayout ll_addYuDingDan;

    /**
     * Host activity, whose customerFragmentSelectShopID field keeps the chosen shop tab across
     * view recreation; the cast in initViews requires a Crm3DefaultMainActivity host.
     */
    Crm3DefaultMainActivity mActivity;

    @BindView(R.id.ll_sea)
    LinearLayout ll_sea;


    @BindView(R.id.ll_dealerTopView)
    LinearLayout ll_dealerTopView;

    /**
     * Dealer shops in tab order: tab 0 is the total and tab i shows dealerAllShops.get(i - 1). The
     * list starts empty so the size checks work before any cache or response has loaded.
     */
    private List<DealerShopBean> dealerAllShops = new ArrayList<>();

    private CompositeDisposable compositeDisposable;

    /**
     * Shop id of the last requested statistics, "0" meaning the total; itemOnClick passes it to
     * the order list so the orders match the counts being shown.
     */
    private String shopid = "0";

    /**
     * The arguments bundle stays empty; the position goes only into the static field.
     */
    public static CustomerFragment newInstance(int fragment_position) {
        Bundle bundle = new Bundle();
        CustomerFragment fragment = new CustomerFragment();
        fragment.setArguments(bundle);
        CustomerFragment.fragment_position = fragment_position;
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_customer;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }
    /**
     * Resets the sections, builds the two grids that initViews owns and sends the first requests,
     * then subscribes to RxBus.
     */
    @Override
    protected void initViews() {
        mActivity = (Crm3DefaultMainActivity) getActivity();

        // The worker thread only posts a runnable back to the main thread. Because initViews
        // itself runs there, the view work below waits until initViews returns, so the RxBus
        // subscription is already in place when it runs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {

                        try {
                            // Sections 1 to 4 start hidden and become visible only when a response
                            // carries non-empty items for them; my-customers and my-orders start
                            // visible.
                            ll_potential.setVisibility(View.GONE);
                            llYixiang.setVisibility(View.GONE);//意向客户
                            llChengjiao.setVisibility(View.GONE);//成交客户
                            llJiaofu.setVisibility(View.GONE);//待交付客户
                            llShouhou.setVisibility(View.GONE);//售后客户
                            ll_mykehu.setVisibility(View.VISIBLE);
                            ll_mydingdan.setVisibility(View.VISIBLE);
                            // Fresh empty lists give adapters 5 and 6 something to show before any
                            // response; success only notifies these two adapters and never creates
                            // them.
                            bean5 = new ArrayList<>();
                            bean6 = new ArrayList<>();
                            manager5 = new GridLayoutManager(getContext(), 4);
                            adapter5 = new SaleFunnelAdapter(getContext(), bean5,5);
                            adapter5.setItemOnClickListener(CustomerFragment.this);
                            recyclerView5.setLayoutManager(manager5);
                            recyclerView5.setAdapter(adapter5);
                            recyclerView5.setNestedScrollingEnabled(false);

                            manager6 = new GridLayoutManager(getContext(), 4);
                            adapter6 = new SaleFunnelAdapter(getContext(), bean6, 6);
                            adapter6.setItemOnClickListener(CustomerFragment.this);

                            recyclerView6.setLayoutManager(manager6);
                            recyclerView6.setAdapter(adapter6);
                            recyclerView6.setNestedScrollingEnabled(false);
                            ll_addYuDingDan.setVisibility(View.GONE);

                            ll_sea.setVisibility(View.VISIBLE);
                            // Role 3 gets shop tabs. Example: with a cached shop list and saved id
                            // "12" matching one shop, initDealerUI selects that tab and requests
                            // shop "12", setting shopid. The direct call below then sends shopid
                            // "12" again, alongside a request for the shop list.
                            if(EnumeUtils.getCurrentRole()==3){//经销商
                                if(EditDealerChoiseShopView.isCanUse()){
                                    ly_shopTopView.setVisibility(View.VISIBLE);
                                }else{
                                    ly_shopTopView.setVisibility(View.GONE);
                                }
                                initDealerUI();

                                mLoadingDialog.show();
                                Request.getAllShopList(getContext(), CustomerFragment.this, shopid);
                                Request.getCustomerStatitic(getContext(), CustomerFragment.this, shopid);
                            }else{

                                // Other roles see the shop header without the dealer tab bar and
                                // get one statistics request for the current shopid, which is "0"
                                // on a new instance.
                                ly_shopTopView.setVisibility(View.VISIBLE);
                                ll_dealerTopView.setVisibility(View.GONE);

                                requestCustomerStatitic(shopid,true);
                            }
                        } catch (Exception e) {

                            e.getStackTrace();
                        }
                    }
                });
            }

        }).start();

        initRxBus();
    }

    /**
     * Builds the dealer tabs from the cached shop list and requests counts for whichever tab
     * matches the saved shop id. It is called from initViews and again from success once a first
     * shop list arrives; removeAllTabs makes the second call rebuild the tabs instead of appending
     * to them.
     */
    private void initDealerUI() {
        // The cache key joins a fixed prefix with the stored user name, so each user keeps a
        // separate shop list; success writes under the same key.
        if (Hawk.get("dealerAllShop" + Hawk.get(UserInfo.USERNAME)) != null) {
            dealerAllShops = Hawk.get("dealerAllShop" + Hawk.get(UserInfo.USERNAME));
        }

        tabLayout.removeAllTabs();
        // The total tab is tagged with the Integer 0, which the listener turns into the string
        // "0", the same id the statistics request gets for the total.
        tabLayout.addTab(tabLayout.newTab().setText("总计").setTag(0));
        // With no shops, only the total tab exists: no listener is added and no request is sent
        // from here.
        if (dealerAllShops.size() > 0) {
            String customerFragmentSelectShopID = mActivity.customerFragmentSelectShopID;
            // The first tab added to an empty TabLayout is selected automatically, so the total
            // tab stays selected unless a shop id matches. A matching shop tab is selected instead
            // and its counts are requested.
            for (DealerShopBean bean : dealerAllShops) {
                if (customerFragmentSelectShopID.equals(bean.getFshopid())) {
                    tabLayout.addTab(tabLayout.newTab().setText(bean.getFsname()).setTag(bean.getFshopid()), true);
                    requestCustomerStatitic(bean.getFshopid(),true);
                } else {
                    tabLayout.addTab(tabLayout.newTab().setText(bean.getFsname()).setTag(bean.getFshopid()), false);
                }
            }

            // A saved id of "0" means the total tab. An id that matches no shop and is not "0"
            // leaves the total tab selected with no request made here.
            if (customerFragmentSelectShopID.equals("0")) {
                shopid = "0";
                requestCustomerStatitic(shopid,true);
            }

            // Added only after all tabs exist, so the selections made while building the tabs do
            // not fire it and send extra requests.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Stores the choice in the activity first so a recreated view reselects it,
                    // then requests counts for that tab with the dialog shown.
                    mActivity.customerFragmentSelectShopID = tab.getTag() + "";
                    requestCustomerStatitic(tab.getTag() + "",true);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }


    /**
     * Listens for RxBusPostBean posts while the view lives; the subscription is held in
     * compositeDisposable, which onDestroyView clears.
     */
    private void initRxBus() {
        compositeDisposable = new CompositeDisposable();


        Observable<RxBusPostBean> mObservable2 = RxBus.getInstance().toObservable(RxBusPostBean.class);

        mObservable2.subscribe(new Observer<RxBusPostBean>() {
            @Override
            public void onSubscribe(Disposable d) {

                compositeDisposable.add(d);
            }

            @Override
            public void onNext(RxBusPostBean bean) {

                // Only posts of type "update" trigger a refresh. Their context field is used as
                // the shop id, and the refresh runs without showing the loading dialog.
                if (bean != null) {
                    if (bean.getType().equals("update")) {
                        requestCustomerStatitic(bean.getContext(),false);
                    }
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

    /**
     * Records the shop id before sending, so shopid names the shop last asked for regardless of
     * whether its answer succeeds.
     */
    private void requestCustomerStatitic(String shopid,boolean showLoading) {
        this.shopid = shopid;
        if(showLoading){
            mLoadingDialog.show();
        }
        Request.getCustomerStatitic(getContext(), CustomerFragment.this, shopid);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the annotated views to the inflated layout and keeps the unbinder for
        // onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, which the llYixiang check in success uses
        // to skip responses that arrive late.
        unbinder.unbind();
        adapter1 = adapter2 = adapter3 = adapter4 = adapter5 = adapter6 = null; // the next view's lists get adapters of their own

        // Clears the container, dropping the RxBus subscription made for this view; the next
        // initViews creates a new container.
        if (compositeDisposable != null) {
            if (!compositeDisposable.isDisposed()) {
                compositeDisposable.clear();
            }
        }
    }

    /**
     * One handler for all header buttons. The sea, check-in, add and scan buttons are guarded by
     * NoDoubleClickUtils, and the pre-order button by DoubleClickU keyed on its view id; the
     * remaining buttons open their screens on every tap.
     */
    @OnClick({R.id.ll_add, R.id.ll_my, R.id.ll_checkin, R.id.llfSSearch, R.id.ll_potential,
            R.id.llf_scan_dgy, R.id.tv_lookAllShop, R.id.ll_addYuDingDan,R.id.ll_sea})
    public void onViewClicked(View view) {
        // Shared by the branches that add extras; the other branches build their own Intent.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_sea:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent2=new Intent(getContext(), SeaCustomerActivity.class);
                    intent2.putExtra("isGrab", true);
                    startActivity(intent2);
                }
                break;
            case R.id.ll_addYuDingDan:
                if (!DoubleClickU.isFastDoubleClick(R.id.ll_addYuDingDan)) {
                    CustomerCheckInActivity.start(getContext(),"",new Intent());
                }
                break;
            case R.id.ll_checkin:
                if (!NoDoubleClickUtils.isDoubleClick()) {

                    IntentStartActivityUtils.startCheckInActivity(getActivity(), new Intent());
                }
                break;
            case R.id.ll_my://全部客户
                IntentStartActivityUtils.startMyCustomActivity(getActivity(), new Intent(), false, 0);
                break;
            case R.id.llfSSearch://搜索
                intent.putExtra("query", "");
                IntentStartActivityUtils.startMyCustomActivity(getActivity(), intent, false, 0);
                break;
            case R.id.ll_add:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    IntentStartActivityUtils.startAddCustomerActivity(getActivity(), new Intent());
                }
                break;
            case R.id.llf_scan_dgy://扫码
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    QrManager.getInstance().openCamera(getActivity(), 0);
                }
                break;
            case R.id.ll_potential://潜在客户

                // Passes the section label as the customer-type filter, the same extra that
                // itemOnClick sets from a tapped grid item.
                intent.putExtra("custType", "潜在客户");
                IntentStartActivityUtils.startMyCustomActivity(getActivity(), intent, false, 0);
                break;
            case R.id.tv_lookAllShop://查看所有门店

                // Tab positions map to shops as position - 1. With three shops, positions 0 to 3
                // pass this check and the lookup below stays in range, while position 4 leaves the
                // branch.
                if (dealerAllShops.size() < tabLayout.getSelectedTabPosition()) {
                    break;
                }
                if (tabLayout.getSelectedTabPosition() == 0) {
                    // Tab 0 is the total, so the list gets an empty shop id and the total tab's
                    // label.
                    intent.putExtra("shopID", String.valueOf(""));
                    intent.putExtra("shopName", tabLayout.getTabAt(0).getText().toString());
                    intent.putExtra("ifGetOrdByToDay", "");
                    intent.putExtra("custType", "");
                    IntentStartActivityUtils.startMyCustomActivity(getActivity(), intent, false, 0);
                } else {
                    DealerShopBean bean = dealerAllShops.get(tabLayout.getSelectedTabPosition() - 1);
                    //经销商选择门店
                    intent.putExtra("shopID", bean.getFshopid());
                    intent.putExtra("shopName", bean.getFsname());
                    intent.putExtra("ifGetOrdByToDay", "");
                    intent.putExtra("custType", "");
                    IntentStartActivityUtils.startMyCustomActivity(getActivity(), intent, false, 0);
                }
                break;
        }

    }

    @Override
    public void success(int requestCode, JSONObject response) {
        Gson gson = new Gson();
        switch (requestCode) {
            // Dismisses the dialog even if a statistics request sent alongside is still running.
            case Request.POSTGETMYALLSHOP://经销商获取门店
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                try {
                    if (response.getInt("msgcode") == 0) {
                        String res = response.getString("data");
                        List<DealerShopBean> list = gson.fromJson(res, new TypeToken<List<DealerShopBean>>() {
                        }.getType());

                        // The cache is updated on every successful answer, but the tabs are
                        // rebuilt only when no shops were loaded before. Otherwise a changed shop
                        // list appears after the next view creation.
                        Hawk.put("dealerAllShop" + Hawk.get(UserInfo.USERNAME), list);

                        if (dealerAllShops.size() == 0) {
                            dealerAllShops = Hawk.get("dealerAllShop" + Hawk.get(UserInfo.USERNAME));
                            initDealerUI();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1990://客户统计
                try {

                    // llYixiang is null once the view is unbound, so a late response is skipped
                    // here. The empty-list passes below then find the adapters already nulled by
                    // onDestroyView and do nothing.
                    if (llYixiang != null) {
                        two=true;
                        mLoadingDialog.dismiss();
                        CustomerStatiticBean bean = new Gson().fromJson(response.toString(), CustomerStatiticBean.class);

                        if (bean != null) {

                            if (bean.getMsgcode() == 0) {

                                // The loop variable is named bean1 like the field, so the first
                                // two branches reach the field as this.bean1; bean3 to bean6 are
                                // not shadowed. Each entry is matched by its type label, and a
                                // label matching none of the six is ignored.
                                for (CustomerStatiticBean.DataBean.ListBean bean1 : bean.getData().getList()) {

                                    if (bean1.getType().equals("意向客户")) {

                                        llYixiang.setVisibility(View.VISIBLE);
                                        this.bean1 = bean1.getItems();
                                        // Sections 1 to 4 build their grid on first data and
                                        // afterwards only notify; because onDestroyView nulls the
                                        // adapters, a new view builds fresh ones.
                                        if (adapter1 == null) {
                                            manager1 = new GridLayoutManager(getContext(), 4);
                                            adapter1 = new SaleFunnelAdapter(getContext(), this.bean1,5);
                                            adapter1.setItemOnClickListener(this);

                                            recyclerView1.setLayoutManager(manager1);
                                            recyclerView1.setAdapter(adapter1);
                                            recyclerView1.setNestedScrollingEnabled(false);
                                        }

                                        adapter1.notifyDataSetChanged(this.bean1);

                                        // A section whose items are null or empty is hidden again
                                        // right after being shown, so only sections with items
                                        // stay visible.
                                        if (this.bean1 == null || this.bean1.size() == 0) {
                                            llYixiang.setVisibility(View.GONE);
                                        }
                                    }

                                    if (bean1.getType().equals("成交客户")) {

                                        llChengjiao.setVisibility(View.VISIBLE);
                                        this.bean2 = bean1.getItems();
                                        if (adapter2 == null) {
                                            manager2 = new GridLayoutManager(getContext(), 4);
                                            adapter2 = new SaleFunnelAdapter(getContext(), this.bean2,5);
                                            adapter2.setItemOnClickListener(this);

                                            recyclerView2.setLayoutManager(manager2);
                                            recyclerView2.setAdapter(adapter2);
                                            recyclerView2.setNestedScrollingEnabled(false);
                                        }

                                        adapter2.notifyDataSetChanged(this.bean2);
                                        if (this.bean2 == null || this.bean2.size() == 0) {
                                            llChengjiao.setVisibility(View.GONE);
                                        }
                                    }

                                    if (bean1.getType().equals("待交付客户")) {

                                        llJiaofu.setVisibility(View.VISIBLE);
                                        bean3 = bean1.getItems();
                                        if (adapter3 == null) {
                                            manager3 = new GridLayoutManager(getContext(), 4);
                                            adapter3 = new SaleFunnelAdapter(getContext(), bean3,5);
                                            adapter3.setItemOnClickListener(this);

                                            recyclerView3.setLayoutManager(manager3);
                                            recyclerView3.setAdapter(adapter3);
                                            recyclerView3.setNestedScrollingEnabled(false);
                                        }

                                        adapter3.notifyDataSetChanged(bean3);

                                        if (bean3 == null || bean3.size() == 0) {
                                            llJiaofu.setVisibility(View.GONE);
                                        }
                                    }
                                    if (bean1.getType().equals("售后客户")) {

                                        llShouhou.setVisibility(View.VISIBLE);
                                        bean4 = bean1.getItems();
                                        if (adapter4 == null) {
                                            manager4 = new GridLayoutManager(getContext(), 4);
                                            adapter4 = new SaleFunnelAdapter(getContext(), bean4,5);
                                            adapter4.setItemOnClickListener(this);

                                            recyclerView4.setLayoutManager(manager4);
                                            recyclerView4.setAdapter(adapter4);
                                            recyclerView4.setNestedScrollingEnabled(false);
                                        }

                                        adapter4.notifyDataSetChanged(bean4);

                                        if (bean4 == null || bean4.size() == 0) {
                                            llShouhou.setVisibility(View.GONE);
                                        }

                                    }


                                    if (bean1.getType().equals("我的客户")) {

                                        ll_mykehu.setVisibility(View.VISIBLE);
                                        bean5 = bean1.getItems();

                                        // Adapters 5 and 6 come from initViews, so these two
                                        // branches only notify and never build.
                                        if (adapter5 != null) {
                                            adapter5.notifyDataSetChanged(bean5);
                                        }
                                        if (bean5 == null || bean5.size() == 0) {
                                            ll_mykehu.setVisibility(View.GONE);
                                        }
                                    }

                                    if (bean1.getType().equals("我的订单")) {
                                        ll_mydingdan.setVisibility(View.VISIBLE);


                                        // Rebuilt from scratch on each response, so the optional
                                        // all-orders entry and the items are not appended to the
                                        // previous list.
                                        bean6 = new ArrayList<>();


                                        // When the version check passes, a synthetic first entry
                                        // labelled 全部订单 carries the section's total, and tapping
                                        // it reaches the 全部订单 branch of itemOnClick. Example:
                                        // totalNum 7 with three items gives four entries in bean6,
                                        // the first holding 7.
                                        if(AppCrmVersions.isCanUse(0,1.5)){
                                            CustomerStatiticBean.DataBean.ListBean.ItemsBean newAdd=new CustomerStatiticBean.DataBean.ListBean.ItemsBean();
                                            newAdd.setCode("1");
                                            newAdd.setIndex(0);
                                            newAdd.setName("全部订单");
                                            newAdd.setValue(bean1.getTotalNum());
                                            bean6.add(newAdd);
                                        }



                                        if (bean1.getItems() != null) {
                                            bean6.addAll(bean1.getItems());
                                        }

                                        if (adapter6 != null) {
                                            adapter6.notifyDataSetChanged(bean6);
                                        }
                                        // bean6 is never null at this point; the section hides
                                        // only when neither the synthetic entry nor any item was
                                        // added.
                                        if (bean6 == null || bean6.size() == 0) {
                                            ll_mydingdan.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        }

                    }
                } catch (Exception e) {

                }

                // Runs after the parsing even if it threw, because the exception above is
                // swallowed. A list left null or empty, whether from this response or from an
                // earlier state, is replaced by a fresh empty list, so the adapter is handed an
                // empty list rather than null.
                if (adapter1 != null) {
                    if(bean1==null||bean1.size()==0){
                        adapter1.notifyDataSetChanged(new ArrayList<CustomerStatiticBean.DataBean.ListBean.ItemsBean>());
                    }
                }
                if (adapter2 != null) {
                    if(bean2==null||bean2.size()==0){
                        adapter2.notifyDataSetChanged(new ArrayList<CustomerStatiticBean.DataBean.ListBean.ItemsBean>());
                    }
                }
                if (adapter3 != null) {
                    if(bean3==null||bean3.size()==0){
                        adapter3.notifyDataSetChanged(new ArrayList<CustomerStatiticBean.DataBean.ListBean.ItemsBean>());
                    }
                }
                if (adapter4 != null) {
                    if(bean4==null||bean4.size()==0){
                        adapter4.notifyDataSetChanged(new ArrayList<CustomerStatiticBean.DataBean.ListBean.ItemsBean>());
                    }
                }
                if (adapter5 != null) {
                    if(bean5==null||bean5.size()==0){
                        adapter5.notifyDataSetChanged(new ArrayList<CustomerStatiticBean.DataBean.ListBean.ItemsBean>());
                    }
                }
                if (adapter6 != null) {
                    if(bean6==null||bean6.size()==0){
                        adapter6.notifyDataSetChanged(new ArrayList<CustomerStatiticBean.DataBean.ListBean.ItemsBean>());
                    }
                }
                break;
        }



        // This extra dismissal needs both one and two set; two is set by each statistics response
        // that arrives while the views are bound.
        if(one&&two){
            mLoadingDialog.dismiss();
        }
    }

    /**
     * On failure the dialog closes. For the statistics request, only empty lists are replaced, so
     * counts from an earlier success stay on screen.
     */
    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable responseString, JSONObject errResponse) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        switch (requestCode) {
            case 1990:


                if (adapter1 != null) {
                    if(bean1==null||bean1.size()==0){
                        adapter1.notifyDataSetChanged(new ArrayList<CustomerStatiticBean.DataBean.ListBean.ItemsBean>());
                    }
                }
                if (adapter2 != null) {
                    if(bean2==null||bean2.size()==0){
                        adapter2.notifyDataSetChanged(new ArrayList<CustomerStatiticBean.DataBean.ListBean.ItemsBean>());
                    }
                }
                if (adapter3 != null) {
                    if(bean3==null||bean3.size()==0){
                        adapter3.notifyDataSetChanged(new ArrayList<CustomerStatiticBean.DataBean.ListBean.ItemsBean>());
                    }
                }
                if (adapter4 != null) {
                    if(bean4==null||bean4.size()==0){
                        adapter4.notifyDataSetChanged(new ArrayList<CustomerStatiticBean.DataBean.ListBean.ItemsBean>());
                    }
                }
                if (adapter5 != null) {
                    if(bean5==null||bean5.size()==0){
                        adapter5.notifyDataSetChanged(new ArrayList<CustomerStatiticBean.DataBean.ListBean.ItemsBean>());
                    }
                }
                if (adapter6 != null) {
                    if(bean6==null||bean6.size()==0){
                        adapter6.notifyDataSetChanged(new ArrayList<CustomerStatiticBean.DataBean.ListBean.ItemsBean>());
                    }
                }
                break;
        }
    }

    /**
     * Routes a tapped grid label. Under an API name containing SFAPI, every label opens the
     * customer list filtered by that label. Otherwise customer-type labels open the customer list
     * and order-status labels open MySalesOrdersActivity with a status code and the current
     * shopid. The first matching contains check wins, and a label that matches nothing does
     * nothing.
     */
    @Override
    public void itemOnClick(String item) {


        if(AppCache.APINAME.contains(AppCache.SFAPI)){

            Intent intent = new Intent();
            intent.putExtra("custType", item);
            // Only role 3 users get shop extras: the selected tab maps to the total (empty id) or
            // to dealerAllShops.get(position - 1). When the position is out of range, the list
            // opens with the type filter alone.
            if (EnumeUtils.getCurrentRole() == 3 && dealerAllShops.size() >= tabLayout.getSelectedTabPosition()) {//经销商

                if (tabLayout.getSelectedTabPosition() == 0) {
                    intent.putExtra("shopID", String.valueOf(""));
                    intent.putExtra("shopName", tabLayout.getTabAt(0).getText().toString());

                } else {
                    DealerShopBean bean = dealerAllShops.get(tabLayout.getSelectedTabPosition() - 1);
                    //经销商选择门店
                    intent.putExtra("shopID", bean.getFshopid());

                    intent.putExtra("shopName", bean.getFsname());

                }


            }
            IntentStartActivityUtils.startMyCustomActivity(getActivity(), intent, false, 0);

        }else if (item.contains("潜在客户") || item.contains("意向客户") || item.contains("成交客户") ||
                item.contains("待交付客户") || item.contains("售后客户")) {

            Intent intent = new Intent();
            intent.putExtra("custType", item);
            if (EnumeUtils.getCurrentRole() == 3 && dealerAllShops.size() >= tabLayout.getSelectedTabPosition()) {//经销商

                if (tabLayout.getSelectedTabPosition() == 0) {
                    intent.putExtra("shopID", String.valueOf(""));
                    intent.putExtra("shopName", tabLayout.getTabAt(0).getText().toString());

                } else {
                    DealerShopBean bean = dealerAllShops.get(tabLayout.getSelectedTabPosition() - 1);
                    //经销商选择门店
                    intent.putExtra("shopID", bean.getFshopid());

                    intent.putExtra("shopName", bean.getFsname());

                }


            }
            IntentStartActivityUtils.startMyCustomActivity(getActivity(), intent, false, 0);
        } else if (item.contains("待收款")) {
            // Order-status labels map to fixed codes: 待收款 2, 待送货 3, 已完成 4, 待售后 6, 已取消 5 and 全部订单
            // 1, each with a matching screen title. Example: tapping 待送货 while shop "12" is shown
            // opens code 3 for shop "12".
            MySalesOrdersActivity.openActivity(getActivity(), 2, shopid, "待收款订单");
        } else if (item.contains("待送货")) {
            MySalesOrdersActivity.openActivity(getActivity(), 3, shopid, "待送货订单");
        } else if (item.contains("已完成")) {
            MySalesOrdersActivity.openActivity(getActivity(), 4, shopid, "已完成订单");
        } else if (item.contains("待售后")) {
            MySalesOrdersActivity.openActivity(getActivity(), 6, shopid, "待售后订单");
        } else if (item.contains("已取消")) {
            MySalesOrdersActivity.openActivity(getActivity(), 5, shopid, "已取消订单");
        }else if(item.contains("全部订单")){
            MySalesOrdersActivity.openActivity(getActivity(), 1, shopid, "全部订单");
        }
    }

   /**
    * Both flags start false and are read only at the end of success.
    */
   boolean one=false;
   boolean two=false;
}
