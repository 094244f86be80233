/*
 * Shows contact or group search results as named sections, and each section embeds its own
 * SearchContactAdapter list. Each holder creates its nested adapter once in its constructor, with
 * type 0 so no checkboxes appear. That nested adapter's clicks are forwarded to this adapter's
 * listener. When a section is bound, its position is passed down as the parent position, so a tap
 * on a nested row reaches the listener as (row, section). Tapping a section's "look more" area
 * calls otherClick with the section index instead.
 */
package velmerex.crm4.sfim.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import repository.base.BaseAdapter;
import repository.tools.CustomLinearLayoutManager;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.model.SearchParentBean;

/**
 * 联系人以及群父布局
 */
public class SearchContactParentAdapter extends BaseAdapter<SearchContactParentAdapter.SearchHolder, SearchParentBean> {
    private Context mContext;
    private List<SearchParentBean> userListBeans;


    public SearchContactParentAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Keeps a reference to the caller's list and redraws every section.
     */
    public void notifyDataSetChanged(List<SearchParentBean> userListBeans) {
        this.userListBeans = userListBeans;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public SearchHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        return new SearchHolder(inflater.inflate(R.layout.xfz_parent_group_member, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHolder searchHolder, int i) {
        searchHolder.setData(i);
        // The section index is stored as a tag so the listener reads the position of the row as
        // bound, not a captured variable.
        searchHolder.llf_look_more.setTag(i);
        searchHolder.llf_look_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                // otherClick receives the section index; the listener must be registered before
                // any tap.
                clickListener.otherClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // No list yet means no sections.
        if (userListBeans != null) {
            return userListBeans.size();
        } else {
            return 0;
        }
    }

    class SearchHolder extends RecyclerView.ViewHolder {
        private RecyclerView rvf_child;
        private TextView tvf_name;
        private LinearLayout llf_look_more;
        private SearchContactAdapter childAdapter;

        public SearchHolder(View itemView) {
            super(itemView);

            tvf_name = itemView.findViewById(R.id.tvf_name);
            rvf_child = itemView.findViewById(R.id.rvf_child);
            llf_look_more = itemView.findViewById(R.id.llf_look_more);

            // The layout manager and child adapter are set up once per holder, not on every bind,
            // and setData only swaps the data.
            rvf_child.setLayoutManager(new CustomLinearLayoutManager(mContext));

            // Type 0 keeps checkboxes hidden in the nested rows.
            childAdapter = new SearchContactAdapter(mContext, 0);
            childAdapter.addItemClickListener(new SearchContactAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pos, int parentPos) {
                    // Passes both indices straight through. The outer field is read at click time,
                    // so registering after holders exist still takes effect.
                    clickListener.onItemClick(pos,parentPos);
                }
            });
            rvf_child.setAdapter(childAdapter);

        }

        /**
         * Reads the section from the adapter's current list by position.
         */
        public void setData(int position) {
            SearchParentBean bean = userListBeans.get(position);
            tvf_name.setText(bean.getName());

            // The button shows only when the section holds exactly 5 entries. For example, 5 users
            // shows it, while 4 or 6 hide it.
            if (bean.getUserBeans().size() == 5) {
                llf_look_more.setVisibility(View.VISIBLE);
            } else {
                llf_look_more.setVisibility(View.GONE);
            }

            // Passing position here is what makes nested clicks report this section as parentPos.
            childAdapter.notifyDataSetChanged(bean.getUserBeans(), position);
        }

    }

    //添加点击事件
    private SearchContactParentAdapter.OnItemClickListener clickListener;

    public void addItemClickListener(SearchContactParentAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * onItemClick reports a tap on a nested row, and otherClick reports a tap on a section's "look
     * more" area.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos, int parentPos);

        void otherClick(int pos);
    }
}
