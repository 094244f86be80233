/*
 * Connects Crm4CustomNormalTaskFragment to the view it inflated. Eleven views are looked up and
 * stored. Six click targets all send clicks to onViewClicked, so the fragment must tell them apart
 * by view id. Only llDaogou is both stored and clickable. unbind clears the target, the fields and
 * the listeners, and a second call throws.
 */
package velmerex.crm4.task.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm4.widget.UploadImageVoiceView;
import velmerex.crm4.widget.tabview.ProirityRadioGroup;

public class Crm4CustomNormalTaskFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind and works as the "already unbound" marker.
   */
  private Crm4CustomNormalTaskFragment target;

  /**
   * Each view field below keeps one click target only so unbind can detach its listener later.
   */
  private View viewRlNoticeWay;

  private View viewRlStartTime;

  private View viewRlEndTime;

  private View viewRlNotice;

  private View viewTvSave;

  private View viewLlDaogou;

  /**
   * There is no parent binding, so this constructor does every lookup itself.
   */
  @UiThread
  public Crm4CustomNormalTaskFragment_ViewBinding(final Crm4CustomNormalTaskFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class.
    target.prg_proirity = Utils.findRequiredViewAsType(source, R.id.prg_proirity, "field 'prg_proirity'", ProirityRadioGroup.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.tvDaogouName = Utils.findRequiredViewAsType(source, R.id.tv_daogou_name, "field 'tvDaogouName'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tv_notice_way = Utils.findRequiredViewAsType(source, R.id.tv_notice_way, "field 'tv_notice_way'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.view_upload = Utils.findRequiredViewAsType(source, R.id.util_view, "field 'view_upload'", UploadImageVoiceView.class);
    // The priority title is read from tv_proirity_title2, not tv_proirity_title, so this layout
    // must keep the suffixed id.
    target.tv_proirity_title = Utils.findRequiredViewAsType(source, R.id.tv_proirity_title2, "field 'tv_proirity_title'", TextView.class);
    // Its ids use the rl_ prefix where the follow-up fragment uses ll_, so the two fragments
    // cannot share one onViewClicked branch on these ids.
    view = Utils.findRequiredView(source, R.id.rl_notice_way, "method 'onViewClicked'");
    viewRlNoticeWay = view;
    // All listeners share ButterKnife's debounce flag, so a quick second tap on any of these rows
    // is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onViewClicked'");
    viewRlStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end_time, "method 'onViewClicked'");
    viewRlEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice, "method 'onViewClicked'");
    viewRlNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView only checks the view found on this line against LinearLayout. The stored field and
    // the click target are the same object.
    view = Utils.findRequiredView(source, R.id.ll_daogou, "field 'llDaogou' and method 'onViewClicked'");
    target.llDaogou = Utils.castView(view, R.id.ll_daogou, "field 'llDaogou'", LinearLayout.class);
    viewLlDaogou = view;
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
    Crm4CustomNormalTaskFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The marker is cleared first, so a repeat call is rejected even if a later step throws.
    this.target = null;

    // Fragment code that runs after unbind sees these fields as null.
    target.prg_proirity = null;
    target.etTitle = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etDesc = null;
    target.tvDaogouName = null;
    target.tvNotice = null;
    target.tv_notice_way = null;
    target.root = null;
    target.view_upload = null;
    target.llDaogou = null;
    target.tv_proirity_title = null;

    // Detaching the listeners drops each view's reference back to the fragment.
    viewRlNoticeWay.setOnClickListener(null);
    viewRlNoticeWay = null;
    viewRlStartTime.setOnClickListener(null);
    viewRlStartTime = null;
    viewRlEndTime.setOnClickListener(null);
    viewRlEndTime = null;
    viewRlNotice.setOnClickListener(null);
    viewRlNotice = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewLlDaogou.setOnClickListener(null);
    viewLlDaogou = null;
  }
}
