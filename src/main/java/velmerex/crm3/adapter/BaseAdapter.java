package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * 与 repository.base.BaseAdapter 相同：context、mInflater，子类实现 notifyDataSetChanged(List)。
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder, K> extends repository.base.BaseAdapter<VH, K> {
    public BaseAdapter(Context context) {
        super(context);
    }
}
