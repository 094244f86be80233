/*
 * Lists menu groups, one row per NewHomeData, each showing its title above a four-column grid of
 * that group's menus. notifyDataSetChanged(List) must be called to supply the groups before any
 * row is shown. A menu reported by a grid's hideItem callback is passed on to the UpdateListener
 * set through setUpdateListener, which must be set before any such callback fires.
 */
package velmerex.crm4.widget.quick_access.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.evaluate.adapter.BaseAdapter;
import velmerex.crm4.training.model.MenuData;
import velmerex.crm4.training.model.NewHomeData;
import velmerex.main.home.adapter.CustomeEntranceItemAdapter;

public class SelectProgarmAdapter extends BaseAdapter<SelectProgarmAdapter.CustomeEntranceHolder, NewHomeData> {
    private Context mContext;
    private List<NewHomeData> mList;
    private UpdateListener mListener;

    public SelectProgarmAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public void notifyDataSetChanged(List<NewHomeData> mList) {
        // Replaces the list reference, then redraws every row.
        this.mList = mList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CustomeEntranceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_select_progarm, parent, false);
        return new CustomeEntranceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomeEntranceHolder vh, int position) {
        vh.setData(position);
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public void setUpdateListener(UpdateListener mListener) {
        this.mListener = mListener;
    }

    public interface UpdateListener {
        void updateList(MenuData data);
    }

    /**
     * An inner class so it can read the adapter's mContext, mList and mListener.
     */
    class CustomeEntranceHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private CustomeEntranceItemAdapter mAdapter;

        private boolean isHide = false;
        private LinearLayout llfItem;
        private TextView tv_Title;

        public CustomeEntranceHolder(@NonNull View itemView) {
            super(itemView);
            llfItem = (LinearLayout) itemView.findViewById(R.id.ll_new_home_item);
            tv_Title = (TextView) itemView.findViewById(R.id.tv_home_item_title);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_child_item_home);
            // Keeps the nested grid from taking focus.
            recyclerView.setFocusable(false);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        }

        private void setData(int position) {
            NewHomeData data = mList.get(position);
            data.getMenus();
            tv_Title.setText(data.getMenuTitle());

            // A new grid adapter is made on every bind, so nothing carries over from the group
            // this row showed before.
            mAdapter = new CustomeEntranceItemAdapter(mContext, 1);
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged(data.getMenus());
            // The listener is replaced on each bind as well; mListener is read only when the
            // callback fires, so a listener set later still receives it.
            mAdapter.setHideItemListener(new CustomeEntranceItemAdapter.HideItemListener() {
                @Override
                public void hideItem(MenuData data) {
                    mListener.updateList(data);
                }
            });
        }
    }
}
