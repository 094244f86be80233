/*
 * Shows the product lines of a fast-delivery order in one of two modes fixed at construction.
 * TYPE_SHOW displays price and delivery quantity only; TYPE_EDIT adds a selection box, stock,
 * undelivered and editable delivery quantities with minus, plus and tap controls. The adapter
 * never changes the beans itself. Each tap only reports the row position, read from a view tag set
 * at bind time, to AdapterListener. The owner then updates the data and calls notifyDataSetChanged
 * or notifyItemDataSetChanged to redraw.
 */
package velmerex.crm3.adapter.fastdelivery;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import repository.tools.ComTools;
import repository.tools.OperationUtils;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseAdapter;
import velmerex.crm3.bean.fastdelivery.FastDlvDetailItemBean;

/**
 * des:快速送货订单产品数据
 */
public class FastDlvDetailListAdapter extends BaseAdapter<FastDlvDetailListAdapter.ViewHolder, FastDlvDetailItemBean> {

    /**
     * Holds the caller's list by reference, not a copy, so edits the owner makes to beans appear
     * at the next notify call.
     */
    private List<FastDlvDetailItemBean> dataList;
    private Context mContext;
    /**
     * Any value other than TYPE_SHOW or TYPE_EDIT makes setData set only name, size and picture.
     */
    private int type;
    public static final int TYPE_SHOW = 0;//展示
    public static final int TYPE_EDIT = 1;//编辑

    private AdapterListener adapterListener;

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    /**
     * "1" makes show mode display the actual quantity instead of the planned one. It starts as ""
     * so the equals call in setData has a non-null receiver unless setIsPost(null) is called.
     */
    private String isPost;

    public void setIsPost(String isPost) {
        this.isPost = isPost;
    }

    /**
     * Every callback receives the adapter position stored in the tapped view's tag. The listener
     * is expected to change the data and trigger a redraw.
     */
    public interface AdapterListener {
        void addCount(int position);

        void reduceCount(int position);

        void changeCount(int position);

        void checkItem(int position);
    }

    public FastDlvDetailListAdapter(Context context, int type) {
        super(context);

        this.mContext = context;
        this.type = type;
        this.isPost = "";
    }

    @Override
    public void notifyDataSetChanged(List<FastDlvDetailItemBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Swaps in the list but redraws only the row at position, so position must index the new list
     * and other rows keep their old display until rebound.
     */
    public void notifyItemDataSetChanged(List<FastDlvDetailItemBean> dataList, int position) {
        this.dataList = dataList;
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_fast_dlvdetail, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Tags are refreshed on every bind so that a recycled holder reports its current row, not
        // the one it first showed.
        viewHolder.setData(i);
        viewHolder.ll_select.setTag(i);
        viewHolder.ib_select.setTag(i);
    }

    /**
     * Shared by the select box and its container, so a tap on either reports the same checkItem
     * position. The tag must hold an Integer for the unboxing cast.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int tag = (int) v.getTag();
            if (adapterListener != null) {
                adapterListener.checkItem(tag);
            }
        }
    };


    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_pic;
        private TextView tv_name;
        private TextView tv_size;
        private TextView tv_delive_price;
        private TextView tv_delive_count_title;
        private TextView tv_delive_count;
        private LinearLayout ll_select;
        private ImageButton ib_select;
        private RelativeLayout rl_changecount;
        private TextView tv_inventory_count;
        private TextView tv_notdelive_count;
        private TextView tv_edit_delive_count;
        private FrameLayout fl_reduce;
        private FrameLayout fl_add;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_pic = itemView.findViewById(R.id.iv_delive_pic);
            tv_name = itemView.findViewById(R.id.tv_delive_name);
            tv_size = itemView.findViewById(R.id.tv_goodssize);
            tv_delive_price = itemView.findViewById(R.id.tv_delive_price);
            tv_delive_count_title = itemView.findViewById(R.id.tv_delive_count_title);
            tv_delive_count = itemView.findViewById(R.id.tv_delive_count);
            ll_select = itemView.findViewById(R.id.ll_select);
            ib_select = itemView.findViewById(R.id.ib_select);
            rl_changecount = itemView.findViewById(R.id.rl_changecount);
            tv_inventory_count = itemView.findViewById(R.id.tv_inventory_count);
            tv_notdelive_count = itemView.findViewById(R.id.tv_notdelive_count);
            tv_edit_delive_count = itemView.findViewById(R.id.tv_edit_delive_count);
            fl_reduce = itemView.findViewById(R.id.fl_reduce);
            fl_add = itemView.findViewById(R.id.fl_add);
        }

        private void setData(final int position) {
            final FastDlvDetailItemBean bean = dataList.get(position);

            tv_name.setText(bean.getGoodsName());
            tv_size.setText("规格：" + bean.getSizeDesc());
            ComTools.loadPicByGlide(mContext, iv_pic, bean.getSimplePicFile());

            // Show mode reuses the count field for the delivery quantity, in red, and hides both
            // the selection and quantity-editing areas.
            if (type == TYPE_SHOW) {
                tv_delive_count_title.setText("送货数：");
                tv_delive_count_title.setTextColor(ContextCompat.getColor(mContext, R.color.text));
                // Posted orders (isPost "1") show the actual quantity; every other value shows the
                // planned quantity.
                if (isPost.equals("1")) {
                    tv_delive_count.setText(bean.getActQty());
                } else {
                    tv_delive_count.setText(bean.getPlanQty());
                }
                tv_delive_count.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                // The unit price is prefixed with ¥ and passed to getExactStrNum with 2 as its
                // precision argument. Edit mode formats it the same way.
                tv_delive_price.setText("¥ " + OperationUtils.getExactStrNum(bean.getUp(), 2));

                ll_select.setVisibility(View.GONE);
                rl_changecount.setVisibility(View.GONE);
            } else if (type == TYPE_EDIT) {
                tv_delive_count_title.setText("数量：");
                tv_delive_count_title.setTextColor(ContextCompat.getColor(mContext, R.color.gray));

                //选择状态展示
                ll_select.setVisibility(View.VISIBLE);
                // Only 1 shows the checked image; any other value shows unchecked.
                if (bean.getIfChecked() == 1) {
                    ib_select.setBackgroundResource(R.mipmap.check);
                } else {
                    ib_select.setBackgroundResource(R.mipmap.unchecked);
                }
                //单价
                tv_delive_price.setText("¥ " + OperationUtils.getExactStrNum(bean.getUp(), 2));

                //订单数量变更
                rl_changecount.setVisibility(View.VISIBLE);
                // Prefixing "" builds a String, so the CharSequence overload of setText is always
                // chosen whatever type the getter returns.
                tv_delive_count.setText("" + bean.getOrdQty());
                tv_delive_count.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                //库存数量
                tv_inventory_count.setText("" + bean.getStkqty());
                //未送货数量
                tv_notdelive_count.setText(bean.getCandlvqty());
                //编辑送货数量
                tv_edit_delive_count.setText("" + bean.getEdit_qty());
                // Positions are stored on the three controls here so the listeners below, rebuilt
                // each bind, read the row currently shown.
                fl_reduce.setTag(position);
                fl_add.setTag(position);
                tv_edit_delive_count.setTag(position);

                // Minus, plus and tapping the count only forward the position. Limits such as
                // stock or undelivered quantity are left to the AdapterListener.
                fl_reduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int tag = (int) v.getTag();
                        if (adapterListener != null) {
                            adapterListener.reduceCount(tag);
                        }
                    }
                });
                fl_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int tag = (int) v.getTag();
                        if (adapterListener != null) {
                            adapterListener.addCount(tag);
                        }
                    }
                });
                tv_edit_delive_count.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int tag = (int) v.getTag();
                        if (adapterListener != null) {
                            adapterListener.changeCount(tag);
                        }
                    }
                });

                // The two select views share the field listener declared above instead of getting
                // a new one on each bind.
                ib_select.setOnClickListener(listener);
                ll_select.setOnClickListener(listener);
            }
        }
    }

    @Override
    public int getItemCount() {
        // dataList stays null until the first notify call, so the list shows zero rows until then.
        return dataList != null ? dataList.size() : 0;
    }
}
