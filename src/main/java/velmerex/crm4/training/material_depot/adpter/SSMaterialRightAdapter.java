/*
 * Lists materials with rows built entirely in code: a name line prefixed by the parent type name,
 * and a bar of like, comment and share texts. Taps on the row or on each text report the bound
 * position to RightAdapterListener, which does the actual work. The list can be swapped whole with
 * notifyDataSetChanged, for one row with notifyItem, or without any redraw with setList.
 */
package velmerex.crm4.training.material_depot.adpter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import repository.base.BaseAdapter;
import velmerex.crm4.training.material_depot.bean.MaterialBean;

/**
 * 素材库右侧的素材列表: 名称 (带所属分类名), 点赞/评论/分享
 */
public class SSMaterialRightAdapter extends BaseAdapter<SSMaterialRightAdapter.ViewHolder, MaterialBean> {
    private List<MaterialBean> list;
    private RightAdapterListener listener;
    /**
     * Empty by default, so rows read " · name" until a type name is set.
     */
    private String parentTypeName = "";

    public interface RightAdapterListener {
        void onItemListener(int position);

        void onClickLike(int position);

        void onClickComment(int position);

        void onClickShare(int position);
    }

    public SSMaterialRightAdapter(Activity activity, List<MaterialBean> list, RightAdapterListener listener) {
        super(activity);
        this.list = list;
        this.listener = listener;
    }

    public void setParentTypeName(String parentTypeName) {
        this.parentTypeName = parentTypeName;
    }

    /**
     * Only replaces the data; the caller must trigger a refresh for the rows to change.
     */
    public void setList(List<MaterialBean> list) {
        this.list = list;
    }

    @Override
    public void notifyDataSetChanged(List<MaterialBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Swaps in the new list but redraws only the row at position; other rows keep what they last
     * showed.
     */
    public void notifyItem(List<MaterialBean> list, int position) {
        this.list = list;
        notifyItemChanged(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new LinearLayout(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        MaterialBean bean = list.get(position);
        holder.tvName.setText(parentTypeName + " · " + bean.getName());
        // ifLike 1 shows the liked label and any other value shows the plain one, each followed by
        // the like count.
        holder.tvLike.setText((bean.getIfLike() == 1 ? "已赞 " : "赞 ") + bean.getLikes());
        holder.tvComment.setText("评论 " + bean.getComments());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the position captured when this row was bound.
                listener.onItemListener(position);
            }
        });
        holder.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickLike(position);
            }
        });
        holder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickComment(position);
            }
        });
        holder.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickShare(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Builds a vertical layout with the name on top, then a horizontal bar (LinearLayout's default
     * orientation) holding the like, comment and share texts.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvLike, tvComment, tvShare;

        ViewHolder(LinearLayout ll) {
            super(ll);
            ll.setOrientation(LinearLayout.VERTICAL);
            ll.setPadding(20, 20, 20, 20);
            tvName = new TextView(ll.getContext());
            ll.addView(tvName);
            LinearLayout bar = new LinearLayout(ll.getContext());
            tvLike = new TextView(ll.getContext());
            tvComment = new TextView(ll.getContext());
            tvShare = new TextView(ll.getContext());
            // Only the share text is fixed here; the like and comment texts are set on each bind.
            tvShare.setText("分享");
            for (TextView tv : new TextView[]{tvLike, tvComment, tvShare}) {
                tv.setPadding(0, 10, 40, 10);
                bar.addView(tv);
            }
            ll.addView(bar);
        }
    }
}
