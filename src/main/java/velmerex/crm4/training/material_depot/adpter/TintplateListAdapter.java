/*
 * Shows tintplates as text rows. A tap starts MaterialDetailActivity for that item, passing the
 * hosting activity and the stored request code. notifyItem swaps the list and redraws a single
 * row.
 */
package velmerex.crm4.training.material_depot.adpter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import repository.base.BaseAdapter;
import repository.tools.HomeSkipUtils;
import velmerex.crm4.training.material_depot.activity.MaterialDetailActivity;
import velmerex.crm4.training.material_depot.bean.MaterialBean;

/**
 * 色板列表; 点一项打开色板详情 (带 requestCode, 详情返回时刷新该项)
 */
public class TintplateListAdapter extends BaseAdapter<TintplateListAdapter.ViewHolder, MaterialBean> {
    private Activity activity;
    /**
     * Given by the caller and passed unchanged with every detail start from this list.
     */
    private int requestCode;
    /**
     * Null until notifyDataSetChanged or notifyItem supplies a list; until then no rows are shown.
     */
    private List<MaterialBean> list;

    public TintplateListAdapter(Activity activity, int requestCode) {
        super(activity);
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void notifyDataSetChanged(List<MaterialBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void notifyItem(List<MaterialBean> list, int position) {
        this.list = list;
        notifyItemChanged(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        // Rows have a fixed vertical padding of 30, separate from TextItemAdapter's configurable
        // padding.
        tv.setPadding(20, 30, 20, 30);
        return new ViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MaterialBean bean = list.get(position);
        holder.tv.setText(bean.getName());
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row position, a fixed source tag, the name, the whole bean and the
                // colour code constant, along with the request code.
                MaterialDetailActivity.startActivity(activity, position, "TintplateDepot", bean.getName(), bean, HomeSkipUtils.colour_code, requestCode);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        ViewHolder(TextView tv) {
            super(tv);
            this.tv = tv;
        }
    }
}
