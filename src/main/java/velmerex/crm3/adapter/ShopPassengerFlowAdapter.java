/*
 * Shows the in-store passenger-flow list in a RecyclerView, with one row for each FlowClientBean
 * in beans; the holder gets its views through ButterKnife. onBindViewHolder fills in time, name
 * and phone, and the bean's fifcst value decides the rest. When fifcst is 1, the row shows
 * building, image and arrow, and a tap opens the customer detail screen. Otherwise the row shows
 * fcstdesc text and ignores taps. getItemCount reads the public beans list directly, so callers
 * change it and then notify the adapter.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.Customer.FlowClientBean;
import velmerex.crm3.tools.IntentStartActivityUtils;
import velmerex.crm3.tools.TimeUtils;

/**
 * “进店客流” 列表adapter
 */
public class ShopPassengerFlowAdapter extends BaseAdapter {
    private Context context;
    public List<FlowClientBean> beans;

    public ShopPassengerFlowAdapter(Context paramContext) {
        super(paramContext);
        beans = new ArrayList<>();
        this.context = paramContext;
    }

    @Override
    public void notifyDataSetChanged(List list) {

    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup paramViewGroup, int paramInt) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so that the row's layout params are applied.
        View view = mInflater.inflate(R.layout.itme_shoppassengerflow, paramViewGroup, false);
        return new ShopPassengerFlowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder paramViewHolder, int paramInt) {
        ShopPassengerFlowHolder holder = (ShopPassengerFlowHolder) paramViewHolder;
        final FlowClientBean bean = beans.get(paramInt);
        holder.tvTime.setText(TimeUtils.fromCompareToMoment(bean.getFcdate(), "yyyy-MM-dd HH:mm"));
        holder.tvName.setText(TextUtils.isEmpty(bean.getFcname()) ? "未留资料" : bean.getFcname());
        holder.tvPhone.setText(bean.getFmobile());
        holder.tvBuilding.setText(bean.getFbuildname());
        holder.imReImg.setVisibility(bean.getFifcst() == 1 ? View.VISIBLE : View.GONE);
        holder.tvBuilding.setVisibility(bean.getFifcst() == 1 ? View.VISIBLE : View.GONE);
        holder.tvGonext.setText(bean.getFifcst() == 1 ? "" : bean.getFcstdesc());
        // Both branches set the text and the drawables, so a recycled holder never keeps another
        // row's arrow.
        if (bean.getFifcst() == 1) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.arrow_right);
            // setCompoundDrawables draws within the drawable's bounds, so the bounds are set to
            // its minimum size first; with empty bounds the arrow would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // 设置图片位置  左上右下
            holder.tvGonext.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.tvGonext.setCompoundDrawables(null, null, null, null);
        }
        // Each bind replaces the listener with one that captures this row's bean, so a tap always
        // acts on the bean currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getFifcst() == 1) {
                    //跳入详情页
                    IntentStartActivityUtils.startCustomerDetailActivity(context, String.valueOf(bean.getFcstid()), bean.getFmobile(), bean.getFcname(), null, false);
                }
            }
        });
        // This overrides the earlier name text when both parts are present. For example, fcname X
        // and fsexdesc Y give X(Y). If either part is empty, the placeholder or the bare name
        // stays.
        if (!TextUtils.isEmpty(bean.getFcname()) && !TextUtils.isEmpty(bean.getFsexdesc())) {
            holder.tvName.setText(bean.getFcname() + "(" + bean.getFsexdesc() + ")");
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }


    class ShopPassengerFlowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_building)
        TextView tvBuilding;
        @BindView(R.id.gonext)
        TextView tvGonext;
        @BindView(R.id.im_reImg)
        ImageView imReImg;

        public ShopPassengerFlowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
