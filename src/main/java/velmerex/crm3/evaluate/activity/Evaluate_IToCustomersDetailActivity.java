/*
 * Shows one evaluation the user wrote about a customer, looked up by the intent's "id" extra.
 * initViews asks the presenter for it once. showViewByData then fills the overall rating, the
 * level tags, the date, the content and a horizontal picture strip, or shows the error text when
 * no bean is given.
 */
package velmerex.crm3.evaluate.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import velmerex.com.cn.R;
import velmerex.crm3.evaluate.adapter.EvalPicAdapter;
import velmerex.crm3.evaluate.base.EvalBaseActivity;
import velmerex.crm3.evaluate.bean.Evaluate_IToCustomersDetailBean;
import velmerex.crm3.evaluate.presenter.Evaluate_IToCustomersDetailPresenter;
import velmerex.crm3.evaluate.view.EvaluateLevlView;

/**
 * 我对客户的评价-详情（extra “id”）：总体评价、标签、时间、内容与图片。
 */
public class Evaluate_IToCustomersDetailActivity extends EvalBaseActivity<Evaluate_IToCustomersDetailPresenter> {
    @BindView(R.id.llfAllEval)
    LinearLayout llfAllEval;
    @BindView(R.id.tvfAllEval)
    TextView tvfAllEval;
    @BindView(R.id.llfEvalLevl)
    LinearLayout llfEvalLevl;
    @BindView(R.id.viewfEvalLevl)
    EvaluateLevlView viewfEvalLevl;
    @BindView(R.id.llfEvalTime)
    LinearLayout llfEvalTime;
    @BindView(R.id.tvfEvalTime)
    TextView tvfEvalTime;
    @BindView(R.id.llfEvalContent)
    LinearLayout llfEvalContent;
    @BindView(R.id.tvfEvalContent)
    TextView tvfEvalContent;
    @BindView(R.id.rvfIEvalPics)
    RecyclerView rvfIEvalPics;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_evaluate_i_to_customers_detail;
    }

    @Override
    protected void initPresenter() {
        // This must be set here, because the base class calls initPresenter before initViews,
        // which uses it.
        presenter = new Evaluate_IToCustomersDetailPresenter(this);
    }

    @Override
    protected void initViews() {
        tvf_Title.setText("评价详情");
        // A missing extra passes a null id to the presenter.
        presenter.getDetail(this, getIntent().getStringExtra("id"));
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    public void showViewByData(Evaluate_IToCustomersDetailBean bean, String error) {
        // With a null bean only the error is toasted, and an empty or null error shows nothing at
        // all.
        if (bean == null) {
            showNoDataHint(error);
            return;
        }
        tvfAllEval.setText(bean.getAllEval());
        // The level view is filled even when there are no levels; the row below is then hidden.
        viewfEvalLevl.initEvaluateLevlView(this, bean.getLevels(), false);
        // Example: a null or empty level list hides the whole level row; one level keeps it
        // visible.
        llfEvalLevl.setVisibility(bean.getLevels() == null || bean.getLevels().isEmpty() ? View.GONE : View.VISIBLE);
        tvfEvalTime.setText(bean.getEvalDate());
        tvfEvalContent.setText(bean.getContent());
        // Each call builds a fresh adapter and layout manager, so calling again replaces the
        // pictures instead of adding to them.
        EvalPicAdapter adapter = new EvalPicAdapter(this);
        rvfIEvalPics.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvfIEvalPics.setAdapter(adapter);
        adapter.notifyDataSetChanged(bean.getPics());
    }
}
