/*
 * Ranking screen: on start it shows a loading dialog and requests the evaluation ranking with this
 * activity as the callback. success reads the response head, maps data into EvaluateViewBean with
 * Gson, reads myRanking separately from the raw data JSON, then splits rankingDtos: the first
 * three go to the rank view and the rest become text rows in the RecyclerView. A network failure
 * or a nonzero msgcode shows a no-data hint instead.
 */
package velmerex.crm3.evaluate.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import velmerex.com.cn.R;
import velmerex.crm3.evaluate.base.EvalBaseActivity;
import velmerex.crm3.evaluate.base.EvalHeadBean;
import velmerex.crm3.evaluate.base.IEvalBasePresenter;
import velmerex.crm3.evaluate.bean.EvaluateViewBean;
import velmerex.crm3.evaluate.presenter.IEvaluateRankingView;
import velmerex.crm3.evaluate.tools.JsonAnalysisUtils;
import velmerex.crm3.evaluate.view.EvaluateLevlView;
import velmerex.crm3.evaluate.view.EvaluateRankView;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.widget.RoundImageView;

/**
 * 评价排行榜：我的名次、好评率、回访满意率，前三名，其余名次列表。
 * 数据同 getEvaluateView 的结构（good…、rankingDtos），另有 myRanking。
 */
public class EvaluateRankingActivity extends EvalBaseActivity<IEvalBasePresenter> implements IEvaluateRankingView, AsyncUtils.AsyncCallback {
    @BindView(R.id.tvfMyRanking)
    TextView tvfMyRanking;
    @BindView(R.id.my_avatar)
    RoundImageView myfAvatar;
    @BindView(R.id.tvfClientGood)
    TextView tvfClientGood;
    @BindView(R.id.tvfRevistV)
    TextView tvfReVistValue;
    @BindView(R.id.viewEvaluateRankView)
    EvaluateRankView evaluateRankView;
    @BindView(R.id.imgfLineAboveList)
    ImageView imgfLineAboveList;
    @BindView(R.id.rvfRankingList)
    RecyclerView rvfRankingList;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_evaluate_ranking;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initViews() {
        tvf_Title.setText("评价排行榜");
        // The layout manager is set here, before success attaches the adapter, because a
        // RecyclerView lays out no rows without one.
        rvfRankingList.setLayoutManager(new LinearLayoutManager(this));
        showLoadingDialog();
        Request.Evaluate.getEvaluateRanking(this, this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    public void success(int requestCode, JSONObject response) {
        closeLoadingDialog();
        EvalHeadBean head = JsonAnalysisUtils.getHeadBean(response.toString());
        // A nonzero msgcode shows the server's failure text and leaves every view empty.
        if (head.getMsgcode() != 0) {
            showNoDataHint(head.getFaileMsg());
            return;
        }
        EvaluateViewBean bean = new Gson().fromJson(head.getData(), EvaluateViewBean.class);
        // A null bean leaves the views empty and shows no hint.
        if (bean == null) return;
        try {
            // myRanking is read straight from the raw data JSON with optString, so a missing key
            // gives empty text rather than an error.
            tvfMyRanking.setText(new JSONObject(head.getData()).optString("myRanking"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Rates are shown as received with a percent sign appended, so a rate of 95 shows as 95%.
        tvfClientGood.setText(bean.getGoodRate() + "%");
        tvfReVistValue.setText(bean.getReVisitRate() + "%");
        // A null list becomes an empty one, so the rank view and the loop below never see null.
        List<EvaluateViewBean.RankingDto> dtos = bean.getRankingDtos() == null ? new ArrayList<EvaluateViewBean.RankingDto>() : bean.getRankingDtos();
        evaluateRankView.initEvaluateRankingView(this, dtos, null);
        List<String> rest = new ArrayList<>();
        // Rows start at index 3 because the first three entries go to the rank view; with five
        // entries, indexes 3 and 4 become two rows, and with three or fewer the list is empty.
        for (int i = 3; i < dtos.size(); i++) {
            EvaluateViewBean.RankingDto dto = dtos.get(i);
            // Each row joins ranking, user name and good rate with two spaces.
            rest.add(dto.getRanking() + "  " + dto.getUserName() + "  " + dto.getGoodRate());
        }
        rvfRankingList.setAdapter(new EvaluateLevlView.TextAdapter(this, rest));
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        closeLoadingDialog();
        showNoDataHint("请求出错");
    }
}
