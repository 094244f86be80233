/*
 * One edit screen serves either the phone number or the nickname, chosen by the boolean extra
 * IsNotifyPhone, with the current value prefilled from data_content. Saving goes to
 * NickNamePresenter: notifyPhone with the typed text in phone mode, otherwise getKey with the edit
 * field itself.
 */
package velmerex.main.mine.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.widget.ClearEditText;
import velmerex.main.mine.presenter.nicke.INickNameView;
import velmerex.main.mine.presenter.nicke.NickNamePresenter;

public class ModifyNickNmeActivity extends BaseActivity<NickNamePresenter> implements INickNameView {

    @BindView(R.id.edit_nick_name) ClearEditText editNickName;
    @BindView(R.id.bt_save) Button btSave;

    private boolean isNotifyPhone;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    protected void initViews() {
        isNotifyPhone = getIntent().getBooleanExtra("IsNotifyPhone",false);
        String nickName = getIntent().getStringExtra("data_content");
        editNickName.setHint("请输入");

        if (isNotifyPhone){
            setHead(true,"修改电话");
            editNickName.setInputType(InputType.TYPE_CLASS_PHONE);
            // setText runs text through this filter, so a longer stored value is cut to 11
            // characters and the cursor is clamped to match: a 13-character value shows its first
            // 11 with the cursor at 11.
            editNickName.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
            editNickName.setText(nickName==null?"":nickName);
            if (nickName != null && nickName.length()>11){
                editNickName.setSelection(11);
            }else if (nickName == null){
                editNickName.setSelection(0);
            }else {
                editNickName.setSelection(nickName.length());
            }
        }else {
            editNickName.setInputType(InputType.TYPE_CLASS_TEXT);
            setHead(true,"修改昵称");
            editNickName.setText(nickName==null?"":nickName);
            // Null content shows as empty with the cursor at 0; otherwise the cursor goes to the
            // end of the text.
            editNickName.setSelection(nickName==null?0:nickName.length());
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new NickNamePresenter(this);
    }

    @Override
    protected void updateViews(boolean isFresh) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the annotated fields and the save-button click through
        // ModifyNickNmeActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.bt_save)
    public void onViewClicked() {
        if (isNotifyPhone){
            String phone = editNickName.getText().toString();
            // Only a non-empty number is sent; beyond the 11-character input filter, length and
            // format are not checked here.
            if (!TextUtils.isEmpty(phone)){
                presenter.notifyPhone(phone);
            }else {
                MyToast.showToast(this,"请输入手机号码");
            }
        }else {
            // Nickname mode passes the widget, not its text, and has no empty check at this point.
            presenter.getKey(editNickName);
        }

    }

    @Override
    public void showLoadingDialog() {
        // mLoadingDialog is inherited from BaseActivity.
        mLoadingDialog.show();
    }

    @Override
    public void closeLoadingDialog() {
        mLoadingDialog.dismiss();
    }
}
