/*
 * Shows the payment records for an order. start passes the order number, updateViews asks
 * ReceiveMoneyPresenter to load the records, and showReceiveMoney fills a heading, an optional
 * total and a list built by ReceiveMoneyAdapter. showNull is the alternative, showing an empty
 * placeholder in place of the heading.
 */
package velmerex.crm3.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import repository.tools.OperationUtils;

import velmerex.app.AppInscape;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.adapter.ReceiveMoneyAdapter;
import velmerex.crm3.bean.ReceiveMoneyBean;
import velmerex.crm3.presenter.customer.receivemoney.ReceiveMoneyPresenter;
import velmerex.crm3.tools.AppCache;

/**
 * 收款记录
 */
public class ReceiveMoneyActivity extends BaseActivity<ReceiveMoneyPresenter> {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_null)
    TextView tvNull;
    @BindView(R.id.txtZongE)
    TextView txtZongE;
    private String orderNo;
    private LinearLayoutManager manager;
    private ReceiveMoneyAdapter adapter;

    /**
     * Leaves the list and total untouched and only swaps the heading for the placeholder.
     */
    public void showNull() {
        tvNull.setVisibility(View.VISIBLE);
        tvName.setVisibility(View.GONE);
    }

    /**
     * The intent is built from the application context but started from the given context. The
     * "orderNo" key matches the one read in initViews.
     */
    public static void start(String orderNo, Context context) {
        Intent intent = new Intent(context.getApplicationContext(), ReceiveMoneyActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        setHead(true, "收款记录");
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    protected void initPresenter() {
        presenter = new ReceiveMoneyPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        presenter.getReceiveOrder(orderNo);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * The heading shows the payer, except outside Crm4 mode when AppCache.APINAME contains
     * AppCache.SFAPI. In that case it shows a label with the order number, or the label alone when
     * orderNo is null.
     */
    public void showReceiveMoney(ReceiveMoneyBean bean) {
        if (AppInscape.getInstance().isCrm4()) {
            tvName.setText(bean.getData().getPayer());
        } else {
            if (AppCache.APINAME.contains(AppCache.SFAPI)) {
                tvName.setText("订单号: " + (orderNo == null ? "" : orderNo));
            } else {
                tvName.setText(bean.getData().getPayer());
            }
        }
        // A total of exactly zero hides the line instead of showing a zero amount.
        if (bean.getData().getTotalAmount() == 0) {
            txtZongE.setVisibility(View.GONE);
        } else {
            txtZongE.setVisibility(View.VISIBLE);
            txtZongE.setText("收款总额: ¥ " + OperationUtils.getExactStrNum(bean.getData().getTotalAmount(), 2));
        }
        // Each call installs a fresh layout manager and adapter, replacing any previous list.
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new ReceiveMoneyAdapter(this, bean.getData().getDetails());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_receive_money;
    }
}
