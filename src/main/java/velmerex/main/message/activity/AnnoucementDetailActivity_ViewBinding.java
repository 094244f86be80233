/*
 * Binds AnnoucementDetailActivity's annotated view fields to views looked up by id, and wires the
 * thumbnail click to clicklistener, in Butter Knife's binding style. The one-argument constructor
 * searches the activity window's decor view. The superclass binding handles the views bound by
 * BaseActivity, both when binding and when unbinding. unbind nulls every field, removes the click
 * listener and then delegates to the base unbind, so the views are released together.
 */
package velmerex.main.message.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class AnnoucementDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AnnoucementDetailActivity target;

  /**
   * Kept separately so unbind can remove the click listener even after target.imgDetail has been
   * nulled.
   */
  private View imgDetailView;

  @UiThread
  public AnnoucementDetailActivity_ViewBinding(AnnoucementDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnoucementDetailActivity_ViewBinding(final AnnoucementDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description when the layout lacks the id, so a missing
    // view fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.imgfDetail, "field 'imgDetail' and method 'clicklistener'");
    target.imgDetail = Utils.castView(view, R.id.imgfDetail, "field 'imgDetail'", ImageView.class);
    imgDetailView = view;
    // The debouncing listener filters rapid repeat clicks before calling clicklistener, which
    // applies its own double-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicklistener();
      }
    });
    target.tvAnnouncementTop = Utils.findRequiredViewAsType(source, R.id.tv_announcement_top, "field 'tvAnnouncementTop'", TextView.class);
    target.tvAnnoucementTitle = Utils.findRequiredViewAsType(source, R.id.tv_annoucement_title, "field 'tvAnnoucementTitle'", TextView.class);
    target.img_jz = Utils.findRequiredViewAsType(source, R.id.img_jz, "field 'img_jz'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tvViews'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.llfFj = Utils.findRequiredViewAsType(source, R.id.llfFj, "field 'llfFj'", LinearLayout.class);
    target.fjRecyclerView = Utils.findRequiredViewAsType(source, R.id.fjRecyclerView, "field 'fjRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AnnoucementDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDetail = null;
    target.tvAnnouncementTop = null;
    target.tvAnnoucementTitle = null;
    target.img_jz = null;
    target.tvTime = null;
    target.tvViews = null;
    target.tvContent = null;
    target.webView = null;
    target.llfFj = null;
    target.fjRecyclerView = null;

    // The listener is removed before the base unbind runs, so the view no longer calls into the
    // unbound activity.
    imgDetailView.setOnClickListener(null);
    imgDetailView = null;

    super.unbind();
  }
}
