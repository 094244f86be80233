/*
 * Binds Crm4BaseData items to rows that show a check image and red text for checked beans, and
 * toggles the checked code on tap. In multi-choice mode, the default, a tap flips one bean and
 * redraws that row without calling the listener. In single-choice mode a tap first clears every
 * bean and then checks the tapped one unless it was already checked. The listener then always gets
 * the result as a new list of one item or none. The adapter holds the list it is given, not a
 * copy.
 */
package velmerex.crm4.widget.choise_widget.adapter;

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
import velmerex.crm3.bean.Crm4BaseData;

public class MultChoiceAdapter extends BaseAdapter<MultChoiceAdapter.TypeHodler, Crm4BaseData> {
    private List<Crm4BaseData> dataBeans;
    private DataAdapterListener adapterListener;
    /**
     * Read on every tap, so it can be switched after rows are bound.
     */
    private boolean isSigleChoice = false;


    public MultChoiceAdapter(Context context, DataAdapterListener adapterListener) {
        super(context);
        this.adapterListener = adapterListener;
    }

    public void setSigleChoice(boolean isSigleChoice) {
        this.isSigleChoice = isSigleChoice;
    }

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
                        // Tapping the selected bean clears all, so single-choice can end with
                        // nothing selected; e.g. A checked, tap A, and the listener gets an empty
                        // list.
                        if (isSigleChoice) {
                            for (int i = 0; i < dataBeans.size(); i++) {dataBeans.get(i).setCheckedCode(0);}
                            notifyDataSetChanged();
                            if (adapterListener != null) {adapterListener.onCheckedChange(new ArrayList<Crm4BaseData>());}
                        } else {
                            // Multi-choice changes just this bean, so only its row is redrawn.
                            dataBean.setCheckedCode(0);
                            dataBeans.set(po, dataBean);
                            notifyItemChanged(po);
                        }
                    } else {
                        if (isSigleChoice) {
                            // Unchecks all and then checks the tapped bean, so at most one bean
                            // keeps code 1; every row refreshes because the previously checked
                            // bean may be anywhere.
                            for (int i = 0; i < dataBeans.size(); i++) {dataBeans.get(i).setCheckedCode(0);}
                            dataBean.setCheckedCode(1);
                            notifyDataSetChanged();
                            if (adapterListener != null) {
                                List<Crm4BaseData> dataBeans = new ArrayList<>();
                                dataBeans.add(dataBean);
                                adapterListener.onCheckedChange(dataBeans);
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
        private ImageView iv_data_checked;

        public TypeHodler(View itemView) {
            super(itemView);
            rl_data_item = itemView.findViewById(R.id.rl_data_item);
            tv_data_item = itemView.findViewById(R.id.tv_data_item);
            iv_data_checked = itemView.findViewById(R.id.iv_data_checked);
        }

        public void setData(Crm4BaseData dataBean) {
            try {
                // Image visibility and colour are set in both branches so recycled rows drop the
                // old state; INVISIBLE keeps the image's space in the layout.
                if (dataBean.getCheckedCode() == 1) {
                    iv_data_checked.setVisibility(View.VISIBLE);
                    tv_data_item.setTextColor(ContextCompat.getColor(context, R.color.text_red));
                } else {
                    iv_data_checked.setVisibility(View.INVISIBLE);
                    tv_data_item.setTextColor(ContextCompat.getColor(context, R.color.text_prompt));
                }
                tv_data_item.setText(dataBean.getValue());
            } catch (Exception e) {
                e.fillInStackTrace();
            }

        }
    }

    /**
     * Called only in single-choice mode, with a new list holding the selected bean or nothing.
     */
    public interface DataAdapterListener {
        void onCheckedChange(List<Crm4BaseData> beans);
    }

}
