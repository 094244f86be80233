/*
 * Binds six views of the goods application list screen into GoodsApplyMainActivity's fields; each
 * is searched for under the given source view and must exist with the stated type. No click
 * listeners are attached here, because the activity sets its own in initViews. unbind marks the
 * binding cleared, so a second call throws, then nulls the fields and hands over to the base
 * binding.
 */
package velmerex.crm3.activity.goodsapply;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;
import velmerex.crm3.widget.CustomSortView;

public class GoodsApplyMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GoodsApplyMainActivity target;

  @UiThread
  public GoodsApplyMainActivity_ViewBinding(GoodsApplyMainActivity target) {
    // The window's decor view is the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsApplyMainActivity_ViewBinding(GoodsApplyMainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'etSearch'", EditText.class);
    target.rlfSearch = Utils.findRequiredViewAsType(source, R.id.rlfSearch, "field 'rlfSearch'", RelativeLayout.class);
    target.view_customsort = Utils.findRequiredViewAsType(source, R.id.view_customsort, "field 'view_customsort'", CustomSortView.class);
    target.imgfCover = Utils.findRequiredViewAsType(source, R.id.imgfCover, "field 'imgfCover'", ImageView.class);
    target.rvf_applygoods = Utils.findRequiredViewAsType(source, R.id.rvf_applygoods, "field 'rvf_applygoods'", RecyclerView.class);
    // statusBack, timeBack and sourceBack may look up emptyView again by the same id, so this is
    // only its first value.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
  }

  @Override
  public void unbind() {
    GoodsApplyMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind fail at the check above.
    this.target = null;

    target.etSearch = null;
    target.rlfSearch = null;
    target.view_customsort = null;
    target.imgfCover = null;
    target.rvf_applygoods = null;
    target.emptyView = null;

    super.unbind();
  }
}
