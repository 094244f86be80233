/*
 * Shows a member's growth-value history, one row per item in DataBean.getList(), with title,
 * signed and coloured growth value, and formatted date. The whole DataBean is held as-is, and
 * notifyDataSetChanged(DataBean) replaces it and redraws. Each ViewHolder fills itself in setData,
 * taking the Context only to read colour resources.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import velmerex.com.cn.R;
import velmerex.crm3.bean.MyGrowthItemBean;
import velmerex.crm3.tools.DateTool;

public class MyGrowthListAdapter extends RecyclerView.Adapter<MyGrowthListAdapter.ViewHolder> {

    private MyGrowthItemBean.DataBean bean;
    private LayoutInflater mInflater;
    private Context context;

    public MyGrowthListAdapter(Context context, MyGrowthItemBean.DataBean growthBean) {
        this.bean = growthBean;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void notifyDataSetChanged(MyGrowthItemBean.DataBean growthBean) {
        this.bean = growthBean;
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null bean gives an empty list, but a bean whose getList() is null throws here.
        return bean == null ? 0 : bean.getList().size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_my_growth_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(bean.getList().get(position), context);
    }

    /*
     ** 成长值列表项
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvDate;
        TextView tvGrowth;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvGrowth = (TextView) itemView.findViewById(R.id.tvGrowth);
        }

        public void setData(MyGrowthItemBean.DataBean.ListBean bean, Context context) {
            tvTitle.setText(bean.getName());
            // The sign is judged from the text form: -5 shows "-5" in red, 5 shows "+5" in orange,
            // and 0 shows "+0" in orange.
            if (String.valueOf(bean.getValue()).contains("-")) {      //为负时
                tvGrowth.setText("" + bean.getValue());
                tvGrowth.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                tvGrowth.setText("+" + bean.getValue());
                tvGrowth.setTextColor(context.getResources().getColor(R.color.orange));
            }
            // The growth date goes through DateTool with the "yyyy-MM-dd HH:mm" pattern.
            tvDate.setText(DateTool.getTimeDefault(bean.getGrowthDate(), "yyyy-MM-dd HH:mm"));
        }

    }

}
