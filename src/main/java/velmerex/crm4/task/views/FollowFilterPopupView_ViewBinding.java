/*
 * Binds FollowFilterPopupView's four view fields and routes clicks from five views to its
 * ClickEvent, following ButterKnife's binding form. The constructor looks up every id in the
 * source view and fails when one is missing. unbind releases the fields and listeners and may run
 * only once.
 */
package velmerex.crm4.task.views;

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

public class FollowFilterPopupView_ViewBinding implements Unbinder {
  private FollowFilterPopupView target;

  private View viewMask;
  private View llStartTimeP;
  private View llEndTimeP;
  private View tvBtnCancle;
  private View tvBtnSure;

  @UiThread
  public FollowFilterPopupView_ViewBinding(FollowFilterPopupView target) {
    // Uses the target itself as the view tree to search, which fits FollowFilterPopupView, since
    // it inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public FollowFilterPopupView_ViewBinding(final FollowFilterPopupView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has the wrong class; the
    // quoted text names the field in that error.
    target.rv_filter_list = Utils.findRequiredViewAsType(source, R.id.rv_filter_list, "field 'rv_filter_list'", RecyclerView.class);
    target.ll_custom_time_p = Utils.findRequiredViewAsType(source, R.id.ll_custom_time_p, "field 'll_custom_time_p'", LinearLayout.class);
    target.tv_start_time_p = Utils.findRequiredViewAsType(source, R.id.tv_start_time_p, "field 'tv_start_time_p'", TextView.class);
    target.tv_end_time_p = Utils.findRequiredViewAsType(source, R.id.tv_end_time_p, "field 'tv_end_time_p'", TextView.class);

    viewMask = Utils.findRequiredView(source, R.id.view_mask, "method 'ClickEvent'");
    // DebouncingOnClickListener ignores a click that follows too closely on another, before
    // ClickEvent applies its own NoDoubleClickUtils check.
    viewMask.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickEvent(v);
      }
    });
    llStartTimeP = Utils.findRequiredView(source, R.id.ll_start_time_p, "method 'ClickEvent'");
    llStartTimeP.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickEvent(v);
      }
    });
    llEndTimeP = Utils.findRequiredView(source, R.id.ll_end_time_p, "method 'ClickEvent'");
    llEndTimeP.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickEvent(v);
      }
    });
    tvBtnCancle = Utils.findRequiredView(source, R.id.tv_btn_cancle, "method 'ClickEvent'");
    tvBtnCancle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickEvent(v);
      }
    });
    tvBtnSure = Utils.findRequiredView(source, R.id.tv_btn_sure, "method 'ClickEvent'");
    tvBtnSure.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickEvent(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFilterPopupView target = this.target;
    // target is cleared first, so a second unbind throws instead of running again on released
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_filter_list = null;
    target.ll_custom_time_p = null;
    target.tv_start_time_p = null;
    target.tv_end_time_p = null;

    // Listeners are removed so these views no longer hold references back to the target.
    viewMask.setOnClickListener(null);
    viewMask = null;
    llStartTimeP.setOnClickListener(null);
    llStartTimeP = null;
    llEndTimeP.setOnClickListener(null);
    llEndTimeP = null;
    tvBtnCancle.setOnClickListener(null);
    tvBtnCancle = null;
    tvBtnSure.setOnClickListener(null);
    tvBtnSure = null;
  }
}
