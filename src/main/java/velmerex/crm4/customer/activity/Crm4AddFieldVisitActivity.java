/*
 * Field-visit entry screen. The map view reports the full current address into address, the shared
 * Crm4FollowForm handles customer, time and attachments, and the presenter supplies the follow
 * type and performs the save. Saving starts the upload view; the form, registered as its listener,
 * validates in onPostBefore. onPostAfter then builds either a new visit record or, when
 * data_taskid was passed, a task-completion record, adding the address as an extra location
 * attachment in both cases. A result from the reposition screen replaces the address, and every
 * other result goes to the form.
 */
package velmerex.crm4.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

import repository.tools.LoadingDailog;
import repository.tools.NoDoubleClickUtils;
import repository.widget.toast.MyToast;
import velmerex.com.cn.R;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm4.customer.presenter.Crm4AddFieldVisitPresenter;
import velmerex.crm4.customer.presenter.IAddFieldVisit;
import velmerex.crm4.widget.map.MapContainer;
import velmerex.crm4.task.bean.AddFollowBean;
import velmerex.crm4.task.bean.FnFollowTaskBean;
import velmerex.crm4.widget.UploadImageVoiceView;
import velmerex.crm4.widget.map.MapLocationView;
import org.greenrobot.eventbus.EventBus;

/**
 * 外勤拜访：地图定位当前位置（可重新定位 MapRepositionActivity），填写时间、记录、附件后保存；
 * 带 taskId 时为完成外勤跟进任务。跟进方式取 type 4（外勤）的选项。
 */
public class Crm4AddFieldVisitActivity extends AppCompatActivity implements IAddFieldVisit {

    /**
     * Must differ from the request codes the form handles (the picture chooser and 1006) so
     * onActivityResult can tell them apart.
     */
    private static final int REQUEST_REPOSITION = 1003;

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.viewNestedScroll)
    NestedScrollView nestedScrollView;
    @BindView(R.id.viewfMapLocation)
    MapLocationView viewfMapLocation;
    @BindView(R.id.tv_field_location)
    TextView tv_field_location;
    @BindView(R.id.tv_reposition)
    TextView tv_reposition;
    @BindView(R.id.ll_customer)
    LinearLayout ll_customer;
    @BindView(R.id.iv_select_customer)
    ImageView iv_select_customer;
    @BindView(R.id.tv_custom)
    TextView tv_custom;
    @BindView(R.id.tv_follow_time)
    TextView tvFollowTime;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.util_view)
    UploadImageVoiceView view_upload;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.map_container)
    MapContainer mapContainer;

    private Activity mActivity;
    private Crm4AddFieldVisitPresenter presenter;
    private LoadingDailog mLoadingDialog;
    private Crm4FollowForm form;
    private String taskId;
    private String followType;
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_field_visit_crm4);
        ButterKnife.bind(this);
        mActivity = this;
        mLoadingDialog = new LoadingDailog.Builder(this).setCancelable(true).setCancelOutside(true).create();
        // Null or empty means a plain visit; any other value switches the title and the save
        // branch in onPostAfter.
        taskId = getIntent().getStringExtra("data_taskid");
        tv_title.setText(TextUtils.isEmpty(taskId) ? "外勤拜访" : "完成跟进任务-外勤");

        // Only the full-address callback is used; each call replaces address through setAddress,
        // the same path the reposition result takes.
        viewfMapLocation.initMapSetting(this, savedInstanceState, new MapLocationView.CallBack() {
            @Override
            public void showLadAndAddress(double longitude, double latitude, String shortAddress) {
            }

            @Override
            public void showPoiList(List<PoiItem> list, int currentPage, int pageCount, boolean isEmpty) {
            }

            @Override
            public void showPrviceAndCity(String pcd, String fullAddress) {
                setAddress(fullAddress);
            }
        });

        // The form reads customer id and name from this activity's intent, so those extras must be
        // present at launch, as fnFollowTaskActivity ensures.
        form = new Crm4FollowForm(this, mLoadingDialog, root, view_upload, ll_customer, iv_select_customer, tv_custom, tvFollowTime) {
            @Override
            public boolean onPostBefore() {
                if (TextUtils.isEmpty(customerId)) {
                    MyToast.showToast(mActivity, "请先选择客户");
                    return false;
                }
                // address stays null until the map or the reposition screen reports one, so saving
                // before a location fix stops here.
                if (TextUtils.isEmpty(address)) {
                    MyToast.showToast(mActivity, "请先定位拜访地点");
                    return false;
                }
                if (TextUtils.isEmpty(followDate)) {
                    MyToast.showToast(mActivity, "请先选择跟进时间");
                    return false;
                }
                if (TextUtils.isEmpty(etDesc.getText().toString())) {
                    MyToast.showToast(mActivity, "请先填写拜访记录");
                    return false;
                }
                // Goes through the activity's own showLoadingDialog, which skips show() when the
                // dialog is already up.
                showLoadingDialog();
                return true;
            }

            @Override
            public void onPostAfter(List<AttachDto> filePaths) {
                // A non-null list from the upload view is appended to in place, not copied.
                List<AttachDto> files = filePaths == null ? new ArrayList<AttachDto>() : filePaths;
                // A type 4 entry with an empty url carries only the address text, so the location
                // reaches the save request even in the task branch, whose bean has no address
                // field.
                AttachDto location = new AttachDto();
                location.setAttachType(4);
                location.setAttachUrl("");
                location.setLocation(address);
                files.add(location);
                if (TextUtils.isEmpty(taskId)) {
                    AddFollowBean bean = new AddFollowBean();
                    bean.setCstId(customerId);
                    bean.setAddress(address);
                    bean.setFollowDate(followDate);
                    bean.setFollowType(followType);
                    bean.setRemarks(etDesc.getText().toString());
                    bean.setMoFileList(files);
                    // New visit record: here the address is also set directly on the bean, unlike
                    // the task branch.
                    presenter.addFieldVisit(bean, 1690);
                } else {
                    FnFollowTaskBean bean = new FnFollowTaskBean();
                    bean.setCstId(customerId);
                    bean.setTaskId(taskId);
                    bean.setFollowDate(followDate);
                    bean.setFollowType(followType);
                    bean.setRemarks(etDesc.getText().toString());
                    bean.setMoFileList(files);
                    presenter.saveFnVisitFollowTask(bean);
                }
            }
        };

        presenter = new Crm4AddFieldVisitPresenter(this, this);
        // The options arrive later in showFollowTypes, which picks the field-visit code.
        presenter.getFollowWay(0);
    }

    /**
     * The only place address is assigned, so the value sent on save and the text shown stay the
     * same.
     */
    private void setAddress(String address) {
        this.address = address;
        tv_field_location.setText(address);
    }

    @OnClick({R.id.tv_reposition, R.id.ll_customer, R.id.rl_time, R.id.tv_save, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reposition:
                MapRepositionActivity.startTActivity(mActivity, REQUEST_REPOSITION);
                break;
            case R.id.ll_customer:
                form.pickCustomer();
                break;
            case R.id.rl_time:
                form.pickFollowTime();
                break;
            case R.id.tv_save:
                // Ignores a second tap inside the guard's window so the upload, and with it the
                // save, is not started twice.
                if (NoDoubleClickUtils.isDoubleClick()) return;
                view_upload.postFile();
                break;
        }
    }

    /**
     * Scans the whole list, so if several options have type "4" the last one's code wins; with
     * none, followType keeps its previous value.
     */
    @Override
    public void showFollowTypes(List<OptionBean> optionBeanList, int id) {
        if (optionBeanList == null) return;
        for (OptionBean bean : optionBeanList) {
            if ("4".equals(bean.getType())) {
                followType = bean.getCode();
            }
        }
    }

    @Override
    public void saveSuccess() {
        MyToast.showToast(mActivity, "保存成功");
        EventBus.getDefault().post(new EventMessageBean(null, EventMessageBean.EVENT_CRM4_UPDATEALLTASKLIST)); // the records list reloads
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Task-completion path: returns RESULT_OK without the toast or the list-refresh event that
     * saveSuccess sends.
     */
    @Override
    public void fnSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLoadingDialog() {
        // Guarded, so calling it while the dialog is already showing does nothing.
        if (!mLoadingDialog.isShowing()) mLoadingDialog.show();
    }

    @Override
    public void cloaseLoadingDialog() {
        if (mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled reposition falls through to the form, which only acts on picture and file
        // codes, so nothing changes.
        if (requestCode == REQUEST_REPOSITION && resultCode == RESULT_OK && data != null) {
            setAddress(data.getStringExtra("data_address"));
        } else {
            form.onActivityResult(requestCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view gets resume, pause and destroy forwarded from the activity lifecycle.
        viewfMapLocation.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewfMapLocation.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewfMapLocation.destory();
        view_upload.destory();
    }

    /**
     * Passes a null task id, which makes the screen a plain visit.
     */
    public static void startTActivity(Activity activity, String customerId, String customerName, int requestCode) {
        fnFollowTaskActivity(activity, customerId, customerName, null, requestCode);
    }

    /** 完成外勤跟进任务 */
    public static void fnFollowTaskActivity(Activity activity, String customerId, String customerName, String taskId, int requestCode) {
        Intent intent = new Intent(activity, Crm4AddFieldVisitActivity.class);
        intent.putExtra("data_cstid", customerId);
        intent.putExtra("data_cstname", customerName);
        intent.putExtra("data_taskid", taskId);
        // A requestCode of 0 or less starts the screen without expecting a result.
        Crm4FollowForm.start(activity, intent, requestCode);
    }
}
