/*
 * Shows the staff list held in a StaffsBean.DataBean as rows with a name and a checkbox, and
 * writes each checkbox change back to that item's select flag. changeData swaps the data and
 * rebinds every row; changeEditStatus stores a flag and also rebinds.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velmerex.com.cn.R;
import velmerex.crm3.bean.StaffsBean;
import velmerex.crm3.widget.RoundImageView;

public class TotalPeopleAdapter extends RecyclerView.Adapter<TotalPeopleAdapter.ViewHolder>{

    private Context mContext;
    private StaffsBean.DataBean dataBean ;
    private boolean allSelect = false;

    public TotalPeopleAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public TotalPeopleAdapter(Context mContext, StaffsBean.DataBean dataBean) {
        this.mContext = mContext;
        this.dataBean = dataBean;
    }

    public StaffsBean.DataBean getBeans() {
        return dataBean;
    }

    public void changeData(StaffsBean.DataBean dataBean) {
        this.dataBean = dataBean;
        notifyDataSetChanged();
    }

    public void changeEditStatus(boolean allSelect){
        this.allSelect = allSelect;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_total_people,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.tvName.setText(dataBean.getList().get(position).getName());
        // The old listener is removed before the state is set. Otherwise setChecked on a recycled
        // holder would fire the listener of the row it showed before and change that item's flag.
        holder.checkbox.setOnCheckedChangeListener(null);
        if(dataBean.getList().get(position).isSelect()){
            // Selected mirrors checked, so drawables that depend on the selected state match the
            // box.
            holder.checkbox.setSelected(true);
            holder.checkbox.setChecked(true);
        }else{
            holder.checkbox.setSelected(false);
            holder.checkbox.setChecked(false);
        }
        // The captured position is the one from this bind; each rebind installs a new listener
        // with the current position.
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                dataBean.getList().get(position).setSelect(isChecked);
                holder.checkbox.setSelected(isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        // When dataBean is set, getList() must not be null.
        return dataBean ==null?0:dataBean.getList().size();
    }


    /**
     * avatar is bound but never set by this adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.avatar)
        RoundImageView avatar;
        @BindView(R.id.tvName)
        TextView tvName;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }




}
