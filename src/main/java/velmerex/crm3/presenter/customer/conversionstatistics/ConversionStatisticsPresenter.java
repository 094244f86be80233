/*
 * Loads sale analysis data once, when the presenter is built, and gives the parsed data section to
 * the fragment. getData, getMoreData and fail are empty, so refreshing, paging and errors cause no
 * view update.
 */
package velmerex.crm3.presenter.customer.conversionstatistics;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.crm3.activity.customer.fragment.ConversionStatisticsFragment;
import velmerex.crm3.bean.ConversionStatisticsBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;

public class ConversionStatisticsPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {

    private ConversionStatisticsFragment fragment;

    public ConversionStatisticsPresenter(ConversionStatisticsFragment fragment) {
        this.fragment = fragment;

        //请求示例
        Request.getSaleAnalysisList(fragment.getContext(), this);

    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int requestCode, JSONObject responseJSON) {
        //解析部分示例
        ConversionStatisticsBean bean = new Gson().fromJson(responseJSON.toString(), ConversionStatisticsBean.class);
        if (bean.isSuccess()) {
            fragment.setData(bean.getData());
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] header, Throwable throwable, JSONObject responseJSON) {

    }
}
