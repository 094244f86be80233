/*
 * Shows a customer deal's process records in a RecyclerView as a vertical timeline, one row per
 * Crm4ProcessBean. onBindViewHolder sets the status icon and connector lines, picks one of three
 * layout helpers from the record's log type, and builds a step strip from the record's node list.
 * The row holder handles two clicks, both reading the shared beans list by adapter position. A row
 * click goes through onItemClick to a web page or the receipt screen, chosen by log type. A tap on
 * the phone row checks the number and asks for phone-state permission before offering a call.
 * notifyDataSetChanged swaps the list that all of these paths read.
 */
package velmerex.crm4.customer.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.telecom.PhoneAccountHandle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.dfqin.grantor.PermissionListener;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;
import repository.tools.DataTools;
import repository.tools.NoDoubleClickUtils;
import repository.widget.headpic.HeadImageView;
import repository.widget.toast.MyToast;

import velmerex.app.PermissionsCheckUtil;
import velmerex.com.cn.R;
import velmerex.crm3.activity.customer.ReceiveMoneyActivity;
import velmerex.crm3.adapter.BaseAdapter;
import velmerex.crm3.tools.StepViewUtils;
import velmerex.crm3.tools.Toast;
import velmerex.crm3.widget.stepview.GravityStepView;
import velmerex.crm3.widget.stepview.bean.StepBean;
import velmerex.crm4.customer.bean.Crm4ProcessBean;
import velmerex.crm4.web.WebActivity;

public class Crm4CustomDealRecordAdapter extends BaseAdapter {

    /**
     * Activity used to launch screens, show toasts, request the permission and set up the step
     * widget.
     */
    private Activity context;
    /**
     * Shared with the holders' click handlers, which index it by adapter position. It may be null,
     * in which case getItemCount reports zero rows.
     */
    private List<Crm4ProcessBean> beans;
    /**
     * Handed to each holder when the holder is created. Holders made before the setter is called
     * keep the earlier value.
     */
    private OnPanDianItemClickListener onPanDianItemClickListener;
    /**
     * Order number of the whole deal. It is read only when a receipt record (log type 4) is
     * clicked; every other click uses the clicked bean's own order number or id.
     */
    private String orderNo;

    public List<Crm4ProcessBean> getBeans() {
        return beans;
    }

    public Crm4CustomDealRecordAdapter(Activity context, List<Crm4ProcessBean> beans, String orderNo) {
        super(context);
        this.context = context;
        this.beans = beans;
        this.orderNo = orderNo;
    }


    public void setOnPanDianItemClickListener(OnPanDianItemClickListener onPanDianItemClickListener) {
        this.onPanDianItemClickListener = onPanDianItemClickListener;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up on
     * the next bind. A full redraw is then requested.
     */
    @Override
    public void notifyDataSetChanged(List beans) {
        this.beans = beans;
        super.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so layout params apply, but not attached; RecyclerView
        // attaches the row itself.
        View view = mInflater.inflate(R.layout.item_custom_deal_record_crm4, parent, false);
        return new CustomDealRecordViewHolder(view, onPanDianItemClickListener);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Crm4ProcessBean bean = beans.get(position);
        CustomDealRecordViewHolder viewHolder = (CustomDealRecordViewHolder) holder;

        // Only the first row shows the top connector, and only the last row hides the bottom line,
        // so the timeline starts and ends at the outer icons. Example: with 3 records, row 0 shows
        // iv_line_t and row 2 hides line.
        if (position == 0) {
            viewHolder.iv_line_t.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_line_t.setVisibility(View.GONE);
        }
        // A logStatus of -1, of 0, and of any other value (including 1) each pick a different
        // icon.
        if (bean.getLogStatus() == -1) {
            viewHolder.ivAvatar.setImageResource(R.mipmap.kehuxiangqing_icon_shibai);
        } else if (bean.getLogStatus() == 0) {
            viewHolder.ivAvatar.setImageResource(R.mipmap.kehuxiangqing_icon_jinxiangzhong);
        } else {
            viewHolder.ivAvatar.setImageResource(R.mipmap.kehuxiangqing_icon_yiwancheng);
        }
        if (position == beans.size() - 1) {
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }

        viewHolder.tvStepName.setText(bean.getTitle());
        // Reset on every bind because rows are recycled; only type 7 turns it back on below.
        viewHolder.ll_money_turn.setVisibility(View.GONE);
        int type = bean.getLogType();
        // Log types 2, 3, 5, 6, 11 and 12 use getTaskTypeView, type 7 uses advanceResaleOrder, and
        // all other types use getOrderTypeView. For the order layout, an empty label hides that
        // part of the row.
        switch (type) {
            case 1:
                viewHolder.iv_next_view.setVisibility(View.GONE);
                getOrderTypeView(viewHolder, bean, "", "", "创建日期：");
                break;
            case 2:
                getTaskTypeView(viewHolder, bean, "测量员：");
                break;
            case 3:
                getTaskTypeView(viewHolder, bean, "设计师：");
                break;
            case 4:
                viewHolder.iv_next_view.setVisibility(View.VISIBLE);
                // The date row appears only once the receipt is done (logStatus 1). Otherwise the
                // empty label hides it.
                getOrderTypeView(viewHolder, bean, "收款单号：", "金额：", bean.getLogStatus() == 1 ? "收款日期：" : "");

                break;
            case 5:
                getTaskTypeView(viewHolder, bean, "测量员：");
                break;
            case 6:
                getTaskTypeView(viewHolder, bean, "放样人员：");
                break;
            case 7:
                viewHolder.ll_money_turn.setVisibility(View.VISIBLE);
                viewHolder.tv_money_turn.setText("¥ " + ComTools.big2(bean.getTurnOrderAmount()));
                viewHolder.iv_next_view.setVisibility(View.VISIBLE);
                advanceResaleOrder(viewHolder, bean);
                break;
            case 8:
                viewHolder.iv_next_view.setVisibility(View.VISIBLE);
                getOrderTypeView(viewHolder, bean, "要货单号：", "", bean.getLogStatus() == 1 ? "完成日期：" : "");
                break;
            case 9:
                viewHolder.iv_next_view.setVisibility(View.VISIBLE);
                getOrderTypeView(viewHolder, bean, "", "", bean.getLogStatus() == 1 ? "完成日期：" : "");
                break;
            case 10:
                viewHolder.iv_next_view.setVisibility(View.VISIBLE);
                getOrderTypeView(viewHolder, bean, "", "", bean.getLogStatus() == 1 ? "完成日期：" : "");
                break;
            case 11:
                getTaskTypeView(viewHolder, bean, "送货员：");
                break;
            case 12:
                getTaskTypeView(viewHolder, bean, "安装员：");
                break;
            case 13:
                viewHolder.iv_next_view.setVisibility(View.GONE);
                getOrderTypeView(viewHolder, bean, "退款单号：", "金额：", bean.getLogStatus() == 1 ? "退款日期：" : "");
                break;
            default:
                getOrderTypeView(viewHolder, bean, "", "", "创建日期：");
                viewHolder.iv_next_view.setVisibility(View.GONE);
                break;
        }

        // A null or empty node list hides the step strip entirely, so a recycled row never shows
        // an earlier record's steps.
        if (bean.getNodeList() != null && bean.getNodeList().size() > 0) {
            viewHolder.stepView.setVisibility(View.VISIBLE);
            List<StepBean> stepList = new ArrayList<>();
            for (int i = 0; i < bean.getNodeList().size(); i++) {
                Crm4ProcessBean.NodeBean nodeBean = bean.getNodeList().get(i);
                StepBean stenBean = new StepBean();
                stenBean.setName(nodeBean.getName());
                // Each node's state comes from comparing its status with the record's status.
                // Example: with record status 3, node 2 gets state 1, node 3 takes the record's
                // logStatus, and node 4 gets state 2.
                if (nodeBean.getStatus() < bean.getStatus()) {      //小于当前步骤的状态设置为完成状态
                    stenBean.setState(1);
                } else if (nodeBean.getStatus() == bean.getStatus()) {
                    stenBean.setState(bean.getLogStatus());
                } else {                                            //大于当前步骤的状态设置为待进行
                    stenBean.setState(2);
                }
                stepList.add(stenBean);
            }

            // The steps are passed in node-list order.
            StepViewUtils.initCrm4CommonStep(viewHolder.stepView, stepList, context);
        } else {
            viewHolder.stepView.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        // Returns zero for a null list, so an adapter built or refreshed with null shows no rows
        // instead of throwing.
        if (beans == null) {
            return 0;
        } else {
            return beans.size();
        }

    }


    /**
     * Inner (non-static) class, so its click handlers can read the adapter's beans and context
     * directly.
     */
    public class CustomDealRecordViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_line_t)
        ImageView iv_line_t;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tv_step_name)
        TextView tvStepName;
        @BindView(R.id.step_view)
        GravityStepView stepView;
        @BindView(R.id.ll_content)
        LinearLayout ll_content;
        @BindView(R.id.ll_money_turn)
        LinearLayout ll_money_turn;
        @BindView(R.id.tv_money_turn)
        TextView tv_money_turn;
        @BindView(R.id.riv_head)
        HeadImageView riv_head;
        @BindView(R.id.iv_next_view)
        ImageView iv_next_view;
        @BindView(R.id.ll_operator)
        LinearLayout ll_operator;
        @BindView(R.id.tv_operator_type)
        TextView tv_operator_type;
        @BindView(R.id.tv_operator)
        TextView tv_operator;
        @BindView(R.id.ll_operator_phone)
        LinearLayout ll_operator_phone;
        @BindView(R.id.tv_operator_phone)
        TextView tv_operator_phone;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.ll_order_amt)
        LinearLayout ll_order_amt;
        @BindView(R.id.tv_order_amt_type)
        TextView tv_order_amt_type;
        @BindView(R.id.tv_order_amt)
        TextView tv_order_amt;
        @BindView(R.id.ll_date)
        LinearLayout ll_date;
        @BindView(R.id.tv_date_type)
        TextView tv_date_type;
        @BindView(R.id.tv_date)
        TextView tv_date;


        private OnPanDianItemClickListener onPanDianItemClickListener;

        public CustomDealRecordViewHolder(View view, OnPanDianItemClickListener onPanDianItemClickListener) {
            super(view);
            ButterKnife.bind(this, view);
            this.onPanDianItemClickListener = onPanDianItemClickListener;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not bind time, so the bean matches the
                    // row's current place in the list. NO_POSITION means the row has no valid
                    // place, and the click is dropped.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    onItemClick(beans.get(pos));

                }
            });

            ll_operator_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeat-tap guard runs before any other check, so a tap judged a repeat does
                    // nothing.
                    if (NoDoubleClickUtils.isDoubleClick()) return;
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    // The number comes from the current bean, not from the text shown in
                    // tv_operator_phone.
                    String phone = beans.get(pos).getOperatorPhone();
                    if (TextUtils.isEmpty(phone)) {
                        return;
                    }
                    // Only a number that ComTools.isPhoneLegal accepts leads to the
                    // READ_PHONE_STATE request. Anything else gets a format toast.
                    if (ComTools.isPhoneLegal(phone)) {
                        PermissionsCheckUtil.requestPermission(context, new PermissionListener() {
                            @SuppressLint("NewApi")
                            @Override
                            public void permissionGranted(@NonNull String[] permission) {
                                // With no phone account handles, a toast is shown and no dialog
                                // opens.
                                List<PhoneAccountHandle> accountHandles = ComTools.isMultiSim(context);
                                if (accountHandles.size() == 0) {
                                    Toast.show(context, "没有可用的SIM卡", android.widget.Toast.LENGTH_LONG);
                                    return;
                                }
                                // Always dials through the first account handle in the list, even
                                // when several are returned.
                                ComTools.showCallPhoneDialog(context, accountHandles.get(0).getId(), phone, 0);
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] permission) {
                                Toast.show(context, "用户拒绝了电话权限", android.widget.Toast.LENGTH_SHORT);
                            }
                        }, Manifest.permission.READ_PHONE_STATE);
                    } else {
                        Toast.show(context, "手机号码格式不正确", android.widget.Toast.LENGTH_SHORT);
                    }
                }
            });
        }
    }

    /**
     * Person layout: avatar with an initial, the given role label with the operator's name, the
     * phone row, and the operation time. The date is labelled as done when logStatus is 1 and as
     * dispatched otherwise. Both money rows are hidden.
     */
    private void getTaskTypeView(CustomDealRecordViewHolder holder, Crm4ProcessBean bean, String title) {
        holder.riv_head.setVisibility(View.VISIBLE);
        String name = "";
        String operatorName = bean.getOperator().trim();
        try {
            if (operatorName.contains("-")) {
                // The initial is the single character after the first '-', or the first character
                // when there is no dash. Example: "abc-xyz" and "xyz" both give "x". With "abc-"
                // or an empty name, substring throws; the catch swallows it and name stays empty.
                name = operatorName.substring(operatorName.indexOf("-") + 1, operatorName.indexOf("-") + 2);
            } else {
                name = operatorName.substring(0, 1);
            }
        } catch (Exception e) {

        }
        String headUrl = bean.getOperatorAvatar();
        holder.riv_head.show(headUrl, name);
        // Among the task types, only type 11 shows the arrow.
        if (bean.getLogType() == 11) {//送货员
            holder.iv_next_view.setVisibility(View.VISIBLE);
        } else {
            holder.iv_next_view.setVisibility(View.GONE);
        }
        holder.ll_operator.setVisibility(View.VISIBLE);
        holder.tv_operator_type.setText(title);
        holder.tv_operator.setText(bean.getOperator());
        holder.ll_operator_phone.setVisibility(View.VISIBLE);
        holder.tv_operator_phone.setText(bean.getOperatorPhone());
        holder.tv_money.setVisibility(View.GONE);
        holder.ll_order_amt.setVisibility(View.GONE);
        holder.ll_date.setVisibility(View.VISIBLE);

        // A logStatus of 1 uses the completion-date label; any other value, including -1, uses the
        // dispatch-date label.
        if (bean.getLogStatus() == 1) {
            holder.tv_date_type.setText("完成日期：");
        } else {
            holder.tv_date_type.setText("派工日期：");
        }
        holder.tv_date.setText(bean.getOperationTimeStr());

    }

    /**
     * Order layout. A non-empty type shows the order number under that label, a non-empty amt_type
     * shows the order amount in tv_money, and a non-empty date_type shows the operation time under
     * that label. An empty label hides its row. The amt_type text is only tested, never shown, and
     * ll_order_amt is always hidden here. None of the three labels may be null, since equals is
     * called on each.
     */
    private void getOrderTypeView(CustomDealRecordViewHolder holder, Crm4ProcessBean bean, String type, String amt_type, String date_type) {
        holder.riv_head.setVisibility(View.GONE);
        if (!type.equals("")) {
            holder.ll_operator.setVisibility(View.VISIBLE);
            holder.tv_operator_type.setText(type);
            holder.tv_operator.setText(bean.getOrderNo());
            // Hidden because a document row has no operator phone to tap.
            holder.ll_operator_phone.setVisibility(View.GONE);
        } else {
            holder.ll_operator.setVisibility(View.GONE);
        }
        if (!amt_type.equals("")) {
            holder.tv_money.setVisibility(View.VISIBLE);
            holder.tv_money.setText("¥ " + ComTools.big2(bean.getOrderAmount()));
        } else {
            holder.tv_money.setVisibility(View.GONE);
        }
        holder.ll_order_amt.setVisibility(View.GONE);
        if (!date_type.equals("")) {
            holder.ll_date.setVisibility(View.VISIBLE);
            holder.tv_date_type.setText(date_type);
            holder.tv_date.setText(bean.getOperationTimeStr());
        } else {
            holder.ll_date.setVisibility(View.GONE);
        }
    }

    /**
     * Type-7 layout. It shows the order number under a fixed label and puts the amount in the
     * separate ll_order_amt row rather than tv_money. The date is always labelled as done,
     * whatever logStatus is.
     */
    private void advanceResaleOrder(CustomDealRecordViewHolder holder, Crm4ProcessBean bean) {
        holder.riv_head.setVisibility(View.GONE);
        holder.ll_operator.setVisibility(View.VISIBLE);
        holder.tv_operator_type.setText("销货单号：");
        holder.tv_operator.setText(bean.getOrderNo());
        holder.ll_operator_phone.setVisibility(View.GONE);

        holder.tv_money.setVisibility(View.GONE);
        holder.ll_order_amt.setVisibility(View.VISIBLE);
        holder.tv_order_amt_type.setText("订单金额：");
        holder.tv_order_amt.setText("¥ " + ComTools.big2(bean.getOrderAmount()));

        holder.ll_date.setVisibility(View.VISIBLE);
        holder.tv_date_type.setText("完成日期：");
        holder.tv_date.setText(bean.getOperationTimeStr());

    }


    /*
     * 处理分类逻辑
     * */
    private void onItemClick(Crm4ProcessBean bean) {
        // Routing by log type: types 0 and 7 open the same order page in WebActivity, and type 4
        // opens ReceiveMoneyActivity for the deal's orderNo. Types 8 to 12 open web detail pages
        // when their checks pass. Types 1, 2, 3, 5, 6, 13 and any other value do nothing.
        if (NoDoubleClickUtils.isDoubleClick()) return; //防双击
        if (bean.getLogType() == 0) {//销货单
            WebActivity.start(context, DataTools.getH5Url("/order/detail/" + bean.getOrderNo()), "销货单详情");
        } else if (bean.getLogType() == 1 || bean.getLogType() == 2 || bean.getLogType() == 3) {

        } else if (bean.getLogType() == 4) {//收款
            ReceiveMoneyActivity.start(orderNo, context);
        } else if (bean.getLogType() == 5 || bean.getLogType() == 6) {

        } else if (bean.getLogType() == 7) {//销售订单
            WebActivity.start(context, DataTools.getH5Url("/order/detail/" + bean.getOrderNo()), "销货单详情");
        } else if (bean.getLogType() == 8) {//要货订单
            // Skipped when the record's order number is empty. The page id is the order number
            // itself.
            if (!bean.getOrderNo().equals("")) {
                String url = DataTools.getH5Url("/destinationOrderDetail?id=" + bean.getOrderNo());
                WebActivity.start(context, url, "要货订单详情");

            }
        } else if (bean.getLogType() == 9) {
            if (!bean.getOrderNo().equals("")) {
                // The guard tests orderNo, but the page id is the record's id.
                String url = DataTools.getH5Url("/factoryDelivery/detail?id=" + bean.getId());
                WebActivity.start(context, url, "");

            }
        } else if (bean.getLogType() == 10) {//收货单
            // An empty orderNo shows a toast instead of the page. Otherwise the page id is the
            // record's id.
            if (bean.getOrderNo().equals("")) {
                MyToast.showToast(context, "请在收货完成后再查看收货单详情");
                return;
            } else {
                String url = DataTools.getH5Url("/receivedOrd/detail?id=" + bean.getId());
                WebActivity.start(context, url, "收货单详情");
            }
        } else if (bean.getLogType() == 11) {//送货
            // Opens with no guard, keyed by the record's id.
            String url = DataTools.getH5Url("/deliveryDetail?id=" + bean.getId());
            WebActivity.start(context, url, "送货单详情");
        } else if (bean.getLogType() == 12) {//安装
            if (!bean.getOrderNo().equals("")) {
                // The page id is taken from orderNo here, not from the record's id.
                String url = DataTools.getH5Url("/factoryDelivery/detail?id=" + bean.getOrderNo());
                WebActivity.start(context, url, "");
            }
        }

    }


    public interface OnClick {
        void onItemClick(Crm4ProcessBean bean);
    }

    public interface OnPanDianItemClickListener {
        void onAtClick(int instd);

        void onFocusClick(int instd);

        void onAddTaskClick(int instd);
    }

}
