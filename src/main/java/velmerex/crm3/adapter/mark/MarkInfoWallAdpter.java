/*
 * Shows wall entries, each row inflated from item_mark_wall with the wall's name and remark. The
 * list given to the constructor or to notifyDataSetChanged(List) is held by reference, not copied.
 * A null list shows zero rows.
 */
package velmerex.crm3.adapter.mark;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.mark.MarkWallEntity;

/**
 * 放样信息的墙体列表: 墙名与说明.
 */
public class MarkInfoWallAdpter extends MarkBaseAdapter<MarkInfoWallAdpter.ViewHolder, MarkWallEntity> {

    /**
     * May be null. getItemCount returns 0 in that case, so binding never reads a null list.
     */
    private List<MarkWallEntity> wallList;

    public MarkInfoWallAdpter(Context context, List<MarkWallEntity> wallList) {
        super(context);
        this.wallList = wallList;
    }

    @Override
    public void notifyDataSetChanged(List<MarkWallEntity> wallList) {
        // Swaps the held reference, then redraws every row; edits made later to the same list
        // object show on the next redraw.
        this.wallList = wallList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.item_mark_wall, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(wallList.get(position).getName());
        holder.tvRemark.setText(wallList.get(position).getRemark());
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows instead of throwing.
        return wallList == null ? 0 : wallList.size();
    }

    /**
     * Keeps the two text views found once per inflated row, so binding does no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvRemark;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_wall_name);
            tvRemark = (TextView) itemView.findViewById(R.id.tv_wall_remark);
        }
    }
}
