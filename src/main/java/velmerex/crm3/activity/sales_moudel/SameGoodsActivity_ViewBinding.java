/*
 * Connects each `@BindView` field of `SameGoodsActivity` to its view in the layout and clears
 * those fields again on unbind. The one-argument constructor takes the window's decor view as the
 * search root and delegates to the two-argument one. That constructor lets the base binding run
 * first, then looks up every view by id. `unbind` may run only once per binding.
 */
package velmerex.crm3.activity.sales_moudel;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;
import velmerex.crm3.widget.ViewPagerForScrollView;

public class SameGoodsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SameGoodsActivity target;

  @UiThread
  public SameGoodsActivity_ViewBinding(SameGoodsActivity target) {
    // The decor view is the root of the whole window, so every id in the activity layout is
    // reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SameGoodsActivity_ViewBinding(SameGoodsActivity target, View source) {
    // Base class bindings are set up before this class's own fields.
    super(target, source);

    this.target = target;

    // `findRequiredViewAsType` throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.tl_goods = Utils.findRequiredViewAsType(source, R.id.tl_goods, "field 'tl_goods'", TabLayout.class);
    target.vp_goods = Utils.findRequiredViewAsType(source, R.id.vp_goods, "field 'vp_goods'", ViewPagerForScrollView.class);
    target.img_spimg = Utils.findRequiredViewAsType(source, R.id.img_spimg, "field 'img_spimg'", ImageView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_size = Utils.findRequiredViewAsType(source, R.id.txt_size, "field 'txt_size'", TextView.class);
    target.txt_pinhao = Utils.findRequiredViewAsType(source, R.id.txt_pinhao, "field 'txt_pinhao'", TextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.txt_jrgwc = Utils.findRequiredViewAsType(source, R.id.txt_jrgwc, "field 'txt_jrgwc'", TextView.class);
    target.txt_dz = Utils.findRequiredViewAsType(source, R.id.txt_dz, "field 'txt_dz'", TextView.class);
    target.rlfItem = Utils.findRequiredViewAsType(source, R.id.rlfItem, "field 'rlfItem'", RelativeLayout.class);
    target.txt_goodsapply = Utils.findRequiredViewAsType(source, R.id.txt_goodsapply, "field 'txt_goodsapply'", TextView.class);
    target.txt_samegoods = Utils.findRequiredViewAsType(source, R.id.txt_samegoods, "field 'txt_samegoods'", TextView.class);
    target.rlvHuoDong = Utils.findRequiredViewAsType(source, R.id.rlvHuoDong, "field 'rlvHuoDong'", TextView.class);
    target.txt_limitNum = Utils.findRequiredViewAsType(source, R.id.txt_limitNum, "field 'txt_limitNum'", TextView.class);
    // Plain `View`, so no type cast is needed.
    target.shawdown = Utils.findRequiredView(source, R.id.shawdown, "field 'shawdown'");
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rlList, "field 'rlList'", RecyclerView.class);
    target.llfTaocan = Utils.findRequiredViewAsType(source, R.id.llfTaocan, "field 'llfTaocan'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SameGoodsActivity target = this.target;
    // A second call finds `target` already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails fast.
    this.target = null;

    target.tl_goods = null;
    target.vp_goods = null;
    target.img_spimg = null;
    target.txt_title = null;
    target.txt_size = null;
    target.txt_pinhao = null;
    target.txt_price = null;
    target.txt_jrgwc = null;
    target.txt_dz = null;
    target.rlfItem = null;
    target.txt_goodsapply = null;
    target.txt_samegoods = null;
    target.rlvHuoDong = null;
    target.txt_limitNum = null;
    target.shawdown = null;
    target.rlList = null;
    target.llfTaocan = null;

    // Base bindings are released after this class's fields.
    super.unbind();
  }
}
