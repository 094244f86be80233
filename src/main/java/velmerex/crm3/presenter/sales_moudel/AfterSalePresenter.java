/*
 * Loads pages of after-sale claims for AfterSaleActivity. getData(queryInfo, pageNo, pageSize)
 * passes its arguments straight to the claim-list request with `this` as callback. A 3001 reply is
 * split into "pageTurn" paging data and the "list" of AfterSaleEntity, and both go to setDatas
 * with an empty error string. A null payload shows a toast built from the reply's "msg" and ends
 * the refresh. Head failures and transport failures call setDatas(null, null, message) so the view
 * can show the error.
 */
package velmerex.crm3.presenter.sales_moudel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.crm3.activity.sales_moudel.AfterSaleActivity;
import velmerex.crm3.base.IBasePresenter;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.AfterSaleEntity;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.tools.Toast;

public class AfterSalePresenter implements IBasePresenter, AsyncUtilsV2.AsyncCallback {

    AfterSaleActivity activity;

    public AfterSalePresenter(AfterSaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    public void getData(String queryInfo, int pageNo, int pageSize) {
        RequestV2.getOrdClaimList(activity, queryInfo, pageNo, pageSize, this);
    }

    @Override
    public void success(int what, JSONObject json) {
        Gson gson = new Gson();
        switch (what) {
            case 3001:
                JsonUtils.analysisJsonHead(activity, json.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String item) {
                        try {
                            if (item == null) {
                                // Reads "msg" from the whole reply, not from the payload. If the
                                // key is missing, getString throws and the catch below ends the
                                // refresh without a toast.
                                Toast.show(activity, SalesMoudelUtils.formatNoData(json.getString("msg")), 0);
                                activity.finishRefresh();
                            } else {
                                JSONObject jsonObject = new JSONObject(item);
                                // "pageTurn" and "list" must both be present. If either is
                                // missing, the exception is logged and the running refresh is
                                // finished.
                                PageTurnBean pageTurnBean = gson.fromJson(jsonObject.getString("pageTurn"), new TypeToken<PageTurnBean>() {
                                }.getType());
                                List<AfterSaleEntity> datas = gson.fromJson(jsonObject.getString("list"), new TypeToken<List<AfterSaleEntity>>() {
                                }.getType());
                                // The empty third argument tells the view the load succeeded.
                                activity.setDatas(pageTurnBean, datas, "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            activity.finishRefresh();
                        }
                    }

                    @Override
                    public void backInFailure(String error) {
                        // Passes the failure text from the response head to the view in place of
                        // page data.
                        activity.setDatas(null, null, error);
                    }
                });
                break;
        }
    }

    @Override
    public void fail(int what, int statusCode, Header[] headers, Throwable error, JSONObject json) {

        // Only a failed 3001 request is reported to the view; other codes are ignored.
        switch (what) {
            case 3001:
                activity.setDatas(null, null, "无法加载数据");
                break;
        }

    }
}
