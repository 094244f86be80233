/*
 * Lets the user pick one pending-payment order and then opens its receivables detail. updateViews
 * and loadMore request orders from SelectAgencyReceiptOrderPresenter with the trimmed search text.
 * recDatas uses the isRefresh flag they set to decide whether to replace or append the adapter's
 * beans. The confirm button reads the adapter's selectPosition to find the chosen order.
 */
package velmerex.crm3.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import java.util.List;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.activity.sales_moudel.ReceivablesDetailActivity;
import velmerex.crm3.adapter.SelectAgencyReceiptOrderAdapter;
import velmerex.crm3.bean.SelectOrderBean;
import velmerex.crm3.presenter.customer.SelectAgencyReceiptOrderPresenter;

/**
 * 收款: 选一张待收款订单 (可按单号/客户/电话搜索, 分页), 确定后进入该单的收款详情去收款。
 */
public class SelectAgencyReceiptOrderActivity extends BaseActivity<SelectAgencyReceiptOrderPresenter> implements View.OnClickListener {

    private EditText etSearch;
    private SelectAgencyReceiptOrderAdapter adapter;
    /**
     * updateViews sets this to true and loadMore sets it to false. recDatas reads it, so it must
     * match the request whose results are arriving.
     */
    private boolean isRefresh;

    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, SelectAgencyReceiptOrderActivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_select_agency_receipt_order;
    }

    @Override
    protected void initPresenter() {
        presenter = new SelectAgencyReceiptOrderPresenter(this);
    }

    @Override
    protected void initViews() {
        setHead(true, "选择收款订单");
        etSearch = findViewById(R.id.et_search);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectAgencyReceiptOrderAdapter(this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        this.isRefresh = true;
        // Only the keyword goes to the presenter; the page number is reset through pageNo_base.
        pageNo_base = 1;
        presenter.requestWaitPayOrderList(etSearch.getText().toString().trim());
    }

    @Override
    protected void loadMore() {
        isRefresh = false;
        presenter.requestWaitPayOrderList(etSearch.getText().toString().trim());
    }

    /** 一页订单: 刷新时替换列表并清掉选中 */
    public void recDatas(List<SelectOrderBean> list) {
        if (isRefresh) {
            adapter.beans.clear();
            // The old selection is dropped because its index would point into the replaced list.
            adapter.selectPosition = null;
        }
        if (list != null) adapter.beans.addAll(list);
        adapter.notifyDataSetChanged();
        // The empty message depends on the whole list, so an empty extra page keeps the earlier
        // orders on screen.
        if (adapter.beans.isEmpty()) mEmptyLayout.show(false, "暂无待收款订单", null, null, null);
        else mEmptyLayout.hide();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                updateViews(true);
                break;
            case R.id.tv_sure:
                // Without a selection, only a toast appears and nothing opens.
                if (adapter.selectPosition == null) {
                    MyToast.showToast(this, "请选择订单");
                    return;
                }
                SelectOrderBean bean = adapter.beans.get(adapter.selectPosition);
                // Only the selected order's ID comes from the list; the other two arguments are
                // fixed at 0.
                ReceivablesDetailActivity.toActivity(this, bean.getOrdID(), 0, 0);
                break;
        }
    }
}
