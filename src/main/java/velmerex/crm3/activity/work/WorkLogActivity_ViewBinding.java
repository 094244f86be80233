/*
 * Butter Knife binding for WorkLogActivity. It looks up each annotated view in the source view,
 * which is the window's decor view when the binding is built from the activity alone, and assigns
 * it to the activity's field. It wires the add button and the right title button to the single
 * onViewClicked handler. Required lookups throw if an id is missing or has the wrong type, and
 * unbind undoes the binding and may run only once.
 */
package velmerex.crm3.activity.work;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class WorkLogActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WorkLogActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View btTitleRightView;

  private View ibtAddView;

  @UiThread
  public WorkLogActivity_ViewBinding(WorkLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkLogActivity_ViewBinding(final WorkLogActivity target, View source) {
    // The base binding runs first and binds the fields declared in BaseActivity.
    super(target, source);

    this.target = target;

    target.ibtBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ibtBack'", ImageButton.class);
    target.titleLine = Utils.findRequiredViewAsType(source, R.id.title_line, "field 'titleLine'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_title_right, "field 'btTitleRight' and method 'onViewClicked'");
    target.btTitleRight = Utils.castView(view, R.id.bt_title_right, "field 'btTitleRight'", TextView.class);
    btTitleRightView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been posted back
    // to the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ibt_add, "field 'ibtAdd' and method 'onViewClicked'");
    target.ibtAdd = Utils.castView(view, R.id.ibt_add, "field 'ibtAdd'", ImageButton.class);
    ibtAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rldealer = Utils.findRequiredViewAsType(source, R.id.rl_dealer, "field 'rldealer'", RelativeLayout.class);
    target.rlshop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'rlshop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WorkLogActivity target = this.target;
    // Calling unbind a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtBack = null;
    target.titleLine = null;
    target.title = null;
    target.btTitleRight = null;
    target.titleLayout = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.ibtAdd = null;
    target.tablayout = null;
    target.viewPager = null;
    target.rldealer = null;
    target.rlshop = null;

    // Removing the listeners stops the views from holding a reference back to the activity through
    // the anonymous listener classes.
    btTitleRightView.setOnClickListener(null);
    btTitleRightView = null;
    ibtAddView.setOnClickListener(null);
    ibtAddView = null;

    // The base fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
