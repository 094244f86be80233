/*
 * A compound view that inflates a title, a body text and a confirm button into this LinearLayout,
 * and reports confirm clicks through CallBack. The constructor finds the three text views.
 * initTextView must then be called to set the texts and attach the click listener.
 */
package velmerex.crm3.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import velmerex.com.cn.R;

public class TextViewDialog extends LinearLayout {
    private TextView tvf_title;
    private TextView tvf_count;
    private TextView tvf_sure;

    private Context mContext;
    private CallBack callBack;

    public interface CallBack{
        void cancle();
    }

    public TextViewDialog(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.view_common_text, this);
        tvf_title = (TextView) view.findViewById(R.id.tvf_title);
        tvf_count = (TextView) view.findViewById(R.id.tvf_count);
        tvf_sure = (TextView) view.findViewById(R.id.tvf_sure);
    }

    public void initTextView(Context context, String title, String count, CallBack c) {
        mContext = context;
        callBack = c;
        // A null or empty title or count leaves the layout's existing text in place.
        if (title != null && !title.equals("")) {
            tvf_title.setText(title);
        }
        try {
            if (count != null && !count.equals("")) {
                tvf_count.setText(count);
            }
        } catch (Exception e) {

        }
        tvf_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // c must be non-null, because the listener calls it without a check.
                callBack.cancle();
            }
        });
    }

}
