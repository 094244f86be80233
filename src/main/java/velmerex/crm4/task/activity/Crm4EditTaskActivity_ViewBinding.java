/*
 * Connects Crm4EditTaskActivity to its layout. The parent binding runs first, then the customer
 * card, the task fields, the priority group, the upload widget and the root layout are looked up
 * and stored on the activity. Seven views (back, start and end time, notice, save, executor and
 * notice way) all send clicks to the single onViewClicked, so the activity must branch on the
 * view's id. unbind undoes this in reverse: it clears the target, the fields and the listeners,
 * then the parent's bindings, and it may run only once.
 */
package velmerex.crm4.task.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm4.widget.UploadImageVoiceView;
import velmerex.crm4.widget.tabview.ProirityRadioGroup;

/**
 * Binds Crm4EditTaskActivity's customer card, task fields and priority; the time, notice, executor
 * and save views call onViewClicked.
 */
public class Crm4EditTaskActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Becomes null on unbind and works as the "already unbound" marker.
   */
  private Crm4EditTaskActivity target;

  /**
   * Each view field below keeps one click target only so unbind can detach its listener later.
   * Nothing else reads them.
   */
  private View view7f0d0197;

  private View view7f0d03a5;

  private View view7f0d03a2;

  private View view7f0d03a3;

  private View view7f0d019b;

  private View view7f0d03a0;

  private View view7f0d03a4;

  /**
   * Binds against the window's decor view, so every lookup searches the whole activity layout.
   */
  @UiThread
  public Crm4EditTaskActivity_ViewBinding(Crm4EditTaskActivity target) {
    // Delegates to the two-argument constructor with the decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Crm4EditTaskActivity_ViewBinding(final Crm4EditTaskActivity target, View source) {
    // The parent binds the base activity's views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class, so a layout change that drops or retypes any of these views fails here.
    target.ll_customer = Utils.findRequiredViewAsType(source, R.id.ll_customer, "field 'll_customer'", LinearLayout.class);
    // The customer name comes from the generic tv_name id, so the layout must keep that id inside
    // the customer card.
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvCustomer'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_notice_way = Utils.findRequiredViewAsType(source, R.id.tv_notice_way, "field 'tv_notice_way'", TextView.class);
    target.prg_proirity = Utils.findRequiredViewAsType(source, R.id.prg_proirity, "field 'prg_proirity'", ProirityRadioGroup.class);
    target.tv_ececuter = Utils.findRequiredViewAsType(source, R.id.tv_ececuter_name, "field 'tv_ececuter'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_task_title, "field 'etTitle'", EditText.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.view_upload = Utils.findRequiredViewAsType(source, R.id.view_util, "field 'view_upload'", UploadImageVoiceView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    // The back button is also routed to onViewClicked instead of a separate handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0d0197 = view;
    // ButterKnife's debouncing listener shares one enabled flag across all such listeners. A click
    // disables the rest until the main thread next runs, so a double tap on save sends only one
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onViewClicked'");
    view7f0d03a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end_time, "method 'onViewClicked'");
    view7f0d03a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice, "method 'onViewClicked'");
    view7f0d03a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view7f0d019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ececuter, "method 'onViewClicked'");
    view7f0d03a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice_way, "method 'onViewClicked'");
    view7f0d03a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Crm4EditTaskActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The marker is cleared first, so even if a later step throws, a repeat call is still
    // rejected.
    this.target = null;

    // Clearing these fields keeps the activity from reaching views after unbind. Any activity code
    // that runs later must expect null.
    target.ll_customer = null;
    target.tvCustomer = null;
    target.tvLocation = null;
    target.tv_phone = null;
    target.tv_notice_way = null;
    target.prg_proirity = null;
    target.tv_ececuter = null;
    target.etTitle = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvNotice = null;
    target.view_upload = null;
    target.etDesc = null;
    target.rl_root = null;

    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // listener holds.
    view7f0d0197.setOnClickListener(null);
    view7f0d0197 = null;
    view7f0d03a5.setOnClickListener(null);
    view7f0d03a5 = null;
    view7f0d03a2.setOnClickListener(null);
    view7f0d03a2 = null;
    view7f0d03a3.setOnClickListener(null);
    view7f0d03a3 = null;
    view7f0d019b.setOnClickListener(null);
    view7f0d019b = null;
    view7f0d03a0.setOnClickListener(null);
    view7f0d03a0 = null;
    view7f0d03a4.setOnClickListener(null);
    view7f0d03a4 = null;

    // The parent's bindings are released last, mirroring the constructor, which bound them first.
    super.unbind();
  }
}
