/*
 * Shows type names as centered TextViews built in code, with the row at mChooseIndex in the
 * highlight color and the others dark gray. A tap only reports the row position. The caller
 * chooses what becomes selected and pushes it back with notifyDataSetChanged(types, index);
 * getChooseIndex then returns that index.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 类型筛选列表: 点击只回调位置, 选中项由 notifyDataSetChanged(list, index) 标出
 */
public class CustomTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private List<String> mTypes;
    /**
     * Starts at 0, so the first type is highlighted before any choice is pushed.
     */
    private int mChooseIndex;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public CustomTypeAdapter(Context context, List<String> types) {
        mContext = context;
        mTypes = types;
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public int getChooseIndex() {
        return mChooseIndex;
    }

    public void notifyDataSetChanged(List<String> types, int chooseIndex) {
        mTypes = types;
        mChooseIndex = chooseIndex;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(20, 24, 20, 24);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView tv = (TextView) holder.itemView;
        tv.setText(mTypes.get(position));
        tv.setTextColor(position == mChooseIndex ? Color.parseColor("#3399FF") : Color.DKGRAY);
        tv.setOnClickListener(v -> {
            if (mListener != null) {
                // The position is read when the click happens, so inserts or moves after binding
                // are reflected. It is NO_POSITION (-1) while the row is being removed.
                mListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTypes == null ? 0 : mTypes.size();
    }
}
