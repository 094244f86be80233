/*
 * Shows one knowledge item, first from the KnowledgeBean passed in the Intent and then from server
 * responses that arrive through success. initViews fills the title and summary from that bean,
 * draws the like and collect labels, and calls updateViews to fetch the detail and the comment
 * list. Each tap on like, collect or send starts a request. Its answer comes back to success under
 * a request code, which replaces or patches the shared bean field and redraws the counts or the
 * comment rows.
 */
package repository.ui.activity.knowledge;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.base.BaseActivity;
import repository.base.BasePresenter;
import repository.http.api.Request;
import repository.http.httptools.AsyncUtils;
import repository.model.knowledge.KnowledgeBean;
import repository.widget.toast.MyToast;
import velmerex.com.cn.R;

/**
 * 知识详情: 标题, 正文, 点赞与收藏 (再点一次取消), 评论列表与发表评论
 */
public class KnowledgeDetailActivity extends BaseActivity implements AsyncUtils.AsyncCallback, View.OnClickListener {
    /** 打开详情时列表中的位置, 点赞/收藏的回调按它刷新列表项 */
    public static int listPositon;

    private TextView tvTitle, tvContent, tvLike, tvCollect;
    private EditText edtComment;
    private LinearLayout llComments;
    private String id;
    /**
     * Starts as the Intent copy and may be null. The detail response replaces it and the
     * like/collect responses patch it, so showCounts and the toggles read the latest known state.
     */
    private KnowledgeBean bean;

    public static void startKDetailActivity(Context context, String id, KnowledgeBean bean, int position, String from) {
        // Stored statically before the launch so the new activity can read it; a later launch
        // overwrites it.
        listPositon = position;
        Intent intent = new Intent(context, KnowledgeDetailActivity.class);
        intent.putExtra("data_id", id);
        intent.putExtra("data_bean", bean);
        intent.putExtra("data_from", from);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.repository_activity_knowledge_detail;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        toolbar.initToolbarView(this, "详情", 0, null, null, null);
        id = getIntent().getStringExtra("data_id");
        bean = getIntent().getParcelableExtra("data_bean");
        tvTitle = findViewById(R.id.tv_knowledge_title);
        tvContent = findViewById(R.id.tv_knowledge_content);
        tvLike = findViewById(R.id.tv_knowledge_like);
        tvCollect = findViewById(R.id.tv_knowledge_collect);
        tvLike.setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        edtComment = findViewById(R.id.edt_comment);
        llComments = findViewById(R.id.ll_comments);
        findViewById(R.id.tv_send_comment).setOnClickListener(this);
        if (bean != null) {
            tvTitle.setText(bean.getTitle());
            tvContent.setText(bean.getSummary());
        }
        // Draws the counts from the Intent bean right away, so the labels are filled while the
        // requests are still running.
        showCounts();
        updateViews(false);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        Request.Knowledge.getKnowledgeDetail(this, id, this);
        Request.Knowledge.getCommentList(this, id, this);
    }

    private void showCounts() {
        if (bean == null) return;
        // For example isLike 1 with likeCount "12" gives "已赞 12"; any other isLike value shows the
        // not-liked prefix.
        tvLike.setText((bean.getIsLike() == 1 ? "已赞 " : "点赞 ") + bean.getLikeCount());
        tvCollect.setText((bean.getIsCollect() == 1 ? "已收藏 " : "收藏 ") + bean.getCollectCount());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_send_comment) {
            String content = edtComment.getText().toString().trim();
            // The text is trimmed first, so input made only of spaces is rejected here.
            if (content.length() == 0) {
                MyToast.showToast(this, "请输入评论内容");
                return;
            }
            Request.Knowledge.saveComment(this, id, content, this);
            return;
        }
        // Liking and collecting need the current state to choose what to send, so taps are ignored
        // until a bean exists. Sending a comment is handled above and does not need one.
        if (bean == null) return;
        if (v.getId() == R.id.tv_knowledge_like) {
            // Sends the opposite of the current state: isLike 1 sends 0, anything else sends 1.
            // The screen is not changed until the server answers.
            Request.Knowledge.Like(this, id, bean.getIsLike() == 1 ? 0 : 1, this);
        } else if (v.getId() == R.id.tv_knowledge_collect) {
            Request.Knowledge.collect(this, id, bean.getIsCollect() == 1 ? 0 : 1, this);
        }
    }

    @Override
    public void success(int requestCode, String result) throws JSONException {
        switch (requestCode) {
            case 1103:
                JSONObject json = new JSONObject(result);
                // The response is read twice. Gson maps it to a new bean that replaces the Intent
                // copy, and the raw JSONObject is used for the content field.
                bean = new com.google.gson.Gson().fromJson(result, KnowledgeBean.class);
                tvTitle.setText(bean.getTitle());
                // Falls back to the summary when the response has no content field.
                tvContent.setText(json.optString("content", bean.getSummary()));
                showCounts();
                break;
            case 1106:
                // 评论人: 内容
                JSONArray list = new JSONObject(result).getJSONArray("list");
                // Old rows are cleared first, so reloading after a new comment does not duplicate
                // them.
                llComments.removeAllViews();
                for (int i = 0; i < list.length(); i++) {
                    TextView tv = new TextView(this);
                    // optString yields an empty string for a missing field, so a row can read ":
                    // text" instead of throwing.
                    tv.setText(list.getJSONObject(i).optString("userName") + ": " + list.getJSONObject(i).optString("content"));
                    llComments.addView(tv);
                }
                break;
            case 1107:
                edtComment.setText("");
                MyToast.showSuccessToast(this, "评论成功");
                // Fetches the list again so the new comment shows up as a row.
                Request.Knowledge.getCommentList(this, id, this);
                break;
            case 110:
            case 111:
                // 服务器回的是最新的 {isLike, likeCount} 或 {isCollect, collectCount}
                JSONObject counts = new JSONObject(result);
                // getInt and getString throw JSONException when a field is missing, which leaves
                // success before showCounts runs.
                if (requestCode == 110) {
                    bean.setIsLike(counts.getInt("isLike"));
                    bean.setLikeCount(counts.getString("likeCount"));
                } else {
                    bean.setIsCollect(counts.getInt("isCollect"));
                    bean.setCollectCount(counts.getString("collectCount"));
                }
                showCounts();
                break;
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, String result) {
        // Each failed request, whatever its code, only shows the result text as a toast. The
        // screen was not changed before the answer, so nothing needs undoing.
        MyToast.showFailToast(this, result);
    }
}
