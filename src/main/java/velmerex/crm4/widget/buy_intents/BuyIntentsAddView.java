/*
 * Shows a customer's buy intents as removable tags in three groups (series, styles and free
 * input), or a hint when all are empty. The host calls initBuyIntentsView, then initDefaultDatas,
 * then showView. The lists are kept by reference, so tag deletions change the caller's lists
 * directly and are also reported through UpdateDataListener. Tapping the header or the hint opens
 * BuyIntentChoiceActivity on its first tab with the current lists, which startTActivity copies
 * into its own static lists.
 */
package velmerex.crm4.widget.buy_intents;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

import repository.tools.NoDoubleClickUtils;

import velmerex.com.cn.R;
import velmerex.crm4.widget.buy_intents.adapter.IntentItemsAdapter;
import velmerex.crm4.widget.buy_intents.bean.IntentItemBean;

//客情新增 意向view
public class BuyIntentsAddView extends LinearLayout {

    private RelativeLayout rl_buy_intents;
    private ImageView iv_add_intents;
    private LinearLayout ll_buy_intents;
    private LinearLayout ll_intent_series;
    private TagFlowLayout tfl_intent_series;
    private LinearLayout ll_intent_styles;
    private TagFlowLayout tfl_intent_styles;
    private LinearLayout ll_intent_others;
    private TagFlowLayout tfl_intent_others;
    private TextView tv_buy_intents_hint;
    /**
     * Gets focus only through saveNoMoveOutVIew.
     */
    private EditText et_bug_edit_bottom;

    private IntentItemsAdapter seriesAdapter;
    private IntentItemsAdapter stylesAdapter;
    private IntentItemsAdapter othersAdapter;
    /**
     * Optional. Deletions still update this view when it is null.
     */
    private UpdateDataListener updateData;
    private FragmentActivity bActivity;
    private ArrayList<IntentItemBean> seriesList;
    private ArrayList<IntentItemBean> stylesList;
    private ArrayList<IntentItemBean> othersList;

    public BuyIntentsAddView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.view_buy_intent_add_crm4, this);
        findViewById(view);
    }

    private void findViewById(View view) {
        rl_buy_intents = view.findViewById(R.id.rl_buy_intents);
        iv_add_intents = view.findViewById(R.id.iv_add_intents);
        ll_buy_intents = view.findViewById(R.id.ll_buy_intents);
        ll_intent_series = view.findViewById(R.id.ll_intent_series);
        tfl_intent_series = view.findViewById(R.id.tfl_intent_series);
        ll_intent_styles = view.findViewById(R.id.ll_intent_styles);
        tfl_intent_styles = view.findViewById(R.id.tfl_intent_styles);
        ll_intent_others = view.findViewById(R.id.ll_intent_others);
        tfl_intent_others = view.findViewById(R.id.tfl_intent_others);
        tv_buy_intents_hint = view.findViewById(R.id.tv_buy_intents_hint);
        et_bug_edit_bottom = view.findViewById(R.id.et_bug_edit_bottom);
        // The header and the hint open the same picker with the same arguments. bActivity must
        // have been set by initBuyIntentsView first, since it is the context used to start the
        // activity.
        rl_buy_intents.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 意向
                if (NoDoubleClickUtils.isDoubleClick()) return;
                BuyIntentChoiceActivity.startTActivity(bActivity, seriesList, stylesList, othersList, 0);
            }
        });
        tv_buy_intents_hint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 意向
                if (NoDoubleClickUtils.isDoubleClick()) return;
                BuyIntentChoiceActivity.startTActivity(bActivity, seriesList, stylesList, othersList, 0);
            }
        });
    }

    public void initBuyIntentsView(FragmentActivity bActivity, UpdateDataListener updateData) {
        this.bActivity = bActivity;
        this.updateData = updateData;
    }

    /**
     * Stores the lists without copying them. showView must be called afterwards for them to
     * appear.
     */
    public void initDefaultDatas(ArrayList<IntentItemBean> series, ArrayList<IntentItemBean> styles, ArrayList<IntentItemBean> othrs) {
        seriesList = series;
        stylesList = styles;
        othersList = othrs;
    }

    /**
     * A group counts as having data only if its list is non-null and non-empty. When all three
     * fail, the hint shows and no adapter is built. For example, with series empty, styles null
     * and one item in others, the container is shown.
     */
    public void showView() {
        if ((seriesList != null && seriesList.size() != 0)
                || (stylesList != null && stylesList.size() != 0)
                || (othersList != null && othersList.size() != 0)) {// 意向有数据
            tv_buy_intents_hint.setVisibility(GONE);
            ll_buy_intents.setVisibility(VISIBLE);
        } else {
            ll_buy_intents.setVisibility(GONE);
            tv_buy_intents_hint.setVisibility(VISIBLE);
            return;
        }
        /*************************商品系列*********************************/
        seriesAdapter = new IntentItemsAdapter(bActivity, -1, seriesList, 1, true, new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                try {
                    int[] object = (int[]) view.getTag();
                    if (object != null && object.length > 1 && seriesList.size() > object[1]) {
                        seriesList.remove(object[1]);
                        seriesAdapter.notifySetChange(seriesList);
                        if (seriesList.size() > 0) {
                            ll_intent_series.setVisibility(VISIBLE);
                        } else {
                            ll_intent_series.setVisibility(GONE);
                        }
                        if (updateData != null) {
                            updateData.updateSeries(seriesList);
                        }
                        updateView();
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
                // Returning false leaves the event unconsumed, so the tag view still gets its
                // normal touch handling.
                return false;
            }
        });
        tfl_intent_series.setAdapter(seriesAdapter);
        // Each group is shown only when its list has items, so an empty group takes no space while
        // the others are filled.
        if (seriesList.size() > 0) {
            ll_intent_series.setVisibility(VISIBLE);
        } else {
            ll_intent_series.setVisibility(GONE);
        }
        /*************************商品款式*********************************/
        stylesAdapter = new IntentItemsAdapter(bActivity, -1, stylesList, 1, true, new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                try {
                    int[] object = (int[]) view.getTag();
                    if (object != null && object.length > 1 && stylesList.size() > object[1]) {
                        stylesList.remove(object[1]);
                        stylesAdapter.notifySetChange(stylesList);
                        if (stylesList.size() > 0) {
                            ll_intent_styles.setVisibility(VISIBLE);
                        } else {
                            ll_intent_styles.setVisibility(GONE);
                        }
                        if (updateData != null) {
                            updateData.updateStyles(stylesList);
                        }
                        updateView();
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
                return false;
            }
        });
        tfl_intent_styles.setAdapter(stylesAdapter);
        if (stylesList.size() > 0) {
            ll_intent_styles.setVisibility(VISIBLE);
        } else {
            ll_intent_styles.setVisibility(GONE);
        }
        /************************ 自己输入 *********************************/
        othersAdapter = new IntentItemsAdapter(bActivity, -1, othersList, 1, true, new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                try {
                    int[] object = (int[]) view.getTag();
                    if (object != null && object.length > 1 && othersList.size() > object[1]) {
                        othersList.remove(object[1]);
                        othersAdapter.notifySetChange(othersList);
                        if (othersList.size() > 0) {
                            ll_intent_others.setVisibility(VISIBLE);
                        } else {
                            ll_intent_others.setVisibility(GONE);
                        }
                        if (updateData != null) {
                            updateData.updateOthers(othersList);
                        }
                        updateView();
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
                return false;
            }
        });
        tfl_intent_others.setAdapter(othersAdapter);
        if (othersList.size() > 0) {
            ll_intent_others.setVisibility(VISIBLE);
        } else {
            ll_intent_others.setVisibility(GONE);
        }
    }

    /**
     * Switches to the hint only when the last tag of all three groups is gone. Showing the
     * container again is left to showView.
     */
    private void updateView() {
        if (seriesList.size() == 0 && stylesList.size() == 0 && othersList.size() == 0) {
            ll_buy_intents.setVisibility(GONE);
            tv_buy_intents_hint.setVisibility(VISIBLE);
        }
    }

    public void saveNoMoveOutVIew() {
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, normally the main thread. Focus moves to the bottom edit box about 100 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                et_bug_edit_bottom.requestFocus();
            }
        }, 100);
    }

    /**
     * Each method receives the same list object the view edits, after the item has already been
     * removed.
     */
    public interface UpdateDataListener {
        void updateSeries(ArrayList<IntentItemBean> itemBeans);

        void updateStyles(ArrayList<IntentItemBean> itemBeans);

        void updateOthers(ArrayList<IntentItemBean> itemBeans);
    }
}
