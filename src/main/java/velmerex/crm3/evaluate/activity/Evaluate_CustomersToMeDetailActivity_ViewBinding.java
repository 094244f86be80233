/*
 * Binds the views of the screen showing a customer's evaluation of me into fields of its activity,
 * and sends taps on four views to the activity's thisOnClick. The constructor lets the base
 * binding bind its shared views first. It then looks up each id in the source tree and throws if a
 * view is absent or of the wrong type. The four clickable views are kept here so unbind can detach
 * their listeners. unbind clears the activity's fields, then the listeners, then the base
 * bindings, and it may run only once.
 */
package velmerex.crm3.evaluate.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.evaluate.base.EvalBaseActivity_ViewBinding;
import velmerex.crm3.evaluate.view.EvaluateDetailView;
import velmerex.crm3.evaluate.view.EvaluateReturnVisitView;

public class Evaluate_CustomersToMeDetailActivity_ViewBinding extends EvalBaseActivity_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private Evaluate_CustomersToMeDetailActivity target;

    /**
     * Clickable views are held only so unbind can remove their listeners; the rlfYEvaluateToMe and
     * rlfNEvaluateToMe rows have no activity field, so these are the only references to them.
     */
    private View viewToEvaluateClient;
    private View viewReply;
    private View viewYEvaluateToMe;
    private View viewNEvaluateToMe;

    /**
     * Searches the activity window's decor view, so this must run after the content view is set;
     * otherwise the required lookups find nothing and throw.
     */
    @UiThread
    public Evaluate_CustomersToMeDetailActivity_ViewBinding(Evaluate_CustomersToMeDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id, and the base binding runs first so its views are
     * bound before this class's.
     */
    @UiThread
    public Evaluate_CustomersToMeDetailActivity_ViewBinding(final Evaluate_CustomersToMeDetailActivity target,
                                                            View source) {
        super(target, source);

        this.target = target;

        target.tvfLeftTilte = Utils.findRequiredViewAsType(source, R.id.tvfLeftTilte, "field 'tvfLeftTilte'", TextView.class);
        target.tvfRightTilte = Utils.findRequiredViewAsType(source, R.id.tvfRightTilte, "field 'tvfRightTilte'", TextView.class);
        target.imgfLeftVernier = Utils.findRequiredViewAsType(source, R.id.imgfLeftVernier, "field 'imgfLeftVernier'", ImageView.class);
        target.imgfRightVernier = Utils.findRequiredViewAsType(source, R.id.imgfRightVernier, "field 'imgfRightVernier'", ImageView.class);
        target.edView = Utils.findRequiredViewAsType(source, R.id.edView, "field 'edView'", EvaluateDetailView.class);// 对我的评价
        target.llfRtnVisit = Utils.findRequiredViewAsType(source, R.id.llfRtnVisit, "field 'llfRtnVisit'", LinearLayout.class);// 评价分值
        target.tvfTotalPoints = Utils.findRequiredViewAsType(source, R.id.tvfTotalPoints, "field 'tvfTotalPoints'", TextView .class); // 总评分
        target.ervView = Utils.findRequiredViewAsType(source, R.id.ervView, "field 'ervView'", EvaluateReturnVisitView.class); // 评价分值视图

        // view is reused for each clickable lookup: findRequiredView fetches it untyped, then
        // castView checks its type for the field, so one lookup serves both the field and the
        // listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tvfToEvaluateClient, "field 'tvfToEvaluateClient' and method 'thisOnClick'");
        target.tvfToEvaluateClient = Utils.castView(view, R.id.tvfToEvaluateClient, "field 'tvfToEvaluateClient'", TextView.class);
        viewToEvaluateClient = view;
        // Every tap calls thisOnClick with the tapped view, so the activity must tell the four
        // sources apart by id; the debouncing wrapper drops a tap that follows too soon after the
        // previous one.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View view) {
                target.thisOnClick(view);
            }
        });

        target.llfReplay = Utils.findRequiredViewAsType(source, R.id.llfReplay, "field 'llfReplay'", LinearLayout.class);//回复内容
        target.tvfReplyTime = Utils.findRequiredViewAsType(source, R.id.tvfReplyTime, "field 'tvfReplyTime'", TextView.class);//回复时间
        target.tvfReplyContent = Utils.findRequiredViewAsType(source, R.id.tvfReplyContent, "field 'tvfReplyContent'", TextView.class);//回复内容
        target.rvfReplyPics = Utils.findRequiredViewAsType(source, R.id.rvfReplyPics, "field 'rvfReplyPics'", RecyclerView.class);


        view = Utils.findRequiredView(source, R.id.rlfReply, "field 'rlfReplay' and method 'thisOnClick'");
        target.rlfReplay = Utils.castView(view, R.id.rlfReply, "field 'rlfReplay'", RelativeLayout.class);
        viewReply = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View view) {
                target.thisOnClick(view);
            }
        });

        // This row is only a click target; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.rlfYEvaluateToMe, "method 'thisOnClick'");
        viewYEvaluateToMe = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View view) {
                target.thisOnClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.rlfNEvaluateToMe, "method 'thisOnClick'");
        viewNEvaluateToMe = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View view) {
                target.thisOnClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target and nulling it first makes a second unbind throw instead of clearing
        // twice.
        Evaluate_CustomersToMeDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvfLeftTilte = null;
        target.tvfRightTilte = null;
        target.imgfLeftVernier = null;
        target.imgfRightVernier = null;

        target.edView = null;
        target.llfRtnVisit = null;
        target.tvfTotalPoints = null;
        target.ervView = null;
        target.tvfToEvaluateClient = null;

        target.llfReplay = null;
        target.tvfReplyTime = null;
        target.tvfReplyContent = null;
        target.rvfReplyPics = null;
        target.rlfReplay = null;

        // Removing the listeners stops the views holding the anonymous listeners, which capture
        // the activity.
        viewToEvaluateClient.setOnClickListener(null);
        viewToEvaluateClient = null;
        viewReply.setOnClickListener(null);
        viewReply = null;
        viewYEvaluateToMe.setOnClickListener(null);
        viewYEvaluateToMe = null;
        viewNEvaluateToMe.setOnClickListener(null);
        viewNEvaluateToMe = null;

        // Base bindings are released last, the reverse of the constructor, which bound them first.
        super.unbind();
    }
}
