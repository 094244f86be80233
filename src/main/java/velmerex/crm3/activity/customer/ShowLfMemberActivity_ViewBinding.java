/*
 * Looks up the title, measurement, difference and remark text views of ShowLfMemberActivity by id,
 * assigns them to its fields, and forwards clicks on the return row to clickListenergy. The
 * constructor runs the base bindings first, and unbind clears this class's fields and listener
 * before releasing the base ones last.
 */
package velmerex.crm3.activity.customer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class ShowLfMemberActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShowLfMemberActivity target;

  private View llfReturnView;

  @UiThread
  public ShowLfMemberActivity_ViewBinding(ShowLfMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowLfMemberActivity_ViewBinding(final ShowLfMemberActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvfTitle = Utils.findRequiredViewAsType(source, R.id.tvfTitle, "field 'tvfTitle'", TextView.class);
    // Field names and view ids differ here, e.g. tvfActWith is bound to etfActWith and tvfdiff_w
    // to tvfWithSize, so renaming either side must keep the pairing.
    target.tvfActWith = Utils.findRequiredViewAsType(source, R.id.etfActWith, "field 'tvfActWith'", TextView.class);
    target.tvfdiff_w = Utils.findRequiredViewAsType(source, R.id.tvfWithSize, "field 'tvfdiff_w'", TextView.class);
    target.tvfActHeight = Utils.findRequiredViewAsType(source, R.id.etfActHeight, "field 'tvfActHeight'", TextView.class);
    target.tvfdiff_h = Utils.findRequiredViewAsType(source, R.id.tvfheightSize, "field 'tvfdiff_h'", TextView.class);
    target.tvfActDeep = Utils.findRequiredViewAsType(source, R.id.etfActDeep, "field 'tvfActDeep'", TextView.class);
    target.tvfdiff_d = Utils.findRequiredViewAsType(source, R.id.tvfdeepSize, "field 'tvfdiff_d'", TextView.class);
    target.tvfRemark = Utils.findRequiredViewAsType(source, R.id.tvfRemark, "field 'tvfRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llfReturn, "field 'llfReturn' and method 'clickListenergy'");
    target.llfReturn = Utils.castView(view, R.id.llfReturn, "field 'llfReturn'", LinearLayout.class);
    // The raw view is kept so unbind can remove the listener set on it just below.
    llfReturnView = view;
    // The debouncing listener drops a rapid repeat click before passing the clicked view to
    // clickListenergy.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListenergy(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShowLfMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvfTitle = null;
    target.tvfActWith = null;
    target.tvfdiff_w = null;
    target.tvfActHeight = null;
    target.tvfdiff_h = null;
    target.tvfActDeep = null;
    target.tvfdiff_d = null;
    target.tvfRemark = null;
    target.llfReturn = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    llfReturnView.setOnClickListener(null);
    llfReturnView = null;

    super.unbind();
  }
}
