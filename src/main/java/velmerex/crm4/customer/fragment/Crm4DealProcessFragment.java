/*
 * Shows a customer's orders in a horizontal list and, for the selected order, its deal progress
 * entries in a vertical list. onCreateView reads the arguments written by newInstance, builds both
 * lists and requests the orders. success receives every reply, distinguished by request code: for
 * the order reply it picks an order (the one matching the orderNo argument, the previous choice,
 * or the first) and then requests that order's process log, whose reply fills the lower list.
 * Tapping an order, being made visible, or resuming after the first time starts a new request, and
 * the order field carries the selection across these reloads.
 */
package velmerex.crm4.customer.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.base.HeadBean;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.CustomOrderBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm4.customer.adapter.Crm4CustomDealRecordAdapter;
import velmerex.crm4.customer.adapter.Crm4CustomOrderAdapter;
import velmerex.crm4.customer.bean.Crm4ProcessBean;

/**
 * Implementing AsyncUtils.AsyncCallback lets one success/fail pair handle the replies of every
 * request this fragment starts, told apart by requestCode.
 */
public class Crm4DealProcessFragment extends Fragment implements AsyncUtils.AsyncCallback {

    @BindView(R.id.recyclerView_order)
    RecyclerView recyclerViewOrder;
    @BindView(R.id.recyclerView_detail)
    RecyclerView recyclerViewDetail;

    @BindView(R.id.ll_orders)
    LinearLayout ll_orders;

    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;
    @BindView(R.id.tv_null)
    TextView tvNull;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; after that the bound
     * view fields are null, which is why success checks emptyView before touching views.
     */
    Unbinder unbinder;
    private Crm4CustomDealRecordAdapter dealAdapter;
    private Crm4CustomOrderAdapter orderAdapter;
    /**
     * Last parsed log list; fail uses its emptiness to choose between the empty view and a toast.
     */
    private List<Crm4ProcessBean> processBeanList;
    /**
     * Replaced on each order reply; positions reported by the order adapter index into this list.
     */
    private List<CustomOrderBean.DataBean.ListBean> orderList;
    private LinearLayoutManager manager1;
    private LinearLayoutManager manager2;
    private boolean isFromPandian;
    private String customerId;
    /**
     * When non-empty, showOrderView selects the order with this number every time the list is
     * reloaded.
     */
    private String startOrderNo;
    private String userId;
    private String userName;
    private String address;
    private Activity mActivity;
    private String customerName;
    /**
     * Currently selected order; kept across reloads and found again in the new list by its order
     * number.
     */
    CustomOrderBean.DataBean.ListBean order;

    /**
     * onCreateView already starts loading, so the first onResume is skipped; later resumes refresh
     * the log of the selected order.
     */
    private boolean isFristResume = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // customerId is only set in onCreateView, so a visibility change reported before the view
        // exists requests nothing.
        if (isVisibleToUser && customerId != null && !customerId.equals("")) {
            updateData(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deal_process, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Arguments must have been set, as newInstance does; otherwise getArguments() returns null
        // here.
        customerId = getArguments().getString("customerId");
        isFromPandian = getArguments().getBoolean("isFromPandian");
        startOrderNo = getArguments().getString("orderNo");
        userId = getArguments().getString("userId");
        userName = getArguments().getString("userName");
        customerName = getArguments().getString("customerName");
        initHRecyclerView();
        initVRecyclerView();
        // Both lists and their adapters are built before this request, because its reply writes
        // into them.
        updateData(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFristResume) {
            isFristResume = false;
            return;
        }

        // Refreshes only the log, and only when visible with an order already chosen; the order
        // list is not reloaded here.
        if(getUserVisibleHint() && order != null && !order.getOrderNo().equals("")){
            Request.getDealProcessLog(getContext(), order.getOrdID(), "2", this);
        }
    }


    public void updateData(boolean needRequestDealProcess) {
        // Requests page 1 with up to 20 orders for customerId; the reply arrives in success, which
        // selects an order and then asks for its log.
        Request.getOrders(getContext(), this, customerId, 1, 20);
    }


    /**
     * 订单列表
     */
    private void initHRecyclerView() {
        manager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewOrder.setLayoutManager(manager1);
        // Starts with no data; notifyDataSetChanged(orderList, index) later supplies the list
        // together with the highlighted position.
        orderAdapter = new Crm4CustomOrderAdapter(getContext(), null);
        orderAdapter.setListener(new Crm4CustomOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Highlights the tapped position, shows the empty view's loading state and
                // requests that order's log; the order field then keeps this choice for later
                // reloads.
                orderAdapter.notifyDataSetChanged(orderList, position);
                emptyView.show(true);
                order = orderList.get(position);
                Request.getDealProcessLog(getContext(), order.getOrdID(), "2", Crm4DealProcessFragment.this);
            }
        });
        recyclerViewOrder.setAdapter(orderAdapter);
    }

    /**
     * 成交进度列表
     */
    private void initVRecyclerView() {
        manager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerViewDetail.setLayoutManager(manager2);
        dealAdapter = new Crm4CustomDealRecordAdapter(getActivity(), null, null);
        recyclerViewDetail.setAdapter(dealAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void success(int requestCode, JSONObject object) {
        Gson gson = new Gson();
        HeadBean headBean;
        switch (requestCode) {

            //订单列表
            case 2019:
                // A reply can arrive after onDestroyView; a null emptyView means the views are
                // gone, so the reply is dropped.
                if (emptyView == null) {
                    return;
                }
                CustomOrderBean bean = gson.fromJson(object.toString(), CustomOrderBean.class);
                if (bean == null) {
                    return;
                }

                orderList = bean.getData().getList();
                // With no orders, both lists and the order row are hidden and tvNull is shown
                // instead of any progress.
                if (orderList == null || orderList.size() == 0) {
                    emptyView.show("暂无成交进度", "");
                    if (null != tvNull) {
                        recyclerViewDetail.setVisibility(View.GONE);
                        ll_orders.setVisibility(View.GONE);
                        recyclerViewOrder.setVisibility(View.GONE);
                        tvNull.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                showOrderView();
                // fall back to the first order when none was selected or the start order was not found
                if (order == null) {
                    order = orderList.get(0);
                }

                // Reverses the no-order layout in case an earlier reply had hidden the lists.
                if (null != tvNull) {
                    recyclerViewDetail.setVisibility(View.VISIBLE);
                    ll_orders.setVisibility(View.VISIBLE);
                    recyclerViewOrder.setVisibility(View.VISIBLE);
                    tvNull.setVisibility(View.GONE);
                }
                // Every successful order reply ends by requesting the selected order's log, so
                // reloading the orders always refreshes the lower list as well.
                Request.getDealProcessLog(getContext(), order.getOrdID(), "2", this);

                break;

            //成交进度详情
            case 1694:
                if (emptyView == null) {
                    return;
                }
                headBean = JsonUtils.getHeadBean(object.toString());
                // Only msgcode 0 with non-empty data is parsed; an empty data string goes to the
                // failure branch and shows getFaileMsg.
                if (headBean.getMsgcode() == 0 && !headBean.getData().equals("")) {
                    // The TypeToken supplies the generic List<Crm4ProcessBean> type, which a plain
                    // class literal cannot express.
                    processBeanList = gson.fromJson(headBean.getData(), new TypeToken<List<Crm4ProcessBean>>() {
                    }.getType());
                    showLineView();
                } else {
                    emptyView.show("", headBean.getFaileMsg());
                }
                break;

            case 2051:
                BaseResultBean resultBean = new Gson().fromJson(object.toString(), BaseResultBean.class);
                // A toast appears only on success; other results are silent.
                if (resultBean != null && resultBean.getMsgcode() == 0) {
                    MyToast.showToast(getContext(), "关注成功");
                }
                break;

            case 1970:
                BaseResultBean cancelBean = new Gson().fromJson(object.toString(), BaseResultBean.class);
                if (cancelBean != null && cancelBean.getMsgcode() == 0) {
                    // Whatever the outcome, the server's message is shown.
                    MyToast.showToast(getContext(), cancelBean.getMsg());
                } else {
                    MyToast.showToast(getContext(), cancelBean.getMsg());
                }
                break;

            default:
        }

    }

    /**
     * 订单列表
     */
    private void showOrderView() {
        // Runs only while visible; when hidden, order and the highlight are left as they were and
        // the caller's fallback supplies the first order. Example: order numbers [A, B, C] with
        // startOrderNo "B" select B, highlight index 1 and scroll to it. If no number matches,
        // index stays 0 for the highlight while order keeps its previous value.
        if (getUserVisibleHint()) {
            if (startOrderNo != null && !startOrderNo.equals("")) {
                int index = 0;
                for (int i = 0; i < orderList.size(); i++) {
                    if (startOrderNo.equals(orderList.get(i).getOrderNo())) {
                        order = orderList.get(i);
                        index = i;
                        break;
                    }
                }
                orderAdapter.notifyDataSetChanged(orderList, index);
                moveToPosition(manager1, recyclerViewOrder, index);
            } else {
                // Without a start number, the previous choice is found again by order number,
                // defaulting to 0. For example, if the old selection is C and C now sits at index
                // 2, index is 2, and order is replaced by the object from the new list.
                int index = 0;
                if (order != null) {
                    for (int i = 0; i < orderList.size(); i++) {
                        if (TextUtils.equals(order.getOrderNo(), orderList.get(i).getOrderNo())) {
                            index = i;
                            break;
                        }
                    }
                }
                order = orderList.get(index);
                orderAdapter.notifyDataSetChanged(orderList, index);
            }
        }
    }


    /**
     * 进程列表
     */
    private void showLineView() {
        if (getUserVisibleHint()) {
            // The adapter is updated even when the list is null or empty; only the empty view's
            // state depends on the size.
            dealAdapter.notifyDataSetChanged(processBeanList);
            if (processBeanList != null && processBeanList.size() > 0) {
                emptyView.hide();
            } else {
                emptyView.show("查无数据", "");
            }
        }
    }

    /**
     * Three cases, based on the visible range. At or before the first visible item, or past the
     * last, it uses scrollToPosition. Inside the range it scrolls by the matching child's top.
     * Example: first 3, last 6, n 5 takes child 2, which is the third attached view.
     */
    public void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject object) {
        // An empty failText shows nothing. If no log entries are on screen yet, the error goes
        // into the empty view; otherwise a toast is used so the existing list stays visible.
        String failText = AsyncUtils.showFailText(statusCode, throwable, object);
        if (!TextUtils.isEmpty(failText)) {
            if (processBeanList == null || processBeanList.size() == 0) {
                if (emptyView != null) {
                    emptyView.show(failText, "");
                }
            } else {
                MyToast.showFailToast(mActivity, failText);
            }
        }
    }

    /**
     * The keys written here must match those read in onCreateView; orderNo may be null or empty to
     * skip preselection.
     */
    public static Crm4DealProcessFragment newInstance(String customerId, boolean isFromPandian, String userId,
                                                      String userName, String orderNo, String customerName) {
        Bundle args = new Bundle();
        args.putBoolean("isFromPandian", isFromPandian);
        args.putString("customerId", customerId);
        args.putString("orderNo", orderNo);
        args.putString("userId", userId);
        args.putString("userName", userName);
        args.putString("customerName", customerName);
        Crm4DealProcessFragment fragment = new Crm4DealProcessFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
