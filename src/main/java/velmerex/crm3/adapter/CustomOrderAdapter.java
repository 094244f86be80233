/*
 * Shows order numbers in the shared two-text item layout. The row at index selected is colored
 * blue and every other row dark gray. The caller replaces the list and the selection together
 * through notifyDataSetChanged(list, selected). A tap only reports its index through
 * OnItemClickListener; it does not move the highlight, which changes only when the caller pushes a
 * new selected index.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.CustomOrderBean;

/**
 * 成交过程: 客户的订单 (横向列表), 选中的订单高亮
 */
public class CustomOrderAdapter extends RecyclerView.Adapter<CustomOrderAdapter.Holder> {

    private Context context;
    private List<CustomOrderBean.DataBean.ListBean> beans;
    /**
     * Index of the highlighted row. It defaults to 0, so the first order is highlighted until the
     * caller passes another index.
     */
    private int selected;
    private OnItemClickListener listener;

    public CustomOrderAdapter(Context context, List<CustomOrderBean.DataBean.ListBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    public void notifyDataSetChanged(List<CustomOrderBean.DataBean.ListBean> beans, int selected) {
        this.beans = beans;
        this.selected = selected;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_b_two_text, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        holder.tvTitle.setText(beans.get(position).getOrderNo());
        holder.tvTitle.setTextColor(position == selected ? Color.BLUE : Color.DKGRAY);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the index captured when the row was bound. With no listener set, taps do
                // nothing.
                if (listener != null) listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty list instead of throwing.
        return beans == null ? 0 : beans.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
