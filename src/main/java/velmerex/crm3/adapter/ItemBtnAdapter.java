/*
 * Shows a row of buttons, each with its own label, text colour and background taken from an
 * ItemBtnBean. The caller's single click listener is attached to every button. Each button's tag
 * is set to its bean, so the listener can tell which one was pressed. notifyDataSetChanged(List)
 * replaces the beans.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.Customer.ItemBtnBean;

/**
 * 客户详情页 按钮Btn
 */
public class ItemBtnAdapter extends BaseAdapter {
    private List<ItemBtnBean> bList;
    private Context context;
    private View.OnClickListener listener;

    public ItemBtnAdapter(Context context, View.OnClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged(List list) {
        bList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemBtnView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_item_btn_view, parent, false);
        return new ItemBtnView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemBtnView iBtnView = (ItemBtnView) holder;
        iBtnView.setData(bList.get(position));
        // The tag and listener are set on every bind, because holders are recycled and the tag
        // must follow the current bean.
        iBtnView.tvf_btnitem.setTag(bList.get(position));
        iBtnView.tvf_btnitem.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return bList == null ? 0 : bList.size();
    }


    public class ItemBtnView extends RecyclerView.ViewHolder {
        private TextView tvf_btnitem;

        public ItemBtnView(View itemView) {
            super(itemView);
            tvf_btnitem = itemView.findViewById(R.id.tvf_btnitem);
        }

        public void setData(ItemBtnBean btnBean) {
            tvf_btnitem.setText(btnBean.getBtnName());
            // getBtnTextColorid is a colour resource id, resolved here through the context's
            // resources.
            tvf_btnitem.setTextColor(context.getResources().getColor(btnBean.getBtnTextColorid()));
            tvf_btnitem.setBackgroundResource(btnBean.getBtnBackgroundId());
        }
    }
}
