/*
 * Binds the view fields of MySalesOrdersActivity to the views in its layout by resource id and
 * wires two clickable views to the activity's OnViewClick method. The constructor looks up each
 * required view under the given root and casts it to the field's type. It keeps the two clickable
 * views in its own fields so that unbind can later detach their listeners. unbind nulls every
 * bound field, detaches both listeners and then lets the base binding clear its own part; it can
 * run only once per binding.
 */
package velmerex.crm3.activity.salesorder;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;

public class MySalesOrdersActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Bound activity; set to null by unbind, which then uses the null to detect a repeated unbind.
   */
  private MySalesOrdersActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View viewSendState;

  private View viewTitleRight;

  @UiThread
  public MySalesOrdersActivity_ViewBinding(MySalesOrdersActivity target) {
    // Uses the window's decor view as the root, so every lookup below searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySalesOrdersActivity_ViewBinding(final MySalesOrdersActivity target, View source) {
    // The base binding runs first and binds the fields it owns on the same target.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredViewAsType looks the id up under source and casts the result; a missing
    // view or a view of another type throws, and the quoted text names the field in that error.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'rl_title'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    target.ivUpAnshijian = Utils.findRequiredViewAsType(source, R.id.img_up_anshijian, "field 'ivUpAnshijian'", ImageView.class);
    target.ivDownAnshijian = Utils.findRequiredViewAsType(source, R.id.img_down_anshijian, "field 'ivDownAnshijian'", ImageView.class);
    target.ivUpAnjine = Utils.findRequiredViewAsType(source, R.id.img_up_anjine, "field 'ivUpAnjine'", ImageView.class);
    target.ivDownAnjine = Utils.findRequiredViewAsType(source, R.id.img_down_anjine, "field 'ivDownAnjine'", ImageView.class);
    target.rl_anjine = Utils.findRequiredViewAsType(source, R.id.rlf_anjine, "field 'rl_anjine'", RelativeLayout.class);
    target.rl_anshijian = Utils.findRequiredViewAsType(source, R.id.rlf_anshijian, "field 'rl_anshijian'", RelativeLayout.class);
    target.tv_anjine = Utils.findRequiredViewAsType(source, R.id.txt_anjine, "field 'tv_anjine'", TextView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search_receivables, "field 'll_search'", LinearLayout.class);
    target.tv_search_rec = Utils.findRequiredViewAsType(source, R.id.tv_search_rec, "field 'tv_search_rec'", TextView.class);
    target.img_clear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'img_clear'", ImageView.class);
    target.tv_anshijian = Utils.findRequiredViewAsType(source, R.id.txt_anshijian, "field 'tv_anshijian'", TextView.class);
    target.rlfSelect = Utils.findRequiredViewAsType(source, R.id.rlfSelect, "field 'rlfSelect'", RelativeLayout.class);
    target.imgfSelect = Utils.findRequiredViewAsType(source, R.id.imgfSelect, "field 'imgfSelect'", ImageView.class);
    target.ll_shaixuan = Utils.findRequiredViewAsType(source, R.id.ll_shaixuan, "field 'll_shaixuan'", LinearLayout.class);
    target.imgfCover = Utils.findRequiredViewAsType(source, R.id.imgfCover, "field 'imgfCover'", ImageView.class);
    // This view is looked up once and then cast, because it serves as both a bound field and a
    // click target; the description mentions both for the error message.
    view = Utils.findRequiredView(source, R.id.llf_send_state, "field 'llf_send_state' and method 'OnViewClick'");
    target.llf_send_state = Utils.castView(view, R.id.llf_send_state, "field 'llf_send_state'", LinearLayout.class);
    viewSendState = view;
    // The debouncing listener drops rapid repeat clicks before they reach OnViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClick(clicked);
      }
    });
    target.iv_send_state = Utils.findRequiredViewAsType(source, R.id.iv_send_state, "field 'iv_send_state'", ImageView.class);
    target.tv_send_state = Utils.findRequiredViewAsType(source, R.id.tv_send_state, "field 'tv_send_state'", TextView.class);
    // The title-right button gets no field, only the shared click handler.
    view = Utils.findRequiredView(source, R.id.bt_title_right, "method 'OnViewClick'");
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MySalesOrdersActivity target = this.target;
    // A second unbind fails here, before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.ivUpAnshijian = null;
    target.ivDownAnshijian = null;
    target.ivUpAnjine = null;
    target.ivDownAnjine = null;
    target.rl_anjine = null;
    target.rl_anshijian = null;
    target.tv_anjine = null;
    target.ll_search = null;
    target.tv_search_rec = null;
    target.img_clear = null;
    target.tv_anshijian = null;
    target.rlfSelect = null;
    target.imgfSelect = null;
    target.ll_shaixuan = null;
    target.imgfCover = null;
    target.llf_send_state = null;
    target.iv_send_state = null;
    target.tv_send_state = null;

    // The anonymous listeners hold the final target, so they are removed here; otherwise the views
    // would keep a reference to the activity.
    viewSendState.setOnClickListener(null);
    viewSendState = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;

    // Runs last so the base binding clears its own fields after this class has cleared its own.
    super.unbind();
  }
}
