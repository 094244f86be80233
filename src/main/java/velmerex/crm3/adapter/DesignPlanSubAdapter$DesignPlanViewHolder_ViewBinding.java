/*
 * Binds the five views of a project row holder (name, number, image grid, full-screen button and
 * share area) from its item view, and clears them on unbind. Each lookup is by id and expected
 * type, so a layout that lacks one of these views fails when the holder is built, not later when a
 * field is used.
 */
package velmerex.crm3.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.widget.ninegrid.VelmeRexNineGird;

public class DesignPlanSubAdapter$DesignPlanViewHolder_ViewBinding implements Unbinder {
  private DesignPlanSubAdapter.DesignPlanViewHolder target;

  @UiThread
  public DesignPlanSubAdapter$DesignPlanViewHolder_ViewBinding(
      DesignPlanSubAdapter.DesignPlanViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    // The grid must be a VelmeRexNineGird. Any other view type, or a missing id, makes the lookup
    // throw.
    target.ninegrid = Utils.findRequiredViewAsType(source, R.id.ninegrid, "field 'ninegrid'", VelmeRexNineGird.class);
    target.ivFullScreen = Utils.findRequiredViewAsType(source, R.id.iv_full_screen, "field 'ivFullScreen'", ImageView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignPlanSubAdapter.DesignPlanViewHolder target = this.target;
    // unbind works only once. The first call nulls target, so any later call throws here instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNo = null;
    target.ninegrid = null;
    target.ivFullScreen = null;
    target.llShare = null;
  }
}
