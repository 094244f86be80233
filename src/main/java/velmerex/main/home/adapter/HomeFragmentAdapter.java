/*
 * Feeds a view pager from a list of tab beans: page i is whatever fragment bean i holds, and the
 * page count is the list size.
 */
package velmerex.main.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import velmerex.crm4.home.bean.RadioBtnBean;

/**
 * 主页底部各个标签对应的页面, 每个标签的 Fragment 由 RadioBtnBean 携带.
 */
public class HomeFragmentAdapter extends FragmentPagerAdapter {
    private List<RadioBtnBean> tabs;

    public HomeFragmentAdapter(FragmentManager fm, List<RadioBtnBean> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so getItem is not reached.
        return tabs == null ? 0 : tabs.size();
    }
}
