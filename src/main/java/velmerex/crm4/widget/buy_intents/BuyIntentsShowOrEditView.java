/*
 * Shows the buyer's purchase intents as three tag groups (series, styles and others), each in a
 * flow layout, with a hint text shown when that group is empty. The view is either read-only or
 * editable. Callers must call initBuyIntentsView and initDefaultDatas before showView, because
 * showView reads the activity, the edit flag and all three lists that those two calls store. In
 * edit mode, tapping a row or its hint opens BuyIntentChoiceActivity with all three lists and the
 * group's index. Touching a tag removes it from the shared list in place and reports the shortened
 * list through UpdateDataListener.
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

import velmerex.com.cn.R;
import velmerex.crm4.widget.buy_intents.adapter.IntentItemsAdapter;
import velmerex.crm4.widget.buy_intents.bean.IntentItemBean;

public class BuyIntentsShowOrEditView extends LinearLayout implements View.OnClickListener{
    // 意向系列、款式、其他对应的控件
    private RelativeLayout rl_intent_series;
    private ImageView iv_series_add;
    private TagFlowLayout tfl_intent_series;
    private TextView tv_series_hint;
    private RelativeLayout rl_intent_styles;
    private ImageView iv_styles_add;
    private TagFlowLayout tfl_intent_styles;
    private TextView tv_styles_hint;
    private RelativeLayout rl_intent_others;
    private ImageView iv_others_add;
    private TagFlowLayout tfl_intent_others;
    private TextView tv_others_hint;
    private EditText et_bug_edit_bottom;

    /**
     * Set by initBuyIntentsView and read both when showView builds the adapters and again on every
     * tag touch, so the mode must be chosen before showView runs.
     */
    private boolean isCanEdit = false;

    // 意向系列、款式、其他对应的适配器
    private IntentItemsAdapter seriesAdapter;
    private IntentItemsAdapter stylesAdapter;
    private IntentItemsAdapter othersAdapter;

    /**
     * These are the caller's own lists, stored by reference in initDefaultDatas, so tag removals
     * here also change the caller's lists; showView calls size() on them, so they must be non-null
     * by then.
     */
    private ArrayList<IntentItemBean> seriesList;
    private ArrayList<IntentItemBean> stylesList;
    private ArrayList<IntentItemBean> othersList;

    /**
     * Null until initBuyIntentsView runs; it is both the adapters' context and the activity that
     * onClick starts the choice screen from.
     */
    private FragmentActivity bActivity;

    public BuyIntentsShowOrEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Because this view is passed as the root, the layout's children are attached to this
        // LinearLayout and the returned view is this view, so the lookups below search its own
        // children.
        View view = View.inflate(context, R.layout.view_buy_intent_show_edit_crm4,this);
        findViewById(view);
    }

    /**
     * This overloads View.findViewById(int) with a View parameter; it only caches the children
     * that the other methods touch.
     */
    private void findViewById(View v){
        rl_intent_series = v.findViewById(R.id.rl_intent_series);
        iv_series_add = v.findViewById(R.id.iv_series_add);
        tfl_intent_series = v.findViewById(R.id.tfl_intent_series);
        tv_series_hint = v.findViewById(R.id.tv_series_hint);

        rl_intent_styles = v.findViewById(R.id.rl_intent_styles);
        iv_styles_add = v.findViewById(R.id.iv_styles_add);
        tfl_intent_styles = v.findViewById(R.id.tfl_intent_styles);
        tv_styles_hint = v.findViewById(R.id.tv_styles_hint);

        rl_intent_others = v.findViewById(R.id.rl_intent_others);
        iv_others_add = v.findViewById(R.id.iv_others_add);
        tfl_intent_others = v.findViewById(R.id.tfl_intent_others);
        tv_others_hint = v.findViewById(R.id.tv_others_hint);

        et_bug_edit_bottom = v.findViewById(R.id.et_bug_edit_bottom);
    }

    /**
     * In edit mode each row and its hint get this view as click listener; in read-only mode the
     * add icons are GONE and the rows and hints are disabled, and no listener is set here.
     */
    public void initBuyIntentsView(FragmentActivity fragmentActivity,boolean canEdit,UpdateDataListener updateData){
        bActivity = fragmentActivity;
        this.updateData = updateData;
        isCanEdit = canEdit;
        // 是否可编辑
        if (canEdit){
            iv_series_add.setVisibility(VISIBLE);
            iv_styles_add.setVisibility(VISIBLE);
            iv_others_add.setVisibility(VISIBLE);
            rl_intent_series.setEnabled(true);
            rl_intent_styles.setEnabled(true);
            rl_intent_others.setEnabled(true);
            tv_series_hint.setEnabled(true);
            tv_styles_hint.setEnabled(true);
            tv_others_hint.setEnabled(true);

            // The row and its hint text both lead to onClick, which maps either id to the same
            // group index.
            rl_intent_series.setOnClickListener(this);
            tv_series_hint.setOnClickListener(this);
            rl_intent_styles.setOnClickListener(this);
            tv_styles_hint.setOnClickListener(this);
            rl_intent_others.setOnClickListener(this);
            tv_others_hint.setOnClickListener(this);
        }else {
            // 非编辑状态，添加按钮隐藏，选项全部不能点击
            iv_series_add.setVisibility(GONE);
            iv_styles_add.setVisibility(GONE);
            iv_others_add.setVisibility(GONE);
            rl_intent_series.setEnabled(false);
            rl_intent_styles.setEnabled(false);
            rl_intent_others.setEnabled(false);
            tv_series_hint.setEnabled(false);
            tv_styles_hint.setEnabled(false);
            tv_others_hint.setEnabled(false);
        }

    }

    /**
     * 初始化展示的数据
     */
    public void initDefaultDatas(ArrayList<IntentItemBean> seriesList,ArrayList<IntentItemBean> stylesList,ArrayList<IntentItemBean> othersList){
        this.seriesList = seriesList;
        this.stylesList = stylesList;
        this.othersList = othersList;
    }

    /**
     * 展示界面
     */
    public void showView(){
        seriesAdapter = new IntentItemsAdapter(bActivity, -1, seriesList, 1, isCanEdit, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touched view's tag is read as an int array whose element 1 is the position
                // to remove. The length and size checks skip a missing, short or out-of-range tag.
                // For example, with 3 items a tag of {x, 1} removes the middle item, leaving 2,
                // and the hint stays hidden; removing the only item leaves 0 and shows the hint
                // again.
                if (isCanEdit) {
                    try {
                        int[] index = (int[]) v.getTag();
                        if (null != index && index.length > 1 && seriesList.size() > index[1]) {
                            seriesList.remove(index[1]);
                            seriesAdapter.notifySetChange(seriesList);
                            if (seriesList.size() > 0 ){
                                tv_series_hint.setVisibility(GONE);
                            }else {
                                tv_series_hint.setVisibility(VISIBLE);
                            }
                            if (null != updateData){
                                updateData.updateSeries(seriesList);
                            }
                        }
                    } catch (Exception e){
                        e.fillInStackTrace();
                    }
                }
                // Returning false leaves the touch event unconsumed, so the touched view still
                // handles it after the removal.
                return false;
            }
        });

        tfl_intent_series.setAdapter(seriesAdapter);
        // The hint text is assigned only on this path: "请选择" (please select) when editable and
        // "未填写" (not filled in) when read-only. After a later removal empties a list, the touch
        // handler only toggles visibility.
        if (seriesList.size() > 0){
            tv_series_hint.setVisibility(GONE);
        }else {
            tv_series_hint.setVisibility(VISIBLE);
            if (isCanEdit) {
                tv_series_hint.setHint("请选择");
            }else {
                tv_series_hint.setHint("未填写");
            }
        }

        stylesAdapter = new IntentItemsAdapter(bActivity, -1, stylesList, 1, isCanEdit, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isCanEdit) {
                    try {
                        int[] index = (int[]) v.getTag();
                        if (null != index && index.length > 1 && stylesList.size() > index[1]) {
                            stylesList.remove(index[1]);
                            stylesAdapter.notifySetChange(stylesList);
                            if (stylesList.size() > 0 ){
                                tv_styles_hint.setVisibility(GONE);
                            }else {
                                tv_styles_hint.setVisibility(VISIBLE);
                            }
                            if (null != updateData){
                                updateData.updateStyles(stylesList);
                            }
                        }
                    } catch (Exception e){
                        e.fillInStackTrace();
                    }
                }
                return false;
            }
        });

        tfl_intent_styles.setAdapter(stylesAdapter);
        if (stylesList.size() > 0){
            tv_styles_hint.setVisibility(GONE);
        }else {
            tv_styles_hint.setVisibility(VISIBLE);
            if (isCanEdit) {
                tv_styles_hint.setHint("请选择");
            }else {
                tv_styles_hint.setHint("未填写");
            }
        }

        othersAdapter = new IntentItemsAdapter(bActivity, -1, othersList, 1, isCanEdit, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isCanEdit) {
                    try {
                        int[] index = (int[]) v.getTag();
                        if (null != index && index.length > 1 && othersList.size() > index[1]) {
                            othersList.remove(index[1]);
                            othersAdapter.notifySetChange(othersList);
                            if (othersList.size() > 0 ){
                                tv_others_hint.setVisibility(GONE);
                            }else {
                                tv_others_hint.setVisibility(VISIBLE);
                            }
                            if (null != updateData){
                                updateData.updateOthers(othersList);
                            }
                        }
                    } catch (Exception e){
                        e.fillInStackTrace();
                    }
                }
                return false;
            }
        });

        tfl_intent_others.setAdapter(othersAdapter);
        if (othersList.size() > 0){
            tv_others_hint.setVisibility(GONE);
        }else {
            tv_others_hint.setVisibility(VISIBLE);
            if (isCanEdit) {
                tv_others_hint.setHint("请选择");
            }else {
                tv_others_hint.setHint("未填写");
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_intent_series || v.getId() == R.id.tv_series_hint){
            // 意向系列
            BuyIntentChoiceActivity.startTActivity(bActivity, seriesList,stylesList,othersList, 0);
        } else if(v.getId() == R.id.rl_intent_styles || v.getId() == R.id.tv_styles_hint){
            BuyIntentChoiceActivity.startTActivity(bActivity, seriesList,stylesList,othersList, 1);
        } else if(v.getId() == R.id.rl_intent_others || v.getId() == R.id.tv_others_hint){
            BuyIntentChoiceActivity.startTActivity(bActivity, seriesList,stylesList,othersList, 2);
        }
    }

    // 延迟100毫秒让底部输入框获取焦点
    public void saveNoMoveOutVIew(){
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                et_bug_edit_bottom.requestFocus();
            }
        },100);
    }

    /**
     * Null unless it is passed to initBuyIntentsView; each touch handler checks for null and then
     * passes the same list instance it just shortened.
     */
    private UpdateDataListener updateData;
    /**
     * All three parameters are named seriesList, but each callback receives its own group's list.
     */
    public interface UpdateDataListener{
        void updateSeries(ArrayList<IntentItemBean> seriesList);
        void updateStyles(ArrayList<IntentItemBean> seriesList);
        void updateOthers(ArrayList<IntentItemBean> seriesList);
    }

}
