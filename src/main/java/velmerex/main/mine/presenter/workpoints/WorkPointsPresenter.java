package velmerex.main.mine.presenter.workpoints;

import android.content.Context;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.crm3.bean.WorkPointsBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.crm3.tools.LogUtils;
import velmerex.main.mine.activity.WorkPointsCenterActivity;

public class WorkPointsPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {
    private Context mContext;

    /**
     * Takes the activity, which shows the points (IWorkPointsView), and keeps it as a Context.
     */
    public WorkPointsPresenter(WorkPointsCenterActivity mContext) {
        this.mContext = mContext;
    }

    @Override
    public void success(int i, JSONObject jsonObject) {
        // Only responses tagged 2008 are parsed into a WorkPointsBean (the points the server holds);
        // any other code is ignored here.
        if (i == 2008) {
            WorkPointsBean bean = new Gson().fromJson(jsonObject.toString(), WorkPointsBean.class);
            LogUtils.e(jsonObject.toString());
            ((IWorkPointsView) mContext).setData(bean);
        }
    }

    @Override
    public void fail(int i, int i1, Header[] headers, Throwable throwable, JSONObject jsonObject) {

    }

    @Override
    public void getData(boolean isShow) {
        Request.getWorkPoints(mContext, this);
    }

    @Override
    public void getMoreData() {

    }
}
