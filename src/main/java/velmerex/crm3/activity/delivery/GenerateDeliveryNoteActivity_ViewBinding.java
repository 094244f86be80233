/*
 * Connects GenerateDeliveryNoteActivity's annotated fields and its click handler to views in the
 * layout, and releases them again. The two-argument constructor looks up each required view by id
 * and casts it to the field's type. On each of the ten clickable ids it installs a
 * DebouncingOnClickListener that forwards to thisClick, and three of those views also fill
 * activity fields. unbind can succeed only once: it clears the target, nulls every bound field,
 * removes the listeners, then calls super.unbind().
 */
package velmerex.crm3.activity.delivery;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class GenerateDeliveryNoteActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Non-null from construction until unbind; a null value marks the bindings as already cleared.
     */
    private GenerateDeliveryNoteActivity target;

    /**
     * Each view that received a click listener is kept only so unbind can remove that listener.
     */
    private View llfDeliverymanView;//送货人员
    private View llfNeedinstallView;
    private View llfSaveView;
    private View rlfWarehouseView;
    private View rlfBookingDeliveryTimeView;
    private View llIsSendAssignView;
    private View llIsNeedinstallView;
    private View llIsInstallView;
    private View rlfBookingInstallTimeView;
    private View rlfInstallerView;


    @UiThread
    public GenerateDeliveryNoteActivity_ViewBinding(GenerateDeliveryNoteActivity target) {
        // Searches the window's whole decor view, so the layout must already be set; a required id
        // that is absent makes the lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GenerateDeliveryNoteActivity_ViewBinding(final GenerateDeliveryNoteActivity target, View source) {
        // The base class binds its own fields before this class binds the activity's fields.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted field name in its message when the id is
        // absent or the view is not of the given type.
        target.tvf_customer_name = Utils.findRequiredViewAsType(source, R.id.tvf_customer_name, "field 'tvf_customer_name'", TextView.class);
        target.tvf_phone_number = Utils.findRequiredViewAsType(source, R.id.tvf_phone_number, "field 'tvf_phone_number'", TextView.class);
        target.tvf_customer_houses = Utils.findRequiredViewAsType(source, R.id.tvf_customer_houses, "field 'tvf_customer_houses'", TextView.class);
        target.tvf_warehouse = Utils.findRequiredViewAsType(source, R.id.tvf_warehouse, "field 'tvf_warehouse'", TextView.class);
        target.tvf_booking_delivery_time = Utils.findRequiredViewAsType(source, R.id.tvf_booking_delivery_time, "field 'tvf_booking_delivery_time'", TextView.class);
        target.tvf_packages_num = Utils.findRequiredViewAsType(source, R.id.tvf_packages_num, "field 'tvf_packages_num'", TextView.class);
        target.tvf_bulk_volume = Utils.findRequiredViewAsType(source, R.id.tvf_bulk_volume, "field 'tvf_bulk_volume'", TextView.class);
        target.rvf_delivery_detail = Utils.findRequiredViewAsType(source, R.id.rvf_delivery_detail, "field 'rvf_delivery_detail'", RecyclerView.class);
        target.ivf_switch_send_assign = Utils.findRequiredViewAsType(source, R.id.ivf_switch_send_assign, "field 'ivf_switch_send_assign'", ImageView.class);
        // A view that is both a field and a click target is found once, cast for the field, kept
        // for unbind, and then given its listener.
        view = Utils.findRequiredView(source, R.id.llf_deliveryman, "field 'llf_deliveryman' and method 'thisClick'");
        target.llf_deliveryman = Utils.castView(view, R.id.llf_deliveryman, "field 'llf_deliveryman'", LinearLayout.class);
        llfDeliverymanView = view;
        // The debouncing listener filters rapid repeat clicks before thisClick, which applies its
        // own DoubleClickU check as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.thisClick(p0);
            }
        });
        target.tvf_deliveryman = Utils.findRequiredViewAsType(source, R.id.tvf_deliveryman, "field 'tvf_deliveryman'", TextView.class);
        target.ivf_switch_needinstall = Utils.findRequiredViewAsType(source, R.id.ivf_switch_needinstall, "field 'ivf_switch_needinstall'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llf_needinstall, "field 'llf_needinstall' and method 'thisClick'");
        target.llf_needinstall = Utils.castView(view, R.id.llf_needinstall, "field 'llf_needinstall'", LinearLayout.class);
        llfNeedinstallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.thisClick(p0);
            }
        });
        target.ivf_switch_install = Utils.findRequiredViewAsType(source, R.id.ivf_switch_install, "field 'ivf_switch_install'", ImageView.class);
        // The id llf_install fills the field named llf_install_parent.
        target.llf_install_parent = Utils.findRequiredViewAsType(source, R.id.llf_install, "field 'llf_install_parent'", LinearLayout.class);
        target.tvf_booking_install_time = Utils.findRequiredViewAsType(source, R.id.tvf_booking_install_time, "field 'tvf_booking_install_time'", TextView.class);
        target.tvf_installer = Utils.findRequiredViewAsType(source, R.id.tvf_installer, "field 'tvf_installer'", TextView.class);
        target.etf_mark = Utils.findRequiredViewAsType(source, R.id.etf_mark, "field 'etf_mark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.llf_save, "field 'llf_save' and method 'thisClick'");
        target.llf_save = Utils.castView(view, R.id.llf_save, "field 'llf_save'", LinearLayout.class);
        llfSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.thisClick(p0);
            }
        });

        // The remaining click targets have no activity field; only the view reference is kept so
        // its listener can be removed.
        view = Utils.findRequiredView(source, R.id.rlf_warehouse, "method 'thisClick'");
        rlfWarehouseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.thisClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlf_booking_delivery_time, "method 'thisClick'");
        rlfBookingDeliveryTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.thisClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_is_send_assign, "method 'thisClick'");
        llIsSendAssignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.thisClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_is_needinstall, "method 'thisClick'");
        llIsNeedinstallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.thisClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_is_install, "method 'thisClick'");
        llIsInstallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.thisClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlf_booking_install_time, "method 'thisClick'");
        rlfBookingInstallTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.thisClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlf_installer, "method 'thisClick'");
        rlfInstallerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.thisClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GenerateDeliveryNoteActivity target = this.target;
        // A second unbind call throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.tvf_customer_name = null;
        target.tvf_phone_number = null;
        target.tvf_customer_houses = null;
        target.tvf_warehouse = null;
        target.tvf_booking_delivery_time = null;
        target.tvf_packages_num = null;
        target.tvf_bulk_volume = null;
        target.rvf_delivery_detail = null;
        target.ivf_switch_send_assign = null;
        target.llf_deliveryman = null;
        target.tvf_deliveryman = null;
        target.ivf_switch_needinstall = null;
        target.llf_needinstall = null;
        target.ivf_switch_install = null;
        target.llf_install_parent = null;
        target.tvf_booking_install_time = null;
        target.tvf_installer = null;
        target.etf_mark = null;
        target.llf_save = null;


        // Removing each listener stops the views from holding anonymous listeners that reference
        // the activity.
        llfDeliverymanView.setOnClickListener(null);
        llfDeliverymanView = null;
        llfNeedinstallView.setOnClickListener(null);
        llfNeedinstallView = null;
        llfSaveView.setOnClickListener(null);
        llfSaveView = null;
        rlfWarehouseView.setOnClickListener(null);
        rlfWarehouseView = null;
        rlfBookingDeliveryTimeView.setOnClickListener(null);
        rlfBookingDeliveryTimeView = null;
        llIsSendAssignView.setOnClickListener(null);
        llIsSendAssignView = null;
        llIsNeedinstallView.setOnClickListener(null);
        llIsNeedinstallView = null;
        llIsInstallView.setOnClickListener(null);
        llIsInstallView = null;
        rlfBookingInstallTimeView.setOnClickListener(null);
        rlfBookingInstallTimeView = null;
        rlfInstallerView.setOnClickListener(null);
        rlfInstallerView = null;


        // The base class releases its own bindings only after this class has released its own.
        super.unbind();
    }
}
