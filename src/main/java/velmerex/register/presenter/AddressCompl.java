/*
 * Fetches the province, city and district lists from the server and hands each parsed result to
 * the IAddressView given at construction. Each call posts a JSON body through AsyncUtils.post with
 * its own request code, then maps the reply onto AddressBean with GsonUtil. All three levels
 * report through the same onSuccess, which carries no request code, so nothing in the callback
 * itself says which level replied. Unlike the other presenters here, no loading dialog is shown.
 */
package velmerex.register.presenter;

import android.content.Context;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm4.sfim.websocket.GsonUtil;
import velmerex.register.baseView.IAddressView;
import velmerex.register.bean.AddressBean;

public class AddressCompl implements AddressPresenter {
    private IAddressView mView;
    private Context mContext;

    /**
     * 获取省级列表url
     */
    private String getProvinceUrl = "/manage/common/getProvince";

    /**
     * 获取市级列表url
     */
    private String  getCityUrl ="/manage/common/getCity";

    /**
     * 获取县级列表
     */
    private String getCountyUrl = "/manage/common/getDistrict";
    /**
     * Request codes handed to AsyncUtils.post and echoed back to the callbacks, which do not use
     * them here.
     */
    public final int GET_PROVINCE=10013;
    public final int GET_CITY=10014;
    public final int GET_COUNTY=10015;

    public AddressCompl(Context mContext, IAddressView mView) {
        this.mContext = mContext;
        this.mView = mView;
    }


    /**
     * 获取省级列表
     */
    @Override
    public void getProvinces() {
        // The body is an empty object because the province list takes no filter.
        JSONObject jsonobj = new JSONObject();
        AsyncUtils.post(mContext, getProvinceUrl, jsonobj.toString(), GET_PROVINCE, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int requestCode, JSONObject obj) {
                // The whole response object is serialised back to text and then mapped onto
                // AddressBean.
                AddressBean data = GsonUtil.parseJsonWithGson(obj.toString(), AddressBean.class);
                mView.onSuccess(data);
            }

            @Override
            public void fail(int requestCode, int statusCode, Header[] headers, Throwable e, JSONObject response) {
               // The view hears of a failure only when the server returned a body; with a null
               // response no view method is called.
               if(response!=null){
                   mView.onFail(response.toString());
               }
            }
        });
    }

    /**
     * 获取市级列表
     * @param provinceId
     */
    @Override
    public void getCityList(int provinceId) {
        JSONObject jsonobj = new JSONObject();
        // If put throws, the trace is printed and the request still goes out with whatever body
        // was built.
        try {
            // The chosen province's id filters the cities; for example, provinceId 12 produces the
            // body {"provinceId":12}.
            jsonobj.put("provinceId",provinceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncUtils.post(mContext, getCityUrl, jsonobj.toString(), GET_CITY, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int requestCode, JSONObject obj) {
                AddressBean data = GsonUtil.parseJsonWithGson(obj.toString(), AddressBean.class);
                mView.onSuccess(data);
            }

            @Override
            public void fail(int requestCode, int statusCode, Header[] headers, Throwable e, JSONObject response) {
                if(response!=null){
                    mView.onFail(response.toString());
                }
            }
        });
    }

    /**
     * 获取区县级列表
     * @param cityId
     */
    @Override
    public void getDistriceList(int cityId) {
        JSONObject jsonobj = new JSONObject();
        try {
            // Districts are filtered by the parent city's id, which is sent under the key cityId.
            jsonobj.put("cityId",cityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncUtils.post(mContext, getCountyUrl, jsonobj.toString(), GET_COUNTY, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int requestCode, JSONObject obj) {
                AddressBean data = GsonUtil.parseJsonWithGson(obj.toString(), AddressBean.class);
                mView.onSuccess(data);
            }

            @Override
            public void fail(int requestCode, int statusCode, Header[] headers, Throwable e, JSONObject response) {
                if(response!=null){
                    mView.onFail(response.toString());
                }
            }
        });
    }
}
