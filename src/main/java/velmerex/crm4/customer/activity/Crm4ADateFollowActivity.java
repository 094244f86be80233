/*
 * Shows one day's follow-up records in a paged, refreshable list. initPresenter builds a filter
 * that uses the intent's date as both start and end, along with the record-way code. It closes the
 * activity when the date or the profile cached under "sp_mine_info" is missing. updateViews and
 * loadMore ask the presenter for a page for the chosen owner in chargeBean, or else for the
 * current user. The presenter answers through showRecordList, finishRequest or showErrorMsg. The
 * title button picks an owner, whose result resets chargeBean and reloads from page one, and a
 * per-row comment dialog writes the new comment count back to that row.
 */
package velmerex.crm4.customer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.NoDoubleClickUtils;
import repository.widget.toast.MyToast;

import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.MediaUtil;
import velmerex.crm4.customer.adapter.Crm4UserFollowAdapter;
import velmerex.crm4.customer.bean.ChargeBean;
import velmerex.crm4.customer.bean.FollowDateBean;
import velmerex.crm4.customer.bean.UserFollowBean;
import velmerex.crm4.customer.presenter.Crm4UserfollowPresenter;
import velmerex.crm4.customer.presenter.IUserAllFollowView;
import velmerex.crm4.customer.temporary.FollowStoreDataUtil;
import velmerex.crm4.task.bean.FollowFilterBean;
import velmerex.crm4.training.model.MeMineBean;
import velmerex.crm4.widget.follow.FollowListDialog;

/**
 * Desc 某一天的客户跟进记录列表
 */
public class Crm4ADateFollowActivity extends BaseActivity<Crm4UserfollowPresenter> implements IUserAllFollowView {

    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.bt_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rv_recordlist)
    RecyclerView rv_recordlist;

    /**
     * Assigned only in statusBarColor; the presenter, the adapter, the comment dialog and the
     * owner picker all receive it.
     */
    private Activity mActivity;
    private Crm4UserFollowAdapter recordAdapter;
    private List<UserFollowBean.ListBean> recordList;
    private LinearLayoutManager linearManager;
    /**
     * pageNo is the last page the presenter reported and pageCount is its total. loadMore requests
     * pageNo + 1 only while pageNo < pageCount, so at page 2 of 3 it fetches page 3, and at page 3
     * of 3 it stops.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private int pageCount = 1;
    FollowFilterBean filterBean;

    private MeMineBean.DataBean dataBean;
    private String fdate;

    /**
     * Row whose comment dialog is open, or -1 when none is; the dialog callback checks it against
     * the list bounds before writing.
     */
    private int listPostion = -1;

    @Override
    public void statusBarColor(int color) {
        mActivity = this;
        StatusBarUtils.statusBarColor(mActivity, 0);
    }

    @Override
    protected void initViews() {
        initListRecyclerView();

        mSwipeRefresh.setEnableRefresh(true);
        mSwipeRefresh.setEnableLoadmore(true);
    }

    @Override
    protected void initPresenter() {
        presenter = new Crm4UserfollowPresenter(mActivity, this);
        // An absent or empty date ends the activity at once. A present one is converted by
        // DateTool.getDateByString, and that value is both shown and used as the filter's one-day
        // range.
        fdate = this.getIntent().getStringExtra("data_date");
        dataBean = (MeMineBean.DataBean) Hawk.get("sp_mine_info", null);
        if (fdate != null && !fdate.equals("")) {
            if (dataBean != null) {
                String wayid = this.getIntent().getStringExtra("data_wayid");
                filterBean = new FollowFilterBean();
                fdate = DateTool.getDateByString(fdate);
                filterBean.setStartTime(fdate);
                filterBean.setEndTime(fdate);
                // A missing record-way code becomes an empty string in the filter.
                filterBean.setRecordway((wayid == null) ? "" : wayid);

                dataBean = (MeMineBean.DataBean) Hawk.get("sp_mine_info", null);

                tv_date.setText(fdate);
                tvTitleRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap that NoDoubleClickUtils reports as a double click is ignored, so
                        // the picker opens once.
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        ArrayList<ChargeBean> selectedList = new ArrayList<>();
                        // The current owner, if its code is non-empty, is passed as the picker's
                        // preselected entry.
                        if (chargeBean != null && !chargeBean.getCode().equals("")) {
                            selectedList.add(chargeBean);
                        }
                        MeMineBean.DataBean dataBean = (MeMineBean.DataBean) Hawk.get("sp_mine_info", null);
                        String shopid = "";
                        // With a non-empty group id the picker gets a JSON string such as
                        // {"shopid":"<grpId>"}; otherwise shopid stays empty.
                        if (dataBean != null && !dataBean.getGrpId().equals("")) {
                            JSONObject json = new JSONObject();
                            try {
                                json.put("shopid", dataBean.getGrpId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            shopid = json.toString();
                        }
                        // Request code 975 must match the check in onActivityResult, which reads
                        // the picked owners back.
                        SelectChargeListActivity.start(mActivity, UserInfo.GET_SHOP_USER, shopid, selectedList, "负责人", 975, true);
                    }
                });

                commentDialog = new FollowListDialog(mActivity);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The shared update flag is cleared right after the check. One change made elsewhere
        // therefore triggers one reload here, not a reload on every later restart.
        if (FollowStoreDataUtil.getInstance().isUpdateReStart()) {
            updateViews(true);
        }
        FollowStoreDataUtil.getInstance().setUpdateReStart(false);
    }

    @Override
    protected void updateViews(boolean isShowDialog) {
        // A reload always restarts at page 1. The owner id comes from chargeBean when its id is
        // non-empty, and otherwise from the cached profile's user id.
        pageNo = 1;
        if (chargeBean != null && !chargeBean.getId().equals("")) {
            getRecordList(pageNo, chargeBean.getId(), isShowDialog);
        } else {
            getRecordList(pageNo, dataBean.getUserId(), isShowDialog);
        }
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        if (pageNo < pageCount) {
            if (chargeBean != null && !chargeBean.getId().equals("")) {
                getRecordList((pageNo + 1), chargeBean.getId(), false);
            } else {
                getRecordList((pageNo + 1), dataBean.getUserId(), false);
            }
        } else {
            // The end-of-list toast appears only when rows are already shown; finishRefresh stops
            // the load-more indicator either way.
            if (recordAdapter != null && recordAdapter.getItemCount() > 0) {
                MyToast.showCaveatToast(mActivity, "~没有更多啦~");
            }
            finishRefresh();
        }
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initListRecyclerView() {
        linearManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_recordlist.setLayoutManager(linearManager);
        recordAdapter = new Crm4UserFollowAdapter(mActivity, null, mLoadingDialog);
        recordAdapter.setListener(new Crm4UserFollowAdapter.OnFollowRecordListener() {
            @Override
            public void onVoiceClick(int position, ImageView voiceImg) {
                // The loop keeps the last attachment of type 1, and that attachment's URL is
                // played.
                UserFollowBean.ListBean listBean = recordList.get(position);
                AttachDto attachDto = null;
                for (AttachDto dto : listBean.getMoFileList()) {
                    if (dto.getAttachType() == 1) {
                        attachDto = dto;
                    }
                }
                MediaUtil.play(mActivity, attachDto.getAttachUrl(), false);
            }

            @Override
            public void onCommentary(int position) {
                listPostion = position;
                commentDialog.initData(1, recordList.get(position).getCommunicateId(), new FollowListDialog.CallBack() {
                    @Override
                    public void sure(int count, String num) {
                        // The list may have been reloaded while the dialog was open, so the stored
                        // position is first checked against the current size. num is the new count
                        // as text; it is stored on the bean as an int and also written straight
                        // into that row's count view.
                        if (listPostion >= 0 && listPostion < recordList.size()) {
                            recordList.get(listPostion).setCommentCount(Integer.parseInt(num));
                            recordAdapter.setBeans(recordList);
                            Crm4UserFollowAdapter.ViewHolder itemHolder = (Crm4UserFollowAdapter.ViewHolder) rv_recordlist.findViewHolderForAdapterPosition(listPostion);
                            itemHolder.tvfCommentaryCount.setText(num);
                        }
                    }

                    @Override
                    public void showLoading() {
                        showLoadingDialog();
                    }

                    @Override
                    public void closeLoading() {
                        closeLoadingDialog();
                    }

                    @Override
                    public void cancle() {
                        // Cancelling resets the position to -1, so a later sure callback fails the
                        // bounds check and writes nothing.
                        listPostion = -1;
                        commentDialog.dismiss();
                    }
                });
                commentDialog.show();
            }
        });
        rv_recordlist.setAdapter(recordAdapter);
    }

    //查询客户所有跟进记录
    private void getRecordList(int page, String ownermanId, boolean isShowDialog) {
        if (isShowDialog) {
            showLoadingDialog();
        }
        // The request carries the fixed page size of 20 and the one-day filter; rows come back
        // through showRecordList.
        presenter.getUserRecordList(mActivity, page, pageSize, filterBean, ownermanId);
    }

    @Override
    public void showRecordList(int pageNo, int pageCount, List<UserFollowBean.ListBean> recordList) {
        // Page 1 replaces the list and shows the empty message when no rows came, while any other
        // page is appended. For example, pages 1 and 2 with 20 rows each leave 40 rows, and a new
        // page 1 with 5 rows leaves 5.
        this.pageNo = pageNo;
        this.pageCount = pageCount;
        if (pageNo == 1) {
            if (this.recordList == null) {
                this.recordList = new ArrayList<>();
            } else if (this.recordList.size() > 0) {
                this.recordList.clear();
            }
            if (recordList == null || recordList.size() == 0) {
                showMsgLayout("", "暂无相关数据");
            } else {
                if (mEmptyLayout != null) {
                    mEmptyLayout.setVisibility(View.GONE);
                }
            }
        }
        if (recordList != null) {
            this.recordList.addAll(recordList);
        }
        recordAdapter.notifyDataSetChanged(this.recordList);
        if (pageNo == 1 && this.recordList.size() > 0) {
            // After a first page, the list scrolls back to the top. Appended pages keep the position.
            MoveToPosition(linearManager, rv_recordlist, 0);
        }
        // Runs on every page result, empty or not, so the loading dialog and the refresh state are
        // always closed.
        finishRequest();
    }

    @Override
    public void showFollowTypes(List<OptionBean> followTypes) {

    }

    @Override
    public void finishRequest() {
        closeLoadingDialog();
        finishRefresh();
    }

    @Override
    public void showErrorMsg(String errorCode, String msg) {
        // Errors use the same message layout as an empty first page.
        showMsgLayout(errorCode, msg);
    }

    @Override
    public void showFollowDateList(int backstage, List<FollowDateBean> dateList) {

    }

    /**
     * initPresenter reads only data_wayid and data_date. FollowDateListActivity passes the way
     * type as wayid and the record-way code as wayname, and that code is the filter.
     */
    public static void start(Context context, int wayid, String wayname, String date) {
        Intent intent = new Intent(context, Crm4ADateFollowActivity.class);
        intent.putExtra("data_way", wayid);
        intent.putExtra("data_wayid", wayname);
        intent.putExtra("data_date", date);
        context.startActivity(intent);
    }

    private ChargeBean chargeBean;
    private FollowListDialog commentDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null selection changes anything. An empty list clears chargeBean so the list
        // falls back to the current user, a non-empty one takes its first entry, and either way
        // the list reloads with the loading dialog.
        if (requestCode == 975 && resultCode == Activity.RESULT_OK) {
            ArrayList<ChargeBean> result = data.getParcelableArrayListExtra("data_selected");
            if (result != null) {
                if (result.size() > 0) {
                    chargeBean = result.get(0);
                } else {
                    chargeBean = null;
                }
                updateViews(true);
            }
        }
    }

    /**
     * Brings item n to the top. Take visible items 3 to 8: n = 0 comes before 3, so
     * scrollToPosition(0) is used. n = 5 is child 5 - 3 = 2 among the laid-out children, and
     * scrolling by that child's top lifts it to the top. n = 12 is past 8, so scrollToPosition(12)
     * is used.
     */
    public void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {//如果跳转位置在firstItem之前(已经显示的item之前)，就scrollToPosition
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) { //如果跳转位置在firstItem到lastItem之间(已经显示的item之间)，就scrollBy
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {//如果要跳转的位置在lastItem之后，就scrollToPosition
            mRecyclerView.scrollToPosition(n);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_date_follow_crm4;
    }

}
