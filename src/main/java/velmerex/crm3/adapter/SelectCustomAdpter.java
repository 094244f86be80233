/*
 * Lists customers from a simple lookup in a RecyclerView, with name, phone, address, a sex icon
 * and a check box. Each holder's constructor sends clicks on the check box and on the row
 * container to one caller listener. setData tags both views with the row index so that the
 * listener can find the entry. The checked state is decided by matching each customer id against
 * customid, which is set through the two-argument notifyDataSetChanged.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.SelectCustomEntity;

/**
 * @Description 查简易查询客户
 */

public class SelectCustomAdpter extends velmerex.crm3.base.BaseAdapter<SelectCustomAdpter.ViewHolder, SelectCustomEntity> {

    Context mContext;
    View.OnClickListener onClickListener;
    private List<SelectCustomEntity> list;
    /**
     * Id of the customer shown as checked; while it is null, equals never matches, so no row is
     * checked.
     */
    private String customid;

    public SelectCustomAdpter(Context mContext, List<SelectCustomEntity> list, View.OnClickListener onClickListener) {
        super(mContext);
        this.mContext = mContext;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = mInflater.inflate(R.layout.adpter_selectcustom, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.setData(list.get(i), i);
    }

    @Override
    public void notifyDataSetChanged(List<SelectCustomEntity> list) {
        // Keeps whatever customid was set before.
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * Replaces the list reference and the checked customer id together, then rebinds all rows.
     */
    public void notifyDataSetChanged(List<SelectCustomEntity> list, String customid) {
        this.list = list;
        this.customid = customid;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_customer;
        TextView txt_customerphone;
        TextView txt_adress;
        CheckBox rb_checked;
        ImageView img_sex;
        LinearLayout llf_item;

        public ViewHolder(View itemView) {
            super(itemView);
            llf_item = (LinearLayout) itemView.findViewById(R.id.llf_item);
            rb_checked = (CheckBox) itemView.findViewById(R.id.rb_checked);
            img_sex = (ImageView) itemView.findViewById(R.id.img_sex);
            txt_customer = (TextView) itemView.findViewById(R.id.txt_customer);
            txt_customerphone = (TextView) itemView.findViewById(R.id.txt_customerphone);
            txt_adress = (TextView) itemView.findViewById(R.id.txt_adress);

            // Listeners are attached once per holder; the per-row index comes from the tags
            // refreshed in setData.
            rb_checked.setOnClickListener(onClickListener);
            llf_item.setOnClickListener(onClickListener);
        }

        public void setData(SelectCustomEntity data, int postion) {
            rb_checked.setChecked(data.isSelected());
            // The tag is the boxed Integer index, which the click listener reads to find the row.
            rb_checked.setTag(postion);
            llf_item.setTag(postion);
            // Any value other than 1 or 2, including 0, gets the uncertainty icon.
            switch (data.getSexType()) {//性别、0未知、1男、2女
                case 1:
                    img_sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.male));
                    break;

                case 2:
                    img_sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.female));
                    break;

                default:
                    img_sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.uncertainty));
                    break;
            }
            txt_customer.setText(data.getCustomerName());
            txt_customerphone.setText(data.getPhone());
            txt_adress.setText(data.getHouseAddress());
            // This id match sets the final checked state and replaces the isSelected value set
            // above. With customid "A", only the row whose customer id is "A" is checked. The
            // customer id must be non-null, since equals is called on it.
            if (data.getCustomerId().equals(customid)) {
                rb_checked.setChecked(true);
            } else {
                rb_checked.setChecked(false);
            }
        }
    }

}
