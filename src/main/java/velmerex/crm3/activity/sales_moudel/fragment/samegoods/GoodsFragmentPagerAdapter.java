/*
 * Supplies ViewPager pages from a fragment list and tab titles from an array at the same index.
 * The constructor sets fragments only, so getPageTitle needs addTitlesAndFragments to have been
 * called, with at least as many titles as fragments.
 */
package velmerex.crm3.activity.sales_moudel.fragment.samegoods;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 商品详情 / 同款页的分页适配器：第 i 个标题对应第 i 个 fragment
 */
public class GoodsFragmentPagerAdapter extends FragmentPagerAdapter {
    private String[] mTitles;
    private List<Fragment> mFragments;

    public GoodsFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    public void addTitlesAndFragments(String[] titles, List<Fragment> fragments) {
        this.mTitles = titles;
        this.mFragments = fragments;
        // Tells the pager to recount pages after both lists change.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Index i of the titles matches fragment i.
        return mTitles[position];
    }
}
