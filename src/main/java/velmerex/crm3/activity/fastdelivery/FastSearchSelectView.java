/*
 * Provides a bar with left, center and right sections that forwards taps to a caller-supplied
 * callback. The constructor inflates view_fast_search_select into this layout and looks up each
 * section's container and label. Until initFssView is called, taps on the sections do nothing. The
 * update methods change the labels independently.
 */
package velmerex.crm3.activity.fastdelivery;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import velmerex.com.cn.R;

public class FastSearchSelectView extends LinearLayout {

    private Context mContext;
    private LinearLayout ll_left, ll_center, ll_right;
    private TextView tv_left, tv_center, tv_right;
    private BackListener backListener;

    public FastSearchSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.view_fast_search_select, this);
        ll_left = view.findViewById(R.id.ll_left);
        ll_center = view.findViewById(R.id.ll_center);
        ll_right = view.findViewById(R.id.ll_right);
        tv_left = view.findViewById(R.id.tv_left);
        tv_center = view.findViewById(R.id.tv_center);
        tv_right = view.findViewById(R.id.tv_right);
    }

    /**
     * Attaches one listener per container. Each listener calls only its matching BackListener
     * method on the listener passed here, so the caller must supply a non-null one.
     */
    public void initFssView(Activity activity, final BackListener backListener) {
        mContext = activity;
        ll_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backListener.onOnLeftListener();
            }
        });

        ll_center.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backListener.onOnCenterListener();
            }
        });

        ll_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backListener.onOnRightListener();
            }
        });
    }

    /**
     * Sets only the label text. The section's container and click handling are unchanged.
     */
    public void updateLeftText(String text){
        tv_left.setText(text);
    }

    public void updateCenterText(String text){
        tv_center.setText(text);
    }

    public void updateRightText(String text){
        tv_right.setText(text);
    }

    /**
     * Has one callback per section, called each time that section's container is clicked.
     */
    public interface BackListener {
        void onOnLeftListener();

        void onOnCenterListener();

        void onOnRightListener();
    }
}
