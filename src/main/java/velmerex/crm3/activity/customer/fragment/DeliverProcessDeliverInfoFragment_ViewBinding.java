/*
 * Connects DeliverProcessDeliverInfoFragment's annotated fields to the views in its inflated
 * layout and sends taps on the two share texts to onViewClicked. The constructor looks up each
 * required view by ID, stores it in the fragment and attaches click listeners, and it keeps the
 * two clickable views so unbind() can detach them later. unbind() reverses all of this and may run
 * only once.
 */
package velmerex.crm3.activity.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.widget.stepview.HorizontalStepView;

public class DeliverProcessDeliverInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind(), which marks the binding as already cleared.
   */
  private DeliverProcessDeliverInfoFragment target;

  /**
   * Kept only so unbind() can remove this view's click listener.
   */
  private View view7f080d99;

  private View view7f080d9d;

  @UiThread
  public DeliverProcessDeliverInfoFragment_ViewBinding(
      final DeliverProcessDeliverInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the ID is missing from the layout or the view has another
    // type, and the message names the field.
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", HorizontalStepView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvDeliverPerson = Utils.findRequiredViewAsType(source, R.id.tv_deliver_person, "field 'tvDeliverPerson'", TextView.class);
    target.tvDeliverPhone = Utils.findRequiredViewAsType(source, R.id.tv_deliver_phone, "field 'tvDeliverPhone'", TextView.class);
    target.tvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'tvReceiveTime'", TextView.class);
    // The plain view is fetched first because it serves both as the cast field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_share_deliver, "field 'tvShareDeliver' and method 'onViewClicked'");
    target.tvShareDeliver = Utils.castView(view, R.id.tv_share_deliver, "field 'tvShareDeliver'", TextView.class);
    view7f080d99 = view;
    // The debouncing listener ignores rapid repeat taps before passing the view to the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_receive, "field 'tvShareReceive' and method 'onViewClicked'");
    target.tvShareReceive = Utils.castView(view, R.id.tv_share_receive, "field 'tvShareReceive'", TextView.class);
    view7f080d9d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.llDeliver = Utils.findRequiredViewAsType(source, R.id.ll_deliver, "field 'llDeliver'", LinearLayout.class);
    target.llReceive = Utils.findRequiredViewAsType(source, R.id.ll_receive, "field 'llReceive'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliverProcessDeliverInfoFragment target = this.target;
    // A second unbind() on the same binding throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment release the destroyed views;
    // DeliverProcessDeliverInfoFragment.success checks getView() so it never reads them
    // afterwards.
    target.stepView = null;
    target.tvText = null;
    target.tvDeliverPerson = null;
    target.tvDeliverPhone = null;
    target.tvReceiveTime = null;
    target.tvShareDeliver = null;
    target.recyclerView1 = null;
    target.tvShareReceive = null;
    target.recyclerView2 = null;
    target.llContainer = null;
    target.llDeliver = null;
    target.llReceive = null;

    // Detaching the listener drops the anonymous listener's reference to the fragment.
    view7f080d99.setOnClickListener(null);
    view7f080d99 = null;
    view7f080d9d.setOnClickListener(null);
    view7f080d9d = null;
  }
}
