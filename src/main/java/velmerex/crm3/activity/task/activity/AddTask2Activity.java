/*
 * Builds one task for a single customer from a form. Saving runs in two stages: tv_save calls
 * utilView.postFile, which asks onPostBefore to validate the form and show the loading dialog, and
 * then hands the uploaded attachments to onPostAfter, which calls save. The shop member list is
 * fetched once from the presenter, cached in members, and reused for later picker openings. The
 * start and end times are checked against each other with DateTool.timeCompare before either is
 * stored. save converts priority and reminder choices into SaveTaskBean fields and passes the bean
 * to presenter.saveTask.
 */
package velmerex.crm3.activity.task.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.bean.SaveTaskBean;
import velmerex.crm3.bean.ShopUserBean;
import velmerex.crm3.presenter.customer.addtask2.AddTask2Presenter;
import velmerex.crm3.presenter.customer.addtask2.IAddTaskView;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.OptionUtil;
import velmerex.crm3.widget.NoticeDialog;
import velmerex.crm3.widget.PopupWindowFactory;
import velmerex.crm3.widget.Utiliew;

/**
 * 给一个客户添加任务 (客户列表、客户详情的"添加任务"): 标题、执行导购、时间、优先级、提醒、描述与附件.
 * Intent: "userId" 客户id, "name" 客户名, "isFromPandian".
 */
public class AddTask2Activity extends BaseActivity<AddTask2Presenter> implements IAddTaskView {

    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rb_highest)
    RadioButton rbHighest;
    @BindView(R.id.rb_high)
    RadioButton rbHigh;
    @BindView(R.id.rb_middle)
    RadioButton rbMiddle;
    @BindView(R.id.rb_low)
    RadioButton rbLow;
    @BindView(R.id.rb_lowest)
    RadioButton rbLowest;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.util_view)
    Utiliew utilView;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.tvChoiceCustomer)
    TextView tvChoiceCustomer;
    @BindView(R.id.tvChoiceStartTime)
    TextView tvChoiceStartTime;
    @BindView(R.id.tvChoiceEndTime)
    TextView tvChoiceEndTime;
    @BindView(R.id.tvChoiceNotice)
    TextView tvChoiceNotice;
    @BindView(R.id.tv_daogou_name)
    TextView tvDaogouName;
    @BindView(R.id.ll_daogou)
    LinearLayout llDaogou;
    @BindView(R.id.tvChoiceName)
    TextView tvChoiceName;

    /**
     * Request code for the picture selector; onActivityResult acts only on this code.
     */
    private static final int RECODE_CHOOSEPIC = 1015;

    private String customerId;
    /**
     * Changed by the radio group's listener; save maps the text to a code through OptionUtil under
     * "PriorityType".
     */
    private String priority = "最高";
    /**
     * Stays 0 until a reminder is chosen; with 0, save sends remindType unconverted, which is
     * empty if no reminder was ever picked.
     */
    private int remindTime = 0;
    private String remindType = "";
    private String startTime;
    /**
     * Both times hold "yyyy-MM-dd HH:mm" text or null; onPostBefore refuses to save while either
     * is null.
     */
    private String endTime;
    /** 执行导购, 未选时为自己 */
    private String executorId;
    private String executorName;
    /**
     * Null until the first fetch; after that the picker opens from this cache without a new
     * request.
     */
    private List<ShopUserBean> members;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_task2;
    }

    @Override
    protected void initPresenter() {
        presenter = new AddTask2Presenter(this, this);
    }

    @Override
    protected void initViews() {
        setHead(true, "添加任务");
        customerId = getIntent().getStringExtra("userId");
        tvCustomer.setText(getIntent().getStringExtra("name"));
        // The customer comes fixed from the intent, so the prompt to choose one is hidden.
        tvChoiceCustomer.setVisibility(View.GONE);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio id maps to one priority text; the ids differ, so at most one
                // assignment runs per change.
                if (rbHighest.getId() == checkedId) priority = "最高";
                if (rbHigh.getId() == checkedId) priority = "高";
                if (rbMiddle.getId() == checkedId) priority = "中";
                if (rbLow.getId() == checkedId) priority = "低";
                if (rbLowest.getId() == checkedId) priority = "最低";
            }
        });
        utilView.setListener(new Utiliew.OnClickListner() {
            @Override
            public void onPictureClick(int maxSelectNum, List<LocalMedia> selectList) {
                // The chosen media return in onActivityResult under RECODE_CHOOSEPIC.
                CommonUtils.pictureSelect(AddTask2Activity.this, 2, maxSelectNum, selectList, RECODE_CHOOSEPIC);
            }

            @Override
            public boolean onVoiceClick(PopupWindowFactory p) {
                return false;
            }

            @Override
            public void onLocationClick() {
            }

            @Override
            public void onPostAfter(List<AttachDto> dtos) {
                // Called after the attachments are posted; the uploaded attachment list is passed
                // on to save.
                save(dtos);
            }

            @Override
            public boolean onPostBefore() {
                // A blank title or a missing start or end time stops here with a toast. The
                // loading dialog is shown only when the form passes.
                if (etTitle.getText().toString().trim().isEmpty() || startTime == null || endTime == null) {
                    MyToast.showToast(AddTask2Activity.this, "请先填写完整");
                    return false;
                }
                showLoadingDialog();
                return true;
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @OnClick({R.id.iv_back, R.id.ll_customer, R.id.ll_daogou, R.id.ll_start_time, R.id.ll_end_time, R.id.ll_notice, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_daogou:
                // The first tap fetches the members, and setGetShopMemberList opens the picker;
                // later taps open the picker from the cache.
                if (members == null) {
                    presenter.getShopMemberList();
                } else {
                    showMembers();
                }
                break;
            case R.id.ll_start_time:
                showTime(0);
                break;
            case R.id.ll_end_time:
                showTime(1);
                break;
            case R.id.ll_notice:
                // Both the confirm button and a preset item go through setNotice, so each path
                // sets the same two fields and label.
                NoticeDialog dialog = new NoticeDialog(this);
                dialog.setListener(new NoticeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmClick(int mNum, String mType) {
                        setNotice(mNum, mType);
                    }
                });
                dialog.setDialogItemClick(new NoticeDialog.DialogItemClick() {
                    @Override
                    public void onItemClick(int item, String mType) {
                        setNotice(item, mType);
                    }
                });
                dialog.show();
                break;
            case R.id.tv_save:
                // 先上传附件, 之后 onPostAfter 保存
                utilView.postFile();
                break;
        }
    }

    private void setNotice(int num, String type) {
        remindTime = num;
        remindType = type;
        // For example, 30 and "分钟" show "提前30分钟".
        tvChoiceNotice.setText("提前" + num + type);
    }

    private void showTime(final int type) {
        // An end time cannot be picked before a start time, because its check compares against
        // startTime.
        if (type == 1 && startTime == null) {
            MyToast.showToast(this, "请先选择开始时间");
            return;
        }
        new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A pick of 9:05 on a day renders as "yyyy-MM-dd 09:05", without seconds.
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
                if (type == 0) {
                    // When an end time already exists, a timeCompare result below 2 rejects the
                    // new start time and keeps the previous value.
                    if (endTime != null && DateTool.timeCompare(time, endTime) < 2) {
                        MyToast.showToast(AddTask2Activity.this, "截止时间不能小于开始时间");
                        return;
                    }
                    tvStartTime.setText(time);
                    tvChoiceStartTime.setVisibility(View.GONE);
                    startTime = time;
                } else {
                    // The same rule applies from the other side: a result below 2 rejects the new
                    // end time and leaves endTime unchanged.
                    if (DateTool.timeCompare(startTime, time) < 2) {
                        MyToast.showToast(AddTask2Activity.this, "截止时间不能小于开始时间");
                        return;
                    }
                    tvEndTime.setText(time);
                    tvChoiceEndTime.setVisibility(View.GONE);
                    endTime = time;
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).build().show();
    }

    private void showMembers() {
        final List<String> names = new ArrayList<>();
        for (ShopUserBean m : members) {
            names.add(m.getName());
        }
        OptionsPickerView picker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes members directly because names was built in the same order.
                executorId = members.get(options1).getId();
                executorName = members.get(options1).getName();
                tvDaogouName.setText(executorName);
                tvChoiceName.setVisibility(View.GONE);
            }
        }).build();
        picker.setPicker(names);
        picker.show();
    }

    private void save(List<AttachDto> attachInfos) {
        String type = remindType;
        // Only a non-zero reminder is converted: "天" becomes "0", "小时" becomes "1", "分钟" becomes
        // "2", and any other text is kept. For example, 2 with "小时" sends time type "1".
        if (remindTime != 0) {
            type = "天".equals(remindType) ? "0" : "小时".equals(remindType) ? "1" : "分钟".equals(remindType) ? "2" : remindType;
        }
        SaveTaskBean bean = new SaveTaskBean();
        bean.setCustomerId(customerId);
        bean.setTaskTitle(etTitle.getText().toString().trim());
        bean.setTaskDescribe(etDesc.getText().toString().trim());
        bean.setStartDate(startTime);
        bean.setEndDate(endTime);
        bean.setPriorityType(OptionUtil.getOption("PriorityType", priority));
        bean.setRemindTime(remindTime);
        bean.setTimeType(type);
        // The reminder channel and task type are fixed values, not taken from the form.
        bean.setRemindType("SMS");
        bean.setTaskType("0");
        // executorId and executorName stay null when no member was picked.
        bean.setExecutorId(executorId);
        bean.setExecutorName(executorName);
        // A null attachment list leaves attachInfos unset on the bean.
        if (attachInfos != null) {
            bean.setAttachInfos(attachInfos);
        }
        presenter.saveTask(bean);
    }

    @Override
    public void showLoadingDialog() {
        // Shows the dialog only when it exists and is not already showing, so a second save tap
        // does not show it twice.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void setGetShopMemberList(List<ShopUserBean> members) {
        // Closes any open dialog, caches the list, and opens the picker right away for the tap
        // that started the fetch.
        hideLoadingDialog();
        this.members = members;
        showMembers();
    }

    @Override
    public void hideLoadingDialog() {
        // Mirrors showLoadingDialog: it dismisses only a dialog that exists and is showing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result leaves the current attachments untouched.
        if (requestCode == RECODE_CHOOSEPIC && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty selection leaves the attachment view as it was.
            if (selectList != null && selectList.size() != 0) {
                utilView.initRecycler(selectList);
            }
        }
    }

    public static void start(String customerId, String name, Context context, boolean isFromPandian) {
        // The customer id goes in under "userId", which initViews reads as customerId.
        Intent intent = new Intent(context, AddTask2Activity.class);
        intent.putExtra("userId", customerId);
        intent.putExtra("name", name);
        intent.putExtra("isFromPandian", isFromPandian);
        context.startActivity(intent);
    }
}
