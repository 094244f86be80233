/*
 * Shows sub-package records as RecyclerView rows, each with package number, sale order number,
 * description, arrival status, abnormal flag and storage location. Rows are inflated from one
 * layout, and ButterKnife binds their views in the holder. onBindViewHolder then copies the bean
 * fields for the given position. An exception label appears when the abnormal flag is not "正常",
 * and tapping it reports the row's adapter position to the listener. That listener must be set
 * through setListner before rows are created, because each holder keeps the listener it was given
 * at creation.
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

import velmerex.com.cn.R;
import velmerex.crm3.bean.ReceiveOrderBean;

public class ReceivePackageAdapter extends BaseAdapter {
    private Context context;
    List<ReceiveOrderBean.DataBean.SubPackagesBean> beans;
    /**
     * Handed to each holder in onCreateViewHolder. Changing it later does not reach holders that
     * already exist.
     */
    private OnExceptionClick listner;

    public void setListner(OnExceptionClick listner) {
        this.listner = listner;
    }

    public ReceivePackageAdapter(Context context, List<ReceiveOrderBean.DataBean.SubPackagesBean> beans) {
        super(context);
        this.context = context;
        this.beans = beans;
    }

    /**
     * Keeps the caller's list reference rather than a copy, then redraws every row.
     */
    @Override
    public void notifyDataSetChanged(List beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_receive_package, parent, false);
        return new ReceivePackageViewHolder(view, listner);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReceiveOrderBean.DataBean.SubPackagesBean bean=beans.get(position);
        ReceivePackageAdapter.ReceivePackageViewHolder viewHolder = (ReceivePackageAdapter.ReceivePackageViewHolder) holder;
        viewHolder.tvPackageDesc.setText(bean.getSpDesc());
        viewHolder.tvOrderNo.setText(bean.getSaleOrderNo());
        viewHolder.tvPackageNo.setText(bean.getSpNo());
        viewHolder.tvReceiveStatus.setText(bean.getArrivalStatus());
        viewHolder.tvStatus.setText(bean.getIsAbnormal());
        viewHolder.tvStoreLocation.setText(bean.getStorageLocation());
        // Both branches set the visibility because holders are recycled. Setting only VISIBLE
        // would leave the label showing on a later row whose flag is "正常".
        if(!bean.getIsAbnormal().equals("正常")){
            viewHolder.tvException.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tvException.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before data arrives.
        if (beans == null) return 0;
        return beans.size();
    }

    public class ReceivePackageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_package_no)
        TextView tvPackageNo;
        @BindView(R.id.tv_order_no)
        TextView tvOrderNo;
        @BindView(R.id.tv_package_desc)
        TextView tvPackageDesc;
        @BindView(R.id.tv_receive_status)
        TextView tvReceiveStatus;
        @BindView(R.id.tv_store_location)
        TextView tvStoreLocation;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_exception)
        TextView tvException;

        private  OnExceptionClick listner;
        public ReceivePackageViewHolder(View view, OnExceptionClick listner) {
            super(view);
            ButterKnife.bind(this, view);
            this.listner = listner;

            // getAdapterPosition is read at tap time, so it gives the row's current position
            // rather than its position when bound. It can be RecyclerView.NO_POSITION (-1) while
            // the item is being removed.
            tvException.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listner != null) {
                        listner.onClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface OnExceptionClick {
        void onClick(int position);
    }
}
