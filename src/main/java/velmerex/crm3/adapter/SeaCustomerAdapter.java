/*
 * Binds a RecyclerView of SeaCustomerBean list entries, showing a gender icon, registration date,
 * building name with location icon, name, phone and a colored sale-stage label. Each row also has
 * one action button whose label and visibility come from the current role, the isGrab flag and the
 * run-enabled flag of the matching btnMap entry. SeaCustomerViewHolder binds its views through
 * Butter Knife, screens out rapid repeat taps with DoubleClickU and reports the adapter position
 * to the OnGrabClick listener.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Map;

import velmerex.com.cn.R;
import velmerex.crm3.bean.SeaCustomerBean;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.tools.EnumeUtils;
import velmerex.crm3.tools.OptionUtil;
import velmerex.crm4.training.model.HomeDataBean;

// 公海客户列表
public class SeaCustomerAdapter extends BaseAdapter {

    private Context context;
    private List<SeaCustomerBean.DataBean.ListBean> beans;
    private OnGrabClick listener;
    private boolean isGrab;
    /**
     * Button permissions keyed by button label. AppCache.getBtnBean looks up the assign and grab
     * entries in it.
     */
    private Map<String, HomeDataBean.DataBean.BtnBean> btnMap;

    public List<SeaCustomerBean.DataBean.ListBean> getBeans() {
        return beans;
    }

    /**
     * The listener is given to each holder only when the holder is created. Holders made before
     * this call keep a null listener and ignore taps.
     */
    public void setListener(OnGrabClick listener) {
        this.listener = listener;
    }

    public SeaCustomerAdapter(Context context, List<SeaCustomerBean.DataBean.ListBean> beans, boolean isGrab, Map<String, HomeDataBean.DataBean.BtnBean> btnMap) {
        super(context);
        this.context = context;
        this.beans = beans;
        this.isGrab = isGrab;
        this.btnMap = btnMap;
    }

    @Override
    public void notifyDataSetChanged(List beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_sea_customer, parent, false);
        return new SeaCustomerViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SeaCustomerViewHolder viewHolder = (SeaCustomerViewHolder) holder;
        // Re-enabled and relabelled on every bind, because a grab tap disables the button and
        // changes its text. A recycled holder would otherwise carry that state to another row.
        viewHolder.tvGetCustomer.setEnabled(true);
        viewHolder.tvGetCustomer.setText("抢客");

        // sexType must be non-null. "1" gives ic_male, "2" gives ic_female, and any other value
        // gives the uncertainty icon.
        if (beans.get(position).getSexType().equals("1")){
            viewHolder.ivGender.setImageResource(R.drawable.ic_male);
        } else if(beans.get(position).getSexType().equals("2")){
            viewHolder.ivGender.setImageResource(R.drawable.ic_female);
        } else {
            viewHolder.ivGender.setImageResource(R.mipmap.uncertainty);
        }

        if (beans.get(position).getRegisterDate() != null){
            viewHolder.tvDate.setText(DateTool.formatDate2(beans.get(position).getRegisterDate()));
        } else {
            viewHolder.tvDate.setText("");
        }
        // TextUtils.isEmpty treats both null and "" as missing. INVISIBLE keeps the icon's space
        // so the row layout does not shift.
        if (TextUtils.isEmpty(beans.get(position).getBuildName())){
            viewHolder.iv_icon.setVisibility(View.INVISIBLE);
            viewHolder.tvLocation.setText("");
        } else {
            viewHolder.iv_icon.setVisibility(View.VISIBLE);
            viewHolder.tvLocation.setText(beans.get(position).getBuildName());
        }
        viewHolder.tvName.setText(beans.get(position).getCustomerName());
        viewHolder.tvPhone.setText(beans.get(position).getPhone());
        viewHolder.tvStatus.setText(OptionUtil.getOptionValue("SaleStageType",beans.get(position).getCustomerType()));
        // The stage label is looked up under "SaleStageType" and drawn green only when it equals
        // that exact option text. Every other stage is drawn orange.
        if ("意向客户".equals(OptionUtil.getOptionValue("SaleStageType",beans.get(position).getCustomerType()))){
            viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.orange));
        }

        // The assign label is used only when the role is not 1 and the list is not in grab mode.
        // Every other case gets the grab label. Either way, the button is visible only when its
        // permission's run-enabled value is "1".
        if(EnumeUtils.getCurrentRole() != 1 && !isGrab){
            // 判断权限
            if (AppCache.getBtnBean(btnMap,"分配").getRunEnabled().equals("1")){
                viewHolder.tvGetCustomer.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvGetCustomer.setVisibility(View.GONE);
            }
            viewHolder.tvGetCustomer.setText("分配");
        }else {
            // 判断权限
            if (AppCache.getBtnBean(btnMap,"抢客").getRunEnabled().equals("1")){
                viewHolder.tvGetCustomer.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvGetCustomer.setVisibility(View.GONE);
            }
            viewHolder.tvGetCustomer.setText("抢客");
        }
        // Role 3 never sees the grab button, even with permission. Role 3 with isGrab true passes
        // the check above and is then hidden here, while role 3 outside grab mode keeps the assign
        // button.
        if (viewHolder.tvGetCustomer.getText().toString().equals("抢客") && EnumeUtils.getCurrentRole() == 3){
            viewHolder.tvGetCustomer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (beans == null) {
            return 0;
        }
        return beans.size();
    }

    public class SeaCustomerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_get_customer)
        TextView tvGetCustomer;
        @BindView(R.id.iv_gender)
        ImageView ivGender;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;

        private OnGrabClick listener;

        public SeaCustomerViewHolder(View view, OnGrabClick listener) {
            super(view);
            ButterKnife.bind(this, view);
            // The button is disabled and relabelled before the listener runs, and stays so until
            // the row is bound again. Without a listener, the tap changes nothing.
            tvGetCustomer.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // DoubleClickU is keyed by view id here and for the location tap. The
                    // whole-row tap uses its default key.
                    if (DoubleClickU.isFastDoubleClick(R.id.tv_get_customer)) return;
                    if (listener != null) {
                        tvGetCustomer.setText("抢客中");
                        tvGetCustomer.setEnabled(false);
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row
                        // is being removed or relaid out, so the listener receives -1 in that
                        // case.
                        listener.onclick(getAdapterPosition());
                    }
                }
            });
            tvLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (DoubleClickU.isFastDoubleClick(R.id.tv_location)) return;
                    if (listener != null){
                        listener.onclick1(getAdapterPosition());
                    }
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickU.isFastDoubleClick()) return;
                    if (listener != null){
                        listener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * onclick is called for the action button, onItemClick for the whole row and onclick1 for the
     * location text, each with the adapter position.
     */
    public interface OnGrabClick{
        void onclick(int position);
        void onItemClick(int position);
        void onclick1(int position);
    }
}
