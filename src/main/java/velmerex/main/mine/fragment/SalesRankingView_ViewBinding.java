/*
 * Connects SalesRankingView's @BindView fields to views found by id and disconnects them again.
 * The two-argument constructor looks up each id under source and assigns the typed view to the
 * matching field. ButterKnife.bind in SalesRankingView reaches this class with the inflated layout
 * as source. unbind drops the target and sets every field back to null, and it can succeed only
 * once per binding.
 */
package velmerex.main.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmerex.com.cn.R;
import velmerex.crm3.widget.RoundImageView;

public class SalesRankingView_ViewBinding implements Unbinder {
    /**
     * The view whose fields are filled. unbind sets it to null, which marks the binding as
     * cleared.
     */
    private SalesRankingView target;

    @UiThread
    public SalesRankingView_ViewBinding(SalesRankingView target) {
        // Uses the target view itself as the search root, for when the bound views are its own
        // descendants.
        this(target, target);
    }

    @UiThread
    public SalesRankingView_ViewBinding(SalesRankingView target, View source) {
        this.target = target;

        // Every lookup is required: Utils.findRequiredViewAsType fails with an
        // IllegalStateException naming the quoted field when the id is not under source or the
        // view has another class. A layout missing any of these ids therefore fails here rather
        // than leaving a null field.
        target.leftAvatar = Utils.findRequiredViewAsType(source, R.id.left_avatarS, "field 'leftAvatar'", RoundImageView.class);
        target.tvSalesLeftRanking = Utils.findRequiredViewAsType(source, R.id.tv_sales_left_rankingS, "field 'tvSalesLeftRanking'", TextView.class);
        target.tvSalesLeftAmount = Utils.findRequiredViewAsType(source, R.id.tv_sales_left_amountS, "field 'tvSalesLeftAmount'", TextView.class);
        target.salesLeftLayout = Utils.findRequiredViewAsType(source, R.id.sales_left_layoutS, "field 'salesLeftLayout'", LinearLayout.class);
        target.meAvatar = Utils.findRequiredViewAsType(source, R.id.me_avatarS, "field 'meAvatar'", RoundImageView.class);
        target.tvSalesMeRanking = Utils.findRequiredViewAsType(source, R.id.tv_sales_me_rankingS, "field 'tvSalesMeRanking'", TextView.class);
        target.tvSalesMeAmount = Utils.findRequiredViewAsType(source, R.id.tv_sales_me_amountS, "field 'tvSalesMeAmount'", TextView.class);
        target.salesMeLayout = Utils.findRequiredViewAsType(source, R.id.sales_me_layoutS, "field 'salesMeLayout'", LinearLayout.class);
        target.rightAvatar = Utils.findRequiredViewAsType(source, R.id.right_avatarS, "field 'rightAvatar'", RoundImageView.class);
        target.tvSalesRightRanking = Utils.findRequiredViewAsType(source, R.id.tv_sales_right_rankingS, "field 'tvSalesRightRanking'", TextView.class);
        target.tvSalesRightAmount = Utils.findRequiredViewAsType(source, R.id.tv_sales_right_amountS, "field 'tvSalesRightAmount'", TextView.class);
        target.salesRightLayout = Utils.findRequiredViewAsType(source, R.id.sales_right_layoutS, "field 'salesRightLayout'", LinearLayout.class);
        target.rlRank1 = Utils.findRequiredViewAsType(source, R.id.rl_rank1S, "field 'rlRank1'", RelativeLayout.class);
        target.rlRank2 = Utils.findRequiredViewAsType(source, R.id.rl_rank2S, "field 'rlRank2'", RelativeLayout.class);
        target.rlRank3 = Utils.findRequiredViewAsType(source, R.id.rl_rank3S, "field 'rlRank3'", RelativeLayout.class);
        target.leftKuan = Utils.findRequiredViewAsType(source, R.id.leftKuanS, "field 'leftKuan'", ImageView.class);
        target.middleKuan = Utils.findRequiredViewAsType(source, R.id.middleKuanS, "field 'middleKuan'", ImageView.class);
        target.rightKuan = Utils.findRequiredViewAsType(source, R.id.rightKuanS, "field 'rightKuan'", ImageView.class);
        target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvtitle'", TextView.class);
        target.tvmore = Utils.findRequiredViewAsType(source, R.id.tv_lookmore, "field 'tvmore'", TextView.class);
        target.tvranknum = Utils.findRequiredViewAsType(source, R.id.tv_rankNum, "field 'tvranknum'", TextView.class);
        target.leftDealerName = Utils.findRequiredViewAsType(source, R.id.tv_left_dealerName, "field 'leftDealerName'", TextView.class);
        target.meDealerName = Utils.findRequiredViewAsType(source, R.id.tv_me_dealerName, "field 'meDealerName'", TextView.class);
        target.rigthDealerName = Utils.findRequiredViewAsType(source, R.id.tv_rigth_dealerName, "field 'rigthDealerName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SalesRankingView target = this.target;
        // A second unbind throws instead of silently doing nothing, because target was already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the check above catches every later call.
        this.target = null;

        // Nulling each field releases this view's references to its children. After this, any
        // SalesRankingView method that touches these fields would dereference null.
        target.leftAvatar = null;
        target.tvSalesLeftRanking = null;
        target.tvSalesLeftAmount = null;
        target.salesLeftLayout = null;
        target.meAvatar = null;
        target.tvSalesMeRanking = null;
        target.tvSalesMeAmount = null;
        target.salesMeLayout = null;
        target.rightAvatar = null;
        target.tvSalesRightRanking = null;
        target.tvSalesRightAmount = null;
        target.salesRightLayout = null;
        target.rlRank1 = null;
        target.rlRank2 = null;
        target.rlRank3 = null;
        target.leftKuan = null;
        target.middleKuan = null;
        target.rightKuan = null;
        target.tvtitle = null;
        target.tvmore = null;
        target.tvranknum = null;
        target.leftDealerName = null;
        target.meDealerName = null;
        target.rigthDealerName = null;
    }
}
