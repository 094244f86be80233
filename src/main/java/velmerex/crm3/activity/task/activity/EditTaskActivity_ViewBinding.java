/*
 * Binds EditTaskActivity's fields to views in its layout, routes clicks on the iv_back,
 * ll_start_time, ll_end_time and tv_save views to the activity's onViewClicked, and undoes both in
 * unbind. The constructor looks up each view in the given root and keeps the four clickable views
 * so that unbind can detach their listeners. unbind clears the activity's fields, then the
 * listeners, then hands over to the base binding, and it may be called only once.
 */
package velmerex.crm3.activity.task.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm3.widget.ImageVoiceView;

public class EditTaskActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private EditTaskActivity target;

  /**
   * Holds a clickable view only so that unbind can remove its listener. Each of the four such
   * fields belongs to one wired view.
   */
  private View view7f0803c7;

  private View view7f0805e8;

  private View view7f080555;

  private View view7f080d76;

  @UiThread
  public EditTaskActivity_ViewBinding(EditTaskActivity target) {
    // Searches the window's decor view, so every id below must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTaskActivity_ViewBinding(final EditTaskActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the stated class, and the
    // quoted text names the field in that error, so a layout change fails when the screen opens
    // rather than later with a null field.
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvCustomer'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'etTitle'", EditText.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.rbHighest = Utils.findRequiredViewAsType(source, R.id.rb_highest, "field 'rbHighest'", RadioButton.class);
    target.rbHigh = Utils.findRequiredViewAsType(source, R.id.rb_high, "field 'rbHigh'", RadioButton.class);
    target.rbMiddle = Utils.findRequiredViewAsType(source, R.id.rb_middle, "field 'rbMiddle'", RadioButton.class);
    target.rbLow = Utils.findRequiredViewAsType(source, R.id.rb_low, "field 'rbLow'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.tv_descrition, "field 'etDesc'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tvChoiceStartTime = Utils.findRequiredViewAsType(source, R.id.tvChoiceStartTime, "field 'tvChoiceStartTime'", TextView.class);
    target.tvChoiceEndTime = Utils.findRequiredViewAsType(source, R.id.tvChoiceEndTime, "field 'tvChoiceEndTime'", TextView.class);
    target.rbLowest = Utils.findRequiredViewAsType(source, R.id.rb_lowest, "field 'rbLowest'", RadioButton.class);
    target.imageVoiceView2 = Utils.findRequiredViewAsType(source, R.id.image_voice_view2, "field 'imageVoiceView2'", ImageVoiceView.class);
    // This view is needed only for its listener, so it is looked up as a plain View and assigned
    // to no activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0803c7 = view;
    // All four clickable views call the same onViewClicked, which has to tell them apart by view
    // id. The debouncing listener drops further clicks on any debounced view until a re-enable it
    // posts to the view has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onViewClicked'");
    view7f0805e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onViewClicked'");
    view7f080555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view7f080d76 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditTaskActivity target = this.target;
    // unbind is single-use: a second call throws here instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomer = null;
    target.etTitle = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.rbHighest = null;
    target.rbHigh = null;
    target.rbMiddle = null;
    target.rbLow = null;
    target.rg = null;
    target.etDesc = null;
    target.tv_phone = null;
    target.tvChoiceStartTime = null;
    target.tvChoiceEndTime = null;
    target.rbLowest = null;
    target.imageVoiceView2 = null;

    // Listeners are removed as well, because each anonymous listener holds the activity and would
    // keep it reachable from the views.
    view7f0803c7.setOnClickListener(null);
    view7f0803c7 = null;
    view7f0805e8.setOnClickListener(null);
    view7f0805e8 = null;
    view7f080555.setOnClickListener(null);
    view7f080555 = null;
    view7f080d76.setOnClickListener(null);
    view7f080d76 = null;

    super.unbind();
  }
}
