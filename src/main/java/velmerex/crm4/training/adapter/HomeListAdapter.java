/*
 * Backs a ListView of home sections. Each row shows a section title above a four-column grid of
 * its menus, drawn by a NewHomeItemAdapter that lives in the row's holder. Section data comes in
 * through the constructor or notifyDataSetChanged(List). setCount pushes one shared map, id and
 * name into every row's grid on the next redraw. getView recycles row views through the ViewHolder
 * kept in each view's tag.
 */
package velmerex.crm4.training.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm4.training.model.NewHomeData;
import velmerex.crm4.training.presenter.IMenuAdapterListener;

public class HomeListAdapter extends BaseAdapter {

    protected LayoutInflater inflater;
    private List<NewHomeData> mlist;
    private Activity mContext;
    /**
     * The map starts empty and id and name start as empty strings, so rows drawn before setCount
     * get blank values rather than null.
     */
    private HashMap<Integer, Integer> keyMap = new HashMap<>();
    private String id = "";
    private String name = "";
    private IMenuAdapterListener adapterListener;

    public HomeListAdapter(List<NewHomeData> list, Activity mContext, IMenuAdapterListener adapterListener) {
        this.mlist = list;
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.adapterListener = adapterListener;
    }

    public void setCount(HashMap<Integer, Integer> keyMap, String id, String name) {
        this.keyMap = keyMap;
        this.id = id;
        this.name = name;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list and refreshes.
     *
     * @param newnavList the newnav list
     */
    public void notifyDataSetChanged(List<NewHomeData> newnavList) {
        this.mlist = newnavList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mlist == null ? 0 : mlist.size();
    }

    @Override
    public NewHomeData getItem(int position) {
        // Returns null for a null or empty list. A position past the end of a non-empty list still
        // throws from List.get.
        if (mlist != null && mlist.size() > 0) {
            return mlist.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row inflates its layout once and keeps the holder in the view's tag. A recycled
        // row reuses that holder and its grid adapter, so only setData runs for each position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.child_new_home_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.setData(mlist.get(position), keyMap, id, name);
        return convertView;
    }

    /**
     * The type View holder.
     */
    class ViewHolder {
        private TextView mtitle;
        private RecyclerView recyclerView;
        private NewHomeItemAdapter mAdapter;
        private TextView tv_zlyc;
        private TextView tv_cz;

        /**
         * Instantiates a new View holder.
         *
         * @param view the view
         */
        public ViewHolder(View view) {
            mtitle = (TextView) view.findViewById(R.id.tv_home_item_title);
            recyclerView = (RecyclerView) view.findViewById(R.id.rv_child_item_home);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            // The grid adapter is created once per holder; setData later refills it rather than
            // replacing it.
            mAdapter = new NewHomeItemAdapter(mContext, adapterListener);
            recyclerView.setAdapter(mAdapter);
            tv_zlyc = (TextView) view.findViewById(R.id.tv_home_item_hide);
            tv_cz = (TextView) view.findViewById(R.id.tv_home_item_cz);
        }

        /**
         * Sets data.
         *
         * @param data   the data
         * @param map    the map
         * @param menuId the menu id
         * @param name   the name
         */
        private void setData(NewHomeData data, HashMap<Integer, Integer> map, String menuId, String name) {
            mtitle.setText(data.getMenuTitle());
            mAdapter.notifyDataSetChanged(data.getMenus());
            mAdapter.setNumber(map, menuId,name);
            // Both extra labels are hidden on every bind, so a recycled row never keeps them
            // visible.
            tv_zlyc.setVisibility(View.GONE);
            tv_cz.setVisibility(View.GONE);
        }
    }
}
