/*
 * Connects the customer-edit activity's fields to the widgets in its window, and sends clicks on
 * many rows and icons to the activity's single onViewClicked handler. The constructor runs once at
 * bind time: it looks up each widget by resource id, casts it to the field's type, and attaches a
 * debouncing listener wherever a click handler is wanted. Views that carry a listener are also
 * held in this object's own fields, so that unbind can detach them later. unbind reverses
 * everything in a strict order and may be called only once per binding.
 */
package velmerex.crm3.activity.customer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm3.widget.ShowDealerChoiseShopView;

/**
 * Builds on the base activity binding, whose constructor and unbind are chained first and last
 * respectively, so the base's fields are set before these and cleared after them.
 */
public class EditCustomerDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The bound activity; it stays non-null from construction until unbind, and its null state is
     * how a repeated unbind is detected.
     */
    private EditCustomerDetailActivity target;

    /**
     * Each view field below holds a widget that got a click listener, including rows that have no
     * matching activity field, so unbind can still reach them to remove the listener.
     */
    private View view2131232143;
    private View view2131232220;
    private View view2131232234;
    private View view2131231173;
    private View view2131231768;
    private View view2131231181;
    private View view2131231792;
    private View view2131232097;
    private View view2131232117;
    private View view2131231998;
    private View view2131232190;
    private View view2131232077;
    private View view2131232068;
    private View view2131232110;
    private View view2131232090;
    private View view2131232024;
    private View view2131234166;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * window; the activity's content view must already be set, or the required lookups below find
     * nothing and fail.
     */
    @UiThread
    public EditCustomerDetailActivity_ViewBinding(EditCustomerDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The root passed in as source decides where ids are searched, which lets a caller bind
     * against a view other than the decor view.
     */
    @UiThread
    public EditCustomerDetailActivity_ViewBinding(final EditCustomerDetailActivity target, View source) {
        // Runs before any field here is assigned, so the base binding's setup is complete before
        // this class touches the target.
        super(target, source);

        // Stored only so unbind can reach the activity after construction; the listeners capture
        // the final parameter instead.
        this.target = target;

        // Each required lookup fails at bind time if the id is missing from the layout or the
        // widget is not the given class; the quoted text names the field in that error.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
        target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
        target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
        target.rgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rgGender'", RadioGroup.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", EditText.class);
        // The field name and the layout id differ here (the field is etWechat, the id is
        // tv_wechat), and also for tvCustsource and tv_house_type, so rename by id when editing
        // the layout.
        target.etWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'etWechat'", EditText.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", EditText.class);
        target.tv_choise_age = Utils.findRequiredViewAsType(source, R.id.tv_choise_age, "field 'tv_choise_age'", TextView.class);
        target.tv_choise_profession = Utils.findRequiredViewAsType(source, R.id.tv_choise_profession, "field 'tv_choise_profession'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", EditText.class);
        target.tvCustsource = Utils.findRequiredViewAsType(source, R.id.tv_choice_custsource, "field 'tvCustsource'", TextView.class);
        // Rows that are both a field and a click source are fetched once as a plain View, cast
        // into the field, then given a listener, so the field and the clickable object are the
        // same widget.
        View view = Utils.findRequiredView(source, R.id.ll_level, "field 'll_level' and method 'onViewClicked'");
        target.ll_level = Utils.castView(view, R.id.ll_level, "field 'll_level'", LinearLayout.class);
        // Keeping this reference lets unbind clear the listener without going back through the
        // activity field, which unbind nulls first.
        view2131232143 = view;
        // The debouncing listener suppresses rapid repeated clicks, so a quick double tap does not
        // call the handler twice; every source here calls the same onViewClicked with the clicked
        // view, which is the only way the activity can tell the sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCustomerLevel = Utils.findRequiredViewAsType(source, R.id.tv_choice_level, "field 'tvCustomerLevel'", TextView.class);
        target.tvChoiceCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_choice_check_in, "field 'tvChoiceCheckIn'", TextView.class);
        target.tvChoiceType = Utils.findRequiredViewAsType(source, R.id.tv_choice_type, "field 'tvChoiceType'", TextView.class);
        target.tvSquare = Utils.findRequiredViewAsType(source, R.id.tv_square, "field 'tvSquare'", EditText.class);
        target.tvChoiceDecorateTime = Utils.findRequiredViewAsType(source, R.id.tv_choice_decorate_time, "field 'tvChoiceDecorateTime'", TextView.class);
        target.tvRequire = Utils.findRequiredViewAsType(source, R.id.tv_require, "field 'tvRequire'", EditText.class);
        target.tvChoiceIntentProductSeries = Utils.findRequiredViewAsType(source, R.id.tvChoiceIntentProduct_series, "field 'tvChoiceIntentProductSeries'", TextView.class);
        // The series row is bound under the id ll_serires; the spelling must match the layout
        // exactly.
        View view2 = Utils.findRequiredView(source, R.id.ll_serires, "field 'llSerires' and method 'onViewClicked'");
        target.llSerires = Utils.castView(view2, R.id.ll_serires, "field 'llSerires'", LinearLayout.class);
        view2131232220 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvChoiceIntentProductStyles = Utils.findRequiredViewAsType(source, R.id.tvChoiceIntentProduct_styles, "field 'tvChoiceIntentProductStyles'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.ll_style, "field 'llStyle' and method 'onViewClicked'");
        target.llStyle = Utils.castView(view3, R.id.ll_style, "field 'llStyle'", LinearLayout.class);
        view2131232234 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.et_bugget = Utils.findRequiredViewAsType(source, R.id.et_bugget, "field 'et_bugget'", EditText.class);
        // Binds a custom widget class, so the layout must declare that exact class at this id or
        // the cast check fails.
        target.view_dcshopview = Utils.findRequiredViewAsType(source, R.id.view_dcshopview, "field 'view_dcshopview'", ShowDealerChoiseShopView.class);
        target.ll_version_9_1 = Utils.findRequiredViewAsType(source, R.id.ll_version_9_1, "field 'll_version_9_1'", LinearLayout.class);
        target.tv_family_member = Utils.findRequiredViewAsType(source, R.id.tv_family_member, "field 'tv_family_member'", TextView.class);
        target.tv_house_type = Utils.findRequiredViewAsType(source, R.id.tv_choise_house_type, "field 'tv_house_type'", TextView.class);
        target.ll_version_9_2 = Utils.findRequiredViewAsType(source, R.id.ll_version_9_2, "field 'll_version_9_2'", LinearLayout.class);
        target.tv_character = Utils.findRequiredViewAsType(source, R.id.tv_character, "field 'tv_character'", TextView.class);
        // An EditText is also registered as a click source, so taps on the hobbies text reach
        // onViewClicked as well as focusing the field.
        View view6 = Utils.findRequiredView(source, R.id.et_hobbies, "field 'et_hobbies' and method 'onViewClicked'");
        target.et_hobbies = Utils.castView(view6, R.id.et_hobbies, "field 'et_hobbies'", EditText.class);
        view2131231173 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.iv_hobbies, "field 'iv_hobbies' and method 'onViewClicked'");
        target.iv_hobbies = Utils.castView(view7, R.id.iv_hobbies, "field 'iv_hobbies'", ImageView.class);
        view2131231768 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_myInput = Utils.findRequiredViewAsType(source, R.id.ll_myInput, "field 'll_myInput'", LinearLayout.class);
        // The free-input text and the image beside it both route to the same handler, just as the
        // hobbies pair does above.
        View view8 = Utils.findRequiredView(source, R.id.et_myInput, "field 'et_myInput' and method 'onViewClicked'");
        target.et_myInput = Utils.castView(view8, R.id.et_myInput, "field 'et_myInput'", EditText.class);
        view2131231181 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.iv_myInput, "field 'iv_myInput' and method 'onViewClicked'");
        target.iv_myInput = Utils.castView(view9, R.id.iv_myInput, "field 'iv_myInput'", ImageView.class);
        view2131231792 = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on, the sources have no activity field; the binding's own view fields are
        // their only references.
        View view10 = Utils.findRequiredView(source, R.id.ll_from, "method 'onViewClicked'");
        view2131232097 = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.ll_in_time, "method 'onViewClicked'");
        view2131232117 = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view12 = Utils.findRequiredView(source, R.id.ll_age, "method 'onViewClicked'");
        view2131231998 = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view13 = Utils.findRequiredView(source, R.id.ll_profession, "method 'onViewClicked'");
        view2131232190 = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view14 = Utils.findRequiredView(source, R.id.ll_door_type, "method 'onViewClicked'");
        view2131232077 = view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view15 = Utils.findRequiredView(source, R.id.ll_decorate_time, "method 'onViewClicked'");
        view2131232068 = view15;
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view16 = Utils.findRequiredView(source, R.id.ll_house_type_az, "method 'onViewClicked'");
        view2131232110 = view16;
        view16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view17 = Utils.findRequiredView(source, R.id.ll_family_member, "method 'onViewClicked'");
        view2131232090 = view17;
        view17.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view18 = Utils.findRequiredView(source, R.id.ll_character, "method 'onViewClicked'");
        view2131232024 = view18;
        view18.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The save button is bound the same way as the rows, so saving also goes through
        // onViewClicked and gets the same debouncing.
        View view19 = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        view2131234166 = view19;
        view19.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Tears down in three steps: clear the stored target, null every activity field, then detach
     * the listeners before calling the base unbind; the anonymous listeners capture the activity,
     * so removing them releases it from the views.
     */
    @Override
    public void unbind() {
        EditCustomerDetailActivity target = this.target;
        // A second call finds the target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so even if a later step throws, a repeated call is still
        // rejected rather than clearing twice.
        this.target = null;

        // Fields are nulled so that stale widget references cannot be used after the views are
        // gone; code that reads these fields after unbind gets null.
        target.tvName = null;
        target.rbMale = null;
        target.rbFemale = null;
        target.rgGender = null;
        target.tvPhoneNumber = null;
        target.etWechat = null;
        target.tvEmail = null;
        target.tv_choise_age = null;
        target.tv_choise_profession = null;
        target.tvLocation = null;
        target.tvCustsource = null;
        target.ll_level = null;
        target.tvCustomerLevel = null;
        target.tvChoiceCheckIn = null;
        target.tvChoiceType = null;
        target.tvSquare = null;
        target.tvChoiceDecorateTime = null;
        target.tvRequire = null;
        target.tvChoiceIntentProductSeries = null;
        target.llSerires = null;
        target.tvChoiceIntentProductStyles = null;
        target.llStyle = null;
        target.et_bugget = null;
        target.view_dcshopview = null;
        target.ll_version_9_1 = null;
        target.tv_family_member = null;
        target.tv_house_type = null;
        target.ll_version_9_2 = null;
        target.tv_character = null;
        target.et_hobbies = null;
        target.iv_hobbies = null;
        target.ll_myInput = null;
        target.et_myInput = null;
        target.iv_myInput = null;

        // Each listener is removed before its reference is dropped; dropping the reference alone
        // would leave the listener, and through it the activity, attached to the view.
        view2131232143.setOnClickListener(null);
        view2131232143 = null;
        view2131232220.setOnClickListener(null);
        view2131232220 = null;
        view2131232234.setOnClickListener(null);
        view2131232234 = null;
        view2131231173.setOnClickListener(null);
        view2131231173 = null;
        view2131231768.setOnClickListener(null);
        view2131231768 = null;
        view2131231181.setOnClickListener(null);
        view2131231181 = null;
        view2131231792.setOnClickListener(null);
        view2131231792 = null;
        view2131232097.setOnClickListener(null);
        view2131232097 = null;
        view2131232117.setOnClickListener(null);
        view2131232117 = null;
        view2131231998.setOnClickListener(null);
        view2131231998 = null;
        view2131232190.setOnClickListener(null);
        view2131232190 = null;
        view2131232077.setOnClickListener(null);
        view2131232077 = null;
        view2131232068.setOnClickListener(null);
        view2131232068 = null;
        view2131232110.setOnClickListener(null);
        view2131232110 = null;
        view2131232090.setOnClickListener(null);
        view2131232090 = null;
        view2131232024.setOnClickListener(null);
        view2131232024 = null;
        // The save button is detached last among these, the same as the other click sources.
        view2131234166.setOnClickListener(null);
        view2131234166 = null;

        // The base unbind runs after this class's cleanup, which is the reverse of the
        // constructor's order, so base fields are still set while this class clears its own.
        super.unbind();
    }
}
