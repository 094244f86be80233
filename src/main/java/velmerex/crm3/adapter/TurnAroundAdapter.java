/*
 * Inflates item_turn_around rows for a RecyclerView and keeps each row's avatar, name and checkbox
 * views in a holder. The row count is fixed and no data is held. changeList only asks the
 * RecyclerView to rebind every row.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import velmerex.com.cn.R;
import velmerex.crm3.widget.RoundImageView;

public class TurnAroundAdapter extends RecyclerView.Adapter<TurnAroundAdapter.ViewHolder> {

    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater mInflater;

    public TurnAroundAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void changeList(){
        notifyDataSetChanged();
    }

    @Override
    public TurnAroundAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_turn_around, parent, false);
        return new TurnAroundAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Always five rows, regardless of any data.
        return 5;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        RoundImageView avatar;
        CheckBox checkbox;

        public ViewHolder(View view) {
            super(view);
            // These casts throw ClassCastException if the layout puts another view type under
            // these ids.
            avatar = (RoundImageView) view.findViewById(R.id.avatar);
            tvName = (TextView) view.findViewById(R.id.tvName);
            checkbox = (CheckBox) view.findViewById(R.id.checkbox);
        }

        public void setData(String data){

        }
    }


}
