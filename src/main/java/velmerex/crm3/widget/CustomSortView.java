/*
 * Sort and filter bar with three clickable rows: status, time and source. The constructor inflates
 * the layout and lets ButterKnife fill the nine annotated fields; initCustomSortView then routes
 * each row's click to CallBack. The host updates the arrows and labels through the three setters.
 */
package velmerex.crm3.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velmerex.com.cn.R;

public class CustomSortView extends LinearLayout {

    @BindView(R.id.llf_bystatus)
    LinearLayout llf_bystatus;
    @BindView(R.id.tvf_bystatus)
    TextView tvf_bystatus;
    @BindView(R.id.ivf_bystatus)
    ImageView ivf_bystatus;
    @BindView(R.id.llf_sortbytime)
    LinearLayout llf_sortbytime;
    @BindView(R.id.ivf_sortbytime_s)
    ImageView ivf_sortbytime_s;
    @BindView(R.id.ivf_sortbytime_x)
    ImageView ivf_sortbytime_x;
    @BindView(R.id.llf_bysource)
    LinearLayout llf_bysource;
    @BindView(R.id.tvf_bysource)
    TextView tvf_bysource;
    @BindView(R.id.ivf_bysource)
    ImageView ivf_bysource;

    private Context mContext;

    private CallBack callBack;

    public interface CallBack {
        void statusBack(LinearLayout llf_bytypet, ImageView ivf_tpyet);

        void timeBack();

        void sourceBack(LinearLayout llf_bything, ImageView ivf_thing);
    }


    public CustomSortView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.view_customsort, this);
        // ButterKnife uses CustomSortView_ViewBinding to fill the fields from the inflated layout;
        // the fields stay null until this returns.
        ButterKnife.bind(this, view);
    }

    /**
     * With a null callback no click listeners are set, so the rows do nothing. Status and source
     * clicks also hand over their row and arrow views.
     */
    public void initCustomSortView(Activity context, CallBack onCallBack) {
        mContext = context;
        callBack = onCallBack;
        if (callBack != null) {
            llf_bystatus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.statusBack(llf_bystatus, ivf_bystatus);
                }
            });
            llf_sortbytime.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.timeBack();
                }
            });
            llf_bysource.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.sourceBack(llf_bysource, ivf_bysource);
                }
            });
        }

    }

    /**
     * isShow true switches to the up arrow and keeps the label; false switches to the down arrow
     * and writes text into the label.
     */
    public void setStatusView(boolean isShow, String text) {
        if (isShow) {
            ivf_bystatus.setImageResource(R.mipmap.arrow_up_icon);
        } else {
            ivf_bystatus.setImageResource(R.mipmap.arrow_down_icon);
            tvf_bystatus.setText(text);
        }
    }

    /**
     * Same rule as setStatusView, applied to the source row.
     */
    public void setSourceView(boolean isShow, String text) {
        if (isShow) {
            ivf_bysource.setImageResource(R.mipmap.arrow_up_icon);
        } else {
            ivf_bysource.setImageResource(R.mipmap.arrow_down_icon);
            tvf_bysource.setText(text);
        }
    }

    /**
     * Only 1 selects the first image pair; any other value, including 0, selects the second.
     */
    public void setTimeView(int fb) {
        if (fb == 1) {
            ivf_sortbytime_s.setImageResource(R.mipmap.redup);
            ivf_sortbytime_x.setImageResource(R.mipmap.open_b);
        } else {
            ivf_sortbytime_s.setImageResource(R.mipmap.close_b);
            ivf_sortbytime_x.setImageResource(R.mipmap.reddown);
        }
    }
}
