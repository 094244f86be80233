/*
 * Shows a vertical list of group members, each row with an avatar, a real name and an owner label,
 * and opens the member's profile when a row is tapped. The list arrives through
 * notifyDataSetChanged(List), which stores it and rebinds every row. onCreateViewHolder inflates
 * each row, the holder's setData fills it, and onBindViewHolder wires the click and hides the
 * bottom line on the last row. GroupMemberAdapter in this document builds one of these for each
 * section and feeds it that section's users.
 */
package velmerex.crm4.sfim.adapter.group;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import repository.base.BaseAdapter;
import repository.tools.CircleImageView;
import repository.widget.richeditor.utils.ImageUtils;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.util.ActivityStartUtils;
import velmerex.crm4.sfim.websocket.bean.UserBean;

public class ChildGroupMemberAdapter extends BaseAdapter<ChildGroupMemberAdapter.GroupMemberChildHolder, UserBean>{
    /**
     * Held by reference and never copied. It is null until the first notifyDataSetChanged(List),
     * and getItemCount counts a null list as zero rows.
     */
    private List<UserBean> mlist;
    /**
     * Used for inflation and cast to Activity on click, so the adapter must be built with an
     * Activity context or a tap throws ClassCastException.
     */
    private Context mContext;

    public ChildGroupMemberAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void notifyDataSetChanged(List<UserBean> list) {
        // Replaces the whole list and redraws every row, so callers pass the complete list each
        // time.
        mlist = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GroupMemberChildHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        return new GroupMemberChildHolder(inflater.inflate(R.layout.child_group_member,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupMemberChildHolder holder, final int position) {
        holder.setData(mlist.get(position));

        // A fresh listener is set on each bind, so a recycled row never keeps the target of the
        // position it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Looks the user up again by the bound position and passes only its id to the
                 // profile screen.
                 ActivityStartUtils.startPersonInfoActivity((Activity) mContext, mlist.get(position).getId());
             }
         });

        // Both branches are needed because a recycled holder may still have its line GONE from an
        // earlier last-row bind. With 3 users, position 2 hides the line and positions 0 and 1
        // show it.
        if (position == mlist.size()-1){
            holder.iv_line.setVisibility(View.GONE);
        }else {
            holder.iv_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mlist != null ? mlist.size() : 0;
    }

    class GroupMemberChildHolder extends RecyclerView.ViewHolder{

        private CircleImageView header;//头像
        private TextView identity;//身份
        private TextView nickName;//名称
        private CheckBox checkBox;
        private ImageView iv_line;

        public GroupMemberChildHolder(View itemView) {
            super(itemView);
            header = (CircleImageView) itemView.findViewById(R.id.child_group_member_header);
            identity = (TextView) itemView.findViewById(R.id.tv_group_member_identity);
            nickName = (TextView) itemView.findViewById(R.id.tv_group_member_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.check_search);
            iv_line = (ImageView) itemView.findViewById(R.id.imgf_bottom_line);
        }

        public void setData(UserBean userBean){
            // The checkbox from the shared row layout is hidden on every bind, because this list
            // only displays members.
            checkBox.setVisibility(View.GONE);
            nickName.setText(userBean.getRealName());

            // Any identity other than 0 hides the label and clears its text, so a recycled row
            // never shows a stale owner label.
            if (userBean.getIdentity() == 0){
                /**判断是否是群主*/
                identity.setVisibility(View.VISIBLE);
                identity.setText("群主");
            }else {
                identity.setVisibility(View.GONE);
                identity.setText("");
            }
            // Uses the context field inherited from BaseAdapter, since the holder has no context
            // of its own.
            ImageUtils.loadImage(context,userBean.getAvatar(),header,R.drawable.chat_header_left);
        }
    }
}
