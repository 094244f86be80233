/*
 * Standalone screen for writing a follow-up. The user picks a customer through
 * SelectCustomActivity, picks a follow-up type from options the presenter loads, and types the
 * content. The customer picker's result fills customerId and customerName, which save needs. Both
 * save buttons run the same checks and build the same SaveCommunicateBean. One button only saves;
 * the other saves and passes the customer id and name on for the profile step.
 */
package velmerex.crm3.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.activity.sales_moudel.SelectCustomActivity;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.bean.SaveCommunicateBean;
import velmerex.crm3.bean.SelectCustomEntity;
import velmerex.crm3.presenter.customer.addfollowtask.AddFollowTaskPresenter;
import repository.widget.toast.MyToast;

/**
 * 写跟进 (首页快捷入口, 独立): 先选客户, 再选跟进方式 (选项 CommunicateType)、填跟进内容;
 * "保存" 后返回, "保存并完善画像" 后打开客户画像编辑。
 */
public class AddFollowTaskActivity extends BaseActivity<AddFollowTaskPresenter> implements View.OnClickListener {

    /**
     * Request code for the customer picker; onActivityResult acts only on this code.
     */
    private static final int CODE_SELECT_CUSTOMER = 101;

    private TextView tvCustomer;
    private Spinner spFollowType;
    private EditText etContent;
    private List<OptionBean> optionBeans = new ArrayList<>();
    /**
     * Null until a customer is picked, and save refuses to run while it is empty.
     */
    private String customerId;
    private String customerName;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddFollowTaskActivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_follow_task;
    }

    @Override
    protected void initPresenter() {
        presenter = new AddFollowTaskPresenter(this);
    }

    @Override
    protected void initViews() {
        setHead(true, "写跟进");
        tvCustomer = findViewById(R.id.tv_customer);
        spFollowType = findViewById(R.id.sp_follow_type);
        etContent = findViewById(R.id.et_content);
        tvCustomer.setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        findViewById(R.id.tv_save_profile).setOnClickListener(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // isRefresh is ignored; only the type options are loaded, always with true.
        presenter.getData(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_customer:
                // An empty intent is passed, and the picker answers through onActivityResult.
                SelectCustomActivity.startActivity(this, new Intent(), CODE_SELECT_CUSTOMER);
                break;
            case R.id.tv_save:
                save(false);
                break;
            case R.id.tv_save_profile:
                save(true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker must answer with result code 1001 and a SelectCustomEntity extra. Any other
        // code, such as the canceled result from a back press, keeps the previous choice.
        if (requestCode == CODE_SELECT_CUSTOMER && resultCode == 1001 && data != null) {
            SelectCustomEntity entity = data.getParcelableExtra("SelectCustomEntity");
            customerId = entity.getCustomerId();
            customerName = entity.getCustomerName();
            tvCustomer.setText(customerName);
        }
    }

    /** 跟进方式选项 */
    public void setOptionBeanList1(List<OptionBean> list) {
        // A null list becomes empty, so save stops at the type check.
        optionBeans = list == null ? new ArrayList<OptionBean>() : list;
        List<String> names = new ArrayList<>();
        for (OptionBean bean : optionBeans) {
            names.add(bean.getName());
        }
        // The rows follow the order of optionBeans, so a spinner position indexes that list
        // directly.
        spFollowType.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names));
    }

    private void save(boolean toProfile) {
        String content = etContent.getText().toString().trim();
        // The checks run in on-screen order (customer, type, then content), and only the first
        // failure is shown.
        if (TextUtils.isEmpty(customerId)) {
            MyToast.showToast(this, "请选择客户");
            return;
        }
        if (optionBeans.isEmpty()) {
            MyToast.showToast(this, "请选择跟进方式");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            MyToast.showToast(this, "请输入跟进内容");
            return;
        }
        SaveCommunicateBean bean = new SaveCommunicateBean();
        bean.setCustomerId(customerId);
        // Example: options [A, B, C] with C selected give position 2, so C's code is sent.
        bean.setCommunicateType(optionBeans.get(spFollowType.getSelectedItemPosition()).getCode());
        bean.setCommunicateRemark(content);
        mLoadingDialog.show();
        // toProfile true also passes the customer id and name, which the profile step needs.
        if (toProfile) presenter.saveFollowTaskAndProfie(bean, customerId, customerName);
        else presenter.saveFollowTask(bean);
    }
}
