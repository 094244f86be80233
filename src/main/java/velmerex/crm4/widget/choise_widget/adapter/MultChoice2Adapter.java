/*
 * Binds Crm4BaseData items to text rows that show the checked state through text style alone, and
 * toggles the checked code on tap. In multi-choice mode, the default, a tap flips one bean and
 * redraws that row without calling the listener. In single-choice mode a tap first clears every
 * bean and then checks the tapped one unless it was already checked. The listener gets the result
 * as a new list of one item or none, unless setNeedClickSure(true) was called, in which case it is
 * not told. The adapter holds the list it is given, not a copy.
 */
package velmerex.crm4.widget.choise_widget.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseAdapter;
import velmerex.crm3.bean.Crm4BaseData;

public class MultChoice2Adapter extends BaseAdapter<MultChoice2Adapter.TypeHodler, Crm4BaseData> {
    private List<Crm4BaseData> dataBeans;
    private DataAdapterListener adapterListener;
    /**
     * Read on every tap, so switching it also changes how already bound rows behave.
     */
    private boolean isSigleChoice = false;
    /**
     * When true, single-choice taps still update the checked codes but skip the listener, so the
     * caller must read the codes from its list later.
     */
    private boolean isNeedClickSure = false;

    public MultChoice2Adapter(Context context, DataAdapterListener adapterListener) {
        super(context);
        this.adapterListener = adapterListener;
    }

    public void setSigleChoice(boolean isSigleChoice) {
        this.isSigleChoice = isSigleChoice;
    }
    public void setNeedClickSure(boolean isNeedClickSure) {this.isNeedClickSure = isNeedClickSure;}

    @Override
    public void notifyDataSetChanged(List<Crm4BaseData> list) {
        // A null list is replaced by an empty one, so counting and binding never meet null.
        if (list == null) {
            this.dataBeans = new ArrayList<>();
        } else {
            this.dataBeans = list;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TypeHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TypeHodler(mInflater.inflate(R.layout.adapter_multi_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TypeHodler holder, int position) {
        holder.setData(dataBeans.get(position));
        holder.rl_data_item.setTag(position);
        holder.rl_data_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the tag set at bind time, and the range check ignores
                // taps once the list has shrunk.
                int po = (int) v.getTag();
                if (po >= 0 && po < dataBeans.size()) {
                    Crm4BaseData dataBean = dataBeans.get(po);
                    if (dataBean.getCheckedCode() == 1) {
                        // Tapping the selected bean in single-choice mode clears all beans,
                        // leaving nothing selected; every row is refreshed because any of them
                        // could have been checked.
                        if (isSigleChoice) {
                            for (int i = 0; i < dataBeans.size(); i++) {dataBeans.get(i).setCheckedCode(0);}
                            notifyDataSetChanged();
                            if(!isNeedClickSure) {
                                if (adapterListener != null) {
                                    adapterListener.onCheckedChange(new ArrayList<Crm4BaseData>());
                                }
                            }
                        } else {
                            // Multi-choice changes just this bean, so only its row is redrawn.
                            dataBean.setCheckedCode(0);
                            dataBeans.set(po, dataBean);
                            notifyItemChanged(po);
                        }
                    } else {
                        if (isSigleChoice) {
                            // Clearing all before checking this bean keeps at most one bean at
                            // code 1; e.g. with B checked, tapping D leaves only D checked and the
                            // listener gets [D].
                            for (int i = 0; i < dataBeans.size(); i++) {dataBeans.get(i).setCheckedCode(0);}
                            dataBean.setCheckedCode(1);
                            notifyDataSetChanged();
                            if(!isNeedClickSure) {
                                if (adapterListener != null) {
                                    // A fresh one-item list, separate from the adapter's own list.
                                    List<Crm4BaseData> dataBeans = new ArrayList<>();
                                    dataBeans.add(dataBean);
                                    adapterListener.onCheckedChange(dataBeans);
                                }
                            }
                        } else {
                            dataBean.setCheckedCode(1);
                            dataBeans.set(po, dataBean);
                            notifyItemChanged(po);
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

        public TypeHodler(View itemView) {
            super(itemView);
            rl_data_item = itemView.findViewById(R.id.rl_data_item);
            tv_data_item = itemView.findViewById(R.id.tv_data_item);
        }

        public void setData(Crm4BaseData dataBean) {
            try {
                // Colour, size and typeface are set in both branches so recycled rows drop the
                // previous style: a checked bean gets text_red, 22sp and bold, and an unchecked
                // one gets text_prompt, 16sp and normal.
                if (dataBean.getCheckedCode() == 1) {
                    tv_data_item.setTextColor(ContextCompat.getColor(context, R.color.text_red));
                    tv_data_item.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
                    tv_data_item.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));// 加粗
                } else {
                    tv_data_item.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tv_data_item.setTextColor(ContextCompat.getColor(context, R.color.text_prompt));
                    tv_data_item.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
                tv_data_item.setText(dataBean.getValue());
            } catch (Exception e) {
                e.fillInStackTrace();
            }

        }
    }

    /**
     * Given the single-choice result as a new list, never the adapter's own list.
     */
    public interface DataAdapterListener {
        void onCheckedChange(List<Crm4BaseData> beans);
    }

}
