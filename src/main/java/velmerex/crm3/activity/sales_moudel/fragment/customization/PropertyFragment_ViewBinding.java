/*
 * Connects PropertyFragment's annotated fields to the views of its inflated layout and routes the
 * close and confirm clicks to faClick. The constructor, reached through ButterKnife.bind in
 * onCreateView, finds each view by id, casts it to the field's type and stores it in the fragment.
 * The close and confirm views get click listeners that both call faClick. unbind nulls every field
 * and detaches those listeners, and it may run only once.
 */
package velmerex.crm3.activity.sales_moudel.fragment.customization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;

import velmerex.com.cn.R;

public class PropertyFragment_ViewBinding implements Unbinder {
  private PropertyFragment target;

  /**
   * Kept so that unbind can remove the click listeners it attached.
   */
  private View tvfCloseView;
  private View btfConfirmView;

  @UiThread
  public PropertyFragment_ViewBinding(final PropertyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, using the description text, if the layout lacks the id; castView
    // then checks the view's type.
    view = Utils.findRequiredView(source, R.id.tvf_close, "field 'tvf_close' and method 'faClick'");
    target.tvf_close = Utils.castView(view, R.id.tvf_close, "field 'tvf_close'", TextView.class);
    tvfCloseView = view;
    // The debouncing listener guards against rapid repeated clicks before the call reaches
    // faClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.faClick(p0);
      }
    });
    target.tvf_property_title = Utils.findRequiredViewAsType(source, R.id.tvf_property_title, "field 'tvf_property_title'", TextView.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.rlfSearch = Utils.findRequiredViewAsType(source, R.id.rlfSearch, "field 'rlfSearch'", RelativeLayout.class);
    target.llf_custom_input = Utils.findRequiredViewAsType(source, R.id.llf_custom_input, "field 'llf_custom_input'", LinearLayout.class);
    target.etf_inputproperty_number = Utils.findRequiredViewAsType(source, R.id.etf_inputproperty_number, "field 'etf_inputproperty_number'", EditText.class);
    target.etf_inputproperty_text = Utils.findRequiredViewAsType(source, R.id.etf_inputproperty_text, "field 'etf_inputproperty_text'", EditText.class);
    target.llf_input = Utils.findRequiredViewAsType(source, R.id.llf_input, "field 'llf_input'", LinearLayout.class);
    target.tvf_hintlength = Utils.findRequiredViewAsType(source, R.id.tvf_hintlength, "field 'tvf_hintlength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btf_confirm, "field 'btf_confirm' and method 'faClick'");
    target.btf_confirm = Utils.castView(view, R.id.btf_confirm, "field 'btf_confirm'", Button.class);
    btfConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.faClick(p0);
      }
    });
    target.rvf_propertys = Utils.findRequiredViewAsType(source, R.id.rvf_propertys, "field 'rvf_propertys'", RecyclerView.class);
    target.sw_autonext = Utils.findRequiredViewAsType(source, R.id.sw_autonext, "field 'sw_autonext'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyFragment target = this.target;
    // A null target marks bindings already cleared, so a second call throws instead of failing
    // quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvf_close = null;
    target.tvf_property_title = null;
    target.edt_search = null;
    target.rlfSearch = null;
    target.llf_custom_input = null;
    target.etf_inputproperty_number = null;
    target.etf_inputproperty_text = null;
    target.llf_input = null;
    target.tvf_hintlength = null;
    target.btf_confirm = null;
    target.rvf_propertys = null;
    target.sw_autonext = null;

    // Detaching the listeners stops the views from keeping the fragment reachable after unbinding.
    tvfCloseView.setOnClickListener(null);
    tvfCloseView = null;
    btfConfirmView.setOnClickListener(null);
    btfConfirmView = null;
  }
}
