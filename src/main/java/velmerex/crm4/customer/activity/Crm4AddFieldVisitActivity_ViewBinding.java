/*
 * Looks up the views of the field-visit screen in a root view, stores them in the activity's
 * fields, and routes clicks on five of them to the activity's single onViewClicked handler through
 * Butter Knife helpers. The constructor does all lookups and wiring in one pass, and unbind undoes
 * them. unbind must run at most once, after construction. It nulls the activity's view fields and
 * detaches every listener it attached, so the views no longer point back at the activity.
 */
package velmerex.crm4.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm4.widget.UploadImageVoiceView;
import velmerex.crm4.widget.map.MapContainer;
import velmerex.crm4.widget.map.MapLocationView;

public class Crm4AddFieldVisitActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; it stays set until unbind, and null afterwards marks the
   * bindings as cleared.
   */
  private Crm4AddFieldVisitActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can still remove
   * their listeners after nulling those fields.
   */
  private View tvRepositionView;

  private View llCustomerView;

  private View rlTimeView;

  private View tvSaveView;

  private View ivBackView;

  @UiThread
  public Crm4AddFieldVisitActivity_ViewBinding(Crm4AddFieldVisitActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's whole hierarchy can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Crm4AddFieldVisitActivity_ViewBinding(final Crm4AddFieldVisitActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is absent or the view has another
    // type; the quoted description names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.viewNestedScroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.viewfMapLocation = Utils.findRequiredViewAsType(source, R.id.viewfMapLocation, "field 'viewfMapLocation'", MapLocationView.class);
    target.tv_field_location = Utils.findRequiredViewAsType(source, R.id.tv_field_location, "field 'tv_field_location'", TextView.class);
    // Lookup and cast are separate steps so one View instance serves both as the typed field and
    // as the listener holder kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_reposition, "field 'tv_reposition' and method 'onViewClicked'");
    target.tv_reposition = Utils.castView(view, R.id.tv_reposition, "field 'tv_reposition'", TextView.class);
    tvRepositionView = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view forwards to the same handler with the view that was clicked, so the
        // handler receives which one fired.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer, "field 'll_customer' and method 'onViewClicked'");
    target.ll_customer = Utils.castView(view, R.id.ll_customer, "field 'll_customer'", LinearLayout.class);
    llCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_select_customer = Utils.findRequiredViewAsType(source, R.id.iv_select_customer, "field 'iv_select_customer'", ImageView.class);
    target.tv_custom = Utils.findRequiredViewAsType(source, R.id.tv_custom, "field 'tv_custom'", TextView.class);
    target.tvFollowTime = Utils.findRequiredViewAsType(source, R.id.tv_follow_time, "field 'tvFollowTime'", TextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.view_upload = Utils.findRequiredViewAsType(source, R.id.util_view, "field 'view_upload'", UploadImageVoiceView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", MapContainer.class);
    // This row has no field in the activity; it is bound only for its click listener.
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
    rlTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Crm4AddFieldVisitActivity target = this.target;
    // A second unbind call fails here instead of dereferencing listener views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest of the teardown makes any later call hit the check above.
    this.target = null;

    target.tv_title = null;
    target.nestedScrollView = null;
    target.viewfMapLocation = null;
    target.tv_field_location = null;
    target.tv_reposition = null;
    target.ll_customer = null;
    target.iv_select_customer = null;
    target.tv_custom = null;
    target.tvFollowTime = null;
    target.etDesc = null;
    target.view_upload = null;
    target.root = null;
    target.mapContainer = null;

    // All five listener views were assigned in the constructor, so they are non-null here.
    // Removing the anonymous listeners drops their reference to the activity.
    tvRepositionView.setOnClickListener(null);
    tvRepositionView = null;
    llCustomerView.setOnClickListener(null);
    llCustomerView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
