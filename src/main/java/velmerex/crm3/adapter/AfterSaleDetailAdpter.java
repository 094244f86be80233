/*
 * Lists the orders of one after-sale claim, and each row shows an order number above its own
 * nested RecyclerView of goods. Each ViewHolder builds the nested list once, with a one-column
 * grid and a ReceivablesSubWhiteAdpter. On every bind, setData pushes the order's goods into that
 * nested adapter, so a recycled row shows the new order's goods. notifyDataSetChanged(List)
 * replaces the outer list, and a null list gives zero rows.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.AfterSaleDetailEntity;

public class AfterSaleDetailAdpter extends velmerex.crm3.base.BaseAdapter<AfterSaleDetailAdpter.ViewHolder, AfterSaleDetailEntity.ClaimOrderItem> {
    Context mContext;
    private List<AfterSaleDetailEntity.ClaimOrderItem> list;

    public AfterSaleDetailAdpter(Context mContext, List<AfterSaleDetailEntity.ClaimOrderItem> res) {
        super(mContext);
        this.mContext = mContext;
        this.list = res;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = mInflater.inflate(R.layout.adpter_aftersaledetail, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binding hands the whole claim order to the holder, which updates both the order number
        // and its nested goods list.
        holder.setData(list.get(position));
    }

    @Override
    public void notifyDataSetChanged(List<AfterSaleDetailEntity.ClaimOrderItem> result) {
        this.list = result;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_orderno;
        RecyclerView rvdetail;
        GridLayoutManager manager;
        List<AfterSaleDetailEntity.GoodsItems> detailList;
        ReceivablesSubWhiteAdpter detail;
        public ViewHolder(View itemView) {
            super(itemView);
            txt_orderno = itemView.findViewById(R.id.txt_orderno);
            rvdetail = itemView.findViewById(R.id.rvdetail);
            // A grid with a span count of 1 lays the goods out as a single column.
            manager = new GridLayoutManager(mContext, 1);
            rvdetail.setLayoutManager(manager);
            // The nested adapter starts on an empty list, and its real data arrives only from
            // setData.
            detailList = new ArrayList<>();
            detail = new ReceivablesSubWhiteAdpter(mContext,detailList);
            rvdetail.setAdapter(detail);
        }

        public void setData(AfterSaleDetailEntity.ClaimOrderItem res) {
            txt_orderno.setText(res.getOrdNo());
            // A non-null goods list replaces the nested data. A null one clears the nested
            // list.
            if(res.getGoodsitem()!=null){
                detail.notifyDataSetChanged(res.getGoodsitem());
            } else {
                detail.notifyDataSetChanged(new ArrayList<AfterSaleDetailEntity.GoodsItems>());
            }
        }

    }
}
