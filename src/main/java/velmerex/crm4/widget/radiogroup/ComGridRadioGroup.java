/*
 * A compound view that inflates a layout holding a GridRadioGroup, fills it with one radio button
 * per tab bean, and marks a chosen tab as checked with a highlight colour. initTabView must run
 * before setTab, because setTab reads the bean list and the activity that initTabView stores.
 */
package velmerex.crm4.widget.radiogroup;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.TabBean;

public class ComGridRadioGroup extends LinearLayout{
    private GridRadioGroup rg_tab;
    private Activity activity;
    private List<TabBean> beanList;

    /**
     * 选中的标签对应的下标
     */
    public interface AfterSeletTab{
        void onSelected(int index);
    }
    private AfterSeletTab asTab;

    public ComGridRadioGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // With this view passed as the root, the layout's content is attached to this view and the
        // call returns this view itself, so rg_tab is found among its children.
        View view = View.inflate(context, R.layout.view_com_grid_radiogroup,this);
        rg_tab = view.findViewById(R.id.rg_tab);

        /* 将父容器移除*/
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }

    public void initTabView(Activity activity, List<TabBean> beanList, AfterSeletTab asTab) {
        this.activity = activity;
        this.beanList = beanList;
        this.asTab = asTab;
        for (int index = 0; index < beanList.size(); index++) {
            // Inflating with a null parent drops the XML layout params, so the WRAP_CONTENT params
            // built below are the ones used.
            RadioButton radioButton = (RadioButton) LayoutInflater.from(activity).inflate(R.layout.view_bg_radiobutton, null);
            // The button id equals its list index, so setTab(index), getChildAt(index) and the
            // group's checked id all refer to the same tab; for example, the third bean gets id 2.
            // Because the id is not NO_ID, the group keeps it instead of generating a new one.
            radioButton.setId(index);
            radioButton.setText(beanList.get(index).getName());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            rg_tab.addView(radioButton, layoutParams);
        }
    }

    /**
     * Walks every tab once, unchecking the others and giving them the text colour. For example,
     * with index 1 of 3: tab 0 is cleared, tab 1 is checked and set to white, and tab 2 is
     * cleared. An index outside 0..size-1 leaves every tab unchecked.
     */
    public void setTab(int index) {
        RadioButton radioButton  = null;
        for (int i = 0; i < beanList.size(); i++) {
            if (index == i) {
                radioButton = ((RadioButton) rg_tab.getChildAt(index));
            }else{
                RadioButton otherButton = ((RadioButton) rg_tab.getChildAt(i));
                otherButton.setChecked(false);
                otherButton.setTextColor(ContextCompat.getColor(activity, R.color.text));
            }
            // Once the target is found it is checked again on each later pass, which repeats the
            // same state.
            if (radioButton != null) {
                radioButton.setChecked(true);
                radioButton.setTextColor(ContextCompat.getColor(activity, R.color.white));
            }
        }
    }
}
