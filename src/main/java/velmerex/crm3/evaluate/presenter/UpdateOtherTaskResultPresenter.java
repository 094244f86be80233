/*
 * Runs the questionnaire flow for one task. getQuestionnaireTemplate loads the questions and
 * updateTaskResult submits the answers, and both report back through this object's success and
 * fail. Template data is parsed into ReVisitBean entries, and each yes/no question (ftype "1")
 * gets two generated options. Before submission, the check flags on those yes/no items are folded
 * into a single fynval value. After a successful save, the view either returns to the profile or
 * moves on to customer evaluation, and an EventBus event announces the update.
 */
package velmerex.crm3.evaluate.presenter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.evaluate.activity.UpdateOtherTaskResultActivity;
import velmerex.crm3.evaluate.base.EvalHeadBean;
import velmerex.crm3.evaluate.bean.ReVisitBean;
import velmerex.crm3.evaluate.bean.UpdateOtherTaskResultBean;
import velmerex.crm3.evaluate.tools.JsonAnalysisUtils;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.CommonUtils;

public class UpdateOtherTaskResultPresenter implements IUpdateOtherTaskResultPresenter, AsyncUtils.AsyncCallback {

    private UpdateOtherTaskResultActivity view;

    public UpdateOtherTaskResultPresenter(UpdateOtherTaskResultActivity view) {
        this.view = view;
    }

    @Override
    public void updateTaskResult(UpdateOtherTaskResultBean params) {
        Gson gson = new Gson();

        //是非题按勾选项设置结果：1为是，0为否，2为未选
        for (ReVisitBean reVisitBean : params.getRtnVisitParmList()) {
            // Only ftype "1" questions with exactly two items are changed. The first item counts
            // as yes and the second as no. If neither is checked, fynval stays 2. If only the
            // first is checked it becomes 1, and if only the second is checked it becomes 0. If
            // both are checked, the second check runs last and wins, giving 0.
            if (reVisitBean.getFtype().equals("1") && reVisitBean.getItems().size() == 2) {
                reVisitBean.setFynval(2);
                if (reVisitBean.getItems().get(0).fifchecked == 1) {
                    reVisitBean.setFynval(1);
                }
                if (reVisitBean.getItems().get(1).fifchecked == 1) {
                    reVisitBean.setFynval(0);
                }
            }
        }

        // The whole params bean, including the fynval values just set, is serialized to JSON and
        // sent with this presenter as the callback.
        Request.Evaluate.updateTaskResult(view, this, gson.toJson(params));
    }

    @Override
    public void getQuestionnaireTemplate(String taskId) {
        Request.Evaluate.getQuestionnaireTemplate(view, taskId, this);
    }

    @Override
    public void success(int requestCode, JSONObject response) {
        // Dismissed before the switch, so every successful response closes the dialog, even one
        // with an unmatched request code.
        view.mLoadingDialog.dismiss();
        Gson gson = new Gson();
        EvalHeadBean headBean;
        switch (requestCode) {
            case Request.Evaluate.GET_QUESTIONNAIRE_TEMPLATE:
                //获取模板返回
                headBean = JsonAnalysisUtils.getHeadBean(response.toString());
                if (headBean != null) {
                    // A non-zero msgcode reports failure, as a null head does.
                    if (headBean.getMsgcode() == 0) {
                        JSONArray mJSONArray;
                        List<ReVisitBean> mList = new ArrayList<>();
                        try {
                            // A JSONException here is only printed. The view is then still told
                            // the load succeeded, with whatever entries were added before the
                            // error, which may be none.
                            mJSONArray = new JSONArray(headBean.getData());
                            if (mJSONArray.length() > 0) {
                                for (int k = 0; k < mJSONArray.length(); k++) {
                                    ReVisitBean tempBean = gson.fromJson(mJSONArray.getJSONObject(k).toString()
                                            , ReVisitBean.class);

                                    //是非题补充“是/否”两个选项
                                    if (tempBean.getFtype().equals("1")) {
                                        List<ReVisitBean.Answer> list = new ArrayList<>();
                                        // Both generated options carry the question's fpoint as a
                                        // string, and they are added as "A." yes first, then "B."
                                        // no.
                                        list.add(new ReVisitBean.Answer("", "是", String.valueOf(tempBean.getFpoint()),
                                                "", "A.", 0));
                                        list.add(new ReVisitBean.Answer("", "否", String.valueOf(tempBean.getFpoint()),
                                                "", "B.", 0));
                                        tempBean.setResultItemDto(list);
                                    }
                                    mList.add(tempBean);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        view.setGetReturnVisit(true, mList);
                    } else {
                        view.setGetReturnVisit(false, null);
                    }
                } else {
                    view.setGetReturnVisit(false, null);
                }
                break;
            case Request.UPDATE_TASK_RESULT:
                view.mLoadingDialog.dismiss();
                headBean = JsonAnalysisUtils.getHeadBean(response.toString());
                if (headBean != null) {
                    if (headBean.getMsgcode() == 0) {
                        //完成回访成功，作返回处理
                        if (view.getButtonType() == 1) {
                            view.goToProfile();
                        } else {
                            try {
                                JSONObject object = new JSONObject(headBean.getData());
                                view.geToEvaluateCustomer(CommonUtils.formatStr(object.getString("ret"))
                                        , CommonUtils.formatStr(object.getString("fappcstifuse")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Posted after either branch, even when reading the data failed, so
                        // subscribers hear of every save the server accepted.
                        EventBus.getDefault().post(new EventMessageBean(null, EventMessageBean.EVENT_UPDATE_TASK_RESULTE));
                    } else {
                        // A non-zero msgcode shows the server's failure message as a tip.
                        view.showTrop(headBean.getFaileMsg());
                    }
                } else {
                    view.showTrop("结果返回为空");
                }
                break;
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable errorResponse, JSONObject response) {
        view.mLoadingDialog.dismiss();
        switch (requestCode) {
            case Request.UPDATE_TASK_RESULT:
                // Only a failed save shows a message; a failed template request just closes the
                // dialog.
                view.showTrop("保存失败！");
                break;
            default:
                break;
        }
    }
}
