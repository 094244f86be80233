/*
 * Provides a draggable floating view, placed through WindowManager, with a main toggle icon and up
 * to four shortcut buttons. The buttons are filled from QuickAccessDataManger's currentQuickBtns,
 * keyed by each bean's sort value. showUI decides whether the icon appears. showDetailView expands
 * the buttons and raises the window by px62, and hideUI collapses them and lowers it again.
 * onTouchEvent handles all input: it drags the window, and it turns short taps into onClick calls
 * by matching the touch position against fixed pixel regions. A tapped shortcut opens its page
 * through HomeUtils and records it in actActivityMap.
 */
package velmerex.crm4.widget.quick_access;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import repository.tools.ComTools;

import velmerex.com.cn.R;
import velmerex.crm4.widget.quick_access.bean.QuickAccessBean;
import velmerex.main.home.HomeUtils;

public class FloatLayoutQuickAccess extends FrameLayout implements View.OnClickListener{
    private Context mContext;
    private WindowManager mWindowManager;
    /**
     * Supplied through setParams. The window moves in showDetailView, hideUI and onTouchEvent all
     * dereference it, so it must be set before the view is shown or touched.
     */
    private WindowManager.LayoutParams mWmParams;
    private ImageView ivfQuickAccess;
    private FrameLayout flfBtn1, flfBtn2, flfBtn3, flfBtn4;
    private TextView tvfBtn1, tvfBtn2, tvfBtn3, tvfBtn4;
    /**
     * The touch-down point in view-local coordinates. Drags subtract it from raw screen
     * coordinates so the grabbed spot stays under the finger.
     */
    private float mTouchStartX, mTouchStartY;
    /**
     * The number of shortcut buttons currently expanded. Zero means collapsed, and it selects both
     * the tap-region layout and whether hideUI must move the window back down.
     */
    private int currentBtnCount = 0;
    /**
     * startTime and endTime measure how long a touch lasts, which decides between a tap and a drag
     * release.
     */
    long startTime = 0; //记录按下时的时间戳
    long endTime = 0; //记录离开时的时间戳

    @SuppressLint("WrongViewCast")
    public FloatLayoutQuickAccess(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // 获取WindowManager
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.float_quick_access_layout, this);
        ivfQuickAccess = findViewById(R.id.iv_quick_access);
        flfBtn1 = findViewById(R.id.fl_btn_1);
        tvfBtn1 = findViewById(R.id.tv_btn_1);
        flfBtn2 = findViewById(R.id.fl_btn_2);
        tvfBtn2 = findViewById(R.id.tv_btn_2);
        flfBtn3 = findViewById(R.id.fl_btn_3);
        tvfBtn3 = findViewById(R.id.tv_btn_3);
        flfBtn4 = findViewById(R.id.fl_btn_4);
        tvfBtn4 = findViewById(R.id.tv_btn_4);
        // All the fixed pixel sizes below are computed once from the context and used to hit-test
        // taps against the button layout.
        screenW = ComTools.getWidthPix(context);
        px15 = ComTools.dip2px(context,15f);
        px30 = ComTools.dip2px(context,30f);
        px42 = ComTools.dip2px(context,42f);
        px62 = ComTools.dip2px(context,62f);
        px95 = ComTools.dip2px(context,95f);
        px112 = ComTools.dip2px(context,112f);
        px128 = ComTools.dip2px(context,128f);
    }
    public FloatLayoutQuickAccess(Context context) {
        this(context, null);
    }

    /**
     * Collapses first so the window offset is undone, then shows the icon only when the first bean
     * has enable 1 and at least one bean has a non-empty code. Pass true to also expand the
     * buttons.
     */
    public void showUI(boolean isShowDetail){
        try{
            hideUI();
            currentBtnCount = 0;
            if(QuickAccessDataManger.getInstance().currentQuickBtns.size() > 0){
                if(QuickAccessDataManger.getInstance().currentQuickBtns.get(0).getEnable() == 1){
                    Map<Integer, QuickAccessBean> map = new HashMap<>();
                    // Entries are keyed by sort value, so two beans with the same sort leave only
                    // the later one.
                    for (QuickAccessBean bean:QuickAccessDataManger.getInstance().currentQuickBtns) {
                        if(!bean.getCode().equals(""))
                            map.put(bean.getSort(), bean);
                    }
                    if(map.size() > 0){
                        ivfQuickAccess.setVisibility(VISIBLE);
                        if(isShowDetail){
                            showDetailView();
                        }
                    }else{
                        ivfQuickAccess.setVisibility(GONE);
                        hideUI();
                    }
                }else{
                    ivfQuickAccess.setVisibility(GONE);
                    hideUI();
                }
            }else{
                ivfQuickAccess.setVisibility(GONE);
                hideUI();
            }
        }catch (Exception e){

        }
    }


    /**
     * Expands the buttons from currentQuickBtns. The enable check here uses the last bean with a
     * non-empty code, whereas showUI checks the first bean.
     */
    private void showDetailView(){
        Map<Integer, QuickAccessBean> map = new HashMap<>();
        int enable = 1;
        for (QuickAccessBean bean:QuickAccessDataManger.getInstance().currentQuickBtns) {
            if(!bean.getCode().equals("")){
                enable = bean.getEnable();
                map.put(bean.getSort(), bean);
            }

        }
        // Recorded before the layout is chosen so that onTouchEvent and hideUI know how many
        // buttons are showing.
        currentBtnCount = map.size();
        if(map.size() > 0 && enable == 1){
            ivfQuickAccess.setVisibility(VISIBLE);
            ivfQuickAccess.setImageResource(R.mipmap.xuanfuanniu_zhankai);
            flfBtn1.setVisibility(VISIBLE);
            // Slots are filled from the map entries with keys 1 to 4, so a bean's sort value
            // decides which button it occupies.
            flfBtn1.setTag(map.get(1));
            tvfBtn1.setText(map.get(1).getName());
            if(map.size() == 1){
                //一个按钮
                flfBtn3.setVisibility(GONE);
                flfBtn4.setVisibility(GONE);
                flfBtn2.setVisibility(GONE);
            }else if(map.size() == 2){
                //2个按钮
                flfBtn2.setVisibility(VISIBLE);
                flfBtn3.setVisibility(GONE);
                flfBtn4.setVisibility(GONE);
                flfBtn2.setTag(map.get(2));
                tvfBtn2.setText(map.get(2).getName());
            }else if(map.size() == 3){
                //3个按钮
                flfBtn2.setVisibility(VISIBLE);
                flfBtn3.setVisibility(VISIBLE);
                // With three buttons, slot 4 is INVISIBLE rather than GONE, so it still takes
                // space in the layout used by the tap regions.
                flfBtn4.setVisibility(INVISIBLE);
                flfBtn2.setTag(map.get(2));
                tvfBtn2.setText(map.get(2).getName());
                flfBtn3.setTag(map.get(3));
                tvfBtn3.setText(map.get(3).getName());
            }else if(map.size() == 4){
                //4个按钮
                flfBtn2.setVisibility(VISIBLE);
                flfBtn3.setVisibility(VISIBLE);
                flfBtn4.setVisibility(VISIBLE);
                flfBtn2.setTag(map.get(2));
                tvfBtn2.setText(map.get(2).getName());
                flfBtn3.setTag(map.get(3));
                tvfBtn3.setText(map.get(3).getName());
                flfBtn4.setTag(map.get(4));
                tvfBtn4.setText(map.get(4).getName());
            }
            // Moves the window up by px62 to make room for the expanded buttons. hideUI reverses
            // this only when currentBtnCount is above zero.
            mWmParams.y = mWmParams.y - px62;
            mWindowManager.updateViewLayout(this, mWmParams);
        }else{
            ivfQuickAccess.setVisibility(GONE);
        }
    }

    public void hideUI(){
        flfBtn1.setVisibility(GONE);
        flfBtn2.setVisibility(GONE);
        flfBtn3.setVisibility(GONE);
        flfBtn4.setVisibility(GONE);
        ivfQuickAccess.setImageResource(R.mipmap.xuanfuanniu_shouqi);
        // The offset is undone only if buttons were counted as expanded, and the count is reset
        // afterwards, so repeated calls move the window at most once.
        if(currentBtnCount > 0){
            mWmParams.y = mWmParams.y + px62;
            mWindowManager.updateViewLayout(this, mWmParams);
        }
        currentBtnCount = 0;
    }

    private int screenW;
    private int px15,px30,px42,px62,px95,px112,px128;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        // x and y are local to this view and are used to hit-test buttons. rawX and rawY are
        // screen coordinates and are used to place the window.
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()){
            //按下
            case MotionEvent.ACTION_DOWN:
                startTime = System.currentTimeMillis();
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                break;
            // 移动
            case MotionEvent.ACTION_MOVE:
                // Movement of more than 3 px in either axis from the down point counts as a drag.
                // Smaller jitter leaves the window in place.
                float mMoveStartX = event.getX();
                float mMoveStartY = event.getY();
                // 如果移动量大于3才移动
                if (Math.abs(mTouchStartX - mMoveStartX) > 3
                        || Math.abs(mTouchStartY - mMoveStartY) > 3) {
                    // 更新浮动窗口位置参数
                    mWmParams.x = (int) (rawX - mTouchStartX);
                    // For example, rawX 500 with a down point at x 20 puts the window at x 480,
                    // keeping the grabbed spot under the finger.
                    mWmParams.y = (int) (rawY - mTouchStartY);
                    // 手动移动
                    mWindowManager.updateViewLayout(this, mWmParams);
                    // A drag step returns false, while every other path returns true.
                    return false;
                }
                break;
            // 抬起
            case MotionEvent.ACTION_UP:
                // A touch held longer than 200 ms is treated as a drag release, and a shorter one
                // as a tap.
                endTime = System.currentTimeMillis();
                //小于200就认为是点击
                if ((endTime - startTime) > 200) {
                    // 抬起的时候，判断贴边
                    mWmParams.x = screenW - x;
                    // On release, the window x is set to the screen width minus the local touch x.
                    // For example, with a width of 1080 and x 40, the window x becomes 1040.
                    mWindowManager.updateViewLayout(this, mWmParams);
                } else {
                    // With no buttons expanded, any tap toggles the main icon.
                    if(currentBtnCount == 0){
                        onClick(ivfQuickAccess);
                    }else if(currentBtnCount == 1){
                        // One button: the top band up to px42 is button 1, and anything below px62
                        // is the main icon.
                        if(y > 0 && y < px42){
                            onClick(flfBtn1);
                        }else if(y > px62){
                            onClick(ivfQuickAccess);
                        }
                    }else if(currentBtnCount == 2) {
                        // The left column, x below px42, holds button 2. The right column, x past
                        // px42+px15, holds button 1 above and the icon below.
                        if (x > 0 && x < px42) {
                            if (y > px30 && y < px30 + px42 + px15) {
                                onClick(flfBtn2);
                            }
                        }else if(x > (px42 + px15)){
                            if(y > 0 && y < px42){
                                onClick(flfBtn1);
                            }else if(y > px62){
                                onClick(ivfQuickAccess);
                            }
                        }
                    }else if(currentBtnCount == 3){
                        // Three buttons: button 2 spans px30 to px30+px42 on the left, button 3
                        // spans px95 to px95+px42, and the icon occupies px62 to px112 on the
                        // right.
                        if(x > 0 && x < px42){
                            if(y > px30 && y < (px30 + px42)){
                                onClick(flfBtn2);
                            }else if(y >= px95 && y <= (px95 + px42)){
                                onClick(flfBtn3);
                            }
                        }else if(x > (px42 + px15)){
                            if(y > 0 && y < px42){
                                onClick(flfBtn1);
                            }else if(y > px62 && y < px112){
                                onClick(ivfQuickAccess);
                            }
                        }
                    }else if(currentBtnCount == 4){
                        // Four buttons: the same regions as three, plus button 4 below px128 in
                        // the right column.
                        if(x > 0 && x < px42){
                            if(y > px30 && y < (px30 + px42)){
                                onClick(flfBtn2);
                            }else if(y >= px95 && y <= (px95 + px42)){
                                onClick(flfBtn3);
                            }
                        }else if(x > (px42 + px15)){
                            if(y > 0 && y < px42){
                                onClick(flfBtn1);
                            }else if(y > px62 && y < px112){
                                onClick(ivfQuickAccess);
                            }else if(y > px128){
                                onClick(flfBtn4);
                            }
                        }
                    }
                }
                break;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        try{
            // The main icon toggles the expansion, using button 1's visibility as the expanded
            // state. Any other view is expected to carry a QuickAccessBean as its tag.
            if(view.getId() == R.id.iv_quick_access){
                if(flfBtn1.getVisibility() == VISIBLE){
                    hideUI();
                }else{
                    showDetailView();
                }
            }else{
                QuickAccessBean quickAccessBean = (QuickAccessBean)view.getTag();
                // The key menuID@url matches the format QuickAccessDataManger uses in
                // activityIfActing.
                String key = quickAccessBean.getMenuID() + "@" + quickAccessBean.getUrl();
                try{
                    if(QuickAccessDataManger.getInstance().activityIfActing(key)){
                        //页面没销毁，继续走之前流程
                        HomeUtils.startCrm4Activities(mContext,quickAccessBean.getUrl(),quickAccessBean.getCode(),quickAccessBean.getMenuID(),quickAccessBean.getDesc(),quickAccessBean.getValue(),quickAccessBean.getParentID(),"","",true, true);
                    }else{
                        //页面已销毁，直接重新跳转
                        QuickAccessDataManger.getInstance().actActivityMap.put(quickAccessBean.getMenuID() + "@" + quickAccessBean.getUrl(), quickAccessBean.getUrl());
                        // The key is registered before the page opens, so a later tap on the same
                        // shortcut can take the branch above.
                        HomeUtils.startCrm4Activities(mContext,quickAccessBean.getUrl(),quickAccessBean.getCode(),quickAccessBean.getMenuID(),quickAccessBean.getDesc(),quickAccessBean.getValue(),quickAccessBean.getParentID(),"","",true, false);
                    }
                }catch (Exception e){
                    // If the check throws, the page is still opened, using the same arguments as
                    // the not-yet-registered branch.
                    HomeUtils.startCrm4Activities(mContext,quickAccessBean.getUrl(),quickAccessBean.getCode(),quickAccessBean.getMenuID(),quickAccessBean.getDesc(),quickAccessBean.getValue(),quickAccessBean.getParentID(),"","",true, false);
                }
            }
        }catch (Exception e){
            e.fillInStackTrace();
        }
    }

    public void setParams(WindowManager.LayoutParams wmParams) {
        this.mWmParams = wmParams;
    }


}
