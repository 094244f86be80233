package velmerex.crm3.activity.shopkeeper;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.activity.customer.MyCustomerActivity;
import velmerex.crm3.adapter.CustomerInventoryAdapter;
import velmerex.crm3.bean.CustomerInventoryBean;
import velmerex.crm3.presenter.shopkeeper.customerinventory.CustomerInventoryPresenter;
import velmerex.crm3.presenter.shopkeeper.customerinventory.ICustomerInventoryView;

/**
 * 客户盘点：按员工列出名下客户数与是否已盘点，顶部为待关注数；点一名员工进入其客户列表的盘点模式。
 */
public class CustomerInventoryActivity extends BaseActivity<CustomerInventoryPresenter> implements ICustomerInventoryView {
    private CustomerInventoryAdapter adapter;
    private TextView tvCount;
    private int pageIndex = 1;
    private final List<CustomerInventoryBean.DataBean.ListBean> beans = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_customer_inventory;
    }

    @Override
    protected void initViews() {
        setHead(true, "客户盘点");
        tvCount = findViewById(R.id.tv_count);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomerInventoryAdapter(this, beans);
        adapter.setItemMoveListener(new CustomerInventoryAdapter.itemListener() {
            @Override
            public void setItemOnclick(String name, String usrId, int postion) {
                Intent intent = new Intent(CustomerInventoryActivity.this, MyCustomerActivity.class);
                intent.putExtra("inventory", true);
                intent.putExtra("userId", usrId);
                intent.putExtra("titleName", name);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initPresenter() {
        presenter = new CustomerInventoryPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        pageIndex = 1;
        presenter.setRequest(pageIndex);
    }

    @Override
    protected void loadMore() {
        pageIndex++;
        presenter.setRequest(pageIndex);
    }

    @Override
    public void setData(CustomerInventoryBean.DataBean data) {
        if (pageIndex == 1) beans.clear();
        if (data != null && data.getList() != null) beans.addAll(data.getList());
        adapter.changeList(beans);
    }

    @Override
    public void setCount(int count) {
        tvCount.setText("待关注客户：" + count);
    }
}
