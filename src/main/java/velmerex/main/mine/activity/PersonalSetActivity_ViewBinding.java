/*
 * Connects PersonalSetActivity's @BindView fields and its @OnClick handler to the views of its
 * layout. The constructor looks up each required view, casts it to the field's type where a field
 * exists, and attaches a DebouncingOnClickListener that forwards the tap to llClickListener.
 * unbind undoes this in reverse: it clears the activity's fields, detaches each stored listener
 * and finally calls super.unbind. The view fields exist only so unbind can reach the ten clickable
 * views again.
 */
package velmerex.main.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm3.widget.RoundImageView;

public class PersonalSetActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a second unbind finds it null and throws
   * IllegalStateException.
   */
  private PersonalSetActivity target;

  /**
   * Keeps the clickable view so unbind can remove its listener. The same applies to the nine
   * fields below.
   */
  private View view2131231476;

  private View view2131232327;

  private View view2131232387;

  private View view2131232334;

  private View view2131232362;

  private View view2131232292;

  private View view2131232279;

  private View view2131232411;

  private View view2131232395;

  private View view2131233017;

  @UiThread
  public PersonalSetActivity_ViewBinding(PersonalSetActivity target) {
    // Uses the window's decor view as the lookup root, so views anywhere in the activity's window
    // can be found; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalSetActivity_ViewBinding(final PersonalSetActivity target, View source) {
    // The base class binds its own fields before this class binds PersonalSetActivity's.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error. castView then checks that the view is a RoundImageView.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgfHead' and method 'llClickListener'");
    target.imgfHead = Utils.castView(view, R.id.img_head, "field 'imgfHead'", RoundImageView.class);
    view2131231476 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click's debounce is
    // still pending, so two rows tapped together do not both run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llClickListener(p0);
      }
    });
    // Display-only views are found and cast in one step and get no listener.
    target.tvfSName = Utils.findRequiredViewAsType(source, R.id.tvfSName, "field 'tvfSName'", TextView.class);
    target.tvfAccount = Utils.findRequiredViewAsType(source, R.id.tvfAccount, "field 'tvfAccount'", TextView.class);
    target.tvfVersion = Utils.findRequiredViewAsType(source, R.id.tvfVersion, "field 'tvfVersion'", TextView.class);
    target.tvfCache = Utils.findRequiredViewAsType(source, R.id.tvfCache, "field 'tvfCache'", TextView.class);
    target.ll_agreement_policy = Utils.findRequiredViewAsType(source, R.id.ll_agreement_policy, "field 'll_agreement_policy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llfModifyPassword, "field 'llfModifyPassword' and method 'llClickListener'");
    target.llfModifyPassword = Utils.castView(view, R.id.llfModifyPassword, "field 'llfModifyPassword'", LinearLayout.class);
    view2131232327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llClickListener(p0);
      }
    });
    target.tvfHaveNewVersion = Utils.findRequiredViewAsType(source, R.id.tvfHaveNewVersion, "field 'tvfHaveNewVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llf_install_barcode, "field 'llf_install_barcode' and method 'llClickListener'");
    target.llf_install_barcode = Utils.castView(view, R.id.llf_install_barcode, "field 'llf_install_barcode'", LinearLayout.class);
    view2131232387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llClickListener(p0);
      }
    });
    // Views that only carry the click handler are not stored on the activity; only this class
    // keeps them, in its view fields.
    view = Utils.findRequiredView(source, R.id.llfPersonalData, "method 'llClickListener'");
    view2131232334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llfVersionUpdating, "method 'llClickListener'");
    view2131232362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llfClearCache, "method 'llClickListener'");
    view2131232292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llfAboutUs, "method 'llClickListener'");
    view2131232279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llf_user_agreement, "method 'llClickListener'");
    view2131232411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llf_privacy_policy, "method 'llClickListener'");
    view2131232395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlfExit, "method 'llClickListener'");
    view2131233017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of repeating the work.
    this.target = null;

    target.imgfHead = null;
    target.tvfSName = null;
    target.tvfAccount = null;
    target.tvfVersion = null;
    target.tvfCache = null;
    target.ll_agreement_policy = null;
    target.llfModifyPassword = null;
    target.tvfHaveNewVersion = null;
    target.llf_install_barcode = null;

    // Removing each listener drops the anonymous listener that refers to target, so the views no
    // longer reach the activity through it.
    view2131231476.setOnClickListener(null);
    view2131231476 = null;
    view2131232327.setOnClickListener(null);
    view2131232327 = null;
    view2131232387.setOnClickListener(null);
    view2131232387 = null;
    view2131232334.setOnClickListener(null);
    view2131232334 = null;
    view2131232362.setOnClickListener(null);
    view2131232362 = null;
    view2131232292.setOnClickListener(null);
    view2131232292 = null;
    view2131232279.setOnClickListener(null);
    view2131232279 = null;
    view2131232411.setOnClickListener(null);
    view2131232411 = null;
    view2131232395.setOnClickListener(null);
    view2131232395 = null;
    view2131233017.setOnClickListener(null);
    view2131233017 = null;

    // The base class's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
