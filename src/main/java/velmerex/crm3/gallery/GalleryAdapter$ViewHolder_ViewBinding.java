/*
 * ButterKnife Unbinder that fills each annotated view field of GalleryAdapter.ViewHolder from a
 * source view, then clears them all on unbind. The constructor looks up twenty-four views by id
 * and assigns them straight to the holder's package-visible fields, so the field names and types
 * here must stay in step with the holder's declarations. unbind releases the holder reference
 * first and throws if it is called a second time.
 */
package velmerex.crm3.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class GalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private GalleryAdapter.ViewHolder target;

  @UiThread
  public GalleryAdapter$ViewHolder_ViewBinding(GalleryAdapter.ViewHolder target, View source) {
    // Stored before the lookups; if any lookup fails, the constructor aborts partway.
    this.target = target;

    // Each findRequiredViewAsType call fails instead of returning null when the id is missing
    // under source or the view has another class; the quoted text names the field in that error.
    target.rbApprovalDetails = Utils.findRequiredViewAsType(source, R.id.rbApprovalDetails, "field 'rbApprovalDetails'", RadioButton.class);
    target.rbProcess = Utils.findRequiredViewAsType(source, R.id.rbProcess, "field 'rbProcess'", RadioButton.class);
    target.rbAnnex = Utils.findRequiredViewAsType(source, R.id.rbAnnex, "field 'rbAnnex'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvWriteDate = Utils.findRequiredViewAsType(source, R.id.tvWriteDate, "field 'tvWriteDate'", TextView.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tvUse, "field 'tvUse'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.TvMore = Utils.findRequiredViewAsType(source, R.id.TvMore, "field 'TvMore'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    // The four bt* actions are bound as TextView to match the holder's field types; GalleryAdapter
    // attaches click listeners to them.
    target.btPass = Utils.findRequiredViewAsType(source, R.id.btPass, "field 'btPass'", TextView.class);
    target.btDisallowance = Utils.findRequiredViewAsType(source, R.id.btDisallowance, "field 'btDisallowance'", TextView.class);
    target.btTurnAround = Utils.findRequiredViewAsType(source, R.id.btTurnAround, "field 'btTurnAround'", TextView.class);
    target.btRejected = Utils.findRequiredViewAsType(source, R.id.btRejected, "field 'btRejected'", TextView.class);
    // linearApprovalDetails is bound as a RelativeLayout, while the other linear* panels are
    // LinearLayout; changing the layout or the field type means changing this class argument too.
    target.linearApprovalDetails = Utils.findRequiredViewAsType(source, R.id.linearApprovalDetails, "field 'linearApprovalDetails'", RelativeLayout.class);
    target.linearApprovalDate = Utils.findRequiredViewAsType(source, R.id.linearApprovalDate, "field 'linearApprovalDate'", LinearLayout.class);
    target.linearApprovalOpinion = Utils.findRequiredViewAsType(source, R.id.linearApprovalOpinion, "field 'linearApprovalOpinion'", LinearLayout.class);
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linearBottom, "field 'linearBottom'", LinearLayout.class);
    target.linearProcess = Utils.findRequiredViewAsType(source, R.id.linearProcess, "field 'linearProcess'", LinearLayout.class);
    target.linearAnnex = Utils.findRequiredViewAsType(source, R.id.linearAnnex, "field 'linearAnnex'", LinearLayout.class);
    // This RecyclerView gets its layout manager and AnnexAdapter from GalleryAdapter.getView, not
    // here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are nulled, so a
    // second unbind sees null and throws.
    GalleryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to its views.
    target.rbApprovalDetails = null;
    target.rbProcess = null;
    target.rbAnnex = null;
    target.rg = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvDepartment = null;
    target.tvWriteDate = null;
    target.tvUse = null;
    target.tvAmount = null;
    target.TvMore = null;
    target.tvDescription = null;
    target.btPass = null;
    target.btDisallowance = null;
    target.btTurnAround = null;
    target.btRejected = null;
    target.linearApprovalDetails = null;
    target.linearApprovalDate = null;
    target.linearApprovalOpinion = null;
    target.linearBottom = null;
    target.linearProcess = null;
    target.linearAnnex = null;
    target.recyclerView = null;
    target.imgStatus = null;
  }
}
