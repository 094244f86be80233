/*
 * Binds the recycler view of Evaluated_IToCustomersFragment after the base binding has bound its
 * own views, and clears that field on unbind. Construction fails if the root has no recyView or if
 * that view is not a SwipeMenuRecyclerView. unbind may run only once and throws
 * IllegalStateException on a repeat.
 */
package velmerex.crm3.evaluate.activity.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import velmerex.com.cn.R;
import velmerex.crm3.evaluate.base.EvalBaseFragment_ViewBinding;

public class Evaluated_IToCustomersFragment_ViewBinding extends EvalBaseFragment_ViewBinding {
  private Evaluated_IToCustomersFragment target;

  @UiThread
  public Evaluated_IToCustomersFragment_ViewBinding(Evaluated_IToCustomersFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    Evaluated_IToCustomersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
