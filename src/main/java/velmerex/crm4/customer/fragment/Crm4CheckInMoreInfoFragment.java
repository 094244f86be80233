/*
 * Second page of the customer check-in form: WeChat, landline, QQ, email, profession and birthday.
 * All of it is mirrored into the CheckInStatus instance returned by CheckInStatus.getInstance().
 * onCreateView restores earlier input from the Hawk key "CheckInTmpBean". It then starts a handler
 * loop that copies the text fields into checkInStatus every two seconds. onDestroyView stops that
 * loop before it unbinds the views. The profession dialog and the birthday picker write their
 * choices straight into both the views and checkInStatus. The host activity calls save() to
 * validate the page and copy it into a Crm4SaveCustomerBean.
 */
package velmerex.crm4.customer.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import repository.tools.ComTools;
import repository.tools.OptionsViewUtils;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.bean.CheckInTmpBean;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm4.customer.activity.Crm4CheckInActivity;
import velmerex.crm4.customer.bean.Crm4SaveCustomerBean;
import velmerex.crm4.customer.temporary.CheckInStatus;
import velmerex.crm4.training.model.TagsItemBean;
import velmerex.crm4.widget.choise_widget.MultipleChoiceProfessionDialog;
import velmerex.crm4.widget.choise_widget.ProfessionChoiceView;

/**
 * The host activity must be a Crm4CheckInActivity, because the cast in onCreateView and
 * getChechInActivity fails otherwise.
 */
public class Crm4CheckInMoreInfoFragment extends Fragment {

    Unbinder unbinder;
    @BindView(R.id.et_wechat)
    EditText etWechat;
    @BindView(R.id.et_landline)
    EditText etLandline;
    @BindView(R.id.et_qq)
    EditText etQq;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;

    /** 采集页面实体类 */
    private CheckInStatus checkInStatus;
    /** 采集页活动父类 */
    private Crm4CheckInActivity mActivity;
    /** 职业多选对话框*/
    private MultipleChoiceProfessionDialog mChProfessionDialog;
    /** 职业所选选项*/
    private List<OptionBean> professionCheckedList;


    /**
     * The order matters. Views are bound first, then checkInStatus is obtained, then the stored
     * state is restored into both. The autosave loop starts last, so it copies the restored values
     * rather than empty fields.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_check_in_more_info_crm4, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // This cast throws ClassCastException when the host is any other activity type.
        mActivity = (Crm4CheckInActivity) getActivity();
        checkInStatus = CheckInStatus.getInstance();
        mChProfessionDialog = new MultipleChoiceProfessionDialog(mActivity);
        // 邮箱输入框限制
        CommonUtils.setEmailEditText(etEmail);
        try {
            // Hawk.get returns the given default, null here, when the key is absent. In that case
            // the views stay empty.
            CheckInTmpBean checkInTmpBean = Hawk.get("CheckInTmpBean", null);
            if (checkInTmpBean != null) {
                // The WeChat box is filled from checkInStatus, not from the stored bean, while the
                // other fields are copied from the bean into checkInStatus first.
                etWechat.setText(checkInStatus.getWechat());
                checkInStatus.landLine = checkInTmpBean.getGuphone();
                etLandline.setText("" + checkInStatus.landLine);
                checkInStatus.qq = checkInTmpBean.getQq();
                etQq.setText("" + checkInStatus.qq);
                checkInStatus.email = checkInTmpBean.getEmail();
                etEmail.setText("" + checkInStatus.email);
                checkInStatus.profession = checkInTmpBean.getProfession();
                // A non-empty profession name seeds professionCheckedList, so the profession
                // dialog opens with that option already selected.
                if (!checkInStatus.profession.getName().equals("")) {
                    professionCheckedList = new ArrayList<>();
                    professionCheckedList.add(checkInStatus.profession);
                    tvJob.setText(checkInStatus.profession.getName());
                } else {
                    tvJob.setText("");
                }
                checkInStatus.birthday = checkInTmpBean.getBirthday();
                if (checkInStatus.birthday != null) {
                    tvBirthday.setText("" + checkInStatus.birthday);
                } else {
                    tvBirthday.setText("");
                }
            }
        } catch (Exception e) {
            // Any failure while restoring clears the stored entry, so the same unreadable entry is
            // not loaded again on the next visit.
            Hawk.put("CheckInTmpBean", null);
        }
        // The autosave task copies the form into checkInStatus and then schedules itself again,
        // two seconds later. It reschedules only inside the try block, so an exception ends the
        // loop for good.
        runnable = new Runnable() {
            @Override
            public void run() {
                //定时器具体要做的事情
                try {
                    // WeChat is copied only when it is not blank. For example, if the user clears
                    // the box, checkInStatus.wechat keeps its previous value until save() reads
                    // the field again.
                    if (!etWechat.getText().toString().trim().equals("")) {
                        checkInStatus.wechat = etWechat.getText().toString();
                    }
                    checkInStatus.landLine = etLandline.getText().toString();
                    checkInStatus.qq = etQq.getText().toString();
                    checkInStatus.email = etEmail.getText().toString();
                    // The birthday is read from the TextView, which holds the yyyy-MM-dd string
                    // written by the picker, or the restored value.
                    checkInStatus.birthday = tvBirthday.getText().toString();
                    saveHandle.postDelayed(this, 2000);
                } catch (Exception e) {

                }
            }
        };
        saveHandle.postDelayed(runnable, 2000); //每两秒执行一次runnable.
        return rootView;
    }

    /**
     * This can be called before onCreateView, when etWechat and checkInStatus are both still null.
     * The etWechat check covers both, because onCreateView sets them together.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (etWechat != null){
                // An empty WeChat field is defaulted to checkInStatus.phone. This page never
                // writes phone; it only reads it here.
                if (TextUtils.isEmpty(checkInStatus.wechat)){
                    // 微信号默认取手机号
                    etWechat.setText(checkInStatus.phone);
                    // 将光标移到最后
                    etWechat.setSelection(etWechat.getText().toString().length());
                }
            }
        }
    }

    private boolean IsTelephone(String phone) {
        String telRegex = "^0(10|2[0-5789]-|\\d{3})-?\\d{7,8}$";
        return Pattern.matches(telRegex, phone);
    }

    /**    运行处理部分属性   **/
    final Handler saveHandle = new Handler();
    /**
     * Stays null until onCreateView creates the autosave task. removeCallbacks in onDestroyView
     * uses this same reference.
     */
    Runnable runnable = null;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending autosave is removed before unbind() nulls the views. Otherwise the next run
        // would read null fields, fail, and stop.
        saveHandle.removeCallbacks(runnable);
        unbinder.unbind();
    }

    @OnClick({R.id.ll_job, R.id.ll_birthday})
    public void onViewClicked(View view) {
        // Each branch opens its chooser only when DoubleClickU does not report a fast repeat for
        // that row's id.
        switch (view.getId()) {
            case R.id.ll_job:  // 职业
                if (!DoubleClickU.isFastDoubleClick(R.id.ll_job)){
                    showProfessionOptions(true);
                }
                break;
            case R.id.ll_birthday: // 生日
                if (!DoubleClickU.isFastDoubleClick(R.id.ll_birthday)){
                    showBirthDayOptions();
                }
                break;
        }
    }

    /**
     *  职业选择
     */
    private void showProfessionOptions(boolean b) {
        // Passes the current professionCheckedList, which may be null, as the preselection. The
        // two zero arguments are passed through unchanged.
        mChProfessionDialog.initData(true, "选择职业", "搜索职业标签", professionCheckedList, 0, 0, new ProfessionChoiceView.CallBack() {
            @Override
            public void sure(List<TagsItemBean> checkedList) {
                mChProfessionDialog.dismiss();
                // Only the first checked tag is used, so the callback must deliver at least one.
                // The list is reset to hold exactly that single choice, which later becomes the
                // preselection.
                if (null == professionCheckedList) {
                    professionCheckedList = new ArrayList<>();
                } else {
                    professionCheckedList.clear();
                }
                OptionBean optionBean = new OptionBean();
                optionBean.setCode(checkedList.get(0).getCode());
                optionBean.setName(checkedList.get(0).getName());
                professionCheckedList.add(optionBean);
                tvJob.setText(optionBean.getName());
                // The chosen code and name go into checkInStatus at once, so save() sees them
                // without reading tvJob.
                checkInStatus.profession = optionBean;
            }
            @Override
            public void cancle() {
                mChProfessionDialog.dismiss();
            }
        });
        mChProfessionDialog.show();
    }
    /**
     * 显示生日菜单
     */
    private void showBirthDayOptions() {
        // The birthday text currently shown is passed to the picker, which can start from that
        // date.
        OptionsViewUtils.choiceBirBirthDate(getContext(), tvBirthday.getText().toString(), new OptionsViewUtils.OptionsSelectTimeListener() {
            @Override
            public void returnDate(Date date) {
                // Formats as yyyy-MM-dd, for example 1990-03-07. The same string goes to the view
                // and to checkInStatus, so the autosave loop and save() agree.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                tvBirthday.setText(sdf.format(date));
                checkInStatus.birthday = sdf.format(date);
            }
        });
    }

    /**
     * Returns the filled bean, or null after showing a toast when validation fails, so the caller
     * must check for null. The four text fields are written to checkInStatus and to the bean
     * before validation, so they stay updated even when null is returned.
     */
    public Crm4SaveCustomerBean save(Crm4SaveCustomerBean bean){
        checkInStatus.wechat = etWechat.getText().toString();
        checkInStatus.landLine = etLandline.getText().toString();
        checkInStatus.qq = etQq.getText().toString();
        checkInStatus.email = etEmail.getText().toString();
        bean.setWechat(checkInStatus.wechat);
        bean.setTelephone(checkInStatus.landLine);
        bean.setQq(checkInStatus.qq);
        bean.setEmail(checkInStatus.email);

        // 微信号码不能含有中文
        if (!TextUtils.isEmpty(checkInStatus.wechat) && ComTools.isIncludeChinese(checkInStatus.wechat)){
            MyToast.showToast(getContext(), "微信号不能包含中文");
            return null;
        }

        //邮件的格式验证
        if (!TextUtils.isEmpty(checkInStatus.email) && !CommonUtils.emailFormat(checkInStatus.email)){
            MyToast.showToast(getContext(), "请输入正确的邮箱格式");
            return null;
        }
        // checkInStatus.getProfession() must be non-null here. The birthday comes from
        // checkInStatus, which the picker, the restore step and the autosave loop keep up to date.
        bean.setProfessionType(checkInStatus.getProfession().getCode());
        bean.setBirthday(checkInStatus.birthday);

        return bean;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Creates the fragment with an empty arguments Bundle. No state is passed through the
     * arguments; this page reads all of it from checkInStatus and Hawk.
     */
    public static Crm4CheckInMoreInfoFragment newInstance(){
        Bundle args = new Bundle();
        Crm4CheckInMoreInfoFragment fragment = new Crm4CheckInMoreInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Caches the host activity on first use, so it also works before onCreateView has set
     * mActivity.
     */
    public Crm4CheckInActivity getChechInActivity(){
        if (mActivity == null){
            mActivity = (Crm4CheckInActivity) getActivity();
        }
        return mActivity;
    }
}
