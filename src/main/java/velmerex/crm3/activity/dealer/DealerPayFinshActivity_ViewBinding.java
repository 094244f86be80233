/*
 * Binds DealerPayFinshActivity's six view fields to its layout and wires its two buttons to
 * OnViewClick. The one-argument constructor binds against the window's decor view, and the
 * superclass binds before this class. unbind clears the fields, removes the listeners and then
 * calls the superclass.
 */
package velmerex.crm3.activity.dealer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class DealerPayFinshActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DealerPayFinshActivity target;

    /**
     * Kept only so unbind can detach the buttons' click listeners.
     */
    private View checkOrderView;
    private View backToListView;

    @UiThread
    public DealerPayFinshActivity_ViewBinding(DealerPayFinshActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DealerPayFinshActivity_ViewBinding(final DealerPayFinshActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tvpaydesc = Utils.findRequiredViewAsType(source, R.id.tv_paydes, "field 'tvpaydesc'", TextView.class);
        target.tvmoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvmoney'", TextView.class);
        target.tvtips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvtips'", TextView.class);
        // Each button is both a field and a click target. It is fetched untyped, cast for the
        // field, and the same reference is kept for its listener.
        view = Utils.findRequiredView(source, R.id.tv_checkOrder, "field 'tvcheckOrder' and method 'OnViewClick'");
        target.tvcheckOrder = Utils.castView(view, R.id.tv_checkOrder, "field 'tvcheckOrder'", TextView.class);
        checkOrderView = view;
        // Debounced, so a quick double tap calls OnViewClick once; it tells the two buttons apart
        // by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_backToList, "field 'tvbackToList' and method 'OnViewClick'");
        target.tvbackToList = Utils.castView(view, R.id.tv_backToList, "field 'tvbackToList'", TextView.class);
        backToListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    }

    @Override
    public void unbind() {
        DealerPayFinshActivity target = this.target;
        // A second unbind on the same binding throws, since the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvpaydesc = null;
        target.tvmoney = null;
        target.tvtips = null;
        target.tvcheckOrder = null;
        target.tvbackToList = null;
        target.imgStatus = null;

        // Detaching the listeners stops the buttons from holding the activity after it is unbound.
        checkOrderView.setOnClickListener(null);
        checkOrderView = null;
        backToListView.setOnClickListener(null);
        backToListView = null;

        super.unbind();
    }
}
