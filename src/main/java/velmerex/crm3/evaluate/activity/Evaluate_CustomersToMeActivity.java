/*
 * Two-tab screen for customers' evaluations of the user: page 0 holds the evaluated fragment and
 * page 1 the unevaluated one. select is the one place that moves the pager and keeps both titles'
 * selected state and the two vernier images in step; the initial setup and every tab click go
 * through it.
 */
package velmerex.crm3.evaluate.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import repository.tools.tablayout.NoScrollViewPager;
import velmerex.com.cn.R;
import velmerex.crm3.evaluate.activity.fragment.Evaluated_CustomersToMeFragment;
import velmerex.crm3.evaluate.activity.fragment.UnEvaluated_CustomersToMeFragment;
import velmerex.crm3.evaluate.base.EvalBaseActivity;
import velmerex.crm3.evaluate.base.IEvalBasePresenter;

/**
 * 顾客评价-客户对我的评价：左“已评价”，右“未评价”。
 */
public class Evaluate_CustomersToMeActivity extends EvalBaseActivity<IEvalBasePresenter> {
    @BindView(R.id.tvfLeftTilte)
    TextView tvfLeftTilte;
    @BindView(R.id.tvfRightTilte)
    TextView tvfRightTilte;
    @BindView(R.id.imgfNewNotify)
    ImageView imgfNewNotify;
    @BindView(R.id.imgfLeftVernier)
    ImageView imgfLeftVernier;
    @BindView(R.id.imgfRightVernier)
    ImageView imgfRightVernier;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    /**
     * Both fragments are created once with the activity and the adapter returns these same
     * objects, so their order here fixes the page numbers used by select.
     */
    private final Fragment[] fragments = {new Evaluated_CustomersToMeFragment(), new UnEvaluated_CustomersToMeFragment()};

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_evaluate_customers_to_me;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initViews() {
        tvf_Title.setText("客户对我的评价");
        tvfLeftTilte.setText("已评价");
        tvfRightTilte.setText("未评价");
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // position ranges over 0 and 1, as set by getCount, and indexes the array
                // directly.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        // Opens on the evaluated tab and sets the titles and verniers to match.
        select(0);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    private void select(int page) {
        viewPager.setCurrentItem(page);
        tvfLeftTilte.setSelected(page == 0);
        tvfRightTilte.setSelected(page == 1);
        // INVISIBLE, not GONE, so the hidden vernier still takes up its space in the layout.
        imgfLeftVernier.setVisibility(page == 0 ? View.VISIBLE : View.INVISIBLE);
        imgfRightVernier.setVisibility(page == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick({R.id.rlfYEvaluateToMe, R.id.rlfNEvaluateToMe})
    public void thisOnClick(View view) {
        // Any click other than the evaluated row goes to page 1.
        select(view.getId() == R.id.rlfYEvaluateToMe ? 0 : 1);
    }
}
