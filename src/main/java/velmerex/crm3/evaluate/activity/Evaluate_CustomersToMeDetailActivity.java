/*
 * Shows one customer evaluation of the current user in two tabs: the evaluation detail on the left
 * and the return-visit questionnaire score on the right. The bean read from the intent supplies
 * both ids. The leftTab flag, written only by selectTab, decides through replyId which id every
 * reply load and reply submission uses. setGetDetail, setGetReturnVisit and setGetRtnVisitReply
 * are the public methods that fill each part. Switching tabs and returning with RESULT_OK both
 * reload the reply block for the tab that is showing.
 */
package velmerex.crm3.evaluate.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import velmerex.com.cn.R;
import velmerex.crm3.evaluate.adapter.EvalPicAdapter;
import velmerex.crm3.evaluate.base.EvalBaseActivity;
import velmerex.crm3.evaluate.bean.Evaluate_CustomersToMeBean;
import velmerex.crm3.evaluate.bean.Evaluate_CustomersToMeDetailBean;
import velmerex.crm3.evaluate.bean.ReVisitBean;
import velmerex.crm3.evaluate.bean.ReplyDataBean;
import velmerex.crm3.evaluate.bean.RequestTemplateDto;
import velmerex.crm3.evaluate.presenter.Evaluate_CustomerToMeDetailPresenter;
import velmerex.crm3.evaluate.view.EvaluateDetailView;
import velmerex.crm3.evaluate.view.EvaluateReturnVisitView;

/**
 * 客户对我的评价-详情：左“对我的评价”（评价详情），右“回访结果”（问卷得分）；两者都可回复，
 * 也可转去评价客户。extras：Evaluate_CustomersToMeBean（Serializable）、List_Position。
 */
public class Evaluate_CustomersToMeDetailActivity extends EvalBaseActivity<Evaluate_CustomerToMeDetailPresenter> {
    /**
     * Used both for the reply screen and for the evaluate-client screen, so a RESULT_OK from
     * either one reloads the reply block in onActivityResult.
     */
    private static final int REQUEST_REPLY = 1;
    @BindView(R.id.tvfLeftTilte)
    TextView tvfLeftTilte;
    @BindView(R.id.tvfRightTilte)
    TextView tvfRightTilte;
    @BindView(R.id.imgfLeftVernier)
    ImageView imgfLeftVernier;
    @BindView(R.id.imgfRightVernier)
    ImageView imgfRightVernier;
    @BindView(R.id.edView)
    EvaluateDetailView edView;
    @BindView(R.id.llfRtnVisit)
    LinearLayout llfRtnVisit;
    @BindView(R.id.tvfTotalPoints)
    TextView tvfTotalPoints;
    @BindView(R.id.ervView)
    EvaluateReturnVisitView ervView;
    @BindView(R.id.tvfToEvaluateClient)
    TextView tvfToEvaluateClient;
    @BindView(R.id.llfReplay)
    LinearLayout llfReplay;
    @BindView(R.id.tvfReplyTime)
    TextView tvfReplyTime;
    @BindView(R.id.tvfReplyContent)
    TextView tvfReplyContent;
    @BindView(R.id.rvfReplyPics)
    RecyclerView rvfReplyPics;
    @BindView(R.id.rlfReply)
    RelativeLayout rlfReplay;

    /**
     * Null when the extra is missing, in which case initViews closes the screen; otherwise read by
     * replyId and by the evaluate-client click.
     */
    private Evaluate_CustomersToMeBean bean;
    /**
     * True while the left tab is shown; selectTab is its only writer and replyId its reader.
     */
    private boolean leftTab = true;
    /**
     * Created once in initViews and refilled by every setGetRtnVisitReply call.
     */
    private EvalPicAdapter picAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_evaluate_customers_to_me_detail;
    }

    @Override
    protected void initPresenter() {
        presenter = new Evaluate_CustomerToMeDetailPresenter(this);
    }

    @Override
    protected void initViews() {
        tvf_Title.setText("评价详情");
        tvfLeftTilte.setText("对我的评价");
        tvfRightTilte.setText("回访结果");
        // A missing extra yields null here, which is handled after the tab is set up.
        bean = (Evaluate_CustomersToMeBean) getIntent().getSerializableExtra("Evaluate_CustomersToMeBean");
        picAdapter = new EvalPicAdapter(this);
        rvfReplyPics.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvfReplyPics.setAdapter(picAdapter);
        // Besides styling the tabs, this sets leftTab to true, so the replyId() passed to getData
        // below is the evaluation id.
        selectTab(true);
        // Returning right after finish is needed because bean.getId() below would throw on a null
        // bean.
        if (bean == null) {
            finish();
            return;
        }
        presenter.getData(true, bean.getId(), bean.getVistTaskId(), replyId());
    }

    /** The id the shown tab's reply is given and read under: the evaluation's (left), the return visit's (right). */
    private String replyId() {
        // For example, with the left tab shown this returns bean.getId(); after the right tab is
        // clicked it returns bean.getVistTaskId().
        return leftTab ? bean.getId() : bean.getVistTaskId();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    /**
     * Only changes state and visibility and fetches nothing; each caller requests the reply
     * itself. The underline markers use INVISIBLE so they keep their space, while the two content
     * panels use GONE.
     */
    private void selectTab(boolean left) {
        leftTab = left;
        tvfLeftTilte.setSelected(left);
        tvfRightTilte.setSelected(!left);
        imgfLeftVernier.setVisibility(left ? View.VISIBLE : View.INVISIBLE);
        imgfRightVernier.setVisibility(left ? View.INVISIBLE : View.VISIBLE);
        edView.setVisibility(left ? View.VISIBLE : View.GONE);
        llfRtnVisit.setVisibility(left ? View.GONE : View.VISIBLE);
    }

    /**
     * A failed call or a null detail only shows a toast and leaves the left panel empty.
     */
    public void setGetDetail(boolean isSuccess, Evaluate_CustomersToMeDetailBean detail) {
        if (isSuccess && detail != null) {
            edView.initEvaluateDetailView(this, detail);
        } else {
            showNoDataHint("获取评价详情失败");
        }
    }

    /**
     * On failure or a null list nothing is shown and no toast appears. The callback writes only
     * the total into tvfTotalPoints and ignores the list it is given.
     */
    public void setGetReturnVisit(boolean isSuccess, List<ReVisitBean> list) {
        if (isSuccess && list != null) {
            ervView.initEvaluateReturnVisitView(this, false, list, new EvaluateReturnVisitView.TotalPoints() {
                @Override
                public void setTotalPoints(int totalPoints, List<ReVisitBean> list) {
                    tvfTotalPoints.setText(String.valueOf(totalPoints));
                }
            });
        }
    }

    public void setGetRtnVisitReply(ReplyDataBean reply) {
        // Example: a reply of "" or null counts as not replied.
        boolean replied = reply.getFreply() != null && !reply.getFreply().equals("");
        // The reply block and the reply button are mutually exclusive: once a reply exists, the
        // button is hidden so it cannot be answered twice from here.
        llfReplay.setVisibility(replied ? View.VISIBLE : View.GONE);
        rlfReplay.setVisibility(replied ? View.GONE : View.VISIBLE);
        tvfReplyTime.setText(reply.getFreplydate());
        tvfReplyContent.setText(reply.getFreply());
        // A null image list becomes an empty strip inside EvalPicAdapter.
        picAdapter.notifyDataSetChanged(reply.getReplyimgs());
    }

    public void thisOnClick(View view) {
        switch (view.getId()) {
            case R.id.rlfYEvaluateToMe:
                // Each tab click switches the tab first and then reloads the reply, so the load
                // uses the newly shown tab's id.
                selectTab(true);
                presenter.getRtnVisitReply(replyId());
                break;
            case R.id.rlfNEvaluateToMe:
                selectTab(false);
                presenter.getRtnVisitReply(replyId());
                break;
            case R.id.tvfToEvaluateClient:
                RequestTemplateDto dto = new RequestTemplateDto();
                // The template id is left empty, and the evaluation id goes in as the service
                // project id.
                dto.setId("");
                dto.setFserviceprjid(bean.getId());
                dto.setTaskId(bean.getTaskno());
                dto.setTaskType(bean.getTasktype());
                EvaluateCustomersActivity.start(this, "Evaluate_CustomersToMeDetailActivity", dto, REQUEST_REPLY);
                break;
            case R.id.rlfReply:
                // 左侧回复评价（type 1，评价 id），右侧回复回访结果（type 2，回访任务 id）
                ReplyActivity.start(this, leftTab ? 1 : 2, replyId(), REQUEST_REPLY);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the reply for whichever tab is showing when the result arrives; for example, on
        // the right tab it loads under the visit task id.
        if (requestCode == REQUEST_REPLY && resultCode == Activity.RESULT_OK) {
            presenter.getRtnVisitReply(replyId());
        }
    }
}
