/*
 * Shows category names as text rows and keeps one highlighted. A tap moves the highlight, redraws
 * the list and reports the category.
 */
package velmerex.crm4.training.material_depot.adpter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import velmerex.crm4.training.material_depot.bean.MaterialTypeBean;

/**
 * 素材库左侧的分类列表, 选中的分类高亮; 点击回调 onItemAtLeftAdapter
 */
public class SSMaterialLeftAdapter extends TextItemAdapter<MaterialTypeBean> {
    /**
     * Compared by reference in onBindViewHolder, so setLastBean needs the same object that sits in
     * the list, not an equal copy.
     */
    private MaterialTypeBean lastBean;
    private LeftAdapterListener listener;

    public interface LeftAdapterListener {
        void onItemAtLeftAdapter(MaterialTypeBean bean);
    }

    public SSMaterialLeftAdapter(Activity activity, LeftAdapterListener listener) {
        super(activity, 30);
        this.listener = listener;
    }

    public void setLastBean(MaterialTypeBean lastBean) {
        this.lastBean = lastBean;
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
                // A full refresh is needed to clear the background of the previously highlighted
                // row.
                notifyDataSetChanged();
                listener.onItemAtLeftAdapter(bean);
            }
        });
    }
}
