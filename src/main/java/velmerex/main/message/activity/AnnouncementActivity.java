/*
 * Lists announcements page by page and opens a detail screen when one is tapped. updateViews
 * resets to page 1 and asks the presenter for data. The presenter reports each page through
 * setData with the current and next page numbers, and loadMore asks for one more page only while
 * the current page is below the next page. Pages after the first are appended to the adapter's
 * list, while page 1 replaces it and updates the empty label.
 */
package velmerex.main.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.adapter.AnnoucementAdapter;
import velmerex.crm3.bean.AnnoucementBean;
import velmerex.crm3.bean.AnnoucementDetailBean;
import velmerex.main.message.presenter.announcement.AnnouncementPresenter;

/**
 * 公告列表
 */
public class AnnouncementActivity extends BaseActivity<AnnouncementPresenter> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_null)
    TextView tvNull;

    private LinearLayoutManager manager;
    private AnnoucementAdapter adapter;
    /**
     * pageNo is the last requested or reported page, and nextPageNo is the server's next page.
     * nextPageNo starts at 0, so loadMore before the first setData only shows the bottom toast.
     */
    private int pageNo = 1, nextPageNo = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_announcement;
    }

    @Override
    protected void initViews() {
        setHead(true, "公告");

        manager = new LinearLayoutManager(this);
        // The adapter starts with no list, so setData's first call always takes the replacing
        // branch.
        adapter = new AnnoucementAdapter(this, null);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        // For example, pageNo 2 with nextPageNo 3 requests page 3. Once the server reports a
        // nextPageNo equal to pageNo, loading stops with a toast and the refresh indicator is
        // closed. setData later overwrites the incremented pageNo with the page number the
        // presenter reports.
        if (pageNo < nextPageNo) {
            pageNo ++;
            presenter.getAnnoucement(pageNo);
        } else {
            MyToast.showToast(this, "已到达底部了");
            finishRefresh();
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new AnnouncementPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        pageNo = 1;
        presenter.getData(isRefresh);
    }

    public void setData(List<AnnoucementBean.DataBean.ListBean> beans, int pageNo, int nextPageNo) {
        this.pageNo = pageNo;
        this.nextPageNo = nextPageNo;
        adapter.setListener(new AnnoucementAdapter.OnItemClick() {
            @Override
            public void onItemClick(int pos) {
                // The detail screen gets a partial bean holding only the notice id, converted to a
                // string, and the title. It fetches everything else itself.
                AnnoucementDetailBean.DataBean dataBean = new AnnoucementDetailBean.DataBean();
                dataBean.setNoticeId(beans.get(pos).getNoticeId()+"");
                dataBean.setTitle(beans.get(pos).getTitle()); //设置标题
                AnnoucementDetailActivity.start(AnnouncementActivity.this,dataBean);
            }
        });
        // A later page is appended to the adapter's existing list. The empty label is changed only
        // when page 1 is shown, so an empty later page leaves it as it was.
        if (adapter.getBeans() != null && pageNo != 1) {
            List<AnnoucementBean.DataBean.ListBean> beansTmp = adapter.getBeans();
            beansTmp.addAll(beans);
            adapter.changeList(beansTmp);
        } else {
            adapter.changeList(beans);
            if (beans == null || beans.size() == 0) {
                showNull(true);
            } else showNull(false);
        }
        closeLoadingDialog();
    }

    public void showNull(boolean isNull) {
        if (isNull) tvNull.setVisibility(View.VISIBLE);
        else tvNull.setVisibility(View.GONE);
    }

    public static void enterActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AnnouncementActivity.class));
    }
}
