/*
 * Shows booking orders around receipt, one row per bean with building name, address, customer
 * name, phone, distribution date and a status label. changeList maps the numeric mode to the label
 * that every row shows, and rows show the receive and reject buttons only in the pending mode.
 * Taps on the row area and on the building name reach a ReceiveListener, which is given the bean
 * data or index at the tap-time adapter position.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.PreOrderListBean;

public class BookOrderListAdapter extends RecyclerView.Adapter<BookOrderListAdapter.ViewHolder> {
    private List<PreOrderListBean.DataBean.ListBean> beans;
    private int position;
    /**
     * Holds the label text rather than the number; it starts null and also drives button
     * visibility in onBindViewHolder through an equality check.
     */
    private String status;
    public ReceiveListener receiveListener;

    public List<PreOrderListBean.DataBean.ListBean> getBeans() {
        return beans;
    }

    private LayoutInflater mInflater;


    public BookOrderListAdapter(Context context, List<PreOrderListBean.DataBean.ListBean> beans) {
        mInflater = LayoutInflater.from(context);
        this.beans = beans;
    }

    /**
     * 0, 1 and 2 each pick a label; any other value leaves the previous label in place while the
     * list is still replaced and redrawn.
     */
    public void changeList(int status, List<PreOrderListBean.DataBean.ListBean> beans) {
        if (status == 0)
            this.status = "待接收";
        if (status == 1)
            this.status = "已接收";
        if (status == 2)
            this.status = "已拒收";
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The current receiveListener is copied into each new holder, so it has to be set before
        // the RecyclerView creates its first rows.
        return new ViewHolder(mInflater.inflate(R.layout.item_book_order_list, parent, false), receiveListener);
    }

    @Override
    public void onBindViewHolder(BookOrderListAdapter.ViewHolder holder, final int position) {
        this.position = position;
        if (TextUtils.isEmpty(beans.get(position).getBuildName())){
            holder.img_address.setVisibility(View.INVISIBLE);
            holder.tvAddress.setText("");
        }else {
            holder.img_address.setVisibility(View.VISIBLE);
            holder.tvAddress.setText(beans.get(position).getBuildName());
        }
        holder.tvAddressDetail.setText(TextUtils.isEmpty(beans.get(position).getAddress()) ? "" : beans.get(position).getAddress());
        // Every row gets the same label, since status belongs to the whole adapter, not to a bean.
        holder.tvBookStatus.setText(status);
        // Long.parseLong needs distributeDate as an epoch-millisecond decimal string and throws
        // NumberFormatException otherwise; the date prints as yyyy-MM-dd in the device's default
        // time zone.
        holder.tvDate.setText(TextUtils.isEmpty(beans.get(position).getDistributeDate()) ? "" : DateFormat.format("yyyy-MM-dd", new Date(Long.parseLong(beans.get(position).getDistributeDate()))));
        holder.tvName.setText(TextUtils.isEmpty(beans.get(position).getCustomerName()) ? "" : beans.get(position).getCustomerName());
        holder.tvPhone.setText(TextUtils.isEmpty(beans.get(position).getMobile()) ? "" : beans.get(position).getMobile());
        // Putting the constant on the left also handles a null status before any changeList call,
        // which lands in the hiding branch. GONE, unlike INVISIBLE, frees the buttons' space.
        if ("待接收".equals(status)) {
            holder.tvReceive.setVisibility(View.VISIBLE);
            holder.tvRejected.setVisibility(View.VISIBLE);
        } else {
            holder.tvReceive.setVisibility(View.GONE);
            holder.tvRejected.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ReceiveListener receiveListener;
        TextView tvName;
        TextView tvAddress;
        TextView tvBookStatus;
        TextView tvPhone;
        TextView tvDate;
        TextView tvAddressDetail;
        TextView tvRejected;
        TextView tvReceive;
        LinearLayout itemClick;
        ImageView img_address;

        public ViewHolder(View view, ReceiveListener receiveListener) {
            super(view);
            this.receiveListener = receiveListener;
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvAddress = (TextView) view.findViewById(R.id.tvAddress);
            tvBookStatus = (TextView) view.findViewById(R.id.tvBookStatus);
            tvPhone = (TextView) view.findViewById(R.id.tvPhone);
            tvDate = (TextView) view.findViewById(R.id.tvDate);
            tvAddressDetail = (TextView) view.findViewById(R.id.tvAddressDetail);
            tvRejected = (TextView) view.findViewById(R.id.tvRejected);
            tvReceive = (TextView) view.findViewById(R.id.tvReceive);
            itemClick = (LinearLayout) view.findViewById(R.id.itemClick);
            img_address = (ImageView) view.findViewById(R.id.img_address);
            // Without a listener at creation, the row area and building name stay without click
            // handlers for the holder's whole life.
            if (receiveListener != null) {
                itemClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            // NO_POSITION means the row is leaving or the data changed since the
                            // last layout; skipping it avoids reading the list at -1.
                            int pos = getAdapterPosition();
                            if (pos == RecyclerView.NO_POSITION) return;
                            receiveListener.receivedOrder(beans.get(pos).getOrderId(), beans.get(pos).getOrderNo());
                        }
                });
                tvAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) return;
                        receiveListener.onLocationCLick(pos);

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

    public void setReceiveListener(ReceiveListener receiveListener) {
        this.receiveListener = receiveListener;
    }

    public interface ReceiveListener {
        void receivedOrder(int orderId, String OrderNo);
        void onLocationCLick(int position);
    }

}
