/*
 * Builds the combined search result list: each row is one section titled "消息", "联系人" or "群", with
 * its own nested vertical list of at most five entries. The caller passes a list of AllSearchBean
 * through notifyDataSetChanged(List), and each bind hands one item to ContactHolder.setData.
 * setData picks the section from whichever part of the bean is non-null. Chat messages go into a
 * SearchMsgAdapter, and users or groups go into a SearchGroupAdapter. Each bind also attaches a
 * fresh click listener to the row's "more" area.
 */
package velmerex.crm4.sfim.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import repository.base.BaseAdapter;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.model.AllSearchBean;
import velmerex.crm4.sfim.model.SearchBean;
import velmerex.crm4.sfim.model.SearchMsgBean;
import velmerex.crm4.sfim.websocket.bean.UserBean;

/**
 * 综合查询
 */
public class SearchAdapter extends BaseAdapter<SearchAdapter.ContactHolder, AllSearchBean> {
    private Context mContext;
    /**
     * Items shown by this adapter, replaced wholesale by notifyDataSetChanged(List); null until
     * the first call.
     */
    private List<AllSearchBean> userListBeans;

    /**
     * Shared by every holder: each bind of a message row overwrites it, so it refers to the nested
     * adapter of the row bound last.
     */
    private SearchMsgAdapter msgAdapter;

    public SearchAdapter(Context context) {
        super(context);
        mContext = context;
    }


    /**
     * Stores the caller's list itself rather than a copy, then redraws every row.
     */
    public void notifyDataSetChanged(List<AllSearchBean> userListBeans) {
        this.userListBeans = userListBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ContactHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        return new ContactHolder(inflater.inflate(R.layout.layout_child_contact, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, final int i) {
        // Binding happens before the listener is attached, so the row's contents are in place even
        // if the click code changes.
        holder.setData(userListBeans.get(i));

        // Captured as final so the anonymous listener below reads the item that was bound to this
        // row at bind time.
        final AllSearchBean allSearchBean = userListBeans.get(i);
        holder.rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only contact and group rows pass this test; a row with message data skips the
                // whole block.
                if (allSearchBean.getBean() == null && allSearchBean.getSearchBean() != null) {
                    SearchBean searchBean = allSearchBean.getSearchBean();
                    if (searchBean.getGroupList() != null) {

                    } else if (searchBean.getUserList() != null) {

                    }
                    }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returning 0 while no list has been set lets the RecyclerView lay out before data
        // arrives.
        if (userListBeans != null) {
            return userListBeans.size();
        } else {
            return 0;
        }
    }


    class ContactHolder extends RecyclerView.ViewHolder {

        private TextView tv_groupName;
        private TextView tv_more;
        private RecyclerView recyclerView;
        private RelativeLayout rl_more;

        public ContactHolder(View itemView) {
            super(itemView);

            tv_groupName = itemView.findViewById(R.id.tv_Grouname);
            tv_more = itemView.findViewById(R.id.tv_more);
            recyclerView = itemView.findViewById(R.id.rv_searchall);
            rl_more = itemView.findViewById(R.id.rl_more);
        }

        /**
         * The message part is tested first, so a bean carrying both messages and contacts shows
         * only messages. Within contacts, the user list wins over the group list when both are
         * present.
         */
        public void setData(AllSearchBean bean) {
            // A new layout manager and nested adapter are set on every bind because holders are
            // recycled, and the nested list would otherwise keep the previous row's entries.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            if (bean.getBean() != null) {
                // 聊天记录
                msgAdapter = new SearchMsgAdapter(context);
                recyclerView.setAdapter(msgAdapter);
                SearchMsgBean chatBean = bean.getBean();
                tv_groupName.setText("消息");
                // An empty message list gives the fresh msgAdapter no data; its list stays null,
                // so it reports zero rows.
                if (chatBean.getData().size() != 0) {
                    if (chatBean.getData().size() <= 5) {
                        msgAdapter.notifyDataSetChanged(chatBean.getData());
                    } else if (chatBean.getData().size() > 5) {
                        List<SearchMsgBean.ChatMsg> search = new ArrayList<>();
                        for (int i = 0; i < 5; i++) {
                            search.add(chatBean.getData().get(i));
                        }
                        msgAdapter.notifyDataSetChanged(search);
                    }
                }

            } else if (bean.getSearchBean() != null) {
                // 联系人或群
                SearchBean searchBean = bean.getSearchBean();
                if (searchBean.getUserList() != null) {
                    SearchGroupAdapter adapter = new SearchGroupAdapter(context);
                    recyclerView.setAdapter(adapter);
                    tv_groupName.setText("联系人");
                    // An empty user list also takes this branch (0 <= 5), giving an empty nested
                    // list.
                    if (searchBean.getUserList().size() <= 5) {
                        adapter.notifyDataSetChanged(searchBean.getUserList());
                    } else if (searchBean.getUserList().size() > 5) {
                        List<UserBean> userBeans = new ArrayList<>();
                        for (int i = 0; i < 5; i++) {
                            userBeans.add(searchBean.getUserList().get(i));
                        }
                        adapter.notifyDataSetChanged(userBeans);
                    }
                } else if (searchBean.getGroupList() != null) {
                    // Groups reuse the contact adapter and the UserBean type, so they are drawn
                    // with the same row layout as users.
                    tv_groupName.setText("群");
                    SearchGroupAdapter adapter = new SearchGroupAdapter(context);
                    recyclerView.setAdapter(adapter);
                    if (searchBean.getGroupList().size() <= 5) {
                        adapter.notifyDataSetChanged(searchBean.getGroupList());
                    } else if (searchBean.getGroupList().size() > 5) {
                        List<UserBean> userBeans = new ArrayList<>();
                        for (int i = 0; i < 5; i++) {
                            userBeans.add(searchBean.getGroupList().get(i));
                        }
                        adapter.notifyDataSetChanged(userBeans);
                    }
                }

            }
        }
    }
}
