/*
 * Shows material categories as text rows; tapping one opens MaterialDepotActivity for that
 * category's id, with the title given at construction.
 */
package velmerex.crm4.training.material_depot.adpter;

import android.app.Activity;
import android.view.View;

import java.util.List;

import velmerex.crm4.training.material_depot.activity.MaterialDepotActivity;
import velmerex.crm4.training.material_depot.bean.MaterialTypeBean;

/**
 * 素材分类宫格: 点一个分类打开该分类的素材库
 */
public class SSMaterialTypeAdapter extends TextItemAdapter<MaterialTypeBean> {
    private Activity activity;
    private String title;

    public SSMaterialTypeAdapter(Activity activity, List<MaterialTypeBean> list, String title) {
        // 40 is the vertical padding of each row.
        super(activity, 40);
        this.activity = activity;
        // The base constructor takes no list, so it is set here directly; a null list shows no
        // rows.
        this.list = list;
        this.title = title;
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
}
