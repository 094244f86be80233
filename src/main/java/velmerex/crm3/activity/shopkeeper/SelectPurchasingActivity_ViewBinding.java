/*
 * Connects SelectPurchasingActivity to its layout by finding required views under a source view
 * and assigning them to the activity's fields. Clicks on the confirm and back views go to
 * onViewClicked through debouncing listeners. Those two views are kept in fields so that unbind
 * can detach their listeners. unbind may run once; it clears the fields and listeners before the
 * base binding is released.
 */
package velmerex.crm3.activity.shopkeeper;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class SelectPurchasingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectPurchasingActivity target;

  private View view7f080095;

  private View view7f0803c7;

  @UiThread
  public SelectPurchasingActivity_ViewBinding(SelectPurchasingActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity window,
    // including the title bar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPurchasingActivity_ViewBinding(final SelectPurchasingActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws, using this description, when the id is missing, so a layout without
    // the confirm view stops binding here.
    view = Utils.findRequiredView(source, R.id.bt_title_right, "field 'btTitleRight' and method 'onViewClicked'");
    target.btTitleRight = Utils.castView(view, R.id.bt_title_right, "field 'btTitleRight'", TextView.class);
    view7f080095 = view;
    // The debouncing listener ignores a click that comes right after another one, so a quick
    // double tap on confirm yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    // Back is bound only for its click and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0803c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectPurchasingActivity target = this.target;
    // A second unbind throws at once instead of failing later on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btTitleRight = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.editSearch = null;

    view7f080095.setOnClickListener(null);
    view7f080095 = null;
    view7f0803c7.setOnClickListener(null);
    view7f0803c7 = null;

    // The base binding is released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
