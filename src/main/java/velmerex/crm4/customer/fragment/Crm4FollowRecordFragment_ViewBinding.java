/*
 * Looks up the record list, the empty hint and the add button in the inflated layout and assigns
 * them to the fragment's fields. It also sends taps on the add button to onViewClicked through
 * ButterKnife's DebouncingOnClickListener. unbind clears those fields and the listener, then the
 * base binding clears its own; a second unbind throws IllegalStateException.
 */
package velmerex.crm4.customer.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment_ViewBinding;

public class Crm4FollowRecordFragment_ViewBinding extends BaseFragment_ViewBinding {
  private Crm4FollowRecordFragment target;

  /**
   * Held so that unbind can remove the click listener from the add button.
   */
  private View view2131233539;

  @UiThread
  public Crm4FollowRecordFragment_ViewBinding(final Crm4FollowRecordFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type.
    target.rv_records = Utils.findRequiredViewAsType(source, R.id.rv_records, "field 'rv_records'", RecyclerView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_follow_record, "field 'tvAddFollowRecord' and method 'onViewClicked'");
    target.tvAddFollowRecord = Utils.castView(view, R.id.tv_add_follow_record, "field 'tvAddFollowRecord'", TextView.class);
    view2131233539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    Crm4FollowRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_records = null;
    target.tvNull = null;
    target.tvAddFollowRecord = null;

    view2131233539.setOnClickListener(null);
    view2131233539 = null;

    super.unbind();
  }
}
