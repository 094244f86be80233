/*
 * Shows the add-task screen as a tabbed pager. The follow-up task page always comes first and gets
 * a copy of every launch extra as its arguments. The ordinary task page is added after it unless
 * data_only_follow is true. fragmentList and titles are filled together, so a page index, its tab
 * title and its fragment stay aligned. Activity and permission results are passed on to every
 * page. Callers start the screen through the startTActivity overloads, which fill in the target
 * class, data_acttype and, when given, data_customer.
 */
package velmerex.crm4.task.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.bean.CustomBean;
import velmerex.crm4.task.fragment.Crm4CustomFollowTaskFragment;
import velmerex.crm4.task.fragment.Crm4CustomNormalTaskFragment;

/**
 * 添加任务（CRM4）：客户跟进任务与普通任务两个页签，同 CRM3 的 AddTaskActivity。
 * 带客户（actType 1）时客户已定；onlyFollow 时只有客户跟进任务。
 */
public class Crm4AddTaskActivity extends BaseActivity {

    /**
     * Index 0 is the follow-up tab and index 1 the ordinary tab. initViews relies on this order.
     */
    private static final String[] tabs = {"客户跟进任务", "普通任务"};
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_task;
    }

    @Override
    protected void initViews() {
        setHead(true, "添加任务");
        // Copies the extras into a new Bundle, so the fragment's arguments are a separate map from
        // the Intent's. With no extras, the fragment still gets a non-null, empty Bundle.
        Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        Crm4CustomFollowTaskFragment followTaskFragment = Crm4CustomFollowTaskFragment.newInstance();
        followTaskFragment.setArguments(args);
        fragmentList.add(followTaskFragment);
        titles.add(tabs[0]);
        // Only the follow-up page receives the launch extras. The ordinary page is created with no
        // arguments set here.
        if (!getIntent().getBooleanExtra("data_only_follow", false)) {
            fragmentList.add(Crm4CustomNormalTaskFragment.newInstance());
            titles.add(tabs[1]);
        }
        ViewPager viewPager = findViewById(R.id.viewPager);
        TabLayout tablayout = findViewById(R.id.tablayout);
        // The adapter reads the two lists each time it is called, so they must not change after
        // this point without notifying the adapter.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                return titles.get(position);
            }
        });
        tablayout.setupWithViewPager(viewPager);
        // With a single page, a tab strip would only show one label, so it is hidden.
        tablayout.setVisibility(fragmentList.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    /** 选图、选文件与权限的结果交给各页签的 fragment 处理 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every page gets every result, even ones it did not request, so each fragment must check
        // requestCode itself.
        for (Fragment f : fragmentList) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 请求被取消时结果数组为空，fragment 按下标读结果，不转交
        if (grantResults.length < permissions.length || grantResults.length == 0) return;
        for (Fragment f : fragmentList) {
            f.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Reuses the caller's Intent when one is given, so extras such as a default task type survive.
     * setClass replaces any component that Intent already named. A null customer leaves
     * data_customer unset.
     */
    private static Intent build(Activity activity, CustomBean.DataBean.ListBean customer, int actType, Intent intent) {
        Intent i = intent == null ? new Intent() : intent;
        i.setClass(activity, Crm4AddTaskActivity.class);
        i.putExtra("data_acttype", actType);
        if (customer != null) {
            i.putExtra("data_customer", customer);
        }
        return i;
    }

    /**
     * @param intent     附加参数（如 data_task_type 默认跟进类型），可为空
     * @param onlyFollow 只创建客户跟进任务
     */
    public static void startTActivity(Activity activity, CustomBean.DataBean.ListBean customer, int actType, Intent intent, boolean onlyFollow) {
        Intent i = build(activity, customer, actType, intent);
        // The flag is only written here. The result-returning overload leaves it out, so
        // getBooleanExtra falls back to false there and both tabs appear.
        i.putExtra("data_only_follow", onlyFollow);
        activity.startActivity(i);
    }

    public static void startTActivity(Activity activity, CustomBean.DataBean.ListBean customer, int actType, Intent intent, int requestCode) {
        // Same extras as the other overload, but launched for a result under the caller's
        // requestCode.
        activity.startActivityForResult(build(activity, customer, actType, intent), requestCode);
    }
}
