/*
 * Shows intent items as a checkable RecyclerView list and keeps a separate selected list in step
 * with each bean's checked flag. Tapping a row flips its flag. In multi-choice mode only that row
 * changes, and the selected list gains or loses the bean matched by id. In single-choice mode
 * every flag is cleared first, so after any tap at most one row is checked. After every tap the
 * selected list goes to the listener; setSeledBeans keeps the caller's list by reference, so later
 * taps edit that same list.
 */
package velmerex.crm4.widget.buy_intents.adapter;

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
import velmerex.crm4.widget.buy_intents.bean.IntentItemBean;

public class IntentsChoiceAdapter extends BaseAdapter<IntentsChoiceAdapter.TypeHodler, IntentItemBean> {

    private List<IntentItemBean> dataBeans;
    private DataAdapterListener adapterListener;
    /**
     * Holds the checked beans in the order they were checked, since a re-checked bean is appended
     * at the end.
     */
    private ArrayList<IntentItemBean> seledBeans;
    /**
     * False means multi-choice; true lets a tap leave at most one checked row.
     */
    private boolean isSigleChoice = false;

    public interface DataAdapterListener {
        void onCheckedChange(ArrayList<IntentItemBean> seledBeans);
    }

    public IntentsChoiceAdapter(Context context, DataAdapterListener adapterListener) {
        super(context);
        this.adapterListener = adapterListener;
        seledBeans = new ArrayList<>();
    }

    public void setSigleChoice(boolean sigleChoice) {
        isSigleChoice = sigleChoice;
    }

    /**
     * The displayed beans' checked flags are left as they are; this list is only edited by later
     * taps.
     */
    public void setSeledBeans(ArrayList<IntentItemBean> seledBeans) {
        this.seledBeans = seledBeans;
    }

    @Override
    public void notifyDataSetChanged(List<IntentItemBean> dataBeans) {
        // A null list becomes an empty one, so getItemCount and the click bounds check see size 0.
        if (dataBeans == null) {
            this.dataBeans = new ArrayList<>();
        } else {
            this.dataBeans = dataBeans;
        }
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TypeHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TypeHodler(mInflater.inflate(R.layout.adapter_multi_choice1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TypeHodler holder, int position) {
        holder.setData(dataBeans.get(position));
        // The position is stored on the row and read back at click time, and the bounds check
        // below drops any tag that no longer fits the current list.
        holder.rl_data_item.setTag(position);
        holder.rl_data_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int postion = (int) v.getTag();
                if (postion < 0 || postion >= dataBeans.size()) {
                    return;
                }
                IntentItemBean data = dataBeans.get(postion);
                // Any flag other than 1 counts as unchecked and takes the else branch.
                if (data.isChecked() == 1) { // 选中转为没选中
                    if (!isSigleChoice) {
                        data.setChecked(0);
                        dataBeans.set(postion, data);
                        notifyItemChanged(postion);
                        // 移除已选
                        for (int i = seledBeans.size() - 1; i >= 0; i--) {
                            if (seledBeans.get(i).getId().equals(data.getId())) {
                                seledBeans.remove(i);
                                break;
                            }
                        }
                        if (adapterListener != null) {
                            adapterListener.onCheckedChange(seledBeans);
                        }
                    } else {
                        // In single-choice mode, tapping the checked row clears every flag, so the
                        // listener then receives an empty list.
                        for (int i = 0; i < dataBeans.size(); i++) {
                            IntentItemBean itemBean = dataBeans.get(i);
                            itemBean.setChecked(0);
                        }
                        // A full refresh is needed because rows other than the tapped one may have
                        // had their flags cleared.
                        notifyDataSetChanged();
                        seledBeans.clear();
                        if (adapterListener != null) {
                            adapterListener.onCheckedChange(seledBeans);
                        }
                    }
                } else { // 没选中选中
                    if (!isSigleChoice) {
                        data.setChecked(1);
                        dataBeans.set(postion, data);
                        notifyItemChanged(postion);
                        // 移除已选
                        for (int i = seledBeans.size() - 1; i >= 0; i--) {
                            if (seledBeans.get(i).getId().equals(data.getId())) {
                                seledBeans.remove(i);
                                break;
                            }
                        }
                        // 添加进已选结合
                        seledBeans.add(data);
                        if (adapterListener != null) {
                            adapterListener.onCheckedChange(seledBeans);
                        }
                    } else {
                        // For example, with A checked and B tapped, both flags are cleared, B is
                        // set to 1, and the selected list becomes just [B].
                        for (int i = 0; i < dataBeans.size(); i++) {
                            IntentItemBean itemBean = dataBeans.get(i);
                            itemBean.setChecked(0);
                        }
                        data.setChecked(1);
                        notifyDataSetChanged();
                        seledBeans.clear();
                        // 添加进已选结合
                        seledBeans.add(data);
                        if (adapterListener != null) {
                            adapterListener.onCheckedChange(seledBeans);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }

    public class TypeHodler extends RecyclerView.ViewHolder {

        private RelativeLayout rl_data_item;
        private TextView tv_data_item;
        private ImageView iv_data_checked;

        public TypeHodler(View itemView) {
            super(itemView);
            rl_data_item = itemView.findViewById(R.id.rl_data_item);
            tv_data_item = itemView.findViewById(R.id.tv_data_item);
            iv_data_checked = itemView.findViewById(R.id.iv_data_checked);
        }

        public void setData(IntentItemBean dataBean) {
            try {
                // An unchecked row uses INVISIBLE, so the tick keeps its space and the text does
                // not shift.
                if (dataBean.isChecked() == 1) {
                    iv_data_checked.setVisibility(View.VISIBLE);
                    tv_data_item.setTextColor(ContextCompat.getColor(context, R.color.text_red));
                } else {
                    iv_data_checked.setVisibility(View.INVISIBLE);
                    tv_data_item.setTextColor(ContextCompat.getColor(context, R.color.text_prompt));
                }
                tv_data_item.setText(dataBean.getName());
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        }
    }
}
