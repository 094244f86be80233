/*
 * Fetches follow-up types, a customer's paged follow or visit records, and the follow-date filters
 * the user may see, then pushes each result to an IUserAllFollowView. Each public request method
 * gives Request a distinct request code and this presenter as callback, and success and fail later
 * switch on that code to choose how to handle the reply. Reply bodies go through
 * JsonUtils.analysisJsonHead, which calls doingInSuccess with the data payload or backInFailure
 * with an error message. Each failure branch swaps a blank message for a fixed text. A
 * fragmentType of 4 selects visit records and any other value selects follow records.
 */
package velmerex.crm4.customer.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.bean.TabBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm4.customer.bean.FollowDateBean;
import velmerex.crm4.customer.bean.UserFollowBean;
import velmerex.crm4.task.bean.FollowFilterBean;

/**
 * 客户跟进页 presenter
 */

public class Crm4UserfollowPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {

    /**
     * Receives every parsed result and error. It is set once in the constructor.
     */
    private IUserAllFollowView view;
    private Context mContext;
    /**
     * 请求码
     */
    //获取跟进方式列表
    private final int REQUESTCODE_GETFOLLOWRETYPES = 1666;
    //获取客户跟进记录
    private final int REQUESTCODE_GETFOLLOWRECORD = 1667;

    //获取我可见的客户跟进记录
    private final int REQUESTCODE_GETICANSEEFOLLOWLIST = 1668;
    //获取我可见的客户拜访记录
    private final int REQUESTCODE_GETICANSEEVISITLIST = 1669;


    public Crm4UserfollowPresenter(Context mContext, IUserAllFollowView view) {
        this.mContext = mContext;
        this.view = view;
    }

    //fragmentType 为 4 时是拜访记录，其余为跟进记录
    public TabBean getTabBean(int fragmentType) {
        // Any type other than 4 gives the follow tab. For example, type 2 returns ("0","跟进记录") and
        // type 4 returns ("4","拜访记录").
        if (fragmentType != 4) {
            return new TabBean("0","跟进记录");
        } else {//拜访记录
            return new TabBean("4","拜访记录");
        }
    }

    /**
     * 获取跟进方式列表
     */
    public void getFollowTypeList() {
        // The reply comes back to success and fail under code 1666.
        Request.getFollowTypeList(mContext,REQUESTCODE_GETFOLLOWRETYPES,this);
    }

    /**
     * 获取客户的跟进或拜访记录
     * @param mContext
     * @param customerId
     */
     public void getUserRecordList(Context mContext, int page, int pageSize, FollowFilterBean bean, String customerId) {
        // Uses the Context passed in rather than the stored mContext. The reply is parsed under
        // code 1667.
        Request.getUserFollowRecordList(mContext,page,pageSize,bean,customerId,REQUESTCODE_GETFOLLOWRECORD,this);
    }

    /**
     * 获取我可见的客户跟进列表
     * @param mContext
     * @param fragmentType 4 为拜访记录
     * @param customerId
     */
    public void getICanSeeFollowList(Context mContext,int fragmentType,String customerId) {
        // Both branches call the same endpoint with the same arguments. Only the request code
        // differs, and success maps that code back to fragment type 0 or 4.
        if (fragmentType != 4) {
            Request.getUserCanSeeFollowList(mContext,customerId,REQUESTCODE_GETICANSEEFOLLOWLIST,this);
        } else {
            Request.getUserCanSeeFollowList(mContext,customerId,REQUESTCODE_GETICANSEEVISITLIST,this);
        }
    }


    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int requestCode, JSONObject jo) {
        // It is declared final so the anonymous callbacks below can capture it.
        final Gson gson = new Gson();
        switch (requestCode){
            case REQUESTCODE_GETFOLLOWRETYPES:
                /**
                 * 获取跟进方式列表
                 */
                JsonUtils.analysisJsonHead(jo.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        // The TypeToken keeps the generic element type, so Gson builds OptionBean
                        // objects instead of maps.
                        List<OptionBean> optionBeanList = gson.fromJson(data,new TypeToken<List<OptionBean>>(){}.getType());
                        view.showFollowTypes(optionBeanList);
                        view.finishRequest();
                    }

                    @Override
                    public void backInFailure(String errorMsg) {
                        // A null, empty or whitespace-only message is replaced. For example, "  "
                        // becomes "未获取到跟进方式".
                        String showError = (errorMsg == null || errorMsg.trim().equals("") ? "未获取到跟进方式" : errorMsg);
                        view.showErrorMsg("",showError );
                        view.finishRequest();
                    }
                });
                break;

            case REQUESTCODE_GETFOLLOWRECORD:
                /**
                 * 获取客户的跟进或拜访记录
                 */
                JsonUtils.analysisJsonHead(jo.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        UserFollowBean followBean = gson.fromJson(data, UserFollowBean.class);
                        // The page number and page count come from the reply's pageTurn object and
                        // are passed to the view with the list.
                        int pageNo = followBean.getPageTurn().getPageNo();
                        int pageCount = followBean.getPageTurn().getPageCount();
                        view.showRecordList(pageNo,pageCount,followBean.getList());
                    }

                    @Override
                    public void backInFailure(String errorMsg) {
                        String showError = (errorMsg == null || errorMsg.trim().equals("") ? "暂无跟进记录" : errorMsg);
                        view.showErrorMsg("", showError);
                        view.finishRequest();
                    }
                });

                break;
            // Both visible-list codes share one parser. The fragment type passed here tells the
            // view which tab the dates belong to.
            case REQUESTCODE_GETICANSEEFOLLOWLIST:
                setUserCanSeeFollowList(0,jo.toString());
                break;
            case REQUESTCODE_GETICANSEEVISITLIST:
                //获取我可见的拜访跟进日期筛在设置
                setUserCanSeeFollowList(4,jo.toString());
                break;

        }
    }

    /**
     * 设置用户可见跟进日期筛选 data
     * @param fragmentType
     * @param jsonStr
     */
    private void setUserCanSeeFollowList(final int fragmentType, String jsonStr) {
        // The data is parsed as a list of FollowDateBean and handed to the view with the fragment
        // type. fragmentType is final so the callback can capture it.
        JsonUtils.analysisJsonHead(jsonStr, new JsonUtils.OperateData() {
            @Override
            public void doingInSuccess(String data) {
                final Gson gson = new Gson();
                List<FollowDateBean> sourceBeanList = gson.fromJson(data, new TypeToken<List<FollowDateBean>>(){}.getType());
                view.showFollowDateList(fragmentType,sourceBeanList);
                view.finishRequest();
            }

            @Override
            public void backInFailure(String errorMsg) {
                // The fallback text "获取数据失败" is used for both fragment types.
                String showError = (errorMsg == null || errorMsg.trim().trim().equals("") ? "获取数据失败" : errorMsg);
                view.showErrorMsg("",showError);
                view.finishRequest();
            }
        });
    }

    @Override
    public void fail(int requestCode, int httpCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // The message is built from the HTTP code, the throwable and the error body.
        String error = AsyncUtils.showFailText(httpCode, throwable, errorResponse);
        if (requestCode == REQUESTCODE_GETFOLLOWRETYPES) {
            error = (error == null || error.trim().equals("") ? "未获取到跟进方式" : error );
            // A failed type load passes null to the view, so it must accept a null list.
            view.showFollowTypes(null);

        } else if (requestCode == REQUESTCODE_GETFOLLOWRECORD) {
            error = (error == null || error.trim().equals("") ? "暂无跟进记录" : error );
            // Only a failed record load also puts the error on the view. The other codes only
            // change the toast text.
            view.showErrorMsg("", error);
        }else if (requestCode == 1691) {
            error = (error == null || error.trim().equals("") ? "暂无评论" : error );
        }else if (requestCode == 1692){
            error = (error == null || error.trim().equals("") ? "评论发送失败" : error );
        }
        // Every code reaches these two lines, including codes with no branch above, so the toast
        // and finishRequest always happen.
        MyToast.showFailToast(mContext, error);
        view.finishRequest();
    }

}
