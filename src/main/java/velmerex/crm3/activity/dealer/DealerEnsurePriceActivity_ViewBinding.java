/*
 * Connects DealerEnsurePriceActivity's view fields to the views of its layout and routes four
 * clickable views to its onViewClicked. The one-argument constructor binds against the window's
 * decor view. The two-argument constructor first lets BaseActivity_ViewBinding bind its own part,
 * then looks up each view by id and assigns it to the activity. unbind undoes this in reverse: it
 * clears every field it set, detaches the four click listeners, then hands over to the superclass.
 * A binding can be unbound only once.
 */
package velmerex.crm3.activity.dealer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm3.widget.NestedExpandableListView;
import velmerex.crm3.widget.stepview.HorizontalStepView;

/**
 * @className: DealerEnsurePriceActivity_ViewBinding
 */
public class DealerEnsurePriceActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the activity so unbind can clear its fields. Setting it to null marks the binding as
     * already cleared.
     */
    private DealerEnsurePriceActivity target;

    /**
     * These four views are kept only so unbind can detach their listeners. Of them, only the phone
     * number view is also stored on the activity.
     */
    private View tvPhoneNumberView;
    private View llMoreView;
    private View ivBackView;
    private View tvEnsurePriceView;

    @UiThread
    public DealerEnsurePriceActivity_ViewBinding(DealerEnsurePriceActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // can be found beneath it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DealerEnsurePriceActivity_ViewBinding(final DealerEnsurePriceActivity target, View source) {
        // The superclass binds first, so the base activity's views are in place before this
        // subclass's views.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception if the id is absent or the view is not of
        // the given class. The quoted field description is used in that error message.
        target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", HorizontalStepView.class);
        target.Ly_FeeListMoney = Utils.findRequiredViewAsType(source, R.id.Ly_FeeListMoney, "field 'Ly_FeeListMoney'", LinearLayout.class);
        target.tvproduct_hastax_money = Utils.findRequiredViewAsType(source, R.id.tv_product_hastaxmoney, "field 'tvproduct_hastax_money'", TextView.class);
        target.tvproduct_notax_money = Utils.findRequiredViewAsType(source, R.id.tv_product_nohastaxmoney, "field 'tvproduct_notax_money'", TextView.class);
        target.tvtotal_taxMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_taxMoney, "field 'tvtotal_taxMoney'", TextView.class);
        target.tvfloat_money = Utils.findRequiredViewAsType(source, R.id.tv_float_money, "field 'tvfloat_money'", TextView.class);
        target.tvorderbargain_money = Utils.findRequiredViewAsType(source, R.id.tv_orderbargain_money, "field 'tvorderbargain_money'", TextView.class);
        target.tvtotal_discountMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_discountMoney, "field 'tvtotal_discountMoney'", TextView.class);
        target.tvtotal_discountReta = Utils.findRequiredViewAsType(source, R.id.tv_total_discountReta, "field 'tvtotal_discountReta'", TextView.class);
        target.tv_need_paymoney = Utils.findRequiredViewAsType(source, R.id.tv_need_paymoney, "field 'tv_need_paymoney'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
        // The phone number view is both a field and a click target. It is fetched untyped first,
        // so the same reference can be cast for the field and also kept for the listener.
        view = Utils.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber' and method 'onViewClicked'");
        target.tvPhoneNumber = Utils.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        tvPhoneNumberView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap reaches onViewClicked once. The clicked view is
        // passed on so onViewClicked can tell the four sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvDagouName = Utils.findRequiredViewAsType(source, R.id.tv_dagou_name, "field 'tvDagouName'", TextView.class);
        target.tvDagouPhone = Utils.findRequiredViewAsType(source, R.id.tv_dagou_phone, "field 'tvDagouPhone'", TextView.class);
        target.tvEmergent = Utils.findRequiredViewAsType(source, R.id.tv_emergent, "field 'tvEmergent'", TextView.class);
        target.tvBanggouName = Utils.findRequiredViewAsType(source, R.id.tv_banggou_name, "field 'tvBanggouName'", TextView.class);
        target.tvBanggouPhone = Utils.findRequiredViewAsType(source, R.id.tv_banggou_phone, "field 'tvBanggouPhone'", TextView.class);
        target.tvInstallTime = Utils.findRequiredViewAsType(source, R.id.tv_install_time, "field 'tvInstallTime'", TextView.class);
        target.tvSerieProfile = Utils.findRequiredViewAsType(source, R.id.tv_serie_profile, "field 'tvSerieProfile'", TextView.class);
        target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
        target.llShowMore = Utils.findRequiredViewAsType(source, R.id.ll_show_more, "field 'llShowMore'", LinearLayout.class);
        target.tv_show_more = Utils.findRequiredViewAsType(source, R.id.tv_show_more, "field 'tv_show_more'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.elvProcut = Utils.findRequiredViewAsType(source, R.id.elv_procut, "field 'elvProcut'", NestedExpandableListView.class);
        target.sv_view = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'sv_view'", ScrollView.class);

        // ll_more, iv_back and tv_ensurePrice are bound only as click targets. They have no
        // matching field on the activity.
        view = Utils.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
        llMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ensurePrice, "method 'onViewClicked'");
        tvEnsurePriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DealerEnsurePriceActivity target = this.target;
        // A second unbind call on the same binding throws here, because target was set to null by
        // the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so the binding counts as unbound even if a later
        // step throws.
        this.target = null;

        target.stepView = null;
        target.Ly_FeeListMoney = null;
        target.tvproduct_hastax_money = null;
        target.tvproduct_notax_money = null;
        target.tvtotal_taxMoney = null;
        target.tvfloat_money = null;
        target.tvorderbargain_money = null;
        target.tvtotal_discountMoney = null;
        target.tvtotal_discountReta = null;
        target.tv_need_paymoney = null;
        target.tvName = null;
        target.tvFile = null;
        target.tvPhoneNumber = null;
        target.tvLocation = null;
        target.tvDagouName = null;
        target.tvDagouPhone = null;
        target.tvEmergent = null;
        target.tvBanggouName = null;
        target.tvBanggouPhone = null;
        target.tvInstallTime = null;
        target.tvSerieProfile = null;
        target.tvBeizhu = null;
        target.llShowMore = null;
        target.tv_show_more = null;
        target.ivArrow = null;
        target.elvProcut = null;
        target.sv_view = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // click listeners.
        tvPhoneNumberView.setOnClickListener(null);
        tvPhoneNumberView = null;
        llMoreView.setOnClickListener(null);
        llMoreView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvEnsurePriceView.setOnClickListener(null);
        tvEnsurePriceView = null;

        // The superclass unbinds last, the reverse of the constructor, where it bound first.
        super.unbind();
    }
}
