/*
 * Connects ClientEvalToMeView's seven view fields to views in its layout by resource id, and
 * clears them again in unbind, following Butter Knife's Unbinder contract. Binding happens in the
 * constructor, and unbind may run only once.
 */
package velmerex.crm3.evaluate.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.widget.RingProgressView;

public class ClientEvalToMeView_ViewBinding implements Unbinder {
  private ClientEvalToMeView target;

  @UiThread
  public ClientEvalToMeView_ViewBinding(ClientEvalToMeView target) {
    // Uses the target itself as the root view searched for the ids.
    this(target, target);
  }

  @UiThread
  public ClientEvalToMeView_ViewBinding(ClientEvalToMeView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted text names the field in that error.
    target.tvfGood = Utils.findRequiredViewAsType(source, R.id.tv_good_evaluation_amount, "field 'tvfGood'", TextView.class);
    target.tvfMedium = Utils.findRequiredViewAsType(source, R.id.tv_general_evaluation_amount, "field 'tvfMedium'", TextView.class);
    target.tvfBad = Utils.findRequiredViewAsType(source, R.id.tv_bad_evaluation_amount, "field 'tvfBad'", TextView.class);
    target.rpGood = Utils.findRequiredViewAsType(source, R.id.rPGood, "field 'rpGood'", RingProgressView.class);
    target.tvfGoodValue = Utils.findRequiredViewAsType(source, R.id.tvfGoodValue, "field 'tvfGoodValue'", TextView.class);
    target.rpReVisit = Utils.findRequiredViewAsType(source, R.id.rPReVisit, "field 'rpReVisit'", RingProgressView.class);
    target.tvfReVisitValue = Utils.findRequiredViewAsType(source, R.id.tvfReVisitValue, "field 'tvfReVisitValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientEvalToMeView target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the target no longer holds references to the views.
    target.tvfGood = null;
    target.tvfMedium = null;
    target.tvfBad = null;
    target.rpGood = null;
    target.tvfGoodValue = null;
    target.rpReVisit = null;
    target.tvfReVisitValue = null;
  }
}
