/*
 * Backs the screen that reviews one registration. It loads the applicant's details and the lookup
 * lists for positions, departments, driving licence types, roles and education level, and it
 * approves the applicant either as an inner employee or as a third-party user. Every method
 * follows one pattern: build a JSON body, show the loading dialog, post it through AsyncUtils.post
 * with its own request code, then hide the dialog and hand the raw response text plus that code to
 * the shared IBaseView. The view therefore receives all eight replies through one onSuccess and
 * one onFail and tells them apart by the constants 1005 to 1012.
 */
package velmerex.register.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.register.baseView.IBaseView;
import velmerex.register.bean.InnerUserJson;
import velmerex.register.bean.ThirUserJson;

public class GetUserInfoCompl implements IGetUserInfoPresenter {
    private Context mContext;

    private IBaseView mView;
    /**
     * 获取userinfo
     */
    private String getUserInfoUrl = "/manage/user/getRegisterUser";

    /**
     * 内部成员接口
     */
    private String agreeByInnerUrl = "/manage/employee/save";

    /**
     * 外部成员接口
     */
    private String agreeByThirdUrl = "/manage/user/save";

    /**
     * 获取职务列表
     */
    private String positionUrl = "/data/commonapi/all/frmPositionSelect";

    /**
     * 获取部门列表
     */
    private String getdepartsUrl = "/manage/dept/treeList";

    /**
     * 获取驾驶证类型
     */
    private String getDravLicensUrl = "/data/commonapi/all/frmDrivingLicenseSelect";

    /**
     * 权限获取
     */
    private String getRoleListUrl = "/manage/sysrole/listByOrgType";

    /**
     * 教育程度
     */
    private String educationUrl = "/manage/dic/getDicMap";

    /**
     * Each constant tags one request. The view compares the code it receives against these values
     * to know which reply arrived, so they must stay distinct from one another.
     */
    public final int GET_USER_INFO=1005;
    public final int AGREE_INNER=1006;
    public final int AGREE_THIRD_PARTY=1007;
    public final int GET_POSITION_LIST=1008;
    public final int GET_DEPARTMENT_LIST=1009;
    public final int GET_ROLE_LIST=1010;
    public final int GET_DRAVING_LIENCE=1011;
    public final int GET_EDUCATION_LIST=1012;

    public GetUserInfoCompl(Context mContext, IBaseView mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * 获取用户信息
     * @param id 用户id
     */
    @Override
    public void getUserInfo(String id) {
        mView.showDialog();
        JSONObject jsonobj = new JSONObject();
        try {
            // A null id drops the key, because JSONObject.put removes a mapping when given null.
            jsonobj.put("id",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncUtils.post(mContext, getUserInfoUrl, jsonobj.toString(), GET_USER_INFO, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int requestCode, JSONObject obj) {
               mView.hideDialog();
               mView.onSuccess(obj.toString(),requestCode);
            }

            @Override
            public void fail(int requestCode, int statusCode, Header[] headers, Throwable e, JSONObject response) {
                // The dialog closes on every failure, but onFail fires only when the server
                // returned a body, so a failure without a body leaves the view with no result
                // callback.
                mView.hideDialog();
                if(response!=null){
                    mView.onFail(response.toString(),requestCode);
                }
            }
        });
    }

    /**
     * 同意加入 内部人员
     * @param innerJson
     */
    @Override
    public void agreeInner(InnerUserJson innerJson) {
        mView.showDialog();
        // The body comes ready-made from InnerUserJson.beanToJson instead of being assembled here.
        AsyncUtils.post(mContext, agreeByInnerUrl, InnerUserJson.beanToJson(innerJson), AGREE_INNER, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int requestCode, JSONObject obj) {
                mView.hideDialog();
                mView.onSuccess(obj.toString(),requestCode);
            }

            @Override
            public void fail(int requestCode, int statusCode, Header[] headers, Throwable e, JSONObject response) {
                mView.hideDialog();
                if(response!=null){
                    mView.onFail(response.toString(),requestCode);
                }
            }
        });
    }

    /**
     * 外部成员
     * @param thirUserJson
     */
    @Override
    public void agreeThirdParty(ThirUserJson thirUserJson) {
        mView.showDialog();
        // Third-party approvals post to a different path, with the body built by
        // ThirUserJson.beanTojson.
        AsyncUtils.post(mContext, agreeByThirdUrl, ThirUserJson.beanTojson(thirUserJson), AGREE_THIRD_PARTY, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int requestCode, JSONObject obj) {
                mView.hideDialog();
                mView.onSuccess(obj.toString(),requestCode);
            }

            @Override
            public void fail(int requestCode, int statusCode, Header[] headers, Throwable e, JSONObject response) {
                mView.hideDialog();
                if(response!=null){
                    mView.onFail(response.toString(),requestCode);
                }
            }
        });
    }

    /**
     * 获取职务列表
     */
    @Override
    public void getPositionList() {
        mView.showDialog();
        JSONObject jsonobj = new JSONObject();
        // The position list takes no filter, so an empty object is sent.
        AsyncUtils.post(mContext, positionUrl, jsonobj.toString(), GET_POSITION_LIST, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int requestCode, JSONObject obj) {
                mView.hideDialog();
                mView.onSuccess(obj.toString(),requestCode);
            }

            @Override
            public void fail(int requestCode, int statusCode, Header[] headers, Throwable e, JSONObject response) {
                mView.hideDialog();
                if(response!=null){
                    mView.onFail(response.toString(),requestCode);
                }
            }
        });
    }

    /**
     * Fetches the department tree for the group whose id is sent as grpId; the reply arrives
     * tagged with GET_DEPARTMENT_LIST.
     */
    @Override
    public void getTreeList(String grpId) {
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("grpId",grpId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mView.showDialog();
        AsyncUtils.post(mContext, getdepartsUrl, jsonobj.toString(), GET_DEPARTMENT_LIST, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int requestCode, JSONObject obj) {
                mView.hideDialog();
                mView.onSuccess(obj.toString(),requestCode);
            }
            @Override
            public void fail(int requestCode, int statusCode, Header[] headers, Throwable e, JSONObject response) {
                mView.hideDialog();
                if(response!=null){
                    mView.onFail(response.toString(),requestCode);
                }
            }
        });
    }

    /**
     * 获取驾驶证类型
     */
    @Override
    public void getDravingLicens() {
        mView.showDialog();
        JSONObject jsonobj = new JSONObject();
        // Licence types, like positions, are requested with an empty body.
        AsyncUtils.post(mContext, getDravLicensUrl, jsonobj.toString(), GET_DRAVING_LIENCE, new AsyncUtils.AsyncCallback() {
                @Override
            public void success(int requestCode, JSONObject obj) {
                mView.hideDialog();
                mView.onSuccess(obj.toString(),requestCode);
            }

            @Override
            public void fail(int requestCode, int statusCode, Header[] headers, Throwable e, JSONObject response) {
                mView.hideDialog();
                if(response!=null){
                    mView.onFail(response.toString(),requestCode);
                }
            }
        });
    }

    /**
     * Fetches roles for an organisation type, filtered by name. A null keyword leaves the name key
     * out, so only orgType is sent.
     */
    @Override
    public void getRoleList(int type, String keyword) {
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("orgType",type);
            jsonobj.put("name",keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mView.showDialog();
        AsyncUtils.post(mContext, getRoleListUrl, jsonobj.toString(), GET_ROLE_LIST, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int requestCode, JSONObject obj) {
                mView.hideDialog();
                mView.onSuccess(obj.toString(),requestCode);
            }

            @Override
            public void fail(int requestCode, int statusCode, Header[] headers, Throwable e, JSONObject response) {
                mView.hideDialog();
                if(response!=null){
                    mView.onFail(response.toString(),requestCode);
                }
            }
        });
    }

    /**
     * Requests the education dictionary from the dictionary path that OrgnazationCompl also uses
     * for grp_type.
     */
    @Override
    public void getEducationList() {
        mView.showDialog();
        // A raw List holding the single dictionary key to look up.
        List educationList=new ArrayList();
        educationList.add("education");
        JSONObject jsonobj = new JSONObject();
        JSONArray jsonArray=new JSONArray();
        try {
            // The list is added as one element of the array rather than item by item, so keys
            // holds an array that wraps the list.
            jsonArray.put(educationList);
            jsonobj.put("keys",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncUtils.post(mContext, educationUrl, jsonobj.toString(), GET_EDUCATION_LIST, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int requestCode, JSONObject obj) {
                mView.hideDialog();
                mView.onSuccess(obj.toString(),requestCode);
            }

            @Override
            public void fail(int requestCode, int statusCode, Header[] headers, Throwable e, JSONObject response) {
                mView.hideDialog();
                if(response!=null){
                    mView.onFail(response.toString(),requestCode);
                }
            }
        });
    }
}
