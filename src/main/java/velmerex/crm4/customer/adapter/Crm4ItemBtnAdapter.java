/*
 * Renders a list of ItemBtnBean as clickable buttons in a RecyclerView. All buttons share one
 * click listener; each button's view carries its bean as a tag, so the listener can tell which one
 * was pressed. A positive width given to the constructor forces every button to that width. A zero
 * text-color or background id falls back to a red default.
 */
package velmerex.crm4.customer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.BaseAdapter;
import velmerex.crm3.bean.Customer.ItemBtnBean;
import velmerex.crm3.tools.CommonUtils;

public class Crm4ItemBtnAdapter extends velmerex.crm3.adapter.BaseAdapter {
    private Context context;
    private List<ItemBtnBean> bList;
    private View.OnClickListener listener = null;
    /**
     * Zero or below leaves each item's layout width unchanged.
     */
    private int btn_width = 0;
    private int paddingLeft = 0;


    public Crm4ItemBtnAdapter(Context context, View.OnClickListener listener, int width) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.btn_width = width;
        // 8dp converted to pixels for the device's density.
        paddingLeft = CommonUtils.dip2px(context, 8);
    }

    /**
     * Replaces the list reference and redraws all items; null gives a count of 0.
     */
    public void notifyDataSetChanged(List b) {
        this.bList = b;
        super.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemBtnView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.adapter_item_btn_view_crm4,parent, false);
        return new ItemBtnView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemBtnView view = (ItemBtnView) holder;
        view.setData(bList.get(position));
        // The bean is set as the tag so the shared listener can get the clicked item from
        // v.getTag().
        view.rl_btn_item.setTag(bList.get(position));
        view.rl_btn_item.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return bList == null ? 0 : bList.size();
    }

    public class ItemBtnView extends RecyclerView.ViewHolder {

        private RelativeLayout rl_btn_item;

        private TextView tvf_btnitem;


        public ItemBtnView(View view) {
            super(view);
            rl_btn_item = view.findViewById(R.id.rl_btn_item);
            tvf_btnitem = view.findViewById(R.id.tvf_btnitem);

        }

        public void setData(ItemBtnBean bean) {
            // The cast to RecyclerView.LayoutParams relies on the item being attached to a
            // RecyclerView. Width is overridden only when btn_width is positive.
            if (btn_width > 0) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rl_btn_item.getLayoutParams();
                layoutParams.width = btn_width;
                rl_btn_item.setLayoutParams(layoutParams);
                rl_btn_item.requestLayout();
            }

            tvf_btnitem.setText(bean.getBtnName());
            // A color id of 0 means none was set, so the red text color is used.
            if (bean.getBtnTextColorid() == 0) {
                tvf_btnitem.setTextColor(context.getResources().getColor(R.color.text_red));
            } else {
                tvf_btnitem.setTextColor(context.getResources().getColor(bean.getBtnTextColorid()));
            }
            // A background id of 0 likewise falls back to the red stroked drawable.
            if (bean.getBtnBackgroundId() == 0) {
                rl_btn_item.setBackgroundResource(R.drawable.bg_fast_red_stroke_14);
            } else {
                rl_btn_item.setBackgroundResource(bean.getBtnBackgroundId());
            }

        }

    }


}
