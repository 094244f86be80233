/*
 * Shows the home menu as a vertical list of titled sections, each holding a four-column grid of
 * menu entries run by its own NewHomeItemAdapter. The section list comes from
 * notifyDataSetChanged(List). setCount and setShopInfo store a menu-id-to-count map and the shop
 * id and name, then rebind every section, and each bind passes these down to the inner grid. The
 * ItemChangeListener is told whenever the last section is bound.
 */
package velmerex.crm4.training.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import repository.base.BaseAdapter;

import velmerex.com.cn.R;
import velmerex.crm4.training.model.NewHomeData;
import velmerex.crm4.training.presenter.IMenuAdapterListener;

public class NewHomeAdapter extends BaseAdapter<NewHomeAdapter.NewHomeHolder, NewHomeData> {

    private List<NewHomeData> mlist;
    private Activity mContext;
    private IMenuAdapterListener aListener;
    /**
     * Badge counts keyed by menu id. It starts empty, so sections bound before setCount show no
     * badges.
     */
    private HashMap<Integer, Integer> keyMap = new HashMap<>();
    private String id = "", name = "";
    private ItemChangeListener itemChangeListener;

    public interface ItemChangeListener {
        void onLastPositon();
    }

    public NewHomeAdapter(Activity context, IMenuAdapterListener aListener, ItemChangeListener itemChangeListener) {
        super(context);
        this.mContext = context;
        this.aListener = aListener;
        this.itemChangeListener = itemChangeListener;
    }


    public void setCount(HashMap<Integer, Integer> keyMap, String id, String name) {
        this.keyMap = keyMap;
        this.id = id;
        this.name = name;
        notifyDataSetChanged();
    }

    public void setShopInfo(String id, String name) {
        this.id = id;
        this.name = name;
        notifyDataSetChanged();
    }


    @Override
    public void notifyDataSetChanged(List<NewHomeData> data) {
        this.mlist = data;
        super.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NewHomeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.child_new_home_item, parent, false);
        return new NewHomeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewHomeHolder holder, int position) {
        holder.setData(mlist.get(position), keyMap, id, name);
        // Fires on every bind of the last position, not once, so a full refresh or scrolling back
        // to the end calls it again.
        if (position == mlist.size() - 1 && itemChangeListener != null) {
            itemChangeListener.onLastPositon();
        }
    }

    @Override
    public int getItemCount() {
        return mlist != null ? mlist.size() : 0;
    }

    class NewHomeHolder extends RecyclerView.ViewHolder {

        private TextView mtitle;
        private RecyclerView recyclerView;
        private NewHomeItemAdapter mAdapter;
        private TextView tv_zlyc;
        private TextView tv_cz;

        public NewHomeHolder(View view) {
            super(view);
            mtitle = view.findViewById(R.id.tv_home_item_title);
            recyclerView = view.findViewById(R.id.rv_child_item_home);
            // The inner grid and its adapter are created once per holder; later binds only swap
            // their data, so a recycled holder reuses them.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
            mAdapter = new NewHomeItemAdapter(mContext, aListener);
            recyclerView.setAdapter(mAdapter);

            tv_zlyc = view.findViewById(R.id.tv_home_item_hide);
            tv_cz = view.findViewById(R.id.tv_home_item_cz);
        }

        /**
         * Sets the menus first, then the counts and shop info; each step triggers a full refresh
         * of the inner grid. Both extra section labels are always hidden here.
         */
        private void setData(NewHomeData data, HashMap<Integer, Integer> keyMap, String id, String name) {
            mtitle.setText(data.getMenuTitle());
            mAdapter.notifyDataSetChanged(data.getMenus());
            mAdapter.setNumber(keyMap, id, name);
            tv_zlyc.setVisibility(View.GONE);
            tv_cz.setVisibility(View.GONE);
        }
    }


}
