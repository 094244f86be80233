/*
 * Shows orders that can receive payment in a RecyclerView, and lets one row at a time be marked.
 * Callers fill the public beans list directly, and getItemCount reads it. Binding a row fills its
 * text and marks the checkbox only when the row index equals selectPosition. Tapping any checkbox
 * stores that row's index and rebinds every row, so the previous mark clears.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.SelectOrderBean;

public class SelectAgencyReceiptOrderAdapter extends BaseAdapter {

    public List<SelectOrderBean> beans = new ArrayList<>();
    /**
     * Null means no row is marked, so every checkbox is shown unselected.
     */
    public Integer selectPosition = null;//单选中的位置数据

    private Context context;

    public SelectAgencyReceiptOrderAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_select_agency_receipt_order, parent, false);
        return new SelectAgencyReceiptHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final SelectAgencyReceiptHolder itemHolder = (SelectAgencyReceiptHolder) holder;
        // The position must still be valid in beans, so callers must not shrink beans without
        // refreshing.
        SelectOrderBean bean = beans.get(position);
        itemHolder.tvName.setText(bean.getCustomerName());
        itemHolder.tvPhone.setText(bean.getPhone());
        // Joins the order type text and order number with one space.
        itemHolder.tvOrderNo.setText(bean.getOrdTypeDesc() + " " + bean.getOrdNo());
        itemHolder.tvStatus.setText(bean.getCustomerTypeDesc());
        // Two decimal places, so a received amount of 12.5 shows as "已收 ¥12.50".
        itemHolder.tvAlreadtRecMoney.setText(String.format("已收 ¥%.2f", bean.getReceivedAmt()));
        itemHolder.tvWaitRecMoney.setText(String.format("¥%.2f", bean.getUnReceiveAmt()));
        // The null check comes first because comparing the int position with a null Integer would
        // throw during unboxing.
        if (selectPosition != null) {
            itemHolder.cbSelect.setSelected(position == selectPosition ? true : false);
        } else {
            itemHolder.cbSelect.setSelected(false);
        }
        // The listener keeps the position from this bind; the full refresh below rebinds every row
        // and gives each one a fresh listener.
        itemHolder.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition = position;
                notifyDataSetChanged();
            }
        });
        //类型为"2"的订单不显示待收款
        itemHolder.lyWaitRecMoney.setVisibility(bean.getOrdType().equals("2") ? View.GONE : View.VISIBLE);
    }

    @Override
    public void notifyDataSetChanged(List list) {

    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Fields are filled by ButterKnife.bind through the generated binding class.
     */
    public class SelectAgencyReceiptHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.cb_select)
        CheckBox cbSelect;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_orderNo)
        TextView tvOrderNo;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_alreadyRecMoney)
        TextView tvAlreadtRecMoney;
        @BindView(R.id.tv_waitRecMoney)
        TextView tvWaitRecMoney;
        @BindView(R.id.ly_waitRecMoney)
        LinearLayout lyWaitRecMoney;

        public SelectAgencyReceiptHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
