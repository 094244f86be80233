/*
 * Binds ShoppingCarActivity's cart views to the layout through ButterKnife's Utils: the swipe-menu
 * cart list, the title-right edit text, the bottom bar, the order and delete buttons, the
 * select-all checkbox and its tap area, the empty view and the total-price text. Clicks on the
 * edit text, the order button and the delete button all go to the activity's single OnViewClick,
 * which must tell them apart by view id. Every lookup is required, so the layout must contain each
 * id. unbind nulls the fields, detaches the three listeners and then releases the base binding; a
 * second call throws.
 */
package velmerex.crm3.activity.sales_moudel;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;

public class ShoppingCarActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, which makes a repeated unbind throw.
   */
  private ShoppingCarActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View view7f080095;

  private View view7f0800db;

  private View view7f0800b3;

  @UiThread
  public ShoppingCarActivity_ViewBinding(ShoppingCarActivity target) {
    // The whole window's decor view serves as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCarActivity_ViewBinding(final ShoppingCarActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rv_carlist = Utils.findRequiredViewAsType(source, R.id.rv_carlist, "field 'rv_carlist'", SwipeMenuRecyclerView.class);
    // txt_edit is bound to the bt_title_right id, not to an id with its own name.
    view = Utils.findRequiredView(source, R.id.bt_title_right, "field 'txt_edit' and method 'OnViewClick'");
    // One lookup serves both the field and the listener; castView throws if the view found is not
    // a TextView.
    target.txt_edit = Utils.castView(view, R.id.bt_title_right, "field 'txt_edit'", TextView.class);
    view7f080095 = view;
    // The debouncing listener turns rapid repeated taps into a single OnViewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.llfBottomMiddle = Utils.findRequiredViewAsType(source, R.id.llfBottomMiddle, "field 'llfBottomMiddle'", LinearLayout.class);
    // The order and delete buttons follow the same find, cast and listen pattern as the edit text.
    view = Utils.findRequiredView(source, R.id.btn_xiadan, "field 'btn_xiadan' and method 'OnViewClick'");
    target.btn_xiadan = Utils.castView(view, R.id.btn_xiadan, "field 'btn_xiadan'", Button.class);
    view7f0800db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btn_del' and method 'OnViewClick'");
    target.btn_del = Utils.castView(view, R.id.btn_del, "field 'btn_del'", Button.class);
    view7f0800b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.rb_quanxuan = Utils.findRequiredViewAsType(source, R.id.rb_quanxuan, "field 'rb_quanxuan'", CheckBox.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    target.txt_sumprice = Utils.findRequiredViewAsType(source, R.id.txt_sumprice, "field 'txt_sumprice'", TextView.class);
    // view_quanxuan is kept as a plain View with no cast, so any view type under that id is
    // accepted.
    target.view_quanxuan = Utils.findRequiredView(source, R.id.view_quanxuan, "field 'view_quanxuan'");
  }

  @Override
  public void unbind() {
    ShoppingCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_carlist = null;
    target.txt_edit = null;
    target.llfBottomMiddle = null;
    target.btn_xiadan = null;
    target.btn_del = null;
    target.rb_quanxuan = null;
    target.emptyView = null;
    target.txt_sumprice = null;
    target.view_quanxuan = null;

    // Removing the listeners releases the references the anonymous listeners hold to the activity.
    view7f080095.setOnClickListener(null);
    view7f080095 = null;
    view7f0800db.setOnClickListener(null);
    view7f0800db = null;
    view7f0800b3.setOnClickListener(null);
    view7f0800b3 = null;

    // The base class is released last, after this class's own fields.
    super.unbind();
  }
}
