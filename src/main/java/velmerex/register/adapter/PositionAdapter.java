/*
 * Lists positions as rows with a name and a checkbox, reusing the child_layout_role row layout.
 * Each checkbox starts from the Position's isSelect flag. A tap on the row flips the checkbox on
 * screen and reports the Position to the listener registered with setmListener. The adapter itself
 * does not change isSelect, so the next bind shows whatever that flag holds.
 */
package velmerex.register.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.evaluate.adapter.BaseAdapter;
import velmerex.register.bean.PositionList;

public class PositionAdapter extends BaseAdapter<PositionAdapter.PositionHolder, PositionList.Position> {

    private onCheckItemListener mListener;
    private Context mContext;
    private List<PositionList.Position> mlist;

    public PositionAdapter(Context context, List<PositionList.Position> positions) {
        super(context);
        mContext = context;
        mlist = positions;
    }

    @Override
    public void notifyDataSetChanged(List<PositionList.Position> positions) {
        mlist = positions;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PositionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.child_layout_role, parent, false);

        return new PositionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PositionHolder holder, final int position) {
        holder.setData(mlist.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The toggle touches only the view. For example, a position with isSelect false
                // shows unchecked, and a tap checks it. When the row is rebound, setData reads
                // isSelect again, so the box returns to unchecked unless the flag was changed
                // elsewhere.
                if (holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(false);
                } else {
                    holder.checkBox.setChecked(true);
                }

                // Called after the checkbox has been flipped, so a listener reading the view sees
                // the new state. mListener must be set beforehand.
                mListener.checkItem(mlist.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size() != 0 ? mlist.size() : 0;
    }

    class PositionHolder extends RecyclerView.ViewHolder {

        private TextView positionName;
        /**
         * Package-visible so the click handler in the enclosing adapter can read and flip it.
         */
        private CheckBox checkBox;

        public PositionHolder(View itemView) {
            super(itemView);
            positionName = itemView.findViewById(R.id.tv_role_name);
            checkBox = itemView.findViewById(R.id.check_role_box);
        }

        public void setData(PositionList.Position position) {
            positionName.setText(position.getName());
            // Restores the state from the model on every bind, overriding whatever a recycled view
            // showed.
            checkBox.setChecked(position.isSelect());
        }
    }


    public void setmListener(onCheckItemListener onCheckItemLis) {
        this.mListener = onCheckItemLis;
    }


    public interface onCheckItemListener {
        void checkItem(PositionList.Position position);
    }
}
