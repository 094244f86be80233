/*
 * Lets the user edit an existing task that arrives as a serialized extra, fills the form from it,
 * and sends the edited task back through the presenter. initViews reads the task, requests
 * permissions, sets up location and the priority tabs, wires the upload view's callbacks, and then
 * calls showTaskDetail to fill the fields. Saving starts at view_upload.postFile(). The
 * onPostBefore callback checks the form and copies title, times and remarks into fields, and
 * onPostAfter hands the attachment list to save, which reads those fields along with the priority
 * index, executor, remind time and remind ways. Location fixes come from an AMap client whose
 * listener writes the address into the upload view.
 */
package velmerex.crm4.task.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import repository.model.knowledge.FileBean;
import repository.tools.NoDoubleClickUtils;
import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.bean.Crm4BaseData;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.bean.ShopUserBean;
import velmerex.crm3.bean.TabBean;
import velmerex.crm3.bean.UserBean;
import velmerex.crm3.bean.VoiceBean;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.presenter.customer.taskdetail.EditTaskPresenter;
import velmerex.crm3.presenter.customer.taskdetail.IEditTaskView;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.OptionUtil;
import velmerex.crm3.widget.PopupWindowFactory;
import velmerex.crm4.customer.bean.PhotoBean;
import velmerex.crm4.customer.temporary.CustomerStoreDataUtil;
import velmerex.crm4.task.bean.Crm4SaveTaskBean;
import velmerex.crm4.task.bean.Crm4TaskDetailBean;
import velmerex.crm4.task.temporary.TaskStoreDataUtil;
import velmerex.crm4.widget.UploadImageVoiceView;
import velmerex.crm4.widget.choise_widget.MultChoiceView;
import velmerex.crm4.widget.choise_widget.MultipleChoiceDialog;
import velmerex.crm4.widget.tabview.ComTabLayout;
import velmerex.crm4.widget.tabview.ProirityRadioGroup;

/**
 * The presenter receives this activity as its IEditTaskView, so the setBeans and showNotice
 * overrides are the points where presenter results enter this screen.
 */
public class Crm4EditTaskActivity extends BaseActivity<EditTaskPresenter> implements IEditTaskView {

    @BindView(R.id.ll_customer)
    LinearLayout ll_customer;
    @BindView(R.id.tv_name)
    TextView tvCustomer;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_notice_way)
    TextView tv_notice_way;
    @BindView(R.id.prg_proirity)
    ProirityRadioGroup prg_proirity;
    @BindView(R.id.tv_ececuter_name)
    TextView tv_ececuter;
    @BindView(R.id.et_task_title)
    EditText etTitle;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.view_util)
    UploadImageVoiceView view_upload;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;

    /**
     * Executor candidates passed in through setBeans. The picker indexes this list by the same
     * position it uses for the names it shows.
     */
    private List<ShopUserBean> beans;
    /**
     * desc, title, startTime and endTime are copied from the form in onPostBefore and read by
     * save. startTime and endTime are also seeded by showTaskDetail and changed by the time
     * picker.
     */
    private String desc;
    private String startTime;
    private String endTime;
    /**
     * Refers to this same activity. It is used as the Context in listeners and dialogs.
     */
    Activity mActivity;

    /**
     * The task being edited, read from the "data_bean" extra. Everything after the null check in
     * initViews depends on it.
     */
    private Crm4TaskDetailBean dataBean;
    /**
     * Priority options from the shared option store. proirityIndex is a position in this list, not
     * a priority code, and save checks it against the list size before using it.
     */
    private List<OptionBean> proirityList;
    private int proirityIndex = 0;
    private String title;
    /**
     * Starts as the task's operator, or the logged-in user when the task has no operator name. A
     * pick in showStaffOptions replaces it.
     */
    private String staffId;                            //执行人
    private Crm4BaseData selNoticeTime;             //通知时间
    private List<Crm4BaseData> selNoticeWays;    //通知方式
    /**
     * Two separate dialogs so the notice-time and notice-way choices keep their own state. sDialog
     * is initialized with true and keeps only the first chosen item. mDialog is initialized with
     * false and keeps the whole chosen list.
     */
    private MultipleChoiceDialog sDialog,mDialog;            //多选dialog
    /**
     * Default task-type code for follow-up tasks. onPostBefore replaces it with the code looked up
     * by name, and keeps this value when the lookup or the integer parse throws.
     */
    private int followTaskType = 7;              //跟进

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_edit_task_crm4;
    }

    @Override
    protected void initViews() {
        mActivity = this;
        setHead(true, "修改任务");

        // The key must match the one startTActivity writes.
        dataBean = (Crm4TaskDetailBean) getIntent().getSerializableExtra("data_bean");
        // Without a task, the screen is left unset: no permission request, location client,
        // priority tabs, upload callbacks or field values.
        if (dataBean == null) {
            return;
        }

        // 申请权限
        requestPermissions();
        // 初始化定位
        initLocation();

        // Loaded only once, so a list that is already set is reused.
        if(proirityList == null){
            proirityList = CustomerStoreDataUtil.getInstance().getOptionStore().getPriorityTypes();
        }
        if (proirityList != null && proirityList.size() > 0) {
            prg_proirity.setVisibility(View.VISIBLE);
            List<TabBean> list = new ArrayList<>();
            // The integer priority is turned into a string to compare with option codes. For
            // example, priority 2 matches the option whose code is "2". When several codes match,
            // the last one wins, and when none match, proirityIndex keeps its previous value.
            String tmp = dataBean.getPriority() + "";
            for (int i = 0; i < proirityList.size(); i++) {
                OptionBean tab = proirityList.get(i);
                if (tmp.equals(tab.getCode())) {
                    proirityIndex = i;
                }

                list.add(new TabBean(tab.getCode(), tab.getName()));
            }
            // The tab callback keeps proirityIndex in step with the user's choice, so save sends
            // the code of the tab last selected.
            prg_proirity.initRadioGroup(mActivity, list, 50, new ComTabLayout.AfterSeletTab() {

                @Override
                public void onSelected(int position) {
                    proirityIndex = position;
                }
            });
            prg_proirity.setTab(proirityIndex);
        } else {
            prg_proirity.setVisibility(View.GONE);
        }

        sDialog = new MultipleChoiceDialog(mActivity);
        mDialog = new MultipleChoiceDialog(mActivity);

        view_upload.setmLoadingDialog(mLoadingDialog);
        view_upload.setListener(new UploadImageVoiceView.OnClickListner() {
            @Override
            public void onPictureClick(int maxNum, List<LocalMedia> selectList) {

                // Picked images come back in onActivityResult under PictureConfig.CHOOSE_REQUEST,
                // which passes them to view_upload.
                CommonUtils.pictureSelect(mActivity, 2, maxNum, selectList);
            }

            @Override
            public boolean onVoiceClick(PopupWindowFactory popupWindowFactory) {

                popupWindowFactory.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                // The recording popup is shown in every case. The returned flag reports whether
                // storage and audio permissions were granted, as recorded by requestPermissions or
                // onRequestPermissionsResult.
                return isVoiceGrant;
            }

            @Override
            public void onLocationClick() {
                // Location starts only after both location permissions are granted, here or in
                // onRequestPermissionsResult with code 1005.
                requestLocationPermissions();
            }

            @Override
            public void onFileClick() {
                view_upload.chooseFile(mActivity, 0);
            }

            @Override
            public void onPostAfter(List<AttachDto> mMoFileList) {
                // Receives the attachment list produced by the upload view, and save sends it with
                // the task.
                save(mMoFileList);
            }

            @Override
            public boolean onPostBefore() {
                // Looks up the code of the task type named "跟进". A missing entry or a non-numeric
                // code throws, and the exception is swallowed so the previous followTaskType
                // stays.
                try {
                    followTaskType = Integer.parseInt(OptionUtil.getCodeByHasName(TaskStoreDataUtil.getInstance().getTaskTypes(), "跟进").trim());
                } catch (Exception e) {

                }

                // A follow-up task cannot be saved with an empty customer id, so the save stops
                // with a toast.
                if(followTaskType == dataBean.getTaskType()) {
                    if (dataBean.getCstId().equals("")) {

                        MyToast.showToast(mActivity, "客户id为空，无法保存跟进任务");
                        return false;
                    }
                }

                // Checks run in order (title, start time, end time), and the first empty one stops
                // the save with its own toast. The remarks may be empty.
                title = etTitle.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    MyToast.showToast(mActivity, "请先填写标题");
                    return false;
                }
                startTime = tvStartTime.getText().toString().trim();
                if (TextUtils.isEmpty(startTime)) {
                    MyToast.showToast(mActivity, "请填写开始时间");
                    return false;
                }
                endTime = tvEndTime.getText().toString().trim();
                if (TextUtils.isEmpty(endTime)) {
                    MyToast.showToast(mActivity, "请填写截止时间");
                    return false;
                }
                desc = etDesc.getText().toString().trim();
                return true;
            }
        });

        showTaskDetail();
    }

    /**
     * Copies the task into the form and seeds the state that save reads later: the times, remind
     * time, remind ways and executor.
     */
    private void showTaskDetail() {
        // The customer block shows only when the task has a customer id. The location line prefers
        // the building name and falls back to the address when the building name is empty.
        if (!dataBean.getCstId().equals("")) {
            ll_customer.setVisibility(View.VISIBLE);
            tvCustomer.setText(dataBean.getCstName());
            if(dataBean.getBuildName().equals("")){
                tvLocation.setText(dataBean.getAddress());
            }else{
                tvLocation.setText(dataBean.getBuildName());
            }
            tv_phone.setText(dataBean.getMobile());
        } else {
            ll_customer.setVisibility(View.GONE);
        }

        // The labels are filled from the task, and the startTime and endTime fields take the same
        // values so the pickers compare against the shown times.
        tvStartTime.setText(DateTool.getTimeDefault(dataBean.startDate));
        tvEndTime.setText(DateTool.getTimeDefault(dataBean.endDate));
        startTime = tvStartTime.getText().toString().trim();
        endTime = tvEndTime.getText().toString().trim();

        //设置优先级tab
        int priorIndex = 0;
        // The first matching code wins, and with no match the tab is set to position 0. The null
        // check in the loop condition skips the loop when the list is absent.
        for (int i = 0; proirityList != null && i < proirityList.size(); i++) {
            OptionBean tab = proirityList.get(i);
            if (tab.getCode().equals(dataBean.getPriority() + "")) {
                priorIndex = i;
                break;
            }
        }
        if (proirityList != null && proirityList.size() > 0) {
            prg_proirity.setTab(priorIndex);
        }

        // Seeded from the task, so an untouched remind time is sent back unchanged by save.
        selNoticeTime = new Crm4BaseData(dataBean.getRemindTime(), dataBean.getRemindTimeDesc());
        tvNotice.setText(dataBean.getRemindTimeDesc());
        tv_notice_way.setText(dataBean.getRemindWayDesc());
        etDesc.setText(dataBean.getRemarks());
        etDesc.setSelection(etDesc.getText().toString().length());
        // When the task's operator name is empty, the logged-in user stored in Hawk under
        // UserInfo.SHAREHEADUSER becomes the executor. If nothing is stored, staffId and the label
        // stay as they were.
        if (dataBean.getOperatorName().equals("") && dataBean.getOperatorName().equals("")) {
            UserBean data = Hawk.get(UserInfo.SHAREHEADUSER);
            if (data != null) {
                staffId = data.getUserId();
                tv_ececuter.setText(data.getUserName());
            }
        } else {
            staffId = dataBean.getOperator();
            tv_ececuter.setText(dataBean.getOperatorName());
        }
        // Attachments are sorted by type on a worker thread, and the results are handed to the
        // upload view on the UI thread through runOnUiThread.
        final List<AttachDto> attchList = dataBean.getMoFileList();
        if (attchList != null && attchList.size() > 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<PhotoBean> mList = new ArrayList<>();
                    final List<VoiceBean> voiceList = new ArrayList<>();
                    String location = "";
                    final List<FileBean> fileList = new ArrayList<>();

                    for (AttachDto bean : attchList) {
                        try {
                            // Type 0 becomes a photo, type 1 a voice clip, type 3 a file, and type
                            // 4 a location text, where the last type-4 entry wins. Any other type
                            // is ignored. For voice clips and files, a non-numeric attachDesc is
                            // treated as 0.
                            if (bean.getAttachType() == 0) {
                                mList.add(new PhotoBean(2,"",bean.getAttachUrl()));
                            } else if (bean.getAttachType() == 1) {
                                long desRecord=0;
                                try {
                                    desRecord = Long.parseLong(bean.getAttachDesc());
                                } catch (Exception e) {

                                }
                                voiceList.add(new VoiceBean(bean.getAttachUrl(), desRecord));
                            } else if(bean.getAttachType() == 4){
                                location = bean.getLocation();
                            } else if(bean.getAttachType() == 3){
                                long fileSize=0;
                                try {
                                    fileSize = Long.parseLong(bean.getAttachDesc());
                                } catch (Exception e) {

                                }
                                // The file size is passed on as a string, for example "1024", or
                                // "0" when attachDesc does not parse.
                                fileList.add(new FileBean(bean.getAttachUrl(),fileSize+"",bean.getAttachName()));
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }
                    // A final copy is needed because the UI-thread Runnable cannot capture the
                    // reassigned local variable.
                    final String finalLocationDesc = location;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view_upload.showViewByTmp(mList,voiceList,finalLocationDesc,fileList);
                        }
                    });
                }
            }).start();
        }

        etTitle.setText(dataBean.getTitle());
        etTitle.setSelection(etTitle.getText().toString().length());

        try {
            // The list is created on first use and emptied otherwise, so calling this again does
            // not stack duplicate ways.
            if (selNoticeWays == null) {
                selNoticeWays = new ArrayList<>();
            } else if (selNoticeWays.size() > 0) {
                selNoticeWays.clear();
            }
            if (!TextUtils.isEmpty(dataBean.getRemindWay())) {
                String codes = dataBean.getRemindWay();
                // remindWay may come as a bracketed list. For example, "[1,2]" becomes "1,2" and
                // splits into codes "1" and "2", which pair by index with the names split from
                // remindWayDesc, such as "A,B". That gives (1,A) and (2,B).
                if(codes.startsWith("[")){
                    codes = codes.substring(1,codes.length()-1);
                }
                String[] codeArr= null;
                String[] nameArr = null;
                if(codes.contains(",")){
                    codeArr = codes.trim().split(",");
                    nameArr = dataBean.getRemindWayDesc().trim().split(",");
                } else {
                    codeArr = new String[]{codes.trim()};
                    nameArr = new String[]{dataBean.getRemindWayDesc().trim()};
                }
                for (int i = 0; i < codeArr.length; i++) {
                    // A code that fails to parse, or a missing name at the same index, throws and
                    // ends the loop. The entries added before it stay in selNoticeWays.
                    selNoticeWays.add(new Crm4BaseData(Integer.parseInt(codeArr[i]), nameArr[i]));
                }
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Builds one save bean. The id, customer id, address and task type come from the original
     * task, and the edited values come from the fields set in onPostBefore and the pickers.
     */
    private void save(List<AttachDto> list) {
        Crm4SaveTaskBean saveTaskBean = new Crm4SaveTaskBean();
        saveTaskBean.setId(dataBean.getId());
        saveTaskBean.setCstId(dataBean.getCstId());
        saveTaskBean.setAddress(dataBean.getAddress());
        saveTaskBean.setTitle(title);
        saveTaskBean.setStartDate(startTime);
        saveTaskBean.setEndDate(endTime);
        // Priority is set only when the index falls inside the current option list.
        if(proirityList != null && proirityIndex < proirityList.size()){
            saveTaskBean.setPriority(proirityList.get(proirityIndex).getCode());
        }
        saveTaskBean.setRemarks(desc);
        saveTaskBean.setTaskType(dataBean.getTaskType());
        saveTaskBean.setOperator(staffId);
        if (selNoticeTime != null) {
            saveTaskBean.setRemindTime(selNoticeTime.getType());
        }
        // The chosen way codes are joined with List.toString. For types 1 and 2 this sends "[1,
        // 2]". With no ways chosen, remindWay is not set at all.
        List<String> codes = new ArrayList<>();
        if (selNoticeWays != null && selNoticeWays.size() > 0) {
            for (Crm4BaseData data : selNoticeWays) {
                codes.add(""+data.getType());
            }
            saveTaskBean.setRemindWay(codes.toString());
        }

        if (staffId != null && !staffId.equals("")) {
            saveTaskBean.setOperator(staffId);
        }

        saveTaskBean.setMoFileList(list);
        List<Crm4SaveTaskBean> datas = new ArrayList<>();
        datas.add(saveTaskBean);
        // The presenter's save call takes a list, so the single task is wrapped in one.
        presenter.saveCrm4Task(datas);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initPresenter() {
        presenter = new EditTaskPresenter(this, this);
        // Called with false. What this fetches is decided inside EditTaskPresenter.
        presenter.getData(false);
    }

    @OnClick({R.id.iv_back, R.id.rl_start_time, R.id.rl_end_time, R.id.rl_notice, R.id.tv_save, R.id.ll_ececuter, R.id.rl_notice_way})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_start_time:
                // Each picker and action is guarded by NoDoubleClickUtils, so a quick second tap
                // opens no second dialog or save.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                showTime(0);
                break;
            case R.id.rl_end_time:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                showTime(1);
                break;
            case R.id.rl_notice_way:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Remind options come from the task store, built around the current selection.
                    // When the store has none, the presenter is asked for base data, and
                    // showNotice opens the dialog once data arrives with fromType 2 for ways or 1
                    // for times.
                    List<Crm4BaseData> remindWays = TaskStoreDataUtil.getInstance().getRemindWays(selNoticeWays);
                    if (remindWays.size() == 0) {
                        presenter.getBaseDataByCodes();
                    } else {
                        showNoticeWays(remindWays);
                    }
                }
                break;
            case R.id.rl_notice:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    List<Crm4BaseData> datas = TaskStoreDataUtil.getInstance().getRemindTimes(selNoticeTime);
                    if (datas.size() == 0) {
                        presenter.getBaseDataByCodes();
                    } else {
                        showNoticeTimes(datas);
                    }

                }
                break;
            case R.id.tv_save:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Starts the save flow. The upload view calls onPostBefore and onPostAfter on the
                // listener set in initViews, and onPostAfter leads to save.
                view_upload.postFile();

                break;

            case R.id.ll_ececuter:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                showStaffOptions();
                break;
        }
    }

    /**
     * Only the first chosen item is kept as the remind time. Its value becomes the label.
     */
    private void showNoticeTimes(List<Crm4BaseData> list) {
        sDialog.initData(list, true, new MultChoiceView.CallBack() {
            @Override
            public void sure(List<Crm4BaseData> datas) {
                String names = "";
                // An empty choice clears the label and selNoticeTime, so save sends no remind time.
                selNoticeTime = null;
                if (datas.size() > 0) {
                    selNoticeTime = datas.get(0);
                    names = selNoticeTime.getValue();
                }
                tvNotice.setText(names);
                sDialog.dismiss();
            }

            @Override
            public void cancle() {
                sDialog.dismiss();
            }
        });
        sDialog.show();
    }

    /**
     * The chosen list replaces selNoticeWays. Names are joined with commas and the trailing comma
     * is removed, so the choices A and B give "A,B" and an empty choice gives "".
     */
    private void showNoticeWays(List<Crm4BaseData> list) {
        mDialog.initData(list,false, new MultChoiceView.CallBack() {
            @Override
            public void sure(List<Crm4BaseData> datas) {
                selNoticeWays = datas;
                String names = "";
                if (selNoticeWays.size() > 0) {
                    for (Crm4BaseData data : selNoticeWays) {
                        names += data.getValue()+",";
                    }
                    names = names.substring(0, names.length() - 1);
                }
                tv_notice_way.setText(names);
                mDialog.dismiss();
            }

            @Override
            public void cancle() {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    //执行人弹框选择
    private void showStaffOptions() {
        // With no staff list yet, tapping the executor row does nothing.
        if (beans == null || beans.size() == 0) {
            return;
        }


        final List<String> list = new ArrayList<>();
        for (ShopUserBean bean : beans) {
            list.add(bean.getName());
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 indexes both lists, because the names were built from beans in
                        // the same order.
                        tv_ececuter.setText(list.get(options1));
                        staffId = beans.get(options1).getId();
                    }
                })
                .build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    /**
     * type 0 picks the start time and type 1 picks the end time. The range comes from
     * DateTool.getStartAndEndDate based on the current startTime.
     */
    private void showTime(final int type) {
        //开始时间判断
        if (type == 1) {
            // This checks the startTime field, which is filled from the task along with the label.
            if (startTime == null || startTime.equals("")) {
                MyToast.showToast(mActivity, "请先选择开始时间");
                return;
            }
        }
        Calendar[] calendars = DateTool.getStartAndEndDate(type, startTime, "");
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Times are stored as "yyyy-MM-dd HH:mm:ss". Because the picker hides its sixth
                // field (seconds), the seconds come from whatever the picker's Date holds.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

                if (type == 0) {
                    String tmpSTime = sdf.format(date);
                    // Any timeCompare result below 2 is rejected. A start time must pass this
                    // check against now and, when an end time exists, against that end time.
                    // Otherwise nothing is stored.
                    int diff = DateTool.timeCompare(sdf.format(new Date()), tmpSTime);
                    if (diff < 2) {
                        MyToast.showToast(mActivity, "开始止时间不能早于当前时间");
                    } else {
                        if (!TextUtils.isEmpty(endTime)) {
                            diff = DateTool.timeCompare(tmpSTime, endTime);
                            if (diff < 2) {
                                MyToast.showToast(mActivity, "截止时间不能小于开始时间");
                                return;
                            }
                        }
                        tvStartTime.setText(sdf.format(date));
                        startTime = sdf.format(date);
                    }
                } else {
                    String tmpETime = sdf.format(date);
                    // An end time is checked only against the start time, using the same below-2
                    // rule. An end time that passes is stored in both the label and endTime.
                    if (startTime != null) {
                        int diff = DateTool.timeCompare(startTime, tmpETime);
                        if (diff < 2) {
                            MyToast.showToast(mActivity, "截止时间不能小于开始时间");
                            return;
                        }
                    }
                    tvEndTime.setText(tmpETime);
                    endTime = tmpETime;
                }
            }
        }).setRangDate(calendars[0], calendars[1]).setType(new boolean[]{true, true, true, true, true, false}).build();
        pvTime.show();
    }

    /**
     * Entry point for opening this screen. The task travels as a Serializable extra under
     * "data_bean".
     */
    public static void startTActivity(Context mContext, Crm4TaskDetailBean data) {
        Intent intent = new Intent(mContext, Crm4EditTaskActivity.class);
        intent.putExtra("data_bean", data);
        mContext.startActivity(intent);
    }

    @Override
    public void setBeans(List<ShopUserBean> beans) {
        this.beans = beans;
    }

    @Override
    public void showNotice(int fromType, List<Crm4BaseData> data) {
        if (fromType == 1) {
            showNoticeTimes(data);
        } else if (fromType == 2) {
            showNoticeWays(data);
        }
    }


    /**
     * Stays false until storage and audio permissions are both found granted.
     * onRequestPermissionsResult can also set it back to false.
     */
    private boolean isVoiceGrant;

    /**
     * When either permission is missing, both are requested with code 1004, and the answer arrives
     * in onRequestPermissionsResult.
     */
    private void requestPermissions() {
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)) {
            isVoiceGrant = true;
        } else {
            // 开启动态权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 1004);
        }
    }

    /**
     * Missing location permissions are requested with code 1005, and startLocation then runs from
     * onRequestPermissionsResult.
     */
    private void requestLocationPermissions() {
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            startLocation();
        } else {
            // 开启动态权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1005);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1004) {
            // Both results must be present and granted. The length check keeps an empty result
            // array, such as from a cancelled request, from being indexed.
            if (grantResults.length > 1 && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                isVoiceGrant = true;
            } else {
                // 失败
                isVoiceGrant = false;
            }
        } else if (requestCode == 1005) {
            if (grantResults.length > 1 && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                startLocation();
            }
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getApplicationContext());
        // The option is set here and set again in startLocation before each start. The listener
        // must be attached before startLocation so that fixes reach the upload view.
        locationOption = CommonUtils.getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        //定位监听
        locationClient.setLocationListener(locationListener);
    }

    private void startLocation() {
        // With GPS off, only a toast is shown. The loading dialog is not opened and no location
        // request starts.
        if(CommonUtils.isOPenGps(mActivity)){
            showLoadingDialog();
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }else{
            ToastUtil.show(mActivity,"请开启GPS开关");
        }
    }

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * An error code of 0 means success, and the upload view then shows the country followed by the
     * address. A null location or any other code shows a failure text. Exceptions are swallowed,
     * and the loading dialog is closed in every case.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            try {
                if (location != null) {
                    StringBuffer sb = new StringBuffer();
                    //errCode等于0代表定位成功，其他的为定位失败
                    if (location.getErrorCode() == 0) {
                        view_upload.showLocation(location.getCountry() + location.getAddress());
                    } else {
                        //定位失败
                        view_upload.showLocation("定位失败");
                    }
                } else {
                    view_upload.showLocation("定位失败");
                }
            } catch (Exception e) {

            }
            closeLoadingDialog();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location client is released, and then the upload view gets its own teardown.
        destroyLocation();
        if(view_upload != null){
            view_upload.destory();
        }
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // Closes any loading dialog left open by a pending location request.
        closeLoadingDialog();
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            // Nulling the client and option makes a second destroy call skip this block.
            locationClient = null;
            locationOption = null;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Images are passed on only when the result holds at least one item. An empty or missing
        // result leaves the current images unchanged.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() != 0){
                    view_upload.updateImagesRecyclerView(selectList);
                }
            }
        } else if (requestCode == 1006) {
            // Results with request code 1006 go to the upload view's file list whatever the result
            // code, and a null Intent is passed through as well.
            view_upload.updateFilesRecyclerView(mActivity,data);
        }
    }

    private void showFollowTaskTypes(List<Crm4BaseData> list) {
    }
}
