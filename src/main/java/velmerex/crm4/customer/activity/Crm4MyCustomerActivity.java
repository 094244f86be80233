/*
 * Shows a paged list of customers, either the user's own or a shop's as picked by the "data_type"
 * extra, with a search box, customer-type tabs, a filter drawer and per-row action buttons that
 * open other screens. Every list request goes through getCustomerList, which sends the shared
 * query, userId and fcbean filter to the presenter. The public methods showMyCustom, addMyCustom,
 * showErrorMsg and updateItemCustomerInfo replace, append to, clear or patch the adapter's list.
 * Before a row opens another screen, the row's handler records in the CustomerStoreDataUtil
 * singleton whether the list needs a reload and which row, and onRestart reads that to reload one
 * row or the first page. Tab selections are ignored until updateViews clears isCreate. Filter
 * choices arrive as a sticky EventBus MessageEvent holding FilterCustomersBean JSON, which is only
 * received between onStart and onStop.
 */
package velmerex.crm4.customer.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telecom.PhoneAccountHandle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import mendianmoudle.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import repository.tools.ComTools;
import repository.tools.DataTools;
import repository.tools.Tokens;
import repository.widget.toast.MyToast;

import velmerex.app.PermissionsCheckUtil;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.activity.customer.AssignDeliverActivity;
import velmerex.crm3.activity.customer.AssignDesignActivity;
import velmerex.crm3.activity.customer.AssignFangyangActivity;
import velmerex.crm3.activity.customer.AssignInstallActivity;
import velmerex.crm3.activity.customer.AssignLineActivity;
import velmerex.crm3.activity.customer.ContractUploadActivity;
import velmerex.crm3.activity.customer.CustomerCheckInActivity;
import velmerex.crm3.activity.customer.EditCustomerProfileActivity;
import velmerex.crm3.activity.customer.LocationActivity;
import velmerex.crm3.activity.dealer.DealerEnsurePriceActivity;
import velmerex.crm3.activity.delivery.GenerateDeliveryNoteActivity;
import velmerex.crm3.activity.sales_moudel.AfterSaleActivity;
import velmerex.crm3.adapter.layoutmanager.FullyLinearLayoutManager;
import velmerex.crm3.bean.CustomBean;
import velmerex.crm3.bean.CustomBean.DataBean.ListBean;
import velmerex.crm3.bean.Customer.ItemBtnBean;
import velmerex.crm3.bean.TabBean;
import velmerex.crm3.tools.DialogUtils;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.tools.IntentStartActivityUtils;
import velmerex.crm3.tools.OptionUtil;
import velmerex.crm3.tools.Toast;
import velmerex.crm3.tools.ViewTools;
import velmerex.crm3.widget.NjSearchView;
import velmerex.crm3.widget.popupwindow.ShowMoreBtnPopupWindow;
import velmerex.crm4.customer.adapter.Crm4MyCustomAdapter;
import velmerex.crm4.customer.bean.FilterCustomersBean;
import velmerex.crm4.customer.fragment.FilterCustomersFragment;
import velmerex.crm4.customer.presenter.Crm4MyCustomerPresenter;
import velmerex.crm4.customer.temporary.CustomerStoreDataUtil;
import velmerex.crm4.sfim.util.RxBus;
import velmerex.crm4.sfim.util.RxBusPostBean;
import velmerex.crm4.task.activity.Crm4AddTaskActivity;
import velmerex.crm4.training.views.SearchHistoryActivity;
import velmerex.crm4.web.WebActivity;
import velmerex.crm4.widget.ViewVisibilityOrGone;
import velmerex.crm4.widget.follow.FollowListDialog;
import velmerex.crm4.widget.tabview.CustomerTabLayout;
import velmerex.main.home.HomeUtils;

/**
 * Implements DrawerListener only so the open state of the filter drawer can be tracked for
 * onBackPressed.
 */
public class Crm4MyCustomerActivity extends BaseActivity<Crm4MyCustomerPresenter> implements DrawerLayout.DrawerListener {

    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    /**
     * Assigned in statusBarColor, not at construction; every use of mActivity in this class relies
     * on that override having run first.
     */
    Activity mActivity;
    @BindView(R.id.view_search)
    NjSearchView view_search;
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;

    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.tv_customer_count)
    TextView tv_customer_count;
    @BindView(R.id.ll_customer_count)
    LinearLayout ll_customer_count;

    /**
     * The RecyclerView sits inside this scroll view, so scroll-driven collapsing of the header is
     * hooked here rather than on the list itself.
     */
    @BindView(R.id.ns_customlist)
    NestedScrollView ns_customlist;
    @BindView(R.id.rv_customlist)
    RecyclerView rv_customlist;
    /**
     * Kept as a field so onShowMore can find the on-screen view of a row and anchor its popup.
     */
    private FullyLinearLayoutManager linearManager;
    public Crm4MyCustomAdapter myCustomAdapter;

    /**
     * shopID is only sent out again in the RxBus post made by onBackPressed.
     */
    private String shopID, shopName;
    /**
     * Current search text, sent with every list request; an empty string means no text filter.
     */
    private String query = "";
    /**
     * Never assigned in this class, so every presenter call and detail screen receives an empty
     * string.
     */
    private String userId = "";
    /**
     * pageNo is the last page loaded and pageCount is the last page number available; both are
     * overwritten by showMyCustom and addMyCustom, and loadMore compares them.
     */
    private int pageNo = 1;
    private int pageCount = 1;

    /**
     * Stays true until updateViews starts the first load, so tab callbacks fired while the tabs
     * are being built do not send extra requests.
     */
    private boolean isCreate = true;
    /**
     * 1 selects the shop customer list and its title; any other value selects the user's own list.
     */
    private int dataType = 0;

    /**
     * Never changed here; passed unchanged to every detail screen that is opened.
     */
    private boolean isInventory = false;


    @BindView(R.id.view_comtab)
    CustomerTabLayout view_comtab;
    /**
     * Tab definitions; an index into this list is also the tab index in view_comtab, which is how
     * typeIndex, fcbean's type and the visible tab stay aligned.
     */
    private List<TabBean> custTypeList;
    private int typeIndex = 0;
    /**
     * Request code for the call dialog; its result opens a follow-up record for the called
     * customer in onActivityResult.
     */
    public static final int REQUEST_CALL_CUSTOMER_PHONE = 10003;
    /**
     * Only sent with the user's own list request, never with the shop list request.
     */
    private String ifGetOrdByToDay;
    /**
     * The row being called, held across the permission request and the call dialog so
     * onActivityResult can still name the customer afterwards.
     */
    private CustomBean.DataBean.ListBean callCusotmer;
    /**
     * Built on first use and then reused by each follow-up button press.
     */
    private FollowListDialog fwcDialog;

    @BindView(R.id.dl_customer_filter)
    DrawerLayout dl_filter;
    /**
     * A new fragment is made each time the filter drawer is opened.
     */
    FilterCustomersFragment filterfragment;
    /**
     * Current filter, including the selected customer type; when it is null or its type code is
     * empty, it is replaced with a default type of code "1" before use.
     */
    FilterCustomersBean fcbean;
    /**
     * True while the search bar and count row are collapsed, so the show and hide animations only
     * start on a change of state.
     */
    private boolean isSearchHide = false;
    private ViewVisibilityOrGone viewVisibilityOrGone;
    private ViewVisibilityOrGone viewVisibilityOrGone2;
    /**
     * The row that matched autoAddCustomerId; kept in a field because the dialog's click listener
     * runs later.
     */
    CustomBean.DataBean.ListBean newCustomer = null;

    @BindView(R.id.bt_title_right)
    TextView btTitleRight;


    /**
     * The color argument is not used; this override sets mActivity and makes the status bar
     * translucent.
     */
    @Override
    public void statusBarColor(int color) {
        mActivity = Crm4MyCustomerActivity.this;
        QMUIStatusBarHelper.translucent(this);
    }

    /**
     * 自动添加任务
     */
    private String autoAddCustomerId = "";
    /**
     * Lets the add-task prompt appear at most once, on the first non-empty list.
     */
    private boolean isNeedCheckAddTask = true;

    @Override
    protected void initViews() {
        isNeedCheckAddTask = true;
        Intent data = getIntent();
        // Missing extras leave the defaults: getStringExtra gives null and "data_type" falls back
        // to 0.
        try {
            shopID = data.getStringExtra("shopID");
            shopName = data.getStringExtra("shopName");
            ifGetOrdByToDay = data.getStringExtra("ifGetOrdByToDay");
            dataType = data.getIntExtra("data_type", 0);
        } catch (Exception e) {
        }
        TextView title = (TextView) findViewById(R.id.title);
        if (dataType == 1) {
            title.setText("门店客户");
        } else {
            title.setText("我的客户");
        }
        view_search.setHint("按客户姓名/手机/楼盘搜索");


        if (data.hasExtra("query")) {
            query = data.getStringExtra("query");
            if (!TextUtils.isEmpty(query)) view_search.setEditTextContent(query);
        }

        if (data.hasExtra("bool_from_add")) {
            String value = (String) Hawk.get(Tokens.CRM4_AUTOCREATETASK);
            // Passes only for a non-null stored value that equals "1" after trimming; for example
            // " 1 " passes, while "0" or a missing value leave autoAddCustomerId empty.
            if (!(value == null || !value.trim().equals("1"))) {
                autoAddCustomerId = data.getStringExtra("data_customerid");
            }
        }

        // Builds the adapter before anything that could deliver list data to it.
        initListRecyclerView();
        mSwipeRefresh.setEnableRefresh(true);//启用下拉刷新功能
        swipeRefresh.setEnableLoadmore(true);//启用加载更多功能
        view_search.setCanEditAndClick(false, true);
        view_search.setListener(new NjSearchView.OnSearchListener() {
            @Override
            public void onSearchListen(String text) {
                query = text;
                // query is assigned before this check, so a rejected empty search still leaves
                // query empty.
                if (!query.equals("")) {
                    pageNo = 1;
                    getCustomerList(pageNo, 20, true);
                    ViewTools.hideSoftKeyboard(view_search.getEditText());
                } else {
                    MyToast.showCaveatToast(mActivity, "搜索条件不能为空！");
                }

            }

            // Clearing the box drops the text filter and reloads from page 1 with the loading
            // dialog.
            @Override
            public void onClear() {
                pageNo = 1;
                query = "";
                getCustomerList(pageNo, 20, true);
                ViewTools.hideSoftKeyboard(view_search.getEditText());
            }

            @Override
            public void onChanged(String changtext) {

            }

            // Opens the search history screen seeded with the current text; a keyword coming back
            // with request code 3721 is applied in onActivityResult.
            @Override
            public void onClick() {
                SearchHistoryActivity.openSearchHistoryActivity(mActivity, view_search.getEditContent(),
                        "按客户姓名/手机/楼盘搜索", "Crm4MyCustomer");
            }
        });

        dl_filter.setDrawerListener(this);
        // Swiping cannot open the drawer, so the only way in is the ll_down button in
        // onViewClicked.
        dl_filter.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//关闭时使手势不能够开启侧滑菜单
    }

    private final int RECODE_TO_CONTRACTUPLOAD = 10001;
    private final int RECODE_TO_EDITCUSTOMERINFO = 10002;


    @Override
    protected void initPresenter() {
        // Tabs come from OptionUtil's cache; only when it is empty does the presenter fetch them
        // while the loading dialog shows.
        presenter = new Crm4MyCustomerPresenter(this);
        custTypeList = OptionUtil.getCustomTypeTabBeans("CustType");
        fcbean = new FilterCustomersBean();
        if (custTypeList == null || custTypeList.size() == 0) {
            showLoadingDialog();
            presenter.getDefaultTypeList(mActivity);
        } else {
            // issave is false because the field already holds this list.
            afterGetTypes(true, custTypeList, false);
        }
    }

    /**
     * On failure, shows a toast and closes the screen 2000 ms later, since the list cannot work
     * without types. On success, builds the tabs and applies any "custType" extra before selecting
     * the tab.
     */
    public void afterGetTypes(boolean issuccess, List<TabBean> custTypeList, boolean issave) {
        if (!issuccess) {
            closeLoadingDialog();
            MyToast.showFailToast(mActivity, "未获取到客户类别");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mActivity.finish();
                }
            }, 2000);
        } else {
            // issave is true when the list was fetched elsewhere and has to replace the field;
            // when false, the parameter and the field are the same list.
            if (issave) this.custTypeList = custTypeList;
            view_comtab.initTabView(mActivity, this.custTypeList, new CustomerTabLayout.AfterSeletTab() {
                @Override
                public void onSelected(int index) {
                    if (isCreate) {
                        return;
                    }
                    // A real tab change restarts at page 1 with the chosen type in fcbean and
                    // shows the loading dialog.
                    typeIndex = index;
                    pageNo = 1;
                    if (fcbean == null) {
                        fcbean = new FilterCustomersBean();
                    }
                    fcbean.setCustType(Crm4MyCustomerActivity.this.custTypeList.get(index));
                    if (typeIndex == 0 && isCreate) {
                        getCustomerList(pageNo, 20, false);
                    } else {
                        getCustomerList(pageNo, 20, true);
                    }
                }
            });
        }
        closeLoadingDialog();
        Intent data = getIntent();
        // A "custType" extra preselects the tab whose name matches, and its type for the list.
        if (data.hasExtra("custType")) {
            String value = data.getStringExtra("custType");
            if (this.custTypeList != null && this.custTypeList.size() > 0) {
                typeIndex = presenter.getListIndexByName(this.custTypeList, value);
                fcbean.setCustType(this.custTypeList.get(typeIndex));
            }
        }
        // If setTab fires onSelected now, isCreate is still true and the callback returns early,
        // so the first load comes from updateViews with fcbean already set.
        view_comtab.setTab(typeIndex);
    }

    /**
     * When a child screen asked for a reload, a stored position reloads just that row by asking
     * for page position+1 with page size 1; for example, position 4 requests page 5 of size 1,
     * which is the fifth customer. Negative positions, positions at or past the last row, and the
     * last row itself fall back to reloading page 1. The flag is cleared afterwards, so each
     * request is handled once.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (CustomerStoreDataUtil.getInstance().isUpdateListData()) {
            int position = CustomerStoreDataUtil.getInstance().getUpdateListPosition();
            if (position >= 0 && position < (myCustomAdapter.getItemCount() - 1)) {//单独更新某条数据
                getCustomerList(position + 1, 1, false);
            } else {
                pageNo = 1;
                getCustomerList(pageNo, 20, true); //更新全部
            }
        }
        CustomerStoreDataUtil.getInstance().setUpdateListData(false);
    }

    /**
     * Fetches the next page only while pageNo is below pageCount; otherwise it stops the refresh
     * and loading indicators, and warns only when the list has rows.
     */
    @Override
    protected void loadMore() {
        super.loadMore();
        if (pageNo < pageCount) {
            getCustomerList(pageNo + 1, 20, false);
        } else {
            if (myCustomAdapter.getItemCount() > 0) {
                MyToast.showCaveatToast(mActivity, "~没有更多啦~");
            }
            finishRefresh();
            closeLoadingDialog();
        }
    }

    /**
     * Sets up the list, the row callbacks and the scroll behaviour that collapses the search
     * header.
     */
    private void initListRecyclerView() {
        linearManager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_customlist.setLayoutManager(linearManager);
        // Starts with no data; the first load supplies the rows through notifyDataSetChanged.
        myCustomAdapter = new Crm4MyCustomAdapter(this, null, dataType);
        // Each row button is a quarter of the screen width minus 88 dp; for example, on a 1080 px
        // screen where 88 dp is 264 px, each button is (1080 - 264) / 4 = 204 px.
        myCustomAdapter.setBtn_width((ComTools.getScreenWidth(mActivity) - ComTools.dp2px(mActivity, 88f))/4 );
        myCustomAdapter.setListener(new Crm4MyCustomAdapter.OnItemClick() {
            @Override
            public void onIvProfileClick(int position) {
                EditCustomerProfileActivity.toActivity(
                        myCustomAdapter.getBeans().get(position).getCustomerId(),
                        myCustomAdapter.getBeans().get(position).getCustomerName(), mActivity, new Intent(), 8889);
            }

            @Override
            public void onLocationClick(int position) {
                // Only the building name is passed as the address; no location screen opens when
                // it is missing or empty.
                String addr = "";
                try {
                    addr = myCustomAdapter.getBeans().get(position).getBuildName();
                } catch (Exception e) {
                }
                if (addr != null && !addr.equals("")) {
                    LocationActivity.startForResult(mActivity, "0", "0", addr, 8889);
                }
            }

            @Override
            public void onCall(int position) {
                // An empty phone is rejected first, then a malformed one; in both cases
                // callCusotmer is cleared so a later result cannot act on it.
                callCusotmer = myCustomAdapter.getBeans().get(position);
                if (TextUtils.isEmpty(callCusotmer.getPhone())) {
                    Toast.show(mActivity, "手机号码为空!", 0);
                    callCusotmer = null;
                    return;
                }
                if (callCusotmer == null || !ComTools.isPhoneLegal(callCusotmer.getPhone())) {
                    Toast.show(mActivity, "手机号码【" + callCusotmer.getPhone() + "】格式不正确", 0);
                    callCusotmer = null;
                    return;
                }

                PermissionsCheckUtil.requestPermission(mActivity, new PermissionListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void permissionGranted(@NonNull String[] permission) {
                        // The first available phone account places the call; with no SIM account,
                        // a toast is shown and no dialog opens.
                        List<PhoneAccountHandle> list = ComTools.isMultiSim(mActivity);
                        String simid;
                        if (list.size() == 0) {
                            Toast.show(mActivity, "没有可用的SIM卡", 1);
                            return;
                        } else {
                            simid = list.get(0).getId();
                        }
                        ComTools.showCallPhoneDialog(mActivity, simid, callCusotmer.getPhone(), REQUEST_CALL_CUSTOMER_PHONE);
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permission) {
                        callCusotmer = null;
                        Toast.show(mActivity, "用户拒绝了电话权限", 0);
                    }
                }, Manifest.permission.READ_PHONE_STATE);
            }

            @Override
            public void onToWishList(int position) {
                // Marks the list for reload at this row, so onRestart refreshes only this customer
                // after the detail screen returns.
                CustomerStoreDataUtil.getInstance().setUpdateListData(true);
                CustomerStoreDataUtil.getInstance().setUpdateListPosition(position);
                IntentStartActivityUtils.startCustomerDetailActivityForResult(
                        mActivity, userId,
                        getIntent().getStringExtra("titleName"),
                        "2",
                        myCustomAdapter.getBeans().get(position),
                        isInventory, 8889);
            }

            @Override
            public void onItemClick(int position) {
                // Guards against positions that no longer exist, such as a tap that arrives after
                // the list has shrunk.
                if (position < 0 || myCustomAdapter.getBeans().size() <= position) {
                    return;
                }
                // Opening plain details does not request a reload, but the position is still
                // recorded for updateItemCustomerInfo.
                CustomerStoreDataUtil.getInstance().setUpdateListData(false);
                CustomerStoreDataUtil.getInstance().setUpdateListPosition(position);
                IntentStartActivityUtils.startCustomerDetailActivityForResult(
                        mActivity, userId,
                        getIntent().getStringExtra("titleName"),
                        "0",
                        myCustomAdapter.getBeans().get(position),
                        isInventory, 8889);

            }

            @Override
            public void onButtonClick(ItemBtnBean btnBean, int position) {
                // A button code of 0 is ignored, and taps that come too close together are dropped
                // by DoubleClickU.
                if (btnBean.getBtnCode() != 0 && !DoubleClickU.isFastDoubleClick()) {
                    allBtnOnClickEvent(btnBean.getBtnCode(), btnBean.getBtnName(), position);
                }
            }

            @Override
            public void onShowMore(int position, List<ItemBtnBean> beans) {
                ShowMoreBtnPopupWindow btnPopupWindow = new ShowMoreBtnPopupWindow(mActivity, beans);
                btnPopupWindow.setOnItemMyListener(new ShowMoreBtnPopupWindow.OnItemListener() {
                    @Override
                    public void OnItemListener(int index, ItemBtnBean x) {
                        if (x.getBtnCode() != 0 && !DoubleClickU.isFastDoubleClick()) {
                            allBtnOnClickEvent(x.getBtnCode(), x.getBtnName(), position);
                        }
                    }
                });
                // findViewByPosition returns null for a row that is not laid out, and then the
                // popup is not shown.
                View itemView = linearManager.findViewByPosition(position);
                if (itemView != null) {
                    View myView = itemView.findViewById(R.id.tvf_more);
                    btnPopupWindow.showPopupWindow(myView);
                }
            }
        });
        rv_customlist.setAdapter(myCustomAdapter);

        ns_customlist.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Collapses past 5 px and expands only at 0, so scrolling between 1 and 5 px
                // leaves the current state unchanged.
                if (scrollY > 5) {
                    if (!isSearchHide) {
                        if (viewVisibilityOrGone == null) viewVisibilityOrGone = new ViewVisibilityOrGone(ll_search);
                        viewVisibilityOrGone.setCurrentMove(true);
                        if (viewVisibilityOrGone2 == null)
                            viewVisibilityOrGone2 = new ViewVisibilityOrGone(ll_customer_count);
                        viewVisibilityOrGone2.setCurrentMove(true);
                    }
                    rl_head.setBackgroundResource(R.drawable.bg_angle_head);
                    isSearchHide = true;
                } else if (scrollY <= 0) {
                    if (isSearchHide) {
                        if (viewVisibilityOrGone == null) viewVisibilityOrGone = new ViewVisibilityOrGone(ll_search);
                        viewVisibilityOrGone.setCurrentMove(false);
                        if (viewVisibilityOrGone2 == null)
                            viewVisibilityOrGone2 = new ViewVisibilityOrGone(ll_customer_count);
                        viewVisibilityOrGone2.setCurrentMove(false);
                    }
                    rl_head.setBackgroundResource(R.drawable.bg_angle_head);
                    isSearchHide = false;
                }
            }
        });
    }

    /**
     * 列表条目按钮的点击处理
     */
    private void allBtnOnClickEvent(int btnCode, String btnName, int position) {
        CustomerStoreDataUtil.getInstance().setUpdateListData(true);
        CustomerStoreDataUtil.getInstance().setUpdateListPosition(position);
        ListBean custBean = myCustomAdapter.getBeans().get(position);
        if (btnCode == HomeUtils.cjjdbtn) {     //创建阶段
            IntentStartActivityUtils.startCustomerDetailActivityForResult(mActivity, userId,
                    getIntent().getStringExtra("titleName"), "1",
                    myCustomAdapter.getBeans().get(position), isInventory, 8889);
        } else if (btnCode == HomeUtils.tjrwidbtn) {       //创建任务
            Crm4AddTaskActivity.startTActivity(mActivity, custBean, 1, new Intent(), 8889);
        } else if (btnCode == HomeUtils.tjgjidbtn) {   //创建跟进
            if (fwcDialog == null) {
                fwcDialog = new FollowListDialog(mActivity);
            }
            // The dialog returns the chosen follow-up kind as a numeric string in obj.
            fwcDialog.initData(0, "", new FollowListDialog.CallBack() {
                @Override
                public void sure(int index, String obj) {
                    fwcDialog.dismiss();
                    // 1 opens a follow-up record of type 0, 2 opens a field visit after coarse
                    // location is granted, and 3 opens a follow-up record of type 5; any other
                    // number does nothing, and a non-numeric obj throws NumberFormatException.
                    switch (Integer.parseInt(obj)) {
                        case 1:
                            Crm4AddFollowRecordActivity.startTActivity(mActivity, 0, custBean.getCustomerId(), custBean.getCustomerName(), 8889);
                            break;
                        case 2:
                            PermissionsCheckUtil.requestPermission(mActivity, new PermissionListener() {
                                @Override
                                public void permissionGranted(@NonNull String[] permissions) {
                                    Crm4AddFieldVisitActivity.startTActivity(mActivity, custBean.getCustomerId(), custBean.getCustomerName(), 0);
                                }

                                @Override
                                public void permissionDenied(@NonNull String[] permissions) {
                                    MyToast.showToast(mActivity, "您拒绝了定位权限，无法进行定位");
                                }
                            }, Manifest.permission.ACCESS_COARSE_LOCATION);
                            break;
                        case 3:
                            Crm4AddFollowRecordActivity.startTActivity(mActivity, 5, custBean.getCustomerId(), custBean.getCustomerName(), 8889);
                            break;
                    }
                }

                @Override
                public void cancle() {
                    fwcDialog.dismiss();
                }

                @Override
                public void showLoading() {

                }

                @Override
                public void closeLoading() {

                }
            });
            fwcDialog.show();
        } else if (btnCode == HomeUtils.tjyddbtn) {        //创建预约
            Intent intent = new Intent(mActivity, CustomerCheckInActivity.class);
            intent.putExtra("customerId", custBean.getCustomerId());
            intent.putExtra("customerName", custBean.getCustomerName());  //标题
            intent.putExtra("location", custBean.getHouseAddress());      //预定地址
            intent.putExtra("phone", custBean.getPhone());                 //手机号码
            startActivityForResult(intent, 8889);

        } else if (btnName.endsWith("派工")) {   //派工统一标识“派工”
            Intent intent = new Intent();
            intent.putExtra("taskNo", custBean.getTaskNo());
            intent.putExtra("name", custBean.getCustomerName());
            intent.putExtra("location", custBean.getHouseAddress());
            intent.putExtra("phone", custBean.getPhone());
            intent.putExtra("customerId", custBean.getCustomerId());
            intent.putExtra("orderNo", custBean.getOrderNo());
            // The shared extras are set first; later putExtra calls with the same key replace
            // them, as the sample branch does when it blanks processNo and customerId.
            intent.putExtra("processNo", custBean.getCustomerStage().getMainProcess());
            if (btnCode == HomeUtils.lcpgbtn) {
                intent.putExtra("type", 1);
                intent.setClass(mActivity, AssignLineActivity.class);
            } else if (btnCode == HomeUtils.fcpgbtn) {
                intent.putExtra("type", 0);
                intent.setClass(mActivity, AssignLineActivity.class);
            } else if (btnCode == HomeUtils.sjpgbtn) {    //设计派工
                intent.setClass(mActivity, AssignDesignActivity.class);
            } else if (btnCode == HomeUtils.fypgbtn) {
                intent.putExtra("processNo", "");
                intent.putExtra("customerId", "");
                intent.setClass(mActivity, AssignFangyangActivity.class);
            } else if (btnCode == HomeUtils.shpgbtn) {     //送货派工
                intent.putExtra("delNo", custBean.getDlvNo());
                intent.setClass(mActivity, AssignDeliverActivity.class);
            } else if (btnCode == HomeUtils.azpgbtn) {  //安装派工
                intent.putExtra("delNo", custBean.getDlvNo());
                intent.setClass(mActivity, AssignInstallActivity.class);
            }
            startActivityForResult(intent, 8889);

        } else if (btnCode == HomeUtils.shuobtn) {  //签收
            // Both sign-off buttons send the same package-list request for the customer.
            presenter.requestRecePackageList(custBean);

        } else if (btnCode == HomeUtils.songhuobtn) {   //送货签收
            presenter.requestRecePackageList(custBean);

        } else if (btnCode == HomeUtils.csshdbtn) {   //出送货单
            Intent intent = new Intent(mActivity, GenerateDeliveryNoteActivity.class);
            intent.putExtra("CUSTERBEAN_LISTBEAN", custBean);
            startActivityForResult(intent, 8890);

        } else if (btnCode == HomeUtils.zgcbtn) {  //转工厂

            // The adapter performs this action itself.
            myCustomAdapter.turnToFacAction(custBean);

        } else if (btnCode == HomeUtils.fgckbtn || btnCode == HomeUtils.fukuanbtn) {   //付款
            new QMUIDialog.MessageDialogBuilder(mActivity)
                    .setTitle("温馨提示")
                    .setMessage("确定付工厂款吗？")
                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            // Cancelling leaves the customer unchanged, so the reload set up at
                            // the top of this method is called off.
                            CustomerStoreDataUtil.getInstance().setUpdateListData(false);
                            dialog.dismiss();
                        }
                    })
                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            presenter.requestPay(custBean);
                        }
                    })
                    .show();

        } else if (btnCode == HomeUtils.qrbjbtn) {  //确定报价
            // Started without a request code, so its result does not reach onActivityResult; the
            // reload flag set above still applies in onRestart.
            DealerEnsurePriceActivity.start(custBean.getOrderNo(),
                    mActivity, custBean.getCustomerStage().getStatus(), custBean.getCustomerStage().getSubProcess());
        } else if (btnCode == HomeUtils.xiadanbtn) {   //下单:检查手机号

            // An order needs a phone number, so a missing one leads to the edit screen instead of
            // the order page.
            if (TextUtils.isEmpty(custBean.getPhone())) {
                String content = "销货开单必须补充客户手机号码";
                SpannableStringBuilder contentWithSpan = new SpannableStringBuilder(content);
                DialogUtils.showAddTaskDialog(mActivity, "提示", contentWithSpan, "去补充",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(@NonNull View v) {
                                // The reload flag is cleared because the edited customer comes
                                // back as RECODE_TO_EDITCUSTOMERINFO and replaces this row in
                                // onActivityResult.
                                CustomerStoreDataUtil.getInstance().setUpdateListData(false);
                                Intent intent = new Intent();
                                intent.putExtra("data", new Gson().toJson(custBean));
                                Crm4EditCustomerDetailActivity.startActivityForResult(mActivity, intent, position, custBean.getCustomerId(), RECODE_TO_EDITCUSTOMERINFO);
                            }
                        }, "稍后补充", null, true)
                        .show();
            } else {
                goToOrder(custBean);
            }
        } else if (btnCode == HomeUtils.shouhoudanbtn) {  //售后开单
            AfterSaleActivity.toActivity(mActivity, custBean.getOrderNo(),
                    8889);
        } else if (btnCode == HomeUtils.dhtbtn) {
            ContractUploadActivity.startForResult(mActivity, custBean.getOrderNo(), true, null, RECODE_TO_CONTRACTUPLOAD);
        } else if (btnCode == HomeUtils.quanwuyusuanbtn) {
            // The customer is stored as JSON under "isFromMyCustom" for the web page; the page is
            // opened only when DataTools returns a non-empty URL for the path.
            Hawk.put("isFromMyCustom",new Gson().toJson(custBean, CustomBean.DataBean.ListBean.class));
            if(!DataTools.getH5Url("/stepSelect").equals("")) {
                WebActivity.startForResult(mActivity,
                        DataTools.getH5Url("/stepSelect?customerId=" + custBean.getCustomerId()), "全屋预算",
                        8889);
            }
        }
    }


    /**
     * Uses the same "isFromMyCustom" Hawk key as the budget button, then opens the web order page
     * and passes this class name to it.
     */
    private void goToOrder(ListBean custBean) {
        Hawk.put("isFromMyCustom", new Gson().toJson(custBean, CustomBean.DataBean.ListBean.class));
        WebActivity.start(mActivity, DataTools.getH5Url("/salesOrder"), "商品中心", Crm4MyCustomerActivity.class.getName(), false);
    }


    /**
     * isRefresh is not read; every call reloads page 1 without the loading dialog and then allows
     * tab changes to load data.
     */
    @Override
    protected void updateViews(boolean isRefresh) {
        pageNo = 1;
        getCustomerList(pageNo, 20, false);
        isCreate = false;
    }


    /**
     * A different tab is selected through setTab, whose onSelected callback loads the data; when
     * the tab is already shown, the load is started here. Any exception, such as an index outside
     * custTypeList, ends the call without a load.
     */
    private void selectTab(int index) {
        try {
            typeIndex = index;
            if (view_comtab.getTab() != typeIndex) {
                view_comtab.setTab(typeIndex);
            } else { //标签未变时直接加载数据
                pageNo = 1;
                if (fcbean == null) {
                    fcbean = new FilterCustomersBean();
                }
                fcbean.setCustType(custTypeList.get(index));
                getCustomerList(pageNo, 20, true);
            }
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.iv_back, R.id.bt_title_right, R.id.ll_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.ll_down:
                // Debounced through DoubleClickU using the R.id.llf_saixuan key.
                if (DoubleClickU.isFastDoubleClick(R.id.llf_saixuan)) {
                    break;
                }
                if (dl_filter != null) {
                    // The fragment is rebuilt before opening, so the drawer always shows the
                    // current fcbean.
                    loadFilterView();
                    dl_filter.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.bt_title_right:
                presenter.finishCheck(userId);
                break;
        }
    }

    /**
     * Builds the filter fragment from the current filter and the tab list. If the tabs have not
     * loaded yet, it tries again every 1000 ms until they have.
     */
    private void loadFilterView() {
        if (custTypeList != null && custTypeList.size() != 0) {
            try {
                filterfragment = new FilterCustomersFragment(mActivity, dl_filter, dataType);
                // Same default filter rule as getCustomerList, so the fragment never sees an empty
                // type.
                if (fcbean == null || fcbean.getCustType().getCode().equals("")) {
                    fcbean = new FilterCustomersBean();
                    fcbean.setCustType(new TabBean("1", "全部"));
                }
                filterfragment.initData(fcbean, custTypeList);
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_customerlist_frame, filterfragment).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadFilterView();
                }
            }, 1000);
        }
    }

    /**
     * Being sticky, a filter posted while this screen was stopped is delivered when onStart
     * registers it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveMessage(MessageEvent event) {
        if (event != null) {
            try {
                // The message is FilterCustomersBean JSON and becomes the whole current filter;
                // parse errors are printed and ignored.
                FilterCustomersBean data = new Gson().fromJson(event.getMessage(), FilterCustomersBean.class);
                if (data != null) {
                    fcbean = data;
                    if (data.getCustType() != null) {
                        String code = data.getCustType().getCode();
                        // No break, so if several tabs share the code the last one wins; with no
                        // match, typeIndex keeps its previous value.
                        for (int i = 0; i < custTypeList.size(); i++) {
                            if (code.equals(custTypeList.get(i).getCode())) {
                                typeIndex = i;
                            }
                        }
                    }
                    selectTab(typeIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Replaces the whole list with a page. A non-empty page updates the count and may offer to add
     * a task for the customer just created; an empty page goes through showErrorMsg. The adapter
     * receives the list in both cases.
     */
    public void showMyCustom(List<ListBean> list, int PageNo, int PageSize, int count) {
        pageNo = PageNo;
        // The PageSize argument is stored as pageCount, the last page number that loadMore
        // compares against.
        pageCount = PageSize;
        if (list != null && list.size() != 0) {
            finishRefresh();
            hideLoading();
            setCustCount(count);
            newCustomer = null;
            if (isNeedCheckAddTask && !(autoAddCustomerId == null || autoAddCustomerId.equals(""))) {
                String customeinfo = "";
                for (int i = 0; i < list.size(); i++) {
                    if (autoAddCustomerId.equals(list.get(i).getCustomerId())) {
                        newCustomer = list.get(i);
                        customeinfo = list.get(i).getCustomerName();
                        String building = list.get(i).getBuildName();
                        // The label becomes "building-name" unless the name already contains the
                        // building; for example, building "B1" and name "Kim" give "B1-Kim", while
                        // a name such as "Kim B1" stays as it is.
                        if (!TextUtils.isEmpty(building)) if (!customeinfo.contains(building))
                            customeinfo = list.get(i).getBuildName() + "-" + customeinfo;
                        break;
                    }
                }
                if (customeinfo != null && !customeinfo.equals("")) {
                    String content = "是否现在为 " + customeinfo + "\n添加任务？";
                    SpannableStringBuilder contentWithSpan = new SpannableStringBuilder(content);
                    // Start 5 and end length minus 5 cover the space before the label, the label
                    // itself and the line break after it, so the visible blue text is just the
                    // customer label.
                    contentWithSpan.setSpan(new ForegroundColorSpan(Color.BLUE), 5, content.length() - 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    DialogUtils.showAddTaskDialog(mActivity, "提示", contentWithSpan, "去创建任务",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(@NonNull View v) {
                                    // Position -1 fails the range check in onRestart, so returning
                                    // from the task screen reloads page 1.
                                    CustomerStoreDataUtil.getInstance().setUpdateListData(true);
                                    CustomerStoreDataUtil.getInstance().setUpdateListPosition(-1);
                                    Crm4AddTaskActivity.startTActivity(mActivity, newCustomer, 1, new Intent(), false);
                                }
                            }, "暂不创建", null, false).show();
                }
            }
            // Cleared after the first non-empty list, even when no row matched, so later pages and
            // reloads never prompt.
            isNeedCheckAddTask = false;
            closeLoadingDialog();
        } else {
            showErrorMsg("暂无数据", "");
        }
        myCustomAdapter.notifyDataSetChanged(list);
    }


    /**
     * Acts only while on the first page: it clears the count and the rows and shows the message.
     * Errors on later pages leave the loaded rows in place.
     */
    public void showErrorMsg(String msg, String error) {
        if (pageNo <= 1) {
            finishRefresh();
            closeLoadingDialog();
            setCustCount(0);
            if (myCustomAdapter != null) myCustomAdapter.notifyDataSetChanged(null);
            showMsgLayout(msg, error);
        }
    }

    /**
     * Appends to the adapter's own list in place, so list must not be null.
     */
    public void addMyCustom(List<ListBean> list, int PageNo, int PageSize, int count) {
        pageNo = PageNo;
        pageCount = PageSize;
        setCustCount(count);

        List<ListBean> temp = myCustomAdapter.getBeans();
        temp.addAll(list);
        closeLoadingDialog();
        myCustomAdapter.notifyDataSetChanged(temp);
    }

    private void setCustCount(int count) {
        try {
            tv_customer_count.setText("共" + count + "个客户");
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Address picks made inside the filter fragment come back to the activity and are passed
        // on to that fragment.
        if (requestCode == 975) {  //地址选择
            if (filterfragment != null)
                filterfragment.onActivityResult(requestCode, resultCode, data);

        } else if (requestCode == REQUEST_CALL_CUSTOMER_PHONE) {
            // Runs whatever the result code, and reads callCusotmer, which onCall set before
            // showing the call dialog.
            Crm4AddFollowRecordActivity.startTActivity(mActivity, 1,
                    true, callCusotmer.getCustomerId(), callCusotmer.getCustomerName(), 0);
            CustomerStoreDataUtil.getInstance().setUpdateListData(true);

        } else {
            // The remaining requests only count when the child screen returned RESULT_OK with
            // data.
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (requestCode == 3721) {
                    //搜索出来直接接收
                    String keyword = data.getStringExtra("data_result_keyword");
                    if (TextUtils.isEmpty(keyword)) {
                        this.view_search.setEditTextContent("");
                    } else {
                        // confirmSearch runs the search at once; an empty keyword only clears the
                        // box.
                        this.view_search.setEditTextContent(keyword);
                        this.view_search.confirmSearch(keyword);
                    }

                } else {
                    // Any other successful result refreshes the list; the two cases below add
                    // their own handling.
                    swipeRefresh.autoRefresh(); //添加各种东西自动刷新
                    if (requestCode == RECODE_TO_CONTRACTUPLOAD) {
                        if (data.getBooleanExtra("ISUPLOADED", false)) {
                            // After a contract upload, the tab whose name equals the literal "待放样"
                            // label is selected; position -1 stops an earlier row reload from
                            // applying.
                            for (int i = 0; i < custTypeList.size(); i++) {
                                if (custTypeList.get(i).getName().equals("待放样")) {
                                    pageNo = 1;
                                    typeIndex = i;
                                    CustomerStoreDataUtil.getInstance().setUpdateListPosition(-1);
                                    selectTab(i);
                                    break;
                                }
                            }
                        }
                        return;
                    } else if (requestCode == RECODE_TO_EDITCUSTOMERINFO) {
                        // The row index comes back under the key "data_positon" as spelled, and
                        // the edited customer as JSON under "data_data"; that row is replaced
                        // without a request.
                        int position = data.getIntExtra("data_positon", -1);
                        if (position >= 0 && position < this.myCustomAdapter.getItemCount()) {
                            String datastr = data.getStringExtra("data_data");
                            if (!(datastr == null || datastr.equals(""))) {
                                CustomBean.DataBean.ListBean bean = new Gson().fromJson(datastr, CustomBean.DataBean.ListBean.class);
                                List<CustomBean.DataBean.ListBean> temp = this.myCustomAdapter.getBeans();
                                temp.set(position, bean);
                                this.myCustomAdapter.notifyDataSetChanged(temp);
                                return;
                            }
                        }
                        return;
                    }
                }
            }

        }

    }


    /**
     * 获取客户列表数据
     *
     * @param pn     当前是第几页
     * @param ps     每一页条目数
     * @param isLoad 是否显示加载
     */
    private void getCustomerList(int pn, int ps, boolean isLoad) {
        if (fcbean == null || fcbean.getCustType().getCode().equals("")) {
            fcbean = new FilterCustomersBean();
            fcbean.setCustType(new TabBean("1", "全部"));
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dataType == 1) {
                    presenter.getShopCustomerList(query, userId, fcbean, pn, ps, isLoad);
                } else {
                    presenter.requestCustomerList(query, userId, fcbean, ifGetOrdByToDay, pn, ps, isLoad);
                }
            }
        });
    }


    /***
     *   更新列表
     * @param success
     * @param list
     */
    public void updateItemCustomerInfo(boolean success, List<CustomBean.DataBean.ListBean> list) {
        if (success) {
            try {
                List<CustomBean.DataBean.ListBean> listBeans = myCustomAdapter.getBeans();
                int index = CustomerStoreDataUtil.getInstance().getUpdateListPosition();
                if (index >= 0 && index < listBeans.size()) {
                    if (list.size() == 0) {
                        listBeans.remove(index);
                    } else {
                        //第一个拿到的值
                        if (list.get(0).getCustomerId().equals(listBeans.get(index).getCustomerId()))
                            listBeans.set(index, list.get(0));
                    }
                    myCustomAdapter.notifyDataSetChanged(listBeans);
                }
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        }
        CustomerStoreDataUtil.getInstance().setUpdateListPosition(-1);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the singleton's reload state and the cached option map so they do not carry over
        // to the next list screen.
        CustomerStoreDataUtil.getInstance().setUpdateListData(false);
        CustomerStoreDataUtil.getInstance().setUpdateListPosition(-1);
        OptionUtil.clearCustomerMap();
        callCusotmer = null;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_customer_crm4;
    }

    @Override
    public void onBackPressed() {
        // A back press closes an open filter drawer first; only a second press leaves the screen.
        if (dl_filter != null && isDrawerOpened) {
            dl_filter.closeDrawer(Gravity.RIGHT);
        } else {
            this.finish();
            // Leaving posts an "update" RxBus event carrying shopID.
            RxBusPostBean rxBus = new RxBusPostBean("update", shopID);
            RxBus.getInstance().post(rxBus);
            super.onBackPressed();
        }
    }

    /**
     * Updated only by the drawer callbacks below.
     */
    private boolean isDrawerOpened = false;

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        isDrawerOpened = true;
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        isDrawerOpened = false;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Every sticky event is removed, not just MessageEvent, so a filter already applied is not
        // redelivered at the next onStart.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }
}
