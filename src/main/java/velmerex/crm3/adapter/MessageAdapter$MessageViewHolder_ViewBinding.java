/*
 * Looks up the six notification views of a MessageViewHolder by id and stores them in its fields,
 * then clears those fields on unbind. Utils.findRequiredViewAsType throws if an id is missing from
 * the inflated item layout or has another view type, so the layout and the field types must match.
 */
package velmerex.crm3.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class MessageAdapter$MessageViewHolder_ViewBinding implements Unbinder {
    private MessageAdapter.MessageViewHolder target;

    @UiThread
    public MessageAdapter$MessageViewHolder_ViewBinding(MessageAdapter.MessageViewHolder target, View source) {
        this.target = target;

        target.tvNotificationDate = Utils.findRequiredViewAsType(source, R.id.tv_notification_date, "field 'tvNotificationDate'", TextView.class);
        target.imgNotificationType = Utils.findRequiredViewAsType(source, R.id.img_notification_type, "field 'imgNotificationType'", ImageView.class);
        target.tvNotificationType = Utils.findRequiredViewAsType(source, R.id.tv_notification_type, "field 'tvNotificationType'", TextView.class);
        target.tvNotificationIsread = Utils.findRequiredViewAsType(source, R.id.tv_notification_isread, "field 'tvNotificationIsread'", TextView.class);
        target.tvNotificationContext = Utils.findRequiredViewAsType(source, R.id.tv_notification_context, "field 'tvNotificationContext'", TextView.class);
        target.tvNotificationTitle = Utils.findRequiredViewAsType(source, R.id.tv_notification_title, "field 'tvNotificationTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageAdapter.MessageViewHolder target = this.target;
        // unbind works only once: a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the holder's hold on the views.
        target.tvNotificationDate = null;
        target.imgNotificationType = null;
        target.tvNotificationType = null;
        target.tvNotificationIsread = null;
        target.tvNotificationContext = null;
        target.tvNotificationTitle = null;
    }
}
