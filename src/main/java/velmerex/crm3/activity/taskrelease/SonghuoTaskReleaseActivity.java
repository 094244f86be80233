/*
 * Shows the activity_songhuo_task_release layout and prepares its RecyclerView. No adapter or data
 * is set in this class, and the callbacks only log failures.
 */
package velmerex.crm3.activity.taskrelease;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.jesse.nativelogger.NLogger;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.http.httptools.AsyncUtils;

/**
 * 送货任务发布
 */

public class SonghuoTaskReleaseActivity extends BaseActivity implements AsyncUtils.AsyncCallback{
    @BindView(R.id.rlvSongHuo)
    RecyclerView rlvSongHuo;
    GridLayoutManager manager;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_songhuo_task_release;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        // A span count of 1 lays items out in a single vertical column, like a plain list.
        manager = new GridLayoutManager(this, 1);
        rlvSongHuo.setLayoutManager(manager);
        // With nested scrolling off, an enclosing scrolling parent handles the scroll instead of
        // the list.
        rlvSongHuo.setNestedScrollingEnabled(false);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void success(int stateCode, JSONObject jsonObject) {

    }

    @Override
    public void fail(int stateCode, int errorNo, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        NLogger.w(throwable.getMessage());
    }

}
