/*
 * Connects UpdateTaskActivity to its layout. It looks up every view the activity declares with
 * @BindView inside a given root, assigns each one to the activity's field, and attaches click
 * listeners that forward the back, end-time, save and save-and-edit clicks to onViewClicked.
 * unbind reverses this by clearing the fields and listeners. ButterKnife's required lookups throw
 * if an id is missing from the layout, and its debouncing listener drops rapid repeated clicks.
 */
package velmerex.crm3.activity.task.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm3.widget.Utiliew;

public class UpdateTaskActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound; it is set to null on unbind so that a second unbind can be detected.
   */
  private UpdateTaskActivity target;

  /**
   * The views that received click listeners are kept so that unbind can remove those listeners.
   */
  private View viewSaveAndEdit;
  private View viewBack;
  private View viewEndTime;
  private View viewSave;

  @UiThread
  public UpdateTaskActivity_ViewBinding(UpdateTaskActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateTaskActivity_ViewBinding(final UpdateTaskActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.tvLoupan = Utils.findRequiredViewAsType(source, R.id.tv_loupan, "field 'tvLoupan'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // Save-and-edit is both a field and a click target, so it is found once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_save_and_edit, "field 'tv_save_and_edit' and method 'onViewClicked'");
    target.tv_save_and_edit = Utils.castView(view, R.id.tv_save_and_edit, "field 'tv_save_and_edit'", TextView.class);
    viewSaveAndEdit = view;
    // The debouncing listener forwards only the first click of a rapid burst to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbFinish = Utils.findRequiredViewAsType(source, R.id.rb_finish, "field 'rbFinish'", RadioButton.class);
    target.rbUnfinish = Utils.findRequiredViewAsType(source, R.id.rb_unfinish, "field 'rbUnfinish'", RadioButton.class);
    target.rbCancel = Utils.findRequiredViewAsType(source, R.id.rb_cancel, "field 'rbCancel'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.utilView = Utils.findRequiredViewAsType(source, R.id.util_view, "field 'utilView'", Utiliew.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.tvChoiceEndTime = Utils.findRequiredViewAsType(source, R.id.tvChoiceEndTime, "field 'tvChoiceEndTime'", TextView.class);
    target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    target.ll_loupan = Utils.findRequiredViewAsType(source, R.id.ll_loupan, "field 'll_loupan'", LinearLayout.class);
    target.ll_mobile = Utils.findRequiredViewAsType(source, R.id.ll_mobile, "field 'll_mobile'", LinearLayout.class);
    target.tv_tasktitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_tasktitle'", TextView.class);
    // Back, end time and save have no field in the activity; only their click listeners are wired
    // up.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onViewClicked'");
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateTaskActivity target = this.target;
    // A second unbind throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomer = null;
    target.tvLoupan = null;
    target.tvPhone = null;
    target.tv_save_and_edit = null;
    target.rbFinish = null;
    target.rbUnfinish = null;
    target.rbCancel = null;
    target.rg = null;
    target.tvEndTime = null;
    target.etDesc = null;
    target.utilView = null;
    target.root = null;
    target.tvChoiceEndTime = null;
    target.ll_name = null;
    target.ll_loupan = null;
    target.ll_mobile = null;
    target.tv_tasktitle = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listener classes.
    viewSaveAndEdit.setOnClickListener(null);
    viewSaveAndEdit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewSave.setOnClickListener(null);
    viewSave = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
