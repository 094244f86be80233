/*
 * Shows a two-column grid of material categories for the "data_id" passed at launch, with an
 * optional rounded image banner above it. initViews shows the empty layout and then either
 * requests banner pictures (local version code 11 or higher) or loads categories directly.
 * setGetTopPics ends by calling updateViews, so the categories still load after the banner
 * request. showTypeList sorts each result, rebuilds the adapter and shows an empty or error
 * message when needed.
 */
package velmerex.crm4.training.material_depot.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import repository.app.AppContext;
import repository.base.BaseActivity;
import repository.model.home.BannerPicsBean;
import repository.tools.ComTools;
import repository.tools.GlideImageLoader;
import repository.tools.HomeSkipUtils;
import repository.ui.activity.web.ScanH5Activity;
import repository.widget.richeditor.utils.ImageUtils;
import repository.widget.scrollview.VerticalScrollView;

import velmerex.app.AppInscape;
import velmerex.com.cn.R;
import velmerex.crm4.training.material_depot.adpter.SSMaterialTypeAdapter;
import velmerex.crm4.training.material_depot.bean.MaterialBean;
import velmerex.crm4.training.material_depot.bean.MaterialTypeBean;
import velmerex.crm4.training.material_depot.presenter.MaterialDepotPresenter;
import velmerex.crm4.training.material_depot.view.ISSMaterialView;
import velmerex.crm4.training.model.PageTurnBean;

/**
 * description：素材分类
 * <p/>
 */
public class MaterialTypeActivity extends BaseActivity<MaterialDepotPresenter> implements ISSMaterialView {

    String title;
    String bid = "";
    Activity mActivity;
    VerticalScrollView scrollView;
    List<MaterialTypeBean> list;
    RecyclerView rvfSingleSpace;
    SSMaterialTypeAdapter adapter;
    GridLayoutManager manager;
    Banner banfDetail;
    ImageView iv_banner_line;
    private List<BannerPicsBean> picsBeanList;
    @Override
    protected int attachLayoutRes() {
        return R.layout.train_activity_ssmaterialtype;
    }

    @Override
    protected void initViews() {

        findViewById();
        mActivity = this;
        // The suffixed title is used both for the toolbar and by the adapter.
        title = getIntent().getStringExtra("data_title") + "素材";
        toolbar.initToolbarView((mActivity), title, 0, null, null, null);
        bid = getIntent().getStringExtra("data_id");
        mEmptyLayout.show(true);
        // Only version codes of 11 or higher fetch banner pictures first; older ones load the
        // category list straight away.
        if (AppInscape.getLocalVerCode(mActivity)>=11) {
            presenter.getPicsByMenuId(mActivity, "" + HomeSkipUtils.simpleSpace);
        }else {
            updateViews(true);
        }
    }
    private void findViewById() {
        scrollView = (VerticalScrollView) findViewById(R.id.view_scroll);
        banfDetail = (Banner) findViewById(R.id.banfDetail);
        iv_banner_line = (ImageView) findViewById(R.id.iv_banner_line);
        rvfSingleSpace = (RecyclerView) findViewById(R.id.rlvpeijian);
        //默认隐藏，适应新的数据返回
        scrollView.setVisibility(View.GONE);
        banfDetail.setVisibility(View.GONE);
        iv_banner_line.setVisibility(View.GONE);
    }
    @Override
    public void setGetTopPics(boolean isSuccess, List<BannerPicsBean> result, ArrayList<String> imgUrls) {
        scrollView.setVisibility(View.VISIBLE);
        // The banner appears only on success with at least one URL; the picture beans are kept so
        // a click can look up the matching link by position.
        if (isSuccess && imgUrls.size() > 0) {
            this.picsBeanList=result;
            banfDetail.setVisibility(View.VISIBLE);
            iv_banner_line.setVisibility(View.VISIBLE);
            banfDetail.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Rounds the banner corners with a 20 px radius, and setClipToOutline applies
                    // it to the drawn images.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20.0F);
                }
            });
            banfDetail.setClipToOutline(true);
            banfDetail.setImages(imgUrls)
                    .setImageLoader(new GlideImageLoader())
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // The picture list and URL list are separate, so the position is
                            // bounds-checked; an entry with an empty URL opens nothing.
                            if (picsBeanList!=null&&picsBeanList.size()>position) {
                                if (!picsBeanList.get(position).getUrl().equals("")) {
                                    ScanH5Activity.start(mActivity, picsBeanList.get(position).getUrl(), "Banner");
                                }
                            }
                        }
                    })
                    .start();
            // The banner width is the screen width minus 28 dp, with height set at a 345:150
            // ratio.
            ImageUtils.setWidthHeightWithRatio(banfDetail, AppContext.getDm(mActivity).widthPixels- ComTools.dip2px(mActivity, 28), 345, 150);
        } else {
            banfDetail.setVisibility(View.GONE);
            iv_banner_line.setVisibility(View.GONE);
        }
        // Categories are requested whether or not the banner loaded.
        updateViews(true);
    }

    @Override
    protected MaterialDepotPresenter initPresenter() {
        presenter = new MaterialDepotPresenter(this);
        return presenter;
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        presenter.getTypeList(MaterialTypeActivity.this, bid, isRefresh);
        // The refresh indicator is stopped as soon as the request is issued, not when the data
        // returns.
        mSwipeRefresh.finishRefresh();
    }

    @Override
    public void afterSaveLike(boolean isSuccess, int position, String msg) {

    }

    @Override
    public void showKeyWords(boolean isSuccess, List<MaterialTypeBean> list, String msg) {

    }

    @Override
    public void showTypeList(boolean isSuccess, List<MaterialTypeBean> list, String msg) {
        scrollView.setVisibility(View.VISIBLE);
        manager = new GridLayoutManager(this, 2);
        // A null result becomes an empty list so that sorting and the adapter still work; the sort
        // uses the natural ordering of MaterialTypeBean.
        this.list = list != null ? list : new ArrayList<MaterialTypeBean>();
        Collections.sort(this.list);
        adapter = new SSMaterialTypeAdapter(this, this.list,title);
        rvfSingleSpace.setLayoutManager(manager);
        rvfSingleSpace.setAdapter(adapter);
        closeLoadingDialog();
        mEmptyLayout.hide();
        // A success with no items shows "暂无数据", and a failure shows the returned message.
        if (isSuccess) {
            if (list == null || list.size() == 0) {
                mEmptyLayout.show("暂无数据","");
            }
        } else {
            mEmptyLayout.show(msg,"");
        }
    }

    @Override
    public void showLoadingDialog() {
        // The isShowing check keeps the dialog from being shown twice.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void closeLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showSSMaterialList(boolean isSuccess, PageTurnBean pageTurnBean, List<MaterialBean> list, String msg) {
    }

    @Override
    protected void loadmoredata() {
        super.loadmoredata();
        // The load-more indicator is stopped immediately, since this screen fetches no further
        // pages.
        mSwipeRefresh.finishLoadmore();

    }

    public static void startActivity(Context mContext, String dataId, String dataTitle, boolean isNewTask) {
        Intent intent = new Intent(mContext, MaterialTypeActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed when the given context is not an Activity.
        if (isNewTask)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("data_id", dataId);
        intent.putExtra("data_title", dataTitle);
        mContext.startActivity(intent);
    }
}
