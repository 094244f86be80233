/*
 * Shows the files exchanged in one chat as four swipeable tabs. onCreate inflates the layout,
 * registers the activity with ActivityManager and makes the status bar translucent. It then reads
 * the chat type, name and id from the intent before building the pager, because the fragment
 * arguments use those values. The activity removes itself from ActivityManager in onDestroy and
 * also when the back icon is tapped.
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
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ActivityManager;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.adapter.XfzFragmentAdapter;
import velmerex.crm4.sfim.ui.fragment.chatfile.ChatFileFragment;
import velmerex.crm4.sfim.ui.fragment.chatfile.ChatLinksFragment;
import velmerex.crm4.sfim.ui.fragment.chatfile.ChatPicsFragment;
import velmerex.crm4.sfim.ui.fragment.chatfile.ChatVideosFragment;
import velmerex.crm4.sfim.util.ActivityStartUtils;

/*聊天文件管理*/
public class ChatFileActivity extends FragmentActivity {
    /**
     * Tab titles in pager order (pictures, files, links, videos); they must stay aligned with the
     * order in which fragments are added in setXfzViewPager.
     */
    private String[] titles = {"图片", "文件", "连接", "视频"};

    TabLayout tablayout;
    ViewPager viewPager;

    private List<String> mTitles;
    private List<Fragment> mFragments;
    private XfzFragmentAdapter adapter;
    private ImageView imgfReturn;
    private TextView tvfTitle;

    private String titleName;
    private int titleType;
    private String chatUserId;

    public Fragment fragment1, fragment2, fragment3, fragment4;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xfz_activity_chatfile);
        ActivityManager.getInstance().addActivity(this);
        QMUIStatusBarHelper.translucent(this);
        // Must run before setXfzViewPager, which copies titleType and chatUserId into the fragment
        // arguments.
        setTitleView();
        setXfzViewPager();
    }

    private void setTitleView() {
        imgfReturn = (ImageView) findViewById(R.id.ivfLeft);
        tvfTitle = (TextView) findViewById(R.id.tvfTitile);
        imgfReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // onDestroy also calls removeActivity after this finish.
                ActivityManager.getInstance().removeActivity(ChatFileActivity.this);
            }
        });

        // Defaults to 0 when the extra is absent; 1 means a group chat, and any other value is
        // treated as a one-to-one chat.
        titleType = getIntent().getIntExtra(ActivityStartUtils.CHAT_TYPE, 0);
        if (titleType == 1)//群
        {
            titleName = getIntent().getStringExtra(ActivityStartUtils.CHAT_USER_NAME);
            // A null name would display as "null群文件", since string concatenation turns null into
            // "null".
            tvfTitle.setText(titleName + "群文件");
            chatUserId = getIntent().getStringExtra(ActivityStartUtils.CHAT_ID);
        } else {
            titleName = getIntent().getStringExtra(ActivityStartUtils.CHAT_USER_NAME);
            tvfTitle.setText("与" + titleName + "的聊天文件");
            chatUserId = getIntent().getStringExtra(ActivityStartUtils.CHAT_ID);
        }
    }


    private void setXfzViewPager() {
        tablayout = (TabLayout) findViewById(R.id.xfzTablayout);
        viewPager = (ViewPager) findViewById(R.id.viewPagerXfz);
        mTitles = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            mTitles.add(titles[i]);
        }
        mFragments = new ArrayList<>();

        // One Bundle instance is set as the arguments of all four fragments, carrying the chat
        // type and id under these keys.
        Bundle data = new Bundle();
        data.putInt("chatType", titleType);
        data.putString("chatuserId", chatUserId);

        fragment1 = new ChatPicsFragment();
        fragment1.setArguments(data);
        fragment2 = new ChatFileFragment();
        fragment2.setArguments(data);
        fragment3 = new ChatLinksFragment();
        fragment3.setArguments(data);
        fragment4 = new ChatVideosFragment();
        fragment4.setArguments(data);

        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);
        mFragments.add(fragment4);
        // Fragments and titles go to the adapter as parallel lists, so index 0 is pictures, index
        // 1 is files, and so on.
        adapter = new XfzFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(adapter);
        // Binding after setAdapter lets the TabLayout build its tabs from the adapter's pages.
        tablayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);

        // All three callbacks are empty, so a page change triggers nothing beyond the pager's own
        // behaviour.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the addActivity call in onCreate.
        ActivityManager.getInstance().removeActivity(this);
    }

}
