/*
 * Shows the followed-customer list in a plain ListView through FocusListPresenter. page tracks
 * which page the next reply belongs to: page 1 replaces beans, and any later page is appended.
 * rows is then rebuilt from every bean, so row positions always match beans. Tapping a row
 * unfollows that entry and sets page back to 1, so the next reply replaces the list.
 */
package velmerex.crm3.activity.shopkeeper;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.bean.FocusBean;
import velmerex.crm3.presenter.shopkeeper.focuslist.FocusListPresenter;
import velmerex.crm3.presenter.shopkeeper.focuslist.IFocusListView;

/**
 * 关注列表（每页 20 条，上拉加载下一页）；点一行的“取消关注”取消关注，成功后重新加载第一页。
 */
public class FocusListActivity extends BaseActivity<FocusListPresenter> implements IFocusListView {
    private final List<FocusBean.DataBean.ListBean> beans = new ArrayList<>();
    /**
     * Rebuilt in full from beans on each reply, so the same index addresses both lists.
     */
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private int page = 1;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_focus_list;
    }

    @Override
    protected void initViews() {
        setHead(true, "关注列表");
        ListView listView = findViewById(R.id.lv_focus);
        adapter = new ArrayAdapter<>(this, R.layout.item_focus_list, android.R.id.text1, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Resetting page first makes the reply after the unfollow replace the list instead
                // of appending to it.
                page = 1;
                presenter.unFocus(beans.get(position));
            }
        });
    }

    @Override
    protected void initPresenter() {
        presenter = new FocusListPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        page = 1;
        // Resets page to 1 before the presenter call, so this load replaces the list.
        presenter.getData(isRefresh);
    }

    @Override
    protected void loadMore() {
        // page is raised before the request so that setData appends the reply.
        page++;
        presenter.setRequest(page);
    }

    public void setData(FocusBean focusBean) {
        List<FocusBean.DataBean.ListBean> list = focusBean.getData() == null ? null : focusBean.getData().getList();
        if (page == 1) beans.clear();
        if (list != null) beans.addAll(list);
        rows.clear();
        for (FocusBean.DataBean.ListBean bean : beans) {
            // Each row joins customer name, task type name and status with two spaces, e.g. "Name
            // Type  Status".
            rows.add(bean.getCustomerName() + "  " + bean.getTaskTypeName() + "  " + bean.getStatus());
        }
        adapter.notifyDataSetChanged();
    }
}
