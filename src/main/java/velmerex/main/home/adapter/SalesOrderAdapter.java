/*
 * Lists sales orders in a RecyclerView and routes three kinds of taps on each row to a
 * SalesItemClickListener. The status button reports the order's audit status and id, the row
 * reports the whole order, and the phone text reports the mobile number. Rows come from
 * notifyDataSetChanged(List), which stores the list and refreshes; until then getItemCount returns
 * zero. The holder's setData formats the customer, date, amounts, audit state and a sex icon.
 * setmListener has to be called before any tap, since every handler calls the listener directly.
 */
package velmerex.main.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.evaluate.adapter.BaseAdapter;
import velmerex.crm4.sfim.util.TimeUtils;
import velmerex.main.home.bean.SaleOrderBean;

public class SalesOrderAdapter extends BaseAdapter<SalesOrderAdapter.SalesOrderHolder, SaleOrderBean.DataBean.ListBean> {
    private Context mContext;
    /**
     * Order rows; null until notifyDataSetChanged(List) first runs.
     */
    private List<SaleOrderBean.DataBean.ListBean> mList;
    private SalesItemClickListener mListener;

    public interface SalesItemClickListener {
        /**
         * Receives the order's audit status as it is at tap time, together with its order id.
         */
        void approve(int status, int orderId);
        void itemClick(SaleOrderBean.DataBean.ListBean bean);
        void callPhone(String num);
    }

    public SalesOrderAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public void notifyDataSetChanged(List<SaleOrderBean.DataBean.ListBean> mList){
        this.mList =mList;
        notifyDataSetChanged();
    }

    public void setmListener(SalesItemClickListener mListener) {
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public SalesOrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.child_sales_order_item,parent,false);
        return new SalesOrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SalesOrderHolder holder, final int position) {
        // bean is final so that all three click handlers below capture the same order object that
        // setData displays.
        final SaleOrderBean.DataBean.ListBean bean = mList.get(position);
        holder.setData(mList.get(position));
        holder.btn_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.approve(bean.getAuditStatus(),bean.getOrderId());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.itemClick(bean);
            }
        });
        holder.tv_phoneNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.callPhone(bean.getMobile());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }
    class SalesOrderHolder extends RecyclerView.ViewHolder {
        private TextView tv_Name;
        private TextView tv_BuildAddress;
        private TextView tv_phoneNum;
        private TextView tv_date;
        private TextView tv_status;
        private TextView tv_daogou;
        private TextView tv_taliMoney;
        private Button btn_status;
        private TextView total_collection;
        private ImageView iv_sex;
        public SalesOrderHolder(View view) {
            super(view);
            tv_Name = view.findViewById(R.id.tv_saleName);
            tv_BuildAddress = view.findViewById(R.id.tv_sale_address);
            tv_phoneNum = view.findViewById(R.id.tv_phone);
            tv_date = view.findViewById(R.id.tv_sale_date);
            tv_status = view.findViewById(R.id.tv_slaes_status);
            tv_daogou = view.findViewById(R.id.tv_daogou);
            tv_taliMoney = view.findViewById(R.id.tv_tali_money);
            btn_status = view.findViewById(R.id.btn_sales_status);
            total_collection = view.findViewById(R.id.tv_total_money);
            iv_sex = view.findViewById(R.id.iv_sale_sex);
        }

        private void setData(SaleOrderBean.DataBean.ListBean bean){
            tv_Name.setText(bean.getCustomerName());
            tv_BuildAddress.setText(bean.getBuildName());
            tv_phoneNum.setText(bean.getMobile());
            // Without a salesperson name the field is set to empty text, so a recycled row does
            // not keep the previous order's text.
            if(bean.getNavManName()!=null){
                tv_daogou.setText("导购员: "+bean.getNavManName());
            } else {
                tv_daogou.setText("");
            }
            // Keeps only the first 10 characters of the text that TimeUtils.stampToDate returns;
            // substring throws if that text is shorter than 10 characters.
            String Str = TimeUtils.stampToDate(bean.getCreateTime()).substring(0,10);
            tv_date.setText(Str+" 开单");
            // The status colour is set to the same value on every bind, before the status branches
            // below.
            tv_status.setTextColor(Color.parseColor("#EB433A"));
            // Only statuses 0 and 1 are handled. For any other value, this method does not set the
            // status label, the button text or the button colour.
            if(bean.getAuditStatus() == 0){
                tv_status.setText("待审核");
                btn_status.setText("审核");
                btn_status.setBackgroundColor(Color.parseColor("#EB433A"));
            } else if (bean.getAuditStatus() == 1){
                tv_status.setText("已审核");
                btn_status.setText("反审核");
                btn_status.setBackgroundColor(Color.parseColor("#fe8224"));
            }
            // Both amounts are shown as the getter's value appended to the label, with no number
            // formatting done here.
            tv_taliMoney.setText("待收款: ¥"+bean.getUnReceiveAmt());
            total_collection.setText("总收款: ¥"+bean.getReceivableAmt());
            // Sex codes "2", "1" and "0" select the female, male and uncertainty icons; for any
            // other code the image is not set here.
            if(bean.getSex().equals("2")){
                iv_sex.setImageResource(R.mipmap.female);
            }else if (bean.getSex().equals("1")) {
                iv_sex.setImageResource(R.mipmap.male);
            }else if (bean.getSex().equals("0")) {
                iv_sex.setImageResource(R.mipmap.uncertainty);
            }

        }
    }
}
