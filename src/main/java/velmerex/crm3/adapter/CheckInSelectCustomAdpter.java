/*
 * Lists customers for a check-in pick, each row with a checkbox, a sex icon and the customer's
 * name. One shared View.OnClickListener handles both the checkbox and the row, and each of them
 * carries the row position as its tag so that listener can tell which entity was tapped. Whether a
 * row shows checked depends on the customer id passed through the two-argument
 * notifyDataSetChanged.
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
import velmerex.crm3.base.BaseAdapter;
import velmerex.crm3.bean.SelectCustomEntity;

public class CheckInSelectCustomAdpter extends BaseAdapter<CheckInSelectCustomAdpter.ViewHolder, SelectCustomEntity> {
    Context mContext;
    private List<SelectCustomEntity> list;
    View.OnClickListener onClickListener;
    /**
     * Id of the customer to show as checked; while it is null, no row matches.
     */
    private String customid;
    private boolean isCheckIn;
    public CheckInSelectCustomAdpter(Context mContext,List<SelectCustomEntity> list,View.OnClickListener onClickListener,boolean isCheckIn) {
        super(mContext);
        this.mContext=mContext;
        this.list=list;
        this.onClickListener=onClickListener;
        this.isCheckIn=isCheckIn;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mInflater comes from BaseAdapter, which receives the context in the constructor's super
        // call.
        return new CheckInSelectCustomAdpter.ViewHolder(mInflater.inflate(R.layout.adpter_selectcustom_checkin, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(list.get(position),position);
    }


    @Override
    public void notifyDataSetChanged(List<SelectCustomEntity> list) {
        this.list=list;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged(List<SelectCustomEntity> list,String customid){
        this.list=list;
        this.customid=customid;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llf_item;
        CheckBox rb_checked;
        ImageView img_sex;
        TextView txt_customer;
        TextView txt_checkinTime;
        TextView txt_res;
        public ViewHolder(View view) {
            super(view);
            llf_item=(LinearLayout) view.findViewById(R.id.llf_item);
            rb_checked=(CheckBox) view.findViewById(R.id.rb_checked);
            img_sex=(ImageView) view.findViewById(R.id.img_sex);
            txt_customer=(TextView) view.findViewById(R.id.txt_customer);
            txt_checkinTime=(TextView) view.findViewById(R.id.txt_checkinTime);
            txt_res=(TextView) view.findViewById(R.id.txt_res);

            // The listener is fixed at holder creation, so the position tags set in setData are
            // how it finds the current row.
            rb_checked.setOnClickListener(onClickListener);
            llf_item.setOnClickListener(onClickListener);
        }

        public void setData(SelectCustomEntity s,int position) {

            // This first state is always overwritten below by the customid comparison, so
            // isSelected on its own does not decide what shows.
            rb_checked.setChecked(s.isSelected());
            rb_checked.setTag(position);
            llf_item.setTag(position);
            // Sex type 1 gets the male drawable, 2 the female one, and every other value the
            // uncertainty drawable.
            switch (s.getSexType()){
                case 1:
                    img_sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.male));
                    break;
                case 2:
                    img_sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.female));
                    break;
                default:
                    img_sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.uncertainty));
            }
            txt_customer.setText(s.getCustomerName());

            // getCustomerId must not be null here, since equals is called on it; a null customid
            // simply gives false. Example: customid "42" checks only the row whose customer id is
            // "42".
            if (s.getCustomerId().equals(customid)){
                rb_checked.setChecked(true);
            }else {
                rb_checked.setChecked(false);
            }
        }
    }
}
