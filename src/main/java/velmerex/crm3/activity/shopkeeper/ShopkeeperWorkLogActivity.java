/*
 * Shows the shopkeeper's work log as two tabs backed by a swipeable pager: the first page holds
 * received logs and the second sent logs. initViews builds the title and fragment lists in
 * matching order, hands them to the shared adapter and ties the tab bar to the pager. When a
 * started screen returns RESULT_OK, only the sent-log page is asked to reload.
 */
package velmerex.crm3.activity.shopkeeper;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.activity.shopkeeper.fragment.ReceivedLogFragment;
import velmerex.crm3.activity.shopkeeper.fragment.SendLogFragment;
import velmerex.crm3.presenter.shopkeeper.worklog.IShopkeeperWorkLogView;
import velmerex.crm3.presenter.shopkeeper.worklog.ShopkeeperWorkLogPresenter;
import velmerex.main.mine.fragment.FragmentAdapter;

public class ShopkeeperWorkLogActivity extends BaseActivity<ShopkeeperWorkLogPresenter> implements IShopkeeperWorkLogView {
    @BindView(R.id.bt_title_right)
    TextView btTitleRight;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Tab titles in the same order as the fragments added below: the first labels the received-log
     * page, the second the sent-log page.
     */
    private String[] titles = new String[]{"我收到的", "我发出的"};
    private List<String> mTitles;
    private List<Fragment> mFragments;
    private FragmentAdapter adapter;
    private ReceivedLogFragment receivedLogFragment;
    private SendLogFragment sendLogFragment;

    @Override
    protected void initViews() {
        setHead(true, "工作日志");
        btTitleRight.setVisibility(View.GONE);

        mTitles = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            mTitles.add(titles[i]);
        }

        mFragments = new ArrayList<>();
        receivedLogFragment = ReceivedLogFragment.newInstance();
        mFragments.add(receivedLogFragment);
        sendLogFragment = SendLogFragment.newInstance();
        mFragments.add(sendLogFragment);

        // The titles and fragments lists are passed together, so their indexes must line up;
        // adding a page means adding to both.
        adapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewpager.setAdapter(adapter);
        // Links the tab bar to the pager, so selecting a tab switches pages and swiping moves the
        // selected tab.
        tabLayout.setupWithViewPager(viewpager);

    }

    @Override
    protected void initPresenter() {
        presenter = new ShopkeeperWorkLogPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks only the result code, not the request code, so any screen returning OK refreshes
        // the sent list. The null check covers a result arriving before initViews has created the
        // fragment.
        if (resultCode == RESULT_OK && sendLogFragment != null) {
            sendLogFragment.updateViews(true);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shopkeeper_work_log;
    }
}
