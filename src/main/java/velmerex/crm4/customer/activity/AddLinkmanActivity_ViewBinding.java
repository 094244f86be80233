/*
 * Fills the view fields of an AddLinkmanActivity from a layout root and sends clicks on six views
 * to the activity's OnViewClick through debouncing listeners. The base binding runs first, so the
 * base activity's views are bound before these. Each clickable view is also kept in a field of
 * this class so that unbind can detach its listener. unbind nulls the activity fields, removes the
 * six listeners and then calls the base unbind.
 */
package velmerex.crm4.customer.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import velmerex.com.cn.R;
import velmerex.crm4.customer.base.BaseActivity4_0_ViewBinding;

public class AddLinkmanActivity_ViewBinding extends BaseActivity4_0_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind sees null and throws; a binding can be cleared only
   * once.
   */
  private AddLinkmanActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the lookup in the
   * constructor decides which view it is.
   */
  private View view2131233546;

  private View view2131233703;

  private View view2131233907;

  private View view2131233661;

  private View view2131231468;

  private View view2131234166;

  @UiThread
  public AddLinkmanActivity_ViewBinding(AddLinkmanActivity target) {
    // Without an explicit root, the window's decor view is searched, so the whole activity layout
    // is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLinkmanActivity_ViewBinding(final AddLinkmanActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is absent from the
    // layout or the view has another type, so the layout must contain every id used here.
    target.tagClientFlow = Utils.findRequiredViewAsType(source, R.id.tag_clientFlow, "field 'tagClientFlow'", TagFlowLayout.class);
    target.et_cname = Utils.findRequiredViewAsType(source, R.id.et_cname, "field 'et_cname'", EditText.class);
    // A view that is both a field and a click target is looked up once, then cast for the field
    // and kept for the listener, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_customerRelation, "field 'tv_customerRelation' and method 'OnViewClick'");
    target.tv_customerRelation = Utils.castView(view, R.id.tv_customerRelation, "field 'tv_customerRelation'", TextView.class);
    view2131233703 = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a quick double tap reaches OnViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.et_nickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'et_nickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_age, "field 'tv_age' and method 'OnViewClick'");
    target.tv_age = Utils.castView(view, R.id.tv_age, "field 'tv_age'", TextView.class);
    view2131233546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_job, "field 'tv_job' and method 'OnViewClick'");
    target.tv_job = Utils.castView(view, R.id.tv_job, "field 'tv_job'", TextView.class);
    view2131233907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'OnViewClick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    view2131233661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_qq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'et_qq'", EditText.class);
    target.et_weichat = Utils.findRequiredViewAsType(source, R.id.et_weichat, "field 'et_weichat'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.rb_male = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rb_male'", RadioButton.class);
    target.rb_female = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rb_female'", RadioButton.class);
    // img_edit and tv_save get no activity field and are found only to attach the listener. All
    // six listeners call the same OnViewClick, so the clicked view passed in is the only thing
    // that tells them apart.
    view = Utils.findRequiredView(source, R.id.img_edit, "method 'OnViewClick'");
    view2131231468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'OnViewClick'");
    view2131234166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddLinkmanActivity target = this.target;
    // The target is read into a local before this.target is cleared, so its fields can still be
    // nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagClientFlow = null;
    target.et_cname = null;
    target.tv_customerRelation = null;
    target.et_nickName = null;
    target.tv_age = null;
    target.tv_job = null;
    target.tv_city = null;
    target.et_phone = null;
    target.et_qq = null;
    target.et_weichat = null;
    target.et_email = null;
    target.rb_male = null;
    target.rb_female = null;

    // Each anonymous listener holds the activity, so removing it and dropping the view lets the
    // activity be freed after unbind.
    view2131233703.setOnClickListener(null);
    view2131233703 = null;
    view2131233546.setOnClickListener(null);
    view2131233546 = null;
    view2131233907.setOnClickListener(null);
    view2131233907 = null;
    view2131233661.setOnClickListener(null);
    view2131233661 = null;
    view2131231468.setOnClickListener(null);
    view2131231468 = null;
    view2131234166.setOnClickListener(null);
    view2131234166 = null;

    // The base unbind runs last, after this class has released its own references.
    super.unbind();
  }
}
