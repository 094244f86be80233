/*
 * Two-tab approval screen that shows a pending and an approved fragment in a ViewPager linked to a
 * TabLayout. Started without extras, it shows the full titles and labels the right title button.
 * Tapping that button starts this same activity again with a "type" extra. With any extras
 * present, it uses the second title, clears the button label and switches to the shorter tab
 * names. mFragments and mTitles are built in matching order and handed together to
 * FragmentAdapter.
 */
package velmerex.crm3.activity.work;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.activity.work.fragment.ApprovedFragment;
import velmerex.crm3.activity.work.fragment.PendingApprovalFragment;
import velmerex.crm3.presenter.work.workapproval.IWorkApprovalView;
import velmerex.crm3.presenter.work.workapproval.WorkApprovalPresenter;
import velmerex.main.mine.fragment.FragmentAdapter;

public class WorkApprovalActivity extends BaseActivity<WorkApprovalPresenter> implements IWorkApprovalView {
    @BindView(R.id.bt_title_right)
    TextView btTitleRight;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Tab labels for the default mode; index 0 is the pending tab and index 1 the approved tab,
     * matching the order in which fragments are added.
     */
    private String[] titles = new String[]{"待我审批", "我已审批"};
    /**
     * Tab labels used when the screen is opened through the right title button.
     */
    private String[] title = new String[]{"待审批", "已审批"};
    private List<Fragment> mFragments;
    private List<String> mTitles;
    private FragmentAdapter adapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_work_approval;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getExtras();
        // Only the presence of extras is checked; the "type" value itself is never read, so any
        // extras switch to this mode.
        if (bundle != null) {
            setHead(true, "我发起的");
            // The label is cleared, but the button's click handler stays bound.
            btTitleRight.setText("");
            mTitles = new ArrayList<>();
            for (int i = 0; i < title.length; i++) {
                mTitles.add(title[i]);
            }
        } else {
            setHead(true, "工作审批");
            btTitleRight.setText("我发起的");
            mTitles = new ArrayList<>();
            for (int i = 0; i < titles.length; i++) {
                mTitles.add(titles[i]);
            }
        }
        mFragments = new ArrayList<>();
        mFragments.add(PendingApprovalFragment.newInstance());
        mFragments.add(ApprovedFragment.newInstance());
        adapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewpager.setAdapter(adapter);
        // Tabs are created from the adapter's pages, with labels taken from its page titles.
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    protected void initPresenter() {
        presenter = new WorkApprovalPresenter(this);
    }


    @OnClick(R.id.bt_title_right)
    public void onViewClicked() {
        // The bundle becomes the extras that make initViews pick the alternate mode.
        Bundle bundle=new Bundle();
        bundle.putString("type","我发起的");
        startNewAct(WorkApprovalActivity.class,bundle);
    }
}
