/*
 * Fills the rank view's fields from a view tree and clears them again later. The two-argument
 * constructor looks up each of the 21 views by resource id in source and writes it into the
 * matching field of target. unbind() nulls those same fields and drops its own reference to
 * target. The constructor must run before target reads any of these fields, and unbind() may be
 * called only once per binding object.
 */
package velmerex.crm3.evaluate.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.widget.RoundImageView;

public class MeEvaluateRankView_ViewBinding implements Unbinder {
    /**
     * Set only by the constructor and null after unbind(), which is how unbind() detects a
     * repeated call.
     */
    private MeEvaluateRankView target;

    @UiThread
    public MeEvaluateRankView_ViewBinding(MeEvaluateRankView target) {
        // Uses the target view itself as the search root, so every id must be inside its own
        // hierarchy.
        this(target, target);
    }

    @UiThread
    public MeEvaluateRankView_ViewBinding(MeEvaluateRankView target, View source) {
        // Stored first so unbind() can later reach the same object whose fields are filled below.
        this.target = target;

        // Each lookup throws if the id is missing from source or the found view is not of the
        // given class. The quoted field name only feeds that error message, so one absent view
        // aborts binding and leaves the later fields unset.
        target.leftAvatar = Utils.findRequiredViewAsType(source, R.id.left_avatar, "field 'leftAvatar'", RoundImageView.class);
        target.tvLeftRanking = Utils.findRequiredViewAsType(source, R.id.tv_left_ranking, "field 'tvLeftRanking'", TextView.class);
        target.tvfLeftGoodRate = Utils.findRequiredViewAsType(source, R.id.tvfLeftGoodRate, "field 'tvfLeftGoodRate'", TextView.class);
        target.tvfLeftGrade = Utils.findRequiredViewAsType(source, R.id.tvfLeftGrade, "field 'tvfLeftGrade'", TextView.class);
        // The middle slot is bound to the me_avatar and tv_me_ranking ids rather than ids named
        // after middle, so renaming either side needs the other kept in step.
        target.middleAvatar = Utils.findRequiredViewAsType(source, R.id.me_avatar, "field 'middleAvatar'", RoundImageView.class);
        target.tvMiddleRanking = Utils.findRequiredViewAsType(source, R.id.tv_me_ranking, "field 'tvMiddleRanking'", TextView.class);
        target.tvfMiddleGoodRate = Utils.findRequiredViewAsType(source, R.id.tvfMiddleGoodRate, "field 'tvfMiddleGoodRate'", TextView.class);
        target.tvfMiddleGrade = Utils.findRequiredViewAsType(source, R.id.tvfMiddleGrade, "field 'tvfMiddleGrade'", TextView.class);
        target.rightAvatar = Utils.findRequiredViewAsType(source, R.id.right_avatar, "field 'rightAvatar'", RoundImageView.class);
        target.tvRightRanking = Utils.findRequiredViewAsType(source, R.id.tv_right_ranking, "field 'tvRightRanking'", TextView.class);
        target.tvfRightGoodRate = Utils.findRequiredViewAsType(source, R.id.tvfRightGoodRate, "field 'tvfRightGoodRate'", TextView.class);
        target.tvfRightGrade = Utils.findRequiredViewAsType(source, R.id.tvfRightGrade, "field 'tvfRightGrade'", TextView.class);
        target.rlRank1 = Utils.findRequiredViewAsType(source, R.id.rl_rank1, "field 'rlRank1'", RelativeLayout.class);
        target.rlRank2 = Utils.findRequiredViewAsType(source, R.id.rl_rank2, "field 'rlRank2'", RelativeLayout.class);
        target.rlRank3 = Utils.findRequiredViewAsType(source, R.id.rl_rank3, "field 'rlRank3'", RelativeLayout.class);

        // leftKuan, middleKuan and rightKuan are plain ImageView lookups, unlike the
        // RoundImageView avatars above.
        target.leftKuan = Utils.findRequiredViewAsType(source, R.id.leftKuan, "field 'leftKuan'", ImageView.class);
        target.middleKuan = Utils.findRequiredViewAsType(source, R.id.middleKuan, "field 'middleKuan'", ImageView.class);
        target.rightKuan = Utils.findRequiredViewAsType(source, R.id.rightKuan, "field 'rightKuan'", ImageView.class);

        target.tvfLeftName = Utils.findRequiredViewAsType(source, R.id.tvfLeftName, "field 'tvfLeftName'", TextView.class);
        target.tvfMiddleName = Utils.findRequiredViewAsType(source, R.id.tvfMiddleName, "field 'tvfMiddleName'", TextView.class);
        target.tvfRightName = Utils.findRequiredViewAsType(source, R.id.tvfRightName, "field 'tvfRightName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field to a local before clearing it so the lines below can still reach the
        // view.
        MeEvaluateRankView target = this.target;
        // A second unbind() fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the views; the target must not read any of these fields
        // after unbind().
        target.leftAvatar = null;
        target.tvLeftRanking = null;
        target.tvfLeftGoodRate = null;
        target.tvfLeftGrade = null;
        target.middleAvatar = null;
        target.tvMiddleRanking = null;
        target.tvfMiddleGoodRate = null;
        target.tvfMiddleGrade = null;
        target.rightAvatar = null;
        target.tvRightRanking = null;
        target.tvfRightGoodRate = null;
        target.tvfRightGrade = null;
        target.rlRank1 = null;
        target.rlRank2 = null;
        target.rlRank3 = null;
        target.leftKuan = null;
        target.middleKuan = null;
        target.rightKuan = null;
        target.tvfLeftName = null;
        target.tvfMiddleName = null;
        target.tvfRightName = null;
    }
}
