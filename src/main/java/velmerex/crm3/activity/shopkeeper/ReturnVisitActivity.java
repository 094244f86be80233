/*
 * Shows the details of a return-visit task and lets the user either grab it or pass it on for
 * assignment. initViews reads the intent extras, sets the action button's label and visibility,
 * and starts the detail request. The reply arrives in success, which parses it into bean and calls
 * updateViews to fill the text views. The button's label, fixed from the ComeSourc extra, later
 * decides in OnViewClick whether a tap opens the grab confirmation or AssignToActivity. A grab
 * shows a loading dialog that success or fail closes when the GRABTASK reply comes back.
 */
package velmerex.crm3.activity.shopkeeper;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jesse.nativelogger.NLogger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.bean.StoreTaskBean;
import velmerex.crm3.bean.taskdetail.ReturnVisitBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.JsonUtils;

/**
 * The activity is its own AsyncCallback, so both the detail request and the grab request report
 * back to success or fail, told apart by request code.
 */
public class ReturnVisitActivity extends BaseActivity implements AsyncUtils.AsyncCallback {


    @BindView(R.id.txtzhipai)
    TextView txtzhipai;
    @BindView(R.id.txtStatus)
    TextView txtStatus;
    @BindView(R.id.txtPublishTime)
    TextView txtPublishTime;
    @BindView(R.id.txtJuese)
    TextView txtJuese;
    @BindView(R.id.txtWorkScore)
    TextView txtWorkScore;
    @BindView(R.id.txtCusBase)
    TextView txtCusBase;
    @BindView(R.id.txtPhone)
    TextView txtPhone;
    @BindView(R.id.txtAdress)
    TextView txtAdress;
    @BindView(R.id.txtExecType)
    TextView txtExecType;
    @BindView(R.id.txtTaskCode)
    TextView txtTaskCode;
    @BindView(R.id.txtExecTime)
    TextView txtExecTime;
    @BindView(R.id.seriveProjectTv)
    TextView seriveProjectTv;
    @BindView(R.id.measurePersonTv)
    TextView measurePersonTv;
    @BindView(R.id.finshTimeTv)
    TextView finshTimeTv;
    //来源：抢单的 或 指派的
    String type = "";
    //taskNo
    String id = "";
    /**
     * Stays null until a GETVISITTASKDETAIL reply parses; updateViews draws nothing while it is
     * null.
     */
    ReturnVisitBean bean;
    // 是否能被指派给业务员
    boolean isCanAssign;
    //传递过来的任务bean
    StoreTaskBean taskBean;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_return_visit;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        setHead(true, "任务详情");
        // ComeSourc must be present, since its value is compared here and again in updateViews. A
        // value other than the two known sources leaves the button with its layout text, and
        // OnViewClick then matches neither branch.
        type = getIntent().getStringExtra("ComeSourc");
        if (type.equals("抢单的")) {
            txtzhipai.setText("马上抢单");
        } else if (type.equals("指派的")) {
            txtzhipai.setText("指派");
        }
        // A missing taskNo becomes an empty string, so the detail request always gets a non-null
        // id.
        id = getIntent().getStringExtra("taskNo");
        if (id == null) {
            id = "";
        }
        // The grab request and the assign screen both read the task from this bean rather than
        // from id, so a grab or assign tap needs it to be present.
        taskBean = (StoreTaskBean) getIntent().getSerializableExtra("StoreTaskBean");
        /*可指派时显示指派按钮*/
        isCanAssign = getIntent().getBooleanExtra("isCanAssign", false);
        // Visibility follows isCanAssign alone, whatever the source, so a grab-sourced screen also
        // hides the button when isCanAssign is false or missing.
        if (isCanAssign) {
            txtzhipai.setVisibility(View.VISIBLE);
        } else {
            txtzhipai.setVisibility(View.GONE);
        }
        //获取回访任务详情
        Request.GetVisitTaskDetial(this, id, this);

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Each visitDto read below assumes getVisitDto() returned a non-null object.
        if (bean != null) {
            txtStatus.setText(CommonUtils.formatStr(bean.getStatus()));
            txtPublishTime.setText(CommonUtils.formatStr(bean.getPublishTime()));
            // The role field is always cleared rather than filled from bean.
            txtJuese.setText("");
            txtWorkScore.setText(CommonUtils.formatStr(bean.getWorkPoints()));
            // Joins building and customer name with a dash; for example, building A3 and customer
            // X give A3-X.
            txtCusBase.setText(CommonUtils.formatStr(bean.getBuilding()) + "-" + CommonUtils.formatStr(bean.getCustomerName()));
            // The phone row is hidden for grab-sourced tasks and shown for any other source.
            txtPhone.setVisibility(type.equals("抢单的") ? View.GONE : View.VISIBLE);
            txtPhone.setText(CommonUtils.formatStr(bean.getMobilePhone()));
            txtAdress.setText(CommonUtils.formatStr(bean.getAddress()));
            txtExecType.setText(CommonUtils.formatExcetype(bean.getExecType()));
            txtTaskCode.setText(CommonUtils.formatStr(bean.getTaskNo()));
            txtExecTime.setText(DateTool.formatTime(bean.getExecDate(), "yyyy-MM-dd HH:mm"));
            seriveProjectTv.setText("服务项目：" + CommonUtils.formatStr(bean.getVisitDto().getServicePrj()));
            // The role prefix comes from the visit's foriType and is followed by the executor's
            // name.
            measurePersonTv.setText(CommonUtils.RoleNameByforiType(bean.getVisitDto().getForiType()) + CommonUtils.formatStr(bean.getVisitDto().getEcecuterName()));
            // completeTime is turned into a string first and then formatted with the same pattern
            // as the execution time.
            finshTimeTv.setText("完成时间：" + DateTool.formatTime(String.valueOf(bean.getVisitDto().getCompleteTime()), "yyyy-MM-dd HH:mm"));
        }
    }

    @Override
    public void success(int requstCode, JSONObject jsonObject) {
        // A new Gson is made for each reply, though only the detail branch uses it.
        Gson gson = new Gson();
        switch (requstCode) {
            // 回访任务详情
            case Request.GETVISITTASKDETAIL:
                JsonUtils.analysisJsonHead(jsonObject.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            // A parse failure is caught below and leaves bean as it was, so the
                            // screen keeps its earlier content.
                            bean = gson.fromJson(data, new TypeToken<ReturnVisitBean>() {
                            }.getType());
                            if (bean != null) {
                                updateViews(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void backInFailure(String errMsg) {

                    }
                });
                break;
            // 抢单
            case Request.GRABTASK:
                // The loading dialog is closed before the reply is parsed, so it goes away whether
                // or not the grab worked.
                closeLoadingDialog();
                JsonUtils.analysisJsonHead(jsonObject.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            // Only data equal to success counts; any other data leaves the screen
                            // open with no message.
                            if (data.equals("success")) {
                                MyToast.showSuccessToast(ReturnVisitActivity.this, "抢单成功");
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void backInFailure(String errMsg) {
                        // Errors reported in the reply body show the server's message; transport
                        // failures reach fail instead.
                        MyToast.showFailToast(ReturnVisitActivity.this, "抢单失败, " + errMsg);

                    }
                });
                break;
        }
    }

    @Override
    public void fail(int requstCode, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // Failures are logged, whatever the request code. A failed grab also closes the loading dialog.
        NLogger.w(throwable.getMessage());
        if (requstCode == Request.GRABTASK) {
            closeLoadingDialog();
            MyToast.showFailToast(ReturnVisitActivity.this, "抢单失败");
        }
    }

    @OnClick({R.id.iv_back, R.id.txtzhipai})
    public void OnViewClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.txtzhipai) {
            // The branch is chosen by the label that initViews set from ComeSourc, not by reading
            // type again.
            if (txtzhipai.getText().equals("马上抢单")) {
                // A grab needs confirmation first; the cancel action only dismisses the dialog.
                new QMUIDialog.MessageDialogBuilder(this)
                        .setMessage("确定抢吗?")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int i) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "抢啊!", 2, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int i) {
                                // The loading dialog stays up until the grab response is handled
                                // under 1518 in success or fail.
                                showLoadingDialog();
                                // Sends taskBean's number and type, not id; the reply comes back
                                // under GRABTASK.
                                Request.GrabTask(ReturnVisitActivity.this, taskBean.getTaskNo(), taskBean.getTaskType(), ReturnVisitActivity.this);
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();

            } else if (txtzhipai.getText().equals("指派")) {
                // Assignment opens a separate screen with the same task bean, and this screen
                // stays open.
                AssignToActivity.toActivity(this, taskBean);
            }

        }
    }

    /**
     * The caller fills the intent with the ComeSourc, taskNo, StoreTaskBean and isCanAssign extras
     * that initViews reads; setClass only points it at this screen.
     */
    public static void toActivity(Context context, Intent intent) {
        intent.setClass(context, ReturnVisitActivity.class);
        context.startActivity(intent);
    }
}
