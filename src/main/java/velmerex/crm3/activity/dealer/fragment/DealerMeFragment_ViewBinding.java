/*
 * Connects DealerMeFragment's annotated fields and clicks to its inflated layout. The constructor
 * finds each view in source, assigns it to the fragment, and gives each clickable one a
 * DebouncingOnClickListener that calls onViewClicked; unbind nulls those fields, removes the
 * listeners through the views kept here, then calls the base unbind.
 */
package velmerex.crm3.activity.dealer.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment_ViewBinding;
import velmerex.crm3.widget.RoundImageView;
import velmerex.main.mine.fragment.PerformanceView;
import velmerex.main.mine.fragment.SalesRankingView;

//CRM3
public class DealerMeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private DealerMeFragment target;

  /**
   * One field per clickable view, used only to detach its listener in unbind.
   */
  private View view2131231976;
  private View view2131231448;
  private View view2131231373;
  private View view2131232490;
  private View view2131234895;

  @UiThread
  public DealerMeFragment_ViewBinding(final DealerMeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The avatar and ranking panel are both fields and click targets, so they are looked up once
    // and cast; a missing id or wrong type throws IllegalStateException naming the quoted field.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onViewClicked'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", RoundImageView.class);
    view2131231448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_store_post = Utils.findRequiredViewAsType(source, R.id.tv_store_post, "field 'tv_store_post'", TextView.class);
    target.viewfPerformance = Utils.findRequiredViewAsType(source, R.id.viewfPerformance, "field 'viewfPerformance'", PerformanceView.class);
    view = Utils.findRequiredView(source, R.id.viewfSalesRanking, "field 'viewfSalesRanking' and method 'onViewClicked'");
    target.viewfSalesRanking = Utils.castView(view, R.id.viewfSalesRanking, "field 'viewfSalesRanking'", SalesRankingView.class);
    view2131234895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The code button, settings and sales-target row are click targets only, with no fragment
    // field.
    view = Utils.findRequiredView(source, R.id.ibt_code, "method 'onViewClicked'");
    view2131231373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting, "method 'onViewClicked'");
    view2131232490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_sales_target, "method 'onViewClicked'");
    view2131231976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DealerMeFragment target = this.target;
    // A second unbind fails here instead of touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvName = null;
    target.tv_store_post = null;
    target.viewfPerformance = null;
    target.viewfSalesRanking = null;

    // Each listener captures the fragment, so removing it stops the detached views keeping the
    // fragment reachable.
    view2131231448.setOnClickListener(null);
    view2131231448 = null;
    view2131234895.setOnClickListener(null);
    view2131234895 = null;
    view2131231373.setOnClickListener(null);
    view2131231373 = null;
    view2131232490.setOnClickListener(null);
    view2131232490 = null;
    view2131231976.setOnClickListener(null);
    view2131231976 = null;

    // Base cleanup runs last, reversing the constructor order.
    super.unbind();
  }
}
