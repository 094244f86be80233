/*
 * Records the outcome of a task passed in as a serialized TaskDetailBean. It shows the task title,
 * customer, address and phone when they are present, and lets the user pick a result, a completion
 * time and a description. Photos, voice and location are attached through the Utiliew widget. Both
 * save buttons set isGotoProfile and call utilView.postFile(). The listener's onPostBefore checks
 * the input and shows the loading dialog, and onPostAfter builds an UpdateTaskResultBean from the
 * attachments for the presenter, whose success callback may open the customer profile editor
 * before finishing. Location uses an AMap client that initLocation creates and that starts only
 * after both location permissions are granted.
 */
package velmerex.crm3.activity.task.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.activity.customer.EditCustomerProfileActivity;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.bean.TaskDetailBean;
import velmerex.crm3.bean.UpdateTaskResultBean;
import velmerex.crm3.bean.VoiceBean;
import velmerex.crm3.presenter.customer.updatetaskresult.IUpdateTaskResultPresenter;
import velmerex.crm3.presenter.customer.updatetaskresult.IUpdateTastResulView;
import velmerex.crm3.presenter.customer.updatetaskresult.UpdateTaskResultPresenter;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.OptionUtil;
import velmerex.crm3.widget.PopupWindowFactory;
import velmerex.crm3.widget.Utiliew;

/**
 * 更新任务结果
 */
public class UpdateTaskActivity extends BaseActivity<IUpdateTaskResultPresenter> implements IUpdateTastResulView {

    /**
     * Request codes that onRequestPermissionsResult uses to tell the storage-and-audio request
     * apart from the location request, so the two values must differ.
     */
    public static final int VOICE_REQUEST_CODE = 1001;
    public static final int LOCATION_REQUEST_CODE = 1002;

    /**
     * Set by requestPermissions when both storage and audio are already granted, or by the
     * permission result otherwise; onVoiceClick returns it to the widget.
     */
    private boolean isVoiceGrant;
    //定位需要的声明
    private AMapLocationClient locationClient = null;

    /**
     * Built by CommonUtils.getDefaultOption in initLocation and applied again on every
     * startLocation; destroyLocation clears it together with the client.
     */
    private AMapLocationClientOption locationOption = null;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_loupan)
    TextView tvLoupan;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_save_and_edit)
    TextView tv_save_and_edit;
    @BindView(R.id.rb_finish)
    RadioButton rbFinish;
    @BindView(R.id.rb_unfinish)
    RadioButton rbUnfinish;
    @BindView(R.id.rb_cancel)
    RadioButton rbCancel;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.util_view)
    Utiliew utilView;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.tvChoiceEndTime)
    TextView tvChoiceEndTime;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.ll_loupan)
    LinearLayout ll_loupan;
    @BindView(R.id.ll_mobile)
    LinearLayout ll_mobile;
    @BindView(R.id.tv_title)
    TextView tv_tasktitle;

    /**
     * Read from the "bean" extra in initViews; save and goToProfile call getData() on it, so they
     * need both it and its data to be non-null.
     */
    private TaskDetailBean taskDetailBean;
    /**
     * Label of the checked radio button, kept in step by the RadioGroup listener; save converts it
     * to an option code with OptionUtil.getOption("TaskResultType", result).
     */
    private String result = "完成";
    private String desc;
    /**
     * Stays null until a time is picked in showTime; onPostBefore refuses to continue while it is
     * null.
     */
    private String endTime;
    /**
     * Records which save button started the upload, so afterUpdateSuccessful knows whether to open
     * the profile editor.
     */
    private boolean isGotoProfile;

    /**
     * Closes the loading dialog that startLocation opened, whatever the outcome. Error code 0
     * counts as success; any other code, or a null location, shows the failure text instead.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            closeLoadingDialog();
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    // Country and address are joined with no separator between them.
                    utilView.showLocation(aMapLocation.getCountry() + aMapLocation.getAddress());
                } else {
                    utilView.showLocation("定位失败");
                }
            } else {
                utilView.showLocation("定位失败");
            }
        }
    };

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_update_task_result;
    }

    UpdateTaskActivity mActivity;

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        mActivity = this;
        // The key "bean" must match the one that start() writes.
        taskDetailBean = (TaskDetailBean) getIntent().getSerializableExtra("bean");
        setHead(true, "更新任务结果");
        if (taskDetailBean != null && taskDetailBean.getData() != null) {
            TaskDetailBean.DataBean dataBean = taskDetailBean.getData();
            if (!TextUtils.isEmpty(dataBean.getTaskTitle())) {
                tv_tasktitle.setText(dataBean.getTaskTitle());
            }
            // An empty customer name hides both the name row and the save-and-edit button, so the
            // jump to the profile editor is only offered when a customer name is shown.
            if (TextUtils.isEmpty(dataBean.getCustomerName())) {
                ll_name.setVisibility(View.GONE);
                tv_save_and_edit.setVisibility(View.GONE);
            } else {
                ll_name.setVisibility(View.VISIBLE);
                tv_save_and_edit.setVisibility(View.VISIBLE);
                tvCustomer.setText(dataBean.getCustomerName());
            }
            if (TextUtils.isEmpty(dataBean.getHouseAddress())) {
                ll_loupan.setVisibility(View.GONE);
            } else {
                ll_loupan.setVisibility(View.VISIBLE);
                tvLoupan.setText(dataBean.getHouseAddress());
            }
            if (TextUtils.isEmpty(dataBean.getPhone())) {
                ll_mobile.setVisibility(View.GONE);
            } else {
                ll_mobile.setVisibility(View.VISIBLE);
                tvPhone.setText(dataBean.getPhone());
            }
        }
        // Storage and audio permission are requested as soon as the screen opens; location
        // permission is requested only when the location control is tapped.
        requestPermissions();
        initLocation();
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                if (rbFinish.getId() == i)
                    result = "完成";
                if (rbUnfinish.getId() == i)
                    result = "未完成";
                if (rbCancel.getId() == i)
                    result = "已取消";
            }
        });

        utilView.setListener(new Utiliew.OnClickListner() {
            @Override
            public void onPictureClick(int position, List<LocalMedia> selectList) {
                CommonUtils.pictureSelect(mActivity, 2, position, selectList);
            }

            @Override
            public boolean onVoiceClick(PopupWindowFactory manager) {
                // The recording popup is shown even without permission; the return value tells the
                // widget whether audio may be recorded.
                manager.showAtLocation(root, Gravity.CENTER, 0, 0);
                return isVoiceGrant;
            }

            @Override
            public void onLocationClick() {
                requestLocationPermissions();
            }

            @Override
            public void onPostAfter(List<AttachDto> attachDtoList) {
                save(attachDtoList);
            }

            @Override
            public boolean onPostBefore() {
                // The description is captured here and not in save, because save reads the desc
                // field later, after the attachments are uploaded.
                desc = etDesc.getText().toString();
                if (endTime == null || TextUtils.isEmpty(desc)) {
                    MyToast.showToast(mActivity, "请先填写完整");
                    return false;
                }
                // The loading dialog shown here is also dismissed by the 60-second timer that
                // onViewClicked schedules.
                mActivity.mLoadingDialog.show();
                return true;
            }
        });
    }

    @Override
    protected void initPresenter() {
        // Passes mActivity, which initViews assigns.
        presenter = new UpdateTaskResultPresenter(mActivity, this);
    }

    /**
     * 初始化附件列表
     */
    private void initAttchView(TaskDetailBean taskDetailBean) {
        // Sorts the task's existing attachments by type: 1 is voice, 0 is a photo URL, and 4 sends
        // its location to the widget.
        List<AttachDto> attachDtos = null;
        // Any exception thrown while reading the attachments, for example on missing data, leaves
        // the list null, and the method then does nothing.
        try {
            attachDtos = taskDetailBean.getData().getAttaches();
        } catch (Exception e) {
        }
        if (attachDtos != null && attachDtos.size() > 0) {
            List<VoiceBean> voices = new ArrayList<VoiceBean>();
            List<String> photoPaths = new ArrayList<String>();
            for (AttachDto dto : attachDtos) {
                if (dto.getAttachType() == 1) {
                    long voiceSecond = 0;
                    try {
                        // The attachment description is parsed as a length, so "12" gives 12; a
                        // non-numeric or null description leaves the length at 0.
                        voiceSecond = Long.parseLong(dto.getAttachDesc());
                    } catch (Exception e) {
                    }
                    voices.add(new VoiceBean(dto.getAttachUrl(), voiceSecond));
                } else if (dto.getAttachType() == 0) {
                    photoPaths.add(dto.getAttachUrl());

                }
                // This is a separate check from the 0/1 chain above, so a type-4 entry is only
                // used for its location.
                if (dto.getAttachType() == 4) {
                    utilView.showLocation(dto.getLocation() + "");
                }

            }

        }
    }

    /**
     * 展示时间
     */
    private void showTime() {
        // Opens a picker with year, month, day, hour and minute enabled and seconds turned off.
        // The chosen date is stored as a "yyyy-MM-dd HH:mm" string, shown in tvEndTime, and the
        // placeholder prompt is hidden.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                endTime = sdf.format(date);
                tvEndTime.setText(endTime);
                tvChoiceEndTime.setVisibility(View.GONE);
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
     * The two save cases differ only in the isGotoProfile flag. Each schedules a 60-second (1000 *
     * 60 ms) fallback that dismisses the loading dialog if it is still showing, then hands the
     * upload to the widget.
     */
    @OnClick({R.id.iv_back, R.id.ll_end_time, R.id.tv_save, R.id.tv_save_and_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_end_time:
                showTime();
                break;
            case R.id.tv_save:
                isGotoProfile = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                    }
                }, 1000 * 60);
                utilView.postFile();
                break;
            case R.id.tv_save_and_edit:
                isGotoProfile = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                    }
                }, 1000 * 60);
                utilView.postFile();
                break;
        }
    }

    /**
     * 完成任务结果
     */
    private void save(List<AttachDto> attachDtoList) {

        //构造UpdateTaskResultBean对象
        UpdateTaskResultBean bean = new UpdateTaskResultBean();
        // The end time, remark and result come from fields filled earlier, so this relies on
        // onPostBefore having run first.
        bean.setTaskCompleteDate(endTime);
        bean.setRemark(desc);
        bean.setTaskNo(taskDetailBean.getData().getTaskNo());
        bean.setTaskResultType(OptionUtil.getOption("TaskResultType", result));

        // A null attachment list leaves attachInfos unset. Otherwise each AttachDto is copied
        // field by field into an AttachInfoBean, in the same order.
        if (attachDtoList != null) {
            List<UpdateTaskResultBean.AttachInfoBean> attachInfoDtos = new ArrayList<>();
            for (int i = 0; i < attachDtoList.size(); i++) {
                UpdateTaskResultBean.AttachInfoBean infoDto = new UpdateTaskResultBean.AttachInfoBean();
                infoDto.setAttachDesc(attachDtoList.get(i).getAttachDesc());
                infoDto.setAttachId(attachDtoList.get(i).getAttachId());
                infoDto.setAttachUrl(attachDtoList.get(i).getAttachUrl());
                infoDto.setAttachType(attachDtoList.get(i).getAttachType());
                infoDto.setLocation(attachDtoList.get(i).getLocation());
                attachInfoDtos.add(infoDto);
            }
            bean.setAttachInfos(attachInfoDtos);
        }

        //调用接口方法
        presenter.updateTaskResult(bean);
    }


    /**
     * Writes the task under the "bean" key that initViews reads back with getSerializableExtra.
     */
    public static void start(Context context, TaskDetailBean taskDetailBean) {
        Intent intent = new Intent(context, UpdateTaskActivity.class);
        intent.putExtra("bean", taskDetailBean);
        context.startActivity(intent);
    }

    /**
     * 申请录音和存储权限
     */
    private void requestPermissions() {
        // If either permission is missing, both are requested together under VOICE_REQUEST_CODE;
        // the result arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, VOICE_REQUEST_CODE);
        } else {
            isVoiceGrant = true;
        }
    }

    /**
     * 申请访问地址权限
     */
    private void requestLocationPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
        } else {
            startLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Indexes 0 and 1 follow the order of the array passed to requestPermissions, and both
        // requests ask for exactly two permissions.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 请求被中断时结果数组可能为空
        boolean bothGranted = grantResults.length >= 2
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == VOICE_REQUEST_CODE) {
            if (bothGranted) {
                isVoiceGrant = true;
            } else {
                // A refusal clears the flag even if it was set earlier.
                isVoiceGrant = false;
            }
        }
        if (requestCode == LOCATION_REQUEST_CODE) {
            if (bothGranted) {
                // Location starts only when both coarse and fine location are granted; a refusal
                // leaves the screen unchanged.
                startLocation();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the picture selector's result; a null intent or an empty selection leaves the
        // widget's list as it was.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() != 0) {
                utilView.initRecycler(selectList);
            }
        }
    }

    /**
     * 前往客户资料编辑页面
     */
    public void goToProfile() {
        // Passes the task's customer id and name to the editor along with a new, empty Intent.
        EditCustomerProfileActivity.toActivity(taskDetailBean.getData().getCustomerId(), taskDetailBean.getData().getCustomerName(), this, new Intent());
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        //设置定位参数
        locationOption = CommonUtils.getDefaultOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // When GPS is off, only a toast is shown and the client is not started. Otherwise the
        // loading dialog opened here is closed by the location listener or by destroyLocation.
        if (CommonUtils.isOPenGps(mActivity)) {
            showLoadingDialog();
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();
        } else {
            ToastUtil.show(mActivity, "请开启GPS开关");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the AMap client after the base class's own teardown.
        destroyLocation();
    }

    /**
     * Clears both references after onDestroy, so a second call skips the client block and only
     * closes the dialog.
     */
    private void destroyLocation() {
        closeLoadingDialog();
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * Shows a toast, opens the profile editor if the save-and-edit button started the save, and
     * then finishes the screen.
     */
    @Override
    public void afterUpdateSuccessful(String msg) {
        MyToast.showToast(mActivity, "更新成功");
        if (isGotoProfile()) {
            goToProfile();
        }
        mActivity.finish();
    }

}
