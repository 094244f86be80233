/*
 * Connects MapRepositionActivity's annotated fields to views found under a root view and routes
 * clicks on the confirm and back views to clickevent. The one-argument constructor uses the
 * activity window's decor view as that root. unbind reverses every field assignment and detaches
 * both click listeners.
 */
package velmerex.crm4.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velmerex.com.cn.R;
import velmerex.crm4.widget.map.MapLocationView;

public class MapRepositionActivity_ViewBinding implements Unbinder
{
    private MapRepositionActivity target;
    /**
     * Kept only so unbind can remove the click listeners from the confirm and back views.
     */
    private View view7f080095;
    private View view7f0803c7;

    @UiThread
    public MapRepositionActivity_ViewBinding(MapRepositionActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapRepositionActivity_ViewBinding(final MapRepositionActivity target, View source)
    {
        this.target = target;
        target.tvMRTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvMRTitle'", TextView.class);
        // This view is both a bound field and a click target, so it is looked up once and then
        // cast for the field.
        View view = Utils.findRequiredView(source, R.id.bt_title_right, "field 'tvMRTitleRight' and method 'clickevent'");
        target.tvMRTitleRight = Utils.castView(view, R.id.bt_title_right, "field 'tvMRTitleRight'", TextView.class);
        view7f080095 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before the
        // previous one is handled, so a double tap on confirm does not call clickevent twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.clickevent(p0);
            }
        });
        target.viewMapLocation = Utils.findRequiredViewAsType(source, R.id.view_maplocation, "field 'viewMapLocation'", MapLocationView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
        target.rvPois = Utils.findRequiredViewAsType(source, R.id.rv_pois, "field 'rvPois'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickevent'");
        view7f0803c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.clickevent(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        MapRepositionActivity target = this.target;
        // A second unbind throws, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMRTitle = null;
        target.tvMRTitleRight = null;
        target.viewMapLocation = null;
        target.mSwipeRefresh = null;
        target.rvPois = null;

        // Listeners are removed so the views no longer reach the activity through the anonymous
        // listeners.
        view7f080095.setOnClickListener(null);
        view7f080095 = null;
        view7f0803c7.setOnClickListener(null);
        view7f0803c7 = null;
    }
}
