/*
 * Shows a menu of approval categories and opens the matching screen when a row is tapped. Views
 * are bound in onCreateView and released in onDestroyView through the stored Unbinder. The
 * presenter is created in initPresenter, and the initViews and updateViews hooks are empty, so
 * this fragment loads no data of its own.
 */
package velmerex.crm3.activity.work.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment;
import velmerex.crm3.activity.salesorder.SalesOrderListActivity;
import velmerex.crm3.activity.shopkeeper.BookOrderAuditActivity;
import velmerex.crm3.activity.work.PendingApprovalActivity;
import velmerex.crm3.presenter.work.workapproval.pendapproval.IPendingApprovalView;
import velmerex.crm3.presenter.work.workapproval.pendapproval.PendingApprovalPresenter;

/**
 * <p>描述：待审批</p>
 */
public class PendingApprovalFragment extends BaseFragment<PendingApprovalPresenter> implements IPendingApprovalView {

    @BindView(R.id.relativeRequisition)
    RelativeLayout relativeRequisition;
    @BindView(R.id.relativeAuditOrder)
    RelativeLayout relativeAuditOrder;
    @BindView(R.id.relativeReimbursement)
    RelativeLayout relativeReimbursement;

    /**
     * Set by ButterKnife.bind in onCreateView and used once in onDestroyView. It is null until
     * onCreateView has run.
     */
    Unbinder unbinder;
    @BindView(R.id.tvRequisition)
    TextView tvRequisition;
    @BindView(R.id.tvReimbursement)
    TextView tvReimbursement;
    @BindView(R.id.tvAuditOrder)
    TextView tvAuditOrder;

    @BindView(R.id.relative_sales_order)
    RelativeLayout relativeSalesOrder;

    @BindView(R.id.relative_advance_order)
    RelativeLayout relativeAdvanceOrder;

    /**
     * Attaches an empty argument Bundle, so getArguments() is non-null for this fragment even
     * though no values are passed.
     */
    public static PendingApprovalFragment newInstance() {
        Bundle args = new Bundle();
        PendingApprovalFragment fragment = new PendingApprovalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        presenter = new PendingApprovalPresenter(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_pending_approval;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the base class is bound here, which fills the @BindView fields and
        // wires the @OnClick handler below.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView() nulls the view fields and removes the listeners,
        // so the fragment no longer holds the destroyed view hierarchy.
        unbinder.unbind();
    }

    /**
     * One handler serves five rows. Each case picks the activity to start, and four of the cases
     * also pass a title under the key TITLE_STRING.
     */
    @OnClick({R.id.relativeRequisition, R.id.relativeAuditOrder, R.id.relativeReimbursement,R.id.relative_sales_order,R.id.relative_advance_order})
    public void onViewClicked(View view) {
        // A fresh Bundle is built on every click, so a title from an earlier click never carries
        // over to the next one.
        Bundle argument = new Bundle();
        switch (view.getId()) {
            // The first three rows open the same PendingApprovalActivity and differ only in the
            // title string they pass.
            case R.id.relativeRequisition:
                argument.putString("TITLE_STRING", "借款申请单");
                startNewAct(PendingApprovalActivity.class, argument);
                break;
            case R.id.relativeAuditOrder:
                argument.putString("TITLE_STRING", "退审单");
                startNewAct(PendingApprovalActivity.class, argument);
                break;

            case R.id.relativeReimbursement:
                argument.putString("TITLE_STRING", "员工报销单");
                startNewAct(PendingApprovalActivity.class, argument);
                break;


            case R.id.relative_sales_order:
                argument.putString("TITLE_STRING", "销货单审核");
                startNewAct(SalesOrderListActivity.class, argument);
                break;

            case R.id.relative_advance_order:
                // This case starts the activity without the argument bundle, so no title is
                // passed.
                startNewAct(BookOrderAuditActivity.class);//成单前订单审核
                break;
        }
    }

}
