/*
 * Records the outcome of a store task (types "4" and "5") with a description, an optional mail
 * note, picture and location attachments and, for type "5", a return-visit questionnaire. start()
 * packs the task and mode into extras, and initViews reads them back, sets the radio labels, asks
 * for permissions, prepares the location client and wires the listeners. A save button calls
 * utilView.postFile(), which checks the form through onPostBefore and hands uploaded attachments
 * to onPostAfter. That opens a confirmation dialog that builds the request and passes it to
 * presenter.updateTaskResult. Public methods such as setGetReturnVisit and geToEvaluateCustomer
 * take questionnaire and evaluation results back into the screen.
 */
package velmerex.crm3.evaluate.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import repository.tools.NoDoubleClickUtils;
import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.com.cn.R;
import velmerex.crm3.activity.customer.EditCustomerProfileActivity;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.bean.StoreTaskBean;
import velmerex.crm3.evaluate.base.EvalBaseActivity;
import velmerex.crm3.evaluate.bean.ReVisitBean;
import velmerex.crm3.evaluate.bean.RequestTemplateDto;
import velmerex.crm3.evaluate.bean.UpdateOtherTaskResultBean;
import velmerex.crm3.evaluate.presenter.IUpdateOtherTaskResultPresenter;
import velmerex.crm3.evaluate.presenter.UpdateOtherTaskResultPresenter;
import velmerex.crm3.evaluate.view.EvaluateReturnVisitView;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.IntentStartActivityUtils;
import velmerex.crm3.widget.PopupWindowFactory;
import velmerex.crm3.widget.Utiliew;
import velmerex.crm3.widget.dialog.normal.OnBtnClickL;
import velmerex.update.CustomDialog;

/**更新任务页面
 * */
public class UpdateOtherTaskResultActivity extends EvalBaseActivity<IUpdateOtherTaskResultPresenter> {
    /**
     * Request code used when opening EvaluateCustomersActivity; onActivityResult closes this
     * screen when that call returns RESULT_OK with data.
     */
    private final int REQUEST_CODE_UPTR = 1013;
    private int List_Index;
    private StoreTaskBean sBean;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.tv_save_and_edit)
    TextView tv_save_and_edit;
    private UpdateOtherTaskResultActivity mActivity;
    @BindView(R.id.util_view)
    Utiliew utilView;
    @BindView(R.id.rb_finish)
    RadioButton rbFinish;
    @BindView(R.id.rb_unfinish)
    RadioButton rbUnfinish;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.et_maildesc)
    EditText etfMaildesc;
    @BindView(R.id.et_desc)
    EditText etfDesc;

    @BindView(R.id.llfMail)
    LinearLayout llfMail;
    @BindView(R.id.rlfTotalScores)
    RelativeLayout rlfTotalScores;
    @BindView(R.id.tvfTotalPoints)
    TextView tvfTotalPoints;
    @BindView(R.id.tvfReturnVisitDescT)
    TextView tvfReturnVisitDescT;
    @BindView(R.id.erVisitView)
    EvaluateReturnVisitView erVisitView;
    /**
     * Set after a picture result or a location tap; InFinish then asks before leaving, even if no
     * text was entered.
     */
    private boolean isAddAttach = false;
    private String fproId;
    public static final int VOICE_REQUEST_CODE = 1001;
    /**
     * Returned to the voice widget by onVoiceClick; true only when both storage and audio
     * permission are granted.
     */
    private boolean isVoiceGrant;
    /**
     * 2 after the plain save button, 1 after save-and-edit; readable through getButtonType.
     */
    private int buttonType = 0;
    /**
     * "1" while the first radio button is checked and "0" for the second; it starts at "1", so an
     * untouched group counts as finished.
     */
    private String result = "1";
    /**
     * Captured from the edit texts in onPostBefore and read later when the request is built in
     * save().
     */
    private String exdesc = "";
    private String maildesc = "";
    public static final int LOCATION_REQUEST_CODE = 1002;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * 2 means mail mode, as the comment where it is read says; it changes the radio labels and
     * which request fields carry the radio value.
     */
    private int execType;
    @BindView(R.id.tv_save)
    TextView tvfSave;
    Dialog ndialog, quitDialog;
    /**
     * Questionnaire items from setGetReturnVisit, replaced by the score callback with the edited
     * list; sent only for finished type "5" tasks.
     */
    private List<ReVisitBean> rvb_List;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_update_othertask_result;
    }


    @Override
    protected void initViews() {
        tvf_Title.setText("更新任务结果");
        mActivity = this;
        // start() always puts extras, so the bundle is present when the screen is opened through
        // it.
        Bundle bundle = this.getIntent().getExtras();
        List_Index = bundle.getInt("POSITION", -1);
        sBean = (StoreTaskBean) bundle.getSerializable("ItemToDetail_item");
        // execType must be read before setViewByDetailInfo runs, because that method picks the
        // radio labels from it.
        execType = bundle.getInt("EXECTYPE", 0);/*0,1:我要执行，2我要邮寄*/
        fproId = bundle.getString("FPEOID");
        // Without a task bean nothing can be shown or saved, so the screen closes at once.
        if (sBean != null) {
            setViewByDetailInfo(sBean);
            requestPermissions();
            initLocation();

            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (rbFinish.getId() == checkedId) {
                        result = "1";
                        // The label text tells mail mode apart here, so it must match the text set
                        // in setViewByDetailInfo.
                        if (rbFinish.getText().toString().equals("已邮寄")) {
                            llfMail.setVisibility(View.VISIBLE);
                        } else {
                            llfMail.setVisibility(View.GONE);
                            // Only questionnaire tasks bring back the question list and total
                            // score when the task is marked finished.
                            if (sBean.getTaskType().equals("5")) {
                                erVisitView.setVisibility(View.VISIBLE);
                                rlfTotalScores.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    if (rbUnfinish.getId() == checkedId) {
                        result = "0";
                        // Choosing the second option hides every extra section whatever the task
                        // type.
                        llfMail.setVisibility(View.GONE);
                        erVisitView.setVisibility(View.GONE);
                        rlfTotalScores.setVisibility(View.GONE);
                    }
                }
            });

            utilView.setListener(new Utiliew.OnClickListner() {
                @Override
                public void onPictureClick(int maxTotal, List<LocalMedia> list) {
                    // onActivityResult takes request code 188 as the picture result and fills the
                    // widget's list from it.
                    CommonUtils.pictureSelect(mActivity, 2, maxTotal, list);
                }

                @Override
                public boolean onVoiceClick(PopupWindowFactory mFactory) {
                    // The recording popup is always shown; the return value tells the widget
                    // whether it may actually record.
                    mFactory.showAtLocation(root, Gravity.CENTER, 0, 0);
                    return isVoiceGrant;
                }

                @Override
                public void onLocationClick() {
                    // This only starts location when permission is already held; otherwise the
                    // user must tap again after granting.
                    requestLocationPermissions();
                    isAddAttach = true;
                }

                @Override
                public void onPostAfter(List<AttachDto> list) {
                    // Closes the loading dialog opened in onPostBefore before asking for
                    // confirmation.
                    UpdateOtherTaskResultActivity.this.closeLoadingDialog();
                    save(list);
                }

                @Override
                public boolean onPostBefore() {
                    // Returning false stops the upload; showTrop also re-enables the save buttons
                    // disabled in onViewClicked.
                    exdesc = etfDesc.getText().toString();
                    if (TextUtils.isEmpty(exdesc)) {
                        showTrop("请先填写完整");
                        return false;
                    } else {
                        // In mail mode the mail note is required as well as the description.
                        if (rbFinish.getText().toString().equals("已邮寄")) {
                            maildesc = etfMaildesc.getText().toString();
                            if (TextUtils.isEmpty(maildesc)) {
                                showTrop("请先填写完整");
                                return false;
                            }
                        }
                    }
                    mActivity.mLoadingDialog.show();
                    return true;
                }
            });

        } else {
            this.finish();
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new UpdateOtherTaskResultPresenter(this);
        // The back icon goes through the same unsaved-input check as the hardware back key.
        this.ivf_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InFinish();
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Type "4" hides the score and questionnaire views and labels the radios for mail or
     * execution. Type "5" asks the presenter for the questionnaire template, which needs a project
     * id. Any other type leaves the layout as inflated.
     */
    public void setViewByDetailInfo(StoreTaskBean sBean) {
        if (null == sBean) return;
        if (sBean.getTaskType().equals("4")) {
            rlfTotalScores.setVisibility(View.GONE);
            erVisitView.setVisibility(View.GONE);
            if (execType == 2) {
                rbFinish.setText("已邮寄");
                rbUnfinish.setText("无需邮寄");
            } else {
                rbFinish.setText("已完成");
                rbUnfinish.setText("未能完成");
            }
        } else if (sBean.getTaskType().equals("5")) {//回访问卷
            tvfReturnVisitDescT.setText("回访情况描述");
            if (fproId != null) {
                // The template answer is expected through setGetReturnVisit.
                presenter.getQuestionnaireTemplate(fproId);
            }

        }
    }

    public int getButtonType() {
        return buttonType;
    }

    /**
     * Each button disables itself and records its buttonType before the upload starts; a double
     * click within the helper's window is ignored.
     */
    @OnClick({R.id.tv_save, R.id.tv_save_and_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                //保存
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    tvfSave.setEnabled(false);
                    buttonType = 2;
                    // Dismisses the loading dialog after 60000 ms (one minute) if it is still
                    // showing, so a stalled save does not leave it up for good.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                mLoadingDialog.dismiss();
                            }
                        }
                    }, 60000);
                    utilView.postFile();
                }
                break;
            case R.id.tv_save_and_edit:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    tv_save_and_edit.setEnabled(false);
                    buttonType = 1;
                    utilView.postFile();
                }
                break;
        }

    }

    /**
     * Asks for confirmation and then builds the update request. The first button cancels and
     * re-enables both save buttons. The second builds and sends the request from the values
     * captured in onPostBefore.
     */
    private void save(List<AttachDto> list) {
        ndialog = CustomDialog.getNormalDialog(mActivity, "", "确定要保存更新结果吗？", new OnBtnClickL() {
            @Override
            public void onBtnClick(View v) {
                tvfSave.setEnabled(true);
                tv_save_and_edit.setEnabled(true);
                ndialog.dismiss();
                closeLoadingDialog();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick(View v) {
                ndialog.dismiss();
                showLoadingDialog();
                UpdateOtherTaskResultBean updateOtherTaskResultBean = new UpdateOtherTaskResultBean();
                updateOtherTaskResultBean.setTaskId(sBean.getTaskNo());
                updateOtherTaskResultBean.setTaskType(sBean.getTaskType());
                // In mail mode the task result is always "1" and the radio value goes into
                // mailstatus; for example "无需邮寄" gives result "1" with mailstatus "0".
                if (execType == 2) {  //邮寄
                    updateOtherTaskResultBean.setResult("1");
                    updateOtherTaskResultBean.setMailstatus(result);
                    updateOtherTaskResultBean.setMailDesc(maildesc);
                } else {
                    updateOtherTaskResultBean.setResult(result);
                    updateOtherTaskResultBean.setMailstatus("");
                    updateOtherTaskResultBean.setMailDesc("");
                    // A finished questionnaire task sends its items, each stamped with the task
                    // number and prepared through setItems; every other case sends an empty list.
                    if (sBean.getTaskType().equals("5") && result.equals("1")) {
                        if (rvb_List != null && rvb_List.size() > 0) {
                            for (int i = 0; i < rvb_List.size(); i++) {
                                rvb_List.get(i).setTaskId(sBean.getTaskNo());
                                rvb_List.get(i).setItems();
                            }
                        }
                        updateOtherTaskResultBean.setRtnVisitParmList(rvb_List);
                    } else {
                        updateOtherTaskResultBean.setRtnVisitParmList(new ArrayList<ReVisitBean>());
                    }
                }
                updateOtherTaskResultBean.setDescription(exdesc);
                // Attachments are copied field by field into new AttachDto objects; a null list
                // leaves attachDtos unset on the request.
                if (list != null) {
                    List<AttachDto> nList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        AttachDto dto = new AttachDto();
                        dto.setAttachDesc(list.get(i).getAttachDesc());
                        dto.setAttachId(list.get(i).getAttachId());
                        dto.setAttachUrl(list.get(i).getAttachUrl());
                        dto.setAttachType(list.get(i).getAttachType());
                        dto.setLocation(list.get(i).getLocation());
                        nList.add(dto);
                    }
                    updateOtherTaskResultBean.setAttachDtos(nList);
                }
                presenter.updateTaskResult(updateOtherTaskResultBean);//更新任务接口
            }
        });
        // The dialog can't be dismissed by back or an outside touch, so one of its buttons always
        // runs and resets the button or loading state.
        ndialog.setCancelable(false);
        ndialog.setCanceledOnTouchOutside(false);
        ndialog.show();
    }

    /**
     * Both storage and audio must be granted to record; the answer arrives in
     * onRequestPermissionsResult under VOICE_REQUEST_CODE.
     */
    private void requestPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            isVoiceGrant = true;
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                    VOICE_REQUEST_CODE);
        }
    }

    /**
     * Both coarse and fine location must already be granted before a fix is started.
     */
    private void requestLocationPermissions() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_REQUEST_CODE);
        }
    }

    /**
     * Builds the single location client once in initViews; startLocation reuses it and
     * destroyLocation releases it.
     */
    private void initLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = CommonUtils.getDefaultOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
    }

    private void startLocation() {
        // A loading dialog is shown only when GPS is on, and the listener closes it when a fix or
        // failure arrives.
        if (CommonUtils.isOPenGps(this)) {
            showLoadingDialog();
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        } else {
            ToastUtil.show(this, "请开启GPS开关");
        }
    }

    /**
     * errorCode 0 counts as success and shows country plus address; any other code or a null
     * location shows the failure text.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            closeLoadingDialog();
            if (null != location) {
                StringBuffer sb = new StringBuffer();
                if (location.getErrorCode() == 0) {// errCode等于0代表定位成功
                    utilView.showLocation(location.getCountry() + location.getAddress());
                } else {// 定位失败
                    utilView.showLocation("定位失败");
                }
            } else {
                utilView.showLocation("定位失败");
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == VOICE_REQUEST_CODE) {
            // Both entries must be granted; a shorter array or any denial sets isVoiceGrant false.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                isVoiceGrant = true;
            } else {
                isVoiceGrant = false;
            }
        }
        // Granting location starts nothing here, as the existing comment notes.
        if (requestCode == LOCATION_REQUEST_CODE) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // 授权后不自动定位，再次点击定位时开始
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图片选择的返回
        if (requestCode == 188) {
            if (null != data) {
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                if (null != localMedia && localMedia.size() != 0) {
                    utilView.initRecycler(localMedia);
                }
            }
            isAddAttach = true;
        } else if (requestCode == REQUEST_CODE_UPTR) {
            // The evaluation screen closes this one only with RESULT_OK and a non-null Intent.
            if (resultCode == RESULT_OK) {
                if (null == data) return;
                this.finish();
            }
        }
    }


    /**
     * Opens the customer profile for this task and passes a className extra naming the
     * waiting-task screen.
     */
    public void goToProfile() {
        Intent toWaitingTask = new Intent();
        toWaitingTask.putExtra("className", "WaitingTaskActivity");
        EditCustomerProfileActivity.toActivity(sBean.getCustomerId(), sBean.getCustomerName(), mActivity, toWaitingTask);//跳转客户资料页
    }

    //服务项目是否评价，true可以评价，false不可以评价
    public void geToEvaluateCustomer(String fproId, String result) {
        // The flag string is compared case-insensitively, so "TRUE" and "true" both allow
        // evaluation. An empty project id then reports that evaluation is impossible and opens the
        // task list. Any other flag reports the update and opens the task list.
        if (result.toLowerCase().equals("true")) {
            if (fproId.equals("")) {
                showTrop("项目id为空，无法评价");
                IntentStartActivityUtils.startUserMyTaskActivity(mActivity, 0, true);
            } else {
                EvaluateCustomersActivity.start(mActivity, "UpdateOtherTaskResultActivity", convertToEvalCustSaveBean(fproId), REQUEST_CODE_UPTR);//评价客户
            }
        } else {
            showTrop("任务结果已更新");
            IntentStartActivityUtils.startUserMyTaskActivity(mActivity, 0, true);
        }
    }

    /**
     * The bundle keys here must match those read in initViews; the screen is opened with
     * startActivity, so it returns no result to the caller.
     */
    public static void start(Activity activity, int position, int execType, String fproId, StoreTaskBean sBean) {
        Intent intent = new Intent(activity, UpdateOtherTaskResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", position);
        bundle.putInt("EXECTYPE", execType);
        bundle.putString("FPEOID", fproId);
        bundle.putSerializable("ItemToDetail_item", sBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Releases the location client along with the screen.
        super.onDestroy();
        destroyLocation();
    }

    //    判断输入信息是否完整
    @Override
    public void onBackPressed() {
        // Routes the back key through the unsaved-input check.
        InFinish();
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // Nulling the client and option makes a second call do nothing.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    //回访问卷查询success===============================================================================
    public void setGetReturnVisit(boolean flag, List<ReVisitBean> rvb_List) {
        // The list is kept and shown only when the query succeeded and returned items; otherwise
        // rvb_List keeps its earlier value.
        if (flag) {
            if (rvb_List.size() > 0) {
                this.rvb_List = rvb_List;
                erVisitView.initEvaluateReturnVisitView(mActivity, true, rvb_List, new EvaluateReturnVisitView.TotalPoints() {
                    @Override
                    public void setTotalPoints(int totalPoints, List<ReVisitBean> list) {
                        // Each score change shows the new total and replaces the stored list with
                        // the edited one that save() will send.
                        tvfTotalPoints.setVisibility(View.VISIBLE);
                        tvfTotalPoints.setText(totalPoints + "");
                        UpdateOtherTaskResultActivity.this.rvb_List = list;
                    }
                });
            }
        }
    }

    //回访问卷查询结束===============================================================================
    public RequestTemplateDto convertToEvalCustSaveBean(String fproId) {
        // Returns null when there is no task bean; otherwise the id is blank and the project, task
        // number and type come from the arguments and the bean.
        RequestTemplateDto dto = null;
        if (sBean != null) {
            dto = new RequestTemplateDto();
            dto.setId("");
            dto.setFserviceprjid(fproId);
            dto.setTaskId(sBean.getTaskNo());
            dto.setTaskType(sBean.getTaskType());
        }
        return dto;
    }


    //返回键
    private void InFinish() {
//填写的表单内容保存提示退出编辑
        if ((etfDesc != null && !etfDesc.getText().toString().trim().equals(""))
                || (etfMaildesc != null && !etfMaildesc.getText().toString().trim().equals(""))
                || isAddAttach) {
            quitDialog = CustomDialog.getNormalDialog(mActivity, "温馨提示", "你填写的内容尚未保存，确定要离开吗?", new OnBtnClickL() {
                @Override
                public void onBtnClick(View v) {
                    quitDialog.dismiss();
                    mActivity.finish();
                }
            });
            quitDialog.show();
        } else {
            mActivity.finish();
        }
    }

    /**
     * Every validation failure goes through here, so both save buttons become usable again after
     * the toast.
     */
    public void showTrop(String msg) {
        MyToast.showToast(mActivity, msg);
        tv_save_and_edit.setEnabled(true);
        tvfSave.setEnabled(true);
    }
}
