/*
 * Shows a pending registration for approval and sends the approver's decision data back. onCreate
 * builds the views, then asks GetUserInfoCompl to fetch the user named by the "userId" extra. The
 * presenter reports back through the IBaseView callbacks showDialog, hideDialog, onSuccess and
 * onFail, which branch on an integer request flag. Flag 1005 fills the form and stores the status,
 * group, department and ID card image URLs. Date, licence and address pickers and the department,
 * role and position sub-activities write the user's choices into views and fields. Confirm
 * validates the form and, by the "userType" extra, sends either an InnerUserJson or a ThirUserJson
 * through the presenter.
 */
package velmerex.register;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import repository.widget.richeditor.utils.ImageUtils;
import repository.widget.toast.MyToast;

import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm4.sfim.websocket.GsonUtil;
import velmerex.register.baseView.IBaseView;
import velmerex.register.bean.BaseBean;
import velmerex.register.bean.DrivingLicensList;
import velmerex.register.bean.InnerUserJson;
import velmerex.register.bean.PositionList;
import velmerex.register.bean.RegisterUserInfo;
import velmerex.register.bean.RoleList;
import velmerex.register.bean.ThirUserJson;
import velmerex.register.presenter.GetUserInfoCompl;
import velmerex.register.widget.AddressDialog;

public class RegisterInfoActivity extends AppCompatActivity implements IBaseView, View.OnClickListener {

    /**
     * Request codes for startActivityForResult, matched again in onActivityResult; they must stay
     * distinct from each other and from the 188 code handled there.
     */
    private static final int START_ROLE_ACTIVITY =  0x5B;
    private static final int START_POSITION_ACTIVITY =  0x5C;
    private static final int START_DEPART_ACTIVITY = 0x5D;
    /**
     * Sections are toggled by server status and user type and by the manager switch, so each of
     * these views is kept as a field.
     */
    private ImageView iv_cardFront, iv_cardBack;
    private Button btn_cancle, btn_confirm;
    private ImageButton ivBack;
    private EditText ed_registerName, ed_registerPhone, ed_rostName, ed_University, ed_Major, ed_email, ed_Wechat, ed_qq,ed_idcardNo;
    private TextView tv_reOrgnazation, tv_depart, tv_position, tvf_title, tv_joinDate, tvBirth, tv_expriDate, tvEducation, tv_license, tv_roles,
            tv_NativeProvince, tv_CurrentCity, tv_CurrentDistrict, tv_NativeCity, tv_NativeDistrict, tv_CurrentProvince;
    private LinearLayout ll_BirthDate, ll_enjoinDate, ll_expireDate, ll_departMent, ll_dravingLicens,
            ll_Roles, ll_position, ll_education, ll_status,ll_manager,ll_selectFill;
    private RelativeLayout rl_set_manager;
    private Switch wiperSwitch;
    private int mUserType; //用户类型，第三方还是内部
    private GetUserInfoCompl compl;
    /**
     * userId comes from the intent; drivingLicenseId is set by the licence picker; the two card
     * URLs are set in initUserInfo; deptId comes from the user info and is replaced by the
     * department result; groupId comes only from the user info.
     */
    private String userId,drivingLicenseId,cardFrontUrl,cardBackUrl,deptId,groupId;
    private LoadingDialog mLoadingDialog;
    /**
     * Cached licence options. While it is empty, tapping the licence row asks the presenter for
     * the list; once it holds entries, the picker opens without a new request.
     */
    private List<DrivingLicensList.DrivingLicen> drivinglist = new ArrayList<>();
    /**
     * CHOOSE_FRONT and CHOOSE_BACK are written into currentChoose just before the photo picker
     * opens, so onActivityResult knows which image view gets the picked photo; 0 means nothing is
     * pending.
     */
    private final int CHOOSE_FRONT = 10010;
    private final int CHOOSE_BACK = 10011;
    private int currentChoose = 0;
    /**
     * One instance is reused across confirm taps, so WeChat and QQ values, which are set only when
     * non-empty, keep what an earlier tap stored.
     */
    private InnerUserJson uploadInner = new InnerUserJson();
    /**
     * Copied from the user info and sent back unchanged in uploadInnerInfo; it also decides
     * whether the bottom button bar is shown.
     */
    private int status ;
    /**
     * Set to 1 or 0 by the manager switch and stays 0 until the switch is first toggled.
     */
    private int userIfUse;
    private ThirUserJson thirUserJson = new ThirUserJson();
    private Intent mIntent;
    private PositionList.Position selectPosition;
    private String TAG = RegisterInfoActivity.class.getSimpleName();
    /**
     * Passed to the role list as "roleList" and replaced by its "result" list, so it must stay an
     * ArrayList for the cast in onClick.
     */
    private List<RoleList.Role> selectRoles = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.statusBarColor(this, 0);
        setContentView(R.layout.activity_rguserinfo);
        // initView runs before initData because the user info request fills views that initView
        // looks up.
        initView();
        initData();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvf_title = findViewById(R.id.title);
        btn_confirm = findViewById(R.id.btn_confirm_register);
        btn_cancle = findViewById(R.id.btn_cancle_register);
        ed_registerName = findViewById(R.id.ed_register_name);
        ed_registerPhone = findViewById(R.id.ed_register_phone);
        tv_reOrgnazation = findViewById(R.id.tv_register_org);
        tv_depart = findViewById(R.id.tv_register_depart);
        tv_position = findViewById(R.id.tv_register_position);
        iv_cardFront = findViewById(R.id.iv_card_front);
        iv_cardBack = findViewById(R.id.iv_card_back);
        ed_idcardNo = findViewById(R.id.ed_idCardNo);
        ed_rostName = findViewById(R.id.ed_register_rolename);
        tv_joinDate = findViewById(R.id.tv_joindate);
        tvBirth = findViewById(R.id.tv_birthdate);
        tvEducation = findViewById(R.id.tv_education);
        ed_University = findViewById(R.id.ed_university);
        ed_Major = findViewById(R.id.ed_major);
        tv_license = findViewById(R.id.tv_draving_lience);
        ed_email = findViewById(R.id.ed_email);
        ed_Wechat = findViewById(R.id.ed_wechat);
        ed_qq = findViewById(R.id.ed_qq);
        tv_roles = findViewById(R.id.tv_roles);
        tv_expriDate = findViewById(R.id.tv_expridate);
        ll_BirthDate = findViewById(R.id.ll_birthdate);
        ll_enjoinDate = findViewById(R.id.ll_joindate);
        ll_expireDate = findViewById(R.id.ll_expridate);
        ll_departMent = findViewById(R.id.ll_depart);
        ll_dravingLicens = findViewById(R.id.ll_draving_lience);
        ll_Roles = findViewById(R.id.ll_roles);
        ll_position = findViewById(R.id.ll_position);
        ll_education = findViewById(R.id.ll_education);
        ll_status=findViewById(R.id.ll_register_bottom);
        ll_manager=findViewById(R.id.ll_rg_manager);
        rl_set_manager =findViewById(R.id.rl_set_manager);
        ll_selectFill=findViewById(R.id.ll_select_fill);
        tv_CurrentCity=findViewById(R.id.tv_current_city);
        tv_CurrentProvince=findViewById(R.id.tv_current_provience);
        tv_CurrentDistrict=findViewById(R.id.tv_current_district);
        tv_NativeProvince=findViewById(R.id.tv_native_provience);
        tv_NativeDistrict=findViewById(R.id.tv_native_district);
        tv_NativeCity=findViewById(R.id.tv_native_city);
        wiperSwitch = (Switch) findViewById(R.id.swith_manager);
        initListener();
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        iv_cardFront.setOnClickListener(this);
        iv_cardBack.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        ll_BirthDate.setOnClickListener(this);
        ll_Roles.setOnClickListener(this);
        ll_departMent.setOnClickListener(this);
        ll_position.setOnClickListener(this);
        ll_dravingLicens.setOnClickListener(this);
        ll_expireDate.setOnClickListener(this);
        ll_enjoinDate.setOnClickListener(this);
        ll_education.setOnClickListener(this);
        tv_NativeProvince.setOnClickListener(this);
        tv_CurrentProvince.setOnClickListener(this);
        // The same LayoutParams object is mutated and reapplied on each toggle. setMargins takes
        // pixels, so the off state adds an 80 px bottom margin under the manager row.
        final LinearLayout.LayoutParams params =(LinearLayout.LayoutParams) rl_set_manager.getLayoutParams();
        wiperSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching on shows the manager section and removes the margin; switching off
                // hides it and restores the 80 px gap.
                if (isChecked) {
                    ll_manager.setVisibility(View.VISIBLE);
                    params.setMargins(0,0,0,0);
                    rl_set_manager.setLayoutParams(params);
                    userIfUse=1;
                } else {
                    ll_manager.setVisibility(View.GONE);
                    params.setMargins(0,0,0,80);
                    rl_set_manager.setLayoutParams(params);
                    userIfUse=0;
                }
            }
        });
    }

    /**
     * Opens a date-only picker. The first three setType flags are true and the last three false,
     * which matches the yyyy-MM-dd text written into the given view.
     */
    private void showTimePicker(final TextView textView) {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                SimpleDateFormat date2 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                textView.setText(format.format(date));
            }
        }).setType(new boolean[]{true, true, true,false, false, false}).build();
        pvTime.show();
    }

    /**
     * When the intent has no "userType" extra, 1 is used, which routes confirm to uploadInnerInfo.
     * onSuccess answers the user info request under flag 1005.
     */
    private void initData() {
        tvf_title.setText("添加员工");
        compl = new GetUserInfoCompl(this, this);
        userId = getIntent().getStringExtra("userId");
        mUserType=getIntent().getIntExtra("userType",1);
        compl.getUserInfo(userId);
    }
    @Override
    public void showDialog() {
        // A new dialog is built on each call and hideDialog dismisses only the latest one. The
        // user can cancel it by back press or by tapping outside.
        mLoadingDialog = new LoadingDialog.Builder(this)
                .setMessage("加载中")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
        mLoadingDialog.show();
    }
    @Override
    public void hideDialog() {
        // The null check covers hideDialog arriving before any showDialog.
        if (mLoadingDialog!=null){
            mLoadingDialog.dismiss();
        }
    }
    @Override
    public void onSuccess(String msg, int requestFlag) {
        // The cache is replaced with the parsed list and the picker opens at once, so the tap that
        // started the fetch ends with the picker on screen.
        if (requestFlag == 1011) { // 驾照类型列表
            drivinglist= GsonUtil.parseJsonWithGson(msg, DrivingLicensList.class).getData();
            initDrivingPop(drivinglist);
        } else if (requestFlag == 1005) { // 用户信息
            // If parsing yields null or the payload has no data, the form is left as it is.
            RegisterUserInfo userInfo= GsonUtil.parseJsonWithGson(msg,RegisterUserInfo.class);
            if (userInfo!=null){
                if(userInfo.getData()!=null){
                    initUserInfo(userInfo.getData());
                }
            }
        } else if (requestFlag == 1006) {
            // Flags 1006 and 1007 are handled the same way: msgcode 0 shows the server message as
            // a success toast, and any other code shows it as a failure toast.
            BaseBean base=GsonUtil.parseJsonWithGson(msg,BaseBean.class);
            if (base.getMsgcode()==0){
                MyToast.showSuccessToast(RegisterInfoActivity.this,base.getMsg());
            } else {
                MyToast.showFailToast(RegisterInfoActivity.this,base.getMsg());
            }
        } else if (requestFlag == 1007) {
            BaseBean base=GsonUtil.parseJsonWithGson(msg,BaseBean.class);
            if (base.getMsgcode()==0){
                MyToast.showSuccessToast(RegisterInfoActivity.this,base.getMsg());
            } else {
                MyToast.showFailToast(RegisterInfoActivity.this,base.getMsg());
            }
        }

    }

    /**
     * Precondition: getIdCardImgList must hold at least two entries, with index 0 used for the
     * front image and index 1 for the back.
     */
    private void initUserInfo(RegisterUserInfo.RegisterUserBean  data) {
        ed_registerName.setText(data.getName());
        ed_registerPhone.setText(data.getPhone());
        tv_reOrgnazation.setText(data.getGrpName());
        ed_idcardNo.setText(data.getIdCard());
        List<String> listCard=data.getIdCardImgList();
        Glide.with(this).load(listCard.get(0)).into(iv_cardFront);
        Glide.with(this).load(listCard.get(1)).into(iv_cardBack);
        // The applicant's ID card images are the attachments the approval sends.
        cardFrontUrl = listCard.get(0);
        cardBackUrl = listCard.get(1);
        ed_rostName.setText(data.getNickName());
        tv_depart.setText(data.getDeptName());
        tv_position.setText(data.getPositionName());
        status =data.getStatus();
        groupId =data.getGrpId();
        deptId=data.getDeptId();
        // Status 1 shows the bottom confirm and cancel bar, and 2 or 3 hide it. Any other value
        // leaves the layout's own visibility.
        if (status==1){
            ll_status.setVisibility(View.VISIBLE);
        } else if(status==2||status==3){
            ll_status.setVisibility(View.GONE);
        }
        // These sections follow the server's userType: 1 shows department, position and fill-in
        // rows, and 2 shows the manager block instead. The confirm path follows mUserType from the
        // intent.
        if (data.getUserType()==1){
            ll_selectFill.setVisibility(View.VISIBLE);
            ll_position.setVisibility(View.VISIBLE);
            ll_departMent.setVisibility(View.VISIBLE);
            ll_manager.setVisibility(View.GONE);
        } else if (data.getUserType()==2){
            ll_selectFill.setVisibility(View.GONE);
            ll_position.setVisibility(View.GONE);
            ll_departMent.setVisibility(View.GONE);
            ll_manager.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFail(String msg, int requestFlag) {
        // When the licence request fails, three built-in options are appended and the picker
        // opens. The list is non-empty afterwards, so later taps skip the request.
        if (requestFlag == 1011) {
            // 获取失败时使用默认驾照类型
            DrivingLicensList.DrivingLicen d1=new DrivingLicensList.DrivingLicen("2225eb16478d4fa9bbb72943f93b6f23","C2",30),
                    d2=new DrivingLicensList.DrivingLicen("6ca8f9785d11478a97c423e1af81fb54","C1",20),
                    d3=new DrivingLicensList.DrivingLicen("b75053684ad84ca59a42541a7a3d17c8","A",10);
            drivinglist.add(d1);
            drivinglist.add(d2);
            drivinglist.add(d3);
            initDrivingPop(drivinglist);
        } else if (requestFlag == 1012) {
            // Failures under 1012 are only logged; any flag not matched here is ignored without a
            // message.
            Log.e(TAG,msg);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case 	   R.id.iv_back :
                this.finish();
                break;
            case     R.id.iv_card_front :
                // RxPermissions emits true once the camera permission is granted. Only then is the
                // front marker set and the picker opened, with an empty preselection list.
                RxPermissions rxPermission = new RxPermissions(RegisterInfoActivity.this);
                rxPermission.request(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    currentChoose = CHOOSE_FRONT;
                                    CommonUtils.pictureSelect(RegisterInfoActivity.this, 1, 1, new ArrayList<LocalMedia>());
                                } else {
                                    MyToast.showToast(RegisterInfoActivity.this, "不好意思，您拒绝了访问相册权限");
                                }
                            }
                        });
                break;
            case     R.id.iv_card_back :
                // Mirrors the front-image case but sets CHOOSE_BACK, so the picked photo goes into
                // the back image view.
                RxPermissions rxPermission1 = new RxPermissions(RegisterInfoActivity.this);
                rxPermission1.request(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    currentChoose = CHOOSE_BACK;
                                    CommonUtils.pictureSelect(RegisterInfoActivity.this, 1, 1, new ArrayList<LocalMedia>());
                                } else {
                                    MyToast.showToast(RegisterInfoActivity.this, "不好意思，您拒绝了访问相册权限");
                                }
                            }
                        });
                break;
            case	R.id.btn_cancle_register :
                this.finish();
                break;
            case	R.id.btn_confirm_register :
                // mUserType 1 sends the inner-user form and 2 sends the third-party form; any
                // other value makes confirm do nothing.
                if(mUserType==1){
                    uploadInnerInfo();
                } else if(mUserType==2){
                    uploadThird();
                }
                break;
            case     R.id.ll_birthdate :
                showTimePicker(tvBirth);
                break;
            case     R.id.ll_joindate :
                showTimePicker(tv_joinDate);
                break;
            case     R.id.ll_expridate :
                showTimePicker(tv_expriDate);
                break;
            case     R.id.ll_depart :
                mIntent=new Intent(this,DepartListActivity.class);
                // The current deptId is passed under the key "groupId"; onActivityResult reads the
                // chosen department back from the same key.
                mIntent.putExtra("groupId",deptId);
                startActivityForResult(mIntent,START_DEPART_ACTIVITY);

                break;
            case     R.id.ll_draving_lience :
                // Reuses the cached list when it has entries; otherwise the fetch's onSuccess or
                // onFail opens the picker.
                if (drivinglist.size()!=0){
                    initDrivingPop(drivinglist);
                }
                else {
                    compl.getDravingLicens();
                }
                break;
            case     R.id.ll_roles :
                mIntent =new Intent(this, RoleListActivity.class);
                mIntent.putExtra("orgType",1);
                mIntent.putExtra("orgName","orgName");
                // The current selection goes to the role list so it can come back, possibly
                // changed, under "result".
                mIntent.putParcelableArrayListExtra("roleList",(ArrayList)selectRoles);
                startActivityForResult(mIntent,START_ROLE_ACTIVITY);
                break;
            case     R.id.ll_position:
                mIntent=new Intent (this,PositionListActivity.class);
                // A previously chosen position is passed along only after one has been picked; the
                // first visit starts without it.
                if(selectPosition!=null){
                    mIntent.putExtra("position",selectPosition);
                }
                startActivityForResult(mIntent,START_POSITION_ACTIVITY);
                break;
            case     R.id.ll_education :
                compl.getEducationList();
                break;
            case    R.id.tv_current_provience:
                // AddressDialog returns the address as an array with province at index 0, city at
                // 1 and district at 2. The listener only fires on a later user action, so
                // attaching it after show works.
                final AddressDialog dialog=new AddressDialog();
                dialog.show(getSupportFragmentManager(),"");
                dialog.setOnPernamentAddress(new AddressDialog.OnPermanentAddress() {
                    @Override
                    public void setPermanentAddress(String[] address) {
                        tv_CurrentProvince.setText(address[0]);
                        tv_CurrentCity.setText(address[1]);
                        tv_CurrentDistrict.setText(address[2]);
                    }
                });
                break;
            case    R.id.tv_native_provience:
                // Same flow as the current address, but fills the native-place views.
                final AddressDialog dialog2=new AddressDialog();
                dialog2.show(getSupportFragmentManager(),"");
                dialog2.setOnPernamentAddress(new AddressDialog.OnPermanentAddress() {
                    @Override
                    public void setPermanentAddress(String[] address) {
                        tv_NativeProvince.setText(address[0]);
                        tv_NativeCity.setText(address[1]);
                        tv_NativeDistrict.setText(address[2]);
                    }
                });
                break;
            default: break;
        }
    }
    /**
     * Checks name, phone, front URL and back URL in that order. The first empty value shows a
     * toast and returns before anything is built or sent.
     */
    private void uploadInnerInfo() {
        List<String> listAtt=new ArrayList<>();
        if (ed_registerName.getText().length()==0){
            MyToast.showToast(RegisterInfoActivity.this,"请先输入姓名");
            return;
        }
        if (ed_registerPhone.getText().length()==0){
            MyToast.showToast(RegisterInfoActivity.this,"请先输入手机号码");
            return;
        }
        if(cardFrontUrl==null){
            MyToast.showToast(RegisterInfoActivity.this,"请先选择身份证证明照片");
            return;
        }
        if(cardBackUrl==null){
            MyToast.showToast(RegisterInfoActivity.this,"请先选择身份证证明照片");
            return;
        }
        listAtt.add(cardFrontUrl);
        listAtt.add(cardBackUrl);
        // WeChat and QQ are copied only when typed, so an empty field sends whatever uploadInner
        // already held.
        if(ed_Wechat.getText().length()!=0){
            uploadInner.setWechat(ed_Wechat.getText().toString().trim());
        }
        if(ed_qq.getText().length()!=0){
            uploadInner.setQq(ed_qq.getText().toString().trim());
        }
        if(ed_registerPhone.getText().length()==0){
            MyToast.showToast(RegisterInfoActivity.this,"请输入手机号");
            return;
        }
        if(ed_idcardNo.getText().length()==0){
            MyToast.showToast(RegisterInfoActivity.this,"请编辑身份证号");
            return;
        }
        // Birth and join dates are sent as the text in their views, which is yyyy-MM-dd once a
        // date has been picked.
        uploadInner.setBirth(tvBirth.getText().toString());
        uploadInner.setDeptId(deptId);
        uploadInner.setGrpId(groupId);
        // drivingLicenseId stays null until an option is chosen in the licence picker.
        uploadInner.setDrivingLicenseId(drivingLicenseId);
        uploadInner.setEmail(ed_email.getText().toString().trim());
        uploadInner.setIdCard(ed_idcardNo.getText().toString().trim());
        uploadInner.setCollege(ed_University.getText().toString().trim());
        uploadInner.setNickName(ed_rostName.getText().toString().trim());
        uploadInner.setPhone(ed_registerPhone.getText().toString().trim());
        uploadInner.setIfUser(userIfUse);
        uploadInner.setUserId(userId);
        uploadInner.setStatus(status);
        uploadInner.setJoinDate(tv_joinDate.getText().toString());
        uploadInner.setAttachments(listAtt);
        // The outcome comes back asynchronously through onSuccess or onFail.
        compl.agreeInner (uploadInner);
    }
    /**
     * Runs the same four checks as uploadInnerInfo, then sends only the two card image URLs as
     * attachments.
     */
    private void uploadThird() {
        List<String> listAtt=new ArrayList<>();
        if (ed_registerName.getText().length()==0){
            MyToast.showToast(RegisterInfoActivity.this,"请先输入姓名");
            return;
        }
        if (ed_registerPhone.getText().length()==0){
            MyToast.showToast(RegisterInfoActivity.this,"请先输入手机号码");
            return;
        }
        if(cardFrontUrl==null){
            MyToast.showToast(RegisterInfoActivity.this,"请先选择身份证证明照片");
            return;
        }
        if(cardBackUrl==null){
            MyToast.showToast(RegisterInfoActivity.this,"请先选择身份证证明照片");
            return;
        }
        listAtt.add(cardFrontUrl);
        listAtt.add(cardBackUrl);
        thirUserJson.setAttachments(listAtt);
        compl.agreeThirdParty (thirUserJson);
    }
    /**
     * names is built in the same order as licens, so the picked index selects both the label and
     * the id. For example, with the three built-in options, picking row 1 shows "C1" and stores
     * that entry's id.
     */
    private void initDrivingPop(final List<DrivingLicensList.DrivingLicen> licens){
        final   List<String> names = new ArrayList();
        for(int i=0;i<licens.size();i++){
            names.add(licens.get(i).getName());
        }
        /**
         * options1-2-3变成项选项卡的左中右
         */
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3,View v) {
                tv_license.setText(names.get(options1));
                drivingLicenseId=licens.get(options1).getId();
            }
        }).build();
        pvOptions.setPicker(names);
        pvOptions.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // For the department, role and position requests, any result other than RESULT_OK leaves
        // the current choice as it was.
        if (requestCode ==START_DEPART_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                String groupName = data.getExtras().getString("groupName");
                deptId = data.getExtras().getString("groupId");
                tv_depart.setText(groupName);
            }
        } else if(requestCode==START_ROLE_ACTIVITY){
            if (resultCode==RESULT_OK){
               selectRoles=data.getExtras().getParcelableArrayList("result");
                // Role names are joined with no separator, so roles named "A" and "B" display as
                // "AB".
                StringBuffer roleName=new StringBuffer();
                for (RoleList.Role role :selectRoles){
                    roleName.append(role.getName());
                }
                tv_roles.setText(roleName);
            }
        } else if(requestCode==START_POSITION_ACTIVITY){
            if (resultCode==RESULT_OK){
                // The returned Position is kept so the next visit to the position list can pass it
                // back.
                selectPosition=data.getExtras().getParcelable("position");
                tv_position.setText(selectPosition.getName());
            }
        }
         else if (requestCode == 188) {
            //选择身份证照片返回
            List<LocalMedia>  medias = ImageUtils.getLocaMedia(data);
            // currentChoose is reset before loading, so a later result with no marker changes
            // nothing. An empty media list leaves the image as it was.
            if (currentChoose == CHOOSE_FRONT){
                currentChoose = 0;
                if (medias.size()>0){
                    Glide.with(this).load(medias.get(0).getPath()).into(iv_cardFront);
                }
            } else if (currentChoose == CHOOSE_BACK){
                currentChoose = 0;
                if (medias.size()>0){
                    Glide.with(this).load(medias.get(0).getPath()).into(iv_cardBack);
                }
            }
        }
    }
}
