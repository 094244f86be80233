/*
 * Lists each shopping guide with customer counts, loaded page by page through
 * CustomerInventoryPresenter using the base-class counter pageNo_base. setData clears the rows
 * when pageNo_base is 1 and appends otherwise, then hands the list to the adapter. setCount fills
 * the header text, and tapping that header opens FocusListActivity. Tapping a guide's row opens
 * the customer list with "inventory" set to true and that guide's userId and name.
 */
package velmerex.crm3.activity.shopkeeper;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.adapter.CustomerInventoryAdapter;
import velmerex.crm3.bean.CustomerInventoryBean;
import velmerex.crm3.presenter.shopkeeper.customerinventory.CustomerInventoryPresenter;
import velmerex.crm3.presenter.shopkeeper.customerinventory.ICustomerInventoryView;
import velmerex.crm3.tools.IntentStartActivityUtils;

/**
 * 客户盘点: 每个导购的客户数概览, 点一行进入盘点该导购的客户; 点关注客户数打开关注列表
 */
public class CustomerInventoryActivity extends BaseActivity<CustomerInventoryPresenter> implements ICustomerInventoryView {

    private TextView tvCount;
    private CustomerInventoryAdapter adapter;
    /**
     * Shared with the adapter and passed again through changeList after every load.
     */
    private List<CustomerInventoryBean.DataBean.ListBean> beans = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_customer_inventory;
    }

    @Override
    protected void initPresenter() {
        presenter = new CustomerInventoryPresenter(this);
    }

    @Override
    protected void initViews() {
        setHead(true, "客户盘点");
        tvCount = findViewById(R.id.tv_count);
        tvCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CustomerInventoryActivity.this, FocusListActivity.class));
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomerInventoryAdapter(this, beans);
        adapter.setItemMoveListener(new CustomerInventoryAdapter.itemListener() {
            @Override
            public void setItemOnclick(String name, String usrId, int postion) {
                Intent intent = new Intent();
                // The customer screen gets "inventory" true, the guide's id as "userId", and the
                // guide's name as its title.
                intent.putExtra("inventory", true);
                intent.putExtra("userId", usrId);
                intent.putExtra("titleName", name);
                IntentStartActivityUtils.startMyCustomActivity(CustomerInventoryActivity.this, intent, false, 0);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Resetting the counter to 1 before the request makes setData replace the rows instead of
        // appending.
        pageNo_base = 1;
        presenter.setRequest(pageNo_base);
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        // Sends whatever pageNo_base is after super.loadMore; setData only clears the list when
        // that value is 1.
        presenter.setRequest(pageNo_base);
    }

    @Override
    public void setData(CustomerInventoryBean.DataBean data) {
        if (pageNo_base == 1) beans.clear();
        // A null page or list adds nothing, but the adapter is still refreshed.
        if (data != null && data.getList() != null) beans.addAll(data.getList());
        adapter.changeList(beans);
    }

    @Override
    public void setCount(int count) {
        // For example, a count of 5 shows "关注客户 5".
        tvCount.setText("关注客户 " + count);
    }
}
