/*
 * Shows one category of filter options as a selectable list and marks the option whose code
 * matches the current selection. The owner supplies data through the three-argument
 * notifyDataSetChanged, which stores the list, the selected option and the category index, then
 * refreshes. Until that call the list is null and the adapter reports zero rows. Binding hands
 * each row's option to the inner holder, which reads the shared selection to pick the check icon
 * and text color. A row click redraws the affected rows and reports the category index and row
 * index to the listener.
 */
package velmerex.crm4.task.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseAdapter;
import velmerex.crm3.bean.OptionBean;

public class TaskFilterListAdapter extends BaseAdapter<TaskFilterListAdapter.TypeHodler, OptionBean> {

    /**
     * Stays null until the three-argument notifyDataSetChanged runs; a null list passed there
     * becomes an empty list.
     */
    private List<OptionBean> dataBeans;
    /**
     * Category index passed back to the listener on every click; -1 until the owner sets it.
     */
    private int typePosition = -1;
    /**
     * Matched by code, not by reference, so a different object with the same code still shows as
     * selected.
     */
    private OptionBean checkedBean = null;

    private DataAdapterListener adapterListener;

    public TaskFilterListAdapter(Context context, DataAdapterListener adapterListener) {
        super(context);
        this.adapterListener = adapterListener;
    }

    /**
     * 刷新UI
     *
     * @param list
     * @param checkedBean  选中的
     * @param typePosition 第几类
     */
    public void notifyDataSetChanged(List<OptionBean> list, OptionBean checkedBean, int typePosition) {
        // Guarding null here lets onBindViewHolder and the click handler call size and get without
        // null checks.
        if (list == null) {
            this.dataBeans = new ArrayList<>();
        } else {
            this.dataBeans = list;
        }
        this.checkedBean = checkedBean;
        this.typePosition = typePosition;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged(List<OptionBean> list) {

    }

    @NonNull
    @Override
    public TypeHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_task_filter, parent, false);
        return new TypeHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeHodler holder, final int position) {
        holder.setData(dataBeans.get(position));
        // The row index is stored on the view so the click handler reads it at click time, and the
        // bounds check below covers a list that shrank after binding.
        holder.rl_data_item.setTag(position);
        holder.rl_data_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                if (pos < 0 || pos >= dataBeans.size()) {
                    return;
                }

                // With no selection yet, the clicked option becomes the selection. Otherwise the
                // row holding the current selection is found by code and redrawn; if codes repeat,
                // the last match wins. In both cases the clicked row is redrawn afterwards.
                if (checkedBean == null) {
                    checkedBean = dataBeans.get(pos);
                } else {
                    int checkedPos = -1;
                    for (int i = 0; i < dataBeans.size(); i++) {
                        if (dataBeans.get(i).getCode().equals(checkedBean.getCode())) {
                            checkedPos = i;
                        }
                    }
                    if (checkedPos >= 0) {
                        notifyItemChanged(checkedPos);
                    }
                }
                notifyItemChanged(pos);
                if (adapterListener != null) {
                    adapterListener.onCheckedChange(typePosition, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }

    /**
     * Inner, not static, so it reads the adapter's selection and context directly.
     */
    public class TypeHodler extends RecyclerView.ViewHolder  {

        private RelativeLayout rl_data_item;
        private TextView tv_data_item;
        private ImageView iv_data_checked;

        public TypeHodler(View itemView) {
            super(itemView);
            rl_data_item = (RelativeLayout) itemView.findViewById(R.id.rl_data_item);
            tv_data_item = (TextView) itemView.findViewById(R.id.tv_data_item);
            iv_data_checked = (ImageView) itemView.findViewById(R.id.iv_data_checked);
        }

        public void setData(OptionBean optionBean) {
            // A null code on the selection throws inside equals, and the catch then skips setText,
            // so a recycled row keeps its old text.
            try {
                if (checkedBean != null && checkedBean.getCode().equals(optionBean.getCode())) {
                    iv_data_checked.setVisibility(View.VISIBLE);
                    tv_data_item.setTextColor(ContextCompat.getColor(context, R.color.text_red));
                } else {
                    iv_data_checked.setVisibility(View.GONE);
                    tv_data_item.setTextColor(ContextCompat.getColor(context, R.color.text_prompt));
                }
                tv_data_item.setText(optionBean.getName());
            } catch ( Exception e ) {
                e.fillInStackTrace();
            }
        }
    }

    public interface DataAdapterListener {
        void onCheckedChange(int typePosition, int itemPosition);
    }
}
