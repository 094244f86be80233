/*
 * Shows one customer's tasks on two swipeable pages: every task, and only those still pending.
 * Both fragments get the customer id from the launching intent. The tab strip and the ViewPager
 * follow each other: picking a tab moves the pager, and a swipe moves the tab highlight. start
 * writes the intent extras that initViews reads back, so the keys in the two places must stay the
 * same.
 */
package velmerex.crm4.customer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.bean.TabBean;
import velmerex.crm4.customer.fragment.Crm4CustomerAllTaskFragment;
import velmerex.crm4.customer.fragment.Crm4NotDealTaskFragment;
import velmerex.crm4.widget.tabview.ComTabLayout;

public class Crm4CustomerAllTaskActivity extends BaseActivity {
    @BindView(R.id.tablayout)
    ComTabLayout tablayout;
    @BindView(R.id.vp_task)
    ViewPager vp_task;

    private Activity mActivity;
    private CustomerDetailAdapter adapter;
    private List<Fragment> fragmentList;
    List<TabBean> tabList;

    private Crm4CustomerAllTaskFragment allTaskFragment;
    private Crm4NotDealTaskFragment notDealTaskFragment;
    private String customerId;
    /**
     * Holds the position of the last tab picked; 0 is the all-tasks page.
     */
    private int tabIndex = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_all_task_crm4;
    }

    @Override
    protected void initViews() {
        mActivity = this;
        // The key must match the one written by start and the one put in the fragments' bundle
        // below.
        customerId = getIntent().getStringExtra("data_customerid");
        String customerName = getIntent().getStringExtra("data_customername");
        // A null name gives a title that ends after the dash, not one that ends in "null".
        setHead(true, "所有任务 - " + (null == customerName ? "" : customerName), true);
        tabList = new ArrayList<>();
        // A tab's position is also its pager position, so tabList must stay in the same order as
        // fragmentList.
        tabList.add(new TabBean("0", "所有"));
        tabList.add(new TabBean("1", "待处理"));
        allTaskFragment = new Crm4CustomerAllTaskFragment();
        notDealTaskFragment = new Crm4NotDealTaskFragment();
        fragmentList = new ArrayList<>();
        // One Bundle is shared by both fragments, because both read the customer id under the same
        // key.
        Bundle bundle = new Bundle();
        bundle.putString("data_customerid", customerId);
        allTaskFragment.setArguments(bundle);
        fragmentList.add(allTaskFragment);
        notDealTaskFragment.setArguments(bundle);
        fragmentList.add(notDealTaskFragment);

        // The adapter reads fragmentList on each call, so the list has to be filled before
        // setAdapter runs.
        adapter = new CustomerDetailAdapter(getSupportFragmentManager());
        vp_task.setAdapter(adapter);
        vp_task.addOnPageChangeListener(pageChangeListener);

        // The index given to the callback is used directly as the pager position.
        tablayout.initFixWithTabView(mActivity, tabList, new ComTabLayout.AfterSeletTab() {
            @Override
            public void onSelected(int index) {
                tabIndex = index;
                vp_task.setCurrentItem(tabIndex);
            }
        });
    }

    @Override
    protected void initPresenter() {
        tablayout.setTab(0);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Moves the tab highlight after a swipe, so the strip shows the page on screen.
            tablayout.setTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private class CustomerDetailAdapter extends FragmentPagerAdapter {
        public CustomerDetailAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragments built in initViews and never creates new ones.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from tabList at the same index, so tabList needs at least as many
            // entries as fragmentList.
            return tabList.get(position).getName();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * customerName may be null; initViews shows an empty name in that case.
     */
    public static void start(Context context, String customerId, String customerName) {
        Intent intent = new Intent(context, Crm4CustomerAllTaskActivity.class);
        intent.putExtra("data_customerid", customerId);
        intent.putExtra("data_customername", customerName);
        context.startActivity(intent);
    }
}
