/*
 * Shows one receipt record. start passes an order number in the intent, initViews reads and
 * displays it, and updateViews hands it to ReceiveOrderPresenter to load the record.
 * showReceiveOrder then fills in the receiver, receipt number, completion date and exception
 * notice, plus a list of sub-packages whose exception taps open ExceptionActivity for that
 * package. updateViews depends on the orderNo set by initViews, so initViews must have run first.
 */
package velmerex.crm3.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Date;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.adapter.ReceivePackageAdapter;
import velmerex.crm3.bean.ReceiveOrderBean;
import velmerex.crm3.presenter.customer.receiveorder.ReceiveOrderPresenter;

/**
 * 收货单详情
 */
public class ReceiveGoodDetailActivity extends BaseActivity<ReceiveOrderPresenter> {
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_excetion)
    TextView tvExcetion;
    @BindView(R.id.tv_excetion_notice)
    TextView tvExcetionNotice;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private String orderNo;
    private LinearLayoutManager manager;
    private ReceivePackageAdapter adapter;

    /**
     * The extra key "orderNo" must match the one read in initViews.
     */
    public static void start(String orderNo, Context context) {
        Intent intent = new Intent(context, ReceiveGoodDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        setHead(true, "收货单详情");
        orderNo = getIntent().getStringExtra("orderNo");
        tvNumber.setText(orderNo);
    }

    @Override
    protected void initPresenter() {
        presenter = new ReceiveOrderPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        presenter.getReceiveOrder(orderNo);
    }

    /**
     * A null bean or missing data clears only the number and receiver; the other views and any
     * earlier list stay as they were.
     */
    public void showReceiveOrder(ReceiveOrderBean bean) {
        if (bean == null || bean.getData() == null) {
            tvNumber.setText("");
            tvReceiver.setText("");
            return;
        }

        if (TextUtils.isEmpty(bean.getData().getStaffName())) {
            tvReceiver.setText("");
        } else {
            tvReceiver.setText(bean.getData().getStaffName());
        }
        // Replaces the order number shown by initViews with the receipt number from the loaded
        // data.
        tvNumber.setText(bean.getData().getReceiptNo());
        // Both exception views appear only when the status equals this exact string. The remark
        // text below is set either way.
        if (bean.getData().getOrderStatus().equals("异常")) {
            tvExcetionNotice.setVisibility(View.VISIBLE);
            tvExcetion.setVisibility(View.VISIBLE);
        } else {
            tvExcetionNotice.setVisibility(View.GONE);
            tvExcetion.setVisibility(View.GONE);
        }
        tvExcetionNotice.setText(bean.getData().getRemark());
        // completeTime is read as milliseconds since the epoch and shown as year-month-day in the
        // device's time zone.
        // A null or empty completeTime shows as blank.
        if (TextUtils.isEmpty(bean.getData().getCompleteTime())) {
            tvTime.setText("");
        } else {
            tvTime.setText(DateFormat.format("yyyy-MM-dd", new Date(Long.parseLong(bean.getData().getCompleteTime()))));
        }
        // Each call builds a new manager and adapter, so a reload replaces the whole list rather
        // than updating it.
        manager = new LinearLayoutManager(this);
        adapter = new ReceivePackageAdapter(this, bean.getData().getSubPackages());
        adapter.setListner(new ReceivePackageAdapter.OnExceptionClick() {
            @Override
            public void onClick(int position) {
                // position indexes the same sub-package list that was given to the adapter, so the
                // tapped row maps to its own spId.
                ExceptionActivity.start(bean.getData().getSubPackages().get(position).getSpId(), ReceiveGoodDetailActivity.this);
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_receive_good_detail;
    }
}
