/*
 * Binds ExceptionActivity's ten view fields and its back-button click to the layout, and releases
 * them on unbind. Each field is found as a required view by id and cast to its type; the back view
 * gets a debouncing listener that calls onViewClicked, and its reference is kept so unbind can
 * remove that listener. unbind nulls the fields, detaches the listener and then hands on to the
 * base binding.
 */
package velmerex.crm3.activity.customer;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class ExceptionActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ExceptionActivity target;
    private View ivBackView;

    @UiThread
    public ExceptionActivity_ViewBinding(ExceptionActivity target) {
        // The window's decor view is the root searched, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExceptionActivity_ViewBinding(final ExceptionActivity source, View root) {
        super(source, root);
        target = source;

        View view;
        source.tvTitle = Utils.findRequiredViewAsType(root, R.id.title, "field 'tvTitle'", TextView.class);
        source.tvPackageNo = Utils.findRequiredViewAsType(root, R.id.tv_package_no, "field 'tvPackageNo'", TextView.class);
        source.tvReceiver = Utils.findRequiredViewAsType(root, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
        source.tvOrderNo = Utils.findRequiredViewAsType(root, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        source.tvReceiverNo = Utils.findRequiredViewAsType(root, R.id.tv_receiver_no, "field 'tvReceiverNo'", TextView.class);
        source.tvExcetionNotice = Utils.findRequiredViewAsType(root, R.id.tv_excetion_notice, "field 'tvExcetionNotice'", TextView.class);
        source.tvExceptionType = Utils.findRequiredViewAsType(root, R.id.tv_exception_type, "field 'tvExceptionType'", TextView.class);
        source.tvInstaller = Utils.findRequiredViewAsType(root, R.id.tv_installer, "field 'tvInstaller'", TextView.class);
        source.tvExceptionDesc = Utils.findRequiredViewAsType(root, R.id.tv_exception_desc, "field 'tvExceptionDesc'", TextView.class);
        source.recyclerView = Utils.findRequiredViewAsType(root, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // The description string names the method in the error raised when the id is missing from
        // the layout.
        view = Utils.findRequiredView(root, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // ButterKnife's debouncing listener drops rapid repeat taps, so one tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                source.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ExceptionActivity target = this.target;
        // A null target means bindings were already cleared; nulling it first makes a second
        // unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvPackageNo = null;
        target.tvReceiver = null;
        target.tvOrderNo = null;
        target.tvReceiverNo = null;
        target.tvExcetionNotice = null;
        target.tvExceptionType = null;
        target.tvInstaller = null;
        target.tvExceptionDesc = null;
        target.recyclerView = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;

        super.unbind();
    }
}
