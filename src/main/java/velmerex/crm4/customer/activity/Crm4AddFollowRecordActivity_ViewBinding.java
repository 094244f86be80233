/*
 * Binds the follow-record screen's views into its activity and routes clicks on seven views to the
 * activity's onViewClicked handler, on top of whatever the base-activity binding handles. The
 * constructor lets the superclass bind its part first, then looks up this screen's views and
 * attaches debounced click listeners. unbind clears this class's fields and listeners and then
 * delegates to the superclass, so the two layers tear down in reverse order of setup. unbind may
 * run only once.
 */
package velmerex.crm4.customer.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm4.widget.UploadImageVoiceView;

public class Crm4AddFollowRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * This class keeps its own reference to the activity, apart from the superclass's, so it can
   * null the subclass-specific fields in unbind.
   */
  private Crm4AddFollowRecordActivity target;

  /**
   * Views with listeners are held here so unbind can detach those listeners after the activity's
   * fields are nulled.
   */
  private View customerView;

  private View typeView;

  private View saveToStoreView;

  private View saveAndEditView;

  private View saveView;

  private View timeView;

  private View backView;

  @UiThread
  public Crm4AddFollowRecordActivity_ViewBinding(Crm4AddFollowRecordActivity target) {
    // Searching from the decor view covers the activity's full view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Crm4AddFollowRecordActivity_ViewBinding(final Crm4AddFollowRecordActivity target,
      View source) {
    // The base binding runs first, so fields it handles are set before this class binds the
    // screen-specific views.
    super(target, source);

    this.target = target;

    View view;
    // The view is looked up once and then cast. The same instance becomes the typed field and is
    // also kept for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.ll_customer, "field 'll_customer' and method 'onViewClicked'");
    target.ll_customer = Utils.castView(view, R.id.ll_customer, "field 'll_customer'", LinearLayout.class);
    customerView = view;
    // Debouncing drops clicks that arrive while an earlier click is still being handled, so a
    // quick double tap triggers one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Each listener passes the clicked view to the shared handler, so that handler receives
        // which view fired.
        target.onViewClicked(clicked);
      }
    });
    target.iv_select_customer = Utils.findRequiredViewAsType(source, R.id.iv_select_customer, "field 'iv_select_customer'", ImageView.class);
    target.tv_custom = Utils.findRequiredViewAsType(source, R.id.tv_custom, "field 'tv_custom'", TextView.class);
    target.tvFollowTime = Utils.findRequiredViewAsType(source, R.id.tv_follow_time, "field 'tvFollowTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'll_type' and method 'onViewClicked'");
    target.ll_type = Utils.castView(view, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivFollowType = Utils.findRequiredViewAsType(source, R.id.iv_follow_type, "field 'ivFollowType'", ImageView.class);
    target.tvFollowType = Utils.findRequiredViewAsType(source, R.id.tv_follow_type, "field 'tvFollowType'", TextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.view_upload = Utils.findRequiredViewAsType(source, R.id.util_view, "field 'view_upload'", UploadImageVoiceView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    // Each of the three save buttons is both a field on the activity and a click source with its
    // own stored view.
    view = Utils.findRequiredView(source, R.id.tv_save_to_store, "field 'tvfToTheStoreSave' and method 'onViewClicked'");
    target.tvfToTheStoreSave = Utils.castView(view, R.id.tv_save_to_store, "field 'tvfToTheStoreSave'", TextView.class);
    saveToStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_and_edit, "field 'tvfSaveAndEditCustPortraits' and method 'onViewClicked'");
    target.tvfSaveAndEditCustPortraits = Utils.castView(view, R.id.tv_save_and_edit, "field 'tvfSaveAndEditCustPortraits'", TextView.class);
    saveAndEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvfFollowSave' and method 'onViewClicked'");
    target.tvfFollowSave = Utils.castView(view, R.id.tv_save, "field 'tvfFollowSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The time row and back button have no activity fields; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Crm4AddFollowRecordActivity target = this.target;
    // A repeated call throws here before touching the already-nulled listener views or reaching
    // the superclass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_customer = null;
    target.iv_select_customer = null;
    target.tv_custom = null;
    target.tvFollowTime = null;
    target.ll_type = null;
    target.ivFollowType = null;
    target.tvFollowType = null;
    target.etDesc = null;
    target.view_upload = null;
    target.root = null;
    target.tvfToTheStoreSave = null;
    target.tvfSaveAndEditCustPortraits = null;
    target.tvfFollowSave = null;

    // Every view nulled below was assigned in the constructor, so these calls cannot hit null on
    // the first unbind.
    customerView.setOnClickListener(null);
    customerView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    saveToStoreView.setOnClickListener(null);
    saveToStoreView = null;
    saveAndEditView.setOnClickListener(null);
    saveAndEditView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The superclass is cleared last, mirroring construction, so its fields stay valid while this
    // subclass tears down.
    super.unbind();
  }
}
