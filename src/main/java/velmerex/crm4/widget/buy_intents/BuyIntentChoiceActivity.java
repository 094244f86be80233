package velmerex.crm4.widget.buy_intents;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import velmerex.com.cn.R;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm4.widget.buy_intents.bean.BuyIntentEventBean;
import velmerex.crm4.widget.buy_intents.bean.IntentItemBean;

public class BuyIntentChoiceActivity extends FragmentActivity {

    private BuyIntentChoiseView bicView;
    private FragmentActivity factivity;
    private int tabIndex = 0;

    /**
     * These static lists carry the selections from startTActivity into onCreate instead of Intent
     * extras. They are filled before startActivity and set to null again in onDestroy once the
     * popup finishes.
     */
    public static ArrayList<IntentItemBean> selectedSeries;//系列
    public static ArrayList<IntentItemBean> selectedStyles;//样式
    public static ArrayList<IntentItemBean> selectedOthers;//其他

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_buyintent_popupwindow);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bicView = findViewById(R.id.view_intents_choice);
        factivity = this;
        // Without the extra, the first tab (0) is shown.
        tabIndex = getIntent().getIntExtra("data_index", 0);
        bicView.initBuyIntentChoiseView(factivity, new BuyIntentChoiseView.CallBack() {
            @Override
            public void confirm(List<BuyIntentEventBean> beans) {
                // The popup is finished first, then the three groups are posted to EventBus
                // subscribers as EVENT_CRM4_BUYINTENT.
                factivity.finish();
                EventBus.getDefault().post(new EventMessageBean(beans, EventMessageBean.EVENT_CRM4_BUYINTENT));
            }

            @Override
            public void cancle() {
                factivity.finish();
            }
        });
        bicView.initDefaultData(selectedSeries, selectedStyles, selectedOthers, tabIndex);
    }

    public static void startTActivity(final Activity mactivitycontext
            , ArrayList<IntentItemBean> seriesBs
            , ArrayList<IntentItemBean> stylesBs
            , ArrayList<IntentItemBean> otherBs
            , int index) {
        Intent intent = new Intent(mactivitycontext, BuyIntentChoiceActivity.class);
        // Each caller list must be non-null, because addAll(null) throws. The popup works on its
        // own list holding the same items, so removing entries here does not shrink the caller's
        // list.
        if (selectedSeries == null) {
            selectedSeries = new ArrayList<>();
        } else {
            selectedSeries.clear();
        }
        selectedSeries.addAll(seriesBs);
        if (selectedStyles == null) {
            selectedStyles = new ArrayList<>();
        } else {
            selectedStyles.clear();
        }
        selectedStyles.addAll(stylesBs);
        if (selectedOthers == null) {
            selectedOthers = new ArrayList<>();
        } else {
            selectedOthers.clear();
        }
        selectedOthers.addAll(otherBs);
        intent.putExtra("data_index", index);
        mactivitycontext.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Kept while the popup is only rebuilt (e.g. on a rotation), so the new onCreate still reads
        // them. Once it finishes, onCreate only gets data if startTActivity runs first. Otherwise
        // initDefaultData receives three nulls.
        if (isFinishing()) {
            selectedSeries = null;
            selectedStyles = null;
            selectedOthers = null;
        }
    }
}
