/*
 * Binds only the step view of a FangyangInfoFragment, because the fragment looks up its other
 * views itself. unbind clears that field and throws if it is called a second time.
 */
package velmerex.crm3.activity.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.widget.stepview.HorizontalStepView;

public class FangyangInfoFragment_ViewBinding implements Unbinder {
  private FangyangInfoFragment target;

  @UiThread
  public FangyangInfoFragment_ViewBinding(FangyangInfoFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks step_view or that view is not a HorizontalStepView.
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", HorizontalStepView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FangyangInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepView = null;
  }
}
