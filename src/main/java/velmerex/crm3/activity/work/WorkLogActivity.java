/*
 * Shows the work-log screen in one of two layouts, chosen by the current role. For role 3 it fills
 * a paged RecyclerView from WorkLogPresenter, adding each page through setData(List), and opens
 * WorkLogDetailsActivity as "dealer" when an item's see-more is tapped. For any other role it
 * hides that list and pages between a sent-log fragment and a received-log fragment under tabs.
 * The right title button goes to whichever presenter or presenters the chosen layout created, and
 * a RESULT_OK from a launched screen reloads the sent-log fragment.
 */
package velmerex.crm3.activity.work;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.activity.shopkeeper.fragment.ReceivedLogFragment;
import velmerex.crm3.activity.shopkeeper.fragment.SendLogFragment;
import velmerex.crm3.adapter.WorkLogAdapter;
import velmerex.crm3.bean.WorkLogBean;
import velmerex.crm3.presenter.work.log.IWorkLogView;
import velmerex.crm3.presenter.work.log.WorkLogPresenter;
import velmerex.crm3.tools.EnumeUtils;

public class WorkLogActivity extends BaseActivity<WorkLogPresenter> implements IWorkLogView,
		WorkLogAdapter.seeMoreListener {

	@BindView(R.id.iv_back)
	ImageButton ibtBack;

	@BindView(R.id.title_line)
	TextView titleLine;

	@BindView(R.id.title)
	TextView title;

	@BindView(R.id.bt_title_right)
	TextView btTitleRight;

	@BindView(R.id.title_layout)
	LinearLayout titleLayout;

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	@BindView(R.id.swipe_refresh)
	SmartRefreshLayout swipeRefresh;

	@BindView(R.id.ibt_add)
	ImageButton ibtAdd;

	@BindView(R.id.tablayout)
	TabLayout tablayout;

	@BindView(R.id.viewPager)
	ViewPager viewPager;

	@BindView(R.id.rl_dealer)
	RelativeLayout rldealer;

	@BindView(R.id.rl_shop)
	RelativeLayout rlshop;

	private WorkLogAdapter mAdapter;

	/**
	 * Rows gathered across pages; setData(List) clears or extends this list and then hands the
	 * whole list to the adapter.
	 */
	private List<WorkLogBean.DataBean.ListBean> beans = new ArrayList<>();

	/**
	 * Tab titles by index, sent first and received second, in the same order the fragments are
	 * added to fragmentList. CustomerDetailAdapter reads both with the same position, so the two
	 * must keep the same length.
	 */
	private static final String[] tabs = {"我发出的", "我收到的"};

	private CustomerDetailAdapter detailAdapter;

	private List<Fragment> fragmentList = new ArrayList<>();

	private SendLogFragment sendLogFragment;

	private ReceivedLogFragment receivedLogFragment;

	@Override
	protected void initViews() {
		setHead(true, "工作日志");
		btTitleRight.setText("只看未评");
		// The role decides which half of the layout exists: role 3 gets the list and hides
		// rl_shop, while other roles get the tabs and hide rl_dealer. mAdapter is created only on
		// the first branch and the two fragments only on the second, so later code must make the
		// same role test before it touches either.
		if (EnumeUtils.getCurrentRole() == 3) {
			recyclerView.setLayoutManager(new LinearLayoutManager(this));
			recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.line)));
			mAdapter = new WorkLogAdapter(this);
			mAdapter.seeMoreListener(this);
			recyclerView.setAdapter(mAdapter);
			rlshop.setVisibility(View.GONE);
		} else {
			rldealer.setVisibility(View.GONE);
			sendLogFragment = new SendLogFragment();
			receivedLogFragment = new ReceivedLogFragment();
			fragmentList.add(sendLogFragment);
			fragmentList.add(receivedLogFragment);
			detailAdapter = new WorkLogActivity.CustomerDetailAdapter(getSupportFragmentManager());
			viewPager.setAdapter(detailAdapter);
			tablayout.setupWithViewPager(viewPager);
			viewPager.setCurrentItem(0);
		}
	}

	@Override
	protected void initPresenter() {
		presenter = new WorkLogPresenter(this);
	}

	@Override
	protected void updateViews(boolean isShowDialog) {
		// Only the list layout loads data through this activity's presenter; for other roles the
		// activity requests nothing itself and the pages come from the fragments.
		if (EnumeUtils.getCurrentRole() == 3) {
			presenter.getData(isShowDialog);
		}
	}

	@Override
	protected void loadMore() {
		// Runs the base class's paging step before asking the presenter for the next page.
		super.loadMore();
		presenter.getMoreData();
	}

	@OnClick({R.id.ibt_add, R.id.bt_title_right})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ibt_add:
				Bundle bundle = new Bundle();
				// The "Character" extra is passed to AddWorkLogActivity with the value
				// "Character".
				bundle.putString("Character", "Character");
				startNewAct(AddWorkLogActivity.class, bundle);
				break;
			case R.id.bt_title_right: //只看未评
				if (EnumeUtils.getCurrentRole() == 3) {
					presenter.seeNoComment();
				} else {
					// In the tab layout the filter is applied to both fragments' presenters
					// together, so both pages switch at once; both fragments exist because
					// initViews created them on this branch.
					receivedLogFragment.presenter.seeNoComment();
					sendLogFragment.presenter.seeNoComment();
				}
				break;
		}
	}

	@Override
	public void setData(WorkLogBean.DataBean data) {

	}

	@Override//查看评论和日志详情
	public void seeMore(int postion, String id, String type, int isComment) {
		Bundle bundle = new Bundle();
		// The "dealer" value selects the dealer branch in WorkLogDetailsActivity.initViews, which
		// shows two step titles; isComment then decides whether the comment input or the posted
		// comment is shown.
		bundle.putString("Character", "dealer");
		bundle.putString("logId", id);
		bundle.putString("logType", type);
		bundle.putInt("isComment", isComment);
		startNewAct(WorkLogDetailsActivity.class, bundle);
	}

	public void setData(List<WorkLogBean.DataBean.ListBean> beans) {
		// The gathered rows are cleared only when the base class's pageNo_base is 2, so that
		// response replaces the list; any other value appends the new rows. Every call passes the
		// full list to the adapter.
		if (pageNo_base == 2) {
			this.beans.clear();
		}
		this.beans.addAll(beans);
		mAdapter.changeList(this.beans);
	}

	class CustomerDetailAdapter extends FragmentPagerAdapter {

		public CustomerDetailAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Position 0 is the sent-log fragment and position 1 the received one, fixed by the
			// order of the adds in initViews.
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabs[position];
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// sendLogFragment is created only for roles other than 3, so for role 3 a RESULT_OK
			// does nothing here.
			if (sendLogFragment != null) {
				sendLogFragment.updateViews(true);
			}
		}
	}

	@Override
	protected int attachLayoutRes() {
		return R.layout.activity_work_log;
	}
}
