/*
 * Connects TotalPeopleActivity to its layout: it binds the confirm button, the search field, the
 * list and the select-all checkbox, and sends button clicks to onViewClicked. The one-argument
 * constructor searches the window's decor view. unbind clears the fields, detaches the button
 * listener and then calls the base unbind, and it throws if called a second time.
 */
package velmerex.crm3.activity.shopkeeper;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class TotalPeopleActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TotalPeopleActivity target;
    /**
     * Kept so unbind can detach the confirm button's listener.
     */
    private View view7f080095;

    @UiThread
    public TotalPeopleActivity_ViewBinding(TotalPeopleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TotalPeopleActivity_ViewBinding(final TotalPeopleActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bt_title_right, "field 'btTitleRight' and method 'onViewClicked'");
        target.btTitleRight = Utils.castView(view, R.id.bt_title_right, "field 'btTitleRight'", TextView.class);
        view7f080095 = view;
        // Debounced clicks call onViewClicked, which takes no view argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        TotalPeopleActivity target = this.target;
        // target doubles as the marker that bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btTitleRight = null;
        target.editSearch = null;
        target.recyclerView = null;
        target.checkBox = null;

        view7f080095.setOnClickListener(null);
        view7f080095 = null;

        super.unbind();
    }
}
