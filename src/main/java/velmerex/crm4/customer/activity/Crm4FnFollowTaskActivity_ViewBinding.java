/*
 * Connects Crm4FnFollowTaskActivity to its layout through ButterKnife. The constructor looks up
 * each required view by resource id, stores it into the activity's fields, and attaches debounced
 * click listeners that all call the activity's onViewClicked. Views that carry a listener are also
 * kept in this object's own fields so that unbind can detach those listeners later. unbind may run
 * once, after construction: it clears the activity's fields, removes every listener attached here
 * and then lets BaseActivity_ViewBinding release its own bindings.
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

public class Crm4FnFollowTaskActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set only between construction and unbind; unbind nulls it and relies on that to detect a
   * second call.
   */
  private Crm4FnFollowTaskActivity target;

  /**
   * Kept only so unbind can remove the listeners; rl_time and iv_back have no activity field, so
   * these references are the only handles on them.
   */
  private View llCustomerView;
  private View tvSaveAndEditView;
  private View tvSaveView;
  private View llTypeView;
  private View rlTimeView;
  private View ivBackView;

  @UiThread
  public Crm4FnFollowTaskActivity_ViewBinding(Crm4FnFollowTaskActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Crm4FnFollowTaskActivity_ViewBinding(final Crm4FnFollowTaskActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description if the id is
    // absent from the layout, so a renamed layout id fails at bind time instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.ll_customer, "field 'll_customer' and method 'onViewClicked'");
    target.ll_customer = Utils.castView(view, R.id.ll_customer, "field 'll_customer'", LinearLayout.class);
    llCustomerView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click target passes itself as v, so the single onViewClicked handler has to tell
        // the six targets apart by the view.
        target.onViewClicked(v);
      }
    });
    target.iv_select_customer = Utils.findRequiredViewAsType(source, R.id.iv_select_customer, "field 'iv_select_customer'", ImageView.class);
    target.tv_custom = Utils.findRequiredViewAsType(source, R.id.tv_custom, "field 'tv_custom'", TextView.class);
    target.tvFollowTime = Utils.findRequiredViewAsType(source, R.id.tv_follow_time, "field 'tvFollowTime'", TextView.class);
    target.tvFollowType = Utils.findRequiredViewAsType(source, R.id.tv_follow_type, "field 'tvFollowType'", TextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    // The id and field name differ here (util_view into view_upload), as does tv_save_and_edit
    // into tvfSaveAndEditCustPortraits below; renaming either side means changing the matching
    // line.
    target.view_upload = Utils.findRequiredViewAsType(source, R.id.util_view, "field 'view_upload'", UploadImageVoiceView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save_and_edit, "field 'tvfSaveAndEditCustPortraits' and method 'onViewClicked'");
    target.tvfSaveAndEditCustPortraits = Utils.castView(view, R.id.tv_save_and_edit, "field 'tvfSaveAndEditCustPortraits'", TextView.class);
    tvSaveAndEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvfFollowSave' and method 'onViewClicked'");
    target.tvfFollowSave = Utils.castView(view, R.id.tv_save, "field 'tvfFollowSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'll_type' and method 'onViewClicked'");
    target.ll_type = Utils.castView(view, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_time and iv_back are bound only for clicks; the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
    rlTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Crm4FnFollowTaskActivity target = this.target;
    // Checking before clearing makes a second unbind fail loudly instead of calling
    // setOnClickListener on already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_customer = null;
    target.iv_select_customer = null;
    target.tv_custom = null;
    target.tvFollowTime = null;
    target.tvFollowType = null;
    target.etDesc = null;
    target.view_upload = null;
    target.root = null;
    target.tvfSaveAndEditCustPortraits = null;
    target.tvfFollowSave = null;
    target.ll_type = null;

    // Each of the six views stored in the constructor is detached here, so adding a click binding
    // there needs a matching pair of lines here.
    llCustomerView.setOnClickListener(null);
    llCustomerView = null;
    tvSaveAndEditView.setOnClickListener(null);
    tvSaveAndEditView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The base class is released last, after this subclass has dropped its own references.
    super.unbind();
  }
}
