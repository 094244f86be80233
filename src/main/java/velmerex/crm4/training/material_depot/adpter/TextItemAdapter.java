/*
 * Base for lists with one TextView per row: it holds the data, creates padded TextView rows and
 * reports the count, and leaves binding to each subclass.
 */
package velmerex.crm4.training.material_depot.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import repository.base.BaseAdapter;

/**
 * 每项一个 TextView 的列表（素材分类、色板分类）：数据源、条目视图与 ViewHolder；子类只写 onBindViewHolder
 */
public abstract class TextItemAdapter<T> extends BaseAdapter<TextItemAdapter.ViewHolder, T> {
    /**
     * Protected so subclasses read it in onBindViewHolder and may set it directly; null means zero
     * rows.
     */
    protected List<T> list;
    /**
     * Set by each subclass, for example 30 for the left category list and 24 for the tintplate
     * filter.
     */
    private final int paddingVertical;

    TextItemAdapter(Context context, int paddingVertical) {
        super(context);
        this.paddingVertical = paddingVertical;
    }

    @Override
    public void notifyDataSetChanged(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        tv.setPadding(20, paddingVertical, 20, paddingVertical);
        return new ViewHolder(tv);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        ViewHolder(TextView tv) {
            super(tv);
            this.tv = tv;
        }
    }
}
