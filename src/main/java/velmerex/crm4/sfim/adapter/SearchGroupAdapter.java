/*
 * Draws users or groups from the combined search screen, one row each with real name, department
 * and a network-loaded avatar. The list is set through notifyDataSetChanged(List) and read
 * directly at bind time. It has no click handling.
 */
package velmerex.crm4.sfim.adapter;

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
import velmerex.crm4.sfim.websocket.bean.UserBean;

/**
 * 全部搜索--联系人和群adapter
 */
public class SearchGroupAdapter extends BaseAdapter<SearchGroupAdapter.GroupHodler, UserBean> {

    public SearchGroupAdapter(Context context) {
        super(context);
    }

    /**
     * Set only by notifyDataSetChanged; rows and the item count are both read from it.
     */
    private List<UserBean> mUserBeanList;

    /**
     * Overrides the base adapter's list-taking method; it stores the caller's list without
     * copying, then redraws.
     */
    @Override
    public void notifyDataSetChanged(List<UserBean> userBeans) {
        this.mUserBeanList = userBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GroupHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Uses the context field inherited from the base adapter, since this class keeps none of
        // its own.
        View view = LayoutInflater.from(context).inflate(R.layout.child_search_contacts, viewGroup, false);
        return new GroupHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHodler hodler, int i) {
           hodler.setData(mUserBeanList.get(i));
    }

    @Override
    public int getItemCount() {
        // The expression yields the list size either way: 0 for an empty list, otherwise the
        // count. The list must have been set before the RecyclerView asks for the count.
        return mUserBeanList.size() != 0 ? mUserBeanList.size() : 0;
    }

    class GroupHodler extends RecyclerView.ViewHolder {

        private TextView uSerName;
        private TextView uSerDept;
        private CircleImageView headerImage;

        public GroupHodler(View itemView) {
            super(itemView);

            uSerDept = itemView.findViewById(R.id.tv_dept_Name);
            uSerName = itemView.findViewById(R.id.tv_search_userName);
            headerImage = itemView.findViewById(R.id.iv_cirHeader);

        }

        /**
         * Uses the network head-portrait loader rather than loadImage with a placeholder, unlike
         * SearchContactAdapter.
         */
        public void setData(UserBean bean) {
            uSerName.setText(bean.getRealName());
            uSerDept.setText(bean.getDeptName());

            ImageUtils.loadNetHeadPortrait(context, bean.getAvatar(), headerImage);
        }
    }
}
