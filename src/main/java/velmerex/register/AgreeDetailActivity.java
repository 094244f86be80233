/*
 * Detail screen for one join application, passed in as a Parcelable ApplyMember under the member
 * extra. onCreate binds the views, then fills them from the member, then attaches listeners, in
 * that order because the later steps use fields set by the earlier ones. The status value picks
 * the layout: 1 shows the agree and refuse buttons, while 2 and 3 show a result icon instead.
 * Agreeing opens the registration form; refusing asks for a reason and sends it through
 * ApplyCompl, whose replies come back as toasts through the IBaseView callbacks.
 */
package velmerex.register;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDialog;

import repository.widget.toast.MyToast;

import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import velmerex.crm4.sfim.websocket.GsonUtil;
import velmerex.register.baseView.IBaseView;
import velmerex.register.bean.ApplyMember;
import velmerex.register.bean.BaseBean;
import velmerex.register.presenter.ApplyCompl;

public class AgreeDetailActivity extends AppCompatActivity implements IBaseView{
    private ImageButton iv_Back;
    private TextView header;
    private TextView mUserName;
    private TextView mUserPhone;
    private TextView mDepatMentName;
    private TextView mAgreer;
    private ImageView mStatus;
    private Button btn_Agree;
    private Button btn_Refuse;
    private TextView minvaliter;
    /**
     * Filled by initData and read later by the agree and refuse click handlers.
     */
    private ApplyMember member;
    private LoadingDialog loadingDialog;
    private ApplyCompl compl;
    private TextView mTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.statusBarColor(this, 0);
        setContentView(R.layout.activity_agreedetail);
        initView();
        initData();
        initListener();
    }

    private void initData() {
        member = ((ApplyMember) getIntent().getParcelableExtra("member"));
        // The approver line is shown only for status 2; status 1 or 3 hides it, and any other
        // value keeps the layout's default visibility.
        if(member.getStatus()==2){
            mAgreer.setVisibility(View.VISIBLE);
        }else if(member.getStatus()==1||member.getStatus()==3){
            mAgreer.setVisibility(View.GONE);
        }
        // mTitle and the local title in initView point to the same R.id.title view, so this text
        // replaces the one set there.
        mTitle.setText("申请详情");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#0598FD"));
        String content = "由" + member.getApproverName() + "同意加入";
        SpannableString spannableString = new SpannableString(content);
        // The span runs from index 1 to length minus 4, which skips the one-character prefix and
        // the four-character suffix so that only the name is coloured. For a two-character
        // approver name the text has 7 characters and the span covers [1,3).
        spannableString.setSpan(span,1,spannableString.length()-4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAgreer.setText(spannableString);
        String invaliterContent = "由"+member.getInviterName()+"邀请加入";
        SpannableString spannableStringIVT = new SpannableString(invaliterContent);
        // The same arithmetic holds here because the inviter suffix is also four characters.
        spannableStringIVT.setSpan(span,1,spannableStringIVT.length()-4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        minvaliter.setText(spannableStringIVT);

        mUserName.setText(member.getName());
        mUserPhone.setText(member.getPhone());
        // Shown as the department in brackets followed by the position, e.g. [Sales]Manager.
        mDepatMentName.setText("["+member.getDeptName()+"]"+member.getPositionName());
        // Status 1 means pending, so the buttons are shown with no icon; 2 and 3 hide the buttons
        // and show the agreed or refused icon; other values leave the layout defaults.
        if(member.getStatus()==1){
            mStatus.setVisibility(View.GONE);
            btn_Agree.setVisibility(View.VISIBLE);
            btn_Refuse.setVisibility(View.VISIBLE);
        }else if(member.getStatus()==2){
            mStatus.setVisibility(View.VISIBLE);
            btn_Agree.setVisibility(View.GONE);
            btn_Refuse.setVisibility(View.GONE);
            mStatus.setImageResource(R.mipmap.tongyi);
        }else if(member.getStatus()==3){
            mStatus.setVisibility(View.VISIBLE);
            btn_Agree.setVisibility(View.GONE);
            btn_Refuse.setVisibility(View.GONE);
            mStatus.setImageResource(R.mipmap.jujue);
        }
        // The avatar is a text view holding the first character of the applicant's name.
        header.setText(member.getName().substring(0,1));
        // The presenter is created last, once the member is known; of the handlers in this class,
        // only the refuse dialog calls it.
        compl = new ApplyCompl(this,this);
    }

    private void initView() {
        btn_Agree = ((Button) findViewById(R.id.btn_agree));
        btn_Refuse = ((Button) findViewById(R.id.btn_refuse));
        mAgreer = ((TextView) findViewById(R.id.tv_agreer));
        minvaliter = ((TextView) findViewById(R.id.tv_invaliter));

        mStatus = ((ImageView) findViewById(R.id.iv_status));
        mDepatMentName = ((TextView) findViewById(R.id.tv_aggre_position));
        mUserPhone = ((TextView) findViewById(R.id.tv_detail_phone));
        mUserName = ((TextView) findViewById(R.id.tv_detail_name));
        header = ((TextView) findViewById(R.id.iv_detail_header));
        mTitle = (TextView) findViewById(R.id.title);
        iv_Back = ((ImageButton) findViewById(R.id.iv_back));
        TextView title = (TextView)findViewById(R.id.title);
        title.setText("详细信息");
    }

    private void initListener() {
        iv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_Agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same hand-off as the agree action in the list screen: the applicant's id and
                // user type go to RegisterInfoActivity.
                Intent intent = new Intent();
                intent.putExtra("userId",member.getId());
                intent.putExtra("userType",member.getUserType());
                intent.setClass(AgreeDetailActivity.this,RegisterInfoActivity.class);
                startActivity(intent);
            }
        });

        btn_Refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initRefuseDialog();
            }
        });
    }

    @Override
    public void onSuccess(String msg, int code) {
        // Toasts the text of the reply (data), whatever the code.
        MyToast.showSuccessToast(this,GsonUtil.parseJsonWithGson(msg, BaseBean.class).getData());
    }

    @Override
    public void onFail(String msg, int code) {
        MyToast.showFailToast(this,msg);
    }

    @Override
    public void showDialog() {
        // A new dialog is built on each call, and hideDialog dismisses only the one held in
        // loadingDialog.
        loadingDialog = new LoadingDialog.Builder(this)
                .setMessage("加载中，请稍后")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
        loadingDialog.show();
    }

    @Override
    public void hideDialog() {
        if(loadingDialog !=null){
            loadingDialog.dismiss();
        }
    }

    private void initRefuseDialog() {
        // 1、使用Dialog、设置style
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_refuse_apply, null);
        // The refuse form is inflated without a parent and attached to this styled dialog by
        // setContentView below.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        // 2、设置布局
        dialog.setContentView(dialogView);

        // Back press or an outside tap can dismiss the dialog without sending anything.
        dialog.setCancelable(true);
        final EditText editText = (EditText) dialogView.findViewById(R.id.etf_refuseReason);
        final Button btn_Confirm = ((Button) dialogView.findViewById(R.id.btn_confirm));
        Button btn_Cancle = ((Button) dialogView.findViewById(R.id.btn_cancle));

        btn_Cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_Confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses the trimmed text, so a whitespace-only reason counts as empty.
                if(editText.getText().toString().trim().length()==0){
                    MyToast.showToast(AgreeDetailActivity.this,"请输入拒绝理由");
                }else{
                    // The reason is trimmed before it is passed to refuse, so surrounding spaces
                    // are not sent.
                    String refuseReason = editText.getText().toString().trim();
                    compl.refuse(member.getId(),refuseReason);
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
