/*
 * Shows a settings menu whose rows open other settings screens. Clicks on the rows go to
 * onViewClicked, which starts SeasCustomersSettingActivity, TaskAllocationActivity or
 * TaskDistributionActivity depending on the row.
 */
package velmerex.crm3.activity.shopkeeper;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;

public class RelatedSettingsActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.relativeSeasCustomers)
    RelativeLayout relativeSeasCustomers;
    @BindView(R.id.relativeTaskAssignment)
    RelativeLayout relativeTaskAssignment;
    @BindView(R.id.relativeTaskSaturation)
    RelativeLayout relativeTaskSaturation;
    @BindView(R.id.relativePointsDefault)
    RelativeLayout relativePointsDefault;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_related_settings;
    }

    @Override
    protected void initViews() {
        // Sets the header with the menu title.
        setHead(true, "相关设置");
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handler once super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.relativeSeasCustomers, R.id.relativeTaskAssignment, R.id.relativeTaskSaturation, R.id.relativePointsDefault})
    public void onViewClicked(View view) {
        // Picks the screen to start from the clicked view's id.
        switch (view.getId()) {
            case R.id.relativeSeasCustomers:
                startNewAct(SeasCustomersSettingActivity.class);
                break;
            case R.id.relativeTaskAssignment:
                startNewAct(TaskAllocationActivity.class);
                break;
            case R.id.relativeTaskSaturation:
                startNewAct(TaskDistributionActivity.class);
                break;
        }
    }
}
