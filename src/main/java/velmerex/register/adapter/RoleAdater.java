/*
 * Lists roles as rows with a name and a checkbox, using the child_layout_role layout. A tap flips
 * the checkbox and writes the new state into the Role via setSeleted. It then tells the
 * RoleItemCheckListener which role changed and whether it is now checked. Because the flag is
 * stored on the Role, setData restores the right checkbox state when a recycled row is rebound.
 */
package velmerex.register.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.evaluate.adapter.BaseAdapter;
import velmerex.register.bean.RoleList;

public class RoleAdater extends BaseAdapter<RoleAdater.RoleHolder, RoleList.Role> {

    private Context mContext;
    /**
     * The initial empty ArrayList is replaced by the constructor argument, so passing null leaves
     * mRoles null and getItemCount would throw.
     */
    private List<RoleList.Role> mRoles = new ArrayList<>();
    private RoleItemCheckListener mListener;

    public RoleAdater(Context context, List<RoleList.Role> roles) {

        super(context);
        mContext = context;

        mRoles = roles;
    }

    @Override
    public void notifyDataSetChanged(List<RoleList.Role> list) {
        mRoles = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RoleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.child_layout_role, parent, false);

        return new RoleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RoleHolder holder, final int position) {
        holder.setData(mRoles.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Holds the state after the tap: a checked box becomes false, an unchecked one
                // true.
                boolean checked;
                if (holder.mCheckBox.isChecked()) {
                    holder.mCheckBox.setChecked(false);
                    checked = false;
                } else {
                    holder.mCheckBox.setChecked(true);
                    checked = true;
                }
                // The flag is stored before the callback, so the listener receives the Role
                // already updated, and a later rebind shows the same state.
                mRoles.get(position).setSeleted(checked);
                // mListener must be registered through addCheckListener before the first tap.
                mListener.roleChcek(mRoles.get(position), checked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRoles.size() != 0 ? mRoles.size() : 0;
    }

    class RoleHolder extends RecyclerView.ViewHolder {
        private TextView roleName;
        /**
         * Public so the enclosing adapter's click handler can read and set it.
         */
        public CheckBox mCheckBox;

        public RoleHolder(View itemView) {
            super(itemView);
            roleName = itemView.findViewById(R.id.tv_role_name);
            mCheckBox = itemView.findViewById(R.id.check_role_box);
        }

        public void setData(RoleList.Role role) {
            roleName.setText(role.getName());
            // Both branches set the box explicitly, because a recycled holder otherwise keeps the
            // previous role's state.
            if (role.isSeleted()) {
                mCheckBox.setChecked(true);
            } else {
                mCheckBox.setChecked(false);
            }

        }
    }

    public void addCheckListener(RoleItemCheckListener roleItemCheckListener) {
        this.mListener = roleItemCheckListener;
    }

    public interface RoleItemCheckListener {
        /**
         * The second argument is the new checked state, the same value just stored in the role.
         */
        void roleChcek(RoleList.Role role, boolean b);
    }
}
