/*
 * Attaches DeliveryAbnormalDeclareActivity's annotated view fields and its OnViewClick handler to
 * views found under a root view, and undoes that in unbind. The one-argument constructor uses the
 * window's decor view as the root. Each lookup is "required", so a missing id or a wrong view type
 * stops the binding instead of leaving a null field. Five views send clicks to OnViewClick through
 * DebouncingOnClickListener, which ignores a click arriving too soon after the previous one. Their
 * references are kept only so unbind can detach the listeners, and unbind can run once.
 */
package velmerex.crm3.activity.delivery;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm3.evaluate.view.UploadImageView;

public class DeliveryAbnormalDeclareActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind. A null value marks bindings that have already
   * been released.
   */
  private DeliveryAbnormalDeclareActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131233739;

  private View view2131233525;

  private View view2131234185;

  private View view2131234261;

  private View view2131233790;

  @UiThread
  public DeliveryAbnormalDeclareActivity_ViewBinding(DeliveryAbnormalDeclareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryAbnormalDeclareActivity_ViewBinding(final DeliveryAbnormalDeclareActivity target,
      View source) {
    // The base class binds the inherited fields first.
    super(target, source);

    this.target = target;

    View view;
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_ordNo, "field 'tvOrderNo'", TextView.class);
    target.tvPackageNo = Utils.findRequiredViewAsType(source, R.id.tv_packageNo, "field 'tvPackageNo'", TextView.class);
    // Views that are both a field and a click target are looked up once and then cast, so the
    // field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.tv_declareType, "field 'tvDeclareType' and method 'OnViewClick'");
    target.tvDeclareType = Utils.castView(view, R.id.tv_declareType, "field 'tvDeclareType'", TextView.class);
    view2131233739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_duty, "field 'tvDuty' and method 'OnViewClick'");
    target.tvDuty = Utils.castView(view, R.id.tv_duty, "field 'tvDuty'", TextView.class);
    view2131233790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.ed_exDes = Utils.findRequiredViewAsType(source, R.id.ed_exDes, "field 'ed_exDes'", EditText.class);
    target.uploadImageView = Utils.findRequiredViewAsType(source, R.id.uploadImagView, "field 'uploadImageView'", UploadImageView.class);
    // The next three views only receive clicks; no activity field points to them.
    view = Utils.findRequiredView(source, R.id.tv_selectDeliveryPackage, "method 'OnViewClick'");
    view2131234185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_takePhoto, "method 'OnViewClick'");
    view2131234261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Declare, "method 'OnViewClick'");
    view2131233525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryAbnormalDeclareActivity target = this.target;
    // A second call fails here rather than dereferencing views that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no reference to the view tree after
    // unbinding.
    target.tvOrderNo = null;
    target.tvPackageNo = null;
    target.tvDeclareType = null;
    target.tvDuty = null;
    target.recyclerView = null;
    target.ed_exDes = null;
    target.uploadImageView = null;

    view2131233739.setOnClickListener(null);
    view2131233739 = null;
    view2131233790.setOnClickListener(null);
    view2131233790 = null;
    view2131234185.setOnClickListener(null);
    view2131234185 = null;
    view2131234261.setOnClickListener(null);
    view2131234261 = null;
    view2131233525.setOnClickListener(null);
    view2131233525 = null;

    // The base class releases its own bindings after this class has cleared its fields.
    super.unbind();
  }
}
