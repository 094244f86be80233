/*
 * Lists HomeZoneList.Zone entries by name in a RecyclerView, reusing the shop row layout, and
 * passes a tapped zone to a ZoneItemClickListener. notifyDataSetChanged(List) stores the zone list
 * and refreshes; getItemCount reads it and returns zero while it is null. On a tap, the row's icon
 * and background are changed in place and then the listener's shopClick is called. For that
 * reason, the listener has to be set through setShopItemClickListener beforehand.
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
import velmerex.crm3.evaluate.adapter.BaseAdapter;
import velmerex.main.home.bean.HomeZoneList;

public class ZoneSwitchAdapter extends BaseAdapter <ZoneSwitchAdapter.ZoneSwitchHolder, HomeZoneList.Zone> {
    private List<HomeZoneList.Zone> zones;
    private ZoneItemClickListener mListener;
    private Context mContext;

    public ZoneSwitchAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public void notifyDataSetChanged(List<HomeZoneList.Zone> zones){
        this.zones =zones;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ZoneSwitchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates child_item_shop, the same layout the shop list uses, which is why the holder
        // looks up the tv_zone_name, iv_zone and rl_item_shop ids.
        View view = LayoutInflater.from(mContext).inflate(R.layout.child_item_shop,parent,false);
        return new ZoneSwitchHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ZoneSwitchHolder holder, final int position) {
        holder.setData(zones.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restyles only the tapped row, giving it quyu1_icon and a white background; other
                // rows are not touched here.
                holder.iv_zone.setImageResource(R.mipmap.quyu1_icon);
                holder.rl_shop.setBackgroundColor(Color.parseColor("#FFFFFF"));
                mListener.shopClick(zones.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return zones != null ? zones.size() : 0;
    }
    class ZoneSwitchHolder extends RecyclerView.ViewHolder {
        private TextView tv_ZoneName;
        private ImageView iv_zone;
        RelativeLayout rl_shop;
        public ZoneSwitchHolder(View view) {
            super(view);
            tv_ZoneName = view.findViewById(R.id.tv_zone_name);
            iv_zone = view.findViewById(R.id.iv_zone);
            rl_shop = view.findViewById(R.id.rl_item_shop);
        }

        private void setData(HomeZoneList.Zone zone){
            // Only the zone name is set here; this method never resets the icon or the background.
            tv_ZoneName.setText(zone.getZoneName());
        }
    }

    public void setShopItemClickListener(ZoneItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface  ZoneItemClickListener{
        /**
         * Receives the zone at the tapped row's bound position.
         */
        void shopClick(HomeZoneList.Zone zone);
    }
}
