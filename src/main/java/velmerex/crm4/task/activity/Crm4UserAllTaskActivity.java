/*
 * Shows the signed-in user's tasks as a paged list with keyword search, dropdown filters, a
 * side-drawer filter, cancel or refuse actions and calls to a task's customer. All filter state
 * lives in one TaskFilterBean; every change to it resets to page 1 and goes through getTaskList to
 * the presenter. The presenter is given this activity as its IUserAllTaskView and reports back
 * through showTaskList, showErrorMsg and cancelTaskSucess, which update pageNo, pageCount and the
 * row list. EventBus is registered in onStart and unregistered in onStop, so reload events and
 * sticky filter messages only arrive while the screen is started. A customer call stores
 * callCusotmer, and the dial request's result then opens the follow-record screen for that
 * customer.
 */
package velmerex.crm4.task.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telecom.PhoneAccountHandle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import mendianmoudle.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import repository.tools.ComTools;
import repository.tools.NoDoubleClickUtils;
import repository.widget.toast.MyToast;

import velmerex.app.PermissionsCheckUtil;
import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.bean.CustomBean;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.bean.TabBean;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.Toast;
import velmerex.crm3.tools.ViewTools;
import velmerex.crm3.widget.NjSearchView;
import velmerex.crm4.customer.activity.Crm4AddFollowRecordActivity;
import velmerex.crm4.task.adapter.Crm4UserAllTaskAdapter;
import velmerex.crm4.task.bean.Crm4TaskBean;
import velmerex.crm4.task.bean.TaskFilterBean;
import velmerex.crm4.task.fragment.FilterTaskFragment;
import velmerex.crm4.task.presenter.Crm4UserAllTaskPresenter;
import velmerex.crm4.task.presenter.IUserAllTaskView;
import velmerex.crm4.task.temporary.TaskStoreDataUtil;
import velmerex.crm4.task.views.TaskFilterPopupView;
import velmerex.crm4.training.views.SearchHistoryActivity;
import velmerex.crm4.widget.ViewVisibilityOrGone;

/**
 * Implements DrawerLayout.DrawerListener only to keep isDrawerOpened current, which onBackPressed
 * uses to decide what the back key closes first.
 */
public class Crm4UserAllTaskActivity extends BaseActivity<Crm4UserAllTaskPresenter> implements DrawerLayout.DrawerListener, IUserAllTaskView {

    @BindView(R.id.view_search)
    NjSearchView view_search;

    /**
     * Not bound by ButterKnife; initSearchView takes it from view_search, so it is null until
     * initViews has run.
     */
    EditText et_search;

    @BindView(R.id.view_taskfilter)
    TaskFilterPopupView tfp_view;
    @BindView(R.id.dl_customer_filter)
    DrawerLayout dl_filter;

    /**
     * Rebuilt by loadFilterView on every drawer open; kept as a field so onActivityResult can pass
     * request code 975 on to it.
     */
    private FilterTaskFragment filterfragment;

    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;

    @BindView(R.id.rv_tasklist)
    RecyclerView rv_task;
    @BindView(R.id.ns_customlist)
    NestedScrollView ns_tasklist;
    @BindView(R.id.ll_select_status)
    LinearLayout ll_select_status;
    @BindView(R.id.ll_down)
    LinearLayout ll_open_filter;
    @BindView(R.id.tv_task_title)
    TextView tv_task_title;
    @BindView(R.id.tv_status_m)
    TextView tv_status;
    @BindView(R.id.tv_time_m)
    TextView tv_time;
    @BindView(R.id.tv_type_m)
    TextView tv_type;
    private LinearLayoutManager linearManager;

    /**
     * Rows from all loaded pages, created by the first page-1 result; item clicks and calls index
     * into it with the adapter position.
     */
    private List<Crm4TaskBean> tbList ;
    /**
     * Tabs from the presenter; initPresenter marks the one matching data_type as checked, and the
     * same list is handed to the dropdown popup.
     */
    private List<TabBean> taskAttachs;
    private Crm4UserAllTaskAdapter taskAdapter;

    /**
     * Holds the customer while a call is being started; onActivityResult needs it to open the
     * follow record, and each failure path sets it to null.
     */
    private CustomBean.DataBean.ListBean callCusotmer;//要联系的客户

    private ViewVisibilityOrGone viewVisibilityOrGone;
    /**
     * Tracks whether the search bar is hidden, so the show or hide animation runs only when the
     * state actually changes.
     */
    private boolean isSearchHide = false;
    /**
     * True only for the first updateViews call, so only the first load shows the loading dialog;
     * later refreshes rely on the pull-refresh indicator.
     */
    private boolean isCreate= true;

    /**
     * Sent with every list request; popup callbacks and sticky MessageEvents replace the whole
     * object rather than editing it.
     */
    private TaskFilterBean tfbean;//筛选条件

    //分页
    private int pageNo = 1;
    private int pageSize = 20;//pageSize 每页显示的条数
    /**
     * Total pages from the last showTaskList; loadMore stops asking once pageNo reaches it, e.g.
     * pageNo 3 with pageCount 3 sends no request.
     */
    private int pageCount = 1;
    private Activity mActivity;

    public static final int RECODE_ADDTASK = 1004;
    public static final int REQUEST_CALL_CUSTOMER_PHONE = 1005;

    @Override
    public void statusBarColor(int trans) {
        // mActivity is the context for the presenter, toasts and dialogs, and stays null until
        // this callback has run.
        mActivity = this;
        QMUIStatusBarHelper.translucent(Crm4UserAllTaskActivity.this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_wait_task_crm4;
    }

    @Override
    protected void initViews() {
        tfbean = new TaskFilterBean();
        // The default range is today to today; because start equals end, tv_time shows the single
        // date, the same rule the time filter callback applies.
        tfbean.setStartTime(DateTool.getTodayDateTime("yyyy-MM-dd"));
        tfbean.setEndTime(DateTool.getTodayDateTime("yyyy-MM-dd"));
        tv_time.setText(tfbean.getEndTime());
        initListRecyclerView();
        initSearchView();
        mSwipeRefresh.setEnableRefresh(true);
        mSwipeRefresh.setEnableLoadmore(true);
        // The status selector starts hidden and is only shown when a task query type other than 1
        // or 2 is picked in the popup.
        ll_select_status.setVisibility(View.GONE);
    }

    @Override
    protected void initPresenter() {
        // Needs tfbean to exist already, since the data_type from the intent is written into it
        // right below.
        presenter = new Crm4UserAllTaskPresenter(mActivity,this);
        taskAttachs = presenter.getTaskAttachs();
        // Defaults to 1 and is compared with each tab code as text, e.g. data type 2 matches code
        // "2"; the first match supplies the title and description.
        int dataType = getIntent().getIntExtra("data_type",1);
        tfbean.setTaskQueryType(dataType);
        for(TabBean bean:taskAttachs){
            if(bean.getCode().equals(dataType+"")){
                bean.setIfcheck(1);
                tfbean.setTaskQueryTypeDesc(bean.getName() );
                tv_task_title.setText(bean.getName());
                break;
            }
        }
        // Query type 1 has no advanced filter entry, so the drawer button is hidden for it.
        if(dataType==1){
            ll_open_filter.setVisibility(View.GONE);
        }else{
            ll_open_filter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        QMUIStatusBarHelper.translucent(this);
        // Another screen can set this flag to request a reload on return; resetting it afterwards
        // makes the reload happen once.
        if(TaskStoreDataUtil.getInstance().isUpdateReStart()){
            updateViews(false);
        }
        TaskStoreDataUtil.getInstance().setUpdateReStart(false);
    }

    @Override
    protected void updateViews(boolean isEmpty) {
        // Always restarts from page 1 and ignores isEmpty; the loading dialog only shows on the
        // first call because isCreate is cleared here.
        pageNo =1;
        getTaskList(1,isCreate);
        isCreate = false;
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        // Loads the next page only while pages remain; otherwise shows the end toast when the list
        // is non-empty and stops the spinner, since no request will call finishRequest.
        if (pageNo < pageCount) {
            getTaskList(pageNo + 1, false);
        } else {
            if (taskAdapter != null && taskAdapter.getItemCount() > 0) {
                MyToast.showCaveatToast(mActivity,"~没有更多啦~");
            }
            finishRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean event) {
        // Any other event code is ignored; this one forces a full reload from page 1 with the
        // loading dialog shown.
        if(event.getCode() == EventMessageBean.EVENT_CRM4_UPDATEALLTASKLIST){
            updateViews(true);
        }
    }

    /**
     * 搜索栏
     */
    private void initSearchView() {
        et_search = view_search.getEditText();
        et_search.setHint("按任务标题/客户姓名/手机搜索");
        view_search.setCanEditAndClick(false, true);
        view_search.setListener(new NjSearchView.OnSearchListener() {
            @Override
            public void onSearchListen(String word) {
                // The word is stored before the empty check, so an empty word still clears the
                // filter keyword but sends no request.
                tfbean.setKeyWord(word);
                if (!word.equals("")) {
                    pageNo = 1;
                    getTaskList(pageNo,true);
                    ViewTools.hideSoftKeyboard(et_search);
                } else {
                    MyToast.showCaveatToast(mActivity,"搜索条件不能为空！");
                }
            }

            @Override
            public void onClear() {
                tfbean.setKeyWord("");
                pageNo = 1;
                getTaskList(pageNo,true);
                ViewTools.hideSoftKeyboard(et_search);
            }

            @Override
            public void onChanged(String word) {//监听输入框text变化
            }

            @Override
            public void onClick() {
                //打开搜热词界面
                SearchHistoryActivity.openSearchHistoryActivity(mActivity,
                        view_search.getEditContent(),
                        "按任务标题/客户姓名/手机搜索",
                        "Crm4UserAllTask");
            }
        });

        //左滑菜菜单，即高级筛选
        dl_filter.setDrawerListener(this);
        // The drawer opens only from code (the advanced filter button or popup choice 4), never
        // from an edge swipe.
        dl_filter.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//禁止手势滑出，只能由代码打开
    }


    private void initListRecyclerView() {
        linearManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rv_task.setLayoutManager(linearManager);
        // Starts with no data; rows arrive later through notifyDataSetChanged with the list and
        // the current query type.
        taskAdapter = new Crm4UserAllTaskAdapter(this,null);
        taskAdapter.setAdapterClickListener(new Crm4UserAllTaskAdapter.AdapterClickListener() {
            @Override
            public void onItemClick(int position) {
                Crm4TaskBean bean = tbList.get(position);
                if(bean!=null){
                    // Started with RECODE_ADDTASK, so a RESULT_OK from the detail screen reloads
                    // the list from page 1.
                    Crm4TaskDetailActivity.startTActivity(mActivity, bean,tfbean.getTaskQueryType(),false,RECODE_ADDTASK);
                }
            }

            @Override
            public void onCancle(String taskId, String followId, String remark,String type) {
                // The action label's prefix picks cancel or refuse; a label with neither prefix
                // sends nothing.
                if(type.startsWith("取消")){
                    presenter.cancleTask(mActivity, taskId,followId,remark);
                }else if(type.startsWith("拒绝")){
                    presenter.refuseTask(mActivity, taskId,followId,remark);
                }
            }

            @Override
            public void onCall(int position) {
                Crm4TaskBean listBean;
                // A bad position or a missing list falls back to a fresh bean instead of throwing,
                // and the mobile check below then decides what happens.
                try{
                    listBean = tbList.get(position);
                }catch (Exception e){
                    listBean = new Crm4TaskBean();
                }
                if (listBean!=null && !TextUtils.isEmpty(listBean.getMobile())) {
                    callCusotmer = new CustomBean.DataBean.ListBean();
                    callCusotmer.setPhone(listBean.getMobile());
                    if(ComTools.isPhoneLegal(callCusotmer.getPhone())){
                        // listBean is assigned in two places, so it cannot be captured by the
                        // anonymous listener; this final copy can.
                        Crm4TaskBean finalListBean = listBean;
                        PermissionsCheckUtil.requestPermission(mActivity, new PermissionListener() {
                            @SuppressLint("NewApi")
                            @Override
                            public void permissionGranted(@NonNull String[] permission) {
                                // Only the first phone account is used to dial; with none, the
                                // call stops here with a toast.
                                List<PhoneAccountHandle> multiSim = ComTools.isMultiSim(mActivity);//最多有几张卡
                                if(multiSim.size() == 0){
                                    Toast.show(mActivity,"没有可用的SIM卡",1);
                                    return;
                                }
                                // Customer id and name are copied only once dialing can start,
                                // because onActivityResult passes them to the follow-record
                                // screen.
                                callCusotmer.setCustomerId(finalListBean.getCstId());
                                callCusotmer.setCustomerName(finalListBean.getCstName());
                                callCusotmer.setHouseAddress(finalListBean.getAddress());
                                ComTools.showCallPhoneDialog(mActivity,multiSim.get(0).getId(),callCusotmer.getPhone(),REQUEST_CALL_CUSTOMER_PHONE);
                            }
                            @Override
                            public void permissionDenied(@NonNull String[] permission) {
                                // Cleared so a later result for REQUEST_CALL_CUSTOMER_PHONE does
                                // not open a follow record.
                                callCusotmer = null;
                                Toast.show(mActivity,"用户拒绝了电话权限",0);
                            }
                        }, "android.permission.READ_PHONE_STATE");
                    }else{
                        Toast.show(mActivity,"手机号码【"+callCusotmer.getPhone()+"】格式不正确",0);
                        callCusotmer = null;
                    }
                }else{
                    Toast.show(mActivity,"手机号码为空!",0);
                    callCusotmer = null;
                }

            }
        });
        rv_task.setAdapter(taskAdapter);

        /**类似scrollview，不是recyclerview
         * 监听嵌套在NestScrollview中的Recyclerview滑动事件
         * 实现滑动事件的监听，即下拉隐藏搜索框
         */
        ns_tasklist.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Hides the search bar past 5 px and shows it again only at 0; offsets from 1 to 5
            // change nothing, which stops flicker near the top.
            if (scrollY > 5) {//内容已向下滚动
                if (!isSearchHide) {
                    if (viewVisibilityOrGone == null) {
                        viewVisibilityOrGone = new ViewVisibilityOrGone(ll_search);
                    }
                    viewVisibilityOrGone.setCurrentMove(true);
                }
                rl_head.setBackgroundResource(R.drawable.bg_angle_head);
                isSearchHide = true;
            } else if (scrollY <= 0) {//回到顶部
                if (isSearchHide) {  //如果searchView被隐藏才执行动画
                    if (viewVisibilityOrGone == null) {
                        viewVisibilityOrGone = new ViewVisibilityOrGone(ll_search);
                    }
                    viewVisibilityOrGone.setCurrentMove(false);
                }
                rl_head.setBackgroundResource(R.drawable.bg_angle_head);
                isSearchHide = false;
            }
        });

    }



    /**
     * 请求列表数据
     *
     * @param pageNo      第几页
     * @param isProgress  加载是否显示ProgressDialog
     */
    private void getTaskList(int pageNo, boolean isProgress) {
        // isProgress only decides whether the dialog opens; finishRequest closes it whatever the
        // outcome.
        if (isProgress) {
            showLoadingDialog();
        }
        // Every query sends the shared pageSize of 20 and the current tfbean, so whatever filter
        // is set at call time applies.
        presenter.getUserTaskList(mActivity, pageNo, pageSize,tfbean);
    }

    //顶部筛选操作
    @OnClick({R.id.fab_addtask,R.id.ll_task_title,R.id.ll_select_time,R.id.ll_select_type,R.id.ll_select_status,R.id.iv_back,R.id.ll_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_task_title://展示筛选弹出框-任务筛选
                // The title button toggles the popup; the other buttons skip rapid repeat taps
                // through NoDoubleClickUtils.
                if(tfp_view.getVisibility()==View.VISIBLE){
                    tfp_view.close();
                }else{
                    showFilterPopupWindow(0);
                }
                break;
            case R.id.ll_select_time://展示筛选弹出框-时间筛选
                if(NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                showFilterPopupWindow(1);
                break;
            case R.id.ll_select_type://展示筛选弹出框-类型筛选
                if(NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                showFilterPopupWindow(2);
                break;
            case R.id.ll_select_status://展示筛选弹出框-状态筛选
                if(NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                showFilterPopupWindow(3);
                break;
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.ll_down://展示筛选弹出框-高级筛选
                if(NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                if (dl_filter != null) {
                    loadFilterView();
                    dl_filter.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.fab_addtask://新建任务
                if(NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                Intent intent = new Intent();
                // The add screen returns under RECODE_ADDTASK, and RESULT_OK reloads the list.
                Crm4AddTaskActivity.startTActivity(this, null, 0,intent,Crm4UserAllTaskActivity.RECODE_ADDTASK);
                break;
        }
    }

    // 显示下拉菜单
    private void showFilterPopupWindow(int filterType) {
        if(tfp_view==null)return;
        // The popup is set up once; later opens reuse the same callback, which keeps writing into
        // this activity's fields.
        if (!tfp_view.isInited()) {
            tfp_view.initTFPW(mActivity, taskAttachs, new TaskFilterPopupView.AfterSetFilter() {
                @Override
                public void filter(TaskFilterBean taskFilterBean, int f) {
                    tfp_view.close();
                    // The popup's bean replaces tfbean before any branch, so every case below
                    // reads the new filter.
                    tfbean = taskFilterBean;
                    if(f==0){
                        // Type 1 hides both the drawer and status buttons, type 2 hides only
                        // status, and both reset statusCode to 0 so a stale status filter is not
                        // sent; other types show both.
                        if(tfbean.getTaskQueryType()==1){
                            ll_open_filter.setVisibility(View.GONE);
                            ll_select_status.setVisibility(View.GONE);
                            tfbean.setStatusCode(0);
                        }else if(tfbean.getTaskQueryType() == 2 ){
                            ll_open_filter.setVisibility(View.VISIBLE);
                            ll_select_status.setVisibility(View.GONE);
                            tfbean.setStatusCode(0);
                        }else{
                            ll_open_filter.setVisibility(View.VISIBLE);
                            ll_select_status.setVisibility(View.VISIBLE);
                        }
                        tv_task_title.setText(tfbean.getTaskQueryTypeDesc());
                        pageNo = 1;
                        getTaskList(1,true);
                    }else{
                        ll_open_filter.setVisibility(tfbean.getTaskQueryType()==1 ? View.GONE : View.VISIBLE);
                        if(f == 1){
                            // timeType 0 shows the custom-time label; otherwise a one-day range
                            // such as today to today shows the date and a longer range shows the
                            // range's description.
                            if (tfbean.getTimeType() == 0){
                                tv_time.setText("自定义时间");
                            }else {
                                if (tfbean.getStartTime().equals(tfbean.getEndTime())) {
                                    tv_time.setText(tfbean.getEndTime());
                                } else {
                                    tv_time.setText(tfbean.getTimeTypeDesc());
                                }
                            }
                            pageNo = 1;
                            getTaskList(1,true);
                        }else if(f == 2){
                            tv_type.setText(tfbean.getTaskTypeDesc());
                            pageNo = 1;
                            getTaskList(1,true);
                        }else if(f==3){
                            tv_status.setText(tfbean.getStatusDesc());
                            pageNo = 1;
                            getTaskList(1,true);
                        }else if(f==4){//打开高级筛选
                            if (dl_filter != null) {
                                loadFilterView();
                                dl_filter.openDrawer(Gravity.RIGHT);
                            }
                        }else if(f==5){//打开搜索
                            // Puts the popup's keyword into the search box with the cursor at the
                            // end; an empty keyword updates the box but sends no request.
                            et_search.setText(tfbean.getKeyWord());
                            et_search.setSelection(et_search.getText().toString().length());
                            if (!tfbean.getKeyWord().equals("")) {
                                pageNo = 1;
                                getTaskList(pageNo,true);
                                ViewTools.hideSoftKeyboard(et_search);
                            }
                        }
                    }
                }

                @Override
                public void open() {
                    // While the popup is open the status bar gets a solid color; close restores
                    // the translucent bar.
                    StatusBarUtils.statusBarColor(mActivity,0);
                    if(tfp_view != null){
                        tfp_view.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void close() {
                    QMUIStatusBarHelper.translucent(mActivity);
                    if(tfp_view != null){
                        tfp_view.setVisibility(View.GONE);
                    }
                }
            });

        }
        // filterType tells the popup which tab to show, and it opens with the current tfbean.
        tfp_view.open(tfbean,filterType);

    }

    // 显示左滑菜单-筛选
    private void loadFilterView() {
        try {
            // A new fragment is made on each open from the current tfbean and replaces whatever
            // the frame held; any exception is printed and the drawer still opens.
            filterfragment = new FilterTaskFragment(mActivity, dl_filter);
            if (tfbean == null) {
                tfbean = new TaskFilterBean();
            }
            filterfragment.initData(tfbean);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_customerlist_frame, filterfragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sticky, so a filter posted before this screen registered is still delivered in onStart;
     * onStop removes all sticky events so it is not applied twice.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveMessage(MessageEvent event) {
        if (event != null) {
            try {
                String json = event.getMessage();
                Gson gson = new Gson();
                // The message is parsed as a TaskFilterBean JSON; bad JSON is caught and a null
                // result leaves the current filter in place.
                TaskFilterBean bean = gson.fromJson(json, TaskFilterBean.class);
                if (bean != null) {
                    tfbean = bean;
                    pageNo = 1;
                    getTaskList(pageNo,true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void showTaskList(int pageNo, int pageCount, List<Crm4TaskBean> list) {
        // The server's page number and count replace the local ones, so loadMore continues from
        // what was actually loaded.
        this.pageNo = pageNo;
        this.pageCount = pageCount;
        // Page 1 clears the old rows first; an empty page 1 shows the empty layout, while an empty
        // later page just adds nothing.
        if(pageNo == 1){
            if (tbList == null) {
                tbList = new ArrayList<>();
            } else if (tbList.size() > 0) {
                tbList.clear();
            }
            if(list == null || list.size() == 0){
                showErrorMsg("暂无相关数据","");
            }else{
                if (mEmptyLayout != null) {
                    mEmptyLayout.setVisibility(View.GONE);
                }
            }
        }
        if (list != null) {
            for(Crm4TaskBean taskBean :list){
                // Each row is tagged with the query type in force now, which the adapter uses
                // along with the list.
                taskBean.setTaskSimpleQueryType(tfbean.getTaskQueryType());
                tbList.add(taskBean);
            }
        }
        taskAdapter.notifyDataSetChanged(tbList,tfbean.getTaskQueryType());
        finishRequest();
    }

    @Override
    public void cancelTaskSucess(String taskId) {
        if (taskId != null && !taskId.equals("")) {
            // Searches from the end and removes only the first match; a null or empty id removes
            // nothing but the adapter is still refreshed.
            for (int i = tbList.size() - 1; i >= 0; i--) {
                if (tbList.get(i).getId().equals(taskId)) {
                    tbList.remove(i);
                    break;
                }
            }
        }
        // Clears the presenter's stored task id once the removal has been handled.
        presenter.setTaskId(null);
        taskAdapter.notifyDataSetChanged(tbList,tfbean.getTaskQueryType());
    }

    @Override
    public void finishRequest() {
        closeLoadingDialog();
        finishRefresh();
    }

    @Override
    public void showErrorMsg(String msgTitle, String message) {
        // A toast appears only for a non-blank message; the empty layout is shown in every case,
        // so showTaskList's empty-page call with "" shows no toast.
        if (message != null && !message.trim().equals("")) {
            MyToast.showFailToast(mActivity,message);
        }
        showMsgLayout("暂无数据", message);
    }

    /**
     * Reuses the caller's Intent, so data must not be null, and any extras already on it reach
     * this screen.
     */
    public static void start(Context context, int dataType, Intent data) {
        Intent intent = data;
        intent.setClass(context, Crm4UserAllTaskActivity.class);
        intent.putExtra("data_type", dataType);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back closes the drawer first, then the popup, and only finishes the screen when neither
        // is open.
        if(dl_filter!=null&&isDrawerOpened){
            dl_filter.closeDrawer(Gravity.RIGHT);
        }else if(tfp_view != null&&tfp_view.getVisibility()==View.VISIBLE){
            tfp_view.setVisibility(View.GONE);
        }else{
            finish();
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 975 belongs to the drawer fragment and is only passed on if one has been
        // created.
        if(requestCode == 975){
            if(filterfragment!=null)
                filterfragment.onActivityResult(requestCode,resultCode,data);
        }else if(requestCode == RECODE_ADDTASK){
            if(resultCode==RESULT_OK){
                updateViews(false);
            }
        } else if (requestCode == SearchHistoryActivity.ACTIVITY_CODE) {
            if (resultCode == RESULT_OK) {
                // An empty keyword clears the box without searching; a non-empty one is put in the
                // box and confirmed as a search.
                String keyword = data.getStringExtra("data_result_keyword");
                if (TextUtils.isEmpty(keyword)) {
                    view_search.setEditTextContent("");
                } else {
                    view_search.setEditTextContent(keyword);
                    view_search.confirmSearch(keyword);
                }
            }
        }else if (requestCode == REQUEST_CALL_CUSTOMER_PHONE && callCusotmer != null) {
            Crm4AddFollowRecordActivity.startTActivity(mActivity, 1, true, callCusotmer.getCustomerId(), callCusotmer.getCustomerName(),0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so events posted while the screen is stopped
        // are missed except sticky ones.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sticky events are cleared before unregistering, so the same filter message is not
        // delivered again on the next onStart.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        isDrawerOpened = false;
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        isDrawerOpened = true;
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
    }

    /**
     * Set by the drawer callbacks above and read by onBackPressed.
     */
    private boolean isDrawerOpened = false;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the restart flag so a pending reload request does not carry over to a new
        // instance of this screen.
        TaskStoreDataUtil.getInstance().setUpdateReStart(false);
        EventBus.getDefault().unregister(this);
        callCusotmer = null;
    }
}
