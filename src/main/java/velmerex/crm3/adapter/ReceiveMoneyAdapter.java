/*
 * Shows a list of payment records in a RecyclerView. onCreateViewHolder inflates
 * item_receive_money, and ReceiveMoneViewHolder gets its text fields through ButterKnife.
 * onBindViewHolder then fills the date, barcode, payment method, payee and amount from the
 * DetailsBean at that position. The list is replaced through notifyDataSetChanged(List), which
 * also redraws every row.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import repository.tools.OperationUtils;

import velmerex.com.cn.R;
import velmerex.crm3.bean.ReceiveMoneyBean;
import velmerex.crm3.tools.DateTool;

public class ReceiveMoneyAdapter extends BaseAdapter {
    private Context context;
    List<ReceiveMoneyBean.DataBean.DetailsBean> beans;
    public ReceiveMoneyAdapter(Context context, List<ReceiveMoneyBean.DataBean.DetailsBean> beans) {
        super(context);
        this.context = context;
        this.beans = beans;
    }

    @Override
    public void notifyDataSetChanged(List beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_receive_money, parent, false);
        return new ReceiveMoneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReceiveMoneyBean.DataBean.DetailsBean bean = beans.get(position);
        // The cast holds because onCreateViewHolder only ever creates ReceiveMoneViewHolder.
        ReceiveMoneViewHolder holder1 = (ReceiveMoneViewHolder)holder;
        holder1.tvDate.setText(DateTool.commonFormat3(bean.getOccurTime()));
        holder1.tvOrderNo.setText(bean.getBarcode());
        // A null method becomes an empty string, so a recycled row does not keep the previous
        // method text.
        holder1.tvPayType.setText(bean.getMethod()==null?"":bean.getMethod());
        holder1.tvReceiver.setText("收款人 "+ bean.getPayee());
        // The amount is formatted by OperationUtils.getExactStrNum with 2 as its precision
        // argument.
        holder1.tvReceiverMoney.setText("¥ " + OperationUtils.getExactStrNum(Double.valueOf(bean.getAmount()), 2));
    }

    @Override
    public int getItemCount() {
        if (beans == null) {
            return 0;
        }
        return beans.size();
    }

    public class ReceiveMoneViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_date) TextView tvDate;
        @BindView(R.id.tv_order_no) TextView tvOrderNo;
        @BindView(R.id.tv_receiver_money) TextView tvReceiverMoney;
        @BindView(R.id.tv_pay_type) TextView tvPayType;
        @BindView(R.id.tv_receiver) TextView tvReceiver;
        public ReceiveMoneViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the matching _ViewBinding class; the fields stay
            // null until this runs.
            ButterKnife.bind(this, view);
        }
    }
}
