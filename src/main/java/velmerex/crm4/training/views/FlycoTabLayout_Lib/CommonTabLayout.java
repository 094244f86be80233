/*
 * Builds a horizontal row of equal-width text tabs from a list of tab entities and remembers which
 * index is selected. The selected tab gets a highlight color and the rest dark gray. setTabData
 * rebuilds the children, and each child's click handler routes through setCurrentTab and the
 * listener. setCurrentTab recolors by walking all children, so it assumes every child is a
 * TextView.
 */
package velmerex.crm4.training.views.FlycoTabLayout_Lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import velmerex.crm4.training.views.FlycoTabLayout_Lib.listener.CustomTabEntity;
import velmerex.crm4.training.views.FlycoTabLayout_Lib.listener.OnTabSelectListener;

/**
 * 一排等宽的文字标签, 选中的标签变色; 点击时回调 OnTabSelectListener
 */
public class CommonTabLayout extends LinearLayout {
    /**
     * The selected index is kept across setTabData calls and is not checked against the tab count,
     * so an index with no tab leaves every tab gray.
     */
    private int currentTab;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        removeAllViews();
        for (int i = 0; i < tabEntitys.size(); i++) {
            // A final copy of i, so each click handler remembers its own tab.
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 20, 0, 20);
            tv.setText(tabEntitys.get(i).getTabTitle());
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, a click only moves the highlight. With one, clicking the
                    // tab already selected fires onTabReselect without recoloring, and a different
                    // tab is highlighted before onTabSelect runs.
                    if (listener == null) {
                        setCurrentTab(position);
                    } else if (position == currentTab) {
                        listener.onTabReselect(position);
                    } else {
                        setCurrentTab(position);
                        listener.onTabSelect(position);
                    }
                }
            });
            // Zero width with weight 1 splits the row equally, e.g. four tabs each take a quarter
            // of it.
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Recolors the new children using the index kept from before the rebuild.
        setCurrentTab(currentTab);
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == currentTab ? Color.rgb(0xE0, 0x3A, 0x3A) : Color.DKGRAY);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
