/*
 * Binds the fragment's single ListView field to the view with the matching id in the given root,
 * and releases it on unbind before the base class releases its own bindings.
 */
package velmerex.main.mine.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment_ViewBinding;

public class WorkPointsGetFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WorkPointsGetFragment target;

  @UiThread
  public WorkPointsGetFragment_ViewBinding(WorkPointsGetFragment target, View source) {
    super(target, source);

    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    WorkPointsGetFragment target = this.target;
    // Calling unbind twice throws, since the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;

    super.unbind();
  }
}
