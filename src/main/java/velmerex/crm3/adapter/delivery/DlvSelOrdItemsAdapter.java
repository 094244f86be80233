/*
 * Shows the order items picked for delivery, each with its code, sort name and stock state.
 * notifyDataSetChanged(List) replaces the adapter's list with every element of the given list,
 * then redraws. onBindViewHolder hands each bean to the holder's setData. setData marks
 * deliverable items with a visible icon and green text, and the rest with a hidden icon and red
 * text.
 */
package velmerex.crm3.adapter.delivery;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.BaseAdapter;
import velmerex.crm3.bean.Delivery.DeliverSelOrdItemBean;

public class DlvSelOrdItemsAdapter extends BaseAdapter {

    private Context context;
    private List<DeliverSelOrdItemBean> beans = new ArrayList<>();

    public DlvSelOrdItemsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_dlvdetail, parent, false);
        return new DlvSelOrdItemsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DlvSelOrdItemsHolder dlvSelOrdItemsHolder = (DlvSelOrdItemsHolder) holder;
        dlvSelOrdItemsHolder.setData(beans.get(position));
    }

    @Override
    public int getItemCount() {
        // beans starts as an empty list and is only ever reassigned to a new one, so this normally
        // returns its size.
        return beans == null ? 0 : beans.size();
    }

    @Override
    public void notifyDataSetChanged(List list) {
        if (beans == null) {
            beans = new ArrayList<>();
        } else {
            beans.clear();
        }
        // The list must not be null, because addAll reads it. Its elements are copied, so the
        // caller's later changes show only after the next call.
        beans.addAll(list);
        notifyDataSetChanged();
    }

    public class DlvSelOrdItemsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imf_status)
        ImageView imf_status;
        @BindView(R.id.tvf_pageinfo)
        TextView tvf_pageinfo;
        @BindView(R.id.tvf_inventory)
        TextView tvf_inventory;

        public DlvSelOrdItemsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(DeliverSelOrdItemBean bean) {
            // Two spaces separate code and sort name, for example code "A1" and sort name "North"
            // give "A1  North".
            String info = bean.getSpCode()
                    + "  " + bean.getSpSortName();
            tvf_pageinfo.setText(info);

            // Only the exact string "1" counts as deliverable. INVISIBLE hides the icon but keeps
            // its space, so row layout stays the same. getIfCanDlv() and getIfCanDlvDesc() must be
            // non-null, since equals is called on them. An empty description falls back to a
            // default stock message.
            if (bean.getIfCanDlv().equals("1")) {
                imf_status.setVisibility(View.VISIBLE);
                tvf_inventory.setTextColor(Color.parseColor("#28ce33"));
                tvf_inventory.setText(bean.getIfCanDlvDesc().equals("") ? "库存充足" : bean.getIfCanDlvDesc());
            } else {
                imf_status.setVisibility(View.INVISIBLE);
                tvf_inventory.setTextColor(Color.parseColor("#eb433a"));
                tvf_inventory.setText(bean.getIfCanDlvDesc().equals("") ? "库存不足" : bean.getIfCanDlvDesc());
            }

        }
    }

}
