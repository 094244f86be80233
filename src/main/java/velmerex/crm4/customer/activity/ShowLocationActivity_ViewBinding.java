/*
 * Binds the views of a location-showing activity. It looks up the title text, map view and address
 * text in the given root view and stores them in the activity's fields. It also wires the back
 * button to the activity's clickevent handler. unbind clears those fields and the button listener,
 * and it may run only once because a second call throws.
 */
package velmerex.crm4.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm4.widget.map.MapLocationView;

public class ShowLocationActivity_ViewBinding implements Unbinder {
  private ShowLocationActivity target;

  private View ivBackView;

  @UiThread
  public ShowLocationActivity_ViewBinding(ShowLocationActivity target) {
    // The one-argument form searches the activity's whole window by using its decor view as the
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowLocationActivity_ViewBinding(final ShowLocationActivity target, View source) {
    this.target = target;

    View view;
    target.tvMRTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvMRTitle'", TextView.class);
    target.viewMapLocation = Utils.findRequiredViewAsType(source, R.id.view_maplocation, "field 'viewMapLocation'", MapLocationView.class);
    target.tv_location_address = Utils.findRequiredViewAsType(source, R.id.tv_location_address, "field 'tv_location_address'", TextView.class);
    // findRequiredView throws if the id is absent, and the description string names the bound
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickevent'");
    ivBackView = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks before forwarding one to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickevent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowLocationActivity target = this.target;
    // A null target means unbind already ran, so repeated unbinding fails loudly instead of
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMRTitle = null;
    target.viewMapLocation = null;
    target.tv_location_address = null;

    // Removing the listener drops the anonymous class's reference to the activity, so a later
    // click cannot reach it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
