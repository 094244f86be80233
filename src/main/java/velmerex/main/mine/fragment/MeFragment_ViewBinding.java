/*
 * Connects a MeFragment to its inflated layout. The constructor stores eighteen views in the
 * fragment's fields and attaches a debouncing click listener to twelve views, each forwarding to
 * the fragment's single onViewClicked handler. Five of those twelve are also fragment fields; the
 * other seven are held only by this class. unbind nulls all eighteen fields, detaches the twelve
 * listeners and then releases the base bindings, and it throws if called again.
 */
package velmerex.main.mine.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment_ViewBinding;
import velmerex.crm3.evaluate.view.ClientEvalToMeView;
import velmerex.crm3.evaluate.view.MeEvaluateRankView;
import velmerex.crm3.widget.RoundImageView;

public class MeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; nulling it there is what makes a second unbind throw.
   */
  private MeFragment target;

  /**
   * One field per clickable view, held only so unbind can remove that view's listener.
   */
  private View view2131231018;

  private View view2131231109;

  private View view2131231477;

  private View view2131231527;

  private View view2131231372;

  private View view2131231317;

  private View view2131231469;

  private View view2131231194;

  private View view2131231039;

  private View view2131232580;

  private View view2131231508;

  private View view2131231373;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    // Views of the base fragment are bound before this class's own.
    super(target, source);

    this.target = target;

    View view;
    // Looked up as a plain View because it serves both as the imgAvatar field and as a click
    // target; the quoted text appears only in the exception raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onViewClicked'");
    // castView throws if the view at this id is not a RoundImageView, so changing the widget type
    // in the layout breaks binding here.
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", RoundImageView.class);
    view2131231018 = view;
    // Debouncing drops a second tap that arrives before the first is dispatched, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_storeName, "field 'tvStoreName'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_work_points, "field 'linearWorkPoints' and method 'onViewClicked'");
    target.linearWorkPoints = Utils.castView(view, R.id.linear_work_points, "field 'linearWorkPoints'", LinearLayout.class);
    view2131231109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWorkPoints = Utils.findRequiredViewAsType(source, R.id.tv_work_points, "field 'tvWorkPoints'", TextView.class);
    target.tvGrowth = Utils.findRequiredViewAsType(source, R.id.tv_growth, "field 'tvGrowth'", TextView.class);
    target.tvPerformance = Utils.findRequiredViewAsType(source, R.id.tv_performance, "field 'tvPerformance'", TextView.class);
    // PerformanceView and SalesRankingView are used without an import, so they belong to this same
    // package.
    target.viewfPerformance = Utils.findRequiredViewAsType(source, R.id.viewfPerformance, "field 'viewfPerformance'", PerformanceView.class);
    target.viewCETMe = Utils.findRequiredViewAsType(source, R.id.view_ClientEvalToMe, "field 'viewCETMe'", ClientEvalToMeView.class);
    view = Utils.findRequiredView(source, R.id.llfToRankView, "field 'llfToRankView' and method 'onViewClicked'");
    target.llfToRankView = Utils.castView(view, R.id.llfToRankView, "field 'llfToRankView'", LinearLayout.class);
    view2131231477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.evaluateRankView = Utils.findRequiredViewAsType(source, R.id.viewEvaluateRankView, "field 'evaluateRankView'", MeEvaluateRankView.class);
    view = Utils.findRequiredView(source, R.id.llfToEvaluation_i_to_clients, "field 'llfEval_iticlients' and method 'onViewClicked'");
    target.llfEval_iticlients = Utils.castView(view, R.id.llfToEvaluation_i_to_clients, "field 'llfEval_iticlients'", LinearLayout.class);
    view2131231527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvfEvalNum = Utils.findRequiredViewAsType(source, R.id.tvfEvalNum, "field 'tvfEvalNum'", TextView.class);
    target.viewfSalesRanking = Utils.findRequiredViewAsType(source, R.id.viewfSalesRanking, "field 'viewfSalesRanking'", SalesRankingView.class);
    target.ly_me_empowerment = Utils.findRequiredViewAsType(source, R.id.ly_me_empowerment, "field 'ly_me_empowerment'", LinearLayout.class);
    target.tv_clientEvMore = Utils.findRequiredViewAsType(source, R.id.tv_clientEvMore, "field 'tv_clientEvMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_personal_information, "field 'linear_personal_information' and method 'onViewClicked'");
    target.linear_personal_information = Utils.castView(view, R.id.linear_personal_information, "field 'linear_personal_information'", LinearLayout.class);
    view2131231372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click-only: no fragment field receives them, and only this
    // class's fields keep them reachable for unbind.
    view = Utils.findRequiredView(source, R.id.linear_growth, "method 'onViewClicked'");
    view2131231317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_my_performance, "method 'onViewClicked'");
    view2131231469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_code, "method 'onViewClicked'");
    view2131231194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting, "method 'onViewClicked'");
    view2131231039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_sales_target, "method 'onViewClicked'");
    view2131231373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // flfToRepository gets the same debounce, and the fragment adds its own double-click check for
    // this id on top of it.
    view = Utils.findRequiredView(source, R.id.flfToRepository, "method 'onViewClicked'");
    view2131232580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llfEvaluateToMe, "method 'onViewClicked'");
    view2131231508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // Clearing target first means a repeated call fails here rather than on the already-null
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Because the fragment's fields are nulled here, its presenter callbacks must check for null
    // views after onDestroyView.
    target.imgAvatar = null;
    target.tvName = null;
    target.tvStoreName = null;
    target.tvPost = null;
    target.linearWorkPoints = null;
    target.tvWorkPoints = null;
    target.tvGrowth = null;
    target.tvPerformance = null;
    target.viewfPerformance = null;
    target.viewCETMe = null;
    target.llfToRankView = null;
    target.evaluateRankView = null;
    target.llfEval_iticlients = null;
    target.tvfEvalNum = null;
    target.viewfSalesRanking = null;
    target.ly_me_empowerment = null;
    target.tv_clientEvMore = null;
    target.linear_personal_information = null;

    // Detaching the listeners stops views that may outlive the binding from keeping the fragment
    // reachable through the anonymous listeners.
    view2131231018.setOnClickListener(null);
    view2131231018 = null;
    view2131231109.setOnClickListener(null);
    view2131231109 = null;
    view2131231477.setOnClickListener(null);
    view2131231477 = null;
    view2131231527.setOnClickListener(null);
    view2131231527 = null;
    view2131231372.setOnClickListener(null);
    view2131231372 = null;
    view2131231317.setOnClickListener(null);
    view2131231317 = null;
    view2131231469.setOnClickListener(null);
    view2131231469 = null;
    view2131231194.setOnClickListener(null);
    view2131231194 = null;
    view2131231039.setOnClickListener(null);
    view2131231039 = null;
    view2131231373.setOnClickListener(null);
    view2131231373 = null;
    view2131232580.setOnClickListener(null);
    view2131232580 = null;
    view2131231508.setOnClickListener(null);
    view2131231508 = null;

    // Base bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
