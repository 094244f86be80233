/*
 * ButterKnife binding for PoiAdapter.PoiViewHolder. The constructor finds five views in the row by
 * ID and stores each, cast to its type, in the holder. findRequiredViewAsType fails if a view is
 * missing, and the quoted field name is used in that error. unbind nulls all five fields and drops
 * the target, so a second unbind throws IllegalStateException.
 */
package velmerex.crm4.widget.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;

public class PoiAdapter$PoiViewHolder_ViewBinding implements Unbinder {
  private PoiAdapter.PoiViewHolder target;

  @UiThread
  public PoiAdapter$PoiViewHolder_ViewBinding(PoiAdapter.PoiViewHolder target, View source) {
    this.target = target;

    target.ivTopLine = Utils.findRequiredViewAsType(source, R.id.iv_top_line, "field 'ivTopLine'", ImageView.class);
    target.rlPoiItem = Utils.findRequiredViewAsType(source, R.id.rl_poi_item, "field 'rlPoiItem'", RelativeLayout.class);
    target.tvPoiTitle = Utils.findRequiredViewAsType(source, R.id.tv_poi_title, "field 'tvPoiTitle'", TextView.class);
    target.tPoiRange = Utils.findRequiredViewAsType(source, R.id.tv_poi_range, "field 'tPoiRange'", TextView.class);
    target.ivChecked = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'ivChecked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiAdapter.PoiViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopLine = null;
    target.rlPoiItem = null;
    target.tvPoiTitle = null;
    target.tPoiRange = null;
    target.ivChecked = null;
  }
}
