/*
 * Links GoodsApplyManualActivity's annotated fields to views found in a source view, and sends
 * clicks on the discard, submit and back views to its onClick. The constructor looks up each view
 * by id and keeps the three clickable views in fields so unbind can remove their listeners. unbind
 * then clears the activity's view fields and may run only once.
 */
package velmerex.crm3.activity.goodsapply;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;

public class GoodsApplyManualActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and cleared by unbind; a null value means the bindings are already
     * gone.
     */
    private GoodsApplyManualActivity target;

    private View view7f080ea8;
    private View view7f080ea7;
    private View view7f0803c7;

    @UiThread
    public GoodsApplyManualActivity_ViewBinding(GoodsApplyManualActivity target) {
        // Uses the window's decor view as the root, so every id is searched for in the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsApplyManualActivity_ViewBinding(GoodsApplyManualActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The description string is used in the error raised when the id is missing or has the
        // wrong type.
        target.etf_goodsname = Utils.findRequiredViewAsType(source, R.id.etf_goodsname, "field 'etf_goodsname'", EditText.class);
        target.etf_goodssizedesc = Utils.findRequiredViewAsType(source, R.id.etf_goodssizedesc, "field 'etf_goodssizedesc'", EditText.class);
        target.etf_goods_custominfo = Utils.findRequiredViewAsType(source, R.id.etf_goods_custominfo, "field 'etf_goods_custominfo'", EditText.class);
        target.tvf_custominfo_length = Utils.findRequiredViewAsType(source, R.id.tvf_custominfo_length, "field 'tvf_custominfo_length'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvf_add_to_diss, "field 'tvf_add_to_diss' and method 'onClick'");
        target.tvf_add_to_diss = Utils.castView(view, R.id.tvf_add_to_diss, "field 'tvf_add_to_diss'", TextView.class);
        view7f080ea8 = view;
        // The debouncing listener drops a quick second tap, so onClick does not run twice, for
        // example to submit the same application twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvf_add_to_cart, "field 'tvf_add_to_cart' and method 'onClick'");
        target.tvf_add_to_cart = Utils.castView(view, R.id.tvf_add_to_cart, "field 'tvf_add_to_cart'", TextView.class);
        view7f080ea7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_goodsid = Utils.findRequiredViewAsType(source, R.id.tv_goodsid, "field 'tv_goodsid'", TextView.class);
        // The back view is wired for clicks only; the activity has no field for it here.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f0803c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsApplyManualActivity target = this.target;
        // A second call to unbind fails at once instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etf_goodsname = null;
        target.etf_goodssizedesc = null;
        target.etf_goods_custominfo = null;
        target.tvf_custominfo_length = null;
        target.tvf_add_to_diss = null;
        target.tvf_add_to_cart = null;
        target.tv_goodsid = null;

        // Removing the listeners drops their references to target.
        view7f080ea8.setOnClickListener(null);
        view7f080ea8 = null;
        view7f080ea7.setOnClickListener(null);
        view7f080ea7 = null;
        view7f0803c7.setOnClickListener(null);
        view7f0803c7 = null;

        // The parent's bindings are released last, after this class's own fields.
        super.unbind();
    }
}
