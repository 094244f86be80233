/*
 * Base for RecyclerView adapters. It keeps the Context and builds one LayoutInflater from it, so
 * subclasses inflate item layouts through mInflater and reload data through the abstract
 * notifyDataSetChanged(List).
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.List;

/**
 * RecyclerView 适配器基类（同 BaseAdapter4_0）：mInflater，子类实现 notifyDataSetChanged(List)。
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected LayoutInflater mInflater;

    public BaseAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    /** 更新数据源 */
    public abstract void notifyDataSetChanged(List<String> list);
}
