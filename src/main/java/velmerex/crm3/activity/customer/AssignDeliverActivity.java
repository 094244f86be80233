/*
 * Shows a delivery dispatch screen for one customer order. start() packs the customer and order
 * identifiers into an Intent, initViews() reads them back and fills the name, phone and address,
 * and updateViews() asks the presenter for the staff lists, the delivery package details and the
 * task points. setBeans1/setBeans2, showDeliveryInfo and setTvWorkPoints are the public entry
 * points that bring that data into the screen. Pickers opened from onViewClicked store the chosen
 * people and times in fields, and save() checks those fields before handing an AssignBean to
 * presenter.assign.
 */
package velmerex.crm3.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import velmerex.crm3.presenter.customer.assigndelivery.AssignDeliveryPresenter;
import velmerex.crm3.presenter.customer.assigndelivery.IAssignDeliveryPresenter;

// 派工任务页面
public class AssignDeliverActivity extends BaseActivity<IAssignDeliveryPresenter> {


    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_deliver_time)
    TextView tvDeliverTime ;
    @BindView(R.id.tv_choice_check_in)
    TextView tvChoiceCheckIn  ;
    @BindView(R.id.tv_deliver_person)
    TextView tvDeliverPerson ;
    @BindView(R.id.tv_choice_deliver_person)
    TextView tvChoiceDeliverPerson  ;
    @BindView(R.id.iv_switch2)
    ImageView ivSwitch2;
    @BindView(R.id.tv_install_time)
    TextView tvInstallTime  ;
    @BindView(R.id.tv_choice_install)
    TextView tvChoiceInstall ;
    @BindView(R.id.tv_install_person)
    TextView tvInstallPerson ;
    @BindView(R.id.tv_choice_install_person)
    TextView tvChoiceInstallPerson ;
    @BindView(R.id.et_beizhu)
    EditText etBeizhu ;
    @BindView(R.id.ll_install)
    LinearLayout llInstall ;

    @BindView(R.id.tv_bag_number)
    TextView tvBagNumber ;
    @BindView(R.id.tv_space)
    TextView tvSpace ;

    @BindView(R.id.tv_work_points)
    TextView tvWorkPoints ;
    @BindView(R.id.tv_package_no)
    TextView tvPackageNo ;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView ;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    /**
     * Only used, together with processNo, for the task point request; it is not what save()
     * submits as the order number.
     */
    private String orderNo ; //名称配货单编号
    private String processNo ; // 流程flowNo
    private String customerId;
    private String name ,location,phone;  // 地址 电话号码
    /**
     * Used both for the delivery info request and as the order number in the saved AssignBean.
     */
    private String delNo ;

    /*安装人员和送货人员*/
    private String deliverTime ;// 送货时间
    private String installTime  ;// 安装时间
    /**
     * Each holds the picked staff member's id turned into a string: showStaffOptions2 sets userId2
     * from beans2, and showStaffOptions1 sets userId1 from beans1.
     */
    private String userId2  , userId1 ; //送货负责人，安装负责人
    private List<StaffBean.DataBean.ListBean> beans1;  //安装负责人
    private List<StaffBean.DataBean.ListBean> beans2;  // 送货负责人
    /**
     * Set only by showDeliveryInfo, so getDeliverNo returns null until a delivery info payload
     * with data has been shown.
     */
    private String deliverNo ;
    // 保存时需要的字段
    private String  taskNo ;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_assign_deliver;
    }

    @Override
    protected void initPresenter() {
        presenter = new AssignDeliveryPresenter(this);
    }

    @Override
    protected void initViews() {
        setHead(true,"送货派工");
        // The extra keys read here must match the ones written by start(); the address travels
        // under "location", not "address".
        Intent intent = getIntent();
         // 送货单编号
        delNo = intent.getStringExtra("delNo") ;
        orderNo = intent.getStringExtra("orderNo");
        processNo = intent.getStringExtra("processNo");
        customerId = intent.getStringExtra("customerId");
        name = getIntent().getStringExtra("name");
        location = getIntent().getStringExtra("location");
        phone = getIntent().getStringExtra("phone");

        taskNo = getIntent().getStringExtra("taskNo");

        tvName.setText(name);
        tvPhoneNumber.setText(phone);
        tvLocation.setText(location);
    }

    /**
     * Each call passes values read in initViews, so those fields must already hold the Intent
     * extras when this runs.
     */
    @Override
    protected void updateViews(boolean isRefresh) {
        //  获取安装负责人和送货负责人
        presenter.getStaffs();
        // 获取配货信息
        presenter.getDeliveryInfo(delNo);
        // 获取任务点信息
        presenter.getTaskPoint(processNo , orderNo);
    }

    /**
     * The parameter order differs from the order of the extras; any null string simply shows as
     * empty text in initViews.
     */
    public static void start(String name, String address, String phone
    ,String delNo , String orderNo , Context context ,String processNo , String customerId , String taskNo)
    {
        Intent intent = new Intent(context , AssignDeliverActivity.class);
        intent.putExtra("name",name);
        intent.putExtra("taskNo" , taskNo);
        intent.putExtra("location",address);
        intent.putExtra("phone",phone);
        intent.putExtra("delNo" , delNo);
        intent.putExtra("orderNo" , orderNo);
        intent.putExtra("processNo" , processNo);
        intent.putExtra("customerId" , customerId);

        context.startActivity(intent);
    }

    /**
     * ll_install is registered here but has no case, so a click on it falls to default and does
     * nothing; only ll_is_install toggles the install section.
     */
    @OnClick({R.id.iv_back, R.id.ll_deliver_person, R.id.ll_deliver_time, R.id.ll_install_person, R.id.ll_install_time, R.id.ll_is_install, R.id.tv_save ,R.id.ll_install})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.ll_deliver_person:
                showStaffOptions2() ; //  选择送货人员
                break;
            case R.id.ll_deliver_time:
                showTimePicker2() ;
                break;
            case R.id.ll_install_person :
                showStaffOptions1() ;
                break;
            case R.id.ll_install_time:
                showTimePicker1() ;
                break;
            case R.id.ll_is_install:
                // 是否安装
                if (llInstall.getVisibility() == View.VISIBLE)
                {
                    llInstall.setVisibility(View.GONE);
                    ivSwitch2.setImageResource(R.drawable.btn_off);

                }
                else
                {
                    llInstall.setVisibility(View.VISIBLE);
                    ivSwitch2.setImageResource(R.drawable.btn_on);
                }

                break;
            case R.id.tv_save:
                // 保存
                save() ;
                break;
            default:
        }
    }

    /**
     * The delivery time and person are always required; the install time and person are required
     * only while llInstall is shown. When the section is hidden, the install fields are still
     * copied and keep whatever was picked earlier, or null.
     */
    private void save() {
           // 保存需要提交实体类

        AssignBean assignBean = new AssignBean();

        if (TextUtils.isEmpty(deliverTime) || TextUtils.isEmpty(userId2))
        {
            MyToast.showToast(this , "请先填写完整");
            return;
        }

            if (llInstall.getVisibility() == View.VISIBLE && (TextUtils.isEmpty(installTime) || TextUtils.isEmpty(userId1)))
        {
            MyToast.showToast(this , "请先填写完整");
            return;
        }
        assignBean.setCustomerId(customerId);
        // delNo, not orderNo, is submitted as the order number.
        assignBean.setOrderNo(delNo);
        assignBean.setTaskType("delivery");
        assignBean.setTaskPersonId(userId2);
        assignBean.setIntallPersonId(userId1);
        assignBean.setSubscribeDate(deliverTime);
        assignBean.setIntallDate(installTime);
        assignBean.setSubscribeDescribe(etBeizhu.getText().toString());
        assignBean.setTaskNo(taskNo);

        presenter.assign(assignBean);
    }

    public String getDeliverNo()
    {
        return deliverNo ;
    }
    public void showDeliveryInfo(DeliveryInfoBean deliveryInfoBean)
    {
        // Returns early on a missing payload, leaving the earlier package fields and deliverNo as
        // they were.
        if (deliveryInfoBean == null || deliveryInfoBean.getData() == null) return;
        // If the count is numeric, concatenating it with a string makes it text, so setText does
        // not read it as a resource id.
        tvBagNumber.setText(""+deliveryInfoBean.getData().getDeliveryPackages());
        deliverNo = deliveryInfoBean.getData().getDeliveryNo();
        tvPackageNo.setText(deliverNo);
        tvSpace.setText(deliveryInfoBean.getData().getDeliveryVolume()+"");

        // Each call builds a new adapter and layout manager, replacing any list shown before.
        DeliverInfoAdapter adapter = new DeliverInfoAdapter(this , deliveryInfoBean.getData().getPackageInfoList());
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);


    }



    /**
     * Install staff list, kept by reference and read both when the picker opens and when a choice
     * is made.
     */
    public void setBeans1(List<StaffBean.DataBean.ListBean> beans1)
    {
        this.beans1 = beans1 ;
    }

    /**
     * Delivery staff list, used the same way by showStaffOptions2.
     */
    public void setBeans2(List<StaffBean.DataBean.ListBean> beans2)
    {
        this.beans2 = beans2 ;
    }


    /**
     * 显示员工信息
     */
    private void showStaffOptions1() {

        // With no staff loaded, the tap is ignored without any message.
        if(beans1 == null || beans1.size() == 0 )
            return;

        //  选项1
        final List<String> list = new ArrayList();
        for (StaffBean.DataBean.ListBean  jj: beans1) {
            list.add(jj.getName());
        }
        OptionsPickerView pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // options1 indexes both list and beans1, which line up because list was built from
                // beans1 in order; for example, picking the third name takes
                // beans1.get(2).getId().
                tvInstallPerson.setText(list.get(options1));
                userId1= beans1.get(options1).getId()+"";
            }
        }).build();
        pvCustomOptions.setPicker(list);//一级选择器
        pvCustomOptions.show();
    }

    /**
     * 显示员工信息
     */
    private void showStaffOptions2() {

        if(beans2 == null || beans2.size() == 0 )
            return;

        //  选项1
        final List<String> list = new ArrayList();
        for (StaffBean.DataBean.ListBean jj: beans2) {
            list.add(jj.getName());
        }
        OptionsPickerView pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvDeliverPerson.setText(list.get(options1));
                // Hides the placeholder hint once a delivery person is chosen; the install picker
                // leaves tvChoiceInstallPerson as it is.
                tvChoiceDeliverPerson.setVisibility(View.GONE);
                userId2= beans2.get(options1).getId()+"";
            }
        }).build();
        pvCustomOptions.setPicker(list);//一级选择器
        pvCustomOptions.show();
    }

    /**
     * 时间选择器
     */
    private void showTimePicker1() {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // The type array below enables year, month, day, hour and minute and hides
                // seconds, which matches this minute-precision pattern.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm" , Locale.CHINA);
                tvInstallTime.setText(format.format(date)+"");
                installTime = format.format(date) ;
            }


        }).setType(new boolean[]{true, true, true, true, true, false})
                .build();
        pvTime.show();
    }



    private void showTimePicker2() {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm" , Locale.CHINA);
                tvDeliverTime.setText(format.format(date)+"");
                // Hides the delivery time placeholder on the first pick; the install picker has no
                // matching step.
                tvChoiceCheckIn.setVisibility(View.GONE);
                deliverTime = format.format(date) ;
            }

        }).setType(new boolean[]{true, true, true, true, true, false})
                .build();
        pvTime.show();
    }

    /**
     * Shows the given text unchanged in the work points field.
     */
    public void setTvWorkPoints(String items)
    {
        tvWorkPoints.setText(items);
    }

}
