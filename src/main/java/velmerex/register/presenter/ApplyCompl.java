/*
 * Loads pages of registration applications and rejects a single application, reporting both
 * through IBaseView together with their request codes. Each call builds a JSON body, shows the
 * loading dialog, posts through AsyncUtils.post, and then hides the dialog on success or failure
 * before passing on the response text.
 */
package velmerex.register.presenter;

import android.content.Context;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.register.baseView.IBaseView;

public class ApplyCompl implements IApplyPresenter {
    private Context mContext;
    private IBaseView mView;

    /**
     * 获取申请列表url
     */
    private String appListurl = "/manage/user/pageRegisterUser";

    /**
     * 拒绝接口
     */
    private String refuseUrl = "/manage/user/reject";

    /**
     * Both codes come back as requestCode, so the one view can tell a list reply from a rejection
     * reply.
     */
    public final int GET_APPLY_LIST=1014;
    public final int REFUSE_CODE=1015;
    public ApplyCompl(Context mContext, IBaseView mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * 获取申请列表
     * @param pageIndex
     */
    @Override
    public void getApplyList(int pageIndex) {
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("pageNo",pageIndex);
            // Page size is fixed at 20, so pageIndex 3 produces a body with pageNo 3 and pageSize
            // 20.
            jsonobj.put("pageSize",20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is shown before the post so that both callback paths can close it.
        mView.showDialog();
        AsyncUtils.post(mContext, appListurl, jsonobj.toString(), GET_APPLY_LIST, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int requestCode, JSONObject obj) {
                mView.hideDialog();
                mView.onSuccess(obj.toString(),requestCode);
            }

            @Override
            public void fail(int requestCode, int statusCode, Header[] headers, Throwable e, JSONObject response) {
                mView.hideDialog();
                // Unlike the other presenters, a missing response still reaches the view, as an
                // empty string.
                mView.onFail(response != null ? response.toString() : "",requestCode);
            }
        });
    }


    /**
     * 拒绝申请
     * @param id
     * @param reason
     */
    @Override
    public void refuse(String id, String reason) {
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("id",id);
            // The reason text travels under the key rejectReason, alongside the application id.
            jsonobj.put("rejectReason",reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mView.showDialog();
        AsyncUtils.post(mContext, refuseUrl, jsonobj.toString(), REFUSE_CODE, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int requestCode, JSONObject obj) {
                mView.hideDialog();
                mView.onSuccess(obj.toString(),requestCode);
            }

            @Override
            public void fail(int requestCode, int statusCode, Header[] headers, Throwable e, JSONObject response) {
                mView.hideDialog();
                mView.onFail(response != null ? response.toString() : "",requestCode);
            }
        });
    }
}
