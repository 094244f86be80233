/*
 * Generated view binding that sets the fragment's root layout and web view fields after the base
 * fragment's own bindings, and clears them before the base unbinds.
 */
package velmerex.crm4.customer.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseFragment_ViewBinding;
import velmerex.crm4.web.WebCommView;

public class Crm4WishListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private Crm4WishListFragment target;

  @UiThread
  public Crm4WishListFragment_ViewBinding(Crm4WishListFragment target, View source) {
    // The base binding runs first, so the inherited fields are set before this class's fields.
    super(target, source);

    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.ll_fragment_web, "field 'root'", LinearLayout.class);
    target.webCommView = Utils.findRequiredViewAsType(source, R.id.viewComWebView, "field 'webCommView'", WebCommView.class);
  }

  @Override
  public void unbind() {
    Crm4WishListFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.webCommView = null;

    // This class's fields are nulled first, then the base binding clears its own.
    super.unbind();
  }
}
