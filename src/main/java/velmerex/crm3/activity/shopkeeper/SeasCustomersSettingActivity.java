/*
 * Lets the user set and submit the public-pool customer rules. The two counters live only as the
 * text of tvCycle and tvClient, and the minus and plus taps in onViewClicked change them. The
 * switch shows or hides the extra settings panel. The submit tap reads both counters, the switch
 * and the chosen period and sends them in one request, whose reply comes back to success or fail
 * here.
 */
package velmerex.crm3.activity.shopkeeper;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.JsonUtils;

/**
 * Settings screen for public-pool customer rules. The counters hold the values on screen; 提交 sends
 * them with the switch and the picked period.
 */
public class SeasCustomersSettingActivity extends BaseActivity implements AsyncUtils.AsyncCallback {

    @BindView(R.id.bt_title_right)
    TextView btTitleRight;
    @BindView(R.id.Cycle)
    TextView Cycle;
    @BindView(R.id.tvCycleLess)
    TextView tvCycleLess;
    @BindView(R.id.tvCycle)
    TextView tvCycle;
    @BindView(R.id.tvCyclePlus)
    TextView tvCyclePlus;
    @BindView(R.id.switch1)
    Switch switch1;
    @BindView(R.id.rbDay)
    RadioButton rbDay;
    @BindView(R.id.rbWeek)
    RadioButton rbWeek;
    @BindView(R.id.rbMonth)
    RadioButton rbMonth;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.client)
    TextView client;
    @BindView(R.id.tvClientLess)
    TextView tvClientLess;
    @BindView(R.id.tvClient)
    TextView tvClient;
    @BindView(R.id.tvClientPlus)
    TextView tvClientPlus;
    @BindView(R.id.linearVisible)
    LinearLayout linearVisible;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_seas_customers_setting;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        setHead(true, "公海客户相关规则设置");
        btTitleRight.setText("提交");
        // The panel changes only when the switch is toggled; its starting visibility comes from
        // the layout.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    linearVisible.setVisibility(View.VISIBLE);
                } else {
                    linearVisible.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.tvClientLess, R.id.tvClientPlus, R.id.tvCycleLess, R.id.tvCyclePlus, R.id.bt_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_title_right:
                // Both counter texts must parse as integers. The switch sends 1 for on and 0 for
                // off. The period sends 2 for month, 1 for week and 0 otherwise, which covers day
                // and no choice. For example, cycle 3, switch on, week picked and client 5 send 3,
                // 1, 1, 5.
                Request.SetSeasCustomerCinfig(this, Integer.valueOf(tvCycle.getText().toString()), switch1.isChecked() ? 1 : 0,
                        rbMonth.isChecked() ? 2 : rbWeek.isChecked() ? 1 : 0, Integer.valueOf(tvClient.getText().toString()), this);
                break;
            case R.id.tvClientLess:
                int count = Integer.valueOf(tvClient.getText().toString());
                // The counter stops at zero: a tap at 0 returns with the text unchanged, while a
                // tap at 2 shows 1.
                if (count == 0) {
                    return;
                } else {
                    tvClient.setText("" + (count - 1));
                }
                break;
            case R.id.tvClientPlus:
                int count1 = Integer.valueOf(tvClient.getText().toString());
                // Plus has no upper bound.
                tvClient.setText("" + (count1 + 1));
                break;
            case R.id.tvCycleLess:
                int count2 = Integer.valueOf(tvCycle.getText().toString());
                // Same floor at zero as the client counter.
                if (count2 == 0) {
                    return;
                } else {
                    tvCycle.setText("" + (count2 - 1));
                }
                break;
            case R.id.tvCyclePlus:
                int count3 = Integer.valueOf(tvCycle.getText().toString());
                tvCycle.setText("" + (count3 + 1));
                break;
        }
    }

    @Override
    public void success(int code, JSONObject response) {
        // Every request code is handled the same way, since only the submit request reports here.
        JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
            @Override
            public void doingInSuccess(String data) {
                MyToast.showSuccessToast(SeasCustomersSettingActivity.this, "提交成功");
            }

            @Override
            public void backInFailure(String msg) {
                MyToast.showFailToast(SeasCustomersSettingActivity.this, msg);
            }
        });
    }

    @Override
    public void fail(int code, int statusCode, Header[] headers, Throwable e, JSONObject response) {
        // AsyncUtils.showFailText builds the message from the status code, the exception and the
        // error body.
        MyToast.showFailToast(this, AsyncUtils.showFailText(statusCode, e, response));
    }
}
