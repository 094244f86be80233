/*
 * Hosts two task-creation pages, a customer follow-up task and a normal task, as tabs over a
 * ViewPager. On setup it clears the shop-member list in the TaskStoreDataUtil singleton, reuses
 * any page fragments the fragment manager already holds, and wires the adapter and tab bar.
 * Activity results and permission results arrive at the activity and are forwarded by request code
 * to one of the two fragments. The member list is cleared again on destroy, so entries chosen here
 * are not left in the singleton for later screens.
 */
package velmerex.crm3.activity.task.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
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
import velmerex.crm3.activity.customer.fragment.CustomFollowTaskFragment;
import velmerex.crm3.activity.customer.fragment.CustomNormalTaskFragment;
import velmerex.crm4.task.temporary.TaskStoreDataUtil;

public class AddTaskActivity extends BaseActivity {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<Fragment> fragmentList;
    /**
     * Tab titles are read by page position, so their order must match fragmentList: index 0 the
     * follow-up page, index 1 the normal page.
     */
    private static final String[] tabs = {"客户跟进任务", "普通任务"};

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_task;
    }

    @Override
    protected void initViews() {
        setHead(true,"添加任务");
        // Members left in the shared store by an earlier screen are dropped before the pages
        // start, and a new empty list is set only when the current one is non-empty.
        if (TaskStoreDataUtil.getInstance().getShopMember().size()>0){
            TaskStoreDataUtil.getInstance().setShopMember(new ArrayList<>());
        }
        fragmentList = new ArrayList<>();
        // "android:switcher:<pagerId>:<position>" is the tag FragmentPagerAdapter gives the
        // fragments it adds. After the activity is recreated the manager may still hold them, and
        // reusing them keeps the forwarded results going to the fragments actually on screen.
        Fragment restoredFollow = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
        Fragment restoredNormal = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":1");
        followTaskFragment= restoredFollow != null ? restoredFollow : CustomFollowTaskFragment.newInstance();
        normalTaskFragment =restoredNormal != null ? restoredNormal : CustomNormalTaskFragment.newInstance();
        fragmentList.add(followTaskFragment);
        fragmentList.add(normalTaskFragment);
        // The adapter must be created after fragmentList is filled, since getItem and getCount
        // read that list directly.
        adapter = new TaskAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds one tab per page, using getPageTitle for each label.
        tablayout.setupWithViewPager(viewPager);

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void updateViews(boolean isFromNet) {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    class TaskAdapter extends FragmentPagerAdapter {


        public TaskAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance for the position; FragmentPagerAdapter asks for it
            // only when no fragment with the position's tag is already attached.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position];
        }
    }

    /**
     * Assigned in initViews and stays null before it.
     */
    private TaskAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context,AddTaskActivity.class);
        context.startActivity(intent);

    }

    /**
     * 1011/1013 客户跟进;1012/1014 普通任务;
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 1011 and 1013 go to the follow-up fragment, 1012 and 1014 to the normal one;
        // any other code is handled only by super.
        if (requestCode == RECODE_CHOOSEPIC_FOLLOW || requestCode == RECODE_CHOOSEFILE_FOLLOW) {
            followTaskFragment.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == RECODE_CHOOSEPIC_NORMAL || requestCode == RECODE_CHOOSEFILE_NORMAL) {
            normalTaskFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Both are set in initViews, so forwarding results before then would hit a null reference.
     */
    private Fragment followTaskFragment;
    private Fragment normalTaskFragment;
    /**
     * The FOLLOW constants belong to the first tab's fragment and the NORMAL ones to the second;
     * the forwarding methods below depend on these pairs.
     */
    public static final int RECODE_CHOOSEPIC_FOLLOW = 1011;
    public static final int RECODE_CHOOSEPIC_NORMAL = 1012;
    public static final int RECODE_CHOOSEFILE_FOLLOW = 1013;
    public static final int RECODE_CHOOSEFILE_NORMAL = 1014;

    public static final int RECODE_LOCATION_PERSSION_FOLLOW = 1017;
    public static final int RECODE_VOICE_PERSSION_FOLLOW = 1016;
    public static final int RECODE_LOCATION_PERSSION_NORMAL = 1019;
    public static final int RECODE_VOICE_PERSSION_NORMAL = 1018;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For example, request 1016 (voice, follow) goes to the follow-up fragment and 1019
        // (location, normal) to the normal one; other codes stop at super.
        if(requestCode == RECODE_VOICE_PERSSION_FOLLOW || requestCode == RECODE_LOCATION_PERSSION_FOLLOW){
            followTaskFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }else if(requestCode == RECODE_VOICE_PERSSION_NORMAL || requestCode == RECODE_LOCATION_PERSSION_NORMAL){
            normalTaskFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared member list again when the screen goes away, with the same non-empty
        // check as in initViews.
        if (TaskStoreDataUtil.getInstance().getShopMember().size()>0){
            TaskStoreDataUtil.getInstance().setShopMember(new ArrayList<>());
        }
    }
}
