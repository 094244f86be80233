/*
 * Loads the three parts of a customer evaluation detail screen and passes each parsed result to
 * the activity. getData sends three separate requests (detail info, questionnaire results and the
 * reply to the return visit), all with this object as callback. success and fail dispatch on the
 * request code, so each part has its own setter on the activity. Nothing here orders the three
 * responses, and each setter is called on its own.
 */
package velmerex.crm3.evaluate.presenter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import velmerex.crm3.evaluate.activity.Evaluate_CustomersToMeDetailActivity;
import velmerex.crm3.evaluate.base.EvalHeadBean;
import velmerex.crm3.evaluate.base.IEvalBasePresenter;
import velmerex.crm3.evaluate.bean.Evaluate_CustomersToMeDetailBean;
import velmerex.crm3.evaluate.bean.ReVisitBean;
import velmerex.crm3.evaluate.bean.ReplyDataBean;
import velmerex.crm3.evaluate.tools.JsonAnalysisUtils;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.DateTool;

public class Evaluate_CustomerToMeDetailPresenter implements IEvalBasePresenter, AsyncUtils.AsyncCallback {
    /**
     * Receives every result and supplies the base context used for the requests.
     */
    private Evaluate_CustomersToMeDetailActivity detailActivity;

    public Evaluate_CustomerToMeDetailPresenter(Evaluate_CustomersToMeDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    /**
     * The up flag is not read; each id goes only to its own request.
     */
    public void getData(boolean up, String detailId, String customerVisitId, String customerReplyId) {
        getDetailInfo(detailId);
        Request.Evaluate.getReturnVisitList(detailActivity.getBaseContext(),customerVisitId,this);//获取问卷结果
        getRtnVisitReply(customerReplyId);
    }

    public void getDetailInfo(String detailId) {
        Request.Evaluate.getEvaluateToMeDetailInfo(detailActivity.getBaseContext(),detailId,this);
    }

    public void getRtnVisitReply(String replyId) {
        Request.Evaluate.getReplyForReVisitResult(detailActivity.getBaseContext(),replyId,this);//获取回复结果
    }



    /**
     * what is the request code passed to the Request.Evaluate call; codes other than the three
     * handled ones are ignored.
     */
    @Override
    public void success(int what, JSONObject response) {
        Gson gson = new Gson();
        switch (what)
        {
            case Request.Evaluate.GET_EVALUATETOMEDETAILINFO: // evaluation detail
                // JsonAnalysisUtils reads the header and picks the branch: on success the data
                // JSON becomes the detail bean, and on failure the activity gets false and null.
                JsonAnalysisUtils.analysisJsonHead(response.toString(), new JsonAnalysisUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String json) {
                        Evaluate_CustomersToMeDetailBean bean = gson.fromJson(json, Evaluate_CustomersToMeDetailBean.class);
                        detailActivity.setGetDetail(true,bean);
                    }

                    @Override
                    public void backInFailure(String failureMsg) {
                        detailActivity.setGetDetail(false,null);
                    }
                });
                break;
            case Request.Evaluate.GET_QUESTIONNAIRE_RESULT: // return visit questionnaire result
                EvalHeadBean bean2 = JsonAnalysisUtils.getHeadBean(response.toString());
                // A null header leads to the same failure call as a nonzero msgcode.
                if (bean2 != null) {
                    // When the header is present but msgcode is not 0, the request is reported as
                    // failed.
                    if (bean2.getMsgcode() == 0) {
                        List<ReVisitBean> list = new ArrayList<>();
                        try {
                            // If data is null it arrives as "", which does not parse as an array.
                            // The JSONException is only logged, and the activity still gets true
                            // with an empty list; an error partway through keeps the beans already
                            // parsed.
                            JSONArray array = new JSONArray(bean2.getData());
                            if (array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    ReVisitBean bean = gson.fromJson(array.getJSONObject(i).toString(), ReVisitBean.class);
                                    if (bean.getFtype().equals("1")) { //是非题型
                                        // For type "1" the answer list is replaced by two options,
                                        // A. and B., each carrying fpoint as a string. The last
                                        // argument is 1 on A when fynval is 1 and on B when fynval
                                        // is 0; fynval 2 gives 0 on both.
                                        List<ReVisitBean.Answer> answerList = new ArrayList<>();
                                        ReVisitBean.Answer answer = new ReVisitBean.Answer("", "是", String.valueOf(bean.getFpoint()), "", "A.",bean.getFynval() == 1 ? 1:0);
                                        answerList.add(answer);
                                        answer = new ReVisitBean.Answer("", "否", String.valueOf(bean.getFpoint()), "", "B.",bean.getFynval() == 0 ? 1:0);
                                        answerList.add(answer);
                                        bean.setResultItemDto(answerList);
                                    }
                                    list.add(bean);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Also reached after a JSON error, so true is sent with whatever list was
                        // built.
                        detailActivity.setGetReturnVisit(true,list);
                    } else {
                        detailActivity.setGetReturnVisit(false, null);
                    }
                } else {
                    detailActivity.setGetReturnVisit(false, null);
                }
                break;
            case Request.Evaluate.GET_REPLAYFORREVISIT_CODE: // reply to return visit result
                EvalHeadBean headBean = JsonAnalysisUtils.getHeadBean(response.toString());
                if (headBean != null){
                    if (headBean.getMsgcode() == 0){
                        ReplyDataBean replyDataBean = new ReplyDataBean();
                        try {
                            // A missing freply, replyTime or imgDtoList key throws. The bean then
                            // keeps only the fields set before the error and is still passed on;
                            // unset images read back as an empty list.
                            JSONObject jsonObject = new JSONObject(headBean.getData());
                            replyDataBean.setFreply(CommonUtils.formatStr(jsonObject.getString("freply")));
                            // replyTime goes to DateTool.getTimeTimestamp with the yyyy-MM-dd
                            // HH:mm pattern, and the getter later blanks a result of "0".
                            replyDataBean.setFreplydate(DateTool.getTimeTimestamp(jsonObject.getString("replyTime"),"yyyy-MM-dd HH:mm"));
                            JSONArray imgArray = jsonObject.getJSONArray("imgDtoList");
                            ArrayList<String> strings = new ArrayList<>();
                            if (imgArray != null && imgArray.length() > 0){
                                for (int i = 0; i < imgArray.length(); i++) {
                                        // Each image object's fpath becomes one entry, in array
                                        // order.
                                        strings.add(CommonUtils.formatStr(imgArray.getJSONObject(i).getString("fpath")));
                                }
                            }
                            replyDataBean.setReplyimgs(strings);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        detailActivity.setGetRtnVisitReply(replyDataBean);
                    }else {
                        // On failure an empty bean is sent instead of null, so the activity always
                        // gets a bean for this request.
                        detailActivity.setGetRtnVisitReply(new ReplyDataBean());
                    }
                } else {
                    detailActivity.setGetRtnVisitReply(new ReplyDataBean());
                }
                break;
        }
    }

    /**
     * For a failed request, each code gets the same failure call its success branch uses for a bad
     * header; the status, headers, throwable and error body are not read.
     */
    @Override
    public void fail(int what, int i, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        switch (what)
        {
            case Request.Evaluate.GET_EVALUATETOMEDETAILINFO:
                detailActivity.setGetDetail(false,null);
                break;
            case Request.Evaluate.GET_QUESTIONNAIRE_RESULT:
                detailActivity.setGetReturnVisit(false,null);
                break;
            case Request.Evaluate.GET_REPLAYFORREVISIT_CODE:
                detailActivity.setGetRtnVisitReply(new ReplyDataBean());
                break;

        }
    }
}
