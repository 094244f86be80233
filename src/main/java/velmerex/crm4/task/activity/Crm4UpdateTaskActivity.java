/*
 * Lets the user complete a CRM task: it shows the task passed in the "bean" extra and collects a
 * result option, a finish time, a remark and attachments (pictures, voice, files, location)
 * through UploadImageVoiceView. Both save buttons call view_upload.postFile(). The upload view
 * then calls onPostBefore to check the input and show the loading dialog. It calls onPostAfter
 * with the uploaded attachments, which save turns into an FnNormalTaskBean for the presenter. The
 * presenter answers through afterUpdateSuccessful, which reads isGotoProfile (set by whichever
 * button started the chain) to decide whether to open the customer profile before closing this
 * screen and the task detail screen.
 */
package velmerex.crm4.task.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import repository.tools.NoDoubleClickUtils;
import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.activity.customer.EditCustomerProfileActivity;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.bean.TabBean;
import velmerex.crm3.presenter.customer.updatetaskresult.IUpdateTaskResultPresenter;
import velmerex.crm3.presenter.customer.updatetaskresult.IUpdateTastResulView;
import velmerex.crm3.presenter.customer.updatetaskresult.UpdateTaskResultPresenter;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.widget.PopupWindowFactory;
import velmerex.crm4.customer.temporary.CustomerStoreDataUtil;
import velmerex.crm4.task.bean.Crm4TaskBean;
import velmerex.crm4.task.bean.Crm4TaskDetailBean;
import velmerex.crm4.task.bean.FnNormalTaskBean;
import velmerex.crm4.task.temporary.TaskStoreDataUtil;
import velmerex.crm4.widget.UploadImageVoiceView;
import velmerex.crm4.widget.tabview.ComTabLayout;
import velmerex.crm4.widget.tabview.ProirityRadioGroup;
import velmerex.update.ActivityUtils;

public class Crm4UpdateTaskActivity extends BaseActivity<IUpdateTaskResultPresenter> implements IUpdateTastResulView {

    /**
     * These view fields are filled by Crm4UpdateTaskActivity_ViewBinding from the R.id lookups
     * named here, and are set back to null when it unbinds.
     */
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_loupan)
    TextView tvLoupan;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_save_fn_task)
    TextView tv_save_fn_task;
    @BindView(R.id.prg_task_result)
    ProirityRadioGroup rg_taskresult;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.util_view)
    UploadImageVoiceView view_upload;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.ll_loupan)
    LinearLayout ll_loupan;
    @BindView(R.id.ll_mobile)
    LinearLayout ll_mobile;
    @BindView(R.id.tv_task_title)
    TextView tv_tasktitle;

    /**
     * Finish time in "yyyy-MM-dd HH:mm:ss" form, set only by the picker in showTime; while it is
     * null or empty, onPostBefore refuses to start the save.
     */
    private String endTime;
    /**
     * Filled from etDesc in onPostBefore, so save sends the text as it was when posting began.
     */
    private String desc;
    Crm4UpdateTaskActivity mActivity;
    private CustomerStoreDataUtil storeDataUtil;
    private List<OptionBean> resultList;
    /**
     * -1 means no result tab is selected; it is set by the name match in initViews or by the tab
     * callback.
     */
    private int resultIndex = -1;
    /**
     * Chosen by which save button was pressed and read only later, in afterUpdateSuccessful, after
     * the upload and the update have finished.
     */
    private boolean isGotoProfile;
    /**
     * Task being completed, taken from the "bean" extra that both start overloads put on the
     * intent.
     */
    private Crm4TaskDetailBean taskBean;
    FnNormalTaskBean saveBean;
    /**
     * Request codes that let onRequestPermissionsResult tell the voice request apart from the
     * location request.
     */
    public static final int VOICE_REQUEST_CODE = 1001;
    public static final int LOCATION_REQUEST_CODE = 1002;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_update_task_result_crm4;
    }

    @Override
    protected void initViews() {
        mActivity = this;
        taskBean = (Crm4TaskDetailBean) getIntent().getSerializableExtra("bean");
        setHead(true, "完成任务");

        storeDataUtil = CustomerStoreDataUtil.getInstance();
        // Result options come from the shared option store; their order sets the tab order below.
        resultList = storeDataUtil.getOptionStore().getTaskResultTypes();

        if (taskBean != null) {
            if (!TextUtils.isEmpty(taskBean.getTitle()))
                tv_tasktitle.setText(taskBean.getTitle());

            // Each contact row is hidden when its value is empty, so only the fields the task has
            // take up space.
            if (TextUtils.isEmpty(taskBean.getCstName())) {
                ll_name.setVisibility(View.GONE);
            } else {
                ll_name.setVisibility(View.VISIBLE);
                tvCustomer.setText(taskBean.getCstName());
            }
            if (TextUtils.isEmpty(taskBean.getAddress())) {
                ll_loupan.setVisibility(View.GONE);
            } else {
                ll_loupan.setVisibility(View.VISIBLE);
                tvLoupan.setText(taskBean.getAddress());
            }
            if (TextUtils.isEmpty(taskBean.getMobile())) {
                ll_mobile.setVisibility(View.GONE);
            } else {
                ll_mobile.setVisibility(View.VISIBLE);
                tvPhone.setText(taskBean.getMobile());
            }

            if (resultList.size() > 0) {
                List<TabBean> tabList = new ArrayList<>();

                // Tabs are built in the same order as resultList, so a tab position is also an
                // index into resultList.
                for (OptionBean bean : resultList) {
                    tabList.add(new TabBean(bean.getCode(), bean.getName()));
                }
                // Preselects the first option whose name equals the task's status text; if the
                // third option matches, resultIndex becomes 2. With no match it stays -1 and no
                // tab is set.
                for (int i = 0; i < resultList.size(); i++) {
                    if (resultList.get(i).getName().equals(taskBean.getTaskQueryStatusDesc())) {
                        resultIndex = i;
                        break;
                    }
                }
                rg_taskresult.initRadioGroup(mActivity, tabList, 60, new ComTabLayout.AfterSeletTab() {

                    @Override
                    public void onSelected(int position) {
                        resultIndex = position;
                    }
                });
                if (resultIndex >= 0) {
                    rg_taskresult.setTab(resultIndex);
                }

            }
        }
        // Asked for at start so that isVoiceGrant is known before the user taps the voice button.
        requestPermissions();
        initLocation();

        view_upload.setListener(new UploadImageVoiceView.OnClickListner() {
            @Override
            public void onPictureClick(int maxSelectNumber, List<LocalMedia> selectList) {
                // Chosen pictures come back through onActivityResult under
                // PictureConfig.CHOOSE_REQUEST.
                CommonUtils.pictureSelect(mActivity, 2, maxSelectNumber, selectList);
            }

            @Override
            public boolean onVoiceClick(PopupWindowFactory pop) {
                // The popup is shown either way; the return value tells the upload view whether
                // recording is allowed.
                pop.showAtLocation(root, Gravity.CENTER, 0, 0);
                return isVoiceGrant;
            }

            @Override
            public void onLocationClick() {
                // Location starts only once both location permissions are held, either right now
                // or later in onRequestPermissionsResult.
                requestLocationPermissions();
            }

            @Override
            public void onFileClick() {
                view_upload.chooseFile(mActivity, 0);
            }

            @Override
            public void onPostAfter(List<AttachDto> result) {

                // Runs after the upload with the attachment list from the view and hands it to
                // save.
                save(result);
            }

            @Override
            public boolean onPostBefore() {
                if (TextUtils.isEmpty(endTime)) {
                    MyToast.showToast(mActivity, "请先选择完成时间");
                    return false;
                }
                desc = etDesc.getText().toString();
                if (TextUtils.isEmpty(desc)) {
                    MyToast.showToast(mActivity, "请先填写完成说明");
                    return false;
                }
                mLoadingDialog.show();
                return true;
            }


        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initPresenter() {
        presenter = new UpdateTaskResultPresenter(mActivity, this);
    }

    /**
     * Picks a finish time. The label uses "yyyy-MM-dd HH:mm" while endTime adds a seconds field; a
     * choice of 14:30 shows as "… 14:30" and is stored as "… 14:30:" plus the seconds of the
     * picked Date.
     */
    private void showTime() {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                tvEndTime.setText(simpleDateFormat.format(date));
                endTime = simpleDateFormat2.format(date);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .build();
        pvTime.show();
    }

    public boolean isGotoProfile() {
        return isGotoProfile;
    }

    /**
     * The two save paths differ only in the isGotoProfile value they set before the shared upload
     * and update chain.
     */
    @OnClick({R.id.iv_back, R.id.tv_save, R.id.tv_save_fn_task, R.id.tv_save_and_edit, R.id.ll_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();

                break;
            case R.id.ll_end_time:
                // Rapid repeat taps return early, so no second picker or second upload is started.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                showTime();
                break;
            case R.id.tv_save_and_edit:

                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                isGotoProfile = true;
                // Checking ActivityUtils.isRunning keeps the delayed task from touching the dialog
                // of a screen that has already finished.
                new Handler().postDelayed(new Runnable() { //一分钟后仍在加载则关闭弹框
                    @Override
                    public void run() {
                        if (ActivityUtils.isRunning(mActivity) && (mLoadingDialog != null && mLoadingDialog.isShowing()) == true) {
                            mLoadingDialog.dismiss();
                        }
                    }
                }, 60000);
                // Starts the chain onPostBefore, then upload, then onPostAfter, then save, then
                // the presenter.
                view_upload.postFile();
                break;
            case R.id.tv_save_fn_task:
            case R.id.tv_save:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                isGotoProfile = false;
                new Handler().postDelayed(new Runnable() { //一分钟后仍在加载则关闭弹框
                    @Override
                    public void run() {
                        if (ActivityUtils.isRunning(mActivity) && (mLoadingDialog != null && mLoadingDialog.isShowing()) == true) {
                            mLoadingDialog.dismiss();
                        }
                    }
                }, 60000);
                view_upload.postFile();
                break;

        }
    }

    /**
     * Builds the request from endTime, desc and the task id. Each attachment is copied field by
     * field into a new AttachDto; a null or empty result leaves the file list unset.
     */
    private void save(List<AttachDto> result) {

        saveBean = new FnNormalTaskBean();
        saveBean.setFinishDate(endTime);
        saveBean.setFinishRemarks(desc);
        saveBean.setTaskId(taskBean.getId());
        if (result != null && result.size() > 0) {
            List<AttachDto> list = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                AttachDto dto = new AttachDto();
                dto.setAttachDesc(result.get(i).getAttachDesc());
                dto.setAttachId(result.get(i).getAttachId());
                dto.setAttachUrl(result.get(i).getAttachUrl());
                dto.setAttachType(result.get(i).getAttachType());
                dto.setLocation(result.get(i).getLocation());
                list.add(dto);
            }
            saveBean.setMoFileList(list);
        }

        // The presenter reports success through afterUpdateSuccessful.
        presenter.updateCrm4TaskResult(saveBean);

    }

    /**
     * Opens the screen with a detail bean the caller already has.
     */
    public static void start(Context context, Crm4TaskDetailBean bean) {
        Intent intent = new Intent(context, Crm4UpdateTaskActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    /**
     * Turns a list item into a detail bean by a Gson JSON round trip, so fields with matching JSON
     * names carry over and the rest keep their defaults.
     */
    public static void start(Context context, Crm4TaskBean bean) {
        Gson gson = new Gson();
        Type type = new TypeToken<Crm4TaskDetailBean>() {
        }.getType();
        Crm4TaskDetailBean bean1 = (Crm4TaskDetailBean) gson.fromJson(gson.toJson(bean), type);
        Intent intent = new Intent(context, Crm4UpdateTaskActivity.class);
        intent.putExtra("bean", bean1);
        context.startActivity(intent);
    }

    private boolean isVoiceGrant;//判断语音权限有无

    /**
     * 存储与录音权限获取
     */
    private void requestPermissions() {
        // Voice needs both storage and audio. If either is missing, both are requested and
        // isVoiceGrant stays false until the result arrives.
        boolean isStorageGrant = (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        boolean isRecordGrant = (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);

        if (isStorageGrant && isRecordGrant) {
            isVoiceGrant = true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO
            }, VOICE_REQUEST_CODE);
        }
    }

    private void requestLocationPermissions() {
        boolean isCoarseGrant = (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        boolean isFineGrant = (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        if (isCoarseGrant && isFineGrant) {

            startLocation();
        } else {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == VOICE_REQUEST_CODE) {
            // 0 is PackageManager.PERMISSION_GRANTED; both entries must be granted, and the length
            // check covers a request that ended with empty arrays.
            if (grantResults.length > 1 && grantResults[0] == 0 && grantResults[1] == 0) {
                isVoiceGrant = true;
            } else {
                isVoiceGrant = false;
            }
        } else if (requestCode == LOCATION_REQUEST_CODE) {
            // A denial does nothing here; tapping location again asks again.
            if (grantResults.length > 1 && grantResults[0] == 0 && grantResults[1] == 0) {
                startLocation();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A selection with no pictures is ignored and leaves the current images unchanged.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (data != null) {
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                if (list == null || list.size() == 0) return;
                view_upload.updateImagesRecyclerView(list);

            }

        } else if (requestCode == 1006) {
            view_upload.updateFilesRecyclerView(mActivity, data);
        }

    }

    public void goToProfile() {
        // Opens the profile editor for the task's customer by id and name.
        EditCustomerProfileActivity.toActivity(taskBean.getCstId(), taskBean.getCstName(), this, new Intent());
    }

    private AMapLocationClient locationClient = null;  //定位sdk的核心类
    private AMapLocationClientOption locationOption = null;  //定位参数

    /*初始化定位*/
    private void initLocation() {
        // The client is given the application context rather than the activity.
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationOption = CommonUtils.getDefaultOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);  //监听回调
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Closes the dialog that startLocation opened on every callback. Error code 0 shows
            // country plus address; any other code, or a null location, shows the failure text.
            closeLoadingDialog();
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    view_upload.showLocation(aMapLocation.getCountry() + aMapLocation.getAddress());
                } else {
                    view_upload.showLocation("定位失败");
                }
            } else {
                view_upload.showLocation("定位失败");
            }
        }
    };

    private void startLocation() {
        // With GPS off, only a toast is shown; no dialog is opened and no location is requested.
        if (CommonUtils.isOPenGps(mActivity)) {
            showLoadingDialog();
            locationClient.setLocationOption(locationOption);  //启动定位
            locationClient.startLocation();
        } else {
            ToastUtil.show(mActivity, "请开启GPS开关");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // destroyLocation nulls the client, so calling it again does nothing.
        destroyLocation();
        if (view_upload !=null){
            // The upload view is released only if binding has not already cleared it.
            view_upload.destory();
        }
    }

    private void destroyLocation() {
        closeLoadingDialog();
        if (null != locationClient) {

            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    public void afterUpdateSuccessful(String msg) {
        // Shows the server message when it is not blank, otherwise a default "task finished" text.
        if (msg != null && !msg.trim().equals("")) {
            MyToast.showToast(mActivity, msg);
        } else {
            MyToast.showToast(mActivity, "任务已完成");
        }
        // Both branches set the restart flag in TaskStoreDataUtil, close the task detail screen
        // and finish this one; the profile branch first opens the customer profile.
        if (isGotoProfile()) {
            goToProfile();
            TaskStoreDataUtil.getInstance().setUpdateReStart(true);
            Crm4TaskDetailActivity.finishTaskDetailActivity();
            mActivity.finish();
        } else {
            TaskStoreDataUtil.getInstance().setUpdateReStart(true);
            Crm4TaskDetailActivity.finishTaskDetailActivity();
            mActivity.finish();
        }
    }


}
