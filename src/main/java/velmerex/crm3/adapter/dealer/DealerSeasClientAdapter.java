/*
 * Shows one row per sea customer in a RecyclerView: name, phone, a gender icon, the building, a
 * sale-stage label and the registration date. A caller hands in a list through
 * notifyDataSetChanged(List) and switches edit mode through setEditPattern. Both rebind every row.
 * In edit mode each row shows a checkbox that flips the bean's select flag and reports the row
 * position to the OnItemClick listener. The allot text reports its position the same way. A tap on
 * the row itself opens the customer detail screen.
 */
package velmerex.crm3.adapter.dealer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import velmerex.crm3.bean.SeaCustomerBean;
import velmerex.crm3.tools.IntentStartActivityUtils;
import velmerex.crm3.tools.OptionUtil;

public class DealerSeasClientAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds the caller's list by reference, so select flags flipped here change the caller's beans
     * as well.
     */
    private List<SeaCustomerBean.DataBean.ListBean> beans = new ArrayList<>();
    /**
     * When true, every row shows its selection checkbox.
     */
    private boolean isEditing;
    /**
     * May stay null; each callback site checks it before reporting a row.
     */
    public OnItemClick onItemClick;

    public DealerSeasClientAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public interface OnItemClick {
        void onItemCheckBox(int position);

        void onItemAllotBox(int position);
    }

    /**
     * Rebinds every row, so the checkbox visibility set in onBindViewHolder follows the new mode.
     */
    public void setEditPattern(boolean isEditing) {
        this.isEditing = isEditing;
        notifyDataSetChanged(this.beans);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.dealer_item_activity_seasclient, parent, false);
        return new DealerSeasClientHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final DealerSeasClientHolder clientHolder = (DealerSeasClientHolder) holder;
        final SeaCustomerBean.DataBean.ListBean bean = this.beans.get(position);

        clientHolder.tvName.setText(bean.getCustomerName());
        clientHolder.tvPhone.setText(bean.getPhone());

        //性别
        if (bean.getSexType().equals("1")) {
            clientHolder.ivGender.setImageResource(R.drawable.ic_male);
        } else if (bean.getSexType().equals("2")) {
            clientHolder.ivGender.setImageResource(R.drawable.ic_female);
        } else {
            clientHolder.ivGender.setImageResource(R.mipmap.uncertainty);
        }
        clientHolder.tvLocation.setText(bean.getBuildName());

        //tvStatus 业务状态
        String salestage = OptionUtil.getOptionValue("SaleStageType", bean.getCustomerType());
        clientHolder.tvStatus.setText(salestage);

        //登记时间
        clientHolder.tvFollow.setText(bean.getRegisterDate());
        // The tick is taken from the bean and not from the recycled view, so a reused row does not
        // keep the previous row's tick.
        clientHolder.cbselect.setChecked(bean.isSelect());
        clientHolder.cbselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean's flag is flipped first and the box is then set from it, so the view
                // and the data agree before the listener hears of the change.
                bean.setSelect(!bean.isSelect());
                clientHolder.cbselect.setChecked(bean.isSelect());
                if (onItemClick != null) {
                    onItemClick.onItemCheckBox(position);
                }
            }
        });
        clientHolder.tvallot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemAllotBox(position);
                }
            }
        });
        // Visibility is set on every bind because rows are recycled across mode changes.
        clientHolder.cbselect.setVisibility(this.isEditing ? View.VISIBLE : View.GONE);
        //进入详情
        clientHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentStartActivityUtils.startCustomerDetailActivity(context, bean.getCustomerId(), bean.getPhone(), bean.getCustomerName(), bean.getLocation(), true);
            }
        });
    }


    @Override
    public int getItemCount() {
        return beans.size();
    }


    @Override
    public void notifyDataSetChanged(List beans) {
        // Accepts a raw List, so its elements must be ListBean items; any other type fails with a
        // ClassCastException when a row is bound.
        this.beans = beans;
        this.notifyDataSetChanged();
    }


    public class DealerSeasClientHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_gender)
        ImageView ivGender;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_follow)
        TextView tvFollow;
        @BindView(R.id.cb_select)
        CheckBox cbselect;
        @BindView(R.id.tv_allot)
        TextView tvallot;

        /**
         * ButterKnife fills the annotated fields from this row view.
         */
        public DealerSeasClientHolder(@NonNull View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
