/*
 * Compound view that renders one Evaluate_CustomersToMeDetailBean: the date and overall text, a
 * vertical list of scored items through EvaluateLevlView.TextAdapter, an optional content block,
 * and a horizontal picture strip through EvalPicAdapter. Each call builds fresh adapters, so
 * calling it again replaces the previous content.
 */
package velmerex.crm3.evaluate.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import velmerex.com.cn.R;
import velmerex.crm3.evaluate.adapter.EvalPicAdapter;
import velmerex.crm3.evaluate.bean.Evaluate_CustomersToMeDetailBean;

/**
 * 客户对我的评价详情：时间、总体评价、各评分项、评价内容与图片。
 */
public class EvaluateDetailView extends LinearLayout {
    @BindView(R.id.tvfEvaluateTime)
    TextView tvfEvaluateTime;
    @BindView(R.id.tvfOverall)
    TextView tvfOverall;
    @BindView(R.id.mRecyclerEvaluate)
    RecyclerView mRecyclerEvaluate;
    @BindView(R.id.llfEvaluateContent)
    LinearLayout llfEvaluateContent;
    @BindView(R.id.tvfEvaluateContent)
    TextView tvfEvaluateContent;
    @BindView(R.id.rvfEvalPics)
    RecyclerView rvfEvalPics;

    public EvaluateDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(this, inflate(context, R.layout.view_evaluate_detail, this));
    }

    public void initEvaluateDetailView(Activity context, Evaluate_CustomersToMeDetailBean bean) {
        tvfEvaluateTime.setText(bean.getEvalDate());
        tvfOverall.setText(bean.getOverall());
        // A null item list gives an empty list; for example, name Attitude with score 5 becomes
        // the line Attitude：5.
        List<String> items = new ArrayList<>();
        if (bean.getItems() != null) {
            for (Evaluate_CustomersToMeDetailBean.ItemBean item : bean.getItems()) {
                items.add(item.getName() + "：" + item.getScore());
            }
        }
        mRecyclerEvaluate.setLayoutManager(new LinearLayoutManager(context));
        // The adapter stays non-selectable, because selectable defaults to false, so the item
        // lines only display.
        mRecyclerEvaluate.setAdapter(new EvaluateLevlView.TextAdapter(context, items));
        // The content block is hidden for null or empty text, so no empty frame shows.
        boolean hasContent = bean.getContent() != null && !bean.getContent().equals("");
        llfEvaluateContent.setVisibility(hasContent ? VISIBLE : GONE);
        tvfEvaluateContent.setText(bean.getContent());
        EvalPicAdapter picAdapter = new EvalPicAdapter(context);
        rvfEvalPics.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvfEvalPics.setAdapter(picAdapter);
        // Pictures are passed after setAdapter, through EvalPicAdapter's own notifyDataSetChanged
        // overload that takes the list.
        picAdapter.notifyDataSetChanged(bean.getPics());
    }
}
