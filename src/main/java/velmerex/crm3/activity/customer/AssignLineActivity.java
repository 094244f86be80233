/*
 * Dispatches a measuring job for one customer, either a first measurement or a re-measurement.
 * start carries an int type along with the customer and task identifiers. initViews reads them and
 * picks the title from type, and updateViews asks the presenter for measurers and task points.
 * setBeans, setAlreadyAssign and setTvWorkPoints are public entry points that fill the staff list,
 * the already-assigned flag and the points label; nothing here calls them. save sends an
 * AssignBean only when the flag is clear and both a visit time and a measurer have been chosen.
 */
package velmerex.crm3.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import repository.tools.OptionsViewUtils;
import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.bean.AssignBean;
import velmerex.crm3.bean.StaffBean;
import velmerex.crm3.presenter.customer.assignlinepresenter.AssignLinePresenter;

/**
 * 描述: 量尺派工 and  复尺派工
 */
public class AssignLineActivity extends BaseActivity<AssignLinePresenter> {


    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_checkin_time)
    TextView tvCheckinTime;
    @BindView(R.id.tv_choice_check_in)
    TextView tvChoiceCheckIn;
    @BindView(R.id.et_profile)
    EditText etProfile;

    /**
     * Chosen visit time at minute precision. It is null until picked, and saving is refused while
     * it is null.
     */
    private String checkInTime;
    /**
     * 0 means re-measure, and any other value means a first measurement. A missing extra reads as
     * 0.
     */
    private int type;
    private String orderNo;
    private String processNo;
    private List<StaffBean.DataBean.ListBean> beans;
    private String userId;
    private String customerId;
    /**
     * Once this is true, save returns immediately and sends nothing, without any message.
     */
    private boolean isAlreadyAssign;
    /**
     * Task number read from the taskNo extra and sent with the assignment.
     */
    private String takeNo;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.tv_choice_measurer)
    TextView tvChoiceMeasurer;
    @BindView(R.id.tv_measurer_phone)
    TextView tvMeasurerPhone;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_assign_line;
    }

    public void setBeans(List<StaffBean.DataBean.ListBean> beans) {
        this.beans = beans;
    }

    @Override
    protected void initViews() {

        setHead(true, "量尺派工");
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String location = intent.getStringExtra("location");
        String phone = intent.getStringExtra("phone");
        try {
            customerId = intent.getStringExtra("customerId");
            orderNo = intent.getStringExtra("orderNo");
            processNo = intent.getStringExtra("processNo");
            takeNo = intent.getStringExtra("taskNo");
        } catch (Exception e) {
        }
        type = intent.getIntExtra("type", 0);
        // Start with type 1 and the title becomes 量尺派工, with task type measure. Type 0, or no type
        // extra at all, gives 复尺派工 and remeasure.
        if (type == 0) {
            tvTitle.setText("复尺派工");
        } else {
            tvTitle.setText("量尺派工");
        }
        tvName.setText(name);
        tvPhoneNumber.setText(phone);
        tvLocation.setText(location);
    }

    @Override
    protected void initPresenter() {
        presenter = new AssignLinePresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // processNo and orderNo must already have been read in initViews when this runs.
        presenter.getMeasurer();
        presenter.getTaskPoint(processNo, orderNo);
    }


    /**
     * The picker receives the label's current text. Its callback writes the same formatted string
     * to the label and to checkInTime, and the six flags keep year through minute and leave out
     * seconds.
     */
    private void showTimePicker() {
        OptionsViewUtils.choiceLaterDate(this, 20, tvCheckinTime.getText().toString(), new OptionsViewUtils.OptionsSelectTimeListener() {
            @Override
            public void returnDate(Date date) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                tvCheckinTime.setText(format.format(date));
                tvChoiceCheckIn.setVisibility(View.GONE);
                checkInTime = format.format(date);
            }
        }, new boolean[]{true, true, true, true, true, false});

    }

    @OnClick({R.id.ll_visit_time, R.id.ll_person, R.id.tv_save, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_visit_time:
                showTimePicker();
                break;
            case R.id.ll_person:
                showStaffOptions();
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    /**
     * The already-assigned flag is tested first, so once it is set even a complete form sends
     * nothing.
     */
    public void save() {
        if (isAlreadyAssign) {//如果已经派过工
            return;
        }
        String remark = etProfile.getText().toString();
        // The remark may be blank, but both the time and the measurer are required. Otherwise a
        // toast asks the user to complete the form.
        if (checkInTime == null || userId == null) {
            MyToast.showToast(this, "请先填写完整");
            return;
        }
        AssignBean assignBean = new AssignBean();
        // Uses the subscribe-date, subscribe-describe and task-person setters of AssignBean, not
        // the install ones.
        assignBean.setOrderNo(orderNo);
        assignBean.setSubscribeDate(checkInTime);
        assignBean.setSubscribeDescribe(remark);
        assignBean.setTaskPersonId(userId);
        assignBean.setCustomerId(customerId);
        assignBean.setTaskNo(takeNo);
        // The task type follows the same type value that chose the title.
        if (type == 0) {
            assignBean.setTaskType("remeasure");
        } else {
            assignBean.setTaskType("measure");
        }
        presenter.assign(assignBean);
    }

    public void setAlreadyAssign(boolean isAlreadyAssign) {
        this.isAlreadyAssign = isAlreadyAssign;
    }

    /**
     * The parameter order differs from the extras order. With several String parameters in a row,
     * a swapped argument still compiles.
     */
    public static void start(String name, String location, String phone, int type,
                             String orderNo, Context context, String customerId, String processNo, String taskNo) {
        Intent intent = new Intent(context, AssignLineActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("location", location);
        intent.putExtra("phone", phone);
        intent.putExtra("type", type);
        intent.putExtra("customerId", customerId);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("processNo", processNo);
        intent.putExtra("taskNo", taskNo);
        context.startActivity(intent);

    }

    /**
     * A null or empty staff list shows a toast and stops. Names are listed in beans order, so
     * options1 selects the matching entry in both lists.
     */
    private void showStaffOptions() {
        if (beans == null || beans.size() == 0) {
            ToastUtil.show(this, "无可选人员");
            return;
        }
        final List<String> list = new ArrayList<>();
        for (StaffBean.DataBean.ListBean bean : beans) {
            list.add(bean.getName());
        }
        OptionsPickerView builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvPersonName.setText(list.get(options1));
                tvChoiceMeasurer.setVisibility(View.GONE);
                // The id becomes text by concatenation: an id of 7 becomes "7". The phone shown
                // comes from the same staff entry.
                userId = beans.get(options1).getId() + "";
                tvMeasurerPhone.setText(beans.get(options1).getPhone());
            }
        }).build();
        builder.setPicker(list);
        builder.show();
    }

    public void setTvWorkPoints(String points) {
        tvWorkPoints.setText(points);
    }

    @BindView(R.id.tv_work_points)
    TextView tvWorkPoints;
}
