/*
 * Shows one task's details, fetched through TaskDetailPresenter, and offers to dial the task's
 * phone number and to open update or edit screens for the task. The task number arrives as an
 * intent extra written by start. updateViews shows the loading dialog and asks the presenter for
 * the task, and onRestart asks again so the page reloads when the user returns to it. The
 * presenter answers through showTaskDetail, which stores the bean and fills texts and row
 * visibility. onViewClicked then reads that stored bean to decide which actions are allowed.
 */
package velmerex.crm3.activity.task.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import repository.tools.NoDoubleClickUtils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.bean.TaskDetailBean;
import velmerex.crm3.presenter.customer.taskdetail.ITaskDetailView;
import velmerex.crm3.presenter.customer.taskdetail.TaskDetailPresenter;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.OptionUtil;
import velmerex.crm3.widget.ImageVoiceView;

public class TaskDetailActivity extends BaseActivity<TaskDetailPresenter> implements ITaskDetailView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_task_title)
    TextView tvTaskTitle;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_priority)
    TextView tvPriority;
    @BindView(R.id.tv_descrition)
    TextView tvDescrition;
    @BindView(R.id.image_voice_view)
    ImageVoiceView imageVoiceView;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;
    @BindView(R.id.tv_result_descrition)
    TextView tvResultDescrition;
    @BindView(R.id.image_voice_view2)
    ImageVoiceView imageVoiceView2;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.ll_loupan)
    LinearLayout ll_loupan;
    @BindView(R.id.ll_mobile)
    LinearLayout ll_mobile;
    @BindView(R.id.tv_save_and_edit)
    TextView tvfSaveEdit;
    @BindView(R.id.tv_save)
    TextView tv_save;


    /**
     * Key of the task to load. It is read once in initViews and reused by every fetch.
     */
    private String taskNo;
    /**
     * The last response passed to showTaskDetail, stored even when its msgcode reports an error.
     * It stays null until the first response, and the click handlers check for that.
     */
    private TaskDetailBean bean;
    private boolean isMyTask;
    LinearLayout voice;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_task_detail;
    }


    @Override
    protected void initViews() {
        setHead(true,  "任务详情");
        taskNo = getIntent().getStringExtra("taskNo");
        isMyTask = getIntent().getBooleanExtra("isMyTask", false);
        tv_save.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches without showing the loading dialog, so changes made on a screen opened from
        // here appear on return.
        presenter.getTaskDetail(taskNo);
    }

    @Override
    protected void initPresenter() {
        presenter =new TaskDetailPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        showLLoading();
        presenter.getTaskDetail(taskNo);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_back, R.id.tv_phone, R.id.tv_save, R.id.tv_save_and_edit})
    public void onViewClicked(View view) {
        // One handler serves the four ids listed above. Each action is skipped when
        // NoDoubleClickUtils reports a repeated click, and the actions that need data also wait
        // for a loaded bean.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_phone:
                if (!NoDoubleClickUtils.isDoubleClick() && bean != null)
                CommonUtils.callPhone(bean.getData().getPhone(), this);
                break;
            //更改任务信息
            case R.id.tv_save:
                // The guard and the check below are nested ifs without braces, so the break always
                // runs. Updating is allowed only when isMyTask is "1" and the result type is "0"
                // or "1", the same rule that shows llBottom. The bean passed on is the
                // presenter's, not this.bean.
                if (!NoDoubleClickUtils.isDoubleClick())
                if (bean!=null&&bean.getData().getIsMyTask().equals("1")&&((bean.getData().getTaskResultType().equals("0"))||(bean.getData().getTaskResultType()).equals("1"))) {
                    UpdateTaskActivity.start(TaskDetailActivity.this,presenter.getBean());
                }
                break;
            case R.id.tv_save_and_edit:
                if (!NoDoubleClickUtils.isDoubleClick())
                if (bean!=null) {
                    TaskDetailBean.DataBean data = bean.getData();
                    // Editing needs source type "2" and a result type of "0" or "1".
                    // showTaskDetail shows this button on source type alone, so the result type is
                    // checked only here.
                    if (data.getTaskSourceType().equals("2")&&((data.getTaskResultType().equals("0"))||(data.getTaskResultType()).equals("1"))) {
                        EditTaskActivity.start(TaskDetailActivity.this, data);
                    }
                }
                break;
        }
    }

    /**
     * Launcher for this screen. The extras go under the keys that initViews reads back.
     */
    public static void start(Context context, String taskNo, boolean isMyTask) {
        Intent starter = new Intent(context, TaskDetailActivity.class);
        starter.putExtra("taskNo", taskNo);
        starter.putExtra("isMyTask", isMyTask);
        context.startActivity(starter);
    }

    @Override
    public void showTaskDetail(TaskDetailBean bean) {
        this.bean = bean;
        // A msgcode other than "0" shows the server message and returns before any view is
        // touched, leaving whatever an earlier response displayed.
        if (!bean.getMsgcode().equals("0")) {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (bean.getData().getTaskSourceType().equals("2")){
            tvfSaveEdit.setVisibility(View.VISIBLE);
        }else {
            tvfSaveEdit.setVisibility(View.GONE);
        }
        //客户姓名判空
        if (TextUtils.isEmpty(bean.getData().getCustomerName())){
            ll_name.setVisibility(View.GONE);
        }else {
            ll_name.setVisibility(View.VISIBLE);
            tvName.setText(bean.getData().getCustomerName());
        }
        //楼盘判空
        if (TextUtils.isEmpty(bean.getData().getBuildName())){
            ll_loupan.setVisibility(View.GONE);
        }else {
            ll_loupan.setVisibility(View.VISIBLE);
            tvLocation.setText(bean.getData().getBuildName());
        }
        //手机号判空
        if (TextUtils.isEmpty(bean.getData().getPhone())){
            ll_mobile.setVisibility(View.GONE);
        }else {
            ll_mobile.setVisibility(View.VISIBLE);
            tvPhone.setText(bean.getData().getPhone());
        }
        tvEndTime.setText(DateTool.getTimeDefault(bean.getData().getTaskCompleteDate()));
        // Turns the priority code into its label from the PriorityType option list.
        tvPriority.setText(OptionUtil.getOptionValue("PriorityType",bean.getData().getPriorityType()));
        tvStartTime.setText(DateTool.getTimeDefault(bean.getData().getTaskStartDate()));
        tvTaskTitle.setText(bean.getData().getTaskTitle());
        tvDescrition.setText(bean.getData().getTaskDesc());
        if (bean!=null&&bean.getData().getIsMyTask().equals("1")&&((bean.getData().getTaskResultType().equals("0"))||(bean.getData().getTaskResultType()).equals("1"))) {
            llBottom.setVisibility(View.VISIBLE);
        }else {
            llBottom.setVisibility(View.GONE);
        }
        if (bean.getData().getAttaches() != null && bean.getData().getAttaches().size() > 0) {
            imageVoiceView.setVisibility(View.VISIBLE);
            imageVoiceView.updateView(bean.getData().getAttaches());
        } else {
            imageVoiceView.setVisibility(View.GONE);
        }
        llResult.setVisibility(View.VISIBLE);
        // Maps the result code to its label, e.g. "1" becomes 进行中. There is no default branch, so
        // a code outside 0 to 4 is shown as the raw code.
        String result = bean.getData().getTaskResultType();
        switch (result) {
            case "0":
                result = "未开始";
                break;
            case "1":
                result = "进行中";
                break;
            case "2":
                result = "完成";
                break;
            case "3":
                result = "未完成";
                break;
            case "4":
                result = "已取消";
                break;
        }
        tvResult.setText(result);
        // An empty finish date or note shows as an empty string. The finish date uses
        // getTimeDefault7 rather than the format used for the start and end times.
        tvFinishTime.setText(TextUtils.isEmpty(bean.getData().getFinishDate()) ? "" : DateTool.getTimeDefault7(bean.getData().getFinishDate()));
        tvResultDescrition.setText(TextUtils.isEmpty(bean.getData().getNote()) ? "" : bean.getData().getNote());
        if (bean.getData().getAttaches() != null && bean.getData().getAttaches().size() > 0) {
            imageVoiceView2.setVisibility(View.VISIBLE);
            imageVoiceView2.updateView(bean.getData().getAttaches());
        } else {
            imageVoiceView2.setVisibility(View.GONE);
        }
    }

    public void showLLoading() {
        // Shows the base class's dialog only if it exists and is not already showing, so repeated
        // calls are harmless.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLLoading() {
        // Dismisses only while showing, so it can be called whether or not a load is pending.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
