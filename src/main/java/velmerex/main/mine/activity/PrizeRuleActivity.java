/*
 * Shows one prize's picture, work points, name, description and rules, and lets the user draw. The
 * prize id from the "prizeId" extra goes to the presenter when the presenter is built. The
 * presenter later fills the screen through setData, and the draw button only asks the presenter
 * for a key, leaving the rest of the draw to it.
 */
package velmerex.main.mine.activity;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.bean.PrizeRuleBean;
import velmerex.main.mine.presenter.prizerule.IPrizeRuleView;
import velmerex.main.mine.presenter.prizerule.PrizeRulePresenter;

/**
 * 奖品规则和抽奖, 奖品由 extra "prizeId" 给出.
 */
public class PrizeRuleActivity extends BaseActivity<PrizeRulePresenter> implements IPrizeRuleView {
    @BindView(R.id.iv_back) ImageButton ibtBack;
    @BindView(R.id.title_line) TextView titleLine;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.bt_title_right) TextView btTitleRight;
    @BindView(R.id.title_layout) LinearLayout titleLayout;
    @BindView(R.id.img_pic) ImageView imgPic;
    @BindView(R.id.tv_points) TextView tvPoints;
    @BindView(R.id.tv_lottery_name) TextView tvLotteryName;
    @BindView(R.id.tv_lottery_frequency) TextView tvLotteryFrequency;
    @BindView(R.id.tv_rule) TextView tvRule;
    @BindView(R.id.bt_lottery) Button btLottery;
    @BindView(R.id.prize_rule_show) RelativeLayout prizeRuleShow;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_prize_rule;
    }

    @Override
    protected void initViews() {
        setHead(true, "活动规则");
    }

    @Override
    protected void initPresenter() {
        presenter = new PrizeRulePresenter(this, getIntent().getStringExtra("prizeId"));
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    public void setData(PrizeRuleBean bean) {
        // Missing data leaves every field untouched, so the screen keeps its layout defaults.
        if (bean == null || bean.getData() == null) return;
        imageLoading(bean.getData().getThumbnail(), imgPic);
        // The point count is shown with the 工分 unit appended, so 50 becomes 50工分.
        tvPoints.setText(bean.getData().getWorkPoints() + "工分");
        tvLotteryName.setText(bean.getData().getName());
        tvLotteryFrequency.setText(bean.getData().getDescription());
        tvRule.setText(bean.getData().getRule());
    }

    @OnClick(R.id.bt_lottery)
    public void onViewClicked() {
        // Every tap calls getKey, and nothing here blocks repeated taps.
        presenter.getKey();
    }
}
