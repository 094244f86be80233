/*
 * Lays out a row of fixed-size radio buttons, one per TabBean, inside a horizontal scroll view.
 * Each button is width dp wide and 30 dp tall with a 10 dp right margin, and its id is its list
 * index. initRadioGroup stores the activity, list and ComTabLayout.AfterSeletTab callback. Each
 * check then calls the callback and setTab, which colors the chosen button and greys the rest
 * without scrolling. getBeanList never returns null, and setBeanList swaps the list without
 * rebuilding the buttons.
 */
package velmerex.crm4.widget.tabview;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;

import velmerex.com.cn.R;
import velmerex.crm3.bean.TabBean;

public class ProirityRadioGroup extends LinearLayout {
    private HorizontalScrollView hv_view;
    private RadioGroup rg_tab;

    private ComTabLayout.AfterSeletTab asTab;
    private List<TabBean> beanList;
    private Activity activity;

    public ProirityRadioGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View v = View.inflate(context, R.layout.view_com_tabview, this);
        hv_view = (HorizontalScrollView) v.findViewById(R.id.view_hscrollview);
        rg_tab = (RadioGroup) v.findViewById(R.id.rg_tab);

        rg_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton) group.getChildAt(checkedId);
                if (radioButton.isChecked()) {
                    asTab.onSelected(checkedId);
                    // The callback runs before the recoloring done by setTab.
                    setTab(checkedId);
                }
            }
        });


        ViewGroup vg = (ViewGroup) v.getParent();
        if (vg != null) {
            vg.removeView(v);
        }
    }

    /**
     * width is in dp and is turned into pixels by ComTools.dp2px, as are the height and margin.
     */
    public void initRadioGroup(Activity activity, List<TabBean> beanList, int width, ComTabLayout.AfterSeletTab asTab) {
        this.activity = activity;
        this.beanList = beanList;
        this.asTab = asTab;

       // A single params object, with its margin, is shared by every button.
       LayoutParams lp = new LayoutParams(ComTools.dp2px(activity, width), ComTools.dp2px(activity, 30));
        //右侧留出间距
        lp.setMargins(0,0,ComTools.dp2px(activity,10),0);
        for (int i = 0; i < beanList.size(); i++) {
            //java代码实例化radiobutton对象
            RadioButton rbButton = (RadioButton) LayoutInflater.from(activity).inflate(R.layout.view_proirity_rg_blue, null);
            rbButton.setId(i);
            rbButton.setText(beanList.get(i).getName());
            rg_tab.addView(rbButton, lp);
        }
    }

    /**
     * No null guard: beanList and activity must already be set, and the list size must not exceed
     * the button count. An index outside the list greys every button and checks none.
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
            if (rbButton != null) {
                rbButton.setChecked(true);
                rbButton.setTextColor(ContextCompat.getColor(activity, R.color.text));
            }
        }
    }

    /**
     * When no list is set, this returns a new empty list that is not stored, so adding to it
     * changes nothing here.
     */
    public List<TabBean> getBeanList() {
        if (beanList == null) {
            return new ArrayList<>();
        }
        return beanList;
    }

    /**
     * Only swaps the list that setTab iterates. The buttons stay as initRadioGroup built them.
     */
    public void setBeanList(List<TabBean> beanList) {
        this.beanList = beanList;
    }
    public interface AfterSeletTab {
        void onSelected(int index);
    }
}
