/*
 * Shows DealerShopBean entries, one row per shop with its name and a shop icon, and passes a
 * tapped shop to a ShopItemClickListener. notifyDataSetChanged(List) stores the list and
 * refreshes, and getItemCount reports zero before that. setData picks one of two icons from the
 * shop id. The click handler restyles the tapped row before calling the listener, so
 * setShopItemClickListener has to be called before the first tap.
 */
package velmerex.main.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.Dealer.DealerShopBean;
import velmerex.crm3.evaluate.adapter.BaseAdapter;

public class ShopSwithAdapyter extends BaseAdapter<ShopSwithAdapyter.ShopSwitchHolder, DealerShopBean> {
    /**
     * Shop rows; null until the first notifyDataSetChanged(List) call.
     */
    private List<DealerShopBean> mList;
    private ShopItemClickListener mListener;
    private Context mContext;
    public ShopSwithAdapyter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }
    @Override
    public void notifyDataSetChanged(List<DealerShopBean> mList){
        this.mList =mList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ShopSwitchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.child_item_shop,parent,false);
        return new ShopSwitchHolder(view);
    }

    @Override
    public void onBindViewHolder(final ShopSwitchHolder holder, final int position) {
        holder.setData(mList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The tapped row is restyled directly, without a rebind: it gets the icon that
               // setData uses for shop id "0" and a white background.
               holder.iv_shop.setImageResource(R.mipmap.mendian1_icon);
               holder.rl_shop.setBackgroundColor(Color.parseColor("#FFFFFF"));
               mListener.storeClcik(mList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public void setShopItemClickListener(ShopItemClickListener mListener) {
        this.mListener = mListener;
    }

    class ShopSwitchHolder extends RecyclerView.ViewHolder {
        private TextView tv_Name;
        private ImageView iv_shop;
        private RelativeLayout rl_shop;
        public ShopSwitchHolder(View view) {
            super(view);
            tv_Name = view.findViewById(R.id.tv_zone_name);
            iv_shop = view.findViewById(R.id.iv_zone);
            rl_shop = view.findViewById(R.id.rl_item_shop);
        }

        private void setData(DealerShopBean bean){
            tv_Name.setText(bean.getFsname());
            // Shop id "0" gets mendian1_icon; any other id gets mendian2_icon.
            if(bean.getFshopid().equals("0")){
                iv_shop.setImageResource(R.mipmap.mendian1_icon);
            }else {
                iv_shop.setImageResource(R.mipmap.mendian2_icon);
            }
        }
    }

    public interface  ShopItemClickListener{
        /**
         * Receives the shop at the tapped row's bound position.
         */
        void storeClcik(DealerShopBean fshopBean);
    }
}
