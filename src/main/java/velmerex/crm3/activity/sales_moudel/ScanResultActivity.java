/*
 * Shows the message passed in the "msgCode" extra under a fixed header. The rescan button closes
 * the screen with result code 1003, and the header's right button closes it without setting a
 * result. toActivity starts it with or without a request code.
 */
package velmerex.crm3.activity.sales_moudel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.tools.DoubleClickU;

public class ScanResultActivity extends BaseActivity {
    @BindView(R.id.txt_errmsg)
    TextView txt_errmsg;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_scanresult;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        setHead(true, "扫描结果", "完成");

        // A missing extra gives null, which leaves the text view empty.
        txt_errmsg.setText(getIntent().getStringExtra("msgCode"));
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.btn_rescan, R.id.bt_title_right})
    public void onViewClick(View v) {
        if (v.getId() == R.id.ivfLeft) {
            if (!DoubleClickU.isFastDoubleClick(R.id.ivfLeft)) {
                finish();
            }
        } else if (v.getId() == R.id.btn_rescan) {
            if (!DoubleClickU.isFastDoubleClick(R.id.btn_rescan)) {
                // A caller that started this screen for a result sees 1003 in onActivityResult;
                // closing by the title button returns the default RESULT_CANCELED.
                setResult(1003);
                finish();
            }
        } else if (v.getId() == R.id.bt_title_right) {
            if (!DoubleClickU.isFastDoubleClick(R.id.bt_title_right)) {
                finish();
            }
        }

    }

    /**
     * With requestcode of 0 or less the activity starts without a result, so the 1003 from rescan
     * is not delivered to anyone.
     */
    public static void toActivity(Activity context, Bundle data, int requestcode) {
        Intent intent = new Intent(context, ScanResultActivity.class);
        intent.putExtras(data);
        if (requestcode > 0) {
            context.startActivityForResult(intent, requestcode);
        } else {
            context.startActivity(intent);
        }
    }
}
