/*
 * Connects an EvaluateCustomersActivity to the views of its layout. After the base binding runs,
 * the constructor looks up each view by id, casts it to the expected type and stores it on the
 * activity. It also routes clicks on the save view to the activity's clickListener. unbind undoes
 * all of this once and throws if it is called again.
 */
package velmerex.crm3.evaluate.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.evaluate.base.EvalBaseActivity_ViewBinding;
import velmerex.crm3.evaluate.view.EvaluateLevlView;
import velmerex.crm3.evaluate.view.SelectLinearView;
import velmerex.crm3.evaluate.view.UploadImageView;

public class EvaluateCustomersActivity_ViewBinding extends EvalBaseActivity_ViewBinding {
  private EvaluateCustomersActivity target;

  private View tvfSaveView;

  @UiThread
  public EvaluateCustomersActivity_ViewBinding(EvaluateCustomersActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateCustomersActivity_ViewBinding(final EvaluateCustomersActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that message; some fields use ids with other names, such as rgAllEval
    // with rgfEvalAll.
    target.llfAllEval = Utils.findRequiredViewAsType(source, R.id.llfAllEval, "field 'llfAllEval'", LinearLayout.class);
    target.rgAllEval = Utils.findRequiredViewAsType(source, R.id.rgfEvalAll, "field 'rgAllEval'", SelectLinearView.class);
    target.llfEvaluateLevl = Utils.findRequiredViewAsType(source, R.id.llfEvaluateLevl, "field 'llfEvaluateLevl'", LinearLayout.class);
    target.viewfEvalLevl = Utils.findRequiredViewAsType(source, R.id.viewfEvalLevl, "field 'viewfEvalLevl'", EvaluateLevlView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.llfEditEvaluateContent = Utils.findRequiredViewAsType(source, R.id.llfEditEvaluateContent, "field 'llfEditEvaluateContent'", LinearLayout.class);
    target.etfEvalContent = Utils.findRequiredViewAsType(source, R.id.etfEvalContent, "field 'etfEvalContent'", EditText.class);
    target.viewUploadPics = Utils.findRequiredViewAsType(source, R.id.llfUploadPics, "field 'viewUploadPics'", UploadImageView.class);
    View view = Utils.findRequiredView(source, R.id.tvfSave, "field 'tvfSave' and method 'clickListener'");
    target.tvfSave = Utils.castView(view, R.id.tvfSave, "field 'tvfSave'", TextView.class);
    tvfSaveView = view;
    // The debouncing listener ignores clicks that come right after an accepted one, so a double
    // tap runs clickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickListener();
      }
    });
  }

  @Override
  public void unbind() {
    EvaluateCustomersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call stops at the null check above.
    this.target = null;

    target.llfAllEval = null;
    target.rgAllEval = null;
    target.llfEvaluateLevl = null;
    target.viewfEvalLevl = null;
    target.tvTitle = null;
    target.llfEditEvaluateContent = null;
    target.etfEvalContent = null;
    target.viewUploadPics = null;
    target.tvfSave = null;

    // The listener holds the activity, so removing it keeps the view from keeping the activity
    // reachable.
    tvfSaveView.setOnClickListener(null);
    tvfSaveView = null;

    super.unbind();
  }
}
