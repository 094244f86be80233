/*
 * Draws a row of tabs, one per room-sample unit name, where the selected tab is the one shown
 * disabled. Tapping a tab sets that entry's showing flag to false and every other entry's to true.
 * It then redraws all tabs and passes the tapped entry to FangyangInfoFragment.initFragment. The
 * flags live on the caller's entity objects, so selection state survives redraws and list swaps as
 * long as the same objects are passed back.
 */
package velmerex.crm3.adapter.mark;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.customer.fragment.FangyangInfoFragment;
import velmerex.crm3.bean.mark.MarkResultEntity;

//绘样明细中房样信息标签Adapter
public class MarkInfoTabAdapter extends MarkBaseAdapter<MarkInfoTabAdapter.ViewHolder, MarkResultEntity> {

    /**
     * Held by reference, not copied, so the tab clicks change the caller's entities directly.
     */
    List<MarkResultEntity> tabEntityList;

    public MarkInfoTabAdapter(Context context, List<MarkResultEntity> tabEntityList) {
        super(context);
        this.tabEntityList = tabEntityList;
    }

    public void notifyDataSetChanged(List<MarkResultEntity> tabEntityList) {
        this.tabEntityList = tabEntityList;
        notifyDataSetChanged();
    }

    @Override
    public MarkInfoTabAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MarkInfoTabAdapter.ViewHolder(mInflater.inflate(R.layout.adapter_lofting_detail_loftinfo_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(MarkInfoTabAdapter.ViewHolder holder, final int position) {
        // Position is stored per bind because holders are recycled; the click handler reads it
        // back from the tag.
        holder.tabname.setTag(position);
        holder.tabname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int j = (int) v.getTag();
                // For three tabs where index 1 is tapped, the showing flags become true, false,
                // true.
                for (int i = 0; i < tabEntityList.size(); i++) {
                    if (j == i) {
                        tabEntityList.get(j).setShowing(false);
                    } else {
                        tabEntityList.get(i).setShowing(true);
                    }
                }
                notifyDataSetChanged();
                // Runs after the redraw request and passes the tapped entity on; it is a static
                // call, so no fragment instance is held here.
                FangyangInfoFragment.initFragment(tabEntityList.get(j));
            }
        });
        holder.setData(tabEntityList.get(position));
    }

    @Override
    public int getItemCount() {
        return tabEntityList == null ? 0 : tabEntityList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tabname;

        public ViewHolder(View itemView) {
            super(itemView);
            tabname = (TextView) itemView.findViewById(R.id.tvfTab);
        }

        public void setData(MarkResultEntity entity) {
            tabname.setText(entity.getUnitName());
            // The showing flag maps straight to enabled, so the tapped tab (showing false) is
            // drawn disabled and the rest enabled.
            if (entity.isShowing()) {
                tabname.setEnabled(true);
            } else {
                tabname.setEnabled(false);
            }
        }
    }

}
