/*
 * Shows one after-sale claim, identified by the claimid intent extra, in two tabs backed by
 * AfterSaleDetailFragment and ProcessingResultsFragment. initViews builds the titles and fragments
 * in matching order and links the TabLayout to the ViewPager. updateViews asks the presenter for
 * the claim, and the presenter replies through setDatas or setError. One entity fills both tabs,
 * since setDatas hands the same object to each fragment.
 */
package velmerex.crm3.activity.sales_moudel;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.sales_moudel.fragment.AfterSaleDtail.AfterSaleDetailFragment;
import velmerex.crm3.activity.sales_moudel.fragment.AfterSaleDtail.ProcessingResultsFragment;
import velmerex.crm3.adapter.FragmentAdapter;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.bean.AfterSaleDetailEntity;
import velmerex.crm3.presenter.sales_moudel.AfterSaleDetailPresenter;
import velmerex.crm3.presenter.sales_moudel.IAfterSaleDetailView;

/**
 * Description ：售后单详情
 */
public class AfterSaleDetailActivity extends BaseActivity<AfterSaleDetailPresenter> implements IAfterSaleDetailView {

    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    AfterSaleDetailPresenter presenter;
    private List<String> mTitles;
    private String[] titles;
    private FragmentAdapter adapter;
    private List<Fragment> mFragments;
    /**
     * Kept as fields so setDatas can push data into the same instances the pager shows.
     */
    private AfterSaleDetailFragment afterSaleDetailFragment;
    private ProcessingResultsFragment processingResultsFragment;
    String claimid = "";

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_aftersaledetail;
    }

    @Override
    protected void initPresenter() {
        presenter = new AfterSaleDetailPresenter(this);
    }

    @Override
    protected void initViews() {
        setHead(true, "售后详情", "");
        emptyView.show(true);
        claimid = getIntent().getStringExtra("claimid");


        // Titles and fragments are listed in the same order, so position 0 is the detail tab and
        // position 1 the results tab.
        titles = new String[]{"售后详情", "处理结果"};
        mTitles = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            mTitles.add(titles[i]);
        }
        mFragments = new ArrayList<>();
        afterSaleDetailFragment = new AfterSaleDetailFragment();
        processingResultsFragment = new ProcessingResultsFragment();
        mFragments.add(afterSaleDetailFragment);
        mFragments.add(processingResultsFragment);
        adapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        //设置adapter
        tablayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // With only two pages, a limit of 1 keeps both fragments alive whichever tab is showing.
        viewPager.setOffscreenPageLimit(1);//预加载数量
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Requests the claim named by the claimid extra. getStringExtra returns null if the caller
        // did not supply it.
        presenter.getData(claimid);
    }

    @Override
    public void setDatas(AfterSaleDetailEntity afterSaleDetailEntity) {
        // A null entity leaves both fragments as they are, and the empty view offers a retry for
        // the same claim.
        if (afterSaleDetailEntity != null) {
            emptyView.hide();
            afterSaleDetailFragment.setDatas(afterSaleDetailEntity);
            processingResultsFragment.setDatas(afterSaleDetailEntity);
        } else {
            emptyView.show(false, "该售后单没有详情", null, "点击重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.getData(claimid);
                }
            });
        }
    }


    @Override
    public void setError(String errorMsg) {
        // An error shows its message in the empty view; no retry action is attached here.
        emptyView.show(errorMsg, "");
    }

    /**
     * Always uses plain startActivity, so no result is returned to the caller.
     */
    public static void toActivity(Context context, String claimid) {
        Intent intent = new Intent(context, AfterSaleDetailActivity.class);
        intent.putExtra("claimid", claimid);
        context.startActivity(intent);
    }


}
