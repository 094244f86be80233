/*
 * Connects SuitePropertyFragment's annotated view fields to views found by id in the inflated
 * layout. It also routes clicks on the close text and the confirm button to faClick, through
 * listeners that ignore rapid repeats. The constructor needs the already inflated root view.
 * unbind reverses all of it by nulling every field and removing both listeners, and a second
 * unbind throws IllegalStateException.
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

public class SuitePropertyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SuitePropertyFragment target;

  /**
   * The close view, kept so unbind can remove its click listener.
   */
  private View view7f080eb9;

  /**
   * The confirm button, kept for the same reason.
   */
  private View view7f08009a;

  @UiThread
  public SuitePropertyFragment_ViewBinding(final SuitePropertyFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent from the layout; the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tvf_close, "field 'tvf_close' and method 'faClick'");
    target.tvf_close = Utils.castView(view, R.id.tvf_close, "field 'tvf_close'", TextView.class);
    view7f080eb9 = view;
    // Passes the clicked view on, and faClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.faClick(clicked);
      }
    });
    // Each lookup requires the view to be present and of the field's declared type.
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
    view7f08009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.faClick(clicked);
      }
    });
    target.rvf_propertys = Utils.findRequiredViewAsType(source, R.id.rvf_propertys, "field 'rvf_propertys'", RecyclerView.class);
    target.sw_autonext = Utils.findRequiredViewAsType(source, R.id.sw_autonext, "field 'sw_autonext'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuitePropertyFragment target = this.target;
    // Refuses a second unbind rather than nulling an already cleared target.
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

    // Removing the listeners drops their references to the fragment.
    view7f080eb9.setOnClickListener(null);
    view7f080eb9 = null;
    view7f08009a.setOnClickListener(null);
    view7f08009a = null;
  }
}
