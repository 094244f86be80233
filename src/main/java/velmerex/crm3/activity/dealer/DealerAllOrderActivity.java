/*
 * Lists dealer orders with a search box and a grid of order-type filters, and reloads from page
 * one whenever the filter, the search text or a relevant bus event changes. initViews builds the
 * filter grid and the order list, then takes the starting filter and mode from the "custType"
 * extra. requestOrlderList turns the current page, search text and button label into a JSON
 * request for the presenter, which returns rows through showUIList. The button text holds the
 * selected filter: confirming a choice writes it there, and the next request reads it back.
 */
package velmerex.crm3.activity.dealer;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.adapter.CustomTypeAdapter;
import velmerex.crm3.adapter.dealer.DealerOrderAdapter;
import velmerex.crm3.bean.CustomBean;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.presenter.dealer.DealerAllOrderPresenter;
import velmerex.crm3.tools.OptionUtil;
import velmerex.crm3.tools.ViewTools;

/**
 * 全部订单
 */
public class DealerAllOrderActivity extends BaseActivity<DealerAllOrderPresenter> implements TextView.OnEditorActionListener {

    @BindView(R.id.view_choose)
    RelativeLayout rl_topSelect;
    @BindView(R.id.recyclerView)
    RecyclerView orderTypeRecyclerView;
    @BindView(R.id.bt_expanded_menu)
    Button bt_expandmenu;
    @BindView(R.id.editSearch)
    EditText editSearch;
    GridLayoutManager orderTypeGridLayoutManager;
    /**
     * Raw list of filter labels; its order defines the indexes used by cureentSelectOrderType and
     * the adapter's choice.
     */
    private List orderTypes;
    private CustomTypeAdapter orderTypeAdapter;

    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView;
    private List<CustomBean.DataBean.ListBean> beans = new ArrayList<>();
    public DealerOrderAdapter orderAdapter;
    /**
     * Index into orderTypes of the filter shown on the button; it is -1 when custType is not one
     * of the labels.
     */
    private int cureentSelectOrderType = 0;
    /**
     * Set to 2 when opened for "待下单扣款", which hides the filter button and adds ifGetStayDebit to
     * every request; otherwise 1.
     */
    private int formClasee;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_dealer_all_order;
    }

    @Override
    protected void initViews() {
        setHead(true, "全部订单");
        //订单类型选择
        initOrderTypeRecyclerView();
        initOrderListRecyclerView();
        String custType = getIntent().getStringExtra("custType");
        bt_expandmenu.setText(custType);
        cureentSelectOrderType = orderTypes.indexOf(custType);
        // Only this label switches mode; e.g. "待收货" keeps the button visible with formClasee 1.
        if (custType != null && custType.equals("待下单扣款")) {
            setHead(true, "待付款订单");
            bt_expandmenu.setVisibility(View.GONE);
            formClasee = 2;
        } else {
            bt_expandmenu.setVisibility(View.VISIBLE);
            formClasee = 1;

        }
        editSearch.setOnEditorActionListener(this);

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean bean) {
        // Price-confirmed, factory-transfer and list-refresh events all reload from page one.
        if (bean.getCode() == EventMessageBean.EVENT_ENSUREPRICE_FINSH
                || bean.getCode() == EventMessageBean.EVENT_TRABSFERFACTORY_FINSH) {
            updateViews(true);
        } else if (bean.getCode() == EventMessageBean.EVENT_REFRSHDEALERORDERLIST) {
            updateViews(true);
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new DealerAllOrderPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Empties the visible list at once, so old orders are gone while the first page loads.
        beans.clear();
        orderAdapter.notifyDataSetChanged(beans);
        pageNo_base = 1;
        mEmptyLayout.show(true);
        requestOrlderList();

    }

    @Override
    protected void loadMore() {
        // Requests whichever page pageNo_base holds after super.loadMore has run.
        super.loadMore();
        requestOrlderList();
    }

    private void requestOrlderList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageNo", pageNo_base);
            // Empty search text leaves queryInfo out rather than sending an empty string.
            if (!editSearch.getText().toString().isEmpty()) {
                jsonObject.put("queryInfo", editSearch.getText().toString());
            }
            if (!bt_expandmenu.getText().toString().isEmpty()) {
                // Maps the button label to an option value through OptionUtil under "CustType"; an
                // empty label leaves custType out.
                jsonObject.put("custType", OptionUtil.getOption("CustType", bt_expandmenu.getText().toString()));
            }
            jsonObject.put("getDataType", "1");
            jsonObject.put("getOrdType", "1");
            if (formClasee == 2) {
                jsonObject.put("ifGetStayDebit", "1");
            }
            // If put throws, the JSONException is only printed and no request is sent.
            presenter.getOllderList(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void showUIList(CustomBean bean) {
        // Rows are cleared here only when pageNo_base is 2; at any other value the page is
        // appended to beans.
        if (pageNo_base == 2) {
            beans.clear();
        }
        beans.addAll(bean.getData().getList());
        if (beans.size() == 0) {
            mEmptyLayout.show("暂无数据", "");
        } else {
            mEmptyLayout.hide();
        }
        orderAdapter.notifyDataSetChanged(beans);
    }

    /**
     * 搜索完成确认
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Reacts only to the key-down of Enter carried in a KeyEvent; a null event returns false,
        // leaving the action to default handling.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
            //回车事件
            ViewTools.hideSoftKeyboard(editSearch);   //隐藏输入法
            updateViews(true);
            return true;
        }
        return false;
    }


    @OnClick({R.id.tv_confirm, R.id.tv_cancel, R.id.bt_expanded_menu, R.id.iv_search})
    public void OnViewClick(View view) {

        switch (view.getId()) {
            case R.id.tv_confirm:
                rl_topSelect.setVisibility(View.GONE);
                // A negative index means nothing was picked: the panel still closes, but the
                // filter and the list stay as they were.
                if (orderTypeAdapter.getChooseIndex() < 0) {
                    break;
                }
                cureentSelectOrderType = orderTypeAdapter.getChooseIndex();
                // Writes the label onto the button, where requestOrlderList reads it back as the
                // filter.
                bt_expandmenu.setText((String) orderTypes.get(orderTypeAdapter.getChooseIndex()));
                //刷新订单列表刷新
                updateViews(true);
                break;
            case R.id.tv_cancel:
                rl_topSelect.setVisibility(View.GONE);
                break;

            case R.id.bt_expanded_menu:
                rl_topSelect.setVisibility(View.VISIBLE);
                // Re-highlights the committed filter on opening, dropping any pick that was never
                // confirmed.
                orderTypeAdapter.notifyDataSetChanged(orderTypes, cureentSelectOrderType);
                break;
            case R.id.iv_search:
                ViewTools.hideSoftKeyboard(editSearch);   //隐藏输入法
                updateViews(true);
                break;
        }
    }

    /**
     * 订单类型的RecyclerView布局
     */
    private void initOrderTypeRecyclerView() {
        // Four filter labels per row.
        orderTypeGridLayoutManager = new GridLayoutManager(this, 4);
        orderTypeRecyclerView.setLayoutManager(orderTypeGridLayoutManager);

        orderTypes = new ArrayList<>();
        orderTypes.add("所有");
        orderTypes.add("待下单扣款");
        orderTypes.add("待收货");
        orderTypes.add("待送货");
        orderTypes.add("待安装");
        orderTypes.add("待回访");
        orderTypeAdapter = new CustomTypeAdapter(this, orderTypes);
        orderTypeAdapter.setListener(new CustomTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tap only moves the highlight; the filter applies on confirm.
                orderTypeAdapter.notifyDataSetChanged(orderTypes, position);
            }
        });
        orderTypeRecyclerView.setAdapter(orderTypeAdapter);
        orderTypeAdapter.notifyDataSetChanged(orderTypes, cureentSelectOrderType);

    }

    private void initOrderListRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        orderAdapter = new DealerOrderAdapter(this);
        recyclerView.setAdapter(orderAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reuses the caller's intent, so its extras are kept. A requestCode above zero starts for a
     * result; zero or below starts plainly.
     */
    public static void startTActivity(Activity activity, Intent intent, String custType, int requestCode) {
        intent.setClass(activity, DealerAllOrderActivity.class);
        intent.putExtra("custType", custType);
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }
}
