/*
 * Base for RecyclerView adapters that keeps a LayoutInflater, built from the given context, for
 * subclasses to inflate item views with.
 */
package velmerex.crm4.customer.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.List;

public abstract class BaseAdapter4_0<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    protected LayoutInflater mInflater;

    /**
     * Overload taking a new list of strings, separate from RecyclerView's own no-argument
     * notifyDataSetChanged.
     */
    abstract public void notifyDataSetChanged(List<String> showList);

    public BaseAdapter4_0(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }


}
