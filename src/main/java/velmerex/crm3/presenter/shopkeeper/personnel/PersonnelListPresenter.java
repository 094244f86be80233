/*
 * Loads and updates the arrived or absent staff list for one log entry. The constructor reads the
 * log id from the activity's intent and fetches at once. Setting attendance posts a bean and, when
 * the server answers success, fetches the list again with the same filters. Each request shows the
 * activity's loading dialog, and any reply or failure dismisses it.
 */
package velmerex.crm3.presenter.shopkeeper.personnel;

import android.util.Log;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.activity.shopkeeper.PersonnelListActivity;
import velmerex.crm3.bean.AttendanceStaffsBean;
import velmerex.crm3.bean.SetAttendancestaffsBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;

public class PersonnelListPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {

    private PersonnelListActivity activity;
    /**
     * isAttendance and isToday are fixed at construction and sent unchanged with every staff
     * fetch.
     */
    private int isAttendance;
    private int isToday;
    private String logId;

    /**
     * This runs a fetch straight away, so the activity's mLoadingDialog must already exist. A
     * missing "logId" extra leaves logId null, and it is passed to the request as is.
     */
    public PersonnelListPresenter(PersonnelListActivity personnelListActivity, int isAttendance, int isToday) {
        this.activity = personnelListActivity;
        this.isAttendance = isAttendance;
        this.isToday = isToday;
        this.logId = activity.getIntent().getStringExtra("logId");
        setGetAttendancestaffs();
    }

    @Override
    public void getData(boolean isPullRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    public void setGetAttendancestaffs() {
        Log.e("刷新","刷新数据");
        activity.mLoadingDialog.show();
        Request.setGetAttendancestaffs(activity, this, logId, isAttendance, isToday);
    }

    public void setAttendances(SetAttendancestaffsBean attendancestaffsBean){
        activity.mLoadingDialog.show();
        Request.setAttendancestaffs(activity, this, attendancestaffsBean);
    }

    @Override
    public void success(int Requestcode, JSONObject responseObj) {
        Log.e("到/未到岗人员",responseObj.toString());
        activity.mLoadingDialog.dismiss();
        switch (Requestcode){
            case Request.SET_ATTENDANCESTAFFS:
                try {
                    // Success is judged by the msg text equalling "成功" rather than by msgcode. A
                    // reply without msg throws JSONException, which is only printed.
                    if (responseObj.getString("msg").equals("成功")) {
                        MyToast.showToast(activity,"设置成功");
                        Request.setGetAttendancestaffs(activity, this, logId, isAttendance, isToday);
                    }else {
                        MyToast.showToast(activity,"设置失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case Request.GET_ATTENDANCESTAFFS:
                AttendanceStaffsBean attendanceStaffsBean = new Gson().fromJson(responseObj.toString(), AttendanceStaffsBean.class);
                // Same msg-text check; a bean whose msg differs is dropped and the list keeps its
                // old data.
                if (attendanceStaffsBean.getMsg().equals("成功")) {
                    activity.setData(attendanceStaffsBean);
                }
                break;
        }
    }

    @Override
    public void fail(int Requestcode, int statusCode, Header[] header, Throwable throwable, JSONObject errorResponse) {
        activity.mLoadingDialog.dismiss();
    }
}
