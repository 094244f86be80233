/*
 * Sends comments, comment replies, recommends and likes for one item and reports the result to
 * ISendCommentView. success and fail switch on the request code, and both close the loading dialog
 * first. The recommend and like reports take their list position from the static
 * KnowledgeDetailActivity.listPositon, so it must hold the intended row when the reply arrives.
 */
package velmerex.crm4.training.material_depot.presenter;

import android.content.Context;

import java.util.ArrayList;

import repository.base.BasePresenter;
import repository.http.api.Request;
import repository.http.httptools.AsyncUtils;
import repository.ui.activity.knowledge.KnowledgeDetailActivity;
import repository.widget.knowledge.ISendCommentView;

public class SendMaterialCommentPresenter extends BasePresenter<ISendCommentView> implements AsyncUtils.AsyncCallback{

    private ISendCommentView view;

    /**
     * Passed unchanged as the final argument of the recommend and like requests.
     */
    private int type;

    public SendMaterialCommentPresenter(ISendCommentView view, int type) {
        this.view = view;
        this.type = type;
    }

    /**
     * 回复评论
     * @param materialId 评论文章ID
     * @param replyType 被回复评论ID
     * @param replyContent 回复内容
     */
    public void ReplyToComment(Context context,String materialId, String replyType,String replyContent){
        Request.Training.saveCommentReply(context,materialId, replyType,replyContent,this);
    }

    /**
     * 保存文章评论
     * @param materialId 文章ID
     * @param requiredName 评论内容
     */
    public void saveComment(Context context,String materialId, String requiredName){
        Request.Training.saveComment(context,materialId, requiredName, this);
    }

    /**
     * 材料推荐、取消推荐
     * @param id 材料id
     * @param materialType 材料类型
     */
    public void collect(Context context,String id, int materialType ){
        // The recommend request takes a list of ids, so a single id is wrapped in a one-element
        // list and tagged 1410.
        ArrayList<String> idlist = new ArrayList<>();
        idlist.add(id);
        Request.Training.saveCollects(context,idlist, materialType, 1410, this,type);

    }

    /**
     * 材料点赞、取消点赞
     * @param id 材料id
     * @param materialType 材料类型
     */
    public void like(Context context,String id, int materialType ){
        Request.Training.saveLikesInMaterial(context,id, materialType, this,type);
    }

    @Override
    public void success(int requestCode, String json) {
        view.closeLoadingDialog();
        switch (requestCode){
            case 1413:
                // Comment and reply results pass the raw reply body to the view on success and the
                // failure text on failure.
                view.afterSaveComment(true,json);
                break;

            case 1414:
                view.afterSaveReplay(true,json);
                break;

            //推荐接口
            case 1410:
                // The position is read at reply time, so a change to listPositon between request
                // and reply reports a different row.
                view.setAfterCollect(true, KnowledgeDetailActivity.listPositon,null);
                break;


            case 1420:
                view.setAfterLike(true,KnowledgeDetailActivity.listPositon,null);
                break;

        }
    }

    @Override
    public void fail(int requestCode, int subCode, String failcontent) {
        view.closeLoadingDialog();
        // Failures go to the same view methods with false and the server's message.
        switch (requestCode){
            case 1413:
                view.afterSaveComment(false,failcontent);
                break;

            case 1414:
                view.afterSaveReplay(false,failcontent);
                break;

            //推荐接口
            case 1410:
                view.setAfterCollect(false,KnowledgeDetailActivity.listPositon,failcontent);
                break;


            case 1420:
                view.setAfterLike(false,KnowledgeDetailActivity.listPositon,failcontent);
                break;
        }
    }

}
