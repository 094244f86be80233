/*
 * Shows a two-tab pager of shop passenger-flow lists, each tab backed by a
 * ShopPassengerFlowFragment created with type "0" or "1". Callers open it through toActivity,
 * which puts the start tab and header title into the Intent that initViews reads back. The inner
 * adapter serves the shared fragmentList and tabs lists by position, and updateTabLayoutTitles
 * rewrites one entry of tabs with a count before notifying the adapter so the tab strip shows the
 * new label.
 */
package velmerex.crm3.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.activity.customer.fragment.ShopPassengerFlowFragment;

public class ShopPassengerFlowActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Kept parallel to tabs: the fragment at index i appears under the title at index i, so both
     * lists are filled in the same order and stay the same length.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tabs = new ArrayList<>();
    private CustomerDetailAdapter detailAdapter;

    private int defualtTabSelectIndex = 0;//默认展示下标
    private ShopPassengerFlowFragment allClientFragment;
    private ShopPassengerFlowFragment resClientFragment;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shop_passenger_flow;
    }

    @Override
    protected void initViews() {
        setHead(true, getIntent().getStringExtra("title"));
        defualtTabSelectIndex = getIntent().getIntExtra("tabIndex", 0);//默认展示第一个页面

        // Type "0" backs the first tab and "1" the second, matching the order of the titles added
        // below.
        allClientFragment = ShopPassengerFlowFragment.newInstance("0");
        resClientFragment = ShopPassengerFlowFragment.newInstance("1");
        fragmentList.add(allClientFragment);
        fragmentList.add(resClientFragment);
        tabs.add("全部客流");
        tabs.add("已登记");


        // The lists are filled before the adapter is attached, and setupWithViewPager runs after
        // setAdapter so the TabLayout builds its tabs from getPageTitle; the start page is chosen
        // last, once pages exist.
        detailAdapter = new CustomerDetailAdapter(getSupportFragmentManager());
        viewPager.setAdapter(detailAdapter);
        tablayout.setupWithViewPager(viewPager);

        viewPager.setCurrentItem(defualtTabSelectIndex);
    }




    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Flag "0" sets the first title to the sum of both counts, e.g. allCount "5" and checkCount
     * "3" give "(8)"; any other flag sets the second title to checkCount as passed. Non-numeric
     * counts make Integer.valueOf throw NumberFormatException, and a null flag throws
     * NullPointerException.
     */
    public void updateTabLayoutTitles(String allCount, String checkCount, String flag) {
        if (flag.equals("0")) {
            Integer integer = Integer.valueOf(allCount) + Integer.valueOf(checkCount);
            detailAdapter.setPageTitles(0, "全部客流(" + integer + ")");
        }else {
            detailAdapter.setPageTitles(1, "已登记(" + checkCount + ")");
        }
        // Notifying the adapter makes the TabLayout linked by setupWithViewPager read the page
        // titles again.
        detailAdapter.notifyDataSetChanged();
    }

    //暴露给外面调用
    public static void toActivity(Context mContext, int tabIndex,String title) {
        // The extra keys "tabIndex" and "title" must match those read in initViews.
        Intent intent = new Intent(mContext, ShopPassengerFlowActivity.class);
        intent.putExtra("tabIndex", tabIndex);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
    }

    class CustomerDetailAdapter extends FragmentPagerAdapter {

        public CustomerDetailAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position);
        }

        /**
         * Positions outside the tabs list are ignored rather than throwing.
         */
        public void setPageTitles(int position, String str) {
            if (position >= 0 && position < tabs.size()) {
                tabs.set(position, str);
            }
        }
    }
}
