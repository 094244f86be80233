/*
 * Butter Knife binding for the QR card screen: it finds the four views in the layout, assigns them
 * to the activity's fields and sends debounced clicks on the close text to onClickView. unbind
 * clears those fields and the listener, and it can run only once.
 */
package velmerex.crm3.activity.customer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import repository.tools.CircleImageView;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class MyQrCodeCardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyQrCodeCardActivity target;

  /**
   * The close view is kept so unbind can remove its listener after the activity's field is
   * cleared.
   */
  private View tvCloseView;

  @UiThread
  public MyQrCodeCardActivity_ViewBinding(MyQrCodeCardActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQrCodeCardActivity_ViewBinding(final MyQrCodeCardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. A missing view throws, with this
    // description naming what needed it.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClickView'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'imgQrcode'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyQrCodeCardActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClose = null;
    target.imgHead = null;
    target.tvName = null;
    target.imgQrcode = null;

    tvCloseView.setOnClickListener(null);
    tvCloseView = null;

    super.unbind();
  }
}
