/*
 * Connects Crm4UpdateTaskActivity to its layout. The constructor looks up each view by id in
 * source (the window's decor view when only the activity is given), casts it and stores it in the
 * activity's field. It also gives five clickable views a DebouncingOnClickListener that forwards
 * to onViewClicked. It keeps references to those clickable views so unbind can remove their
 * listeners before it clears every field and hands off to the base binding.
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

public class Crm4UpdateTaskActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private Crm4UpdateTaskActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View tvSaveFnTaskView;

  private View ivBackView;

  private View llEndTimeView;

  private View tvSaveAndEditView;

  private View tvSaveView;

  @UiThread
  public Crm4UpdateTaskActivity_ViewBinding(Crm4UpdateTaskActivity target) {
    // Uses the decor view as the root, so every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Crm4UpdateTaskActivity_ViewBinding(final Crm4UpdateTaskActivity target, View source) {
    // The base binding fills the fields inherited from BaseActivity first.
    super(target, source);

    this.target = target;

    View view;
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.tvLoupan = Utils.findRequiredViewAsType(source, R.id.tv_loupan, "field 'tvLoupan'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // tv_save_fn_task is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_save_fn_task, "field 'tv_save_fn_task' and method 'onViewClicked'");
    target.tv_save_fn_task = Utils.castView(view, R.id.tv_save_fn_task, "field 'tv_save_fn_task'", TextView.class);
    tvSaveFnTaskView = view;
    // The debouncing listener drops taps that follow each other too quickly before onViewClicked
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rg_taskresult = Utils.findRequiredViewAsType(source, R.id.prg_task_result, "field 'rg_taskresult'", ProirityRadioGroup.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.view_upload = Utils.findRequiredViewAsType(source, R.id.util_view, "field 'view_upload'", UploadImageVoiceView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    target.ll_loupan = Utils.findRequiredViewAsType(source, R.id.ll_loupan, "field 'll_loupan'", LinearLayout.class);
    target.ll_mobile = Utils.findRequiredViewAsType(source, R.id.ll_mobile, "field 'll_mobile'", LinearLayout.class);
    target.tv_tasktitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tv_tasktitle'", TextView.class);
    // iv_back, ll_end_time, tv_save_and_edit and tv_save have no field; they are found only to
    // attach a click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_save_and_edit, "method 'onViewClicked'");
    tvSaveAndEditView = view;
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
    Crm4UpdateTaskActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomer = null;
    target.tvLoupan = null;
    target.tvPhone = null;
    target.tv_save_fn_task = null;
    target.rg_taskresult = null;
    target.tvEndTime = null;
    target.etDesc = null;
    target.view_upload = null;
    target.root = null;
    target.ll_name = null;
    target.ll_loupan = null;
    target.ll_mobile = null;
    target.tv_tasktitle = null;

    // Removing the listeners ends the hold that the anonymous listener classes keep on the
    // activity.
    tvSaveFnTaskView.setOnClickListener(null);
    tvSaveFnTaskView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llEndTimeView.setOnClickListener(null);
    llEndTimeView = null;
    tvSaveAndEditView.setOnClickListener(null);
    tvSaveAndEditView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    // The base binding clears its own fields last.
    super.unbind();
  }
}
