/*
 * Fetches two kinds of task detail, the handling result and the return-visit questionnaire, and
 * turns each server reply into calls on an IDealDetailView. Both requests register this presenter
 * as the callback, so success and fail branch on the request code to choose the view method. A
 * successful reply first goes through JsonAnalysisUtils.analysisJsonHead, which passes either the
 * data part to doingInSuccess or a message to backInFailure. Yes/no questionnaire items get two
 * generated answer options before they reach the view. Exceptions thrown while parsing only close
 * the loading dialog and log the error.
 */
package velmerex.crm3.presenter.storetask;

import android.content.Context;

import cn.jesse.nativelogger.NLogger;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import velmerex.crm3.bean.taskdetail.DisposeBean;
import velmerex.crm3.evaluate.bean.ReVisitBean;
import velmerex.crm3.evaluate.tools.JsonAnalysisUtils;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;

public class DealDetailPresenter implements IBasePresenter,AsyncUtils.AsyncCallback {

    private Context mContext;
    private IDealDetailView view;


    public DealDetailPresenter(Context context, IDealDetailView view) {
        this.mContext = context;
        this.view = view;
    }

    /**
     * Requests the handling result for the given task id; the callbacks handle the reply under
     * Request.GETTASKRESULT.
     */
    public void getOtherTaskResult(Context context , String id){//处理
        Request.GetTaskResult(mContext, id,this);
    }

    /**
     * Requests the questionnaire for the given id; the callbacks handle the reply under
     * Request.Evaluate.GET_QUESTIONNAIRE_RESULT.
     */
    public void getQuestionnaire(Context context , String id){//评价
        Request.Evaluate.getReturnVisitList(mContext,id,this);
    }

    @Override
    public void getData(boolean isMore) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int requestCode, JSONObject result) {
        // Both anonymous handlers below capture and share this one Gson instance.
        Gson gson = new Gson();
        switch (requestCode){
            case Request.GETTASKRESULT:
                try {
                    JsonAnalysisUtils.analysisJsonHead(result.toString(), new JsonAnalysisUtils.OperateData() {
                        @Override
                        public void doingInSuccess(String data) {
                            DisposeBean disposeBean = gson.fromJson(data,DisposeBean.class);
                            // Gson returns null for an empty data string, and the view gets that
                            // case as a failure with its own message.
                            if (disposeBean!=null){
                                view.setDisposeView(true,disposeBean,null);
                            }else{
                                view.setDisposeView(false,null,"结果为空");
                            }

                        }

                        @Override
                        public void backInFailure(String msg) {
                            view.setDisposeView(false,null,msg);
                        }
                    });
                }catch (Exception e){
                    // An exception from header parsing or from the handler only closes the dialog
                    // and logs, so the view gets no setDisposeView call in that case.
                    view.closeLoadingDialog();
                    NLogger.e("解析结果详情报错："+e.getMessage());
                }
                break;
            case Request.Evaluate.GET_QUESTIONNAIRE_RESULT:
                try {
                    JsonAnalysisUtils.analysisJsonHead(result.toString(), new JsonAnalysisUtils.OperateData() {
                        @Override
                        public void doingInSuccess(String data) {
                            // The list is created outside the try, so items parsed before a
                            // JSONException are still delivered.
                            List<ReVisitBean> returnVisitBeans = new ArrayList<>();
                            try{
                                JSONArray array = new JSONArray(data);
                                if (array.length()>0){
                                    for (int i = 0;i<array.length();i++){
                                        ReVisitBean reVisitBean = gson.fromJson(array.getJSONObject(i).toString(),ReVisitBean.class);
                                        // 是/否题型：生成两个选项
                                        if (reVisitBean.getFtype().equals("1")){
                                            List<ReVisitBean.Answer> answerList = new ArrayList<>();
                                            ReVisitBean.Answer answer;
                                            // The stored answer fynval picks the option. With
                                            // fynval 1, option A is marked 1 and option B is
                                            // marked 0. With fynval 0, B is marked and A is not.
                                            // Any other value leaves both unmarked. Both options
                                            // carry the item's point value as a string.
                                            answer = new ReVisitBean.Answer("","是", String.valueOf(reVisitBean.getFpoint()),"","A.", reVisitBean.getFynval()==1?1:0);
                                            answerList.add(answer);

                                            answer = new ReVisitBean.Answer("","否", String.valueOf(reVisitBean.getFpoint()),"","B.", reVisitBean.getFynval()==0?1:0);
                                            answerList.add(answer);

                                            // The two generated options are handed to the item as
                                            // its answer list.
                                            reVisitBean.setResultItemDto(answerList);
                                        }
                                        returnVisitBeans.add(reVisitBean);
                                    }
                                }
                            }catch (JSONException  e){
                                e.printStackTrace();
                            }

                            // An empty list, from an empty array or from a parse error on the
                            // first item, is reported as a failure but is still passed as a list,
                            // not null.
                            if (returnVisitBeans.size()>0){
                                view.setGetReturnVisit(true,returnVisitBeans);
                            }else{
                                view.setGetReturnVisit(false,returnVisitBeans);
                            }
                        }

                        @Override
                        public void backInFailure(String msg) {
                            // Unlike the empty-data case, a failed header passes null, so the view
                            // must cope with both an empty list and null.
                            view.setGetReturnVisit(false,null);
                        }
                    });
                }catch (Exception e){
                    view.closeLoadingDialog();
                    NLogger.e("解析结果详情报错："+e.getMessage());
                }
                break;
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] header, Throwable exception, JSONObject result) {
        // The dialog is closed here for both request codes, while the success path closes it only
        // when parsing throws.
        view.closeLoadingDialog();
        switch (requestCode){
            case Request.GETTASKRESULT:
               view.setDisposeView(false,null,"请求出错");
                break;
            case Request.Evaluate.GET_QUESTIONNAIRE_RESULT:
                view.setGetReturnVisit(false,null);
                break;
        }
    }
}
