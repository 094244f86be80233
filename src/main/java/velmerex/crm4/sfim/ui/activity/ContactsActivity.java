/*
 * Contacts screen with three swipeable tabs (frequent contacts, organisation structure and
 * groups), each backed by its own fragment in a ViewPager that is tied to a TabLayout. The title
 * bar offers back, search and a create-group action, and a page listener shows the create-group
 * action only on the groups tab.
 */
package velmerex.crm4.sfim.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.adapter.XfzFragmentAdapter;
import velmerex.crm4.sfim.ui.fragment.contact.ContactUserFragment;
import velmerex.crm4.sfim.ui.fragment.contact.ContactsFragment;
import velmerex.crm4.sfim.ui.fragment.contact.GroupSocketFragment;
import velmerex.crm4.sfim.util.ActivityStartUtils;

public class ContactsActivity extends FragmentActivity {
    private ImageView imgfReturn;
    private TextView tvfCreateGroupChat;
    private LinearLayout llf_search;

    TabLayout tablayout;
    ViewPager viewPager;
    /**
     * Tab labels in display order; index i labels fragment i in mFragments, so the two lists must
     * stay in the same order.
     */
    private String [] titles = {"常用联系人","组织架构","群"};
    private List<Fragment> mFragments;
    public Fragment fragment1,fragment2,fragment3;
    private List<String> mTitles;
    private XfzFragmentAdapter adapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xfz_activity_contacts);
        // The title view comes first because the page listener set up afterwards toggles
        // tvfCreateGroupChat, which setTitleView finds.
        setTitleView();
        setXfzViewPager();
    }

    private void setTitleView(){
        imgfReturn = (ImageView) findViewById(R.id.ivfLeft);
        tvfCreateGroupChat = (TextView) findViewById(R.id.tvfCreateGroupChat);
        imgfReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvfCreateGroupChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStartUtils.startUsersActivity(ContactsActivity.this, 1,null);
            }
        });
        llf_search = (LinearLayout) findViewById(R.id.llf_search);
        llf_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStartUtils.startSearchContactsFirstActivity(ContactsActivity.this);
            }
        });
    }

    private void setXfzViewPager(){
        tablayout = (TabLayout) findViewById(R.id.xfzTablayout);
        viewPager = (ViewPager) findViewById(R.id.viewPagerXfz);
        //添加页卡标题
        mTitles = new ArrayList<>();
        // The array is copied into a list, which is the form the adapter takes.
        for (int i=0;i<titles.length;i++){
            mTitles.add(titles[i]);
        }

        mFragments = new ArrayList<Fragment>();
        //创建页面
        fragment1 = new ContactUserFragment();
        fragment2 = new ContactsFragment();
        fragment3 = new GroupSocketFragment();
        //页面数据加载
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);

        adapter = new XfzFragmentAdapter(getSupportFragmentManager(),mFragments,mTitles);
        viewPager.setAdapter(adapter);
        // The tabs are built from the adapter's titles, so the adapter must be set before this
        // call.
        tablayout.setupWithViewPager(viewPager);
        // The listener is added after this, and selecting page 0 raises no onPageSelected, so the
        // create-group action starts with whatever visibility the layout gives it.
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 2 is the groups tab, the third entry in titles and mFragments.
                if (position ==2){
                    tvfCreateGroupChat.setVisibility(View.VISIBLE);
                }else {
                    tvfCreateGroupChat.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Does nothing beyond the default teardown.
        super.onDestroy();
    }
}
