/*
 * Supplies a ViewPager with ready-made fragments and tab titles matched by index: page i shows
 * fragmentList[i] titled mTitles[i]. As a FragmentStatePagerAdapter it can save and drop the state
 * of off-screen pages, while the fragment objects stay referenced by the list.
 */
package velmerex.register.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class UserTypeAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragmentList;
    private List<String> mTitles;

    public UserTypeAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        fragmentList = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes only from the fragment list, so mTitles needs at least as many
        // entries.
        return fragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // An index past the end of mTitles throws IndexOutOfBoundsException from get.
        return mTitles.get(position);
    }

}
