/*
 * Shows order numbers as a row of TextViews built in code, with one position marked by highlight
 * text and background colors. The selected index is kept in the adapter, not in the beans, and
 * changes only through the two-argument notifyDataSetChanged, which also swaps the list and
 * redraws every row. A tap only reports its position to the listener. The caller must pass the new
 * selection back through notifyDataSetChanged for the highlight to move.
 */
package velmerex.crm4.customer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velmerex.crm3.bean.CustomOrderBean;

/**
 * 成交进度页顶部的横向订单号列表, 选中的订单高亮
 */
public class Crm4CustomOrderAdapter extends RecyclerView.Adapter<Crm4CustomOrderAdapter.OrderHolder> {

    private Context context;
    private List<CustomOrderBean.DataBean.ListBean> datas;
    /**
     * -1 matches no row, so nothing is highlighted until a position is passed in.
     */
    private int selected = -1;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public Crm4CustomOrderAdapter(Context context, List<CustomOrderBean.DataBean.ListBean> datas) {
        this.context = context;
        // A null list is replaced by an empty one, so getItemCount and onBindViewHolder never read
        // a null list.
        this.datas = datas == null ? new ArrayList<CustomOrderBean.DataBean.ListBean>() : datas;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void notifyDataSetChanged(List<CustomOrderBean.DataBean.ListBean> list, int position) {
        this.datas = list == null ? new ArrayList<CustomOrderBean.DataBean.ListBean>() : list;
        // The position is stored without a range check; a value of the list size or more leaves
        // every row unhighlighted.
        this.selected = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        // Padding values are raw pixels, not dp.
        tv.setPadding(24, 16, 24, 16);
        return new OrderHolder(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder holder, final int position) {
        holder.tv.setText(datas.get(position).getOrderNo());
        boolean checked = position == selected;
        holder.tv.setTextColor(checked ? Color.parseColor("#3A8DEB") : Color.parseColor("#333333"));
        holder.tv.setBackgroundColor(checked ? Color.parseColor("#EFF7FF") : Color.WHITE);
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the position captured when this row was bound.
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class OrderHolder extends RecyclerView.ViewHolder {
        TextView tv;

        OrderHolder(TextView itemView) {
            super(itemView);
            tv = itemView;
        }
    }
}
