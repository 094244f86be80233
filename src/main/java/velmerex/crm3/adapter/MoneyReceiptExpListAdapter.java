/*
 * Feeds an ExpandableListView of payment receipts grouped by customer. Each GathCst is a group
 * whose header shows its fcname, and each GathItem in its getGathItem() list is a child row. Each
 * child row shows receipt number, date, amount, payment type and receiver. Group and child lookups
 * index straight into the copied list, so positions must be in range and getGathItem() must not be
 * null.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.Customer.MoneyReceiptBean;

/**
 * Description: 订单-回款记录分组显示使用适配器
 */

public class MoneyReceiptExpListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<MoneyReceiptBean.GathCst> beans = new ArrayList<>();


    public MoneyReceiptExpListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given items into the adapter's own list instead of keeping the caller's
     * reference. Passing null throws from addAll.
     */
    public void notifyDataSetChanged(List beans) {
        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return beans.get(groupPosition).getGathItem().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every id is 0, which works only because hasStableIds returns false.
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled row is reused, and every field is reset below, so no stale text is left.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_monetreceipt_explistview, parent, false);
        }
        TextView tvOrderNo, tvOrderTime, tvRecMoney, tvPayType, tvRecName;
        tvOrderNo = (TextView) convertView.findViewById(R.id.tv_orderNo);
        tvOrderTime = (TextView) convertView.findViewById(R.id.tv_orderTime);
        tvRecMoney = (TextView) convertView.findViewById(R.id.tv_recMoney);
        tvPayType = (TextView) convertView.findViewById(R.id.tv_payType);
        tvRecName = (TextView) convertView.findViewById(R.id.tv_recName);

        MoneyReceiptBean.GathItem bean = beans.get(groupPosition).getGathItem().get(childPosition);
        tvOrderNo.setText(bean.getFgthno());
        tvOrderTime.setText(bean.getFgthdt());
        // Formats the amount to two decimals in the default locale, so 1234.5 gives "¥1234.50". An
        // amount Double.valueOf can't parse throws.
        String mengey = "¥" + String.format("%.2f", Double.valueOf(bean.getFgthamt()));
        tvRecMoney.setText(mengey);
        tvPayType.setText(bean.getFpmname());
        tvRecName.setText(bean.getFgthmanname());
        return convertView;
    }

    @Override
    public int getGroupCount() {
        return beans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return beans.get(groupPosition).getGathItem().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return beans.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.headview_money_receipt_explist, parent, false);
        }
        MoneyReceiptBean.GathCst bean = beans.get(groupPosition);
        TextView tvBuilding, tvName;
        tvBuilding = (TextView) convertView.findViewById(R.id.tv_building);
        tvName = (TextView) convertView.findViewById(R.id.tv_name);
        // The header layout has a name field, but this list always hides it and shows only the
        // building.
        tvName.setVisibility(View.GONE);
        tvBuilding.setText(bean.getFcname());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows can't be selected; they only display data.
        return false;
    }
}
