/*
 * Builds a horizontally scrolling tab strip from a RadioGroup, adding one inflated RadioButton per
 * TabBean. Each button's id is its list index, so the checked id is passed to AfterSeletTab as the
 * tab index. One of the two init methods must run before setTab, checkTab or any check change,
 * because they supply the activity, list, callback and screen width that those methods read. The
 * check listener only reports the selection. Highlighting and centering happen in setTab.
 */
package velmerex.crm4.widget.tabview;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

import repository.tools.ComTools;

import velmerex.com.cn.R;
import velmerex.crm3.bean.TabBean;

public class ComTabLayout extends LinearLayout {
    private HorizontalScrollView hv_view;
    private RadioGroup rg_tab;

    private AfterSeletTab asTab;
    private List<TabBean> beanList;
    private Activity activity;

    /**
     * Window width in pixels, captured by the init methods and used by setTab to center the chosen
     * tab.
     */
    int screenWidth;

    public ComTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Because the root is non-null, inflate attaches the layout to this view and returns this
        // view, so the lookups below search the inflated children.
        View v = View.inflate(context, R.layout.view_com_tabview, this);
        hv_view = (HorizontalScrollView) v.findViewById(R.id.view_hscrollview);
        rg_tab = (RadioGroup) v.findViewById(R.id.rg_tab);

        rg_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids equal child positions, so the checked id can be used directly as a child
                // index.
                RadioButton radioButton = (RadioButton) group.getChildAt(checkedId);
                // Only a button that is now checked reports its index to the callback.
                if (radioButton.isChecked()) {
                    asTab.onSelected(checkedId);
                }
            }
        });


        ViewGroup vg = (ViewGroup) v.getParent();
        if (vg != null) {
            vg.removeView(v);
        }
    }

    public void initTabView(Activity activity, List<TabBean> beanList, AfterSeletTab asTab) {
        this.activity = activity;
        this.beanList = beanList;
        this.asTab = asTab;

        DisplayMetrics outMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;//宽度
        LinearLayout.LayoutParams lp = null;
        // More than four tabs use wrap_content and scroll. Four or fewer share the screen width
        // evenly, for example 1080 px / 3 = 360 px each. An empty list throws ArithmeticException
        // in the division.
        if (beanList.size() > 4) {
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        } else {
            lp = new LayoutParams(ComTools.getScreenWidth(this.activity) / beanList.size(), LayoutParams.WRAP_CONTENT);
        }

        for (int i = 0; i < beanList.size(); i++) {
            //java代码实例化radiobutton对象
            RadioButton rbButton = (RadioButton) LayoutInflater.from(this.activity).inflate(R.layout.view_tab_rg_white, null);
            // The id is the list index, which the check listener, checkTab and setTab all rely on.
            // All buttons share the one lp instance.
            rbButton.setId(i);
            rbButton.setText(beanList.get(i).getName());
            rg_tab.addView(rbButton, lp);
        }
    }

    /**
     * Same as initTabView, except each button is inflated from the fixed-width tab layout.
     */
    public void initFixWithTabView(Activity activity, List<TabBean> beanList, AfterSeletTab asTab) {
        this.activity = activity;
        this.beanList = beanList;
        this.asTab = asTab;

        DisplayMetrics outMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;//宽度
        LinearLayout.LayoutParams lp = null;
        if (beanList.size() > 4) {
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        } else {
            lp = new LayoutParams(ComTools.getScreenWidth(this.activity) / beanList.size(), LayoutParams.WRAP_CONTENT);
        }

        for (int i = 0; i < beanList.size(); i++) {
            //java代码实例化radiobutton对象
            RadioButton rbButton = (RadioButton) LayoutInflater.from(this.activity).inflate(R.layout.view_tab_rg_white_fixwidth, null);
            rbButton.setId(i);
            rbButton.setText(beanList.get(i).getName());
            rg_tab.addView(rbButton, lp);
        }
    }

    /**
     * Unchecks every other button and shows it in the prompt color, checks the chosen one in the
     * main text color, and scrolls to center it. An index outside the list leaves every button
     * unchecked and does not scroll.
     */
    public void setTab(int index) {
        RadioButton rbButton = null;
        for (int i = 0; i < beanList.size(); i++) {
            if (index == i) {
                rbButton = (RadioButton) rg_tab.getChildAt(index);
            } else {
                RadioButton rb = (RadioButton) rg_tab.getChildAt(i);
                rb.setChecked(false);
                rb.setTextColor(ContextCompat.getColor(activity, R.color.text_prompt));
            }

        }
        if (rbButton != null) {
            rbButton.setChecked(true);
            rbButton.setTextColor(ContextCompat.getColor(activity, R.color.text));
            // Scroll offset that puts the button's center at the middle of the screen. For
            // example, with screenWidth 1080, left 1500 and width 200: 1500 + 100 - 540 = 1060.
            int left = rbButton.getLeft() + rbButton.getMeasuredWidth() / 2 - screenWidth / 2;
            // Reached only when the button's center is at or left of x = 0. For example, left 0
            // and width 0 give -540, so the target becomes screenWidth.
            if (left <= 0 - screenWidth / 2) {
                left = screenWidth;
            }
            hv_view.smoothScrollTo(left, 0);
        }

    }

    public void checkTab(int index) {
        if (rg_tab != null && index >= 0) {
            // check fires the listener, which reports the index but does not restyle the buttons.
            rg_tab.check(index);
            // Tabs in the latter half jump to the right end 500 ms later. For example, with 6
            // tabs, indices 3 to 5 do. With a single tab, 1 / 2 = 0, so index 0 does too.
            if (index >= beanList.size() / 2) {
                hv_view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hv_view.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                    }
                }, 500);
            }
        }
    }

    /**
     * Receives the checked button's id, which equals its position in the TabBean list.
     */
    public interface AfterSeletTab {
        void onSelected(int index);
    }
}
