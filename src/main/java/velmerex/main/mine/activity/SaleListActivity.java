/*
 * Shows the sales ranking screen. The screen has a profile header, taken from the profile cached
 * in Hawk, and a SalesRankingView filled from a server response. onCreate builds the views first,
 * then fills the header from the cache, then asks SetMenuCommonCompl for the ranking. The
 * presenter's results come back through the IBaseView methods here, and onSuccess parses the JSON
 * into MyRankingBean for the ranking view. The rows for points, growth and performance each open
 * their own detail screen, and the points row passes the shown points value along.
 */
package velmerex.main.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import repository.tools.CircleImageView;

import velmerex.app.AppInscape;
import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import velmerex.crm3.bean.MyRankingBean;
import velmerex.crm3.tools.ImageUtil;
import velmerex.crm4.sfim.websocket.GsonUtil;
import velmerex.crm4.training.model.MeMineBean;
import velmerex.main.home.IView.IBaseView;
import velmerex.main.home.presenter.SetMenuCommonCompl;
import velmerex.main.mine.fragment.SalesRankingView;

/**
 * 类描述：销售排行榜
 */
public class SaleListActivity extends AppCompatActivity implements IBaseView {
    /**
     * Presenter built with this activity as its IBaseView, so its loading and result callbacks
     * land in the methods below.
     */
    private SetMenuCommonCompl commonCompl;
    private CircleImageView headerView;
    private TextView tv_name, tv_shopName;
    private ImageView iv_setting;
    private RelativeLayout rl_close;

    private LinearLayout ll_work_point_t, ll_work_point, ll_growth, ll_achierment;
    private TextView tvWorkPoints, tvGrowth, tvPerformance;

    /**
     * Holds only the most recently built dialog, which is the one hideDialog dismisses.
     */
    private LoadingDialog mLoadingDialog;
    private SalesRankingView salesRankingView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.statusBarColor(this, Color.TRANSPARENT);
        setContentView(R.layout.activity_sale_list);
        // Must run before setUserInfo and before the request, because both write into views that
        // initView looks up; in the other order those fields would still be null.
        initView();
        // 初始化个人信息
        MeMineBean.DataBean dataBean = Hawk.get("sp_mine_info",null);
        if(dataBean != null) setUserInfo(dataBean);
        commonCompl = new SetMenuCommonCompl(this, this);
        commonCompl.getSaleList(1);
    }


    private void initView() {
        headerView = (CircleImageView) findViewById(R.id.iv_header);
        tv_name = (TextView) findViewById(R.id.tv_new_name);
        tv_shopName = (TextView) findViewById(R.id.tv_new_me_role);
        iv_setting = (ImageView) findViewById(R.id.iv_new_setting);

        final ImageButton ibtBack = (ImageButton) findViewById(R.id.iv_back);
        ibtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final TextView title = (TextView) findViewById(R.id.title);
        title.setText("销售排行榜");
        ll_work_point_t = (LinearLayout) findViewById(R.id.ll_work_point_t);
        ll_work_point = (LinearLayout) findViewById(R.id.ll_work_point);
        ll_growth = (LinearLayout) findViewById(R.id.ll_growth);
        ll_achierment = (LinearLayout) findViewById(R.id.ll_achierment);
        salesRankingView = (SalesRankingView) findViewById(R.id.viewfSalesRanking);

        tvWorkPoints = (TextView) findViewById(R.id.tv_points);
        tvGrowth = (TextView) findViewById(R.id.tv_growth);
        tvPerformance = (TextView) findViewById(R.id.tv_achierment);

        iv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SaleListActivity.this,PersonalSetActivity.class));
            }
        });

        ll_work_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The value is read from the screen at click time, so it is whatever setUserInfo
                // wrote, or the layout's default text if no cached profile was found.
                bundle.putString("points",tvWorkPoints.getText().toString());
                // The points go in as extras (the second startActivity argument is only for options).
                startActivity(new Intent(SaleListActivity.this, WorkPointsCenterActivity.class).putExtras(bundle));
            }
        });
        ll_growth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SaleListActivity.this, MyGrowthActivity.class));
            }
        });
        ll_achierment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SaleListActivity.this, MyPerformanceActivity.class));
            }
        });

        // When AppInscape reports crm4, the whole work-points row is removed from layout with GONE
        // instead of just being hidden.
        if(AppInscape.getInstance().isCrm4()) ll_work_point_t.setVisibility(View.GONE);
        else ll_work_point_t.setVisibility(View.VISIBLE);
    }

    //设置个人信息
    private void setUserInfo(MeMineBean.DataBean data) {
        if (data != null) {
            // With no avatar the default icon is set directly; otherwise Picasso shows the same
            // icon while loading and keeps it if the load fails.
            if (data.getAvatar() != null)
                Picasso.with(this).load(ImageUtil.jointImageURL(data.getAvatar()))
                    .placeholder(R.mipmap.js_dg_icon)
                    .error(R.mipmap.js_dg_icon)
                    .into(headerView);
            else headerView.setImageResource(R.mipmap.js_dg_icon);

            tv_name.setText(data.getName());
            tv_shopName.setText(data.getStoreName());
            // Appending an empty string turns the value into text, so setText gets a CharSequence;
            // a bare int here would be taken as a string resource id.
            tvWorkPoints.setText(data.getPoints()+"");
            tvGrowth.setText(data.getGrowthValue()+"");
            // Performance is always shown as the currency string followed by 0, whatever the
            // cached data holds.
            tvPerformance.setText(getString(R.string.yuan)+"0");
        }
    }

    @Override
    public void showLoadingDialog() {
        // Each call builds a new dialog and overwrites the field. The user can dismiss it with
        // back or by tapping outside.
        mLoadingDialog = new LoadingDialog.Builder(this)
                .setMessage("加载中，请稍后")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
        mLoadingDialog.show();
    }

    @Override
    public void hideDialog() {
        if(mLoadingDialog!=null) mLoadingDialog.dismiss();
    }

    @Override
    public void onSuccess(String json, int type) {
        // type is not used, so every successful response is read as a MyRankingBean and given to
        // the ranking view along with this activity.
        MyRankingBean myRankingBean = GsonUtil.parseJsonWithGson(json,MyRankingBean.class);
        salesRankingView.initSalesRankingView(this,myRankingBean);
    }

    @Override
    public void onFailre(String string) {

    }
}
