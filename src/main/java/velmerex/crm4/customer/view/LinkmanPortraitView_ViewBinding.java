/*
 * Binds the recyclerView field of a LinkmanPortraitView to the view with id recyclerView, and
 * clears the field again on unbind.
 */
package velmerex.crm4.customer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class LinkmanPortraitView_ViewBinding implements Unbinder {
  private LinkmanPortraitView target;

  @UiThread
  public LinkmanPortraitView_ViewBinding(LinkmanPortraitView target) {
    // Uses the target itself as the root to search, which suits a view that holds its own layout.
    this(target, target);
  }

  @UiThread
  public LinkmanPortraitView_ViewBinding(LinkmanPortraitView target, View source) {
    this.target = target;

    // Throws if no view with this id exists under source or if it is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkmanPortraitView target = this.target;
    // A second unbind fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
