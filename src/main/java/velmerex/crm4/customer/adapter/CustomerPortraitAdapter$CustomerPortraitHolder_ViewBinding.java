/*
 * Looks up the six views of a relatives-portrait row by id inside the given root view, assigns
 * them to the holder, and clears them on unbind. Construction has to come before any use of the
 * holder's views. unbind may run only once; a second call throws IllegalStateException because the
 * target has already been dropped.
 */
package velmerex.crm4.customer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import velmerex.com.cn.R;

public class CustomerPortraitAdapter$CustomerPortraitHolder_ViewBinding implements Unbinder {
  private CustomerPortraitAdapter.CustomerPortraitHolder target;

  @UiThread
  public CustomerPortraitAdapter$CustomerPortraitHolder_ViewBinding(CustomerPortraitAdapter.CustomerPortraitHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class, so all six ids
    // must exist in the row layout.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relationDesc, "field 'tvRelation'", TextView.class);
    target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQQ'", TextView.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    target.tagFlow = Utils.findRequiredViewAsType(source, R.id.tag_flow, "field 'tagFlow'", TagFlowLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerPortraitAdapter.CustomerPortraitHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target here is what makes any later unbind fail.
    this.target = null;

    target.tvName = null;
    target.tvRelation = null;
    target.tvQQ = null;
    target.imgEdit = null;
    target.tagFlow = null;
    target.tvPhone = null;
  }
}
