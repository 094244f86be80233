/*
 * Android screen that completes a follow-up task by collecting a follow time, follow method,
 * customer, description and attachments, then passing a FnFollowTaskBean to
 * Crm4FnFollowTaskPresenter. Callers open it through startTActivity, whose intent extras initViews
 * reads to fix the task, the customer and the header. The pickers write followDate, followType and
 * customerId, and the save buttons read these shared fields later. Each save button sets `type`
 * and calls postFile on the upload view. That view's onPostBefore callback validates the form, and
 * its onPostAfter callback builds the bean and calls saveFnFollowTask. Presenter callbacks
 * (setGetCustomers, setfollowTypeList, setFollowWay) feed the picker data back in, and an AMap
 * location client lives from initViews until onDestroy.
 */
package velmerex.crm4.customer.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import repository.tools.NoDoubleClickUtils;
import repository.tools.OptionsViewUtils;
import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.bean.CustomBean;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.widget.PopupWindowFactory;
import velmerex.crm4.customer.presenter.Crm4FnFollowTaskPresenter;
import velmerex.crm4.task.bean.FnFollowTaskBean;
import velmerex.crm4.widget.UploadImageVoiceView;
import velmerex.update.ActivityUtils;

/**
 * The presenter type argument is what the inherited `presenter` field holds; initPresenter creates
 * it.
 */
public class Crm4FnFollowTaskActivity extends BaseActivity<Crm4FnFollowTaskPresenter> {

    @BindView(R.id.root)
    RelativeLayout root;

    @BindView(R.id.tv_follow_time)
    TextView tvFollowTime;

    @BindView(R.id.et_desc)
    EditText etDesc;

    @BindView(R.id.tv_save)
    TextView tvfFollowSave;

    @BindView(R.id.tv_save_and_edit)
    TextView tvfSaveAndEditCustPortraits;

    //选择客户
    @BindView(R.id.tv_custom)
    TextView tv_custom;

    //选择客户图标
    @BindView(R.id.iv_select_customer)
    ImageView iv_select_customer;
    //选择客户
    @BindView(R.id.ll_customer)
    LinearLayout ll_customer;

    @BindView(R.id.tv_follow_type)
    TextView tvFollowType;

    @BindView(R.id.util_view)
    UploadImageVoiceView view_upload;

    /**
     * Becomes true once both storage and audio recording are granted, either at start-up or in
     * onRequestPermissionsResult; onVoiceClick returns it to the upload view.
     */
    private boolean isVoiceGrant;

    /**
     * Stays 0 until a save button is pressed, which sets 1666 (save and edit) or 1667 (save);
     * onPostAfter forwards the value unchanged to saveFnFollowTask.
     */
    private int type;

    /**
     * Overwritten from etDesc in onPostBefore, so the saved remarks are the text at validation
     * time, not at upload completion.
     */
    private String desc = "";
    /**
     * Holds an OptionBean code, not a display name; set by the follow-type picker or by
     * setFollowWay, and required by onPostBefore.
     */
    private String followType;
    /**
     * Set only by the time picker, as "yyyy-MM-dd HH:mm", with minutes and no seconds; it is empty
     * until then, which blocks saving.
     */
    private String followDate;
    private String taskId;
    /**
     * Comes from the intent or from the customer picker; when it arrives non-blank from the
     * intent, the picker row is disabled, so it cannot change.
     */
    private String customerId;
    private String customerName;

    /**待跟进任务类型*/
    private int followTaskType;

    @BindView(R.id.ll_type)
    LinearLayout ll_type;

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    /**
     * The last parsed customer-list response; showCustomOptions indexes its list by picker
     * position, so it must stay in step with `customers`.
     */
    private CustomBean customBean;
    private CustomBean.DataBean.ListBean customerListBean;
    //客户列表
    private List<String> customers;
    //客户列表
    private List<String> newCustomers;
    /**
     * Null means not loaded yet and empty means loaded with no entries; showFollowTypeOptions
     * treats the two cases differently.
     */
    private List<OptionBean> followTypeList;

    Activity mActivity;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_follow_recod_crm4;
    }

    @Override
    protected void initViews() {
        // Assigned first because the listeners and helper calls below use mActivity as their
        // context.
        mActivity = this;
        taskId = getIntent().getStringExtra("data_taskid");
        // Defaults to 1 when the extra is missing, so an intent without it gets the communication
        // header and a visible follow-type row.
        followTaskType = getIntent().getIntExtra("data_followtask_type", 1);
        // Type 3 hides the follow-type row because setfollowTypeList then fetches the follow way
        // and setFollowWay fills followType without user input; any type other than 1 or 3 gets
        // the generic header.
        if(followTaskType == 3){//客户来访
            setHead(true, "完成跟进任务-客户来访");
            ll_type.setVisibility(View.GONE);
        } else if(followTaskType == 1){//待沟通
            setHead(true, "完成跟进任务-会话沟通");
            ll_type.setVisibility(View.VISIBLE);
        } else {
            setHead(true, "完成跟进任务");
            ll_type.setVisibility(View.VISIBLE);
        }

        customerId = getIntent().getStringExtra("data_cstid");
        customerName = getIntent().getStringExtra("data_cstname");
        // Storage and audio are requested up front so isVoiceGrant is already known when the voice
        // button is pressed.
        requestPermissions();

        // Only creates and configures the client here; locating starts in startLocation after
        // location permission is granted.
        initLocation();

        tvfSaveAndEditCustPortraits.setVisibility(View.VISIBLE);
        tvfFollowSave.setVisibility(View.VISIBLE);
        findViewById(R.id.tv_save_to_store).setVisibility(View.GONE);
        view_upload.setListener(new UploadImageVoiceView.OnClickListner() {

            @Override
            public void onPictureClick(int requestCode, List<LocalMedia> selectList) {
                CommonUtils.pictureSelect(mActivity, 2, requestCode, selectList);
            }

            @Override
            public boolean onVoiceClick(PopupWindowFactory popupWindowFactory) {
                popupWindowFactory.showAtLocation(root, Gravity.CENTER, 0, 0);
                // The popup is shown first, and the return value then tells the upload view
                // whether recording is allowed.
                return isVoiceGrant;
            }

            @Override
            public void onLocationClick() {
                //授权定位权限
                requestLocationPermissions();
            }

            @Override
            public void onFileClick() {
                view_upload.chooseFile(mActivity,0);
            }

            @Override
            public void onPostAfter(List<AttachDto> filePaths) {
                // Runs after the upload view has finished posting; fields are read now, so picker
                // changes made during the upload are included.
                FnFollowTaskBean addFollowBean = new FnFollowTaskBean();
                addFollowBean.setCstId(customerId);
                addFollowBean.setFollowDate(followDate);
                // followType is left unset on the bean when empty, although onPostBefore already
                // refuses to save in that case.
                if(!TextUtils.isEmpty(followType)) {
                    addFollowBean.setFollowType(followType);
                }
                addFollowBean.setRemarks(desc);
                addFollowBean.setTaskId(taskId);
                // With no uploaded files but a chosen location, a single attachment with type 4,
                // an empty URL and the location is sent so the location is still saved; with
                // neither, no file list is set.
                if (filePaths != null) {
                    addFollowBean.setMoFileList(filePaths);
                } else {
                    if(view_upload.getLocation() != null) {
                        List<AttachDto> paths = new ArrayList<>();
                        AttachDto attachDto = new AttachDto();
                        attachDto.setAttachType(4);
                        attachDto.setAttachUrl("");
                        attachDto.setLocation(view_upload.getLocation());
                        paths.add(attachDto);
                        addFollowBean.setMoFileList(paths);
                    }
                }
                presenter.saveFnFollowTask(addFollowBean,type);
            }

            @Override
            public boolean onPostBefore() {
                // Checks run in order: time, then method, then description; the first missing one
                // shows its toast and returns false, and the loading dialog is shown only when all
                // three pass.
                if (TextUtils.isEmpty(followDate)) {
                    MyToast.showToast(mActivity, "请先选择跟进时间");
                    return false;
                }
                if (TextUtils.isEmpty(followType)) {
                    MyToast.showToast(mActivity, "请先选择跟进方式");
                    return false;
                }

                desc = etDesc.getText().toString();
                if (TextUtils.isEmpty(desc)) {
                    MyToast.showToast(mActivity, "请先填写跟进记录");
                    return false;
                }

                mLoadingDialog.show();
                return true;
            }
        });
        addTextWatcher();

        //已传入客户时不需要选择客户
        if(customerId!= null && !customerId.trim().equals("")) {
            iv_select_customer.setVisibility(View.GONE);
            ll_customer.setEnabled(false);
        } else {
            iv_select_customer.setVisibility(View.VISIBLE);
            ll_customer.setEnabled(true);
        }
        // A null name from the intent would otherwise show the text "null".
        tv_custom.setText(customerName == null ? "" : customerName);
    }

    private void addTextWatcher() {
        // Each input is paired with the ID of its title view so CommonUtils can react to that
        // input's text changes.
        CommonUtils.addTextsWatcher(mActivity, tv_custom, R.id.tv_customer_title);
        CommonUtils.addTextsWatcher(mActivity, tvFollowTime, R.id.tv_follow_time_title);
        CommonUtils.addTextsWatcher(mActivity, tvFollowType, R.id.tv_follow_type_title);
        CommonUtils.addTextsWatcher(mActivity, etDesc, R.id.tv_recorddesc_title);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initPresenter() {
        // getData(false) is the same request showFollowTypeOptions repeats when follow types have
        // not arrived yet.
        presenter = new Crm4FnFollowTaskPresenter(this);
        presenter.getData(false);
    }

    @OnClick({R.id.iv_back, R.id.tv_save,  R.id.rl_time, R.id.ll_customer, R.id.ll_type, R.id.tv_save_and_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_customer://选择客户
                if (NoDoubleClickUtils.isDoubleClick()) return;
                // The customer list is fetched only while `customers` is null or empty; after a
                // successful load, later clicks reuse the cached names without a network call.
                if (customers == null || customers.size() == 0) {
                    showLoadingDialog();
                    presenter.getCustomerList(mActivity);
                } else {
                    showCustomOptions();
                }
                break;
            case R.id.ll_type://选择跟进方式
                if (NoDoubleClickUtils.isDoubleClick()) return;
                showFollowTypeOptions();

                break;

            case R.id.tv_save_and_edit:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                // The 60-second timer closes the loading dialog if the save never reports back,
                // but only while the activity is still running and the dialog is still showing.
                type = 1666;
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ActivityUtils.isRunning(mActivity) && mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                    }
                }, 60000);
                // postFile starts the save: the validation in onPostBefore and the bean building
                // in onPostAfter run through the listener set in initViews.
                view_upload.postFile();
                break;
            case R.id.tv_save:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                type = 1667;
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ActivityUtils.isRunning(mActivity) && mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                    }
                }, 60000);
                view_upload.postFile();
                break;
            case R.id.rl_time://选择时间
                if (NoDoubleClickUtils.isDoubleClick()) return;
                showBeforeDayOptions();
                break;
        }
    }

    public void setGetCustomers(String result) {
        closeLoadingDialog();
        // closeLoadingDialog pairs with the showLoadingDialog from the customer-row click, so the
        // dialog closes whether or not parsing succeeds.
        customBean = new Gson().fromJson(result, CustomBean.class);
        // The list is built only when msgcode is 0. Names are added
        // in server order, so a picker index maps to the same position in customBean's list.
        if (customBean != null && customBean.getMsgcode() == 0) {
            customers = new ArrayList<>();
            for (CustomBean.DataBean.ListBean bean : customBean.getData().getList()) {
                customers.add(bean.getCustomerName());
            }
            showCustomOptions();
        } else {
            MyToast.showCaveatToast(mActivity, "未获取到客户数据");
        }
    }

    private void showBeforeDayOptions() {

        // The current label text is passed as the picker's starting value, so reopening the picker
        // starts at the previously chosen time.
        OptionsViewUtils.choiceBeforeDate(this, 20, tvFollowTime.getText().toString(), new OptionsViewUtils.OptionsSelectTimeListener() {
            @Override
            public void returnDate(Date date) {
                // The same formatter output goes to both the label and followDate, so what the
                // user sees is exactly what is submitted.
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                tvFollowTime.setText(simpleDateFormat1.format(date));
                followDate = simpleDateFormat1.format(date);
            }
        }, new boolean[]{true, true, true, true, true, false});
    }

    private void requestPermissions() {
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int recordPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        // Both permissions must already be granted; if either is missing, both are requested
        // together, and the result arrives in onRequestPermissionsResult under VOICE_REQUEST_CODE.
        if (storagePermission == PackageManager.PERMISSION_GRANTED && recordPermission == PackageManager.PERMISSION_GRANTED) {
            isVoiceGrant = true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO},
                    VOICE_REQUEST_CODE);
        }
    }

    private void requestLocationPermissions() {
        int location = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int locationFine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        // When already granted, locating starts at once; otherwise it starts only from
        // onRequestPermissionsResult after both location permissions are granted.
        if (location == PackageManager.PERMISSION_GRANTED && locationFine == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == VOICE_REQUEST_CODE) {
            // Both results must be granted; a partial grant, a denial or an empty result array
            // sets isVoiceGrant to false.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                isVoiceGrant = true;
            } else {
                isVoiceGrant = false;
            }
        } else if (requestCode == LOCATION_REQUEST_CODE) {
            // A denied location request does nothing, so no location is shown and the loading
            // dialog is never opened.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            }
        }
    }

    public void pictureSelect() {

        // Opens the gallery with the camera enabled and compression on, allowing up to 8 images;
        // the result returns under CHOOSE_REQUEST and is handled in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(true)
                .imageSpanCount(3)
                .compress(true)
                .maxSelectNum(8)
                .isCamera(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image results are ignored when the intent is null or the selection is empty; request
        // code 1006 is passed to the file list as is, even when data is null.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() == 0) return;
                view_upload.updateImagesRecyclerView(selectList);
            }
        } else if (requestCode == 1006) {
            view_upload.updateFilesRecyclerView(mActivity, data);
        }
    }

    //获取跟进方式
    public void setfollowTypeList(List<OptionBean> data) {
        followTypeList = data;
        // A null list is turned into an empty one, so the picker later reports that no data was
        // found instead of fetching again.
        if(followTypeList == null){
            followTypeList = new ArrayList<>();
        }

        //客户来访 获取跟进方式
        if(followTaskType == 3){
            presenter.getFollowWay(mActivity);
        }
    }

    //客户来访 的跟进方式: 类型 5
    public void setFollowWay(List<OptionBean> data) {
        // The last option whose type is "5" wins; if none matches, followType stays unset and
        // onPostBefore blocks saving with the follow-method toast.
        for (OptionBean bean : data) {
            if ("5".equals(bean.getType())) {
                followType = bean.getCode();
            }
        }
    }

    //跟进方式选择器
    public void showFollowTypeOptions() {
        // Null means the list has not arrived: the user is told to wait and the request is sent
        // again instead of opening an empty picker.
        if(followTypeList == null){
            MyToast.showCaveatToast(mActivity,"正在获取跟进方式数据，请稍候");
            presenter.getData(false);
            return;
        }

        if(followTypeList.size() == 0){
            MyToast.showCaveatToast(mActivity,"未获取到跟进方式数据");
            return;
        }

        // Names are added in list order, so the picker index options1 also indexes followTypeList
        // when the code is read back.
        List<String> list = new ArrayList<>();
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

    //选择客户
    private void showCustomOptions() {
        // Copies the cached names into a fresh list, and the picker index is applied to both this
        // copy and customBean's list, which relies on both keeping the server's order.
        newCustomers = new ArrayList<>();
        for (String string : customers) {
            newCustomers.add(string);
        }
        OptionsPickerView typeOption = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                tv_custom.setText(newCustomers.get(options1));
                customerListBean = customBean.getData().getList().get(options1);
                customerId = customerListBean.getCustomerId();
                customerName = customerListBean.getCustomerName();
            }
        }).build();
        typeOption.setPicker(newCustomers);
        typeOption.show();

    }

    /**
     * Request codes that onRequestPermissionsResult uses to tell a location request from a
     * voice/storage request.
     */
    public static final int LOCATION_REQUEST_CODE = 1002;
    public static final int VOICE_REQUEST_CODE = 1001;

    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;
    //声明AMapLocationListener回调监听器
    AMapLocationListener locationListener = new AMapLocationListener() {
        // Closes the loading dialog opened in startLocation; error code 0 shows the country
        // followed by the address, and any other code or a null result shows the failure text.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            closeLoadingDialog();
            if (amapLocation != null) {
                StringBuffer sb = new StringBuffer();
                if (amapLocation.getErrorCode() == 0) {
                    view_upload.showLocation(amapLocation.getCountry() + amapLocation.getAddress());
                } else {
                    view_upload.showLocation("定位失败");
                }
            } else {
                view_upload.showLocation("定位失败");
            }
        }
    };

    /**
     * Uses the application context so the client is not tied to this activity's context;
     * destroyLocation still releases it in onDestroy.
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getApplicationContext());

        locationOption = CommonUtils.getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    private void startLocation() {
        // Without GPS enabled, no loading dialog is shown and the client is not started, so only
        // the toast appears.
        if (CommonUtils.isOPenGps(mActivity)) {
            showLoadingDialog();
            // The option is applied again before each start, the same object set in initLocation.
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        } else {
            ToastUtil.show(mActivity, "请开启GPS开关");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location client and the upload view after the base class's own teardown.
        destroyLocation();
        if (view_upload != null) {
            view_upload.destory();
        }
    }

    private void destroyLocation() {
        closeLoadingDialog();
        // The null check and the clearing of both fields make a second call do nothing beyond
        // closing the dialog.
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * A requestCode above 0 starts the screen for a result; 0 or a negative value starts it
     * without one.
     */
    public static void startTActivity(Activity activity,String customerId, String customerName,String taskId, int followTaskType,int requestCode) {
        Intent intent = new Intent(activity, Crm4FnFollowTaskActivity.class);
        intent.putExtra("data_cstid",customerId);
        intent.putExtra("data_cstname",customerName);
        intent.putExtra("data_taskid",taskId);
        intent.putExtra("data_followtask_type",followTaskType);
        if(requestCode >0){
            activity.startActivityForResult(intent,requestCode);
        }else{
            activity.startActivity(intent);
        }
    }

}
