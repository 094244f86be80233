/*
 * Feeds a ListView with the performance entries in PerformanceBean.DataBean.getList(), one
 * item_my_performance row each. getView reuses convertView and its tagged ViewHolder. It then
 * fills the date, customer name, order amount, amount and a species label with a "(元)" suffix.
 * changeList swaps in new data and redraws.
 */
package velmerex.crm3.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import repository.tools.DateTools;

import velmerex.com.cn.R;
import velmerex.crm3.bean.PerformanceBean;

public class PerformanceAdapter extends android.widget.BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Must be non-null, because getCount, getItem and getView all call getList() on it. A null
     * getList() gives zero rows.
     */
    private PerformanceBean.DataBean beanList;

    public PerformanceAdapter(Context context, PerformanceBean.DataBean beanList) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.beanList = beanList;
    }
    /**
     * Replaces the data object and asks the list to redraw.
     */
    public void changeList(PerformanceBean.DataBean beanList) {
        this.beanList = beanList;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        if (beanList.getList()==null){
            return 0;
        }
        return beanList.getList().size();
    }

    @Override
    public Object getItem(int position) {
        return beanList.getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are plain positions, so they are not stable across data changes.
        return position;
    }


    /**
     * Holds the row's views so that a reused convertView skips findViewById; it is stored as the
     * view's tag.
     */
    private class ViewHolder {
        TextView itemTvDate,itemTvName,itemTvNameType,itemTvAmount,itemTvAmountType,itemTvOrderAmount,
                itemTvOrderAmountType;
        LinearLayout itemDividingLine;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // 声明ViewHolder
        ViewHolder holder;
        // 实现复用效果
        if (convertView == null){
            // 1. 创建holder
            holder = new ViewHolder();
            // 2. 创建Item的view
            convertView = inflater.inflate(R.layout.item_my_performance, null);
            // 3. holder与item创建控件id关联
            holder.itemTvDate = (TextView)convertView.findViewById(R.id.item_tv_date);
            holder.itemTvName = (TextView)convertView.findViewById(R.id.item_tv_name);
            holder.itemTvNameType = (TextView)convertView.findViewById(R.id.item_tv_name_type);
            holder.itemTvOrderAmount = (TextView)convertView.findViewById(R.id.item_tv_order_amount);
            holder.itemTvOrderAmountType = (TextView)convertView.findViewById(R.id.item_tv_order_amount_type);
            holder.itemTvAmount = (TextView)convertView.findViewById(R.id.item_tv_amount);
            holder.itemTvAmountType = (TextView)convertView.findViewById(R.id.item_tv_amount_type);
            holder.itemDividingLine = (LinearLayout)convertView.findViewById(R.id.item_dividing_line);
            // 1.调用View的setTag设置holder
            convertView.setTag(holder);
        }else {
            // 2. 获取holder
            holder = (ViewHolder)convertView.getTag();
        }

        // 4. 根据id设置item数据
        PerformanceBean.DataBean.ListBean bean = beanList.getList().get(position);
        // getPerfDate() must be non-null. "" or "0" means no date. If the value is absent or fails
        // to parse, the date text is left empty.
        holder.itemTvDate.setText("");
        if (!bean.getPerfDate().equals("") && !bean.getPerfDate().equals("0")){
            // A new formatter is made for each row and parses in the device's default locale and
            // time zone. The resulting epoch milliseconds go to DateTools.getDateDay for display.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = null;
            try {
                d = format.parse(bean.getPerfDate());
            } catch (ParseException e) {
                // A parse failure only prints the stack trace. d stays null, so the date stays
                // blank.
                e.printStackTrace();
            }
            if (d != null) {
                holder.itemTvDate.setText(DateTools.getDateDay(d.getTime()));
            }
        }

        holder.itemTvName.setText(bean.getCustomerName());
        // Appending "" hands setText a String, so a numeric amount appears as text and is never
        // taken as a string resource id.
        holder.itemTvOrderAmount.setText(bean.getOrderAmount()+"");
        holder.itemTvAmount.setText(bean.getAmount()+"");
        // The species text gets the yuan unit appended; for example, a species "X" displays as
        // "X(元)".
        holder.itemTvAmountType.setText(bean.getSpecies()+"(元)");

        return convertView;
    }

}
