package velmerex.crm3.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.customer.OrderDetailActivity;
import velmerex.crm3.bean.MessageBean;
import velmerex.crm3.tools.ImageUtil;
import velmerex.crm4.customer.tools.MyUtils;
import velmerex.main.message.activity.MessageActivity;
import velmerex.main.message.activity.NotiRefundOrderDetailActivity;

/**
 * Description: 消息中心recycleView适配器
 */

public class MessageAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * Callers fill this list directly, and nothing here notifies the view, so they must call
     * notifyDataSetChanged themselves after changing it.
     */
    public List<MessageBean.DataBean.ListBean> beans = new ArrayList<>();

    public MessageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MessageBean.DataBean.ListBean bean = beans.get(position);
        MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
        // Any failure here is only logged. Fields after the failing one
        // keep their previous values, and the thumbnail and click handler below are still set.
        try {
            messageViewHolder.tvNotificationType.setText(bean.getMsgtypedesc());
            messageViewHolder.tvNotificationContext.setText(bean.getMsgcontent());
            messageViewHolder.tvNotificationDate.setText(bean.getCdate());
            messageViewHolder.tvNotificationTitle.setText(bean.getMsgtitle());
            // Only "1" reads as read. Any other value, including null, shows unread.
            messageViewHolder.tvNotificationIsread.setText("1".equals(bean.getIffinish()) ? "已读" : "未读");
            // A value of "0" gets a green badge. Every other value, including "1" and null, gets
            // grey, so a value other than "0" or "1" shows as unread on a grey badge.
            if ("0".equals(bean.getIffinish())) {
                messageViewHolder.tvNotificationIsread.setBackground(MyUtils.createDrawale(context.getResources().getColor(R.color.green), 0, 0, 2));
            } else {
                messageViewHolder.tvNotificationIsread.setBackground(MyUtils.createDrawale(Color.parseColor("#888888"), 0, 0, 2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty or null thumbnail leaves the ImageView as it was, so a recycled row can still
        // show the previous message's image.
        if (!TextUtils.isEmpty(bean.getThumbnail())) {
            ImageUtil.loadImage(context, bean.getThumbnail(), messageViewHolder.imgNotificationType);
        }

        // The context must be a MessageActivity, or the cast in the handler throws on tap.
        messageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置已读
                ((MessageActivity) context).presenter.requestUpdateMsgState(bean.getId());
                //跳转到配置客户详情或者售后的详情页
                if (bean.getMsgtype().equals("1")) {
                    // bean.getVal() is passed as the order key; a null msgtype throws on the
                    // equals calls above.
                    OrderDetailActivity.start(bean.getVal(), context, 0, "", 0, 0);
                } else if (bean.getMsgtype().equals("4")) { //退款审核消息
                    NotiRefundOrderDetailActivity.toActivity(context, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    // 字符转换 将unicode转为汉字
    public String convert(String utfString) {
        StringBuilder sb = new StringBuilder();
        int i = -1;
        int pos = 0;
        while ((i = utfString.indexOf("\\u", pos)) != -1) {
            sb.append(utfString.substring(pos, i));
            if (i + 5 < utfString.length()) {
                pos = i + 6;
                sb.append((char) Integer.parseInt(utfString.substring(i + 2, i + 6), 16));
            } else {
                // 末尾不完整的转义原样保留
                pos = i;
                break;
            }
        }
        sb.append(utfString.substring(pos));
        return sb.toString();
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_notification_date)
        TextView tvNotificationDate;
        @BindView(R.id.img_notification_type)
        ImageView imgNotificationType;
        @BindView(R.id.tv_notification_type)
        TextView tvNotificationType;
        @BindView(R.id.tv_notification_isread)
        TextView tvNotificationIsread;
        @BindView(R.id.tv_notification_context)
        TextView tvNotificationContext;
        @BindView(R.id.tv_notification_title)
        TextView tvNotificationTitle;

        public MessageViewHolder(View itemView) {
            super(itemView);

            // Fills the @BindView fields through the generated ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
