/*
 * Binds six views of ReceiveGoodDetailActivity by id and sends taps on the back view to its
 * no-argument onViewClicked, which finishes the activity. unbind undoes this once: it clears the
 * fields, detaches the back listener and then unbinds the base class.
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

public class ReceiveGoodDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ReceiveGoodDetailActivity target;

    private View backViewRef;

    /**
     * Looks ids up in the activity window's decor view, which covers the whole screen.
     */
    @UiThread
    public ReceiveGoodDetailActivity_ViewBinding(ReceiveGoodDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id, or a view not of the requested class, makes the lookup throw
     * IllegalStateException with the quoted description. The layout must therefore contain all
     * seven ids.
     */
    @UiThread
    public ReceiveGoodDetailActivity_ViewBinding(final ReceiveGoodDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
        target.tvExcetion = Utils.findRequiredViewAsType(source, R.id.tv_excetion, "field 'tvExcetion'", TextView.class);
        target.tvExcetionNotice = Utils.findRequiredViewAsType(source, R.id.tv_excetion_notice, "field 'tvExcetionNotice'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is not passed on, because this handler takes no arguments.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ReceiveGoodDetailActivity target = this.target;
        // A second unbind throws here, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNumber = null;
        target.tvTime = null;
        target.tvReceiver = null;
        target.tvExcetion = null;
        target.tvExcetionNotice = null;
        target.recyclerView = null;

        // The listener captures the activity, so it is removed before the reference is dropped.
        backViewRef.setOnClickListener(null);
        backViewRef = null;

        super.unbind();
    }
}
