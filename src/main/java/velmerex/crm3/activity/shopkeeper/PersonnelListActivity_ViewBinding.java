/*
 * Connects PersonnelListActivity's fields and click handler to its layout. The constructor finds
 * the title button, list and add row and stores them on the activity. Clicks on the title button,
 * add row and back icon go through DebouncingOnClickListener to onViewClicked. Each clickable view
 * is kept in a field so unbind can remove its listener; unbind runs once and clears the activity's
 * fields.
 */
package velmerex.crm3.activity.shopkeeper;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class PersonnelListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PersonnelListActivity target;

    private View view2131230869;
    private View view2131231945;
    private View view2131231687;

    @UiThread
    public PersonnelListActivity_ViewBinding(PersonnelListActivity target) {
        // Searches for views from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonnelListActivity_ViewBinding(final PersonnelListActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails if the id is absent; the description names the field and method
        // for that error message.
        view = Utils.findRequiredView(source, R.id.bt_title_right, "field 'btTitleRight' and method 'onViewClicked'");
        target.btTitleRight = Utils.castView(view, R.id.bt_title_right, "field 'btTitleRight'", TextView.class);
        view2131230869 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.linearAdd, "field 'linearAdd' and method 'onViewClicked'");
        target.linearAdd = Utils.castView(view, R.id.linearAdd, "field 'linearAdd'", LinearLayout.class);
        view2131231945 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back icon gets only a click handler and no field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131231687 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonnelListActivity target = this.target;
        // A second unbind throws, since the first cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btTitleRight = null;
        target.recyclerView = null;
        target.linearAdd = null;

        // Removing listeners keeps the views from still calling into the activity after unbinding.
        view2131230869.setOnClickListener(null);
        view2131230869 = null;
        view2131231945.setOnClickListener(null);
        view2131231945 = null;
        view2131231687.setOnClickListener(null);
        view2131231687 = null;

        super.unbind();
    }
}
