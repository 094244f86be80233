/*
 * Renders a chat history in a RecyclerView as two kinds of row: a message whose sender id equals
 * the stored "xfz_userid" value appears on the right, and every other message appears on the left.
 * getItemViewType picks the kind, onCreateViewHolder inflates the matching layout and hands the
 * holder the current click listener, and onBindViewHolder passes the message at that position to
 * the holder's setData. Each setData switches on msgType to show one of text, image, voice, video,
 * file or news content and hides the other views. Both sides use the adapter's Handler and Context
 * and the shared localFileName helper. Clicks the rows cannot finish themselves go to an
 * OnItemViewClickListener, which must be set with addItemClickListener before rows are created.
 * The message list is the caller's own list object, and it grows in place at the end or at the
 * front.
 */
package velmerex.crm4.sfim.adapter.chatfile;

import android.content.ClipboardManager;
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
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.com.cn.jzvd.JZVideoPlayerStandard;
import velmerex.crm4.sfim.model.UploadFileBean;
import velmerex.crm4.sfim.ui.widget.BubbleImageView;
import velmerex.crm4.sfim.ui.widget.GifTextView;
import velmerex.crm4.sfim.util.TimeUtils;
import velmerex.crm4.sfim.websocket.GsonUtil;
import velmerex.crm4.sfim.websocket.bean.ChatMessageBean;
import velmerex.crm4.sfim.websocket.bean.DownMsgInfo;
import velmerex.crm4.sfim.websocket.bean.SocketUploadBean;

/**
 * 聊天记录适配器
 */

public class ChatAdapter extends BaseAdapter<RecyclerView.ViewHolder,ChatMessageBean> {

    /**
     * Used to inflate rows, to reach the clipboard service, to show toasts and as the context for
     * file downloads.
     */
    private Context mContext;
    /**
     * Same list object the constructor received, not a copy; both add methods change it in place,
     * so the caller sees the growth, and its indexes are the adapter positions.
     */
    private List<ChatMessageBean> msgList;
    /**
     * View-type ids returned by getItemViewType and switched on by onCreateViewHolder; they only
     * need to differ from each other.
     */
    private final int CHAT_LEFT_TYPE = 1001, CHAT_RIGHT_TYPE = 1002;
    /**
     * Each holder stores the value this field has when the holder is created, so replacing it
     * later only reaches holders created afterwards; the left file row is the exception and reads
     * this field when it is clicked.
     */
    private OnItemViewClickListener listener;

    /**
     * Created by the no-argument constructor, so it is bound to the looper of the thread that
     * builds the adapter; every text row passes it to GifTextView.setSpanText.
     */
    public Handler handler;

    /**
     * The add methods call addAll on the stored list directly, so the list passed here must be
     * non-null for them, even though getItemCount accepts null.
     */
    public ChatAdapter(Context mContext, List<ChatMessageBean> msgList) {
        super(mContext);
        this.mContext = mContext;
        this.msgList = msgList;
        handler = new Handler();
    }

    /**
     * The sender decides the side: for a message from "u1" while "xfz_userid" holds "u1" the
     * result is CHAT_RIGHT_TYPE, and for a message from "u2" it is CHAT_LEFT_TYPE. When nothing is
     * stored, the default "" is compared instead, so any sender that is not empty lands on the
     * left.
     */
    @Override
    public int getItemViewType(int position) {
        ChatMessageBean chatMessage = msgList.get(position);//加了个非空判断
        if (null != chatMessage && chatMessage.getFrom() != null) {
            if (chatMessage.getFrom().equals(Hawk.get("xfz_userid", ""))) {
                return CHAT_RIGHT_TYPE;//右边视图类型（自己发送的）
            } else {
                return CHAT_LEFT_TYPE;//左边视图类型（对方发送的）
            }
        }
        // A null message, or one whose sender is null, falls through to the right-hand layout.
        return CHAT_RIGHT_TYPE;
    }

    /**
     * Only the two ids from getItemViewType arrive here. The holder receives whatever
     * addItemClickListener last set, which is null if it has not been called yet.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case CHAT_LEFT_TYPE:
                View view = layoutInflater.inflate(R.layout.layout_child_chat_left, parent, false);
                viewHolder = new ChatLeftHolder(view, listener);
                break;

            case CHAT_RIGHT_TYPE:
                view = layoutInflater.inflate(R.layout.layout_child_chat_right, parent, false);
                viewHolder = new ChatRightHolder(view, listener);
                break;
        }
        return viewHolder;
    }

    /**
     * Dispatches by holder class rather than by view type, so the holder built for a position
     * decides which setData runs; each call rebinds every part of the row because holders are
     * reused.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChatLeftHolder) {
            ((ChatLeftHolder) holder).setData(msgList.get(position));
        } else if (holder instanceof ChatRightHolder) {
            ((ChatRightHolder) holder).setData(msgList.get(position));
        }
    }

    /**
     * Zero for a null list, otherwise the list size.
     */
    @Override
    public int getItemCount() {
        return msgList == null ? 0 : msgList.size();
    }

    /**
     * This overload takes a batch and appends it after the current messages: with 10 shown and 3
     * new, the new ones take positions 10 to 12. It then redraws every row.
     */
    @Override
    public void notifyDataSetChanged(List<ChatMessageBean> list) {
        msgList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Inserts older history at the front in its given order: with 10 shown and 5 loaded, the
     * message that was at position 0 moves to position 5. The full redraw then rebinds every row.
     */
    public void loadMoreData(List<ChatMessageBean> msgList) {
        this.msgList.addAll(0, msgList);
        notifyDataSetChanged();
    }
    /**
     * Should run before the first layout pass, because holders copy the listener when they are
     * created.
     */
    public void addItemClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * 取文件名的最后一段，用于在 UcpFiles 目录下保存和打开
     */
    private static String localFileName(String name) {
        if (name == null) {
            return null;
        }
        // File.getName keeps only the last path segment, so "docs/2/report.pdf" becomes
        // "report.pdf" and any directory parts are dropped before the name is joined under
        // UcpFiles.
        String base = new File(name).getName();
        // An empty name, or one whose last segment is "." or "..", gives no usable file name; the
        // null result makes both holders skip the name, status and click setup of the file row.
        if (base.isEmpty() || ".".equals(base) || "..".equals(base)) {
            return null;
        }
        return base;
    }
    /**
     * 左边的类型
     */
    class ChatLeftHolder extends RecyclerView.ViewHolder {
        /**
         * Views of the left layout, looked up once in the constructor and reused for every message
         * this holder is bound to.
         */
        private CircleImageView userHeader;
        private TextView nickName;//用户名
        private GifTextView content;//文本内容
        private BubbleImageView bubbleImageView;//聊天图片
        private TextView voiceTime;//语音时间
        private ImageView voiceItem;//语音显示视图
        private TextView messageTime;//发送时间

        /**
         * Captured at creation from the adapter's listener; it is null if addItemClickListener had
         * not run by then.
         */
        private OnItemViewClickListener itemClckListner;

        private RelativeLayout chatLayout;

        private JZVideoPlayerStandard videoPlayer;
        private RelativeLayout mFileLayout;
        private TextView tvFileName;
        private TextView tvFileSize;
        private TextView tv_FileStatus;
        /**
         * The ids come from layout_child_chat_left, which onCreateViewHolder inflates for this
         * holder.
         */
        public ChatLeftHolder(View itemView, OnItemViewClickListener itemClckListner) {
            super(itemView);
            userHeader = itemView.findViewById(R.id.chat_item_header);
            nickName = itemView.findViewById(R.id.chat_left_username);
            content = itemView.findViewById(R.id.chat_item_content_text);
            bubbleImageView = itemView.findViewById(R.id.chat_item_content_image);
            voiceTime = itemView.findViewById(R.id.chat_item_voice_time);
            voiceItem = itemView.findViewById(R.id.chat_item_voice);
            messageTime = itemView.findViewById(R.id.tv_chat_time);
            chatLayout = itemView.findViewById(R.id.chat_left_layout);
            this.itemClckListner = itemClckListner;
            videoPlayer = itemView.findViewById(R.id.chat_left_video);
            mFileLayout = itemView.findViewById(R.id.rl_file_left);
            tvFileName = itemView.findViewById(R.id.tv_fileName_left);
            tvFileSize = itemView.findViewById(R.id.tv_fileSize_left);
            tv_FileStatus = itemView.findViewById(R.id.tv_left_file_status);

        }

        /**
         * Runs on every bind, including rebinds of a recycled holder, so each type branch sets the
         * visibility of the views it uses and hides the others. Name, avatar and time are set for
         * all types, with the time taken from the createTime stamp through stampToDate and then
         * subTime.
         */
        public void setData(final ChatMessageBean msg) {
            nickName.setText(msg.getFromName());
            // Left avatars all show the same built-in icon; only the id reported on click differs
            // per message.
            userHeader.setImageResource(R.mipmap.js_dg_icon);
            messageTime.setText(TimeUtils.subTime(TimeUtils.stampToDate(msg.getCreateTime())));
            //得到对应的内容，根据消息类型不同 显示不同的内容
            // 0=文字  1=图片  2=语音  3=视频  7=文件 9=新闻

            content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Copies the text currently displayed, trimmed, so for a news row it copies
                    // the words without their color span.
                    ClipboardManager manager= (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    manager.setText(content.getText().toString().trim());
                    MyToast.showToast(mContext,"文本已复制");
                    // Returning false leaves the long press unconsumed, so other long-press
                    // handling on the view can still run after the copy.
                    return false;
                }
            });
            // Clears a voice click set by an earlier binding of this recycled holder; only the
            // voice branch sets a new one.
            chatLayout.setOnClickListener(null);
            if (msg.getMsgType() == 0) {//文字消息
                chatLayout.setVisibility(View.VISIBLE);
                mFileLayout.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
                content.setSpanText(handler, msg.getContent(), true);
                bubbleImageView.setVisibility(View.GONE);
                voiceItem.setVisibility(View.GONE);
                voiceTime.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.GONE);

            } else if (msg.getMsgType() == 1) {//图片
                chatLayout.setVisibility(View.VISIBLE);
                mFileLayout.setVisibility(View.GONE);
                content.setVisibility(View.GONE);
                bubbleImageView.setVisibility(View.VISIBLE);
                voiceItem.setVisibility(View.GONE);
                voiceTime.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.GONE);
                // The content is the image path; when it is null, no image is loaded and no new
                // click is set.
                if(msg.getContent() != null) {
                    ImageUtils.loadImage(context, msg.getContent(), bubbleImageView, R.drawable.zanuw);
                    bubbleImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The full-image URL joins the service address, UserInfo.DOWNLOAD_UPC
                            // and the stored path: address A, prefix P and path p give A+P+p.
                            itemClckListner.showFullImage(DataTools.getServiceAddress(2) + UserInfo.DOWNLOAD_UPC + msg.getContent());
                        }
                    });
                }
            } else if (msg.getMsgType() == 2) {//语音
                chatLayout.setVisibility(View.VISIBLE);
                mFileLayout.setVisibility(View.GONE);
                voiceItem.setVisibility(View.VISIBLE);
                voiceTime.setVisibility(View.VISIBLE);

                content.setVisibility(View.GONE);
                bubbleImageView.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.GONE);

                chatLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The voice JSON is parsed only when the row is tapped; its url goes to
                        // playMusic with this row's voice icon view and the "left" tag.
                        DownMsgInfo downVoice = GsonUtil.parseJsonWithGson(msg.getContent(), DownMsgInfo.class);
                        itemClckListner.playMusic(voiceItem, downVoice.getUrl(), "left");
                    }
                });
            }else if (msg.getMsgType() == 3) {//视频
                chatLayout.setVisibility(View.VISIBLE);
                mFileLayout.setVisibility(View.GONE);
                voiceItem.setVisibility(View.GONE);
                voiceTime.setVisibility(View.GONE);
                content.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);
                bubbleImageView.setVisibility(View.GONE);
                // The video content is JSON holding a thumbnail address (imgurl) and a server path
                // (url), parsed when the row is bound.
                SocketUploadBean fileBean = GsonUtil.parseJsonWithGson(msg.getContent(), SocketUploadBean.class);
                ImageUtils.loadImage(context, fileBean.getImgurl(), videoPlayer.thumbImageView, R.drawable.zanuw);
                // The playback address is the service address, then "/", then the url: "a/b.mp4"
                // becomes the address followed by "/a/b.mp4".
                videoPlayer.setUp(DataTools.getServiceAddress(2) + "/" + fileBean.getUrl(), 1, "");

            } else if(msg.getMsgType() == 7){//文件
                chatLayout.setVisibility(View.VISIBLE);
                mFileLayout.setVisibility(View.VISIBLE);
                voiceItem.setVisibility(View.GONE);
                voiceTime.setVisibility(View.GONE);
                content.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.GONE);
                bubbleImageView.setVisibility(View.GONE);
                // The file content is JSON; a null parse result leaves the file row visible but
                // without a new name, size, status or click.
                UploadFileBean uploadFileBean = GsonUtil.parseJsonWithGson(msg.getContent(),UploadFileBean.class);
                    if (uploadFileBean != null) {
                        // The reduced base name is used for the local path and for the download,
                        // while the label shows the name as received: "docs/report.pdf" is shown
                        // in full but saved as "report.pdf".
                        final String fileName = localFileName(uploadFileBean.getName());
                        if (fileName != null) {
                            tvFileName.setText(uploadFileBean.getName());
                            // Downloads land in UcpFiles under SDCardRoot, and the same path
                            // string is reused when opening the file.
                            String path = SDCardUtil.SDCardRoot + "UcpFiles";
                            final File file = new File(path + "/" + fileName);
                            // The status is worked out at bind time only; the click handler checks
                            // exists again, so a file saved in the meantime opens without a second
                            // download.
                            if(file.exists()){
                                tv_FileStatus.setText("已下载");
                            }else {
                                tv_FileStatus.setText("未下载");
                            }
                            // The fileDrution value is shown as a formatted size; a zero leaves
                            // the size label as it was.
                            if (uploadFileBean.getFileDrution() != 0) {
                                tvFileSize.setText(FileUtils.formatFileSize(uploadFileBean.getFileDrution()));
                            }
                            // The lambda captures file, path and fileName from this binding, so
                            // each rebind installs a fresh listener for the new message's file.
                            mFileLayout.setOnClickListener((v) -> {
                                if(file.exists()){//存在
                                    listener.openFile(path + "/" + fileName);
                                }else {
                                    // The download is saved as fileName inside UcpFiles from the
                                    // service address plus "/" plus the file's url; 1000 is the
                                    // tag for left-side downloads, and the right side uses 1001.
                                    AsyncUtils.downloadFileFromCrm(mContext, "file", fileName,
                                            DataTools.getServiceAddress(2)+"/"+uploadFileBean.getUrl(), "UcpFiles", 1000, new AsyncUtils.AsyncCallback2() {
                                                @Override
                                                public void success(String code, int tag, String message) {
                                                    tv_FileStatus.setText("已下载");
                                                    // On success, the message argument is opened as the
                                                    // saved file's path; the call goes through the
                                                    // adapter's listener field as it stands at that
                                                    // moment.
                                                    listener.openFile(message);
                                                }

                                                @Override
                                                public void onProgress(String code, int tag, int percent) {
                                                    // Each progress callback overwrites the status with
                                                    // the percentage, so 40 shows "正在下载40%".
                                                    tv_FileStatus.setText("正在下载"+percent+"%");
                                                }

                                                @Override
                                                public void fail(String code, int tag, int errorCode, String message) {
                                                    // A failure only changes the status text; tapping
                                                    // again starts a new download, because the file
                                                    // still does not exist.
                                                    tv_FileStatus.setText("下载失败");
                                                }
                                            });
                                }
                            });
                        }
                    }

            }else if(msg.getMsgType() == 9){//新闻资讯

                chatLayout.setVisibility(View.VISIBLE);
                mFileLayout.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
                bubbleImageView.setVisibility(View.GONE);
                voiceItem.setVisibility(View.GONE);
                voiceTime.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.GONE);

                // News text is shown in one color across its whole length, from index 0 to
                // ss.length().
                SpannableString ss = new SpannableString(msg.getContent());//定义文本内容
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#589DF3"));
                ss.setSpan(span,0,ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                content.setText(ss);
            }

            // Tapping the avatar reports the sender id from getFrom.
            userHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClckListner.headerClick(msg.getFrom());
                }
            });
        }

    }


    /**
     * 右边的类型
     */
    class ChatRightHolder extends RecyclerView.ViewHolder {

        /**
         * Views of the right layout, looked up once in the constructor; progressBar and
         * sendMsgFail show the send status of the message.
         */
        private CircleImageView header;//头像
        private GifTextView message;//内容
        private TextView chatTime;//时间
        private TextView mVoiceTime;//语音时间

        private ImageView voicImg;//语音图片
        private ImageView sendMsgFail;//发送失败
        private RelativeLayout chat_Layout;//整体布局
        private BubbleImageView chatImage;//聊天图片
        private ProgressBar progressBar;//进度条
        private OnItemViewClickListener itemViewClickListener;

        private JZVideoPlayerStandard playerStandard;
        private TextView tvFileNameRight;
        private RelativeLayout rlFileRight;
        private TextView tvFileSizeRight;
        private TextView tv_file_status;
        private ImageView fileType;
        /**
         * The ids come from layout_child_chat_right, which onCreateViewHolder inflates for this
         * holder.
         */
        public ChatRightHolder(View itemView, OnItemViewClickListener itemViewClickListener) {
            super(itemView);
            this.itemViewClickListener = itemViewClickListener;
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
            fileType = itemView.findViewById(R.id.iv_file_type);
        }

        /**
         * Runs on every bind of a possibly recycled holder. Unlike the left side, no sender name
         * is shown, and the time label is written only when createTime is not zero, so a zero
         * stamp keeps the text the view already had.
         */
        public void setData(final ChatMessageBean msg) {
            header.setImageResource(R.drawable.chat_header_right);
            //长按复制
            message.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ClipboardManager manager= (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    manager.setText(message.getText().toString().trim());
                    MyToast.showToast(mContext,"文本已复制");
                    return false;
                }
            });

            //得到对应的内容，根据消息类型不同 显示不同的内容
            //0=文字  1=图片  2=语音 3 = 视频 7=文件 9=新闻

            if (0 != msg.getCreateTime()) {
                chatTime.setText(TimeUtils.subTime(TimeUtils.stampToDate(msg.getCreateTime())));
            }
            // Removes a voice click set by an earlier binding; only the voice branch sets one
            // again.
            chat_Layout.setOnClickListener(null);
            if (msg.getMsgType() == 0) {
                chat_Layout.setVisibility(View.VISIBLE);
                rlFileRight.setVisibility(View.GONE);
                // The fail icon is hidden here as well, but the send-status block after the type
                // switch sets it again for statuses 0 to 2.
                sendMsgFail.setVisibility(View.GONE);
                mVoiceTime.setVisibility(View.GONE);
                voicImg.setVisibility(View.GONE);
                chatImage.setVisibility(View.GONE);
                message.setVisibility(View.VISIBLE);
                playerStandard.setVisibility(View.GONE);
                message.setSpanText(handler, msg.getContent(), true);

            } else if (msg.getMsgType() == 1) {
                chat_Layout.setVisibility(View.VISIBLE);
                rlFileRight.setVisibility(View.GONE);
                mVoiceTime.setVisibility(View.GONE);
                voicImg.setVisibility(View.GONE);
                message.setVisibility(View.GONE);
                playerStandard.setVisibility(View.GONE);
                chatImage.setVisibility(View.VISIBLE);
                // The content may be a local file path or a server path, and the loader receives
                // it unchanged in either case.
                ImageUtils.loadImage(context, msg.getContent(), chatImage, R.drawable.zanuw);
                chatImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A server path is prefixed as on the left side; a local file just sent from
                        // this phone is passed unchanged.
                        itemViewClickListener.showFullImage(new File(msg.getContent()).isFile() ? msg.getContent()
                                : DataTools.getServiceAddress(2) + UserInfo.DOWNLOAD_UPC + msg.getContent());
                    }
                });
            } else if (msg.getMsgType() == 2) {
                chat_Layout.setVisibility(View.VISIBLE);
                rlFileRight.setVisibility(View.GONE);
                mVoiceTime.setVisibility(View.VISIBLE);
                voicImg.setVisibility(View.VISIBLE);
                message.setVisibility(View.GONE);
                chatImage.setVisibility(View.GONE);
                playerStandard.setVisibility(View.GONE);
                //点击语音
                chat_Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The voice JSON is parsed only when the row is tapped; its url and the
                        // "right" tag go to playMusic.
                        DownMsgInfo downVoice = GsonUtil.parseJsonWithGson(msg.getContent(), DownMsgInfo.class);
                        itemViewClickListener.playMusic(voicImg, downVoice.getUrl(), "right");
                    }
                });
            }else if (msg.getMsgType() == 3) {//视频
                chat_Layout.setVisibility(View.VISIBLE);
                rlFileRight.setVisibility(View.GONE);
                mVoiceTime.setVisibility(View.GONE);
                voicImg.setVisibility(View.GONE);
                message.setVisibility(View.GONE);
                chatImage.setVisibility(View.GONE);
                playerStandard.setVisibility(View.VISIBLE);
                // The video JSON is parsed at bind time; the thumbnail falls back to
                // chat_header_right rather than the left side's placeholder.
                SocketUploadBean fileBean = GsonUtil.parseJsonWithGson(msg.getContent(), SocketUploadBean.class);
                ImageUtils.loadImage(context, fileBean.getImgurl(), playerStandard.thumbImageView, R.drawable.chat_header_right);
                // A server path is joined to the service address with "/" as on the left side; a
                // local file just sent from this phone is passed unchanged.
                playerStandard.setUp(new File(fileBean.getUrl()).isFile() ? fileBean.getUrl()
                        : DataTools.getServiceAddress(2) + "/" + fileBean.getUrl(), 1, "");

            } else if(msg.getMsgType() == 9){//自己发送 新闻

                chat_Layout.setVisibility(View.VISIBLE);
                rlFileRight.setVisibility(View.GONE);
                mVoiceTime.setVisibility(View.GONE);
                voicImg.setVisibility(View.GONE);
                chatImage.setVisibility(View.GONE);
                message.setVisibility(View.VISIBLE);
                playerStandard.setVisibility(View.GONE);

                SpannableString ss = new SpannableString(msg.getContent());//定义文本内容
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#589DF3"));
                ss.setSpan(span,0,ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                message.setText(ss);
            }else if(msg.getMsgType() == 7){//文件
                    // The file row for the user's own messages; unlike the left side, the size is
                    // set before the name is checked, and a file-type icon is shown.
                    chat_Layout.setVisibility(View.VISIBLE);
                    rlFileRight.setVisibility(View.VISIBLE);
                    mVoiceTime.setVisibility(View.GONE);
                    voicImg.setVisibility(View.GONE);
                    chatImage.setVisibility(View.GONE);
                    message.setVisibility(View.GONE);
                    playerStandard.setVisibility(View.GONE);
                    UploadFileBean uploadFileBean = GsonUtil.parseJsonWithGson(msg.getContent(),UploadFileBean.class);
                    if (uploadFileBean != null) {
                        // Because this check comes before the name check, the size can appear even
                        // when the name gives no usable local file.
                        if (uploadFileBean.getFileDrution() != 0) {
                            tvFileSizeRight.setText(FileUtils.formatFileSize(uploadFileBean.getFileDrution()));
                        }
                        final String fileName = localFileName(uploadFileBean.getName());
                        if (fileName != null) {
                            tvFileNameRight.setText(uploadFileBean.getName());
                            String path = SDCardUtil.SDCardRoot + "UcpFiles";
                            final File file = new File(path + "/"+fileName);
                            // Only a file already on disk gets its type icon, chosen from the MIME
                            // type of the local file; otherwise the icon keeps its earlier image.
                            if(file.exists()){
                                tv_file_status.setText("已下载");
                                ImageUtils.setFileFormatPic(fileType, FileUtils.getMimeType(file));
                            }else {
                                tv_file_status.setText("未下载");
                            }

                            rlFileRight.setOnClickListener((v) -> {
                                if(file.exists()) {//存在
                                    // Opens the same path that the existence check used.
                                    itemViewClickListener.openFile(path + "/"+fileName);
                                }else {
                                    // Right-side downloads use tag 1001 and report through this
                                    // holder's own listener rather than the adapter field.
                                    AsyncUtils.downloadFileFromCrm(mContext, "file", fileName,
                                            DataTools.getServiceAddress(2)+"/"+uploadFileBean.getUrl(), "UcpFiles", 1001, new AsyncUtils.AsyncCallback2() {
                                                @Override
                                                public void success(String code, int tag, String message) {
                                                    tv_file_status.setText("已下载");
                                                    // The message argument of success is taken as the
                                                    // path of the saved file.
                                                    itemViewClickListener.openFile(message);
                                                }

                                                @Override
                                                public void onProgress(String code, int tag, int percent) {
                                                    tv_file_status.setText("下载中："+percent+"%");
                                                }

                                                @Override
                                                public void fail(String code, int tag, int errorCode, String message) {
                                                    tv_file_status.setText("下载失败");
                                                }
                                            });
                                }
                            });
                        }
                    }
            }
            // The send status maps 0 to the fail icon, 1 to the progress bar and 2 to neither; any
            // other value leaves both views as the previous binding set them.
            if (msg.getSendStatus() == 0) {
                //消息发送失败
                progressBar.setVisibility(View.GONE);
                sendMsgFail.setVisibility(View.VISIBLE);
            } else if (msg.getSendStatus() == 1) {
                //消息发送中 显示进度
                progressBar.setVisibility(View.VISIBLE);
                sendMsgFail.setVisibility(View.GONE);
            } else if (msg.getSendStatus() == 2) {
                //消息发送成功
                sendMsgFail.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
            // The avatar tap reports the sender id, which on this side is the id that matched
            // "xfz_userid", or null for a message without a sender.
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemViewClickListener.headerClick(msg.getFrom());
                }
            });
        }
    }


    /**
     * Callbacks for what the rows cannot do themselves: avatar taps, voice playback, full-screen
     * images and opening local files.
     */
    public interface OnItemViewClickListener {
        void headerClick(String from);

        /**
         * Receives the voice icon of the tapped row, the url from that message's voice JSON and
         * the side tag.
         */
        void playMusic(ImageView iv, String url, String position);//"left" 或 "right"

        /**
         * Both sides pass a full download URL, except that the right side passes a local file just
         * sent from this phone as its path, so implementations must accept both forms.
         */
        void showFullImage(String path);

        /**
         * Receives a local path, either the UcpFiles path built from the reduced name or the path
         * reported by a finished download.
         */
        void openFile(String path);
    }



}
