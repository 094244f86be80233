/*
 * Connects CheckInActivity's @BindView fields to views found under a source view, and sends clicks
 * on back, leave, save and WeChat import to onViewClicked through ButterKnife's
 * DebouncingOnClickListener. The four clickable views are kept in fields so unbind can detach
 * their listeners after clearing the activity's fields. Binding must happen after the activity's
 * layout is set, because each lookup is required.
 */
package velmerex.crm3.activity.customer;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class CheckInActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CheckInActivity target;

    /**
     * References kept only so unbind can remove the click listeners; iv_back has a reference but
     * no activity field.
     */
    private View backViewRef;
    private View leaveViewRef;
    private View saveViewRef;
    private View importWechatViewRef;

    @UiThread
    public CheckInActivity_ViewBinding(CheckInActivity target) {
        // With no source given, views are looked up from the window's decor view, which covers the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckInActivity_ViewBinding(final CheckInActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The required lookups throw when an id is absent or has the wrong type, so a layout
        // missing any of these views fails at bind time.
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
        // Done in two steps because the same view fills a field and also gets a listener.
        view = Utils.findRequiredView(source, R.id.tv_leave, "field 'tv_leave' and method 'onViewClicked'");
        target.tv_leave = Utils.castView(view, R.id.tv_leave, "field 'tv_leave'", TextView.class);
        leaveViewRef = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a double tap on save does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
        target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
        saveViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_import_wechat, "field 'tv_import_wechat' and method 'onViewClicked'");
        target.tv_import_wechat = Utils.castView(view, R.id.tv_import_wechat, "field 'tv_import_wechat'", TextView.class);
        importWechatViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rl_close = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rl_close'", RelativeLayout.class);
        target.tvfCustomerName = Utils.findRequiredViewAsType(source, R.id.tvfCustomerName, "field 'tvfCustomerName'", TextView.class);
        // The back icon has no field on the activity; it is only wired to onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CheckInActivity target = this.target;
        // A second unbind call throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.viewPager = null;
        target.tv_title = null;
        target.tv_leave = null;
        target.tv_save = null;
        target.tv_import_wechat = null;
        target.rl_close = null;
        target.tvfCustomerName = null;

        leaveViewRef.setOnClickListener(null);
        leaveViewRef = null;
        saveViewRef.setOnClickListener(null);
        saveViewRef = null;
        importWechatViewRef.setOnClickListener(null);
        importWechatViewRef = null;
        backViewRef.setOnClickListener(null);
        backViewRef = null;

        super.unbind();
    }
}
