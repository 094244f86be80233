/*
 * Looks up each widget of the customer detail layout and assigns it to the matching field of a
 * CustomerDetailFragment, then wires five clickable views to the fragment's single onViewClicked
 * handler. The constructor does all of the binding at once, so the source view must already be
 * inflated and contain every id. unbind reverses this by nulling the fragment's fields and
 * detaching the five listeners. Both methods share the target reference and the five stored click
 * views, and unbind may run only once per binding because a second call finds target null and
 * throws.
 */
package velmerex.crm3.activity.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zhy.view.flowlayout.TagFlowLayout;
import velmerex.com.cn.R;
import velmerex.crm3.widget.ImageVoiceView;

/**
 * Implements Unbinder so whoever holds this object can release every reference it set through a
 * single unbind call.
 */
public class CustomerDetailFragment_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind, so a null value here marks the binding as already released.
     */
    private CustomerDetailFragment target;

    /**
     * Click views are kept here, apart from the fragment fields, so unbind can still remove their
     * listeners after it has nulled the fragment fields.
     */
    private View view_ll_share;
    private View view_ll_change;
    private View view_tv_phone_number;
    private View view_ll_liushi;
    private View view_ll_update_customer;

    /**
     * Runs on the main thread, as the annotation states. Utils.findRequiredView throws an
     * IllegalStateException carrying the description string when an id is absent from source, so
     * the constructor either binds every view or throws.
     */
    @UiThread
    public CustomerDetailFragment_ViewBinding(final CustomerDetailFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view: the view is found once, cast into the
        // fragment field, kept in its own member and given a listener.
        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // The description names both the field and the handler because this one view feeds both;
        // it only appears in the exception message when the id is not found.
        view = Utils.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber' and method 'onViewClicked'");
        target.tvPhoneNumber = Utils.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        view_tv_phone_number = view;
        // DebouncingOnClickListener drops a repeat click that comes before its reset runs on the
        // main thread, so a fast double tap reaches onViewClicked once. The clicked view p0 is
        // passed on, which lets one handler serve all five views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tabFlow = Utils.findRequiredViewAsType(source, R.id.tab_flow, "field 'tabFlow'", TagFlowLayout.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        // Field and id are spelled differently here; the lookup goes only by the id, so only the
        // id has to match the layout.
        target.tvDoorType = Utils.findRequiredViewAsType(source, R.id.tv_door_tye, "field 'tvDoorType'", TextView.class);
        target.tvSerie = Utils.findRequiredViewAsType(source, R.id.tv_serie, "field 'tvSerie'", TextView.class);
        target.tvProductStyle = Utils.findRequiredViewAsType(source, R.id.tv_product_style, "field 'tvProductStyle'", TextView.class);
        target.tvBudget = Utils.findRequiredViewAsType(source, R.id.tv_budget, "field 'tvBudget'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tvProfession'", TextView.class);
        target.tvCkeckInTime = Utils.findRequiredViewAsType(source, R.id.tv_ckeck_in_time, "field 'tvCkeckInTime'", TextView.class);
        target.tvDecorateTime = Utils.findRequiredViewAsType(source, R.id.tv_decorate_time, "field 'tvDecorateTime'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
        target.tv_levl = Utils.findRequiredViewAsType(source, R.id.tv_levl, "field 'tv_levl'", TextView.class);
        target.tv_family_member = Utils.findRequiredViewAsType(source, R.id.tv_family_member, "field 'tv_family_member'", TextView.class);
        target.tv_house_type = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tv_house_type'", TextView.class);
        target.tv_character = Utils.findRequiredViewAsType(source, R.id.tv_character, "field 'tv_character'", TextView.class);
        target.tv_hobbies = Utils.findRequiredViewAsType(source, R.id.tv_hobbies, "field 'tv_hobbies'", TextView.class);
        target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvSquare = Utils.findRequiredViewAsType(source, R.id.tv_square, "field 'tvSquare'", TextView.class);
        target.tvRequire = Utils.findRequiredViewAsType(source, R.id.tv_require, "field 'tvRequire'", TextView.class);
        target.imageVoiceView = Utils.findRequiredViewAsType(source, R.id.image_voice_view, "field 'imageVoiceView'", ImageVoiceView.class);
        target.tv_myInput = Utils.findRequiredViewAsType(source, R.id.tv_myInput, "field 'tv_myInput'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // Same steps as the phone number view: find it, cast it to LinearLayout, keep it for
        // unbind and route its clicks to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_update_customer, "field 'll_update_customer' and method 'onViewClicked'");
        target.ll_update_customer = Utils.castView(view, R.id.ll_update_customer, "field 'll_update_customer'", LinearLayout.class);
        view_ll_update_customer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onViewClicked'");
        target.ll_share = Utils.castView(view, R.id.ll_share, "field 'll_share'", LinearLayout.class);
        view_ll_share = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_change, "field 'll_change' and method 'onViewClicked'");
        target.ll_change = Utils.castView(view, R.id.ll_change, "field 'll_change'", LinearLayout.class);
        view_ll_change = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_liushi, "field 'll_liushi' and method 'onViewClicked'");
        target.ll_liushi = Utils.castView(view, R.id.ll_liushi, "field 'll_liushi'", LinearLayout.class);
        view_ll_liushi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The plain fields from here on take no listener, so unbind only nulls them.
        target.tvTreeType = Utils.findRequiredViewAsType(source, R.id.tv_tree_type, "field 'tvTreeType'", TextView.class);
        target.ll_dcshopview = Utils.findRequiredViewAsType(source, R.id.ll_dcshopview, "field 'll_dcshopview'", LinearLayout.class);
        target.tv_shopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tv_shopname'", TextView.class);
        target.tv_shopguidename = Utils.findRequiredViewAsType(source, R.id.tv_shopguidename, "field 'tv_shopguidename'", TextView.class);
        target.ll_version_9_1 = Utils.findRequiredViewAsType(source, R.id.ll_version_9_1, "field 'll_version_9_1'", LinearLayout.class);
        target.ll_version_9_2 = Utils.findRequiredViewAsType(source, R.id.ll_version_9_2, "field 'll_version_9_2'", LinearLayout.class);
        target.ll_myInput = Utils.findRequiredViewAsType(source, R.id.ll_myInput, "field 'll_myInput'", LinearLayout.class);
        target.ll_level = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'll_level'", LinearLayout.class);
    }

    /**
     * CallSuper obliges any subclass that overrides unbind to call this one; otherwise the fields
     * and listeners set here would stay in place.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before this.target is cleared, so the field assignments below still
        // reach the fragment.
        CustomerDetailFragment target = this.target;
        // A second unbind ends here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the views be collected even while the fragment object lives on;
        // fragment code that reads these fields after unbind gets null.
        target.tvName = null;
        target.tvPhoneNumber = null;
        target.tabFlow = null;
        target.tvGender = null;
        target.tvDoorType = null;
        target.tvSerie = null;
        target.tvProductStyle = null;
        target.tvBudget = null;
        target.tvAge = null;
        target.tvProfession = null;
        target.tvCkeckInTime = null;
        target.tvDecorateTime = null;
        target.tvEmail = null;
        target.tvFrom = null;
        target.tv_levl = null;
        target.tv_family_member = null;
        target.tv_house_type = null;
        target.tv_character = null;
        target.tv_hobbies = null;
        target.tv_wechat = null;
        target.tvLocation = null;
        target.tvSquare = null;
        target.tvRequire = null;
        target.imageVoiceView = null;
        target.tv_myInput = null;
        target.llBottom = null;
        target.ll_update_customer = null;
        target.ll_share = null;
        target.ll_change = null;
        target.ll_liushi = null;
        target.tvTreeType = null;
        target.ll_dcshopview = null;
        target.tv_shopname = null;
        target.tv_shopguidename = null;
        target.ll_version_9_1 = null;
        target.ll_version_9_2 = null;
        target.ll_myInput = null;
        target.ll_level = null;

        // Listeners are removed through the stored views because the fragment fields are already
        // null at this point. Each pair touches only its own view, so the order of the five pairs
        // does not matter.
        view_ll_share.setOnClickListener(null);
        view_ll_share = null;
        view_ll_change.setOnClickListener(null);
        view_ll_change = null;
        view_tv_phone_number.setOnClickListener(null);
        view_tv_phone_number = null;
        view_ll_liushi.setOnClickListener(null);
        view_ll_liushi = null;
        view_ll_update_customer.setOnClickListener(null);
        view_ll_update_customer = null;
    }
}
