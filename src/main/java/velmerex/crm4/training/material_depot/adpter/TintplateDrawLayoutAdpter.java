package velmerex.crm4.training.material_depot.adpter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import repository.base.BaseAdapter;
import velmerex.crm4.training.material_depot.bean.cehua.TintplateCehuaBean;

/**
 * 色板侧滑筛选的色板分类, 单选; 选中时回调 updateSelectId
 */
public class TintplateDrawLayoutAdpter extends BaseAdapter<TintplateDrawLayoutAdpter.ViewHolder, TintplateCehuaBean> {
    private List<TintplateCehuaBean> list;
    private String selectedId = "-1";
    private AdapterInterface adapterInterface;

    public interface AdapterInterface {
        void updateSelectId(String s);
    }

    public TintplateDrawLayoutAdpter(Context context, AdapterInterface adapterInterface) {
        super(context);
        this.adapterInterface = adapterInterface;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public String getSelectedId() {
        return selectedId;
    }

    @Override
    public void notifyDataSetChanged(List<TintplateCehuaBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        tv.setPadding(20, 24, 20, 24);
        return new ViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TintplateCehuaBean bean = list.get(position);
        holder.tv.setText(bean.getName());
        holder.tv.setTextColor(bean.getId().equals(selectedId) ? Color.rgb(0xE0, 0x3A, 0x3A) : Color.DKGRAY);
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedId = bean.getId();
                adapterInterface.updateSelectId(selectedId);
                notifyDataSetChanged();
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
