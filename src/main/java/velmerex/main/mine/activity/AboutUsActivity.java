/*
 * Shows an about screen whose only content is a title and a version line built from the app name
 * and the installed version name.
 */
package velmerex.main.mine.activity;

import android.widget.TextView;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.update.APKVersionUtils;

/**
 * 关于我们: 应用名称和版本.
 */
public class AboutUsActivity extends BaseActivity {
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViews() {
        setHead(true, "关于我们");
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.app_name) + " V" + APKVersionUtils.getVersionName(this));
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }
}
