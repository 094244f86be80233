/*
 * Backs the store task screen. GetMyTaskOverView and GetTaskList only forward to Request, and
 * success turns each reply into calls on the activity. The overview reply is read into a
 * TaskOverViewParam. The task list reply yields either a page bean and a list of tasks, or an
 * error title and message. backStatu turns a status label into a numeric code string.
 */
package velmerex.crm3.presenter.shopkeeper.shopkeeper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.crm3.activity.shopkeeper.StoreTaskActivity;
import velmerex.crm3.bean.PageTurnBeanBase;
import velmerex.crm3.bean.StoreTaskBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;

public class StoreTaskPresenter implements IBasePresenter, AsyncUtils.AsyncCallback{

    StoreTaskActivity view;
    public StoreTaskPresenter(StoreTaskActivity view) {
        this.view = view;
    }
    public void GetMyTaskOverView()
    {
        Request.GetMyTaskOverView(view,this);
    }
    /**
     * Arguments are passed to Request in a different order, with this callback last; the reply
     * returns under GETTASKLIST.
     */
    public void GetTaskList(int pageIndex, int pagesize, String taskstatu, String exception)
    {
        Request.GetTaskList(view,pageIndex,pagesize,taskstatu,exception,this);
    }
    @Override
    public void getData(boolean isPullRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int Requestcode, JSONObject responseObj) {
        Gson gson = new Gson();
        switch (Requestcode) {
            case Request.GETMYTASKOVERVIEW:
                try {
                    if(responseObj.getInt("msgcode") == 0)
                    {
                        // Only the "data" string is deserialised, and Gson fills the fields by
                        // matching key names. Any exception is printed and, unlike the list
                        // branch, no error is shown to the view.
                        TaskOverViewParam overViewBean =  gson.fromJson(responseObj.getString("data"), new TypeToken<TaskOverViewParam>(){}.getType());
                        view.showTaskOverViewParam(overViewBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case Request.GETTASKLIST:
                try {
                    if(responseObj.getInt("msgcode") == 0)
                    {
                        // data is read again as an object and must hold pageTurn and list keys;
                        // otherwise the catch below reports a parse error.
                        JSONObject data = new JSONObject(responseObj.getString("data"));
                        PageTurnBeanBase pageTurnBeanBase = gson.fromJson(data.getString("pageTurn"), new TypeToken<PageTurnBeanBase>(){}.getType());
                        List<StoreTaskBean> storeTaskBeans = gson.fromJson(data.getString("list"), new TypeToken<List<StoreTaskBean>>(){}.getType());
                        // An empty array parses to an empty, non-null list and is still shown.
                        // Only a list that parses to null reports no data.
                        if(storeTaskBeans != null) {
                            view.showPageTurn(pageTurnBeanBase);
                            view.showStoreTaskList(storeTaskBeans,pageTurnBeanBase);
                        }else {
                            view.showErrorMsg("","没有数据");
                        }
                    }
                    else
                    {
                        view.showErrorMsg("请求失败",responseObj.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Concatenating with "" turns a null exception message into the text "null"
                    // instead of failing.
                    view.showErrorMsg("解析异常",""+e.getMessage());
                }

                break;
        }
    }

    @Override
    public void fail(int Requestcode, int statusCode, Header[] header, Throwable throwable, JSONObject errorResponse) {
        // Dismisses the activity's dialog whichever request failed.
        view.mLoadingDialog.dismiss();
    }

    /**
     * str must not be null. Labels are checked by substring in the order listed, and the first
     * contained label wins: "已完成(3)" gives "6", while "全部" or an unmatched label gives the empty
     * string.
     */
    public String backStatu(String str)
    {
        String s ="";
        if(str.contains("全部"))
                s = "";
        else if(str.contains("待指派"))
            s = "1";
        else if(str.contains("抢单中"))
            s="2";
        else if(str.contains("接收中"))
            s="3";
        else if(str.contains("进行中"))
            s="4";
        else if(str.contains("已逾期"))
            s="5";
        else if(str.contains("已完成"))
            s = "6";
        else if(str.contains("已取消"))
            s = "7";
        return s;
    }
    /**
     * Public count fields that Gson fills from the overview's data object by key name; the getters
     * and setters add no logic.
     */
    public class TaskOverViewParam
    {

        public int acceptCount;
        public int cancleCount;
        public int garbCount;
        public int exceedCount;
        public int completeCount;
        public int perAssignCount;
        public int workCount;
        public int getCompleteCount() {
            return completeCount;
        }

        public void setCompleteCount(int completeCount) {
            this.completeCount = completeCount;
        }

        public int getExceedCount() {
            return exceedCount;
        }

        public void setExceedCount(int exceedCount) {
            this.exceedCount = exceedCount;
        }

        public int getGarbCount() {
            return garbCount;
        }

        public void setGarbCount(int garbCount) {
            this.garbCount = garbCount;
        }

        public int getPerAssignCount() {
            return perAssignCount;
        }

        public void setPerAssignCount(int perAssignCount) {
            this.perAssignCount = perAssignCount;
        }

        public int getWorkCount() {
            return workCount;
        }

        public void setWorkCount(int workCount) {
            this.workCount = workCount;
        }
        public int getAcceptCount() {
            return acceptCount;
        }

        public void setAcceptCount(int acceptCount) {
            this.acceptCount = acceptCount;
        }

        public int getCancleCount() {
            return cancleCount;

        }

        public void setCancleCount(int cancleCount) {
            this.cancleCount = cancleCount;
        }
    }

}
