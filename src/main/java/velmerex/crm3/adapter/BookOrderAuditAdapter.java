/*
 * Shows booking orders for audit, one row per list bean with building name, address, customer
 * name, phone and distribution date. An int status set through changeList selects the mode: 1
 * marks rows as audited, hides the audit button and makes a row tap call onItemClick, while 0
 * marks them as pending, shows the button and makes a row tap call auditOrder. Clicks resolve the
 * current adapter position and read the bean from the list at tap time, so they follow list
 * replacements.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.PreOrderListBean;

public class BookOrderAuditAdapter extends RecyclerView.Adapter<BookOrderAuditAdapter.ViewHolder> {
    private List<PreOrderListBean.DataBean.ListBean> beans;
    private int position;
    public AuditListener auditListener;
    /**
     * Stays -1 until changeList runs; in that state onBindViewHolder sets neither the status label
     * nor the audit button's visibility, and a row tap calls nothing.
     */
    private int status = -1;

    public int getStatus() {
        return status;
    }

    public List<PreOrderListBean.DataBean.ListBean> getBeans() {
        return beans;
    }

    private LayoutInflater mInflater;


    public BookOrderAuditAdapter(Context context, List<PreOrderListBean.DataBean.ListBean> beans) {
        mInflater = LayoutInflater.from(context);
        this.beans = beans;
    }

    /**
     * Mode and data are both set before the redraw, so every rebound row sees the new list
     * together with its matching status.
     */
    public void changeList(int status, List<PreOrderListBean.DataBean.ListBean> beans) {
        this.status = status;
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder takes auditListener as it is at this moment; setting a listener after holders
        // exist leaves those holders without click handlers.
        return new ViewHolder(mInflater.inflate(R.layout.item_book_order_audit, parent, false), auditListener);
    }

    @Override
    public void onBindViewHolder(BookOrderAuditAdapter.ViewHolder holder, final int position) {
        this.position = position;
        // An empty building name hides the location icon with INVISIBLE, which keeps its space,
        // and clears the text so a recycled row shows no old name.
        if (TextUtils.isEmpty(beans.get(position).getBuildName())){
            holder.img_address.setVisibility(View.INVISIBLE);
            holder.tvAddress.setText("");
        }else {
            holder.img_address.setVisibility(View.VISIBLE);
            holder.tvAddress.setText(beans.get(position).getBuildName());
        }
        holder.tvAddressDetail.setText(TextUtils.isEmpty(beans.get(position).getAddress()) ? "" : beans.get(position).getAddress());
        if (status == 1){
            holder.tvBookStatus.setText("已审核");
        }else if (status == 0){
            holder.tvBookStatus.setText("待审核");
        }

        // distributeDate must be epoch milliseconds as a decimal string: Long.parseLong throws
        // NumberFormatException on anything else, and the value is formatted as yyyy-MM-dd in the
        // device's default time zone.
        holder.tvDate.setText(TextUtils.isEmpty(beans.get(position).getDistributeDate()) ? "" : DateFormat.format("yyyy-MM-dd", new Date(Long.parseLong(beans.get(position).getDistributeDate()))));
        holder.tvName.setText(TextUtils.isEmpty(beans.get(position).getCustomerName()) ? "" : beans.get(position).getCustomerName());
        holder.tvPhone.setText(TextUtils.isEmpty(beans.get(position).getMobile()) ? "" : beans.get(position).getMobile());
        if (status == 1){
            holder.tvAudit.setVisibility(View.INVISIBLE);
        }else if (status == 0){
            holder.tvAudit.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvAddress;
        TextView tvBookStatus;
        TextView tvPhone;
        TextView tvDate;
        TextView tvAddressDetail;
        TextView tvAudit;
        private AuditListener listener;
        ImageView img_address;

        public ViewHolder(View view, AuditListener listener) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            this.listener = listener;
            tvAddress = (TextView) view.findViewById(R.id.tvAddress);
            tvBookStatus = (TextView) view.findViewById(R.id.tvBookStatus);
            tvPhone = (TextView) view.findViewById(R.id.tvPhone);
            tvDate = (TextView) view.findViewById(R.id.tvDate);
            tvAddressDetail = (TextView) view.findViewById(R.id.tvAddressDetail);
            tvAudit = (TextView) view.findViewById(R.id.tvAudit);
            img_address = (ImageView) view.findViewById(R.id.img_address);
            if (listener != null) {
                tvAudit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition gives NO_POSITION while the row is being removed or
                        // the adapter is awaiting a layout after a change, so the tap is ignored
                        // then instead of indexing the list with -1.
                        int pos = getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) return;
                        listener.auditOrder(beans.get(pos).getOrderId(), beans.get(pos).getOrderNo());
                    }
                });
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) return;
                        // Same status rule as the bind: audited rows go to onItemClick, pending
                        // ones go straight to auditOrder, and any other status ignores the tap.
                        if (status == 1){
                            listener.onItemClick(pos);
                        }else if (status == 0){
                            listener.auditOrder(beans.get(pos).getOrderId(), beans.get(pos).getOrderNo());
                        }
                    }
                });

                tvAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) return;
                        listener.onLocationCLick(pos);

                    }
                });
            }
        }

        public void setData(String s) {
            tvName.setText(s);
            tvAddress.setText(s);
            tvBookStatus.setText(s);
            tvPhone.setText(s);
            tvDate.setText(s);
            tvAddressDetail.setText(s);
        }
    }

    public void setAuditListener(AuditListener auditListener) {
        this.auditListener = auditListener;
    }

    public interface AuditListener {
        void auditOrder(int orderId, String OrderNo);
        void onLocationCLick(int position);
        void onItemClick(int position);

    }

}
