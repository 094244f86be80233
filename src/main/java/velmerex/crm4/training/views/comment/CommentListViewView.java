/*
 * Shows an item's comments as a vertical stack of text rows. initCommentListViewView must supply
 * the context first, since refreshData passes it to the request and success uses it to create the
 * rows. refreshData requests page 1 for the given id and type every time, and the response arrives
 * in success.
 */
package velmerex.crm4.training.views.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.http.api.Request;
import repository.http.httptools.AsyncUtils;

/**
 * 素材/案例详情的评论列表 (评论人: 内容), 第一页 20 条
 */
public class CommentListViewView extends LinearLayout implements AsyncUtils.AsyncCallback {
    private Context mContext;

    public CommentListViewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void initCommentListViewView(Context context) {
        this.mContext = context;
    }

    public void refreshData(String id, int type, boolean isRefresh) {
        Request.Training.getCommentList(mContext, id, type, 1, this);
    }

    @Override
    public void success(int requestCode, String result) throws JSONException {
        // Rebuilds from scratch, so a reload replaces the old rows instead of appending to them.
        removeAllViews();
        // Invalid JSON or a missing "list" throws JSONException after the old rows are already
        // removed and before any new row is added.
        JSONArray list = new JSONObject(result).getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            JSONObject c = list.getJSONObject(i);
            TextView tv = new TextView(mContext);
            tv.setPadding(20, 12, 20, 12);
            // optString yields an empty string for a missing key, so a row can read ": text".
            tv.setText(c.optString("userName") + ": " + c.optString("content"));
            addView(tv);
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, String result) {
    }
}
