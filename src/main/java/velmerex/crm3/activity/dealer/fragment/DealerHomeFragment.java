/*
 * Shows a dealer's home dashboard: today's figures, two badge counts for pending orders, and a
 * grid of entries that open other screens. ButterKnife binds the annotated fields in onCreateView,
 * and initViews then hides some entries when EnumeUtils.IsYiGeDealer is true. On every onStart the
 * presenter is asked for today's report and the shop numbers; the public showTodayReport and
 * showOrderNumData methods take such data and write it into the bound views. Clicks on the entries
 * all land in OnViewClick, which switches on the view id.
 */
package velmerex.crm3.activity.dealer.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import repository.tools.OperationUtils;
import repository.widget.qrcodelib.common.QrManager;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment;
import velmerex.crm3.activity.dealer.DealerAllOrderActivity;
import velmerex.crm3.activity.dealer.DealerSeasClientActivity;
import velmerex.crm3.activity.work.WorkLogActivity;
import velmerex.crm3.bean.Dealer.DealerHomeBean;
import velmerex.crm3.presenter.dealer.DealerHomePresenter;
import velmerex.crm3.tools.EnumeUtils;
import velmerex.crm3.tools.IntentStartActivityUtils;
import velmerex.register.UserInvitationActivity;

//CRM3
public class DealerHomeFragment extends BaseFragment<DealerHomePresenter> {
    @BindView(R.id.D_tvPassenger)
    TextView tvPassenger;
    @BindView(R.id.D_tv_new_order)
    TextView tvSalesOrders;
    @BindView(R.id.D_tvNewCustomer)
    TextView tvNewCustomer;
    @BindView(R.id.D_tvOrderAmount)
    TextView tvOrderAmount;
    @BindView(R.id.D_tvMonthCompletion)
    TextView tvMonthCompletion;
    @BindView(R.id.recevidMoneyNum)
    TextView tvRecevidMoneyNum;
    @BindView(R.id.D_unrecevidMoneyNum)
    TextView tvnrecevidMoneyNum;
    @BindView(R.id.txtDfkdd)
    TextView tvDfkdd;//待付款订单
    @BindView(R.id.txtGhkhfp)
    TextView tvGhkhfp;//改好、退货待客户复评订单
    @BindView(R.id.rl_statisticalForm)
    RelativeLayout rlStatisticalForm;
    @BindView(R.id.rl_Attendance)
    RelativeLayout rlAttendance;
    @BindView(R.id.rl_seaClient)
    RelativeLayout rlSeaClient;
    @BindView(R.id.rl_workNote)
    RelativeLayout rlWorkNote;
    @BindView(R.id.rlf_register)
    RelativeLayout rlf_register;
    /**
     * Handle returned by ButterKnife.bind in onCreateView and released in onDestroy, after which
     * every bound field is null.
     */
    Unbinder unbinder;

    /**
     * Attaches an empty argument Bundle, so getArguments() is non-null even though no keys are
     * set.
     */
    public static DealerHomeFragment newInstance() {
        DealerHomeFragment fragment = new DealerHomeFragment();

        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the inflated view from the base class, so the annotated fields stay null
        // until this line has run.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {

        //特定经销商部分功能不可见
        if (EnumeUtils.IsYiGeDealer()){
            rlStatisticalForm.setVisibility(View.INVISIBLE);
            rlAttendance.setVisibility(View.INVISIBLE);
            rlSeaClient.setVisibility(View.GONE);
            rlWorkNote.setVisibility(View.GONE);
        }else{
            rlStatisticalForm.setVisibility(View.VISIBLE);
            rlAttendance.setVisibility(View.VISIBLE);
            rlSeaClient.setVisibility(View.VISIBLE);
            rlWorkNote.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_dealer_home;
    }

    @Override
    protected void initPresenter() {
        presenter = new DealerHomePresenter(this);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not once, so coming back from any screen opened here requests the
        // figures again.
        presenter.requestTodayReport();
        presenter.requestShopNum();
    }

    public void showTodayReport(DealerHomeBean data) {
        // A null report leaves the previous values on screen.
        if (data != null) {
            tvPassenger.setText(String.valueOf(data.getCstRegisterNum()));//客流量
            tvNewCustomer.setText(String.valueOf(data.getCstNum()));//新增客户
            // Amounts are divided by 10000.0 before formatting, so an ordAmt of 123456 reaches
            // getWanyuan as 12.3456, with 2 as its second argument.
            tvOrderAmount.setText(OperationUtils.getWanyuan(data.getOrdAmt() / 10000.0, 2));//订单额
            tvSalesOrders.setText(String.valueOf(data.getOrdNum()));//销售订单、新订单
            // The rate is printed with two decimals in the default locale, so 87.456 becomes
            // "87.46%".
            tvMonthCompletion.setText(String.format("%.2f", data.getMonTargRate()) + "%");//月完成
            tvRecevidMoneyNum.setText(OperationUtils.getWanyuan(data.getReceivedAmt() / 10000.0, 2));//回款金额
            tvnrecevidMoneyNum.setText(OperationUtils.getWanyuan(data.getUnReceiveAmt() / 10000.0, 2));//未付款
        }
    }

    /**
     * 红点数量显示，0 时隐藏，超过 99 显示 99+
     */
    public void showOrderNumData(int ghkhfpNum, int dfkddNum) {
        String num1 = String.valueOf(ghkhfpNum);
        // Only 0 and values above 99 are rewritten: 0 becomes empty and hides the badge, 150 shows
        // "99+", 42 shows "42", and a negative count such as -3 is shown unchanged.
        if (ghkhfpNum == 0) {
            num1 = "";
        } else if (ghkhfpNum > 99) {
            num1 = "99+";
        }
        tvGhkhfp.setVisibility(TextUtils.isEmpty(num1) ? View.GONE : View.VISIBLE);

        tvGhkhfp.setText(num1);

        // Same rule for the pending-payment badge.
        String num2 = String.valueOf(dfkddNum);
        if (dfkddNum == 0) {
            num2 = "";
        } else if (dfkddNum > 99) {
            num2 = "99+";
        }
        tvDfkdd.setVisibility(TextUtils.isEmpty(num2) ? View.GONE : View.VISIBLE);
        tvDfkdd.setText(num2);
    }

    @OnClick({R.id.llf_scan_jxs, R.id.rl_allOrder, R.id.rl_seaClient, R.id.rl_statisticalForm, R.id.rl_waitOrder
            , R.id.rl_Attendance, R.id.rl_workNote, R.id.rlf_register})
    public void OnViewClick(View view) {
        // The two order entries open the same activity and differ only in the title passed; the
        // two report entries pass a page path and a title to IntentStartActivityUtils.
        switch (view.getId()) {
            case R.id.llf_scan_jxs://扫一扫
                QrManager.getInstance().openCamera(getActivity(), 0);
                break;
            case R.id.rl_allOrder://所有订单
                DealerAllOrderActivity.startTActivity(getActivity(), new Intent(), "所有", 0);
                break;
            case R.id.rl_waitOrder://待下单订单
                DealerAllOrderActivity.startTActivity(getActivity(), new Intent(), "待下单扣款", 0);
                break;
            case R.id.rl_seaClient://公海客户
                DealerSeasClientActivity.startTActivity(getActivity(), 0);
                break;
            case R.id.rl_statisticalForm://统计报表
                IntentStartActivityUtils.startCrm3ReportActivity(getActivity(), "a02.html?uid=", "统计报表");
                break;
            case R.id.rl_Attendance://经营报告
                IntentStartActivityUtils.startCrm3ReportActivity(getActivity(), "report1.html?uid=", "经营报告");
                break;
            case R.id.rl_workNote://工作记录
                startNewAct(WorkLogActivity.class);
                break;
            case R.id.rlf_register://员工工号注册/邀请
                Intent intent = new Intent(getActivity(), UserInvitationActivity.class);
                getActivity().startActivity(intent);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every bound field and click listener; a second unbind throws
        // IllegalStateException, so this must remain the only unbind call.
        unbinder.unbind();
    }
}
