/*
 * Collects a reply text and optional pictures, and posts them as a reply to an evaluation (type 1)
 * or to a return visit (type 2) under the given id. start passes type and id as extras, and
 * initViews reads them back. Picture picking returns through onActivityResult into the upload
 * view. The network callbacks close the loading dialog and, on success, finish with RESULT_OK so
 * the caller can reload.
 */
package velmerex.crm3.evaluate.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import org.apache.http.Header;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import velmerex.com.cn.R;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.evaluate.base.EvalBaseActivity;
import velmerex.crm3.evaluate.base.EvalHeadBean;
import velmerex.crm3.evaluate.base.IEvalBasePresenter;
import velmerex.crm3.evaluate.bean.UploadPhoto;
import velmerex.crm3.evaluate.tools.ComToast;
import velmerex.crm3.evaluate.tools.JsonAnalysisUtils;
import velmerex.crm3.evaluate.view.UploadImageView;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;

/**
 * 回复评价（type 1）或回访结果（type 2）：内容必填，可附图片；成功后 RESULT_OK 返回。
 */
public class ReplyActivity extends EvalBaseActivity<IEvalBasePresenter> implements AsyncUtils.AsyncCallback {
    /**
     * Passed to the network call as its request code; success and fail receive it back but do not
     * check it.
     */
    private static final int REQUEST_REPLY = 1539;
    @BindView(R.id.etfEvalContent)
    EditText etfReplay;
    @BindView(R.id.llfUploadPics)
    UploadImageView viewUploadPics;
    /**
     * 1 or 2 as given to start; it defaults to 1 when the extra is missing.
     */
    private int type;
    /**
     * The id the reply is attached to; which kind of id it is depends on type.
     */
    private String whichId;

    public static void start(Activity activity, int type, String whichId, int requestCode) {
        Intent intent = new Intent(activity, ReplyActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", whichId);
        // The caller's requestCode is what its own onActivityResult must match to see this
        // screen's RESULT_OK.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_evaluate_reply;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initViews() {
        tvf_Title.setText("回复");
        type = getIntent().getIntExtra("type", 1);
        whichId = getIntent().getStringExtra("id");
        viewUploadPics.initUploadImgView(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    public void thisClickListener() {
        // Trimmed first, so whitespace-only input counts as empty and is refused.
        String content = etfReplay.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ComToast.showToast(this, "请填写回复内容");
            return;
        }
        List<AttachDto> dtos = new ArrayList<>();
        for (UploadPhoto photo : viewUploadPics.getImgList()) {
            // Pictures with no url are left out of the request.
            if (photo.getUrl() == null) continue;
            AttachDto dto = new AttachDto();
            dto.setAttachUrl(photo.getUrl());
            // Every attached picture is sent with attach type 1.
            dto.setAttachType(1);
            dtos.add(dto);
        }
        // The dialog opens before the request and is closed by both success and fail.
        showLoadingDialog();
        Request.Evaluate.replyToThat(this, type, REQUEST_REPLY, whichId, content, dtos, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results under request code 188 that carry data are forwarded to the upload view.
        if (requestCode == 188 && resultCode == RESULT_OK && data != null) {
            viewUploadPics.onActivityResult(data);
        }
    }

    @Override
    public void success(int requestCode, JSONObject response) {
        closeLoadingDialog();
        EvalHeadBean head = JsonAnalysisUtils.getHeadBean(response.toString());
        // Message code 0 counts as success; any other code shows the server's failure text and
        // keeps the screen open, so the user can send again.
        if (head.getMsgcode() == 0) {
            ComToast.showToast(this, "回复成功");
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            ComToast.showToast(this, head.getFaileMsg());
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        closeLoadingDialog();
        // Network failures show a fixed message and keep the typed reply.
        ComToast.showToast(this, "回复失败");
    }
}
