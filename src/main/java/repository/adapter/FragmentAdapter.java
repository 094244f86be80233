/*
 * Supplies a view pager with one fragment per knowledge category and uses the matching category's
 * name as the tab title.
 */
package repository.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import repository.model.knowledge.CategoryBean;
import repository.ui.fragment.knowledge.BaseKnowledgeFragment;

/**
 * 知识库分类标签页: 每个分类一页, 标题为分类名
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private List<BaseKnowledgeFragment> fragments;
    private List<CategoryBean> titles;

    public FragmentAdapter(FragmentManager fm, List<BaseKnowledgeFragment> fragments, List<CategoryBean> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public BaseKnowledgeFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up by the same index as fragments, so the category list must be at
        // least as long as the fragment list.
        return titles.get(position).getName();
    }
}
