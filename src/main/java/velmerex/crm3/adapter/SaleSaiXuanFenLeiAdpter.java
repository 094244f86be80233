/*
 * Feeds an expandable list in which each group row shows the fstypename of an entry in groups and
 * each child row shows the fsitemname of an entry in childs. The child whose name equals
 * SelectedStr gets a pick icon and a highlight text color. Both lists are held by reference and
 * can be replaced through notifyDataSetChanged(groups, childs) or setChilds. Rows are recycled
 * through holders stored in each view's tag. Child lookups ignore the group index, so every group
 * expands to the same child list.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.sales_moudel.fragment.SaleSaiXuanFenLei;
import velmerex.crm3.bean.SaletypeitemEntity;

public class SaleSaiXuanFenLeiAdpter extends BaseExpandableListAdapter {
    Context mContext;
    List<SaleSaiXuanFenLei.saletypemst> groups;
    List<SaletypeitemEntity> childs;
    /**
     * Compared with equals against each child name. If it is null, no child matches, so no row is
     * highlighted.
     */
    String SelectedStr = "";

    public SaleSaiXuanFenLeiAdpter(Context context, List<SaleSaiXuanFenLei.saletypemst> groups, List<SaletypeitemEntity> childs, String SelectedStr) {
        this.mContext = context;
        this.groups = groups;
        this.childs = childs;
        this.SelectedStr = SelectedStr;
    }

    /**
     * Replaces both lists and refreshes in one call. setChilds swaps only the child list and does
     * not refresh.
     */
    public void notifyDataSetChanged(List<SaleSaiXuanFenLei.saletypemst> groups, List<SaletypeitemEntity> childs) {
        this.groups = groups;
        this.childs = childs;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Every group reports the full childs size, whatever i is. For example, 3 groups and 5
        // childs give 5 rows under each group.
        return childs.size();
    }

    @Override
    public String getGroup(int i) {
        return groups.get(i).getFstypename();
    }

    @Override
    public SaletypeitemEntity getChild(int i, int i1) {
        // The group index is not used, so child i1 is the same entity in every group.
        return childs.get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are the positions themselves, so with stable ids declared an id names a slot rather
        // than a particular entity.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        GroupViewHolder holder;
        // Inflates and caches a holder only for a fresh view. Recycled views reuse the holder kept
        // in their tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adpter_salefenleigroup, parent, false);
            holder = new GroupViewHolder();
            holder.tvTitle = (TextView) view.findViewById(R.id.txt_group);
            holder.img_arrow = (ImageView) view.findViewById(R.id.img_arrow);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }
        holder.tvTitle.setText(getGroup(groupPosition));
        if (isExpanded) {// expanded: arrow up, collapsed: arrow down
            holder.img_arrow.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.arrow_up_icon));
        } else {
            holder.img_arrow.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.arrow_down_icon));
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {

        ChildViewHolder holder;

        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adpter_salefenleichild, parent, false);
            holder = new ChildViewHolder();
            holder.tvTitle = (TextView) view.findViewById(R.id.txt_child);
            holder.img_pick = (ImageView) view.findViewById(R.id.img_pick);
            view.setTag(holder);
        }else{
            holder = (ChildViewHolder) view.getTag();
        }

        holder.tvTitle.setText(getChild(groupPosition, childPosition).getFsitemname());
        // Needs a non-null item name, because equals is called on it.
        if(getChild(groupPosition, childPosition).getFsitemname().equals(SelectedStr)){
            holder.img_pick.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.pitch_on));
            holder.tvTitle.setTextColor(Color.parseColor("#eb433a"));
        }else{
            // Both branches set the icon and the color, so a recycled row never keeps the previous
            // row's highlight.
            holder.img_pick.setImageDrawable(null);
            holder.tvTitle.setTextColor(Color.parseColor("#888888"));
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupViewHolder {
        TextView tvTitle;
        ImageView img_arrow;
    }

    static class ChildViewHolder {
        TextView tvTitle;
        ImageView img_pick;
    }




    public List<SaletypeitemEntity> getChilds() {
        return childs;
    }

    /**
     * Does not refresh the list, so the caller must call notifyDataSetChanged afterwards for the
     * change to show.
     */
    public void setChilds(List<SaletypeitemEntity> childs) {
        this.childs = childs;
    }
}
