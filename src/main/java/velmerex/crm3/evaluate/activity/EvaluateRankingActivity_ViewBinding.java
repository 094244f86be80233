/*
 * Binds the ranking screen's text, avatar, rank, divider and list views to fields of
 * EvaluateRankingActivity, and clears them again on unbind. The base binding runs first in the
 * constructor and last in unbind.
 */
package velmerex.crm3.evaluate.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.evaluate.base.EvalBaseActivity_ViewBinding;
import velmerex.crm3.evaluate.view.EvaluateRankView;
import velmerex.crm3.widget.RoundImageView;

public class EvaluateRankingActivity_ViewBinding extends EvalBaseActivity_ViewBinding {
  private EvaluateRankingActivity target;

  @UiThread
  public EvaluateRankingActivity_ViewBinding(EvaluateRankingActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateRankingActivity_ViewBinding(EvaluateRankingActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has another class, and the quoted field
    // name appears in that error.
    target.tvfMyRanking = Utils.findRequiredViewAsType(source, R.id.tvfMyRanking, "field 'tvfMyRanking'", TextView.class);
    target.myfAvatar = Utils.findRequiredViewAsType(source, R.id.my_avatar, "field 'myfAvatar'", RoundImageView.class);
    target.tvfClientGood = Utils.findRequiredViewAsType(source, R.id.tvfClientGood, "field 'tvfClientGood'", TextView.class);
    target.tvfReVistValue = Utils.findRequiredViewAsType(source, R.id.tvfRevistV, "field 'tvfReVistValue'", TextView.class);
    target.evaluateRankView = Utils.findRequiredViewAsType(source, R.id.viewEvaluateRankView, "field 'evaluateRankView'", EvaluateRankView.class);
    target.imgfLineAboveList = Utils.findRequiredViewAsType(source, R.id.imgfLineAboveList, "field 'imgfLineAboveList'", ImageView.class);
    target.rvfRankingList = Utils.findRequiredViewAsType(source, R.id.rvfRankingList, "field 'rvfRankingList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EvaluateRankingActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvfMyRanking = null;
    target.myfAvatar = null;
    target.tvfClientGood = null;
    target.tvfReVistValue = null;
    target.evaluateRankView = null;
    target.imgfLineAboveList = null;
    target.rvfRankingList = null;

    super.unbind();
  }
}
