/*
 * Collects a daily work log through a step-by-step form, in three steps by default or five steps
 * when the launching intent's "Character" extra is "Manager". The field position holds the current
 * step. Back and Next move it between minIndex and maxIndex, and stepsView and setVisible then
 * show the matching section. Before each forward move, doNext checks and copies that step's inputs
 * into a SaveLogDto (three steps) or a SaveKeeperLogDto (five steps), and on the last step it
 * hands the finished DTO to the presenter. The presenter callbacks setHeadData and setGuideData
 * prefill the fields and supply logId, and onActivityResult fills the attendance labels from
 * PersonnelListActivity picks.
 */
package velmerex.crm3.activity.work;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.activity.shopkeeper.PersonnelListActivity;
import velmerex.crm3.bean.GetGuideCreateWorkDailyBean;
import velmerex.crm3.bean.GetHeadCreateWorkDailyBean;
import velmerex.crm3.bean.SaveKeeperLogDto;
import velmerex.crm3.bean.SaveLogDto;
import velmerex.crm3.presenter.work.log.add.AddWorkLogPresenter;
import velmerex.crm3.presenter.work.log.add.IAddWorkLogView;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.widget.StepsView;

/**
 * 新建日志
 */

public class AddWorkLogActivity extends BaseActivity<AddWorkLogPresenter> implements IAddWorkLogView {
    /**
     * Step indicator; initViews gives it the step titles, and every Back or Next press passes it
     * the new position.
     */
    @BindView(R.id.stepsView)
    StepsView stepsView;
    @BindView(R.id.btBack)
    Button btBack;
    @BindView(R.id.btNext)
    Button btNext;

    /**
     * Today's work and tomorrow's plan are the only required inputs; doNext refuses to leave step
     * 1 while either is blank after trimming.
     */
    @BindView(R.id.editToday)
    EditText editToday;  //今日工作
    @BindView(R.id.editTomorrow)
    EditText editTomorrow; //明日工作

    //    客户情况
    @BindView(R.id.editCall)
    EditText editCall;  //来电数
    @BindView(R.id.editInStore)
    EditText editInStore;  //到店数
    @BindView(R.id.editCoCurrentPhone)
    EditText editCoCurrentPhone;  //收表数
    @BindView(R.id.editPhoneResources)
    EditText editPhoneResources; //留表数

    //    成交情况
    @BindView(R.id.editOrder)
    EditText editOrder; //今日认定订单数量
    @BindView(R.id.editAmount)
    EditText editAmount; //今日认定订单金额
    @BindView(R.id.editGrandTotal)
    EditText editGrandTotal; //认定订单累计金额
    @BindView(R.id.editReservedOrder)
    EditText editReservedOrder; //本月预定订单数量
    @BindView(R.id.editEstimatedSingleValue)
    EditText editEstimatedSingleValue; //本月预定订单预测单均值

    //    收款情况
    @BindView(R.id.editTodayContract)
    EditText editTodayContract;  //今日签约数
    @BindView(R.id.editBalanceAmount)
    EditText editBalanceAmount; //尾款
    @BindView(R.id.editContractAmount)
    EditText editContractAmount; //合同额
    @BindView(R.id.editCumulativeContract)
    EditText editCumulativeContract; //累计签约数
    @BindView(R.id.editBalanceAmountTotal)
    EditText editBalanceAmountTotal; //累计尾款
    @BindView(R.id.editContractAmountTotal)
    EditText editContractAmountTotal; //累计合同额
    @BindView(R.id.editRefundAmount)
    EditText editRefundAmount; //本月退款额
    @BindView(R.id.edit_MonthTotalBackPayment)
    EditText editMonthTotalBackPayment; //月累计退货金额

    //    出勤情况
    @BindView(R.id.tvDutyPersonnel)
    TextView tvDutyPersonnel; //今日出勤人员
    @BindView(R.id.tvNoDutyPersonnel)
    TextView tvNoDutyPersonnel; //今日休假人员
    @BindView(R.id.tvTomorrowDutyPersonnel)
    TextView tvTomorrowDutyPersonnel; //明日出勤人员
    @BindView(R.id.tvTomorrowNoDutyPersonnel)
    TextView tvTomorrowNoDutyPersonnel; //明日休假人员


    /**
     * Holds this activity as the context for the failure toasts in setHeadData and setGuideData.
     */
    Activity mActivity;


    /**
     * One container per step; setVisible hides all of them and then shows the one whose number
     * equals position.
     */
    @BindView(R.id.linearOne)
    LinearLayout linearOne;
    @BindView(R.id.linearTwo)
    LinearLayout linearTwo;
    @BindView(R.id.linearThree)
    LinearLayout linearThree;
    @BindView(R.id.linearFour)
    LinearLayout linearFour;

    //Manager 角色才显示的预订单预测值
    @BindView(R.id.linearReservedOrderEstimatedValue)
    LinearLayout linearReservedOrderEstimatedValue;
    /**
     * Used only in the five-step flow: initViews reveals its row for Manager, and doNext step 3
     * reads it into SaveKeeperLogDto.
     */
    @BindView(R.id.editReservedOrderEstimatedValue)
    EditText editReservedOrderEstimatedValue;

    @BindView(R.id.linearFives)
    LinearLayout linearFives;


    /**
     * Three-step DTO, rebuilt each time step 1 passes; steps 2 and 3 add their sections to it, so
     * step 1 must have run first, which holds because position starts at 1.
     */
    private SaveLogDto saveLogDto;
    /**
     * Comes from the presenter's prefill data and goes both into the DTOs and to each
     * PersonnelListActivity launch; while it is null or empty the DTOs get the literal "string"
     * instead.
     */
    private String logId; //logid

    /**
     * Five-step DTO, built the same way as saveLogDto but with receipt and attendance sections
     * added.
     */
    private SaveKeeperLogDto saveKeeperLogDto;
    /**
     * Rebuilt for each attendance-list launch, so extras from an earlier pick never carry over.
     */
    private Bundle bundle;
    /**
     * Request codes, one per attendance label; onActivityResult uses them to tell which label gets
     * the returned name.
     */
    private final static int REACHED_RESULT = 100; //出勤
    private final static int NOT_REACHED_RESULT = 101; //未出勤
    private final static int TOMORROW_REACHED_RESULT = 102; //出勤
    private final static int TOMORROW_NOT_REACHED_RESULT = 103; //未出勤
    /**
     * Current step, counted from 1 and kept between minIndex and maxIndex by onViewClicked.
     */
    private int position = 1;
    private int minIndex = 1;
    /**
     * Last step number: 3 by default and 5 for Manager; doNext also uses it to choose which DTO
     * type to fill.
     */
    private int maxIndex = 3;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_work_log;
    }

    @Override
    protected void initViews() {
        setHead(true, "新建工作日志");
        mActivity = this;

        // Only the exact value "Manager" switches on the five-step layout and the extra estimate
        // row; any other value keeps three steps.
        if (getIntent().getStringExtra("Character").equals("Manager")) {
            stepsView.setTitle(new String[]{"计划总结", "客户状况", "成交状况", "收款状况", "出勤状况"});
            linearReservedOrderEstimatedValue.setVisibility(View.VISIBLE);
            maxIndex = 5;
        } else {
            stepsView.setTitle(new String[]{"计划总结", "客户状况", "成交状况"});
        }
        // Marks step 1 on the indicator at start; the sections themselves are not switched here,
        // since setVisible runs only after a button press.
        stepsView.setPosition(position);
    }

    @Override
    protected void initPresenter() {
        this.presenter = new AddWorkLogPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Handles Back and Next navigation and opens the four attendance pickers.
     */
    @OnClick({R.id.btBack, R.id.btNext, R.id.tvDutyPersonnel, R.id.tvNoDutyPersonnel, R.id.tvTomorrowDutyPersonnel, R.id.tvTomorrowNoDutyPersonnel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btBack:
                // Back press: for example, at position 2 the value drops to 1, and since 1 <=
                // minIndex the Back button is hidden and the value is held at 1. The Next label
                // goes back to "下一步" because the user is no longer on the last step.
                position--;
                if (position <= minIndex) {
                    btBack.setVisibility(View.GONE);
                    position = minIndex;
                }
                btNext.setText("下一步");
                stepsView.setPosition(position);
                setVisible();
                break;
            case R.id.btNext:
                // The current step must be accepted first; a false result leaves position and the
                // visible section unchanged, so the user stays on the same page.
                if (!doNext(position)) {
                    return;
                }
                // With maxIndex 3, pressing Next on step 2 moves to 3, and since 3 is not below 3
                // the label becomes "完成". Pressing it again runs doNext(3), which submits, and the
                // value 4 is clamped back to 3, so the page stays on the last step after each
                // submission.
                position++;
                if (position < maxIndex) {
                    btBack.setVisibility(View.VISIBLE);
                } else if (position >= maxIndex) {
                    btNext.setText("完成");
                    position = maxIndex;
                }
                stepsView.setPosition(position);
                setVisible();
                break;
            // Each attendance label opens PersonnelListActivity with its own type string, the
            // current logId and its own request code; the chosen name comes back through
            // onActivityResult.
            case R.id.tvDutyPersonnel: //出勤人员 列表
                bundle = new Bundle();
                bundle.putString("type", "reached");
                bundle.putString("logId", logId);
                startNewAct(PersonnelListActivity.class, bundle, REACHED_RESULT);
                break;
            case R.id.tvNoDutyPersonnel: //未出勤人员 列表
                bundle = new Bundle();
                bundle.putString("type", "notReached");
                bundle.putString("logId", logId);
                startNewAct(PersonnelListActivity.class, bundle, NOT_REACHED_RESULT);
                break;

            case R.id.tvTomorrowDutyPersonnel: //明日出勤人员 列表
                bundle = new Bundle();
                bundle.putString("type", "tomorrowReached");
                bundle.putString("logId", logId);
                startNewAct(PersonnelListActivity.class, bundle, TOMORROW_REACHED_RESULT);
                break;
            case R.id.tvTomorrowNoDutyPersonnel: //明日未出勤人员 列表
                bundle = new Bundle();
                bundle.putString("type", "tomorrowNotReached");
                bundle.putString("logId", logId);
                startNewAct(PersonnelListActivity.class, bundle, TOMORROW_NOT_REACHED_RESULT);
                break;
        }
    }

    /**
     * Fills the DTO section for the given step and reports whether the user may move on. Only step
     * 1 can refuse. Numeric fields that are empty become "0", and the last step (3 or 5) sends the
     * DTO to the presenter.
     */
    private boolean doNext(int position) {
        if (maxIndex == 3) {
            switch (position) {
                case 1:
                    // A fresh DTO replaces the old one, so going back to step 1 and forward again
                    // drops the stored sections; later steps rebuild them as they are passed
                    // again.
                    saveLogDto = new SaveLogDto();
                    saveLogDto.setLogId(TextUtils.isEmpty(logId)?"string":logId);
                    // Trimming is used only for this check, so whitespace-only input is refused,
                    // but the stored text at 234 keeps its original spacing.
                    if (editToday.getText().toString().trim().equals("")) {
                        ToastUtil.show(this, "请填写今日工作");
                        return false;
                    } else if (editTomorrow.getText().toString().trim().equals("")) {
                        ToastUtil.show(this, "请填写明日计划工作");
                        return false;
                    }
                    SaveLogDto.PlanSummaryBean planSummaryBean = new SaveLogDto.PlanSummaryBean();
                    planSummaryBean.setTodayDone(editToday.getText().toString());
                    planSummaryBean.setTomorrowPlan(editTomorrow.getText().toString());
                    saveLogDto.setPlanSummary(planSummaryBean);

                    break;
                case 2:
                    SaveLogDto.CustomerSituationBean customerSituationBean = new SaveLogDto.CustomerSituationBean();
                    // TextUtils.isEmpty does not trim, so only a truly empty field becomes "0";
                    // for example "" is sent as "0", while " " is sent as " ".
                    customerSituationBean.setCallPhone(TextUtils.isEmpty(editCall.getText().toString()) ? "0" : editCall.getText().toString());
                    customerSituationBean.setInStore(TextUtils.isEmpty(editInStore.getText().toString()) ? "0" : editInStore.getText().toString());
                    customerSituationBean.setCollectPhone(TextUtils.isEmpty(editCoCurrentPhone.getText().toString()) ? "0" : editCoCurrentPhone.getText().toString());
                    customerSituationBean.setLeavePhone(TextUtils.isEmpty(editPhoneResources.getText().toString()) ? "0" : editPhoneResources.getText().toString());
                    saveLogDto.setCustomerSituation(customerSituationBean);
                    break;

                case 3:
                    SaveLogDto.TransSituationBean transSituationBean = new SaveLogDto.TransSituationBean();
                    transSituationBean.setAccumDepositAmout(TextUtils.isEmpty(editGrandTotal.getText().toString()) ? "0" : editGrandTotal.getText().toString());
                    transSituationBean.setAccumReservOrder(TextUtils.isEmpty(editReservedOrder.getText().toString()) ? "0" : editReservedOrder.getText().toString());
                    transSituationBean.setDepositAmout(TextUtils.isEmpty(editAmount.getText().toString()) ? "0" : editAmount.getText().toString());
                    transSituationBean.setForecastValue(TextUtils.isEmpty(editEstimatedSingleValue.getText().toString()) ? "0" : editEstimatedSingleValue.getText().toString());
                    transSituationBean.setOrderToday(TextUtils.isEmpty(editOrder.getText().toString()) ? "0" : editOrder.getText().toString());
                    saveLogDto.setTransSituation(transSituationBean);
                    // The three-step log is submitted here, when Next is pressed on step 3; doNext
                    // still returns true whatever the outcome of the save.
                    presenter.saveLog(saveLogDto);
                    break;
            }
        } else if (maxIndex == 5) {
            switch (position) {
                case 1:
                    saveKeeperLogDto = new SaveKeeperLogDto();
                    saveKeeperLogDto.setLogId(TextUtils.isEmpty(logId)?"string":logId);
                    if (editToday.getText().toString().trim().equals("")) {
                        ToastUtil.show(this, "请填写今日工作");
                        return false;
                    } else if (editTomorrow.getText().toString().trim().equals("")) {
                        ToastUtil.show(this, "请填写明日计划工作");
                        return false;
                    }
                    SaveKeeperLogDto.PlanSummaryBean planSummaryBean = new SaveKeeperLogDto.PlanSummaryBean();
                    planSummaryBean.setTodayDone(editToday.getText().toString());
                    planSummaryBean.setTomorrowPlan(editTomorrow.getText().toString());
                    saveKeeperLogDto.setPlanSummary(planSummaryBean);

                    break;
                case 2:
                    SaveKeeperLogDto.CustomerSituationBean customerSituationBean = new SaveKeeperLogDto.CustomerSituationBean();
                    customerSituationBean.setInStore(TextUtils.isEmpty(editInStore.getText().toString()) ? "0" : editInStore.getText().toString());
                    customerSituationBean.setCollectPhone(TextUtils.isEmpty(editCoCurrentPhone.getText().toString()) ? "0" : editCoCurrentPhone.getText().toString());
                    customerSituationBean.setLeavePhone(TextUtils.isEmpty(editPhoneResources.getText().toString()) ? "0" : editPhoneResources.getText().toString());
                    customerSituationBean.setCallPhone(TextUtils.isEmpty(editCall.getText().toString()) ? "0" : editCall.getText().toString());
                    saveKeeperLogDto.setCustomerSituation(customerSituationBean);

                    break;

                case 3:
                    SaveKeeperLogDto.TransSituationBean transSituationBean = new SaveKeeperLogDto.TransSituationBean();
                    transSituationBean.setOrderToday(TextUtils.isEmpty(editOrder.getText().toString()) ? "0" : editOrder.getText().toString());
                    transSituationBean.setDepositAmout(TextUtils.isEmpty(editAmount.getText().toString()) ? "0" : editAmount.getText().toString());
                    transSituationBean.setAccumReservOrder(TextUtils.isEmpty(editReservedOrder.getText().toString()) ? "0" : editReservedOrder.getText().toString());
                    transSituationBean.setAccumDepositAmout(TextUtils.isEmpty(editGrandTotal.getText().toString()) ? "0" : editGrandTotal.getText().toString());
                    transSituationBean.setForecastValue(TextUtils.isEmpty(editEstimatedSingleValue.getText().toString()) ? "0" : editEstimatedSingleValue.getText().toString());
                    // Only the five-step DTO carries the reserved-order estimate; the three-step
                    // branch never reads this field.
                    transSituationBean.setAccumOrderForecastValue(TextUtils.isEmpty(editReservedOrderEstimatedValue.getText().toString()) ? "0" : editReservedOrderEstimatedValue.getText().toString());
                    saveKeeperLogDto.setTransSituation(transSituationBean);
                    break;


                case 4:
                    // Receipt figures on step 4, with the same "0" default for each empty field.
                    SaveKeeperLogDto.RecevSituationBean recevSituationBean = new SaveKeeperLogDto.RecevSituationBean();
                    recevSituationBean.setContractToday(TextUtils.isEmpty(editTodayContract.getText().toString()) ? "0" : editTodayContract.getText().toString());
                    recevSituationBean.setTailMoney(TextUtils.isEmpty(editBalanceAmount.getText().toString()) ? "0" : editBalanceAmount.getText().toString());
                    recevSituationBean.setContractMoney(TextUtils.isEmpty(editContractAmount.getText().toString()) ? "0" : editContractAmount.getText().toString());
                    recevSituationBean.setAccmContract(TextUtils.isEmpty(editCumulativeContract.getText().toString()) ? "0" : editCumulativeContract.getText().toString());
                    recevSituationBean.setTotalTailMoney(TextUtils.isEmpty(editBalanceAmountTotal.getText().toString()) ? "0" : editBalanceAmountTotal.getText().toString());
                    recevSituationBean.setTotalContractMoney(TextUtils.isEmpty(editContractAmountTotal.getText().toString()) ? "0" : editContractAmountTotal.getText().toString());
                    recevSituationBean.setRefundAmount(TextUtils.isEmpty(editRefundAmount.getText().toString()) ? "0" : editRefundAmount.getText().toString());
                    recevSituationBean.setAccumReturn(TextUtils.isEmpty(editMonthTotalBackPayment.getText().toString()) ? "0" : editMonthTotalBackPayment.getText().toString());
                    saveKeeperLogDto.setRecevSituation(recevSituationBean);
                    break;

                case 5:
                    // The attendance text comes from names picked in PersonnelListActivity or
                    // prefilled by setHeadData; an empty label is sent as "" rather than "0".
                    SaveKeeperLogDto.AttenSituationBean attenSituationBean = new SaveKeeperLogDto.AttenSituationBean();

                    SaveKeeperLogDto.AttenSituationBean.TodayBean todayBean = new SaveKeeperLogDto.AttenSituationBean.TodayBean();
                    todayBean.setStaff(TextUtils.isEmpty(tvDutyPersonnel.getText().toString()) ? "" : tvDutyPersonnel.getText().toString());

                    todayBean.setNonStaff(TextUtils.isEmpty(tvNoDutyPersonnel.getText().toString()) ? "" : tvNoDutyPersonnel.getText().toString());
                    attenSituationBean.setToday(todayBean);

                    SaveKeeperLogDto.AttenSituationBean.TomorrowBean tomorrowBean = new SaveKeeperLogDto.AttenSituationBean.TomorrowBean();
                    tomorrowBean.setStaff(TextUtils.isEmpty(tvTomorrowDutyPersonnel.getText().toString()) ? "" : tvTomorrowDutyPersonnel.getText().toString());
                    tomorrowBean.setNonStaff(TextUtils.isEmpty(tvTomorrowNoDutyPersonnel.getText().toString()) ? "" : tvTomorrowNoDutyPersonnel.getText().toString());
                    attenSituationBean.setTomorrow(tomorrowBean);

                    saveKeeperLogDto.setAttenSituation(attenSituationBean);
                    // The five-step log is submitted when Next is pressed on step 5; as in the
                    // three-step flow, doNext returns true afterwards.
                    presenter.saveKeepLog(saveKeeperLogDto);
                    break;
            }
        }

        // All steps other than step 1 are accepted without checks.
        return true;
    }


    /**
     * 只显示当前步骤对应的布局
     */
    private void setVisible() {
        // Every container is hidden first, so only one section is visible at a time; in the
        // three-step flow position never reaches 4 or 5, so linearFour and linearFives stay
        // hidden.
        linearOne.setVisibility(View.GONE);
        linearTwo.setVisibility(View.GONE);
        linearThree.setVisibility(View.GONE);
        linearFour.setVisibility(View.GONE);
        linearFives.setVisibility(View.GONE);

        switch (position) {
            case 1:
                linearOne.setVisibility(View.VISIBLE);
                break;
            case 2:
                linearTwo.setVisibility(View.VISIBLE);
                break;
            case 3:
                linearThree.setVisibility(View.VISIBLE);
                break;
            case 4:
                linearFour.setVisibility(View.VISIBLE);
                break;
            case 5:
                linearFives.setVisibility(View.VISIBLE);
                break;
        }


    }

    /**
     * Applies a name picked in PersonnelListActivity to the label that launched it. The result is
     * ignored when no Intent came back or when resultCode is not RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REACHED_RESULT:
                    tvDutyPersonnel.setText(data.getStringExtra("name"));
                    break;
                case NOT_REACHED_RESULT:
                    tvNoDutyPersonnel.setText(data.getStringExtra("name"));
                    break;
                case TOMORROW_REACHED_RESULT:
                    tvTomorrowDutyPersonnel.setText(data.getStringExtra("name"));
                    break;
                case TOMORROW_NOT_REACHED_RESULT:
                    tvTomorrowNoDutyPersonnel.setText(data.getStringExtra("name"));
                    break;
            }
        }
    }

    @Override
    public void setHeadData(GetHeadCreateWorkDailyBean data,String msg) {
        if(data==null){
            MyToast.showFailToast(mActivity,msg);
            finish();
        }else {
            logId = data.getLogId();

            //客户状况
            editInStore.setText(data.getCustomerSituation().getInStore());
            editCoCurrentPhone.setText(data.getCustomerSituation().getCollectPhone());
            editPhoneResources.setText(data.getCustomerSituation().getLeavePhone());
            editCall.setText(data.getCustomerSituation().getCallPhone());

            //成交状况
            editOrder.setText(data.getTransSituation().getOrderToday());
            // Each money field gets CommonUtils.setMoneyEditTextNoMic before its value is set,
            // while count fields such as editOrder, editReservedOrder and editTodayContract are
            // set directly.
            CommonUtils.setMoneyEditTextNoMic(editAmount);
            editAmount.setText(data.getTransSituation().getDepositAmout());
            CommonUtils.setMoneyEditTextNoMic(editEstimatedSingleValue);
            editEstimatedSingleValue.setText(data.getTransSituation().getForecastValue());
            CommonUtils.setMoneyEditTextNoMic(editGrandTotal);
            editGrandTotal.setText(data.getTransSituation().getAccumDepositAmout());
            editReservedOrder.setText(data.getTransSituation().getAccumReservOrder());
            CommonUtils.setMoneyEditTextNoMic(editReservedOrderEstimatedValue);
            editReservedOrderEstimatedValue.setText(data.getTransSituation().getAccumOrderForecastValue());

            //收款状况
            editTodayContract.setText(data.getRecevSituation().getContractToday());
            CommonUtils.setMoneyEditTextNoMic(editBalanceAmount);
            editBalanceAmount.setText(data.getRecevSituation().getTailMoney());
            CommonUtils.setMoneyEditTextNoMic(editContractAmount);
            editContractAmount.setText(data.getRecevSituation().getContractMoney());
            editCumulativeContract.setText(data.getRecevSituation().getAccmContract());
            CommonUtils.setMoneyEditTextNoMic(editBalanceAmountTotal);
            editBalanceAmountTotal.setText(data.getRecevSituation().getTotalTailMoney());
            CommonUtils.setMoneyEditTextNoMic(editContractAmountTotal);
            editContractAmountTotal.setText(data.getRecevSituation().getTotalContractMoney());
            CommonUtils.setMoneyEditTextNoMic(editRefundAmount);
            editRefundAmount.setText(data.getRecevSituation().getRefundAmount());
            CommonUtils.setMoneyEditTextNoMic(editMonthTotalBackPayment);
            editMonthTotalBackPayment.setText(data.getRecevSituation().getAccumReturn());

            //出勤状况
            tvDutyPersonnel.setText(data.getAttenSituation().getToday().getStaff());//出席人员
            tvNoDutyPersonnel.setText(data.getAttenSituation().getToday().getNonStaff());//休假人员

            tvTomorrowDutyPersonnel.setText(data.getAttenSituation().getTomorrow().getStaff());
            tvTomorrowNoDutyPersonnel.setText(data.getAttenSituation().getTomorrow().getNonStaff());

        }
    }

    @Override
    public void setGuideData(GetGuideCreateWorkDailyBean data,String msg) {
        if(data==null){
            MyToast.showFailToast(mActivity,msg);
            finish();
        }else {
            logId = data.getLogId();

            //客户状况
            editInStore.setText(data.getCustomerSituation().getInStore());
            editCoCurrentPhone.setText(data.getCustomerSituation().getCollectPhone());
            editPhoneResources.setText(data.getCustomerSituation().getLeavePhone());
            editCall.setText(data.getCustomerSituation().getCallPhone());

            //成交状况
            editOrder.setText(data.getTransSituation().getOrderToday());
            CommonUtils.setMoneyEditTextNoMic(editAmount);
            editAmount.setText(data.getTransSituation().getDepositAmout());
            CommonUtils.setMoneyEditTextNoMic(editEstimatedSingleValue);
            editEstimatedSingleValue.setText(data.getTransSituation().getForecastValue());
            CommonUtils.setMoneyEditTextNoMic(editGrandTotal);
            editGrandTotal.setText(data.getTransSituation().getAccumDepositAmout());
            editReservedOrder.setText(data.getTransSituation().getAccumReservOrder());
        }
    }
}
