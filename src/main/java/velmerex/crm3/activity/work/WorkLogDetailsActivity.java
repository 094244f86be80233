/*
 * Shows one work log section by section, together with its comment, and lets a reviewer post a
 * comment. initViews reads the intent extras "Character", "type" and "isComment" to choose the
 * step titles, the number of steps in maxIndex, and whether the comment input or the posted
 * comment is visible. The presenter then fetches the log and fills the fields through setData for
 * a purchaser log or setStoreManager for a store-manager log. Tapping the steps view advances
 * position, and setVisible shows the matching section. updateAfterComment redraws the screen in
 * its commented state and reloads the data.
 */
package velmerex.crm3.activity.work;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.bean.PurchaserWorkLogBean;
import velmerex.crm3.bean.StoreManagerDetailsBean;
import velmerex.crm3.presenter.work.log.details.IWorkLogDetailsPresenter;
import velmerex.crm3.presenter.work.log.details.IWorkLogDetailsView;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.widget.RoundImageView;
import velmerex.crm3.widget.StepsView;

/**
 * The generic parameter is the concrete presenter class that initPresenter constructs.
 */
public class WorkLogDetailsActivity extends BaseActivity<IWorkLogDetailsPresenter> implements IWorkLogDetailsView {

    @BindView(R.id.tvDetails)
    TextView tvDetails;

    @BindView(R.id.stepsView)
    StepsView stepsView;

    @BindView(R.id.linearOne)
    LinearLayout linearOne;

    @BindView(R.id.tvTodayContext)
    TextView tvTodayContext;

    @BindView(R.id.tvTomorrowContext)
    TextView tvTomorrowContext;

    @BindView(R.id.linearTwo)
    LinearLayout linearTwo;

    @BindView(R.id.editInStore)
    TextView editInStore;

    @BindView(R.id.editCoCurrentPhone)
    TextView editCoCurrentPhone;

    @BindView(R.id.editPhoneResources)
    TextView editPhoneResources;

    @BindView(R.id.editCall)
    TextView editCall;

    @BindView(R.id.linearThree)
    LinearLayout linearThree;

    @BindView(R.id.editOrder)
    TextView editOrder;

    @BindView(R.id.editAmount)
    TextView editAmount;

    @BindView(R.id.editEstimatedSingleValue)
    TextView editEstimatedSingleValue;

    @BindView(R.id.editGrandTotal)
    TextView editGrandTotal;

    @BindView(R.id.editReservedOrder)
    TextView editReservedOrder;

    @BindView(R.id.editReservedOrderEstimatedValue)
    TextView editReservedOrderEstimatedValue;

    @BindView(R.id.linearReservedOrderEstimatedValue)
    LinearLayout linearReservedOrderEstimatedValue;

    @BindView(R.id.linearFour)
    LinearLayout linearFour;

    @BindView(R.id.editTodayContract)
    TextView editTodayContract;

    @BindView(R.id.editCumulativeContract)
    TextView editCumulativeContract;

    @BindView(R.id.editBalanceAmount)
    TextView editBalanceAmount;

    @BindView(R.id.editContractAmount)
    TextView editContractAmount;

    @BindView(R.id.editBalanceAmountTotal)
    TextView editBalanceAmountTotal;

    @BindView(R.id.editContractAmountTotal)
    TextView editContractAmountTotal;

    @BindView(R.id.editRefundAmount)
    TextView editRefundAmount;

    @BindView(R.id.edit_MonthTotalBackPayment)
    TextView editMonthTotalBackPayment;

    @BindView(R.id.linearFives)
    LinearLayout linearFives;

    @BindView(R.id.tvDutyPersonnel)
    TextView tvDutyPersonnel;

    @BindView(R.id.tvNoDutyPersonnel)
    TextView tvNoDutyPersonnel;

    @BindView(R.id.tvTomorrowDutyPersonnel)
    TextView tvTomorrowDutyPersonnel;

    @BindView(R.id.tvTomorrowNoDutyPersonnel)
    TextView tvTomorrowNoDutyPersonnel;

    @BindView(R.id.linearDetails)
    LinearLayout linearDetails;

    @BindView(R.id.tvComments)
    TextView tvComments;

    @BindView(R.id.editComments)
    EditText editComments;

    @BindView(R.id.linearComments)
    LinearLayout linearComments;

    @BindView(R.id.avatar)
    RoundImageView avatar;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvDate)
    TextView tvDate;

    @BindView(R.id.tvCommentsDetails)
    TextView tvCommentsDetails;

    @BindView(R.id.relativeShow)
    RelativeLayout relativeShow;
    /**
     * Current section, from 1 to maxIndex; both setVisible and the steps view read it.
     */
    private int position = 1;   ///当前位置
    private int minIndex = 1;   ///定义第一个位置
    /**
     * Number of steps to cycle through. It stays 3 except for a manager's sent log, which has five
     * sections and sets it to 5.
     */
    private int maxIndex = 3;   ///定义总位置数

    @Override
    protected void initViews() {
        setHead(true, "日志详情");
        // isComment defaults to 0, which means not yet commented; any other value shows the posted
        // comment instead of the input.
        int isComment = getIntent().getIntExtra("isComment", 0);
        // The "Character" extra must be present because equals is called on it directly, and the
        // "Manager" value also requires a "type" extra.
        if (getIntent().getStringExtra("Character").equals("Manager")) {
            // Only "received" gives the two-title layout; any other type value falls into the
            // five-section sent layout.
            if (getIntent().getStringExtra("type").equals("received")) { ///代表 店铺经理  收到的日志详情
                stepsView.setTitle(new String[]{"计划总结", "成交状况"});
                if (isComment == 0) {   //判断是否已经被点评
                    linearComments.setVisibility(View.VISIBLE);
                } else {
                    linearComments.setVisibility(View.GONE);
                    linearDetails.setVisibility(View.VISIBLE);
                    relativeShow.setVisibility(View.VISIBLE);
                    tvDetails.setText("点评详情");
                }
            } else { ///代表 店铺经理  发出的日志详情
                // Sections 4 and 5 (receipts and attendance) and the reserved-order estimate row
                // can be reached only on this branch.
                maxIndex = 5;
                stepsView.setTitle(new String[]{"计划总结", "客户状况", "成交状况", "收款状况", "出勤状况"});
                if (isComment == 0) {   //判断是否已经被点评
                    linearComments.setVisibility(View.VISIBLE);
                    // Unlike the other branches that show the comment input, this one also hides
                    // linearDetails explicitly.
                    linearDetails.setVisibility(View.GONE);
                } else {
                    linearComments.setVisibility(View.GONE);
                    linearDetails.setVisibility(View.VISIBLE);
                    relativeShow.setVisibility(View.VISIBLE);
                    tvDetails.setText("点评详情");
                }
            }
            // Every branch resets the step bar to 1; updateAfterComment overrides this afterwards.
            stepsView.setPosition(1);
        } else if (getIntent().getStringExtra("Character").equals("dealer")) { ///代表店铺正常进入
            stepsView.setTitle(new String[]{"计划总结", "成交状态"});
            if (isComment == 0) {
                linearComments.setVisibility(View.VISIBLE);
            } else {
                linearComments.setVisibility(View.GONE);
                linearDetails.setVisibility(View.VISIBLE);
                relativeShow.setVisibility(View.VISIBLE);
                tvDetails.setText("点评详情");
            }
            stepsView.setPosition(1);
        } else { ///代表选购师进入
            linearDetails.setVisibility(View.VISIBLE);
            stepsView.setTitle(new String[]{"计划总结", "客户状态", "成交状态"});
            stepsView.setPosition(1);
            if (isComment == 0) {
                // With no comment, only this placeholder heading shows and relativeShow stays
                // hidden.
                tvDetails.setText("暂无点评");
            } else {
                relativeShow.setVisibility(View.VISIBLE);
                tvDetails.setText("点评详情");
            }
        }
        // All ten amount fields are passed to CommonUtils.setMoneyTextViewNoMic; this runs again
        // each time updateAfterComment calls initViews.
        CommonUtils.setMoneyTextViewNoMic(editAmount);
        CommonUtils.setMoneyTextViewNoMic(editEstimatedSingleValue);
        CommonUtils.setMoneyTextViewNoMic(editGrandTotal);
        CommonUtils.setMoneyTextViewNoMic(editReservedOrderEstimatedValue);
        CommonUtils.setMoneyTextViewNoMic(editBalanceAmount);
        CommonUtils.setMoneyTextViewNoMic(editContractAmount);
        CommonUtils.setMoneyTextViewNoMic(editBalanceAmountTotal);
        CommonUtils.setMoneyTextViewNoMic(editContractAmountTotal);
        CommonUtils.setMoneyTextViewNoMic(editRefundAmount);
        CommonUtils.setMoneyTextViewNoMic(editMonthTotalBackPayment);
    }

    @Override
    protected void initPresenter() {
        presenter = new IWorkLogDetailsPresenter(this);
    }

    @Override
    protected void updateViews(boolean isShowDialog) {
        // The isShowDialog argument is ignored, and each reload passes true.
        presenter.getData(true);
    }

    public void updateAfterComment() {
        // Writing isComment=1 back into the intent makes initViews take its commented branch,
        // which hides the input and shows the comment block.
        getIntent().putExtra("isComment", 1);
        initViews();
        // initViews has just reset the step bar to 1; this puts it back on the section the user
        // was viewing, whose panel setVisible left visible.
        stepsView.setPosition(position);
        // The refetch lets the callback fill tvName, tvDate and tvCommentsDetails with the new
        // comment.
        presenter.getData(true);
    }

    @Override
    public void setData(PurchaserWorkLogBean bean) {
        // getData() and its plan, customer and transaction sections must be non-null. The receipt,
        // attendance and reserved-estimate views are not touched.
        tvTodayContext.setText(bean.getData().getPlanSummary().getTodayDone());
        tvTomorrowContext.setText(bean.getData().getPlanSummary().getTomorrowPlan());
        editInStore.setText(bean.getData().getCustomerSituation().getInStore());
        editCoCurrentPhone.setText(bean.getData().getCustomerSituation().getCollectPhone());
        editPhoneResources.setText(bean.getData().getCustomerSituation().getLeavePhone());
        editCall.setText(bean.getData().getCustomerSituation().getCallPhone());
        editOrder.setText(bean.getData().getTransSituation().getOrderToday());
        editAmount.setText(bean.getData().getTransSituation().getDepositAmout());
        editEstimatedSingleValue.setText(bean.getData().getTransSituation().getForecastValue());
        editGrandTotal.setText(bean.getData().getTransSituation().getAccumDepositAmout());
        editReservedOrder.setText(bean.getData().getTransSituation().getAccumReservOrder());
        // With no comment, the three comment views keep whatever text they already had.
        if (bean.getData().getDailyComment() != null) {
            tvName.setText(bean.getData().getDailyComment().getUserName());
            tvDate.setText(bean.getData().getDailyComment().getPostTime());
            tvCommentsDetails.setText(bean.getData().getDailyComment().getContent());
        }
    }

    @Override
    public void setStoreManager(StoreManagerDetailsBean.DataBean bean) {
        tvTodayContext.setText(bean.getPlanSummary().getTodayDone());
        tvTomorrowContext.setText(bean.getPlanSummary().getTomorrowPlan());
        editInStore.setText(bean.getCustomerSituation().getInStore());
        editCoCurrentPhone.setText(bean.getCustomerSituation().getCollectPhone());
        editPhoneResources.setText(bean.getCustomerSituation().getLeavePhone());
        editCall.setText(bean.getCustomerSituation().getCallPhone());
        editOrder.setText(bean.getTransSituation().getOrderToday());
        editAmount.setText(bean.getTransSituation().getDepositAmout());
        editEstimatedSingleValue.setText(bean.getTransSituation().getForecastValue());
        editGrandTotal.setText(bean.getTransSituation().getAccumDepositAmout());
        editReservedOrder.setText(bean.getTransSituation().getAccumReservOrder());
        // This value goes through String.valueOf, while the other getters are passed to setText
        // directly.
        editReservedOrderEstimatedValue.setText(String.valueOf(bean.getTransSituation().getAccumOrderForecastValue()));

        // The receipt and attendance values feed sections 4 and 5, which can be reached only when
        // maxIndex is 5.
        editTodayContract.setText(bean.getRecevSituation().getContractToday());
        editBalanceAmount.setText(bean.getRecevSituation().getTailMoney());
        editContractAmount.setText(bean.getRecevSituation().getContractMoney());
        editCumulativeContract.setText(bean.getRecevSituation().getAccmContract());
        editBalanceAmountTotal.setText(bean.getRecevSituation().getTotalTailMoney());
        editContractAmountTotal.setText(bean.getRecevSituation().getTotalContractMoney());
        editRefundAmount.setText(bean.getRecevSituation().getRefundAmount());
        editMonthTotalBackPayment.setText(bean.getRecevSituation().getAccumReturn());

        tvDutyPersonnel.setText(bean.getAttenSituation().getToday().getStaff());
        tvNoDutyPersonnel.setText(bean.getAttenSituation().getToday().getNonStaff());
        tvTomorrowDutyPersonnel.setText(bean.getAttenSituation().getTomorrow().getStaff());
        tvTomorrowNoDutyPersonnel.setText(bean.getAttenSituation().getTomorrow().getNonStaff());
        if (bean.getDailyComment() != null) {
            tvName.setText(bean.getDailyComment().getUserName());
            tvDate.setText(bean.getDailyComment().getPostTime());
            tvCommentsDetails.setText(bean.getDailyComment().getContent());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Hides all five sections and then shows only the one for position; a value outside 1 to 5
     * leaves every section hidden.
     */
    private void setVisible() {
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
                // The reserved-order estimate row is shown only in the five-step layout, and
                // nothing here hides it again once it is visible.
                if (maxIndex == 5) {
                    linearReservedOrderEstimatedValue.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                linearFour.setVisibility(View.VISIBLE);
                break;
            case 5:
                linearFives.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.stepsView, R.id.tvComments})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvComments://点击立即点评
                // logId comes from the extras set by the screen that launched this one.
                String logId = getIntent().getStringExtra("logId");
                //	点评内容写入校验（提交不可为空）
                if (TextUtils.isEmpty(editComments.getText().toString())) {
                    MyToast.showToast(this, "点评内容不能为空!");
                    return;
                }
                presenter.requestWriteLogComment(logId, editComments.getText().toString());
                break;
            case R.id.stepsView:
                // With three steps and only two titles (Manager or dealer), a tap moves forward by
                // two, skipping section 2. Example: 1 goes to 3, then 5 exceeds 3 and wraps back to 1.
                String character = getIntent().getStringExtra("Character");
                if (maxIndex == 3 && ("Manager".equals(character) || "dealer".equals(character)))
                    position = position + 2;
                else
                    position = position + 1;
                //循环
                if (position > maxIndex)
                    position = 1;
                // Two more worked cycles: with maxIndex 5 taps go 1, 2, 3, 4, 5, 1, and with
                // maxIndex 3 outside "Manager" and "dealer" they go 1, 2, 3, 1.
                stepsView.setPosition(position);
                // setVisible must run after position is updated, because it shows the panel for
                // the new value.
                setVisible();
                break;
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_work_log_details;
    }
}
