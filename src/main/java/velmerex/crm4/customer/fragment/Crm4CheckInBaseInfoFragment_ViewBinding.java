/*
 * Connects a Crm4CheckInBaseInfoFragment to the views of its inflated layout and releases them
 * again. The constructor looks up each view by id, assigns it to a field of the fragment, and
 * attaches debounced click listeners that all forward to the fragment's single onViewClicked(View)
 * handler. The six views that receive listeners are also kept in fields of this object. unbind()
 * must be called once, on teardown: it nulls every field it set on the fragment and detaches those
 * six listeners.
 */
package velmerex.crm4.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import velmerex.com.cn.R;
import velmerex.crm3.widget.NumberAddSubView;
import velmerex.crm3.widget.house_type.HouseTypeView;
import velmerex.crm4.widget.SexTypeView;
import velmerex.crm4.widget.UploadImageVoiceView;
import velmerex.crm4.widget.buy_intents.BuyIntentsAddView;

public class Crm4CheckInBaseInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until unbind(), which uses null to
   * detect a second call.
   */
  private Crm4CheckInBaseInfoFragment target;

  /**
   * The clickable views below are kept only so that unbind() can remove their listeners. Without
   * these fields, the views would keep references back to the fragment after teardown.
   */
  private View llCheckinTimeView;

  private View rlDoorTypeView;

  private View llCustomerSourceView;

  private View llDecorateTimeView;

  private View llCustomerRatingView;

  private View rlLocationView;

  /**
   * The source must contain every id looked up here. The required-view lookups throw
   * IllegalStateException, using the quoted description in the message, when an id is absent or
   * the view has the wrong type.
   */
  @UiThread
  public Crm4CheckInBaseInfoFragment_ViewBinding(final Crm4CheckInBaseInfoFragment target,
      View source) {
    this.target = target;

    View view;
    target.tv_customer_souce = Utils.findRequiredViewAsType(source, R.id.tv_customer_souce, "field 'tv_customer_souce'", TextView.class);
    // ll_checkin_time is both a fragment field and a click target, so it is found once, cast
    // separately, and wired to the listener.
    view = Utils.findRequiredView(source, R.id.ll_checkin_time, "field 'll_checkin_time' and method 'onViewClicked'");
    target.ll_checkin_time = Utils.castView(view, R.id.ll_checkin_time, "field 'll_checkin_time'", LinearLayout.class);
    llCheckinTimeView = view;
    // Each listener forwards the tapped view to onViewClicked. The fragment then tells the rows
    // apart by view id. The debouncing base class drops a burst of rapid taps instead of running
    // the handler for each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCheckinTime = Utils.findRequiredViewAsType(source, R.id.tv_checkin_time, "field 'tvCheckinTime'", TextView.class);
    target.vie_sextype = Utils.findRequiredViewAsType(source, R.id.view_sextype, "field 'vie_sextype'", SexTypeView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tfl_ages = Utils.findRequiredViewAsType(source, R.id.tfl_ages, "field 'tfl_ages'", TagFlowLayout.class);
    target.tv_cst_rating = Utils.findRequiredViewAsType(source, R.id.tv_customer_rating, "field 'tv_cst_rating'", TextView.class);
    target.view_intent = Utils.findRequiredViewAsType(source, R.id.view_intent, "field 'view_intent'", TagFlowLayout.class);
    target.tv_pcd = Utils.findRequiredViewAsType(source, R.id.tv_pcd, "field 'tv_pcd'", TextView.class);
    target.viewHouseType = Utils.findRequiredViewAsType(source, R.id.viewHouseType, "field 'viewHouseType'", HouseTypeView.class);
    // rl_door_type follows the same pattern as ll_checkin_time: one lookup serves both the field
    // and the click wiring.
    view = Utils.findRequiredView(source, R.id.rl_door_type, "field 'rl_door_type' and method 'onViewClicked'");
    target.rl_door_type = Utils.castView(view, R.id.rl_door_type, "field 'rl_door_type'", RelativeLayout.class);
    rlDoorTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDoorType = Utils.findRequiredViewAsType(source, R.id.tv_door_type, "field 'tvDoorType'", TextView.class);
    target.tvDecorateTime = Utils.findRequiredViewAsType(source, R.id.tv_decorate_time, "field 'tvDecorateTime'", TextView.class);
    target.numberView = Utils.findRequiredViewAsType(source, R.id.number_view, "field 'numberView'", NumberAddSubView.class);
    target.etSquare = Utils.findRequiredViewAsType(source, R.id.et_square, "field 'etSquare'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.ed_ceng = Utils.findRequiredViewAsType(source, R.id.ed_ceng, "field 'ed_ceng'", EditText.class);
    target.ed_dong = Utils.findRequiredViewAsType(source, R.id.ed_dong, "field 'ed_dong'", EditText.class);
    target.ed_fang = Utils.findRequiredViewAsType(source, R.id.ed_fang, "field 'ed_fang'", EditText.class);
    target.iv_dcf_cover = Utils.findRequiredViewAsType(source, R.id.iv_dcf_cover, "field 'iv_dcf_cover'", ImageView.class);
    target.floors = Utils.findRequiredViewAsType(source, R.id.floors, "field 'floors'", LinearLayout.class);
    target.view_terminal = Utils.findRequiredViewAsType(source, R.id.tfl_terminal_project, "field 'view_terminal'", TagFlowLayout.class);
    target.tv_terminal_type = Utils.findRequiredViewAsType(source, R.id.tv_terminal_type, "field 'tv_terminal_type'", TextView.class);
    target.viewBuyIntents = Utils.findRequiredViewAsType(source, R.id.viewBuyIntents, "field 'viewBuyIntents'", BuyIntentsAddView.class);
    target.etBugget = Utils.findRequiredViewAsType(source, R.id.et_bugget, "field 'etBugget'", EditText.class);
    target.etRequest = Utils.findRequiredViewAsType(source, R.id.et_request, "field 'etRequest'", EditText.class);
    target.view_upload = Utils.findRequiredViewAsType(source, R.id.util_view, "field 'view_upload'", UploadImageVoiceView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    // From here on, the ids are only click targets, with no matching fragment field. The view
    // reference therefore goes only to this object's own field, for later detaching.
    view = Utils.findRequiredView(source, R.id.ll_customer_source, "method 'onViewClicked'");
    llCustomerSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_decorate_time, "method 'onViewClicked'");
    llDecorateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_rating, "method 'onViewClicked'");
    llCustomerRatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_location, "method 'onViewClicked'");
    rlLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call this once, on the UI thread, when the fragment's view is destroyed. A second call throws
   * IllegalStateException because target has already been cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    Crm4CheckInBaseInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field reset, so a call that fails partway through still counts
    // as done, and a repeat call reports the error.
    this.target = null;

    // Nulls every view field the constructor assigned, so the fragment holds no references to the
    // discarded view tree.
    target.tv_customer_souce = null;
    target.ll_checkin_time = null;
    target.tvCheckinTime = null;
    target.vie_sextype = null;
    target.etName = null;
    target.etPhone = null;
    target.tfl_ages = null;
    target.tv_cst_rating = null;
    target.view_intent = null;
    target.tv_pcd = null;
    target.viewHouseType = null;
    target.rl_door_type = null;
    target.tvDoorType = null;
    target.tvDecorateTime = null;
    target.numberView = null;
    target.etSquare = null;
    target.et_address = null;
    target.ed_ceng = null;
    target.ed_dong = null;
    target.ed_fang = null;
    target.iv_dcf_cover = null;
    target.floors = null;
    target.view_terminal = null;
    target.tv_terminal_type = null;
    target.viewBuyIntents = null;
    target.etBugget = null;
    target.etRequest = null;
    target.view_upload = null;
    target.root = null;

    // The listeners are removed before the references are dropped. This breaks the link from each
    // view back to the fragment.
    llCheckinTimeView.setOnClickListener(null);
    llCheckinTimeView = null;
    rlDoorTypeView.setOnClickListener(null);
    rlDoorTypeView = null;
    llCustomerSourceView.setOnClickListener(null);
    llCustomerSourceView = null;
    llDecorateTimeView.setOnClickListener(null);
    llDecorateTimeView = null;
    llCustomerRatingView.setOnClickListener(null);
    llCustomerRatingView = null;
    rlLocationView.setOnClickListener(null);
    rlLocationView = null;
  }
}
