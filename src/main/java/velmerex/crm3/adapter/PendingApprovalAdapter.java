/*
 * Displays exactly five rows of the pending-approval layout with no data bound. A tap on a row's
 * linearClick area is passed as the row position to the listener set through
 * setItemRemoveListener.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import velmerex.com.cn.R;

public class PendingApprovalAdapter extends RecyclerView.Adapter<PendingApprovalAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    public PendingApprovalAdapter.onItemClickListener onItemClickListener;

    public PendingApprovalAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Rebinds every row; with no backing data, this only reattaches the click listeners.
     */
    public void changeList() {
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_pending_approval, parent, false));
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.linearClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured at bind time.
                onItemClickListener.setOnItemClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // The row count is always five, whatever the data.
        return 5;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate,tvName,tvDescription;
        LinearLayout linearClick;

        public ViewHolder(View view) {
            super(view);
            tvDate = view.findViewById(R.id.tvApprovedStatus);
            tvName = view.findViewById(R.id.tvApprovedDate);
            tvDescription = view.findViewById(R.id.tvApprovedName);
            linearClick = view.findViewById(R.id.linearClick);
        }

        public void setData(String name) {

        }

    }

    public void setItemRemoveListener(PendingApprovalAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void setOnItemClick(int position);
    }


}
