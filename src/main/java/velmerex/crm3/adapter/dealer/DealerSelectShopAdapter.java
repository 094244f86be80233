/*
 * Shows a single-choice list whose rows are either shops or salesmen, with one shared row layout.
 * Each row shows a placeholder head image, a name and a customer count. A tap on the box or on the
 * row stores that item in selectShopBean or selectSalesmanBean. Every row is then rebound so the
 * mark moves, and the id is reported to OnItemActionBlock as a string. The caller supplies the
 * mixed list through notifyDataSetChanged(List) and can read both selection fields directly.
 */
package velmerex.crm3.adapter.dealer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.BaseAdapter;
import velmerex.crm3.bean.Dealer.DealerSalesmanBean;
import velmerex.crm3.bean.Dealer.DealerShopBean;
import velmerex.crm3.tools.ImageUtil;

/**
 * 选择网点列表
 */

public class DealerSelectShopAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds DealerShopBean or DealerSalesmanBean items. onBindViewHolder casts anything that is
     * not a shop to a salesman, so any other type throws there.
     */
    private List beans = new ArrayList<>();
    public OnItemActionBlock onItemActionBlock;
    public DealerShopBean selectShopBean;//选中当前的网点
    public DealerSalesmanBean selectSalesmanBean;//选中当前的业务员


    public interface OnItemActionBlock {
        /**
         * Gets the shop id for a shop row, or the salesman's sales id turned into a string for a
         * salesman row, so one callback serves both kinds of row.
         */
        void onItemSelectShopBlock(String FshopId);
    }

    public DealerSelectShopAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.dealer_item_select_shop, parent, false);
        return new DealerSelectShopHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        DealerSelectShopHolder holder1 = (DealerSelectShopHolder) holder;
        final Object object = beans.get(position);
        if (object instanceof DealerShopBean) {
            final DealerShopBean shopBean = (DealerShopBean) object;
            // The row is marked only when a shop is chosen, its id is not "0" and it equals this
            // row's id. For example, chosen id "12" marks row "12" but not row "7", and a chosen
            // shop with id "0" leaves every row unmarked. Because setSelected is used and not
            // setChecked, the box shows the selected state rather than the checked state.
            holder1.cbselect.setSelected(this.selectShopBean != null && !this.selectShopBean.getFshopid().equals("0") && this.selectShopBean.getFshopid().equals(shopBean.getFshopid()));
            ImageUtil.loadImageWithPlaceHolder(context, "", R.drawable.user2, holder1.ivhead);
            holder1.tvshopName.setText(shopBean.getFsname());
            holder1.tvcistomeNum.setText("客户：" + shopBean.getFcstnum());
            holder1.cbselect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storing the shop and then rebinding every row moves the mark to this row and
                    // clears it from the row chosen before.
                    selectShopBean = shopBean;
                    notifyDataSetChanged(beans);
                    if (onItemActionBlock != null) {
                        onItemActionBlock.onItemSelectShopBlock(shopBean.getFshopid());
                    }
                }
            });
            // A tap anywhere on the row does the same as a tap on the box.
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectShopBean = shopBean;
                    notifyDataSetChanged(beans);
                    if (onItemActionBlock != null) {
                        onItemActionBlock.onItemSelectShopBlock(shopBean.getFshopid());
                    }
                }
            });
        } else {
            final DealerSalesmanBean salesmanBean = (DealerSalesmanBean) object;
            // The row is marked when the chosen salesman's sales id matches this row's id.
            holder1.cbselect.setSelected(this.selectSalesmanBean != null && this.selectSalesmanBean.getFsalesid() == salesmanBean.getFsalesid());
            ImageUtil.loadImageWithPlaceHolder(context, "", R.drawable.user2, holder1.ivhead);
            // The employee type text is added in brackets only when it is non-empty. For example,
            // name "A" with type "B" shows "A(B)", and with no type it shows just "A".
            holder1.tvshopName.setText(salesmanBean.getFsalesname() + (!TextUtils.isEmpty(salesmanBean.getFemptypdesc()) ? "(" + salesmanBean.getFemptypdesc() + ")" : ""));
            holder1.tvcistomeNum.setText("客户：" + String.valueOf(salesmanBean.getFcstnum()));
            holder1.cbselect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the salesman choice changes here; a shop chosen earlier stays in
                    // selectShopBean.
                    selectSalesmanBean = salesmanBean;
                    notifyDataSetChanged(beans);
                    if (onItemActionBlock != null) {
                        onItemActionBlock.onItemSelectShopBlock(String.valueOf(salesmanBean.getFsalesid()));
                    }
                }
            });
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectSalesmanBean = salesmanBean;
                    notifyDataSetChanged(beans);
                    if (onItemActionBlock != null) {
                        onItemActionBlock.onItemSelectShopBlock(String.valueOf(salesmanBean.getFsalesid()));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }


    @Override
    public void notifyDataSetChanged(List beans) {
        // Keeps the caller's list by reference and rebinds every row. Both click handlers call
        // this with the current list to refresh the marks.
        this.beans = beans;
        this.notifyDataSetChanged();
    }


    public class DealerSelectShopHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_select)
        CheckBox cbselect;
        @BindView(R.id.iv_head)
        ImageView ivhead;
        @BindView(R.id.tv_shopName)
        TextView tvshopName;
        @BindView(R.id.tv_customeNum)
        TextView tvcistomeNum;

        public DealerSelectShopHolder(@NonNull View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
