/*
 * Shows a paged, searchable customer list, either the user's own customers or a store's, filtered
 * by a category picked from four radio buttons or from a grid of further categories in a drop-down
 * panel. Every filter change, search, refresh and page request ends in getCustomerList, which
 * calls the presenter, while showMyCustom replaces the rows and addMyCustom appends a later page.
 * The fields query, custType, userId, pageIndex and pageCount are the state these paths share. Row
 * buttons open follow-up screens, mostly with request code 8889, and onActivityResult and EventBus
 * events reload the list afterwards.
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
import velmerex.crm3.adapter.NewMyCustomAdapter;
import velmerex.crm3.bean.CustomBean;
import velmerex.crm3.bean.CustomBean.DataBean.ListBean;
import velmerex.crm3.bean.Customer.ItemBtnBean;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.presenter.customer.mycustomer.NewMyCustomerPresenter;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.tools.IntentStartActivityUtils;
import velmerex.crm3.tools.OptionUtil;
import velmerex.crm3.tools.ViewTools;
import velmerex.crm3.widget.popupwindow.ShowMoreBtnPopupWindow;
import velmerex.crm4.sfim.util.RxBus;
import velmerex.crm4.sfim.util.RxBusPostBean;
import velmerex.crm4.web.WebActivity;

/**
 * 我的客户 (type：0 我的客户进入, 1 门店客户进入)
 */
public class NewMyCustomerActivity extends BaseActivity<NewMyCustomerPresenter> implements TextView.OnEditorActionListener {

    /**
     * Request code for the contract upload screen; onActivityResult checks it to switch the list
     * to the "待放样" category after a successful upload.
     */
    public static final int RECODE_TO_CONTRACTUPLOAD = 10001;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_wait_decide)
    RadioButton rbWaitDecide;
    @BindView(R.id.rb_wait_line)
    RadioButton rbWaitLine;
    @BindView(R.id.rb_potential)
    RadioButton rbPotential;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.bt_title_right)    //完成盘点
            TextView btTitleRight;

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.ll_down)
    LinearLayout llDown;
    @BindView(R.id.view_mask)
    View viewMask;
    @BindView(R.id.view_choose)
    RelativeLayout viewChoose;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private String shopName;
    private String shopID;
    /**
     * Intent extra passed on in the list request; when it is exactly "1" the request also carries
     * getOrdType "1".
     */
    private String ifGetOrdByToDay;

    public NewMyCustomAdapter myCustomAdapter;

    /**
     * Search text sent as queryInfo; empty means no search filter. It is read from the box only on
     * search, on a radio change, or reset when the box is cleared.
     */
    private String query = "";
    /**
     * Set only by the inventory entry; it goes into list requests and to finishCheck, and stays
     * empty otherwise.
     */
    private String userId = "";
    /**
     * Page last shown, counted from 1. Each new filter or search sets it back to 1, and only
     * showMyCustom and addMyCustom move it forward; loadMore asks for the next page without
     * changing it.
     */
    private int pageIndex = 1;
    /**
     * Total pages reported with the last result; loadMore stops requesting once pageIndex reaches
     * it.
     */
    private int pageCount = 1;
    /**
     * Category label as the user sees it; the my-customer path maps it to a server value in
     * getCustomerList, the store path sends it as is.
     */
    private String custType = ""; //客户分类
    /**
     * Chooses the request path in getCustomerList: true goes through getShopCustomer, false builds
     * the JSON request.
     */
    private boolean isShopCust;
    private boolean isInventory;
    private Activity mActivity;
    /**
     * Makes updateViews apply the intent's custType only on its first run, so later refreshes keep
     * the category the user has chosen since.
     */
    private boolean isActivity = false; //初始化显示客户分类
    private CustomTypeAdapter customTypeAdapter;
    List<String> types;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager manager2;
    /**
     * Index in types of the last confirmed grid choice, restored by the cancel button; it holds -1
     * after a confirm with nothing marked.
     */
    private int CurrentTypePosition = 0;
    private int index;
    /**
     * From the data_type extra: 0 means my customers, any other value store customers; it is also
     * handed to the list adapter.
     */
    private int dataType = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_customer;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivity = false;
    }

    @Override
    protected void initViews() {
        mActivity = this;

        shopID = getIntent().getStringExtra("shopID");
        shopName = getIntent().getStringExtra("shopName");
        ifGetOrdByToDay = getIntent().getStringExtra("ifGetOrdByToDay");
        TextView title = (TextView) findViewById(R.id.title);
        dataType = getIntent().getIntExtra("data_type",
                0);
        // With data_type 0 the store name is shown only when shopID is set and not "0" and
        // shopName is present, e.g. shopID "12" with shopName "A" gives "客户 - A", while shopID "0"
        // gives "我的客户".
        if (0 == dataType) {
            isShopCust = false;
            title.setText(!TextUtils.isEmpty(shopID) && !shopID.equals("0") && !TextUtils.isEmpty(shopName) ? "客户 - " + shopName : "我的客户");
        } else {
            isShopCust = true;
            title.setText(TextUtils.isEmpty(shopName) ? "门店客户" : "客户 - " + shopName);
        }
        // The same API check picks these radio labels, the values the radio listener writes to
        // custType, and the category list in initRecyclerView1, so the three stay in step.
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
        // A non-empty preset query does not set off the text watcher's reload, which fires only
        // for empty text.
        if (getIntent().hasExtra("query")) {
            this.query = getIntent().getStringExtra("query");
            if (!TextUtils.isEmpty(query))
                editSearch.setText(query);
        }
        // Inventory mode scopes the list to the given userId, and the right title button then
        // finishes the count through presenter.finishCheck.
        if (getIntent().hasExtra("inventory")) { //盘点数据入口
            isInventory = true;
            userId = getIntent().getStringExtra("userId");
            setHead(true, "盘点" + getIntent().getStringExtra("titleName") + "的客户");
            btTitleRight.setText("完成盘点");
        }

        // Both lists are built before any load, because loadMore, the list callbacks and the
        // confirm button read myCustomAdapter and types.
        initRecyclerView2();
        initRecyclerView1();

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each category change takes the current box text and restarts at page 1. Only the
                // branch of the newly checked button runs; clearCheck delivers id -1, which
                // matches none, so then the listener only hides tvType.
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

                //清除其他 分类选择；
                tvType.setVisibility(View.GONE);
            }
        });
        swipeRefresh.setEnableLoadmore(true);

        editSearch.setOnEditorActionListener(this); //设置输入法提交事件回调
        //监听文字内容，没有就刷新
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a box holding only spaces also counts as cleared, and
                // the list reloads unfiltered from page 1.
                if (editSearch.getText().toString().trim().length() == 0) {//当无文字时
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
        // pageIndex is the last page loaded: at 2 of 3 it requests page 3 with isRefresh true; at
        // 3 of 3 it shows the end toast only when there are rows and stops the loading indicators.
        if (pageIndex < pageCount) {
            getCustomerList(pageIndex + 1, true);
        } else {
            if (myCustomAdapter.getItemCount() > 0)
                MyToast.showCaveatToast(mActivity, "~没有更多啦~");
            closeLoadingDialog();
            finishRefresh();
        }


    }

    public void refrshData() {
        updateViews(true);
    }

    private void initRecyclerView2() {
        manager2 = new LinearLayoutManager(this);
        recyclerView2.setLayoutManager(manager2);
        // The adapter starts with no rows until showMyCustom fills it.
        myCustomAdapter = new NewMyCustomAdapter(this, null, dataType);
        myCustomAdapter.setListener(new NewMyCustomAdapter.OnItemClick() {
            //提醒点击
            @Override
            public void onAddTaskClick(int position) {
                // Every callback gets a row position and reads that row from getBeans, so
                // positions must match the adapter's current list. The task screen receives the
                // customer id under the key "userId", and most screens here use request code 8889
                // so the list reloads on return.
                Intent task = new Intent(mActivity, AddTask2Activity.class);
                task.putExtra("userId", myCustomAdapter.getBeans().get(position).getCustomerId());
                task.putExtra("isFromPandian", isInventory);
                task.putExtra("name", myCustomAdapter.getBeans().get(position).getCustomerName());
                startActivityForResult(task, 8889);
            }

            //跟进
            @Override
            public void onAddFollowClick(int position, View view) {
                Intent addFollow = new Intent(mActivity, AddFollowRecordActivity.class);
                addFollow.putExtra("customerId", myCustomAdapter.getBeans().get(position).getCustomerId());
                addFollow.putExtra("customerName", myCustomAdapter.getBeans().get(position).getCustomerName());
                startActivityForResult(addFollow, 8889);
            }

            //处理：客户详情，盘点跟进等操作
            @Override
            public void onDealProcess(int position) {
                // Opens the same detail screen as onItemClick; the difference is the "1" argument
                // here against "0" there, alongside the inventory flag and the inventory userId.
                IntentStartActivityUtils.startCustomerDetailActivityForResult(mActivity, userId, getIntent().getStringExtra("titleName"),
                        "1", myCustomAdapter.getBeans().get(position), isInventory, 8889);
            }

            //派工
            @Override
            public void onAssignProcess(int position) {
                ListBean bean = myCustomAdapter.getBeans().get(position);
                // Only rows without an order number start the check-in screen; rows that have one
                // do nothing here.
                if (bean.getOrderNo().equals("")) {
                    Intent intent2 = new Intent(mActivity, CustomerCheckInActivity.class);
                    intent2.putExtra("customerId", bean.getCustomerId());
                    intent2.putExtra("customerName", bean.getCustomerName());
                    intent2.putExtra("location", bean.getHouseAddress());
                    intent2.putExtra("phone", bean.getPhone());
                    startActivityForResult(intent2, 8889);
                }
            }

            //item点击
            @Override
            public void onItemClick(int position) {
                IntentStartActivityUtils.startCustomerDetailActivityForResult(mActivity, userId, getIntent().getStringExtra("titleName"),
                        "0", myCustomAdapter.getBeans().get(position), isInventory, 8889);
            }

            //编辑客户资料
            @Override
            public void onIvProfileClick(int position) {
                EditCustomerProfileActivity.toActivity(
                        myCustomAdapter.getBeans().get(position).getCustomerId(),
                        myCustomAdapter.getBeans().get(position).getCustomerName(),
                        mActivity,
                        new Intent(),
                        8889);
            }

            //地理位置点击
            @Override
            public void onLocationClick(int position) {
                String location = "";
                // Any failure reading the row leaves location empty, and an empty or null building
                // name opens nothing.
                try {
                    location = myCustomAdapter.getBeans().get(position).getBuildName();
                } catch (Exception e) {

                }
                if (location != null && !location.equals("")) {
                    LocationActivity.startForResult(mActivity, "0", "0", location, 8889);
                }
            }

            //btn响应
            @Override
            public void onOtherVisiableBtn(String btnCode, int position) {
                // btnCode carries the button's label, passed straight to allBtnOnClickEvent;
                // repeat taps that DoubleClickU reports as fast are dropped.
                if (!btnCode.equals("") && !DoubleClickU.isFastDoubleClick()) { //防重复点击
                    allBtnOnClickEvent(btnCode, position);
                }
            }

            /*
            * 点击更多弹出PopupWindow，显示额外的btn，并响应按钮点击事件
            */
            @Override
            public void onShowMore(int position, List<ItemBtnBean> createNewBtnBeans) {
                //提示框
                ShowMoreBtnPopupWindow popupWindow = new ShowMoreBtnPopupWindow(mActivity, createNewBtnBeans);
                popupWindow.setOnItemMyListener(new ShowMoreBtnPopupWindow.OnItemListener() {
                    @Override
                    public void OnItemListener(int index, ItemBtnBean bean) {
                        // Popup entries with code 0 are ignored; the rest are dispatched by their
                        // name, the same way as the visible buttons.
                        if (bean.getBtnCode() != 0 && !DoubleClickU.isFastDoubleClick()) { //防重复点击
                            allBtnOnClickEvent(bean.getBtnName(), position);
                        }
                    }
                });
                // The popup anchors on the row's more-button, so nothing is shown when the layout
                // manager has no view for that position.
                View viewByPosition = manager2.findViewByPosition(position);
                if (viewByPosition != null) {
                    View view = viewByPosition.findViewById(R.id.tvf_more);
                    popupWindow.showPopupWindow(view);
                }
            }


        });
        //滚动监听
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
     * 更多按钮点击事件，
     */
    private void allBtnOnClickEvent(String name, int position) {
        // Actions are chosen by exact label, except the 派工 group, which takes any label containing
        // it. The row is read once here and captured by the dialog actions below, so a confirm
        // acts on the row that was tapped.
        ListBean bean = myCustomAdapter.getBeans().get(position);
        if (name.equals("添加预订单")) {
            Intent intent = new Intent(mActivity, CustomerCheckInActivity.class);
            intent.putExtra("customerId", bean.getCustomerId());
            intent.putExtra("customerName", bean.getCustomerName());
            intent.putExtra("location", bean.getHouseAddress());
            intent.putExtra("phone", bean.getPhone());
            startActivityForResult(intent, 8889);
        } else if (name.contains("派工")) {
            // Extras shared by every dispatch screen; the branches below pick the target class and
            // add or override extras, e.g. 放样派工 blanks processNo and customerId, and 送货派工 and 安装派工
            // add delNo.
            Intent intent = new Intent();
            intent.putExtra("taskNo", bean.getTaskNo());
            intent.putExtra("name", bean.getCustomerName());
            intent.putExtra("location", bean.getHouseAddress());
            intent.putExtra("phone", bean.getPhone());
            intent.putExtra("customerId", bean.getCustomerId()); //客户Id
            intent.putExtra("orderNo", bean.getOrderNo());          //订单编号
            intent.putExtra("processNo", bean.getCustomerStage().getMainProcess()); //当前流程编号
            if (name.equals("量尺派工")) {
                intent.putExtra("type", 1); //量尺
                intent.setClass(mActivity, AssignLineActivity.class);
            } else if (name.equals("复尺派工")) {
                intent.putExtra("type", 0); //复尺
                intent.setClass(mActivity, AssignLineActivity.class);

            } else if (name.equals("设计派工")) {
                intent.setClass(mActivity, AssignDesignActivity.class);

            } else if (name.equals("放样派工")) {
                intent.putExtra("processNo", "");
                intent.putExtra("customerId", "");
                intent.setClass(mActivity, AssignFangyangActivity.class);

            } else if (name.equals("送货派工")) {
                intent.putExtra("delNo", bean.getDlvNo());
                intent.setClass(mActivity, AssignDeliverActivity.class);

            } else if (name.equals("安装派工")) {
                intent.putExtra("delNo", bean.getDlvNo());
                intent.setClass(mActivity, AssignInstallActivity.class);

            }
            startActivityForResult(intent, 8889);
        } else if (name.equals("收货")) {
            // 收货 and 送货 send the row to the same presenter request.
            presenter.requestRecePackageList(myCustomAdapter.getBeans().get(position));
        } else if (name.equals("送货")) {
            presenter.requestRecePackageList(myCustomAdapter.getBeans().get(position));
        } else if (name.equals("产生送货单")) {
            Intent intent = new Intent(mActivity, GenerateDeliveryNoteActivity.class);
            intent.putExtra("CUSTERBEAN_LISTBEAN", (Serializable) myCustomAdapter.getBeans().get(position));
            // Request code 8890 has its own branch in onActivityResult; for a result other than
            // RESULT_OK it reloads through updateViews like 8889.
            startActivityForResult(intent, 8890);
        } else if (name.equals("转工厂")) {
            // Confirmation first; only the confirm action calls turnToFacAction on the adapter
            // with the captured row.
            new QMUIDialog.MessageDialogBuilder(mActivity)
                    .setTitle("温馨提示")
                    .setMessage("确定要转工厂吗？")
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
                            myCustomAdapter.turnToFacAction(bean);
                        }
                    })
                    .show();
        } else if (name.equals("付工厂款") || name.equals("付款")) {
            //requestPay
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
        } else if (name.equals("确认报价")) {
            DealerEnsurePriceActivity.start(
                    bean.getOrderNo(),
                    mActivity,
                    bean.getCustomerStage().getStatus(),
                    bean.getCustomerStage().getSubProcess()
            );
        } else if (name.equals("下单")) {
            List<ListBean> beans = myCustomAdapter.getBeans();
            // The row is stored in Hawk as Gson JSON under "isFromMyCustom" before either order
            // screen opens; isCrm4 decides between the web page and the native screen.
            Hawk.put("isFromMyCustom", new Gson().toJson(beans.get(position), ListBean.class));
            if (AppInscape.getInstance().isCrm4()) {
                WebActivity.start(mActivity, DataTools.getH5Url("/salesOrder"), "商品中心");
            } else {
                NewXhkdActivity.startTActivity(mActivity, new Intent(), 8889);
            }
        } else if (name.equals("售后单")) {
            List<ListBean> beans = myCustomAdapter.getBeans();
            AfterSaleActivity.toActivity(mActivity,
                    beans.get(position).getOrderNo(),
                    8889);
        } else if (name.equals("订合同")) {
            List<ListBean> beans = myCustomAdapter.getBeans();
            // Uses RECODE_TO_CONTRACTUPLOAD so that a result reporting ISUPLOADED switches the
            // list to the 待放样 category.
            ContractUploadActivity.startForResult(mActivity, beans.get(position).getOrderNo(), true, null, RECODE_TO_CONTRACTUPLOAD);
        }
    }


    /*
     * 判断是否滑动到了底部
     * */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        // True when the visible height plus the scrolled offset covers the whole content height,
        // e.g. extent 800 plus offset 1200 against range 2000 is at the bottom, while offset 1100
        // is not.
        if (recyclerView == null) {
            return false;
        }
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    private void initRecyclerView1() {
        // Four columns of category chips inside the drop-down panel.
        gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        types = new ArrayList<>();
        // The SF API list holds twenty categories and the other six; tv_confirm reads the chosen
        // index back into this same list, so it must match what the adapter was given.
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
                // A tap only moves the adapter's mark; nothing loads until tv_confirm is pressed.
                customTypeAdapter.notifyDataSetChanged(types, position);
            }
        });
        recyclerView.setAdapter(customTypeAdapter);
    }


    @Override
    protected void initPresenter() {
        presenter = new NewMyCustomerPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Each refresh restarts at page 1 and keeps the current query and category.
        pageIndex = 1;
        Intent intent = getIntent();
        // Four labels check their radio button, which fires the group listener that sets custType
        // and loads on its own; any other label clears the radios and shows it in tvType.
        // clearCheck can fire the listener that hides tvType, so tvType is shown after it.
        if (!isActivity && intent.hasExtra("custType")) {
            custType = intent.getStringExtra("custType");
            if (custType.equals("所有")) {
                rbAll.setChecked(true);
            } else if (custType.equals("潜在客户")) {
                rbPotential.setChecked(true);
            } else if (custType.equals("待量尺")) {
                rbWaitLine.setChecked(true);
            } else if (custType.equals("待设计")) {
                rbWaitDecide.setChecked(true);
            } else { //其他下拉框选中状态
                rg.clearCheck();
                tvType.setVisibility(View.VISIBLE);
                tvType.setText(custType);
            }
        }
        isActivity = true;
        // The isShopCust extra switches to store mode and title even when data_type was 0; both
        // branches then load the first page.
        if (intent.hasExtra("isShopCust")) {
            //门店客户
            setHead(true, "门店客户");
            isShopCust = true;
            getCustomerList(pageIndex, isRefresh);
        } else {
            //我的客户
            getCustomerList(pageIndex, isRefresh);
        }
    }


    @OnClick({R.id.iv_back, R.id.iv_search, R.id.bt_title_right, R.id.tv_cancel, R.id.tv_confirm, R.id.ll_down, R.id.view_mask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_down:
                // Toggles the category panel; tapping the mask behind it closes it.
                if (viewChoose.getVisibility() == View.VISIBLE) {
                    viewChoose.setVisibility(View.GONE);
                } else {
                    viewChoose.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.view_mask:
                viewChoose.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                // Cancel restores the last confirmed choice. When nothing has been confirmed yet,
                // it restores the adapter's first mark (index 0).
                if (CurrentTypePosition >= 0)
                    customTypeAdapter.notifyDataSetChanged(types, CurrentTypePosition);
                viewChoose.setVisibility(View.GONE);
                break;
            case R.id.tv_confirm:
                viewChoose.setVisibility(View.GONE);
                pageIndex = 1;
                // A choose index of -1 is treated as no selection: the panel closes and nothing
                // loads, and CurrentTypePosition keeps -1 so a later cancel leaves the mark alone.
                CurrentTypePosition = customTypeAdapter.getChooseIndex();
                int chooseIndex = customTypeAdapter.getChooseIndex();
                if (chooseIndex != -1) {
                    // The radios are cleared before tvType is shown, because clearing can fire the
                    // group listener, which hides tvType.
                    this.rg.clearCheck();
                    tvType.setVisibility(View.VISIBLE);
                    tvType.setText(types.get(chooseIndex));
                    custType = types.get(chooseIndex);
                    getCustomerList(pageIndex, false);

                }
                break;
            case R.id.iv_back:
                finish();
                // After finishing, an "update" event carrying shopID is posted on RxBus;
                // onBackPressed posts the same event.
                RxBusPostBean postBean = new RxBusPostBean("update", shopID);
                RxBus.getInstance().post(postBean);
                break;
            case R.id.iv_search:
                query = editSearch.getText().toString();
                // An empty box does nothing here; clearing the box is handled by the text watcher.
                if (!query.isEmpty()) {
                    pageIndex = 1;
                    getCustomerList(pageIndex, false);
                    ViewTools.hideSoftKeyboard(editSearch);
                }

                break;
            case R.id.bt_title_right:
                presenter.finishCheck(userId);
                break;
        }
    }


    public void showMyCustom(List<ListBean> beans, int currentPage, int totalPage) {
        // A null list leaves pageIndex and pageCount as they were; a null or empty list shows the
        // no-data toast, and the adapter is still handed the list.
        if (beans != null) {
            pageIndex = currentPage;
            this.pageCount = totalPage;
        }
        if (beans == null || beans.size() == 0)
            MyToast.showToast(this, "暂无相关数据");
        myCustomAdapter.notifyDataSetChanged(beans);
    }

    public void addMyCustom(List<ListBean> beans, int currentPage, int totalPage) {
        pageIndex = currentPage;
        this.pageCount = totalPage;

        // Appends the new page to the rows from getBeans and hands the combined list back to the
        // adapter; addAll throws on a null page, so beans must be a list.
        List<ListBean> beans1 = myCustomAdapter.getBeans();
        beans1.addAll(beans);
        myCustomAdapter.notifyDataSetChanged(beans1);
    }

    @Override
    public void onBackPressed() {
        // Posts the same RxBus "update" event with shopID as the back icon does.
        super.onBackPressed();
        finish();
        RxBusPostBean postBean = new RxBusPostBean("update", shopID);
        RxBus.getInstance().post(postBean);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled; it is consumed even when the box is empty, in which
        // case nothing loads.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            query = editSearch.getText().toString();
            if (!query.isEmpty()) {
                pageIndex = 1;
                getCustomerList(pageIndex, false);
                ViewTools.hideSoftKeyboard(v);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK the list refreshes through the pull-to-refresh view. Any other result
        // still reloads: 8889 and 8890 through updateViews, every other code by loading page 1
        // directly.
        if (resultCode == RESULT_OK) {
            swipeRefresh.autoRefresh();
            //合同上传成功
            if (requestCode == RECODE_TO_CONTRACTUPLOAD) {
                if (data != null) {
                    if (data.getBooleanExtra("ISUPLOADED", false)) {
                        //跳转到待放样
                        for (int i = 0; i < types.size(); i++) {
                            if (types.get(i).equals("待放样")) {
                                customTypeAdapter.notifyDataSetChanged(types, i);
                                tvConfirm.callOnClick();
                                return;
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 8889) {
            updateViews(true);
        } else if (requestCode == 8890) { //生成送货单后刷新
            updateViews(true);
        } else {
            pageIndex = 1;
            getCustomerList(pageIndex, false);
        }
    }

    private void getCustomerList(int page, boolean isRefresh) {
        // Store mode sends the raw category label with a page size of 20.
        if (isShopCust) {
            presenter.getShopCustomer(query, userId, custType, page, 20);
        } else {

            try {
                JSONObject jsonObject = new JSONObject();
                // The label is mapped to the server value through OptionUtil's CustType options:
                // 待售后 is first renamed to 售后待处理, and any label containing 扣款 is looked up as 扣款
                // itself. An empty label skips the lookup and is sent as an empty custType.
                String finalType = custType;
                if (!finalType.isEmpty()) {
                    if (finalType.equals("待售后")) {
                        finalType = "售后待处理";
                    }
                    if (finalType.contains("扣款"))
                        finalType = OptionUtil.getOption3("CustType", "扣款");
                    else
                        finalType = OptionUtil.getOption3("CustType", finalType);
                }
                // Optional filters are sent only when set: queryInfo and userId when non-empty,
                // shopID when non-empty and not "0".
                if (query != null && !query.equals("")) jsonObject.put("queryInfo", query);
                if (userId != null && !userId.equals("")) jsonObject.put("userId", userId);
                jsonObject.put("custType", finalType);
                jsonObject.put("pageNo", page);
                jsonObject.put("pageSize", 20);

                //门店id
                if (!TextUtils.isEmpty(shopID)&&!shopID.equals("0")) {
                    jsonObject.put("shopID", shopID);
                }
                //是否筛选当日接单
                if (!TextUtils.isEmpty(ifGetOrdByToDay)) {
                    jsonObject.put("ifGetOrdByToDay", ifGetOrdByToDay);
                    if (ifGetOrdByToDay.equals("1")) {
                        jsonObject.put("getOrdType", "1");
                    }
                }
                presenter.requestCustomerList(page, isRefresh, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the main thread; finished price confirmation, finished factory transfer and dealer
     * order refresh events all reload from page 1 through updateViews.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean eventMessageBean) {
        if (eventMessageBean.getCode() == EventMessageBean.EVENT_ENSUREPRICE_FINSH ||
                eventMessageBean.getCode() == EventMessageBean.EVENT_TRABSFERFACTORY_FINSH) {
            updateViews(true);
        } else if (eventMessageBean.getCode() == EventMessageBean.EVENT_REFRSHDEALERORDERLIST) {
            updateViews(true);
        }
    }
}
