/*
 * Base for RecyclerView adapters: it builds a LayoutInflater from the context given at
 * construction, makes subclasses accept a replacement list, and offers a helper that scrolls a
 * target item to the top.
 */
package velmerex.crm3.adapter.mark;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.List;

/**
 * adapter基类
 */
public abstract class MarkBaseAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected LayoutInflater mInflater;
    public LayoutInflater getInflater() {
        return mInflater;
    }
    public MarkBaseAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public abstract void notifyDataSetChanged(List<T> tValueList);


    // 实现滑动至指定ITEM顶部
    public void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        // Visible targets are scrolled by their child's top offset so they align to the top.
        // Others jump with scrollToPosition. For example, first visible 5 and n 7 use child index
        // 2.
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }

    }

}
