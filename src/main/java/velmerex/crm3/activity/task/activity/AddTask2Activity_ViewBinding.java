/*
 * Binds the add-task layout's views to the activity's fields and routes seven clickable views to
 * the activity's single onViewClicked(View) handler. The constructor looks up each view by id and
 * assigns it to the target. For clickable views it also keeps the raw view in a field here, so
 * unbind can detach exactly the listeners it attached. unbind must come after the constructor and
 * may run only once: it clears the target fields, removes the listeners, then lets the base
 * binding unbind its own part.
 */
package velmerex.crm3.activity.task.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm3.widget.Utiliew;

public class AddTask2Activity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared and
   * is what the guard in unbind checks.
   */
  private AddTask2Activity target;

  /**
   * Each of these views got a listener in the constructor and is kept only so unbind can remove
   * that listener and drop the reference.
   */
  private View llDaogouView;
  private View ivBackView;
  private View llCustomerView;
  private View llStartTimeView;
  private View llEndTimeView;
  private View llNoticeView;
  private View tvSaveView;

  @UiThread
  public AddTask2Activity_ViewBinding(AddTask2Activity target) {
    // Searching from the window's decor view lets every id in the activity's whole view hierarchy
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTask2Activity_ViewBinding(final AddTask2Activity target, View source) {
    // The base binding runs first, so the fields and listeners of BaseActivity_ViewBinding exist
    // before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType fails with an exception when the id is absent or the
    // view has another type; the quoted field description is what that exception message names.
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.rbHighest = Utils.findRequiredViewAsType(source, R.id.rb_highest, "field 'rbHighest'", RadioButton.class);
    target.rbHigh = Utils.findRequiredViewAsType(source, R.id.rb_high, "field 'rbHigh'", RadioButton.class);
    target.rbMiddle = Utils.findRequiredViewAsType(source, R.id.rb_middle, "field 'rbMiddle'", RadioButton.class);
    target.rbLow = Utils.findRequiredViewAsType(source, R.id.rb_low, "field 'rbLow'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.utilView = Utils.findRequiredViewAsType(source, R.id.util_view, "field 'utilView'", Utiliew.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.tvChoiceCustomer = Utils.findRequiredViewAsType(source, R.id.tvChoiceCustomer, "field 'tvChoiceCustomer'", TextView.class);
    target.tvChoiceStartTime = Utils.findRequiredViewAsType(source, R.id.tvChoiceStartTime, "field 'tvChoiceStartTime'", TextView.class);
    target.tvChoiceEndTime = Utils.findRequiredViewAsType(source, R.id.tvChoiceEndTime, "field 'tvChoiceEndTime'", TextView.class);
    target.tvChoiceNotice = Utils.findRequiredViewAsType(source, R.id.tvChoiceNotice, "field 'tvChoiceNotice'", TextView.class);
    target.rbLowest = Utils.findRequiredViewAsType(source, R.id.rb_lowest, "field 'rbLowest'", RadioButton.class);
    target.tvDaogouName = Utils.findRequiredViewAsType(source, R.id.tv_daogou_name, "field 'tvDaogouName'", TextView.class);
    // ll_daogou is both a field and a click target, so it is found once, cast for the field, and
    // the uncast view is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_daogou, "field 'llDaogou' and method 'onViewClicked'");
    target.llDaogou = Utils.castView(view, R.id.ll_daogou, "field 'llDaogou'", LinearLayout.class);
    llDaogouView = view;
    // The debouncing listener from Butter Knife collapses rapid repeat taps into one call, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners pass the clicked view through, so the activity's handler must tell
        // the clicks apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvChoiceName = Utils.findRequiredViewAsType(source, R.id.tvChoiceName, "field 'tvChoiceName'", TextView.class);
    // iv_back and the views after it are click targets only; the activity holds no field for them,
    // so only the listener view is stored here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer, "method 'onViewClicked'");
    llCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onViewClicked'");
    llStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onViewClicked'");
    llEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice, "method 'onViewClicked'");
    llNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddTask2Activity target = this.target;
    // A second unbind hits this check and throws, because the line below clears the target on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding views after unbinding; the activity
    // object itself is not released by this.
    target.tvCustomer = null;
    target.etTitle = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.rbHighest = null;
    target.rbHigh = null;
    target.rbMiddle = null;
    target.rbLow = null;
    target.rg = null;
    target.tvNotice = null;
    target.etDesc = null;
    target.utilView = null;
    target.root = null;
    target.tvChoiceCustomer = null;
    target.tvChoiceStartTime = null;
    target.tvChoiceEndTime = null;
    target.tvChoiceNotice = null;
    target.rbLowest = null;
    target.tvDaogouName = null;
    target.llDaogou = null;
    target.tvChoiceName = null;

    // Each listener's anonymous class captures the target, so removing the listeners ends the
    // views' reference to the activity.
    llDaogouView.setOnClickListener(null);
    llDaogouView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llCustomerView.setOnClickListener(null);
    llCustomerView = null;
    llStartTimeView.setOnClickListener(null);
    llStartTimeView = null;
    llEndTimeView.setOnClickListener(null);
    llEndTimeView = null;
    llNoticeView.setOnClickListener(null);
    llNoticeView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    // The base part is unbound last, after this class has cleared everything it set up.
    super.unbind();
  }
}
