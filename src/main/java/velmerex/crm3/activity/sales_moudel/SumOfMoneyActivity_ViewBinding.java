/*
 * Connects SumOfMoneyActivity's annotated fields and click handler to its layout views, using
 * ButterKnife's Utils helpers. The constructor looks up each view by id under the source root and
 * assigns it to the matching activity field. For the three clickable views it also keeps the view
 * in a field and installs a DebouncingOnClickListener that forwards to OnViewClick. unbind
 * reverses all of this and may run only once per binding.
 */
package velmerex.crm3.activity.sales_moudel;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;

public class SumOfMoneyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SumOfMoneyActivity target;

  /**
   * The three view fields keep the clickable views so that unbind can detach their listeners after
   * the activity's own fields are nulled.
   */
  private View view2131231480;

  private View view2131234626;

  private View view2131234631;

  @UiThread
  public SumOfMoneyActivity_ViewBinding(SumOfMoneyActivity target) {
    // The window's decor view is the root of the whole layout, so every id below can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SumOfMoneyActivity_ViewBinding(final SumOfMoneyActivity target, View source) {
    // The base binding runs first and binds the views that BaseActivity declares.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the
    // description string names the field in that error.
    target.txt_orderno = Utils.findRequiredViewAsType(source, R.id.txt_orderno, "field 'txt_orderno'", TextView.class);
    View view;
    // Clickable views are fetched with findRequiredView and then cast, so the same View object can
    // both fill the field and receive the listener.
    view = Utils.findRequiredView(source, R.id.txt_customer, "field 'txt_customer' and method 'OnViewClick'");
    target.txt_customer = Utils.castView(view, R.id.txt_customer, "field 'txt_customer'", TextView.class);
    view2131234631 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished,
    // which adds to DoubleClickU's check inside OnViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_customerphone, "field 'txt_customerphone' and method 'OnViewClick'");
    target.txt_customerphone = Utils.castView(view, R.id.txt_customerphone, "field 'txt_customerphone'", TextView.class);
    view2131234626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.txt_customeradress = Utils.findRequiredViewAsType(source, R.id.txt_customeradress, "field 'txt_customeradress'", TextView.class);
    target.txt_yingshoujine = Utils.findRequiredViewAsType(source, R.id.txt_yingshoujine, "field 'txt_yingshoujine'", TextView.class);
    target.txt_daikuan = Utils.findRequiredViewAsType(source, R.id.txt_daikuan, "field 'txt_daikuan'", TextView.class);
    target.txt_jiashouyunfei = Utils.findRequiredViewAsType(source, R.id.txt_jiashouyunfei, "field 'txt_jiashouyunfei'", TextView.class);
    target.txt_zhengdanzhekou = Utils.findRequiredViewAsType(source, R.id.txt_zhengdanzhekou, "field 'txt_zhengdanzhekou'", TextView.class);
    target.txt_jiashoushuijin = Utils.findRequiredViewAsType(source, R.id.txt_jiashoushuijin, "field 'txt_jiashoushuijin'", TextView.class);
    target.txt_shangjiaweiyuejin = Utils.findRequiredViewAsType(source, R.id.txt_shangjiaweiyuejin, "field 'txt_shangjiaweiyuejin'", TextView.class);
    target.txt_jiajifei = Utils.findRequiredViewAsType(source, R.id.txt_jiajifei, "field 'txt_jiajifei'", TextView.class);
    target.txt_yishoujine = Utils.findRequiredViewAsType(source, R.id.txt_yishoujine, "field 'txt_yishoujine'", TextView.class);
    target.rv_shoukuanDetail = Utils.findRequiredViewAsType(source, R.id.rv_shoukuanDetail, "field 'rv_shoukuanDetail'", RecyclerView.class);
    target.txt_daishoujine = Utils.findRequiredViewAsType(source, R.id.txt_daishoujine, "field 'txt_daishoujine'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    view = Utils.findRequiredView(source, R.id.img_huaxiang, "field 'img_huaxiang' and method 'OnViewClick'");
    target.img_huaxiang = Utils.castView(view, R.id.img_huaxiang, "field 'img_huaxiang'", ImageView.class);
    view2131231480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SumOfMoneyActivity target = this.target;
    // A null target marks a binding that was already cleared, so a second unbind fails fast
    // instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_orderno = null;
    target.txt_customer = null;
    target.txt_customerphone = null;
    target.txt_customeradress = null;
    target.txt_yingshoujine = null;
    target.txt_daikuan = null;
    target.txt_jiashouyunfei = null;
    target.txt_zhengdanzhekou = null;
    target.txt_jiashoushuijin = null;
    target.txt_shangjiaweiyuejin = null;
    target.txt_jiajifei = null;
    target.txt_yishoujine = null;
    target.rv_shoukuanDetail = null;
    target.txt_daishoujine = null;
    target.emptyView = null;
    target.img_huaxiang = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view2131234631.setOnClickListener(null);
    view2131234631 = null;
    view2131234626.setOnClickListener(null);
    view2131234626 = null;
    view2131231480.setOnClickListener(null);
    view2131231480 = null;

    // The base class is unbound last, after this class's own fields and listeners are released.
    super.unbind();
  }
}
