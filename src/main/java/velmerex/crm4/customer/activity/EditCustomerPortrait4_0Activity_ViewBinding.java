/*
 * Binds the four views of EditCustomerPortrait4_0Activity, found by id in the given root, and
 * sends clicks on the save button to OnViewClick through a debouncing listener. The one-argument
 * constructor binds against the activity's decor view. unbind nulls the fields, detaches the
 * listener and then lets the base binding clear its own views.
 */
package velmerex.crm4.customer.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import velmerex.com.cn.R;
import velmerex.crm4.customer.base.BaseActivity4_0_ViewBinding;

public class EditCustomerPortrait4_0Activity_ViewBinding extends BaseActivity4_0_ViewBinding {
  private EditCustomerPortrait4_0Activity target;

  /**
   * The save button is kept only here, not on the target, so that unbind can still reach it to
   * detach the listener.
   */
  private View view7f080d76;

  @UiThread
  public EditCustomerPortrait4_0Activity_ViewBinding(EditCustomerPortrait4_0Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCustomerPortrait4_0Activity_ViewBinding(final EditCustomerPortrait4_0Activity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.exp_leftList, "field 'expandableListView'", ExpandableListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tagFlow = Utils.findRequiredViewAsType(source, R.id.tag_flow, "field 'tagFlow'", TagFlowLayout.class);
    target.lyCustomer = Utils.findRequiredViewAsType(source, R.id.ly_customer, "field 'lyCustomer'", LinearLayout.class);
    // Required lookup: if the save view is absent, it throws with a message naming OnViewClick.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'OnViewClick'");
    view7f080d76 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditCustomerPortrait4_0Activity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;
    target.recyclerView = null;
    target.tagFlow = null;
    target.lyCustomer = null;

    // The listener is detached before the base binding runs its own unbind.
    view7f080d76.setOnClickListener(null);
    view7f080d76 = null;

    super.unbind();
  }
}
