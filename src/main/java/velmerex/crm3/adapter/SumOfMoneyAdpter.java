/*
 * Lists money detail entries in a RecyclerView, one row per entry, showing its date text and its
 * amount after a plus sign and a yuan sign. The list comes from the constructor or from
 * notifyDataSetChanged, which swaps the reference and rebinds all rows.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.SumOnMoneyDetailEntity;

public class SumOfMoneyAdpter extends velmerex.crm3.base.BaseAdapter<SumOfMoneyAdpter.ViewHolder, SumOnMoneyDetailEntity> {
    Context mContext;
    /**
     * May be null, which getItemCount reports as zero rows.
     */
    private List<SumOnMoneyDetailEntity> list;

    public SumOfMoneyAdpter(Context mContext, List<SumOnMoneyDetailEntity> list) {
        super(mContext);
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public SumOfMoneyAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SumOfMoneyAdpter.ViewHolder(mInflater.inflate(R.layout.adpter_sumofmoney, parent, false));
    }

    @Override
    public void onBindViewHolder(SumOfMoneyAdpter.ViewHolder holder, int position) {
        holder.setData(list.get(position));
    }

    @Override
    public void notifyDataSetChanged(List<SumOnMoneyDetailEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_data, txt_jine;

        /**
         * Both views are looked up once per holder, not on every bind.
         */
        public ViewHolder(View view) {
            super(view);
            txt_data = (TextView) view.findViewById(R.id.txt_data);
            txt_jine = (TextView) view.findViewById(R.id.txt_jine);
        }

        public void setData(SumOnMoneyDetailEntity entity) {
            txt_data.setText(entity.getfGthDt());
            // An amount of 50 is shown as "+ ¥ 50"; the sign is fixed text and does not come from
            // the value.
            txt_jine.setText("+ ¥ " + entity.getfGthAmt());
        }
    }

}
