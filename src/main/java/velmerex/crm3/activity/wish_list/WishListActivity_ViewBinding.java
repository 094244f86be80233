/*
 * Binds WishListActivity's view fields to views found by id under a source view, and routes clicks
 * on four of those views to the activity's OnViewClick. The constructor does all lookups and
 * listener setup, and unbind reverses both. Unbind must run at most once per binding.
 */
package velmerex.crm3.activity.wish_list;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;

public class WishListActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Kept until unbind; null afterwards marks the binding as cleared, which is how unbind detects
     * a repeated call.
     */
    private WishListActivity target;

    /**
     * Views that received click listeners, kept so unbind can detach them; view2131756463 is the
     * only reference to tv_scan_angin, which has no activity field.
     */
    private View view2131755172;
    private View view2131755342;
    private View view2131755343;
    private View view2131756463;

    @UiThread
    public WishListActivity_ViewBinding(WishListActivity target) {
        // Searches under the window's decor view, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WishListActivity_ViewBinding(final WishListActivity target, View source) {
        super(target, source);

        this.target = target;

        // Required lookups throw if the id is absent or the view has the wrong type, so a layout
        // missing any of these views fails here rather than at first use.
        target.rv_carlist = Utils.findRequiredViewAsType(source, R.id.rv_carlist, "field 'rv_carlist'", SwipeMenuRecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.bt_title_right, "field 'txt_edit' and method 'OnViewClick'");
        target.txt_edit = Utils.castView(view, R.id.bt_title_right, "field 'txt_edit'", TextView.class);
        view2131755172 = view;
        // The debouncing listener drops rapid repeated clicks. All four listeners call the same
        // OnViewClick and pass the clicked view, so that method must tell the sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        target.rlfBottom = Utils.findRequiredViewAsType(source, R.id.rlfBottom, "field 'rlfBottom'", RelativeLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.btnSaveWishList, "field 'btnSaveWishList' and method 'OnViewClick'");
        target.btnSaveWishList = Utils.castView(view2, R.id.btnSaveWishList, "field 'btnSaveWishList'", Button.class);
        view2131755342 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btn_del, "field 'btn_del' and method 'OnViewClick'");
        target.btn_del = Utils.castView(view3, R.id.btn_del, "field 'btn_del'", Button.class);
        view2131755343 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        target.rb_quanxuan = Utils.findRequiredViewAsType(source, R.id.rb_quanxuan, "field 'rb_quanxuan'", CheckBox.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
        target.txt_sumprice = Utils.findRequiredViewAsType(source, R.id.txt_sumprice, "field 'txt_sumprice'", TextView.class);
        target.view_quanxuan = Utils.findRequiredView(source, R.id.view_quanxuan, "field 'view_quanxuan'");
        target.btn_xiadan = Utils.findRequiredViewAsType(source, R.id.btn_xiadan, "field 'btn_xiadan'", Button.class);
        target.tv_listsize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_listsize'", TextView.class);
        // Reuses the local variable for a view that gets a click listener but no field on the
        // activity.
        view = Utils.findRequiredView(source, R.id.tv_scan_angin, "method 'OnViewClick'");
        view2131756463 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WishListActivity target = this.target;
        // A second unbind call fails here because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the activity with no references to views after unbind.
        target.rv_carlist = null;
        target.txt_edit = null;
        target.rlfBottom = null;
        target.btnSaveWishList = null;
        target.btn_del = null;
        target.rb_quanxuan = null;
        target.emptyView = null;
        target.txt_sumprice = null;
        target.view_quanxuan = null;
        target.btn_xiadan = null;
        target.tv_listsize = null;

        // Removing listeners drops each view's reference to an anonymous listener, which captures
        // target.
        view2131755172.setOnClickListener(null);
        view2131755172 = null;
        view2131755342.setOnClickListener(null);
        view2131755342 = null;
        view2131755343.setOnClickListener(null);
        view2131755343 = null;
        view2131756463.setOnClickListener(null);
        view2131756463 = null;

        // The parent binding's cleanup runs only after this class's fields and listeners are
        // cleared.
        super.unbind();
    }
}
