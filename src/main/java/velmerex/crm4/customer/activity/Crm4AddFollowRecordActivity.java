/*
 * Follow-record entry screen built on BaseActivity, which supplies the presenter, the loading
 * dialog and the header. The shared Crm4FollowForm handles customer, time and attachments, and
 * this class adds the follow-type choice. Both save buttons start the upload view; its listener,
 * the form, validates in onPostBefore and builds the record in onPostAfter, sending saveCode with
 * it. setfollowTypeList fills the type choices, and saveSuccess or goToCustomerProfileActivity
 * close the screen after a save.
 */
package velmerex.crm4.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import repository.tools.NoDoubleClickUtils;
import repository.widget.toast.MyToast;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.activity.customer.EditCustomerProfileActivity;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm4.customer.presenter.Crm4AddFollowRecodPresenter;
import velmerex.crm4.task.bean.AddFollowBean;
import velmerex.crm4.widget.UploadImageVoiceView;
import org.greenrobot.eventbus.EventBus;

/**
 * 录入跟进记录（CRM4）。type 0：会话沟通（跟进方式不含 4、5）；5：客户来访（跟进方式固定为 type 5 的选项）；
 * 1：拨打电话后录入。与完成跟进任务 Crm4FnFollowTaskActivity 同一布局、同样的填写与上传流程。
 */
public class Crm4AddFollowRecordActivity extends BaseActivity<Crm4AddFollowRecodPresenter> {

    @BindView(R.id.ll_customer)
    LinearLayout ll_customer;
    @BindView(R.id.iv_select_customer)
    ImageView iv_select_customer;
    @BindView(R.id.tv_custom)
    TextView tv_custom;
    @BindView(R.id.tv_follow_time)
    TextView tvFollowTime;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.iv_follow_type)
    ImageView ivFollowType;
    @BindView(R.id.tv_follow_type)
    TextView tvFollowType;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.util_view)
    UploadImageVoiceView view_upload;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.tv_save_to_store)
    TextView tvfToTheStoreSave;
    @BindView(R.id.tv_save_and_edit)
    TextView tvfSaveAndEditCustPortraits;
    @BindView(R.id.tv_save)
    TextView tvfFollowSave;

    private Activity mActivity;
    /**
     * Taken from data_type, default 0; only the value 5 changes behaviour here, and the value is
     * also passed to the presenter's follow-way request.
     */
    private int type;
    /**
     * Set by the button pressed just before the upload starts and read in onPostAfter, so it
     * reflects the latest save tap.
     */
    private int saveCode;
    private Crm4FollowForm form;
    private String followType;
    /**
     * Null until the follow-way result arrives.
     */
    private List<OptionBean> followTypeList;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_follow_recod_crm4;
    }

    @Override
    protected void initViews() {
        mActivity = this;
        type = getIntent().getIntExtra("data_type", 0);
        setHead(true, type == 5 ? "添加跟进-客户来访" : "添加跟进记录");
        // Visitor records have a fixed follow type, so the picker row is hidden and followType is
        // filled in setfollowTypeList instead.
        ll_type.setVisibility(type == 5 ? View.GONE : View.VISIBLE);
        // The store-save button is hidden, though its click case still shares the plain-save
        // branch.
        tvfToTheStoreSave.setVisibility(View.GONE);

        // Customer id and name come from this intent's data_cstid and data_cstname extras, read
        // inside the form constructor.
        form = new Crm4FollowForm(this, mLoadingDialog, root, view_upload, ll_customer, iv_select_customer, tv_custom, tvFollowTime) {
            @Override
            public boolean onPostBefore() {
                if (TextUtils.isEmpty(customerId)) {
                    MyToast.showToast(mActivity, "请先选择客户");
                    return false;
                }
                if (TextUtils.isEmpty(followDate)) {
                    MyToast.showToast(mActivity, "请先选择跟进时间");
                    return false;
                }
                // For type 5 this fails when no option of type 5 came back, because the hidden
                // picker row cannot fill it.
                if (TextUtils.isEmpty(followType)) {
                    MyToast.showToast(mActivity, "请先选择跟进方式");
                    return false;
                }
                if (TextUtils.isEmpty(etDesc.getText().toString())) {
                    MyToast.showToast(mActivity, "请先填写跟进记录");
                    return false;
                }
                mLoadingDialog.show();
                return true;
            }

            @Override
            public void onPostAfter(List<AttachDto> filePaths) {
                AddFollowBean bean = new AddFollowBean();
                bean.setCstId(customerId);
                bean.setFollowDate(followDate);
                bean.setFollowType(followType);
                bean.setRemarks(etDesc.getText().toString());
                // Without attachments, setMoFileList is not called at all.
                if (filePaths != null) {
                    bean.setMoFileList(filePaths);
                }
                presenter.saveFollowRecord(bean, saveCode);
            }
        };
    }

    @Override
    protected void initPresenter() {
        presenter = new Crm4AddFollowRecodPresenter(this);
        // Uses type, so it depends on initViews having read the intent first.
        presenter.getFollowWayList(this, type);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @OnClick({R.id.iv_back, R.id.ll_customer, R.id.ll_type, R.id.rl_time, R.id.tv_save, R.id.tv_save_and_edit, R.id.tv_save_to_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_customer:
                form.pickCustomer();
                break;
            case R.id.ll_type:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                showFollowTypeOptions();
                break;
            case R.id.rl_time:
                form.pickFollowTime();
                break;
            case R.id.tv_save_and_edit:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                // 2013 and 2014 are passed unchanged to saveFollowRecord; only the save-and-edit
                // button uses 2013.
                saveCode = 2013;
                view_upload.postFile();
                break;
            case R.id.tv_save:
            case R.id.tv_save_to_store:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                saveCode = 2014;
                view_upload.postFile();
                break;
        }
    }

    /** 跟进方式结果（null 为获取失败）；客户来访时直接取 type 5 的方式 */
    public void setfollowTypeList(List<OptionBean> data) {
        // Replacing null with an empty list lets the loop below run without a null check and makes
        // the picker show its no-data warning.
        followTypeList = data == null ? new ArrayList<OptionBean>() : data;
        if (type == 5) {
            for (OptionBean bean : followTypeList) {
                // If several options have type "5", the last one wins, both for the code sent and
                // for the label shown.
                if ("5".equals(bean.getType())) {
                    followType = bean.getCode();
                    tvFollowType.setText(bean.getName());
                }
            }
        }
    }

    private void showFollowTypeOptions() {
        if (followTypeList == null || followTypeList.size() == 0) {
            MyToast.showCaveatToast(mActivity, "未获取到跟进方式数据");
            return;
        }
        // Names are built in list order, so the picker's options1 index points at the same
        // OptionBean in followTypeList.
        final List<String> list = new ArrayList<>();
        for (OptionBean bean : followTypeList) {
            list.add(bean.getName());
        }
        OptionsPickerView typeOption = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvFollowType.setText(list.get(options1));
                followType = followTypeList.get(options1).getCode();
            }
        }).build();
        typeOption.setPicker(list);
        typeOption.show();
    }

    /** 保存并编辑客户画像 */
    public void goToCustomerProfileActivity() {
        // RESULT_OK is set before the profile screen opens, so the caller sees success although
        // this screen finishes right after.
        setResult(RESULT_OK);
        // Uses the form's customer, which is either the launch extra or the one picked on this
        // screen.
        EditCustomerProfileActivity.toActivity(form.customerId, form.customerName, mActivity, new Intent());
        finish();
    }

    public void saveSuccess() {
        MyToast.showToast(mActivity, "保存成功");
        EventBus.getDefault().post(new EventMessageBean(null, EventMessageBean.EVENT_CRM4_UPDATEALLTASKLIST)); // the records list reloads
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the form, which acts only on picture and file requests.
        form.onActivityResult(requestCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (view_upload != null) {
            view_upload.destory();
        }
    }

    public static void startTActivity(Activity activity, int type, String customerId, String customerName, int requestCode) {
        // Shorthand for the overload below, with isCall set to false.
        startTActivity(activity, type, false, customerId, customerName, requestCode);
    }

    /**
     * @param isCall 拨打电话后录入（仅说明来源，与 type 1 同义）
     */
    public static void startTActivity(Activity activity, int type, boolean isCall, String customerId, String customerName, int requestCode) {
        Intent intent = new Intent(activity, Crm4AddFollowRecordActivity.class);
        intent.putExtra("data_type", type);
        intent.putExtra("data_cstid", customerId);
        intent.putExtra("data_cstname", customerName);
        // Only type and customer go into the intent; a requestCode of 0 or less means no result is
        // expected.
        Crm4FollowForm.start(activity, intent, requestCode);
    }
}
