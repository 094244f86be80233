/*
 * Supplies the data for choosing a company to apply to: a keyword search over companies, the
 * dictionary of applicant types, and an invitation signature for a chosen group. Each request
 * builds its JSON body, the first and last through the private helpers toJson and strToJson. It
 * then shows the loading dialog and posts through AsyncUtils.post with its own request code. On
 * either outcome it hides the dialog before forwarding the response text and code to the shared
 * IBaseView. A failure without a response body closes the dialog but calls no view method.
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

public class OrgnazationCompl implements IorgPresenter {

    private Context mContext;

    private IBaseView mView;
    /**
     * 获取公司列表
     */
    private String url = "/manage/corp/getCorpList";

    /**
     * Path that returns an invitation signature for a combination of group, group type and user
     * type.
     */
    private String getSignUrl = "/manage/user/getInviteSignature";

    /**
     * Dictionary lookup path; which dictionary comes back depends on the keys array in the body.
     */
    private String typeurl = "/manage/dic/getDicMap";


    /**
     * Request codes that distinguish the three replies arriving at the view's single onSuccess and
     * onFail.
     */
    public final int GET_TYPE=10010;

    public final int ORGNA_LIST=10004;

    public final int GET_SIGN=10005;


    public OrgnazationCompl(Context mContext, IBaseView mView) {
        this.mContext = mContext;
        this.mView = mView;
    }


    @Override
    public void getOrgnazationList(String keyword) {
        mView.showDialog();
        // toJson wraps the keyword under the key keyword before posting.
        AsyncUtils.post(mContext, url, toJson(keyword), ORGNA_LIST, new AsyncUtils.AsyncCallback() {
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
     * Builds the search body; a null key leaves keyword out entirely.
     */
    private String toJson(String key){
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("keyword",key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonobj.toString();
    }

    /**
     * 获取申请用户类型
     */
    @Override
    public void getUserType() {
        List typelist=new ArrayList();
        // The single dictionary key is grp_type, requested the same way GetUserInfoCompl asks for
        // education.
        typelist.add("grp_type");
        JSONObject jsonobj = new JSONObject();
        JSONArray jsonArray=new JSONArray();
        try {
            // The list itself becomes the array's only element.
            jsonArray.put(typelist);
            jsonobj.put("keys",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Here the body is built before the dialog opens; both steps finish before the post
        // starts.
        mView.showDialog();
        AsyncUtils.post(mContext, typeurl, jsonobj.toString(), GET_TYPE, new AsyncUtils.AsyncCallback() {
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

    @Override
    public void getSignNature(String grpId, int grpType, int userType) {
        mView.showDialog();
        AsyncUtils.post(mContext, getSignUrl, strToJson(grpId,grpType, userType), GET_SIGN, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int requestCode, JSONObject obj) {
                mView.hideDialog();
                mView.onSuccess(obj.toString(),requestCode);
            }

            @Override
            public void fail(int requestCode, int statusCode, Header[] headers,
                             Throwable e, JSONObject response) {
                mView.hideDialog();
                if (response != null) {
                    mView.onFail(response.toString(), requestCode);
                }
            }

        });
    }
    /**
     * Puts the three values under matching key names. The two ints are always present, while a
     * null grpId is left out.
     */
    private String strToJson(String grpId,int grpType, int userType) {
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("grpId", grpId);
            jsonobj.put("grpType", grpType);
            jsonobj.put("userType", userType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonobj.toString();
    }
}
