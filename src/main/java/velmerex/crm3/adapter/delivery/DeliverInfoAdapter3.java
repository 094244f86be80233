/*
 * Lists the packages of a delivery task's delivery info as RecyclerView rows showing bag number,
 * description and order number. The list comes from the constructor or from
 * notifyDataSetChanged(List), which swaps the reference and redraws. getItemCount sets the row
 * count.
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
import velmerex.crm3.bean.DeliveryTaskInfoBean;

public class DeliverInfoAdapter3 extends BaseAdapter{

    private Context context;
    private List<DeliveryTaskInfoBean.DataBean.DeliveryInfoBean.PackageInfo> packageInfoList;

    public DeliverInfoAdapter3(Context context, List<DeliveryTaskInfoBean.DataBean.DeliveryInfoBean.PackageInfo> packageInfoList) {
        super(context);
        this.context = context;
        this.packageInfoList = packageInfoList;
    }

    /**
     * The raw List must hold delivery-task PackageInfo items. The unchecked assignment accepts
     * anything, and a wrong element type only surfaces when onBindViewHolder reads it.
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

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeliverInfoViewHolder deliverHolder = (DeliverInfoViewHolder) holder;

        deliverHolder.tvBagNo.setText(packageInfoList.get(position).getPackNo());
        deliverHolder.tvBagDecription.setText(packageInfoList.get(position).getPackDesc());
        deliverHolder.tvOrderNo.setText(packageInfoList.get(position).getOrderNo());
    }

    /**
     * Returns 0 for a null list so RecyclerView draws nothing instead of failing before any data
     * arrives.
     */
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
