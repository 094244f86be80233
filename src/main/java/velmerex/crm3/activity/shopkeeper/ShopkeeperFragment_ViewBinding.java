/*
 * Wires the shopkeeper fragment to its layout: the constructor looks up each view by id in the
 * given root, stores most of them in the fragment's fields, and attaches a click listener to
 * twenty-two of them, all calling the fragment's single onViewClicked. Each clickable view is also
 * kept in a field of this class so that unbind can later detach its listener. unbind must run only
 * once, after construction; it nulls the fragment's view fields, removes every listener, and then
 * lets the base binding clear its own share.
 */
package velmerex.crm3.activity.shopkeeper;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment_ViewBinding;

/**
 * Extends the base fragment binding, so the base class binds and unbinds its own views before and
 * after the views handled here.
 */
public class ShopkeeperFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Set in the constructor and set to null at the start of unbind; a null value here is what
     * makes a second unbind call fail.
     */
    private ShopkeeperFragment target;
    /**
     * Each of these twenty-two fields holds one clickable view so unbind can remove its listener.
     * Seven of them (the views for goalltask, llfwdbd, llfwfpd, Ly_waitAssiger, ly_Passenger,
     * ly_newCustomer and ly_moneyReceived) have no matching fragment field, so these references
     * are the only handle to those views.
     */
    private View view7f0804d6;
    private View view7f0807d8;
    private View view7f0807d3;
    private View view7f0807e8;
    private View view7f0807e5;
    private View view7f0807d7;
    private View view7f0807cf;
    private View view7f0807e9;
    private View view7f0807d0;
    private View view7f0807df;
    private View view7f0806a8;
    private View view7f080928;
    private View view7f080922;
    private View view7f080692;
    private View view7f080262;
    private View view7f0806ad;
    private View view7f0806ae;
    private View view7f080021;
    private View view7f0806c5;
    private View view7f0806d3;
    private View view7f0806d2;
    private View view7f0806d4;

    /**
     * Precondition: source must contain a view for every id used below, of the expected type.
     * ButterKnife's required lookups throw an IllegalStateException naming the field or method
     * from the description string when an id is missing or the cast fails, so one absent view
     * stops the whole binding.
     */
    @UiThread
    public ShopkeeperFragment_ViewBinding(final ShopkeeperFragment target, View source) {
        // Runs first so the base class's views are bound before any of this fragment's fields are
        // touched.
        super(target, source);

        // Kept so unbind knows which fragment's fields to clear.
        this.target = target;

        // Scratch variable reused for every view that needs both a field and a listener; each step
        // overwrites it.
        View view;
        // The quoted text is only used in the exception message when the lookup fails; it does not
        // affect which view is found.
        target.tvPassenger = Utils.findRequiredViewAsType(source, R.id.tvPassenger, "field 'tvPassenger'", TextView.class);
        target.tvSalesOrders = Utils.findRequiredViewAsType(source, R.id.tvSalesOrders, "field 'tvSalesOrders'", TextView.class);
        target.tvPaidFor = Utils.findRequiredViewAsType(source, R.id.tvPaidFor, "field 'tvPaidFor'", TextView.class);
        target.tvNewCustomer = Utils.findRequiredViewAsType(source, R.id.tvNewCustomer, "field 'tvNewCustomer'", TextView.class);
        target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tvOrderAmount, "field 'tvOrderAmount'", TextView.class);
        target.tvMonthCompletion = Utils.findRequiredViewAsType(source, R.id.tvMonthCompletion, "field 'tvMonthCompletion'", TextView.class);
        // Looked up untyped first and cast in a separate step because the same View object must
        // also be stored below and given a listener.
        view = Utils.findRequiredView(source, R.id.linearMore, "field 'linearMore' and method 'onViewClicked'");
        target.linearMore = Utils.castView(view, R.id.linearMore, "field 'linearMore'", LinearLayout.class);
        // Stored so unbind can call setOnClickListener(null) on this exact view.
        view7f0804d6 = view;
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
        // still being handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor routes to this same method with the clicked
                // view as argument, so the fragment must tell the views apart by the view it
                // receives. The listener captures the final target parameter, which is why unbind
                // removes it.
                target.onViewClicked(p0);
            }
        });
        target.tvHighSeasCustomers = Utils.findRequiredViewAsType(source, R.id.tvHighSeasCustomers, "field 'tvHighSeasCustomers'", TextView.class);
        target.tvIntentionCustomer = Utils.findRequiredViewAsType(source, R.id.tvIntentionCustomer, "field 'tvIntentionCustomer'", TextView.class);
        target.tvDeliverCustomers = Utils.findRequiredViewAsType(source, R.id.tvDeliverCustomers, "field 'tvDeliverCustomers'", TextView.class);
        target.tvPotentialCustomer = Utils.findRequiredViewAsType(source, R.id.tvPotentialCustomer, "field 'tvPotentialCustomer'", TextView.class);
        target.tvDealCustomer = Utils.findRequiredViewAsType(source, R.id.tvDealCustomer, "field 'tvDealCustomer'", TextView.class);
        target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.tvCustomerService, "field 'tvCustomerService'", TextView.class);
        view = Utils.findRequiredView(source, R.id.relativeOrderReceive, "field 'relativeOrderReceive' and method 'onViewClicked'");
        target.relativeOrderReceive = Utils.castView(view, R.id.relativeOrderReceive, "field 'relativeOrderReceive'", RelativeLayout.class);
        view7f0807d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relativeCustomerInventory, "field 'relativeCustomerInventory' and method 'onViewClicked'");
        target.relativeCustomerInventory = Utils.castView(view, R.id.relativeCustomerInventory, "field 'relativeCustomerInventory'", RelativeLayout.class);
        view7f0807d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relativeWorkApproval, "field 'relativeWorkApproval' and method 'onViewClicked'");
        target.relativeWorkApproval = Utils.castView(view, R.id.relativeWorkApproval, "field 'relativeWorkApproval'", RelativeLayout.class);
        view7f0807e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relativeStatisticalReport, "field 'relativeStatisticalReport' and method 'onViewClicked'");
        target.relativeStatisticalReport = Utils.castView(view, R.id.relativeStatisticalReport, "field 'relativeStatisticalReport'", RelativeLayout.class);
        view7f0807e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relativeOrderAudit, "field 'relativeOrderAudit' and method 'onViewClicked'");
        target.relativeOrderAudit = Utils.castView(view, R.id.relativeOrderAudit, "field 'relativeOrderAudit'", RelativeLayout.class);
        view7f0807d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relativeAnnouncement, "field 'relativeAnnouncement' and method 'onViewClicked'");
        target.relativeAnnouncement = Utils.castView(view, R.id.relativeAnnouncement, "field 'relativeAnnouncement'", RelativeLayout.class);
        view7f0807cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relativeWorkLog, "field 'relativeWorkLog' and method 'onViewClicked'");
        target.relativeWorkLog = Utils.castView(view, R.id.relativeWorkLog, "field 'relativeWorkLog'", RelativeLayout.class);
        view7f0807e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relativeAttendance, "field 'relativeAttendance' and method 'onViewClicked'");
        target.relativeAttendance = Utils.castView(view, R.id.relativeAttendance, "field 'relativeAttendance'", RelativeLayout.class);
        view7f0807d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relativeRelatedSettings, "field 'relativeRelatedSettings' and method 'onViewClicked'");
        target.relativeRelatedSettings = Utils.castView(view, R.id.relativeRelatedSettings, "field 'relativeRelatedSettings'", RelativeLayout.class);
        view7f0807df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The layout id tv_new_order differs from the field name tvNewOrder; renaming either side
        // means changing only its own half of this line.
        target.tvNewOrder = Utils.findRequiredViewAsType(source, R.id.tv_new_order, "field 'tvNewOrder'", TextView.class);
        target.txtbiao = Utils.findRequiredViewAsType(source, R.id.txtbiao, "field 'txtbiao'", TextView.class);
        target.txtDaiBan = Utils.findRequiredViewAsType(source, R.id.txtDaiBan, "field 'txtDaiBan'", TextView.class);
        target.txtWofenpai = Utils.findRequiredViewAsType(source, R.id.txtWofenpai, "field 'txtWofenpai'", TextView.class);
        target.txtQiangdanchi = Utils.findRequiredViewAsType(source, R.id.txtQiangdanchi, "field 'txtQiangdanchi'", TextView.class);
        target.daizhipaiNum = Utils.findRequiredViewAsType(source, R.id.daizhipaiNum, "field 'daizhipaiNum'", TextView.class);
        // These containers are bound as fields only, with no listener, so unbind just nulls them.
        target.ly_clockingIn = Utils.findRequiredViewAsType(source, R.id.ly_clockingIn, "field 'ly_clockingIn'", LinearLayout.class);
        target.llfShopTasks = Utils.findRequiredViewAsType(source, R.id.llfShopTasks, "field 'llfShopTasks'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.llfqdc, "field 'llfqdc' and method 'onViewClicked'");
        target.llfqdc = Utils.castView(view, R.id.llfqdc, "field 'llfqdc'", LinearLayout.class);
        view7f0806a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views bound without click handling.
        target.rlfNull = Utils.findRequiredViewAsType(source, R.id.rlfNull, "field 'rlfNull'", RelativeLayout.class);
        target.lyCustomplate = Utils.findRequiredViewAsType(source, R.id.ly_customplate, "field 'lyCustomplate'", LinearLayout.class);
        target.lyStandardplate = Utils.findRequiredViewAsType(source, R.id.ly_standardplate, "field 'lyStandardplate'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rlf_register, "field 'rlf_register' and method 'onViewClicked'");
        target.rlf_register = Utils.castView(view, R.id.rlf_register, "field 'rlf_register'", RelativeLayout.class);
        view7f080928 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlf_dzxsd, "field 'rlf_dzxsd' and method 'onViewClicked'");
        target.rlf_dzxsd = Utils.castView(view, R.id.rlf_dzxsd, "field 'rlf_dzxsd'", RelativeLayout.class);
        view7f080922 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field llf_scan is bound to the id llf_scan_shopper; the description string names the
        // field, so a failure message mentions llf_scan.
        view = Utils.findRequiredView(source, R.id.llf_scan_shopper, "field 'llf_scan' and method 'onViewClicked'");
        target.llf_scan = Utils.castView(view, R.id.llf_scan_shopper, "field 'llf_scan'", LinearLayout.class);
        view7f080692 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on, views get a listener but no fragment field; the lookup description
        // mentions only the method for that reason.
        view = Utils.findRequiredView(source, R.id.goalltask, "method 'onViewClicked'");
        view7f080262 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llfwdbd, "method 'onViewClicked'");
        view7f0806ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llfwfpd, "method 'onViewClicked'");
        view7f0806ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The id is spelled Ly_waitAssiger with a capital L, unlike the other ly_ ids, and must
        // match the layout exactly.
        view = Utils.findRequiredView(source, R.id.Ly_waitAssiger, "method 'onViewClicked'");
        view7f080021 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_Passenger, "method 'onViewClicked'");
        view7f0806c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_newCustomer, "method 'onViewClicked'");
        view7f0806d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_moneyReceived, "method 'onViewClicked'");
        view7f0806d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_newOrder, "method 'onViewClicked'");
        view7f0806d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Reverses the constructor in three steps: fragment fields, then listeners, then the base
     * binding. Calling it twice throws instead of silently doing nothing.
     */
    @Override
    public void unbind() {
        ShopkeeperFragment target = this.target;
        // Guards against a second call, since target is nulled on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that even if a later step throws, a retry fails fast rather
        // than clearing twice.
        this.target = null;

        // Dropping these references means the fragment no longer holds views from a layout that
        // has been torn down.
        target.tvPassenger = null;
        target.tvSalesOrders = null;
        target.tvPaidFor = null;
        target.tvNewCustomer = null;
        target.tvOrderAmount = null;
        target.tvMonthCompletion = null;
        target.linearMore = null;
        target.tvHighSeasCustomers = null;
        target.tvIntentionCustomer = null;
        target.tvDeliverCustomers = null;
        target.tvPotentialCustomer = null;
        target.tvDealCustomer = null;
        target.tvCustomerService = null;
        target.relativeOrderReceive = null;
        target.relativeCustomerInventory = null;
        target.relativeWorkApproval = null;
        target.relativeStatisticalReport = null;
        target.relativeOrderAudit = null;
        target.relativeAnnouncement = null;
        target.relativeWorkLog = null;
        target.relativeAttendance = null;
        target.relativeRelatedSettings = null;
        target.tvNewOrder = null;
        target.txtbiao = null;
        target.txtDaiBan = null;
        target.txtWofenpai = null;
        target.txtQiangdanchi = null;
        target.daizhipaiNum = null;
        target.ly_clockingIn = null;
        target.llfShopTasks = null;
        target.llfqdc = null;
        target.rlfNull = null;
        target.lyCustomplate = null;
        target.lyStandardplate = null;
        target.rlf_register = null;
        target.rlf_dzxsd = null;
        target.llf_scan = null;

        // Removing each listener breaks the link from the view back to the fragment held by the
        // captured target, then the stored view reference is dropped too.
        view7f0804d6.setOnClickListener(null);
        view7f0804d6 = null;
        view7f0807d8.setOnClickListener(null);
        view7f0807d8 = null;
        view7f0807d3.setOnClickListener(null);
        view7f0807d3 = null;
        view7f0807e8.setOnClickListener(null);
        view7f0807e8 = null;
        view7f0807e5.setOnClickListener(null);
        view7f0807e5 = null;
        view7f0807d7.setOnClickListener(null);
        view7f0807d7 = null;
        view7f0807cf.setOnClickListener(null);
        view7f0807cf = null;
        view7f0807e9.setOnClickListener(null);
        view7f0807e9 = null;
        view7f0807d0.setOnClickListener(null);
        view7f0807d0 = null;
        view7f0807df.setOnClickListener(null);
        view7f0807df = null;
        view7f0806a8.setOnClickListener(null);
        view7f0806a8 = null;
        view7f080928.setOnClickListener(null);
        view7f080928 = null;
        view7f080922.setOnClickListener(null);
        view7f080922 = null;
        view7f080692.setOnClickListener(null);
        view7f080692 = null;
        // The views from here on had no fragment field, so removing the listener and dropping this
        // reference is the only cleanup they need.
        view7f080262.setOnClickListener(null);
        view7f080262 = null;
        view7f0806ad.setOnClickListener(null);
        view7f0806ad = null;
        view7f0806ae.setOnClickListener(null);
        view7f0806ae = null;
        view7f080021.setOnClickListener(null);
        view7f080021 = null;
        view7f0806c5.setOnClickListener(null);
        view7f0806c5 = null;
        view7f0806d3.setOnClickListener(null);
        view7f0806d3 = null;
        view7f0806d2.setOnClickListener(null);
        view7f0806d2 = null;
        view7f0806d4.setOnClickListener(null);
        view7f0806d4 = null;

        // Runs last, mirroring the constructor where the base binding ran first.
        super.unbind();
    }
}
