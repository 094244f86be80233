/*
 * Binds the fragment's four view fields by id when created and sets them back to null in unbind.
 * Only one unbind is allowed; a second call throws.
 */
package velmerex.crm4.widget.buy_intents;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import velmerex.com.cn.R;

public class Crm4IntentOthersFragment_ViewBinding implements Unbinder {
    private Crm4IntentOthersFragment target;

    @UiThread
    public Crm4IntentOthersFragment_ViewBinding(Crm4IntentOthersFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the
        // layout or the view is not of the expected type.
        target.etfCstInput = Utils.findRequiredViewAsType(source, R.id.et_search_intent_others,
                "field 'etfCstInput'", EditText.class);
        target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear,
                "field 'iv_clear'", ImageView.class);
        target.tv_add_input = Utils.findRequiredViewAsType(source, R.id.tv_add_input,
                "field 'tv_add_input'", TextView.class);
        target.tflOthers = Utils.findRequiredViewAsType(source, R.id.tfl_intent_others,
                "field 'tflOthers'", TagFlowLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        Crm4IntentOthersFragment target = this.target;
        // target is cleared before the fields, so a repeated unbind throws IllegalStateException
        // instead of touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etfCstInput = null;
        target.iv_clear = null;
        target.tv_add_input = null;
        target.tflOthers = null;
    }
}
