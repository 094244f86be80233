/*
 * Shows one customer's orders as a horizontal strip, with the selected order's process timeline
 * listed below it. The factory stores the arguments, onCreateView reads them back, and initView
 * builds the order strip and one of two detail lists. The choice of detail list depends on whether
 * AppCache.APINAME contains AppCache.SFAPI. initView then requests the orders, and every response
 * arrives in success, keyed by request code. An orders response picks the start order or the first
 * order and requests that order's timeline; clicking another order requests its timeline in the
 * same way. The fields orderList, order and processBean carry state between these callbacks and
 * the row click handlers.
 */
package velmerex.crm3.activity.customer.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.customer.ContractUploadActivity;
import velmerex.crm3.activity.customer.DeliverProceeActivity;
import velmerex.crm3.activity.customer.DesignTaskDetailActivity;
import velmerex.crm3.activity.customer.FangyangTaskDetailActivity;
import velmerex.crm3.activity.customer.InstallProceeActivity;
import velmerex.crm3.activity.customer.LineTaskDetailActivity;
import velmerex.crm3.activity.customer.OrderDetailActivity;
import velmerex.crm3.activity.customer.PreOrderActivity;
import velmerex.crm3.activity.customer.ReceiveGoodDetailActivity;
import velmerex.crm3.activity.customer.ReceiveMoneyActivity;
import velmerex.crm3.activity.task.activity.AddTask2Activity;
import velmerex.crm3.adapter.CustomDealRecordAdapter;
import velmerex.crm3.adapter.CustomOrderAdapter;
import velmerex.crm3.adapter.OrderTrackingAdpter;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.CustomBean;
import velmerex.crm3.bean.CustomOrderBean;
import velmerex.crm3.bean.OrderTrackingEntity;
import velmerex.crm3.bean.ProcessBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.tools.LogUtils;
import velmerex.crm3.widget.AtDialog;

/**
 * Every Request call here passes this fragment as the callback, so each response comes back
 * through success or fail with the matching request code.
 */
public class DealProcessFragment extends Fragment implements AsyncUtils.AsyncCallback {
    private String customerId;
    private String customerName;//添加任务时需要
    /**
     * Order number to preselect once the orders arrive; null or empty means the first order is
     * used.
     */
    private String startOrderNo;
    private boolean isFromPandian;//是否是从盘点入口进入的
    private String userId;//盘点时需要客户Id
    private String userName;//盘点时需要客户名称
    private CustomOrderAdapter orderAdapter;
    Unbinder unbinder;
    /**
     * Orders from the last GET_ORDERS response; the strip's click listener resolves clicked
     * positions against this list.
     */
    private List<CustomOrderBean.DataBean.ListBean> orderList;
    /**
     * Last timeline response in SFAPI mode; detail row clicks index its list by adapter position.
     */
    private ProcessBean processBean;
    private CustomDealRecordAdapter dealAdapter;
    /**
     * Currently selected order; the non-SFAPI timeline response passes its ordID and orderNo to
     * the tracking adapter.
     */
    CustomOrderBean.DataBean.ListBean order;
    private LinearLayoutManager manager1;
    private LinearLayoutManager manager2;
    /**
     * Starts as the empty list handed to OrderTrackingAdpter.
     */
    List<OrderTrackingEntity> list;
    private OrderTrackingAdpter adpter;
    @BindView(R.id.recyclerView_order)
    RecyclerView recyclerViewOrder;
    @BindView(R.id.recyclerView_detail)
    RecyclerView recyclerViewDetail;
    @BindView(R.id.tv_null)
    TextView tvNull;
    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;
    @BindView(R.id.ll_orders)
    LinearLayout ll_orders;

    /**
     * The bundle keys written here must match the keys read back in onCreateView. Fragment
     * arguments are kept when the system recreates the fragment.
     */
    public static DealProcessFragment newInstance(String customerId, boolean isFromPandian, String userId, String userName, String orderNo,String customerName) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromPandian", isFromPandian);
        bundle.putString("customerId", customerId);
        bundle.putString("orderNo",orderNo);
        bundle.putString("userId", userId);
        bundle.putString("userName", userName);
        bundle.putString("customerName",customerName);
        DealProcessFragment fragment = new DealProcessFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deal_process, container, false);
        // The views must be bound and the arguments read before initView runs, because the init
        // methods use the views, isFromPandian and startOrderNo.
        unbinder = ButterKnife.bind(this, view);
        customerId = getArguments().getString("customerId");
        isFromPandian = getArguments().getBoolean("isFromPandian");
        startOrderNo = getArguments().getString("orderNo");
        userId = getArguments().getString("userId");
        userName = getArguments().getString("userName");
        customerName=getArguments().getString("customerName");
        initView();
        return view;
    }

    /**
     * The detail mode is fixed here by the APINAME check, and success repeats the same check, so
     * it always finds the adapter that was created. Only page 1 of the orders, 20 per page, is
     * requested.
     */
    private void initView() {
        initRecyclerView1();
        if (AppCache.APINAME.contains(AppCache.SFAPI)) {
            initRecyclerView2();
        } else {
            initRecyclerView3();
        }
        Request.getOrders(getContext(), this, customerId, 1, 20);
    }

    private void initRecyclerView1() {
        manager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewOrder.setLayoutManager(manager1);
        // Starts with no data; success fills it once the orders response arrives.
        orderAdapter = new CustomOrderAdapter(getContext(), null);
        orderAdapter.setListener(new CustomOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Highlights the tapped order and shows the loading view. It stores the order so
                // the timeline response can read its ids, then requests that order's timeline.
                orderAdapter.notifyDataSetChanged(orderList, pos);
                emptyView.show(true);
                order = orderList.get(pos);
                Request.getTimeLine(getContext(), DealProcessFragment.this, order.getOrderNo());
            }
        });
        recyclerViewOrder.setAdapter(orderAdapter);
    }

    private void initRecyclerView2() {
        // SFAPI mode: a vertical list of process records whose rows open stage screens or run
        // stock-check actions.
        manager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerViewDetail.setLayoutManager(manager2);
        dealAdapter = new CustomDealRecordAdapter(getContext(), null, isFromPandian);
        dealAdapter.setListener(new CustomDealRecordAdapter.OnClick() {
            @Override
            public void onItemClick(int pos) {
                ProcessBean.DataBean.ListBean bean = processBean.getData().getList().get(pos);
                // Dispatches on the stage's main process code. A code matched by no branch opens
                // nothing, the same as A18.
                String mainProcess = bean.getCustomerStage().getMainProcess();
                if (mainProcess.equalsIgnoreCase("A01")) {//预定单
                    PreOrderActivity.start(bean.getOrderNo(), 4, getActivity(), 0);
                } else if (mainProcess.equalsIgnoreCase("A02")) {//测量单
                    LineTaskDetailActivity.start(null, bean.getTaskNo(), bean.getOrderNo(), 0, getContext(), false, "");
                } else if (mainProcess.equalsIgnoreCase("A03")) {//设计单
                    DesignTaskDetailActivity.start(null, bean.getTaskNo(), bean.getOrderNo(), getContext(), false, "");
                } else if (mainProcess.equalsIgnoreCase("A04") || mainProcess.equalsIgnoreCase("A06")) {//场地费
                    ReceiveMoneyActivity.start(bean.getOrderNo(),getContext());
                } else if (mainProcess.equalsIgnoreCase("A05")) {
                    LineTaskDetailActivity.start(null, bean.getTaskNo(), bean.getOrderNo(), 1, getContext(), false, "");
                } else if (mainProcess.equalsIgnoreCase("A18")) {
                    //不跳转
                } else if (mainProcess.equalsIgnoreCase("A07")) {//上传合同
                    // Passes the host activity and request code 10001, so the result goes to the
                    // activity rather than to this fragment.
                    ContractUploadActivity.startForResult(getActivity(), "", false, null, 10001);
                } else if (mainProcess.equalsIgnoreCase("A08")) {//放样
                    FangyangTaskDetailActivity.start(null, bean.getTaskNo(), bean.getOrderNo(), getContext(), false, "");
                } else if (mainProcess.equalsIgnoreCase("A09")) {//下单
                    OrderDetailActivity.start(bean.getOrderNo(), getContext(), bean.getCustomerStage().getStatus(),bean.getCustomerStage().getSubProcess(), 2, 0);
                } else if (mainProcess.equalsIgnoreCase("A10")) {//收货
                    // With no order number yet, a toast explains the receipt detail is unavailable
                    // instead of opening it.
                    if(bean.getOrderNo()==null){
                        MyToast.showToast(getContext(),"请在收货完成后再查看收货单详情");
                        return;
                    }
                    ReceiveGoodDetailActivity.start(bean.getOrderNo(),getContext());
                } else if (mainProcess.equalsIgnoreCase("A11")||mainProcess.equalsIgnoreCase("A19")) {//配送
                    DeliverProceeActivity.start(null,bean.getTaskNo(),bean.getOrderNo(),getContext(),false,"");
                } else if (mainProcess.equalsIgnoreCase("A12")) {//安装
                    InstallProceeActivity.start(null,bean.getTaskNo(),bean.getOrderNo(),getContext(),false,"");
                }
            }
        });
        dealAdapter.setOnPanDianItemClickListener(new CustomDealRecordAdapter.OnPanDianItemClickListener() {
            @Override
            public void onAtClick(int pos) {
                // The @ dialog's candidates always start with the customer passed in as userId and
                // userName. The row's responsible person follows only when present, so a row with
                // an empty userID gives the dialog a single entry.
                AtDialog dialog = new AtDialog(getContext(), R.style.dialog_custom);
                CustomBean bean = new CustomBean();
                CustomBean.DataBean bean1 = new CustomBean.DataBean();
                List<CustomBean.DataBean.ListBean> list = new ArrayList<>();
                CustomBean.DataBean.ListBean bean2 = new CustomBean.DataBean.ListBean();
                bean2.setCustomerId(userId);
                bean2.setCustomerName(userName);
                list.add(bean2);
                CustomBean.DataBean.ListBean bean3 = new CustomBean.DataBean.ListBean();
                bean3.setCustomerId(dealAdapter.getBeans().get(pos).getUserID());
                bean3.setCustomerName(dealAdapter.getBeans().get(pos).getPersonName());
                //如果责任人为空，就不添加
                if (!TextUtils.isEmpty(dealAdapter.getBeans().get(pos).getUserID()))
                    list.add(bean3);
                bean1.setList(list);
                bean.setData(bean1);
                dialog.setBeans(bean);
                dialog.setListener(new AtDialog.onSendListener() {
                    @Override
                    public void send(String str, CustomBean customBean, String qqName) {
                        // Each chosen recipient is encoded as id@name; for example, id 12 with
                        // name Zed becomes "12@Zed".
                        List<String> users = new ArrayList<>();
                        for (CustomBean.DataBean.ListBean bean : customBean.getData().getList())
                            users.add(bean.getCustomerId() + "@" + bean.getCustomerName());
                        // Reads the task number and type from the clicked row when the message is
                        // sent; the server reply is handled under SEND_TASK_MESSAGE.
                        Request.sendTaskMessage(getActivity(), users, dealAdapter.getBeans().get(pos).getTaskNo(), dealAdapter.getBeans().get(pos).getTaskType(), str, DealProcessFragment.this, qqName);
                    }
                });
                dialog.show();
            }

            @Override
            public void onAddTaskClick(int pos) {
                // The row position is ignored; the new task is created for this fragment's
                // customer.
                AddTask2Activity.start(customerId,customerName,getContext(),isFromPandian);
            }

            @Override
            public void onFocusClick(int pos) {
                // The request body carries the row's taskNo and taskType with status "1"; the
                // reply is handled under FOCUS.
                JSONObject object = new JSONObject();
                try {
                    object.put("taskNo", dealAdapter.getBeans().get(pos).getTaskNo());
                    object.put("taskType", dealAdapter.getBeans().get(pos).getTaskType());
                    object.put("status", "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Request.focus(getContext(), DealProcessFragment.this, object.toString());
            }
        });
        recyclerViewDetail.setAdapter(dealAdapter);
    }

    private void initRecyclerView3(){
        // Non-SFAPI mode: a one-column grid, stored in the LinearLayoutManager field that
        // GridLayoutManager extends.
        manager2 = new GridLayoutManager(getActivity(),1);
        recyclerViewDetail.setLayoutManager(manager2);
        list = new ArrayList<>();
        // The adapter receives startOrderNo and the "myCustom" tag along with the initially empty
        // list.
        adpter = new OrderTrackingAdpter(getActivity(), list, "0", startOrderNo, "","","","myCustom");
        recyclerViewDetail.setAdapter(adpter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null. success checks emptyView against null so that
        // responses arriving after the view is gone are dropped.
        unbinder.unbind();
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject object) {

    }

    @Override
    public void success(int requestCode, JSONObject object) {
        // Handles each response by its request code.
        switch (requestCode) {
            case Request.GET_ORDERS://订单列表
                if (emptyView == null)
                    return;
                LogUtils.e(object.toString());
                // Parses the whole response; if parsing yields null, nothing changes on screen.
                CustomOrderBean bean = new Gson().fromJson(object.toString(), CustomOrderBean.class);
                if (bean == null)
                    return;
                orderList = bean.getData().getList();
                // With no orders, the strip and detail list are hidden and the tv_null text is
                // shown, and no timeline is requested.
                if (orderList == null || orderList.size() == 0) {
                    emptyView.show("没有相关明细", "");
                    if (tvNull != null) {
                        recyclerViewDetail.setVisibility(View.GONE);
                        ll_orders.setVisibility(View.GONE);
                        recyclerViewOrder.setVisibility(View.GONE);
                        tvNull.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                // Defaults to the first order. If startOrderNo is set, the loop looks for a
                // matching order number; for example, "B2" in [B1, B2, B3] selects position 1 and
                // scrolls it into view. With no match, position 0 stays selected.
                int orderPositon = 0;
                order = orderList.get(0);
                if (startOrderNo != null && !startOrderNo.equals("")) {
                    for (int i = 0; i < orderList.size(); i++) {
                        if (startOrderNo.equals(orderList.get(i).getOrderNo())){
                            orderPositon = i;
                            order =orderList.get(i);
                            break;
                        }
                    }
                    orderAdapter.notifyDataSetChanged(orderList, orderPositon);
                    moveToPosition(manager1, recyclerViewOrder, orderPositon);
                }else{
                    orderAdapter.notifyDataSetChanged(orderList, 0);
                }

                // The timeline request uses the selected order's number: the start order when it
                // was found, otherwise the first order.
                String orderNo = "";
                if(startOrderNo!=null&&!startOrderNo.equals("")){
                    orderNo = order.getOrderNo();
                }else{
                    if(orderList.size()>0){
                        orderNo = orderList.get(0).getOrderNo();
                        // order already holds the first order here.
                        if(order==null)
                            order = orderList.get(0);
                    }
                }
                // Restores the lists in case an earlier empty response hid them.
                if (tvNull != null) {
                    recyclerViewDetail.setVisibility(View.VISIBLE);
                    ll_orders.setVisibility(View.VISIBLE);
                    recyclerViewOrder.setVisibility(View.VISIBLE);
                    tvNull.setVisibility(View.GONE);
                }
                // The response comes back as GET_ORDER_TIMELINE below.
                Request.getTimeLine(getContext(), this, orderNo);
                break;
            case Request.GET_ORDER_TIMELINE://订单跟踪明细
                if (emptyView == null)
                    return;
                // Same mode check as initView, so dealAdapter exists in this branch and adpter
                // exists in the other.
                if (AppCache.APINAME.contains(AppCache.SFAPI)) {
                    processBean = new Gson().fromJson(object.toString(), ProcessBean.class);
                    List<ProcessBean.DataBean.ListBean> list = processBean.getData().getList();
                    Collections.reverse(list);//倒序显示
                    dealAdapter.notifyDataSetChanged(list);
                    // The loading view is hidden only while orders are loaded; otherwise it shows
                    // the no-data text.
                    if (orderList != null&&orderList.size() > 0)
                        emptyView.hide();
                    else
                        emptyView.show("查无数据", "");
                } else {
                    Gson g1 = new Gson();
                    // JsonUtils.analysisJsonHead hands the response's data payload to
                    // doingInSuccess, where the "list" key is parsed into tracking entries. Its
                    // failure callback does nothing.
                    JsonUtils.analysisJsonHead(object.toString(), new JsonUtils.OperateData() {
                        @Override
                        public void doingInSuccess(String data) {
                            try {
                                JSONObject object = new JSONObject(data);
                                List<OrderTrackingEntity> list = g1.fromJson(object.getString("list"), new TypeToken<List<OrderTrackingEntity>>() {
                                }.getType());
                                // A null list and an empty list show different messages. A
                                // non-empty list is shown with the ids of the currently selected
                                // order.
                                if (list == null )
                                    emptyView.show("没有相关明细","");
                                else if (list != null && list.size() > 0) {
                                    emptyView.hide();
                                    adpter.notifyDataSetChanged(list, order.getOrdID(), order.getOrderNo());
                                } else
                                    emptyView.show("查无数据", "");
                            } catch (Exception e) {
                                // A parse error is only printed, and the view keeps its current
                                // state.
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void backInFailure(String msg) {
                        }
                    });
                }
                break;
            case Request.SEND_TASK_MESSAGE://发送任务消息
                // The server's message is shown as a toast whatever the result code.
                BaseResultBean bean1 = new Gson().fromJson(object.toString(), BaseResultBean.class);
                if (bean1 != null && bean1.getMsgcode() == 0) {
                    MyToast.showToast(getContext(), bean1.getMsg());
                } else {
                    MyToast.showToast(getContext(), bean1.getMsg());
                }
                break;
            case Request.FOCUS://关注任务
                // Only a result code of 0 shows the success toast.
                BaseResultBean bean2 = new Gson().fromJson(object.toString(), BaseResultBean.class);
                if (bean2 != null && bean2.getMsgcode() == 0) {
                    MyToast.showToast(getContext(), "关注成功");

                }
                break;
        }
    }

    /**
     * RecyclerView 移动到当前位置，
     *
     * @param manager       设置RecyclerView对应的manager
     * @param mRecyclerView 当前的RecyclerView
     * @param n             要跳转的位置
     */
    public void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        // Three cases: a target at or before the first visible item, or after the last, is reached
        // with scrollToPosition. A visible target is scrolled by its child's top offset, and that
        // child's index is n minus firstItem; for example, first 2, last 5 and n 4 reads child 2.
        // With no laid-out items both positions are -1, so the last branch is taken.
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
}
