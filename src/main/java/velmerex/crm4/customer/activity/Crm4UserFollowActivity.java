/*
 * Shows a paged list of a user's follow-up or visit records that can be filtered by time and by
 * follow method. initViews reads the mode from the intent and initPresenter sets the title.
 * updateViews then either reloads page 1, when a filter already exists, or first gets the
 * follow-method options from the shared FollowStoreDataUtil cache or from the presenter.
 * showFollowTypes builds the first FollowFilterBean, the dialog and the list, then asks for page
 * 1. The presenter answers through showRecordList, which replaces or extends recordList and
 * records pageNo and pageCount for loadMore. The filter popup, the comment and add dialog,
 * EventBus events and the shared restart flag all lead back to a page-1 reload.
 */
package velmerex.crm4.customer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import repository.tools.NoDoubleClickUtils;
import repository.widget.toast.MyToast;

import velmerex.app.PermissionsCheckUtil;
import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.bean.TabBean;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.MediaUtil;
import velmerex.crm4.customer.adapter.Crm4UserFollowAdapter;
import velmerex.crm4.customer.bean.FollowDateBean;
import velmerex.crm4.customer.bean.FollowWay;
import velmerex.crm4.customer.bean.UserFollowBean;
import velmerex.crm4.customer.presenter.Crm4UserfollowPresenter;
import velmerex.crm4.customer.presenter.IUserAllFollowView;
import velmerex.crm4.customer.temporary.FollowStoreDataUtil;
import velmerex.crm4.task.bean.FollowFilterBean;
import velmerex.crm4.task.views.FollowFilterPopupView;
import velmerex.crm4.widget.follow.FollowListDialog;

public class Crm4UserFollowActivity extends BaseActivity<Crm4UserfollowPresenter> implements IUserAllFollowView {
    @BindView(R.id.iv_time_m)
    ImageView iv_time_m;
    @BindView(R.id.iv_recordway_m)
    ImageView iv_recordway_m;
    @BindView(R.id.tv_type_m)
    TextView tv_type;
    @BindView(R.id.tv_time_m)
    TextView tv_time;
    @BindView(R.id.ns_follow_record)
    NestedScrollView ns_follow_record;
    @BindView(R.id.rv_recordlist)
    RecyclerView rv_records;
    @BindView(R.id.tv_task_title)
    TextView tv_task_title;
    @BindView(R.id.rl_right_more)
    RelativeLayout rl_right_more;
    @BindView(R.id.view_follow_filter)
    FollowFilterPopupView tff_view;
    @BindView(R.id.tv_lookmore)
    TextView tv_lookmore;
    @BindView(R.id.iv_visit_line)
    ImageView iv_visitline;
    @BindView(R.id.rl_tabview)
    RelativeLayout rl_tabview;

    private LinearLayoutManager linearManager;
    /**
     * Last page the presenter returned; getTaskList does not change it, only showRecordList does.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Total pages reported with the last response; loadMore stops asking once pageNo reaches it.
     */
    private int pageCount = 1;
    private TabBean titleBean;
    /**
     * Mode from the intent; 4 selects visit behaviour in showFollowTypes and on the add button,
     * and any other value selects follow-up behaviour.
     */
    private int wayType = 0;
    private List<OptionBean> recordwayList;//跟进记录方式列表
    private List<UserFollowBean.ListBean> recordList;//跟进记录列表
    /**
     * Stays null until showFollowTypes runs, so its null state tells updateViews whether the
     * follow-method options still have to be loaded, and it blocks the more-button click.
     */
    private FollowFilterBean ffbean;
    private FollowListDialog fwcDialog;
    /**
     * Index of the record whose comment dialog is open, or -1 when none is; sure() checks it
     * against the list bounds before using it.
     */
    private int listPostion = -1;
    private Crm4UserFollowAdapter recordAdapter;
    private Activity mActivity;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_user_follow_crm4;
    }

    @Override
    public void statusBarColor(int colorValue) {
        // Every later use of mActivity, starting with building the presenter, reads the value
        // stored here.
        mActivity = this;
        StatusBarUtils.statusBarColor(mActivity, 0);
    }

    @Override
    protected void initViews() {
        // The "data_way" extra is written by start().
        wayType = getIntent().getIntExtra("data_way", 0);//跟进0，拜访4
    }

    @Override
    protected void initPresenter() {
        presenter = new Crm4UserfollowPresenter(mActivity, this);
        // The title comes from the presenter's tab entry for this mode.
        titleBean = presenter.getTabBean(wayType);
        tv_task_title.setText(titleBean.getName());
        ns_follow_record.requestFocus();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A reload happens only when another screen has set the shared flag, and clearing it right
        // after makes each setting cause a single reload.
        if (FollowStoreDataUtil.getInstance().isUpdateReStart()) {
            updateViews(true);
        }
        FollowStoreDataUtil.getInstance().setUpdateReStart(false);
    }

    @Override
    protected void updateViews(boolean isLoadingData) {
        // A non-null filter means the options are already loaded, so only page 1 is fetched again;
        // otherwise the cached options are used if present, else the presenter fetches them and
        // replies through showFollowTypes.
        if (ffbean != null) {
            pageNo = 1;
            getTaskList(1, isLoadingData);
        } else {
            //获取数据基础数据
            recordwayList = FollowStoreDataUtil.getInstance().getRecordwayList();
            if (recordwayList != null && recordwayList.size() != 0) {
                showFollowTypes(recordwayList);
            } else {
                presenter.getFollowTypeList();
            }
        }
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        // For example, with pageNo 2 and pageCount 3 page 3 is requested; with pageNo 3 nothing is
        // requested, the toast shows only if rows exist, and finishRefresh ends the load-more
        // spinner.
        if (pageNo < pageCount) {
            getTaskList(pageNo + 1, false);
        } else {
            if (recordAdapter != null && recordAdapter.getItemCount() > 0)
                MyToast.showCaveatToast(mActivity, "~没有更多啦~");
            finishRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean event) {
        // Only the all-task-list update code triggers a reload, and it shows the loading dialog.
        if (event.getCode() == EventMessageBean.EVENT_CRM4_UPDATEALLTASKLIST) {
            updateViews(true);
        }
    }

    private void initListRecyclerView() {
        linearManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_records.setLayoutManager(linearManager);
        // The adapter starts without data; showRecordList supplies recordList through
        // notifyDataSetChanged.
        recordAdapter = new Crm4UserFollowAdapter(mActivity, null, mLoadingDialog);
        recordAdapter.setListener(new Crm4UserFollowAdapter.OnFollowRecordListener() {
            @Override
            public void onVoiceClick(int postion, ImageView view_vioce) {
                UserFollowBean.ListBean bean = recordList.get(postion);
                AttachDto sfBean = null;
                List<AttachDto> lists = bean.getMoFileList();
                // The loop keeps the last attachment of type 1, so when a record has several of
                // them the final one is played.
                for (AttachDto list : lists) {
                    if (list.getAttachType() == 1) {//语音
                        sfBean = list;
                    }
                }
                MediaUtil.play(mActivity, sfBean.getAttachUrl(), false);
            }

            @Override
            public void onCommentary(int postion) {
                // The position is kept so the dialog's sure callback can update the same row once
                // the count comes back.
                listPostion = postion;
                showListDialog(1, recordList.get(postion).getCommunicateId());
            }
        });
        rv_records.setAdapter(recordAdapter);
    }

    /**
     * The parameter shadows the field; the field is updated only when showRecordList receives the
     * page.
     */
    private void getTaskList(int pageNo, boolean isLoadingData) {
        if (isLoadingData)
            showLoadingDialog();
        presenter.getUserRecordList(mActivity, pageNo, pageSize, ffbean, "");
    }

    private void showListDialog(int dialogType, String recordId) {
        // fwcDialog is created in showFollowTypes, so until the options are loaded this returns
        // without showing anything.
        if (fwcDialog == null)
            return;
        fwcDialog.initData(dialogType, recordId, new FollowListDialog.CallBack() {
            @Override
            public void sure(int type, String desc) {
                // Type 1 is the comment result, where desc holds the new comment count as a
                // number; any other type is the add menu, where desc selects 1, 2 or 3, and 2 asks
                // for coarse location before opening the field-visit screen.
                if (type == 1) {
                    // The bounds check covers a list that was reset or shortened by a reload while
                    // the dialog was open.
                    if (listPostion >= 0 && listPostion < recordList.size()) {
                        recordList.get(listPostion).setCommentCount(Integer.parseInt(desc));
                        recordAdapter.setBeans(recordList);
                        // Besides updating the bean and the adapter, the visible row's count text
                        // is set directly through its view holder.
                        Crm4UserFollowAdapter.ViewHolder holder = (Crm4UserFollowAdapter.ViewHolder) rv_records.findViewHolderForAdapterPosition(listPostion);
                        holder.tvfCommentaryCount.setText(desc);
                    }
                } else {
                    fwcDialog.dismiss();
                    listPostion = -1;
                    switch (Integer.parseInt(desc)) {
                        case 1:
                            Crm4AddFollowRecordActivity.startTActivity(mActivity, 0, "", "", 0);
                            break;
                        case 2:
                            PermissionsCheckUtil.requestPermission(mActivity, new PermissionListener() {
                                @Override
                                public void permissionGranted(@NonNull String[] permission) {
                                    Crm4AddFieldVisitActivity.startTActivity(mActivity, "", "", 0);
                                }

                                @Override
                                public void permissionDenied(@NonNull String[] permission) {
                                    MyToast.showToast(mActivity, "您拒绝了定位权限，无法进行定位");
                                }
                            }, "android.permission.ACCESS_COARSE_LOCATION");
                            break;
                        case 3:
                            Crm4AddFollowRecordActivity.startTActivity(mActivity, 5, "", "", 0);
                            break;
                    }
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
                listPostion = -1;
                fwcDialog.dismiss();
            }
        });
        fwcDialog.show();
    }

    @OnClick({R.id.iv_back, R.id.ll_select_time, R.id.ll_select_type, R.id.rl_right_more, R.id.fab_addtask})
    public void onViewClicked(View view) {
        // Any exception thrown by a click branch is logged and not rethrown.
        try {
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.rl_right_more:
                    // The more button needs ffbean because it passes the current recordway to the
                    // date list screen.
                    if (NoDoubleClickUtils.isDoubleClick() || ffbean == null)
                        return;
                    FollowDateListActivity.start(mActivity, wayType,ffbean.getRecordway());
                    break;
                case R.id.ll_select_time:
                    showFilterPopupWindow(1);
                    break;
                case R.id.ll_select_type:
                    showFilterPopupWindow(2);
                    break;
                case R.id.fab_addtask:
                    if (NoDoubleClickUtils.isDoubleClick())
                        return;
                    if (wayType == 4) {//拜访
                        PermissionsCheckUtil.requestPermission(mActivity, new PermissionListener() {
                            @Override
                            public void permissionGranted(@NonNull String[] permission) {
                                Crm4AddFieldVisitActivity.startTActivity(mActivity, "", "", 0);
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] permission) {
                                MyToast.showToast(mActivity, "您拒绝了定位权限，无法进行定位");
                            }
                        }, "android.permission.ACCESS_COARSE_LOCATION");
                    } else {//跟进
                        showListDialog(0, "");
                    }
                    break;
            }
        } catch (Exception ex) {
            Log.e("Crm4UserFollowActivity", "onViewClicked failed", ex);
        }
    }

    /**
     * 筛选view
     */
    private void showFilterPopupWindow(int filterType) {
        if (tff_view == null)
            return;
        // Tapping the tab that is already open closes the popup; tapping the other tab (1 for
        // time, 2 for method) reopens it on that list.
        if (tff_view.getVisibility() == View.VISIBLE && filterType == tff_view.getCurrListType()) {
            tff_view.close();
        } else {
            // The filter listener is registered only on the first open.
            if (!tff_view.isInited()) {
                tff_view.initTFPW(mActivity, new FollowFilterPopupView.AfterSetFilter() {
                    @Override
                    public void filter(FollowFilterBean bean, int type) {
                        tff_view.close();
                        ffbean = bean;
                        // Type 0 sets the title, type 1 the time label and type 2 the method
                        // label; each then reloads page 1 with the loading dialog.
                        if (type == 0) {
                            tv_task_title.setText(ffbean.getTitleDesc());
                            pageNo = 1;
                            getTaskList(1, true);
                        } else if (type == 1) {
                            // Time type 0 shows the custom-time label; a type above 2 whose start
                            // and end are the same day shows that day; every other case shows the
                            // type description.
                            if (ffbean.getTimeType() == 0) {
                                tv_time.setText("自定义时间");
                            } else if(ffbean.getTimeType() > 2 && ffbean.getStartTime().equals(ffbean.getEndTime())) {
                                tv_time.setText(ffbean.getEndTime());
                            }else {
                                tv_time.setText(ffbean.getTimeTypeDesc());
                            }
                            pageNo = 1;
                            getTaskList(1, true);
                        } else if (type == 2) {
                            tv_type.setText(ffbean.getRecordwayDesc());
                            pageNo = 1;
                            getTaskList(1, true);
                        }
                    }

                    @Override
                    public void open() {
                        if (tff_view != null)
                            tff_view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void close() {
                        // Closing resets both arrows to point down, whichever tab was open.
                        iv_time_m.setImageResource(R.mipmap.anniu_down_heise);
                        iv_recordway_m.setImageResource(R.mipmap.anniu_down_heise);
                        if (tff_view != null)
                            tff_view.setVisibility(View.GONE);
                    }
                });
            }
            tff_view.open(ffbean, filterType);
            // The arrow of the opened tab points up and the other one points down.
            if (filterType == 1) {
                iv_time_m.setImageResource(R.mipmap.anniu_up_heise);
                iv_recordway_m.setImageResource(R.mipmap.anniu_down_heise);
            } else if (filterType == 2) {
                iv_recordway_m.setImageResource(R.mipmap.anniu_up_heise);
                iv_time_m.setImageResource(R.mipmap.anniu_down_heise);
            }
        }
    }

    @Override
    public void showFollowTypes(List<OptionBean> followTypeList) {
        closeLoadingDialog();
        this.recordwayList = followTypeList;
        // Without follow-method options the screen cannot build a filter, so it shows a warning
        // and closes.
        if (this.recordwayList == null || this.recordwayList.size() == 0) {
            MyToast.showCaveatToast(mActivity, "未设置跟进方式基础数据");
            finish();
            return;
        }
        ffbean = new FollowFilterBean();
        // Visit mode hides the tab bar and fixes recordway to the option code for type 4; follow
        // mode sets both start and end to today's date, sets recordway to an empty string and
        // labels the time as today.
        if (wayType == 4) {
            //拜访
            tv_lookmore.setText("我可以查看的拜访记录");
            rl_tabview.setVisibility(View.GONE);
            iv_visitline.setVisibility(View.VISIBLE);
            String visitCode = FollowWay.getCodeByType(this.recordwayList, 4);
            ffbean.setRecordway(visitCode);
        } else {
            tv_lookmore.setText("我可以查看的跟进记录");
            iv_visitline.setVisibility(View.GONE);
            rl_tabview.setVisibility(View.VISIBLE);
            ffbean.setStartTime(DateTool.getTodayDateTime("yyyy-MM-dd"));
            ffbean.setEndTime(DateTool.getTodayDateTime("yyyy-MM-dd"));
            ffbean.setRecordway("");
            tv_time.setText("今天");
        }
        // The dialog and the list are created here, so they exist only after the options have
        // loaded; the options are then cached so that later updateViews calls skip the fetch.
        fwcDialog = new FollowListDialog(mActivity);
        initListRecyclerView();
        mSwipeRefresh.setEnableRefresh(true);
        mSwipeRefresh.setEnableLoadmore(true);
        FollowStoreDataUtil.getInstance().setRecordwayList(this.recordwayList);
        pageNo = 1;
        // The first page is loaded without the loading dialog.
        getTaskList(1, false);
    }

    @Override
    public void showFollowDateList(int dateCount, List<FollowDateBean> data) {
    }

    @Override
    public void showRecordList(int page, int pageCount, List<UserFollowBean.ListBean> list) {
        // Page 1 clears the list and shows the empty message when nothing came back, while later
        // pages append; for example page 2 with 20 rows grows the list from 20 to 40.
        this.pageNo = page;
        this.pageCount = pageCount;
        if (page == 1) {
            if (recordList == null) {
                recordList = new ArrayList<>();
            } else if (recordList.size() > 0)
                recordList.clear();
            if (list == null || list.size() == 0) {
                showErrorMsg("暂无相关数据", "");
            } else {
                if (mEmptyLayout != null)
                    mEmptyLayout.setVisibility(View.GONE);
            }
        }
        if (list != null)
            recordList.addAll(list);
        recordAdapter.notifyDataSetChanged(recordList);
        // finishRequest runs 500 ms after the list is refreshed, which closes the loading dialog
        // and the refresh state together.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRequest();
            }
        }, 500);
    }

    @Override
    public void finishRequest() {
        closeLoadingDialog();
        finishRefresh();
    }

    @Override
    public void showErrorMsg(String s, String markMsg) {
        showMsgLayout(s, markMsg);
    }

    /**
     * The caller's Intent is reused, so its existing extras are kept; only its target class and
     * the mode extra are set.
     */
    public static void start(Context context, int wayType, Intent flag) {
        Intent intent = flag;
        intent.setClass(context, Crm4UserFollowActivity.class);
        intent.putExtra("data_way", wayType);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back first closes a visible filter popup and only finishes the screen when the popup is
        // already hidden.
        if (tff_view != null && tff_view.getVisibility() == View.VISIBLE) {
            tff_view.setVisibility(View.GONE);
        } else {
            finish();
            super.onBackPressed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart and unregistration in onStop limit event delivery to the time
        // the screen is started; onStop also clears every sticky event on the default bus.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the shared flag here keeps a pending reload request from carrying over to a
        // later instance.
        FollowStoreDataUtil.getInstance().setUpdateReStart(false);
        EventBus.getDefault().unregister(this);
    }

}
