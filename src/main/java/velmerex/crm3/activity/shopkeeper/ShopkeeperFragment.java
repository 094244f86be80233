/*
 * Builds a home dashboard from ShopkeeperPresenter data and opens other screens from its entries.
 * initPresenter creates the presenter, and updateViews asks it for data. Results come back through
 * showTodayReport, showCustomerReport and setEvaTaskOverView, which write to views only while they
 * are bound. initViews picks the visible sections from AppCache.APINAME and the EnumeUtils role
 * checks. onViewClicked maps each tapped id to a screen. Views are bound in onCreateView and
 * released in onDestroyView, so callbacks after that find null fields.
 */
package velmerex.crm3.activity.shopkeeper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.orhanobut.hawk.Hawk;

import repository.tools.HttpAgreement;
import repository.tools.OperationUtils;
import repository.widget.qrcodelib.common.QrManager;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment;
import velmerex.crm3.activity.customer.MoneyReceiptActivity;
import velmerex.crm3.activity.customer.ShopPassengerFlowActivity;
import velmerex.crm3.activity.salesorder.SalesOrderListActivity;
import velmerex.crm3.activity.task.activity.UserMyTaskActivity;
import velmerex.crm3.activity.work.SnatchPoolActivity;
import velmerex.crm3.activity.work.WorkApprovalActivity;
import velmerex.crm3.bean.StoreCustomerBean;
import velmerex.crm3.bean.SystemCodeBean;
import velmerex.crm3.bean.TodayReportBean;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.presenter.shopkeeper.shopkeeper.IShopkeeperView;
import velmerex.crm3.presenter.shopkeeper.shopkeeper.ShopkeeperPresenter;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.DensityUtils;
import velmerex.crm3.tools.EnumeUtils;
import velmerex.crm3.tools.IntentStartActivityUtils;
import velmerex.crm4.web.WebActivity;
import velmerex.main.message.activity.AnnouncementActivity;
import velmerex.register.UserInvitationActivity;

public class ShopkeeperFragment extends BaseFragment<ShopkeeperPresenter> implements IShopkeeperView {

    @BindView(R.id.llf_scan_shopper)
    LinearLayout llf_scan;
    @BindView(R.id.relativeStatisticalReport)
    RelativeLayout relativeStatisticalReport;
    @BindView(R.id.relativeAttendance)
    RelativeLayout relativeAttendance;
    @BindView(R.id.relativeWorkLog)
    RelativeLayout relativeWorkLog;
    @BindView(R.id.relativeRelatedSettings)
    RelativeLayout relativeRelatedSettings;
    @BindView(R.id.relativeCustomerInventory)
    RelativeLayout relativeCustomerInventory;
    @BindView(R.id.relativeAnnouncement)
    RelativeLayout relativeAnnouncement;
    @BindView(R.id.relativeOrderReceive)
    RelativeLayout relativeOrderReceive;
    @BindView(R.id.relativeOrderAudit)
    RelativeLayout relativeOrderAudit;
    @BindView(R.id.relativeWorkApproval)
    RelativeLayout relativeWorkApproval;
    @BindView(R.id.ly_clockingIn)
    LinearLayout ly_clockingIn;
    @BindView(R.id.ly_customplate)
    LinearLayout lyCustomplate;
    @BindView(R.id.ly_standardplate)
    LinearLayout lyStandardplate;
    /**
     * Set in onCreateView and used in onDestroyView to release the bindings; it stays null before
     * onCreateView runs.
     */
    Unbinder unbinder;
    @BindView(R.id.txtbiao)
    TextView txtbiao;
    //我分配的
    @BindView(R.id.txtWofenpai)
    TextView txtWofenpai;
    //抢单池
    @BindView(R.id.llfqdc)
    LinearLayout llfqdc;
    //待办任务
    @BindView(R.id.llfShopTasks)
    LinearLayout llfShopTasks;
    //待办任务
    @BindView(R.id.txtDaiBan)
    TextView txtDaiBan;
    //抢单池
    @BindView(R.id.txtQiangdanchi)
    TextView txtQiangdanchi;

    @BindView(R.id.daizhipaiNum)
    TextView daizhipaiNum;

    @BindView(R.id.rlfNull)
    RelativeLayout rlfNull;

    //经营报告
    @BindView(R.id.tvPaidFor)
    TextView tvPaidFor;
    // 绑定类会写入这个字段（销售订单入口的数字）
    @BindView(R.id.tvSalesOrders)
    TextView tvSalesOrders;
    @BindView(R.id.tvMonthCompletion)
    TextView tvMonthCompletion;
    @BindView(R.id.tvOrderAmount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_new_order)
    TextView tvNewOrder;
    @BindView(R.id.tvNewCustomer)
    TextView tvNewCustomer;
    @BindView(R.id.tvPassenger)
    TextView tvPassenger;

    //客户库存
    @BindView(R.id.tvHighSeasCustomers)
    TextView tvHighSeasCustomers;
    @BindView(R.id.tvIntentionCustomer)
    TextView tvIntentionCustomer;
    @BindView(R.id.tvDeliverCustomers)
    TextView tvDeliverCustomers;
    @BindView(R.id.tvPotentialCustomer)
    TextView tvPotentialCustomer;
    @BindView(R.id.tvDealCustomer)
    TextView tvDealCustomer;
    @BindView(R.id.tvCustomerService)
    TextView tvCustomerService;

    @BindView(R.id.rlf_register)
    RelativeLayout rlf_register;
    @BindView(R.id.rlf_dzxsd)
    RelativeLayout rlf_dzxsd;

    @BindView(R.id.linearMore)
    LinearLayout linearMore;

    /**
     * The arguments bundle is empty, and this class reads nothing from it.
     */
    public static ShopkeeperFragment newInstance() {
        Bundle args = new Bundle();
        ShopkeeperFragment fragment = new ShopkeeperFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // The background thread only posts the visibility work back onto the UI thread. If the
        // fragment has lost its activity by then, getActivity returns null and nothing changes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // When APINAME contains SFAPI, the full set of entries is shown and
                            // then trimmed by role. Otherwise most order and task entries are
                            // hidden and rlfNull is shown in their place.
                            if (AppCache.APINAME.contains(AppCache.SFAPI)) {
                                lyCustomplate.setVisibility(View.VISIBLE);
                                lyStandardplate.setVisibility(View.VISIBLE);
                                llfShopTasks.setVisibility(View.VISIBLE);
                                llfqdc.setVisibility(View.VISIBLE);
                                relativeOrderReceive.setVisibility(View.VISIBLE);
                                txtbiao.setVisibility(View.VISIBLE);
                                // This replaces the visibility set on the line above, so txtbiao
                                // stays hidden for either of the two EnumeUtils roles.
                                txtbiao.setVisibility(EnumeUtils.IsYiGeStoreSales() || EnumeUtils.IsYiGeShopManger() ? View.GONE : View.VISIBLE);
                                relativeOrderAudit.setVisibility(View.VISIBLE);
                                // For this role, the inventory, announcement, approval, log and
                                // clocking-in entries are removed, and the four entries that
                                // remain are resized to share one row.
                                if (EnumeUtils.IsYiGeShopManger()) {
                                    relativeCustomerInventory.setVisibility(View.GONE);
                                    rlfNull.setVisibility(View.GONE);
                                    relativeAnnouncement.setVisibility(View.GONE);
                                    relativeWorkApproval.setVisibility(View.GONE);
                                    relativeWorkLog.setVisibility(View.GONE);
                                    ly_clockingIn.setVisibility(View.GONE);

                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                                            , ViewGroup.LayoutParams.MATCH_PARENT);
                                    // Each entry gets a quarter of the screen width after 12 dp is
                                    // taken off each side, and the cast drops the fraction. On a
                                    // 1080-pixel screen where 12 dp is 36 px, the width is (1080 -
                                    // 72) * 0.25 = 252 px.
                                    layoutParams.width = (int) ((DensityUtils.screenWigth(getContext()) - DensityUtils.dp2px(getContext(), 12) * 2) * 0.25);
                                    // One LayoutParams object is shared by all four views, so
                                    // changing it later would resize all of them.
                                    relativeOrderReceive.setLayoutParams(layoutParams);
                                    relativeAttendance.setLayoutParams(layoutParams);
                                    relativeStatisticalReport.setLayoutParams(layoutParams);
                                    relativeOrderAudit.setLayoutParams(layoutParams);
                                } else {
                                    relativeCustomerInventory.setVisibility(View.VISIBLE);
                                    rlfNull.setVisibility(View.GONE);
                                }
                            } else {
                                lyCustomplate.setVisibility(View.GONE);
                                lyStandardplate.setVisibility(View.VISIBLE);
                                llfShopTasks.setVisibility(View.GONE);
                                llfqdc.setVisibility(View.GONE);
                                relativeOrderReceive.setVisibility(View.GONE);
                                txtbiao.setVisibility(View.GONE);
                                relativeOrderAudit.setVisibility(View.GONE);
                                // rl_kong is looked up in the host activity's view tree, not among
                                // the fragment's own bound views.
                                getActivity().findViewById(R.id.rl_kong).setVisibility(View.GONE);
                                relativeCustomerInventory.setVisibility(View.GONE);
                                rlfNull.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_shopkeeper;
    }

    @Override
    protected void initPresenter() {
        presenter = new ShopkeeperPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Refresh work is passed to the presenter, which replies through showTodayReport and the
        // other callbacks below.
        presenter.getData(isRefresh);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class has inflated the root view, so the bound fields are
        // set only once onCreateView returns.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the bindings clears the view fields, which the null checks in the presenter
        // callbacks use to skip results that arrive after the view is gone.
        unbinder.unbind();
    }

    @OnClick({R.id.relativeAnnouncement, R.id.goalltask, R.id.Ly_waitAssiger, R.id.ly_newCustomer, R.id.ly_Passenger, R.id.ly_moneyReceived, R.id.llfwfpd, R.id.llfwdbd, R.id.linearMore,
            R.id.relativeWorkLog, R.id.relativeAttendance, R.id.relativeStatisticalReport, R.id.llfqdc
            , R.id.relativeRelatedSettings, R.id.relativeCustomerInventory, R.id.relativeOrderReceive, R.id.relativeOrderAudit, R.id.ly_newOrder, R.id.relativeWorkApproval,
            R.id.rlf_register, R.id.rlf_dzxsd, R.id.llf_scan_shopper})
    public void onViewClicked(View view) {
        // Only the linearMore branch fills this Intent; the other branches start their screens
        // through their own helpers.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.relativeAnnouncement://公告
                startNewAct(AnnouncementActivity.class);
                break;
            case R.id.Ly_waitAssiger://待指派
                // Both task entries open StoreTaskActivity and differ only in the label string
                // they pass.
                StoreTaskActivity.toActivity(getContext(), "待指派");
                break;
            case R.id.goalltask://全部
                StoreTaskActivity.toActivity(getContext(), "全部");
                break;
            case R.id.ly_moneyReceived://已收款
                MoneyReceiptActivity.toActivity(getContext());
                break;
            case R.id.ly_Passenger://客流
                // The flow entry and the new-customer entry share one activity and are told apart
                // by 0 or 1 plus a title.
                ShopPassengerFlowActivity.toActivity(getContext(), 0, "客流");
                break;
            case R.id.ly_newCustomer://新增客户
                ShopPassengerFlowActivity.toActivity(getContext(), 1, "新增客户");
                break;
            case R.id.llfwfpd://分支我分派的
                UserMyTaskActivity.start(getContext(), 1);
                break;
            case R.id.llfwdbd://分支店员待办
                UserMyTaskActivity.start(getContext(), 0);
                break;
            case R.id.linearMore:
                intent.putExtra("isShopCust", true);
                IntentStartActivityUtils.startMyCustomActivity(getActivity(), intent, false, 0);
                break;
            case R.id.llfqdc://抢单池
                SnatchPoolActivity.toActivity(getActivity(), new Intent());
                break;

            case R.id.relativeAttendance://经营报告
                // An empty H5PATH stops here with a toast, because no report address can be built.
                String urlH5 = Hawk.get("H5PATH", "");
                if (urlH5.equals("")) {
                    MyToast.showToast(getContext(), "未配置H5服务器地址，请联系管理员！");
                    return;
                }
                if (!urlH5.toLowerCase().startsWith("http")) {
                    urlH5 = HttpAgreement.getInstance().getRequestAgreement() + urlH5;
                }

                urlH5 = (urlH5.endsWith("/") ? urlH5 : urlH5 + "/") + "report1.html?uid=" + Hawk.get(UserInfo.UUID, "") + "&apiurl=http://" + Hawk.get(UserInfo.SERVERADR) + "/";
                WebActivity.start(getActivity(), urlH5, "经营报告");
                break;

            case R.id.relativeWorkLog://分支工作日志
                startNewAct(ShopkeeperWorkLogActivity.class);
                break;
            case R.id.relativeRelatedSettings://分支:关联设置
                startNewAct(RelatedSettingsActivity.class);
                break;
            case R.id.ly_newOrder: //新增订单
                Intent mIntent = new Intent();
                // Uses the same launcher as linearMore, but with empty shop and customer-type
                // extras and ifGetOrdByToDay set to 1.
                mIntent.putExtra("shopID", "");
                mIntent.putExtra("shopName", "");
                mIntent.putExtra("ifGetOrdByToDay", "1");
                mIntent.putExtra("custType", "");
                IntentStartActivityUtils.startMyCustomActivity(getActivity(), mIntent, false, 0);
                break;
            case R.id.relativeCustomerInventory://分支:客户库存
                startNewAct(CustomerInventoryActivity.class);
                break;
            case R.id.relativeOrderReceive:  //分支:订单接收
                startNewAct(BookOrdersListActivity.class);
                break;
            case R.id.relativeOrderAudit:  //分支:订单审核
                startNewAct(BookOrderAuditActivity.class);
                break;
            case R.id.relativeWorkApproval://分支:工作审批
                startNewAct(WorkApprovalActivity.class);
                break;
            case R.id.rlf_register:
                startNewAct(UserInvitationActivity.class);
                break;
            case R.id.rlf_dzxsd://订制销售单:
                startNewAct(SalesOrderListActivity.class);
                break;
            case R.id.relativeStatisticalReport://分支:统计报表
                // Passes only the page name and title to a helper, unlike the business report
                // above, which builds its URL here.
                IntentStartActivityUtils.startCrm3ReportActivity(getActivity(), "a02.html?uid=", "统计报表");
                break;

            case R.id.llf_scan_shopper://扫一扫
                QrManager.getInstance().openCamera(getActivity(), 0);
                break;
        }

    }


    @Override
    public void showH5uri(SystemCodeBean bean) {
    }

    @Override
    public void showTodayReport(TodayReportBean bean) {
        // One null check on tvPassenger covers all six figures, since they are bound and released
        // together.
        if (tvPassenger != null) {
            tvPassenger.setText(bean.getData().getCstQty() + "");
            tvNewCustomer.setText(bean.getData().getNewCstQty() + "");
            tvNewOrder.setText(bean.getData().getNewOrdQty() + "");
            // Amounts are divided by 10000 before formatting. An order amount of 123456 reaches
            // getWanyuan as 12.3456, with 2 as the second argument.
            tvOrderAmount.setText(OperationUtils.getWanyuan(bean.getData().getOrdAmt() / 10000.00, 2));
            // The monthly target rate is shown exactly as the bean returns it, with no formatting
            // here.
            tvMonthCompletion.setText(bean.getData().getMonthTargetRate());
            tvPaidFor.setText(OperationUtils.getWanyuan(bean.getData().getReceivedAmt() / 10000.00, 2));
        }
    }

    @Override
    public void showCustomerReport(StoreCustomerBean bean) {
        // tvHighSeasCustomers stands in for all six customer counts, which are bound and released
        // together.
        if (tvHighSeasCustomers != null) {
            tvHighSeasCustomers.setText(bean.getData().getHighSeasCst() + "");
            tvIntentionCustomer.setText(bean.getData().getIntendedCst() + "");
            tvDeliverCustomers.setText(bean.getData().getPayCst() + "");
            tvPotentialCustomer.setText(bean.getData().getPotentialCst() + "");
            tvDealCustomer.setText(bean.getData().getDealCst() + "");
            tvCustomerService.setText(bean.getData().getAfterSaleCst() + "");
        }
    }

    /**
     * Only txtDaiBan is checked for binding; the other three counters are released in the same
     * onDestroyView, so that one check covers all four. Each counter reads its own getter:
     * txtQiangdanchi uses getDualTask and daizhipaiNum uses getPreAssignTask.
     */
    @Override
    public void setEvaTaskOverView(ShopkeeperPresenter.EvaTaskOverView value) {
        // Each counter shows its count only when it is positive. A zero count clears the text,
        // so a count that has fallen to zero does not stay on screen.
        if (value != null && txtDaiBan != null) {
            if (value.getPreDualTask() > 0) {
                txtDaiBan.setText(value.getPreDualTask() + "");
            } else {
                txtDaiBan.setText("");
            }
            if (value.getAssignTask() > 0) {
                txtWofenpai.setText(value.getAssignTask() + "");
            } else {
                txtWofenpai.setText("");
            }
            if (value.getDualTask() > 0) {
                txtQiangdanchi.setText(value.getDualTask() + "");
            } else {
                txtQiangdanchi.setText("");
            }
            if (value.getPreAssignTask() > 0) {
                daizhipaiNum.setText(value.getPreAssignTask() + "");
            } else {
                daizhipaiNum.setText("");
            }
        }
    }
}
