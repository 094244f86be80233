/*
 * Connects MyCustomerActivity's fields to views found in a source view and routes seven views'
 * clicks to its onViewClicked; unbind undoes all of it. The constructor runs the base binding
 * first, then fills each field with a required lookup, so a missing id or a view of the wrong type
 * throws during binding rather than later. Five of the clickable views are also stored in activity
 * fields, while the back and search icons only get listeners. unbind reverses the work once and
 * then hands over to the base binding.
 */
package velmerex.crm3.activity.customer;

import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

/**
 * Binds MyCustomerActivity's search box, type filter and lists; the title and filter views call
 * onViewClicked.
 */
public class MyCustomerActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * This is cleared in unbind, and a null value marks the binding as already released.
   */
  private MyCustomerActivity target;

  /**
   * Each view field like this one holds a view that received a click listener, so that unbind can
   * detach exactly that listener.
   */
  private View view7f0d0197;

  private View view7f0d0454;

  private View view7f0d027f;

  private View view7f0d032c;

  private View view7f0d032d;

  private View view7f0d045b;

  private View view7f0d0196;

  @UiThread
  public MyCustomerActivity_ViewBinding(MyCustomerActivity target) {
    // Binding an activity directly uses its window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCustomerActivity_ViewBinding(final MyCustomerActivity target, View source) {
    // The base class binds its own fields from the same source before this class's fields are set.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException both when the id is absent and when the
    // view is not of the given class.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rbPotential = Utils.findRequiredViewAsType(source, R.id.rb_potential, "field 'rbPotential'", RadioButton.class);
    target.rbWaitDecide = Utils.findRequiredViewAsType(source, R.id.rb_wait_decide, "field 'rbWaitDecide'", RadioButton.class);
    target.rbWaitLine = Utils.findRequiredViewAsType(source, R.id.rb_wait_line, "field 'rbWaitLine'", RadioButton.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    // The lookup and the cast are separate here because the same view is also kept for unbind and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f0d032c = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the current
    // click's posted reset runs on the main thread, so quick double taps reach onViewClicked once.
    // All seven listeners share that handler, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view7f0d032d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
    target.viewChoose = Utils.findRequiredViewAsType(source, R.id.view_choose, "field 'viewChoose'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask' and method 'onViewClicked'");
    target.viewMask = Utils.castView(view, R.id.view_mask, "field 'viewMask'", View.class);
    view7f0d045b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_title_right, "field 'btTitleRight' and method 'onViewClicked'");
    target.btTitleRight = Utils.castView(view, R.id.bt_title_right, "field 'btTitleRight'", TextView.class);
    view7f0d0196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_down, "field 'llDown' and method 'onViewClicked'");
    target.llDown = Utils.castView(view, R.id.ll_down, "field 'llDown'", LinearLayout.class);
    view7f0d0454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is needed only for its click, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0d0197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view7f0d027f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCustomerActivity target = this.target;
    // A second unbind throws, so each binding must be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the released view tree.
    target.editSearch = null;
    target.ll = null;
    target.recyclerView = null;
    target.recyclerView2 = null;
    target.rbAll = null;
    target.rbPotential = null;
    target.rbWaitDecide = null;
    target.rbWaitLine = null;
    target.ivDown = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.tvType = null;
    target.rg = null;
    target.swipeRefresh = null;
    target.viewChoose = null;
    target.viewMask = null;
    target.btTitleRight = null;
    target.llDown = null;

    // Each listener holds target, so removing it stops the view from keeping the activity
    // reachable.
    view7f0d0197.setOnClickListener(null);
    view7f0d0197 = null;
    view7f0d0454.setOnClickListener(null);
    view7f0d0454 = null;
    view7f0d027f.setOnClickListener(null);
    view7f0d027f = null;
    view7f0d032c.setOnClickListener(null);
    view7f0d032c = null;
    view7f0d032d.setOnClickListener(null);
    view7f0d032d = null;
    view7f0d045b.setOnClickListener(null);
    view7f0d045b = null;
    view7f0d0196.setOnClickListener(null);
    view7f0d0196 = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
