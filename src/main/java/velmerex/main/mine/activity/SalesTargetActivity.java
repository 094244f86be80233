/*
 * Sets up a three-tab pager of sales targets, with one SalesTargetFragment per tab for month,
 * quarter and year, and no presenter of its own.
 */
package velmerex.main.mine.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.main.mine.fragment.FragmentAdapter;
import velmerex.main.mine.fragment.SalesTargetFragment;

/**
 * 销售目标: 按月/季/年 (periodType 1..3) 各一页.
 */
public class SalesTargetActivity extends BaseActivity {
    @BindView(R.id.tablayout) TabLayout mTabLayout;
    @BindView(R.id.viewpager) ViewPager mViewPager;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_sales_target;
    }

    @Override
    protected void initViews() {
        setHead(true, "销售目标");
        List<String> titles = Arrays.asList("月目标", "季目标", "年目标");
        List<Fragment> fragments = new ArrayList<>();
        // Each fragment gets its tab index 0, 1 or 2, so the fragment order must stay matched to
        // the titles list.
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(SalesTargetFragment.newInstance(i));
        }
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, titles));
        // setupWithViewPager takes its tab labels from the adapter, so it must run after
        // setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }
}
