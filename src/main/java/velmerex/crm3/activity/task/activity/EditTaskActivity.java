/*
 * Edits an existing task passed in through the "data_bean" intent extra. initViews fills the form
 * from that bean and wires the priority radio group, whose listener keeps a mapped priority value.
 * Start and end times come from a time picker that rejects choices failing DateTool comparisons.
 * On save, the form is read, checked for empty title, start and end, and packed with the bean's
 * ids and attachments into a SaveTaskBean for the presenter. The presenter is created in
 * initPresenter and loads data through updateViews.
 */
package velmerex.crm3.activity.task.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.bean.Crm4BaseData;
import velmerex.crm3.bean.SaveTaskBean;
import velmerex.crm3.bean.ShopUserBean;
import velmerex.crm3.bean.TaskDetailBean;
import velmerex.crm3.presenter.customer.taskdetail.EditTaskPresenter;
import velmerex.crm3.presenter.customer.taskdetail.IEditTaskView;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.OptionUtil;
import velmerex.crm3.widget.ImageVoiceView;

public class EditTaskActivity extends BaseActivity<EditTaskPresenter> implements IEditTaskView {

    @BindView(R.id.tv_name)
    TextView tvCustomer;
    @BindView(R.id.tv_task_title)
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
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.tv_descrition)
    EditText etDesc;
    /**
     * Set to this activity in initViews and used as the context for toasts.
     */
    Activity mActivity;
    @BindView(R.id.tvChoiceStartTime)
    TextView tvChoiceStartTime;
    @BindView(R.id.tvChoiceEndTime)
    TextView tvChoiceEndTime;
    @BindView(R.id.rb_lowest)
    RadioButton rbLowest;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.image_voice_view2)
    ImageVoiceView imageVoiceView2;
    private List<ShopUserBean> beans;
    private TaskDetailBean.DataBean dataBean;
    /**
     * Starts as a raw label. Once the radio group's listener runs, it holds whatever OptionUtil
     * maps the checked label to under "PriorityType", and that value is sent on save.
     */
    private String proirity = "最高";
    private String title;
    /**
     * startTime takes the shown start when a picker opens. endTime stays null until an end is
     * picked or save is pressed.
     */
    private String startTime;
    private String endTime;
    private String desc;
    /**
     * Taken from the bean's executor id and sent back unchanged; this screen offers no way to
     * change it.
     */
    private String staffId;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_edit_task;
    }

    @Override
    protected void initPresenter() {
        presenter = new EditTaskPresenter(this, this);
    }

    @Override
    protected void initViews() {
        mActivity = this;
        setHead(true, "修改任务");
        Intent intent = getIntent();
        // start() stores the bean under this key. If it is missing, setup returns before the
        // listener and the form are filled, leaving the views empty.
        dataBean =(TaskDetailBean.DataBean) intent.getSerializableExtra("data_bean");
        if (dataBean==null)return;
        // The listener is registered before showTaskDetail, so checking the stored priority's
        // button in callClickRadioButton can update proirity through it.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rbHighest.getId() == checkedId) {
                    proirity = "最高";
                }
                if (rbHigh.getId() == checkedId) {
                    proirity = "高";
                }
                if (rbMiddle.getId() == checkedId) {
                    proirity = "中";
                }
                if (rbLow.getId() == checkedId) {
                    proirity = "低";
                }
                if (rbLowest.getId() == checkedId) {
                    proirity = "最低";
                }
                proirity = OptionUtil.getOption("PriorityType", proirity);
            }
        });
        showTaskDetail();
    }

    private void showTaskDetail() {
        tvCustomer.setText(dataBean.getCustomerName());
        tv_phone.setText(dataBean.getPhone());
        staffId = dataBean.getExecutorId();
        etTitle.setText(dataBean.getTaskTitle());
        // The "choose" hints for both times are hidden because the fields are filled from the
        // bean's formatted dates.
        tvStartTime.setText(DateTool.getTimeDefault(dataBean.getTaskStartDate()));
        tvChoiceStartTime.setVisibility(View.GONE);
        tvEndTime.setText(DateTool.getTimeDefault(dataBean.getTaskCompleteDate()));
        tvChoiceEndTime.setVisibility(View.GONE);
        callClickRadioButton();
        etDesc.setText(dataBean.getTaskDesc());
        // Puts the cursor at the end of the loaded description.
        etDesc.setSelection(etDesc.getText().toString().length());
        // The attachment view is shown only for a non-null, non-empty attachment list and is
        // hidden otherwise.
        if (dataBean.getAttaches()!=null&&dataBean.getAttaches().size()>0) {
            imageVoiceView2.setVisibility(View.VISIBLE);
            imageVoiceView2.updateView(dataBean.getAttaches());
        }else{
            imageVoiceView2.setVisibility(View.GONE);
        }
    }

    private void callClickRadioButton() {
        // Maps the stored code to a button: 1 high, 2 middle, 3 low, 4 lowest, and any other
        // number, such as 0 or 5, highest. A null or non-numeric code makes parseInt throw.
        switch (Integer.parseInt(dataBean.getPriorityType())){
            case 1:
                rbHigh.setChecked(true);
                break;
            case 2:
                rbMiddle.setChecked(true);
                break;
            case 3:
                rbLow.setChecked(true);
                break;
            case 4:
                rbLowest.setChecked(true);
                break;
            default:
                rbHighest.setChecked(true);
        }


    }

    private void save() {
        // Relies on title, startTime, endTime and desc having just been read in onViewClicked.
        // Customer id, task number and attachments come from the original bean, and the task type
        // is always "0".
        SaveTaskBean saveTaskBean = new SaveTaskBean();
        saveTaskBean.setCustomerId(dataBean.getCustomerId());
        saveTaskBean.setTaskNo(dataBean.getTaskNo());
        saveTaskBean.setTaskTitle(title);
        saveTaskBean.setStartDate(startTime);
        saveTaskBean.setEndDate(endTime);
        saveTaskBean.setPriorityType(proirity);
        saveTaskBean.setTaskDescribe(desc);
        saveTaskBean.setTaskType("0");
        saveTaskBean.setExecutorId(staffId);
        saveTaskBean.setAttachInfos(dataBean.getAttaches());
        presenter.saveTask(saveTaskBean);
    }

    @Override
    protected void updateViews(boolean isFromNet) {
        presenter.getData(isFromNet);
    }

    @OnClick({R.id.iv_back, R.id.ll_end_time, R.id.ll_start_time, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_end_time:
                showTime(1);
                break;
            case R.id.ll_start_time:
                showTime(0);
                break;
            case R.id.tv_save:
                // The values are taken, trimmed, from the views at the moment save is pressed, so
                // they override anything the pickers stored.
                title = etTitle.getText().toString().trim();
                startTime = tvStartTime.getText().toString().trim();
                endTime = tvEndTime.getText().toString().trim();
                desc = etDesc.getText().toString().trim();
                // Checks title, then start, then end; the first empty one shows a toast and stops
                // without saving.
                if (title.equals("")) {
                    MyToast.showToast(mActivity, "请先填写标题");
                    return;
                }
                if (startTime.equals("")) {
                    MyToast.showToast(mActivity, "请填写开始时间");
                    return;
                }
                if (endTime.equals("")) {
                    MyToast.showToast(mActivity, "请填写截止时间");
                    return;
                }
               save();
                break;

        }
    }

    private void showTime(int type) {
        // The first time a picker opens, startTime is seeded from the shown start so the end check
        // and the range below have a start.
        if (startTime == null) startTime = tvStartTime.getText().toString().trim();
        // The end picker does not open while no start is known.
        if (type ==1){
            if (startTime==null||startTime.equals("")){
                MyToast.showToast(mActivity,"请先选择开始时间");
                return;
            }
        }
        // DateTool gives the picker's allowed range from the type and start; index 0 is used as
        // the lower bound and index 1 as the upper bound.
        Calendar[] calendars = DateTool.getStartAndEndDate(type,startTime,"");

        new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Uses the same "yyyy-MM-dd HH:mm" format as the displayed times, so the compared
                // strings match what the fields show.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                if (type == 0) {
                    String timeStart = simpleDateFormat.format(date);
                    // A start must compare at 2 or more against the current time and against any
                    // shown end. Otherwise it is rejected and nothing is stored.
                    if (DateTool.timeCompare(simpleDateFormat.format(new Date()), timeStart) < 2) {
                        MyToast.showToast(mActivity, "开始止时间不能早于当前时间");
                        return;
                    }
                    // endTime stays null until an end is picked or save is pressed, so the shown
                    // end text is checked instead.
                    String shownEnd = endTime != null ? endTime : tvEndTime.getText().toString().trim();
                    if (!shownEnd.equals("")&&DateTool.timeCompare(timeStart,shownEnd)<2){
                        MyToast.showToast(mActivity, "截止时间不能小于开始时间");
                        return;
                    }
                    tvStartTime.setText(timeStart);
                    tvChoiceStartTime.setVisibility(View.GONE);
                    startTime =timeStart;
                } else {
                    String timeEnd = simpleDateFormat.format(date);
                    // A picked end must compare at 2 or more against the known start. Otherwise it
                    // is rejected, and both the field and endTime keep their old values.
                    if (startTime!=null&&DateTool.timeCompare(startTime, timeEnd) < 2) {
                        MyToast.showToast(mActivity, "截止时间不能小于开始时间");
                        return;
                    }
                    tvEndTime.setText(timeEnd);
                    tvChoiceEndTime.setVisibility(View.GONE);
                    endTime = timeEnd;
                }
            }
        }).setRangDate(calendars[0],calendars[1]).setType(new boolean[]{true, true, true, true, true, false}).build().show();

    }

    public static void start(Context context,TaskDetailBean.DataBean dataBean){
        Intent intent = new Intent(context,EditTaskActivity.class);
        // The bean goes in as a Serializable extra, and initViews reads it back with
        // getSerializableExtra under the same key.
        intent.putExtra("data_bean",dataBean);
        context.startActivity(intent);
    }

    @Override
    public void setBeans(List<ShopUserBean> beans) {
        this.beans = beans;
    }

    @Override
    public void showNotice(int code, List<Crm4BaseData> baseData) {

    }
}
