/*
 * Hosts four tab fragments under one title bar. A RadioGroup picks which fragment fills the
 * fl_pcustomer container and sets the matching title text. onCreate colours the status bar,
 * inflates the layout and calls initView. initView binds the views, builds the four fragments
 * through initFragments, installs the group listener and then selects the passenger-flow tab by
 * clicking it. Every tab switch goes through changeTab, which replaces whatever is in the
 * container, so only one tab fragment is attached at a time.
 */
package velmerex.main.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import velmerex.main.mine.fragment.AfterSaleFragment;
import velmerex.main.mine.fragment.ArchieverFragMent;
import velmerex.main.mine.fragment.PassengerFlowFragment;
import velmerex.main.mine.fragment.ProductSaleFragment;

/**
 * 产品/客户页
 */

public class PacActivity extends AppCompatActivity implements View.OnClickListener {

    private FragmentManager fragmentManager;
    /**
     * The four tab fragments are created once in initFragments and reused; changeTab swaps them
     * into the container rather than building new ones.
     */
    private Fragment achievementFragment;
    private Fragment afterSaleFragment;
    private Fragment productSaleFragment;
    private Fragment passagerFragment;

    private RadioGroup radioGroup;
    private RadioButton rb_passager_flow;
    private RadioButton rb_achievement;
    private RadioButton rb_after_sale;
    private RadioButton rb_product_sale;
    private RelativeLayout rl_close;
    private TextView tv_Title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.statusBarColor(this, 0);
        setContentView(R.layout.activity_product_and_customer);
        initView();
    }



    /**
     * 初始化组件
     */
    private void initView() {
        rb_passager_flow =  (RadioButton) findViewById(R.id.rb_customer);
        rb_achievement = (RadioButton) findViewById(R.id.rb_achiverment);
        rb_after_sale = (RadioButton)findViewById(R.id.rb_after_sale);
        rb_product_sale = (RadioButton)findViewById(R.id.rb_product_sale);

        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        tv_Title = (TextView) findViewById(R.id.tv_pcactivity_title);
        rl_close = (RelativeLayout) findViewById(R.id.rl_pac_close);
        rl_close.setOnClickListener(this);
        // Runs before the listener is installed and the first tab is clicked, because both pass
        // these fragment fields to changeTab.
        initFragments();

        //获得FragmentManager对象
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction();
        //给RadioGroup设置改变监听器OnCheckedChangeListener
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case both swaps the fragment and rewrites tv_Title, so the title names the
                // visible tab; any other id leaves both unchanged.
                switch (checkedId) {
                    case R.id.rb_customer:
                        changeTab(passagerFragment);
                        rb_passager_flow.setChecked(true);
                        tv_Title.setText("客流/客户");
                        break;
                    case R.id.rb_achiverment:
                        changeTab(achievementFragment);
                        rb_achievement.setChecked(true);
                        tv_Title.setText("业绩");
                        break;
                    case R.id.rb_after_sale:
                        changeTab(afterSaleFragment);
                        rb_after_sale.setChecked(true);
                        tv_Title.setText("售后评价");
                        break;
                    case R.id.rb_product_sale:
                        changeTab(productSaleFragment);
                        rb_product_sale.setChecked(true);
                        tv_Title.setText("产品销售");
                        break;
                }
            }
        });
        rb_passager_flow.setOnClickListener(this);
        // performClick on the RadioButton checks it, which fires the group listener above for the
        // first tab and title, and then calls onClick, which replaces the passenger-flow fragment
        // once more.
        rb_passager_flow.performClick();

    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        passagerFragment = PassengerFlowFragment.getInstance();
        achievementFragment = ArchieverFragMent.getInstance();
        afterSaleFragment = AfterSaleFragment.getInstance();
        productSaleFragment = ProductSaleFragment.getInstance();
    }

    /**
     * 切换选项卡
     */
    private void changeTab(Fragment fragment) {
        //获得FragmentManager对象
        fragmentManager = getSupportFragmentManager();
        // replace removes any fragment currently in fl_pcustomer before adding the given one;
        // commit schedules the transaction rather than running it at once.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_pcustomer, fragment);
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        // rl_pac_close ends the activity. rb_customer is also handled here, so tapping it re-shows
        // the passenger-flow tab even when it is already checked and the group listener does not
        // fire.
        switch(view.getId()){
            case R.id.rl_pac_close:
                PacActivity.this.finish();
                break;
            case R.id.rb_customer:
                changeTab(passagerFragment);
                break;
        }

    }

}
