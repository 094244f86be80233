/*
 * Shows a three-slot sales leaderboard. The constructor inflates the layout into this LinearLayout
 * and binds its child views. After that, one of two fill methods maps up to three list entries
 * onto the left, middle and right slots. initSalesRankingView shows each entry's own ranking,
 * amount and user name. initDealerSalesRankingView instead derives the rank numbers from the entry
 * flagged as current and shows dealer names and sale amounts. Both load avatars through
 * avatarLoading and mark the current entry's slot by showing one of three frame images, while
 * dealerRole only relabels the header and reveals the name views.
 */
package velmerex.main.mine.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import repository.tools.OperationUtils;

import velmerex.com.cn.R;
import velmerex.crm3.bean.MyRankingBean;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.widget.RoundImageView;

public class SalesRankingView extends LinearLayout {

    //头像
    @BindView(R.id.left_avatarS)
    RoundImageView leftAvatar;
    @BindView(R.id.me_avatarS)
    RoundImageView meAvatar;
    @BindView(R.id.right_avatarS)
    RoundImageView rightAvatar;
    //排名号码
    @BindView(R.id.tv_sales_left_rankingS)
    TextView tvSalesLeftRanking;
    @BindView(R.id.tv_sales_me_rankingS)
    TextView tvSalesMeRanking;
    @BindView(R.id.tv_sales_right_rankingS)
    TextView tvSalesRightRanking;
    //金额
    @BindView(R.id.tv_sales_left_amountS)
    TextView tvSalesLeftAmount;
    @BindView(R.id.tv_sales_me_amountS)
    TextView tvSalesMeAmount;
    @BindView(R.id.tv_sales_right_amountS)
    TextView tvSalesRightAmount;
    //经销商名字
    @BindView(R.id.tv_left_dealerName)
    TextView leftDealerName;
    @BindView(R.id.tv_me_dealerName)
    TextView meDealerName;
    @BindView(R.id.tv_rigth_dealerName)
    TextView rigthDealerName;

    @BindView(R.id.sales_left_layoutS)
    LinearLayout salesLeftLayout;
    @BindView(R.id.sales_me_layoutS)
    LinearLayout salesMeLayout;
    @BindView(R.id.sales_right_layoutS)
    LinearLayout salesRightLayout;
    /**
     * Slot containers are numbered out of list order: rlRank2 wraps the left slot filled from
     * entry 0, rlRank1 the middle slot from entry 1, and rlRank3 the right slot from entry 2. Each
     * is switched to VISIBLE only when its entry exists.
     */
    @BindView(R.id.rl_rank1S)
    RelativeLayout rlRank1;
    @BindView(R.id.rl_rank2S)
    RelativeLayout rlRank2;
    @BindView(R.id.rl_rank3S)
    RelativeLayout rlRank3;
    /**
     * Frame images around the left, middle and right slots. The fill methods make the flagged
     * slot's frame VISIBLE and the other two INVISIBLE, which keeps their layout space so the
     * slots do not shift.
     */
    @BindView(R.id.leftKuanS)
    ImageView leftKuan;
    @BindView(R.id.middleKuanS)
    ImageView middleKuan;
    @BindView(R.id.rightKuanS)
    ImageView rightKuan;
    @BindView(R.id.tv_title)
    TextView tvtitle;
    @BindView(R.id.tv_lookmore)
    TextView tvmore;
    @BindView(R.id.tv_rankNum)
    TextView tvranknum;

    private Context mContext;
    public SalesRankingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the layout's views as children before ButterKnife.bind
        // looks them up by id, so every @BindView field is set once the constructor returns.
        ButterKnife.bind(this, View.inflate(context, R.layout.view_me_salesranking,this));
    }

    /**
     * Sets the header to the sales-ranking title and the label to "national ranking", and makes
     * all three name views visible.
     */
    public void dealerRole(String userRole){

        tvtitle.setText("销售排行榜");
        tvmore.setText("全国排名：");
        leftDealerName.setVisibility(View.VISIBLE);
        meDealerName.setVisibility(View.VISIBLE);
        rigthDealerName.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the slots from result's list in order: entry 0 goes to the left slot, 1 to the middle
     * and 2 to the right. Each slot shows "No." plus the entry's ranking and its amount with the
     * R.string.yuan prefix, formatted to two decimals. A null or empty list leaves every view as
     * it was; with two entries only rlRank2 and rlRank1 are made visible.
     */
    public void initSalesRankingView(Activity context, MyRankingBean result) {
        mContext = context;

        if (result.getData().getList() == null
                || result.getData().getList().size() == 0) {
        } else {
            rlRank2.setVisibility(View.VISIBLE);
            MyRankingBean.DataBean.ListBean leftBody = result.getData().getList().get(0);
            avatarLoading(leftBody.getAvatarUrl(), leftAvatar);
            tvSalesLeftAmount.setText(context.getResources().getString(R.string.yuan) + OperationUtils.getExactStrNum(Double.valueOf(leftBody.getIndicatorValue()), 2));
            tvSalesLeftRanking.setText("No." + leftBody.getRanking());
            leftDealerName.setText(leftBody.getUserName());


            if (result.getData().getList().size() >= 2) {
                rlRank1.setVisibility(View.VISIBLE);
                MyRankingBean.DataBean.ListBean meBody = result.getData().getList().get(1);
                avatarLoading(meBody.getAvatarUrl(), meAvatar);
                tvSalesMeAmount.setText(context.getResources().getString(R.string.yuan) + OperationUtils.getExactStrNum(Double.valueOf(meBody.getIndicatorValue()), 2));
                tvSalesMeRanking.setText("No." + meBody.getRanking());
                meDealerName.setText(meBody.getUserName());
            }

            if (result.getData().getList().size() >= 3) {
                rlRank3.setVisibility(View.VISIBLE);
                MyRankingBean.DataBean.ListBean rightBody = result.getData().getList().get(2);
                avatarLoading(rightBody.getAvatarUrl(), rightAvatar);
                tvSalesRightAmount.setText(context.getResources().getString(R.string.yuan) + OperationUtils.getExactStrNum(Double.valueOf(rightBody.getIndicatorValue()), 2));
                tvSalesRightRanking.setText("No." + rightBody.getRanking());
                rigthDealerName.setText(rightBody.getUserName());
            }

            // Each check runs only when its index exists, and a later match overrides an earlier
            // one. If several entries have isMe 1, the frame ends on the last of them; if none do,
            // the frames keep their previous visibility.
            if (result.getData().getList().size() > 0) {
                if (result.getData().getList().get(0).getIsMe() == 1) {
                    leftKuan.setVisibility(VISIBLE);
                    middleKuan.setVisibility(INVISIBLE);
                    rightKuan.setVisibility(INVISIBLE);
                }
            }
            if (result.getData().getList().size() > 1) {
                if (result.getData().getList().get(1).getIsMe() == 1) {
                    leftKuan.setVisibility(INVISIBLE);
                    middleKuan.setVisibility(VISIBLE);
                    rightKuan.setVisibility(INVISIBLE);
                }
            }
            if (result.getData().getList().size() > 2) {
                if (result.getData().getList().get(2).getIsMe() == 1) {
                    leftKuan.setVisibility(INVISIBLE);
                    middleKuan.setVisibility(INVISIBLE);
                    rightKuan.setVisibility(VISIBLE);
                }
            }
        }
    }


    //经销商
    public void initDealerSalesRankingView(Activity context, MyRankingBean result) {
        // Dealer variant of the fill, with the same slot mapping and frame logic. It shows dealer
        // names and sale amounts and computes the rank numbers instead of reading them per entry.
        // A null or empty list changes nothing.
        mContext = context;

        if (result.getData().getList() == null
                || result.getData().getList().size() == 0) {
        } else {
            // ranking becomes the rank of entry 0: the current dealer's orderIndex minus its list
            // position. Example: if the entry at i = 1 has ifCurrent "1" and orderIndex 8, then
            // ranking = 8 - 1 = 7 and the slots read No.7, No.8, No.9. With no current entry,
            // ranking stays 0 and the slots read No.0, No.1, No.2; with several, the last match
            // wins.
            int ranking = 0;
            for (int i = 0; i < result.getData().getList().size(); i++) {
                MyRankingBean.DataBean.ListBean listBean = result.getData().getList().get(i);
                if(listBean.getIfCurrent().equals("1")){
                    ranking = listBean.getOrderIndex() - i;
                }
            }
            rlRank2.setVisibility(View.VISIBLE);
            avatarLoading(result.getData().getList().get(0).getAvatarUrl(), leftAvatar);
            tvSalesLeftAmount.setText(context.getResources().getString(R.string.yuan) + OperationUtils.getExactStrNum(result.getData().getList().get(0).getSaleAmt(), 2));
            tvSalesLeftRanking.setText("No." + String.valueOf(ranking));
            leftDealerName.setText(result.getData().getList().get(0).getDealerName());


            if (result.getData().getList().size() >= 2) {
                rlRank1.setVisibility(View.VISIBLE);
                avatarLoading(result.getData().getList().get(1).getAvatarUrl(), meAvatar);
                tvSalesMeAmount.setText(context.getResources().getString(R.string.yuan) + OperationUtils.getExactStrNum(result.getData().getList().get(1).getSaleAmt(), 2));
                tvSalesMeRanking.setText("No." + String.valueOf(ranking+1));
                meDealerName.setText(result.getData().getList().get(1).getDealerName());
            }

            if (result.getData().getList().size() >= 3) {
                rlRank3.setVisibility(View.VISIBLE);
                avatarLoading(result.getData().getList().get(2).getAvatarUrl(), rightAvatar);
                tvSalesRightAmount.setText(context.getResources().getString(R.string.yuan) + OperationUtils.getExactStrNum(result.getData().getList().get(2).getSaleAmt(), 2));
                tvSalesRightRanking.setText("No." +String.valueOf(ranking+2));
                rigthDealerName.setText(result.getData().getList().get(2).getDealerName());
            }

            // Same frame selection as in initSalesRankingView, but keyed on ifCurrent equal to the
            // string "1" instead of an int flag.
            if (result.getData().getList().size() > 0) {
                if (result.getData().getList().get(0).getIfCurrent().equals("1")) {
                    leftKuan.setVisibility(VISIBLE);
                    middleKuan.setVisibility(INVISIBLE);
                    rightKuan.setVisibility(INVISIBLE);
                }
            }
            if (result.getData().getList().size() > 1) {
                if (result.getData().getList().get(1).getIfCurrent().equals("1")) {
                    leftKuan.setVisibility(INVISIBLE);
                    middleKuan.setVisibility(VISIBLE);
                    rightKuan.setVisibility(INVISIBLE);
                }
            }
            if (result.getData().getList().size() > 2) {
                if (result.getData().getList().get(2).getIfCurrent().equals("1")) {
                    leftKuan.setVisibility(INVISIBLE);
                    middleKuan.setVisibility(INVISIBLE);
                    rightKuan.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Loads path, appended to the UserInfo.getDownloadFile() prefix, into avatar, fitted to the
     * view and center-cropped, with user2 shown while loading and on failure. A null or empty path
     * makes no request, so the ImageView keeps whatever image it already had, including one from
     * an earlier fill.
     */
    public void avatarLoading(String path, ImageView avatar){
        if(!TextUtils.isEmpty(path)) {
            Picasso.with(getContext())
                    .load(UserInfo.getDownloadFile() + path)
                    .fit()
                    .placeholder(R.drawable.user2)
                    .error(R.drawable.user2)
                    .centerCrop()
                    .into(avatar);
        }
    }

}
