/*
 * Wires the views of a PreOrderActivity screen into the activity's fields and routes taps on nine
 * views to its single onViewClicked(View) handler, using ButterKnife's Utils lookups. The
 * constructor looks up every view under source, assigns the typed fields on the target, and keeps
 * a reference to each clicked view so unbind can detach its listener later. unbind reverses this:
 * it clears the target fields, removes the nine listeners and then lets BaseActivity_ViewBinding
 * release its own bindings. A binding can be unbound only once, because the first call drops the
 * target reference and the second call finds it null.
 */
package velmerex.crm3.activity.customer;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm3.widget.ImageVoiceView;

public class PreOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity whose fields are filled here. unbind sets it to null, and that null also marks the
     * binding as already unbound.
     */
    private PreOrderActivity target;

    /**
     * Views that received click listeners, kept only so unbind can set their listeners back to
     * null. Two of them, back and more, have no matching field on the activity.
     */
    private View phoneNumberViewRef;
    private View daogouViewRef;
    private View payRecordViewRef;
    private View rejectViewRef;
    private View confirmViewRef;
    private View auditViewRef;
    private View telViewRef;
    private View backViewRef;
    private View moreViewRef;

    /**
     * Binds against the activity's window decor view, so every id is searched in the whole window
     * hierarchy.
     */
    @UiThread
    public PreOrderActivity_ViewBinding(PreOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredView call throws an IllegalStateException when the id is absent under
     * source, and the message names the field or method from its description string. The AsType
     * and castView variants also throw when the found view is not of the requested class. A layout
     * missing any one of these ids therefore fails here rather than at first use.
     */
    @UiThread
    public PreOrderActivity_ViewBinding(final PreOrderActivity target, View source) {
        super(target, source);

        this.target = target;

        // Reused for each view that needs both a field and a listener: the untyped lookup comes
        // first, then castView narrows it for the field while the raw view receives the listener.
        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        // The description names both the field and the handler, so a lookup failure reports both
        // uses of this id.
        view = Utils.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber' and method 'onViewClicked'");
        target.tvPhoneNumber = Utils.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        // Saved before the listener is set so unbind can reach this view without looking it up
        // again.
        phoneNumberViewRef = view;
        // Every listener forwards the tapped view itself, and all nine share one handler, so
        // onViewClicked must tell the sources apart from the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBugget = Utils.findRequiredViewAsType(source, R.id.tv_bugget, "field 'tvBugget'", TextView.class);
        target.tvSubscription = Utils.findRequiredViewAsType(source, R.id.tv_subscription, "field 'tvSubscription'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_daogou, "field 'llDaogou' and method 'onViewClicked'");
        target.llDaogou = Utils.castView(view, R.id.ll_daogou, "field 'llDaogou'", LinearLayout.class);
        daogouViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id recyclerViewIntention is bound to the field named recyclerView. Field names and
        // ids do not always match, so search by id when changing the layout.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewIntention, "field 'recyclerView'", RecyclerView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.tvDaogouName = Utils.findRequiredViewAsType(source, R.id.tv_daogou_name, "field 'tvDaogouName'", TextView.class);
        target.tvChoiceName = Utils.findRequiredViewAsType(source, R.id.tvChoiceName, "field 'tvChoiceName'", TextView.class);
        target.tvCustomerAddress = Utils.findRequiredViewAsType(source, R.id.tv_customer_address, "field 'tvCustomerAddress'", TextView.class);
        target.tvCustomerRequireTime = Utils.findRequiredViewAsType(source, R.id.tv_customer_require_time, "field 'tvCustomerRequireTime'", TextView.class);
        // ivDoorType is requested as a RecyclerView, so the element with id iv_door_type must be
        // one or this call throws.
        target.ivDoorType = Utils.findRequiredViewAsType(source, R.id.iv_door_type, "field 'ivDoorType'", RecyclerView.class);
        target.tvRequire = Utils.findRequiredViewAsType(source, R.id.tv_require, "field 'tvRequire'", TextView.class);
        target.imageVoiceView = Utils.findRequiredViewAsType(source, R.id.image_voice_view, "field 'imageVoiceView'", ImageVoiceView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.tvDoorType = Utils.findRequiredViewAsType(source, R.id.tv_door_type, "field 'tvDoorType'", TextView.class);
        // Pay record, reject, confirm and audit follow the same field-plus-listener pattern, and
        // each raw view is saved before its listener is attached.
        view = Utils.findRequiredView(source, R.id.tv_pay_record, "field 'tvPayRecord' and method 'onViewClicked'");
        target.tvPayRecord = Utils.castView(view, R.id.tv_pay_record, "field 'tvPayRecord'", TextView.class);
        payRecordViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etWpLineHouse = Utils.findRequiredViewAsType(source, R.id.et_wp_line_house, "field 'etWpLineHouse'", EditText.class);
        target.etWpLineDesign = Utils.findRequiredViewAsType(source, R.id.et_wp_line_design, "field 'etWpLineDesign'", EditText.class);
        target.etWpReline = Utils.findRequiredViewAsType(source, R.id.et_wp_reline, "field 'etWpReline'", EditText.class);
        target.etWpMark = Utils.findRequiredViewAsType(source, R.id.et_wp_mark, "field 'etWpMark'", EditText.class);
        target.etWpDeal = Utils.findRequiredViewAsType(source, R.id.et_wp_deal, "field 'etWpDeal'", EditText.class);
        target.etWpDelivery = Utils.findRequiredViewAsType(source, R.id.et_wp_delivery, "field 'etWpDelivery'", EditText.class);
        target.etWpInstall = Utils.findRequiredViewAsType(source, R.id.et_wp_install, "field 'etWpInstall'", EditText.class);
        target.etWpEnd = Utils.findRequiredViewAsType(source, R.id.et_wp_end, "field 'etWpEnd'", EditText.class);
        target.llWorkPoint = Utils.findRequiredViewAsType(source, R.id.ll_work_point, "field 'llWorkPoint'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_reject, "field 'tvReject' and method 'onViewClicked'");
        target.tvReject = Utils.castView(view, R.id.tv_reject, "field 'tvReject'", TextView.class);
        rejectViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        confirmViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_audit, "field 'tvAudit' and method 'onViewClicked'");
        target.tvAudit = Utils.castView(view, R.id.tv_audit, "field 'tvAudit'", TextView.class);
        auditViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Ids here mix naming styles (tv_phone_number1, rl, Ly_phoneNumber), and the field lymoney
        // is bound to ll_receive_money, so a field name does not reveal its id.
        target.tv_phone_number1 = Utils.findRequiredViewAsType(source, R.id.tv_phone_number1, "field 'tv_phone_number1'", TextView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.imageMore = Utils.findRequiredViewAsType(source, R.id.imageMore, "field 'imageMore'", ImageView.class);
        target.llIntentProduct = Utils.findRequiredViewAsType(source, R.id.ll_intent_product, "field 'llIntentProduct'", LinearLayout.class);
        target.lymoney = Utils.findRequiredViewAsType(source, R.id.ll_receive_money, "field 'lymoney'", LinearLayout.class);
        target.lyphoneNumber = Utils.findRequiredViewAsType(source, R.id.Ly_phoneNumber, "field 'lyphoneNumber'", LinearLayout.class);
        // The clickable view for id ll_tel is stored in the field ly_receviceTel and also kept in
        // telViewRef for unbinding.
        view = Utils.findRequiredView(source, R.id.ll_tel, "field 'ly_receviceTel' and method 'onViewClicked'");
        target.ly_receviceTel = Utils.castView(view, R.id.ll_tel, "field 'ly_receviceTel'", LinearLayout.class);
        telViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvKitName = Utils.findRequiredViewAsType(source, R.id.tv_kitName, "field 'tvKitName'", TextView.class);
        target.tvStyleName = Utils.findRequiredViewAsType(source, R.id.tv_styleName, "field 'tvStyleName'", TextView.class);
        target.llf_engine = Utils.findRequiredViewAsType(source, R.id.llf_engine, "field 'llf_engine'", LinearLayout.class);
        target.tv_engine = Utils.findRequiredViewAsType(source, R.id.tv_engine, "field 'tv_engine'", TextView.class);
        // The back and more views are only click sources and no activity field holds them, so
        // these ref fields are the only handle unbind has to detach their listeners.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
        moreViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Must be called at most once per binding; a second call throws IllegalStateException because
     * target is already null.
     */
    @Override
    public void unbind() {
        PreOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field resets marks the binding as unbound even if a later
        // step throws.
        this.target = null;

        // Drops the activity's references to the bound views, so any code reading these fields
        // after unbind sees null.
        target.tvName = null;
        target.tvNumber = null;
        target.tvPhoneNumber = null;
        target.tvBugget = null;
        target.tvSubscription = null;
        target.llDaogou = null;
        target.recyclerView = null;
        target.tvTime = null;
        target.tvFrom = null;
        target.llBottom = null;
        target.tvDaogouName = null;
        target.tvChoiceName = null;
        target.tvCustomerAddress = null;
        target.tvCustomerRequireTime = null;
        target.ivDoorType = null;
        target.tvRequire = null;
        target.imageVoiceView = null;
        target.tvRemark = null;
        target.llContainer = null;
        target.tvDoorType = null;
        target.tvPayRecord = null;
        target.etWpLineHouse = null;
        target.etWpLineDesign = null;
        target.etWpReline = null;
        target.etWpMark = null;
        target.etWpDeal = null;
        target.etWpDelivery = null;
        target.etWpInstall = null;
        target.etWpEnd = null;
        target.llWorkPoint = null;
        target.tvReject = null;
        target.tvConfirm = null;
        target.tvAudit = null;
        target.tv_phone_number1 = null;
        target.rl = null;
        target.imageMore = null;
        target.llIntentProduct = null;
        target.lymoney = null;
        target.lyphoneNumber = null;
        target.ly_receviceTel = null;
        target.tvKitName = null;
        target.tvStyleName = null;
        target.llf_engine = null;
        target.tv_engine = null;

        // Each listener captures the target activity, so removing it from its view drops that
        // reference before the ref itself is cleared.
        phoneNumberViewRef.setOnClickListener(null);
        phoneNumberViewRef = null;
        daogouViewRef.setOnClickListener(null);
        daogouViewRef = null;
        payRecordViewRef.setOnClickListener(null);
        payRecordViewRef = null;
        rejectViewRef.setOnClickListener(null);
        rejectViewRef = null;
        confirmViewRef.setOnClickListener(null);
        confirmViewRef = null;
        auditViewRef.setOnClickListener(null);
        auditViewRef = null;
        telViewRef.setOnClickListener(null);
        telViewRef = null;
        backViewRef.setOnClickListener(null);
        backViewRef = null;
        moreViewRef.setOnClickListener(null);
        moreViewRef = null;

        // The base binding is unbound last, after this class has released everything it set up.
        super.unbind();
    }
}
