/*
 * Fills the switch1, sw11 and sw12 fields of a LiangchiTaskReleaseActivity from a view tree, after
 * the base binding has run. unbind clears them again before handing off to the base unbind.
 */
package velmerex.crm3.activity.taskrelease;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity_ViewBinding;

/**
 * 量尺任务发布
 */

public class LiangchiTaskReleaseActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LiangchiTaskReleaseActivity target;

    @UiThread
    public LiangchiTaskReleaseActivity_ViewBinding(LiangchiTaskReleaseActivity target) {
        // Searches the window's decor view, so the activity's content must be set before this
        // binding is built.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiangchiTaskReleaseActivity_ViewBinding(LiangchiTaskReleaseActivity target, View source) {
        super(target, source);
        this.target = target;
        target.switch1 = Utils.findRequiredViewAsType(source, R.id.sw_isfapiao_drawing, "field 'switch1'", SwitchButton.class);
        target.sw11 = Utils.findRequiredViewAsType(source, R.id.sw11, "field 'sw11'", RelativeLayout.class);
        target.sw12 = Utils.findRequiredViewAsType(source, R.id.sw12, "field 'sw12'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LiangchiTaskReleaseActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switch1 = null;
        target.sw11 = null;
        target.sw12 = null;

        super.unbind();
    }
}
