/*
 * Declares loading-dialog control plus result callbacks for liking, collecting, saving a comment
 * and saving a reply, without extending IBaseView.
 */
package repository.widget.knowledge;

public interface ISendCommentView {
    /**
     * 显示窗口
     */
    void showLoadingDialog();

    /**
     * 关闭窗口
     */
    void closeLoadingDialog();


    void setAfterLike(boolean success, int likeCount, String message);

    void setAfterCollect(boolean success, int collectCount, String message);

    void afterSaveComment(boolean success, String message);

    void afterSaveReplay(boolean success, String message);
}
