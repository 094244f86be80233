/*
 * Binds NewXhkdActivity's views using ButterKnife's internal helpers. The constructor finds each
 * required view by id under a root view and fills the activity's fields. Nine views get debouncing
 * click listeners that all forward to onViewClick. The references to those nine views are held
 * here so that unbind, which may run only once, can clear the fields and detach every listener
 * before calling the base class's unbind.
 */
package velmerex.crm3.activity.sales_moudel;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;
import velmerex.crm3.widget.floatactionbutton.DraggableFloatingButton;

public class NewXhkdActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private NewXhkdActivity target;

  /**
   * Views carrying a click listener. Only fab and rlvQianDao are also stored on the activity; the
   * other seven live only here so their listeners can be removed.
   */
  private View fabView;
  private View rlvQianDaoView;
  private View ivBackView;
  private View imgScanView;
  private View rlfSearchView;
  private View rlfAnpinmingView;
  private View rlfAnpinhaoView;
  private View rlfAnxiaoliangView;
  private View llfSaixuanView;

  @UiThread
  public NewXhkdActivity_ViewBinding(NewXhkdActivity target) {
    // Delegates with the window's decor view, so ids anywhere in the activity's view tree are
    // searchable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewXhkdActivity_ViewBinding(final NewXhkdActivity target, View source) {
    // Binds the base class's views first, using the same target and root.
    super(target, source);

    this.target = target;

    View view;
    // fab is fetched once and cast to DraggableFloatingButton, and castView throws if the layout
    // holds another type under that id. Its description mentions both the field and the method so
    // that a lookup failure reports both.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", DraggableFloatingButton.class);
    fabView = view;
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // released on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // findRequiredViewAsType fails with an exception naming the quoted field when the id is absent
    // or the view has the wrong class.
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field dl is filled from the id drawlayout, so the names do not match.
    target.dl = Utils.findRequiredViewAsType(source, R.id.drawlayout, "field 'dl'", DrawerLayout.class);
    target.txt_shopcarNum = Utils.findRequiredViewAsType(source, R.id.txt_shopcarNum, "field 'txt_shopcarNum'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    // Up and down images come in pairs for pinming, anpinhao and anxiaoliang. Their clickable rows
    // rlf_anpinming, rlf_anpinhao and rlf_anxiaoliang are bound further down, with listeners only.
    target.img_up_pinming = Utils.findRequiredViewAsType(source, R.id.img_up_pinming, "field 'img_up_pinming'", ImageView.class);
    target.img_down_pinming = Utils.findRequiredViewAsType(source, R.id.img_down_pinming, "field 'img_down_pinming'", ImageView.class);
    target.img_up_anpinhao = Utils.findRequiredViewAsType(source, R.id.img_up_anpinhao, "field 'img_up_anpinhao'", ImageView.class);
    target.img_down_anpinhao = Utils.findRequiredViewAsType(source, R.id.img_down_anpinhao, "field 'img_down_anpinhao'", ImageView.class);
    target.img_up_anxiaoliang = Utils.findRequiredViewAsType(source, R.id.img_up_anxiaoliang, "field 'img_up_anxiaoliang'", ImageView.class);
    target.img_down_anxiaoliang = Utils.findRequiredViewAsType(source, R.id.img_down_anxiaoliang, "field 'img_down_anxiaoliang'", ImageView.class);
    target.txt_anpinming = Utils.findRequiredViewAsType(source, R.id.txt_anpinming, "field 'txt_anpinming'", TextView.class);
    target.txt_anpinhao = Utils.findRequiredViewAsType(source, R.id.txt_anpinhao, "field 'txt_anpinhao'", TextView.class);
    target.txt_anxiaoliang = Utils.findRequiredViewAsType(source, R.id.txt_anxiaoliang, "field 'txt_anxiaoliang'", TextView.class);
    target.saixuanTxt = Utils.findRequiredViewAsType(source, R.id.saixuanTxt, "field 'saixuanTxt'", TextView.class);
    target.saixuanIcon = Utils.findRequiredViewAsType(source, R.id.saixuanIcon, "field 'saixuanIcon'", ImageView.class);
    // rlvQianDao is both a RelativeLayout field and a click target.
    view = Utils.findRequiredView(source, R.id.rlvQianDao, "field 'rlvQianDao' and method 'onViewClick'");
    target.rlvQianDao = Utils.castView(view, R.id.rlvQianDao, "field 'rlvQianDao'", RelativeLayout.class);
    rlvQianDaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These views need only a listener, so the description names only the method and nothing is
    // written to the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the clicked view to onViewClick, which has to distinguish the nine
        // sources by the view it receives.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClick'");
    imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlfSearch, "method 'onViewClick'");
    rlfSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlf_anpinming, "method 'onViewClick'");
    rlfAnpinmingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlf_anpinhao, "method 'onViewClick'");
    rlfAnpinhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlf_anxiaoliang, "method 'onViewClick'");
    rlfAnxiaoliangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llf_saixuan, "method 'onViewClick'");
    llfSaixuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewXhkdActivity target = this.target;
    // Reading target and then nulling it first makes a repeated unbind throw IllegalStateException
    // rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so a new binding needs a matching reset
    // line.
    target.fab = null;
    target.edt_search = null;
    target.recyclerView = null;
    target.dl = null;
    target.txt_shopcarNum = null;
    target.emptyView = null;
    target.img_up_pinming = null;
    target.img_down_pinming = null;
    target.img_up_anpinhao = null;
    target.img_down_anpinhao = null;
    target.img_up_anxiaoliang = null;
    target.img_down_anxiaoliang = null;
    target.txt_anpinming = null;
    target.txt_anpinhao = null;
    target.txt_anxiaoliang = null;
    target.saixuanTxt = null;
    target.saixuanIcon = null;
    target.rlvQianDao = null;

    // Detaching each listener keeps clicks that arrive after unbind from calling onViewClick
    // through the captured target.
    fabView.setOnClickListener(null);
    fabView = null;
    rlvQianDaoView.setOnClickListener(null);
    rlvQianDaoView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    imgScanView.setOnClickListener(null);
    imgScanView = null;
    rlfSearchView.setOnClickListener(null);
    rlfSearchView = null;
    rlfAnpinmingView.setOnClickListener(null);
    rlfAnpinmingView = null;
    rlfAnpinhaoView.setOnClickListener(null);
    rlfAnpinhaoView = null;
    rlfAnxiaoliangView.setOnClickListener(null);
    rlfAnxiaoliangView = null;
    llfSaixuanView.setOnClickListener(null);
    llfSaixuanView = null;

    // The base binding is cleared last, the reverse of its order in the constructor.
    super.unbind();
  }
}
