/*
 * Builds a scrolling tab strip from a RadioGroup, with one wrap_content RadioButton per TabBean
 * and ids equal to list indices. The selected tab is shown bold at 26 dp and the others normal at
 * 15 dp. Each check both notifies AfterSeletTab and calls setTab, which restyles the buttons and
 * scrolls to center the chosen one. The screen width is read from the activity each time setTab
 * centers, so initTabView must run before any selection.
 */
package velmerex.crm4.widget.tabview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.TabBean;

public class CustomerTabLayout extends LinearLayout {
  private Activity activity;
  private HorizontalScrollView hv_view;
  private RadioGroup rg_tab;

  private AfterSeletTab asTab;
  private List<TabBean> beanList;

  public CustomerTabLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    View v = View.inflate(context, R.layout.view_customer_tabview, this);
    hv_view = (HorizontalScrollView) v.findViewById(R.id.view_hscrollview);
    rg_tab = (RadioGroup) v.findViewById(R.id.rg_tab);

    rg_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton radioButton = (RadioButton) group.getChildAt(checkedId);
        if (radioButton.isChecked()) {
          // The callback runs before the restyle, so it sees the old styling.
          asTab.onSelected(checkedId);
          setTab(checkedId);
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

    for (int i = 0; i < beanList.size(); i++) {
      //java代码实例化radiobutton对象
      RadioButton rbButton = (RadioButton) LayoutInflater.from(activity).inflate(R.layout.view_tab_rg_transparent, null);
      rbButton.setId(i);
      rbButton.setText(beanList.get(i).getName());
      // Each button gets its own wrap_content params, so width follows the label and the strip
      // scrolls when the labels overflow.
      LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      rg_tab.addView(rbButton, lp);
    }
  }

  public void setTab(int index) {
    // setTab does nothing until initTabView has supplied a non-empty list.
    if (beanList == null || beanList.size() <= 0) {
      return;
    }
    RadioButton rbButton = null;
    try {
      for (int i = 0; i < beanList.size(); i++) {
        if (index == i) {
          rbButton = (RadioButton) rg_tab.getChildAt(index);

        } else {
          RadioButton rb = (RadioButton) rg_tab.getChildAt(i);
          rb.setChecked(false);
          rb.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
          rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

        }
        if (rbButton != null) {
          rbButton.setChecked(true);
          rbButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
          rbButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);


          // Centers the chosen button. For example, on a 1080 px screen with left 800 and width
          // 160: 800 + 80 - 540 = 340.
          int left = rbButton.getLeft() + rbButton.getMeasuredWidth() / 2 - getscreenWidth() / 2;
          hv_view.smoothScrollTo(left, 0);
        }
      }
    } catch (Exception e) {
      e.fillInStackTrace();
    }
  }

  /**
   * Since ids are list indices, this is the selected tab's index. It is -1 when nothing is checked
   * or rg_tab is null.
   */
  public int getTab() {
    if (rg_tab != null) {
      return rg_tab.getCheckedRadioButtonId();
    }
    return -1;
  }

  public interface AfterSeletTab {
    void onSelected(int index);
  }

  /**
   * Reads the current display width on each call, using the activity stored by initTabView.
   */
  private int getscreenWidth() {
    DisplayMetrics dm = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    int screenWidth = dm.widthPixels;//宽度
    return screenWidth;
  }
}
