/*
 * Loads the organisation tree for the contacts screen. Both public loaders first check the
 * FrameworkData singleton. If it already holds beans, they are shown at once; otherwise
 * requestFramwork builds a JSON request, which is posted with this presenter as the callback.
 * success then parses the reply into a FrameworkBean and shows its children, and both request
 * codes get the same handling.
 */
package velmerex.crm4.sfim.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.json.JSONException;
import org.json.JSONObject;

import repository.base.BasePresenter;
import repository.http.api.UserInfo;
import repository.http.httptools.AsyncUtils;

import velmerex.crm4.sfim.model.FrameworkBean;
import velmerex.crm4.sfim.util.FrameworkData;
import velmerex.crm4.sfim.view.IContactsView;

/**
 * 类说明：联系人页面绑定数据
 */

public class CuntactsPresenter extends BasePresenter<IContactsView> implements AsyncUtils.AsyncCallback {
    private IContactsView view;

    /**
     * Request codes that success uses to tell the replies of the two loaders apart.
     */
    private final int GET_FRAMEWORKDATA = 1002;
    private final int GET_USERLIST = 1003;
    /**
     * Read lazily from Hawk and read again on each request while it is still null or empty.
     */
    private String UserId;

    public CuntactsPresenter(IContactsView view) {
        super();
        this.view = view;
    }

    //获取组织结构bean
    public void getFrameworkData(Context context, String deptCode, String merchantCode, long codeTimeMillis) {
        // A non-empty cached list skips the network and is shown directly, so the context and
        // codes are unused on that path.
        if (FrameworkData.getInstance().getfBeans().size() == 0) {
            String sendData = requestFramwork(deptCode, merchantCode, codeTimeMillis);
            AsyncUtils.post(context, UserInfo.Sfim.GET_FRAMEWORKDATA, sendData, GET_FRAMEWORKDATA, this);
        } else {
            view.showListToView(FrameworkData.getInstance().getfBeans());
        }
    }

    public void getContactList(Context context, String deptCode, String merchantCode, long codeTimeMillis) {
        if (FrameworkData.getInstance().getfBeans().size() == 0) {
            String sendData = requestFramwork(deptCode, merchantCode, codeTimeMillis);
            AsyncUtils.post(context, UserInfo.Sfim.GET_FRAMEWORKDATA, sendData, GET_USERLIST, this);
        } else {
            view.showListToView(FrameworkData.getInstance().getfBeans());
        }
    }

    private String requestFramwork(String deptCode, String merchantCode, long codeTimeMillis) {
        if (UserId == null || UserId.equals("")) {
            UserId = Hawk.get("xfz_userid", "");
        }

        JSONObject object = new JSONObject();
        try {
            object.put("deptId", deptCode);
            object.put("merchantCode", merchantCode);
            // The time is sent as a string, so 1700000000000 becomes "1700000000000".
            object.put("time", codeTimeMillis + "");
            object.put("sign", "1");
            object.put("userId", UserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public void success(int code, String response) {
        Gson gson = new Gson();
        if (code == GET_FRAMEWORKDATA) {
            FrameworkBean bean = gson.fromJson(response, FrameworkBean.class);
            // Gson yields null for an empty response, and in that case the view is not updated.
            if (bean != null) {
                view.showListToView(bean.getChildren());
            }
        } else if (code == GET_USERLIST) {
            FrameworkBean bean = gson.fromJson(response, FrameworkBean.class);
            if (bean != null) {
                view.showListToView(bean.getChildren());
            }
        }
    }

    @Override
    public void fail(int code, int errorType, String error) {

    }
}
