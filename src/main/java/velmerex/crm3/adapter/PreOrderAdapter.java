/*
 * Lists intended products. Each row shows the series in tv_title and the style in tv_value of the
 * shared two-text layout. It is display-only: it handles no clicks and has no method to swap the
 * list.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.PreOrderBean;

/**
 * 预订单详情: 意向产品 (系列 / 款式)
 */
public class PreOrderAdapter extends RecyclerView.Adapter<PreOrderAdapter.Holder> {

    private Context context;
    /**
     * Held by reference, so changes the caller makes to this list appear after the adapter is
     * notified.
     */
    private List<PreOrderBean.DataBean.IntentionProductsBean> beans;

    public PreOrderAdapter(Context context, List<PreOrderBean.DataBean.IntentionProductsBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_b_two_text, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Both texts are rewritten on every bind, so a recycled holder never keeps the previous
        // row's values.
        PreOrderBean.DataBean.IntentionProductsBean bean = beans.get(position);
        holder.tvTitle.setText(bean.getSeries());
        holder.tvValue.setText(bean.getStyle());
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing.
        return beans == null ? 0 : beans.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvValue;

        Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvValue = itemView.findViewById(R.id.tv_value);
        }
    }
}
