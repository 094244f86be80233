/*
 * Binds chat message records to a RecyclerView. Messages whose sender matches the user id stored
 * under "xfz_userid" use a right-hand layout, and all others use a left-hand one. The list is held
 * by reference in records, replaced by notifyDataSetChanged(List) and extended by addData;
 * getItemViewType, onBindViewHolder and getItemCount all read it by position. Each holder's
 * setData switches on the message type code (0, 1, 2, 3, 7 or 9) and shows the matching content
 * view while hiding the rest, because holders are recycled across rows of different types. Image,
 * voice and file taps are passed to the OnItemViewClickListener given to addItemClickListener.
 */
package velmerex.crm4.sfim.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.List;

import repository.base.BaseAdapter;
import repository.http.api.UserInfo;
import repository.http.httptools.AsyncUtils;
import repository.tools.CircleImageView;
import repository.tools.DataTools;
import repository.tools.FileUtils;
import repository.widget.richeditor.utils.ImageUtils;
import repository.widget.richeditor.utils.SDCardUtil;

import velmerex.com.cn.R;
import velmerex.com.cn.jzvd.JZVideoPlayerStandard;
import velmerex.crm4.sfim.model.MsgRecordBean;
import velmerex.crm4.sfim.model.UploadFileBean;
import velmerex.crm4.sfim.ui.widget.BubbleImageView;
import velmerex.crm4.sfim.ui.widget.GifTextView;
import velmerex.crm4.sfim.util.TimeUtils;
import velmerex.crm4.sfim.websocket.GsonUtil;
import velmerex.crm4.sfim.websocket.bean.DownMsgInfo;
import velmerex.crm4.sfim.websocket.bean.SocketUploadBean;

public class ChatRecordAdapter extends
        BaseAdapter<RecyclerView.ViewHolder, MsgRecordBean.MessageRecord> {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder. 10010 picks
     * the left layout and 10011 the right one.
     */
    static private final int CHAT_MSG_LEFT = 10010;
    static private final int CHAT_MSG_RIGHT = 10011;
    private Context mContext;
    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs the adapter, and that thread must have one. Both holders pass it to
     * GifTextView.setSpanText for text rows.
     */
    public Handler handler;

    public ChatRecordAdapter(Context context) {
        super(context);
        mContext = context;
        handler = new Handler();
    }

    /**
     * Each holder copies this reference in its constructor and uses the copy for image and voice
     * taps, and on the right side for file taps too. Set it before holders are created, or those
     * copies stay null.
     */
    private OnItemViewClickListener listener;
    /**
     * Assigned directly, not copied, so addData appends into the caller's list. It stays null
     * until notifyDataSetChanged(List) is first called.
     */
    private List<MsgRecordBean.MessageRecord> records;

    public void addItemClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemViewClickListener {
        void headerClick(String userId);
        void playMusic(ImageView view, String path, String position);
        void openFile(String fileName);
        void showFullImage(String path);
    }

    @Override
    public void notifyDataSetChanged(List<MsgRecordBean.MessageRecord> data) {
        records = data;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the current list, then refreshes all rows rather than only the inserted
     * range.
     */
    public void addData(List<MsgRecordBean.MessageRecord> list) {
        records.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View v = null;
        RecyclerView.ViewHolder holder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        if (i == CHAT_MSG_LEFT) {
            v = layoutInflater.inflate(R.layout.layout_child_chat_left,
                    parent, false);
            holder = new ChatRecordLeftHolder(v,listener);
        } else if (i == CHAT_MSG_RIGHT) {
            v = layoutInflater.inflate(R.layout.layout_child_chat_right,
                    parent, false);
            holder = new ChatRecordRightHolder(v,listener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChatRecordLeftHolder) {
            ((ChatRecordLeftHolder) holder).setData(records.get(position));
        } else if (holder instanceof ChatRecordRightHolder) {
            ((ChatRecordRightHolder) holder).setData(records.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A sender id equal to the stored "xfz_userid" goes right, and every other goes left. For
        // example, stored "u7" with from "u7" gives CHAT_MSG_RIGHT, and from "u9" gives
        // CHAT_MSG_LEFT.
        if (records.get(position).getFrom().equals(Hawk.get("xfz_userid", ""))) {
            return CHAT_MSG_RIGHT;
        } else {
            return CHAT_MSG_LEFT;
        }
    }


    /**
     * Holder for messages from other senders. It looks up its views once in the constructor and
     * rebinds them for each row in setData.
     */
    class ChatRecordLeftHolder extends RecyclerView.ViewHolder {
        private CircleImageView userHeader;
        private TextView nickName;
        private GifTextView content;
        private BubbleImageView bubbleImageView;
        private TextView voiceTime;
        private ImageView voiceItem;
        private TextView messageTime;
        private RelativeLayout chatLayout;
        private JZVideoPlayerStandard videoPlayer;
        private RelativeLayout mFileLayout;
        private TextView tvFileName;
        private TextView tvFileSize;
        private TextView tv_FileStatus;
        private OnItemViewClickListener itemClckListner;

        public ChatRecordLeftHolder(View itemView, OnItemViewClickListener itemClick) {
            super(itemView);
            itemClckListner = itemClick;
            userHeader = itemView.findViewById(R.id.chat_item_header);
            nickName = itemView.findViewById(R.id.chat_left_username);
            content = itemView.findViewById(R.id.chat_item_content_text);
            bubbleImageView = itemView.findViewById(R.id.chat_item_content_image);
            voiceTime = itemView.findViewById(R.id.chat_item_voice_time);
            voiceItem = itemView.findViewById(R.id.chat_item_voice);
            messageTime = itemView.findViewById(R.id.tv_chat_time);
            chatLayout = itemView.findViewById(R.id.chat_left_layout);
            videoPlayer = itemView.findViewById(R.id.chat_left_video);
            mFileLayout = itemView.findViewById(R.id.rl_file_left);
            tvFileName = itemView.findViewById(R.id.tv_fileName_left);
            tvFileSize = itemView.findViewById(R.id.tv_fileSize_left);
            tv_FileStatus = itemView.findViewById(R.id.tv_left_file_status);
        }

        /**
         * Loads avatar and nickname, then shows one content view chosen by message type. For a
         * type outside 0, 1, 2, 3, 7 and 9, no visibility is changed, so the views keep the state
         * from the holder's previous binding.
         */
        private void setData(MsgRecordBean.MessageRecord item) {
            final MsgRecordBean.MessageRecord message = item;
            ImageUtils.loadNetHeadPortrait(
                    mContext, message.getFromAvatar(), userHeader);
            nickName.setText(message.getFromName());
            // Clears any voice click handler left from a previous row, since only type 2 sets one
            // on chatLayout.
            chatLayout.setOnClickListener(null);
            // A create time of 0 skips formatting, so the time text is not updated for that
            // record.
            if (0 != message.getCreateTime()) {
                messageTime.setText(TimeUtils.stampToDate(message.getCreateTime()));
            }
            // Type 0: text is rendered by GifTextView.setSpanText using the adapter's handler.
            if (message.getMsgType() == 0) {//文本类型消息
                chatLayout.setVisibility(View.VISIBLE);
                mFileLayout.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
                content.setSpanText(handler, message.getContent(), true);
                bubbleImageView.setVisibility(View.GONE);
                voiceItem.setVisibility(View.GONE);
                voiceTime.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.GONE);
            }else if(message.getMsgType() == 1) { //图片类型
                chatLayout.setVisibility(View.VISIBLE);
                mFileLayout.setVisibility(View.GONE);
                content.setVisibility(View.GONE);
                bubbleImageView.setVisibility(View.VISIBLE);
                voiceItem.setVisibility(View.GONE);
                voiceTime.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.GONE);
                // The thumbnail loads from the raw content with the zanuw placeholder. The full
                // view instead prefixes the content with server address 2 and
                // UserInfo.DOWNLOAD_UPC, e.g. content "a.jpg" gives address2 + DOWNLOAD_UPC +
                // "a.jpg".
                if(message.getContent() != null) {
                    ImageUtils.loadImage(
                            context, message.getContent(), bubbleImageView, R.drawable.zanuw);
                    bubbleImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            itemClckListner.showFullImage(DataTools.getServiceAddress(2) + UserInfo.DOWNLOAD_UPC +  message.getContent());
                        }
                    });
                }
            } else if (message.getMsgType() == 2) {//语音类型消息
                chatLayout.setVisibility(View.VISIBLE);
                mFileLayout.setVisibility(View.GONE);
                voiceItem.setVisibility(View.VISIBLE);
                voiceTime.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
                bubbleImageView.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.GONE);

                // The content is parsed as DownMsgInfo JSON only when tapped. Its url goes to
                // playMusic with the side tag "left", while the right holder passes "right".
                chatLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DownMsgInfo info = GsonUtil.parseJsonWithGson(message.getContent(), DownMsgInfo.class);
                        itemClckListner.playMusic(voiceItem, info.getUrl(),"left");
                    }
                });

            } else if (message.getMsgType() == 3) {//视屏类型消息
                chatLayout.setVisibility(View.VISIBLE);
                mFileLayout.setVisibility(View.GONE);
                voiceItem.setVisibility(View.GONE);
                voiceTime.setVisibility(View.GONE);
                content.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);
                bubbleImageView.setVisibility(View.GONE);
                // Content is SocketUploadBean JSON. Its imgurl becomes the cover, and its url is
                // joined to server address 2 with "/"; e.g. url "v/a.mp4" gives address2 +
                // "/v/a.mp4".
                SocketUploadBean mediaInfo = GsonUtil.parseJsonWithGson(message.getContent(), SocketUploadBean.class);
                //封面图片进行设置
                ImageUtils.loadImage(context, mediaInfo.getImgurl(),videoPlayer.thumbImageView, R.drawable.zanuw);
                videoPlayer.setUp(DataTools.getServiceAddress(2) + "/" + mediaInfo.getUrl(), 1, "");
            }else if(message.getMsgType()==7){//文件类型
                chatLayout.setVisibility(View.VISIBLE);
                mFileLayout.setVisibility(View.VISIBLE);
                voiceItem.setVisibility(View.GONE);
                voiceTime.setVisibility(View.GONE);
                content.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.GONE);
                bubbleImageView.setVisibility(View.GONE);
                // File content is JSON. Its name serves both as the display text and as the name
                // in "UcpFiles" checked for an existing download.
                final UploadFileBean info  = GsonUtil.parseJsonWithGson(message.getContent(), UploadFileBean.class);
                if (info != null) {
                    if (info.getName() != null)
                        tvFileName.setText(info.getName());
                }
                // The local copy is expected at SDCardRoot + "UcpFiles/" + name; e.g. name
                // "plan.pdf" gives SDCardRoot + "UcpFiles/plan.pdf". The status text reflects
                // whether that file exists at bind time.
                final File file = new File(SDCardUtil.SDCardRoot + "UcpFiles/" + info.getName());
                if(file.exists()){
                    tv_FileStatus.setText("已下载");
                }else{
                    tv_FileStatus.setText("未下载");
                }
                // getFileDrution is passed to formetFileSize to produce the size text shown beside
                // the name.
                tvFileSize.setText(FileUtils.formetFileSize(info.getFileDrution()));
                // On tap, an existing file is opened right away. Otherwise it is downloaded into
                // "UcpFiles" with what = 1000 (the right holder uses 1001), and on success the
                // same expected path is opened. This path uses the adapter's listener field, not
                // the holder's copy.
                mFileLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(file.exists()){
                            listener.openFile(file.getPath());
                        }else{
                            AsyncUtils.downloadFileFromCrm(mContext,"file", info.getName(), DataTools.getServiceAddress(2) + "/" + info.getUrl()
                                    , "UcpFiles", 1000,
                                    new AsyncUtils.AsyncCallback2() {
                                        @Override
                                        public void success(String savePath, int what, String message) {
                                            tv_FileStatus.setText("已下载");
                                            listener.openFile(file.getPath());
                                        }
                                        @Override
                                        public void onProgress(String savePath, int what, int progress) {
                                            // The progress value is shown as a percentage, e.g. 42
                                            // gives "正在下载42%".
                                            tv_FileStatus.setText("正在下载"+progress + "%");
                                        }

                                        @Override
                                        public void fail(String savePath, int what, int errCode, String message) {
                                            tv_FileStatus.setText("下载失败");
                                        }
                                    });
                        }

                    }
                });
            }
            else if(message.getMsgType() == 9){
                chatLayout.setVisibility(View.VISIBLE);
                mFileLayout.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
                bubbleImageView.setVisibility(View.GONE);
                voiceItem.setVisibility(View.GONE);
                voiceTime.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.GONE);

                // Type 9: the whole content is colored #589DF3. With SPAN_INCLUSIVE_EXCLUSIVE,
                // text inserted at the start would take the color and text appended at the end
                // would not.
                SpannableString msp = new SpannableString(message.getContent());
                msp.setSpan(new ForegroundColorSpan(Color.parseColor("#589DF3")), 0,  msp.length()
                        , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                content.setText(msp);
            }
        }
    }

    /**
     * Holder for messages sent by the stored user. It has no nickname view, and it hides a
     * send-failure icon and a progress bar on every bind.
     */
    class ChatRecordRightHolder extends RecyclerView.ViewHolder {

        private CircleImageView header;
        private GifTextView message;
        private TextView chatTime;
        private ImageView sendMsgFail;
        private ImageView voicImg;
        private TextView mVoiceTime;
        private BubbleImageView chatImage;
        private ProgressBar progressBar;
        private RelativeLayout chat_Layout;
        private JZVideoPlayerStandard playerStandard;
        private TextView tvFileNameRight;
        private RelativeLayout rlFileRight;
        private TextView tvFileSizeRight;
        private TextView tv_file_status;
        private OnItemViewClickListener itemViewClickListener;

        public ChatRecordRightHolder(View itemView, OnItemViewClickListener clickListener) {
            super(itemView);
            itemViewClickListener = clickListener;
            header = itemView.findViewById(R.id.chat_item_header);
            message = itemView.findViewById(R.id.chat_item_content_text);
            chatTime = itemView.findViewById(R.id.tv_chat_right_time);
            mVoiceTime = itemView.findViewById(R.id.chat_item_voice_time);
            voicImg = itemView.findViewById(R.id.chat_item_voice);
            sendMsgFail = itemView.findViewById(R.id.chat_item_fail);
            chat_Layout = itemView.findViewById(R.id.chat_item_layout_content);
            chatImage = itemView.findViewById(R.id.chat_item_content_image);
            progressBar = itemView.findViewById(R.id.chat_item_progress);
            playerStandard = itemView.findViewById(R.id.chat_right_video);
            tvFileNameRight = itemView.findViewById(R.id.tv_fileName_right);
            rlFileRight = itemView.findViewById(R.id.rl_file_right);
            tvFileSizeRight = itemView.findViewById(R.id.tv_fileSize_right);
            tv_file_status = itemView.findViewById(R.id.tv_file_status_right);
        }

        /**
         * Unlike the left side, the time is always formatted, even for a create time of 0, and no
         * nickname is set.
         */
        private void setData(MsgRecordBean.MessageRecord item) {
            final MsgRecordBean.MessageRecord record = item;
            ImageUtils.loadNetHeadPortrait(
                    mContext, record.getFromAvatar(), header);
            chatTime.setText(TimeUtils.stampToDate(record.getCreateTime()));
            // These two views are hidden on every bind, and nothing in this adapter shows them.
            sendMsgFail.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            // Clears any voice click handler from a previously bound row, since only type 2 sets
            // one.
            chat_Layout.setOnClickListener(null);
            if (record.getMsgType() == 0) {   //文本多信息
                chat_Layout.setVisibility(View.VISIBLE);
                rlFileRight.setVisibility(View.GONE);
                sendMsgFail.setVisibility(View.GONE);
                mVoiceTime.setVisibility(View.GONE);
                voicImg.setVisibility(View.GONE);
                chatImage.setVisibility(View.GONE);
                message.setVisibility(View.VISIBLE);
                playerStandard.setVisibility(View.GONE);
                // Type 0 text goes through setSpanText with the adapter's handler, as on the left
                // side.
                message.setSpanText(handler, record.getContent(), true);
            }else if (record.getMsgType() == 1) {   //图片多信息
                chat_Layout.setVisibility(View.VISIBLE);
                rlFileRight.setVisibility(View.GONE);
                mVoiceTime.setVisibility(View.GONE);
                voicImg.setVisibility(View.GONE);
                message.setVisibility(View.GONE);
                playerStandard.setVisibility(View.GONE);
                chatImage.setVisibility(View.VISIBLE);
                // The thumbnail loads from the raw content with the zanuw placeholder, while the
                // tap opens the prefixed full address below.
                ImageUtils.loadImage(context, record.getContent(),chatImage,R.drawable.zanuw);
                chatImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Prefixed with the server address and download path, as on the left side.
                        itemViewClickListener.showFullImage(DataTools.getServiceAddress(2) + UserInfo.DOWNLOAD_UPC + record.getContent());
                    }
                });
            }else if (record.getMsgType() == 2) {   //语音类多信息
                chat_Layout.setVisibility(View.VISIBLE);
                rlFileRight.setVisibility(View.GONE);
                mVoiceTime.setVisibility(View.VISIBLE);
                voicImg.setVisibility(View.VISIBLE);
                message.setVisibility(View.GONE);
                chatImage.setVisibility(View.GONE);
                playerStandard.setVisibility(View.GONE);

                chat_Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DownMsgInfo info = GsonUtil.parseJsonWithGson(record.getContent(), DownMsgInfo.class);
                        // The voice JSON is parsed only on tap, and the side tag "right" goes with
                        // the URL to playMusic.
                        itemViewClickListener.playMusic(voicImg, info.getUrl(),"right");
                    }
                });
            }else if (record.getMsgType() == 3) {   //视频类多信息
                chat_Layout.setVisibility(View.VISIBLE);
                rlFileRight.setVisibility(View.GONE);
                mVoiceTime.setVisibility(View.GONE);
                voicImg.setVisibility(View.GONE);
                message.setVisibility(View.GONE);
                chatImage.setVisibility(View.GONE);
                playerStandard.setVisibility(View.VISIBLE);
                // The relative video URL is joined to server address 2 with "/", as on the left side.
                SocketUploadBean mediaInfo = GsonUtil.parseJsonWithGson(record.getContent(), SocketUploadBean.class);

                //封面图片进行设置
                ImageUtils.loadImage(context,mediaInfo.getImgurl(),playerStandard.thumbImageView,R.drawable.chat_header_right);
                // The cover above uses chat_header_right as its placeholder, where the left side
                // uses zanuw.
                playerStandard.setUp(DataTools.getServiceAddress(2) + "/" + mediaInfo.getUrl(), 1, "");
            }else if (record.getMsgType() == 7) {   //文件
                chat_Layout.setVisibility(View.VISIBLE);
                rlFileRight.setVisibility(View.VISIBLE);
                mVoiceTime.setVisibility(View.GONE);
                voicImg.setVisibility(View.GONE);
                chatImage.setVisibility(View.GONE);
                message.setVisibility(View.GONE);
                playerStandard.setVisibility(View.GONE);
                // Name and size are each set only when present. A size of 0 skips the size text,
                // where the left side formats it regardless.
                final UploadFileBean info = GsonUtil.parseJsonWithGson(record.getContent(), UploadFileBean.class);
                if (info != null) {
                    if (info.getName() != null)
                        tvFileNameRight.setText(info.getName());
                }
                if (info != null) {
                    if(info.getFileDrution()!=0)
                        tvFileSizeRight.setText(FileUtils.formetFileSize(info.getFileDrution()));
                }
                // The file name doubles as the name in "UcpFiles" checked for an existing download.
                final File file = new File(SDCardUtil.SDCardRoot + "UcpFiles/" + info.getName());
                if(file.exists()){
                    tv_file_status.setText("已下载");
                }else{
                    tv_file_status.setText("未下载");
                }
                // Uses the same open-or-download flow as the left side, with what = 1001 and this
                // holder's own listener copy. Progress 42 shows "下载中42%".
                rlFileRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(file.exists()){
                            itemViewClickListener.openFile(file.getPath());
                        }else{
                            AsyncUtils.downloadFileFromCrm(mContext,"file", info.getName(), DataTools.getServiceAddress(2) + "/" + info.getUrl(), "UcpFiles", 1001,
                                    new AsyncUtils.AsyncCallback2() {
                                        @Override
                                        public void success(String savePath, int what, String inputString) {
                                            tv_file_status.setText("已下载");
                                            itemViewClickListener.openFile(file.getPath());
                                        }

                                        @Override
                                        public void onProgress(String savePath, int what, int progress) {
                                            tv_file_status.setText("下载中" + progress + "%");
                                        }

                                        @Override
                                        public void fail(String savePath, int what, int errCode, String inputString) {
                                            tv_file_status.setText("下载失败");
                                        }
                                    });
                        }
                    }
                });

            }else if (record.getMsgType() == 9) {
                // Type 9 colors the whole content #589DF3, the same as the left side, with
                // SPAN_INCLUSIVE_EXCLUSIVE.
                chat_Layout.setVisibility(View.VISIBLE);
                rlFileRight.setVisibility(View.GONE);
                mVoiceTime.setVisibility(View.GONE);
                voicImg.setVisibility(View.GONE);
                chatImage.setVisibility(View.GONE);
                message.setVisibility(View.VISIBLE);
                playerStandard.setVisibility(View.GONE);
                SpannableString msp = new SpannableString(record.getContent());
                msp.setSpan(new ForegroundColorSpan(Color.parseColor("#589DF3")), 0,  msp.length()
                        , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                message.setText(msp);
            }
        }
    }

    /**
     * A null list, before the first notifyDataSetChanged(List), counts as zero rows, so nothing is
     * bound.
     */
    @Override
    public int getItemCount() {
        // 原先固定返回 0, 聊天记录一条也显示不出来
        return records == null ? 0 : records.size();
    }
}
