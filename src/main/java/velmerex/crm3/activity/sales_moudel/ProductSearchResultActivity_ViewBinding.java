/*
 * Connects ProductSearchResultActivity to its layout. It finds the required views by id, stores
 * them in the activity's fields, and routes clicks on the order button, select-all box, scan icon
 * and search area to onViewClick through debouncing listeners. The clickable views are also kept
 * in this object's own fields so unbind can detach their listeners. unbind clears the activity's
 * view fields and works once; a second call throws. The base binding is set up first and released
 * last.
 */
package velmerex.crm3.activity.sales_moudel;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;

public class ProductSearchResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Bound activity. unbind sets it to null, which marks the bindings as cleared.
   */
  private ProductSearchResultActivity target;

  private View view7f0800db;

  private View view7f0807ab;

  private View view7f080314;

  private View view7f080909;

  @UiThread
  public ProductSearchResultActivity_ViewBinding(ProductSearchResultActivity target) {
    // Binds against the window's decor view, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductSearchResultActivity_ViewBinding(final ProductSearchResultActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the view is missing, naming the field in its message.
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_xiadan, "field 'btn_xiadan' and method 'onViewClick'");
    target.btn_xiadan = Utils.castView(view, R.id.btn_xiadan, "field 'btn_xiadan'", Button.class);
    view7f0800db = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one, in addition to
    // the DoubleClickU checks in onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_quanxuan, "field 'rb_quanxuan' and method 'onViewClick'");
    target.rb_quanxuan = Utils.castView(view, R.id.rb_quanxuan, "field 'rb_quanxuan'", CheckBox.class);
    view7f0807ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.txt_sumprice = Utils.findRequiredViewAsType(source, R.id.txt_sumprice, "field 'txt_sumprice'", TextView.class);
    // img_scan and rlfSearch have no field on the activity; only their click handler is bound.
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClick'");
    view7f080314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlfSearch, "method 'onViewClick'");
    view7f080909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductSearchResultActivity target = this.target;
    // The nulled target also serves as the already-unbound flag, set before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_search = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.btn_xiadan = null;
    target.rb_quanxuan = null;
    target.txt_sumprice = null;

    // Removing the listeners stops the views from keeping the activity reachable through their
    // click callbacks.
    view7f0800db.setOnClickListener(null);
    view7f0800db = null;
    view7f0807ab.setOnClickListener(null);
    view7f0807ab = null;
    view7f080314.setOnClickListener(null);
    view7f080314 = null;
    view7f080909.setOnClickListener(null);
    view7f080909 = null;

    super.unbind();
  }
}
