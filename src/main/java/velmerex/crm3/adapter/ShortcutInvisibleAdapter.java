/*
 * Lists shortcut functions on the editing screen with an add button on each row, reading rows from
 * a ShortcutFunctionBean.DataBean that changeList can replace. The adapter does not act on taps
 * itself. Each add button hands its row position to the RemoveItemListener registered through
 * setRemoveItemListener, and that listener must be set before any button is tapped.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import velmerex.com.cn.R;
import velmerex.crm3.bean.ShortcutFunctionBean;

/**
 * 快捷方式不显示的功能adapter
 */

public class ShortcutInvisibleAdapter extends RecyclerView.Adapter<ShortcutInvisibleAdapter.ViewHolder> {

    private ShortcutFunctionBean.DataBean list;
    private LayoutInflater mInflater;//视图容器

    /**
     * Returns the same DataBean the adapter draws from, so changes made through it show after the
     * next notify call.
     */
    public ShortcutFunctionBean.DataBean getList() {
        return list;
    }

    public ShortcutInvisibleAdapter(Context context, ShortcutFunctionBean.DataBean list) {
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    public void changeList(ShortcutFunctionBean.DataBean list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_shortcut_invisible, parent,
                false);//视图配置
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The title is written only for entries whose visible flag is 0. Other entries keep
        // whatever text the recycled row last had.
        if (list.getList().get(position).getVisible() == 0){
            holder.setData(list.getList().get(position).getName());
        }
        holder.ibtAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was last bound, not the row's
                // current adapter position.
                itemListener.removeItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null DataBean counts as zero rows; a non-null one must return a non-null list.
        return list == null ? 0 : list.getList().size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageButton ibtAdd;

        public ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            ibtAdd = (ImageButton) view.findViewById(R.id.ibtAdd);
        }

        public void setData(String title) {
            tvTitle.setText(title);
        }
    }

    public interface RemoveItemListener {//删除列表的接口
        void removeItem(int position);
    }

    public RemoveItemListener itemListener;

    public void setRemoveItemListener(RemoveItemListener listener) {//声明被监听的监听事件
        itemListener = listener;
    }
}
