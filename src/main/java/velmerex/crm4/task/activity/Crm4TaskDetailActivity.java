/*
 * Shows the details of one task passed in through the launching intent, and offers edit, complete
 * and cancel actions depending on the task's status and the current user's role. attachLayoutRes
 * reads the task bean and picks the layout, and through isOnlyShowView it fills the two button
 * labels that initViews and the click handler read later. initPresenter asks the presenter for the
 * full detail, which comes back through showTaskDetail and is cached in dataBean. The buttons act
 * on that cached detail. A static reference to the live instance lets other screens close it
 * through finishTaskDetailActivity.
 */
package velmerex.crm4.task.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.NoDoubleClickUtils;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.bean.Crm4BaseData;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.tools.OptionUtil;
import velmerex.crm3.widget.ImageVoiceView;
import velmerex.crm4.customer.activity.Crm4AddFieldVisitActivity;
import velmerex.crm4.customer.activity.Crm4FnFollowTaskActivity;
import velmerex.crm4.customer.presenter.Crm4TaskDetailPresenter;
import velmerex.crm4.customer.presenter.ICrm4TaskDetailView;
import velmerex.crm4.task.bean.Crm4TaskBean;
import velmerex.crm4.task.bean.Crm4TaskDetailBean;
import velmerex.crm4.task.temporary.TaskStoreDataUtil;
import velmerex.update.ActivityUtils;

/**
 * 任务详情页面
 */
public class Crm4TaskDetailActivity extends BaseActivity<Crm4TaskDetailPresenter> implements ICrm4TaskDetailView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_save_and_edit)
    TextView tvfSaveEdit;
    @BindView(R.id.tv_save)
    TextView tvfSave;
    @BindView(R.id.tv_sign_btn)
    TextView tv_sign_btn;
    @BindView(R.id.tv_task_title)
    TextView tvTaskTitle;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_ececuter_name)
    TextView tv_executor;
    @BindView(R.id.tv_priority)
    TextView tvPriority;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_notice_way)
    TextView tv_notice_way;
    @BindView(R.id.tv_task_type)
    TextView tvTaskType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_descrition)
    TextView tvDescrition;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;
    @BindView(R.id.tv_follow_way)
    TextView tv_follow_way;
    @BindView(R.id.tv_result_descrition)
    TextView tvResultDescrition;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_result)
    LinearLayout llResult;

    @BindView(R.id.ll_loupan)
    LinearLayout ll_loupan;

    @BindView(R.id.tv_finish_time_title)
    TextView tv_finish_time_title;
    @BindView(R.id.tv_result_descrition_title)
    TextView tv_result_descrition_title;
    @BindView(R.id.view_scroll)
    ScrollView view_scroll;

    @BindView(R.id.ll_mobile)
    LinearLayout ll_mobile;

    @BindView(R.id.ll_ececuter)
    LinearLayout ll_ececuter;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;

    @BindView(R.id.ll_follow_way)
    LinearLayout ll_follow_way;

    LinearLayout voice;
    @BindView(R.id.image_voice_view)
    ImageVoiceView imageVoiceView;
    @BindView(R.id.image_voice_view2)
    ImageVoiceView imageVoiceView2;
    @BindView(R.id.ll_task_files)
    LinearLayout ll_task_files;
    /**
     * Summary bean from the intent extra "data_taskbean"; its creator and operator flags and its
     * status choose the buttons, and its id is used to fetch the detail.
     */
    private Crm4TaskBean taskBean;
    /**
     * True until the first detail arrives, so the scroll-to-top in showTaskDetail runs only on the
     * first load and not on the reload from onRestart.
     */
    private boolean isCreate = true;
    /**
     * Left and right button labels; an empty string means no button, and btnEvent dispatches by
     * substring of the label, not by which view was tapped.
     */
    private String lBtnText = "";
    private String rBtnText = "";
    /**
     * Only matters when the user is both creator and operator: the value 1 selects role 1,
     * anything else selects role 2.
     */
    private int queryType = 0;
    /**
     * Fallback code for the follow-up task type, replaced whenever the code stored under the name
     * "跟进" in the cached task types parses as an int.
     */
    private int taskTypeFollow = 7;
    /**
     * Null until the presenter delivers the detail; btnEvent refuses every action while it is
     * null.
     */
    private Crm4TaskDetailBean dataBean;
    private List<Crm4BaseData> followtaskTypes;
    /**
     * Points at the most recently created or resumed instance, and is cleared in onDestroy only if
     * it still points at the instance being destroyed.
     */
    static Crm4TaskDetailActivity taskDetailActivity;

    @Override
    protected int attachLayoutRes() {
        // Reset so a freshly built screen scrolls to the top on its first detail load.
        isCreate = true;
        taskBean = (Crm4TaskBean) getIntent().getSerializableExtra("data_taskbean");
        if (taskBean == null) {
            // Without a bean there is nothing to show, so the activity closes and 0 is returned
            // instead of a layout.
            finish();
            return 0;
        }
        // The "data_show" flag forces the read-only layout before isOnlyShowView runs, so both
        // labels keep their initial empty value and initViews hides the bottom bar.
        if (getIntent().getBooleanExtra("data_show", false)) {
            return R.layout.activity_task_detail;
        }
        queryType = getIntent().getIntExtra("data_querytype", 0);
        if (isOnlyShowView()) {
            return R.layout.activity_task_detail;
        } else {
            return R.layout.activity_task_detail_crm4;
        }
    }

    /**
     * 判断当前详情界面是否只能查看
     *
     * @return true  只能查看
     */
    private boolean isOnlyShowView() {
        // Roles: 1 is creator and operator with queryType 1, 2 is creator and operator with any
        // other queryType, 3 is operator only, 4 is creator only, and 0 is neither. Roles 1 and 3
        // are the ones that get the edit and complete buttons.
        int role;
        if (taskBean.isMyCreator() && taskBean.isMyOperator()) {//即是创建人也是执行人
            if (queryType == 1) {
                role = 1;
            } else {
                role = 2;
            }

        } else if (taskBean.isMyOperator()) {//只是执行人
            role = 3;

        } else if (taskBean.isMyCreator()) {//只是创建人
            role = 4;
        } else {
            role = 0;
        }
        // Cleared first so labels from an earlier call never carry over into the new status.
        lBtnText = "";
        rBtnText = "";
        // Status 1 example: a creator-only user (role 4) whose task has a simple query type other
        // than 1 gets only "取消任务". That gives a single-button bar.
        if (taskBean.getTaskQueryStatus() == 1) {
            if (role == 1 || role == 3) {
                lBtnText = "修改任务";
                rBtnText = "完成任务";
            } else {
                if (taskBean.getTaskSimpleQueryType() != 1) {
                    rBtnText = "取消任务";
                }
            }
            return false;
        } else if (taskBean.getTaskQueryStatus() == 2) {
            return false;

        } else if (taskBean.getTaskQueryStatus() == 3) {
            return true;

        } else if (taskBean.getTaskQueryStatus() == 4) {
            return true;

        } else if (taskBean.getTaskQueryStatus() == 5) {
            if (role == 1 || role == 3) {
                lBtnText = "修改任务";
                rBtnText = "完成任务";
            } else {

                rBtnText = "取消任务";
            }
            return false;
        } else if (taskBean.getTaskQueryStatus() == 6) {
            // Status 6 never offers edit or complete, and offers cancel only to non-operator roles
            // whose simple query type is not 1.
            if (role != 1 && role != 3 && taskBean.getTaskSimpleQueryType() != 1) {
                rBtnText = "取消任务";
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    protected void initViews() {
        setHead(true, "任务详情");
        backAction = new BaseActivity.BackAction() {
            @Override
            public void backAction() {
                finish();
            }
        };
        // Hidden until showTaskDetail fills the fields, so an empty form never flashes on screen.
        view_scroll.setVisibility(View.GONE);
        taskDetailActivity = this;
        // Three arrangements: no labels hides the bar, one label uses the single tv_sign_btn, and
        // two labels use the left and right pair.
        if (lBtnText.equals("") && rBtnText.equals("")) {//不能操作
            llBottom.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
            if (lBtnText.equals("") || rBtnText.equals("")) {//只能操作一个按钮
                tvfSaveEdit.setVisibility(View.GONE);
                tvfSave.setVisibility(View.GONE);
                if (!lBtnText.equals("")) {
                    tv_sign_btn.setText(lBtnText);
                } else {
                    tv_sign_btn.setText(rBtnText);
                }
                tv_sign_btn.setVisibility(View.VISIBLE);
            } else {
                tvfSaveEdit.setText(lBtnText);
                tvfSaveEdit.setVisibility(View.VISIBLE);
                tvfSave.setText(rBtnText);
                tvfSave.setVisibility(View.VISIBLE);
                tv_sign_btn.setVisibility(View.GONE);
            }

        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the detail when the user comes back from the edit or complete screens. isCreate
        // is false by then, so the scroll position is kept.
        presenter.getTaskDetail(taskBean.getId());
    }

    @Override
    protected void initPresenter() {
        presenter = new Crm4TaskDetailPresenter(this, this);
        // The dialog is closed by finishRequest once the presenter's request ends.
        showLoadingDialog();
        presenter.getTaskDetail(taskBean.getId());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers this instance as the one finishTaskDetailActivity will close, in case
        // another detail screen replaced the static reference meanwhile.
        taskDetailActivity = this;
    }

    @Override
    protected void onDestroy() {
        if (taskDetailActivity == this) {
            taskDetailActivity = null;
        }
        super.onDestroy();
    }


    @Override
    protected void updateViews(boolean isShow) {

    }


    @OnClick({R.id.iv_back, R.id.tv_save_and_edit, R.id.tv_save, R.id.tv_sign_btn, R.id.tv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_phone: {
                // Each tap goes through NoDoubleClickUtils, so a second tap soon after the first
                // returns without acting.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                CommonUtils.callPhone(dataBean.getMobile(), Crm4TaskDetailActivity.this);
                break;
            }
            case R.id.tv_save: {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                btnEvent(rBtnText);
                break;
            }
            case R.id.tv_save_and_edit:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                btnEvent(lBtnText);

                break;
            case R.id.tv_sign_btn:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Uses the same choice as initViews: the left label if present, otherwise the
                // right one.
                btnEvent(lBtnText.equals("") ? rBtnText : lBtnText);
                break;

        }

    }

    private void btnEvent(String btnText) {
        if (dataBean == null) {
            MyToast.showFailToast(taskDetailActivity, "详情数据为空，无法进行操作");
            return;
        }
        // Labels containing "修改" open the edit screen, "完成" opens a completion screen, and "取消" or
        // "拒绝" open a reason dialog. Any other text does nothing.
        if (btnText.contains("修改")) {
            try {
                // A missing name or an unparsable code is swallowed, leaving taskTypeFollow at its
                // previous value.
                taskTypeFollow = Integer.parseInt(OptionUtil.getCodeByHasName(TaskStoreDataUtil.getInstance().getTaskTypes(), "跟进").trim());
            } catch (Exception e) {
            }
            // Editing a follow-up task needs a customer id, so such a task with an empty id is
            // refused with a warning.
            if (taskTypeFollow == taskBean.getTaskType() && taskBean.getCstId().equals("")) {
                MyToast.showCaveatToast(taskDetailActivity, "客户id为空，无法修改客户跟进任务");
                return;
            }
            // The same store flag is set after a successful cancel.
            TaskStoreDataUtil.getInstance().setUpdateReStart(true);
            Crm4EditTaskActivity.startTActivity(this, dataBean);
        } else if (btnText.contains("完成")) {
            try {
                taskTypeFollow = Integer.parseInt(OptionUtil.getCodeByHasName(TaskStoreDataUtil.getInstance().getTaskTypes(), "跟进").trim());
            } catch (Exception e) {
            }
            // Follow-up tasks complete through a follow screen chosen by the detail's follow task
            // type. "2" opens the field-visit screen, "3" opens the follow task screen with 3, and
            // anything else opens it with 0. Other task types go to Crm4UpdateTaskActivity with
            // the summary bean.
            if (taskTypeFollow == taskBean.getTaskType()) {
                if (dataBean.getFollowTaskType().equals("2")) {
                    Crm4AddFieldVisitActivity.fnFollowTaskActivity(taskDetailActivity,
                            taskBean.getCstId(),
                            taskBean.getCstName(),
                            taskBean.getId(),
                            0);
                } else if (dataBean.getFollowTaskType().equals("3")) {
                    Crm4FnFollowTaskActivity.startTActivity(taskDetailActivity,
                            taskBean.getCstId(),
                            taskBean.getCstName(), taskBean.getId(), 3, 0);
                } else {
                    Crm4FnFollowTaskActivity.startTActivity(taskDetailActivity,
                            taskBean.getCstId(),
                            taskBean.getCstName(), taskBean.getId(), 0, 0);
                }
            } else {
                Crm4UpdateTaskActivity.start(this, taskBean);
            }

        } else if (btnText.contains("取消") || btnText.contains("拒绝")) {
            // The final dialog is referenced inside its own confirm action, so the typed reason
            // can be read when confirm is tapped.
            QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(taskDetailActivity);
            builder.setPlaceholder("请描述下" + btnText + "的原因")
                    .setTitle("温馨提示")
                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .addAction(0, "确定", 2, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            String edText = builder.getEditText().getText().toString();
                            // A blank reason just closes the dialog without sending anything.
                            if (TextUtils.isEmpty(edText)) {
                                return;
                            }
                            // The task type is sent as a string built by concatenating it with an
                            // empty string.
                            presenter.cancleTask(taskDetailActivity, taskBean.getId(), taskBean.getTaskType() + "", edText);
                        }
                    })
                    .create(R.style.QMUI_Dialog).show();
        }
    }

    public static void startTActivity(Activity activity,
                                      Crm4TaskBean bean, int queryType, boolean isShow
            , int requestCode) {
        // The extra keys must match the ones attachLayoutRes reads. The caller receives the result
        // under requestCode.
        Intent intent = new Intent(activity, Crm4TaskDetailActivity.class);
        intent.putExtra("data_taskbean", bean);
        intent.putExtra("data_show", isShow);
        intent.putExtra("data_querytype", queryType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void showTaskDetail(Crm4TaskDetailBean dataBean) {
        // A null detail changes no field but still reveals the scroll view and clears isCreate
        // below.
        if (dataBean != null) {
            this.dataBean = dataBean;
            // The customer name, location and phone rows appear only when the detail carries a
            // non-empty customer id. The location shows the build name, falling back to the
            // address when that name is empty.
            if (!this.dataBean.getCstId().equals("")) {
                ll_name.setVisibility(View.VISIBLE);
                ll_loupan.setVisibility(View.VISIBLE);
                ll_mobile.setVisibility(View.VISIBLE);
                tvName.setText(this.dataBean.getCstName());
                if (this.dataBean.getBuildName().equals("")) {
                    tvLocation.setText(this.dataBean.getAddress());//地址
                } else {
                    tvLocation.setText(this.dataBean.getBuildName());//楼盘名称
                }
                tvPhone.setText(this.dataBean.getMobile());
            } else {
                ll_name.setVisibility(View.GONE);
                ll_loupan.setVisibility(View.GONE);
                ll_mobile.setVisibility(View.GONE);

            }

            tvTaskTitle.setText(this.dataBean.getTitle());
            // The follow task type description wins over the general task type description when it
            // is non-empty.
            if (!this.dataBean.getFollowTaskTypeDesc().equals("")) {
                tvTaskType.setText(this.dataBean.getFollowTaskTypeDesc());
            } else {
                tvTaskType.setText(this.dataBean.getTaskTypeDesc());
            }
            tvEndTime.setText(DateTool.getTimeDefault(this.dataBean.endDate));
            tvPriority.setText(this.dataBean.getPriorityDesc());
            tvNotice.setText(this.dataBean.getRemindTimeDesc());
            tv_notice_way.setText(this.dataBean.getRemindWayDesc());
            tvStartTime.setText(DateTool.getTimeDefault(this.dataBean.startDate));

            if (!this.dataBean.getOperatorName().equals("")) {
                ll_ececuter.setVisibility(View.VISIBLE);
                tv_executor.setText(this.dataBean.getOperatorName());
            } else {
                ll_ececuter.setVisibility(View.GONE);
            }

            tvDescrition.setText(this.dataBean.getRemarks());
            // The attachment block is shown only for a non-empty file list, which is handed to the
            // first ImageVoiceView.
            if (this.dataBean.getMoFileList() == null || this.dataBean.getMoFileList().size() == 0) {
                ll_task_files.setVisibility(View.GONE);
            } else {

                ll_task_files.setVisibility(View.VISIBLE);
                imageVoiceView.setVisibility(View.VISIBLE);
                imageVoiceView.updateView(this.dataBean.getMoFileList());
            }
            // The result section stays hidden only when finish date, result text and result files
            // are all empty. Any one of them present shows it.
            if (TextUtils.isEmpty(this.dataBean.getFinishDate()) && TextUtils.isEmpty(this.dataBean.getResultDesc()) &&
                    (this.dataBean.getMoResultFileList() == null || this.dataBean.getMoResultFileList().size() == 0)) {
                llResult.setVisibility(View.GONE);
            } else {
                llResult.setVisibility(View.VISIBLE);
                // Reset to the fallback before the lookup so the title choice below never depends
                // on an earlier lookup.
                taskTypeFollow = 7;
                try {
                    taskTypeFollow = Integer.parseInt(OptionUtil.getCodeByHasName(TaskStoreDataUtil.getInstance().getTaskTypes(), "跟进").trim());
                } catch (Exception e) {
                }
                // Follow-up tasks relabel the section as follow time and follow record and show
                // the follow way row; other tasks use completion wording and hide that row.
                if (this.dataBean.getTaskType() == taskTypeFollow) {
                    tv_finish_time_title.setText("跟进时间");
                    ll_follow_way.setVisibility(View.VISIBLE);
                    tv_follow_way.setText(this.dataBean.getFollowTypeDesc());
                    tv_result_descrition_title.setText("跟进记录");
                } else {
                    tv_finish_time_title.setText("完成时间");
                    ll_follow_way.setVisibility(View.GONE);

                    tv_result_descrition_title.setText("结果说明");
                }
                tvResult.setText(this.dataBean.getTaskQueryStatusDesc());
                tvFinishTime.setText(DateTool.getTimeDefault7(this.dataBean.getFinishDate()));
                tvResultDescrition.setText(this.dataBean.getResultDesc());

                if (this.dataBean.getMoResultFileList() == null || this.dataBean.getMoResultFileList().size() == 0) {
                    imageVoiceView2.setVisibility(View.GONE);
                } else {
                    imageVoiceView2.setVisibility(View.VISIBLE);
                    imageVoiceView2.updateView(this.dataBean.getMoResultFileList());
                }
            }

            // Follow task types are cached in TaskStoreDataUtil and requested only when the cache
            // is null or empty.
            followtaskTypes = TaskStoreDataUtil.getInstance().followTaskTypes;
            if (followtaskTypes == null || followtaskTypes.size() == 0) {
                requestCrm4BaseData();//获取跟进任务类型
            }
        }
        if (isCreate) {
            // The scroll is reset after a 500 ms delay rather than at once, which lets the newly
            // filled views lay out first.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    view_scroll.scrollTo(0, 0);
                }
            }, 500);
        }
        isCreate = false;
        view_scroll.setVisibility(View.VISIBLE);
    }

    /**
     * 请求基础参数
     */
    private void requestCrm4BaseData() {
        // Requests only the "follow_task_type" base data list.
        JSONArray paramsName = new JSONArray();
        paramsName.put("follow_task_type");
        Request.getCrm4BaseData(this, paramsName, 2002, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int statusCode, JSONObject response) {
                // 2002 is the code passed to getCrm4BaseData above, so only this request's
                // response is handled.
                if (statusCode == 2002) {
                    JsonUtils.analysisJsonHead(response.toString(),
                            new JsonUtils.OperateData() {
                                @Override
                                public void doingInSuccess(String result) {
                                    Gson gson = new Gson();
                                    try {
                                        JSONObject data = new JSONObject(result);
                                        // getString throws when the key is absent, so the later
                                        // has-check only runs once the key exists. After a
                                        // JSONException, followtaskTypes keeps its previous value.
                                        followtaskTypes = gson.fromJson(data.getString("follow_task_type"),
                                                new TypeToken<List<Crm4BaseData>>() {
                                                }.getType());
                                        if (data.has("follow_task_type")) {
                                            TaskStoreDataUtil.getInstance().setFollowTaskTypes(followtaskTypes);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();

                                    }
                                    // Stores the list again whether or not parsing succeeded.
                                    TaskStoreDataUtil.getInstance().setFollowTaskTypes(followtaskTypes);
                                }

                                @Override
                                public void backInFailure(String result) {
                                }
                            });
                }
            }

            // Network failures are ignored; the cache stays empty and the next detail load asks
            // again.
            @Override
            public void fail(int statusCode, int errorCode, Header[] headers, Throwable error, JSONObject response) {
            }
        });
    }

    @Override
    public void cancelTaskSucess(String message) {
        // Sets the store flag before closing the screen once the presenter reports the cancel
        // succeeded.
        TaskStoreDataUtil.getInstance().setUpdateReStart(true);
        finish();
    }

    @Override
    public void finishRequest() {
        closeLoadingDialog();
        // Called when any presenter request ends, closing both the loading dialog and any refresh
        // indicator.
        finishRefresh();
    }

    public void showLLoading() {
        // Only shows the shared loading dialog when it exists and is not already showing, so
        // repeated calls are harmless.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Lets other screens close the tracked detail screen; it does nothing when no instance is
     * registered or ActivityUtils reports it is not running.
     */
    public static void finishTaskDetailActivity() {
        if (taskDetailActivity != null && ActivityUtils.isRunning(taskDetailActivity)) {
            taskDetailActivity.finish();
        }
    }
}
