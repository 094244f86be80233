/*
 * Backs Crm4FnFollowTaskActivity, the screen that completes a follow task: it loads the
 * communicate-type options, the follow-up methods and the customer list, then submits the
 * completion. Every request passes this presenter as its callback, and success tells replies apart
 * by code. The codes are 2005 for options, 1766 for follow-up methods, 2021 for customers, and
 * 1666 or 1667 for the completion, which is whichever code the caller gives saveFnFollowTask.
 * Follow-up methods come from FollowStoreDataUtil's cache when it holds any, and otherwise from
 * the server, whose results are not cached back. A successful completion flags the task store,
 * finishes the task detail screen and closes this activity.
 */
package velmerex.crm4.customer.presenter;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.activity.customer.EditCustomerProfileActivity;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.ListBean;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm4.customer.activity.Crm4FnFollowTaskActivity;
import velmerex.crm4.customer.temporary.FollowStoreDataUtil;
import velmerex.crm4.task.activity.Crm4TaskDetailActivity;
import velmerex.crm4.task.bean.FnFollowTaskBean;
import velmerex.crm4.task.temporary.TaskStoreDataUtil;

public class Crm4FnFollowTaskPresenter implements  AsyncUtils.AsyncCallback,IBasePresenter {
    private Crm4FnFollowTaskActivity view;
    private static final int REQUESTCODE_GETFOLLOWRETYPES = 1766;
    public Crm4FnFollowTaskPresenter(Crm4FnFollowTaskActivity view ) {
        this.view = view;
    }

    @Override
    public void getData(boolean isdialog) {
        // Fetches the "CommunicateType" options. The reply is parsed in the 2005 branch of
        // success.
        Request.getOption(view, this, "CommunicateType", 2005);
    }

    @Override
    public void getMoreData() {

    }


    /**
     * Hands the cached list to the view; sends a request only when it is null or empty.
     */
    public void getFollowWay(Activity activity) {
        List<OptionBean> weddatalist = FollowStoreDataUtil.getInstance().getRecordwayList();
        if (weddatalist == null || weddatalist.size() == 0) {
            Request.getFollowTypeList(activity,REQUESTCODE_GETFOLLOWRETYPES, this);
        } else {
            view.setFollowWay(weddatalist);
        }
    }
    public void getCustomerList(Activity activity) {
        // The reply comes back under 2021 and is handed to the view unparsed, as raw JSON text.
        Request.getMyCustomer(activity, this, "", "", "", 1, 9999, "", 0, 2021);
    }

    @Override
    public void success(int requstCode, JSONObject ret) {
        Gson finalGson = new Gson();
        switch (requstCode) {
            case REQUESTCODE_GETFOLLOWRETYPES:
                JsonUtils.analysisJsonHead(ret.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String json) {
                        List<OptionBean> customerfollowTypeList = (List) finalGson.fromJson(json, new TypeToken<List<OptionBean>>() {
                        }.getType());
                        // This path neither writes the cache nor closes the loading dialog.
                        view.setFollowWay(customerfollowTypeList);
                    }

                    @Override
                    public void backInFailure(String msg) {
                        if (msg == null || msg.trim().equals("")) {
                            msg = "未获取到跟进方式";
                        }
                        MyToast.showFailToast(view, msg);

                    }
                });

                break;
            case 2005:

                // The reply is unwrapped as a BaseResultBean holding a ListBean of OptionBean. A
                // missing bean, data or list all send null, so the view receives either a list or
                // nothing.
                BaseResultBean success = finalGson.fromJson(ret.toString(),
                        new TypeToken<BaseResultBean<ListBean<OptionBean>>>() {
                        }.getType());
                if (success != null && success.getData() != null && ((ListBean) success.getData()).getList() !=null) {
                    List<OptionBean> list = ((ListBean) success.getData()).getList();
                    view.setfollowTypeList(list );
                }
                else {
                    view.setfollowTypeList(null );
                }
                break;
            // Codes 1666 and 1667 both mean completion succeeded. 1666 also opens the customer
            // profile for the view's customer id and name before finishing, while 1667 only
            // finishes. For example, saveFnFollowTask(bean, 1667) closes the screen without
            // showing the profile.
            case 1666:
                JsonUtils.analysisJsonHead(ret.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String json) {
                        MyToast.showToast(view, "完成跟进任务");
                        view.mLoadingDialog.dismiss();
                        // Flags the task store and finishes the task detail screen before leaving,
                        // so both happen even though this activity is closing.
                        TaskStoreDataUtil.getInstance().setUpdateReStart( true);
                        Crm4TaskDetailActivity.finishTaskDetailActivity();
                        //完成任务跳转客户档案
                        EditCustomerProfileActivity.toActivity(view.getCustomerId(),view.getCustomerName(),
                                view, new Intent());
                        view.finish();
                    }

                    @Override
                    public void backInFailure(String msg) {
                        if (msg != null&& !msg.trim().equals("")){
                            MyToast.showFailToast(view,msg );
                        }
                        view.mLoadingDialog.dismiss();
                    }
                });
                break;
            case 2021:
                view.setGetCustomers(ret.toString());
                break;
            case 1667:
                JsonUtils.analysisJsonHead(ret.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String json) {
                        MyToast.showToast(view, "完成跟进任务");
                        view.mLoadingDialog.dismiss();
                        TaskStoreDataUtil.getInstance().setUpdateReStart( true);
                        Crm4TaskDetailActivity.finishTaskDetailActivity();
                        view.finish();
                    }

                    @Override
                    public void backInFailure(String msg) {
                        if (msg != null && !msg.trim().equals("")){
                            MyToast.showFailToast(view, msg );
                        }
                        view.mLoadingDialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public void fail(int requstCode, int errorshow, Header[] h, Throwable error, JSONObject ret) {
        view.mLoadingDialog.dismiss();
        // A failed options load sends null, matching the empty-reply case in the 2005 branch.
        if (requstCode == 2005) {
            view.setfollowTypeList(null);
        }
        // The toast appears only when showFailText yields non-blank text. The dialog has already
        // been closed whatever the code.
        String apierror = AsyncUtils.showFailText(errorshow, error, ret);

        if (apierror != null && !apierror.trim().equals("")) {

            MyToast.showFailToast(view, apierror);
        }
    }

    /**
     * type is used as the request code, so it must be 1666 or 1667 for success to react. Nulls are
     * serialised as JSON null fields.
     */
    public void saveFnFollowTask(FnFollowTaskBean fnBean, int type) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        Request.saveFnFollowTask(view, gson.toJson(fnBean), this,type);
    }

}
