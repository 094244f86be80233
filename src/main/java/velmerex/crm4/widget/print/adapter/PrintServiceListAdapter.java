/*
 * Displays print services in a RecyclerView where tapping a row toggles its selection, in either
 * single-choice or multi-choice mode. Each row's click handler keeps two things in step: the
 * checked flag on the PrintServiceInfo in dataBeans, and the seledBeans list of picked services.
 * After every toggle, the updated seledBeans list is sent to the DataAdapterListener. Call
 * notifyDataSetChanged(List) to supply rows; until then getItemCount reports zero.
 */
package velmerex.crm4.widget.print.adapter;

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
import velmerex.crm4.widget.print.bean.PrintServiceInfo;

public class PrintServiceListAdapter extends BaseAdapter<PrintServiceListAdapter.TypeHodler,PrintServiceInfo> {
    /**
     * Stays null until notifyDataSetChanged(List) is called, and getItemCount treats null as zero
     * rows.
     */
    private List<PrintServiceInfo> dataBeans;
    /**
     * Every callback passes this same list instance to the listener, so a caller that keeps the
     * reference sees later edits to it.
     */
    private ArrayList<PrintServiceInfo> seledBeans;
    private DataAdapterListener adapterListener;
    private boolean isSigleChoice = false;

    public PrintServiceListAdapter(Context context, DataAdapterListener adapterListener) {
        super(context);
        this.adapterListener = adapterListener;
        seledBeans = new ArrayList<>();
    }

    public void setSigleChoice(boolean isSigleChoice) {
        this.isSigleChoice = isSigleChoice;
    }

    /**
     * Only swaps the list object and does not touch any row's checked flag, so the caller must
     * keep the flags and the list consistent. Later clicks modify the list given here in place.
     */
    public void setSeledBeans(ArrayList<PrintServiceInfo> seledBeans) {
        this.seledBeans = seledBeans;
    }

    @Override
    public void notifyDataSetChanged(List<PrintServiceInfo> dataBeans) {
        // A null argument becomes an empty list, so later get and size calls on dataBeans never
        // see null.
        if (dataBeans == null) {
            this.dataBeans = new ArrayList<>();
        } else{
            this.dataBeans = dataBeans;
        }
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public TypeHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TypeHodler(mInflater.inflate(R.layout.adapter_printservice_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TypeHodler holder, int position) {
        holder.setData(dataBeans.get(position));
        // The row position is stored on the view as a tag and read back when the row is clicked,
        // because the listener is created again on every bind of a reused holder.
        holder.rl_data_item.setTag(position);
        holder.rl_data_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int)view.getTag();
                // Guards against a tag that is out of range for the current dataBeans, for example
                // after a shorter list has replaced it.
                if (position < 0 || position >= dataBeans.size()) {
                    return;
                }
                PrintServiceInfo dataBean = dataBeans.get(position);
                // A checked value of 1 means selected, and tapping a selected row deselects it.
                if (dataBean.isChecked() == 1) {
                    // In single-choice mode, deselecting clears every row and the whole selection.
                    // A full refresh is needed because any row could have been the checked one.
                    if (isSigleChoice) {
                        for (int i = 0; i < dataBeans.size(); i++) {
                            dataBeans.get(i).setChecked(0);
                        }
                        notifyDataSetChanged();
                        seledBeans.clear();
                        if (null != adapterListener) {
                            adapterListener.onCheckedChange(seledBeans);
                        }
                    } else {
                        dataBean.setChecked(0);
                        dataBeans.set(position, dataBean);
                        notifyItemChanged(position);
                        // Scans from the end and removes only the first entry whose serviceId
                        // matches, so one tap removes at most one entry.
                        for (int j = seledBeans.size() - 1; j >= 0; j--) {
                            if (seledBeans.get(j).getServiceId().equals(dataBean.getServiceId())) {
                                seledBeans.remove(j);
                                break;
                            }
                        }
                        if (null != adapterListener) {
                            adapterListener.onCheckedChange(seledBeans);
                        }
                    }
                } else {
                    // Single-choice selection clears all flags first, so after a full refresh only
                    // the tapped row shows as checked and seledBeans holds exactly that row.
                    if (isSigleChoice) {
                        for (int i = 0; i < dataBeans.size(); i++) {
                            dataBeans.get(i).setChecked(0);
                        }
                        dataBean.setChecked(1);
                        notifyDataSetChanged();
                        seledBeans.clear();
                        seledBeans.add(dataBean);
                        if (null != adapterListener) {
                            adapterListener.onCheckedChange(seledBeans);
                        }
                    } else {
                        dataBean.setChecked(1);
                        dataBeans.set(position, dataBean);
                        notifyItemChanged(position);
                        // Removes any entry with the same serviceId before adding, so the list
                        // never holds the same service twice. For example, with [A, B], tapping A
                        // gives [B, A].
                        for (int j = seledBeans.size() - 1; j >= 0; j--) {
                            if (seledBeans.get(j).getServiceId().equals(dataBean.getServiceId())) {
                                seledBeans.remove(j);
                                break;
                            }
                        }
                        seledBeans.add(dataBean);
                        if (null != adapterListener) {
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

    public interface DataAdapterListener {
        void onCheckedChange(ArrayList<PrintServiceInfo> seledBeans);
    }

    public class TypeHodler extends RecyclerView.ViewHolder {

        private RelativeLayout rl_data_item;
        private TextView tv_p_name;
        private ImageView iv_data_checked;

        public TypeHodler(View itemView) {
            super(itemView);
            rl_data_item = itemView.findViewById(R.id.rl_data_item);
            tv_p_name = itemView.findViewById(R.id.tv_p_name);
            iv_data_checked = itemView.findViewById(R.id.iv_data_checked);
        }

        /**
         * A checked row shows the tick icon and red text. An unchecked row uses INVISIBLE rather
         * than GONE, so the icon keeps its space and the text does not shift.
         */
        public void setData(PrintServiceInfo dataBean) {
            try {
                if (dataBean.isChecked() == 1) {
                    iv_data_checked.setVisibility(View.VISIBLE);
                    tv_p_name.setTextColor(ContextCompat.getColor(context, R.color.text_red));
                } else {
                    iv_data_checked.setVisibility(View.INVISIBLE);
                    tv_p_name.setTextColor(ContextCompat.getColor(context, R.color.text));
                }
                tv_p_name.setText(dataBean.getServiceName());
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        }
    }
}
