/*
 * Binds PendingApprovalActivity's search field, two sort controls, amount label and list to its
 * fields, and sends clicks on the two sort controls to onViewClicked. Each clickable view is
 * looked up, cast, kept in this binding and given a DebouncingOnClickListener. unbind nulls the
 * activity's fields, removes both listeners through the kept views, then calls the base unbind. A
 * second unbind throws because target is already null.
 */
package velmerex.crm3.activity.work;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class PendingApprovalActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PendingApprovalActivity target;

  /**
   * Keeps linearPositiveSequence so unbind can remove its listener; view2131231964 does the same
   * for linearReverseOrder.
   */
  private View view2131231961;

  private View view2131231964;

  @UiThread
  public PendingApprovalActivity_ViewBinding(PendingApprovalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PendingApprovalActivity_ViewBinding(final PendingApprovalActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    // findRequiredView throws if the id is missing, and castView then checks the type; the same
    // view is stored for unbind before the listener is attached.
    view = Utils.findRequiredView(source, R.id.linearPositiveSequence, "field 'linearPositiveSequence' and method 'onViewClicked'");
    target.linearPositiveSequence = Utils.castView(view, R.id.linearPositiveSequence, "field 'linearPositiveSequence'", LinearLayout.class);
    view2131231961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearReverseOrder, "field 'linearReverseOrder' and method 'onViewClicked'");
    target.linearReverseOrder = Utils.castView(view, R.id.linearReverseOrder, "field 'linearReverseOrder'", LinearLayout.class);
    view2131231964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PendingApprovalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.linearPositiveSequence = null;
    target.linearReverseOrder = null;
    target.tvAmount = null;
    target.recyclerView = null;

    // The kept views are used here because the activity's fields were nulled just above.
    view2131231961.setOnClickListener(null);
    view2131231961 = null;
    view2131231964.setOnClickListener(null);
    view2131231964 = null;

    super.unbind();
  }
}
