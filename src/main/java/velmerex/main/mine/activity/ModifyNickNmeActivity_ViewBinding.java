/*
 * Butter Knife binding for the nickname and phone screen: it sets editNickName and btSave, routes
 * save clicks to onViewClicked, and undoes all of it in unbind.
 */
package velmerex.main.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm3.widget.ClearEditText;

public class ModifyNickNmeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyNickNmeActivity target;

  private View btSaveView;

  @UiThread
  public ModifyNickNmeActivity_ViewBinding(ModifyNickNmeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNickNmeActivity_ViewBinding(final ModifyNickNmeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editNickName = Utils.findRequiredViewAsType(source, R.id.edit_nick_name, "field 'editNickName'", ClearEditText.class);
    // The save button is looked up once and then serves as both the bound field and the click
    // target.
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", Button.class);
    // Kept so unbind can detach the listener after the activity's own field has been cleared.
    btSaveView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // handled, which limits duplicate saves from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyNickNmeActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editNickName = null;
    target.btSave = null;

    btSaveView.setOnClickListener(null);
    btSaveView = null;

    super.unbind();
  }
}
