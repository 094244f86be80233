/*
 * Binds the four views of ReceiveMoneyActivity by id and forwards taps on the back view to
 * onViewClicked, which finishes the activity. unbind can run once: it nulls the target and fields,
 * detaches the back listener and then unbinds the base class.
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

public class ReceiveMoneyActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ReceiveMoneyActivity target;

    private View backViewRef;

    /**
     * Searches the whole window through its decor view.
     */
    @UiThread
    public ReceiveMoneyActivity_ViewBinding(ReceiveMoneyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each of the five ids must exist under source with the requested type, or the lookup throws
     * IllegalStateException quoting the field or method.
     */
    @UiThread
    public ReceiveMoneyActivity_ViewBinding(final ReceiveMoneyActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
        target.txtZongE = Utils.findRequiredViewAsType(source, R.id.txtZongE, "field 'txtZongE'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ReceiveMoneyActivity target = this.target;
        // Throws on a second unbind, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.recyclerView = null;
        target.tvNull = null;
        target.txtZongE = null;

        // Removing the listener drops its hold on the activity before the ref is cleared.
        backViewRef.setOnClickListener(null);
        backViewRef = null;

        super.unbind();
    }
}
