/*
 * Pages over a list of fragments supplied by the caller. getItem and getCount read that list
 * directly, so it must be non-null and hold every page. FragmentPagerAdapter keeps created
 * fragments in the FragmentManager, so getItem is called only when a page is first created.
 */
package velmerex.crm4.sfim.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 聊天页底部面板(表情 / 更多功能)
 */
public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public CommonFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
