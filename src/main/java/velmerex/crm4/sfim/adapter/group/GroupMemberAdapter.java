/*
 * Shows group members in titled sections, each with its own nested list of members. Each
 * GroupMemberBean supplies a role code and a user list. setData titles the section with the role
 * and the member count, then hands the users to a new ChildGroupMemberAdapter inside a vertical
 * nested RecyclerView. The sections arrive through notifyDataSetChanged(List), which rebinds them
 * all.
 */
package velmerex.crm4.sfim.adapter.group;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import repository.base.BaseAdapter;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.model.GroupMemberBean;

public class GroupMemberAdapter extends BaseAdapter<GroupMemberAdapter.GroupMemberHolder, GroupMemberBean>{
    private List<GroupMemberBean> beanList;
    private Context mContext;
    /**
     * Overwritten on every bind, so it only points to the child adapter of the section bound most
     * recently.
     */
    private ChildGroupMemberAdapter memberAdapter;

    public GroupMemberAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void notifyDataSetChanged(List<GroupMemberBean> list) {
        beanList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GroupMemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.xfz_adapter_filelist,parent,false);
        return new GroupMemberHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupMemberHolder holder, int position) {
        holder.setData(beanList.get(position));
    }

    @Override
    public int getItemCount() {
        return beanList != null ? beanList.size()  : 0;
    }

    class GroupMemberHolder extends RecyclerView.ViewHolder{

       private TextView title;
       private RecyclerView mRecyclerview;

        public GroupMemberHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tvfProduceDate);
            mRecyclerview = (RecyclerView) itemView.findViewById(R.id.rvfFileChilds);
        }

        public void setData(GroupMemberBean bean){
            // A null bean leaves the row untouched, so a recycled holder keeps whatever it showed
            // before.
            if (bean != null){
                // Code 1 gives 群主或管理员(n) and code 2 gives 普通成员(n), where n is the size of the user
                // list. For example, 1 with 3 users shows 群主或管理员(3). Any other code leaves the
                // title unchanged.
                if (bean.getIndentity() == 1){
                    title.setText("群主或管理员("+bean.getUserBeanList().size()+")");
                }else if (bean.getIndentity() == 2){
                    title.setText("普通成员("+bean.getUserBeanList().size()+")");
                }
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                mRecyclerview.setLayoutManager(manager);

                // A new child adapter is created on every bind. It receives mContext, which it
                // casts to Activity on tap, so this adapter also needs an Activity context.
                memberAdapter = new ChildGroupMemberAdapter(mContext);
                mRecyclerview.setAdapter(memberAdapter);

                // A recycled row keeps its divider, so one is added only to a list that has none.
                if (mRecyclerview.getItemDecorationCount() == 0) {
                    DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL);
                    mRecyclerview.addItemDecoration(itemDecoration);
                }
                // The users are handed over after the adapter is attached. The child stores the
                // list and rebinds every row.
                memberAdapter.notifyDataSetChanged(bean.getUserBeanList());
            }


        }
    }
}
