/*
 * Finds the RecyclerView with id rlvSongHuo in the given view tree and assigns it to
 * SonghuoTaskReleaseActivity's field after the base class binding. In unbind it clears that field
 * before the base unbind.
 */
package velmerex.crm3.activity.taskrelease;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

/**
 * 送货任务发布
 */

public class SonghuoTaskReleaseActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SonghuoTaskReleaseActivity target;

    @UiThread
    public SonghuoTaskReleaseActivity_ViewBinding(SonghuoTaskReleaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SonghuoTaskReleaseActivity_ViewBinding(SonghuoTaskReleaseActivity target, View source) {
        super(target, source);
        this.target = target;
        target.rlvSongHuo = Utils.findRequiredViewAsType(source, R.id.rlvSongHuo, "field 'rlvSongHuo'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SonghuoTaskReleaseActivity target = this.target;
        // target doubles as the bound flag: it is nulled right after this check, so a second
        // unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvSongHuo = null;

        super.unbind();
    }
}
