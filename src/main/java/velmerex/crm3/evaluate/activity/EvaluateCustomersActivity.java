/*
 * Screen for rating a customer: it loads the evaluation template for the service project in the
 * passed RequestTemplateDto, shows its level tags, and collects an overall grade, chosen tags,
 * text and photos. clickListener assembles these into one JSON body and posts it. Both network
 * calls report back through the AsyncCallback methods on this activity, which dispatch on the
 * request code: the template reply fills the tag view, and a good save closes the screen with
 * RESULT_OK.
 */
package velmerex.crm3.evaluate.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import velmerex.com.cn.R;
import velmerex.crm3.evaluate.base.EvalBaseActivity;
import velmerex.crm3.evaluate.base.EvalHeadBean;
import velmerex.crm3.evaluate.base.IEvalBasePresenter;
import velmerex.crm3.evaluate.bean.RequestTemplateDto;
import velmerex.crm3.evaluate.bean.UploadPhoto;
import velmerex.crm3.evaluate.tools.ComToast;
import velmerex.crm3.evaluate.tools.JsonAnalysisUtils;
import velmerex.crm3.evaluate.view.EvaluateLevlView;
import velmerex.crm3.evaluate.view.SelectLinearView;
import velmerex.crm3.evaluate.view.UploadImageView;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;

/**
 * 评价客户：总体评价（好/中/差）、评价模板给出的标签、内容与图片。extras：from、RequestTemplateDto。
 * 保存成功后 RESULT_OK 返回。
 */
public class EvaluateCustomersActivity extends EvalBaseActivity<IEvalBasePresenter> implements AsyncUtils.AsyncCallback {
    @BindView(R.id.llfAllEval)
    LinearLayout llfAllEval;
    @BindView(R.id.rgfEvalAll)
    SelectLinearView rgAllEval;
    @BindView(R.id.llfEvaluateLevl)
    LinearLayout llfEvaluateLevl;
    @BindView(R.id.viewfEvalLevl)
    EvaluateLevlView viewfEvalLevl;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.llfEditEvaluateContent)
    LinearLayout llfEditEvaluateContent;
    @BindView(R.id.etfEvalContent)
    EditText etfEvalContent;
    @BindView(R.id.llfUploadPics)
    UploadImageView viewUploadPics;
    @BindView(R.id.tvfSave)
    TextView tvfSave;

    /**
     * Template data from the launching intent; read once in initViews and then used for both the
     * template request and the save body.
     */
    private RequestTemplateDto dto;
    /**
     * Overall grade sent as level; starts at 1 and is replaced by the radio id each time the
     * selector reports a choice.
     */
    private int evalLevel = 1;

    /**
     * Opens the screen for a result: the caller's onActivityResult sees RESULT_OK for requestCode
     * only after a successful save.
     */
    public static void start(Activity activity, String from, RequestTemplateDto dto, int requestCode) {
        Intent intent = new Intent(activity, EvaluateCustomersActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("RequestTemplateDto", dto);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_evaluate_customers;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initViews() {
        tvTitle.setText("评价客户");
        dto = (RequestTemplateDto) getIntent().getSerializableExtra("RequestTemplateDto");
        // The selector starts from the current evalLevel, so its initial choice and the level that
        // would be sent agree.
        rgAllEval.initSelectLinearView(this, evalLevel, new SelectLinearView.onCheckListener() {
            @Override
            public void select(int radioId, String level) {
                evalLevel = radioId;
            }
        });
        viewUploadPics.initUploadImgView(this);
        // Views are set up before this check; without a dto there is no project id to request, so
        // the screen closes and the template call is skipped.
        if (dto == null) {
            finish();
            return;
        }
        // The reply arrives in success or fail with POST_GETEVALUATETEMP as the request code.
        Request.Evaluate.getEvaluateTemplate(this, Request.Evaluate.POST_GETEVALUATETEMP, dto.getFserviceprjid(), this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    /**
     * Builds and sends the save request; empty or all-space text stops here with a hint and sends
     * nothing, because trim turns all-space input into an empty string.
     */
    public void clickListener() {
        String content = etfEvalContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ComToast.showToast(this, "请填写评价内容");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("id", dto.getId());
            json.put("fserviceprjid", dto.getFserviceprjid());
            json.put("taskId", dto.getTaskId());
            json.put("taskType", dto.getTaskType());
            json.put("level", evalLevel);
            // Tags the user picked in the level view, whose choices came from the template reply.
            json.put("levels", new JSONArray(viewfEvalLevl.getSelected()));
            json.put("content", content);
            JSONArray attach = new JSONArray();
            // Each photo with a URL becomes one attachment of type 1; photos whose URL is null are
            // left out, so three photos with one lacking a URL give two entries.
            for (UploadPhoto photo : viewUploadPics.getImgList()) {
                if (photo.getUrl() == null) continue;
                JSONObject item = new JSONObject();
                item.put("attachUrl", photo.getUrl());
                item.put("attachType", 1);
                attach.put(item);
            }
            json.put("attachDtos", attach);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Save stays disabled and the loading dialog shown until success or fail runs, so a second
        // tap cannot send a duplicate request.
        tvfSave.setEnabled(false);
        showLoadingDialog();
        Request.Evaluate.saveEvaluateCustomer(this, Request.Evaluate.POST_SAVEEVALCUSTOMER, json.toString(), this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 188 that are OK and carry data are passed on to the upload
        // view.
        if (requestCode == 188 && resultCode == RESULT_OK && data != null) {
            viewUploadPics.onActivityResult(data);
        }
    }

    @Override
    public void success(int requestCode, JSONObject response) {
        // Both request codes close the dialog and re-enable save before the reply is read.
        closeLoadingDialog();
        tvfSave.setEnabled(true);
        EvalHeadBean head = JsonAnalysisUtils.getHeadBean(response.toString());
        if (requestCode == Request.Evaluate.POST_GETEVALUATETEMP) {
            List<String> levels = new ArrayList<>();
            // A nonzero msgcode, a missing levels array or bad JSON all leave levels empty, and
            // the tag view is still set up, just with no tags; a levels array of two strings gives
            // two tags in that order.
            if (head.getMsgcode() == 0) {
                try {
                    JSONArray array = new JSONObject(head.getData()).optJSONArray("levels");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        levels.add(array.getString(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            viewfEvalLevl.initEvaluateLevlView(this, levels, true);
        } else if (requestCode == Request.Evaluate.POST_SAVEEVALCUSTOMER) {
            // On msgcode 0 an empty Intent is returned with RESULT_OK and the screen closes; any
            // other code shows the server's failure message and leaves the screen open for another
            // try.
            if (head.getMsgcode() == 0) {
                ComToast.showToast(this, "评价成功");
                setResult(RESULT_OK, new Intent());
                finish();
            } else {
                ComToast.showToast(this, head.getFaileMsg());
            }
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        closeLoadingDialog();
        tvfSave.setEnabled(true);
        // Only a failed save gets a toast; a failed template call shows nothing and the tag view
        // is never filled.
        if (requestCode == Request.Evaluate.POST_SAVEEVALCUSTOMER) ComToast.showToast(this, "保存失败");
    }
}
