/*
 * Adapts a list of suite items to an expandable list. Group count follows the list size, each
 * group reports one child, and getChild reads from the selected item's property list. GroupHolder
 * caches the views of one inflated item and fills them from detailList. For an item that has
 * properties, it also builds a GoodsPropAdapter in a nested RecyclerView and shows or hides it
 * according to the item's isShowChild flag.
 */
package velmerex.crm3.adapter.customzation.suite;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import repository.tools.ComTools;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.customzation.CustomLinearLayoutManager;
import velmerex.crm3.adapter.customzation.IListAdapterDataChange;
import velmerex.crm3.adapter.customzation.goods.GoodsPropAdapter;
import velmerex.crm3.bean.suitecustom.Gsuitegoodsprop;
import velmerex.crm3.bean.suitecustom.Gsuiteitem;

/**
 * Holds the item list, the property-change callback and a child adapter reference that setData
 * replaces each time it binds an item.
 */
public class NewSuiteItemsAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<Gsuiteitem> detailList;
    /**
     * Replaced by a new GoodsPropAdapter on every setData call for an item with properties, so it
     * holds the most recently bound one.
     */
    private GoodsPropAdapter childAdapter;
    private IListAdapterDataChange listChange;
    private AdapterInterface adapterInterface;

    public interface AdapterInterface {
        void refreshList(List<Gsuiteitem> detailList);
    }

    public NewSuiteItemsAdapter(Context context, List<Gsuiteitem> detailList,
                                IListAdapterDataChange listChange, GoodsPropAdapter childAdapter, AdapterInterface adapterInterface) {
        this.context = context;
        this.detailList = detailList;
        this.listChange = listChange;
        this.childAdapter = childAdapter;
        this.adapterInterface = adapterInterface;
    }

    /**
     * Not a RecyclerView.ViewHolder here; it only caches the child views found in one item view
     * and reads the outer detailList when bound.
     */
    public class GroupHolder {
        ImageView img_spimg;
        TextView txt_title;
        TextView txt_goodssize;
        TextView txt_goodscode;
        TextView txt_fcusup;
        TextView txt_price;
        TextView txt_count;

        LinearLayout ll_showprops; //展开布局
        ImageView imgf_showprops;
        public RecyclerView rvf_goodsprops;
        public CustomLinearLayoutManager childManager;

        public GroupHolder(@NonNull View itemView) {

            img_spimg = itemView.findViewById(R.id.img_spimg);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_goodssize = itemView.findViewById(R.id.txt_fgoodssize);
            txt_goodscode = itemView.findViewById(R.id.txt_fgoodscode);
            txt_fcusup = itemView.findViewById(R.id.txt_fcusup);
            txt_price = itemView.findViewById(R.id.txt_price);
            txt_count = itemView.findViewById(R.id.txt_count);
            ll_showprops = itemView.findViewById(R.id.ll_showgoodsprops);
            imgf_showprops = itemView.findViewById(R.id.imgf_showgoodsprop);
            rvf_goodsprops = itemView.findViewById(R.id.rvf_goodsprops);
        }

        /**
         * position must be a valid index into detailList. fup and famt are parsed with
         * Double.parseDouble, so a null or non-numeric string throws before the remaining fields
         * are set.
         */
        public void setData(int position) {
            Gsuiteitem item = detailList.get(position);
            ComTools.loadPicByGlide(context, img_spimg, item.getFsimplepicfile());
            txt_title.setText(item.getFgoodsname());
            txt_goodssize.setText("规格：" + item.getFsizedesc());
            txt_goodscode.setText("品号：" + item.getFgoodscode());
            txt_price.setText("¥ " + ComTools.big2(Double.parseDouble(item.getFup())));
            txt_fcusup.setText("¥ " + ComTools.big2(Double.parseDouble(item.getFamt())));
            txt_count.setText("X" + item.getFqty());


            // getChild() must be non-null here. A new layout manager and GoodsPropAdapter are
            // created on every bind, and the item's position is passed along with listChange.
            if (item.getChild().size() > 0) {
                ll_showprops.setVisibility(View.VISIBLE);
                childManager = new CustomLinearLayoutManager(context);
                rvf_goodsprops.setLayoutManager(childManager);
                childAdapter = new GoodsPropAdapter(context, item.getChild(), listChange, position);
                rvf_goodsprops.setAdapter(childAdapter);
                // A flag of 0 means collapsed: list hidden, down arrow. Any other value shows the
                // list with an up arrow.
                if (item.getIsShowChild() == 0) {
                    rvf_goodsprops.setVisibility(View.GONE);
                    imgf_showprops.setImageResource(R.mipmap.arrow_down_icon);
                } else {
                    rvf_goodsprops.setVisibility(View.VISIBLE);
                    imgf_showprops.setImageResource(R.mipmap.arrow_up_icon);
                }
            } else {
                // An item without properties hides both the toggle row and the property list.
                ll_showprops.setVisibility(View.GONE);
                rvf_goodsprops.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getGroupCount() {
        // A null list yields zero groups instead of throwing.
        return detailList == null ? 0 : detailList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Ignores the item's property count. For example, an item with three properties still
        // reports one child while the list is non-null.
        return detailList == null ? 0 : 1;
    }

    @Override
    public Gsuiteitem getGroup(int groupPosition) {
        return detailList.get(groupPosition);
    }

    @Override
    public Gsuitegoodsprop getChild(int groupPosition, int childPosition) {
        // Returns null when the list or the item's property list is null, or childPosition lies
        // past its end; childPosition indexes that property list.
        if (detailList == null) {
            return null;
        } else {
            if (detailList.get(groupPosition).getChild() != null
                    && childPosition < detailList.get(groupPosition).getChild().size()) {
                return detailList.get(groupPosition).getChild().get(childPosition);
            }
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are the positions themselves, so an id identifies an item only while the list order is
     * unchanged.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // No child row can be selected.
        return false;
    }

}
