/*
 * Feeds a RecyclerView with HomeRole entries, one row per role showing a name and a head image,
 * and passes a tapped row's role to a RoleItemClickListener. Rows come only from
 * notifyDataSetChanged(List), which stores the list and triggers a refresh; getItemCount reads
 * that same list, so there are no rows until it is called. onCreateViewHolder inflates each row,
 * and onBindViewHolder fills it through the holder's setData and attaches the click handler.
 * setRoleListener has to be called before any row is tapped, because onClick calls the listener
 * directly.
 */
package velmerex.main.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import repository.widget.richeditor.utils.ImageUtils;

import velmerex.com.cn.R;
import velmerex.crm3.evaluate.adapter.BaseAdapter;
import velmerex.main.home.bean.HomeRoleList;

public class RoleSwicthAdapter extends BaseAdapter<RoleSwicthAdapter.RoleSwitchHolder, HomeRoleList.HomeRole> {
    /**
     * Current rows; null until the first notifyDataSetChanged(List) call, which getItemCount
     * treats as zero rows.
     */
    private List<HomeRoleList.HomeRole> homeRoles;
    private RoleItemClickListener mListener;
    private Context mContext;

    public interface RoleItemClickListener {
        void roleSwitch(HomeRoleList.HomeRole role);
    }

    public void setRoleListener(RoleItemClickListener mListener){
        this.mListener = mListener;
    }

    public RoleSwicthAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    /**
     * 设置新数据并刷新
     * */
    @Override
    public void notifyDataSetChanged(List<HomeRoleList.HomeRole> homeRoles){
        // The caller's list reference is stored rather than copied, so later changes the caller
        // makes to that list show up on the next bind.
        this.homeRoles = homeRoles;
        // Triggers the no-argument refresh so that every row is rebound against the list just
        // stored.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RoleSwitchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.child_item_roleswitch,parent,false);
        return new RoleSwitchHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RoleSwitchHolder holder, final int position) {
        holder.setData(homeRoles.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the role up again by the row's bound position and hands it to the
                // listener.
                mListener.roleSwitch(homeRoles.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return homeRoles != null ? homeRoles.size() : 0;
    }
    class RoleSwitchHolder extends RecyclerView.ViewHolder {
        private TextView tv_Name;
        private ImageView iv_header;
        public RoleSwitchHolder(View view) {
            super(view);
            tv_Name = view.findViewById(R.id.tv_roles_name);
            iv_header = view.findViewById(R.id.iv_roles_header);
        }

        private void setData(HomeRoleList.HomeRole homeRole){
            // A usrType of "3" shows a fixed label in place of the role name; every other type
            // shows getRoleName().
            if(homeRole.getUsrType().equals("3")){
                tv_Name.setText("经销商");
            }else {
                tv_Name.setText(homeRole.getRoleName());
            }

            // Without a head picture, fall back to the icon of the role
            if((homeRole.getHeadPic() == null) || homeRole.getHeadPic().equals("")){
                // The fallback icon is chosen by roleId. Ids "3" and "4" get their own icons,
                // while "2" and any unmatched id share js_dg_icon; for example, roleId "5" shows
                // js_dg_icon.
                if(homeRole.getRoleId().equals("2")){
                    iv_header.setImageResource(R.mipmap.js_dg_icon);
                } else if (homeRole.getRoleId().equals("3")){
                    iv_header.setImageResource(R.mipmap.js_jxs_icon);
                } else if (homeRole.getRoleId().equals("4")){
                    iv_header.setImageResource(R.mipmap.js_dz_icon);
                }else {
                    iv_header.setImageResource(R.mipmap.js_dg_icon);
                }
            }else {
                // A non-empty head picture value is handed to ImageUtils, together with the
                // context, to load into the header view.
                ImageUtils.loadNetHeadPortrait(mContext,homeRole.getHeadPic(),iv_header);
            }
        }
    }
}
