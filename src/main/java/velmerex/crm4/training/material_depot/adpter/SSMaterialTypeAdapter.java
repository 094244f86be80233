package velmerex.crm4.training.material_depot.adpter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import repository.base.BaseAdapter;
import velmerex.crm4.training.material_depot.activity.MaterialDepotActivity;
import velmerex.crm4.training.material_depot.bean.MaterialTypeBean;

/**
 * 素材分类宫格: 点一个分类打开该分类的素材库
 */
public class SSMaterialTypeAdapter extends BaseAdapter<SSMaterialTypeAdapter.ViewHolder, MaterialTypeBean> {
    private Activity activity;
    private List<MaterialTypeBean> list;
    private String title;

    public SSMaterialTypeAdapter(Activity activity, List<MaterialTypeBean> list, String title) {
        super(activity);
        this.activity = activity;
        this.list = list;
        this.title = title;
    }

    @Override
    public void notifyDataSetChanged(List<MaterialTypeBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        tv.setPadding(20, 40, 20, 40);
        return new ViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MaterialTypeBean bean = list.get(position);
        holder.tv.setText(bean.getName());
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDepotActivity.startActivity(activity, bean.getId(), title);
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
