/*
 * Shows the shortcut functions already placed on the home screen as an editable list, with a
 * title, a remove button and a move handle on each row. Rows come from a
 * ShortcutFunctionBean.DataBean that changeList can replace. The adapter does not act on a remove
 * tap itself. The row's position goes to the ItemRemoveListener set through setItemRemoveListener,
 * which must be set before any remove button is tapped.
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
 * 快捷方式主页的编辑功能已添加列表adapter
 */

public class ShortcutSettingAdapter extends RecyclerView.Adapter<ShortcutSettingAdapter.ViewHolder> {

    private ShortcutFunctionBean.DataBean list;

    /**
     * Hands back the DataBean the adapter draws from, so callers can read the current order and
     * contents.
     */
    public ShortcutFunctionBean.DataBean getList() {
        return list;
    }

    private LayoutInflater mInflater;//视图容器

    public ShortcutSettingAdapter(Context context, ShortcutFunctionBean.DataBean list) {
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    public void changeList(ShortcutFunctionBean.DataBean list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_shortcut, parent,
                false);//视图配置
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only entries whose visible flag is 1 get their name written. For any other flag, the
        // recycled row keeps its previous title.
        if (list.getList().get(position).getVisible() == 1) {
            holder.setData(list.getList().get(position).getName());
        }

        holder.ibtMiss.setOnClickListener(new View.OnClickListener() {//点击删除指定position的项目
            @Override
            public void onClick(View v) {
                // The position passed on is the one captured at bind time. If rows shift without a
                // rebind, it can differ from the row's current place.
                removeListener.itemRemove(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null DataBean means zero rows; otherwise getList() must be non-null.
        return list == null ? 0 : list.getList().size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageButton ibtMiss;
        ImageButton imgMove;

        public ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            ibtMiss = (ImageButton) view.findViewById(R.id.ibt_miss);
            imgMove = (ImageButton) view.findViewById(R.id.imgMove);
        }

        public void setData(String title) {
            tvTitle.setText(title);
        }
    }

    public interface ItemRemoveListener {//删除列表的接口
        void itemRemove(int position);
    }

    public ItemRemoveListener removeListener;

    public void setItemRemoveListener(ItemRemoveListener listener) {//声明被监听的监听事件
        removeListener = listener;
    }
}
