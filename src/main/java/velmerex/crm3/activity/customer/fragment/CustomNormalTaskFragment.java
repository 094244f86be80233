/*
 * Provides a form for creating a task: title, description, a priority radio group, start and end
 * times from a picker, a reminder from NoticeDialog, and attachments and location handled through
 * the bound Utiliew view. The save row calls utilView.postFile. The listener given to utilView
 * supplies onPostBefore, which reads and checks the inputs and shows the host activity's loading
 * dialog. It also supplies onPostAfter, which passes the attachment list to save, and save posts
 * the task as JSON through Request.saveTask. The result comes back through success or fail; both
 * dismiss the loading dialog, and success finishes the activity when msgcode is 0. Priority, times
 * and reminder live in fields that listeners update and that save reads, and the code casts its
 * activity to AddTaskActivity.
 */
package velmerex.crm3.activity.customer.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.tools.NoDoubleClickUtils;
import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.com.cn.R;
import velmerex.crm3.activity.task.activity.AddTaskActivity;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.SaveTaskBean1;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.OptionUtil;
import velmerex.crm3.widget.NoticeDialog;
import velmerex.crm3.widget.PopupWindowFactory;
import velmerex.crm3.widget.Utiliew;

/**
 * Receives the save request's HTTP result as an AsyncUtils.AsyncCallback, because save passes this
 * as the callback.
 */
public class CustomNormalTaskFragment extends Fragment implements AsyncUtils.AsyncCallback {

    /**
     * Filled by ButterKnife in onCreateView and nulled by unbinder in onDestroyView, so these
     * fields are null outside that window.
     */
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.rb_highest)
    RadioButton rbHighest;
    @BindView(R.id.rb_high)
    RadioButton rbHigh;
    @BindView(R.id.rb_middle)
    RadioButton rbMiddle;
    @BindView(R.id.rb_lowest)
    RadioButton rb_lowest;
    @BindView(R.id.rb_low)
    RadioButton rbLow;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.util_view)
    Utiliew utilView;
    @BindView(R.id.tvChoiceStartTime)
    TextView tvChoiceStartTime;
    @BindView(R.id.tvChoiceEndTime)
    TextView tvChoiceEndTime;
    @BindView(R.id.tvChoiceNotice)
    TextView tvChoiceNotice;
    @BindView(R.id.root)
    RelativeLayout root;

    /**
     * Snapshots of the two text fields, taken in onPostBefore and read by save.
     */
    private String title;//标题
    private String desc;//描述
    /**
     * Holds the priority label of the checked button. save sends its option value from
     * OptionUtil.
     */
    private String priority = "最高";//优先级
    /**
     * Reminder amount set by NoticeDialog. It stays 0 when no reminder is chosen, and then
     * onPostBefore leaves remindType untranslated.
     */
    private int remindTime = 0;
    /**
     * Holds the unit label chosen in NoticeDialog until onPostBefore rewrites it in place to the
     * code that save sends as the time type; it stays empty when no reminder was chosen.
     */
    private String remindType = "";
    /**
     * Set by showTime in yyyy-MM-dd HH:mm form. It is null until picked, and onPostBefore refuses
     * to continue while either time is null.
     */
    private String startTime;//开始时间
    private String endTime;//结束时间


    /**
     * Returned by ButterKnife.bind in onCreateView and unbound in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Set true only when storage and audio were both already granted at view creation. Nothing in
     * this class sets it later, and onVoiceClick returns it.
     */
    private boolean isVoiceGrant;//语音权限

    /**
     * Request codes for the permission requests. These go through ActivityCompat with the
     * activity, so the results are delivered to the activity's callback.
     */
    public static final int VOICE_REQUEST_CODE = 1003;
    public static final int LOCATION_REQUEST_CODE = 1004;

    /**
     * Returns a fragment with an empty arguments Bundle; no state is passed in.
     */
    public static CustomNormalTaskFragment newInstance() {
        Bundle args = new Bundle();
        CustomNormalTaskFragment fragment = new CustomNormalTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_normal_task, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Maps the checked button to its priority label. An id matching none of the five buttons,
        // such as -1 when the group is cleared, leaves priority unchanged.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rbHighest.getId() == checkedId) {
                    priority = "最高";
                }
                if (rbHigh.getId() == checkedId) {
                    priority = "高";
                }
                if (rbMiddle.getId() == checkedId) {
                    priority = "中";
                }
                if (rbLow.getId() == checkedId) {
                    priority = "低";
                }
                if (rb_lowest.getId() == checkedId) {
                    priority = "最低";
                }
            }
        });
        // Both run on every view creation; initLocation destroys any earlier client before making
        // a new one.
        requestPermissions();
        initLocation();
        utilView.setListener(new Utiliew.OnClickListner() {
            @Override
            public void onPictureClick(int maxSelectNum, List<LocalMedia> selectList) {
                // Passes request code 1012, which is the only code onActivityResult handles to
                // feed the chosen media back to utilView.
                CommonUtils.pictureSelect(getActivity(), 2, maxSelectNum, selectList, 1012);
            }

            @Override
            public boolean onVoiceClick(PopupWindowFactory p) {
                // Shows the popup centred on root whether or not permission is held; the return
                // value reports the voice permission state.
                p.showAtLocation(root, Gravity.CENTER, 0, 0);
                return isVoiceGrant;
            }

            @Override
            public void onLocationClick() {
                // This is the only path that starts location. It starts at once if permissions are
                // granted; otherwise only the permission request is made.
                requestLocationPermissions();
            }

            @Override
            public void onPostAfter(List<AttachDto> dtos) {
                save(dtos);
            }

            @Override
            public boolean onPostBefore() {
                title = etTitle.getText().toString();
                desc = etDesc.getText().toString();
                // Translation runs before validation and overwrites the field. For example,
                // remindTime 2 with unit 小时 leaves remindType as "1", and units 天 and 分钟 become
                // "0" and "2".
                if (remindTime != 0) {
                    switch (remindType) {
                        case "天":
                            remindType = "0";
                            break;
                        case "小时":
                            remindType = "1";
                            break;
                        case "分钟":
                            remindType = "2";
                            break;
                    }
                }
                // Both times must be picked and both texts must be non-empty; TextUtils.isEmpty
                // treats whitespace-only text as filled.
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(desc) || startTime == null || endTime == null) {
                    MyToast.showToast(getContext(), "请先填写完整");
                    return false;
                } else {
                    ((AddTaskActivity) getActivity()).mLoadingDialog.show();
                    return true;
                }
            }
        });
        return view;
    }

    private void requestLocationPermissions() {
        // Requires both coarse and fine location. If either is missing, both are requested
        // together.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {//如果没有权限则申请权限
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
        }
    }

    private void requestPermissions() {
        // Requires both storage and audio. If either is missing, both are requested together and
        // isVoiceGrant stays false.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED) {//如果有权限
            isVoiceGrant = true;
        } else {//如果没有权限则申请权限
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, VOICE_REQUEST_CODE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, but the location client lives on until
        // onDestroy.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_start_time, R.id.ll_end_time, R.id.ll_notice, R.id.tv_save})
    public void onViewClicked(View view) {
        // Each branch returns early when NoDoubleClickUtils reports a repeated tap, so a double
        // tap opens nothing twice.
        switch (view.getId()) {
            case R.id.ll_start_time:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                showTime(0);
                break;
            case R.id.ll_end_time:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                showTime(1);
                break;
            case R.id.ll_notice:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The confirm button and a list item both store the same amount and unit pair and
                // show it as 提前 followed by them, for example 提前30分钟.
                final NoticeDialog dialog = new NoticeDialog(getActivity());
                dialog.setListener(new NoticeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmClick(int mNum, String mType) {
                        remindTime = mNum;
                        remindType = mType;
                        tvChoiceNotice.setText("提前" + mNum + mType);
                    }
                });
                dialog.setDialogItemClick(new NoticeDialog.DialogItemClick() {
                    @Override
                    public void onItemClick(int item, String mType) {
                        remindTime = item;
                        remindType = mType;
                        tvChoiceNotice.setText("提前" + item + mType);
                    }
                });
                dialog.show();
                break;
            // Saving goes through utilView.postFile, not straight to save; save is reached from
            // the onPostAfter callback.
            case R.id.tv_save:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                utilView.postFile();
                break;
        }
    }

    /**
     * type 0 picks the start time and 1 the end time. The end picker does not open until a start
     * time exists.
     */
    private void showTime(final int type) {
        if (type == 1) {
            if (startTime == null || startTime.equals("")) {
                MyToast.showToast(getActivity(), "请先选择开始时间");
                return;
            }
        }
        // Builds a fresh picker on every call. Its type flags show year, month, day, hour and
        // minute but not seconds, matching the format below.
        TimePickerView pv = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                if (type == 0) {
                    String time = format.format(date);
                    String start_time = format.format(new Date());
                    // The chosen start is accepted only when timeCompare(now, chosen) returns 2 or
                    // more and, if an end exists, timeCompare(chosen, end) does too. Otherwise a
                    // toast is shown and nothing is stored.
                    if (DateTool.timeCompare(start_time, time) < 2) {
                        MyToast.showToast(getActivity(), "开始止时间不能早于当前时间");
                        return;
                    } else {
                        if (endTime != null && DateTool.timeCompare(time, endTime) < 2) {
                            MyToast.showToast(getActivity(), "截止时间不能小于开始时间");
                            return;
                        }
                        tvStartTime.setText(time);
                        tvChoiceStartTime.setVisibility(View.GONE);
                        startTime = time;
                    }
                } else {
                    String time = format.format(date);
                    // An end is accepted only when timeCompare(startTime, chosen) is at least 2; a
                    // rejected pick keeps the previous end time.
                    if (startTime != null && DateTool.timeCompare(startTime, time) < 2) {
                        MyToast.showToast(getActivity(), "截止时间不能小于开始时间");
                        return;
                    }
                    tvEndTime.setText(time);
                    tvChoiceEndTime.setVisibility(View.GONE);
                    endTime = time;
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).build();
        pv.show();
    }

    /**
     * Reads fields captured earlier, so onPostBefore must already have set title, desc and the
     * translated remindType. Priority is sent as the value OptionUtil gives for its label, the
     * unit code goes into timeType, and the remind channel is fixed to SMS.
     */
    public void save(List<AttachDto> attachInfos) {

        SaveTaskBean1 bean = new SaveTaskBean1();
        bean.setTaskTitle(title);
        bean.setTaskDescribe(desc);
        bean.setStartDate(startTime);
        bean.setEndDate(endTime);
        bean.setPriorityType(OptionUtil.getOption("PriorityType", priority));
        bean.setRemindTime(remindTime);
        bean.setTimeType(remindType);
        bean.setRemindType("SMS");
        // A null attachment list leaves attachInfos unset on the bean rather than assigning null.
        if (attachInfos != null) {
            bean.setAttachInfos(attachInfos);
        }
        Gson gson = new Gson();
        Request.saveTask(getContext(), this, gson.toJson(bean));
    }


    @Override
    public void success(int requestCode, JSONObject response) {
        BaseResultBean resultBean = new Gson().fromJson(response.toString(), BaseResultBean.class);
        ((AddTaskActivity) getActivity()).mLoadingDialog.dismiss();
        // msgcode 0 counts as success. Otherwise the data field, if present, is shown as the error
        // text, and a null parse result shows nothing.
        if (resultBean != null && resultBean.getMsgcode() == 0) {
            MyToast.showToast(getContext(), "添加任务成功");
            getActivity().finish();
        } else {
            if (resultBean != null && resultBean.getData() != null) {
                MyToast.showToast(getContext(), resultBean.getData().toString());
            }
        }
    }

    /**
     * Only hides the loading dialog; no message is shown and the form stays open.
     */
    @Override
    public void fail(int statusCode, int responseCode, Header[] headers, Throwable throwable, JSONObject errResponse) {
        ((AddTaskActivity) getActivity()).mLoadingDialog.dismiss();
    }

    //获取选择图片
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1012 is handled, and a missing or empty selection leaves utilView
        // unchanged.
        switch (requestCode) {//回调
            case 1012:
                if (data != null) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() != 0) {
                        utilView.initRecycler(selectList);
                    }
                }
                break;
        }
    }

    /*------------------------------定位------------------------*/
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明mLocationOption对象
    private AMapLocationClientOption locationOption = null;

    /**
     * Destroys any existing client first so a re-created view does not leave an earlier client
     * behind; the new client gets the application context, not the activity.
     */
    private void initLocation() {
        destroyLocation();
        //初始化client
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        locationOption = CommonUtils.getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * On error code 0 it shows the country followed by the address; any other code, or a null
     * location, shows the failure text.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {

                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (location.getErrorCode() == 0) {
                    utilView.showLocation(location.getCountry() + location.getAddress());
                } else {
                    utilView.showLocation("定位失败");
                }
            } else {
                utilView.showLocation("定位失败");
            }
        }
    };

    //开始定位
    private void startLocation() {
        // Starts only when CommonUtils.isOPenGps reports GPS on; otherwise it asks the user to
        // enable it and nothing starts.
        if (CommonUtils.isOPenGps(getActivity())) {
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();
        } else {
            ToastUtil.show(getActivity(), "请开启GPS开关");
        }
    }


    //销毁
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location client here, after the view bindings were already cleared in
        // onDestroyView.
        destroyLocation();
    }

    //销毁定位
    private void destroyLocation() {
        // Does nothing when no client exists, so both initLocation and onDestroy can call it.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

}
