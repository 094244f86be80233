/*
 * Displays a list of CommodityDetailsTaoCansEntity rows in a RecyclerView, with one inflated
 * adpter_commoditydetails row per entity. onBindViewHolder hands each entity to
 * ViewHolder.setData, which fills the image, name, size, price and quantity views. It then tags
 * the row with its position and shows the divider line on every row except the last.
 * notifyDataSetChanged(List) swaps in a new list and refreshes the whole view.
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

import repository.tools.ComTools;

import velmerex.com.cn.R;
import velmerex.crm3.bean.CommodityDetailsTaoCansEntity;

/**
 * 商品详情的适配器
 */

public class CommodityDetailsAdpter extends velmerex.crm3.base.BaseAdapter<CommodityDetailsAdpter.ViewHolder, CommodityDetailsTaoCansEntity> {

    /**
     * Held by reference and replaced wholesale by notifyDataSetChanged(List). It may be null, in
     * which case getItemCount reports 0.
     */
    private List<CommodityDetailsTaoCansEntity> list;
    Context mContext;
    public boolean isSameGoods =false;

    public CommodityDetailsAdpter(Context context, List<CommodityDetailsTaoCansEntity> list) {
        super(context);
        this.mContext = context;
        this.list = list;
    }
    public CommodityDetailsAdpter(Context context, List<CommodityDetailsTaoCansEntity> list,boolean same) {
        super(context);
        this.mContext = context;
        this.list = list;
        this.isSameGoods =same;
    }
    @Override
    public CommodityDetailsAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adpter_commoditydetails, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommodityDetailsAdpter.ViewHolder holder, int position) {
        holder.setData(list.get(position));
        // The row's tag is the bound position, so code reading the tag of rlfItem gets the list
        // index.
        holder.llfItem.setTag(position);
        // Both branches are set on every bind because holders are recycled; a holder that last
        // showed the final row would otherwise keep its divider hidden. With 3 items, only
        // position 2 loses the line.
        if (position == list.size() - 1) {
            holder.view_line.setVisibility(View.GONE);
        } else {
            holder.view_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void notifyDataSetChanged(List<CommodityDetailsTaoCansEntity> data) {
        this.list = data;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return list == null?0:list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_spimg;
        TextView txt_title;
        TextView txt_price;
        TextView txt_size;
        TextView txt_count;
        LinearLayout llfItem;
        View view_line;
        public ViewHolder(View view) {
            super(view);
            img_spimg = view.findViewById(R.id.img_spimg);
            txt_title = view.findViewById(R.id.txt_title);
            txt_size = view.findViewById(R.id.txt_size);
            txt_price = view.findViewById(R.id.txt_price);
            txt_count = view.findViewById(R.id.txt_count);
            llfItem = view.findViewById(R.id.rlfItem);
            view_line = view.findViewById(R.id.view_line);
        }

        public void setData(CommodityDetailsTaoCansEntity entity) {
            ComTools.loadPicByGlide(mContext,img_spimg, entity.getFsimplepicfile());
            txt_title.setText(entity.getFGoodsName());
            txt_size.setText(entity.getFSizeDesc());
            // Price text is the yen sign and a space followed by ComTools.big2 applied to getFUp.
            // Quantity is X followed by getFQty, e.g. X2.
            txt_price.setText("¥ "+ComTools.big2(entity.getFUp()));
            txt_count.setText("X"+entity.getFQty());
        }
    }


}
