/*
 * Builds a form for creating a single task (title, start and end time, priority, executor, remind
 * time and ways, description, attachments) and sends it to the server. Pickers and dialogs fill
 * the form. Staff and remind-option lists are read from the TaskStoreDataUtil cache; when a list
 * is empty, it is fetched through Request, and success caches the reply and opens the matching
 * picker. A save tap validates the fields and starts the upload in view_upload, whose onPostAfter
 * callback calls save. save packs the fields into a Crm4SaveTaskBean and posts it as a one-element
 * JSON list. The form's values live in fields that the click handlers, picker callbacks and save
 * all share, and an AMap location client lives from onCreateView until the view is destroyed.
 */
package velmerex.crm4.task.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.base.HeadBean;
import repository.tools.LoadingDailog;
import repository.tools.NoDoubleClickUtils;
import repository.tools.OptionsViewUtils;
import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.com.cn.R;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.Crm4BaseData;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.bean.ShopUserBean;
import velmerex.crm3.bean.TabBean;
import velmerex.crm3.bean.UserBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.tools.OptionUtil;
import velmerex.crm3.tools.Toast;
import velmerex.crm3.widget.PopupWindowFactory;
import velmerex.crm4.customer.temporary.CustomerStoreDataUtil;
import velmerex.crm4.task.bean.Crm4SaveTaskBean;
import velmerex.crm4.task.temporary.TaskStoreDataUtil;
import velmerex.crm4.widget.UploadImageVoiceView;
import velmerex.crm4.widget.choise_widget.MultChoiceView;
import velmerex.crm4.widget.choise_widget.MultipleChoiceDialog;
import velmerex.crm4.widget.tabview.ComTabLayout;
import velmerex.crm4.widget.tabview.ProirityRadioGroup;

/**
 * The fragment is its own AsyncCallback for every Request call it makes, so all replies come back
 * through success or fail and are told apart only by request code.
 */
public class Crm4CustomNormalTaskFragment extends Fragment implements AsyncUtils.AsyncCallback{
    @BindView(R.id.prg_proirity)
    ProirityRadioGroup prg_proirity;//任务优先级
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.tv_daogou_name)
    TextView tvDaogouName;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_notice_way)
    TextView tv_notice_way;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.util_view)
    UploadImageVoiceView view_upload;
    @BindView(R.id.ll_daogou)
    LinearLayout llDaogou;
    @BindView(R.id.tv_proirity_title2)
    TextView tv_proirity_title;

    /**
     * Captured in onCreateView; dialogs, permission checks, toasts and the location client all use
     * this reference.
     */
    Activity mActivity;

    /**
     * sDialog handles the remind time and mDialog the remind ways. Both are created in
     * onCreateView, and the show methods create them again if they are null.
     */
    private MultipleChoiceDialog sDialog, mDialog;

    /**
     * Refilled from the store on each showStaffOptions call, in the same order as the picker's
     * text list, so a picked index maps straight to a member here.
     */
    List<ShopUserBean> shopMenbers;

    /**
     * True only when both storage and audio permissions are held, either at creation or after both
     * are granted for request 1018. onVoiceClick hands this value to the upload view.
     */
    private boolean isVoiceGrant;

    /**
     * save reads these. title and desc are copied from the edit texts only on a save tap;
     * startTime and endTime are set only after the picker checks pass; staffId starts as the
     * logged-in user and changes when a staff member is picked.
     */
    private String title, desc, staffId, startTime, endTime;
    private List<Crm4BaseData> selNoticeWays;
    private Crm4BaseData selNoticeTime;

    private List<OptionBean> proirityList;//优先级列表
    /**
     * An index into proirityList, not a priority code; save maps it to the code. It starts at 0
     * (the first entry) and survives view recreation because it is a field.
     */
    private int proirityIndex = 0;
    /**
     * Both codes go through requestCrm4BaseData and land in the same success branch; they differ
     * only in which dialog opens once the data arrives.
     */
    private final int RECODE_GETCODES_TIME2 = 20005;
    private final int RECODE_GETCODES_WAY2 = 20006;

    Unbinder unbinder;

    /**
     * Cancelable by back press and by touching outside, so the user can dismiss it while a request
     * or upload is still running.
     */
    public LoadingDailog mLoadingDialog;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_normal_task_crm4, container, false);
        // Views must be bound before any of the setup below touches them; unbinder keeps the
        // binding handle.
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();
        // The loading dialog is created before anything that may show it, such as the location
        // start and the upload callback.
        initLoadDialogView();
        requestPermissions();
        // Only builds the location client; locating starts later, from onLocationClick, once the
        // location permissions are held.
        initLocation();
        // The logged-in user is the default executor. If Hawk holds no user, staffId stays null
        // and the save tap stops with the "please choose an executor" prompt.
        UserBean userBean = (UserBean) Hawk.get(UserInfo.SHAREHEADUSER);
        if (userBean != null) {
            staffId = userBean.getUserId();
            tvDaogouName.setText(userBean.getUserName());
        }
        sDialog = new MultipleChoiceDialog(mActivity);
        mDialog = new MultipleChoiceDialog(mActivity);
        view_upload.setListener(new UploadImageVoiceView.OnClickListner() {
            @Override
            public void onPictureClick(int picNum, List<LocalMedia> mediaList) {
                // The pick result comes back to onActivityResult under code 1012, which hands the
                // chosen media to view_upload.
                CommonUtils.pictureSelect(mActivity, 2, picNum, mediaList, 1012);
            }

            @Override
            public boolean onVoiceClick(PopupWindowFactory mPop) {
                // The popup is shown every time; the return value only tells the upload view
                // whether recording permissions are held.
                mPop.showAtLocation(root, Gravity.CENTER, 0, 0);
                return isVoiceGrant;
            }

            @Override
            public void onLocationClick() {
                requestLocationPermissions();
            }

            @Override
            public void onFileClick() {
                // The chosen file returns through onActivityResult under code 1014.
                view_upload.chooseFile(mActivity, 1014);
            }

            @Override
            public void onPostAfter(List<AttachDto> attachDtoLs) {
                // save is called only from here, after the upload has produced its attachment
                // list; save replaces a null list with an empty one.
                save(attachDtoLs);
            }

            @Override
            public boolean onPostBefore() {
                // Opens the loading dialog before uploading. It stays up until save's reply, a
                // failed task-type lookup, or fail closes it.
                showLoadingDialog();
                return true;
            }

        });
        // Loaded only when null, so a second onCreateView on the same instance reuses the earlier
        // list.
        if(proirityList == null)
            proirityList = CustomerStoreDataUtil.getInstance().getOptionStore().getPriorityTypes();
        // With no priorities, the row is hidden and its title uses the plain text colour. save
        // then sets no priority, because index 0 is not below a size of 0 and a null list fails
        // its check.
        if (proirityList != null && proirityList.size() > 0) {
            tv_proirity_title.setTextColor(ContextCompat.getColor(mActivity, R.color.text_prompt));
            prg_proirity.setVisibility(View.VISIBLE);
            List<TabBean> list = new ArrayList<>();
            for (OptionBean item : proirityList) {
                // Tabs are built in list order, so the tab index passed to onSelected is also the
                // index into proirityList.
                list.add(new TabBean(item.getCode(), item.getName()));
            }
            prg_proirity.initRadioGroup(mActivity, list, 50, new ComTabLayout.AfterSeletTab() {
                @Override
                public void onSelected(int index) {
                    proirityIndex = index;
                }
            });
            // Restores the earlier choice when the view is recreated; on first creation this
            // selects index 0.
            prg_proirity.setTab(proirityIndex);
        }else{
            tv_proirity_title.setTextColor(ContextCompat.getColor(mActivity, R.color.text));
            prg_proirity.setVisibility(View.GONE);
        }
        addTextWatcher();
        return view;
    }

    private void initLoadDialogView() {
        // The null check keeps one loading dialog per fragment instance, even across view
        // recreation.
        if (mLoadingDialog == null)
            mLoadingDialog = new LoadingDailog.Builder(mActivity)
                    .setCancelable(true)
                    .setCancelOutside(true).create();
    }

    private void addTextWatcher() {
        // Pairs each of the six form inputs with the id of its own title label.
        CommonUtils.addTextsWatcher(mActivity,etTitle,R.id.tv_tasktitle_title2);
        CommonUtils.addTextsWatcher(mActivity,tvStartTime,R.id.tv_start_time_title2);
        CommonUtils.addTextsWatcher(mActivity,tvEndTime,R.id.tv_end_time_title2);
        CommonUtils.addTextsWatcher(mActivity,tvNotice,R.id.tv_notice_title2);
        CommonUtils.addTextsWatcher(mActivity,etDesc,R.id.tv_desc_title2);
        CommonUtils.addTextsWatcher(mActivity,tvDaogouName,R.id.tv_daogou_title2);
    }

    private void showStaffOptions() {
        final List<String> list = new ArrayList<>();
        // The callers check that the cached list is non-empty before coming here, so the loop
        // always has members to list.
        shopMenbers = TaskStoreDataUtil.getInstance().getShopMember();
        for (ShopUserBean item : shopMenbers) {
            list.add(item.getName());
        }
        // Closes the dialog opened while fetching users. When the list came from the cache,
        // nothing is showing and closeLoadingDialog does nothing.
        closeLoadingDialog();
        OptionsViewUtils.showOptionsText(mActivity, list, tvDaogouName, new OptionsViewUtils.OptionsSelectTextListener() {
            @Override
            public void onOptionsSelect(int option1) {
                tvDaogouName.setText(list.get(option1));
                // option1 indexes both list and shopMenbers, because list was built from
                // shopMenbers in the same order.
                staffId = shopMenbers.get(option1).getId();
            }
        });
    }

    private void save(List<AttachDto> attachDtoLs){
        Crm4SaveTaskBean mTaskBean = new Crm4SaveTaskBean();
        int taskType = 0;
        try {
            // Looks up the task-type code for the name "普通" ("normal") among the cached task
            // types. Any failure (no match, a null code, non-numeric text) is caught and leaves
            // taskType at 0.
            taskType = Integer.parseInt(OptionUtil.getCodeByHasName(TaskStoreDataUtil.getInstance().getTaskTypes(), "普通").trim());
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        // 0 means no type was found: the dialog opened by onPostBefore is closed, the user is
        // asked to submit again, and nothing is sent.
        if (taskType == 0) {
            closeLoadingDialog();
            MyToast.showFailToast(mActivity, "任务类型获取有误，请重新提交！");
            return;
        }
        mTaskBean.setTaskType(taskType);
        mTaskBean.setTitle(title);
        mTaskBean.setStartDate(startTime);
        mTaskBean.setEndDate(endTime);
        // Skips the priority when the list is missing or the index is out of range, which is the
        // case whenever the priority row was hidden.
        if (proirityList != null && proirityIndex < proirityList.size())
            mTaskBean.setPriority(proirityList.get(proirityIndex).getCode());
        mTaskBean.setRemarks(desc);
        if (selNoticeTime != null)
            mTaskBean.setRemindTime(selNoticeTime.getType());
        List<String> list = new ArrayList<>();
        // List.toString gives the bracketed form, so selected ways with types 1 and 3 are sent as
        // "[1, 3]". With no ways selected, remindWay is not set at all.
        if (selNoticeWays != null && selNoticeWays.size() > 0) {
            for (Crm4BaseData item : selNoticeWays) {
                list.add(item.getType() + "");
            }
            mTaskBean.setRemindWay(list.toString());
        }
        // A null or empty staffId leaves the operator unset.
        if (staffId != null && !staffId.equals(""))
            mTaskBean.setOperator(staffId);
        mTaskBean.setMoFileList(attachDtoLs == null ? new ArrayList<AttachDto>() : attachDtoLs);
        List<Crm4SaveTaskBean> tasks = new ArrayList<>();
        tasks.add(mTaskBean);

        // The server receives a JSON array holding this single task; the reply is read in success.
        Request.saveCrm4Task(getContext(), this, new Gson().toJson(tasks));
    }

    @OnClick({R.id.rl_notice_way,R.id.rl_start_time, R.id.rl_end_time, R.id.rl_notice, R.id.tv_save, R.id.ll_daogou})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_daogou://导购
                // Each branch first drops taps that NoDoubleClickUtils reports as repeats, so one
                // tap opens only one picker or request.
                if (NoDoubleClickUtils.isDoubleClick()) return;
                List<ShopUserBean> list1 = TaskStoreDataUtil.getInstance().getShopMember();
                // An empty cache triggers a fetch behind the loading dialog. success caches the
                // reply under GET_SHOP_USER and then opens the picker.
                if (list1.size() == 0) {
                    showLoadingDialog();
                    Request.getShopUsers(mActivity, this);
                } else {
                    showStaffOptions();
                }
                break;
            case R.id.rl_start_time://开始时间
                if (NoDoubleClickUtils.isDoubleClick()) return;
                showTime(0);
                break;
            case R.id.rl_end_time://截止时间
                if (NoDoubleClickUtils.isDoubleClick()) return;
                showTime(1);
                break;
            case R.id.rl_notice://提醒时间
                if (NoDoubleClickUtils.isDoubleClick()) return;
                // The current selection is passed along with the lookup. An empty result means the
                // options were never loaded, so they are requested; success then opens the dialog.
                List<Crm4BaseData> timeList = TaskStoreDataUtil.getInstance().getRemindTimes(selNoticeTime);
                if (timeList.size() == 0) {
                    requestCrm4BaseData(RECODE_GETCODES_TIME2);
                } else {
                    showNoticeTimes(timeList);
                }
                break;
            case R.id.rl_notice_way://提醒方式
                if (NoDoubleClickUtils.isDoubleClick()) return;
                List<Crm4BaseData> wayList = TaskStoreDataUtil.getInstance().getRemindWays(selNoticeWays);
                // Same pattern as remind time: an empty cache means a fetch, and the ways dialog
                // opens from success.
                if (wayList.size() == 0) {
                    requestCrm4BaseData(RECODE_GETCODES_WAY2);
                } else {
                    showNoticeWays(wayList);
                }

                break;
            case R.id.tv_save://保存
                if (NoDoubleClickUtils.isDoubleClick()) return;
                // title and desc are read only here, so the values saved are the ones present at
                // this tap.
                title = etTitle.getText().toString();
                desc = etDesc.getText().toString();
                // Checks run in order (title, start, end, executor). The first one that fails
                // shows its prompt and stops the save, before any upload begins.
                if (title == null || title.equals("")) {
                    MyToast.showToast(mActivity, "请先填写标题");
                    return;
                }
                if (startTime == null || startTime.equals("")) {
                    MyToast.showToast(mActivity, "请填写开始时间");
                    return;
                }
                if (endTime == null || endTime.equals("")) {
                    MyToast.showToast(mActivity, "请填写截止时间");
                    return;
                }
                if (staffId == null) {
                    MyToast.showToast(mActivity, "请选择执行人");
                    return;
                }
                // No request is sent here. The task is built and posted by save, once onPostAfter
                // delivers the uploaded attachments.
                view_upload.postFile();
                break;
        }
    }

    /**
     * 提醒方式时间
     */
    private void requestCrm4BaseData(int requestCode) {
        // Both keys are requested whichever field was tapped, so one reply fills both caches in
        // success.
        JSONArray array = new JSONArray();
        array.put("remind_time");
        array.put("remind_way");
        Request.getCrm4BaseData(mActivity, array, requestCode, this);
    }

    private void showNoticeTimes(List<Crm4BaseData> timeList) {
        if (sDialog == null)
            sDialog = new MultipleChoiceDialog(mActivity);
        // Only the first checked entry is kept as the remind time. With nothing checked the label
        // and selNoticeTime are both cleared.
        sDialog.initData(timeList, true, new MultChoiceView.CallBack() {
            @Override
            public void sure(List<Crm4BaseData> checkList) {
                String way = "";
                selNoticeTime = null;
                if (checkList.size() > 0) {
                    selNoticeTime = checkList.get(0);
                    way = selNoticeTime.getValue();
                }
                tvNotice.setText(way);
                sDialog.dismiss();
            }

            @Override
            public void cancle() {
                sDialog.dismiss();
            }
        });
        sDialog.show();
    }

    private void showNoticeWays(List<Crm4BaseData> wayList) {
        if (mDialog == null)
            mDialog = new MultipleChoiceDialog(mActivity);
        mDialog.initData(wayList, false, new MultChoiceView.CallBack() {
            @Override
            public void sure(List<Crm4BaseData> checkList) {
                // The dialog's checked list is kept as returned; an empty list clears both the
                // selection and the label.
                selNoticeWays = checkList;
                String way = "";
                if (selNoticeWays.size() > 0) {
                    for (Crm4BaseData item : selNoticeWays) {
                        // Values "A" and "B" build "A,B,", and the substring below drops the
                        // trailing comma to give "A,B". The empty case skips this, so substring is
                        // never called on an empty string.
                        way += item.getValue()+ ",";
                    }
                    way = way.substring(0,way.length() - 1);
                }
                tv_notice_way.setText(way);
                mDialog.dismiss();
            }

            @Override
            public void cancle() {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    private void showTime(int type) {
        // The end time cannot be picked until a start time exists.
        if (type == 1 && (startTime == null || startTime.equals(""))) {
            MyToast.showToast(mActivity, "请先选择开始时间");
            return;
        }
        // type 0 is the start-time picker and type 1 the end-time picker; the allowed range comes
        // from DateTool for that type and the current startTime.
        Calendar[] rang = DateTool.getStartAndEndDate(type, startTime, "");
        new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Minute precision; the stored strings and the current-time string all use this
                // one format, so timeCompare always compares like with like.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                if (type == 0) {
                    String str = sdf.format(date);
                    // The new start is compared with the current minute. Any result below 2 is
                    // rejected with a toast, and startTime and its label stay unchanged.
                    int result = DateTool.timeCompare(sdf.format(new Date()), str);
                    if (result < 2) {
                        MyToast.showToast(mActivity, "开始止时间不能早于当前时间");
                        return;
                    }
                    // If an end time is already set, a new start must also pass the same
                    // comparison against it; the end time itself is never cleared.
                    if (endTime != null) {
                        int result2 = DateTool.timeCompare(str, endTime);
                        if (result2 < 2) {
                            MyToast.showToast(mActivity, "截止时间不能小于开始时间");
                            return;
                        }
                    }
                    tvStartTime.setText(str);
                    startTime = str;
                } else {
                    String str = sdf.format(date);
                    if (startTime != null) {
                        // The end must compare with startTime by the same "below 2 is rejected"
                        // rule used for the start.
                        int result = DateTool.timeCompare(startTime, str);
                        if (result < 2) {
                            MyToast.showToast(mActivity, "截止时间不能小于开始时间");
                            return;
                        }
                    }
                    tvEndTime.setText(str);
                    endTime = str;
                }
            }
        })
                .setRangDate(rang[0], rang[1])
                .setType(new boolean[]{true, true, true, true, true, false})
                .build().show();
    }

    private void requestPermissions() {
        // Voice recording needs both storage and audio. If either is missing, both are requested
        // under code 1018, and isVoiceGrant stays false until onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {//已授权
            isVoiceGrant = true;
        } else {
            ActivityCompat.requestPermissions(mActivity, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
            }, 1018);
        }
    }

    private void requestLocationPermissions() {
        // Location starts at once when both location permissions are held; otherwise they are
        // requested under code 1019, and locating resumes from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {//已授权
            startLocation();
        } else {
            ActivityCompat.requestPermissions(mActivity, new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            }, 1019);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1018) {
            // 0 is PackageManager.PERMISSION_GRANTED. Both entries must be granted; an empty or
            // one-entry result, such as a cancelled request, counts as denied.
            if (grantResults.length > 1 && grantResults[0] == 0 && grantResults[1] == 0) {
                isVoiceGrant = true;
            } else {
                isVoiceGrant = false;
            }
        } else if (requestCode == 1019) {
            // A denial does nothing; the user must tap location again to be asked again.
            if (grantResults.length > 1 && grantResults[0] == 0 && grantResults[1] == 0) {
                startLocation();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1012://选择图片
                if (data != null) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty or null pick leaves the images as they were.
                    if (selectList == null || selectList.size() == 0) return;
                    view_upload.updateImagesRecyclerView(selectList);
                }
                break;
            case 1014://选择文件
                // The intent is passed on even when it is null.
                view_upload.updateFilesRecyclerView(mActivity, data);
                break;
        }
    }

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    private void initLocation() {
        locationClient = new AMapLocationClient(mActivity);
        locationOption = CommonUtils.getDefaultOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
    }

    private void startLocation() {
        // With GPS off, only a toast is shown; no dialog opens and no location request starts.
        if (CommonUtils.isOPenGps(mActivity)) {
            showLoadingDialog();
            // The stored option is applied again before each start.
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        } else {
            ToastUtil.show(mActivity, "请开启GPS开关");
        }
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // The loading dialog opened in startLocation is closed on every callback. A null
            // location or a non-zero error code shows "定位失败" ("location failed").
            closeLoadingDialog();
            if (null != aMapLocation) {
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if(aMapLocation.getErrorCode() == 0){
                    // Country and address are joined with no separator.
                    view_upload.showLocation(aMapLocation.getCountry() + aMapLocation.getAddress());
                }else{
                    view_upload.showLocation("定位失败");
                }
            } else {
                view_upload.showLocation("定位失败");
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The location client is released with the view and the field is set to null. The call
        // from onDestroy then finds it null and only closes the dialog.
        destroyLocation();
        // The null check guards the case where the view was never bound.
        if(view_upload != null)
            view_upload.destory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyLocation();
    }

    private void destroyLocation() {
        closeLoadingDialog();
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * The isShowing checks make both helpers safe to call repeatedly from every reply path.
     */
    public void showLoadingDialog() {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing())
            mLoadingDialog.show();
    }

    public void closeLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    /**
     * The bundle is empty, and the fragment never reads any arguments.
     */
    public static Crm4CustomNormalTaskFragment newInstance() {
        Bundle bundle = new Bundle();
        Crm4CustomNormalTaskFragment baseFragment = new Crm4CustomNormalTaskFragment();
        baseFragment.setArguments(bundle);
        return baseFragment;
    }

    @Override
    public void success(int requestCode, final JSONObject response) {
        final Gson finalGson = new Gson();
        switch (requestCode) {
            case Request.GET_SHOP_USER://可指派人员
                try {
                    // The reply is accepted only with msgCode 0 and non-empty data; otherwise the
                    // loading dialog is closed and the server's failure message is shown.
                    HeadBean headBean = repository.tools.JsonUtils.getHeadBean(response.toString());
                    String str = headBean.getData();
                    if (headBean.getMsgCode() != 0 || str.equals("")) {
                        closeLoadingDialog();
                        MyToast.showFailToast(mActivity, headBean.getFaileMsg());
                        return;
                    }
                    List<ShopUserBean> user = null;
                    // The data may be a bare array or an object with a "list" field: {"list":[…]}
                    // yields the inner array, while […] is parsed directly. A JSONException leaves
                    // user null, which leads to the "no assignable staff" toast; any other shape
                    // throws, and the outer catch closes the dialog.
                    if (!str.trim().startsWith("[") && str.contains("\"list\"")) {
                        try {
                            JSONObject obj = new JSONObject(str);
                            user = finalGson.fromJson(obj.getString("list"), new TypeToken<List<ShopUserBean>>() {
                            }.getType());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        user = finalGson.fromJson(str, new TypeToken<List<ShopUserBean>>() {
                        }.getType());
                    }
                    if (user == null || user.size() <= 0) {
                        closeLoadingDialog();
                        MyToast.showFailToast(mActivity, "未取到可指派人员名单");
                    } else {
                        // Cached, so later taps on the executor row open the picker without a
                        // request.
                        TaskStoreDataUtil.getInstance().setShopMember(user);
                        showStaffOptions();
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                    closeLoadingDialog();
                }
                break;
            case RECODE_GETCODES_TIME2:
            case RECODE_GETCODES_WAY2:
                try {
                    // These requests open no loading dialog, so the failure path only shows a
                    // toast.
                    JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                        @Override
                        public void backInFailure(String msg) {
                            MyToast.showFailToast(mActivity, msg);
                        }

                        @Override
                        public void doingInSuccess(String data) {
                            List<Crm4BaseData> timeList = new ArrayList<>();
                            List<Crm4BaseData> wayList = new ArrayList<>();
                            try {
                                JSONObject obj = new JSONObject(data);
                                // Only keys present in the reply update the cache; a missing key
                                // leaves that list empty for this reply.
                                if (obj.has("remind_time")) {
                                    timeList = finalGson.fromJson(obj.getString("remind_time"), new TypeToken<List<Crm4BaseData>>() {
                                    }.getType());
                                    TaskStoreDataUtil.getInstance().setRemindTimes(timeList);
                                }
                                if (obj.has("remind_way")) {
                                    wayList = finalGson.fromJson(obj.getString("remind_way"), new TypeToken<List<Crm4BaseData>>() {
                                    }.getType());
                                    TaskStoreDataUtil.getInstance().setRemindWays(wayList);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The request code decides which dialog opens. An empty list for that
                            // field shows a toast instead, even if the other list arrived.
                            if (requestCode == RECODE_GETCODES_WAY2) {
                                if (wayList.size() == 0) {
                                    MyToast.showFailToast(mActivity, "未获取到提醒方式数据");
                                    return;
                                }
                                showNoticeWays(wayList);
                            } else {
                                if (timeList.size() == 0) {
                                    MyToast.showFailToast(mActivity, "未获取到定时提醒数据");
                                    return;
                                }
                                showNoticeTimes(timeList);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.fillInStackTrace();
                    closeLoadingDialog();
                }
                break;
            case 2038://保存任务
                try {
                    // On msgcode 0, a success toast is shown, the store's restart flag is set, and
                    // the host activity is finished. Otherwise the data text is shown if present,
                    // and a reply with no data shows nothing.
                    BaseResultBean baseResultBean = finalGson.fromJson(response.toString(), BaseResultBean.class);
                    closeLoadingDialog();
                    if (baseResultBean != null && baseResultBean.getMsgcode() == 0) {
                        MyToast.showToast(getContext(), "添加任务成功");
                        TaskStoreDataUtil.getInstance().setUpdateReStart(true);
                        mActivity.finish();
                    } else if (baseResultBean != null && baseResultBean.getData() != null) {
                        MyToast.showToast(getContext(), baseResultBean.getData().toString());
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                    closeLoadingDialog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void fail(int requestCode, int httpCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // Every failed request closes the loading dialog; the message is shown only when the
        // formatter returns text.
        closeLoadingDialog();
        String message = AsyncUtils.showFailText(httpCode, throwable, errorResponse);
        if (!message.equals("")) {
            Toast.show(getActivity(), message, 0);
        }
    }

}
