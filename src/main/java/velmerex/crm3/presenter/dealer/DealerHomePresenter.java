/*
 * Loads the dealer home fragment's figures: a today report and two counts. The two request methods
 * send independent requests with the fragment's context. success fills the fragment according to
 * each reply's request code. Failures change nothing.
 */
package velmerex.crm3.presenter.dealer;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import velmerex.crm3.activity.dealer.fragment.DealerHomeFragment;
import velmerex.crm3.bean.Dealer.DealerHomeBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;

public class DealerHomePresenter implements IBasePresenter, AsyncUtils.AsyncCallback {
    private DealerHomeFragment view;

    public DealerHomePresenter(DealerHomeFragment fragment) {
        this.view = fragment;
    }

    public void requestTodayReport() {
        Request.GetDealerIndexPage(view.getContext(), this);
    }

    public void requestShopNum() {
        Request.GetDealerIndexBottomItems(view.getContext(), this);
    }

    @Override
    public void getData(boolean refresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int requestCode, JSONObject json) {
        switch (requestCode) {
            case Request.GETDEALERINDEXPAGE:
                Gson gson = new Gson();
                try {
                    if (json.getInt("msgcode") == 0) {
                        // Only the first entry of data.list is shown; an empty list makes get(0)
                        // throw JSONException, which is caught and logged, so nothing is
                        // displayed.
                        DealerHomeBean bean = gson.fromJson(json.getJSONObject("data").getJSONArray("list").get(0).toString(), DealerHomeBean.class);
                        view.showTodayReport(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case Request.GETCHILDCORPORATIONMAINSTATISTIC:
                try {
                    // Both counts come from the data object; a missing key throws JSONException
                    // and neither count is shown.
                    view.showOrderNumData(json.getJSONObject("data").getInt("seaCustomersCount"), json.getJSONObject("data").getInt("stayDebitCount"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject json) {

    }
}
