package repository.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的 Fragment 页面适配器; 标题取各项的 toString (如分类名)
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> fragments;
    private List<?> titles;

    public FragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<?> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return String.valueOf(titles.get(position));
    }
}
