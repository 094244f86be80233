/*
 * Shows a RecyclerView list of discount activities, one row per DiscountActivityBean. The
 * constructor keeps the caller's list by reference, and notifyDataSetChanged(List) swaps in a new
 * list and redraws. getItemCount reports zero for a null list, so no row is bound. Each row
 * inflates adpter_activityinfo, and its ViewHolder fills four text views from the bean.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.DiscountActivityBean;

public class ActivityInfoAdpter extends velmerex.crm3.base.BaseAdapter<ActivityInfoAdpter.ViewHolder, DiscountActivityBean> {
    Context mContext;
    private List<DiscountActivityBean> list;

    public ActivityInfoAdpter(Context mContext, List<DiscountActivityBean> res) {
        super(mContext);
        this.mContext = mContext;
        this.list = res;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = mInflater.inflate(R.layout.adpter_activityinfo, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(list.get(position),position);
    }

    @Override
    public void notifyDataSetChanged(List<DiscountActivityBean> result) {
        this.list = result;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name,disabledate,fdiscounttypedesc,fifneedsign;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            disabledate = itemView.findViewById(R.id.disabledate);
            fdiscounttypedesc = itemView.findViewById(R.id.fdiscounttypedesc);
            fifneedsign = itemView.findViewById(R.id.fifneedsign);

        }

        public void setData(DiscountActivityBean bean, int position) {
            name.setText(bean.getFactivityname());
            // The deadline and the discount type get fixed Chinese label prefixes before the bean
            // values. String concatenation turns a null value into the text null.
            disabledate.setText("截止日期: "+bean.getFdisabledate());
            fdiscounttypedesc.setText("优惠类型: "+bean.getFdiscounttypedesc());
            // The sign-in text is a fixed not-signed-in label, and no bean field is read for it.
            fifneedsign.setText("未签到");
        }
    }


}
