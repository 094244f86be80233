/*
 * Wires CustomerCheckInActivity to its layout: each view field on the activity is looked up by id,
 * checked for type and assigned, and a dozen clickable views get debounced listeners that all call
 * the activity's single onViewClicked(View). Views that receive listeners are also kept in this
 * object's own fields, because four of them (doors, intent product series, intent product styles
 * and save) are not stored on the activity at all. The constructor must run once before the
 * activity uses its fields, and unbind must run at most once afterwards to release every view and
 * listener. The base class binding is set up first and torn down last.
 */
package velmerex.crm3.activity.customer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm3.widget.Utiliew;

public class CustomerCheckInActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity being bound. It is set to null at the start of unbind, which is how a second unbind
     * call is detected and rejected.
     */
    private CustomerCheckInActivity target;

    /**
     * Holds the clicked view itself rather than the activity's field, so unbind can still detach
     * the listener after the activity field has been nulled. The other ...ListenerView fields
     * follow the same rule.
     */
    private View ivBackListenerView;
    private View llDecorateTimeListenerView;
    private View llfselectCusListenerView;
    private View llfselectCus2ListenerView;
    private View lyActivityThemeListenerView;
    private View lyActivityComboListenerView;
    private View lyIntentionRmqltListenerView;
    private View lyIntentionColorListenerView;
    private View llDoorsListenerView;
    private View llIntentProductSeriesListenerView;
    private View llIntentProductStylesListenerView;
    private View tvSaveListenerView;

    /**
     * Convenience form for binding an activity. It uses the window's decor view as the search
     * root, so ids anywhere in the activity's window are found.
     */
    @UiThread
    public CustomerCheckInActivity_ViewBinding(CustomerCheckInActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerCheckInActivity_ViewBinding(final CustomerCheckInActivity target, View source) {
        // Lets BaseActivity_ViewBinding bind the base class fields first, using the same source
        // view.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception if the id is missing from source or the
        // view is not of the given class. The quoted text only names the field in that error
        // message. Every lookup below therefore requires all of these ids to exist in the layout.
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        target.rgIntent = Utils.findRequiredViewAsType(source, R.id.rg_intent, "field 'rgIntent'", RadioGroup.class);
        target.rbXiaoqu = Utils.findRequiredViewAsType(source, R.id.rb_xiaoqu, "field 'rbXiaoqu'", RadioButton.class);
        target.rbZijianfang = Utils.findRequiredViewAsType(source, R.id.rb_zijianfang, "field 'rbZijianfang'", RadioButton.class);
        target.rgHouseType = Utils.findRequiredViewAsType(source, R.id.rg_house_type, "field 'rgHouseType'", RadioGroup.class);
        target.etFloor = Utils.findRequiredViewAsType(source, R.id.et_floor, "field 'etFloor'", EditText.class);
        target.etRequest = Utils.findRequiredViewAsType(source, R.id.et_request, "field 'etRequest'", EditText.class);
        target.tvDoorType = Utils.findRequiredViewAsType(source, R.id.tv_door_type, "field 'tvDoorType'", TextView.class);
        target.utilView = Utils.findRequiredViewAsType(source, R.id.util_view, "field 'utilView'", Utiliew.class);
        // Clickable views are looked up untyped first so the same View can be cast for the field,
        // kept for unbind and given the listener. The description names both the field and the
        // handler for the error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackListenerView = view;
        // DebouncingOnClickListener ignores further clicks on debounced views until its re-enable
        // step, posted to the main thread, has run. This stops one tap from firing the handler
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each listener passes the clicked view along, so onViewClicked receives every
                // click from this screen and has to tell the source apart by that view.
                target.onViewClicked(p0);
            }
        });
        target.rbIntentHave = Utils.findRequiredViewAsType(source, R.id.rb_intent_have, "field 'rbIntentHave'", RadioButton.class);
        target.rbIntentStrong = Utils.findRequiredViewAsType(source, R.id.rb_intent_strong, "field 'rbIntentStrong'", RadioButton.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.tvChoiceTime = Utils.findRequiredViewAsType(source, R.id.tvChoiceTime, "field 'tvChoiceTime'", TextView.class);
        target.etRePhone = Utils.findRequiredViewAsType(source, R.id.et_RePhone, "field 'etRePhone'", EditText.class);
        target.etBugget = Utils.findRequiredViewAsType(source, R.id.et_bugget, "field 'etBugget'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_decorate_time, "field 'llDecorateTime' and method 'onViewClicked'");
        target.llDecorateTime = Utils.castView(view, R.id.ll_decorate_time, "field 'llDecorateTime'", LinearLayout.class);
        llDecorateTimeListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llfselectCus, "field 'llfselectCus' and method 'onViewClicked'");
        // The layout element with this id must be a TextView, even though the neighbouring
        // llfselectCus2 is cast to LinearLayout. castView throws if the types do not match.
        target.llfselectCus = Utils.castView(view, R.id.llfselectCus, "field 'llfselectCus'", TextView.class);
        llfselectCusListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llfselectCus2, "field 'llfselectCus2' and method 'onViewClicked'");
        target.llfselectCus2 = Utils.castView(view, R.id.llfselectCus2, "field 'llfselectCus2'", LinearLayout.class);
        llfselectCus2ListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_activityTheme, "field 'lyActivityTheme' and method 'onViewClicked'");
        target.lyActivityTheme = Utils.castView(view, R.id.ly_activityTheme, "field 'lyActivityTheme'", LinearLayout.class);
        lyActivityThemeListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvActivityTheme = Utils.findRequiredViewAsType(source, R.id.tv_activityTheme, "field 'tvActivityTheme'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly_activityCombo, "field 'lyActivityCombo' and method 'onViewClicked'");
        target.lyActivityCombo = Utils.castView(view, R.id.ly_activityCombo, "field 'lyActivityCombo'", LinearLayout.class);
        lyActivityComboListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvActivityCombo = Utils.findRequiredViewAsType(source, R.id.tv_activityCombo, "field 'tvActivityCombo'", TextView.class);
        // The field name differs from the layout id (tv_intent_product). Renaming either one means
        // updating this line, or the lookup fails at runtime.
        target.tvIntentProductSeries = Utils.findRequiredViewAsType(source, R.id.tv_intent_product, "field 'tvIntentProductSeries'", TextView.class);
        target.tvChoiceIntentProductSeries = Utils.findRequiredViewAsType(source, R.id.tvChoiceIntentProductSeries, "field 'tvChoiceIntentProductSeries'", TextView.class);
        // Bound to tv_intent_styles, again under a field name that does not match the id.
        target.tvIntentProductStyles = Utils.findRequiredViewAsType(source, R.id.tv_intent_styles, "field 'tvIntentProductStyles'", TextView.class);
        target.tvChoiceIntentProductStyles = Utils.findRequiredViewAsType(source, R.id.tvChoiceIntentProductStyles, "field 'tvChoiceIntentProductStyles'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly_intentionRmqlt, "field 'lyIntentionRmqlt' and method 'onViewClicked'");
        target.lyIntentionRmqlt = Utils.castView(view, R.id.ly_intentionRmqlt, "field 'lyIntentionRmqlt'", LinearLayout.class);
        lyIntentionRmqltListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvIntentRmqlt = Utils.findRequiredViewAsType(source, R.id.tv_intent_Rmqlt, "field 'tvIntentRmqlt'", TextView.class);
        target.tvChoiceIntentRmqlt = Utils.findRequiredViewAsType(source, R.id.tvChoiceIntentRmqlt, "field 'tvChoiceIntentRmqlt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly_intentionColor, "field 'lyIntentionColor' and method 'onViewClicked'");
        target.lyIntentionColor = Utils.castView(view, R.id.ly_intentionColor, "field 'lyIntentionColor'", LinearLayout.class);
        lyIntentionColorListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvIntentColor = Utils.findRequiredViewAsType(source, R.id.tv_intent_color, "field 'tvIntentColor'", TextView.class);
        target.tvChoiceIntentColor = Utils.findRequiredViewAsType(source, R.id.tvChoiceIntentColor, "field 'tvChoiceIntentColor'", TextView.class);
        // Plain display and input views with no listener, so unbind only needs to null them.
        target.txt_sheng = Utils.findRequiredViewAsType(source, R.id.txt_sheng, "field 'txt_sheng'", TextView.class);
        target.txt_shi = Utils.findRequiredViewAsType(source, R.id.txt_shi, "field 'txt_shi'", TextView.class);
        target.txt_quyu = Utils.findRequiredViewAsType(source, R.id.txt_quyu, "field 'txt_quyu'", TextView.class);
        target.ed_dong = Utils.findRequiredViewAsType(source, R.id.ed_dong, "field 'ed_dong'", EditText.class);
        target.ed_ceng = Utils.findRequiredViewAsType(source, R.id.ed_ceng, "field 'ed_ceng'", EditText.class);
        target.ed_fang = Utils.findRequiredViewAsType(source, R.id.ed_fang, "field 'ed_fang'", EditText.class);
        target.floors = Utils.findRequiredViewAsType(source, R.id.floors, "field 'floors'", LinearLayout.class);
        target.llf_enginename = Utils.findRequiredViewAsType(source, R.id.llf_enginename, "field 'llf_enginename'", LinearLayout.class);
        target.etf_enginename = Utils.findRequiredViewAsType(source, R.id.etf_enginename, "field 'etf_enginename'", EditText.class);
        // Click-only binding: the activity has no field for this view, so llDoorsListenerView is
        // the only reference left for removing the listener later.
        view = Utils.findRequiredView(source, R.id.ll_doors, "method 'onViewClicked'");
        llDoorsListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_intent_product_series, "method 'onViewClicked'");
        llIntentProductSeriesListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_intent_product_styles, "method 'onViewClicked'");
        llIntentProductStylesListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The save view is click-only as well. Its listener is the last one attached and the last
        // one removed in unbind.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        tvSaveListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases everything the constructor set up. A second call throws IllegalStateException
     * because target is already null.
     */
    @Override
    public void unbind() {
        CustomerCheckInActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so a call that fails partway still counts as unbound and
        // cannot be repeated.
        this.target = null;

        // Nulling the activity's fields stops it from keeping references to views of a window that
        // may be torn down. Any code in the activity that reads these fields after unbind will see
        // null.
        target.tvLocation = null;
        target.tvName = null;
        target.tvPhoneNumber = null;
        target.rgIntent = null;
        target.rbXiaoqu = null;
        target.rbZijianfang = null;
        target.rgHouseType = null;
        target.etFloor = null;
        target.etRequest = null;
        target.tvDoorType = null;
        target.utilView = null;
        target.ivBack = null;
        target.rbIntentHave = null;
        target.rbIntentStrong = null;
        target.root = null;
        target.tvChoiceTime = null;
        target.etRePhone = null;
        target.etBugget = null;
        target.llDecorateTime = null;
        target.llfselectCus = null;
        target.llfselectCus2 = null;
        target.lyActivityTheme = null;
        target.tvActivityTheme = null;
        target.lyActivityCombo = null;
        target.tvActivityCombo = null;
        target.tvIntentProductSeries = null;
        target.tvChoiceIntentProductSeries = null;
        target.tvIntentProductStyles = null;
        target.tvChoiceIntentProductStyles = null;
        target.lyIntentionRmqlt = null;
        target.tvIntentRmqlt = null;
        target.tvChoiceIntentRmqlt = null;
        target.lyIntentionColor = null;
        target.tvIntentColor = null;
        target.tvChoiceIntentColor = null;
        target.txt_sheng = null;
        target.txt_shi = null;
        target.txt_quyu = null;
        target.ed_dong = null;
        target.ed_ceng = null;
        target.ed_fang = null;
        target.floors = null;
        target.llf_enginename = null;
        target.etf_enginename = null;

        // Removing the listeners drops the anonymous classes, each of which captures the activity
        // through the final target parameter.
        ivBackListenerView.setOnClickListener(null);
        ivBackListenerView = null;
        llDecorateTimeListenerView.setOnClickListener(null);
        llDecorateTimeListenerView = null;
        llfselectCusListenerView.setOnClickListener(null);
        llfselectCusListenerView = null;
        llfselectCus2ListenerView.setOnClickListener(null);
        llfselectCus2ListenerView = null;
        lyActivityThemeListenerView.setOnClickListener(null);
        lyActivityThemeListenerView = null;
        lyActivityComboListenerView.setOnClickListener(null);
        lyActivityComboListenerView = null;
        lyIntentionRmqltListenerView.setOnClickListener(null);
        lyIntentionRmqltListenerView = null;
        lyIntentionColorListenerView.setOnClickListener(null);
        lyIntentionColorListenerView = null;
        llDoorsListenerView.setOnClickListener(null);
        llDoorsListenerView = null;
        llIntentProductSeriesListenerView.setOnClickListener(null);
        llIntentProductSeriesListenerView = null;
        llIntentProductStylesListenerView.setOnClickListener(null);
        llIntentProductStylesListenerView = null;
        tvSaveListenerView.setOnClickListener(null);
        tvSaveListenerView = null;

        // The base binding is released after this subclass, the reverse of the order used in the
        // constructor.
        super.unbind();
    }
}
