/*
 * Builds a form for creating a customer follow-up task and submits it as JSON through the Request
 * helper. onCreateView fetches the customer list, whose reply in success fills the customer names,
 * and wires the priority radio group and the Utiliew attachment view. Customer, start and end
 * times and the reminder are stored in fields as the user picks them. The save button goes through
 * utilView, whose listener first validates in onPostBefore and later calls save from onPostAfter
 * with the uploaded attachments. success and fail cast the host to AddTaskActivity to dismiss its
 * loading dialog, so the fragment only works inside that activity.
 */
package velmerex.crm3.activity.customer.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.tools.NoDoubleClickUtils;
import repository.tools.OptionsViewUtils;
import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.com.cn.R;
import velmerex.crm3.activity.task.activity.AddTaskActivity;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.CustomBean;
import velmerex.crm3.bean.SaveTaskBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.OptionUtil;
import velmerex.crm3.tools.Toast;
import velmerex.crm3.widget.NoticeDialog;
import velmerex.crm3.widget.PopupWindowFactory;
import velmerex.crm3.widget.Utiliew;

/**
 * 功能描述：创建客户跟进任务
 */
public class CustomFollowTaskFragment extends Fragment implements AsyncUtils.AsyncCallback {

    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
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
    @BindView(R.id.rb_low)
    RadioButton rbLow;
    @BindView(R.id.rb_lowest)
    RadioButton rbLowest;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tvChoiceCustomer)
    TextView tvChoiceCustomer;
    @BindView(R.id.tvChoiceStartTime)
    TextView tvChoiceStartTime;
    @BindView(R.id.tvChoiceEndTime)
    TextView tvChoiceEndTime;
    @BindView(R.id.tvChoiceNotice)
    TextView tvChoiceNotice;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.util_view)
    Utiliew utilView;

    private String title;
    private String desc;
    private String startTime;
    private String endTime;
    private String customerId;
    /**
     * Label of the checked priority button, defaulting to the first button's label; save turns it
     * into an option value through OptionUtil.
     */
    private String priority = "最高";
    /**
     * Reminder amount from NoticeDialog; while it stays 0, onPostBefore leaves remindType
     * untouched.
     */
    private int remindTime = 0;
    /**
     * Holds the unit text picked in NoticeDialog until onPostBefore replaces it with "0", "1" or
     * "2".
     */
    private String remindType = "";
    /**
     * Customer names in the same order as customBean's list, so a picked index also indexes that
     * list to find the customer id.
     */
    private List<String> customers;
    private List<String> newCustomers;
    /**
     * Set when both external-storage write and audio recording permissions are granted;
     * onVoiceClick returns it.
     */
    private boolean isVoiceGrant;
    private CustomBean customBean;
    /**
     * Request codes that onRequestPermissionsResult uses to tell the voice permission reply from
     * the location reply.
     */
    public static final int VOICE_REQUEST_CODE = 1001;
    public static final int LOCATION_REQUEST_CODE = 1002;
    Unbinder unbinder;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    public static CustomFollowTaskFragment newInstance() {
        Bundle args = new Bundle();
        CustomFollowTaskFragment fragment = new CustomFollowTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_follow_task, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Fetches the customer list asynchronously; success handles the reply under 2021, the same
        // value passed here as the last argument.
        Request.getMyCustomer(getContext(), this, "", "", "",
                1, 9999, "", 0, 2021);
        // Maps the checked button id to its priority label; an id matching none of the five
        // buttons leaves priority unchanged.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (rbHighest.getId() == i) {
                    priority = "最高";
                }
                if (rbHigh.getId() == i) {
                    priority = "高";
                }
                if (rbMiddle.getId() == i) {
                    priority = "中";
                }
                if (rbLow.getId() == i) {
                    priority = "低";
                }
                if (rbLowest.getId() == i) {
                    priority = "最低";
                }
            }
        });
        // Checks the voice permissions and builds the location client up front so the Utiliew
        // callbacks below can use both.
        requestPermissions();
        initLocation();
        utilView.setListener(new Utiliew.OnClickListner() {
            @Override
            public void onPictureClick(int maxSelect, List<LocalMedia> list) {
                // 1011: request code handled in onActivityResult
                CommonUtils.pictureSelect(getActivity(), 2, maxSelect, list, 1011);
            }

            @Override
            public boolean onVoiceClick(PopupWindowFactory popupWindowFactory) {
                // The popup is shown whether or not permission was granted; the return value only
                // reports isVoiceGrant.
                popupWindowFactory.showAtLocation(root, Gravity.CENTER, 0, 0);
                return isVoiceGrant;
            }

            @Override
            public void onLocationClick() {
                requestLocationPermissions();
            }

            @Override
            public void onPostAfter(List<AttachDto> attaches) {
                // Runs after utilView has its attachment list and hands that list to save, which
                // sends the task.
                save(attaches);
            }

            @Override
            public boolean onPostBefore() {
                // Reads the text boxes and validates the form before anything is sent; returning
                // false after the toast tells utilView to go no further.
                title = etTitle.getText().toString();
                desc = etDesc.getText().toString();
                // Converts the NoticeDialog unit text into the code the server expects, for
                // example (2, "小时") becomes remindTime 2 and remindType "1"; a unit outside the
                // three cases is sent unchanged.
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
                // Start, end and customer remain null until chosen in their pickers, while the
                // description must also be non-empty.
                if (title == null || TextUtils.isEmpty(desc) || startTime == null || endTime == null || customerId == null) {
                    MyToast.showToast(getContext(), "请先填写完整");
                    return false;
                } else {
                    ((AddTaskActivity) getActivity()).mLoadingDialog.show();
                }
                return true;
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings so the views are not reached after the fragment's view
        // is gone.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_customer, R.id.ll_notice, R.id.ll_start_time, R.id.tv_save, R.id.ll_end_time})
    public void onViewClicked(View view) {
        // Every branch first asks NoDoubleClickUtils whether this is a repeated tap and ignores it
        // if so.
        switch (view.getId()) {
            case R.id.ll_customer:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                showCustomOptions();
                break;
            case R.id.ll_notice:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                NoticeDialog noticeDialog = new NoticeDialog(getActivity());
                // Both the confirm button and a preset item store the same pair, the number and
                // the raw unit text, and show it as "提前" plus the number and unit.
                noticeDialog.setListener(new NoticeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmClick(int num, String unit) {
                        remindTime = num;
                        remindType = unit;
                        tvChoiceNotice.setText("提前" + num + unit);
                    }
                });
                noticeDialog.setDialogItemClick(new NoticeDialog.DialogItemClick() {
                    @Override
                    public void onItemClick(int remindNum, String remindText) {
                        remindTime = remindNum;
                        remindType = remindText;
                        tvChoiceNotice.setText("提前" + remindNum + remindText);
                    }
                });
                noticeDialog.show();
                break;
            case R.id.ll_start_time:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                showTime(0);
                break;
            case R.id.ll_end_time:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                showTime(1);
                break;
            case R.id.tv_save:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                // Saving is started through utilView rather than by calling save directly; save is
                // reached from the listener's onPostAfter.
                utilView.postFile();
                break;
        }
    }

    /**
     * Opens a date-time picker where type 0 sets the start time and type 1 the end time; the end
     * picker is refused until a start time exists.
     */
    private void showTime(int type) {
        if (type == 1 && (startTime == null || startTime.equals(""))) {
            MyToast.showToast(getActivity(), "请先选择开始时间");
            return;
        }
        TimePickerView pvTime = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Both times use the "yyyy-MM-dd HH:mm" text form, so every comparison below works
                // on strings with minute precision.
                SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                if (type == 0) {
                    String time = mFormat.format(date);
                    // A result under 2 from DateTool.timeCompare rejects the choice with a toast
                    // and leaves startTime unchanged.
                    int compareResult = DateTool.timeCompare(mFormat.format(new Date()), time);
                    if (compareResult < 2) {
                        MyToast.showToast(getActivity(), "开始止时间不能早于当前时间");
                        return;
                    }
                    // When an end time was already picked, the new start is compared against it
                    // too, so changing the start cannot break the pair.
                    if (endTime != null) {
                        compareResult = DateTool.timeCompare(time, endTime);
                        if (compareResult < 2) {
                            MyToast.showToast(getActivity(), "截止时间不能小于开始时间");
                            return;
                        }
                    }
                    // The label and field are updated only after both checks pass, and the
                    // placeholder text is hidden.
                    tvStartTime.setText(time);
                    tvChoiceStartTime.setVisibility(View.GONE);
                    startTime = time;
                } else {
                    String time = mFormat.format(date);
                    // The end time is checked against the stored start; since type 1 needs a
                    // start, this check runs whenever the picker opens.
                    if (startTime != null) {
                        int compareResult = DateTool.timeCompare(startTime, time);
                        if (compareResult < 2) {
                            MyToast.showToast(getActivity(), "截止时间不能小于开始时间");
                            return;
                        }
                    }
                    tvEndTime.setText(time);
                    tvChoiceEndTime.setVisibility(View.GONE);
                    endTime = time;
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .build();
        pvTime.show();
    }

    @Override
    public void success(int TYPE, JSONObject content) {
        switch (TYPE) {
            case 2021:
                Gson gson = new Gson();
                // Parses the customer reply; on msgcode 0 it rebuilds the name list in server
                // order, so a failed reply leaves any earlier list in place.
                customBean = gson.fromJson(content.toString(), CustomBean.class);
                if (customBean != null && customBean.getMsgcode() == 0) {
                    customers = new ArrayList<>();
                    for (CustomBean.DataBean.ListBean bean : customBean.getData().getList()) {
                        customers.add(bean.getCustomerName());
                    }
                }
                break;
            case 2038:
                // Parses the save reply; the loading dialog is dismissed before the message code
                // is read, and on msgcode 0 the host activity is finished.
                BaseResultBean resultBean = new Gson().fromJson(content.toString(), BaseResultBean.class);
                ((AddTaskActivity) getActivity()).mLoadingDialog.dismiss();
                if (resultBean != null) {
                    if (resultBean.getMsgcode() == 0) {
                        MyToast.showToast(getContext(), "添加跟进任务成功");
                        ((AddTaskActivity) getActivity()).mLoadingDialog.dismiss();
                        getActivity().finish();
                    } else {
                        // On a non-zero code the server's data field is shown as the error text.
                        MyToast.showToast(getContext(), resultBean.getData().toString());
                    }
                }
                break;
        }
    }

    @Override
    public void fail(int i, int i1, Header[] headers, Throwable throwable, JSONObject content) {
        ((AddTaskActivity) getActivity()).mLoadingDialog.dismiss();
        String text = AsyncUtils.showFailText(i1, throwable, content);
        // AsyncUtils.showFailText may produce an empty string, in which case no toast is shown.
        if (!text.equals("")) {
            Toast.show(getActivity(), text, 0);
        }
    }

    private void showCustomOptions() {
        // Refuses to open the picker until the customer list has arrived and is non-empty.
        if (customers == null || customers.size() == 0) {
            MyToast.showToast(getActivity(), "没有多余的客户可以选择");
            return;
        }
        // Copies the names into a fresh list each time the picker opens, so the picker never holds
        // the customers list itself.
        newCustomers = new ArrayList<>();
        for (String name : customers) {
            newCustomers.add(name);
        }
        OptionsViewUtils.showOptionsText(getActivity(), newCustomers, tvCustomer, new OptionsViewUtils.OptionsSelectTextListener() {
            @Override
            public void onOptionsSelect(int i) {
                tvCustomer.setText(newCustomers.get(i));
                tvChoiceCustomer.setVisibility(View.GONE);
                // Relies on index i pointing at the same entry in customBean's list, which holds
                // because customers was built from that list in order.
                customerId = customBean.getData().getList().get(i).getCustomerId();
            }
        });
    }

    /**
     * Sends the fields gathered in onPostBefore, so it must run after that method has converted
     * remindType; priority is sent as its option value. The reminder channel is always "SMS" and the task type always "0".
     * A null attaches list leaves the attachment info unset.
     */
    public void save(List<AttachDto> attaches) {
        SaveTaskBean taskBean = new SaveTaskBean();
        taskBean.setCustomerId(customerId);
        taskBean.setTaskTitle(title);
        taskBean.setTaskDescribe(desc);
        taskBean.setStartDate(startTime);
        taskBean.setEndDate(endTime);
        taskBean.setPriorityType(OptionUtil.getOption("PriorityType", priority));
        taskBean.setTaskType("0");
        taskBean.setRemindTime(remindTime);
        taskBean.setTimeType(remindType);
        taskBean.setRemindType("SMS");
        if (attaches != null) {
            taskBean.setAttachInfos(attaches);
        }
        Gson gson = new Gson();
        Request.saveTask(getContext(), this, gson.toJson(taskBean));
    }

    private void requestPermissions() {
        // Sets isVoiceGrant only if both permissions are already held; otherwise it asks for both
        // at once under VOICE_REQUEST_CODE.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            isVoiceGrant = true;
        } else {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO}, VOICE_REQUEST_CODE);
        }
    }

    private void requestLocationPermissions() {
        // Starts locating at once when both location permissions are held; otherwise it asks for
        // them, and the reply under LOCATION_REQUEST_CODE starts locating.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
            }, LOCATION_REQUEST_CODE);
        }
    }

    private String judgeProvider(LocationManager locationManager) {
        List<String> prodiverList = locationManager.getProviders(true);
        if (prodiverList.contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        } else if (prodiverList.contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        } else {
            MyToast.makeText(getContext(), "没有可用的位置提供器", 0);
            return null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == VOICE_REQUEST_CODE) {
            // Both requests ask for two permissions, so the reply needs at least two results, both
            // granted; a shorter array counts as refused.
            if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                isVoiceGrant = true;
            } else {
                isVoiceGrant = false;
            }
        }

        if (requestCode == LOCATION_REQUEST_CODE) {
            // A refused location request does nothing, so the location is not looked up until the
            // user taps again.
            if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only non-empty picker results reach utilView, so cancelling the picker keeps the images
        // already shown.
        if (requestCode == 1011) {
            if (data != null) {
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                if (localMedias != null && localMedias.size() != 0) {
                    utilView.initRecycler(localMedias);
                }
            }
        }
    }

    /**
     * Frees any earlier client first, so calling this again never leaves a second client running.
     */
    private void initLocation() {
        destroyLocation();
        locationClient = new AMapLocationClient(getActivity());
        // The listener is attached before any start, so every fix reaches locationListener.
        locationOption = CommonUtils.getDefaultOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
    }

    private void startLocation() {
        // Needs initLocation to have run, as locationClient is null after destroyLocation; without
        // GPS switched on, only a toast is shown.
        if (CommonUtils.isOPenGps(getActivity())) {
            // Applies the option again before each start so every request uses the default
            // settings from CommonUtils.
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        } else {
            ToastUtil.show(getActivity(), "请开启GPS开关");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location client when the fragment itself is destroyed, not just its view.
        destroyLocation();
    }

    /**
     * Nulls both fields after releasing the client, so a repeat call does nothing.
     */
    private void destroyLocation() {
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null result and a non-zero error code both show the same failure text in utilView.
            if (null != aMapLocation) {

                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (aMapLocation.getErrorCode() == 0) {
                    // On success the country and address are joined with no separator and shown in
                    // utilView.
                    utilView.showLocation(aMapLocation.getCountry() + aMapLocation.getAddress());
                } else {
                    utilView.showLocation("定位失败");
                }
            } else {
                utilView.showLocation("定位失败");
            }
        }
    };

}
