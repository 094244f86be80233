/*
 * Binds Crm4CheckInMoreInfoFragment's fields to views found in its layout. It also routes taps on
 * the job and birthday rows, through debounced listeners, to the fragment's onViewClicked(View).
 * unbind() reverses both steps and must be called exactly once.
 */
package velmerex.crm4.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class Crm4CheckInMoreInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(), which uses null to detect a repeat call.
   */
  private Crm4CheckInMoreInfoFragment target;

  /**
   * Kept only so that unbind() can detach the two row listeners.
   */
  private View llJobView;

  private View llBirthdayView;

  /**
   * Each lookup throws IllegalStateException when the id is missing from source or the view has
   * the wrong type.
   */
  @UiThread
  public Crm4CheckInMoreInfoFragment_ViewBinding(final Crm4CheckInMoreInfoFragment target,
      View source) {
    this.target = target;

    View view;
    target.etWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'etWechat'", EditText.class);
    target.etLandline = Utils.findRequiredViewAsType(source, R.id.et_landline, "field 'etLandline'", EditText.class);
    target.etQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQq'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    // The job and birthday rows are click targets only. The fragment reaches their contents
    // through tvJob and tvBirthday.
    view = Utils.findRequiredView(source, R.id.ll_job, "method 'onViewClicked'");
    llJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'onViewClicked'");
    llBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException. Clearing target first ensures that a repeat call
   * always fails.
   */
  @Override
  @CallSuper
  public void unbind() {
    Crm4CheckInMoreInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etWechat = null;
    target.etLandline = null;
    target.etQq = null;
    target.etEmail = null;
    target.tvJob = null;
    target.tvBirthday = null;

    // Removing the listeners drops the rows' references back to the fragment.
    llJobView.setOnClickListener(null);
    llJobView = null;
    llBirthdayView.setOnClickListener(null);
    llBirthdayView = null;
  }
}
