/*
 * Shows the performance and target screen: a header with avatar, name, store, work points and
 * growth value taken from a locally cached profile, plus a performance chart filled from a
 * sales-target request. onCreate binds the views first, then asks SetMenuCommonCompl for the sales
 * target of the user code stored in Hawk, with this activity as the IBaseView that gets the
 * dialog, success and failure callbacks. onResume repaints the header from the cache each time the
 * screen returns, so values changed by screens opened from here appear without a new request. Each
 * tile and the settings icon open their own activity.
 */
package velmerex.main.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import repository.tools.CircleImageView;

import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import velmerex.crm3.bean.SaleTargetBean;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.tools.ImageUtil;
import velmerex.crm4.sfim.websocket.GsonUtil;
import velmerex.crm4.training.model.MeMineBean;
import velmerex.main.home.IView.IBaseView;
import velmerex.main.home.presenter.SetMenuCommonCompl;
import velmerex.main.mine.fragment.PerformanceView;

/**
 * 我的业绩
 */

public class AchievementActivity extends AppCompatActivity implements IBaseView {
    private TextView tv_name;
    private TextView tv_shopName;
    private CircleImageView headerView;
    private ImageView iv_setting;
    private LinearLayout ll_work_point;
    private LinearLayout ll_growth;
    private LinearLayout ll_achierment;
    /**
     * Created in onCreate after initView, so every view exists before any callback can touch it.
     */
    private SetMenuCommonCompl compl;
    private TextView tvWorkPoints;
    private TextView tvGrowth;
    private TextView tvPerformance;
    private PerformanceView performanceView;
    //弹出框
    private LoadingDialog mLoadingDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0x00000000 has an alpha of zero, so the status bar is fully transparent.
        StatusBarUtils.statusBarColor(this, 0x00000000);
        setContentView(R.layout.activity_achievement);
        // Must run before the request below, because onSuccess writes into performanceView, which
        // is only looked up in initView.
        initView();
        compl = new SetMenuCommonCompl(AchievementActivity.this,AchievementActivity.this);
        // The empty string is the fallback when no user code is cached.
        compl.getSaleTarget(Hawk.get(UserInfo.USERCODE, ""),1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the cached profile each time the screen shows, before any request (the work-points
        // centre puts the server's points into it); if nothing is cached, the header keeps its
        // layout defaults.
        MeMineBean.DataBean dataBean = Hawk.get("sp_mine_info",null);
        if (dataBean != null){
            setMineInfo(dataBean);
        }
    }

    private void initView() {
        ImageButton ibBack = (ImageButton) findViewById(R.id.iv_back);
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("业绩/目标");
        tv_name = (TextView) findViewById(R.id.tv_new_name);
        tv_shopName = (TextView) findViewById(R.id.tv_new_me_role);
        headerView = (CircleImageView) findViewById(R.id.iv_header);
        iv_setting = (ImageView) findViewById(R.id.iv_new_setting);
        ll_work_point = (LinearLayout) findViewById(R.id.ll_work_point);
        ll_growth = (LinearLayout) findViewById(R.id.ll_growth);
        ll_achierment = (LinearLayout) findViewById(R.id.ll_achierment);
        tvWorkPoints = (TextView) findViewById(R.id.tv_points);
        tvGrowth = (TextView) findViewById(R.id.tv_growth);
        tvPerformance = (TextView) findViewById(R.id.tv_achierment);
        iv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AchievementActivity.this, PersonalSetActivity.class));
            }
        });
        ll_work_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Passes the number as currently shown, so it is the cached value from onResume,
                // or the layout's default text when nothing was cached.
                bundle.putString("points",tvWorkPoints.getText().toString());
                // The points go in as extras (the second startActivity argument is only for options).
                startActivity(new Intent(AchievementActivity.this, WorkPointsCenterActivity.class).putExtras(bundle));
            }
        });
        ll_growth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AchievementActivity.this, MyGrowthActivity.class));

            }
        });
        ll_achierment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AchievementActivity.this, MyPerformanceActivity.class));
            }
        });

        performanceView = (PerformanceView)findViewById(R.id.viewfPerformance);

    }

    /**
     * Fills the header from one cached profile. A non-null avatar path is joined into a full URL
     * and loaded by Picasso, with the same icon shown while loading and on error; a null avatar
     * gets a different fixed icon.
     */
    private void setMineInfo(MeMineBean.DataBean dataBean){
        if (dataBean != null) {
            if (dataBean.getAvatar() != null) {
                Picasso.with(AchievementActivity.this).
                        load(ImageUtil.jointImageURL(dataBean.getAvatar())).
                        placeholder(R.mipmap.js_dg_icon).
                        error(R.mipmap.js_dg_icon).
                        into(headerView);
            } else {
                headerView.setImageResource(R.mipmap.js_jxs_icon);
            }
            tv_name.setText(dataBean.getName());
            tv_shopName.setText(dataBean.getStoreName());
            // Appending "" turns the value into a String, so setText always gets text rather than
            // an int it would read as a resource id.
            tvWorkPoints.setText(dataBean.getPoints()+"");
            tvGrowth.setText(dataBean.getGrowthValue()+"");
            // This label is always the yuan string followed by the digit 0; the fetched sales
            // target goes only to the chart.
            tvPerformance.setText(getString(R.string.yuan)+0);
        }
    }

    @Override
    public void showLoadingDialog() {
        // Builds a new dialog on every call and keeps only the latest in mLoadingDialog; the user
        // can cancel it with back or by touching outside.
        mLoadingDialog = (new LoadingDialog.Builder(AchievementActivity.this)
                .setMessage("加载中，请稍后")
                .setCancelable(true)
                .setCancelOutside(true)).create();
        mLoadingDialog.show();
    }

    @Override
    public void hideDialog() {
        // Null until showLoadingDialog has run once, so hiding before any show does nothing.
        if (mLoadingDialog != null){
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(String s, int TAG) {
        // Parses every response as SaleTargetBean whatever TAG is, and hands it to the chart
        // together with this activity as context.
        SaleTargetBean saleTargetBean = GsonUtil.parseJsonWithGson(s, SaleTargetBean.class);
        performanceView.initPerformanceView(this,saleTargetBean);
    }

    @Override
    public void onFailre(String s) {
        // Failure is only logged: the chart stays as it was and the header keeps its cached
        // values.
        Log.e("TAG","加载错误");
    }
}
