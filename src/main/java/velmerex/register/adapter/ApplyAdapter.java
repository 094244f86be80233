/*
 * Lists membership applications. Each row shows the requested group and department, the
 * applicant's name and position, a one-character avatar taken from the name, and either an agree
 * button or a result icon chosen by status. Taps go to the single OnAgreeListener registered with
 * addAgreeListener. The agree button sends the applicant's id and user type, and a tap elsewhere
 * on the row sends the whole ApplyMember. The list is held by reference and replaced by
 * notifyDataSetChanged(list).
 */
package velmerex.register.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import repository.base.BaseAdapter;

import velmerex.com.cn.R;
import velmerex.register.bean.ApplyMember;

public class ApplyAdapter extends BaseAdapter<ApplyAdapter.ApplyHolder, ApplyMember> {
    private Context mContext;
    private List<ApplyMember> mList;
    private OnAgreeListener mListener;

    public ApplyAdapter(Context context, List<ApplyMember> applyMemberList) {
        super(context);
        mContext = context;
        mList = applyMemberList;
    }

    @Override
    public void notifyDataSetChanged(List<ApplyMember> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ApplyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.child_layout_apply, parent, false);
        return new ApplyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ApplyHolder holder, final int position) {
        holder.setData(mList.get(position));

        // Both handlers look up mList at click time using the position captured at bind, so they
        // read whatever list is current when tapped.
        holder.btn_agree.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Requires addAgreeListener to have been called first, because mListener is
                // dereferenced here.
                mListener.onAgree(mList.get(position).getId(), mList.get(position).getUserType());
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mListener.onItemClick(mList.get(position));
            }
        });

    }



    @Override
    public int getItemCount() {
        return mList.size() != 0 ? mList.size() : 0;
    }


    class ApplyHolder extends RecyclerView.ViewHolder {
        private TextView header; // 姓名
        private TextView tvCompanyName; // 申请企业名称
        private TextView tvUserName; // 申请用户名称
        private TextView tvPostionName; // 申请用户职位
        /**
         * Public so the enclosing adapter can attach the agree handler in onBindViewHolder.
         */
        public Button btn_agree; // 待通过状态
        private ImageView iv_status; // 通过或拒绝状态

        public ApplyHolder(View itemView) {
            super(itemView);

            header = itemView.findViewById(R.id.iv_apply_userHeader);
            tvCompanyName = itemView.findViewById(R.id.tv_apply_company);
            tvUserName = itemView.findViewById(R.id.tv_apply_userName);
            tvPostionName = itemView.findViewById(R.id.tv_apply_position);
            btn_agree = itemView.findViewById(R.id.btn_agree_apply);
            iv_status = itemView.findViewById(R.id.iv_apply_status);
        }

        public void setData(ApplyMember member) {
            // For example, a group named A and a department named Sales show as 申请加入:[A]Sales.
            tvCompanyName.setText("申请加入:[" + member.getGrpName() + "]" + member.getDeptName());
            tvUserName.setText(member.getName());
            tvPostionName.setText("职位:" + member.getPositionName());
            // header is a TextView, so the avatar is text. substring(0, 1) needs a name of at
            // least one character, or it throws StringIndexOutOfBoundsException.
            header.setText(member.getName().substring(0, 1));

            // Status 1 shows the agree button. Status 2 and status 3 hide it and show the tongyi
            // or jujue image instead. Any other status leaves both views untouched, so a recycled
            // row keeps the visibility and image of the member it showed before.
            if (member.getStatus() == 1) {
                btn_agree.setVisibility(View.VISIBLE);
                iv_status.setVisibility(View.GONE);
            } else if (member.getStatus() == 2) {
                btn_agree.setVisibility(View.GONE);
                iv_status.setVisibility(View.VISIBLE);
                iv_status.setImageResource(R.mipmap.tongyi);
            } else if (member.getStatus() == 3) {
                btn_agree.setVisibility(View.GONE);
                iv_status.setVisibility(View.VISIBLE);
                iv_status.setImageResource(R.mipmap.jujue);
            }
        }
    }

    public void addAgreeListener(OnAgreeListener onAgreeListener) {
        this.mListener = onAgreeListener;
    }

    /**
     * Both callbacks are invoked from view click handlers, so they run on the main thread.
     */
    public interface OnAgreeListener {
        void onAgree(String id, int userType);

        void onItemClick(ApplyMember member);
    }

}
