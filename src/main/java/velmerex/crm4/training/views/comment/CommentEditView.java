/*
 * Builds a bottom bar in code: a read count, a comment field, and send, like and collect buttons,
 * with every click going through this view's onClick. initCommentEditView must run before clicks
 * do anything, because it supplies the bean, content type, callback and presenter. Requests go out
 * through SendMaterialCommentPresenter, and their results come back through the ISendCommentView
 * methods here. Like and collect results flip the bean's flags, adjust its counts and redraw the
 * labels.
 */
package velmerex.crm4.training.views.comment;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import repository.http.api.UserInfo;
import repository.tools.ComTools;
import repository.tools.DataTools;
import repository.widget.knowledge.ISendCommentView;
import repository.widget.toast.MyToast;
import velmerex.com.cn.R;
import velmerex.crm4.training.material_depot.presenter.SendMaterialCommentPresenter;
import velmerex.crm4.training.model.CommentEditBean;

/**
 * 素材/案例详情底部: 阅读数, 评论输入与发送, 点赞, 收藏. 点赞/收藏成功后改本地计数并回调
 * refreshComentEditBean (buttontype 1 点赞, 2 收藏); 评论成功后刷新同页的评论列表 (R.id.view_comment_list)
 */
public class CommentEditView extends LinearLayout implements ISendCommentView, View.OnClickListener {
    private TextView tvRead, tvCollect, tvThumb, tvSend;
    private EditText edtComment;
    private Context mContext;
    /**
     * Current item state. setThumbTextView and setCollectTextView write into it, so the next
     * toggle reads what the labels show.
     */
    private CommentEditBean bean;
    /**
     * Content type, passed to the presenter and used again to reload the comment list.
     */
    private int type;
    private CommentEditCallBack callBack;
    private SendMaterialCommentPresenter presenter;

    public interface CommentEditCallBack {
        void refreshComentEditBean(CommentEditBean bean, int index, int buttontype);
    }

    public CommentEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        tvRead = new TextView(context);
        edtComment = new EditText(context);
        edtComment.setHint("写评论");
        tvSend = new TextView(context);
        tvSend.setText("发送");
        tvThumb = new TextView(context);
        tvCollect = new TextView(context);
        addView(tvRead);
        addView(edtComment, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // Send, like and collect share this view as their click listener; onClick tells them apart
        // by identity.
        for (TextView tv : new TextView[]{tvSend, tvThumb, tvCollect}) {
            tv.setPadding(16, 16, 16, 16);
            tv.setOnClickListener(this);
            addView(tv);
        }
    }

    /**
     * Call this before any click; onClick ignores clicks while bean is null.
     */
    public void initCommentEditView(Context context, CommentEditBean bean, int type, CommentEditCallBack callBack) {
        this.mContext = context;
        this.bean = bean;
        this.type = type;
        this.callBack = callBack;
        // A new presenter bound to this view and the given type replaces any earlier one.
        presenter = new SendMaterialCommentPresenter(this, type);
    }

    public void setReadTextView(String views) {
        tvRead.setText("阅读 " + views);
    }

    /**
     * Requires the bean from initCommentEditView. The bean is written first so the next toggle
     * reads the new state.
     */
    public void setCollectTextView(String collects, int isCollect) {
        bean.setCollects(collects);
        bean.setIsCollect(isCollect);
        tvCollect.setText((isCollect == 1 ? "已收藏 " : "收藏 ") + collects);
    }

    public void setThumbTextView(String likes, int isLike) {
        bean.setLikes(likes);
        bean.setIsLike(isLike);
        tvThumb.setText((isLike == 1 ? "已赞 " : "赞 ") + likes);
    }

    /** 系统分享: 标题与分享页地址 */
    public static void share(Context context, String id, String title, String remark) {
        // The share link is the service address for index 3, followed by the share path and the
        // item id.
        String url = DataTools.getServiceAddress(3) + UserInfo.SHARE + id;
        // A null remark becomes empty, so the text then starts with the space before the link.
        ComTools.shareMsg(context, title, (remark == null ? "" : remark) + " " + url, url, null);
    }

    @Override
    public void onClick(View v) {
        if (bean == null) return;
        if (v == tvSend) {
            // Whitespace-only input trims to empty and is rejected with a toast.
            String content = edtComment.getText().toString().trim();
            if (content.length() == 0) {
                MyToast.showToast(mContext, "请输入评论内容");
                return;
            }
            showLoadingDialog();
            presenter.saveComment(mContext, bean.getId(), content);
        } else if (v == tvThumb) {
            // Sends the opposite of the current flag: 1 asks to unlike with 0, and any other value
            // asks to like with 1; collect below works the same way.
            presenter.like(mContext, bean.getId(), bean.getIsLike() == 1 ? 0 : 1);
        } else if (v == tvCollect) {
            presenter.collect(mContext, bean.getId(), bean.getIsCollect() == 1 ? 0 : 1);
        }
    }

    /**
     * Adds d to a count string, treating non-numeric text as 0 and never going below 0. For
     * example, "7" with +1 gives "8", "0" with -1 gives "0", and "abc" with -1 gives "0".
     */
    private static String add(String count, int d) {
        int n = 0;
        try {
            n = Integer.parseInt(count);
        } catch (NumberFormatException e) {
        }
        return Math.max(0, n + d) + "";
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void closeLoadingDialog() {
    }

    @Override
    public void setAfterLike(boolean success, int position, String message) {
        if (!success) {
            MyToast.showFailToast(mContext, message);
            return;
        }
        // The bean still holds the state from before the request, so the new flag is its opposite:
        // isLike 0 with likes "7" becomes isLike 1 with "8".
        int isLike = bean.getIsLike() == 1 ? 0 : 1;
        setThumbTextView(add(bean.getLikes(), isLike == 1 ? 1 : -1), isLike);
        // Passes the updated bean and the presenter's position to the host.
        callBack.refreshComentEditBean(bean, position, 1);
    }

    @Override
    public void setAfterCollect(boolean success, int position, String message) {
        if (!success) {
            MyToast.showFailToast(mContext, message);
            return;
        }
        // Same flip as for likes: isCollect 1 with collects "3" becomes 0 with "2".
        int isCollect = bean.getIsCollect() == 1 ? 0 : 1;
        setCollectTextView(add(bean.getCollects(), isCollect == 1 ? 1 : -1), isCollect);
        callBack.refreshComentEditBean(bean, position, 2);
    }

    @Override
    public void afterSaveComment(boolean success, String message) {
        if (success) {
            // The field is cleared only on success, so the text of a failed comment stays in
            // place.
            edtComment.setText("");
            MyToast.showSuccessToast(mContext, "评论成功");
            // mContext must be an Activity. The list is looked up by id in that Activity and
            // reloaded only if it is a CommentListViewView.
            View list = ((Activity) mContext).findViewById(R.id.view_comment_list);
            if (list instanceof CommentListViewView)
                ((CommentListViewView) list).refreshData(bean.getId(), type, true);
        } else {
            MyToast.showFailToast(mContext, message);
        }
    }

    @Override
    public void afterSaveReplay(boolean success, String message) {
    }
}
