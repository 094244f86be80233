/*
 * Wires the child views of a TaskFilterPopupView to its fields and to its click handler, and later
 * undoes that wiring. The two-argument constructor looks up each required id under source, casts
 * the view to the field's type and stores it on target. Ten of the views also get a
 * DebouncingOnClickListener that passes the clicked view to target.ClickEvent, and each of these
 * views is kept in a private field so its listener can be removed later. unbind can succeed only
 * once: it nulls the target's view fields, detaches all ten listeners, and throws on any later
 * call.
 */
package velmerex.crm4.task.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.widget.NjSearchView;

public class TaskFilterPopupView_ViewBinding implements Unbinder {
    /**
     * Held until unbind sets it to null; that null is how a second unbind is detected.
     */
    private TaskFilterPopupView target;

    /**
     * Each view7f... field keeps one view that was given a listener, because unbind needs the view
     * to detach it; for some of these views this field is the only reference kept.
     */
    private View view7f080550;
    private View view7f0805d7;
    private View view7f0805ff;
    private View view7f0805d9;
    private View view7f0805db;
    private View view7f08102d;
    private View view7f0805e9;
    private View view7f080556;
    private View view7f080b46;
    private View view7f080b4c;
    /**
     * Uses the popup view itself as the search root, so every bound id must be inside its own
     * hierarchy.
     */
    @UiThread
    public TaskFilterPopupView_ViewBinding(TaskFilterPopupView target) {
        this(target, target);
    }

    /**
     * If any required id is missing under source, the Utils lookup fails here with the quoted
     * description, rather than leaving a null field to fail later.
     */
    @UiThread
    public TaskFilterPopupView_ViewBinding(final TaskFilterPopupView target, View source) {
        this.target = target;

        // Reused as scratch for each clickable view: it is found once, optionally cast into a
        // target field, then stored and given a listener.
        View view;
        target.rv_task_p = Utils.findRequiredViewAsType(source, R.id.rv_task_p, "field 'rv_task_p'", RecyclerView.class);
        target.ll_task_filter_not_title = Utils.findRequiredViewAsType(source, R.id.ll_task_filter_not_title, "field 'll_task_filter_not_title'", LinearLayout.class);
        target.tv_pop_title = Utils.findRequiredViewAsType(source, R.id.tv_pop_title, "field 'tv_pop_title'", TextView.class);
        target.iv_pop_title = Utils.findRequiredViewAsType(source, R.id.iv_pop_title, "field 'iv_pop_title'", ImageView.class);
        target.view_search_p = Utils.findRequiredViewAsType(source, R.id.view_search_p, "field 'view_search_p'", NjSearchView.class);
        target.tv_time_p = Utils.findRequiredViewAsType(source, R.id.tv_time_p, "field 'tv_time_p'", TextView.class);
        target.iv_time_p = Utils.findRequiredViewAsType(source, R.id.iv_time_p, "field 'iv_time_p'", ImageView.class);
        target.tv_type_p = Utils.findRequiredViewAsType(source, R.id.tv_type_p, "field 'tv_type_p'", TextView.class);
        target.iv_type_p = Utils.findRequiredViewAsType(source, R.id.iv_type_p, "field 'iv_type_p'", ImageView.class);
        target.tv_status_p = Utils.findRequiredViewAsType(source, R.id.tv_status_p, "field 'tv_status_p'", TextView.class);
        target.iv_status_p = Utils.findRequiredViewAsType(source, R.id.iv_status_p, "field 'iv_status_p'", ImageView.class);
        // The id ll_down_p is bound to the field ll_open_filter_p, so the id and the field name
        // differ here and must be kept matched by hand.
        view = Utils.findRequiredView(source, R.id.ll_down_p, "field 'll_open_filter_p' and method 'ClickEvent'");
        // castView checks the type of the view that was already found, so the same object serves
        // as both the field and the click source.
        target.ll_open_filter_p = Utils.castView(view, R.id.ll_down_p, "field 'll_open_filter_p'", LinearLayout.class);
        view7f080550 = view;
        // The debouncing listener drops a click that arrives while another debounced click is
        // still pending, so a fast double tap reaches ClickEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All ten listeners call the same ClickEvent, which has to tell the sources apart
                // from the view passed in.
                target.ClickEvent(p0);
            }
        });
        target.rv_filter_list = Utils.findRequiredViewAsType(source, R.id.rv_filter_list, "field 'rv_filter_list'", RecyclerView.class);
        target.ll_custom_time_p = Utils.findRequiredViewAsType(source, R.id.ll_custom_time_p, "field 'll_custom_time_p'", LinearLayout.class);
        target.tv_start_time_p = Utils.findRequiredViewAsType(source, R.id.tv_start_time_p, "field 'tv_start_time_p'", TextView.class);
        target.tv_end_time_p = Utils.findRequiredViewAsType(source, R.id.tv_end_time_p, "field 'tv_end_time_p'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_select_status_p, "field 'll_select_status_p' and method 'ClickEvent'");
        target.ll_select_status_p = Utils.castView(view, R.id.ll_select_status_p, "field 'll_select_status_p'", LinearLayout.class);
        view7f0805d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickEvent(p0);
            }
        });
        // From here on the views get no field on target, only a listener, so the private view7f...
        // field is their only stored reference.
        view = Utils.findRequiredView(source, R.id.ll_title_pop, "method 'ClickEvent'");
        view7f0805ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_time_p, "method 'ClickEvent'");
        view7f0805d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_type_p, "method 'ClickEvent'");
        view7f0805db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickEvent(p0);
            }
        });
        // A tap on view_mask reaches ClickEvent the same way a button tap does, so the handler
        // also decides what a tap outside the panel does.
        view = Utils.findRequiredView(source, R.id.view_mask, "method 'ClickEvent'");
        view7f08102d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_start_time_p, "method 'ClickEvent'");
        view7f0805e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_end_time_p, "method 'ClickEvent'");
        view7f080556 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_cancle, "method 'ClickEvent'");
        view7f080b46 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_sure, "method 'ClickEvent'");
        view7f080b4c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickEvent(p0);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this one, or the fields and listeners stay
     * attached.
     */
    @CallSuper
    @Override
    public void unbind() {
        TaskFilterPopupView target = this.target;
        // Because target was nulled on the first call, a second call fails fast instead of running
        // a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the popup's references to its child views so nothing touches them after unbinding.
        target.rv_task_p = null;
        target.ll_task_filter_not_title = null;
        target.tv_pop_title = null;
        target.iv_pop_title = null;
        target.view_search_p = null;
        target.tv_time_p = null;
        target.iv_time_p = null;
        target.tv_type_p = null;
        target.iv_type_p = null;
        target.tv_status_p = null;
        target.iv_status_p = null;
        target.ll_open_filter_p = null;
        target.rv_filter_list = null;
        target.ll_custom_time_p = null;
        target.tv_start_time_p = null;
        target.tv_end_time_p = null;
        target.ll_select_status_p = null;

        // Each anonymous listener holds target, so clearing it breaks the link from a live view
        // back to the popup.
        view7f080550.setOnClickListener(null);
        view7f080550 = null;
        view7f0805d7.setOnClickListener(null);
        view7f0805d7 = null;
        view7f0805ff.setOnClickListener(null);
        view7f0805ff = null;
        view7f0805d9.setOnClickListener(null);
        view7f0805d9 = null;
        view7f0805db.setOnClickListener(null);
        view7f0805db = null;
        view7f08102d.setOnClickListener(null);
        view7f08102d = null;
        view7f0805e9.setOnClickListener(null);
        view7f0805e9 = null;
        view7f080556.setOnClickListener(null);
        view7f080556 = null;
        view7f080b46.setOnClickListener(null);
        view7f080b46 = null;
        view7f080b4c.setOnClickListener(null);
        view7f080b4c = null;
    }
}
