/*
 * Shows tintplate filter categories with one id marked red. A tap stores that id, passes it to
 * updateSelectId and redraws all rows.
 */
package velmerex.crm4.training.material_depot.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import velmerex.crm4.training.material_depot.bean.cehua.TintplateCehuaBean;

/**
 * 色板侧滑筛选的色板分类, 单选; 选中时回调 updateSelectId
 */
public class TintplateDrawLayoutAdpter extends TextItemAdapter<TintplateCehuaBean> {
    /**
     * Starts at "-1", the id of the all entry, so that row is marked until another one is chosen.
     */
    private String selectedId = "-1";
    private AdapterInterface adapterInterface;

    public interface AdapterInterface {
        void updateSelectId(String s);
    }

    public TintplateDrawLayoutAdpter(Context context, AdapterInterface adapterInterface) {
        super(context, 24);
        this.adapterInterface = adapterInterface;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public String getSelectedId() {
        return selectedId;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TintplateCehuaBean bean = list.get(position);
        holder.tv.setText(bean.getName());
        // Ids are matched by string equality, so the marked row follows the id, not the position.
        holder.tv.setTextColor(bean.getId().equals(selectedId) ? Color.rgb(0xE0, 0x3A, 0x3A) : Color.DKGRAY);
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedId = bean.getId();
                adapterInterface.updateSelectId(selectedId);
                // A full redraw is needed to unmark the previously chosen row.
                notifyDataSetChanged();
            }
        });
    }
}
