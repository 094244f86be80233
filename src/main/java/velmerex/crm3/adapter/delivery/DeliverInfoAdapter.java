/*
 * Shows a list of packages as RecyclerView rows, one row per package, with the bag number,
 * description and order number laid out from item_deliver_info. Callers pass the list to the
 * constructor or replace it through notifyDataSetChanged(List), which redraws every row.
 * getItemCount sets how many rows onCreateViewHolder and onBindViewHolder fill.
 */
package velmerex.crm3.adapter.delivery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.BaseAdapter;
import velmerex.crm3.bean.DeliveryInfoBean;

public class DeliverInfoAdapter extends BaseAdapter{

    private Context context;
    private List<DeliveryInfoBean.DataBean.PackageInfo> packageInfoList;

    public DeliverInfoAdapter(Context context, List<DeliveryInfoBean.DataBean.PackageInfo> packageInfoList) {
        super(context);
        this.context = context;
        this.packageInfoList = packageInfoList;
    }

    /**
     * Keeps the caller's list by reference and does not copy it, so later changes to that list
     * appear on the next bind. A null list gives zero rows.
     */
    @Override
    public void notifyDataSetChanged(List list) {
        packageInfoList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_deliver_info, parent, false);
        return new DeliverInfoViewHolder(view);
    }

    /**
     * Each getter result goes straight into setText, so a package must exist at position;
     * getItemCount keeps position below the list size.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeliverInfoViewHolder deliverHolder = (DeliverInfoViewHolder) holder;

        deliverHolder.tvBagNo.setText(packageInfoList.get(position).getPackNo());
        deliverHolder.tvBagDecription.setText(packageInfoList.get(position).getPackDesc());
        deliverHolder.tvOrderNo.setText(packageInfoList.get(position).getOrderNo());
    }

    @Override
    public int getItemCount() {
        if(packageInfoList == null){
            return 0;
        }
        return packageInfoList.size();
    }

    public class DeliverInfoViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_bag_no)
        TextView tvBagNo;
        @BindView(R.id.tv_bag_decription)
        TextView tvBagDecription;
        @BindView(R.id.tv_order_no)
        TextView tvOrderNo;
        public DeliverInfoViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
