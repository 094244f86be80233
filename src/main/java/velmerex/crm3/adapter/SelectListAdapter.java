/*
 * Shows a general pick list of SelectBean titles in a RecyclerView, with a check image for items
 * whose isChecked is 1. Data enters only through notifyDataSetChanged(List), which copies the
 * entries into the adapter's own list and refreshes. A row tap hands its index and bean to the
 * ItemAciton callback. The adapter never changes check state itself, so the caller updates the
 * beans and passes them in again.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.Customer.SelectBean;

/**
 * 通用选择列表
 */

public class SelectListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Owned by the adapter; only its contents are replaced, never the reference.
     */
    private List<SelectBean> beans = new ArrayList<>();
    private ItemAciton itemAciton;

    public SelectListAdapter(Context context, ItemAciton itemAciton) {
        super(context);
        this.context = context;
        this.itemAciton = itemAciton;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_select_list, parent, false);
        return new SelectListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final SelectListHolder itemHolder = (SelectListHolder) holder;
        final SelectBean bean = beans.get(position);
        itemHolder.tvTitle.setText(bean.getContentString());
        // An isChecked value of 1 shows the check image; any other value removes it with GONE.
        if (bean.getIsChecked() == 1){//选中
            itemHolder.img_check.setVisibility(View.VISIBLE);
        }else {
            itemHolder.img_check.setVisibility(View.GONE);
        }
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check lets the adapter work without a callback. The index is the one
                // from this bind.
                if (itemAciton != null) itemAciton.itemActionBlock(position, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class SelectListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.img_check)
        ImageView img_check;


        public SelectListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    @Override
    public void notifyDataSetChanged(List list) {
        // Clearing then adding copies the elements, so later changes to the caller's list do not
        // show here. The elements must be SelectBean objects, or the cast in onBindViewHolder
        // fails.
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Receives the tapped row's index and bean.
     */
    public interface ItemAciton {
        void itemActionBlock(int index, SelectBean bean);
    }


}
