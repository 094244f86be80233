/*
 * Connects ContractUploadActivity's annotated fields and click handler to the views of its layout,
 * and releases them again. The constructor looks up each view by id and fails through
 * findRequiredView if one is missing. Taps on tv_upload and iv_back reach onViewClicked through
 * debouncing listeners. unbind may run once: a second call throws IllegalStateException because
 * target is already null.
 */
package velmerex.crm3.activity.customer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

public class ContractUploadActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ContractUploadActivity target;

    private View view7f0803c7;
    private View view7f080e04;

    @UiThread
    public ContractUploadActivity_ViewBinding(ContractUploadActivity target) {
        // When no root view is given, the activity's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContractUploadActivity_ViewBinding(final ContractUploadActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.imgfUpload = Utils.findRequiredViewAsType(source, R.id.imgfUpload, "field 'imgfUpload'", ImageView.class);
        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        // tv_upload is looked up once and serves both as the tvfUpload field and as a click
        // source.
        view = Utils.findRequiredView(source, R.id.tv_upload, "field 'tvfUpload' and method 'onViewClicked'");
        target.tvfUpload = Utils.castView(view, R.id.tv_upload, "field 'tvfUpload'", TextView.class);
        // The two view fields are kept only so that unbind can detach their listeners.
        view7f080e04 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f0803c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ContractUploadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgfUpload = null;
        target.ivPicture = null;
        target.tvText = null;
        target.tvfUpload = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the cleared activity.
        view7f080e04.setOnClickListener(null);
        view7f080e04 = null;
        view7f0803c7.setOnClickListener(null);
        view7f0803c7 = null;

        super.unbind();
    }
}
