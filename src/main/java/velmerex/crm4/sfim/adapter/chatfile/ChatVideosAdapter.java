/*
 * Shows a grid of chat media records: an image for message type 1 and a JZVideoPlayerStandard
 * player for message type 3. An image record's content is a server-relative path. A video record's
 * content is JSON parsed into SocketUploadBean, which holds the file path and a thumbnail URL.
 * Tapping an image passes its full URL to the OnImageClickListener registered through
 * addImageClickListener, which has to be set before the first tap.
 */
package velmerex.crm4.sfim.adapter.chatfile;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import repository.base.BaseAdapter;
import repository.http.api.UserInfo;
import repository.tools.DataTools;
import repository.widget.richeditor.utils.ImageUtils;

import velmerex.com.cn.R;
import velmerex.com.cn.jzvd.JZVideoPlayerStandard;
import velmerex.crm4.sfim.model.MsgRecordBean;
import velmerex.crm4.sfim.websocket.GsonUtil;
import velmerex.crm4.sfim.websocket.bean.SocketUploadBean;

public class ChatVideosAdapter extends BaseAdapter<ChatVideosAdapter.ViewHolder, MsgRecordBean.MessageRecord> {

    private List<MsgRecordBean.MessageRecord> mlist;
    private OnImageClickListener mListener;

    public ChatVideosAdapter(Context context, List<MsgRecordBean.MessageRecord> videolist) {
        super(context);
        this.mlist = videolist;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.xfz_adapter_videos, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setData(mlist.get(position));
        holder.imgfChatPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the URL the same way setData does for images: the service address for
                // index 2, a slash, and then the content.
                String urlPath = DataTools.getServiceAddress(2) + "/" + mlist.get(position).getContent();
                mListener.openFullImage(urlPath);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist == null ? 0 : mlist.size();
    }

    @Override
    public void notifyDataSetChanged(List<MsgRecordBean.MessageRecord> list) {
        this.mlist = list;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgfChatPic;
        public JZVideoPlayerStandard jzplayer;

        public ViewHolder(View itemView) {
            super(itemView);
            imgfChatPic = (ImageView) itemView.findViewById(R.id.imgfChatpPic);
            jzplayer = (JZVideoPlayerStandard) itemView.findViewById(R.id.videoplayer);
        }

        public void setData(MsgRecordBean.MessageRecord data) {


            // Each branch shows one view and hides the other, because holders are reused between
            // images and videos. Any other message type leaves both views as they were.
            if (data.getMsgType() == 1) {
                jzplayer.setVisibility(View.GONE);
                imgfChatPic.setVisibility(View.VISIBLE);
                // For content such as img/a.png, the URL is the service address followed by
                // /img/a.png. The zanuw mipmap is the placeholder while it loads.
                String imageUrl = DataTools.getServiceAddress(2) + "/" + data.getContent();
                ImageUtils.loadImage(context, imageUrl, imgfChatPic,R.mipmap.zanuw);
            } else if (data.getMsgType() == 3) {
                imgfChatPic.setVisibility(View.GONE);
                jzplayer.setVisibility(View.VISIBLE);

                SocketUploadBean bean = GsonUtil.parseJsonWithGson(data.getContent(), SocketUploadBean.class);
                // Unlike image URLs, video URLs add the UserInfo.DOWNLOAD_UPC segment between the
                // address and the bean's url.
                String videoUrl = DataTools.getServiceAddress(2) + UserInfo.DOWNLOAD_UPC + "/" + bean.getUrl();

                jzplayer.setUp(videoUrl, 1, "");
                // The thumbnail is loaded from the bean's imgurl as it is, with no service-address
                // prefix, and black is the placeholder.
                ImageUtils.loadImage(context, bean.getImgurl(), jzplayer.thumbImageView, R.color.black);
            }
        }
    }

    public void addImageClickListener(OnImageClickListener clickListener) {
        this.mListener = clickListener;
    }


    public interface OnImageClickListener {
        void openFullImage(String url);
    }
}
