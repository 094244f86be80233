/*
 * Shared form for assigning a task. initViews reads the order, process, customer and task ids from
 * the intent, shows the customer's name, phone and location, and wires the time row, the staff row
 * and the save button. A time picker fills time, and a staff picker built from beans fills userId
 * and the staff phone. Subclasses supply beans through setBeans and the points text through
 * setTvWorkPoints. Save needs both a time and a staff member, then fills an AssignBean with the
 * subclass's taskType and hands it to the subclass's assign.
 */
package velmerex.crm3.activity.customer;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import repository.tools.OptionsViewUtils;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.bean.AssignBean;
import velmerex.crm3.bean.StaffBean;

/**
 * 设计派工与放样派工共用的表单 (布局同量尺派工 activity_assign_line): 预约时间、执行人、备注, 保存即派工.
 * Intent: name, location, phone, orderNo, customerId, processNo, taskNo.
 */
public abstract class AssignFormActivity<T> extends BaseActivity<T> {

    /**
     * Protected so subclasses can pass orderNo and processNo to their presenters; both are set in
     * initViews.
     */
    protected String orderNo;
    protected String processNo;
    private String customerId;
    private String taskNo;
    /**
     * Formatted as yyyy-MM-dd HH:mm. It stays null until a time is picked, which save checks.
     */
    private String time;
    /**
     * The chosen staff id as text. It stays null until a pick, which save checks.
     */
    private String userId;
    /**
     * The staff list from the subclass's presenter; the picker rows follow its order.
     */
    private List<StaffBean.DataBean.ListBean> beans;

    private TextView tvTime;
    private TextView tvPersonName;
    private TextView tvWorkPoints;
    private EditText etProfile;

    /** 标题 */
    protected abstract String title();

    /** 派工的任务类型 */
    protected abstract String taskType();

    protected abstract void assign(AssignBean bean);

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_assign_line;
    }

    @Override
    protected void initViews() {
        setHead(true, title());
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        processNo = intent.getStringExtra("processNo");
        customerId = intent.getStringExtra("customerId");
        taskNo = intent.getStringExtra("taskNo");
        ((TextView) findViewById(R.id.tv_name)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_phone_number)).setText(intent.getStringExtra("phone"));
        ((TextView) findViewById(R.id.tv_location)).setText(intent.getStringExtra("location"));
        tvTime = (TextView) findViewById(R.id.tv_checkin_time);
        tvPersonName = (TextView) findViewById(R.id.tv_person_name);
        tvWorkPoints = (TextView) findViewById(R.id.tv_work_points);
        etProfile = (EditText) findViewById(R.id.et_profile);
        findViewById(R.id.ll_visit_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker();
            }
        });
        findViewById(R.id.ll_person).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStaffOptions();
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void showTimePicker() {
        // The text shown now is passed as the starting value, and the chosen date comes back in
        // returnDate.
        OptionsViewUtils.choiceLaterDate(this, 20, tvTime.getText().toString(), new OptionsViewUtils.OptionsSelectTimeListener() {
            @Override
            public void returnDate(Date date) {
                // Example: a pick at 3:05 pm shows 15:05 in the HH:mm part; seconds are dropped.
                time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
                tvTime.setText(time);
                // Hides the choose-time prompt once a time is set.
                findViewById(R.id.tv_choice_check_in).setVisibility(View.GONE);
            }
        }, new boolean[]{true, true, true, true, true, false});
    }

    private void showStaffOptions() {
        // Null means setBeans has not run yet, and an empty list means there is no staff; in both
        // cases the method only shows a toast.
        if (beans == null || beans.size() == 0) {
            MyToast.showToast(this, "无可选人员");
            return;
        }
        final List<String> list = new ArrayList<>();
        for (StaffBean.DataBean.ListBean bean : beans) {
            list.add(bean.getName());
        }
        OptionsPickerView picker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes both list and beans, because list was built from beans in the
                // same order.
                tvPersonName.setText(list.get(options1));
                findViewById(R.id.tv_choice_measurer).setVisibility(View.GONE);
                // Appending an empty string turns the id into text, whatever its type.
                userId = beans.get(options1).getId() + "";
                ((TextView) findViewById(R.id.tv_measurer_phone)).setText(beans.get(options1).getPhone());
            }
        }).build();
        picker.setPicker(list);
        picker.show();
    }

    private void save() {
        // The note may be empty; only the time and the staff member are required.
        if (time == null || userId == null) {
            MyToast.showToast(this, "请先填写完整");
            return;
        }
        AssignBean bean = new AssignBean();
        bean.setOrderNo(orderNo);
        bean.setSubscribeDate(time);
        bean.setSubscribeDescribe(etProfile.getText().toString());
        bean.setTaskPersonId(userId);
        bean.setCustomerId(customerId);
        bean.setTaskNo(taskNo);
        bean.setTaskType(taskType());
        assign(bean);
    }

    public void setBeans(List<StaffBean.DataBean.ListBean> beans) {
        // The list is kept as given, so the picker uses whatever it holds when it opens.
        this.beans = beans;
    }

    public void setTvWorkPoints(String points) {
        tvWorkPoints.setText(points);
    }
}
