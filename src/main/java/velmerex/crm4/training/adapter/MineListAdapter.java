/*
 * Lists training menu groups, where every row contains a vertical RecyclerView whose
 * MineListChildAdapter draws that group's children. One View.OnClickListener from the constructor
 * is shared by all child items of all rows. Each child adapter receives its row position, so
 * clicks carry both indices.
 */
package velmerex.crm4.training.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import repository.base.BaseAdapter;

import velmerex.com.cn.R;
import velmerex.crm4.training.model.TrainMenuBean;

public class MineListAdapter extends BaseAdapter<MineListAdapter.ViewHolder, TrainMenuBean> {
    private List<TrainMenuBean> mineList;
    private View.OnClickListener listener;

    public MineListAdapter(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged(List<TrainMenuBean> list) {
        // This is null until the first call; in that case getItemCount gives 0 and no row is
        // bound.
        this.mineList = list;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.train_adapter_minelist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(mineList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mineList == null ? 0 : mineList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_mine;
        LinearLayoutManager minemainManager;
        MineListChildAdapter childAdapter;

        public ViewHolder(final View itemview) {
            super(itemview);
            rv_mine = (RecyclerView) itemview.findViewById(R.id.rv_mine);
            minemainManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            rv_mine.setLayoutManager(minemainManager);
        }

        public void setData(TrainMenuBean data, int position) {
            // Replacing the child adapter on each bind keeps recycled rows from showing another
            // group's children. Passing the position ties each child to its group; for example,
            // the second row's children get parentId 1.
            childAdapter = new MineListChildAdapter(context, listener, data.getChildren(), position);
            rv_mine.setAdapter(childAdapter);
        }
    }
}
