/*
 * A RecyclerView adapter that shows one cell per PlatformBean, with its icon and name, and reports
 * the tapped bean to a DataAdapterListener. Data comes in through notifyDataSetChanged(List),
 * which keeps the list reference and redraws the cells. Each bound cell stores its position as a
 * view tag, so its click handler can look the bean up in the current list.
 */
package repository.widget.share;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import repository.base.BaseAdapter;
import repository.widget.headpic.RoundHeadImage;

import velmerex.com.cn.R;

public class SharePlatformAdapter extends BaseAdapter<SharePlatformAdapter.TypeHodler, PlatformBean> {
    /**
     * Holds the caller's list itself, not a copy.
     */
    private List<PlatformBean> dataBeans;
    private DataAdapterListener adapterListener;

    public SharePlatformAdapter(Context context, DataAdapterListener listener) {
        super(context);
        adapterListener = listener;
    }

    @Override
    public void notifyDataSetChanged(List<PlatformBean> values) {
        // A null list is replaced with an empty one, so binding and counting always have a list to
        // read.
        if (values == null) {
            dataBeans = new ArrayList<PlatformBean>();
        } else {
            dataBeans = values;
        }
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public TypeHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the inflater inherited from BaseAdapter and does not attach the cell to its parent,
        // as RecyclerView requires.
        View view = mInflater.inflate(R.layout.adapter_share_platform, parent, false);
        return new TypeHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeHodler holder, int position) {
        holder.setData(dataBeans.get(position));
        // The position is stored as a tag when the cell is bound. On click it is read back and
        // checked against the current size before use, so a tag past the end of a shorter list is
        // ignored.
        holder.rlItemPlatform.setTag(position);
        holder.rlItemPlatform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                if (pos < dataBeans.size() && adapterListener != null) {
                    adapterListener.onSelected(dataBeans.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero before the first notifyDataSetChanged, while dataBeans is still null.
        return dataBeans == null ? 0 : dataBeans.size();
    }

    public class TypeHodler extends RecyclerView.ViewHolder {
        private RelativeLayout rlItemPlatform;
        private RoundHeadImage rhImagePlatform;
        private TextView tvPlatformName;

        public TypeHodler(View itemView) {
            super(itemView);
            rlItemPlatform = itemView.findViewById(R.id.rl_item_platform);
            rhImagePlatform = itemView.findViewById(R.id.rhImagePlatform);
            tvPlatformName = itemView.findViewById(R.id.tv_platform_name);
        }

        /**
         * Any exception while setting the icon or the name is caught, so one bad bean leaves its
         * cell partly filled but does not stop the binding.
         */
        public void setData(PlatformBean bean) {
            try {
                rhImagePlatform.setImageResource(bean.getPlatformIcon());
                tvPlatformName.setText(bean.getPlatformName());
            } catch (Exception ex) {
                ex.fillInStackTrace();
            }
        }
    }

    /**
     * Receives the bean of a tapped cell. ShareChoiceView forwards it to its CallBack's sure
     * method.
     */
    public interface DataAdapterListener {
        void onSelected(PlatformBean bean);
    }
}
