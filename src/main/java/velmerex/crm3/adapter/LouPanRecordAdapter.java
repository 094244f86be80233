/*
 * Shows a list of strings whose fields are separated by "@", putting the second field of each
 * entry in a row's TextView and keeping the whole entry as that view's tag. The click listener is
 * handed to each ViewHolder when the holder is created, so setListener must be called before rows
 * are created for those rows to react to taps. notifyDataSetChanged(List) swaps in a new list and
 * redraws every row.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;

public class LouPanRecordAdapter extends BaseAdapter {

    private Context context;
    private List<String> beans;
    private onItemLongClick listener;

    public LouPanRecordAdapter.onItemLongClick getListener() {
        return listener;
    }

    public void setListener(LouPanRecordAdapter.onItemLongClick listener) {
        this.listener = listener;
    }

    public LouPanRecordAdapter(Context context, List<String> beans) {
        super(context);
        this.context = context;
        this.beans = beans;
    }
    /**
     * Keeps the caller's list reference without copying it, so later changes to that list show up
     * at the next redraw.
     */
    public void notifyDataSetChanged(List beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_loupanrecord, parent, false);
        return new ViewHolder(view, listener);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //再进行绑定数据具体操作
        ViewHolder viewHolder = (ViewHolder) holder;
        // For example, "12@Tower A" shows "Tower A". An entry with no "@", or one ending in "@"
        // such as "12@", has no index 1 and throws here.
        String[] strings = beans.get(position).split("@");
        viewHolder.txtRecord.setText(""+strings[1]);
        // The tag keeps the raw entry so a click handler can read the full string back from the
        // view.
        viewHolder.txtRecord.setTag(""+beans.get(position));
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtRecord;
        private onItemLongClick listener;

        public ViewHolder(View view, onItemLongClick listener) {
            super(view);
            this.listener = listener;
            txtRecord = (TextView) view.findViewById(R.id.txtRecord);
            // The listener is fixed per holder here, so a later setListener does not reach holders
            // that already exist.
            if (listener != null) {
                txtRecord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is
                        // being removed.
                        listener.onLongClick(v, getAdapterPosition());
                    }
                });
            }

        }
    }
    public interface onItemLongClick {
        void onLongClick(View v, int position);
    }
}
