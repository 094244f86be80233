/*
 * Wires a ServerSettingsActivity to its layout: it looks up the title bar, address field, scan
 * button, save button and code field by id and stores them in the activity's fields. Only the scan
 * and save buttons get a debouncing click listener, and both call onViewClicked. These two views
 * are kept here so unbind can detach their listeners after nulling the activity's fields. unbind
 * works once; a second call throws.
 */
package velmerex.login.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class ServerSettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Nulled by unbind; the guard there depends on it.
   */
  private ServerSettingsActivity target;

  /**
   * Only the two clickable views are kept, because unbind needs them to remove listeners.
   */
  private View ibtScanClickTarget;
  private View btSaveClickTarget;

  @UiThread
  public ServerSettingsActivity_ViewBinding(ServerSettingsActivity target) {
    // The decor view is the search root, so all ids in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerSettingsActivity_ViewBinding(final ServerSettingsActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain every bound view.
    target.ibtBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ibtBack'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.tvServerAddress = Utils.findRequiredViewAsType(source, R.id.tv_server_address, "field 'tvServerAddress'", EditText.class);
    // One lookup provides both the ibtScan field and the view that gets the listener.
    View view = Utils.findRequiredView(source, R.id.ibt_scan, "field 'ibtScan' and method 'onViewClicked'");
    target.ibtScan = Utils.castView(view, R.id.ibt_scan, "field 'ibtScan'", ImageButton.class);
    ibtScanClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Scan and save share one handler, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", Button.class);
    btSaveClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_mcode = Utils.findRequiredViewAsType(source, R.id.tv_mcode, "field 'tv_mcode'", EditText.class);
  }

  @Override
  public void unbind() {
    ServerSettingsActivity target = this.target;
    // A repeat unbind fails here before the null listener fields are dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtBack = null;
    target.title = null;
    target.titleLayout = null;
    target.tvServerAddress = null;
    target.ibtScan = null;
    target.btSave = null;
    target.tv_mcode = null;

    // Listeners are removed through the stored views, since the matching activity fields are
    // already null.
    ibtScanClickTarget.setOnClickListener(null);
    ibtScanClickTarget = null;
    btSaveClickTarget.setOnClickListener(null);
    btSaveClickTarget = null;

    // The base binding is released after this class's own.
    super.unbind();
  }
}
