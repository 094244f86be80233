/*
 * Shows the user's tasks as two WaitingTaskFragment pages in a ViewPager linked to a TabLayout:
 * the first page is TYPE_WAITING and the second is TYPE_ASSIGNED. The tab index from start()
 * selects the page that opens. There is no presenter, and errors go to the base class's empty
 * layout.
 */
package velmerex.crm3.activity.task.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.activity.customer.fragment.WaitingTaskFragment;
import velmerex.crm3.presenter.customer.waittask.WaitTaskPresenter;
import velmerex.main.mine.fragment.FragmentAdapter;

/**
 * 我的任务
 */
public class UserMyTaskActivity extends BaseActivity<WaitTaskPresenter> {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    /**
     * Tab titles, in the same order as the pages added to mFragments, since the adapter pairs them
     * by position.
     */
    private String[] tabs = {"我待办的", "我分派的"};
    private int tab = 0;
    private List<String> mTitles;//页卡标题容器
    private List<Fragment> mFragments;//页卡视图容器
    private FragmentAdapter adapter;

    /**
     * Type codes passed to WaitingTaskFragment.newInstance to choose which tasks a page lists.
     */
    public static final int TYPE_WAITING = 1;
    public static final int TYPE_FINISNED = 2;
    public static final int TYPE_ASSIGNED = 3;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_wait_task;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        setHead(true, "待办任务");

        mTitles = new ArrayList<>();
        for (int i = 0; i < tabs.length; i++) {
            mTitles.add(tabs[i]);
        }
        mFragments = new ArrayList<>();

        WaitingTaskFragment fragment2 = WaitingTaskFragment.newInstance(TYPE_ASSIGNED);
        WaitingTaskFragment fragment3 = WaitingTaskFragment.newInstance(TYPE_WAITING);
        // The waiting page is added first and the assigned page second, so each matches its title
        // in tabs.
        mFragments.add(fragment3);
        mFragments.add(fragment2);

        adapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);

        viewPager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewPager);
        // The tab index defaults to 0 and must be 0 or 1, because getTabAt returns null for any
        // other index.
        tab = getIntent().getIntExtra("tab", 0);
        tablayout.getTabAt(tab).select();
    }


    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, UserMyTaskActivity.class);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Passes the error code and message to the empty layout inherited from BaseActivity.
     */
    public void showErrorMsg(String eCode, String msg) {
        mEmptyLayout.show(eCode, msg);
    }
}
