/*
 * Lists after-sale claims in a RecyclerView and opens a claim's detail screen when its row is
 * tapped. onBindViewHolder fills the row from an AfterSaleEntity and stores the row's position as
 * the tag of the clickable layout. The click listener reads that tag back and looks up the claim
 * ID in the adapter's current list, so the tag and the list must stay in step.
 * notifyDataSetChanged(List) replaces the list and redraws, and a null list gives zero rows.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import repository.tools.ComTools;
import repository.tools.DateTools;

import velmerex.com.cn.R;
import velmerex.crm3.activity.sales_moudel.AfterSaleDetailActivity;
import velmerex.crm3.bean.AfterSaleEntity;
import velmerex.crm3.presenter.sales_moudel.SalesMoudelUtils;

public class AfterSaleAdpter extends velmerex.crm3.base.BaseAdapter<AfterSaleAdpter.ViewHolder, AfterSaleEntity> {
    Context mContext;
    private List<AfterSaleEntity> list;

    public AfterSaleAdpter(Context mContext, List<AfterSaleEntity> res) {
        super(mContext);
        this.mContext = mContext;
        this.list = res;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = mInflater.inflate(R.layout.adpter_aftersale, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(list.get(position));
        // The tag must be written on every bind because holders are recycled, and the listener
        // finds the claim only through this stored position.
        holder.rlfItem.setTag(position);
    }

    @Override
    public void notifyDataSetChanged(List<AfterSaleEntity> result) {
        this.list = result;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rlfItem;
        TextView txt_orderno,txt_orderState,txt_customer,txt_customerPhone,txt_appeal,
                 txt_acceptanceDate,txt_ProcessingPerson,txt_finDate;

        public ViewHolder(View itemView) {
            super(itemView);
            rlfItem = itemView.findViewById(R.id.rlfItem);
            txt_orderno = itemView.findViewById(R.id.txt_orderno);
            txt_orderState = itemView.findViewById(R.id.txt_orderState);
            txt_customer = itemView.findViewById(R.id.txt_customer);
            txt_customerPhone = itemView.findViewById(R.id.txt_customerPhone);
            txt_appeal = itemView.findViewById(R.id.txt_appeal);
            txt_acceptanceDate = itemView.findViewById(R.id.txt_acceptanceDate);
            txt_ProcessingPerson = itemView.findViewById(R.id.txt_ProcessingPerson);
            txt_finDate = itemView.findViewById(R.id.txt_finDate);

            // Field initializers run before the constructor body, so onClickListener, declared
            // below, is already set when it is attached here.
            rlfItem.setOnClickListener(onClickListener);

        }

        public void setData(AfterSaleEntity res) {
            txt_orderno.setText(res.getClaimNo());
            // SalesMoudelUtils turns the state code, and below it the claim type ID, into display
            // text.
            txt_orderState.setText(SalesMoudelUtils.getNameByState(res.getDealState()));

            // After ComTools.formatString, the building name prefixes the customer name with a
            // hyphen only when it is not empty. A building name B2 gives B2- followed by the
            // customer name, and an empty one gives the customer name alone.
            txt_customer.setText((ComTools.formatString(res.getBuildName()).equals("") ? "" : ComTools.formatString(res.getBuildName())+"-")+res.getCustomerName());
            txt_customerPhone.setText(res.getMobile());
            txt_appeal.setText(SalesMoudelUtils.getClmType(res.getClmTypeID()));
            txt_acceptanceDate.setText(DateTools.getFormatDate(res.getAcceptDate(),null));
            txt_ProcessingPerson.setText(res.getDealer());
            txt_finDate.setText(DateTools.getFormatDate(res.getAskSettleDate(),null));
        }


        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is unboxed to int, so the click relies on a bind having set it first.
                int position = (int) v.getTag();
                //跳转详情
                AfterSaleDetailActivity.toActivity(mContext,list.get(position).getClaimID());
            }
        };

    }
}
