/*
 * Hosts the user's own evaluations of customers in a ViewPager with tabs, split into a pending
 * page and a done page. The two fragment instances are built once, when the activity object is
 * created, and the adapter hands them out by index. The title array is index-aligned with them. No
 * presenter is set, so the inherited presenter field stays null.
 */
package velmerex.crm3.evaluate.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import velmerex.com.cn.R;
import velmerex.crm3.evaluate.activity.fragment.Evaluated_IToCustomersFragment;
import velmerex.crm3.evaluate.base.EvalBaseActivity;
import velmerex.crm3.evaluate.base.IEvalBasePresenter;

/**
 * 顾客评价-我对客户的评价：“待评价”（status 0）与“已评价”（status 1）两页。
 */
public class Evaluate_IToCustomersActivity extends EvalBaseActivity<IEvalBasePresenter> {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * titles[i] labels fragments[i]; the two arrays must keep the same length and order.
     */
    private final String[] titles = {"待评价", "已评价"};
    /**
     * Status 0 (pending) and 1 (done) reach each fragment through newInstance arguments.
     */
    private final Fragment[] fragments = {Evaluated_IToCustomersFragment.newInstance(0), Evaluated_IToCustomersFragment.newInstance(1)};

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_evaluate_i_to_customers;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initViews() {
        tvf_Title.setText("我对客户的评价");
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instance instead of creating a new fragment for each call.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // The tab labels are taken from getPageTitle above.
        tablayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }
}
