/*
 * Connects ReturnVisitActivity's annotated fields and click handler to the views in its layout,
 * and undoes that link in unbind. The constructor looks up each view by id under the given root
 * and stores it in the activity's field. It also routes clicks on the action button and the back
 * icon to OnViewClick. The two click views are kept here so that unbind can remove their listeners
 * after it clears the activity's fields.
 */
package velmerex.crm3.activity.shopkeeper;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class ReturnVisitActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReturnVisitActivity target;

  private View txtzhipaiClickView;
  private View ivBackView;

  @UiThread
  public ReturnVisitActivity_ViewBinding(ReturnVisitActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnVisitActivity_ViewBinding(final ReturnVisitActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, with a message naming the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.txtzhipai, "field 'txtzhipai' and method 'OnViewClick'");
    target.txtzhipai = Utils.castView(view, R.id.txtzhipai, "field 'txtzhipai'", TextView.class);
    txtzhipaiClickView = view;
    // DebouncingOnClickListener ignores a click that arrives before clicks are enabled again, so a
    // quick double tap runs OnViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.txtPublishTime = Utils.findRequiredViewAsType(source, R.id.txtPublishTime, "field 'txtPublishTime'", TextView.class);
    target.txtJuese = Utils.findRequiredViewAsType(source, R.id.txtJuese, "field 'txtJuese'", TextView.class);
    target.txtWorkScore = Utils.findRequiredViewAsType(source, R.id.txtWorkScore, "field 'txtWorkScore'", TextView.class);
    target.txtCusBase = Utils.findRequiredViewAsType(source, R.id.txtCusBase, "field 'txtCusBase'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", TextView.class);
    target.txtAdress = Utils.findRequiredViewAsType(source, R.id.txtAdress, "field 'txtAdress'", TextView.class);
    target.txtExecType = Utils.findRequiredViewAsType(source, R.id.txtExecType, "field 'txtExecType'", TextView.class);
    target.txtTaskCode = Utils.findRequiredViewAsType(source, R.id.txtTaskCode, "field 'txtTaskCode'", TextView.class);
    target.txtExecTime = Utils.findRequiredViewAsType(source, R.id.txtExecTime, "field 'txtExecTime'", TextView.class);
    target.seriveProjectTv = Utils.findRequiredViewAsType(source, R.id.seriveProjectTv, "field 'seriveProjectTv'", TextView.class);
    target.measurePersonTv = Utils.findRequiredViewAsType(source, R.id.measurePersonTv, "field 'measurePersonTv'", TextView.class);
    target.finshTimeTv = Utils.findRequiredViewAsType(source, R.id.finshTimeTv, "field 'finshTimeTv'", TextView.class);
    // The back icon has no field in the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnVisitActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtzhipai = null;
    target.txtStatus = null;
    target.txtPublishTime = null;
    target.txtJuese = null;
    target.txtWorkScore = null;
    target.txtCusBase = null;
    target.txtPhone = null;
    target.txtAdress = null;
    target.txtExecType = null;
    target.txtTaskCode = null;
    target.txtExecTime = null;
    target.seriveProjectTv = null;
    target.measurePersonTv = null;
    target.finshTimeTv = null;

    // Removing the listeners drops the views' references back to the activity through the click
    // callbacks.
    txtzhipaiClickView.setOnClickListener(null);
    txtzhipaiClickView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
