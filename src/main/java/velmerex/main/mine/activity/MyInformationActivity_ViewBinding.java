/*
 * Binds the QR card screen's views to MyInformationActivity fields and routes clicks on the upload
 * and share buttons to its onViewClicked, passing the clicked view so the activity can switch on
 * its id. The two button views are also kept in this object's fields, because unbind must detach
 * their click listeners as well as null the activity's fields. Calling unbind a second time
 * throws.
 */
package velmerex.main.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm3.widget.RoundImageView;

public class MyInformationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyInformationActivity target;

  private View btUploadView;
  private View btShareView;

  @UiThread
  public MyInformationActivity_ViewBinding(MyInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInformationActivity_ViewBinding(final MyInformationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.img_sex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'img_sex'", ImageView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.imgQrCode = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'imgQrCode'", ImageView.class);
    // Button lookups are split into a find and a cast because the same view also receives a click
    // listener; the description names both the field and the method in any error.
    View view;
    view = Utils.findRequiredView(source, R.id.bt_upload, "field 'btUpload' and method 'onViewClicked'");
    target.btUpload = Utils.castView(view, R.id.bt_upload, "field 'btUpload'", Button.class);
    btUploadView = view;
    // The debouncing listener ignores a repeat click that arrives before its reset runs, so a
    // quick double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share, "field 'btShare' and method 'onViewClicked'");
    target.btShare = Utils.castView(view, R.id.bt_share, "field 'btShare'", Button.class);
    btShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null first so a repeat unbind hits the check above and throws.
    this.target = null;

    target.avatar = null;
    target.tvNickName = null;
    target.img_sex = null;
    target.area = null;
    target.imgQrCode = null;
    target.btUpload = null;
    target.btShare = null;

    // Listeners are removed so the buttons no longer hold the anonymous listeners that reference
    // the activity.
    btUploadView.setOnClickListener(null);
    btUploadView = null;
    btShareView.setOnClickListener(null);
    btShareView = null;

    super.unbind();
  }
}
