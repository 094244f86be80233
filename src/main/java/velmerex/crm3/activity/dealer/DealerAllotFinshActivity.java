/*
 * Shows the result of assigning customers: the sales name and customer count passed as the
 * "saleName" and "clientNum" extras. Both the back-to-list button and the Back key start
 * DealerSeasClientActivity with CLEAR_TOP instead of simply finishing.
 */
package velmerex.crm3.activity.dealer;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;

public class DealerAllotFinshActivity extends BaseActivity {
    @BindView(R.id.tv_saleName)
    TextView tvsaleName;
    @BindView(R.id.tv_clientNum)
    TextView tvcustomeNum;

    private String saleName;
    private String allotClientNum;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_dealer_allot_finsh;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        // A missing extra gives null, which setText shows as empty text.
        saleName = getIntent().getStringExtra("saleName");
        allotClientNum = getIntent().getStringExtra("clientNum");
        tvsaleName.setText(saleName);
        tvcustomeNum.setText(allotClientNum);


    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.tv_backToList})
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_backToList:
                finshBack();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes Back so the default finish does not run, and leaves through finshBack instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finshBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finshBack() {
        Intent intent = new Intent(DealerAllotFinshActivity.this, DealerSeasClientActivity.class);
        // CLEAR_TOP removes every activity above an existing DealerSeasClientActivity in the task,
        // this one included.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
