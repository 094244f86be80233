/*
 * Binds a list of MemberBean, passed to the constructor, to rows that show the member's real name,
 * duty name and avatar. onCreateViewHolder inflates each row from adapter_creartegroup_second, and
 * the holder's setData fills its text and image. The row's checkbox is looked up, but its state is
 * left as the layout defines it.
 */
package velmerex.crm4.sfim.adapter.group;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import repository.base.BaseAdapter;
import repository.tools.CircleImageView;
import repository.widget.richeditor.utils.ImageUtils;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.model.MemberBean;

public class GroupChildAdapter extends BaseAdapter<GroupChildAdapter.ViewHolder,MemberBean>implements View.OnClickListener {
    /**
     * Public and held by reference. Each bind reads from it, and getItemCount calls size() on it
     * without a null check, so it must be set to a non-null list.
     */
    public List<MemberBean> memberBeanList;

    public GroupChildAdapter(Context context, List<MemberBean> memberBeanList) {
        super(context);
        this.memberBeanList=memberBeanList;
    }
    @Override
    public void notifyDataSetChanged(List list) {

    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context inherited from BaseAdapter rather than with a field of this
        // class.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_creartegroup_second,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(memberBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        return memberBeanList.size();
    }

    @Override
    public void onClick(View v) {

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvFmemberName;
        public TextView tvFoccupation;
        public CheckBox checkBox;
        public CircleImageView ivFmemberHeader;

        public ViewHolder(View itemView) {
            super(itemView);
            tvFmemberName = (TextView) itemView.findViewById(R.id.tv_memberName);
            tvFoccupation = (TextView) itemView.findViewById(R.id.tv_member_occupation);
            checkBox = (CheckBox) itemView.findViewById(R.id.chekbox_member);
            ivFmemberHeader = (CircleImageView) itemView.findViewById(R.id.iv_fuserHeader);

        }
        public void setData(MemberBean memberBean) {

            tvFmemberName.setText(memberBean.getRealName());
            // The duty name fills the second text view, so each row pairs a member's name with
            // their role.
            tvFoccupation.setText(memberBean.getDutyName());
            // Loads the avatar with the inherited context, passing chat_header_left as the
            // drawable argument.
            ImageUtils.loadImage(context,memberBean.getAvatar(),ivFmemberHeader,R.drawable.chat_header_left);

        }
    }
}
