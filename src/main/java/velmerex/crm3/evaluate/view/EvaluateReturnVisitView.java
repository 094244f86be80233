/*
 * Builds the questionnaire from scratch on each initEvaluateReturnVisitView call: a numbered title
 * per question, followed by one CheckBox per option. Tick changes are written straight into the
 * shared ReVisitBean.Answer objects. The total from countPoints is reported through TotalPoints
 * after every change and once after the build.
 */
package velmerex.crm3.evaluate.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import velmerex.crm3.evaluate.bean.ReVisitBean;

/**
 * 回访问卷：每题一个标题加若干选项（勾选 = fifchecked 1）。可编辑时，是非题（ftype "1"）只能勾一项，
 * 每次勾选后把已勾选选项的分值之和通过 TotalPoints 回传。
 */
public class EvaluateReturnVisitView extends LinearLayout {

    public interface TotalPoints {
        void setTotalPoints(int totalPoints, List<ReVisitBean> list);
    }

    public EvaluateReturnVisitView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * list must not be null. Boxes are disabled when editable is false, so the user cannot change
     * the answers.
     */
    public void initEvaluateReturnVisitView(Activity context, final boolean editable, final List<ReVisitBean> list, final TotalPoints totalPoints) {
        // Clears the views from a previous call so questions are not appended twice.
        removeAllViews();
        for (int q = 0; q < list.size(); q++) {
            final ReVisitBean bean = list.get(q);
            TextView title = new TextView(context);
            title.setText((q + 1) + "." + (bean.getFtitle() == null ? "" : bean.getFtitle()));
            addView(title);
            final List<ReVisitBean.Answer> answers = bean.getResultItemDto();
            // A question without options keeps only its title.
            if (answers == null) continue;
            final CheckBox[] boxes = new CheckBox[answers.size()];
            for (int i = 0; i < answers.size(); i++) {
                final ReVisitBean.Answer answer = answers.get(i);
                final CheckBox box = new CheckBox(context);
                boxes[i] = box;
                box.setText(answer.fno + answer.fname);
                box.setChecked(answer.fifchecked == 1);
                box.setEnabled(editable);
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        answer.fifchecked = isChecked ? 1 : 0;
                        // For a yes/no question, unchecking the other boxes fires their own
                        // listeners, which reset their fifchecked and report a total first. For
                        // example, with A ticked, ticking B reports the total once from A's
                        // listener and again from B's, both times with only B counted.
                        if (isChecked && bean.getFtype().equals("1")) {
                            for (CheckBox other : boxes) {
                                if (other != box && other.isChecked()) other.setChecked(false);
                            }
                        }
                        if (totalPoints != null) totalPoints.setTotalPoints(countPoints(list), list);
                    }
                });
                addView(box);
            }
        }
        // Reports the starting total so the caller has a value before any tap.
        if (totalPoints != null) totalPoints.setTotalPoints(countPoints(list), list);
    }

    /** 已勾选选项的分值之和（分值不是数字的选项记 0） */
    public static int countPoints(List<ReVisitBean> list) {
        int total = 0;
        for (ReVisitBean bean : list) {
            if (bean.getResultItemDto() == null) continue;
            for (ReVisitBean.Answer answer : bean.getResultItemDto()) {
                if (answer.fifchecked == 1) {
                    try {
                        // The cast truncates, so fpoint 2.7 adds 2; a null or non-numeric fpoint
                        // throws and is skipped.
                        total += (int) Double.parseDouble(answer.fpoint);
                    } catch (Exception e) {
                        // 非数字分值不计
                    }
                }
            }
        }
        return total;
    }
}
