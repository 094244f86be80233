/*
 * Collects a follow-up task for one customer on a form and submits it to the server. onCreateView
 * binds the views, reads the launch arguments (an act type, a default follow-task type and an
 * optional preselected customer), takes the executor from the stored user, and sets up the choice
 * dialogs, priority tabs, attachment widget and location client. The follow-task type, remind-time
 * and remind-way lists and the shop staff list are read from TaskStoreDataUtil and fetched through
 * Request only when empty; each of those requests passes this fragment as callback, so its reply
 * arrives in success or fail keyed by request code. Saving takes two steps: the save button
 * validates the form and tells the upload widget to post the attachments, and the widget's
 * onPostAfter callback calls save, which builds and posts a Crm4SaveTaskBean.
 */
package velmerex.crm4.task.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import android.widget.ImageView;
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
import repository.tools.JsonUtils;
import repository.tools.LoadingDailog;
import repository.tools.NoDoubleClickUtils;
import repository.tools.OptionsViewUtils;
import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.com.cn.R;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.Crm4BaseData;
import velmerex.crm3.bean.CustomBean;
import velmerex.crm3.bean.Customer.ChoiseCustomerBean;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.bean.ShopUserBean;
import velmerex.crm3.bean.TabBean;
import velmerex.crm3.bean.UserBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.OptionUtil;
import velmerex.crm3.tools.Toast;
import velmerex.crm3.widget.PopupWindowFactory;
import velmerex.crm4.customer.temporary.CustomerStoreDataUtil;
import velmerex.crm4.task.bean.Crm4SaveTaskBean;
import velmerex.crm4.task.temporary.TaskStoreDataUtil;
import velmerex.crm4.training.model.MeMineBean;
import velmerex.crm4.widget.UploadImageVoiceView;
import velmerex.crm4.widget.choise_widget.CustomerChoiceView;
import velmerex.crm4.widget.choise_widget.MultChoiceView;
import velmerex.crm4.widget.choise_widget.MultipleChoiceCustomerDialog;
import velmerex.crm4.widget.choise_widget.MultipleChoiceDialog;
import velmerex.crm4.widget.tabview.ComTabLayout;
import velmerex.crm4.widget.tabview.ProirityRadioGroup;

/**
 * Implements AsyncUtils.AsyncCallback so it can be handed to every Request call here; the int key
 * given to each request picks the branch in success.
 */
public class Crm4CustomFollowTaskFragment extends Fragment implements AsyncUtils.AsyncCallback {

    /**
     * Cached from getActivity in onCreateView and used as the context for dialogs, toasts, pickers
     * and requests.
     */
    Activity mActivity;
    /**
     * mDialog lists remind ways and sDialog lists remind times; like the follow-task type dialog,
     * each is built once in onCreateView and refilled through initData every time it opens.
     */
    private MultipleChoiceDialog mDialog;
    private MultipleChoiceDialog sDialog;
    private MultipleChoiceDialog followtaskTypeDialgo; //任务跟踪的类型选择
    /**
     * Customer search dialog; its sure callback replaces checkedCustomer.
     */
    private MultipleChoiceCustomerDialog mCcDialog;
    Unbinder unbinder;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.ll_customer_view)
    LinearLayout ll_customerview;
    @BindView(R.id.iv_add_customer)
    ImageView iv_add_customer;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_daogou_name)
    TextView tvDaogouName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_task_type)
    TextView tv_task_type;
    @BindView(R.id.tv_notice_way)
    TextView tv_notice_way;
    @BindView(R.id.util_view)
    UploadImageVoiceView view_upload;//图片、语音、附件上传
    @BindView(R.id.root)
    RelativeLayout root;

    @BindView(R.id.prg_proirity)
    ProirityRadioGroup prg_proirity;
    @BindView(R.id.tv_proirity_title)
    TextView tv_proirity_title;
    /**
     * Priority options taken from CustomerStoreDataUtil's option store; proirityIndex is the
     * selected tab, 0 by default, and save uses it only while it is below the list size.
     */
    private List<OptionBean> proirityList;
    private int proirityIndex = 0;

    @BindView(R.id.ll_daogou)
    LinearLayout llDaogou;//导购的linearlayout

    @BindView(R.id.ll_task_type)
    LinearLayout ll_task_type;

    /**
     * Type code from the "data_task_type" argument; when it is above 0, the first dictionary load
     * preselects the entry whose getType equals it.
     */
    private int defaultFollowTaskType;//默认的任务跟踪类型

    /**
     * title and desc are copied from the edit texts only when save is clicked; startTime and
     * endTime are set only by the time picker after its checks pass, in "yyyy-MM-dd HH:mm" form.
     */
    private String title;//标题
    private String endTime;//结束时间
    private String desc;//描述
    private String startTime;//开始时间



    /**
     * Set either from the "data_customer" argument or from the customer dialog; save reads its
     * customer id and house address.
     */
    private ChoiseCustomerBean checkedCustomer;//选取的客户

    /**
     * Starts as the stored user's id and is replaced by the id of the shop member picked in the
     * staff options.
     */
    private String staffId;//导购id

    /**
     * Request codes 20001 to 20004, passed as the key to getCrm4BaseData and returned to success.
     * The _1 code marks the silent first load, which only preselects a default type; the other
     * three open the matching dialog once data arrives.
     */
    private final int RECODE_GETCODES_FOLLOWTASK_TYPE_1 = 20001; //任务跟踪类型的请求码，给第一次找
    private final int RECODE_GETCODES_FOLLOWTASK_TYPE = 20002; //任务跟踪类型
    private final int RECODE_GETCODES_TIME = RECODE_GETCODES_FOLLOWTASK_TYPE + 1; //定时提醒
    private final int RECODE_GETCODES_WAY = RECODE_GETCODES_TIME + 1;//提醒方式

    /**
     * Created once in initLoadDialogView; showLoadingDialog and closeLoadingDialog check
     * isShowing, so calling either one twice in a row does nothing extra.
     */
    public LoadingDailog mLoadingDialog;


    /**
     * The current selections, passed back into the TaskStoreDataUtil getters whenever a list is
     * reopened and read by save.
     */
    private List<Crm4BaseData> selNoticeWays;
    private Crm4BaseData selNoticeTime;
    private Crm4BaseData selFollowTaskType;

    private int actType = 0;
    /**
     * True only when both storage and record-audio permission are held; it is handed to the upload
     * widget from onVoiceClick.
     */
    private boolean isVoiceGrant;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_follow_task_crm4, container, false);
        // The Unbinder is kept so onDestroyView can release the ButterKnife bindings.
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();

        // 初始化加载对话框
        initLoadDialogView();

        //获取权限
        requestPermissions();
        //初始化定位组件
        initLocation();

        // A missing int key in the arguments yields its default of 0.
        Bundle bundle = getArguments();
        actType = bundle.getInt("data_acttype", 0);
        try {
            defaultFollowTaskType = bundle.getInt("data_task_type", 0);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        // Customer passed in when the form is opened from a customer page.
        CustomBean.DataBean.ListBean serializable = (CustomBean.DataBean.ListBean) bundle.getSerializable("data_customer");

        //从客户页面跳转时带进来的客户，由CustomBean.DataBean.ListBean转成ChoiseCustomerBean
        if (serializable != null) {
            Gson gson = new Gson();
            // Converts by a Gson round trip: the ListBean is written to JSON and read back as
            // ChoiseCustomerBean, so only fields whose JSON names match carry over.
            checkedCustomer = gson.fromJson(gson.toJson(serializable), ChoiseCustomerBean.class);

            if (checkedCustomer != null) {
                tvCustomer.setText(checkedCustomer.getCustomerName());
            }
        }
        // With a customer already present the row is disabled and the add icon hidden, so a
        // passed-in customer cannot be swapped; otherwise the row opens the customer dialog.
        if (tvCustomer.getText().toString().trim().equals("")) {
            // 客户
            iv_add_customer.setVisibility(View.VISIBLE);
            ll_customerview.setEnabled(true);
        } else {
            iv_add_customer.setVisibility(View.GONE);
            ll_customerview.setEnabled(false);

        }

        // The user stored in Hawk gives the default executor id and the name shown in the executor
        // row.
        UserBean user = Hawk.get(UserInfo.SHAREHEADUSER);
        if (user != null) {
            staffId = user.getUserId();
            tvDaogouName.setText(user.getUserName());
        }


        //初始化选择任务跟踪类型的弹框
        followtaskTypeDialgo = new MultipleChoiceDialog(mActivity);
        sDialog = new MultipleChoiceDialog(mActivity);
        mDialog = new MultipleChoiceDialog(mActivity);
        mCcDialog = new MultipleChoiceCustomerDialog(mActivity);


        // Upload widget callbacks: picture, voice, location and file clicks start the matching
        // action, and onPostBefore and onPostAfter wrap the attachment upload that the save button
        // starts.
        view_upload.setListener(new UploadImageVoiceView.OnClickListner() {
            @Override
            public void onPictureClick(int chooseModel, List<LocalMedia> selectList) {
                //选择相片，1011
                CommonUtils.pictureSelect(mActivity, 2, chooseModel, selectList, 1011);
            }

            @Override
            public boolean onVoiceClick(PopupWindowFactory popupWindowFactory) {
                popupWindowFactory.showAtLocation(root, Gravity.CENTER, 0, 0);
                // The recording popup is always shown; the returned flag tells the widget whether
                // recording permission is held.
                return isVoiceGrant;
            }

            @Override
            public void onLocationClick() {
                requestLocationPermissions();
            }

            @Override
            public void onFileClick() {
                // Request code 1013 comes back to onActivityResult, which passes the result intent
                // to the widget.
                view_upload.chooseFile(mActivity, 1013);
            }

            @Override
            public void onPostAfter(List<AttachDto> files) {
                // Runs after the widget has posted the attachments and passes on the resulting
                // descriptors, so the task is saved only after its files are uploaded.
                save(files);
            }

            @Override
            public boolean onPostBefore() {
                // Shows the loading dialog for the whole upload-and-save sequence and always
                // returns true.
                showLoadingDialog();
                return true;
            }
        });


        // The list is read lazily, so a view re-created on the same instance keeps its earlier
        // list and selected index.
        if (proirityList == null) {
            proirityList = CustomerStoreDataUtil.getInstance().getOptionStore().getPriorityTypes();
        }

        // With options present, the title turns the prompt colour and one tab is built per option
        // from its code and name; with none, the group is hidden and save sends no priority.
        if (proirityList != null && proirityList.size() > 0) {
            tv_proirity_title.setTextColor(ContextCompat.getColor(mActivity, R.color.text_prompt));
            prg_proirity.setVisibility(View.VISIBLE);
            List<TabBean> list = new ArrayList<>();
            for (OptionBean option : proirityList) {
                list.add(new TabBean(option.getCode(), option.getName()));
            }

            prg_proirity.initRadioGroup(mActivity, list, 50, new ComTabLayout.AfterSeletTab() {
                @Override
                public void onSelected(int position) {
                    proirityIndex = position;
                }
            });

            // Restores the selected tab, which is 0 on the first creation.
            prg_proirity.setTab(proirityIndex);
        } else {
            tv_proirity_title.setTextColor(ContextCompat.getColor(mActivity, R.color.text));
            prg_proirity.setVisibility(View.GONE);
        }

        // Links each field to its title label id so that CommonUtils can restyle the label as the
        // field's text changes.
        addTextWatcher();
        //一进来，试图获取数据字典，字典中拥有任务跟踪类型的数据，自然也就保存在列表中了
        List<Crm4BaseData> list = TaskStoreDataUtil.getInstance().getFollowTaskTypes(selFollowTaskType);
        if (list.size() == 0) {
            requestCrm4BaseData(RECODE_GETCODES_FOLLOWTASK_TYPE_1);
        }

        // Calls getTaskTypes on a background thread ahead of time; save calls the same getter
        // later to find the follow-up task type code.
        new Thread(new Runnable() {
            @Override
            public void run() {
                TaskStoreDataUtil.getInstance().getTaskTypes();
            }
        }).start();

        return view;
    }

    private void initLoadDialogView() {
        if (mLoadingDialog == null) {
            // The loading dialog can be dismissed by back or an outside touch, so a request may
            // still finish after the user has closed it.
            mLoadingDialog = new LoadingDailog.Builder(mActivity)
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .create();
        }
    }


    /**
     * 初始化lable名，变颜色相关数据
     */
    private void addTextWatcher() {
        CommonUtils.addTextsWatcher(mActivity, tvCustomer, R.id.tv_customer_title);
        CommonUtils.addTextsWatcher(mActivity, etTitle, R.id.tv_tasktitle_title);
        CommonUtils.addTextsWatcher(mActivity, tvStartTime, R.id.tv_start_time_title);
        CommonUtils.addTextsWatcher(mActivity, tvEndTime, R.id.tv_end_time_title);
        CommonUtils.addTextsWatcher(mActivity, tvNotice, R.id.tv_notice_title);
        CommonUtils.addTextsWatcher(mActivity, tv_notice_way, R.id.tv_notice_title_way);
        CommonUtils.addTextsWatcher(mActivity, etDesc, R.id.tv_desc_title);
        CommonUtils.addTextsWatcher(mActivity, tvDaogouName, R.id.tv_daogou_title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the upload widget before unbinding, while the bound field still points at the
        // view.
        if (view_upload != null) {
            view_upload.destory();
        }
        unbinder.unbind();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location client is destroyed here rather than in onDestroyView; initLocation also
        // clears any earlier client each time the view is created.
        destroyLocation();
    }

    /**
     * 页面各项的点击事件
     * @param view
     */
    @OnClick({R.id.ll_daogou, R.id.ll_end_time, R.id.ll_task_type, R.id.ll_notice, R.id.ll_notice_way, R.id.ll_start_time, R.id.ll_customer_view, R.id.tv_save})
    public void onViewClicked(View view) {

        // Each case has its own fast-double-click guard keyed by the view id, so a quick second
        // tap on the same row is ignored.
        switch (view.getId()) {
            case R.id.ll_customer_view:
                if (NoDoubleClickUtils.isFastDoubleClick(R.id.ll_customer_view)) {
                    return;
                }
                showCustomOptions();
                break;
            case R.id.ll_daogou:
                if (NoDoubleClickUtils.isFastDoubleClick(R.id.ll_daogou)) {
                    return;
                }


                // The staff list is cached in TaskStoreDataUtil; when it is empty, the
                // GET_SHOP_USER request fills it and its success branch opens the options, and the
                // loading shown here is closed there.
                if (TaskStoreDataUtil.getInstance().getShopMember().size() == 0) {
                    showLoadingDialog();
                    Request.getShopUsers(mActivity, Crm4CustomFollowTaskFragment.this);
                } else {
                    showStaffOptions();
                }
                break;
            case R.id.ll_end_time:
                if (NoDoubleClickUtils.isFastDoubleClick(R.id.ll_end_time)) {
                    return;
                }
                // The flag picks the field: 1 edits the end time and 0 the start time.
                showTime(1);
                break;
            case R.id.ll_notice:
                if (NoDoubleClickUtils.isFastDoubleClick(R.id.ll_notice)) {
                    return;
                } else {
                    // 定时提醒
                    List<Crm4BaseData> list = TaskStoreDataUtil.getInstance().getRemindTimes(selNoticeTime);
                    if (list.size() == 0) {
                        requestCrm4BaseData(RECODE_GETCODES_TIME);
                    } else {
                        showNoticeTimes(list);
                    }

                }
                break;
            case R.id.ll_notice_way:
                if (NoDoubleClickUtils.isFastDoubleClick(R.id.ll_notice_way)) {
                    return;
                } else {
                    // Loading is shown before the cache check; showNoticeWays closes it, and the
                    // request path closes it on failure or empty data.
                    showLoadingDialog();

                    //提醒方式
                    List<Crm4BaseData> list = TaskStoreDataUtil.getInstance().getRemindWays(selNoticeWays);
                    if (list.size() == 0) {
                        requestCrm4BaseData(RECODE_GETCODES_WAY);
                    } else {
                        showNoticeWays(list);
                    }


                }
                break;
            case R.id.ll_start_time:
                if (NoDoubleClickUtils.isFastDoubleClick(R.id.ll_start_time)) {
                    return;
                }
                showTime(0);
                break;
            case R.id.ll_task_type:
                //点击相关的任务跟踪类型的布局
                if (NoDoubleClickUtils.isFastDoubleClick(R.id.ll_task_type)) {
                    return;
                } else {
                    // 任务跟踪的类型
                    List<Crm4BaseData> list = TaskStoreDataUtil.getInstance().getFollowTaskTypes(selFollowTaskType);
                    if (list.size() == 0) {
                        requestCrm4BaseData(RECODE_GETCODES_FOLLOWTASK_TYPE);
                    } else {
                        showFollowTaskTypes(list);
                    }
                }
                break;
            case R.id.tv_save:
                if (NoDoubleClickUtils.isFastDoubleClick(R.id.tv_save)) {
                    return;
                } else {
                    //保存前校验必填项
                    if (tvCustomer.getText().toString().trim().equals("")) {
                        MyToast.showToast(mActivity, "请先选择客户");
                        return;
                    }
                    if (checkedCustomer == null || checkedCustomer.getCustomerId().equals("")) {
                        MyToast.showToast(mActivity, "客户Id为空，请重新选择");
                        return;
                    } else {
                        title = etTitle.getText().toString();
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
                        if (tvDaogouName.getText().toString().trim().equals("")) {
                            MyToast.showToast(mActivity, "请选择执行人");
                            return;
                        }
                        // Text is read now, and save uses these field values after the
                        // asynchronous upload finishes.
                        desc = etDesc.getText().toString();

                        //先上传附件，上传完成后在onPostAfter中保存
                        view_upload.postFile();
                    }

                }
                break;
        }

    }

    /**
     * 请求所有的关于数据字典本地化的：
     * 包括：【任务跟踪的类型】、【定时提醒】、【提醒方式】
     * @param key
     */
    private void requestCrm4BaseData(int key) {
        // Every request asks for all three dictionary groups; setCrm4BaseData stores each group
        // returned, so one fetch also fills the other two caches, and the key only decides which
        // list is shown.
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("follow_task_type");
        jsonArray.put("remind_time");
        jsonArray.put("remind_way");
        Request.getCrm4BaseData(mActivity, jsonArray, key, Crm4CustomFollowTaskFragment.this);
    }


    /**
     * 显示任务跟踪类型的弹框，
     * 选中后文字回显
     * @param list
     */
    private void showFollowTaskTypes(List<Crm4BaseData> list) {
        // Only the first selected entry is kept and its value is shown; an empty selection clears
        // selFollowTaskType and blanks the text.
        followtaskTypeDialgo.initData(list, true, new MultChoiceView.CallBack() {
            @Override
            public void sure(List<Crm4BaseData> selectedLables) {
                String result = "";
                if (selectedLables.size() > 0) {
                    selFollowTaskType = selectedLables.get(0);
                    result = selFollowTaskType.getValue();
                } else {
                    selFollowTaskType = null;
                }

                tv_task_type.setText(result);
                followtaskTypeDialgo.dismiss();
            }

            @Override
            public void cancle() {
                followtaskTypeDialgo.dismiss();
            }
        });

        followtaskTypeDialgo.show();
    }

    /**
     * 显示定时提醒的弹框
     * @param list
     */
    private void showNoticeTimes(List<Crm4BaseData> list) {
        // Same single-entry handling as the task type dialog, stored in selNoticeTime.
        sDialog.initData(list, true, new MultChoiceView.CallBack() {
            @Override
            public void sure(List<Crm4BaseData> selectedLables) {
                String result = "";
                if (selectedLables.size() > 0) {
                    selNoticeTime = selectedLables.get(0);
                    result = selNoticeTime.getValue();
                } else {
                    selNoticeTime = null;
                }

                tvNotice.setText(result);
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
     * 显示提醒方式布局
     * @param list
     */
    private void showNoticeWays(List<Crm4BaseData> list) {

        // Unlike the other two dialogs, this one keeps the whole selection, and save sends each
        // entry's type.
        mDialog.initData(list, false, new MultChoiceView.CallBack() {
            @Override
            public void sure(List<Crm4BaseData> selectedLables) {
                selNoticeWays = selectedLables;
                String nameStr = "";
                if (selNoticeWays.size() > 0) {
                    for (Crm4BaseData waybean : selNoticeWays) {
                        // Values are joined with a trailing comma that the substring then removes;
                        // for values A and B, "A,B," becomes "A,B", and an empty selection leaves
                        // an empty string.
                        nameStr = nameStr + waybean.getValue() + ",";
                    }
                    nameStr = nameStr.substring(0, nameStr.length() - 1);
                }
                tv_notice_way.setText(nameStr);
                mDialog.dismiss();

            }

            @Override
            public void cancle() {
                mDialog.dismiss();
            }
        });
        mDialog.show();
        // Closes the loading dialog that the remind-way row showed before its cache check.
        closeLoadingDialog();
    }

    /**
     * 显示门店导购相关信息
     */
    private void showStaffOptions() {
        // Names are added in the same order as shopMenbers, so the picked position maps straight
        // to the member whose id is stored.
        ArrayList<String> list = new ArrayList<>();
        shopMenbers = TaskStoreDataUtil.getInstance().getShopMember();
        for (ShopUserBean member : shopMenbers) {
            list.add(member.getName());
        }
        // Closes the loading dialog shown while the staff list was fetched.
        closeLoadingDialog();
        OptionsViewUtils.showOptionsText(mActivity, list, tvDaogouName, new OptionsViewUtils.OptionsSelectTextListener() {
            @Override
            public void onOptionsSelect(int position) {
                tvDaogouName.setText(list.get(position));
                staffId = shopMenbers.get(position).getId();
            }
        });
    }

    /**
     * flag 0 edits the start time and 1 the end time; the end time cannot be picked until a start
     * time exists.
     */
    private void showTime(int flag) {
        if (flag == 1) {
            //如果是结束时间，需要开始时间不为空，不然不让点
            if (startTime == null || startTime.equals("")) {
                MyToast.showToast(mActivity, "请先选择开始时间");
                return;
            }
        }

        //拿到时间类型，和起始的时间
        Calendar[] dates = DateTool.getStartAndEndDate(flag, startTime, "");
        //弹出时间选择框
        TimePickerView mPickerView = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Minute precision matches the picker type below, which shows year to minute and
                // hides seconds.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                if (flag == 0) {
                    // This local startTime hides the field, which is assigned through the
                    // qualified this only after both checks pass.
                    String startTime = simpleDateFormat.format(date);
                    // A start time is rejected when DateTool.timeCompare(now, start) returns below
                    // 2, or when an end time exists and timeCompare(start, end) is below 2; the
                    // end time branch uses the same threshold against the start.
                    if (DateTool.timeCompare(simpleDateFormat.format(new Date()), startTime) < 2) {
                        MyToast.showToast(mActivity, "开始止时间不能早于当前时间");
                        return;
                    } else if (endTime != null && (DateTool.timeCompare(startTime, endTime) < 2)) {
                        MyToast.showToast(mActivity, "截止时间不能小于开始时间");
                        return;
                    } else {
                        tvStartTime.setText(startTime);
                        Crm4CustomFollowTaskFragment.this.startTime = startTime;
                    }
                } else {
                    String endTime = simpleDateFormat.format(date);
                    if (Crm4CustomFollowTaskFragment.this.startTime != null && DateTool.timeCompare(Crm4CustomFollowTaskFragment.this.startTime, endTime) < 2) {
                        MyToast.showToast(mActivity, "截止时间不能小于开始时间");
                        return;
                    } else {
                        tvEndTime.setText(endTime);
                        Crm4CustomFollowTaskFragment.this.endTime = endTime;
                    }
                }
            }
        }).setRangDate(dates[0], dates[1])
                .setType(new boolean[]{true, true, true, true, true, false}).build();
        mPickerView.show();
    }

    /**
     * Filled from the store in showStaffOptions and read by position in its selection callback.
     */
    List<ShopUserBean> shopMenbers;

    @Override
    public void success(int key, JSONObject json) {
        Gson gson = new Gson();
        switch (key) {
            // The silent first load passes an empty failTip, so a failed lookup shows no toast.
            case RECODE_GETCODES_FOLLOWTASK_TYPE_1:
                //任务跟踪类型
                try {
                    setCrm4BaseData(json, "follow_task_type", "", RECODE_GETCODES_FOLLOWTASK_TYPE_1);
                } catch (Exception e) {
                    e.fillInStackTrace();
                    closeLoadingDialog();
                }
                break;
            case RECODE_GETCODES_FOLLOWTASK_TYPE:
                //任务跟踪类型
                try {
                    setCrm4BaseData(json, "follow_task_type", "未获取到跟进任务类型数据！", RECODE_GETCODES_FOLLOWTASK_TYPE);
                } catch (Exception e) {
                    e.fillInStackTrace();
                    closeLoadingDialog();
                }
                break;
            case RECODE_GETCODES_TIME:
                //定时提醒
                try {
                    setCrm4BaseData(json, "remind_time", "未获取到定时提醒数据！", RECODE_GETCODES_TIME);
                } catch (Exception e) {
                    e.fillInStackTrace();
                    closeLoadingDialog();
                }
                break;
            case RECODE_GETCODES_WAY:
                //提醒方式
                try {
                    setCrm4BaseData(json, "remind_way", "未获取到提醒方式数据！", RECODE_GETCODES_WAY);
                } catch (Exception e) {
                    e.fillInStackTrace();
                    closeLoadingDialog();
                }
                break;

            // Reply to the task save: msgcode 0 shows success, sets the store's update flag and
            // finishes the activity; any other code shows getData as the message.
            case 2038://保存任务


                try {
                    BaseResultBean mBaseResultBean = new Gson().fromJson(json.toString(), BaseResultBean.class);
                    closeLoadingDialog();
                    if (mBaseResultBean != null) {
                        if (mBaseResultBean.getMsgcode() == 0) {
                            MyToast.showToast(getContext(), "添加跟进任务成功");
                            closeLoadingDialog();
                            TaskStoreDataUtil.getInstance().setUpdateReStart(true);
                            mActivity.finish();
                        } else {
                            MyToast.showToast(getContext(), mBaseResultBean.getData().toString());
                        }
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                    closeLoadingDialog();
                }
                break;
            // Staff reply: data may be a bare JSON array or an object holding a "list" array, for
            // example {"list":[...]} versus [...], and both are parsed to ShopUserBean lists.
            case Request.GET_SHOP_USER://获取所有导购数据

                try {
                    //当点到导购的布局的时候
                    HeadBean mHeadBean = JsonUtils.getHeadBean(json.toString());
                    String data = mHeadBean.getData();
                    //如果请求成功的话，就开始去解析里面的数据
                    if (mHeadBean.getMsgCode() == 0 && !data.equals("")) {
                        List<ShopUserBean> listGuide = null;
                        // Anything that does not start with "[" and contains a "list" key is
                        // unwrapped first; other data is parsed directly as an array.
                        if (!data.trim().startsWith("[") && data.contains("\"list\"")) {
                            try {
                                JSONObject object = new JSONObject(data);
                                String array = object.getString("list");
                                listGuide = gson.fromJson(array, new TypeToken<List<ShopUserBean>>() {
                                }.getType());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            listGuide = gson.fromJson(data, new TypeToken<List<ShopUserBean>>() {
                            }.getType());
                        }

                        // A non-empty list is cached and shown, and showStaffOptions closes the
                        // loading dialog; an empty or unparsed list closes it with a failure
                        // toast.
                        if (listGuide != null && listGuide.size() > 0) {
                            TaskStoreDataUtil.getInstance().setShopMember(listGuide);

                            showStaffOptions();
                        } else {
                            closeLoadingDialog();
                            MyToast.showFailToast(mActivity, "未取到可指派人员名单");
                            return;
                        }
                    } else {
                        closeLoadingDialog();
                        MyToast.showFailToast(mActivity, mHeadBean.getFaileMsg());
                        return;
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

    /**
     * analysisJsonHead passes the inner data string to doingInSuccess or a message to
     * backInFailure. Each group found is parsed and stored in TaskStoreDataUtil, and listData
     * becomes the group named by key; a JSON error resets it to empty.
     */
    private void setCrm4BaseData(JSONObject json, String key, String failTip, int requestCode) {
        velmerex.crm3.tools.JsonUtils.analysisJsonHead(json.toString(), new velmerex.crm3.tools.JsonUtils.OperateData() {
            @Override
            public void doingInSuccess(String list) {

                List<Crm4BaseData> listData = new ArrayList<>();
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(list);
                    List<Crm4BaseData> listFollowTask;
                    List<Crm4BaseData> listTime;
                    List<Crm4BaseData> listWay;
                    if (jsonObject.has("follow_task_type")) {
                        listFollowTask = gson.fromJson(jsonObject.getString("follow_task_type"), new TypeToken<List<Crm4BaseData>>() {
                        }.getType());
                        TaskStoreDataUtil.getInstance().setFollowTaskTypes(listFollowTask);
                        if (key.equals("follow_task_type")) {
                            listData = listFollowTask;
                        }
                    }
                    if (jsonObject.has("remind_time")) {
                        listTime = gson.fromJson(jsonObject.getString("remind_time"), new TypeToken<List<Crm4BaseData>>() {
                        }.getType());
                        TaskStoreDataUtil.getInstance().setRemindTimes(listTime);
                        if (key.equals("remind_time")) {
                            listData = listTime;
                        }
                    }
                    if (jsonObject.has("remind_way")) {
                        listWay = gson.fromJson(jsonObject.getString("remind_way"), new TypeToken<List<Crm4BaseData>>() {
                        }.getType());
                        TaskStoreDataUtil.getInstance().setRemindWays(listWay);
                        if (key.equals("remind_way")) {
                            listData = listWay;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listData = new ArrayList<>();
                }

                // With no data for the requested group, the loading dialog is closed and failTip
                // is shown only when it is non-empty.
                if (listData.size() == 0) {
                    closeLoadingDialog();
                    if (!TextUtils.isEmpty(failTip)) {
                        MyToast.showFailToast(mActivity, failTip);
                    }
                    return;
                }

                // Dispatch on the requested group: remind times and ways open their dialogs, and
                // follow-task types open theirs except on the silent first load.
                if (key.equals("follow_task_type")) {
                    if (requestCode ==  RECODE_GETCODES_FOLLOWTASK_TYPE_1 ) {
                        //查找第一次的任务跟进类型
                        if (defaultFollowTaskType > 0) {
                            for (Crm4BaseData data : listData) {
                                if (data.getType() == defaultFollowTaskType) {
                                    selFollowTaskType = data;
                                    tv_task_type.setText(selFollowTaskType.getValue());
                                    break;
                                }
                            }
                        }


                    } else {
                        showFollowTaskTypes(listData);
                    }
                } else if (key.equals("remind_time")) {
                    showNoticeTimes(listData);
                } else if (key.equals("remind_way")) {
                    showNoticeWays(listData);
                }
            }

            @Override
            public void backInFailure(String msg) {
                closeLoadingDialog();
                MyToast.showFailToast(mActivity, msg);
            }
        });
    }


    @Override
    public void fail(int key, int stateCode, Header[] headers, Throwable throwable, JSONObject json) {
        // Any failed request closes the loading dialog and shows the text from
        // AsyncUtils.showFailText when that text is non-empty.
        closeLoadingDialog();
        String tipStr = AsyncUtils.showFailText(stateCode, throwable, json);
        if (!tipStr.equals("")) {
            Toast.show(getActivity(), tipStr, 0);
        }
    }


    private void showCustomOptions() {
        String staffIdStr;
        // The "sp_mine_info" entry from Hawk gives the user id passed to the search dialog, or an
        // empty string when nothing is stored.
        MeMineBean.DataBean dataBean = Hawk.get("sp_mine_info", null);
        staffIdStr = dataBean != null ? dataBean.getUserId() : "";

        mCcDialog.initData(true, "客户/楼盘/手机号", staffIdStr, new CustomerChoiceView.CallBack() {
            @Override
            public void sure(List<ChoiseCustomerBean> selectedLables) {
                mCcDialog.dismiss();
                // Takes the first selected customer; a customer chosen here leaves the row
                // enabled, so it can be picked again.
                checkedCustomer = selectedLables.get(0);
                tvCustomer.setText(checkedCustomer.getCustomerName());
            }

            @Override
            public void cancle() {
                mCcDialog.dismiss();
            }
        });

        mCcDialog.show();
    }


    /**
     * 保存的时候
     *
     * @param files
     */
    public void save(List<AttachDto> files) {
        // Runs from the upload widget's onPostAfter, with the loading dialog still showing from
        // onPostBefore, so every early exit must close it.
        Crm4SaveTaskBean bean = new Crm4SaveTaskBean();
        int defaultTask = 0;
        try {
            // Looks up the code of the task type named with "跟进" and parses it; a failed lookup, a
            // parse error or a code of 0 leaves defaultTask at 0 and aborts the save.
            String typeStr = OptionUtil.getCodeByHasName(TaskStoreDataUtil.getInstance().getTaskTypes(), "跟进");
            defaultTask = Integer.parseInt(typeStr.trim());
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        if (defaultTask == 0) {
            closeLoadingDialog();
            MyToast.showFailToast(mActivity, "任务类型获取有误，请重新提交！");
            return;
        } else {
            bean.setTaskType(defaultTask);
        }


        // checkedCustomer is non-null here, because the save click returns early when it is null.
        bean.setCstId(checkedCustomer.getCustomerId());
        bean.setAddress(checkedCustomer.getHouseAddress());
        bean.setTitle(title);
        bean.setStartDate(startTime);
        bean.setEndDate(endTime);

        // Sends the priority code only when options exist and the selected index is inside the
        // list.
        if (proirityList != null && proirityIndex < proirityList.size()) {
            String proirityCode = proirityList.get(proirityIndex).getCode();
            bean.setPriority(proirityCode);
        }

        bean.setRemarks(desc);
        bean.setOperator(staffId);

        if (selNoticeTime != null) {
            // The remind time is sent as the selected entry's type code.
            bean.setRemindTime(selNoticeTime.getType());
        }

        List<String> list = new ArrayList<>();
        // Types are collected as strings and sent through List.toString; types 1 and 2 become "[1,
        // 2]". With no ways selected, none is sent.
        if (selNoticeWays != null && selNoticeWays.size() > 0) {
            for (Crm4BaseData data : selNoticeWays) {
                list.add(data.getType() + "");
            }
            bean.setRemindWay(list.toString());
        }


        if (this.staffId != null && !this.staffId.equals("")) {
            bean.setOperator(staffId);
        }

        // A null attachment list is sent as an empty list.
        bean.setMoFileList(files == null ? new ArrayList<AttachDto>() : files);

        if (selFollowTaskType != null) {
            bean.setFollowTaskType(selFollowTaskType.getType() + "");
        }


        // The server takes a JSON array, so the single task is wrapped in a one-element list
        // before Gson writes it; the reply arrives in success.
        List<Crm4SaveTaskBean> taskBeans = new ArrayList<>();
        taskBeans.add(bean);
        //走接口
        Request.saveCrm4Task(getContext(), this, new Gson().toJson(taskBeans));


    }


    /**
     * 请求存储和录音权限
     */
    private void requestPermissions() {
        // Both storage and record-audio permission must be held; otherwise both are requested
        // under code 1016, and the answer sets isVoiceGrant in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            isVoiceGrant = true;
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 1016);
        }
    }

    private void requestLocationPermissions() {
        // With both location permissions held, location starts at once; otherwise code 1017 makes
        // onRequestPermissionsResult start it after both are granted.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1017);
        }
    }


    /**
     * Prefers the network provider over GPS among enabled providers; with neither, it shows a
     * toast and returns null.
     */
    private String judgeProvider(LocationManager locationManager) {
        List<String> prodiverlist = locationManager.getProviders(true);
        if (prodiverlist.contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        } else if (prodiverlist.contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;

        } else {

            MyToast.makeText(getContext(), "没有可用的位置提供器", 0);
            return null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1016) {
            // The length check guards against a result array with fewer than two entries, such as
            // the empty array given when the request is interrupted; anything short of two grants
            // clears isVoiceGrant.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                isVoiceGrant = true;
            } else {
                isVoiceGrant = false;

            }
        }

        if (requestCode == 1017) {
            // Location starts only when both entries are granted; a denial does nothing further.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            }
        }
    }

    /**
     * 处理图片和文件选择的返回结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1011 carries picture selector results, read with PictureSelector.obtainMultipleResult,
        // and an empty list is skipped; 1013 passes the file result intent to the widget, even
        // when it is null.
        if (requestCode == 1011) {
            if (data != null) {
                final List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                if (null != localMedia && 0 != localMedia.size()) {
                    view_upload.updateImagesRecyclerView(localMedia);
                }
            }
        } else if (requestCode == 1013) {
            view_upload.updateFilesRecyclerView(mActivity, data);
        }
    }

    /**
     * The client and its options are built in initLocation; destroyLocation nulls both.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    private void initLocation() {
        // Clears any client from an earlier view first, so re-creating the view does not leave an
        // old client alive.
        destroyLocation();
        locationClient = new AMapLocationClient(getActivity());
        locationOption = CommonUtils.getDefaultOption();
        locationClient.setLocationOption(locationOption);
        // The listener field is set when the fragment is constructed, so it already exists when
        // the view is created.
        locationClient.setLocationListener(locationListener);
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // Closes the loading dialog that startLocation showed, whatever the outcome.
            closeLoadingDialog();
            if (null != loc) {
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (loc.getErrorCode() == 0) {
                    view_upload.showLocation(loc.getCountry() + loc.getAddress());
                } else {
                    view_upload.showLocation("定位失败");
                }
            } else {
                view_upload.showLocation("定位失败");
            }
        }
    };

    private void startLocation() {
        // Location runs only with GPS switched on; otherwise a toast asks for it and no loading
        // dialog is shown.
        if (CommonUtils.isOPenGps(mActivity)) {
            //展示加载对话框
            showLoadingDialog();
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();
        } else {
            ToastUtil.show(mActivity, "请开启GPS开关");
        }
    }

    private void destroyLocation() {
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            // Nulling both lets destroyLocation run again without calling onDestroy twice on the
            // same client.
            locationClient = null;
            locationOption = null;
        }
    }

    public void showLoadingDialog() {
        // Shown only when not already visible, so overlapping calls from the upload, staff and
        // location paths share one dialog.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing())
            mLoadingDialog.show();
    }

    public void closeLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }


    /**
     * Returns an instance with no arguments; onCreateView reads data_acttype, data_task_type and
     * data_customer from the arguments bundle.
     */
    public static Crm4CustomFollowTaskFragment newInstance(){
        return new Crm4CustomFollowTaskFragment();
    }

}
