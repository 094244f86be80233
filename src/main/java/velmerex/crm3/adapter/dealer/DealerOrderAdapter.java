/*
 * Binds dealer order rows in a RecyclerView: each row shows customer, contact and money fields, a
 * status looked up from an option dictionary, and a progress step view built from the order's
 * sub-process, and sets a right-hand button whose label decides what a tap does. That button leads
 * to turning an order to the factory through two chained requests, paying after a confirmation
 * dialog through the hosting DealerAllOrderActivity's presenter, or opening price confirmation.
 * payMoneyFinsh and showBalance turn a pay result into a recharge dialog, a toast or the
 * pay-finished screen, sharing the dialog field. Rows arrive only through
 * notifyDataSetChanged(List).
 */
package velmerex.crm3.adapter.dealer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.OperationUtils;
import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.com.cn.R;
import velmerex.crm3.activity.customer.OrderDetailActivity;
import velmerex.crm3.activity.dealer.DealerAllOrderActivity;
import velmerex.crm3.activity.dealer.DealerBargainProgressActivity;
import velmerex.crm3.activity.dealer.DealerEnsurePriceActivity;
import velmerex.crm3.activity.dealer.DealerPayFinshActivity;
import velmerex.crm3.activity.dealer.DealerRechargeActivity;
import velmerex.crm3.activity.dealer.DealerTurnFactoryActivity;
import velmerex.crm3.adapter.BaseAdapter;
import velmerex.crm3.bean.CustomBean;
import velmerex.crm3.bean.Dealer.DealerPayBean;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.OptionUtil;
import velmerex.crm3.tools.StepViewUtils;
import velmerex.crm3.widget.dialog.normal.OnBtnClickL;
import velmerex.crm3.widget.stepview.GravityStepView;
import velmerex.crm3.widget.stepview.bean.StepBean;
import velmerex.update.CustomDialog;

public class DealerOrderAdapter extends BaseAdapter {
    /**
     * Prefix put before both money amounts shown in a row.
     */
    private static final String yuan = "¥ ";
    private Context context;

    /**
     * Starts empty so nothing shows before data arrives; replaced whole by
     * notifyDataSetChanged(List).
     */
    private List<CustomBean.DataBean.ListBean> beans = new ArrayList<>();

    /**
     * The context starts screens and dialogs and is cast to DealerAllOrderActivity by the pay and
     * turn-to-factory actions, so those actions need the adapter to be created by that activity.
     */
    public DealerOrderAdapter(Context context) {
        super(context);
        this.context = context;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.dealer_item_order, parent, false);
        return new DealerOrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DealerOrderHolder orderHolder = (DealerOrderHolder) holder;
        // The listeners created below capture this bean, so a tap acts on the row's data as of
        // this bind.
        CustomBean.DataBean.ListBean bean = beans.get(position);
        // Any exception here stops binding at that
        // point. Views already set keep their new values and the rest keep whatever the recycled
        // holder showed before. The click listeners below are then not re-attached for this row.
        try {
            //性别图标
            if ("1".equals(bean.getSexType())) {
                // Sex type "1" picks the male icon, "2" the female icon, and any other value, null
                // included, the uncertain icon in the last branch.
                orderHolder.ivGender.setImageResource(R.drawable.ic_male);
            } else if ("2".equals(bean.getSexType())) {
                orderHolder.ivGender.setImageResource(R.drawable.ic_female);
            } else {
                orderHolder.ivGender.setImageResource(R.mipmap.uncertainty);
            }
            //重要备注
            if (TextUtils.isEmpty(bean.getImportantNote())) {
                // Null and empty notes both hide the view, so a recycled row never keeps the
                // previous row's note visible.
                orderHolder.tvfPcOrCrm.setVisibility(View.GONE);
            } else {
                orderHolder.tvfPcOrCrm.setVisibility(View.VISIBLE);
                orderHolder.tvfPcOrCrm.setText(bean.getImportantNote());
            }
            //客户名字
            orderHolder.tvName.setText(bean.getCustomerName());
            //设置地区
            orderHolder.tvLocation.setText(CommonUtils.formatStr(beans.get(position).getBuildName()));
            //设置跟进信息
            if (bean.getLastFollowDate() != null) {
                // Null and empty dates both give the no-record text; otherwise the relative time
                // from DateTool is followed by a space and the follow-up person passed through
                // CommonUtils.formatStr.
                orderHolder.tvFollow.setText(TextUtils.isEmpty(bean.getLastFollowDate()) ? "未有记录" : DateTool.getTimespanString(bean.getLastFollowDate()) + " " + CommonUtils.formatStr(bean.getLastFollowPerson()));
            } else {
                orderHolder.tvFollow.setText("未有记录");
            }
            //手机
            orderHolder.tvPhone.setText(TextUtils.isEmpty(bean.getPhone()) ? "" : bean.getPhone());
            //订单类型
            orderHolder.tvOrderType.setText(bean.getOrdType());
            //订单号
            orderHolder.tvOrderNo.setText(bean.getOrderNo());

            // The order number text is set even when empty; only its visibility depends on it.
            orderHolder.tvOrderNo.setVisibility(TextUtils.isEmpty(bean.getOrderNo()) ? View.GONE : View.VISIBLE);
            //预付
            orderHolder.tvPreMoney.setText(yuan + OperationUtils.getExactStrNum(Double.valueOf(bean.getDepositPrice()), 2));
            //成交价
            orderHolder.tvTotalPrice.setText(yuan + OperationUtils.getExactStrNum(Double.valueOf(bean.getReceiptAmount()), 2));
            //状态数据从字典获取
            String status = OptionUtil.getOptionValue("CustType", bean.getCustomerType());
            // The raw customer type code is also used below: "10" and "11" decide whether the
            // right-hand button may show.
            orderHolder.tvStatus.setText(status);
            //底部信息
            orderHolder.tvbottomLeft.setVisibility(View.VISIBLE);

            //设置底部按钮显示隐藏
            orderHolder.tvbottomRigth.setVisibility("10".equals(bean.getCustomerType()) ? View.VISIBLE : View.GONE);
            //进度条
            if (bean.getCustomerStage() != null && bean.getCustomerStage().getSubProcess() != null) {
                orderHolder.stepView.setVisibility(View.VISIBLE);
                // Names of the process line for the current sub-process, in display order; a null
                // or empty result adds no steps, which hides the step view.
                List<String> processNames = AppCache.getProcessLineNames(bean.getCustomerStage().getSubProcess());// 获取订单流程节点名称
                List<StepBean> stepBeanList = new ArrayList<>();// 设置stepview
                // Ends as the index of the matching node when the sub-process name is found, or as
                // the last index when it is not.
                int state_index = 0;// 当前节点的index
                if (processNames != null && processNames.size() > 0) {
                    // Index of the node whose name equals the current sub-process name; -1 until
                    // that node is reached.
                    int status_not = -1;
                    for (int i = 0; i < processNames.size(); i++) {
                        StepBean stepBean = new StepBean();
                        stepBean.setName(processNames.get(i));
                        // Default state 1 stays on every node before the matching one.
                        stepBean.setState(1);
                        if (AppCache.getSubProcessName(bean.getCustomerStage().getSubProcess()).equals(processNames.get(i))) {
                            // The matching node takes the stage status, except that status 2 is
                            // stored as -1.
                            stepBean.setState(bean.getCustomerStage().getStatus() != 2 ? bean.getCustomerStage().getStatus() : -1);
                            status_not = i;// 关键节点的index
                        }
                        // Nodes after the match get state 2. Example: names A, B, C, D with
                        // current node B and status 0 give states 1, 0, 2, 2 and state_index 1;
                        // with no match all stay 1 and state_index ends at 3.
                        if (status_not != -1 && i > status_not) {
                            stepBean.setState(2);
                        } else {
                            state_index = i;
                        }
                        stepBeanList.add(stepBean);
                    }
                }
                // The step view is rebuilt from the list even when it is empty, and is hidden in
                // that case on the next line.
                StepViewUtils.initCommonStep(orderHolder.stepView, stepBeanList, context);
                orderHolder.stepView.setVisibility(stepBeanList.size() == 0 ? View.GONE : View.VISIBLE);
                if (stepBeanList.size() > 0) {//stepView有节点时才按当前节点更新底部按钮
                    StepBean stepBean = stepBeanList.get(state_index);
                    // 转工厂、付款、确认报价：订单状态为10或11且当前节点进行中（状态0或-1）才显示
                    orderHolder.tvbottomRigth.setVisibility(("10".equals(bean.getCustomerType()) || "11".equals(bean.getCustomerType())) && (stepBean.getState() == 0 || stepBean.getState() == -1) ? View.VISIBLE : View.GONE);
                    // A node named 扣货款 shows the label 付款, nodes 转工厂 and 确认报价 show their own
                    // names, and any other name hides the button whatever the visibility rule
                    // above decided.
                    if (stepBean.getName().equals("扣货款")) {
                        orderHolder.tvbottomRigth.setText("付款");
                    } else if (stepBean.getName().equals("转工厂") || stepBean.getName().equals("确认报价")) {
                        orderHolder.tvbottomRigth.setText(stepBean.getName());
                    } else {
                        orderHolder.tvbottomRigth.setVisibility(View.GONE);
                    }
                }
            } else {
                // Without a stage or sub-process only the earlier type-10 rule decides the button,
                // and its label is not set in this pass.
                orderHolder.stepView.setVisibility(View.GONE);
            }

            // The tap branches on the label set during binding: 转工厂 starts the engineer check, 付款
            // asks for confirmation before the activity's presenter requests payment, 确认报价 opens
            // price confirmation with the order number, stage status and sub-process; any other
            // label does nothing.
            orderHolder.tvbottomRigth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv_state = (TextView) v;
                    if (tv_state.getText().equals("转工厂")) {
                        turnToFacAction(bean);
                    } else if (tv_state.getText().equals("付款")) {
                        new QMUIDialog.MessageDialogBuilder(context)
                                .setTitle("温馨提示")
                                .setMessage("确定付工厂款吗？")
                                .addAction("取消", new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                })
                                .addAction("确定", new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                        ((DealerAllOrderActivity) context).presenter.requestPay(bean);
                                    }
                                })
                                .show();
                    } else if (tv_state.getText().equals("确认报价")) {
                        //去确认报价
                        DealerEnsurePriceActivity.start(bean.getOrderNo(), context, bean.getCustomerStage().getStatus(), bean.getCustomerStage().getSubProcess());
                    }
                }
            });
            orderHolder.tvbottomLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts only when the left label reads 成交进度, passing the whole row bean as the
                    // data extra; this method never sets that label.
                    if (((TextView) v).getText().equals("成交进度")) {
                        //成交进度
                        Intent intent = new Intent(context, DealerBargainProgressActivity.class);
                        intent.putExtra("data", bean);
                        context.startActivity(intent);
                    }
                }
            });

            // Row tap opens order detail. A customer stage of null opens it with status 0 and no
            // sub-process.
            orderHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getCustomerStage() == null) {
                        OrderDetailActivity.start(bean.getOrderNo(), context, 0, null, 0, 0);
                        return;
                    }
                    OrderDetailActivity.start(bean.getOrderNo(), context, bean.getCustomerStage().getStatus(), bean.getCustomerStage().getSubProcess(), 0, 0);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyDataSetChanged(List beans) {
        // Keeps the caller's list by reference. Its elements must be CustomBean.DataBean.ListBean,
        // since onBindViewHolder reads them as that type before the try, and a null list makes
        // getItemCount throw.
        this.beans = beans;
        notifyDataSetChanged();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor and are left non-private so the
     * binding class can write them.
     */
    public class DealerOrderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_gender)
        ImageView ivGender;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_follow)
        TextView tvFollow;
        @BindView(R.id.tv_pre_money)
        TextView tvPreMoney;
        @BindView(R.id.step_view)
        GravityStepView stepView;
        @BindView(R.id.ll_price)
        LinearLayout llPrice;
        @BindView(R.id.tv_total_price)
        TextView tvTotalPrice;
        @BindView(R.id.tv_order_type)
        TextView tvOrderType;
        @BindView(R.id.tv_order_no)
        TextView tvOrderNo;
        @BindView(R.id.tvfPcOrCrm)
        TextView tvfPcOrCrm;
        @BindView(R.id.tv_bottomLeft)
        TextView tvbottomLeft;
        @BindView(R.id.tv_bottomRigth)
        TextView tvbottomRigth;

        public DealerOrderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Most recent dialog built by payMoneyFinsh or showBalance; each recharge button dismisses
     * whatever this field holds at click time.
     */
    Dialog dialog;

    /**
     * When payment is allowed, opens the pay-finished screen. Otherwise ifctrord "1" asks for a
     * recharge of the full facallamt in mode 1, and any other value parses needpayamt: a positive
     * amount shows the shortfall dialog, zero or less shows message as a toast. iscanpay is
     * unboxed, so it must not be null.
     */
    public void payMoneyFinsh(CustomBean.DataBean.ListBean bean, Boolean iscanpay, DealerPayBean b, String message) {
        if (!iscanpay) {
            if (b.getIfctrord().equals("1")) {
                // Example: facallamt 1200 shows the amount as ￥1200.00.
                String msg = String.format("本订单为专款专用，请充值金额 \n ￥%.2f", bean.getFacallamt());
                dialog = CustomDialog.getNormalDialog(context, "提示", msg, "去充值", "", R.color.orange, 0, new OnBtnClickL() {
                    @Override
                    public void onBtnClick(View v) {
                        dialog.dismiss();
                        double rechargemony = bean.getFacallamt();
                        DealerRechargeActivity.startTActivity(context, bean, 1, rechargemony);
                    }
                });
                dialog.show();
            } else {
                //需付款
                double needNum = Double.parseDouble(b.getNeedpayamt());
                if (needNum > 0) {
                    showBalance(needNum, bean);// 您的余额不足提示
                } else {
                    ToastUtil.show(context, message);
                }
            }

        } else {
            DealerPayFinshActivity.startTActivity(context, 2, 1, 0.0, bean);
        }
    }

    public void showBalance(double needNum, CustomBean.DataBean.ListBean bean) {
        // Current balance shown is facallamt minus the shortfall. Example: facallamt 500.0 and
        // needNum 120.0 show a balance of 380.00 and 120.00 still to pay, and the button opens
        // recharge in mode 0 for 120.0.
        double rechargemony = bean.getFacallamt() - needNum;
        String msg = String.format("您的余额不足，请充值！\n当前余额：￥%.2f \n还需充值：￥%.2f", rechargemony, needNum);
        dialog = CustomDialog.getNormalDialog(context, "提示", msg, "去充值", "", R.color.orange, 0, new OnBtnClickL() {
            @Override
            public void onBtnClick(View v) {
                dialog.dismiss();
                DealerRechargeActivity.startTActivity(context, bean, 0, needNum);
            }
        });
        dialog.show();
    }

    /**
     * 检测是否需要工程师：需要则打开转工厂页面，否则直接转工厂
     */
    private void turnToFacAction(final CustomBean.DataBean.ListBean bean) {
        ((DealerAllOrderActivity) context).showLoadingDialog();
        // The loading dialog shown above is closed on every path of this callback except the
        // direct turn, where turnToFac closes it when its own request ends.
        Request.getNeedEngineer(context, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int code, JSONObject jsonObject) {
                try {
                    // Any msgcode other than 0 is treated as an error and its data field is shown
                    // as the toast text.
                    if (jsonObject.getInt("msgcode") != 0) {
                        ((DealerAllOrderActivity) context).closeLoadingDialog();
                        MyToast.showToast(context, jsonObject.getString("data"));
                        return;
                    } else if (jsonObject.getInt("data") == 1) {
                        ((DealerAllOrderActivity) context).closeLoadingDialog();
                        // data 1 means an engineer is needed: the turn-to-factory screen gets the
                        // caller name, the order type and the order id as extras.
                        Intent intent = new Intent();
                        intent.putExtra("class", "DealerAllOrderActivity");
                        intent.putExtra("sfimOrdType", bean.getSfimOrdType());
                        intent.putExtra("orderId", String.valueOf(bean.getOrdID()));
                        DealerTurnFactoryActivity.startTActivity(context, intent);
                    } else {
                        // Any other data value turns the order at once, keeping the loading dialog
                        // open until that request finishes.
                        turnToFac(String.valueOf(bean.getOrdID()));
                    }
                } catch (JSONException e) {
                    ((DealerAllOrderActivity) context).closeLoadingDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(int code, int error, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                ((DealerAllOrderActivity) context).closeLoadingDialog();
                MyToast.showToast(context, throwable.getMessage());
            }
        }, String.valueOf(bean.getOrdID()));
    }

    //请求转工厂
    private void turnToFac(final String ordId) {
        try {
            // Request body is a JSON object with the single key ordid, sent as a string.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ordid", ordId);
            Request.requestTurnFactory(context, new AsyncUtils.AsyncCallback() {
                @Override
                public void success(int code, JSONObject jsonObject) {
                    ((DealerAllOrderActivity) context).closeLoadingDialog();
                    try {
                        if (jsonObject.getInt("msgcode") != 0) {
                            MyToast.showToast(context, jsonObject.getString("data"));
                            return;
                        } else {
                            MyToast.showToast(context, "已成功转工厂");
                            // Broadcast on the default EventBus with the transfer-finished code so
                            // subscribers learn the order has moved to the factory.
                            EventBus.getDefault().post(new EventMessageBean(null, EventMessageBean.EVENT_TRABSFERFACTORY_FINSH));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void fail(int code, int error, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                    ((DealerAllOrderActivity) context).closeLoadingDialog();
                    MyToast.showToast(context, throwable.getMessage());
                }
            }, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Throws if a null list was passed to notifyDataSetChanged(List).
        return beans.size();
    }

}
