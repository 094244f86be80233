/*
 * Feeds a list of name/value items to a ListView or GridView through android.widget.BaseAdapter.
 * Each cell uses the two-text item layout, with the name in tv_title and the value in tv_value.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.CustomerStatisticsItems;

/**
 * 客户数统计: 某一阶段明细的网格 (名称 + 数量)
 */
public class CustomerStatisticsAdapter extends android.widget.BaseAdapter {

    private Context context;
    private List<CustomerStatisticsItems> items;

    public CustomerStatisticsAdapter(Context context, List<CustomerStatisticsItems> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list reports zero cells.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing convertView is inflated. A recycled one is kept and just gets both texts
        // rewritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_b_two_text, parent, false);
        }
        CustomerStatisticsItems item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.tv_value)).setText(item.getValue());
        return convertView;
    }
}
