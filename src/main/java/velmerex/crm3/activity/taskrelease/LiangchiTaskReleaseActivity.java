/*
 * Shows the activity_liangchi_task_release layout with a switch that decides whether two sections
 * appear. initViews starts the switch unchecked and installs a listener that shows sw11 and sw12
 * together when it is checked and hides them together when it is not. The network callbacks do
 * nothing except log a failure's message.
 */
package velmerex.crm3.activity.taskrelease;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.jesse.nativelogger.NLogger;

import com.suke.widget.SwitchButton;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.http.httptools.AsyncUtils;

/**
 * 量尺任务发布
 */

public class LiangchiTaskReleaseActivity extends BaseActivity implements AsyncUtils.AsyncCallback{
    /**
     * These fields are filled by LiangchiTaskReleaseActivity_ViewBinding, and initViews
     * dereferences all three, so binding must have run first.
     */
    @BindView(R.id.sw_isfapiao_drawing)
    SwitchButton switch1;
    @BindView(R.id.sw11)
    RelativeLayout sw11;
    @BindView(R.id.sw12)
    LinearLayout sw12;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_liangchi_task_release;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initViews() {
        // The listener is not yet attached here, so this call fires no callback and both sections
        // keep their layout-defined visibility until the user toggles.
        switch1.setChecked(false);
        switch1.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    sw11.setVisibility(View.VISIBLE);
                    sw12.setVisibility(View.VISIBLE);
                } else {
                    // GONE rather than INVISIBLE, so the hidden sections take no space.
                    sw11.setVisibility(View.GONE);
                    sw12.setVisibility(View.GONE);
                }
            }
        });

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
