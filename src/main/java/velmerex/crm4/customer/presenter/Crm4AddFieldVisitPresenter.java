/*
 * Presents the add-field-visit screen. It loads the follow-up method options, submits a visit
 * record and submits a follow-task completion, then turns each server reply into calls on the
 * IAddFieldVisit view and toasts. Every request passes this presenter as its callback, so replies
 * arrive in success or fail and are told apart by request code: 1690 for the visit save, 1766 for
 * follow-up methods and 1767 for task completion. The requestype field carries the type given to
 * getFollowWay across the network round trip, so the view can tell which list has arrived. Most
 * reply paths close the view's loading dialog.
 */
package velmerex.crm4.customer.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm4.customer.temporary.FollowStoreDataUtil;
import velmerex.crm4.task.activity.Crm4TaskDetailActivity;
import velmerex.crm4.task.bean.AddFollowBean;
import velmerex.crm4.task.bean.FnFollowTaskBean;
import velmerex.crm4.task.temporary.TaskStoreDataUtil;

public class Crm4AddFieldVisitPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {
    private IAddFieldVisit view;
    private final int REQUESTCODE_GETFOLLOWRETYPES = 1766;
    private final int REQUESTCODE_FNVISITFOLLOWTASK = 1767;
    private Context mContext;
    /**
     * Holds the type from the latest getFollowWay call, and a network reply for follow-up methods
     * is shown under this value. If a second call overwrites it before the first reply arrives,
     * both replies carry the later type.
     */
    private int requestype = 0;

    public Crm4AddFieldVisitPresenter(Context mContext, IAddFieldVisit view){
        this.mContext = mContext;
        this.view = view;
    }
    @Override
    public void getData(boolean isdialog) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * Only type 0 may be served from FollowStoreDataUtil's cached list. Any other type, or an
     * empty or null cache, goes to the server under code 1766, and that reply is shown but not
     * written back to the cache.
     */
    public void getFollowWay(int type) {
        this.requestype = type;
        List<OptionBean> weddatalist = null;
        // 只有类型0使用本地缓存的跟进方式
        if (type == 0){
            weddatalist = FollowStoreDataUtil.getInstance().getRecordwayList();
        }
        if (weddatalist != null && weddatalist.size() != 0) {
            view.showFollowTypes(weddatalist,type);
        } else {
            Request.getFollowTypeList(mContext, REQUESTCODE_GETFOLLOWRETYPES, this);
        }
    }

    /**
     * Keeps null fields as JSON nulls. The reply is handled only when requestCode is 1690, because
     * success has no branch for any other code.
     */
    public void addFieldVisit(AddFollowBean bean, int requestCode) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        Request.saveCommunicate(mContext, gson.toJson(bean), this, requestCode,true);
    }

    public void saveFnVisitFollowTask(FnFollowTaskBean bean) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        // 回复按 REQUESTCODE_FNVISITFOLLOWTASK 处理（原先传 0，完成结果从未显示）
        Request.saveFnFollowTask(mContext,gson.toJson(bean), this, REQUESTCODE_FNVISITFOLLOWTASK);
    }

    @Override
    public void success(int requstCode, JSONObject ret) {
        final Gson finalGson = new Gson();

        // There is no default branch, so a reply with any other request code is ignored and leaves
        // the loading dialog open.
        switch (requstCode) {
//提交回访记录
            case 1690:
                try {
                    BaseResultBean baseResultBean = new Gson().fromJson(ret.toString(),
                            new TypeToken<BaseResultBean>() {
                            }.getType());
                    // A msgcode of 0 means the visit was saved. Otherwise the text of the data
                    // field becomes the error toast, and a null data field throws into the catch
                    // below.
                    if (baseResultBean != null && baseResultBean.getMsgcode() == 0){
                        view.cloaseLoadingDialog();
                        view.saveSuccess();
                    }else{
                        view.cloaseLoadingDialog();
                        if (baseResultBean != null) {
                            MyToast.showToast(mContext, baseResultBean.getData().toString());
                        }
                    }
                } catch (Exception e) {
                    MyToast.showToast(mContext, "添加拜访记录失败");
                }
                break;
            //获取跟进方式
            case REQUESTCODE_GETFOLLOWRETYPES:
                // JsonUtils checks the reply and calls doingInSuccess with the payload JSON, which
                // is parsed here as a list of OptionBean, or backInFailure with a message.
                JsonUtils.analysisJsonHead(ret.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String json) {
                        List<OptionBean> customerfollowTypeList = (List) finalGson.fromJson(json, new TypeToken<List<OptionBean>>() {
                        }.getType());
                        view.showFollowTypes(customerfollowTypeList, requestype);
                        view.cloaseLoadingDialog();
                    }

                    @Override
                    public void backInFailure(String msg) {
                        if (msg == null || msg.trim().equals("")) {
                            // A blank server message is replaced with a default, so this toast
                            // always has text.
                            msg = "未获取到跟进方式";
                        }
                        MyToast.showToast(mContext, msg);
                        view.cloaseLoadingDialog();
                    }
                });
                break;
            case REQUESTCODE_FNVISITFOLLOWTASK:
                JsonUtils.analysisJsonHead(ret.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String json) {

                        // On completion the task store's restart flag is set and the task detail
                        // activity is finished before fnSuccess lets the view react.
                        MyToast.showToast(mContext, "完成跟进任务");
                        view.cloaseLoadingDialog();
                        TaskStoreDataUtil.getInstance().setUpdateReStart( true);
                        Crm4TaskDetailActivity.finishTaskDetailActivity();
                view.fnSuccess();
                    }

                    @Override
                    public void backInFailure(String msg) {
                        // Unlike the follow-up-method failure above, a blank message here shows no
                        // toast at all, but the dialog still closes.
                        if (msg != null && !msg.trim().equals("")) {
                            MyToast.showFailToast(mContext, msg);
                        }
                        view.cloaseLoadingDialog();
                    }
                });
                break;
        }
    }

    @Override
    public void fail(int requstCode, int errorshow, Header[] h, Throwable error, JSONObject ret) {
        view.cloaseLoadingDialog();
        // showFailText builds the message from the error code, the throwable and the reply body. A
        // blank result shows no toast.
        String apierror = AsyncUtils.showFailText(errorshow, error, ret);
       if (apierror != null && !apierror.trim().equals("")) {
           MyToast.showFailToast(mContext, apierror);
       }
    }
}
