/*
 * Connects SeasCustomersSettingActivity's annotated fields to the views in its layout, and
 * releases them again in unbind. Each view is looked up by id under the given root and written
 * into the activity's field, in layout order. The five clickable views are also kept in this
 * class's own fields. That lets unbind detach their listeners after it nulls every field in the
 * activity.
 */
package velmerex.crm3.activity.shopkeeper;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

/**
 * Binds the settings activity's fields, its four counter buttons and 提交. All five are routed
 * to onViewClicked.
 */
public class SeasCustomersSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind, which uses the null value to detect a second call.
   */
  private SeasCustomersSettingActivity target;

  private View tvCycleLessView;
  private View tvCyclePlusView;
  private View tvClientLessView;
  private View tvClientPlusView;
  private View btTitleRightView;

  @UiThread
  public SeasCustomersSettingActivity_ViewBinding(SeasCustomersSettingActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeasCustomersSettingActivity_ViewBinding(final SeasCustomersSettingActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with a message naming the field and the
    // handler.
    view = Utils.findRequiredView(source, R.id.bt_title_right, "field 'btTitleRight' and method 'onViewClicked'");
    target.btTitleRight = Utils.castView(view, R.id.bt_title_right, "field 'btTitleRight'", TextView.class);
    btTitleRightView = view;
    // DebouncingOnClickListener ignores a click that arrives before clicks are enabled again, so a
    // double tap on submit calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Label views such as Cycle and client are bound as plain fields with no listener.
    target.Cycle = Utils.findRequiredViewAsType(source, R.id.Cycle, "field 'Cycle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCycleLess, "field 'tvCycleLess' and method 'onViewClicked'");
    target.tvCycleLess = Utils.castView(view, R.id.tvCycleLess, "field 'tvCycleLess'", TextView.class);
    tvCycleLessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCycle = Utils.findRequiredViewAsType(source, R.id.tvCycle, "field 'tvCycle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCyclePlus, "field 'tvCyclePlus' and method 'onViewClicked'");
    target.tvCyclePlus = Utils.castView(view, R.id.tvCyclePlus, "field 'tvCyclePlus'", TextView.class);
    tvCyclePlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switch and the radio buttons get no listener here; the switch's listener is attached in
    // the activity's initViews.
    target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", Switch.class);
    target.rbDay = Utils.findRequiredViewAsType(source, R.id.rbDay, "field 'rbDay'", RadioButton.class);
    target.rbWeek = Utils.findRequiredViewAsType(source, R.id.rbWeek, "field 'rbWeek'", RadioButton.class);
    target.rbMonth = Utils.findRequiredViewAsType(source, R.id.rbMonth, "field 'rbMonth'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.client = Utils.findRequiredViewAsType(source, R.id.client, "field 'client'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvClientLess, "field 'tvClientLess' and method 'onViewClicked'");
    target.tvClientLess = Utils.castView(view, R.id.tvClientLess, "field 'tvClientLess'", TextView.class);
    tvClientLessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClient = Utils.findRequiredViewAsType(source, R.id.tvClient, "field 'tvClient'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvClientPlus, "field 'tvClientPlus' and method 'onViewClicked'");
    target.tvClientPlus = Utils.castView(view, R.id.tvClientPlus, "field 'tvClientPlus'", TextView.class);
    tvClientPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The panel that the switch's listener shows and hides.
    target.linearVisible = Utils.findRequiredViewAsType(source, R.id.linearVisible, "field 'linearVisible'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SeasCustomersSettingActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btTitleRight = null;
    target.Cycle = null;
    target.tvCycleLess = null;
    target.tvCycle = null;
    target.tvCyclePlus = null;
    target.switch1 = null;
    target.rbDay = null;
    target.rbWeek = null;
    target.rbMonth = null;
    target.rg = null;
    target.client = null;
    target.tvClientLess = null;
    target.tvClient = null;
    target.tvClientPlus = null;
    target.linearVisible = null;

    // Removing the listeners drops the views' references back to the activity through the click
    // callbacks.
    tvCycleLessView.setOnClickListener(null);
    tvCycleLessView = null;
    tvCyclePlusView.setOnClickListener(null);
    tvCyclePlusView = null;
    tvClientLessView.setOnClickListener(null);
    tvClientLessView = null;
    tvClientPlusView.setOnClickListener(null);
    tvClientPlusView = null;
    btTitleRightView.setOnClickListener(null);
    btTitleRightView = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
