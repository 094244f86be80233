/*
 * Connects Crm4UserFollowActivity's annotated view fields and click handler to the views under a
 * given root, and releases them on unbind. The constructor looks up each required view by id and
 * casts it to the field's type. For five clickable views it attaches a debouncing listener that
 * forwards to onViewClicked, and it keeps those views so unbind can detach the listeners. unbind
 * can succeed only once, because the second call finds target cleared and throws.
 */
package velmerex.crm4.customer.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm4.task.views.FollowFilterPopupView;

public class Crm4UserFollowActivity_ViewBinding extends BaseActivity_ViewBinding {
    private Crm4UserFollowActivity target;
    private View rlRightMoreView;
    private View ivBackView;
    private View llSelectTimeView;
    private View llSelectTypeView;
    private View fabAddtaskView;

    @UiThread
    public Crm4UserFollowActivity_ViewBinding(Crm4UserFollowActivity target) {
        // The one-argument form uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Crm4UserFollowActivity_ViewBinding(final Crm4UserFollowActivity target, View source) {
        // The base constructor binds the inherited fields before this class binds its own.
        super(target, source);
        this.target = target;

        // A required lookup fails with an exception naming the field when the id is absent from
        // the layout.
        target.tv_task_title = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tv_task_title'", TextView.class);
        View view;
        // rl_right_more is both a bound field and a click target, so the same found view is cast
        // into the field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.rl_right_more, "field 'rl_right_more' and method 'onViewClicked'");
        target.rl_right_more = Utils.castView(view, R.id.rl_right_more, "field 'rl_right_more'", RelativeLayout.class);
        rlRightMoreView = view;
        // Clicks pass through the library's debouncing listener before reaching onViewClicked,
        // which does its own switch on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_lookmore = Utils.findRequiredViewAsType(source, R.id.tv_lookmore, "field 'tv_lookmore'", TextView.class);
        target.iv_visitline = Utils.findRequiredViewAsType(source, R.id.iv_visit_line, "field 'iv_visitline'", ImageView.class);
        target.rl_tabview = Utils.findRequiredViewAsType(source, R.id.rl_tabview, "field 'rl_tabview'", RelativeLayout.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time_m, "field 'tv_time'", TextView.class);
        target.iv_time_m = Utils.findRequiredViewAsType(source, R.id.iv_time_m, "field 'iv_time_m'", ImageView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type_m, "field 'tv_type'", TextView.class);
        target.iv_recordway_m = Utils.findRequiredViewAsType(source, R.id.iv_recordway_m, "field 'iv_recordway_m'", ImageView.class);
        target.ns_follow_record = Utils.findRequiredViewAsType(source, R.id.ns_follow_record, "field 'ns_follow_record'", NestedScrollView.class);
        target.rv_records = Utils.findRequiredViewAsType(source, R.id.rv_recordlist, "field 'rv_records'", RecyclerView.class);
        target.tff_view = Utils.findRequiredViewAsType(source, R.id.view_follow_filter, "field 'tff_view'", FollowFilterPopupView.class);
        // Views bound only for clicks get no activity field; they are held here just so unbind can
        // clear their listeners.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_time, "method 'onViewClicked'");
        llSelectTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_type, "method 'onViewClicked'");
        llSelectTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_addtask, "method 'onViewClicked'");
        fabAddtaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Crm4UserFollowActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of repeating the
        // cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the activity's references to the views.
        target.tv_task_title = null;
        target.rl_right_more = null;
        target.tv_lookmore = null;
        target.iv_visitline = null;
        target.rl_tabview = null;
        target.tv_time = null;
        target.iv_time_m = null;
        target.tv_type = null;
        target.iv_recordway_m = null;
        target.ns_follow_record = null;
        target.rv_records = null;
        target.tff_view = null;

        // Each listener is detached before its view reference is dropped.
        rlRightMoreView.setOnClickListener(null);
        rlRightMoreView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llSelectTimeView.setOnClickListener(null);
        llSelectTimeView = null;
        llSelectTypeView.setOnClickListener(null);
        llSelectTypeView = null;
        fabAddtaskView.setOnClickListener(null);
        fabAddtaskView = null;

        // The base class unbinds its own fields last.
        super.unbind();
    }
}
