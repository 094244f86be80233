/*
 * Shows one person's profile and lets the logged-in user change their own signature. onCreate
 * reads the target user id from the intent, then initView binds the views and initData sends a
 * WebSocket request for that profile. The reply arrives later in onMessgaeReciever, which fills
 * the text views. It also decides which edit icon stays, based on whether the profile id matches
 * the id stored in Hawk under "xfz_userid". Signature edits go from an input dialog to resetSign,
 * and the server's sign reply updates the shown signature.
 */
package velmerex.crm4.sfim.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.json.JSONException;
import org.json.JSONObject;

import repository.base.HttpBaseActivity;
import repository.tools.ActivityManager;
import repository.tools.CircleImageView;
import repository.tools.dialog.CustomDialog;
import repository.widget.richeditor.utils.ImageUtils;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.util.ActivityStartUtils;
import velmerex.crm4.sfim.util.AndroidWorkaround;
import velmerex.crm4.sfim.websocket.CommandConstans;
import velmerex.crm4.sfim.websocket.GsonUtil;
import velmerex.crm4.sfim.websocket.WsUtil;
import velmerex.crm4.sfim.websocket.bean.PersonInfoBean;
import velmerex.crm4.sfim.websocket.bean.PersonSignBean;

/**
 * 类描述：我：个人信息 { 选中的联系人的信息 }
 */
public class PersonalInfoActivity extends HttpBaseActivity implements WsUtil.OnMessageReciviedListener, View.OnClickListener{

    private ImageView goBack;//左侧返回图标
    private LinearLayout chatRecord;//聊天记录布局
    private LinearLayout chatFile;//文件布局
    private Dialog dialog;//弹框，修改个性签名
    private TextView tvfSignature;//个性签名
    private ImageView ivfSignEdit;//编辑个性签名图标
    private ImageView ivfNameEdit;//编辑花名图标
    private CircleImageView ciVfHead;//用户头像
    private TextView tvfRealName;//用户真实姓名
    private TextView tvfDeptStation;//用户部门职位
    private TextView tvfFlowerName;//用户花名
    private TextView tvfDeptAndDuty;//用户部门职位
    private TextView tvfMobilePhone;//用户手机
    private TextView tvfTelePhone;//用户电话
    private TextView tvfQQ;//用户QQ
    private TextView tvfPersonal;//用户个人信息
    private TextView tvfBloodGroup;//用户血型
    private Activity mActivity;
    /**
     * Id of the person shown, read from the launching intent; initView calls equals on it, so the
     * intent must carry this extra.
     */
    private String userId;//用户ID
    /**
     * Filled from the nickname in the profile reply, not from the real-name field. It is null
     * until that reply arrives and is passed as the display name to the chat-record and file
     * screens.
     */
    private String mRealName;//用户真实姓名
    private LinearLayout llf_personal_dynamic;//我的动态
    private ImageView iv_new_dynamic;//新的动态
    /**
     * Only read by initData; while it is false the new-activity badge is hidden.
     */
    private boolean hasNewDynamic = false;//是否有新的动态{模拟}

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xfz_activity_personalinfo);
        QMUIStatusBarHelper.translucent(this);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        // Must be read before initView runs, because initView compares it with the stored own id
        // to hide the chat and file entries.
        userId = getIntent().getStringExtra(ActivityStartUtils.PERSONNAL_USERID);

        // initView has to come first: initData touches iv_new_dynamic, which is only found in
        // initView.
        initView();
        initData();
    }

    @Override
    public void initData(){
        // Set here rather than in onCreate; onClick and the avatar loader in onMessgaeReciever
        // both rely on it.
        mActivity = this;
        if (hasNewDynamic){
            iv_new_dynamic.setVisibility(View.VISIBLE);
        }else{
            iv_new_dynamic.setVisibility(View.GONE);
        }
        //获取个人信息
        JSONObject jobj = new JSONObject();
        // A JSONException from put is only logged, and the possibly partial request is still sent.
        try {
            jobj.put("cmd", "17");
            jobj.put("type","0");
            jobj.put("userid", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply comes back asynchronously to onMessgaeReciever through this activity,
        // registered as the listener.
        WsUtil.getInstance().sendMessage(jobj.toString(), this);
    }

    @Override
    public void initView(){

        ciVfHead = (CircleImageView) findViewById(R.id.civfHead);
        tvfRealName = (TextView) findViewById(R.id.tvfRealName);
        tvfDeptStation = (TextView) findViewById(R.id.tvfDeptStation);
        tvfFlowerName = (TextView) findViewById(R.id.tvfFlowerName);
        tvfDeptAndDuty = (TextView) findViewById(R.id.tvfDeptAndDuty);
        tvfMobilePhone = (TextView) findViewById(R.id.tvfMobilePhone);
        tvfTelePhone = (TextView) findViewById(R.id.tvfTelePhone);
        tvfQQ = (TextView) findViewById(R.id.tvfQQ);
        tvfPersonal = (TextView) findViewById(R.id.tvfPersonal);
        tvfBloodGroup = (TextView) findViewById(R.id.tvfBloodGroup);
        tvfSignature = (TextView)findViewById(R.id.tvfSignature);
        ivfNameEdit = (ImageView)findViewById(R.id.imgfTRight_name);
        ivfSignEdit = (ImageView)findViewById(R.id.imgfBRight);
        chatFile = (LinearLayout) findViewById(R.id.linear_chat_file);
        goBack = (ImageView)findViewById(R.id.ivfLeft);
        chatRecord = (LinearLayout)findViewById(R.id.linear_chat_record);
        llf_personal_dynamic = (LinearLayout) findViewById(R.id.ll_personal_dynamic);
        iv_new_dynamic = (ImageView)findViewById(R.id.iv_new_dynamic);
        chatFile.setOnClickListener(this);
        goBack.setOnClickListener(this);
        chatRecord.setOnClickListener(this);
        llf_personal_dynamic.setOnClickListener(this);
        ivfSignEdit.setOnClickListener(this);
        ivfNameEdit.setOnClickListener(this);

        // Viewing your own profile hides the chat-record and file entries. Hawk returns "" when no
        // own id is stored, so then only an empty userId would match.
        if (userId.equals(Hawk.get("xfz_userid",""))){
            chatRecord.setVisibility(View.GONE);
            chatFile.setVisibility(View.GONE);
        }else {
            chatRecord.setVisibility(View.VISIBLE);
            chatFile.setVisibility(View.VISIBLE);
        }

        tvfPersonal.setText("身份信息");

    }
    /**
     * 编辑个性签名
     * @param signature
     */
    private void resetSign(String signature){
        // The payload carries the logged-in id from Hawk, not userId, so the request always
        // targets the own account. The result is handled under the sign command in
        // onMessgaeReciever.
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("cmd", "43");
            jobj.put("sign", signature);
            jobj.put("userId", Hawk.get("xfz_userid",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WsUtil.getInstance().sendMessage(jobj.toString(), this);
    }
    @Override
    public void onMessgaeReciever(String msg) {
        try {
            // Dispatches on the "command" field. A message without it throws JSONException, which
            // is caught and logged, and commands other than the two below are ignored.
            JSONObject jobj = new JSONObject(msg);
            if(jobj.getString("command").equals(CommandConstans.SIGN_COMMAND)){
                PersonSignBean personSignBean = GsonUtil.parseJsonWithGson(msg, PersonSignBean.class);
                // The signature shown is the one echoed by the server, not the text typed locally.
                tvfSignature.setText(personSignBean.getData().getSign());
                MyToast.showToast(this, personSignBean.getMsg());
            }else if (jobj.getString("command").equals(CommandConstans.GET_USERINFO_COMMAND)){
                PersonInfoBean bean = GsonUtil.parseJsonWithGson(msg, PersonInfoBean.class);
                PersonInfoBean.PersonInfo pindBean = bean.getData();
                // With no data in the reply nothing is updated, and both edit icons keep their
                // layout state.
                if (pindBean == null) return;
                if(pindBean != null){
                    if(pindBean.getAvatar()!=null){
                        ImageUtils.loadNetHeadPortrait(mActivity, pindBean.getAvatar(), ciVfHead);
                    }
                }
                // Department and duty are joined with a single space, e.g. "Sales" and "Lead" give
                // "Sales Lead". The same string goes into two views.
                tvfDeptStation.setText(pindBean.getDeptName() + " " + pindBean.getDutyName());
                tvfFlowerName.setText(pindBean.getNick());
                tvfDeptAndDuty.setText(pindBean.getDeptName() + " " + pindBean.getDutyName());
                mRealName = pindBean.getNick();
                tvfRealName.setText(pindBean.getRealName());
                tvfMobilePhone.setText(pindBean.getPhone());
                tvfQQ.setText("QQ");
                tvfSignature.setText(pindBean.getSign());
                tvfTelePhone.setText(pindBean.getPhone());
                tvfBloodGroup.setText("" +pindBean.getSex());
                // Own profile: only the signature icon stays usable and the name icon is hidden.
                // Anyone else: the signature icon is hidden and disabled, and the name icon is
                // enabled.
                if (pindBean.getId() != null&&pindBean.getId().equals(Hawk.get("xfz_userid",""))){
                    ivfSignEdit.setEnabled(true);
                    ivfNameEdit.setEnabled(false);
                    ivfNameEdit.setVisibility(View.GONE);
                }else{
                    ivfSignEdit.setEnabled(false);
                    ivfNameEdit.setEnabled(true);
                    ivfSignEdit.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Besides finishing, the activity is removed from the app's ActivityManager list.
        if (id == R.id.ivfLeft){//返回图标
            finish();
            ActivityManager.getInstance().removeActivity(mActivity);
        }else if (id == R.id.linear_chat_record){//聊天记录布局
            ActivityStartUtils.startChatRecordActivity(mActivity, userId,mRealName, 2);
        }else if (id == R.id.linear_chat_file){//文件布局
            ActivityStartUtils.startFileRecordActivity(mActivity,2,userId,mRealName);
        }else if (id == R.id.imgfBRight){//编辑个性签名图标
            // The dialog field is reassigned on each click. The listener dismisses through that
            // field, so it closes whichever dialog was shown last. Empty input keeps the dialog
            // open with a toast, and non-empty input closes it and sends the new signature.
            dialog = CustomDialog.getInstance().getInputDialog(PersonalInfoActivity.this, "个性签名", "请输入个性签名", "", new CustomDialog.InputListener() {
                @Override
                public void setInputText(String str) {
                    if (str.length() == 0){
                        MyToast.showToast(PersonalInfoActivity.this, "群名称不能为空");
                    }else {
                        dialog.dismiss();
                        resetSign(str);
                    }
                }
            });
            dialog.show();
        }else if (id == R.id.imgfTRight_name){//编辑花名图标
            // Same dialog pattern for the nickname: empty input shows a toast and keeps the dialog
            // open, and non-empty input closes it.
            dialog = CustomDialog.getInstance().getInputDialog(PersonalInfoActivity.this, "花名编辑", "请输入花名", "", new CustomDialog.InputListener() {
                @Override
                public void setInputText(String str) {
                    if (str.length() == 0){
                        MyToast.showToast(PersonalInfoActivity.this, "花名不能为空");
                    }else {
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
        }
    }
}
