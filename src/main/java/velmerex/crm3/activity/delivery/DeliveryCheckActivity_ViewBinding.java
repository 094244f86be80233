/*
 * Attaches DeliveryCheckActivity's four annotated view fields and its OnViewClick handler to views
 * found under a root view, and undoes that in unbind. The one-argument constructor uses the
 * window's decor view as the root. Every lookup is required, so a missing id or a wrong view type
 * stops the binding. tv_selectEntrepot is both a field and a click target, while tv_comfirDeliver
 * only receives clicks. Both route to OnViewClick through DebouncingOnClickListener, and unbind
 * can run only once.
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

public class DeliveryCheckActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeliveryCheckActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131234186;

  private View view2131233667;

  @UiThread
  public DeliveryCheckActivity_ViewBinding(DeliveryCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryCheckActivity_ViewBinding(final DeliveryCheckActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_ordNo, "field 'tvOrderNo'", TextView.class);
    // Looked up once and then cast, so the field and the listener share the same view instance.
    view = Utils.findRequiredView(source, R.id.tv_selectEntrepot, "field 'tvSelectEntrepot' and method 'OnViewClick'");
    target.tvSelectEntrepot = Utils.castView(view, R.id.tv_selectEntrepot, "field 'tvSelectEntrepot'", TextView.class);
    view2131234186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.edCstNeed = Utils.findRequiredViewAsType(source, R.id.ed_cstNeed, "field 'edCstNeed'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView'", RecyclerView.class);
    // This view only receives clicks; no activity field points to it.
    view = Utils.findRequiredView(source, R.id.tv_comfirDeliver, "method 'OnViewClick'");
    view2131233667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryCheckActivity target = this.target;
    // A second call fails here rather than touching views that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNo = null;
    target.tvSelectEntrepot = null;
    target.edCstNeed = null;
    target.recyclerView = null;

    view2131234186.setOnClickListener(null);
    view2131234186 = null;
    view2131233667.setOnClickListener(null);
    view2131233667 = null;

    // The base class releases its own bindings last.
    super.unbind();
  }
}
