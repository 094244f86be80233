/*
 * Connects the fragment's annotated fields to views of its inflated layout, and later disconnects
 * them. The constructor looks up each view in source by id and expected type and assigns it to the
 * fragment. unbind nulls the same fields and drops the link to the fragment, so it can run only
 * once per binding.
 */
package velmerex.crm3.activity.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.widget.stepview.HorizontalStepView;

public class InstallProcessDeliverInfoFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private InstallProcessDeliverInfoFragment target;

  /**
   * Each lookup fails with an exception when the id is missing from the layout or the view has a
   * different type, and the quoted field name is used in that error message. The fields written
   * here are the ones the fragment's success method reads.
   */
  @UiThread
  public InstallProcessDeliverInfoFragment_ViewBinding(InstallProcessDeliverInfoFragment target,
      View source) {
    this.target = target;

    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", HorizontalStepView.class);
    target.tvDeliverPerson = Utils.findRequiredViewAsType(source, R.id.tv_deliver_person, "field 'tvDeliverPerson'", TextView.class);
    target.tvDeliverPhone = Utils.findRequiredViewAsType(source, R.id.tv_deliver_phone, "field 'tvDeliverPhone'", TextView.class);
    target.tvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'tvReceiveTime'", TextView.class);
    target.tvShareInstallPre = Utils.findRequiredViewAsType(source, R.id.tv_share_install_pre, "field 'tvShareInstallPre'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.tvShareInstalling = Utils.findRequiredViewAsType(source, R.id.tv_share_installing, "field 'tvShareInstalling'", TextView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.tvShareInstallPost = Utils.findRequiredViewAsType(source, R.id.tv_share_install_post, "field 'tvShareInstallPost'", TextView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    target.tvShareCustomer = Utils.findRequiredViewAsType(source, R.id.tv_share_customer, "field 'tvShareCustomer'", TextView.class);
    target.recyclerView4 = Utils.findRequiredViewAsType(source, R.id.recyclerView4, "field 'recyclerView4'", RecyclerView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    target.tvVoiceLength = Utils.findRequiredViewAsType(source, R.id.tv_voice_length, "field 'tvVoiceLength'", TextView.class);
    target.voice = Utils.findRequiredViewAsType(source, R.id.voice, "field 'voice'", LinearLayout.class);
    target.llUninstallPhotos = Utils.findRequiredViewAsType(source, R.id.ll_uninstallPhotos, "field 'llUninstallPhotos'", LinearLayout.class);
    target.llInstallingPhotos = Utils.findRequiredViewAsType(source, R.id.ll_installingPhotos, "field 'llInstallingPhotos'", LinearLayout.class);
    target.llInstalledPhotos = Utils.findRequiredViewAsType(source, R.id.ll_installedPhotos, "field 'llInstalledPhotos'", LinearLayout.class);
    target.llCustomerConfirmPhotos = Utils.findRequiredViewAsType(source, R.id.ll_customerConfirmPhotos, "field 'llCustomerConfirmPhotos'", LinearLayout.class);
    target.llCustomerRecordings = Utils.findRequiredViewAsType(source, R.id.ll_customerRecordings, "field 'llCustomerRecordings'", LinearLayout.class);
  }

  /**
   * Clears this.target before the fields, so a repeated call finds null and throws
   * IllegalStateException instead of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    InstallProcessDeliverInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's success checks tvDeliverPerson for null to ignore responses that arrive after
    // its view is destroyed. The other fields are nulled so that the fragment holds no views from
    // a destroyed layout.
    target.stepView = null;
    target.tvDeliverPerson = null;
    target.tvDeliverPhone = null;
    target.tvReceiveTime = null;
    target.tvShareInstallPre = null;
    target.recyclerView1 = null;
    target.tvShareInstalling = null;
    target.recyclerView2 = null;
    target.tvShareInstallPost = null;
    target.recyclerView3 = null;
    target.tvShareCustomer = null;
    target.recyclerView4 = null;
    target.ivVoice = null;
    target.tvVoiceLength = null;
    target.voice = null;
    target.llUninstallPhotos = null;
    target.llInstallingPhotos = null;
    target.llInstalledPhotos = null;
    target.llCustomerConfirmPhotos = null;
    target.llCustomerRecordings = null;
  }
}
