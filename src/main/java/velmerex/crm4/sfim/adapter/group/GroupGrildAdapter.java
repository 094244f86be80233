/*
 * Shows a group's members as tiles of avatar and name, where two special entries stand for the
 * delete and invite actions. The list arrives through notifyDataSetChanged(List). Each bind
 * renders the tile through setData, stores its UserBean on the tile under the xfz_listchild_item
 * tag key and attaches the listener passed to the constructor. The caller therefore reads the
 * tapped member back from that tag. The special entries are recognized only by the ids "delete"
 * and "add_button".
 */
package velmerex.crm4.sfim.adapter.group;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import repository.base.BaseAdapter;
import repository.tools.CircleImageView;
import repository.widget.richeditor.utils.ImageUtils;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.websocket.bean.UserBean;

public class GroupGrildAdapter extends BaseAdapter<GroupGrildAdapter.ViewHolder, UserBean> implements View.OnClickListener {

    /**
     * One listener, supplied by the caller, is shared by every tile. Tiles are told apart only by
     * the UserBean in their tag.
     */
    private View.OnClickListener listener;
    /**
     * Null until the first notifyDataSetChanged(List), and counted as zero rows until then.
     */
    private List<UserBean> mlist;

    public GroupGrildAdapter(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged(List<UserBean> list) {
        mlist = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.xfz_adapter_groupinfo, parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserBean childrenTreeBean = mlist.get(position);
        holder.setData(childrenTreeBean);
        // The listener must read the member with this same key. A tag stored under another key,
        // such as xfz_listadapter_id, is a separate slot.
        holder.llfGroupItem.setTag(R.id.xfz_listchild_item,childrenTreeBean);
        holder.llfGroupItem.setOnClickListener(listener);

    }

    @Override
    public int getItemCount() {
        return mlist == null ? 0 : mlist.size();
    }

    @Override
    public void onClick(View v) {

        int position = (Integer)v.getTag(R.id.xfz_listadapter_id);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llfGroupItem;
        public CircleImageView imgfGMPic;
        public TextView tvfGMRealName;

        public ViewHolder(View itemView) {
            super(itemView);
            llfGroupItem =(LinearLayout)itemView.findViewById(R.id.llfMemberItem);
            imgfGMPic = (CircleImageView)itemView.findViewById(R.id.imgfMemberHeadPic);
            tvfGMRealName =(TextView)itemView.findViewById(R.id.tvfMemberName);
        }
        public void setData(UserBean member){
            // getId() must not be null. The id "delete" gives the delete icon, the label 删除 and
            // red text.
            if (member.getId().equals("delete")) {
                imgfGMPic.setImageResource(R.mipmap.delete);
                tvfGMRealName.setText("删除");
                tvfGMRealName.setTextColor(Color.parseColor("#EB433A"));
            } else if (member.getId().equals("add_button")) {
                imgfGMPic.setImageResource(R.mipmap.invite_invitation);
                tvfGMRealName.setText("邀请");
                tvfGMRealName.setTextColor(Color.parseColor("#EB433A"));
            } else {
                ImageUtils.loadImage(context, member.getAvatar(), imgfGMPic, R.drawable.chat_header_left);
                // Ordinary members reset the text color to dark, so a recycled tile that last
                // showed a red action label does not stay red.
                tvfGMRealName.setTextColor(Color.parseColor("#373634"));
                tvfGMRealName.setText(member.getRealName());
            }
        }

    }


}
