/*
 * Shows one measured component's title, its actual width, height and depth, their differences from
 * standard size, and a remark. All of these are read from string extras of the starting intent.
 * Nothing is loaded and there is no presenter, and tapping the return area closes the screen.
 */
package velmerex.crm3.activity.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;

/**
 * 量房构件详情: 实际宽/高/深及与标准尺寸的差值、备注 (Intent 同名 extras)
 */
public class ShowLfMemberActivity extends BaseActivity {

    @BindView(R.id.tvfTitle)
    TextView tvfTitle;
    @BindView(R.id.etfActWith)
    TextView tvfActWith;
    @BindView(R.id.tvfWithSize)
    TextView tvfdiff_w;
    @BindView(R.id.etfActHeight)
    TextView tvfActHeight;
    @BindView(R.id.tvfheightSize)
    TextView tvfdiff_h;
    @BindView(R.id.etfActDeep)
    TextView tvfActDeep;
    @BindView(R.id.tvfdeepSize)
    TextView tvfdiff_d;
    @BindView(R.id.tvfRemark)
    TextView tvfRemark;
    @BindView(R.id.llfReturn)
    LinearLayout llfReturn;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_show_lf_member;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initViews() {
        // Each value comes straight from a string extra. A missing extra gives null, which
        // TextView shows as empty text.
        tvfTitle.setText(getIntent().getStringExtra("title"));
        tvfActWith.setText(getIntent().getStringExtra("actWidth"));
        tvfdiff_w.setText(getIntent().getStringExtra("diffWidth"));
        tvfActHeight.setText(getIntent().getStringExtra("actHeight"));
        tvfdiff_h.setText(getIntent().getStringExtra("diffHeight"));
        tvfActDeep.setText(getIntent().getStringExtra("actDeep"));
        tvfdiff_d.setText(getIntent().getStringExtra("diffDeep"));
        tvfRemark.setText(getIntent().getStringExtra("remark"));
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    /**
     * finish returns to the previous screen without setting a result.
     */
    @OnClick(R.id.llfReturn)
    public void clickListenergy(View view) {
        finish();
    }
}
