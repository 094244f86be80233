/*
 * Shows today's received payments as a formatted total and an expandable list of receipts grouped
 * by customer. updateViews asks MoneyReceiptPresenter for the data, and showListAfterRequest
 * renders a MoneyReceiptBean into the views created in initViews, so initViews must have run
 * first.
 */
package velmerex.crm3.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.adapter.MoneyReceiptExpListAdapter;
import velmerex.crm3.bean.Customer.MoneyReceiptBean;
import velmerex.crm3.presenter.customer.MoneyReceiptPresenter;

/**
 * 今日已收款 (店长首页): 合计金额, 按客户分组的收款单。
 */
public class MoneyReceiptActivity extends BaseActivity<MoneyReceiptPresenter> {

    private TextView tvSum;
    private ExpandableListView expListView;
    private MoneyReceiptExpListAdapter adapter;

    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, MoneyReceiptActivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_money_receipt;
    }

    @Override
    protected void initPresenter() {
        presenter = new MoneyReceiptPresenter(this);
    }

    @Override
    protected void initViews() {
        setHead(true, "已收款");
        tvSum = findViewById(R.id.tv_sum);
        expListView = findViewById(R.id.expListView);
        adapter = new MoneyReceiptExpListAdapter(this);
        expListView.setAdapter(adapter);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        presenter.requestGathByToDay(1);
    }

    public void showListAfterRequest(MoneyReceiptBean bean) {
        // The total is shown with a ¥ prefix and two decimals, so a total of 1234.5 shows as
        // ¥1234.50.
        tvSum.setText(String.format("¥%.2f", bean.getFsumgthamt()));
        adapter.notifyDataSetChanged(bean.getGathCst());
        // Every group is expanded after each update, so receipts are visible without tapping a
        // customer.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            expListView.expandGroup(i);
        }
        // The empty state appears only when the new data has no customer groups.
        if (adapter.getGroupCount() == 0) mEmptyLayout.show("", "今日暂无收款");
    }
}
