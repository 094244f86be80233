/*
 * Podium widget for the first three ranking entries. initEvaluateRankingView decides which slots
 * are visible from the list size, then show fills each visible slot's rank number, name, good
 * rate, grade and avatar. Entries are placed by list index, not by their ranking value. A click
 * listener, when given, is attached to the whole view.
 */
package velmerex.crm3.evaluate.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import velmerex.com.cn.R;
import velmerex.crm3.evaluate.bean.EvaluateViewBean;
import velmerex.crm3.widget.RoundImageView;

/**
 * 评价排行前三名（左：第二名，中：第一名，右：第三名）；名次不足时隐藏对应位置。
 */
public class MeEvaluateRankView extends LinearLayout {
    @BindView(R.id.left_avatar)
    RoundImageView leftAvatar;
    @BindView(R.id.tv_left_ranking)
    TextView tvLeftRanking;
    @BindView(R.id.tvfLeftGoodRate)
    TextView tvfLeftGoodRate;
    @BindView(R.id.tvfLeftGrade)
    TextView tvfLeftGrade;
    @BindView(R.id.me_avatar)
    RoundImageView middleAvatar;
    @BindView(R.id.tv_me_ranking)
    TextView tvMiddleRanking;
    @BindView(R.id.tvfMiddleGoodRate)
    TextView tvfMiddleGoodRate;
    @BindView(R.id.tvfMiddleGrade)
    TextView tvfMiddleGrade;
    @BindView(R.id.right_avatar)
    RoundImageView rightAvatar;
    @BindView(R.id.tv_right_ranking)
    TextView tvRightRanking;
    @BindView(R.id.tvfRightGoodRate)
    TextView tvfRightGoodRate;
    @BindView(R.id.tvfRightGrade)
    TextView tvfRightGrade;
    @BindView(R.id.rl_rank1)
    RelativeLayout rlRank1;
    @BindView(R.id.rl_rank2)
    RelativeLayout rlRank2;
    @BindView(R.id.rl_rank3)
    RelativeLayout rlRank3;
    @BindView(R.id.leftKuan)
    ImageView leftKuan;
    @BindView(R.id.middleKuan)
    ImageView middleKuan;
    @BindView(R.id.rightKuan)
    ImageView rightKuan;
    @BindView(R.id.tvfLeftName)
    TextView tvfLeftName;
    @BindView(R.id.tvfMiddleName)
    TextView tvfMiddleName;
    @BindView(R.id.tvfRightName)
    TextView tvfRightName;

    public MeEvaluateRankView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(this, inflate(context, R.layout.view_me_evaluate_rank, this));
    }

    public void initEvaluateRankingView(Activity context, List<EvaluateViewBean.RankingDto> list, View.OnClickListener listener) {
        // A null list counts as empty, so all three slots are hidden.
        int size = list == null ? 0 : list.size();
        // rlRank1 follows the second entry, rlRank2 the first and rlRank3 the third. INVISIBLE
        // rather than GONE keeps the space, so the remaining slots do not shift; for example, two
        // entries show rlRank1 and rlRank2 and hide rlRank3.
        rlRank1.setVisibility(size > 1 ? VISIBLE : INVISIBLE);
        rlRank2.setVisibility(size > 0 ? VISIBLE : INVISIBLE);
        rlRank3.setVisibility(size > 2 ? VISIBLE : INVISIBLE);
        // Entry 0 goes to the middle widgets, entry 1 to the left and entry 2 to the right.
        if (size > 0) show(context, list.get(0), middleAvatar, tvMiddleRanking, tvfMiddleName, tvfMiddleGoodRate, tvfMiddleGrade);
        if (size > 1) show(context, list.get(1), leftAvatar, tvLeftRanking, tvfLeftName, tvfLeftGoodRate, tvfLeftGrade);
        if (size > 2) show(context, list.get(2), rightAvatar, tvRightRanking, tvfRightName, tvfRightGoodRate, tvfRightGrade);
        if (listener != null) setOnClickListener(listener);
    }

    private void show(Activity context, EvaluateViewBean.RankingDto dto, RoundImageView avatar, TextView ranking,
                      TextView name, TextView goodRate, TextView grade) {
        // The ranking text comes from the entry itself, so it may differ from the slot position.
        ranking.setText(String.valueOf(dto.getRanking()));
        name.setText(dto.getUserName());
        goodRate.setText(dto.getGoodRate());
        grade.setText(dto.getGrade());
        // With no avatar URL, Glide is skipped and the image view keeps whatever it showed before.
        if (dto.getHeadImg() != null && !dto.getHeadImg().equals("")) {
            Glide.with(context).load(dto.getHeadImg()).into(avatar);
        }
    }
}
