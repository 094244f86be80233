/*
 * Lists groups with their name and a round icon chosen by group type. A tap passes the group's id,
 * type and name to the onItemClickListener set by addItemClickListener. It builds on
 * repository.base.BaseAdapter. The list is held by reference and replaced by
 * notifyDataSetChanged(list), which triggers a full rebind.
 */
package velmerex.register.adapter;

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

import velmerex.com.cn.R;
import velmerex.register.bean.OrgList;

public class UserInvitationAdapter extends BaseAdapter<UserInvitationAdapter.InvitationHolder, OrgList.Group> {

    private Context mContext;
    private List<OrgList.Group> mList;
    private onItemClickListener listener;

    public UserInvitationAdapter(Context context, List<OrgList.Group> orgList) {
        super(context);
        mContext = context;
        mList = orgList;
    }

    @Override
    public void notifyDataSetChanged(List<OrgList.Group> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public InvitationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView attaches the row itself while the parent
        // still supplies its layout params.
        return new InvitationHolder(LayoutInflater.from(mContext).inflate(R.layout.child_layout_invitation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull InvitationHolder holder, final int position) {
        holder.setData(mList.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // All three values are read from mList at click time using the bind-time position.
                // listener must be registered before the first tap.
                listener.startNewActivity(mList.get(position).getGrpId(), mList.get(position).getGrpType(), mList.get(position).getGrpName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Both branches yield size(); an empty list shows no rows.
        return mList.size() != 0 ? mList.size() : 0;
    }

    class InvitationHolder extends RecyclerView.ViewHolder {
        private TextView mCompanyName;
        private CircleImageView mCompanyHeader;

        public InvitationHolder(View itemView) {
            super(itemView);
            mCompanyName = itemView.findViewById(R.id.tv_company_name);
            mCompanyHeader = itemView.findViewById(R.id.iv_company_header);
        }

        public void setData(OrgList.Group group) {
            mCompanyName.setText(group.getGrpName());
            // Types 0 to 3 select pin_icon, si_icon, jing_icon and dian_icon in that order. Any
            // other type sets no image, so a recycled row keeps the icon of the group it showed
            // before.
            if (group.getGrpType() == 0) {
                mCompanyHeader.setImageResource(R.mipmap.pin_icon);
            } else if (group.getGrpType() == 1) {
                mCompanyHeader.setImageResource(R.mipmap.si_icon);
            } else if (group.getGrpType() == 2) {
                mCompanyHeader.setImageResource(R.mipmap.jing_icon);
            } else if (group.getGrpType() == 3) {
                mCompanyHeader.setImageResource(R.mipmap.dian_icon);
            }
        }
    }

    public void addItemClickListener(onItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public interface onItemClickListener{
        void startNewActivity(String grpId, int grpType, String grpName);
    }
}
