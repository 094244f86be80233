/*
 * Shows and edits a person's profile: avatar, position, employee name, nickname, phone, QR code,
 * gender and birthday. The base activity inflates the layout from attachLayoutRes, initViews hides
 * rows by app flavour and loads the gender options, and initPresenter creates the PersonPresenter.
 * The presenter calls back into setPerson to fill the rows and into the loading-dialog methods
 * around its work. Row clicks either open other screens, whose results return through
 * onActivityResult, or open pickers whose choices go straight to the presenter through
 * updateAvatar or updateInfo.
 */
package velmerex.main.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import repository.tools.DateTools;
import repository.tools.OptionsViewUtils;
import repository.widget.richeditor.utils.ImageUtils;

import velmerex.app.AppInscape;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.EnumeUtils;
import velmerex.crm3.tools.OptionUtil;
import velmerex.crm3.tools.PictureDialog;
import velmerex.crm3.widget.RoundImageView;
import velmerex.crm4.training.model.MeMineBean;
import velmerex.crm4.web.WebActivity;
import velmerex.main.mine.presenter.person.IPersonView;
import velmerex.main.mine.presenter.person.PersonPresenter;

public class PersonalInformationActivity extends BaseActivity<PersonPresenter> implements IPersonView {
    @BindView(R.id.iv_back)
    ImageButton ibtBack;
    @BindView(R.id.title_line)
    TextView titleLine;
    @BindView(R.id.bt_title_right)
    TextView btTitleRight;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.avatar)
    RoundImageView avatar;
    @BindView(R.id.head_right)
    ImageView headRight;
    @BindView(R.id.relative_avatar)
    RelativeLayout relativeAvatar;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.nick_right)
    ImageView nickRight;
    @BindView(R.id.relative_employee_Name)
    RelativeLayout relativeEmployeeName;
    @BindView(R.id.tv_employee_Name)
    TextView tvfEmployeeName;
    @BindView(R.id.relative_nick_name)
    RelativeLayout relativeNickName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.relative_phone_number)
    RelativeLayout relativePhoneNumber;
    @BindView(R.id.img_qr_code)
    ImageView imgQrCode;
    @BindView(R.id.qr_code_right)
    ImageView qrCodeRight;
    @BindView(R.id.relative_qr_code)
    RelativeLayout relativeQrCode;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.gender_right)
    ImageView genderRight;
    @BindView(R.id.relative_gender)
    RelativeLayout relativeGender;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.birthday_right)
    ImageView birthdayRight;
    @BindView(R.id.relative_birthday)
    RelativeLayout relativeBirthday;
    @BindView(R.id.relative_personal_center)
    RelativeLayout relativePersonalCenter;
    @BindView(R.id.title)
    TextView title;


    /**
     * Gender options from getSexBeans, loaded in initViews; setPerson and showGenderOptions both
     * read this one list, so shown labels and codes stay matched. It is null when OptionUtil
     * returns null.
     */
    List<OptionBean> sexBeans;

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected void initViews() {
        setHead(true, "个人信息");
        // In the training app the gender and birthday rows are hidden; setPerson keeps the
        // birthday row hidden there too.
        if (AppInscape.getInstance().isTrainingApp()) {
            relativeGender.setVisibility(View.GONE);
            relativeBirthday.setVisibility(View.GONE);
        }

        if (AppInscape.getInstance().isCrm4()) {
            relativePersonalCenter.setVisibility(View.GONE);
        } else {
            // Outside crm4, the personal-center row is hidden when either EnumeUtils check is true
            // and shown otherwise.
            relativePersonalCenter.setVisibility(EnumeUtils.IsYiGeStoreSales() || EnumeUtils.IsYiGeShopManger() ? View.GONE : View.VISIBLE);
        }
        sexBeans = getSexBeans();
    }

    @Override
    protected void initPresenter() {
        presenter = new PersonPresenter(this);
    }


    @OnClick({R.id.bt_title_right, R.id.relative_avatar, R.id.relative_nick_name, R.id.relative_qr_code,
            R.id.relative_gender, R.id.relative_birthday, R.id.relative_personal_center, R.id.relative_phone_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relative_avatar:
                new PictureDialog(PersonalInformationActivity.this).show();
                break;
            case R.id.relative_nick_name:
                // The nickname and phone rows open the same ModifyNickNmeActivity, with
                // IsNotifyPhone telling it which value is edited. The numbers 0 and 1 passed here
                // are the cases onActivityResult uses to pick the text view for the result.
                Bundle bundle = new Bundle();
                bundle.putBoolean("IsNotifyPhone", false);
                bundle.putString("data_content", tvNickName.getText().toString().trim());
                startNewAct(ModifyNickNmeActivity.class, bundle, 0);
                break;
            case R.id.relative_phone_number:
                bundle = new Bundle();
                bundle.putBoolean("IsNotifyPhone", true);
                bundle.putString("data_content", tvPhoneNumber.getText().toString().trim());
                startNewAct(ModifyNickNmeActivity.class, bundle, 1);
                break;
            case R.id.relative_qr_code:
                // avatarSrc is the avatar value stored by setPerson, so it stays null until the
                // presenter has delivered a person.
                MyInformationActivity.start(this, avatarSrc);
                break;
            case R.id.relative_birthday:
                showBirthDayOptions();
                break;
            case R.id.relative_gender:
                showGenderOptions();
                break;
            case R.id.relative_personal_center:
                // 个人主页
                WebActivity.start(this, CommonUtils.getPersonalHomepage(), "个人主页");
                break;
        }
    }

    @Override
    public void showLoadingDialog() {
        // The dialog is closed by closeLoadingDialog or by the delayed task after 60 * 1000 =
        // 60000 ms. The task checks isShowing, so it does nothing if the dialog is already closed.
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one.
        mLoadingDialog.show();
        //1分钟后自动关闭弹窗
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null && mLoadingDialog.isShowing())
                    mLoadingDialog.dismiss();
            }
        }, 60 * 1000);
    }

    @Override
    public void closeLoadingDialog() {
        mLoadingDialog.dismiss();
    }

    private String avatarSrc;

    @Override
    public void setPerson(MeMineBean.PersonBean personBean, boolean isContainKey) {
        // Kept so the QR-code row can pass the avatar to MyInformationActivity.
        avatarSrc = personBean.getAvatar();
        ImageUtils.loadNetHeadPortrait(PersonalInformationActivity.this, personBean.getAvatar(), avatar);
        tvPosition.setText(personBean.getPost());
        // A null or empty employee name hides its whole row instead of showing a blank value.
        if (personBean.getEmployeeNamey() == null || personBean.getEmployeeNamey().equals("")) {
            relativeEmployeeName.setVisibility(View.GONE);
        } else {
            relativeEmployeeName.setVisibility(View.VISIBLE);
            tvfEmployeeName.setText(personBean.getEmployeeNamey());
        }

        tvNickName.setText(personBean.getNickName());
        tvPhoneNumber.setText(personBean.getPhone());

        // A null or blank birthday hides the row. A non-blank one shows it, except in the
        // training app where initViews hid it.
        if (personBean.getBirthday() == null || personBean.getBirthday().trim().equals("")) {
            relativeBirthday.setVisibility(View.GONE);
        } else {
            relativeBirthday.setVisibility(AppInscape.getInstance().isTrainingApp() ? View.GONE : View.VISIBLE);
            tvBirthday.setText(DateTools.getFormatDate(personBean.getBirthday(), null));
        }

        // getSex() is turned into a string code with + "" and looked up in sexBeans, so the shown
        // text is the relabelled name from getSexBeans.
        tvGender.setText(OptionUtil.getNameByCode(sexBeans, personBean.getSex() + ""));

        // When isContainKey is true, the cached sp_mine_info entry in Hawk is updated with the new
        // avatar and person. With no cached entry, nothing is written.
        if (isContainKey) {
            MeMineBean.DataBean mineInfo = Hawk.get("sp_mine_info", null);
            if (mineInfo != null) {
                mineInfo.setAvatar(personBean.getAvatar());
                mineInfo.setPersonBean(personBean);
                Hawk.put("sp_mine_info", mineInfo);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used; a cancelled editor or picker leaves the current text
        // and avatar as they are.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    tvNickName.setText(data.getStringExtra("nickName"));
                    break;
                case 1:
                    tvPhoneNumber.setText(data.getStringExtra("phone"));
                    break;
                case 188:
                    // 头像图片选择结果
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first picked item is used. A non-empty cropped path is preferred;
                    // otherwise the original path goes to presenter.updateAvatar.
                    LocalMedia localMedia = selectList.get(0);
                    if (localMedia == null) {
                        return;
                    }
                    if (localMedia.getCutPath() != null && !localMedia.getCutPath().equals("")) {
                        presenter.updateAvatar(localMedia.getCutPath());
                    } else {
                        presenter.updateAvatar(localMedia.getPath());
                    }
                    break;
            }
        }
    }


    /**
     * 弹窗选择时间
     */
    private void showBirthDayOptions() {
        // The current birthday text is passed as the picker's starting value.
        OptionsViewUtils.choiceBirBirthDate(PersonalInformationActivity.this, tvBirthday.getText().toString(), new OptionsViewUtils.OptionsSelectTimeListener() {
            @Override
            public void returnDate(Date date) {
                // The chosen date is shown as yyyy-MM-dd, and that same text is sent to updateInfo
                // with field code 2; the gender picker uses code 1.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);//设置日期格式
                tvBirthday.setText(sdf.format(date));
                presenter.updateInfo(2, tvBirthday.getText().toString());
                //修改生日
            }
        });
    }

    /**
     * 弹窗选择性别
     */
    public void showGenderOptions() {
        final List<String> list = new ArrayList<>();
        // With no options loaded, the picker is not shown at all.
        if (sexBeans == null || sexBeans.size() <= 0) {
            return;
        }
        // list is filled in sexBeans order, so the picked pos indexes both. The picked name is
        // then mapped back to its code with getCodeByName before it is sent.
        for (OptionBean optionBean : sexBeans)
            list.add(optionBean.getName());
        OptionsViewUtils.showOptionsText(PersonalInformationActivity.this, list, tvGender, new OptionsViewUtils.OptionsSelectTextListener() {

            @Override
            public void onOptionsSelect(int pos) {
                String name = list.get(pos);
                tvGender.setText(name);
                presenter.updateInfo(1, OptionUtil.getCodeByName(sexBeans, name));
                // 修改性别
            }

        });
    }

    /**
     * Loads the SexType options and relabels them in place: 男 becomes 先生 and 女 becomes 女士, and
     * other labels are kept. For example, an option named 男 comes back named 先生 with its code
     * unchanged. A null or empty list from OptionUtil is returned as it is.
     */
    public static List<OptionBean> getSexBeans() {
        List<OptionBean> sexBeans = OptionUtil.getOptionBean("SexType");
        if (sexBeans != null && sexBeans.size() > 0) {
            for (int i = 0; i < sexBeans.size(); i++) {
                OptionBean data = sexBeans.get(i);
                if (data.getName().equals("男")) {
                    data.setName("先生");
                } else if (data.getName().equals("女")) {
                    data.setName("女士");
                }
                sexBeans.set(i, data);
            }
        }
        return sexBeans;
    }
}
