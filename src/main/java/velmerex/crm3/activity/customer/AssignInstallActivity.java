/*
 * Lets a user dispatch an installation job for one customer. start packs the customer's name,
 * location and phone and the task identifiers into an Intent, and initViews reads them back into
 * fields and shows the first three. updateViews asks the presenter for staff, task points and
 * delivery details, and the results land in the public setBeans, setTvWorkPoints and
 * showDeliveryInfo, which this class never calls itself. The time and staff pickers fill
 * installTime and userId. The save click sends nothing until both are set, then hands an
 * AssignBean with task type install to presenter.assign.
 */
package velmerex.crm3.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.adapter.delivery.DeliverInfoAdapter;
import velmerex.crm3.adapter.layoutmanager.FullyLinearLayoutManager;
import velmerex.crm3.bean.AssignBean;
import velmerex.crm3.bean.DeliveryInfoBean;
import velmerex.crm3.bean.StaffBean;
import velmerex.crm3.presenter.customer.assignintall.AssignIntallPresenter;
import velmerex.crm3.presenter.customer.assignintall.IAssignInstallPresenter;

/**
 * 描述: 安装派工
 */
public class AssignInstallActivity extends BaseActivity<IAssignInstallPresenter> {
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_install_time)
    TextView tvInstallTime;
    @BindView(R.id.tv_choice_check_in)
    TextView tvChoiceCheckIn;
    @BindView(R.id.tv_install_person)
    TextView tvInstallPerson;
    @BindView(R.id.tv_choice_deliver_person)
    TextView tvChoiceDeliverPerson;
    @BindView(R.id.et_beizhu)
    EditText etBeizhu;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    private String name;
    private String location;
    private String phone;
    private String orderNo;//任务单号
    /**
     * Delivery number. It selects which delivery details are loaded, and it is sent as the order
     * number of the assignment.
     */
    private String delNo;
    /**
     * Staff list the person picker draws from. It stays null until setBeans is called, and the
     * picker does nothing while it is null or empty.
     */
    private List<StaffBean.DataBean.ListBean> beans;
    /**
     * Chosen install time as minute-precision text. It is null until the time picker fires, and
     * saving is refused while it is null.
     */
    private String installTime;
    /**
     * Id of the chosen installer, as a string. It is null until a staff entry is picked, and
     * saving is refused while it is null.
     */
    private String userId;
    private String processNo;//任务流水号
    private String customerId;
    private String taskNo;

    public void setBeans(List<StaffBean.DataBean.ListBean> beans) {
        this.beans = beans;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_assign_install;
    }

    @Override
    protected void initViews() {
        setHead(true, "安装派工");
        // Each extra is read by the same key that start writes. A key missing from the Intent
        // leaves its field null.
        delNo = getIntent().getStringExtra("delNo");
        name = getIntent().getStringExtra("name");
        location = getIntent().getStringExtra("location");
        phone = getIntent().getStringExtra("phone");
        processNo = getIntent().getStringExtra("processNo");
        customerId = getIntent().getStringExtra("customerId");
        orderNo = getIntent().getStringExtra("orderNo");
        taskNo = getIntent().getStringExtra("taskNo");
        tvName.setText(name);
        tvPhoneNumber.setText(phone);
        tvLocation.setText(location);
    }

    @Override
    protected void initPresenter() {
        presenter = new AssignIntallPresenter(this);
    }

    /**
     * Three independent requests: processNo and orderNo for task points, and delNo for delivery
     * info. initViews must already have read the extras.
     */
    @Override
    protected void updateViews(boolean isRefresh) {
        presenter.getStaffs();
        presenter.getTaskPoint(processNo, orderNo);
        presenter.getDeliveryInfo(delNo);

    }

    @OnClick({R.id.ll_install_time, R.id.ll_install_person, R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_install_time:
                showTimePicker();
                break;
            case R.id.ll_install_person:
                showStaffOptions();
                break;
            case R.id.tv_save:
                String remark = etBeizhu.getText().toString();
                // The remark may be empty, but both the time and the installer must have been
                // picked. Otherwise a toast asks the user to complete the form and nothing is
                // sent.
                if (installTime == null || userId == null) {
                    MyToast.showToast(this, "请先填写完整");
                    return;
                }
                AssignBean assignBean = new AssignBean();
                // The order number sent is the delivery number delNo. orderNo is used only for the
                // task-point request.
                assignBean.setOrderNo(delNo);
                assignBean.setIntallDate(installTime);
                assignBean.setRemark(remark);
                assignBean.setCustomerId(customerId);
                assignBean.setIntallPersonId(userId);
                assignBean.setTaskType("install");
                assignBean.setTaskNo(taskNo);
                presenter.assign(assignBean);
                break;
        }
    }

    /**
     * Builds the name list in the same order as beans, so the picker's first index selects the
     * matching staff entry in both lists. With no staff it returns without any message.
     */
    private void showStaffOptions() {
        if (beans == null || beans.size() == 0)
            return;
        final List<String> list = new ArrayList<>();
        for (StaffBean.DataBean.ListBean bean : beans) {
            list.add(bean.getName());
        }
        OptionsPickerView builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvInstallPerson.setText(list.get(options1));
                tvChoiceDeliverPerson.setVisibility(View.GONE);
                // The id becomes text by string concatenation: an id of 42 becomes "42".
                userId = beans.get(options1).getId() + "";
            }
        }).build();
        builder.setPicker(list);
        builder.show();
    }

    /**
     * Opens a date-time picker. Its six type flags enable the wheels from year through minute and
     * leave seconds off, which matches the minute-precision pattern. The callback writes both the
     * visible label and installTime.
     */
    private void showTimePicker() {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Both formatters use the same pattern, so the label and the saved value are
                // identical text.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                SimpleDateFormat strformat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                tvInstallTime.setText(format.format(date));
                tvChoiceCheckIn.setVisibility(View.GONE);
                installTime = strformat.format(date);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false}).build();
        pvTime.show();
    }

    /**
     * The parameter order differs from the extras order. delNo and orderNo are both strings, so
     * swapping them at a call site still compiles but sends the wrong number.
     */
    public static void start(String name, String location, String phone, String delNo, String orderNo, Context context,
                             String processNo, String customerId, String taskNo) {
        Intent intent = new Intent(context, AssignInstallActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("location", location);
        intent.putExtra("phone", phone);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("delNo", delNo);
        intent.putExtra("taskNo", taskNo);
        intent.putExtra("processNo", processNo);
        intent.putExtra("customerId", customerId);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_bag_number)
    TextView tvBagNumber;
    @BindView(R.id.tv_package_no)
    TextView tvPackageNo;
    @BindView(R.id.tv_space)
    TextView tvSpace;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Returns without touching the views when the bean or its data is null. Otherwise the numeric
     * package count and volume become text by concatenation, and the package list is shown in the
     * RecyclerView.
     */
    public void showDeliveryInfo(DeliveryInfoBean deliveryInfoBean) {
        if (deliveryInfoBean == null || deliveryInfoBean.getData() == null)
            return;
        tvBagNumber.setText(deliveryInfoBean.getData().getDeliveryPackages() + "");
        tvPackageNo.setText(deliveryInfoBean.getData().getDeliveryNo());
        tvSpace.setText(deliveryInfoBean.getData().getDeliveryVolume() + "");
        DeliverInfoAdapter adapter = new DeliverInfoAdapter(this, deliveryInfoBean.getData().getPackageInfoList());
        // A new layout manager and adapter are set on every call, replacing whatever an earlier
        // call showed.
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the points text exactly as given. Nothing in this class calls it.
     */
    public void setTvWorkPoints(String points) {
        tvWorkPoints.setText(points);
    }

    @BindView(R.id.tv_work_points)
    TextView tvWorkPoints;
}
