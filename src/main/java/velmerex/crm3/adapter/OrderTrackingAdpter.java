/*
 * Shows an order's tracking history as a vertical timeline of steps in a RecyclerView, one row per
 * OrderTrackingEntity. Each row's main process code is matched against a process list cached under
 * the Hawk key "AppCacheProcessBean" to get a step name. That name decides which fields the row
 * shows and where a tap leads: the delivery detail screen, the fast delivery check, the payment
 * records screen or a web page. The process list is loaded once in the constructor and shared by
 * binding and the click handlers. The notifyDataSetChanged overloads swap in new rows and,
 * optionally, new order ids.
 */
package velmerex.crm3.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;
import repository.tools.DataTools;
import repository.tools.DateTools;

import velmerex.com.cn.R;
import velmerex.crm3.activity.fastdelivery.FastCheckDlvNoteActivity;
import velmerex.crm3.activity.sales_moudel.DeliveryDetailActivity;
import velmerex.crm3.activity.sales_moudel.SumOfMoneyActivity;
import velmerex.crm3.bean.AssignProcessBean;
import velmerex.crm3.bean.OrderTrackingEntity;
import velmerex.crm3.tools.AppCrmVersions;
import velmerex.crm4.web.WebActivity;

public class OrderTrackingAdpter extends velmerex.crm3.base.BaseAdapter<OrderTrackingAdpter.ViewHolder, OrderTrackingEntity> {

    private Context mContext;
    /**
     * Backing rows. It may be null; getItemCount then reports zero rows.
     */
    private List<OrderTrackingEntity> list;

    /**
     * Order id and order number used by the click handlers: ordid goes to the payment screen and
     * ordno to the fast delivery check. Only the three-argument notifyDataSetChanged changes them
     * after construction.
     */
    private String ordid;
    private String ordno;

    /**
     * Customer details, forwarded only as extras when a payment step is tapped.
     */
    private String customer, customerphone, customeradress, type;
    /**
     * Resolved once here and never reloaded by the notifyDataSetChanged overloads, so later
     * changes to the Hawk cache do not reach an existing adapter.
     */
    private List<AssignProcessBean.DataBean.ListBean> assignProcessList;

    /**
     * Holds the bean read from Hawk; getAssignOrderProcessList reads storage only while this is
     * still null.
     */
    AssignProcessBean assignProcessBean=null;

    public OrderTrackingAdpter(Context mContext, List<OrderTrackingEntity> list, String ordid, String ordno, String customer, String customerphone, String customeradress,String type) {
        super(mContext);
        this.mContext = mContext;
        this.list = list;
        this.ordid = ordid;
        this.ordno = ordno;

        this.customer = customer;
        this.customerphone = customerphone;
        this.customeradress = customeradress;
        this.type=type;
        // Loading the list up front means setData and the click handlers can look up names on
        // every bind without touching storage.
        assignProcessList = getAssignOrderProcessList();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new OrderTrackingAdpter.ViewHolder(mInflater.inflate(R.layout.adpter_ordertracking, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderTrackingAdpter.ViewHolder holder, int position) {
        holder.setData(list.get(position));

        // Timeline connectors: the last row hides its lower line and the first row hides its upper
        // line, so a one-row list hides both. Both branches set visibility because recycled
        // holders keep their old state.
        if (position == list.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        if (position == 0) {
            holder.lineup.setVisibility(View.GONE);
        } else {
            holder.lineup.setVisibility(View.VISIBLE);
        }

        // A new listener replaces the previous one on each bind, so a recycled holder acts on its
        // current position.
        holder.txt_lookjilu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderTrackingEntity entity = list.get(position);
                // Delivery note rows open the fast check screen when the "CRM_FastDlv" flag is "1"
                // and the version check passes, and the classic delivery detail screen otherwise.
                // Both are keyed by the entity's order number.
                if (entity.getOrderType().contains("送货单")) {
                    if (Hawk.get("CRM_FastDlv", "").trim().equals("1") && AppCrmVersions.isCanUse(0.0, 1.7)) {
                        FastCheckDlvNoteActivity.start((Activity) mContext, ordno, "", entity.getOrderNo(), "", "", "", -1);
                    } else {
                        Intent intent = new Intent(mContext, DeliveryDetailActivity.class);
                        intent.putExtra("dlvNo", entity.getOrderNo());
                        mContext.startActivity(intent);
                    }
                } else { //收款或安装
                    // A missing stage or process code leaves code empty, so processName stays ""
                    // and the tap does nothing.
                    String code = "";
                    try {
                        code = entity.getCustomerStage().getMainProcess();
                    } catch (Exception ex) {
                    }

                    String processName = "";
                    if (!TextUtils.isEmpty(code)) {
                        processName = getAssignOrderProcessName(assignProcessList, code);
                    }
                    // Payment steps open the payment records screen with the order id and the
                    // customer details. Installation steps reuse the delivery detail screen. Any
                    // other name is ignored.
                    if (processName.contains("收款")) {
                        Bundle mExtras = new Bundle();
                        mExtras.putString("ordid", ordid);
                        mExtras.putString("customer", customer);
                        mExtras.putString("customerphone", customerphone);
                        mExtras.putString("customeradress", customeradress);
                        SumOfMoneyActivity.toActivity(mContext, mExtras);
                    } else if (processName.contains("安装")) {
                        Intent intent = new Intent(mContext, DeliveryDetailActivity.class);
                        intent.putExtra("dlvNo", entity.getOrderNo());
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        // The row's entity is stored as the tag so the handler reads the entity bound to that view
        // rather than capturing it.
        holder.txt_yaohuoDanhao.setTag(list.get(position));
        holder.txt_yaohuoDanhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderTrackingEntity beanTag=null;
                // Only CRM4 builds react. A missing tag or an empty order number is ignored;
                // otherwise the order number becomes the id query parameter of the H5 order detail
                // page.
                if (AppCrmVersions.isCrm4()) {
                    beanTag = (OrderTrackingEntity) v.getTag();
                    if (beanTag == null || beanTag.getOrderNo().equals("")) {
                        return;
                    }
                    String url = DataTools.getH5Url("/destinationOrderDetail?id=" + beanTag.getOrderNo());
                    WebActivity.start((Activity) context, url, "要货订单详情");
                }
            }
        });
    }

    @Override
    public void notifyDataSetChanged(List<OrderTrackingEntity> list) {
        // Keeps the current ordid and ordno and only swaps the rows.
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * Use this overload when the rows belong to a different order, so the click handlers send the
     * new ids.
     */
    public void notifyDataSetChanged(List<OrderTrackingEntity> list, String ordid, String ordno) {
        this.list = list;
        this.ordid = ordid;
        this.ordno = ordno;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        //步骤
        TextView txt_step;
        //日期类型
        TextView txt_dateType;
        //日期
        TextView txt_date;
        //主要信息
        LinearLayout info;
        LinearLayout llfYaoHuo;
        RelativeLayout llfShouKuan;
        TextView txt_yhhead;
        TextView txt_yaohuoDanhao;
        TextView txt_shouKuanDanhao;
        TextView txt_shouKuanJine;
        TextView txt_shouKuanDate;
        TextView txt_lookjilu;
        View lineup ;
        View line ;
        /**
         * The layout's original header text, captured before any setText so that "接单" rows can
         * restore it after the holder was reused by another step type.
         */
        CharSequence yhheadDefault;
        public ViewHolder(View view) {
            super(view);
            txt_step = (TextView) view.findViewById(R.id.txt_step);
            txt_dateType = (TextView) view.findViewById(R.id.txt_dateType);
            txt_date = (TextView) view.findViewById(R.id.txt_date);
            info = (LinearLayout) view.findViewById(R.id.info);
            llfYaoHuo = (LinearLayout) view.findViewById(R.id.llfYaoHuo);
            llfShouKuan = (RelativeLayout) view.findViewById(R.id.llfShouKuan);
            txt_yhhead = (TextView) view.findViewById(R.id.txt_yhhead);
            yhheadDefault = txt_yhhead.getText();
            txt_yaohuoDanhao = (TextView) view.findViewById(R.id.txt_yaohuoDanhao);
            txt_shouKuanDanhao = (TextView) view.findViewById(R.id.txt_shouKuanDanhao);
            txt_shouKuanJine = (TextView) view.findViewById(R.id.txt_shouKuanJine);
            txt_shouKuanDate = (TextView) view.findViewById(R.id.txt_shouKuanDate);
            txt_lookjilu = (TextView) view.findViewById(R.id.txt_lookjilu);

            lineup = view.findViewById(R.id.lineup);
            line = view.findViewById(R.id.line);
        }

        /**
         * Resolves the step name from the entity's main process code, then picks one layout per
         * keyword. The checks use contains, so the first matching branch wins. For example, a name
         * "送货安装" takes the delivery branch and never reaches the later ones.
         */
        public void setData(OrderTrackingEntity entity) {
            String code = "";
            try {
                code = entity.getCustomerStage().getMainProcess();
            } catch (Exception ex) {
            }

            String processName = "";
            if (!TextUtils.isEmpty(code)) {
                processName = getAssignOrderProcessName(assignProcessList, code);
            }
            // The step label is blank when the code is missing or not found in the cached list.
            txt_step.setText(processName + "");
            //根据主流程编码对应的流程名称决定显示内容
            if (processName.contains("接单")) {
                // An order-taking step shows the deposit date and the order-number block, and
                // restores the default header.
                txt_dateType.setText("交定金日期：");
                txt_dateType.setVisibility(View.VISIBLE);
                txt_yhhead.setText(yhheadDefault);
                info.setVisibility(View.VISIBLE);
                llfYaoHuo.setVisibility(View.VISIBLE);
                llfShouKuan.setVisibility(View.GONE);
                txt_shouKuanDate.setVisibility(View.GONE);
                txt_lookjilu.setVisibility(View.GONE);
                txt_shouKuanDanhao.setVisibility(View.VISIBLE);
            } else if (processName.contains("收货") || processName.contains("出货") || processName.contains("要货")) {
                txt_dateType.setVisibility(View.GONE);
                txt_date.setVisibility(View.VISIBLE);
                txt_yaohuoDanhao.setTextColor(Color.parseColor("#0598fd"));
                info.setVisibility(View.VISIBLE);
                if (processName.contains("收货")) {
                    txt_yhhead.setText("收货单号：");
                    txt_shouKuanDanhao.setVisibility(View.VISIBLE);
                } else if (processName.contains("出货")) {
                    txt_yhhead.setText("出货单号：");
                    txt_yaohuoDanhao.setTextColor(ContextCompat.getColor(mContext, R.color.text));
                } else if (processName.contains("要货")) {
                    txt_yhhead.setText("要货单号：");
                    txt_shouKuanDanhao.setVisibility(View.VISIBLE);
                }
                llfYaoHuo.setVisibility(View.VISIBLE);
                llfShouKuan.setVisibility(View.GONE);
                txt_shouKuanDate.setVisibility(View.GONE);
                txt_lookjilu.setVisibility(View.GONE);
            } else if (processName.contains("送货") || processName.contains("安装")) {
                txt_dateType.setText("完成日期：");
                txt_yhhead.setText("送货单号：");
                llfShouKuan.setVisibility(View.GONE);
                txt_dateType.setVisibility(View.VISIBLE);
                txt_date.setVisibility(View.VISIBLE);
                info.setVisibility(View.VISIBLE);
                txt_lookjilu.setVisibility(View.VISIBLE);
                txt_lookjilu.setText("查看送货单");
                txt_shouKuanDanhao.setVisibility(View.GONE);
            } else if (processName.contains("收款")) {
                txt_dateType.setVisibility(View.GONE);
                info.setVisibility(View.VISIBLE);
                llfYaoHuo.setVisibility(View.GONE);
                llfShouKuan.setVisibility(View.VISIBLE);
                txt_shouKuanDate.setVisibility(View.VISIBLE);
                txt_lookjilu.setVisibility(View.VISIBLE);
                txt_lookjilu.setText("查看收款记录");
            } else {
                // An unrecognised or empty step name hides the whole info area, leaving only the
                // step label and date.
                info.setVisibility(View.GONE);
            }
            //日期
            txt_date.setText(DateTools.getTimeFormat(entity.getTaskCompleteDate() != null ? entity.getTaskCompleteDate() : "无", "MM/dd"));
            // The order number fills both number views whatever the branch; the visibility set
            // above decides which one is seen.
            txt_yaohuoDanhao.setText(entity.getOrderNo());

            //收款单号
            txt_shouKuanDanhao.setText(entity.getOrderNo());

            //收款金额 deposit
            txt_shouKuanJine.setText("¥ " + ComTools.big2(Double.parseDouble(entity.getDepositPrice())));
            //收款日期 taskCompleteDate
            txt_shouKuanDate.setText(entity.getTaskCompleteDate());
            // Only a header that reads "要货单号", which the requisition branch sets, makes the number
            // a blue, enabled link to the web order page. Every other row is disabled, so its tap
            // handler does not run.
            if(txt_yhhead.getText().toString().contains("要货单号")) {
            txt_yaohuoDanhao.setEnabled(true);
            txt_yaohuoDanhao.setTextColor(ContextCompat.getColor(mContext, R.color.txtblue));
            }else {
                txt_yaohuoDanhao.setEnabled(false);
                txt_yaohuoDanhao.setTextColor(ContextCompat.getColor(mContext, R.color.text));
            }
        }

    }
/**
 * Returns an empty list when the cached bean, its data or its list is missing. The name lookup
 * then finds nothing and every step name is "".
 */
private List<AssignProcessBean.DataBean.ListBean> getAssignOrderProcessList() {
        if(assignProcessBean==null){
            assignProcessBean = Hawk.get("AppCacheProcessBean",null);
         }
        if (assignProcessBean != null && assignProcessBean.getData() != null && assignProcessBean.getData().getList() != null) {
            return assignProcessBean.getData().getList();
        }
        {
            return new ArrayList<>();
        }

    }
    /**
     * Linear search where the first item whose code equals code wins, so with duplicate codes the
     * earlier name is used. It returns "" when there is no match or the list is empty. Callers
     * pass only non-empty codes.
     */
    private String getAssignOrderProcessName(List<AssignProcessBean.DataBean.ListBean> lst, String code) {
        if (lst.size() > 0) {
            for (int i = 0; i < lst.size(); i++) {
                AssignProcessBean.DataBean.ListBean item = lst.get(i);
                if (code.equals(item.getCode())) {
                    return item.getName();
                }
            }
        }
        return "";
    }
}
