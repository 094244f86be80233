/*
 * Binds the three views of CustomerPortraitActivity, found by id in the given root, and sends
 * clicks on the edit icon to OnViewClick through a debouncing listener. The one-argument
 * constructor uses the window's decor view as the root, and unbind reverses the binding.
 */
package velmerex.crm4.customer.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import velmerex.com.cn.R;
import velmerex.crm4.customer.base.BaseActivity4_0_ViewBinding;
import velmerex.crm4.customer.view.LinkmanPortraitView;

public class CustomerPortraitActivity_ViewBinding extends BaseActivity4_0_ViewBinding {
  private CustomerPortraitActivity target;

  /**
   * Holds the edit icon so that unbind can detach its listener after the target's fields have been
   * nulled.
   */
  private View view7f0802ec;

  @UiThread
  public CustomerPortraitActivity_ViewBinding(CustomerPortraitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerPortraitActivity_ViewBinding(final CustomerPortraitActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.clientFlow = Utils.findRequiredViewAsType(source, R.id.tag_clientFlow, "field 'clientFlow'", TagFlowLayout.class);
    target.linkmanPortraitView = Utils.findRequiredViewAsType(source, R.id.view_linkmanPortraitView, "field 'linkmanPortraitView'", LinkmanPortraitView.class);
    // Required lookup: if the view is absent, it throws with a message naming both the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'OnViewClick'");
    target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    view7f0802ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerPortraitActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clientFlow = null;
    target.linkmanPortraitView = null;
    target.imgEdit = null;

    // The listener is detached before the base binding clears its own views.
    view7f0802ec.setOnClickListener(null);
    view7f0802ec = null;

    super.unbind();
  }
}
