/*
 * Base for this module's RecyclerView adapters. It keeps the context and an inflater made from it.
 * Subclasses take new data through the notifyDataSetChanged(List) overload rather than through
 * RecyclerView's no-argument method.
 */
package velmerex.crm3.evaluate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.List;

/**
 * 评价模块 RecyclerView 适配器基类：子类实现 notifyDataSetChanged(List) 更新数据源。
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected LayoutInflater mInflater;

    public BaseAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /** 更新数据源 */
    public abstract void notifyDataSetChanged(List<T> list);
}
