/*
 * Binds the customers-to-me screen's two titles, three marker images and pager to fields of
 * Evaluate_CustomersToMeActivity, and routes clicks on two row views to its thisOnClick method.
 * The constructor binds the base views first, then the fields, then the click listeners. The two
 * clickable views are kept here so unbind can detach their listeners. unbind nulls the fields,
 * removes both listeners, then delegates to the base class, and it fails if called twice.
 */
package velmerex.crm3.evaluate.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import repository.tools.tablayout.NoScrollViewPager;

import velmerex.com.cn.R;
import velmerex.crm3.evaluate.base.EvalBaseActivity_ViewBinding;

public class Evaluate_CustomersToMeActivity_ViewBinding extends EvalBaseActivity_ViewBinding {
  private Evaluate_CustomersToMeActivity target;

  private View rlfYEvaluateToMeView;
  private View rlfNEvaluateToMeView;

  @UiThread
  public Evaluate_CustomersToMeActivity_ViewBinding(Evaluate_CustomersToMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Evaluate_CustomersToMeActivity_ViewBinding(final Evaluate_CustomersToMeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvfLeftTilte = Utils.findRequiredViewAsType(source, R.id.tvfLeftTilte, "field 'tvfLeftTilte'", TextView.class);
    target.tvfRightTilte = Utils.findRequiredViewAsType(source, R.id.tvfRightTilte, "field 'tvfRightTilte'", TextView.class);
    target.imgfNewNotify = Utils.findRequiredViewAsType(source, R.id.imgfNewNotify, "field 'imgfNewNotify'", ImageView.class);
    target.imgfLeftVernier = Utils.findRequiredViewAsType(source, R.id.imgfLeftVernier, "field 'imgfLeftVernier'", ImageView.class);
    target.imgfRightVernier = Utils.findRequiredViewAsType(source, R.id.imgfRightVernier, "field 'imgfRightVernier'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);

    View view;
    // The description names the method this view feeds and is used in the error if the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.rlfYEvaluateToMe, "method 'thisOnClick'");
    rlfYEvaluateToMeView = view;
    // Rapid repeat clicks are dropped before reaching thisOnClick, which receives the clicked view
    // so it can tell the two rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.thisOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlfNEvaluateToMe, "method 'thisOnClick'");
    rlfNEvaluateToMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.thisOnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    Evaluate_CustomersToMeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvfLeftTilte = null;
    target.tvfRightTilte = null;
    target.imgfNewNotify = null;
    target.imgfLeftVernier = null;
    target.imgfRightVernier = null;
    target.viewPager = null;

    // Removing the listener ends the view's hold on the listener, which references the activity,
    // so the view no longer keeps the activity reachable.
    rlfYEvaluateToMeView.setOnClickListener(null);
    rlfYEvaluateToMeView = null;
    rlfNEvaluateToMeView.setOnClickListener(null);
    rlfNEvaluateToMeView = null;

    super.unbind();
  }
}
