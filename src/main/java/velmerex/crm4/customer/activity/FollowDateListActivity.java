/*
 * Lists the dates that have follow-up records the user may view, and opens that day's records when
 * a row is selected. wayType and wayId come from the intent. Only wayType 4 keeps wayId and titles
 * the screen as visit records; any other type empties wayId. updateViews asks the presenter, which
 * answers through showFollowDateList, showErrorMsg and finishRequest; the other view callbacks are
 * empty.
 */
package velmerex.crm4.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm4.customer.adapter.RightFollowAdpter;
import velmerex.crm4.customer.bean.FollowDateBean;
import velmerex.crm4.customer.bean.UserFollowBean;
import velmerex.crm4.customer.presenter.Crm4UserfollowPresenter;
import velmerex.crm4.customer.presenter.IUserAllFollowView;
import velmerex.crm4.customer.temporary.FollowStoreDataUtil;

/**
 * 跟进记录列表
 */
public class FollowDateListActivity extends BaseActivity<Crm4UserfollowPresenter>
        implements IUserAllFollowView {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private RightFollowAdpter rfAdapter;
    private LinearLayoutManager linearManager;
    /**
     * Null until the first response; the adapter is built with this null and receives the list
     * later through notifyDataSet.
     */
    private List<FollowDateBean> rfList;

    private int wayType = 0;
    private String wayId = "";
    private boolean isCreate = true;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_right_followrecord;
    }

    @Override
    protected void initViews() {
        wayType = this.getIntent().getIntExtra("data_way", 0);
        if (wayType == 4) {
            setHead(true, "我可以查看的拜访记录");
            wayId = this.getIntent().getStringExtra("data_wayid");
        } else {
            setHead(true, "我可以查看的跟进记录");
            wayId = "";
        }
        linearManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(linearManager);
        rfAdapter = new RightFollowAdpter(FollowDateListActivity.this, rfList,
                new RightFollowAdpter.SelectListener() {
                    @Override
                    public void onSelect(RightFollowAdpter.ViewHolder holder) {
                        // Sets the shared restart flag before opening the tapped row's date.
                        FollowStoreDataUtil.getInstance().setUpdateReStart(true);
                        Crm4ADateFollowActivity.start(FollowDateListActivity.this,
                                wayType,
                                wayId,
                                rfList.get(holder.position).getDateTime());
                    }
                });
        rv_list.setAdapter(rfAdapter);
    }

    @Override
    protected void initPresenter() {
        presenter = new Crm4UserfollowPresenter(this, this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        presenter.getICanSeeFollowList(this, wayType, wayId);
    }

    @Override
    public void showFollowTypes(List<OptionBean> list) {

    }

    @Override
    public void showFollowDateList(int wayType, List<FollowDateBean> list) {
        this.rfList = list;
        rfAdapter.notifyDataSet(rfList);
        // If the empty layout is absent, neither the message nor the hide happens.
        if (mEmptyLayout != null) {
            // A null list and an empty list both show the no-data message.
            if (rfList == null || rfList.size() == 0) {
                showMsgLayout("", "暂无相关数据");
            } else {
                mEmptyLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void loadMore() {
        // There is no paging: loading more just closes the dialog and ends the refresh at once.
        super.loadMore();
        finishRequest();
    }

    public static void start(Context context, int wayType, String wayId) {
        Intent starter = new Intent(context, FollowDateListActivity.class);
        starter.putExtra("data_way", wayType);
        starter.putExtra("data_wayid", wayId);
        context.startActivity(starter);
    }

    @Override
    public void showRecordList(int wayType, int recordType, List<UserFollowBean.ListBean> list) {
    }

    @Override
    public void showErrorMsg(String code, String msg) {
        showMsgLayout(code, msg);
    }

    @Override
    public void finishRequest() {
        closeLoadingDialog();
        finishRefresh();
    }

}
