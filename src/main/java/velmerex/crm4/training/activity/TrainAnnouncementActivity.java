/*
 * Shows a paged list of KnowledgeBean announcements in a RecyclerView and opens
 * KnowledgeDetailActivity when one is tapped. initViews sets up the toolbar and the adapter, then
 * updateViews asks the presenter for the first page. loadmoredata requests the next page while
 * pageNo is below nextPageNo. The presenter reports back through setData, which records both page
 * numbers, replaces or appends the list, and turns load-more on or off. recyclerView and tvNull
 * are assigned only in initPresenter, so initViews depends on that running first.
 */
package velmerex.crm4.training.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lzy.ninegrid.NineGridView;

import java.util.List;

import repository.app.AppContext;
import repository.base.BaseActivity;
import repository.model.knowledge.KnowledgeBean;
import repository.ui.activity.knowledge.KnowledgeDetailActivity;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm4.training.adapter.TrainAnnoucementAdapter;
import velmerex.crm4.training.presenter.announcement.ITrainAnnouncementView;
import velmerex.crm4.training.presenter.announcement.TrainAnnouncementPresenter;

public class TrainAnnouncementActivity extends BaseActivity<TrainAnnouncementPresenter> implements ITrainAnnouncementView {

    Activity activity;
    RecyclerView recyclerView;
    TextView tvNull;
    private LinearLayoutManager manager;
    private TrainAnnoucementAdapter adapter;
    /**
     * pageNo is the last page shown and nextPageNo comes from the presenter; because nextPageNo
     * starts at 0, load-more before the first setData only shows the bottom toast.
     */
    private int pageNo = 1;
    private int nextPageNo = 0;

    private void findViewById() {
        recyclerView = findViewById(R.id.recycler_view);
        tvNull = findViewById(R.id.tv_null);
    }

    @Override
    protected void initViews() {
        activity = this;
        toolbar.initToolbarView(this, "公告", 0, "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }, null);

        // Sets the static context and NineGridView loader only while mc is null, so a loader
        // already installed is kept.
        if (AppContext.mc == null) {
            AppContext.mc = getApplicationContext();
            NineGridView.setImageLoader(new AppContext.GlideImageLoader());
        }

        manager = new LinearLayoutManager(this);//创建布局管理
        // Starts with a null list, which setData treats the same as page 1.
        adapter = new TrainAnnoucementAdapter(this, null);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        updateViews(true);
    }

    @Override
    protected void updateViews(boolean isDialog) {
        // Reset so that a refresh starts from the first page; setData later overwrites it with the
        // page the presenter returns.
        pageNo = 1;
        presenter.getData(isDialog);
    }

    @Override
    protected void loadmoredata() {
        super.loadmoredata();
        // For example, pageNo 2 and nextPageNo 3 requests page 3, while pageNo 3 and nextPageNo 3
        // shows the toast and marks that there is no more data.
        if (pageNo < nextPageNo) {
            pageNo++;
            presenter.getAnnoucement(pageNo);
        } else {
            MyToast.showToast(activity, "已到达底部了");
            finishRefresh();
            mSwipeRefresh.finishLoadmoreWithNoMoreData();
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_myannouncement;
    }

    @Override
    protected TrainAnnouncementPresenter initPresenter() {
        findViewById();
        presenter = new TrainAnnouncementPresenter(this);
        return presenter;
    }

    public void setData(List<KnowledgeBean> beans, int pageNo, int nextPageNo) {
        this.pageNo = pageNo;
        this.nextPageNo = nextPageNo;
        recyclerView.setVisibility(View.VISIBLE);
        // The listener is set again on every call and reads the adapter's current list at tap
        // time, so positions in appended pages map to the right bean.
        adapter.setListener(new TrainAnnoucementAdapter.OnItemClick() {
            @Override
            public void onItemClick(int pos) {
                KnowledgeBean k = adapter.getBeans().get(pos);
                KnowledgeDetailActivity.startKDetailActivity(TrainAnnouncementActivity.this, k.getId(), k, pos, "Announcement");
            }
        });

        // The list is replaced when the adapter has none yet or the page is 1; other pages are
        // appended to the list the adapter already holds.
        if (adapter.getBeans() == null || pageNo == 1) {
            adapter.changeList(beans);
            if (beans == null || beans.size() == 0) {
                showNull(true);
            } else {
                showNull(false);
            }
        } else {
            List<KnowledgeBean> beans1 = adapter.getBeans();
            beans1.addAll(beans);
            adapter.changeList(beans1);
        }

        // Compares the pageNo argument with the new nextPageNo; if they are equal, load-more
        // stops.
        if (pageNo < this.nextPageNo) {
            mSwipeRefresh.setEnableLoadmore(true);
        } else {
            mSwipeRefresh.finishLoadmoreWithNoMoreData();
        }

        finishRefresh();
    }


    public void showNull(boolean isShow) {
        if (isShow) {
            tvNull.setVisibility(View.VISIBLE);
        } else {
            tvNull.setVisibility(View.GONE);
        }
    }

    public static void enterActivity(Activity activity) {
        activity.startActivity(new Intent(activity, TrainAnnouncementActivity.class));
    }
}
