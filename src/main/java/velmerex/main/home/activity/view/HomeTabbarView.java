package velmerex.main.home.activity.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm4.home.bean.RadioBtnBean;

public class HomeTabbarView extends LinearLayout {

    private LinearLayout ll_home_tabbar,ll_tabbar_crm3;
    private FrameLayout fl_tabbar_crm4, fl_middle_crm4;
    private RadioGroup radioGroup3, radioGroup4;
    private RadioButton rb_app, rb_probe, rb_middle, rb_message, rb_mine;
    private TextView tv_count_message;
    private List<RadioBtnBean> rbBeans;
    private Activity mActivity;
    private EmitListener emitListener;
    private View rootBottom;

    public HomeTabbarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view, and its root is kept so later calls can find the
        // tab buttons.
        View viewBottomTab = inflate(context, R.layout.view_hometabbar_crm4, this);
        findView(viewBottomTab);
    }

    private void findView(View viewBottomTab){
        ll_home_tabbar =  viewBottomTab.findViewById(R.id.ll_home_tabbar);
        ll_tabbar_crm3 =  viewBottomTab.findViewById(R.id.ll_tabbar_crm3);
        fl_tabbar_crm4 =  viewBottomTab.findViewById(R.id.fl_tabbar_crm4);
        rootBottom = viewBottomTab;
    }

    public void show(boolean isShow) {
        // Only the inner bar changes; GONE also frees its space in the layout.
        if (isShow){
            ll_home_tabbar.setVisibility(VISIBLE);
        }else{
            ll_home_tabbar.setVisibility(GONE);
        }
    }

    /**
     * hasMsgCenter picks the five-slot crm4 bar or the three-slot crm3 bar. rb_app, rb_message,
     * rb_mine and tv_count_message point into whichever bar is chosen. rb_probe, rb_middle and
     * fl_middle_crm4 are set only on the crm4 path.
     */
    public void initHTabbarView(Activity mActivity, List<RadioBtnBean> rbtnBeans, EmitListener emitListener, boolean hasMsgCenter) {
        if (hasMsgCenter) {
            ll_tabbar_crm3.setVisibility(GONE);
            radioGroup4 = rootBottom.findViewById(R.id.rg_main_crm4);
            rb_app = rootBottom.findViewById(R.id.rb_app_crm4);
            rb_probe = rootBottom.findViewById(R.id.rb_probe_crm4);
            rb_middle = rootBottom.findViewById(R.id.rb_middle_crm4);
            rb_message = rootBottom.findViewById(R.id.rb_message_crm4);
            tv_count_message = rootBottom.findViewById(R.id.tv_count_message_crm4);
            rb_mine = rootBottom.findViewById(R.id.rb_mine_crm4);
            fl_middle_crm4 = rootBottom.findViewById(R.id.fl_middle_crm4);
            fl_tabbar_crm4.setVisibility(VISIBLE);
            init4RadioButtons();
        } else {
            fl_tabbar_crm4.setVisibility(GONE);
            radioGroup3 = rootBottom.findViewById(R.id.rg_main_crm3);
            rb_app = rootBottom.findViewById(R.id.rb_app_crm3);
            rb_message = rootBottom.findViewById(R.id.rb_message_crm3);
            tv_count_message = rootBottom.findViewById(R.id.tv_count_message_crm3);
            rb_mine = rootBottom.findViewById(R.id.rb_mine_crm3);
            ll_tabbar_crm3.setVisibility(VISIBLE);
            init3RadioButtons();
        }
        this.mActivity = mActivity;
        this.rbBeans = rbtnBeans;
        // The listener is stored after the buttons are wired, so changeTab ignores any change
        // raised before this point.
        this.emitListener = emitListener;
        setBadge(badge); // 建栏前已到的未读数
    }


    private void init4RadioButtons() {
        radioGroup4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                checkedChanged(i);
            }
        });

        // The middle slot reacts to a click on its frame, not to the radio group, so it reports
        // position 2 even when nothing is checked.
        fl_middle_crm4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeTab(2, rb_middle);
            }
        });
    }

    private void init3RadioButtons() {
        radioGroup3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                checkedChanged(i);
            }
        });
    }

    /**
     * Positions differ per bar. crm3 uses app 0, message 1 and mine 2. crm4 uses app 0, probe 1,
     * middle 2, message 3 and mine 4.
     */
    private void checkedChanged(int i) {
        switch (i) {
            case R.id.rb_app_crm3:
            case R.id.rb_app_crm4:
                changeTab(0, rb_app);
                break;
            case R.id.rb_probe_crm4:
                changeTab(1, rb_probe);
                break;
            case R.id.rb_message_crm3:
                changeTab(1, rb_message);
                break;
            case R.id.rb_mine_crm3:
                changeTab(2, rb_mine);
                break;
            case R.id.rb_message_crm4:
                changeTab(3, rb_message);
                break;
            case R.id.rb_mine_crm4:
                changeTab(4, rb_mine);
                break;
        }
    }

    public RadioButton getRb_message() {
        return rb_message;
    }

    public void setChecked(RadioButton rb_tabbar, boolean check) {
        // null falls back to rb_app, which initHTabbarView must have set first.
        if (rb_tabbar == null) {
            rb_app.setChecked(check);
        } else {
            rb_tabbar.setChecked(check);
        }
    }

    private int badge;

    public void setBadge(int count) {
        // A count that comes before initHTabbarView (the unread counts can arrive before the server's tabs) is kept
        // and shown once the bar is built.
        badge = count;
        if (tv_count_message != null) {
            // 0 hides the badge. Counts above 99 are capped as text: 120 shows "99+", while 99
            // shows "99".
            tv_count_message.setVisibility(count == 0 ? GONE : VISIBLE);
            if (count > 99) {
                tv_count_message.setText("99+");
            } else {
                tv_count_message.setText(String.valueOf(count));
            }
        }
    }

    public Fragment getFragment(int position) {
        // Returns null when the beans are unset or position is past the end.
        if (rbBeans != null && rbBeans.size() > position)
            return rbBeans.get(position).getFragment();
        else return null;
    }

    private void changeTab(int type, RadioButton rbtn) {
        if (emitListener != null)
            emitListener.changeTab(type, rbtn);
    }

    public interface EmitListener {
        void changeTab(int position, RadioButton rb_tabbar);
    }

    public class Code {
        final public static String app = "application";
        final public static String probe = "probe";
        final public static String push = "shareWorkbench";
        final public static String message = "message";
        final public static String me = "personalCenter";
    }
}
