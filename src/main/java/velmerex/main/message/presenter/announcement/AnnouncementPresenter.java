/*
 * Loads announcements ten per page. getData asks for page 1, optionally behind the loading dialog,
 * and getAnnoucement fetches any page. The callback parses the reply, works out the page count
 * from the pageTurn block, and passes the list, the current page and the page count to the
 * activity.
 */
package velmerex.main.message.presenter.announcement;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;
import velmerex.crm3.bean.AnnoucementBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.main.message.activity.AnnouncementActivity;

/**
 * 公告列表, 每页 10 条.
 */
public class AnnouncementPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {
    private static final int PAGE_SIZE = 10;
    private AnnouncementActivity activity;

    public AnnouncementPresenter(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(boolean showLoading) {
        if (showLoading) activity.mLoadingDialog.show();
        getAnnoucement(1);
    }

    @Override
    public void getMoreData() {
    }

    public void getAnnoucement(int pageNo) {
        Request.getAnnoucement(activity, this, pageNo, PAGE_SIZE);
    }

    @Override
    public void success(int requestCode, JSONObject response) {
        activity.finishRefresh();
        AnnoucementBean bean = new Gson().fromJson(response.toString(), AnnoucementBean.class);
        if (bean.getData() == null) {
            activity.closeLoadingDialog();
            MyToast.showToast(activity, response.optString("msg"));
            return;
        }
        AnnoucementBean.DataBean.PageTurnBean turn = bean.getData().getPageTurn();
        // Without a pageTurn block, the reply is taken as a single page 1.
        int pageNo = turn == null ? 1 : turn.getPageNo();
        // The page count is rowCount over pageSize rounded up: 23 rows at 10 per page gives (23 +
        // 9) / 10 = 3. A page size of zero or less would divide by zero, so it falls back to 1.
        int pages = turn == null || turn.getPageSize() <= 0 ? 1 : (turn.getRowCount() + turn.getPageSize() - 1) / turn.getPageSize();
        activity.setData(bean.getData().getList(), pageNo, pages);
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        activity.finishRefresh();
        activity.closeLoadingDialog();
        MyToast.showToast(activity, AsyncUtils.showFailText(statusCode, throwable, errorResponse));
    }
}
