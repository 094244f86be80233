/*
 * Wires a task-detail screen's views to its activity fields and sends taps on five of them to one
 * onViewClicked handler. The constructor finds each view id under a root view, casts it to the
 * field's type and stores it on the target. It also keeps the five clickable views in fields of
 * its own. unbind reverses this: it clears every target field, detaches the click listeners, then
 * lets the base binding release its own views. Binding has to finish on the UI thread before the
 * activity reads these fields, and unbind can be called only once.
 */
package velmerex.crm4.task.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm3.widget.ImageVoiceView;

/**
 * Extends the base-activity binding, so the superclass binds the shared base views and this class
 * binds only this screen's views.
 */
public class Crm4TaskDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity being bound. The constructor sets it and unbind clears it, and unbind uses the
     * null to detect a repeated call.
     */
    private Crm4TaskDetailActivity target;

    /**
     * These clickable views are kept only so unbind can remove their click listeners. The activity
     * fields hold the same views under their specific types.
     */
    private View tvPhoneView;
    private View ivBackView;
    private View tvSaveEditView;
    private View tvSaveView;
    private View tvSignBtnView;

    /**
     * Binds against the window's decor view, so any id in the activity's content layout can be
     * found from that root.
     */
    @UiThread
    public Crm4TaskDetailActivity_ViewBinding(Crm4TaskDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Crm4TaskDetailActivity_ViewBinding(final Crm4TaskDetailActivity target, View source) {
        // The base fields are bound first, from the same source root, before this class binds its
        // own views.
        super(target, source);

        this.target = target;

        // Each required lookup throws an exception if the id is missing or the view has another
        // type, and the quoted text names the field in that error. So binding fails on any layout
        // that lacks one of these ids.
        target.view_scroll = Utils.findRequiredViewAsType(source, R.id.view_scroll, "field 'view_scroll'", ScrollView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        // For a clickable view the plain view is fetched first and then cast for the typed field.
        // It is also stored untyped, so its listener can be detached later without going through
        // the activity.
        View view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
        target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        tvPhoneView = view;
        // The debouncing listener drops a repeat tap that arrives while the first is still
        // pending. It then passes the tapped view to onViewClicked, which must tell the five
        // sources apart by that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
        target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tvPriority = Utils.findRequiredViewAsType(source, R.id.tv_priority, "field 'tvPriority'", TextView.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        target.tv_notice_way = Utils.findRequiredViewAsType(source, R.id.tv_notice_way, "field 'tv_notice_way'", TextView.class);
        target.ll_ececuter = Utils.findRequiredViewAsType(source, R.id.ll_ececuter, "field 'll_ececuter'", LinearLayout.class);
        // The field name and the id differ here; only the id must match the layout.
        target.tv_executor = Utils.findRequiredViewAsType(source, R.id.tv_ececuter_name, "field 'tv_executor'", TextView.class);
        target.tvDescrition = Utils.findRequiredViewAsType(source, R.id.tv_descrition, "field 'tvDescrition'", TextView.class);
        target.imageVoiceView = Utils.findRequiredViewAsType(source, R.id.image_voice_view, "field 'imageVoiceView'", ImageVoiceView.class);
        // The same local is reused for each clickable view. That is harmless because each listener
        // uses the view passed to doClick, not this local.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
        target.tvResultDescrition = Utils.findRequiredViewAsType(source, R.id.tv_result_descrition, "field 'tvResultDescrition'", TextView.class);
        target.imageVoiceView2 = Utils.findRequiredViewAsType(source, R.id.image_voice_view2, "field 'imageVoiceView2'", ImageVoiceView.class);
        target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
        target.ll_loupan = Utils.findRequiredViewAsType(source, R.id.ll_loupan, "field 'll_loupan'", LinearLayout.class);
        target.ll_mobile = Utils.findRequiredViewAsType(source, R.id.ll_mobile, "field 'll_mobile'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_save_and_edit, "field 'tvfSaveEdit' and method 'onViewClicked'");
        target.tvfSaveEdit = Utils.castView(view, R.id.tv_save_and_edit, "field 'tvfSaveEdit'", TextView.class);
        tvSaveEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvfSave' and method 'onViewClicked'");
        target.tvfSave = Utils.castView(view, R.id.tv_save, "field 'tvfSave'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign_btn, "field 'tv_sign_btn' and method 'onViewClicked'");
        target.tv_sign_btn = Utils.castView(view, R.id.tv_sign_btn, "field 'tv_sign_btn'", TextView.class);
        tvSignBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ll_task_files = Utils.findRequiredViewAsType(source, R.id.ll_task_files, "field 'll_task_files'", LinearLayout.class);

        // These four bindings use the same required lookup, so a layout without any of these ids
        // fails at bind time just like the earlier fields.
        target.tv_finish_time_title = Utils.findRequiredViewAsType(source, R.id.tv_finish_time_title, "field 'tv_finish_time_title'", TextView.class);//完成时间标题
        target.ll_follow_way = Utils.findRequiredViewAsType(source, R.id.ll_follow_way, "field 'll_follow_way'", LinearLayout.class);//跟进方式
        target.tv_follow_way = Utils.findRequiredViewAsType(source, R.id.tv_follow_way, "field 'tv_follow_way'", TextView.class);//跟进方式
        target.tv_result_descrition_title = Utils.findRequiredViewAsType(source, R.id.tv_result_descrition_title, "field 'tv_result_descrition_title'", TextView.class);//任务结果描述
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field nulled before anything is cleared. A
        // second unbind call then finds null and throws instead of clearing twice.
        Crm4TaskDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here so the activity no longer holds the
        // views. A field added to the constructor needs a matching line here.
        target.view_scroll = null;
        target.tvName = null;
        target.tvLocation = null;
        target.tvPhone = null;
        target.tvTaskTitle = null;
        target.tvTaskType = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvPriority = null;
        target.tvNotice = null;
        target.tv_notice_way = null;
        target.ll_ececuter = null;
        target.tv_executor = null;
        target.tvDescrition = null;
        target.imageVoiceView = null;
        target.ivBack = null;
        target.tvResult = null;
        target.tvFinishTime = null;
        target.tvResultDescrition = null;
        target.imageVoiceView2 = null;
        target.llResult = null;
        target.llBottom = null;
        target.ll_name = null;
        target.ll_loupan = null;
        target.ll_mobile = null;
        target.tvfSaveEdit = null;
        target.tvfSave = null;
        target.tv_sign_btn = null;
        target.ll_task_files = null;
        target.tv_finish_time_title = null;//完成时间标题
        target.ll_follow_way = null;//跟进方式
        target.tv_follow_way = null;//跟进方式
        target.tv_result_descrition_title = null;//任务结果描述

        // Listeners are removed through the stored views because each anonymous listener holds the
        // activity. Clearing them cuts that reference from the view tree to the activity.
        tvPhoneView.setOnClickListener(null);
        tvPhoneView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSaveEditView.setOnClickListener(null);
        tvSaveEditView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        tvSignBtnView.setOnClickListener(null);
        tvSignBtnView = null;

        // The base views are released last, after this class has cleared its own. This mirrors the
        // constructor, where the superclass bound first.
        super.unbind();
    }
}
