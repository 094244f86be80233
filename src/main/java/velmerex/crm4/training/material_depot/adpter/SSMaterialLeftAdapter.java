package velmerex.crm4.training.material_depot.adpter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import repository.base.BaseAdapter;
import velmerex.crm4.training.material_depot.bean.MaterialTypeBean;

/**
 * 素材库左侧的分类列表, 选中的分类高亮; 点击回调 onItemAtLeftAdapter
 */
public class SSMaterialLeftAdapter extends BaseAdapter<SSMaterialLeftAdapter.ViewHolder, MaterialTypeBean> {
    private List<MaterialTypeBean> list;
    private MaterialTypeBean lastBean;
    private LeftAdapterListener listener;

    public interface LeftAdapterListener {
        void onItemAtLeftAdapter(MaterialTypeBean bean);
    }

    public SSMaterialLeftAdapter(Activity activity, LeftAdapterListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void setLastBean(MaterialTypeBean lastBean) {
        this.lastBean = lastBean;
    }

    @Override
    public void notifyDataSetChanged(List<MaterialTypeBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        tv.setPadding(20, 30, 20, 30);
        return new ViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MaterialTypeBean bean = list.get(position);
        holder.tv.setText(bean.getName());
        holder.tv.setBackgroundColor(bean == lastBean ? Color.WHITE : Color.rgb(0xEE, 0xEE, 0xEE));
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastBean = bean;
                notifyDataSetChanged();
                listener.onItemAtLeftAdapter(bean);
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
