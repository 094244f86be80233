/*
 * Screen that adds a follow-up record for the customer whose id arrives in the intent. On start it
 * asks the presenter for the follow-up type options, which come back through setOptionBeanList1
 * and fill the spinner in the same order as the option list. Save checks that options have loaded
 * and that the content is not blank. It then shows the loading dialog and hands a
 * SaveCommunicateBean to the presenter.
 */
package velmerex.crm3.activity.customer;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.bean.SaveCommunicateBean;
import velmerex.crm3.presenter.customer.addfollowrecord.AddFollowRecodPresenter;
import repository.widget.toast.MyToast;

/**
 * 添加跟进记录: 选跟进方式 (选项 CommunicateType), 填跟进内容, 保存后返回 RESULT_OK
 * Intent: customerId, customerName
 */
public class AddFollowRecordActivity extends BaseActivity<AddFollowRecodPresenter> {

    private Spinner spFollowType;
    private EditText etContent;
    private List<OptionBean> optionBeans = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_follow_record;
    }

    @Override
    protected void initPresenter() {
        presenter = new AddFollowRecodPresenter(this);
    }

    @Override
    protected void initViews() {
        setHead(true, "添加跟进");
        spFollowType = findViewById(R.id.sp_follow_type);
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // isRefresh is ignored; the options are always requested with true.
        presenter.getData(true);
    }

    public String getCustomerId() {
        return getIntent().getStringExtra("customerId");
    }

    public String getCustomerName() {
        return getIntent().getStringExtra("customerName");
    }

    /** 跟进方式选项 */
    public void setOptionBeanList1(List<OptionBean> list) {
        // A null list becomes empty, so save stops at the type check instead of failing on a null
        // list.
        optionBeans = list == null ? new ArrayList<OptionBean>() : list;
        List<String> names = new ArrayList<>();
        for (OptionBean bean : optionBeans) {
            names.add(bean.getName());
        }
        // The rows are the option names in list order, so a spinner position indexes optionBeans
        // directly.
        spFollowType.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names));
    }

    private void save() {
        String content = etContent.getText().toString().trim();
        // Checked before the content, so the user is told to pick a type while no options have
        // loaded.
        if (optionBeans.isEmpty()) {
            MyToast.showToast(this, "请选择跟进方式");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            MyToast.showToast(this, "请输入跟进内容");
            return;
        }
        SaveCommunicateBean bean = new SaveCommunicateBean();
        bean.setCustomerId(getCustomerId());
        // Example: with options [A, B] and B selected, position 1 picks B's code.
        bean.setCommunicateType(optionBeans.get(spFollowType.getSelectedItemPosition()).getCode());
        bean.setCommunicateRemark(content);
        mLoadingDialog.show();
        presenter.saveFollowTask(bean, 2014);
    }
}
