/*
 * Binds NotificationFragment's RecyclerView field and routes clicks on three header views to its
 * onViewClicked method, then detaches them in unbind.
 */
package velmerex.main.message.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment_ViewBinding;

public class NotificationFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NotificationFragment target;

  /**
   * Each of the three view fields keeps a clickable view so that unbind can remove its listener.
   */
  private View view7f08034a;

  private View view7f08032c;

  private View view7f080693;

  /**
   * The caller supplies the root view; there is no form that looks it up.
   */
  @UiThread
  public NotificationFragment_ViewBinding(final NotificationFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.notify_frag_recyview, "field 'mRecyclerview'", RecyclerView.class);
    view7f08034a = Utils.findRequiredView(source, R.id.imgfLinkman, "method 'onViewClicked'");
    // Debouncing listeners forward clicks to the same onViewClicked, which tells the three views
    // apart by id.
    view7f08034a.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f08032c = Utils.findRequiredView(source, R.id.imgfAddLinkman, "method 'onViewClicked'");
    view7f08032c.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f080693 = Utils.findRequiredView(source, R.id.llf_search, "method 'onViewClicked'");
    view7f080693.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationFragment target = this.target;
    // A second unbind throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;

    // Listeners are removed before the fields are dropped, so the views no longer reference the
    // fragment.
    view7f08034a.setOnClickListener(null);
    view7f08034a = null;
    view7f08032c.setOnClickListener(null);
    view7f08032c = null;
    view7f080693.setOnClickListener(null);
    view7f080693 = null;

    super.unbind();
  }
}
