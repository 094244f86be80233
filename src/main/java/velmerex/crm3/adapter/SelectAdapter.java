/*
 * Lists building names as TextViews built in code. An item flagged isFirst gets its first-spell
 * letter on a line above the name, so the list reads as letter sections without separate header
 * rows. Grouping depends entirely on the flags already set on the beans; the adapter does no
 * sorting. Taps report positions that can be looked up in getBeans().
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velmerex.crm3.bean.LoupanBean;

/**
 * 楼盘选择列表: 每个首字母组的第一项前面显示该字母
 */
public class SelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private List<LoupanBean.DataBean.ListBean> mBeans;
    private OnItemClick mListener;

    public interface OnItemClick {
        void onItemClick(int position);
    }

    public SelectAdapter(Context context, List<LoupanBean.DataBean.ListBean> beans) {
        mContext = context;
        // A null list is replaced with an empty one, both here and on refresh, so counting and
        // binding never see null.
        mBeans = beans == null ? new ArrayList<LoupanBean.DataBean.ListBean>() : beans;
    }

    public void setListener(OnItemClick listener) {
        mListener = listener;
    }

    public List<LoupanBean.DataBean.ListBean> getBeans() {
        return mBeans;
    }

    public void notifyDataSetChanged(List<LoupanBean.DataBean.ListBean> beans) {
        mBeans = beans == null ? new ArrayList<LoupanBean.DataBean.ListBean>() : beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(mContext);
        tv.setPadding(30, 24, 30, 24);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        LoupanBean.DataBean.ListBean bean = mBeans.get(position);
        // A null name shows as empty text. A flagged item with no letter shows only the name; with
        // letter A it shows A, a line break, then the name.
        String name = bean.getBuildName() == null ? "" : bean.getBuildName();
        ((TextView) holder.itemView).setText(bean.isFirst() && bean.getFirstSpell() != null ? bean.getFirstSpell() + "\n" + name : name);
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // The position is read at click time, so it matches the current list after inserts
                // or moves.
                mListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBeans.size();
    }
}
