/*
 * Binds the add-customer screen's views into AddCustomActivity fields and wires the clickable ones
 * to the activity's OnViewClick, which tells them apart by the view passed in. A view that is both
 * a field and a click target is looked up once, cast to its declared type and also stored in a
 * private field of this binding. A view that only needs clicks, bt_title_right, is stored here
 * without being assigned to the activity. unbind reverses both steps: it nulls every activity
 * field, detaches every listener, and can run only once per binding.
 */
package velmerex.crm3.activity.sales_moudel;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity_ViewBinding;
import velmerex.crm3.widget.house_type.HouseTypeView;

public class AddCustomActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddCustomActivity target;
    
    private View view7f080f95;
    
    private View view7f080f96;
    
    private View view7f080f8b;
    
    private View view7f0808a2;
    
    private View view7f0800d1;
    
    private View view7f08102b;
    
    private View view7f08101a;
    
    private View view7f080095;
    
    @UiThread
    public AddCustomActivity_ViewBinding(AddCustomActivity target) {
        // Delegates with the decor view as root so every id below is found anywhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }
    
    /**
     * Every lookup is required. If any id is missing from the layout or holds a view of another
     * type, binding throws and the activity cannot finish its setup.
     */
    @UiThread
    public AddCustomActivity_ViewBinding(final AddCustomActivity target, View source) {
        super(target, source);
        
        this.target = target;
        
        View view;
        target.ll_pcd3_view = Utils.findRequiredViewAsType(source, R.id.ll_pcd3_view, "field 'll_pcd3_view'", LinearLayout.class);
        // txt_sheng, txt_shi and txt_quyu are each click targets as well as fields, and all three
        // go to the same OnViewClick.
        view = Utils.findRequiredView(source, R.id.txt_sheng, "field 'txt_sheng' and method 'OnViewClick'");
        target.txt_sheng = Utils.castView(view, R.id.txt_sheng, "field 'txt_sheng'", TextView.class);
        view7f080f95 = view;
        // Each listener calls through the final target captured by this constructor, so the
        // activity stays reachable as long as the listener is attached; unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_shi, "field 'txt_shi' and method 'OnViewClick'");
        target.txt_shi = Utils.castView(view, R.id.txt_shi, "field 'txt_shi'", TextView.class);
        view7f080f96 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_quyu, "field 'txt_quyu' and method 'OnViewClick'");
        target.txt_quyu = Utils.castView(view, R.id.txt_quyu, "field 'txt_quyu'", TextView.class);
        view7f080f8b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        // rl_pcd4_view is cast to RelativeLayout here, so the layout must declare it as that type
        // or a subclass.
        view = Utils.findRequiredView(source, R.id.rl_pcd4_view, "field 'rl_pcd4_view' and method 'OnViewClick'");
        target.rl_pcd4_view = Utils.castView(view, R.id.rl_pcd4_view, "field 'rl_pcd4_view'", RelativeLayout.class);
        view7f0808a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        // Fields with no click handling are found and cast in a single call.
        target.tv_pcd = Utils.findRequiredViewAsType(source, R.id.tv_pcd, "field 'tv_pcd'", TextView.class);
        target.edt_custphone = Utils.findRequiredViewAsType(source, R.id.edt_custphone, "field 'edt_custphone'", EditText.class);
        target.edt_custname = Utils.findRequiredViewAsType(source, R.id.edt_custname, "field 'edt_custname'", EditText.class);
        target.txt_men = Utils.findRequiredViewAsType(source, R.id.txt_men, "field 'txt_men'", TextView.class);
        target.txt_femen = Utils.findRequiredViewAsType(source, R.id.txt_femen, "field 'txt_femen'", TextView.class);
        target.cusAddress = Utils.findRequiredViewAsType(source, R.id.cusAddress, "field 'cusAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'OnViewClick'");
        target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
        view7f0800d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        // view_man and view_feman are stored as plain View, so no cast is made and any view type
        // at these ids is accepted.
        view = Utils.findRequiredView(source, R.id.view_man, "field 'view_man' and method 'OnViewClick'");
        target.view_man = view;
        view7f08102b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_feman, "field 'view_feman' and method 'OnViewClick'");
        target.view_feman = view;
        view7f08101a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        // These field names differ from their ids rb_xiaoqu and rb_zijianfang; the mapping is made
        // by id here, not by name.
        target.rbxiaoqu = Utils.findRequiredViewAsType(source, R.id.rb_xiaoqu, "field 'rbxiaoqu'", RadioButton.class);
        target.rbzijianfang = Utils.findRequiredViewAsType(source, R.id.rb_zijianfang, "field 'rbzijianfang'", RadioButton.class);
        target.rgHouseType = Utils.findRequiredViewAsType(source, R.id.rg_house_type, "field 'rgHouseType'", RadioGroup.class);
        target.viewHouseType = Utils.findRequiredViewAsType(source, R.id.viewHouseType, "field 'viewHouseType'", HouseTypeView.class);
        target.floors = Utils.findRequiredViewAsType(source, R.id.floors, "field 'floors'", FrameLayout.class);
        target.ed_ceng = Utils.findRequiredViewAsType(source, R.id.ed_ceng, "field 'ed_ceng'", EditText.class);
        target.ed_dong = Utils.findRequiredViewAsType(source, R.id.ed_dong, "field 'ed_dong'", EditText.class);
        target.ed_fang = Utils.findRequiredViewAsType(source, R.id.ed_fang, "field 'ed_fang'", EditText.class);
        target.iv_dcf_cover = Utils.findRequiredViewAsType(source, R.id.iv_dcf_cover, "field 'iv_dcf_cover'", ImageView.class);
        // bt_title_right has no activity field. It is kept only in this binding so its listener
        // can be removed on unbind.
        view = Utils.findRequiredView(source, R.id.bt_title_right, "method 'OnViewClick'");
        view7f080095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
    }
    
    @Override
    public void unbind() {
        AddCustomActivity target = this.target;
        // Guards against a second unbind: clearing this.target first makes any later call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        // Nulling the activity's fields lets the view tree be released even while the activity
        // object is still referenced.
        target.ll_pcd3_view = null;
        target.txt_sheng = null;
        target.txt_shi = null;
        target.txt_quyu = null;
        target.rl_pcd4_view = null;
        target.tv_pcd = null;
        target.edt_custphone = null;
        target.edt_custname = null;
        target.txt_men = null;
        target.txt_femen = null;
        target.cusAddress = null;
        target.btn_save = null;
        target.view_man = null;
        target.view_feman = null;
        target.rbxiaoqu = null;
        target.rbzijianfang = null;
        target.rgHouseType = null;
        target.viewHouseType = null;
        target.floors = null;
        target.ed_ceng = null;
        target.ed_dong = null;
        target.ed_fang = null;
        target.iv_dcf_cover = null;
        
        // Each stored click view, including bt_title_right, drops its listener, so the activity
        // captured by that listener is no longer reachable through the view.
        view7f080f95.setOnClickListener(null);
        view7f080f95 = null;
        view7f080f96.setOnClickListener(null);
        view7f080f96 = null;
        view7f080f8b.setOnClickListener(null);
        view7f080f8b = null;
        view7f0808a2.setOnClickListener(null);
        view7f0808a2 = null;
        view7f0800d1.setOnClickListener(null);
        view7f0800d1 = null;
        view7f08102b.setOnClickListener(null);
        view7f08102b = null;
        view7f08101a.setOnClickListener(null);
        view7f08101a = null;
        view7f080095.setOnClickListener(null);
        view7f080095 = null;
        
        // Base cleanup runs after this class has cleared its own references.
        super.unbind();
    }
}
