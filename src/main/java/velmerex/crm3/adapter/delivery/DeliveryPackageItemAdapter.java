/*
 * Lists the selected sub-packages of a delivery in a RecyclerView, one row per package showing its
 * sort name and code, plus an abnormal-declaration button. notifyDataSetChanged(List) copies only
 * beans whose getSelect() is true into the adapter's own list, which onBindViewHolder and
 * getItemCount then read. Tapping the button starts DeliveryAbnormalDeclareActivity with that
 * row's bean and the public invoiceNo. invoiceNo is read when the button is tapped, so the caller
 * must set it before then.
 */
package velmerex.crm3.adapter.delivery;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.delivery.DeliveryAbnormalDeclareActivity;
import velmerex.crm3.adapter.BaseAdapter;
import velmerex.crm3.bean.Delivery.DeliverPackageBean;

public class DeliveryPackageItemAdapter extends BaseAdapter{
    /**
     * The adapter's own copy of the list, refilled only by notifyDataSetChanged(List); the
     * caller's list is never stored.
     */
    private List<DeliverPackageBean> beans = new ArrayList<>();
    private Context context;
    /**
     * Read inside the click listener rather than at bind time, so a value set after rows are bound
     * is still passed on.
     */
    public String invoiceNo;
    public DeliveryPackageItemAdapter(Context context) {
        super(context);
        this.context = context;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.deliverty_item_checkpackage, parent, false);
        return new DeliveryPackageItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeliveryPackageItemHolder deliveryPackageItemHolder = (DeliveryPackageItemHolder) holder;
        final DeliverPackageBean packageBean = beans.get(position);
        deliveryPackageItemHolder.tvpointName.setText(packageBean.getFspsortname());
        deliveryPackageItemHolder.tvpackageName.setText("分包 " + packageBean.getFspcode());
        // A non-empty abnormal number marks the package as already declared: white text on red.
        // Otherwise the button reads "异常申报" in orange on a rounded orange background. Both
        // branches set the background so a recycled row never keeps the previous row's style.
        deliveryPackageItemHolder.tvexapply.setText(!TextUtils.isEmpty(packageBean.getFpackabnormalno())?"已异常申报":"异常申报");
        deliveryPackageItemHolder.tvexapply.setTextColor(context.getResources().getColor(!TextUtils.isEmpty(packageBean.getFpackabnormalno())?R.color.white:R.color.orange));
        if (!TextUtils.isEmpty(packageBean.getFpackabnormalno())) {
            deliveryPackageItemHolder.tvexapply.setBackground(context.getDrawable(R.color.red));
        }else {
            deliveryPackageItemHolder.tvexapply.setBackground(context.getDrawable(R.drawable.bg_round_orange));
        }
        // The listener captures this row's bean and is attached whether or not the package is
        // already declared.
        deliveryPackageItemHolder.tvexapply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DeliveryAbnormalDeclareActivity.class);
                intent.putExtra("packageBean",packageBean);
                intent.putExtra("invoiceNo",invoiceNo);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * A null list leaves the current rows untouched. Each element is cast to DeliverPackageBean,
     * so any other element type throws. Example: three beans with select true, false, true give
     * two rows.
     */
    @Override
    public void notifyDataSetChanged(List list) {
        if (list==null){
            return;
        }
        beans.clear();
        for (int i = 0; i < list.size(); i++) {
            DeliverPackageBean bean = (DeliverPackageBean) list.get(i);
            if (bean.getSelect()){
                beans.add(bean);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Its fields are filled by ButterKnife.bind through the matching view-binding class, using the
     * ids in the annotations.
     */
    public class DeliveryPackageItemHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_packageName)
        TextView tvpackageName;
        @BindView(R.id.tv_pointName)
        TextView tvpointName;
        @BindView(R.id.tv_ex_apply)
        TextView tvexapply;
        public DeliveryPackageItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
