/*
 * Gives the province, city and district pages of the address picker to a ViewPager, and takes each
 * page title by position from the static array AddressDialog.tabTitle.
 */
package velmerex.register.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import velmerex.register.widget.AddressDialog;

/**
 * 省/市/区选择页的适配器，标题取 AddressDialog.tabTitle
 */
public class MyAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;

    public MyAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the fragment list only, so tabTitle needs an entry at every
        // position or getPageTitle throws.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return AddressDialog.tabTitle[position];
    }
}
