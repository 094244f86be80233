/*
 * Shows a paged list of sales orders for one list type and shop. The list is loaded through
 * ReceivablesPresenter, which reports back through setDatas, setDatasFail or setError. The fields
 * queryInfo, custType, ordDeliverState, sort and order together form the query, and requestData
 * always sends all of them. So changing the search, the sort column, the order-status filter or
 * the delivery-state filter keeps the other choices and reloads from page 1. Load-more asks for
 * the next page until pageCount is reached. Row buttons and row clicks open receipt, tracking,
 * after-sale or detail screens; onActivityResult reloads page 1 for every request code except
 * REQ_SEARCH.
 */
package velmerex.crm3.activity.salesorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.util.ArrayList;
import java.util.List;

import repository.tools.OptionsViewUtils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.goodsapply.GoodsApplyFillinActivity;
import velmerex.crm3.activity.goodsapply.GoodsApplyManualActivity;
import velmerex.crm3.activity.sales_moudel.AddAReceiptActivity;
import velmerex.crm3.activity.sales_moudel.AfterSaleActivity;
import velmerex.crm3.activity.sales_moudel.ReceivablesDetailActivity;
import velmerex.crm3.activity.sales_moudel.ReceivablesSearchActivity;
import velmerex.crm3.adapter.ReceivablesAdpter;
import velmerex.crm3.adapter.ReceivablesSubAdpter;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.ConditionEntity;
import velmerex.crm3.bean.GoodsApplyBean;
import velmerex.crm3.bean.ReceivablesEntity;
import velmerex.crm3.bean.ReceivablesSubEntity;
import velmerex.crm3.bean.collection.CollectBindBean;
import velmerex.crm3.presenter.sales_moudel.IReceivablesView;
import velmerex.crm3.presenter.sales_moudel.ReceivablesPresenter;
import velmerex.crm3.presenter.sales_moudel.SalesMoudelUtils;
import velmerex.crm3.tools.IntentStartActivityUtils;
import velmerex.crm3.tools.Toast;

/**
 * 我的销售单列表：按类型（全部/待收款/待送货/已完成/已取消/待售后/待审核/未要货/未打款）列出订单，
 * 可按时间或金额排序、按订单状态和送货状态筛选、搜索，点击进入订单详情。
 */
public class MySalesOrdersActivity extends BaseActivity<ReceivablesPresenter> implements IReceivablesView, ReceivablesSubAdpter.AdapterBack {
    /**
     * onActivityResult reloads page 1 for any request code other than REQ_SEARCH, so screens
     * started with REQ_DETAIL (detail, receipt) refresh the list when they return.
     */
    private static final int REQ_DETAIL = 1001;
    private static final int REQ_SEARCH = 1002;
    /**
     * Sent as pageSize with every request, whatever the page number.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.title_layout)
    RelativeLayout rl_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;
    @BindView(R.id.img_up_anshijian)
    ImageView ivUpAnshijian;
    @BindView(R.id.img_down_anshijian)
    ImageView ivDownAnshijian;
    @BindView(R.id.img_up_anjine)
    ImageView ivUpAnjine;
    @BindView(R.id.img_down_anjine)
    ImageView ivDownAnjine;
    @BindView(R.id.rlf_anjine)
    RelativeLayout rl_anjine;
    @BindView(R.id.rlf_anshijian)
    RelativeLayout rl_anshijian;
    @BindView(R.id.txt_anjine)
    TextView tv_anjine;
    @BindView(R.id.ll_search_receivables)
    LinearLayout ll_search;
    @BindView(R.id.tv_search_rec)
    TextView tv_search_rec;
    @BindView(R.id.img_clear)
    ImageView img_clear;
    @BindView(R.id.txt_anshijian)
    TextView tv_anshijian;
    @BindView(R.id.rlfSelect)
    RelativeLayout rlfSelect;
    @BindView(R.id.imgfSelect)
    ImageView imgfSelect;
    @BindView(R.id.ll_shaixuan)
    LinearLayout ll_shaixuan;
    @BindView(R.id.imgfCover)
    ImageView imgfCover;
    @BindView(R.id.llf_send_state)
    LinearLayout llf_send_state;
    @BindView(R.id.iv_send_state)
    ImageView iv_send_state;
    @BindView(R.id.tv_send_state)
    TextView tv_send_state;

    /**
     * Also given to adapter.setStatus and to each detail screen. Its string form is custType's
     * starting value.
     */
    private int type;               //列表类型，即请求的 custType
    private String shopID;
    private String custType;        //订单状态筛选
    /**
     * Starts empty and is sent as is until a state is picked from the delivery-state picker.
     */
    private String ordDeliverState = "";
    private String sort = "";       //OrdRdate 按时间，AllAmt 按金额；空为默认（时间倒序）
    /**
     * Holds "asc" or "desc" once a sort column is tapped; it stays empty until then, like sort.
     */
    private String order = "";
    private String queryInfo = "";  //搜索词
    /**
     * Null means no page is loaded yet or the list was reset. requestData(1) and a search result
     * set it to null; setDatas stores each returned page here, and loadmoredata reads it.
     */
    private PageTurnBean pageTurnBean;
    /**
     * The same instance is handed to the adapter. buttonListener indexes it by row tag, so it must
     * stay in step with what the adapter shows.
     */
    private List<ReceivablesEntity> list = new ArrayList<>();
    private ReceivablesAdpter adapter;

    /**
     * @param type  1 全部 2 待收款 3 待送货 4 已完成 5 已取消 6 待售后 7 待审核 8 未要货 9 未打款
     * @param title 标题
     */
    public static void openActivity(Context context, int type, String shopId, String title) {
        Intent intent = new Intent(context, MySalesOrdersActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("shopID", shopId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_mysalesorders;
    }

    @Override
    protected void initPresenter() {
        presenter = new ReceivablesPresenter(this, this);
    }

    @Override
    protected void initViews() {
        // Defaults to 1 when the caller passed no type; custType is then "1".
        type = getIntent().getIntExtra("type", 1);
        shopID = getIntent().getStringExtra("shopID");
        custType = String.valueOf(type);
        String title = getIntent().getStringExtra("title");
        // The right-hand title button gets the label "筛选" and is handled as bt_title_right in
        // OnViewClick.
        setHead(true, TextUtils.isEmpty(title) ? "销售单" : title, "筛选");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This activity is passed as AdapterBack, so row taps come back through onClickItem,
        // modifyApply and submitApply. Button taps go to buttonListener.
        adapter = new ReceivablesAdpter(this, list, buttonListener, this);
        adapter.setStatus(type);
        recyclerView.setAdapter(adapter);
        // The filter panel, its cover and the clear icon stay hidden until a filter is opened or a
        // search result arrives.
        ll_shaixuan.setVisibility(View.GONE);
        imgfCover.setVisibility(View.GONE);
        img_clear.setVisibility(View.GONE);
        rl_anshijian.setOnClickListener(sortListener);
        rl_anjine.setOnClickListener(sortListener);
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MySalesOrdersActivity.this, ReceivablesSearchActivity.class);
                intent.putExtra("activityName", "MySalesOrdersActivity");
                // The search screen returns its text and list in onActivityResult under
                // REQ_SEARCH.
                startActivityForResult(intent, REQ_SEARCH);
            }
        });
        img_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the search empties queryInfo before the reload, so page 1 is fetched
                // without a search term while sort and filters are kept.
                queryInfo = "";
                tv_search_rec.setText("");
                img_clear.setVisibility(View.GONE);
                requestData(1);
            }
        });
        imgfCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the dim cover only closes the panel; custType is unchanged and nothing
                // is requested.
                showFilter(false);
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Both the first load and pull-to-refresh restart at page 1, which also resets
        // pageTurnBean.
        requestData(1);
    }

    @Override
    public void RefreshData(boolean isRefresh) {
        super.RefreshData(isRefresh);
        requestData(1);
    }

    @Override
    protected void loadmoredata() {
        super.loadmoredata();
        // Stops when no page has been loaded or the last page is reached. For example, pageNo 3
        // with pageCount 3 only ends the refresh animation, while pageNo 2 of 3 requests page 3.
        if (pageTurnBean == null || pageTurnBean.getPageNo() >= pageTurnBean.getPageCount()) {
            finishRefresh();
        } else {
            requestData(pageTurnBean.getPageNo() + 1);
        }
    }

    private void requestData(int pageNo) {
        // Clearing pageTurnBean makes setDatas treat the next reply as a first page and replace
        // the list instead of appending to it.
        if (pageNo == 1) {
            pageTurnBean = null;
        }
        // Every reply path (setDatas, setDatasFail, setError) closes this dialog.
        showLoadingDialog();
        // 参数顺序按 RequestV2.getMyOrderList：queryInfo, custType, ordDeliverState, pageNo, pageSize, sort, order, ShopID
        presenter.getData(queryInfo, custType, ordDeliverState, pageNo, PAGE_SIZE, sort, order, shopID);
    }

    @OnClick({R.id.llf_send_state, R.id.bt_title_right})
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.llf_send_state://送货状态
                // Index 1 requests delivery states and 0 requests order statuses. The same index
                // comes back in showOrderStatusData and selects picker versus panel.
                presenter.getOrderStatus(1);
                break;
            case R.id.bt_title_right://订单状态筛选
                // The right button toggles: when the panel is open it closes without a request;
                // otherwise the statuses are fetched and the panel opens in showOrderStatusData.
                if (ll_shaixuan.getVisibility() == View.VISIBLE) {
                    showFilter(false);
                } else {
                    presenter.getOrderStatus(0);
                }
                break;
            default:
                break;
        }
    }

    private void showFilter(boolean show) {
        ll_shaixuan.setVisibility(show ? View.VISIBLE : View.GONE);
        imgfCover.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 排序：同一列再点一次切换升/降序
     */
    private View.OnClickListener sortListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The amount column maps to "AllAmt" and any other view to "OrdRdate".
            String newSort = v.getId() == R.id.rlf_anjine ? "AllAmt" : "OrdRdate";
            // Tapping the same column again flips desc to asc and asc back to desc; a new column
            // always starts at desc. For example, amount tapped three times from the start gives
            // desc, asc, desc. Tapping time after that gives desc again.
            order = newSort.equals(sort) && order.equals("desc") ? "asc" : "desc";
            sort = newSort;
            boolean byAmt = sort.equals("AllAmt");
            boolean asc = order.equals("asc");
            // Exactly one of the four arrow icons ends up selected, matching the current column
            // and direction.
            ivUpAnjine.setSelected(byAmt && asc);
            ivDownAnjine.setSelected(byAmt && !asc);
            ivUpAnshijian.setSelected(!byAmt && asc);
            ivDownAnshijian.setSelected(!byAmt && !asc);
            requestData(1);
        }
    };

    @Override
    public void showOrderStatusData(final List<ConditionEntity> datas, int index) {
        // A null or empty list leaves both the picker and the panel unchanged.
        if (datas == null || datas.size() == 0) {
            return;
        }
        // Delivery states go to a one-column text picker; options1 indexes datas in the same order
        // the names were added.
        if (index == 1) {
            List<String> names = new ArrayList<>();
            for (ConditionEntity entity : datas) {
                names.add(entity.getConditionName());
            }
            OptionsViewUtils.showOptionsText(this, names, null, new OptionsViewUtils.OptionsSelectTextListener() {
                @Override
                public void onOptionsSelect(int options1) {
                    // Only the delivery filter changes; search, sort and custType are kept for the
                    // reload.
                    ordDeliverState = datas.get(options1).getConditionCode();
                    tv_send_state.setText(datas.get(options1).getConditionName());
                    requestData(1);
                }
            });
            return;
        }
        // The panel is rebuilt on every fetch. The entry whose code equals the current custType is
        // marked selected, and at first that is String.valueOf(type).
        ll_shaixuan.removeAllViews();
        for (final ConditionEntity entity : datas) {
            TextView tv = new TextView(this);
            tv.setPadding(30, 20, 30, 20);
            tv.setText(entity.getConditionName());
            tv.setSelected(entity.getConditionCode().equals(custType));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a status replaces custType, closes the panel and reloads page 1 with
                    // the other query fields unchanged.
                    custType = entity.getConditionCode();
                    showFilter(false);
                    requestData(1);
                }
            });
            ll_shaixuan.addView(tv);
        }
        showFilter(true);
    }

    @Override
    public void setDatas(PageTurnBean pd, List<ReceivablesEntity> datas, String msg) {
        closeLoadingDialog();
        finishRefresh();
        // A null datas signals failure. The empty view is used only when nothing is loaded (pd
        // null and list empty); otherwise a toast is shown and the existing rows stay visible.
        if (datas == null) {
            // 失败：msg 为错误提示
            if (pd == null && list.size() == 0) {
                emptyView.show(TextUtils.isEmpty(msg) ? "暂无相关数据" : msg, "");
            } else if (!TextUtils.isEmpty(msg)) {
                Toast.show(this, msg, 0);
            }
            return;
        }
        // The list is cleared when no earlier page is held, pd is null, or pd reports page 1 or
        // less. After requestData(1) pageTurnBean is null, so page 1 replaces the rows; a page-2
        // reply with pageTurnBean set is appended.
        boolean firstPage = pageTurnBean == null || pd == null || pd.getPageNo() <= 1;
        pageTurnBean = pd;
        if (firstPage) {
            list.clear();
        }
        list.addAll(datas);
        showList();
    }

    private void showList() {
        // The empty view is shown or hidden from the list size alone, so a search result with zero
        // rows also shows "暂无相关数据".
        if (list.size() == 0) {
            emptyView.show("暂无相关数据", "");
        } else {
            emptyView.hide();
        }
        adapter.notifyDataSetChanged(list);
    }

    @Override
    public void setDatasFail(String msg) {
        closeLoadingDialog();
        finishRefresh();
        // Unlike the null-datas path in setDatas, this shows msg in the empty view even when rows
        // are already loaded.
        emptyView.show(msg, "");
    }

    @Override
    public void setOrderDetailDatas(boolean is, List<ReceivablesEntity> list, String msg) {
    }

    @Override
    public void backCancelOrd(String data) {
        // Empty data counts as failure and leaves the list as it is; any non-empty value reloads
        // page 1.
        if (TextUtils.isEmpty(data)) {
            Toast.show(this, "操作失败", 0);
        } else {
            Toast.show(this, "操作成功", 0);
            requestData(1);
        }
    }

    @Override
    public void bindPrintServieFinsh(String errorMsg, Boolean appSucc) {
    }

    @Override
    public void afterGetDlvByOrd(boolean isSuccess, String errorMsg) {
    }

    @Override
    public void afterApproveSalesOrder(boolean isSuccess, String errorMsg) {
        // Closes the dialog opened by the approve button, then reloads only on success.
        closeLoadingDialog();
        Toast.show(this, isSuccess ? "操作成功" : errorMsg, 0);
        if (isSuccess) {
            requestData(1);
        }
    }

    @Override
    public void setError(String error) {
        // Only shows a toast; the list and paging state are left untouched.
        closeLoadingDialog();
        finishRefresh();
        if (!TextUtils.isEmpty(error)) {
            Toast.show(this, error, 0);
        }
    }

    /**
     * 行内按钮：tag 为行号
     */
    private View.OnClickListener buttonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each row button carries its row position as an Integer tag, which indexes list.
            ReceivablesEntity entity = list.get((int) v.getTag());
            switch (v.getId()) {
                case R.id.btn_qushoukuan: {//去收款
                    Bundle bundle = new Bundle();
                    bundle.putInt("VITE_TYPE", 2);
                    // The receipt screen receives the order's customer, ids and amounts in this
                    // bean. It is started with REQ_DETAIL, so the list reloads when it returns.
                    CollectBindBean bean = new CollectBindBean();
                    bean.setCustomerId(entity.getCustomerId());
                    bean.setReceivableAmt(entity.getReceivableAmt());
                    bean.setUnReceiveAmt(entity.getUnReceiveAmt());
                    bean.setOrdId(entity.getOrdID());
                    bean.setOrdNo(entity.getOrdNo());
                    bundle.putSerializable("data_collect_bindbean", bean);
                    Intent intent = new Intent(MySalesOrdersActivity.this, AddAReceiptActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQ_DETAIL);
                    break;
                }
                case R.id.btn_dingdangenzong: {//订单跟踪
                    Bundle bundle = new Bundle();
                    bundle.putString("ordid", entity.getOrdID());
                    bundle.putString("ordno", entity.getOrdNo());
                    bundle.putString("customer", entity.getCustomerName());
                    bundle.putString("customerphone", entity.getPhone());
                    bundle.putString("customeradress", entity.getAddress());
                    IntentStartActivityUtils.startToOrderTrackActivity(MySalesOrdersActivity.this, bundle);
                    break;
                }
                case R.id.btn_shouhouxiangqing://售后详情
                    AfterSaleActivity.toActivity(MySalesOrdersActivity.this, entity.getOrdID(), 0);
                    break;
                case R.id.btn_quxiaodingdan://取消订单
                    // The confirm dialog receives the presenter together with the order's id,
                    // number, customer name, phone and address.
                    SalesMoudelUtils.showMessageNegativeDialog(MySalesOrdersActivity.this, "提示", "确定要取消吗?", 1,
                            presenter, entity.getOrdID(), entity.getOrdNo(), entity.getCustomerName(),
                            entity.getPhone(), entity.getAddress());
                    break;
                case R.id.btn_approve://审核
                    // The loading dialog is closed in afterApproveSalesOrder.
                    showLoadingDialog();
                    presenter.salesOrdApprove(entity.getOrdID());
                    break;
                default://打印、转要货、送货单在订单详情里处理
                    ReceivablesDetailActivity.toActivity(MySalesOrdersActivity.this, entity.getOrdID(), type, REQ_DETAIL);
                    break;
            }
        }
    };

    /**
     * 点击订单：status 为 "ordID@状态"
     */
    @Override
    public void onClickItem(int parentId, int postion, String status) {
        // Keeps the text before the first '@' as the order id; for example "A100@3" gives "A100".
        // A string without '@' is used whole.
        String ordid = status.split("@")[0];
        ReceivablesDetailActivity.toActivity(this, ordid, type, REQ_DETAIL);
    }

    @Override
    public void modifyApply(int parentId, int position, GoodsApplyBean bean) {
        // A hand-added application goes to the manual screen and one built from sales goes to the
        // fill-in screen; if neither flag is set, nothing happens.
        if (bean.isFromHandAdd()) {
            GoodsApplyManualActivity.putGoodsApplyData(this, bean);
        } else if (bean.isFromSales()) {
            GoodsApplyFillinActivity.putGoodsApplyData(this, bean, "MySalesOrdersActivity");
        }
    }

    @Override
    public void submitApply(int parentId, int position, ReceivablesSubEntity bean) {
        // Opens the detail screen of the row's order with REQ_DETAIL, so the list reloads when it
        // returns.
        ReceivablesDetailActivity.toActivity(this, bean.getOrdID(), type, REQ_DETAIL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or one with no data changes nothing.
        if (requestCode == REQ_SEARCH) {
            if (resultCode == RESULT_OK && data != null) {
                queryInfo = data.getStringExtra("searchText");
                tv_search_rec.setText(queryInfo);
                img_clear.setVisibility(View.VISIBLE);
                // The returned rows replace the list directly without a server request. Because
                // pageTurnBean is set to null, loadmoredata stops instead of paging a search
                // result.
                List<ReceivablesEntity> found = (List<ReceivablesEntity>) data.getSerializableExtra("searchList");
                list.clear();
                if (found != null) {
                    list.addAll(found);
                }
                pageTurnBean = null;
                showList();
            }
        } else {
            //从详情、收款、商品申请返回后刷新
            requestData(1);
        }
    }
}
