/*
 * Loads work-points details for WorkPointsGetFragment. The constructor takes the fragment's
 * context and requests the details at once. success parses the reply into PointsDetailsBean and
 * passes its data to the fragment, or toasts the server's data string when the success flag is
 * false. getData and getMoreData are empty, so the constructor's request is the only load started
 * here.
 */
package velmerex.main.mine.presenter.pointsget;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.bean.PointsDetailsBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.crm3.tools.LogUtils;
import velmerex.main.mine.fragment.WorkPointsGetFragment;

public class PointsGetPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {
    private WorkPointsGetFragment fragment;
    private Context mContext;

    public PointsGetPresenter(WorkPointsGetFragment fragment) {
        this.fragment = fragment;
        // The context is read once, at construction. The fragment must already be attached for
        // getContext() to be non-null, because both the request and the toasts use it.
        mContext = this.fragment.getContext();
        Request.getWorkPointsDetails(mContext,this, 1);
    }


    @Override
    public void getData(boolean refresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int code, JSONObject object) {
        switch (code) {
            case Request.GET_WORK_POINT_DETAILS:
                Log.e("工分明细",object.toString());
                LogUtils.e(object.toString());
                try {
                    // The success flag is checked on the raw JSONObject before Gson parsing. If
                    // the flag is missing, a JSONException is thrown and only its stack trace is
                    // printed.
                    if (object.getBoolean("success")){
                        PointsDetailsBean pointsDetailsBean = new Gson().fromJson(object.toString(),PointsDetailsBean.class);
                        fragment.setData(pointsDetailsBean.getData());
                    } else {
                        MyToast.showToast(mContext,object.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void fail(int code, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

    }
}
