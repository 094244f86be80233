/*
 * Lists recent chat contacts below one fixed header row that shows unread counts for notifications
 * and announcements. Position 0 is always the header, and position n shows contact n-1. Because of
 * this, getItemCount adds one to the list size and returns 1 when there is no list. The two counts
 * are kept in the adapter and read by HeaderHolder.setData on each bind, and setNotifiCount stores
 * both and redraws. Taps on a contact row or on either header section call the listener given to
 * addAdapterClickListener. That listener is called without a null check, so it must be set before
 * the list can be tapped.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import repository.tools.CircleImageView;
import repository.widget.richeditor.utils.ImageUtils;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.ui.widget.GifTextView;
import velmerex.crm4.sfim.util.TimeUtils;
import velmerex.crm4.sfim.websocket.bean.RecentlyUserContact;

public class RecentContactAdapter extends repository.base.BaseAdapter<RecyclerView.ViewHolder, RecentlyUserContact.DataBean> {

    private Context mContext;
    private List<RecentlyUserContact.DataBean> mDataList;
    /**
     * Number of header rows ahead of the contacts. onBindViewHolder subtracts a literal 1 rather
     * than this constant, so both must change together.
     */
    private final static int HEAD_COUNT = 1;
    private final static int TYPE_HEAD = 0;
    private final static int TYPE_CONTENT = 1;

    OnAdapterClickListener adapterClickListener;

    //未读消息数量
    private int notifiCount;
    //未读公告数量
    private int announceCount;
    /**
     * Created with the adapter and shared by every contact row. It is handed to
     * GifTextView.setSpanText with each message preview.
     */
    private Handler mHandler = new Handler();

    public RecentContactAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Keeps the caller's list reference and redraws the header along with all contact rows.
     */
    @Override
    public void notifyDataSetChanged(List<RecentlyUserContact.DataBean> list) {
        this.mDataList = list;
        notifyDataSetChanged();
    }

    public int getNotifiCount() {
        return notifiCount;
    }

    /**
     * Both counts are replaced together, and the full redraw rebinds the header so its badges show
     * the new values.
     */
    public void setNotifiCount(int notifiCount, int announceCount) {
        this.notifiCount = notifiCount;
        this.announceCount = announceCount;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a view type other than the two constants. getItemViewType never
        // returns another value.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_header_notify_fragment, parent, false);
            holder = new HeaderHolder(view);
        } else if (viewType == TYPE_CONTENT) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_recontacts, parent, false);
            holder = new RecentContactHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecentContactHolder) {
            RecentContactHolder contactHolder = (RecentContactHolder) holder;
            // Position 0 is the header, so contacts are offset by one. For example, position 3
            // shows mDataList.get(2).
            final RecentlyUserContact.DataBean dataBean = mDataList.get(position - 1);
            contactHolder.setData(dataBean);
            // A new listener is set on every bind so it captures this row's bean. A recycled view
            // would otherwise open the contact it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapterClickListener.startChatActivity(dataBean);
                }
            });
        } else if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            headerHolder.setData();
            headerHolder.rl_notice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapterClickListener.startMessageActivity();
                }
            });

            headerHolder.rl_announcement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapterClickListener.startAnnouncementActivity();
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // With 4 contacts this returns 5. With a null list it returns 1, so only the header is
        // shown.
        return mDataList != null ? HEAD_COUNT + mDataList.size() : HEAD_COUNT;
    }

    public void addAdapterClickListener(OnAdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    public interface OnAdapterClickListener {
        void startChatActivity(RecentlyUserContact.DataBean userBean);

        void startMessageActivity();

        void startAnnouncementActivity();
    }

    class RecentContactHolder extends RecyclerView.ViewHolder {

        private CircleImageView fUserheader;
        private TextView fnickName;
        private GifTextView content;
        private TextView time;
        private TextView unReadNumber;

        public RecentContactHolder(View view) {
            super(view);
            fUserheader = (CircleImageView) view.findViewById(R.id.iv_frect_header);
            fnickName = (TextView) view.findViewById(R.id.tv_frect_name);
            content = (GifTextView) view.findViewById(R.id.tv_frect_content);
            time = (TextView) view.findViewById(R.id.tv_frcont_time);
            unReadNumber = (TextView) view.findViewById(R.id.tv_frecont_msgnum);
        }

        public void setData(RecentlyUserContact.DataBean userBean) {
            ImageUtils.loadImage(mContext, userBean.getAvatar(), fUserheader, R.drawable.avatar_default);
            fnickName.setText(userBean.getNick());
            time.setText(TimeUtils.subCreateTime(TimeUtils.stampToDate(userBean.getLastMessage().getCreateTime())));
            //内容设置
            RecentlyUserContact.DataBean.LastMessageBean lastMessageBean = userBean.getLastMessage();
            // msgType 0 shows the message text itself, and 1, 2 and 3 show the fixed labels "图片"
            // (image), "语音" (voice) and "视频" (video). Any other type sets nothing, so the view
            // keeps the preview from the row it showed before.
            if (lastMessageBean.getMsgType() == 0) {
                content.setSpanText(mHandler, lastMessageBean.getContent(), true);
            } else if (lastMessageBean.getMsgType() == 1) {
                content.setSpanText(mHandler, "图片", true);
            } else if (lastMessageBean.getMsgType() == 2) {
                content.setSpanText(mHandler, "语音", true);
            } else if (lastMessageBean.getMsgType() == 3) {
                content.setSpanText(mHandler, "视频", true);
            }

            //未读消息数量
            setMessageNum(userBean.getMsgNum());
        }

        /**
         * 未读消息数量
         */
        public void setMessageNum(int msgNumber) {
            // Zero hides the badge, 1 to 99 show the number, and anything above 99 shows "99+"
            // (for example, 150 gives "99+"). A negative count makes the badge visible but leaves
            // its previous text.
            if (msgNumber == 0) {
                unReadNumber.setVisibility(View.GONE);
            } else {
                unReadNumber.setVisibility(View.VISIBLE);
                if (msgNumber > 0 && msgNumber <= 99) {
                    unReadNumber.setText(msgNumber + "");
                } else if (msgNumber > 99) {
                    unReadNumber.setText("99+");
                }
            }
        }
    }

    /**
     * 消息头部
     */
    class HeaderHolder extends RecyclerView.ViewHolder {

        public TextView tv_notifyMsgNum, tvmAnnounceMentNum;//未读消息数量
        public TextView tv_notifyMsg, tv_announceMentMsg;//消息内容
        public TextView tv_notiftTime, tv_annouceTime;//时间
        /**
         * These two sections carry the header's click targets. onBindViewHolder attaches listeners
         * to them on every bind.
         */
        public RelativeLayout rl_notice, rl_announcement;//消息详情、公告详情


        public HeaderHolder(View view) {
            super(view);
            tv_notifyMsgNum = (TextView) view.findViewById(R.id.tv_notification_unread);
            tv_notifyMsg = (TextView) view.findViewById(R.id.tv_notice_msg);
            tv_notiftTime = (TextView) view.findViewById(R.id.tv_notify_time);
            rl_notice = (RelativeLayout) view.findViewById(R.id.rl_notice);
            tv_annouceTime = view.findViewById(R.id.tv_announcement_time);
            tvmAnnounceMentNum = view.findViewById(R.id.tv_announcement_unread);
            tv_announceMentMsg = view.findViewById(R.id.tv_announcement_msg);
            rl_announcement = view.findViewById(R.id.rl_announcement);
        }

        /**
         * Reads notifiCount and announceCount from the enclosing adapter, so it shows whatever
         * setNotifiCount stored last.
         */
        public void setData() {
            // Uses <= 0 to hide the badge, so negative counts are hidden here, unlike on contact
            // rows. The same 99+ cap applies as for contacts: a count of 5 shows "5", and 120
            // shows "99+".
            if (notifiCount <= 0) {
                tv_notifyMsgNum.setVisibility(View.GONE);
            } else {
                tv_notifyMsgNum.setVisibility(View.VISIBLE);
                if (notifiCount > 99) {
                    tv_notifyMsgNum.setText("99+");
                } else {
                    tv_notifyMsgNum.setText(notifiCount + "");
                }
            }

            // The announcement badge follows exactly the same rules as the notification badge
            // above.
            if (announceCount <= 0) {
                tvmAnnounceMentNum.setVisibility(View.GONE);
            } else {
                tvmAnnounceMentNum.setVisibility(View.VISIBLE);
                if (announceCount > 99) {
                    tvmAnnounceMentNum.setText("99+");
                } else {
                    tvmAnnounceMentNum.setText(announceCount + "");
                }
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets the header type, so there is exactly one header whatever the list
        // size.
        if (position == 0) return TYPE_HEAD;
        else return TYPE_CONTENT;
    }
}
