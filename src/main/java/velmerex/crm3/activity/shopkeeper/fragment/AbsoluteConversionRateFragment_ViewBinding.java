/*
 * Connects AbsoluteConversionRateFragment to its layout: the constructor finds the view with id
 * recyclerView and stores it in the fragment, and unbind clears that field before handing over to
 * the base binding.
 */
package velmerex.crm3.activity.shopkeeper.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment_ViewBinding;

public class AbsoluteConversionRateFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AbsoluteConversionRateFragment target;

  @UiThread
  public AbsoluteConversionRateFragment_ViewBinding(AbsoluteConversionRateFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id or it is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AbsoluteConversionRateFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
