/*
 * Renders one row per department from the FrameworkBean list passed to the constructor, showing
 * the department name, an arrow for the expanded state and two nested lists, one for
 * sub-departments and one for members. onBindViewHolder fills the row through the holder's setData
 * and then picks the arrow from isShow(). setData shows each nested RecyclerView only when its
 * source list is non-empty and gives it a vertical LinearLayoutManager. Every bind and count reads
 * the same list reference taken at construction.
 */
package velmerex.crm4.sfim.adapter.group;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import repository.base.BaseAdapter;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.model.FrameworkBean;

public class CreateGroupAdapter extends BaseAdapter<CreateGroupAdapter.ViewHolder,FrameworkBean>implements View.OnClickListener {

    /**
     * Held by reference from the constructor. getItemCount calls size() on it without a check, so
     * it must not be null.
     */
    private List<FrameworkBean> mframeworkBeanList;

    public CreateGroupAdapter(Context context, List<FrameworkBean> mframeworkBeanList) {
        super(context);
        this.mframeworkBeanList =mframeworkBeanList;
    }
    @Override
    public void notifyDataSetChanged(List<FrameworkBean> list) {

    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.xfz_adapter_framework_parent,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.setData(mframeworkBeanList.get(position));

            // True shows the pull-down arrow and false the right arrow. Both branches set an
            // image, so a recycled row never keeps the arrow of its previous department.
            if (mframeworkBeanList.get(position).isShow()){
                holder.fState.setImageResource(R.mipmap.xfz_pull_arrow);
            }else {
                holder.fState.setImageResource(R.mipmap.xfz_right_arrow);
            }

    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 rows and any other size is returned unchanged, so both branches
        // return size().
        if(mframeworkBeanList.size()==0){
            return 0;
        }else{
            return mframeworkBeanList.size();
        }
    }

    @Override
    public void onClick(View v) {

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout fDeptName;
        public ImageView fState;
        public TextView tvfDeptName;
        public RecyclerView fRvmember;
        public RecyclerView fRvchildDept;

        public ViewHolder(View itemView) {
            super(itemView);

            fDeptName = (LinearLayout)itemView.findViewById(R.id.llfPDetpName);
            fState = (ImageView)itemView.findViewById(R.id.imgfPState);
            tvfDeptName = (TextView)itemView.findViewById(R.id.tvfPDepName);
            fRvmember = (RecyclerView)itemView.findViewById(R.id.rvfMember);
            fRvchildDept =(RecyclerView)itemView.findViewById(R.id.rvfChildDetps);
        }

        public void setData(FrameworkBean frameworkBean){

            tvfDeptName.setText(frameworkBean.getName());

            // getChildren() and getUserList() must not be null, since size() is called on both. An
            // empty list hides the matching nested view.
            if(frameworkBean.getChildren().size()!=0){
                fRvchildDept.setVisibility(View.VISIBLE);
                // A new layout manager is created on every bind, so a recycled row never shares
                // one with its earlier department.
                LinearLayoutManager mlayoutManager = new LinearLayoutManager(context);
                fRvchildDept.setLayoutManager(mlayoutManager);
            }else{
                fRvchildDept.setVisibility(View.GONE);
            }

            // Same rule for members: an empty user list hides the member list, otherwise the list
            // is shown and given a vertical layout manager.
            if(frameworkBean.getUserList().size()!=0){
                fRvmember.setVisibility(View.VISIBLE);
                final LinearLayoutManager mlayoutManager = new LinearLayoutManager(context);
                fRvmember.setLayoutManager(mlayoutManager);

            }else{
                fRvmember.setVisibility(View.GONE);
            }
        }
    }
}
