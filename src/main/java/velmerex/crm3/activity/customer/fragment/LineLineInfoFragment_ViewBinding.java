/*
 * Connects a LineLineInfoFragment to the views of its inflated layout. The constructor finds six
 * required views by id and stores them in the fragment's fields. It also gives the left and right
 * image views debounced click listeners that both call the fragment's onViewClicked. unbind undoes
 * this: it clears those fields, removes both listeners and drops the target, so the binding can be
 * undone only once.
 */
package velmerex.crm3.activity.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.widget.stepview.HorizontalStepView;

public class LineLineInfoFragment_ViewBinding implements Unbinder {
  private LineLineInfoFragment target;

  /**
   * Kept so that unbind can detach the listener from the left view.
   */
  private View view7f080423;

  private View view7f080456;

  @UiThread
  public LineLineInfoFragment_ViewBinding(final LineLineInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is absent or the view has another type, and
    // the quoted text names the field in that message.
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", HorizontalStepView.class);
    target.ivHouse = Utils.findRequiredViewAsType(source, R.id.iv_house, "field 'ivHouse'", ViewPager.class);
    target.recyclerViewInfo = Utils.findRequiredViewAsType(source, R.id.recyclerView_info, "field 'recyclerViewInfo'", RecyclerView.class);
    target.llUnitPicture = Utils.findRequiredViewAsType(source, R.id.ll_unit_picture, "field 'llUnitPicture'", LinearLayout.class);
    target.llLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'llLine'", LinearLayout.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tvHouseType'", TextView.class);
    // Both views call the same onViewClicked, so the fragment has to tell left from right by the
    // view's id.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view7f080423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    view7f080456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LineLineInfoFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepView = null;
    target.ivHouse = null;
    target.recyclerViewInfo = null;
    target.llUnitPicture = null;
    target.llLine = null;
    target.tvHouseType = null;

    // Removing the listeners stops these views from keeping a reference to the fragment after
    // unbinding.
    view7f080423.setOnClickListener(null);
    view7f080423 = null;
    view7f080456.setOnClickListener(null);
    view7f080456 = null;
  }
}
