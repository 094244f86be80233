/*
 * Inflates item_approved rows and keeps references to their status, date, name and type text views
 * in a static holder. changeList asks the RecyclerView to redraw without changing any data held
 * here.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import velmerex.com.cn.R;

public class ApprovedAdapter extends RecyclerView.Adapter<ApprovedAdapter.ViewHolder>{

    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater mInflater;

    public ApprovedAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void changeList(){
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without being attached to it here.
        return new ViewHolder(mInflater.inflate(R.layout.item_approved, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

     }

    @Override
    public int getItemCount() {
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvApprovedStatus,tvApprovedDate,tvApprovedName,tvApprovedType;
        public ViewHolder(View view) {
            super(view);
            tvApprovedStatus=(TextView)view.findViewById(R.id.tvApprovedStatus);
            tvApprovedDate=(TextView)view.findViewById(R.id.tvApprovedDate);
            tvApprovedName=(TextView)view.findViewById(R.id.tvApprovedName);
            tvApprovedType=(TextView)view.findViewById(R.id.tvApprovedType);
        }
        public void setData(String s) {
        }
    }
}
