/*
 * Binds PrizeRuleActivity's view fields to the views in its layout, following ButterKnife's
 * binding pattern, and sends clicks on the lottery button to the activity's onViewClicked. The
 * one-argument constructor binds against the window's decor view and passes it to the two-argument
 * constructor. That constructor first lets the base binding do its own lookups, then fills this
 * activity's fields. unbind reverses every assignment and may run only once; a second call throws.
 */
package velmerex.main.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class PrizeRuleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PrizeRuleActivity target;
  
  /**
   * Kept apart from target.btLottery so that unbind can still detach the click listener after the
   * activity's field has been set to null.
   */
  private View btLotteryView;
  
  @UiThread
  public PrizeRuleActivity_ViewBinding(PrizeRuleActivity activity) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // full activity layout.
    this(activity, activity.getWindow().getDecorView());
  }
  
  @UiThread
  public PrizeRuleActivity_ViewBinding(final PrizeRuleActivity target, View source) {
    super(target, source);
    this.target = target;
    // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing or
    // the view has another type, so removing or retyping one of these views fails here at bind
    // time instead of with a later NullPointerException.
    target.ibtBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ibtBack'", ImageButton.class);
    target.titleLine = Utils.findRequiredViewAsType(source, R.id.title_line, "field 'titleLine'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btTitleRight = Utils.findRequiredViewAsType(source, R.id.bt_title_right, "field 'btTitleRight'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.tvLotteryName = Utils.findRequiredViewAsType(source, R.id.tv_lottery_name, "field 'tvLotteryName'", TextView.class);
    target.tvLotteryFrequency = Utils.findRequiredViewAsType(source, R.id.tv_lottery_frequency, "field 'tvLotteryFrequency'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    // The lottery view is looked up without a type because it serves both the field and the click
    // listener; castView then checks that it is a Button.
    View lotteryView = Utils.findRequiredView(source, R.id.bt_lottery, "field 'btLottery' and method 'onViewClicked'");
    target.btLottery = Utils.castView(lotteryView, R.id.bt_lottery, "field 'btLottery'", Button.class);
    this.btLotteryView = lotteryView;
    // DebouncingOnClickListener ignores further clicks until the first has been handled, so a
    // quick double tap calls onViewClicked once.
    lotteryView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onViewClicked();
          }
        });
    target.prizeRuleShow = Utils.findRequiredViewAsType(source, R.id.prize_rule_show, "field 'prizeRuleShow'", RelativeLayout.class);
  }
  
  @Override
  public void unbind() {
    PrizeRuleActivity prizeRuleActivity = this.target;
    // target is cleared before the fields, so a repeated unbind reaches the exception instead of
    // clearing the fields again.
    if (prizeRuleActivity != null) {
      this.target = null;
      prizeRuleActivity.ibtBack = null;
      prizeRuleActivity.titleLine = null;
      prizeRuleActivity.title = null;
      prizeRuleActivity.btTitleRight = null;
      prizeRuleActivity.titleLayout = null;
      prizeRuleActivity.imgPic = null;
      prizeRuleActivity.tvPoints = null;
      prizeRuleActivity.tvLotteryName = null;
      prizeRuleActivity.tvLotteryFrequency = null;
      prizeRuleActivity.tvRule = null;
      prizeRuleActivity.btLottery = null;
      prizeRuleActivity.prizeRuleShow = null;
      // Removing the listener releases the anonymous class, which holds the activity through its
      // captured target.
      this.btLotteryView.setOnClickListener(null);
      this.btLotteryView = null;
      super.unbind();
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
