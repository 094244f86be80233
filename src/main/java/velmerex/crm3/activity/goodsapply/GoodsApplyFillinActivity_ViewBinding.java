/*
 * Binds the fill-in screen's views to fields of a GoodsApplyFillinActivity. Clicks on the
 * add-to-cart text, the cart row and the back icon all go to the activity's onClick, each through
 * a DebouncingOnClickListener. Every lookup searches the given source view, so the constructor can
 * only succeed once the activity's layout is in place. unbind reverses the work: it nulls the
 * fields, detaches the three listeners and then lets the base binding clear its own part.
 */
package velmerex.crm3.activity.goodsapply;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;

public class GoodsApplyFillinActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GoodsApplyFillinActivity target;

  /**
   * Keeps the add-to-cart view so unbind can detach its click listener; the two view fields below
   * do the same for the cart row and the back icon.
   */
  private View view7f080ea7;

  private View view7f080663;

  private View view7f0803c7;

  @UiThread
  public GoodsApplyFillinActivity_ViewBinding(GoodsApplyFillinActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsApplyFillinActivity_ViewBinding(final GoodsApplyFillinActivity target, View source) {
    // The base binding runs first, so its views are bound before this class's fields.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails, with the quoted description in its message, if the id is absent
    // or the view has another type, instead of leaving the field null.
    target.etf_goodsname = Utils.findRequiredViewAsType(source, R.id.etf_goodsname, "field 'etf_goodsname'", EditText.class);
    target.etf_goodssizedesc = Utils.findRequiredViewAsType(source, R.id.etf_goodssizedesc, "field 'etf_goodssizedesc'", EditText.class);
    target.etf_goodsprice = Utils.findRequiredViewAsType(source, R.id.etf_goodsprice, "field 'etf_goodsprice'", EditText.class);
    target.etf_goods_custominfo = Utils.findRequiredViewAsType(source, R.id.etf_goods_custominfo, "field 'etf_goods_custominfo'", EditText.class);
    target.tvf_custominfo_length = Utils.findRequiredViewAsType(source, R.id.tvf_custominfo_length, "field 'tvf_custominfo_length'", TextView.class);
    target.tv_require = Utils.findRequiredViewAsType(source, R.id.tv_require, "field 'tv_require'", TextView.class);
    // The field tvf_cart_num is filled from the view whose id is tvf_shopcartcount, so the field
    // name and the id differ here.
    target.tvf_cart_num = Utils.findRequiredViewAsType(source, R.id.tvf_shopcartcount, "field 'tvf_cart_num'", TextView.class);
    // Found as a plain View first, so the same instance can be cast into the field and also kept
    // in view7f080ea7 for later listener removal.
    view = Utils.findRequiredView(source, R.id.tvf_add_to_cart, "field 'tvf_add_to_cart' and method 'onClick'");
    target.tvf_add_to_cart = Utils.castView(view, R.id.tvf_add_to_cart, "field 'tvf_add_to_cart'", TextView.class);
    view7f080ea7 = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sw_ifsyn = Utils.findRequiredViewAsType(source, R.id.sw_ifsyn, "field 'sw_ifsyn'", SwitchButton.class);
    target.tv_goodscode = Utils.findRequiredViewAsType(source, R.id.tv_goodscode, "field 'tv_goodscode'", TextView.class);
    target.ll_ifSysc = Utils.findRequiredViewAsType(source, R.id.ll_ifSysc, "field 'll_ifSysc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llfToShopCar, "field 'llfToShopCar' and method 'onClick'");
    target.llfToShopCar = Utils.castView(view, R.id.llfToShopCar, "field 'llfToShopCar'", LinearLayout.class);
    view7f080663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon gets only a listener; no field on the target holds it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0803c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsApplyFillinActivity target = this.target;
    // Because target is cleared before the fields, any second unbind throws at this check instead
    // of touching the nulled fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etf_goodsname = null;
    target.etf_goodssizedesc = null;
    target.etf_goodsprice = null;
    target.etf_goods_custominfo = null;
    target.tvf_custominfo_length = null;
    target.tv_require = null;
    target.tvf_cart_num = null;
    target.tvf_add_to_cart = null;
    target.sw_ifsyn = null;
    target.tv_goodscode = null;
    target.ll_ifSysc = null;
    target.llfToShopCar = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous callbacks.
    view7f080ea7.setOnClickListener(null);
    view7f080ea7 = null;
    view7f080663.setOnClickListener(null);
    view7f080663 = null;
    view7f0803c7.setOnClickListener(null);
    view7f0803c7 = null;

    // The base binding's fields are cleared last, after this class's own.
    super.unbind();
  }
}
