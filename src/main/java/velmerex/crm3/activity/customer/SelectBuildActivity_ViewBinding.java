/*
 * Connects SelectBuildActivity to its layout for ButterKnife. The constructor finds each required
 * view by id and assigns it to the activity's matching field. It also wires the city-name, search
 * and switch-city views to OnViewClick through debouncing listeners, and unbind() releases all of
 * this again. The one-argument constructor binds against the activity window's decor view.
 */
package velmerex.crm3.activity.customer;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;
import velmerex.crm3.widget.MaxHeightRecyclerView;
import velmerex.crm3.widget.SideBar;

public class SelectBuildActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Set in the constructor and cleared by unbind(); a null value marks the bindings as already
     * released.
     */
    private SelectBuildActivity target;

    /**
     * Kept so that unbind() can detach the click listeners from these views.
     */
    private View txtCityNameView;
    private View rlfSearchView;
    private View qiehuanCityView;


    @UiThread
    public SelectBuildActivity_ViewBinding(SelectBuildActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectBuildActivity_ViewBinding(final SelectBuildActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rv_all = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rv_all'", RecyclerView.class);
        target.rlvLocle = Utils.findRequiredViewAsType(source, R.id.rlvLocle, "field 'rlvLocle'", MaxHeightRecyclerView.class);
        // This view is both a field and a click source, so it is found once, then cast for the
        // field and given a listener.
        View txtCityName = Utils.findRequiredView(source, R.id.txtCityName, "field 'txtCityName' and method 'OnViewClick'");
        target.txtCityName = Utils.castView(txtCityName, R.id.txtCityName, "field 'txtCityName'", TextView.class);
        this.txtCityNameView = txtCityName;
        txtCityName.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClick(v);
            }
        });

        target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
        target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
        target.siderBar = Utils.findRequiredViewAsType(source, R.id.sider_bar, "field 'siderBar'", SideBar.class);
        target.textViewDialog = Utils.findRequiredViewAsType(source, R.id.textViewDialog, "field 'textViewDialog'", TextView.class);

        // The search and switch-city views are click sources only and are never assigned to
        // activity fields.
        View rlfSearch = Utils.findRequiredView(source, R.id.rlfSearch, "method 'OnViewClick'");
        this.rlfSearchView = rlfSearch;
        rlfSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClick(v);
            }
        });

        View quihuanCity = Utils.findRequiredView(source, R.id.qiehuanCity, "method 'OnViewClick'");
        this.qiehuanCityView = quihuanCity;
        quihuanCity.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SelectBuildActivity target = this.target;
        // A second unbind() call fails here, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_all = null;
        target.rlvLocle = null;
        target.txtCityName = null;
        target.edt_search = null;
        target.tv_save = null;
        target.siderBar = null;
        target.textViewDialog = null;


        // Listeners are removed before the references are dropped, so these views no longer call
        // into the activity.
        this.txtCityNameView.setOnClickListener(null);
        this.txtCityNameView = null;
        this.rlfSearchView.setOnClickListener(null);
        this.rlfSearchView = null;
        this.qiehuanCityView.setOnClickListener(null);
        this.qiehuanCityView = null;

        super.unbind();
    }
}
