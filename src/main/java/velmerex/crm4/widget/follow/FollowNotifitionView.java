/*
 * Banner that shows a notification text and the next follow-up text, and reports taps to the host.
 * The constructor inflates the layout and binds the fields with ButterKnife. intView then sets the
 * next-follow text and the Event to call and registers the click listener, so taps do nothing
 * before it runs. setNotifyDesc, show and hide each check their field for null, because unbinding
 * clears the fields.
 */
package velmerex.crm4.widget.follow;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.tools.DoubleUtils;

import velmerex.com.cn.R;

public class FollowNotifitionView extends LinearLayout implements View.OnClickListener {
    @BindView(R.id.rv_notifition_view)
    RelativeLayout rv_notifition_view;
    @BindView(R.id.tv_notifition_desc)
    TextView tv_notifition_desc;
    @BindView(R.id.tv_next_desc)
    TextView tv_next_desc;
    private Event event;
    private Context mContext;

    public FollowNotifitionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View view = View.inflate(context, R.layout.view_follow_notifition, this);
        // Fills the @BindView fields through FollowNotifitionView_ViewBinding.
        ButterKnife.bind(this, view);

    }

    public void intView(Activity context, String nextFollow, Event event) {
        mContext = context;
        // A null text leaves whatever text the layout already shows.
        if (nextFollow != null) {
            tv_next_desc.setText(nextFollow);
        }
        this.event = event;
        rv_notifition_view.setOnClickListener(this);
    }

    public void setNotifyDesc(String notifityandOther) {
        if (tv_notifition_desc != null) {
            tv_notifition_desc.setText(notifityandOther);
        }
    }

    public void show() {
        if (rv_notifition_view != null) {
            rv_notifition_view.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (rv_notifition_view != null) {
            rv_notifition_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_notifition_view:
                // Rapid repeated taps are dropped, so one quick burst of taps reaches the Event
                // once.
                if (!DoubleUtils.isFastDoubleClick()) {
                    if (event != null) {
                        event.onClick();
                    }
                }
                break;
        }
    }

    public interface Event {
        void onClick();
    }
}
