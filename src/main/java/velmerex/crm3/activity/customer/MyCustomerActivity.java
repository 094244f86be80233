/*
 * Shows a paged, filterable list of customers and sends each row action to the screen or request
 * that handles it. Launch extras set the mode (own customers, shop customers, stock-taking another
 * user's customers, one shop, or a day's orders) and the first filter. After that, the radio
 * group, the search box or the type grid in the pull-down panel change the filter. Every filter
 * change and page request goes through getCustomerList, which asks MyCustomerPresenter for a page
 * of 20 rows. The public showMyCustom and addMyCustom replace or append rows and store the page
 * numbers that loadMore reads. Results from launched screens trigger a refresh or a page-1 reload,
 * and EventBus events and refrshData reload through updateViews.
 */
package velmerex.crm3.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.DataTools;
import repository.widget.toast.MyToast;

import velmerex.app.AppInscape;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.activity.dealer.DealerEnsurePriceActivity;
import velmerex.crm3.activity.delivery.GenerateDeliveryNoteActivity;
import velmerex.crm3.activity.sales_moudel.AfterSaleActivity;
import velmerex.crm3.activity.sales_moudel.NewXhkdActivity;
import velmerex.crm3.activity.task.activity.AddTask2Activity;
import velmerex.crm3.adapter.CustomTypeAdapter;
import velmerex.crm3.adapter.MyCustomAdapter;
import velmerex.crm3.bean.CustomBean;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.presenter.customer.mycustomer.MyCustomerPresenter;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.tools.EnumeUtils;
import velmerex.crm3.tools.IntentStartActivityUtils;
import velmerex.crm3.tools.OptionUtil;
import velmerex.crm3.tools.ViewTools;
import velmerex.crm4.sfim.util.RxBus;
import velmerex.crm4.sfim.util.RxBusPostBean;
import velmerex.crm4.web.WebActivity;

/**
 * Implements OnEditorActionListener so that the keyboard's search key on editSearch runs a query,
 * handled in onEditorAction.
 */
public class MyCustomerActivity extends BaseActivity<MyCustomerPresenter> implements TextView.OnEditorActionListener {
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_potential)
    RadioButton rbPotential;
    @BindView(R.id.rb_wait_decide)
    RadioButton rbWaitDecide;
    @BindView(R.id.rb_wait_line)
    RadioButton rbWaitLine;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    /**
     * Request code for ContractUploadActivity. In onActivityResult, an OK result with ISUPLOADED
     * true moves the type filter to "待放样" instead of only refreshing.
     */
    public static final int RECODE_TO_CONTRACTUPLOAD = 10001;

    /**
     * Rows shown in recyclerView2. Every item callback uses its position as an index into
     * getBeans(), so positions must match the adapter's current list.
     */
    public MyCustomAdapter myCustomAdapter;
    private Activity mActivity;
    /**
     * Search text sent as queryInfo, where "" means no text filter. It is copied from editSearch
     * only on the search key, the search icon or a radio change, and cleared when the box becomes
     * empty, so typing alone does not change it.
     */
    private String query = "";
    /**
     * Set only from the "userId" extra in stock-taking mode. It is sent as the userId filter and
     * passed to finishCheck.
     */
    private String userId = "";
    /**
     * Last page loaded and total pages reported by the last response. loadMore compares them, so
     * with the initial 1/1, loadMore before any response reports no more data.
     */
    private int pageIndex = 1;
    private int pageCount = 1;
    /**
     * Display label of the active filter, "" for none. getCustomerList converts it to a server
     * value for the normal list, and the shop list sends it unchanged.
     */
    private String custType = "";
    private boolean isShopCust;
    private boolean isInventory;
    /**
     * False until the first updateViews. This makes the "custType" launch extra apply only once,
     * so later reloads keep the filter the user chose.
     */
    private boolean isActivity = false;
    /**
     * Grid index of the last confirmed type, restored when the panel is cancelled. It is copied
     * from getChooseIndex on confirm, so it becomes -1 if nothing is chosen and cancel then
     * restores nothing.
     */
    private int CurrentTypePosition = 0;
    private int index;
    @BindView(R.id.view_choose)
    RelativeLayout viewChoose;
    @BindView(R.id.view_mask)
    View viewMask;
    @BindView(R.id.bt_title_right)
    TextView btTitleRight;
    @BindView(R.id.ll_down)
    LinearLayout llDown;

    private LinearLayoutManager manager2;
    private CustomTypeAdapter customTypeAdapter;
    private GridLayoutManager gridLayoutManager;
    List<String> types;
    private int dataType = 0; // 0 客户 1 门店客户
    private String shopName;
    private String shopID;
    /**
     * Launch extra forwarded to the request when non-empty. The value "1" also adds getOrdType
     * "1", meaning one day's orders.
     */
    private String ifGetOrdByToDay;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the flag means a recreated instance applies the launch filter again on its
        // first updateViews.
        isActivity = false;
    }

    @Override
    protected void initViews() {
        mActivity = this;
        // These extras may be absent (null). Every later use checks them with TextUtils.isEmpty
        // first.
        shopID = getIntent().getStringExtra("shopID");
        shopName = getIntent().getStringExtra("shopName");
        ifGetOrdByToDay = getIntent().getStringExtra("ifGetOrdByToDay");
        final TextView tvTitle = (TextView) findViewById(R.id.title);
        dataType = getIntent().getIntExtra("data_type", 0);
        if (dataType == 0) { // 客户
            isShopCust = false;
            // The shop name appears only when shopID is non-empty and not "0" and shopName is
            // non-empty. For example, shopID "0" with shopName "A" still gives "我的客户", the same "0
            // means no shop" rule getCustomerList uses.
            tvTitle.setText(TextUtils.isEmpty(shopID) || shopID.equals("0") || TextUtils.isEmpty(shopName) ? "我的客户" : ("客户 - " + shopName));
        } else { // 门店客户
            isShopCust = true;
            tvTitle.setText(TextUtils.isEmpty(shopName) ? ("门店客户") : ("客户 - " + shopName));
        }
        // The radio labels depend on the API name. The strings the radio listener and updateViews
        // assign to custType must stay in step with these labels and with the grid list in
        // initRecyclerView1.
        if (AppCache.APINAME.contains(AppCache.SFAPI)) {
            rbPotential.setText("潜客");
            rbWaitDecide.setText("待设计");
            rbWaitLine.setText("待量尺");
        } else {
            rbPotential.setText("潜在客户");
            rbWaitDecide.setText("意向客户");
            rbWaitLine.setText("成交客户");
        }
        setEditTextInhibitInputSpace(editSearch);

        // The text watcher is added further down, so prefilling the box here starts no request.
        // The first load comes from updateViews.
        if (getIntent().hasExtra("query")) {
            query = getIntent().getStringExtra("query");
            if (!TextUtils.isEmpty(query))
                editSearch.setText(query);
        }

        // Only the presence of the extra matters, not its value. In this mode the title's right
        // button "完成盘点" calls presenter.finishCheck(userId).
        if (getIntent().hasExtra("inventory")) {
            isInventory = true;
            userId = getIntent().getStringExtra("userId");
            String titleName = getIntent().getStringExtra("titleName");
            setHead(true, "盘点" + titleName + "的客户");
            btTitleRight.setText("完成盘点");
        }

        // Both adapters are created here, before any request can come back, because loadMore,
        // onActivityResult and the click callbacks all read myCustomAdapter or customTypeAdapter.
        initRecyclerView2();
        initRecyclerView1();
        // Clearing the group with rg.clearCheck() also fires this listener with id -1. No branch
        // matches then, but tvType is still hidden, which is why callers clear the group before
        // showing tvType.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Re-reads the box, so switching tabs also applies text that was typed but not yet
                // submitted.
                query = editSearch.getText().toString();
                pageIndex = 1;
                if (rbAll.getId() == checkedId && rbAll.isChecked()) {
                    custType = "所有";
                    getCustomerList(pageIndex, false);
                }
                if (rbPotential.getId() == checkedId && rbPotential.isChecked()) {
                    if (AppCache.APINAME.contains(AppCache.SFAPI)) {
                        custType = "潜在客户";
                    } else {
                        custType = "潜在客户";
                    }
                    getCustomerList(pageIndex, false);
                }
                if (rbWaitDecide.getId() == checkedId && rbWaitDecide.isChecked()) {
                    if (AppCache.APINAME.contains(AppCache.SFAPI)) {
                        custType = "待设计";
                    } else {
                        custType = "意向客户";
                    }
                    getCustomerList(pageIndex, false);
                }
                if (rbWaitLine.getId() == checkedId && rbWaitLine.isChecked()) {
                    if (AppCache.APINAME.contains(AppCache.SFAPI)) {
                        custType = "待量尺";
                    } else {
                        custType = "成交客户";
                    }
                    getCustomerList(pageIndex, false);
                }


                // A quick radio filter replaces any label chosen from the type grid, so the grid
                // label is hidden.
                tvType.setVisibility(View.GONE);
            }
        });
        // Turns on pull-up paging, which reaches the loadMore override below.
        swipeRefresh.setEnableLoadmore(true);
        editSearch.setOnEditorActionListener(this);
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //查询内容本地清空时就默认查询所有数据
                if (editSearch.getText().toString().trim().length() == 0) {
                    // Only the query and the page are reset. custType is kept, so the current type
                    // filter stays in force while the text filter is dropped.
                    query = "";
                    pageIndex = 1;
                    getCustomerList(pageIndex, false);
                }
            }
        });
    }


    @Override
    protected void loadMore() {
        super.loadMore();
        if (pageIndex < pageCount) {
            getCustomerList(pageIndex + 1, true);
        } else {
            if (myCustomAdapter.getItemCount() > 0) {
                MyToast.showCaveatToast(mActivity, "~没有更多啦~");
            }
            closeLoadingDialog();
            finishRefresh();
        }
    }

    /**
     * Public reload from page 1. updateViews also re-checks the shop-customer extra.
     */
    public void refrshData() {
        updateViews(true);
    }

    private void initRecyclerView2() {
        manager2 = new LinearLayoutManager(this);
        recyclerView2.setLayoutManager(manager2);
        // Starts with no rows. The isCrm4 flag is given to the adapter, and the order callback
        // below uses it to choose between the web and native order screens.
        myCustomAdapter = new MyCustomAdapter(this, null, AppInscape.getInstance().isCrm4());
        myCustomAdapter.setListener(new MyCustomAdapter.OnItemClick() {
            @Override
            public void onGoXiaDan(int position) {
                // Debounced against double taps. The selected row is stored as JSON under the Hawk
                // key "isFromMyCustom" before the order screen opens. If the H5 URL is empty, the
                // row is still stored but no screen opens.
                if (!DoubleClickU.isFastDoubleClick()) {
                    List<CustomBean.DataBean.ListBean> beans = myCustomAdapter.getBeans();
                    Hawk.put("isFromMyCustom", new Gson().toJson(beans.get(position), CustomBean.DataBean.ListBean.class));
                    if (AppInscape.getInstance().isCrm4()) {
                        String h5Url = DataTools.getH5Url("/salesOrder");
                        if (!h5Url.equals(""))
                            WebActivity.start(mActivity, h5Url, "商品中心");
                    } else {
                        NewXhkdActivity.startTActivity(mActivity, new Intent(), 8889);
                    }
                }
            }

            @Override
            public void onGoAfterSaleClick(int position) {
                List<CustomBean.DataBean.ListBean> beans = myCustomAdapter.getBeans();
                // The after-sale screen gets only the row's order number and uses the shared
                // request code 8889, so its result reloads the list.
                AfterSaleActivity.toActivity(mActivity, beans.get(position).getOrderNo(), 8889);
            }

            @Override
            public void onUploadContract(int position) {
                List<CustomBean.DataBean.ListBean> beans = myCustomAdapter.getBeans();
                // Uses RECODE_TO_CONTRACTUPLOAD rather than 8889, so a successful upload can
                // switch the filter in onActivityResult.
                ContractUploadActivity.startForResult(mActivity, beans.get(position).getOrderNo(), true, null, RECODE_TO_CONTRACTUPLOAD);
            }

            @Override
            public void onAddTaskClick(int position) {
                Intent intent = new Intent(mActivity, AddTask2Activity.class);
                intent.putExtra("userId", myCustomAdapter.getBeans().get(position).getCustomerId());
                // Passes the stock-taking flag on to the task screen as "isFromPandian".
                intent.putExtra("isFromPandian", isInventory);
                intent.putExtra("name", myCustomAdapter.getBeans().get(position).getCustomerName());
                startActivityForResult(intent, 8889);
            }

            @Override
            public void onAddFollowClick(int position, View view) {
                // Role 3 picks the action from the tapped button's visible text. "转工厂" is handled
                // by the adapter, "付款" asks for confirmation before presenter.requestPay, and
                // "确认报价" opens the price screen without a result code. Any other text does
                // nothing. Other roles always open the follow-record screen.
                if (EnumeUtils.getCurrentRole() == 3) {
                    CustomBean.DataBean.ListBean bean = myCustomAdapter.getBeans().get(position);
                    TextView view1 = (TextView) view;
                    if (view1.getText().equals("转工厂")) {
                        myCustomAdapter.turnToFacAction(bean);
                    } else if (view1.getText().equals("付款")) {
                        new QMUIDialog.MessageDialogBuilder(mActivity)
                                .setTitle("温馨提示")
                                .setMessage("确定付工厂款吗？")
                                .addAction("取消", new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                })
                                .addAction("确定", new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                        presenter.requestPay(bean);
                                    }
                                })
                                .show();
                    } else if (view1.getText().equals("确认报价")) {
                        // This screen is not started for a result. The list reloads when an
                        // EVENT_ENSUREPRICE_FINSH event reaches Event instead.
                        DealerEnsurePriceActivity.start(bean.getOrderNo(), mActivity, bean.getCustomerStage().getStatus(), bean.getCustomerStage().getSubProcess());
                    }

                } else {
                    Intent intent = new Intent(mActivity, AddFollowRecordActivity.class);
                    intent.putExtra("customerId", myCustomAdapter.getBeans().get(position).getCustomerId());
                    intent.putExtra("customerName", myCustomAdapter.getBeans().get(position).getCustomerName());
                    startActivityForResult(intent, 8889);
                }
            }

            @Override
            public void onDealProcess(int position) {
                // Opens the same detail screen as onItemClick. The only difference is the "1"
                // argument in place of "0".
                IntentStartActivityUtils.startCustomerDetailActivityForResult(mActivity, userId, getIntent().getStringExtra("titleName"), "1",
                        myCustomAdapter.getBeans().get(position), isInventory, 8889);
            }

            @Override
            public void onAssignProcess(int position) {
                // A row with an empty order number has not been checked in, so the check-in screen
                // opens. Otherwise the screen is chosen by the name AppCache.getProcessName gives
                // the row's main process. Each test compares that same name, so at most one screen
                // opens, and an unlisted name opens none.
                CustomBean.DataBean.ListBean bean = myCustomAdapter.getBeans().get(position);
                if (bean.getOrderNo().equals("")) {
                    Intent intent = new Intent(mActivity, CustomerCheckInActivity.class);
                    intent.putExtra("customerId", bean.getCustomerId());
                    intent.putExtra("customerName", bean.getCustomerName());
                    intent.putExtra("location", bean.getHouseAddress()); // 房子地址
                    intent.putExtra("phone", bean.getPhone());  // 手机号
                    startActivityForResult(intent, 8889);
                } else {
                    if (AppCache.getProcessName(bean.getCustomerStage().getMainProcess()).equals("量尺")) {
                        Intent intent = new Intent(mActivity, AssignLineActivity.class);
                        intent.putExtra("taskNo", bean.getTaskNo());
                        intent.putExtra("name", bean.getCustomerName());
                        intent.putExtra("location", bean.getHouseAddress());
                        intent.putExtra("phone", bean.getPhone());
                        // 量尺 and 复尺 share AssignLineActivity and differ only in "type", 1 here and
                        // 0 below.
                        intent.putExtra("type", 1);
                        intent.putExtra("customerId", bean.getCustomerId());
                        intent.putExtra("orderNo", bean.getOrderNo());//单子号
                        intent.putExtra("processNo", bean.getCustomerStage().getMainProcess());
                        startActivityForResult(intent, 8889);
                    }
                    if (AppCache.getProcessName(bean.getCustomerStage().getMainProcess()).equals("复尺")) {
                        Intent intent = new Intent(mActivity, AssignLineActivity.class);
                        intent.putExtra("taskNo", bean.getTaskNo());
                        intent.putExtra("name", bean.getCustomerName());
                        intent.putExtra("location", bean.getHouseAddress());
                        intent.putExtra("phone", bean.getPhone());
                        intent.putExtra("type", 0);
                        intent.putExtra("customerId", bean.getCustomerId());
                        intent.putExtra("orderNo", bean.getOrderNo());//单子号
                        intent.putExtra("processNo", bean.getCustomerStage().getMainProcess());
                        startActivityForResult(intent, 8889);
                    }
                    if (AppCache.getProcessName(bean.getCustomerStage().getMainProcess()).equals("设计")) {//设计
                        Intent intent = new Intent(mActivity, AssignDesignActivity.class);
                        intent.putExtra("name", bean.getCustomerName());
                        intent.putExtra("location", bean.getHouseAddress());
                        intent.putExtra("phone", bean.getPhone());
                        intent.putExtra("orderNo", bean.getOrderNo());
                        intent.putExtra("customerId", bean.getCustomerId());
                        intent.putExtra("processNo", bean.getCustomerStage().getMainProcess());
                        intent.putExtra("taskNo", bean.getTaskNo());
                        startActivityForResult(intent, 8889);
                    }
                    if (AppCache.getProcessName(bean.getCustomerStage().getMainProcess()).equals("放样")) {//放样
                        Intent intent = new Intent(mActivity, AssignFangyangActivity.class);
                        intent.putExtra("taskNo", bean.getTaskNo());
                        intent.putExtra("name", bean.getCustomerName());
                        intent.putExtra("location", bean.getHouseAddress());
                        intent.putExtra("phone", bean.getPhone());
                        intent.putExtra("orderNo", bean.getOrderNo());
                        // Unlike the other assign screens, 放样 receives empty processNo and
                        // customerId.
                        intent.putExtra("processNo", "");
                        intent.putExtra("customerId", "");
                        startActivityForResult(intent, 8889);
                    }
                    if (AppCache.getProcessName(bean.getCustomerStage().getMainProcess()).equals("安装")) {//安装
                        Intent intent = new Intent(mActivity, AssignInstallActivity.class);
                        intent.putExtra("name", bean.getCustomerName());
                        intent.putExtra("location", bean.getHouseAddress());
                        intent.putExtra("phone", bean.getPhone());
                        intent.putExtra("orderNo", bean.getOrderNo());
                        // Installation and delivery also pass the delivery number as "delNo".
                        intent.putExtra("delNo", bean.getDlvNo());

                        intent.putExtra("taskNo", bean.getTaskNo());
                        intent.putExtra("processNo", bean.getCustomerStage().getMainProcess());
                        intent.putExtra("customerId", bean.getCustomerId());
                        startActivityForResult(intent, 8889);
                    }
                    if (AppCache.getProcessName(bean.getCustomerStage().getMainProcess()).equals("送货")) {
                        Intent intent = new Intent(mActivity, AssignDeliverActivity.class);
                        intent.putExtra("name", bean.getCustomerName());
                        intent.putExtra("taskNo", bean.getTaskNo());
                        intent.putExtra("location", bean.getHouseAddress());
                        intent.putExtra("phone", bean.getPhone());
                        intent.putExtra("delNo", bean.getDlvNo());
                        intent.putExtra("orderNo", bean.getOrderNo());
                        intent.putExtra("processNo", bean.getCustomerStage().getMainProcess());
                        intent.putExtra("customerId", bean.getCustomerId());
                        startActivityForResult(intent, 8889);
                    }
                }
            }

            @Override
            public void onItemClick(int position) {
                IntentStartActivityUtils.startCustomerDetailActivityForResult(mActivity, userId, getIntent().getStringExtra("titleName"), "0",
                        myCustomAdapter.getBeans().get(position), isInventory, 8889);
            }

            @Override
            public void onIvProfileClick(int position) {
                EditCustomerProfileActivity.toActivity(myCustomAdapter.getBeans().get(position).getCustomerId(), myCustomAdapter.getBeans().get(position).getCustomerName(), mActivity, new Intent(), 8889);
            }

            @Override
            public void onLocationClick(int position) {
                // Any exception while reading the row leaves buildName empty. An empty or null
                // name opens nothing, and otherwise the location screen gets "0","0" with the
                // building name.
                String buildName = "";
                try {
                    buildName = myCustomAdapter.getBeans().get(position).getBuildName();
                } catch (Exception e) {
                }
                if (buildName != null && !buildName.equals(""))
                    LocationActivity.startForResult(mActivity, "0",
                            "0", buildName, 8889);
            }

            @Override
            public void onDeliveryAction(int position) {
                // No screen opens here; the presenter fetches the row's package list.
                presenter.requestRecePackageList(myCustomAdapter.getBeans().get(position));
            }

            @Override
            public void onGenerateDeliveryNote(int position) {
                Intent intent = new Intent(mActivity, GenerateDeliveryNoteActivity.class);
                intent.putExtra("CUSTERBEAN_LISTBEAN", (Serializable) myCustomAdapter.getBeans().get(position));
                // Uses request code 8890, which onActivityResult also answers with a page-1
                // reload. The row travels as a Serializable extra.
                startActivityForResult(intent, 8890);
            }

            @Override
            public void onFullHouseBudget(int position) {
                // Same hand-off as onGoXiaDan, storing the row under "isFromMyCustom" but without
                // the double-tap guard, then opens the budget page.
                List<CustomBean.DataBean.ListBean> beans = myCustomAdapter.getBeans();
                Hawk.put("isFromMyCustom", new Gson().toJson(beans.get(position), CustomBean.DataBean.ListBean.class));
                String h5Url = DataTools.getH5Url("/stepSelect");
                if (!h5Url.equals(""))
                    WebActivity.start(mActivity, DataTools.getH5Url("/stepSelect"), "全屋预算");
            }
        });
        recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isSlideToBottom(recyclerView);

            }
        });
        recyclerView2.setAdapter(myCustomAdapter);
    }

    /**
     * True when the visible extent plus the scroll offset reaches the full range. For example,
     * with range 1000, offset 600 and extent 400, 1000 >= 1000 gives true. A null view gives
     * false.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    private void initRecyclerView1() {
        // Four-column grid of type labels. A grid index is an index into types, which tv_confirm
        // uses to read the label.
        gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        types = new ArrayList<>();
        // The SF list and the other list differ in both labels and length. Each label becomes
        // custType and is mapped to a server value in getCustomerList.
        if (AppCache.APINAME.contains(AppCache.SFAPI)) {
            types.add("潜在客户");
            types.add("意向客户");
            types.add("待量尺");
            types.add("待设计");
            types.add("待复尺");
            types.add("待确图");
            types.add("待合同");
            types.add("待放样");
            types.add("待转销货单");
            types.add("待审核");
            types.add("待转工厂");
            types.add("待工厂评审");
            types.add("待确认报价");
            types.add("待付工厂款");
            types.add("待收货");
            types.add("待送货");
            types.add("待安装");
            types.add("待回访");
            types.add("售后待处理");
            types.add("售后处理中");
        } else {
            types.add("所有");
            types.add("意向客户");
            types.add("潜在客户");
            types.add("成交客户");
            types.add("待交付客户");
            types.add("售后客户");
        }
        customTypeAdapter = new CustomTypeAdapter(this, types);
        customTypeAdapter.setListener(new CustomTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tap only moves the highlight. The filter changes only when tv_confirm reads
                // getChooseIndex.
                customTypeAdapter.notifyDataSetChanged(types, position);
            }
        });
        recyclerView.setAdapter(customTypeAdapter);

    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_customer;
    }

    @Override
    protected void initPresenter() {
        presenter = new MyCustomerPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Always reloads from page 1. The launch filter is applied only on the first call, while
        // isActivity is still false.
        pageIndex = 1;

        Intent intent = getIntent();
        if (!isActivity && intent.hasExtra("custType")) {
            custType = intent.getStringExtra("custType");

            // Checking a radio fires the group listener, which sets custType and requests a page
            // itself. A type with no radio clears the group first, so the listener's hiding of
            // tvType comes before the label is shown.
            if (custType.equals("所有")) {
                rbAll.setChecked(true);
            } else if (custType.equals("潜在客户")) {
                rbPotential.setChecked(true);
            } else if (custType.equals("待量尺")) {
                rbWaitLine.setChecked(true);
            } else if (custType.equals("待设计")) {
                rbWaitDecide.setChecked(true);
            } else {
                rg.clearCheck();
                tvType.setVisibility(View.VISIBLE);
                tvType.setText(custType);
            }


        }

        isActivity = true;

        // The "isShopCust" extra switches to shop customers even when data_type was 0.
        if (intent.hasExtra("isShopCust")) {
            setHead(true, "门店客户");
            isShopCust = true;
            getCustomerList(pageIndex, isRefresh);
        } else {
            getCustomerList(pageIndex, isRefresh);
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_down, R.id.iv_search, R.id.tv_cancel, R.id.tv_confirm, R.id.view_mask, R.id.bt_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_title_right:
                // Only shown with its "完成盘点" text in stock-taking mode, where userId holds the
                // user being checked.
                presenter.finishCheck(userId);
                break;
            case R.id.iv_back:
                finish();
                // After finishing, posts an "update" RxBus event carrying shopID, the same as
                // onBackPressed.
                RxBusPostBean rxBusPostBean = new RxBusPostBean("update", shopID);
                RxBus.getInstance().post(rxBusPostBean);
                break;
            case R.id.iv_search:
                query = editSearch.getText().toString();
                // An empty box does nothing here. The text watcher has already reloaded everything
                // when the box was emptied.
                if (!query.isEmpty()) {
                    pageIndex = 1;
                    getCustomerList(pageIndex, false);
                    ViewTools.hideSoftKeyboard(editSearch);
                }

                break;
            case R.id.ll_down:
                // Toggles the type panel. view_mask and both panel buttons close it.
                if (viewChoose.getVisibility() == View.VISIBLE) {
                    viewChoose.setVisibility(View.GONE);
                } else {
                    viewChoose.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_cancel:
                // Restores the last confirmed highlight; before any confirm, the grid's first
                // highlight (index 0).
                if (CurrentTypePosition >= 0)
                    customTypeAdapter.notifyDataSetChanged(types, CurrentTypePosition);
                viewChoose.setVisibility(View.GONE);
                break;
            case R.id.tv_confirm:
                viewChoose.setVisibility(View.GONE);
                pageIndex = 1;
                // Stores the highlight even when it is -1. In that case no request is sent and the
                // previous filter stays.
                CurrentTypePosition = customTypeAdapter.getChooseIndex();

                int chooseIndex = customTypeAdapter.getChooseIndex();
                if (chooseIndex != -1) {
                    // The group must be cleared before tvType is shown, because the clear fires
                    // the radio listener, which hides tvType.
                    rg.clearCheck();
                    tvType.setVisibility(View.VISIBLE);
                    tvType.setText(types.get(chooseIndex));
                    custType = types.get(chooseIndex);
                    getCustomerList(pageIndex, false);
                }
                break;
            case R.id.view_mask:
                viewChoose.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Page numbers are kept only when a list arrives. A null or empty list shows a toast, and the
     * adapter is then given that list as it is, replacing all rows.
     */
    public void showMyCustom(List<CustomBean.DataBean.ListBean> listBeans, int pageIndex, int pages) {
        if (listBeans != null) {
            this.pageIndex = pageIndex;
            this.pageCount = pages;
        }
        if (listBeans == null || listBeans.size() == 0)
            MyToast.showToast(this, "暂无相关数据");

        myCustomAdapter.notifyDataSetChanged(listBeans);
    }

    /**
     * Appends in place to the adapter's own list and renotifies. Unlike showMyCustom, this assumes
     * listBeans is not null.
     */
    public void addMyCustom(List<CustomBean.DataBean.ListBean> listBeans, int pageIndex, int pages) {
        this.pageIndex = pageIndex;
        this.pageCount = pages;
        List<CustomBean.DataBean.ListBean> beans = myCustomAdapter.getBeans();
        beans.addAll(listBeans);
        myCustomAdapter.notifyDataSetChanged(beans);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //键盘搜索框显示为搜索按钮时系统会有一个默认的ID标识
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            query = editSearch.getText().toString();
            if (!query.isEmpty()) {
                pageIndex = 1;
                getCustomerList(pageIndex, false);
                ViewTools.hideSoftKeyboard(v);
            }
            // The search key is consumed even when the box is empty, and in that case no request
            // is sent.
            return true;
        }
        return false;
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For OK results, autoRefresh plays the pull-down refresh. A contract upload that reports
        // ISUPLOADED also highlights "待放样" and fires tv_confirm, which applies that filter and
        // requests page 1, then returns.
        if (resultCode == Activity.RESULT_OK) {
            swipeRefresh.autoRefresh();// 主动去刷新，效果等于下拉刷新
            if (requestCode == RECODE_TO_CONTRACTUPLOAD && data != null) {
                if (data.getBooleanExtra("ISUPLOADED", false)) {
                    // "待放样" exists only in the SF type list, so in the other mode the loop finds
                    // nothing and only the refresh runs.
                    for (int i = 0; i < types.size(); i++) {
                        if (types.get(i).equals("待放样")) {
                            customTypeAdapter.notifyDataSetChanged(types, i);
                            tvConfirm.callOnClick();
                            break;
                        }
                    }

                    return;
                }
            }
        } else {
            // 8889 and 8890 reload from page 1 through updateViews; any other code requests
            // page 1 directly.
            if (requestCode == 8889) {
                updateViews(true);
            } else if (requestCode == 8890) { // 生成交货单 刷新
                updateViews(true);
            } else {
                pageIndex = 1;
                getCustomerList(pageIndex, false);
            }
        }
    }

    /**
     * 请求数据
     *
     * @param pageIndex
     * @param isLoadMore
     */
    private void getCustomerList(int pageIndex, boolean isLoadMore) {
        //客户
        if (isShopCust) {
            // Shop customers are requested with the raw custType label, and 20 rows per page.
            presenter.getShopCustomer(query, userId, custType, pageIndex, 20);
        } else {
            try {
                JSONObject object = new JSONObject();
                // Converts the label to a server value. An empty label stays empty, "待售后" is
                // looked up as "售后待处理", and any label containing "扣款" is looked up as just "扣款".
                String custType1 = custType;
                if (!custType1.isEmpty()) { // 有值 才转换
                    if (custType1.equals("待售后")) { // 特殊处理
                        custType1 = "售后待处理";
                    }
                    if (custType1.contains("扣款")) { // 包含扣款
                        custType1 = OptionUtil.getOption3("CustType", "扣款");
                    } else {
                        custType1 = OptionUtil.getOption3("CustType", custType1);
                    }
                }

                // queryInfo and userId are sent only when non-empty. custType, pageNo and pageSize
                // are always sent, custType possibly as "".
                if (query != null && !query.equals("")) {
                    object.put("queryInfo", query);
                }
                if (userId != null && !userId.equals("")) {
                    object.put("userId", userId);
                }
                object.put("custType", custType1);
                object.put("pageNo", pageIndex);
                object.put("pageSize", 20);
                // A shopID of "0" is treated as no shop, the same rule the title uses.
                if (!TextUtils.isEmpty(shopID) && !shopID.equals("0")) {
                    object.put("shopID", shopID);
                }
                if (!TextUtils.isEmpty(ifGetOrdByToDay)) {
                    object.put("ifGetOrdByToDay", ifGetOrdByToDay);
                    if (ifGetOrdByToDay.equals("1")) { // 获取某天的订单
                        object.put("getOrdType", "1");
                    }
                }
                // Passes the page and the load-more flag along with the request body.
                presenter.requestCustomerList(pageIndex, isLoadMore, object);
            } catch (JSONException e) {
                // On a JSON error no request is sent, and the list and page numbers stay as they
                // were.
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Posts the same shopID "update" event as the back icon.
        RxBusPostBean rxBusPostBean = new RxBusPostBean("update", shopID);
        RxBus.getInstance().post(rxBusPostBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean event) {
        // Finishing a price confirmation or a factory transfer, or a request to refresh the dealer
        // order list, reloads page 1 on the main thread.
        if (event.getCode() == EventMessageBean.EVENT_ENSUREPRICE_FINSH || event.getCode() == EventMessageBean.EVENT_TRABSFERFACTORY_FINSH) { // 确认报价或转工厂完成
            updateViews(true);
        } else if (event.getCode() == EventMessageBean.EVENT_REFRSHDEALERORDERLIST) {
            updateViews(true);
        }
    }

}
