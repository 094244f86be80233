/*
 * Lists public-pool customers page by page with a keyword filter, and lets the user grab a
 * customer or open a building's location. updateViews and loadMore both send the trimmed search
 * text and pageNo_base to SeacustomerPresenter. setAdapter merges each page into beans, which the
 * adapter and the click handlers share.
 */
package velmerex.crm3.activity.customer;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.adapter.SeaCustomerAdapter;
import velmerex.crm3.bean.SeaCustomerBean;
import velmerex.crm3.presenter.customer.seacustomer.SeacustomerPresenter;
import velmerex.crm3.tools.AppCache;

/**
 * 公海客户: 分页列表, 按关键字搜索, 抢客 (Intent isGrab: 抢客模式)
 */
public class SeaCustomerActivity extends BaseActivity<SeacustomerPresenter> {

    public SmartRefreshLayout swipeRefresh;
    public SeaCustomerAdapter adapter;
    private EditText editSearch;
    /**
     * This list goes to the adapter and the click callbacks index into it, so a position stays
     * valid only while both see the same list.
     */
    private List<SeaCustomerBean.DataBean.ListBean> beans = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_sea_customer;
    }

    @Override
    protected void initPresenter() {
        presenter = new SeacustomerPresenter(this);
    }

    @Override
    protected void initViews() {
        setHead(true, "公海客户");
        swipeRefresh = findViewById(R.id.swipe_refresh);
        editSearch = findViewById(R.id.editSearch);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // isGrab defaults to false when the extra is absent.
        adapter = new SeaCustomerAdapter(this, beans, getIntent().getBooleanExtra("isGrab", false), AppCache.getMBtnMap("公海客户"));
        adapter.setListener(new SeaCustomerAdapter.OnGrabClick() {
            @Override
            public void onclick(int position) {
                presenter.grabCustomer(beans.get(position).getCustomerId());
            }

            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onclick1(int position) {
                // Empty coordinates are passed, so the map screen gets only the building name as
                // its location.
                LocationActivity.start(SeaCustomerActivity.this, "", "", beans.get(position).getBuildName());
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateViews(true);
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Resetting to page 1 makes setAdapter replace the list instead of appending to it.
        pageNo_base = 1;
        presenter.getSeaCustomer(editSearch.getText().toString().trim(), pageNo_base);
    }

    @Override
    protected void loadMore() {
        // super.loadMore runs first, so any change it makes to pageNo_base applies to this
        // request.
        super.loadMore();
        presenter.getSeaCustomer(editSearch.getText().toString().trim(), pageNo_base);
    }

    /** 第一页替换列表, 之后的页追加 */
    public void setAdapter(SeaCustomerBean bean, int pageCount) {
        // On page 1 the list is cleared even if the response has no data, which leaves it empty. A
        // later page with no data leaves the list unchanged.
        if (pageNo_base == 1) beans.clear();
        if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
            beans.addAll(bean.getData().getList());
        }
        adapter.notifyDataSetChanged(beans);
    }
}
