/*
 * Feeds a RecyclerView with one row per delivery package, showing a selection mark, the package
 * code and the package's sort name. The whole list is replaced through notifyDataSetChanged(List).
 * Row clicks are reported by position to whoever sets selectItmeAction. The adapter itself never
 * changes a bean's selection and leaves that to the listener.
 */
package velmerex.crm3.widget.AlertSelectListDialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.BaseAdapter;
import velmerex.crm3.bean.Delivery.DeliverPackageBean;

/**
 * 快递单选列表装配器
 */

public class AlertSelectItemAdpter extends BaseAdapter {

    private Context context;
    public List<DeliverPackageBean> beans;
    /**
     * May stay null, and clicks are then ignored.
     */
    public AlertSelectItmeAction selectItmeAction;


    public AlertSelectItemAdpter(Context context) {
        super(context);
        beans = new ArrayList<>();
        this.context = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.alert_selectitem, parent, false);
        return new AlertSelectItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AlertSelectItemHolder viewHolder = (AlertSelectItemHolder) holder;
        DeliverPackageBean bean = beans.get(position);
        // The mark is read from the bean only when the row is bound, so after a toggle the
        // listener has to refresh this row for the change to show.
        viewHolder.cbselect.setSelected(bean.getSelect());
        viewHolder.tvpackageNo.setText("分包 " + bean.getFspcode());
        viewHolder.tvpackagedesc.setText(bean.getFspsortname());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectItmeAction!=null){
                    selectItmeAction.itmeAction(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void notifyDataSetChanged(List list) {
        // Copies references into the adapter's own list, so later changes to the caller's list do
        // not affect the rows. The bean objects themselves are shared, so selection toggles made
        // here show up in the caller's beans.
        beans.clear();
        beans.addAll(list);
        this.notifyDataSetChanged();
    }

    public class AlertSelectItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cb_select)
        CheckBox cbselect;
        @BindView(R.id.tv_packageNo)
        TextView tvpackageNo;
        @BindView(R.id.tv_package_desc)
        TextView tvpackagedesc;


        public AlertSelectItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    public interface AlertSelectItmeAction {
        void itmeAction(int position);
    }

}
