/*
 * Binds ReplyActivity's reply text field, image upload view and save button to views found under a
 * source view, and sends debounced save clicks to the activity's thisClickListener. The base class
 * binds its own views first, and unbind clears these bindings before the base class clears its
 * own.
 */
package velmerex.crm3.evaluate.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.evaluate.base.EvalBaseActivity_ViewBinding;
import velmerex.crm3.evaluate.view.UploadImageView;

public class ReplyActivity_ViewBinding extends EvalBaseActivity_ViewBinding {
  private ReplyActivity target;

  private View tvfSaveView;

  @UiThread
  public ReplyActivity_ViewBinding(ReplyActivity target) {
    // Uses the window's decor view as the root that all IDs are looked up under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyActivity_ViewBinding(final ReplyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etfReplay = Utils.findRequiredViewAsType(source, R.id.etfEvalContent, "field 'etfReplay'", EditText.class);
    target.viewUploadPics = Utils.findRequiredViewAsType(source, R.id.llfUploadPics, "field 'viewUploadPics'", UploadImageView.class);
    View view;
    // Kept in a field so that unbind can remove the click listener later.
    view = Utils.findRequiredView(source, R.id.tvfSave, "method 'thisClickListener'");
    tvfSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.thisClickListener();
      }
    });
  }

  @Override
  public void unbind() {
    ReplyActivity target = this.target;
    // A second unbind fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etfReplay = null;
    target.viewUploadPics = null;

    tvfSaveView.setOnClickListener(null);
    tvfSaveView = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
