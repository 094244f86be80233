/*
 * Base RecyclerView adapter that keeps the context and an inflater built from it for subclasses.
 * It requires subclasses to accept a replacement data list, and adds a helper that scrolls the
 * list so a given position reaches the top when it is already visible.
 */
package repository.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.List;

public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder,K> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected LayoutInflater mInflater;
    public BaseAdapter(Context context) { this.context = context;mInflater=LayoutInflater.from(context);}
    public LayoutInflater getInflater() {
        return mInflater;
    }
    /**更新数据源*/
    public abstract void notifyDataSetChanged(List<K>keyBeans);
    /**recycleview 定位到当前view*/
    public void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        // Positions at or above the first visible item, or past the last one, go to
        // scrollToPosition, which only brings them into view.
        if (n <= firstItem){
            mRecyclerView.scrollToPosition(n);
        }else if ( n <= lastItem ){
            // A visible position maps to child index n - firstItem. For example, with first
            // visible item 5 and n 8, child 3 is used, and scrolling by its top moves it to the
            // top edge.
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        }else{
            mRecyclerView.scrollToPosition(n);
        }
    }
}
