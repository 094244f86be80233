/*
 * A three-choice evaluation picker built on a LinearLayout. Construction inflates the layout and
 * binds its views. initSelectLinearView then sets the starting selection and attaches click
 * handlers to the three rows. A click marks one icon selected, clears the other two and reports
 * the choice code with its label to the stored listener.
 */
package velmerex.crm3.evaluate.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import velmerex.com.cn.R;

public class SelectLinearView extends LinearLayout {
    @BindView(R.id.llfGoodEvalV)
    LinearLayout llfGoodEvalV;
    @BindView(R.id.llfMiddleEvalV)
    LinearLayout llfMiddleEvalV;
    @BindView(R.id.llfBadEvalV)
    LinearLayout llfBadEvalV;
    @BindView(R.id.img_g1)
    ImageView img_g1;
    @BindView(R.id.img_m2)
    ImageView img_m2;
    @BindView(R.id.img_b3)
    ImageView img_b3;

    /**
     * May be null; clicks then still update the icons but report nothing.
     */
    private onCheckListener listener;
    private Context mContext;

    public SelectLinearView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout to this view and returns it, so the
        // binding searches this view's own tree; a missing id throws here.
        ButterKnife.bind(this, inflate(context, R.layout.view_selectradiobutton, this));
    }

    /**
     * Must be called after construction before the rows respond to clicks, because the handlers
     * are attached only here. Calling it again replaces the listener and the three click handlers.
     */
    public void initSelectLinearView(Activity context, int type, onCheckListener listener) {
        this.mContext = context;
        this.listener = listener;
        showView(type);
        setListener();
    }

    // 1 = good, 2 = middle, 3 = bad; anything else clears the selection
    private void showView(int type) {
        // For codes 1 to 3 exactly one icon ends up selected; for example, type 2 selects img_m2
        // and deselects img_g1 and img_b3.
        switch (type) {
            case 1:
                img_g1.setSelected(true);
                img_m2.setSelected(false);
                img_b3.setSelected(false);
                break;
            case 2:
                img_g1.setSelected(false);
                img_m2.setSelected(true);
                img_b3.setSelected(false);
                break;
            case 3:
                img_g1.setSelected(false);
                img_m2.setSelected(false);
                img_b3.setSelected(true);
                break;
            default:
                img_g1.setSelected(false);
                img_m2.setSelected(false);
                img_b3.setSelected(false);
                break;
        }
    }

    private void setListener() {
        llfGoodEvalV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is updated before the listener runs, so the callback fires after the
                // new selection is already set.
                showView(1);
                if (listener != null) {
                    listener.select(1, "好评");
                }
            }
        });
        llfMiddleEvalV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showView(2);
                if (listener != null) {
                    listener.select(2, "中评");
                }
            }
        });
        llfBadEvalV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showView(3);
                if (listener != null) {
                    listener.select(3, "差评");
                }
            }
        });
    }

    /**
     * radioId carries the same 1 to 3 code that showView uses, and evalLevel the fixed label
     * string paired with that code in setListener.
     */
    public interface onCheckListener {
        public void select(int radioId, String evalLevel);
    }
}
