/*
 * View contract for receiving one staff list payload from its presenter.
 */
package velmerex.crm3.presenter.shopkeeper.totalpeople;

import android.util.Log;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import velmerex.crm3.activity.shopkeeper.TotalPeopleActivity;
import velmerex.crm3.bean.SetAttendancestaffsBean;
import velmerex.crm3.bean.StaffsBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;

public class TotalPeoplePresenter implements IBasePresenter,AsyncUtils.AsyncCallback {
    private TotalPeopleActivity activity;
    private int isAttendance;
    private int isToday;
    private String logId;//导购日志
    public TotalPeoplePresenter(TotalPeopleActivity activity, int isAttendance, int isToday) {
        this.activity = activity;
        this.isAttendance = isAttendance;
        this.isToday = isToday;
        logId = activity.getIntent().getStringExtra("logId");
        activity.mLoadingDialog.show();
        Request.getStaffs(activity,this, 0);
    }
    public void setAttendances(SetAttendancestaffsBean loadBeans) {
        activity.mLoadingDialog.show();
        Request.setAttendancestaffs(activity,this,loadBeans);
    }

    @Override
    public void getData(boolean isMore) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int requestCode, JSONObject result) {
        Log.e("到/未到岗人员", result.toString());
        activity.mLoadingDialog.dismiss();
        switch (requestCode) {
            case Request.GET_STAFFS:
                StaffsBean staffsBean = new Gson().fromJson(result.toString(), StaffsBean.class);
                // The check is on the exact message text, so any other message leaves the screen
                // without data and gives the user no feedback.
                if (staffsBean.getMsg().equals("请求成功")){
                    activity.setData(staffsBean.getData());
                }
                break;
            case Request.SET_ATTENDANCESTAFFS:
                try {
                    if (result.getString("msg").equals("成功")) {
                        // -1 is Activity.RESULT_OK, which tells the calling screen that the
                        // attendance was saved.
                        activity.setResult(-1);
                        activity.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
               break;
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] header, Throwable exception, JSONObject result) {
        activity.mLoadingDialog.dismiss();
    }
}
