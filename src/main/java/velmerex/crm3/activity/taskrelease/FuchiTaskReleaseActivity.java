/*
 * Supplies the activity_fuchi_task_release layout and acts as an AsyncUtils callback. Its
 * presenter, view setup and refresh hooks are empty, and success discards the response.
 */
package velmerex.crm3.activity.taskrelease;

import cn.jesse.nativelogger.NLogger;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.http.httptools.AsyncUtils;

/**
 * 复尺任务发布
 */

public class FuchiTaskReleaseActivity extends BaseActivity implements AsyncUtils.AsyncCallback{

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_fuchi_task_release;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void success(int stateCode, JSONObject jsonObject) {

    }

    @Override
    public void fail(int stateCode, int errorNo, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // Only the throwable's message is logged, at warning level; the status code, error number,
        // headers and error body are ignored.
        NLogger.w(throwable.getMessage());
    }
}
