/*
 * Renders TabBean options as full-width TextView cells and highlights each bean whose ifcheck
 * equals 1. Here the selection lives in the beans themselves, so several items can show as
 * selected and the caller can read the state back from its own list. The two-argument
 * notifyDataSetChanged rewrites ifcheck on every bean for single selection. The one-argument
 * overload keeps whatever flags the beans already carry. Clicks only report the position, and the
 * caller decides how the selection changes.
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

import velmerex.crm3.bean.TabBean;

/**
 * 网格选项(客户分类、跟进时间、负责人、来源等), ifcheck 1 的项高亮, 点击回调位置
 */
public class Crm4CustomTypeAdapter extends RecyclerView.Adapter<Crm4CustomTypeAdapter.TypeHolder> {

    private Context context;
    private List<TabBean> datas;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public Crm4CustomTypeAdapter(Context context, List<TabBean> datas) {
        this.context = context;
        this.datas = datas == null ? new ArrayList<TabBean>() : datas;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Leaves each bean's ifcheck untouched, so any mix of selected items is drawn as given.
     */
    public void notifyDataSetChanged(List<TabBean> list) {
        this.datas = list == null ? new ArrayList<TabBean>() : list;
        notifyDataSetChanged();
    }

    /**
     * 只选中 position 一项, -1 时全部不选
     */
    public void notifyDataSetChanged(List<TabBean> list, int position) {
        this.datas = list == null ? new ArrayList<TabBean>() : list;
        // Writes into the caller's beans: position 2 in a list of four sets ifcheck to 0, 0, 1, 0,
        // and a position past the end clears them all.
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setIfcheck(i == position ? 1 : 0);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(8, 16, 8, 16);
        // MATCH_PARENT width makes each cell fill its grid column instead of wrapping the text.
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TypeHolder(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeHolder holder, final int position) {
        TabBean bean = datas.get(position);
        holder.tv.setText(bean.getName());
        // Any ifcheck other than 1, including 0 or an unset value, is drawn as unselected.
        boolean checked = bean.getIfcheck() == 1;
        holder.tv.setTextColor(checked ? Color.parseColor("#3A8DEB") : Color.parseColor("#333333"));
        holder.tv.setBackgroundColor(checked ? Color.parseColor("#EFF7FF") : Color.parseColor("#F5F5F5"));
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class TypeHolder extends RecyclerView.ViewHolder {
        TextView tv;

        TypeHolder(TextView itemView) {
            super(itemView);
            tv = itemView;
        }
    }
}
