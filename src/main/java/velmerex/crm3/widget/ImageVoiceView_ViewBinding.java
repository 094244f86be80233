/*
 * Binds ImageVoiceView's eight view fields by id and clears them again. The two-argument
 * constructor looks each id up under source and assigns the view cast to the field's type. The
 * one-argument form uses the target itself as the source. unbind nulls every field and the stored
 * target.
 */
package velmerex.crm3.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;

import velmerex.com.cn.R;

public class ImageVoiceView_ViewBinding implements Unbinder {
    private ImageVoiceView target;

    @UiThread
    public ImageVoiceView_ViewBinding(ImageVoiceView target) {
        this(target, target);
    }

    @UiThread
    public ImageVoiceView_ViewBinding(ImageVoiceView target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of the wrong type stops construction
        // with an exception that names the field.
        target.rl_photos = Utils.findRequiredViewAsType(source, R.id.rl_photos, "field 'rl_photos'", RelativeLayout.class);
        target.ngfPhotos = Utils.findRequiredViewAsType(source, R.id.ngfPhotos, "field 'ngfPhotos'", NineGridView.class);
        target.ll_voices = Utils.findRequiredViewAsType(source, R.id.ll_voices, "field 'll_voices'", LinearLayout.class);
        target.recyclerViewVoice = Utils.findRequiredViewAsType(source, R.id.recyclerViewVoice, "field 'recyclerViewVoice'", RecyclerView.class);
        target.rl_location = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rl_location'", RelativeLayout.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        target.rl_files = Utils.findRequiredViewAsType(source, R.id.rl_files, "field 'rl_files'", RelativeLayout.class);
        target.rvfFile = Utils.findRequiredViewAsType(source, R.id.rvfFile, "field 'rvfFile'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageVoiceView target = this.target;
        // target is cleared before the fields, so the bindings can be released once; a second
        // unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_photos = null;
        target.ngfPhotos = null;
        target.ll_voices = null;
        target.recyclerViewVoice = null;
        target.rl_location = null;
        target.tv_location = null;
        target.rl_files = null;
        target.rvfFile = null;
    }
}
