/*
 * Shows after-sale goods items as a list with no actions. onBindViewHolder passes each GoodsItems
 * to ViewHolder.setData, which loads the picture and fills in the name, size, unit price,
 * quantity, product code and a line total. The list can be swapped through
 * notifyDataSetChanged(List), and a null list counts as empty.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import repository.tools.ComTools;

import velmerex.com.cn.R;
import velmerex.crm3.bean.AfterSaleDetailEntity;

public class ReceivablesSubWhiteAdpter extends velmerex.crm3.base.BaseAdapter<ReceivablesSubWhiteAdpter.ViewHolder, AfterSaleDetailEntity.GoodsItems> {

    Context mContext;
    private List<AfterSaleDetailEntity.GoodsItems> list;


    public ReceivablesSubWhiteAdpter(Context mContext, List<AfterSaleDetailEntity.GoodsItems> list) {
        super(mContext);
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.adpter_receivablessub_white, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(list.get(position));
    }

    @Override
    public void notifyDataSetChanged(List<AfterSaleDetailEntity.GoodsItems> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_spimg;
        TextView txt_title;
        TextView txt_size;
        TextView txt_price;
        TextView txt_count;
        TextView txt_productcode;
        TextView txt_total;
        TextView txt_totalprice;


        public ViewHolder(View view) {
            super(view);

            img_spimg = (ImageView) view.findViewById(R.id.img_spimg);
            txt_title = (TextView) view.findViewById(R.id.txt_title);
            txt_size = (TextView) view.findViewById(R.id.txt_size);
            txt_price = (TextView) view.findViewById(R.id.txt_price);
            txt_count = (TextView) view.findViewById(R.id.txt_count);
            txt_productcode = (TextView) view.findViewById(R.id.txt_productcode);
            txt_total = (TextView) view.findViewById(R.id.txt_total);
            txt_totalprice = (TextView) view.findViewById(R.id.txt_totalprice);
        }

        public void setData(AfterSaleDetailEntity.GoodsItems items) {

            ComTools.loadPicByGlide(mContext, img_spimg, items.getSimplePicFile());
            txt_title.setText(items.getGoodsName());
            txt_size.setText(items.getSizeDesc());
            // The unit price is shown as its raw string, unlike the total below, which goes
            // through ComTools.big2.
            txt_price.setText("¥ " + items.getUp());
            txt_count.setText("x" + items.getQty());
            txt_productcode.setText(items.getGoodsCode());
            // Shows the quantity again, without the "x" prefix used in txt_count.
            txt_total.setText(items.getQty());
            // The line total is unit price times quantity; for example, up "12.5" and qty "3" give
            // 37.5 before ComTools.big2 formats it. getUp must parse as a double and getQty as an
            // int, otherwise binding throws.
            txt_totalprice.setText("¥ " + ComTools.big2(Double.valueOf(Double.parseDouble(items.getUp()) * Integer.parseInt(items.getQty()))));

        }


    }


}
