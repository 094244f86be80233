/*
 * Renders customer or order statistic items as tappable rows, each with a name, an icon chosen
 * from that name, a colored dot and a count. The dot drawable comes from the type fixed at
 * construction, so every row in one adapter gets the same dot. The icon comes from getIconResId,
 * which matches stage keywords inside the name. A count of zero hides both the number and the dot.
 * Larger counts go through backNum, which caps them at "99+", and then through
 * CommonUtils.formatStr. A tap passes the row's name to the listener set through
 * setItemOnClickListener.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.CustomerStatiticBean;
import velmerex.crm3.tools.CommonUtils;

public class SaleFunnelAdapter extends BaseAdapter {

    private List<CustomerStatiticBean.DataBean.ListBean.ItemsBean> beans;
    /**
     * Chooses the dot drawable for every row. It is set only in the constructor.
     */
    private int type;
    Context mContex;
    public ItemOnClickListener onClickListener;

    public SaleFunnelAdapter(Context mContex, List<CustomerStatiticBean.DataBean.ListBean.ItemsBean> beans, int type) {
        super(mContex);
        this.mContex = mContex;
        this.beans = beans;
        this.type = type;
    }

    @Override
    public void notifyDataSetChanged(List beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_custom_intent, parent, false);
        return new SaleFunnelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SaleFunnelViewHolder viewHolder = (SaleFunnelViewHolder) holder;
        //根据type选取圆点图标
        if (type == 1) {
            viewHolder.iv.setImageResource(R.drawable.dot_red);
        } else if (type == 2) {
            viewHolder.iv.setImageResource(R.drawable.dot_green);
        } else if (type == 3) {
            viewHolder.iv.setImageResource(R.drawable.blue_dot);
        } else if (type == 4) {
            viewHolder.iv.setImageResource(R.drawable.orange_dot);
        }else if (type == 5) {
            viewHolder.iv.setImageResource(R.drawable.dot_green);
        }else if (type == 6) {
            viewHolder.iv.setImageResource(R.drawable.dot_red);
        }

        // The position captured at bind time is used when the tap happens, and the name is read
        // from whichever beans list the adapter holds at that moment.
        viewHolder.itemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.itemOnClick(beans.get(position).getName());
            }
        });
        viewHolder.tvType.setText(beans.get(position).getName());
        //icon
        viewHolder.icon.setImageResource(getIconResId(beans.get(position).getName()));
        //显示数字
        //当数字为0时，隐藏iv和Text
        if (beans.get(position).getValue() == 0) {
            viewHolder.tvNumber.setVisibility(View.GONE);
            viewHolder.iv.setVisibility(View.GONE);
        } else {
            viewHolder.tvNumber.setVisibility(View.VISIBLE);
            viewHolder.iv.setVisibility(View.VISIBLE);
            // A value of 42 gives "42" and 150 gives "99+", and either string is then passed to
            // CommonUtils.formatStr.
            String numberText = CommonUtils.formatStr(backNum(beans.get(position).getValue()));
            viewHolder.tvNumber.setText(numberText);
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class SaleFunnelViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemClick;
        public TextView tvNumber;
        public TextView tvType;
        public ImageView icon;
        public ImageView iv;

        public SaleFunnelViewHolder(View view) {
            super(view);
            iv = (ImageView) view.findViewById(R.id.iv);
            tvNumber = (TextView) view.findViewById(R.id.tv_number);
            tvType = view.findViewById(R.id.tv_type);
            itemClick = view.findViewById(R.id.itemClick);
            icon = view.findViewById(R.id.icon);
        }
    }

    public void setItemOnClickListener(ItemOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * 根据名称获取Icon
     */
    private int getIconResId(String name) {

        // Checks run top to bottom using contains, so the first keyword found anywhere in the name
        // decides the icon. For example, a name containing "待安装" gets client_menu_delivery1.
        if (name.contains("待量尺")) {
           return R.mipmap.client_menu_measure_gauge;
        }else if (name.contains("待设计")){
            return R.mipmap.client_menu_design;
        }else if (name.contains("待订金")){
            return R.mipmap.client_menu_subscription;
        } else if (name.contains("待复尺")){
            return R.mipmap.client_menu_after;
        } else if (name.contains("待合同")){
            return R.mipmap.client_menu_contract;
        } else if (name.contains("待放样")){
            return R.mipmap.client_menu_lofting;
        } else if (name.contains("待下单")){
            return R.mipmap.client_menu_place_order;
        } else if (name.contains("待确认报价")){
            return R.mipmap.client_menu_offer;
        } else if (name.contains("待收货")){
            return R.mipmap.client_menu_receiving;
        } else if (name.contains("待送货")){
            return R.mipmap.client_menu_delivery;
        } else if (name.contains("待安装")){
            return R.mipmap.client_menu_delivery1;
        }else if (name.contains("待回访")){
            return R.mipmap.client_menu_return_visit;
        }else if (name.contains("待分享")){
            return R.mipmap.client_menu_share;
        }else if (name.contains("待售后")){
            return R.mipmap.client_menu_after_sale;
        } else if (name.contains("潜在客户")){
            return R.mipmap.client_menu_potential_client;
        } else if (name.contains("意向客户")){
            return R.mipmap.client_menu_intention_client;
        } else if (name.contains("成交客户")){
            return R.mipmap.client_menu_transaction_client;
        } else if (name.contains("待交付客户")){
            return R.mipmap.client_menu_payment_client;
        } else if (name.contains("售后客户")){
            return R.mipmap.client_menu_after_client;
        } else if (name.contains("待收款")){
            return R.mipmap.client_menu_gathering;
        } else if (name.contains("待送货")){
            return R.mipmap.client_menu_delivery;
        } else if (name.contains("已完成")){
            return R.mipmap.client_menu_accomplish;
        } else if (name.contains("待售后")){
            return R.mipmap.client_menu_after_sale;
        } else if (name.contains("已取消")){
            return R.mipmap.client_menu_cancel;
        }else if (name.contains("全部订单")){
            return R.mipmap.dzxhd_icon;
        }

        // A name matching none of the keywords falls back to the same icon used for "待量尺".
        return R.mipmap.client_menu_measure_gauge;
    }

    /**
     * 展示数字超过99时显示99+
     */
    private String backNum(int number) {
        // Only values above 99 are capped, so 99 returns "99" and 100 returns "99+". A negative
        // value is returned as its digits, for example "-3".
        if (number > 99) {
            return "99+";
        }
        return number + "";
    }


    public interface ItemOnClickListener {
        void itemOnClick(String name);
    }
}
