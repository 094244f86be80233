/*
 * Shows the links shared in a chat as rows of sender avatar, sender name and the link text drawn
 * in one fixed color. Tapping the link text passes the record's raw content to the
 * OnLinkClickListener registered through setLinkClickListener, which has to be set before the
 * first tap.
 */
package velmerex.crm4.sfim.adapter.chatfile;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import repository.base.BaseAdapter;
import repository.tools.CircleImageView;
import repository.widget.richeditor.utils.ImageUtils;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.model.MsgRecordBean;

public class ChatFileLinkAdapter extends BaseAdapter<ChatFileLinkAdapter.ViewHolder, MsgRecordBean.MessageRecord> {

    /**
     * Replaced by notifyDataSetChanged(List), and a null list counts as empty.
     */
    private List<MsgRecordBean.MessageRecord> mlist;
    private OnLinkClickListener linkClickListener;

    public ChatFileLinkAdapter(Context context, List<MsgRecordBean.MessageRecord> list) {
        super(context);
        this.mlist = list;
    }


    @Override
    public void notifyDataSetChanged(List<MsgRecordBean.MessageRecord> list) {
        this.mlist = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.xfz_adapter_chatlink, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.setData(mlist.get(position));
        holder.link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is read by the bound position when the tap happens, so it is the
                // record's whole content rather than text taken from the view.
                String url = mlist.get(position).getContent();

                linkClickListener.openWenUrl(url);


            }
        });
    }


    @Override
    public int getItemCount() {
        return mlist == null ? 0 : mlist.size();
    }

    public void setLinkClickListener(OnLinkClickListener linkClickListener) {
        this.linkClickListener = linkClickListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView link;
        private TextView userName;
        private CircleImageView header;

        public ViewHolder(View itemView) {
            super(itemView);
            link = (TextView) itemView.findViewById(R.id.tv_chatlink);
            userName = (TextView) itemView.findViewById(R.id.tv_chatlink_userName);
            header = (CircleImageView) itemView.findViewById(R.id.iv_chatlink_header);

        }

        public void setData(MsgRecordBean.MessageRecord data) {

            // The span runs from index 0 to the full length, so it colors all of the content.
            // INCLUSIVE_EXCLUSIVE only matters for text inserted later at its edges.
            SpannableString spannableString = new SpannableString(data.getContent());
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#589DF3"));
            spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            link.setText(spannableString);

            userName.setText(data.getFromName());
            ImageUtils.loadImage(context, data.getFromAvatar(), header, R.drawable.chat_header_left);
        }
    }

    /**
     * Implemented by the owner, as ChatFileListAdapter does, to open a URL taken from a link
     * record.
     */
    public interface OnLinkClickListener {
        void openWenUrl(String url);
    }
}
