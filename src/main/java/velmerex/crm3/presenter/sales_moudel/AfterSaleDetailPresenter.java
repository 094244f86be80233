/*
 * Loads the details of one after-sale claim for AfterSaleDetailActivity. getData(String) sends the
 * claim-detail request with `this` as callback. A 3004 reply is parsed into an
 * AfterSaleDetailEntity and given to setDatas. Parse errors, head failures and transport failures
 * all end in the same setError text. Each constructor sets only one of activity, fragment or
 * fragment2, while the request and every callback use `activity`.
 */
package velmerex.crm3.presenter.sales_moudel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.crm3.activity.sales_moudel.AfterSaleDetailActivity;
import velmerex.crm3.activity.sales_moudel.fragment.AfterSaleDtail.AfterSaleDetailFragment;
import velmerex.crm3.activity.sales_moudel.fragment.AfterSaleDtail.ProcessingResultsFragment;
import velmerex.crm3.base.IBasePresenter;
import velmerex.crm3.bean.AfterSaleDetailEntity;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.JsonUtils;

public class AfterSaleDetailPresenter implements IBasePresenter, AsyncUtilsV2.AsyncCallback {

    AfterSaleDetailActivity activity;
    AfterSaleDetailFragment fragment;
    ProcessingResultsFragment fragment2;

    public AfterSaleDetailPresenter(AfterSaleDetailActivity activity) {
        this.activity = activity;
    }

    public AfterSaleDetailPresenter(AfterSaleDetailFragment fragment) {
        this.fragment = fragment;
    }

    public AfterSaleDetailPresenter(ProcessingResultsFragment fragment) {
        this.fragment2 = fragment;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    /**
     * Takes a claim ID and overloads the empty getData(boolean) from IBasePresenter. The reply
     * arrives through success.
     */
    public void getData(String mID) {
        RequestV2.getClaimDetail(activity, mID, this);
    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int what, JSONObject json) {
        // A local Gson is enough here because the anonymous handler captures it directly.
        Gson gson = new Gson();
        // Only code 3004 is handled; replies with any other code are ignored.
        switch (what) {
            case 3004:
                JsonUtils.analysisJsonHead(activity, json.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String item) {
                        try {
                            // A parse error is logged and reported to the view through setError;
                            // setDatas is not called.
                            AfterSaleDetailEntity entity = gson.fromJson(item, new TypeToken<AfterSaleDetailEntity>() {
                            }.getType());
                            activity.setDatas(entity);
                        } catch (Exception e) {
                            e.printStackTrace();
                            activity.setError("无法加载数据");
                        }
                    }

                    // A failure reported in the response head is also reported through setError.
                    @Override
                    public void backInFailure(String error) {
                        activity.setError("无法加载数据");
                    }
                });
                break;
        }
    }

    @Override
    public void fail(int what, int statusCode, Header[] headers, Throwable error, JSONObject json) {
        activity.setError("无法加载数据");
    }
}
