/*
 * Comment-screen callbacks that stand alone rather than extending IBaseView: a loading dialog plus
 * result hooks for comments, replies, collects and likes.
 */
package velmerex.crm4.training.material_depot.view;

public interface ISendMaterialCommentView{

    void showLoadingDialog();
    void closeLoadingDialog();

    void afterSaveComment(boolean success, String msg);
    void afterSaveReplay(boolean success, String msg);
    void setAfterCollect(boolean success, int iscollect);
    void setAfterLike(boolean success, int islike);
}
