/*
 * Shows two swipeable tabs, the customer-count and conversion statistics fragments, in a ViewPager
 * linked to a TabLayout. There is no presenter and nothing to load here, because all data comes
 * from the two fragments.
 */
package velmerex.crm3.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.activity.customer.fragment.ConversionStatisticsFragment;
import velmerex.crm3.activity.customer.fragment.CustomerStatisticsFragment;

/**
 * 销售动态: 客户数统计 / 转化率统计 两个标签页
 */
public class SaleFunnelActivity extends BaseActivity {

    /**
     * The array length sets the page count and its entries are the tab titles, so a new page needs
     * both a title here and a case in getItem.
     */
    private static final String[] TITLES = {"客户数统计", "转化率统计"};

    public static void start(Context context) {
        context.startActivity(new Intent(context, SaleFunnelActivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_sale_funnel;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initViews() {
        setHead(true, "销售动态");
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 gives the customer statistics fragment and any other position gives
                // the conversion one. FragmentPagerAdapter calls this only when the fragment
                // manager does not already hold that page's fragment.
                return position == 0 ? CustomerStatisticsFragment.newInstance() : ConversionStatisticsFragment.newInstance();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }
}
