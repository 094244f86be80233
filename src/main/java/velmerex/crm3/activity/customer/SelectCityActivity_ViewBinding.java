/*
 * Links SelectCityActivity's view fields to views found in its layout and routes clicks on
 * txtQuanguo and rlfSearch to OnViewClick. The constructor looks up each id under the source view
 * and assigns the result to the matching field. A missing id makes the lookup throw with the
 * quoted field text. Clicks pass through DebouncingOnClickListener, so a quick repeat tap is
 * dropped. unbind clears the fields and listeners and may be called only once. Base-class bindings
 * are set up first and released last.
 */
package velmerex.crm3.activity.customer;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm3.widget.SideBar;

public class SelectCityActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectCityActivity target;

  private View txtQuanguoView;
  private View rlfSearchView;

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    // With no source given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCityActivity_ViewBinding(final SelectCityActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.siderBar = Utils.findRequiredViewAsType(source, R.id.sider_bar, "field 'siderBar'", SideBar.class);
    target.textViewDialog = Utils.findRequiredViewAsType(source, R.id.textViewDialog, "field 'textViewDialog'", TextView.class);
    target.txtCityName = Utils.findRequiredViewAsType(source, R.id.txtCityName, "field 'txtCityName'", TextView.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    // txtQuanguo is both a field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.txtQuanguo, "field 'txtQuanguo' and method 'OnViewClick'");
    target.txtQuanguo = Utils.castView(view, R.id.txtQuanguo, "field 'txtQuanguo'", TextView.class);
    txtQuanguoView = view;
    txtQuanguoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlfSearch, "method 'OnViewClick'");
    rlfSearchView = view;
    rlfSearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectCityActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.siderBar = null;
    target.textViewDialog = null;
    target.txtCityName = null;
    target.edt_search = null;
    target.txtQuanguo = null;

    // Removing the listeners drops their references to the activity along with the view
    // references.
    txtQuanguoView.setOnClickListener(null);
    txtQuanguoView = null;
    rlfSearchView.setOnClickListener(null);
    rlfSearchView = null;

    super.unbind();
  }
}
