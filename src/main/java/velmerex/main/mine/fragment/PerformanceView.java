/*
 * Shows a salesperson's and a store's sales progress side by side. initPerformanceView takes a
 * SaleTargetBean, keeps its personal and store targets in fields, and queues two tasks on the main
 * looper. Each task writes the actual value and the base, good and excellent targets into text
 * views with a 万 suffix. It then sizes three gray bars as fractions of their container width,
 * scaled so the excellent target fills it, and moves a marker image to the actual value. The
 * constructor binds the views, so dealerRole and initPerformanceView can only be used after
 * construction.
 */
package velmerex.main.mine.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velmerex.com.cn.R;
import velmerex.crm3.bean.SaleTargetBean;
import velmerex.crm3.tools.DensityUtils;

/**
 * 业绩view
 */
public class PerformanceView extends LinearLayout {
    /**
     * Fields are package-private because the ButterKnife binding class writes them directly; the
     * store fields further down mirror these personal ones one for one.
     */
    @BindView(R.id.tvPersonalCompletion)
    TextView tvPersonalCompletion;
    @BindView(R.id.tvIndividualBasicGoals)
    TextView tvIndividualBasicGoals;
    @BindView(R.id.tvPersonalExcellence)
    TextView tvPersonalExcellence;
    @BindView(R.id.tvPersonalGoal)
    TextView tvPersonalGoal;
    /**
     * The width of this container sets the scale of the personal bars and marker, and its left
     * offset sets where they start.
     */
    @BindView(R.id.llfProgressBars)
    LinearLayout llfProgressBars;
    @BindView(R.id.personalBaseRate)
    ImageView personalBaseRate;
    @BindView(R.id.personalGoodRate)
    ImageView personalGoodRate;
    @BindView(R.id.personalExcellentRate)
    ImageView personalExcellentRate;
    /**
     * Marker image moved horizontally to the personal actual value; shopLine plays the same role
     * for the store.
     */
    @BindView(R.id.personalLine)
    ImageView personalLine;
    @BindView(R.id.tvStoreCompletion)
    TextView tvStoreCompletion;
    @BindView(R.id.tvBasicGoalStore)
    TextView tvBasicGoalStore;
    @BindView(R.id.tvTargetsExcellenceStores)
    TextView tvTargetsExcellenceStores;
    @BindView(R.id.tvExcellentGoalstore)
    TextView tvExcellentGoalstore;
    /**
     * Store counterpart of llfProgressBars, giving scale and start for the store bars and
     * shopLine.
     */
    @BindView(R.id.llfShopProgressBars)
    LinearLayout llfShopProgressBars;
    @BindView(R.id.storeBaseRate)
    ImageView storeBaseRate;
    @BindView(R.id.storeGoodRate)
    ImageView storeGoodRate;
    @BindView(R.id.storeExcellentRate)
    ImageView storeExcellentRate;
    @BindView(R.id.shopLine)
    ImageView shopLine;
    /**
     * Right-hand panel and the 更多 link, both hidden by dealerRole.
     */
    @BindView(R.id.ly_rigth)
    LinearLayout lyrigth;
    @BindView(R.id.tv_more)
    TextView tvmore;
    @BindView(R.id.tv_personPerformance)
    TextView tvpersonPerformance;

    /**
     * Null until initPerformanceView sets them; read afterwards by the posted tasks and by
     * runnable.
     */
    SaleTargetBean.DataBean.PersonalTargetBean personalTargetBean;
    SaleTargetBean.DataBean.StoreTargetBean storeTargetBean;
    Handler handler = new Handler();
    private Context mContext;

    /**
     * Switches to the dealer layout. The right panel becomes INVISIBLE, so it still takes up its
     * space; the more link becomes GONE and frees its space, and the heading text is replaced.
     * Relies on the bindings made in the constructor.
     */
    public void dealerRole(){
        lyrigth.setVisibility(INVISIBLE);
        tvmore.setVisibility(GONE);
        tvpersonPerformance.setText("目前业绩");
    }
    public PerformanceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view=View.inflate(context, R.layout.view_me_performance,this);
        ButterKnife.bind(this,view);
        // "更多" opens the product/customer page (achievement, after-sale, product sale, passenger flow).
        tvmore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new android.content.Intent(getContext(), velmerex.main.mine.activity.PacActivity.class));
            }
        });
    }

    /**
     * Throws NullPointerException before anything is posted if saleTargetBean or its getData() is
     * null; a null personal or store target is caught later, inside the posted tasks. The Activity
     * supplies the main looper and is kept in mContext.
     */
    public void initPerformanceView(Activity context,SaleTargetBean saleTargetBean) {
        mContext=context;
       personalTargetBean= saleTargetBean.getData().getPersonalTarget();
       storeTargetBean =saleTargetBean.getData().getStoreTarget();
       // The worker thread only posts to the main looper, so every view change runs on the UI
       // thread behind the messages already queued there. The personal and store tasks are
       // independent and may run in either order.
       new Thread(new Runnable() {
           @Override
           public void run() {
               new Handler(context.getMainLooper()).post(new Runnable() {
                   @Override
                   public void run() {
                       try {
                           // The excellent target is the full-scale value, so every bar length and
                           // the marker position are fractions of it.
                           double sharpEdgeNum = personalTargetBean.getExcellentTarget();
                           tvPersonalCompletion.setText(personalTargetBean.getActualValue()+"万");
                           tvIndividualBasicGoals.setText(Html.fromHtml("<font color='#3b3b3b'>"+personalTargetBean.getBaseTarget()+"万</font>"));
                           tvPersonalGoal.setText(Html.fromHtml("<font color='#3b3b3b'>"+personalTargetBean.getGoodTarget()+"万</font>"));
                           tvPersonalExcellence.setText(Html.fromHtml("<font color='#3b3b3b'>"+personalTargetBean.getExcellentTarget()+"万</font>"));
                           // With a zero or negative scale only the labels are set. Returning here
                           // keeps the divisions below from dividing by zero and leaves the bars
                           // at their layout sizes.
                           if (sharpEdgeNum <= 0) {
                               return;
                           }
                           // The usable length is the container width minus 10dp. getWidth() is 0
                           // until the container has been laid out, so the results only make sense
                           // after layout. Example: a container 310px wide at density 3 gives 310
                           // - 30 = 280px.
                           int progressBarsWidth = llfProgressBars.getWidth() - DensityUtils.dp2px(getContext(), 10);
                           int progressBarslayouLeft = llfProgressBars.getLeft();
                           // Each bar has its own try, so a failure on one bar leaves the others
                           // drawn. LayoutParams here resolves to LinearLayout.LayoutParams,
                           // inherited through this class.
                           try {
                               LayoutParams baseRate = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                               int[] location = new int[2];
                               personalBaseRate.getLocationOnScreen(location);
                               // Example with 280px usable: base 50 and excellent 100 give 140px,
                               // good 80 gives 224px, and the excellent bar always spans the full
                               // 280px.
                               baseRate.width = (int) (progressBarsWidth * (personalTargetBean.getBaseTarget() / sharpEdgeNum));
                               baseRate.height = DensityUtils.dp2px(getContext(), 10);
                               // The left margin is the container's left inside its own parent, so
                               // all three bars start at the same x as the container.
                               baseRate.setMargins(progressBarslayouLeft, 0, 0, 0);
                               personalBaseRate.setLayoutParams(baseRate);
                               personalBaseRate.setBackgroundResource(R.drawable.progress_bar_gray);
                           } catch (Exception e) {
                               e.getStackTrace();
                           }
                           try {
                               LayoutParams goodRate = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                               int[] location = new int[2];
                               personalGoodRate.getLocationOnScreen(location);
                               goodRate.width = (int) (progressBarsWidth * (personalTargetBean.getGoodTarget() / sharpEdgeNum));
                               goodRate.height = DensityUtils.dp2px(getContext(), 10);
                               goodRate.setMargins(progressBarslayouLeft, 0, 0, 0);
                               personalGoodRate.setLayoutParams(goodRate);
                               personalGoodRate.setBackgroundResource(R.drawable.progress_bar_gray);
                           } catch (Exception e) {
                               e.getStackTrace();
                           }

                           try {
                               LayoutParams sharpEdgeRate = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                               int[] location = new int[2];
                               personalBaseRate.getLocationOnScreen(location);
                               sharpEdgeRate.width = (int) (progressBarsWidth * (personalTargetBean.getExcellentTarget() / sharpEdgeNum));
                               sharpEdgeRate.height = DensityUtils.dp2px(getContext(), 10);
                               sharpEdgeRate.setMargins(progressBarslayouLeft, 0, 0, 0);
                               personalExcellentRate.setLayoutParams(sharpEdgeRate);
                               personalExcellentRate.setBackgroundResource(R.drawable.progress_bar_gray);
                           } catch (Exception e) {
                               e.getStackTrace();
                           }


                           try {
                               // The marker uses FrameLayout params rather than the LinearLayout
                               // ones used for the bars; these only take effect when the marker's
                               // parent is a FrameLayout.
                               FrameLayout.LayoutParams lineLayout = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                               int[] location = new int[2];
                               personalLine.getLocationOnScreen(location);
                               // The marker sits at the bar start for a zero or negative actual
                               // value, stops at the bar end when the actual value exceeds the
                               // excellent target, and is placed in proportion otherwise. Example
                               // with 280px usable: actual 40 of 100 lands at left + 112, and
                               // actual 150 lands at left + 280.
                               if (sharpEdgeNum <= 0 || personalTargetBean.getActualValue() <= 0){
                                   lineLayout.setMargins(progressBarslayouLeft, 0, 0, 0);
                               }else if(personalTargetBean.getActualValue() > sharpEdgeNum){
                                   lineLayout.setMargins(progressBarslayouLeft + progressBarsWidth, 0, 0, 0);
                               }else {
                                   lineLayout.setMargins(progressBarslayouLeft + (int) (progressBarsWidth * (personalTargetBean.getActualValue() / sharpEdgeNum)), 0, 0, 0);
                               }
                               personalLine.setLayoutParams(lineLayout);
                           } catch (Exception e) {
                               e.getStackTrace();
                           }
                       } catch (Exception e) {
                           e.printStackTrace();
                       }
                   }
               });
           }
       }).start();
        // Same steps as the personal block, driven by storeTargetBean, llfShopProgressBars and the
        // store views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            double storeShareNum = storeTargetBean.getExcellentTarget();
                            tvStoreCompletion.setText(storeTargetBean.getActualValue()+"万");
                            tvBasicGoalStore.setText(Html.fromHtml("<font color='#3b3b3b'>"+storeTargetBean.getBaseTarget()+"万</font>"));
                            // As the code stands, tvExcellentGoalstore shows the good target and
                            // tvTargetsExcellenceStores shows the excellent target.
                            tvExcellentGoalstore.setText(Html.fromHtml("<font color='#3b3b3b'>"+storeTargetBean.getGoodTarget()+"万</font>"));
                            tvTargetsExcellenceStores.setText(Html.fromHtml("<font color='#3b3b3b'>"+storeTargetBean.getExcellentTarget()+"万</font>"));
                            if (storeShareNum <= 0) {
                                return;
                            }
                            int progressBarsWidth = llfShopProgressBars.getWidth() - DensityUtils.dp2px(getContext(), 10);
                            int progressBarslayouLeft = llfShopProgressBars.getLeft();

                            try {
                                LayoutParams baseRate = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                                int[] location = new int[2];
                                storeBaseRate.getLocationOnScreen(location);
                                baseRate.width = (int) (progressBarsWidth * (storeTargetBean.getBaseTarget() / storeShareNum));
                                baseRate.height = DensityUtils.dp2px(getContext(), 10);
                                baseRate.setMargins(progressBarslayouLeft, 0, 0, 0);
                                storeBaseRate.setLayoutParams(baseRate);
                                storeBaseRate.setBackgroundResource(R.drawable.progress_bar_gray);
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                            try {
                                LayoutParams goodRate = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                                int[] location = new int[2];
                                storeGoodRate.getLocationOnScreen(location);
                                goodRate.width = (int) (progressBarsWidth * (storeTargetBean.getGoodTarget() / storeShareNum));
                                goodRate.height = DensityUtils.dp2px(getContext(), 10);
                                goodRate.setMargins(progressBarslayouLeft, 0, 0, 0);
                                storeGoodRate.setLayoutParams(goodRate);
                                storeGoodRate.setBackgroundResource(R.drawable.progress_bar_gray);
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                            try {
                                LayoutParams sharpEdgeRate = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                                int[] location = new int[2];
                                storeExcellentRate.getLocationOnScreen(location);
                                sharpEdgeRate.width = (int) (progressBarsWidth * (storeTargetBean.getExcellentTarget() / storeShareNum));
                                sharpEdgeRate.height = DensityUtils.dp2px(getContext(), 10);
                                sharpEdgeRate.setMargins(progressBarslayouLeft, 0, 0, 0);
                                storeExcellentRate.setLayoutParams(sharpEdgeRate);
                                storeExcellentRate.setBackgroundResource(R.drawable.progress_bar_gray);
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                            try {
                                FrameLayout.LayoutParams lineLayout = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                                int[] location = new int[2];
                                shopLine.getLocationOnScreen(location);
                                if (storeShareNum <= 0 || storeTargetBean.getActualValue() <= 0){
                                    lineLayout.setMargins(progressBarslayouLeft, 0, 0, 0);
                                }
                                else if (storeTargetBean.getActualValue() > storeShareNum){
                                    lineLayout.setMargins(progressBarslayouLeft + progressBarsWidth, 0, 0, 0);
                                }else {
                                    lineLayout.setMargins(progressBarslayouLeft + (int) (progressBarsWidth * (storeTargetBean.getActualValue() / storeShareNum)), 0, 0, 0);
                                }
                                shopLine.setLayoutParams(lineLayout);
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Places each marker relative to its excellent bar. When the actual value and the excellent
     * rate are both 0, the marker goes 10px left of the bar's start; when the actual value is
     * positive and the rate is 0, it goes 10px left of the bar's end. Otherwise it goes to start -
     * 10px plus dp2px of actual/excellent × 100; for example, 30 of 100 gives 30dp, which is 90px
     * at density 3, so left + 80. The personal and store halves share one try, so a failure in the
     * personal half skips the store marker.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                FrameLayout.LayoutParams personalLineParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int[] location = new int[2];
                personalExcellentRate.getLocationOnScreen(location);
                if (personalTargetBean.getActualValue() == 0 && personalTargetBean.getExcellentRate() == 0){
                    personalLineParams.setMargins(personalExcellentRate.getLeft() - 10, 0, 0, 0);
                }else if (personalTargetBean.getActualValue() > 0 && personalTargetBean.getExcellentRate() == 0){
                    personalLineParams.setMargins(personalExcellentRate.getRight()-10, 0, 0, 0);
                }else {
                    personalLineParams.setMargins(DensityUtils.dp2px(getContext(),(float)(personalTargetBean.getActualValue() / personalTargetBean.getExcellentTarget()) * 100) + personalExcellentRate.getLeft() - 10, 0, 0, 0);
                }
                personalLine.setLayoutParams(personalLineParams);

                FrameLayout.LayoutParams shopLineParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int[] location2 = new int[2];
                storeExcellentRate.getLocationOnScreen(location2);
                if (storeTargetBean.getActualValue() == 0 && storeTargetBean.getExcellentRate() == 0){
                    shopLineParams.setMargins(storeExcellentRate.getLeft() - 10, 0, 0, 0);
                }else if (storeTargetBean.getActualValue() > 0 && storeTargetBean.getExcellentRate() == 0){
                    shopLineParams.setMargins(storeExcellentRate.getRight()-10, 0, 0, 0);
                }else {
                    shopLineParams.setMargins(DensityUtils.dp2px(getContext(),(float) (storeTargetBean.getActualValue() / storeTargetBean.getExcellentTarget()) * 100) + storeExcellentRate.getLeft() - 10, 0, 0, 0);
                }
                shopLine.setLayoutParams(shopLineParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
