/*
 * Shows PartsBean names as selectable rows, and draws the one selected row with a different
 * background. Tapping a row stores its position in selected, reports it to the AdapterInterface
 * given at construction, and redraws every row so the highlight moves. The caller can also set the
 * selection and a key through setSelected and read the selection back through getSelected.
 * setSelected does not redraw anything itself.
 */
package velmerex.crm4.training.material_depot.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import repository.base.BaseAdapter;

import velmerex.com.cn.R;
import velmerex.crm4.training.material_depot.bean.PartsBean;

public class PartsListAdapter extends BaseAdapter<PartsListAdapter.ViewHolder, PartsBean> {

    private Context mContext;
    private List<PartsBean> list;
    /**
     * -1 matches no position, so no row is highlighted until a tap or a setSelected call.
     */
    private int selected = -1;
    private AdapterInterface adapterInterface;
    private String keyName = "";

    public PartsListAdapter(Context context, List<PartsBean> list, AdapterInterface adapterInterface) {
        super(context);
        mContext = context;
        this.list = list;
        this.adapterInterface = adapterInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.train_adpter_parts, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setData(list.get(position));
        holder.llfitem.setTag(position);
        // The background is chosen on every bind, since a recycled holder would otherwise keep the
        // previous row's background.
        if (selected == position) {
            holder.llfitem.setBackgroundResource(R.drawable.button_jieshou_bg);
        } else {
            holder.llfitem.setBackgroundResource(R.drawable.button_jushou_bg);
        }
    }

    @Override
    public void notifyDataSetChanged(List<PartsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Only stores the values. The caller must trigger a notify for the new highlight to appear.
     */
    public void setSelected(int selected, String key) {
        this.selected = selected;
        this.keyName = key;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout llfitem;
        TextView imglogo;

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.llfitem:
                        int intPosition = (int) view.getTag();
                        // Updated before the callback, so updateMap and any getSelected call made
                        // inside it see the new position.
                        selected = intPosition;
                        adapterInterface.updateMap(selected);
                        // A full redraw is used because the previously highlighted row's position
                        // is not kept anywhere else.
                        notifyDataSetChanged();
                        break;
                }
            }
        };

        public ViewHolder(View view) {
            super(view);
            llfitem = (RelativeLayout) view.findViewById(R.id.llfitem);
            imglogo = (TextView) view.findViewById(R.id.imglogo);
            llfitem.setOnClickListener(listener);
        }

        public void setData(PartsBean bean) {
            imglogo.setText(bean.getName());
        }

    }

    /**
     * Implemented by the owner to receive the position of each tapped row.
     */
    public interface AdapterInterface {
        void updateMap(int position);
    }
}
