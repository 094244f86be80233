/*
 * Connects Crm4CustomFollowTaskFragment to the view it inflated. Fourteen views are looked up and
 * stored. Eight click targets all send clicks to onViewClicked, so the fragment must tell them
 * apart by view id. Three of those targets, llDaogou, ll_task_type and ll_customerview, are also
 * stored as fields and cast to LinearLayout. Because source is the fragment's own view, the
 * binding must be built after that view exists and unbound before the fragment keeps using it.
 * unbind clears the target, every field and every listener, and a second call throws.
 */
package velmerex.crm4.task.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import velmerex.crm4.widget.tabview.ProirityRadioGroup;

public class Crm4CustomFollowTaskFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind and works as the "already unbound" marker.
   */
  private Crm4CustomFollowTaskFragment target;

  /**
   * Each view field below keeps one click target only so unbind can detach its listener later.
   */
  private View viewLlDaogou;

  private View viewLlEndTime;

  private View viewLlTaskType;

  private View viewLlNotice;

  private View viewLlNoticeWay;

  private View viewLlStartTime;

  private View viewLlCustomerView;

  private View viewTvSave;

  /**
   * Unlike the activity binding there is no parent binding, so this constructor does all the
   * lookups itself.
   */
  @UiThread
  public Crm4CustomFollowTaskFragment_ViewBinding(final Crm4CustomFollowTaskFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class, so the layout must keep every id used here.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.iv_add_customer = Utils.findRequiredViewAsType(source, R.id.iv_add_customer, "field 'iv_add_customer'", ImageView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvDaogouName = Utils.findRequiredViewAsType(source, R.id.tv_daogou_name, "field 'tvDaogouName'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tv_task_type = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tv_task_type'", TextView.class);
    target.tv_notice_way = Utils.findRequiredViewAsType(source, R.id.tv_notice_way, "field 'tv_notice_way'", TextView.class);
    // The upload widget is found by util_view, a different id from the edit activity's view_util.
    target.view_upload = Utils.findRequiredViewAsType(source, R.id.util_view, "field 'view_upload'", UploadImageVoiceView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.prg_proirity = Utils.findRequiredViewAsType(source, R.id.prg_proirity, "field 'prg_proirity'", ProirityRadioGroup.class);
    target.tv_proirity_title = Utils.findRequiredViewAsType(source, R.id.tv_proirity_title, "field 'tv_proirity_title'", TextView.class);
    // The text passed in names both uses, so a lookup failure reports that the view was needed as
    // a field and as a click target.
    view = Utils.findRequiredView(source, R.id.ll_daogou, "field 'llDaogou' and method 'onViewClicked'");
    // castView only checks the view found on the line above against LinearLayout. The field and
    // the click target are the same object.
    target.llDaogou = Utils.castView(view, R.id.ll_daogou, "field 'llDaogou'", LinearLayout.class);
    viewLlDaogou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The end-time row is only a click target and is not kept on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onViewClicked'");
    viewLlEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The task-type row is stored because the fragment needs it as a field as well as a click
    // target.
    view = Utils.findRequiredView(source, R.id.ll_task_type, "field 'll_task_type' and method 'onViewClicked'");
    target.ll_task_type = Utils.castView(view, R.id.ll_task_type, "field 'll_task_type'", LinearLayout.class);
    viewLlTaskType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice, "method 'onViewClicked'");
    viewLlNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice_way, "method 'onViewClicked'");
    viewLlNoticeWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onViewClicked'");
    viewLlStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name ll_customerview differs from the id ll_customer_view. Renaming either one
    // means updating both this lookup and unbind.
    view = Utils.findRequiredView(source, R.id.ll_customer_view, "field 'll_customerview' and method 'onViewClicked'");
    target.ll_customerview = Utils.castView(view, R.id.ll_customer_view, "field 'll_customerview'", LinearLayout.class);
    viewLlCustomerView = view;
    // Every listener shares ButterKnife's debounce flag, so a second tap on any of these rows
    // before the main thread runs again is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Save goes through the same onViewClicked as the picker rows.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Crm4CustomFollowTaskFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The marker is cleared first, so even if a later step throws, a repeat call is still
    // rejected.
    this.target = null;

    // Fragment code that runs after unbind sees these fields as null and must check for it.
    target.etTitle = null;
    target.etDesc = null;
    target.tvCustomer = null;
    target.ll_customerview = null;
    target.iv_add_customer = null;
    target.tvEndTime = null;
    target.tvNotice = null;
    target.tvDaogouName = null;
    target.tvStartTime = null;
    target.tv_task_type = null;
    target.tv_notice_way = null;
    target.view_upload = null;
    target.root = null;
    target.prg_proirity = null;
    target.tv_proirity_title = null;
    target.llDaogou = null;
    target.ll_task_type = null;

    // Detaching the listeners drops each view's reference back to the fragment.
    viewLlDaogou.setOnClickListener(null);
    viewLlDaogou = null;
    viewLlEndTime.setOnClickListener(null);
    viewLlEndTime = null;
    viewLlTaskType.setOnClickListener(null);
    viewLlTaskType = null;
    viewLlNotice.setOnClickListener(null);
    viewLlNotice = null;
    viewLlNoticeWay.setOnClickListener(null);
    viewLlNoticeWay = null;
    viewLlStartTime.setOnClickListener(null);
    viewLlStartTime = null;
    viewLlCustomerView.setOnClickListener(null);
    viewLlCustomerView = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
