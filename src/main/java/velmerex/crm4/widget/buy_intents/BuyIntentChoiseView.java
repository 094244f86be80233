/*
 * Builds the three-page buy-intent picker: a tab strip and a ViewPager over series, style and
 * free-input fragments, plus close and confirm buttons that report through CallBack. The host must
 * call initBuyIntentChoiseView before initDefaultData, because initDefaultData takes the fragment
 * manager from the activity stored by the first call. initDefaultData creates the fragments from
 * the given selections, attaches the pager adapter and links tabs and pages both ways. On confirm,
 * each fragment's current data is collected, falling back to the initial lists, and handed to the
 * callback as three typed beans.
 */
package velmerex.crm4.widget.buy_intents;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ActivityUtils;
import repository.tools.LoadingDailog;
import repository.tools.NoDoubleClickUtils;

import velmerex.com.cn.R;
import velmerex.crm3.bean.TabBean;
import velmerex.crm4.widget.buy_intents.bean.BuyIntentEventBean;
import velmerex.crm4.widget.buy_intents.bean.IntentItemBean;
import velmerex.crm4.widget.tabview.ComTabLayout;

public class BuyIntentChoiseView extends LinearLayout {

    private RelativeLayout rl_close_popup;
    private ComTabLayout tabIntents;
    private ViewPager vpIntents;
    private TextView tvfConfirmChoise;

    private BICFragmentAdapter bicfAdapter;
    private List<Fragment> fragmentList;

    /**
     * Selections passed to initDefaultData. Confirm uses them when the matching fragment is
     * missing or returns null, and replaces a null one with an empty list.
     */
    private ArrayList<IntentItemBean> seriesSeleds;
    private ArrayList<IntentItemBean> stylesSeleds;
    private ArrayList<IntentItemBean> otherSeledList;
    private Crm4IntentSeriesFragment seriesFragment;
    private Crm4IntentStylesFragment stylesFragment;
    private Crm4IntentOthersFragment otherFragment;

    private FragmentActivity mContext;
    private CallBack callBack;
    public LoadingDailog mLoadDialog;
    private List<TabBean> tabList;

    public BuyIntentChoiseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.view_choice_buyintent, this);
        rl_close_popup = view.findViewById(R.id.rl_close_popup);
        tabIntents = view.findViewById(R.id.tabIntents);
        vpIntents = view.findViewById(R.id.vpIntents);
        tvfConfirmChoise = view.findViewById(R.id.tv_sure_choise);
        rl_close_popup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any visible loading dialog is dismissed before the host is told to cancel.
                // Without a callback, the tap only does that.
                closeLoading();
                if (callBack != null) {
                    callBack.cancle();
                }
            }
        });
        tvfConfirmChoise.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that NoDoubleClickUtils reports as a double click are dropped, so the
                // callback does not fire twice for them.
                if (NoDoubleClickUtils.isDoubleClick()) return;
                // 接口回调
                List<BuyIntentEventBean> beans = new ArrayList<>();
                //系列
                BuyIntentEventBean iBean1 = new BuyIntentEventBean();
                // The result always holds three beans in the order series (1), styles (2), others
                // (3), matching the tab and page order.
                iBean1.setType(1);
                ArrayList<IntentItemBean> seriesDatas = null;
                if (seriesFragment != null) {
                    seriesDatas = seriesFragment.getSeriesDatas();
                }
                // The fallback chain is fragment data, then the initial list, then a new empty
                // list. For example, if seriesFragment returns null and initDefaultData got null,
                // the type 1 bean carries an empty list rather than null.
                if (seriesDatas == null) {
                    if (seriesSeleds == null) {
                        seriesSeleds = new ArrayList<>();
                    }
                    iBean1.setIntentDatas(seriesSeleds);
                } else {
                    iBean1.setIntentDatas(seriesDatas);
                }
                beans.add(iBean1);
                //样式
                BuyIntentEventBean iBean2 = new BuyIntentEventBean();
                iBean2.setType(2);
                ArrayList<IntentItemBean> stylesDatas = null;
                if (stylesFragment != null) {
                    stylesDatas = stylesFragment.getStylesDatas();
                }
                if (stylesDatas == null) {
                    if (stylesSeleds == null) {
                        stylesSeleds = new ArrayList<>();
                    }
                    iBean2.setIntentDatas(stylesSeleds);
                } else {
                    iBean2.setIntentDatas(stylesDatas);
                }
                beans.add(iBean2);
                //其他
                BuyIntentEventBean iBean3 = new BuyIntentEventBean();
                iBean3.setType(3);
                ArrayList<IntentItemBean> otherDatas = null;
                if (otherFragment != null) {
                    otherDatas = otherFragment.getOthersData();
                }
                if (otherDatas == null) {
                    if (otherSeledList == null) {
                        otherSeledList = new ArrayList<>();
                    }
                    iBean3.setIntentDatas(otherSeledList);
                } else {
                    iBean3.setIntentDatas(otherDatas);
                }
                beans.add(iBean3);
                if (callBack != null) {
                    callBack.confirm(beans);
                }
            }
        });
        // Tab titles are built here in the constructor, so tabList exists before initDefaultData
        // hands it to the tab layout and the adapter reads page titles from it.
        initTabBeanList();
    }

    /**
     * Stores the activity and callback and makes the confirm button visible. The loading dialog is
     * created only on the first call and reused afterwards.
     */
    public void initBuyIntentChoiseView(FragmentActivity context, CallBack calls) {
        this.mContext = context;
        this.callBack = calls;
        if (mLoadDialog == null) {
            mLoadDialog = new LoadingDailog.Builder(context).setCancelable(true).setCancelOutside(true).create();
        }
        tvfConfirmChoise.setVisibility(VISIBLE);
    }

    /**
     * Rebuilds the three fragments and a new adapter on each call. index selects the starting tab:
     * 0 for series, 1 for styles, 2 for free input.
     */
    public void initDefaultData(ArrayList<IntentItemBean> series, ArrayList<IntentItemBean> styles, ArrayList<IntentItemBean> others, int index) {
        fragmentList = new ArrayList<>();
        seriesSeleds = series;
        seriesFragment = Crm4IntentSeriesFragment.newInstance(series);
        fragmentList.add(seriesFragment);
        stylesSeleds = styles;
        stylesFragment = Crm4IntentStylesFragment.newInstance(styles);
        fragmentList.add(stylesFragment);
        otherSeledList = others;
        otherFragment = Crm4IntentOthersFragment.newInstance(others);
        fragmentList.add(otherFragment);
        bicfAdapter = new BICFragmentAdapter(mContext.getSupportFragmentManager());
        vpIntents.setAdapter(bicfAdapter);
        vpIntents.addOnPageChangeListener(pageChangeListener);
        // Tab selection drives the pager here, and pageChangeListener drives the tabs back on
        // swipes, so both stay on the same position.
        tabIntents.initTabView(mContext, tabList, new ComTabLayout.AfterSeletTab() {
            @Override
            public void onSelected(int position) {
                vpIntents.setCurrentItem(position);
            }
        });
        tabIntents.setTab(index);
    }

    public interface CallBack {
        void confirm(List<BuyIntentEventBean> bs);

        void cancle();
    }

    public void initTabBeanList() {
        tabList = new ArrayList<>();
        tabList.add(new TabBean("1", "商品系列"));
        tabList.add(new TabBean("2", "商品款式"));
        tabList.add(new TabBean("3", "自己输入"));
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            tabIntents.setTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Pages come from fragmentList by position, so its order (series, styles, others) must match
     * tabList, which supplies the titles by the same index.
     */
    private class BICFragmentAdapter extends FragmentPagerAdapter {
        public BICFragmentAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        /**
         * FragmentPagerAdapter asks for a page only when its fragment manager holds no fragment
         * for that position yet; otherwise it reuses the stored one.
         */
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabList.get(position).getName();
        }
    }

    private void showLoading() {
        if (ActivityUtils.isRunning(mContext) && mLoadDialog != null && !mLoadDialog.isShowing()) {
            mLoadDialog.show();
        }
    }

    /**
     * Dismisses only while ActivityUtils.isRunning accepts the activity and the dialog is showing.
     * Before initBuyIntentChoiseView the dialog is null, so nothing happens.
     */
    private void closeLoading() {
        if (ActivityUtils.isRunning(mContext) && mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
    }
}
