/*
 * Binds TaskDetailActivity's fields to its layout and sends clicks on tv_phone, iv_back,
 * tv_save_and_edit and tv_save to the activity's onViewClicked, the same ids its @OnClick lists. A
 * view that is both a field and a click source is found once and then cast, so the field and the
 * listener share one view object. unbind reverses all of this: it clears every field, detaches the
 * four listeners it kept references to, and then lets the base binding clean up. It can run only
 * once.
 */
package velmerex.crm3.activity.task.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm3.widget.ImageVoiceView;

public class TaskDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound. unbind uses null to detect a repeat call.
   */
  private TaskDetailActivity target;

  /**
   * Each of these four fields holds a view that got a listener, kept only so that unbind can
   * remove it.
   */
  private View view7f080d13;

  private View view7f0803c7;

  private View view7f080d77;

  private View view7f080d76;

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    // Searches the whole decor view, so every bound id must exist in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // findRequiredView fails if tv_phone is missing, and castView then fails if it is not a
    // TextView. The quoted text names the field and method in either error.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view7f080d13 = view;
    // Drops further clicks on any debounced view until a re-enable it posts to the view has run.
    // This comes on top of the activity's own NoDoubleClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These field-only lookups throw at bind time if an id is absent or of another type, so a
    // layout that drops one of these views fails as soon as the screen opens.
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvPriority = Utils.findRequiredViewAsType(source, R.id.tv_priority, "field 'tvPriority'", TextView.class);
    target.tvDescrition = Utils.findRequiredViewAsType(source, R.id.tv_descrition, "field 'tvDescrition'", TextView.class);
    target.imageVoiceView = Utils.findRequiredViewAsType(source, R.id.image_voice_view, "field 'imageVoiceView'", ImageVoiceView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0803c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
    target.tvResultDescrition = Utils.findRequiredViewAsType(source, R.id.tv_result_descrition, "field 'tvResultDescrition'", TextView.class);
    target.imageVoiceView2 = Utils.findRequiredViewAsType(source, R.id.image_voice_view2, "field 'imageVoiceView2'", ImageVoiceView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    target.ll_loupan = Utils.findRequiredViewAsType(source, R.id.ll_loupan, "field 'll_loupan'", LinearLayout.class);
    target.ll_mobile = Utils.findRequiredViewAsType(source, R.id.ll_mobile, "field 'll_mobile'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save_and_edit, "field 'tvfSaveEdit' and method 'onViewClicked'");
    target.tvfSaveEdit = Utils.castView(view, R.id.tv_save_and_edit, "field 'tvfSaveEdit'", TextView.class);
    view7f080d77 = view;
    // tv_save_and_edit clicks reach onViewClicked, which acts on them only for tasks of source
    // type "2".
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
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
    TaskDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields, and the listeners below, removes the references between the views and
    // the activity so that neither keeps the other reachable.
    target.tvName = null;
    target.tvLocation = null;
    target.tvPhone = null;
    target.tvTaskTitle = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvPriority = null;
    target.tvDescrition = null;
    target.imageVoiceView = null;
    target.ivBack = null;
    target.tvResult = null;
    target.tvFinishTime = null;
    target.tvResultDescrition = null;
    target.imageVoiceView2 = null;
    target.llResult = null;
    target.llBottom = null;
    target.ll_name = null;
    target.ll_loupan = null;
    target.ll_mobile = null;
    target.tvfSaveEdit = null;
    target.tv_save = null;

    view7f080d13.setOnClickListener(null);
    view7f080d13 = null;
    view7f0803c7.setOnClickListener(null);
    view7f0803c7 = null;
    view7f080d77.setOnClickListener(null);
    view7f080d77 = null;
    view7f080d76.setOnClickListener(null);
    view7f080d76 = null;

    // The base class unbinds last, after this class's own fields.
    super.unbind();
  }
}
