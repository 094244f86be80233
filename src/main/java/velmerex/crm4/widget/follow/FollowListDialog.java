/*
 * Bottom dialog that hosts one of two views, each created on first use, and adapts each view's
 * callback to the single CallBack. Type 1 shows a follow record's comment list: count updates
 * become sure(1, count), and loading and cancel pass straight through. Any other type shows the
 * follow-way chooser and maps the chosen code to sure(type, code).
 */
package velmerex.crm4.widget.follow;

import android.app.Activity;

import velmerex.crm4.widget.choise_widget.BottomViewDialog;

/**
 * 跟进相关的底部对话框: type 0 选择跟进方式(sure 回传方式编码), type 1 跟进记录的评论列表(sure 回传新的评论数)
 */
public class FollowListDialog extends BottomViewDialog {

    private FollowWayChoiceView wayView;
    private FollowCommentaryView commentaryView;

    public interface CallBack {
        void sure(int type, String desc);

        void showLoading();

        void closeLoading();

        void cancle();
    }

    public FollowListDialog(Activity activity) {
        super(activity);
    }

    /**
     * @param recordId type 1 时的跟进记录 id
     */
    public void initData(final int type, String recordId, final CallBack callBack) {
        // Any type other than 1 takes the way-chooser branch, so sure reports that type back
        // rather than a fixed 0.
        if (type == 1) {
            if (commentaryView == null) {
                commentaryView = new FollowCommentaryView(activity, null);
            }
            setView(commentaryView);
            commentaryView.initCommentaryListView(activity, recordId, new FollowCommentaryView.CallBack() {
                @Override
                public void cancle(int oper) {
                    // The oper value from the view is dropped.
                    callBack.cancle();
                }

                @Override
                public void showLoading() {
                    callBack.showLoading();
                }

                @Override
                public void closeLoading() {
                    callBack.closeLoading();
                }

                @Override
                public void updateCommentCount(int count) {
                    // The count is sent as a string; e.g. 3 comments arrive as sure(1, "3").
                    callBack.sure(type, String.valueOf(count));
                }
            });
        } else {
            if (wayView == null) {
                wayView = new FollowWayChoiceView(activity, null);
            }
            setView(wayView);
            wayView.initFollowWayChoiceView(activity, new FollowWayChoiceView.CallBack() {
                @Override
                public void cancle() {
                    callBack.cancle();
                }

                @Override
                public void sure(int fcode) {
                    callBack.sure(type, String.valueOf(fcode));
                }
            });
        }
    }
}
