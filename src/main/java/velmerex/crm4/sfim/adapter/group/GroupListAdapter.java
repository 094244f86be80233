/*
 * Lists groups by name and avatar and hands the tapped GroupInfo to a callback registered through
 * setOnItemViewClick. The list arrives through notifyDataSetChanged(List). Each bind stores the
 * row position in the item view's tag and sets a click listener. At tap time the listener reads
 * that tag, looks the group up in the current list and passes it to
 * OnItemViewClick.startNewActivity.
 */
package velmerex.crm4.sfim.adapter.group;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import repository.base.BaseAdapter;
import repository.tools.CircleImageView;
import repository.widget.richeditor.utils.ImageUtils;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.websocket.bean.GroupInfo;

public class GroupListAdapter extends BaseAdapter<GroupListAdapter.ViewHolder, GroupInfo> {
    private List<GroupInfo> mList;
    private Context mContext;
    /**
     * Set through setOnItemViewClick. A tap calls it without a null check, so it must be set
     * before any row can be tapped.
     */
    private OnItemViewClick onItemViewClick;

    public GroupListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void notifyDataSetChanged(List<GroupInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.xfz_adapter_contacts, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.setData(mList.get(position));
        // Stores the bound position on the view. The listener reads the tag back at click time
        // instead of capturing the parameter, so a rebind updates which group the tap resolves to.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) holder.itemView.getTag();
                onItemViewClick.startNewActivity(mList.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows.
        return mList != null && mList.size() > 0 ? mList.size() : 0;
    }

    public void setOnItemViewClick(OnItemViewClick onItemViewClick){
        this.onItemViewClick = onItemViewClick;
    }

    /**
     * Implemented by the host screen to act on the group that was tapped.
     */
    public interface OnItemViewClick{
        void startNewActivity(GroupInfo info);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView avator;
        private TextView groupName;

        public ViewHolder(View itemView) {
            super(itemView);
            avator = (CircleImageView) itemView.findViewById(R.id.imgfMemberHeadPic);
            groupName = (TextView) itemView.findViewById(R.id.tvfMemberName);
        }

        public void setData(GroupInfo info) {
            groupName.setText(info.getName());
            // Group avatars pass chat_header_right as the drawable argument, unlike member rows,
            // which use chat_header_left.
            ImageUtils.loadImage(context, info.getAvatar(),avator,R.drawable.chat_header_right);
        }
    }
}
