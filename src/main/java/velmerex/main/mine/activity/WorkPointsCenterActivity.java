/*
 * Shows the user's work points above two tabs, prize exchange and points history. initViews builds
 * the tabs and shows the count passed in. Each onResume then asks the presenter for the server
 * value, which arrives in setData. setData replaces the shown count and writes the value back into
 * the profile cached under "sp_mine_info", so other screens reading that cache see the same
 * figure.
 */
package velmerex.main.mine.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.orhanobut.hawk.Hawk;

import butterknife.BindView;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.bean.WorkPointsBean;
import velmerex.crm4.training.model.MeMineBean;
import velmerex.main.mine.fragment.ExchangeFragment;
import velmerex.main.mine.fragment.FragmentAdapter;
import velmerex.main.mine.fragment.WorkPointsGetFragment;
import velmerex.main.mine.presenter.workpoints.IWorkPointsView;
import velmerex.main.mine.presenter.workpoints.WorkPointsPresenter;

/**
 * 工分中心: 当前工分 (extra "points", then the server's each time the screen shows), 兑换奖品和工分明细两页.
 */
public class WorkPointsCenterActivity extends BaseActivity<WorkPointsPresenter> implements IWorkPointsView {
    @BindView(R.id.iv_back) ImageButton ibtBack;
    @BindView(R.id.title_line) TextView titleLine;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.title_layout) LinearLayout titleLayout;
    @BindView(R.id.image) ImageView image;
    @BindView(R.id.tv_work_points) TextView tvWorkPoints;
    @BindView(R.id.sign_in_amount_left) TextView signInAmountLeft;
    @BindView(R.id.sign_in_amount) TextView signInAmount;
    @BindView(R.id.tablayout) TabLayout mTabLayout;
    @BindView(R.id.viewpager) ViewPager mViewPager;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_work_points_center;
    }

    @Override
    protected void initViews() {
        setHead(true, "工分中心");
        String points = getIntent().getStringExtra("points");
        // Without the extra, the count shows 0 until the server value arrives.
        tvWorkPoints.setText(points == null ? "0" : points);
        // The ArrayList copy makes the list resizable, which Arrays.asList alone is not; page
        // order must match the two titles passed with it.
        List<Fragment> fragments = new ArrayList<Fragment>(Arrays.asList(ExchangeFragment.newInstance(), new WorkPointsGetFragment()));
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, Arrays.asList("工分兑换", "工分明细")));
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initPresenter() {
        presenter = new WorkPointsPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here, not in initViews, refreshes the count each time the screen comes back to
        // the foreground.
        presenter.getData(false);
    }

    /** The server's points; the cached profile takes them too, so 我的业绩 reads them on return. */
    @Override
    public void setData(WorkPointsBean bean) {
        if (bean == null || bean.getData() == null) return;
        // String.valueOf turns the count into text, so setText does not take an int as a resource
        // id.
        tvWorkPoints.setText(String.valueOf(bean.getData().getWorkPoints()));
        // The cached profile is read with a null default, so when no profile is cached nothing is
        // written and no new entry is created.
        MeMineBean.DataBean mine = Hawk.get("sp_mine_info", null);
        if (mine != null) {
            mine.setPoints(bean.getData().getWorkPoints());
            Hawk.put("sp_mine_info", mine);
        }
    }
}
