/*
 * Adds page titles to the shared fragment pager. Titles are read by the same position as
 * fragments, so the titles list must be at least as long as the fragment list.
 */
package velmerex.crm4.sfim.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 带标题的页签(通讯录、聊天文件)
 */
public class XfzFragmentAdapter extends CommonFragmentPagerAdapter {

    private List<String> titles;

    public XfzFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
