/*
 * Compound view that inflates its own layout in the constructor. initEvalToMeView then fills the
 * three evaluation counts and the two rate rings from an EvaluateViewBean.
 */
package velmerex.crm3.evaluate.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import velmerex.com.cn.R;
import velmerex.crm3.evaluate.bean.EvaluateViewBean;
import velmerex.crm3.widget.RingProgressView;

/**
 * “我的”页：客户对我的评价概览（好评/中评/差评数、好评率、回访满意率）。
 */
public class ClientEvalToMeView extends LinearLayout {
    @BindView(R.id.tv_good_evaluation_amount)
    TextView tvfGood;
    @BindView(R.id.tv_general_evaluation_amount)
    TextView tvfMedium;
    @BindView(R.id.tv_bad_evaluation_amount)
    TextView tvfBad;
    @BindView(R.id.rPGood)
    RingProgressView rpGood;
    @BindView(R.id.tvfGoodValue)
    TextView tvfGoodValue;
    @BindView(R.id.rPReVisit)
    RingProgressView rpReVisit;
    @BindView(R.id.tvfReVisitValue)
    TextView tvfReVisitValue;

    public ClientEvalToMeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view and binds to the returned root, so the bound fields exist right
        // after construction.
        ButterKnife.bind(this, inflate(context, R.layout.view_client_eval_to_me, this));
    }

    /**
     * bean must not be null.
     */
    public void initEvalToMeView(Activity context, EvaluateViewBean bean) {
        tvfGood.setText(String.valueOf(bean.getGood()));
        tvfMedium.setText(String.valueOf(bean.getMedium()));
        tvfBad.setText(String.valueOf(bean.getBad()));
        // Each rate is an integer used both as ring progress and as text; for example, goodRate 85
        // sets progress 85 and shows 85%.
        rpGood.setProgress(bean.getGoodRate());
        tvfGoodValue.setText(bean.getGoodRate() + "%");
        rpReVisit.setProgress(bean.getReVisitRate());
        tvfReVisitValue.setText(bean.getReVisitRate() + "%");
    }
}
