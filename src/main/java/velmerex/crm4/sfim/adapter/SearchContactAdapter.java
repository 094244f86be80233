/*
 * Lists users or groups with avatar, real name and department, and can show a checkbox for each
 * row. The viewtype given at construction decides whether checkboxes appear; a checkbox is ticked
 * when the user's check code is 1. Data arrives through one of two notifyDataSetChanged overloads.
 * The two-argument form also records the index of the parent section, so each click reports both
 * the row position and that section index to the listener set with addItemClickListener.
 */
package velmerex.crm4.sfim.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import repository.base.BaseAdapter;
import repository.tools.CircleImageView;
import repository.widget.richeditor.utils.ImageUtils;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.websocket.bean.UserBean;

/**
 * 联系人以及群
 */
public class SearchContactAdapter extends BaseAdapter<SearchContactAdapter.SearchHolder, UserBean> {
    private Context mContext;
    /**
     * Caller-owned list; rows are read from it directly at bind time.
     */
    private List<UserBean> userListBeans;

    // 1 或 2 时显示勾选框
    private int viewtype;

    public SearchContactAdapter(Context context, int type) {
        super(context);
        mContext = context;
        viewtype = type;
    }

    /**
     * Leaves parentPos unchanged, so clicks still report the last value set, or 0 if none was ever
     * set.
     */
    public void notifyDataSetChanged(List<UserBean> userListBeans) {
        this.userListBeans = userListBeans;
        notifyDataSetChanged();
    }

    /**
     * Index of the enclosing section row, passed back unchanged with every click so the listener
     * can tell which section was tapped.
     */
    private int parentPos;

    public void notifyDataSetChanged(List<UserBean> userListBeans, int parentPos) {
        this.userListBeans = userListBeans;
        this.parentPos = parentPos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SearchHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        return new SearchHolder(inflater.inflate(R.layout.child_group_member, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHolder searchHolder, int i) {
        // Hides the divider under the final row only. With 3 users, row 2 hides it and rows 0 and
        // 1 show it. The else branch matters because a recycled holder may have hidden it earlier.
        if (i == userListBeans.size() - 1) {
            searchHolder.imgf_bottom_line.setVisibility(View.GONE);
        } else {
            searchHolder.imgf_bottom_line.setVisibility(View.VISIBLE);
        }

        searchHolder.setData(userListBeans.get(i));

        // The position is stored as a tag at bind time, and the listener reads it back from the
        // clicked view instead of capturing the loop index.
        searchHolder.rlf_itemview.setTag(i);
        searchHolder.rlf_itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int p = (int) view.getTag();
                // The listener field is read at click time, so addItemClickListener must have been
                // called before the user taps a row.
                clickListener.onItemClick(p, parentPos);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (userListBeans != null) {
            return userListBeans.size();
        } else {
            return 0;
        }
    }

    class SearchHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlf_itemview;
        private CircleImageView imageView;
        private ImageView imgf_bottom_line;
        private TextView deptName;
        private TextView nickName;
        private CheckBox checkBox;

        public SearchHolder(View itemView) {
            super(itemView);

            rlf_itemview = itemView.findViewById(R.id.llf_itemview);
            imageView = itemView.findViewById(R.id.child_group_member_header);
            deptName = itemView.findViewById(R.id.tv_group_member_identity);
            nickName = itemView.findViewById(R.id.tv_group_member_name);
            checkBox = itemView.findViewById(R.id.check_search);
            imgf_bottom_line = itemView.findViewById(R.id.imgf_bottom_line);


        }

        public void setData(UserBean bean) {

            nickName.setText(bean.getRealName());
            deptName.setText(bean.getDeptName());

            ImageUtils.loadImage(context, bean.getAvatar(), imageView, R.drawable.chat_header_left);

            // Both checkbox states are set explicitly because a recycled holder would otherwise
            // keep the previous user's tick.
            if (viewtype == 1 || viewtype == 2) {
                checkBox.setVisibility(View.VISIBLE);

                if (bean.getCheckCode() == 1) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            } else {
                checkBox.setVisibility(View.GONE);
            }

        }
    }

    //添加点击事件
    private SearchContactAdapter.OnItemClickListener clickListener;

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    public void addItemClickListener(SearchContactAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * pos is the row within this list, and parentPos is the value last passed to
     * notifyDataSetChanged(List, int).
     */
    public interface OnItemClickListener {
        void onItemClick(int pos, int parentPos);
    }
}
