/*
 * Lists chat messages found by the combined search. Each row shows the sender's network-loaded
 * avatar, name and origin. SearchAdapter creates it and feeds it at most five messages through
 * notifyDataSetChanged(List). Rows are read straight from that list at bind time.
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
import velmerex.crm4.sfim.model.SearchMsgBean;

/**
 * 全部搜索--消息adapter
 */
public class SearchMsgAdapter extends BaseAdapter<SearchMsgAdapter.SearchMsgHolder, SearchMsgBean.ChatMsg> {
    /**
     * Null until notifyDataSetChanged is called; getItemCount treats null as zero rows.
     */
    private List<SearchMsgBean.ChatMsg> chatMsgList;

    public SearchMsgAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the caller's list itself. SearchAdapter passes either its full list (5 or fewer
     * messages) or a new list holding the first five.
     */
    public void notifyDataSetChanged(List<SearchMsgBean.ChatMsg> search) {
        chatMsgList = search;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SearchMsgHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.child_search_msg, viewGroup, false);
        return new SearchMsgHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchMsgHolder searchMsgHolder, int i) {
        searchMsgHolder.setData(chatMsgList.get(i));
    }

    @Override
    public int getItemCount() {
        // Unlike SearchGroupAdapter, this count is null-safe, so an adapter that never received
        // data shows nothing.
        return chatMsgList != null ? chatMsgList.size() : 0;
    }

    class SearchMsgHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivHeader;
        private TextView msgContent;
        private TextView msgUserName;
        private TextView msgUserDept;

        public SearchMsgHolder(View itemView) {
            super(itemView);

            ivHeader = itemView.findViewById(R.id.iv_search_header);
            msgContent = itemView.findViewById(R.id.tv_search_msg);
            msgUserName = itemView.findViewById(R.id.tv_search_userName);
            msgUserDept = itemView.findViewById(R.id.tv_dept_Name);
        }

        /**
         * getFrom() is written into the view looked up as the department label, and the message
         * content view is left unset here.
         */
        public void setData(SearchMsgBean.ChatMsg msg) {
            ImageUtils.loadNetHeadPortrait(context, msg.getIcon(), ivHeader);
            msgUserName.setText(msg.getName());
            msgUserDept.setText(msg.getFrom());

        }

    }
}
