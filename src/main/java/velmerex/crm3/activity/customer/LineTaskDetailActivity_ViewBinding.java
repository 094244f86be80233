package velmerex.crm3.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm3.widget.ParentViewPager;

/**
 * Binds tablayout, viewPager and txtzhipai of LineTaskDetailActivity, and sends clicks on
 * txtzhipai and iv_back to onViewClicked.
 */
public class LineTaskDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LineTaskDetailActivity target;

    private View view2131234767;
    private View view2131231687;

    @UiThread
    public LineTaskDetailActivity_ViewBinding(LineTaskDetailActivity target) {
        // Uses the decor view as the source, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LineTaskDetailActivity_ViewBinding(final LineTaskDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ParentViewPager.class);
        // The found view serves as both the txtzhipai field and a click source, and it is kept so
        // unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.txtzhipai, "field 'txtzhipai' and method 'onViewClicked'");
        target.txtzhipai = Utils.castView(view, R.id.txtzhipai, "field 'txtzhipai'", TextView.class);
        view2131234767 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131231687 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
    LineTaskDetailActivity target = this.target;
        // A repeated unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.viewPager = null;
        target.txtzhipai = null;

        // Clearing the listeners drops the anonymous classes' hold on the activity.
        view2131234767.setOnClickListener(null);
        view2131234767 = null;
        view2131231687.setOnClickListener(null);
        view2131231687 = null;

        super.unbind();
    }
}
