/*
 * Binds the views of the UpdateOtherTaskResultActivity layout into the activity's fields and sends
 * clicks on the two save text views to the activity's onViewClicked. The constructor looks up each
 * required view under the given root and casts it to the field's widget type. It keeps the two
 * clickable views so unbind can detach their listeners. unbind may run only once: it clears every
 * bound field, removes both listeners, then lets the base binding release its own views.
 */
package velmerex.crm3.evaluate.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.evaluate.base.EvalBaseActivity_ViewBinding;
import velmerex.crm3.evaluate.view.EvaluateReturnVisitView;
import velmerex.crm3.widget.Utiliew;

public class UpdateOtherTaskResultActivity_ViewBinding extends EvalBaseActivity_ViewBinding {
  /**
   * Set only between construction and unbind; null marks the binding as already cleared.
   */
  private UpdateOtherTaskResultActivity target;

  /**
   * Kept so unbind can remove the listener set on the save-and-edit view.
   */
  private View view2131624079;

  private View view2131624509;

  @UiThread
  public UpdateOtherTaskResultActivity_ViewBinding(UpdateOtherTaskResultActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateOtherTaskResultActivity_ViewBinding(final UpdateOtherTaskResultActivity target,
      View source) {
    // The base binding binds the views it owns from the same root first.
    super(target, source);

    this.target = target;

    View view;
    // A missing id throws an exception naming both the field and the click method, so the fields
    // are never left null.
    view = Utils.findRequiredView(source, R.id.tv_save_and_edit, "field 'tv_save_and_edit' and method 'onViewClicked'");
    target.tv_save_and_edit = Utils.castView(view, R.id.tv_save_and_edit, "field 'tv_save_and_edit'", TextView.class);
    view2131624079 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // dispatched, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvfSave' and method 'onViewClicked'");
    target.tvfSave = Utils.castView(view, R.id.tv_save, "field 'tvfSave'", TextView.class);
    view2131624509 = view;
    // Both save views share one handler, which receives the clicked view and can tell the two
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views get no listeners; each lookup also casts and fails if the view has
    // another type.
    target.rbFinish = Utils.findRequiredViewAsType(source, R.id.rb_finish, "field 'rbFinish'", RadioButton.class);
    target.rbUnfinish = Utils.findRequiredViewAsType(source, R.id.rb_unfinish, "field 'rbUnfinish'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.llfMail = Utils.findRequiredViewAsType(source, R.id.llfMail, "field 'llfMail'", LinearLayout.class);
    target.etfMaildesc = Utils.findRequiredViewAsType(source, R.id.et_maildesc, "field 'etfMaildesc'", EditText.class);
    target.tvfReturnVisitDescT = Utils.findRequiredViewAsType(source, R.id.tvfReturnVisitDescT, "field 'tvfReturnVisitDescT'", TextView.class);
    target.etfDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etfDesc'", EditText.class);
    target.utilView = Utils.findRequiredViewAsType(source, R.id.util_view, "field 'utilView'", Utiliew.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.erVisitView = Utils.findRequiredViewAsType(source, R.id.erVisitView, "field 'erVisitView'", EvaluateReturnVisitView.class);
    target.rlfTotalScores = Utils.findRequiredViewAsType(source, R.id.rlfTotalScores, "field 'rlfTotalScores'", RelativeLayout.class);
    target.tvfTotalPoints = Utils.findRequiredViewAsType(source, R.id.tvfTotalPoints, "field 'tvfTotalPoints'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateOtherTaskResultActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_save_and_edit = null;
    target.tvfSave = null;
    target.rbFinish = null;
    target.rbUnfinish = null;
    target.rg = null;
    target.llfMail = null;
    target.etfMaildesc = null;
    target.tvfReturnVisitDescT = null;
    target.etfDesc = null;
    target.utilView = null;
    target.root = null;
    target.erVisitView = null;
    target.rlfTotalScores = null;
    target.tvfTotalPoints = null;

    // Removing the listeners stops the views from holding the activity through the anonymous click
    // handlers.
    view2131624079.setOnClickListener(null);
    view2131624079 = null;
    view2131624509.setOnClickListener(null);
    view2131624509 = null;

    // The base fields are cleared after this class's fields.
    super.unbind();
  }
}
