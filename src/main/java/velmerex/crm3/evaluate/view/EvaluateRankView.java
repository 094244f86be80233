/*
 * Same top-three ranking widget as MeEvaluateRankView under another name; the constructor only
 * delegates.
 */
package velmerex.crm3.evaluate.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * 评价排行榜页顶部的前三名，与“我的”页的排行视图相同。
 */
public class EvaluateRankView extends MeEvaluateRankView {

    public EvaluateRankView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
