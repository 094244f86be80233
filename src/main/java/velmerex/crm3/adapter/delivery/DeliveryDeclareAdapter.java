/*
 * Lists the abnormal items chosen for a declaration. Each row uses the platform two-line layout:
 * the part name and size on the first line, the quantity on the second. Callers pass the full item
 * list to notifyDataSetChanged(List), which copies only the items whose select flag is true into
 * the adapter's own list, so unselected items never reach binding.
 */
package velmerex.crm3.adapter.delivery;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velmerex.crm3.adapter.BaseAdapter;
import velmerex.crm3.bean.Delivery.DeliveryDeclareDeatilBean;

/**
 * 异常申报页：列出弹窗中选中的异常明细（部件名称规格、申报数量）
 */
public class DeliveryDeclareAdapter extends BaseAdapter {
    /**
     * The adapter's own list, not the caller's. It is rebuilt on every notifyDataSetChanged(List)
     * call, so later changes to the caller's list show only after another call.
     */
    private List<DeliveryDeclareDeatilBean.Abnormalitem> beans = new ArrayList<>();

    public DeliveryDeclareAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The built-in layout provides the text1 and text2 ids. The holder caches nothing, so each
        // bind looks both views up again.
        View view = mInflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The name and size are joined with no separator. For example, name "A" and size "B"
        // display as "AB".
        DeliveryDeclareDeatilBean.Abnormalitem bean = beans.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(bean.getFgoodsname() + bean.getFsizedesc());
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText("数量 " + bean.getFqty());
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * 只显示选中的明细；null 视为空
     */
    @Override
    public void notifyDataSetChanged(List list) {
        // Clearing first means a null list, or one with no selected items, empties the display.
        // Three items with only the second selected give one row.
        beans.clear();
        if (list != null) {
            for (Object o : list) {
                // Every element must be an Abnormalitem, otherwise the cast throws
                // ClassCastException.
                DeliveryDeclareDeatilBean.Abnormalitem item = (DeliveryDeclareDeatilBean.Abnormalitem) o;
                if (item.getSelect()) {
                    beans.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }
}
