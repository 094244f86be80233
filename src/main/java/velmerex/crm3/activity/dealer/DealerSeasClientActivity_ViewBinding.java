/*
 * Connects DealerSeasClientActivity to its layout: it looks up six views and routes clicks on the
 * title button, select-all box, allot text and search icon through debouncing listeners to
 * OnViewClick. The search icon is bound for clicks only and gets no field. The one-argument
 * constructor uses the activity window's decor view as the root. unbind clears each field and each
 * of the four listeners and may run only once.
 */
package velmerex.crm3.activity.dealer;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class DealerSeasClientActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DealerSeasClientActivity target;

  /**
   * Each of these four fields keeps one clicked view so unbind can remove its listener.
   */
  private View view2131230869;

  private View view2131230957;

  private View view2131233558;

  private View view2131231836;

  @UiThread
  public DealerSeasClientActivity_ViewBinding(DealerSeasClientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealerSeasClientActivity_ViewBinding(final DealerSeasClientActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws when the ID is missing or the view has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_title_right, "field 'tvNaviRight' and method 'OnViewClick'");
    target.tvNaviRight = Utils.castView(view, R.id.bt_title_right, "field 'tvNaviRight'", TextView.class);
    view2131230869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_selectCheck, "field 'cbselectCheck' and method 'OnViewClick'");
    target.cbselectCheck = Utils.castView(view, R.id.cb_selectCheck, "field 'cbselectCheck'", CheckBox.class);
    view2131230957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_allot, "field 'tvallot' and method 'OnViewClick'");
    target.tvallot = Utils.castView(view, R.id.tv_allot, "field 'tvallot'", TextView.class);
    view2131233558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.lybottom = Utils.findRequiredViewAsType(source, R.id.Ly_bottom, "field 'lybottom'", LinearLayout.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    // The search icon is needed only for its click.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'OnViewClick'");
    view2131231836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DealerSeasClientActivity target = this.target;
    // A second unbind throws instead of failing later on null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNaviRight = null;
    target.cbselectCheck = null;
    target.tvallot = null;
    target.lybottom = null;
    target.editSearch = null;

    // Listeners are removed from the stored views because the activity fields are already null.
    view2131230869.setOnClickListener(null);
    view2131230869 = null;
    view2131230957.setOnClickListener(null);
    view2131230957 = null;
    view2131233558.setOnClickListener(null);
    view2131233558 = null;
    view2131231836.setOnClickListener(null);
    view2131231836 = null;

    super.unbind();
  }
}
