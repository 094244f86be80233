/*
 * Requests the totals data for SumOfMoneyActivity and maps the single reply into a
 * SumOfMoneyEntity. getData sends the request with this presenter as callback. success unwraps
 * code 3003 through the activity-aware analysisJsonHead and hands the entity, or a message, to the
 * activity.
 */
package velmerex.crm3.presenter.sales_moudel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.crm3.activity.sales_moudel.SumOfMoneyActivity;
import velmerex.crm3.base.IBasePresenter;
import velmerex.crm3.bean.SumOfMoneyEntity;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.tools.Toast;

public class SumOfMoneyPresenter implements IBasePresenter, AsyncUtilsV2.AsyncCallback {

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    SumOfMoneyActivity activity;

    public SumOfMoneyPresenter(SumOfMoneyActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取合计金额列表
     *
     * @param params
     */
    public void getData(String params) {
        RequestV2.getOrdGathering(activity, params, this);

    }


    @Override
    public void success(int RequestCode, final JSONObject response) {
        final Gson gson = new Gson();
        switch (RequestCode) {
            case 3003: // 合计金额
                JsonUtils.analysisJsonHead(activity, response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            // A null payload means there is nothing to show: the formatted server
                            // msg is toasted and the screen closes itself.
                            if (data == null) {
                                Toast.show(activity, SalesMoudelUtils.formatNoData(response.optString("msg")), 0);
                                activity.finish();
                            } else {

                                // A parse error lands in the catch and shows the generic load
                                // error.
                                SumOfMoneyEntity sumOfMoneyEntity = gson.fromJson(data, new TypeToken<SumOfMoneyEntity>() {
                                }.getType());
                                activity.setDatas(sumOfMoneyEntity, "");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            activity.setError("无法加载数据");
                        }

                    }

                    @Override
                    public void backInFailure(String msg) {
                        try {

                            // The text joins the top-level msg and data with a space; msg "fail"
                            // and data "E1" give "fail E1". If either key is missing, getString
                            // throws and the activity is not updated.
                            activity.setDatas(null, response.getString("msg") + " " + response.getString("data"));

                        } catch (Exception e) {

                        }

                    }
                });
                break;
        }

    }


    @Override
    public void fail(int fail_code, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // Transport failures show the same generic error as a parse failure.
        activity.setError("无法加载数据");
    }


}
